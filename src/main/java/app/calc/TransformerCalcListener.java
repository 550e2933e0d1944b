package app.calc;

import util.PrefsHelper;

import android.app.Service;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.obrirex.solarcalc.Electrical.TransformerCalc;
import in.obrirex.solarcalc.R;

import java.text.DecimalFormat;

//region Calculate transformer click listener
public final class TransformerCalcListener implements View.OnClickListener {

    public final TransformerCalc calc;
    public final String phaseType;
    public final String voltageType;

    /**
     * The phase type and calculation mode are fixed at construction. They are compared against
     * localized resource strings, so they must hold the displayed text of the selection.
     */
    public TransformerCalcListener(TransformerCalc calc, String phaseType, String voltageType) {
        this.calc = calc;
        this.phaseType = phaseType;
        this.voltageType = voltageType;
    }

    @Override
    public void onClick(View v) {

        final TransformerCalc tc = calc;
        final String pt = phaseType;
        final String vt = voltageType;

        // This will scroll the screen down to show the result and result labels
        tc.scrollView.fullScroll(View.FOCUS_DOWN);

        // Reading values entered by the user
        String val1 = tc.firstInput.getText().toString();
        // The scroll above runs before validation, so it happens even when inputs turn out empty.
        String val2 = tc.secondInput.getText().toString();
        String val3 = tc.thirdInput.getText().toString();

        //region Checks if any input fields are empty
        if (TextUtils.isEmpty(val1) |
                TextUtils.isEmpty(val2) |
                TextUtils.isEmpty(val3)) {

            // Using | evaluates all three checks. Any empty field shows the toast and returns
            // before parsing, so the stored values stay unchanged and the keyboard stays up.
            Toast toast = Toast.makeText(tc, tc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;

        } else {
            //endregion
            // parse the values entered by the user and assign them to variables
            try {
                tc.storedValue1 = PrefsHelper.readFloat(tc.firstInput);
                // The values are parsed before any mode is matched. Each mode below is a separate if,
                // and when vt matches none, nothing is saved or shown but the keyboard is still
                // hidden.
                tc.storedValue2 = PrefsHelper.readFloat(tc.secondInput);
                tc.storedValue3 = PrefsHelper.readFloat(tc.thirdInput);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(tc, tc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            //region This runs if the selected phase type is single phase transformer and
            // voltage input to calculate is "Power"
            if (pt.contentEquals(tc.getString(R.string.single_phase_transformer)) &&
                    vt.contentEquals(tc.getString(R.string.power))) {

                //saves the values entered by the user
                PrefsHelper.savePref(tc.prefTXPowerValue1,"SAVE_TXC_1PHTXPOW1", val1);
                // All three inputs are passed to savePref before the ratio check below, so a third
                // value rejected there has already been handed on.
                PrefsHelper.savePref(tc.prefTXPowerValue2,"SAVE_TXC_1PHTXPOW2", val2);
                PrefsHelper.savePref(tc.prefTXPowerValue3,"SAVE_TXC_1PHTXPOW3", val3);

                // Calculate the transformer power using the formula
                tc.storedValue4 = (tc.storedValue1 * tc.storedValue2) * tc.storedValue3;
                // Convert the power to KVA using the formula
                tc.storedValue5 = (tc.storedValue4 / 1000);

                //region Checks if the turns ratio entered is Unity or one. If it isn't it shows a
                // Toast and reset the turns ratio to Unity Value(1). The formula used is (P = I * V).
                if (tc.storedValue3 < 1 || tc.storedValue3 > 1) {
                    // The third input must be exactly 1. Any other value, for example 2 or 0.5,
                    // shows a toast, resets the field to 1 and returns with the previous result
                    // left on screen.
                    Toast.makeText(tc, R.string.number_is_unchangeable, Toast.LENGTH_LONG).show();
                    tc.thirdInput.setText(Html.fromHtml("1"));
                    return;
                } else {
                    //endregion

                    //region Checks if the transformer power is greater than 1000(1kVA) to show the
                    // result in KVA else shows result in VA. The resultText is the actual result.
                    if (tc.storedValue4 >= 1000) {

                        // The threshold 1000 switches the unit. For example, 230 × 10 × 1 = 2300
                        // is shown as 2.3 KVA, while 999 is shown as 999 VA.
                        tc.resultText.setText(String.format(Float.toString(tc.storedValue5)));
                        // "##.##" keeps at most two decimals and drops trailing zeros, so
                        // 1234.5678 becomes 1234.57 and 2.30 becomes 2.3.
                        DecimalFormat df1 = new DecimalFormat("##.##");
                        tc.resultText.setText(df1.format(tc.storedValue5));
                        tc.secondaryResultLabel.setText(" KVA");
                        PrefsHelper.setResultText(tc,R.string .transformer_output_power,new StringBuilder(), " :: ", tc.resultLabel);

                    } else {

                        tc.resultText.setText(String.format(Float.toString(tc.storedValue4)));
                        DecimalFormat df1 = new DecimalFormat("##.##");
                        tc.resultText.setText(df1.format(tc.storedValue4));
                        tc.secondaryResultLabel.setText(" VA");
                        PrefsHelper.setResultText(tc,R.string .transformer_output_power,new StringBuilder(), " :: ", tc.resultLabel);
                    }
                }
            }
            //endregion

            //region This runs if the selected phase type is three phase transformer and
            // voltage input to calculate is "Power"
            if (pt.contentEquals(tc.getString(R.string.three_phase_transformer)) &&
                    vt.contentEquals(tc.getString(R.string.power))) {

                //saves the values entered by the user
                PrefsHelper.savePref(tc.prefTXPowerValue1,"SAVE_TXC_1PHTXPOW1", val1);
                // The three-phase power branch saves to the same keys as the single-phase power
                // branch.
                PrefsHelper.savePref(tc.prefTXPowerValue2,"SAVE_TXC_1PHTXPOW2", val2);
                PrefsHelper.savePref(tc.prefTXPowerValue3,"SAVE_TXC_1PHTXPOW3", val3);

                // Calculate the transformer power using the formula and assign the result to a variable
                tc.storedValue4 = (float) (((tc.storedValue1 * 1.732) * tc.storedValue2) * tc.storedValue3);
                // Convert the power to KVA using the formula and assign the result to a variable
                tc.storedValue5 = (tc.storedValue4 / 1000);

                //region Checks if the turns ratio entered is Unity(1). If it isn't it shows a
                // Toast and reset the turns ratio to Unity Value(1). The formula used is (P = Sqr Root of 3 * I * V).
                if (tc.storedValue3 < 1 || tc.storedValue3 > 1) {
                    // The formula uses 1.732 for √3 and is computed in double, then cast to float.
                    // For example, 230 × 1.732 × 10 × 1 = 3983.6, shown as 3.98 KVA.
                    Toast.makeText(tc, R.string.number_is_unchangeable, Toast.LENGTH_LONG).show();
                    tc.thirdInput.setText(Html.fromHtml("1"));
                    return;
                } else
                    //endregion

                    //region Checks if the transformer power is greater than 1000(1kVA) to show the
                    // result in KVA else shows result in VA. The resultText is the actual result.
                    if (tc.storedValue4 >= 1000) {

                        // The else above has no braces, so this if/else is its only statement.
                        // Inserting a line between them would change which code the else covers.
                        tc.resultText.setText(String.format(Float.toString(tc.storedValue5)));
                        DecimalFormat df1 = new DecimalFormat("##.##");
                        tc.resultText.setText(df1.format(tc.storedValue5));
                        tc.secondaryResultLabel.setText(" KVA");
                        PrefsHelper.setResultText(tc,R.string .transformer_output_power,new StringBuilder(), " :: ", tc.resultLabel);

                    } else {

                        tc.resultText.setText(String.format(Float.toString(tc.storedValue4)));
                        DecimalFormat df1 = new DecimalFormat("##.##");
                        tc.resultText.setText(df1.format(tc.storedValue4));
                        tc.secondaryResultLabel.setText(" VA");
                        PrefsHelper.setResultText(tc,R.string .transformer_output_power,new StringBuilder(), " :: ", tc.resultLabel);
                    }
            }
            //endregion

            //region This runs if the selected phase type is single phase transformer and
            // voltage input to calculate is "Primary Voltage"
            // --OR--
            // This runs if the selected phase type is three phase transformer and
            // voltage input to calculate is "Primary Voltage"
            if (pt.contentEquals(tc.getString(R.string.single_phase_transformer)) && vt.contentEquals
                    (tc.getString(R.string.primary_voltage)) ||
                    pt.contentEquals(tc.getString(R.string.three_phase_transformer)) && vt.contentEquals(
                            tc.getString(R.string.primary_voltage))) {

                //saves the values entered by the user
                PrefsHelper.savePref(tc.prefTXPrimaryVoltageValue1,"SAVE_TXC_1PHTXPV1", val1);
                // The primary voltage is (v1 × v3) / v2, so 230 × 100 / 50 = 460. Float division
                // means a zero v2 gives Infinity or NaN instead of an exception.
                PrefsHelper.savePref(tc.prefTXPrimaryVoltageValue2,"SAVE_TXC_1PHTXPV2", val2);
                PrefsHelper.savePref(tc.prefTXPrimaryVoltageValue3,"SAVE_TXC_1PHTXPV3", val3);

                // Calculate the transformer voltage using the formula
                tc.storedValue4 = (tc.storedValue1 * tc.storedValue3) / tc.storedValue2;

                //region Shows the result in Volts
                tc.resultText.setText(String.format(Float.toString(tc.storedValue4)));
                DecimalFormat df1 = new DecimalFormat("##.##");
                tc.resultText.setText(df1.format(tc.storedValue4));
                tc.secondaryResultLabel.setText(" V");
                PrefsHelper.setResultText(tc,R.string .transformer_primary_voltage,new StringBuilder(), " :: ", tc.resultLabel);
                //endregion
            }
            //endregion

            //region This runs if the selected phase type is single phase transformer and
            // voltage input to calculate is "Secondary Voltage"
            // --OR--
            // This runs if the selected phase type is three phase transformer and
            // voltage input to calculate is "Secondary Voltage"
            if ((pt.contentEquals(tc.getString(R.string.single_phase_transformer)) &&
                    vt.contentEquals(tc.getString(R.string.secondary_voltage))) ||
                    pt.contentEquals(tc.getString(R.string.three_phase_transformer)) &&
                            vt.contentEquals(tc.getString(R.string.secondary_voltage))) {

                //saves the values entered by the user
                PrefsHelper.savePref(tc.prefTXSecondVoltageValue1,"SAVE_TXC_1PHTXSV1", val1);
                // The secondary voltage is (v1 × v2) / v3, so 230 × 50 / 100 = 115. A zero v3
                // gives Infinity or NaN.
                PrefsHelper.savePref(tc.prefTXSecondVoltageValue2,"SAVE_TXC_1PHTXSV2", val2);
                PrefsHelper.savePref(tc.prefTXSecondVoltageValue3,"SAVE_TXC_1PHTXSV3", val3);

                // Calculate the transformer voltage using the formula
                tc.storedValue4 = (tc.storedValue1 * tc.storedValue2) / tc.storedValue3;
                //region Shows the result in Volts
                tc.resultText.setText(String.format(Float.toString(tc.storedValue4)));
                DecimalFormat df1 = new DecimalFormat("##.##");
                tc.resultText.setText(df1.format(tc.storedValue4));
                tc.secondaryResultLabel.setText(" V");
                PrefsHelper.setResultText(tc,R.string.transformer_secondary_voltage,
                        new StringBuilder(), " :: ", tc.resultLabel);
                //endregion
            }
            //endregion

            //region This runs if the selected phase type is single phase transformer and
            // voltage input to calculate is "Primary Current"
            // --OR--
            // This runs if the selected phase type is three phase transformer and
            // voltage input to calculate is "Primary Current"
            if (pt.contentEquals(tc.getString(R.string.single_phase_transformer)) && vt.contentEquals(
                    tc.getString(R.string.primary_cuurent)) ||
                    pt.contentEquals(tc.getString(R.string.three_phase_transformer)) && vt.contentEquals
                            (tc.getString(R.string.primary_cuurent))) {

                //saves the values entered by the user
                PrefsHelper.savePref(tc.prefTXPrimaryCurrentValue1,"SAVE_TXC_1PHTXPC1", val1);
                // The primary current is (v2 × v3) / v1, so 10 × 50 / 100 = 5. A zero v1 gives
                // Infinity or NaN.
                PrefsHelper.savePref(tc.prefTXPrimaryCurrentValue2,"SAVE_TXC_1PHTXPC2", val2);
                PrefsHelper.savePref(tc.prefTXPrimaryCurrentValue3,"SAVE_TXC_1PHTXPC3", val3);

                // Calculate the transformer current using the formula
                tc.storedValue4 = (tc.storedValue2 * tc.storedValue3) / tc.storedValue1;
                //region Shows the result in Amps
                tc.resultText.setText(String.format(Float.toString(tc.storedValue4)));
                DecimalFormat df1 = new DecimalFormat("##.##");
                tc.resultText.setText(df1.format(tc.storedValue4));
                tc.secondaryResultLabel.setText(" A");
                PrefsHelper.setResultText(tc,R.string

                        .transformer_primary_current,new StringBuilder(), " :: ", tc.resultLabel);
                //endregion
            }
            //endregion

            //region This runs if the selected phase type is single phase transformer and
            // voltage input to calculate is "Secondary Current"
            // --OR--
            // This runs if the selected phase type is three phase transformer and voltage input to
            // calculate is "Secondary Current"
            if ((pt.contentEquals(tc.getString(R.string.single_phase_transformer)) &&
                    vt.contentEquals(tc.getString(R.string.secondary_current))) ||
                    pt.contentEquals(tc.getString(R.string.three_phase_transformer)) &&
                            vt.contentEquals(tc.getString(R.string.secondary_current))) {

                //saves the values entered by the user
                PrefsHelper.savePref(tc.prefTXSecondCurrentValue1,"SAVE_TXC_1PHTXSC1", val1);
                // The secondary current is (v1 × v3) / v2, so 5 × 100 / 50 = 10. A zero v2 gives
                // Infinity or NaN.
                PrefsHelper.savePref(tc.prefTXSecondCurrentValue2,"SAVE_TXC_1PHTXSC2", val2);
                PrefsHelper.savePref(tc.prefTXSecondCurrentValue3,"SAVE_TXC_1PHTXSC3", val3);

                // Calculate the transformer current using the formula
                tc.storedValue4 = (tc.storedValue1 * tc.storedValue3) / tc.storedValue2;
                //region Shows the result in Amps
                tc.resultText.setText(String.format(Float.toString(tc.storedValue4)));
                DecimalFormat df1 = new DecimalFormat("##.##");
                tc.resultText.setText(df1.format(tc.storedValue4));
                tc.secondaryResultLabel.setText(" A");
                PrefsHelper.setResultText(tc,R.string

                        .transformer_secondary_current,new StringBuilder(), " :: ", tc.resultLabel);
                //endregion
            }
            //endregion

            //region This runs if the selected phase type is single phase transformer and
            // voltage input to calculate is "Primary Turns(V)"
            // --OR--
            // This runs if the selected phase type is three phase transformer and voltage input to calculate is
            // "Primary Turns(V)"
            if (pt.contentEquals(tc.getString(R.string.single_phase_transformer)) && vt.contentEquals(
                    tc.getString(R.string.primary_turns) + "(V)") ||
                    pt.contentEquals(tc.getString(R.string.three_phase_transformer)) && vt.contentEquals(
                            tc.getString(R.string.primary_turns) + "(V)")) {

                //saves the values entered by the user
                PrefsHelper.savePref(tc.prefTXPTVValue1,"SAVE_TXC_1PHTXPT1", val1);
                // This mode matches only when vt equals the primary_turns string followed by
                // exactly "(V)". The result is (v1 × v3) / v2, so 230 × 100 / 50 = 460.
                PrefsHelper.savePref(tc.prefTXPTVValue2,"SAVE_TXC_1PHTXPT2", val2);
                PrefsHelper.savePref(tc.prefTXPTVValue3,"SAVE_TXC_1PHTXPT3", val3);

                // Calculate the transformer turns based on voltage using the formula
                tc.storedValue4 = (tc.storedValue1 * tc.storedValue3) / tc.storedValue2;
                //region Shows the result in Number of turns based on voltage
                tc.resultText.setText(String.format(Float.toString(tc.storedValue4)));
                DecimalFormat df1 = new DecimalFormat("##.##");
                tc.resultText.setText(df1.format(tc.storedValue4));
                // The unit label and the result prefix both carry the "(V)" suffix so the two
                // turns modes stay distinguishable.
                tc.secondaryResultLabel.setText(" " + tc.getString(R.string.turns) + "(V)");
                PrefsHelper.setResultText(tc,R.string

                        .transformer_primary_turns,new StringBuilder(), "(V) :: ", tc.resultLabel);
                //endregion
            }
            //endregion

            //region This runs if the selected phase type is single phase transformer and voltage
            // input to calculate is "Secondary Turns(V)"
            // --OR--
            // This runs if the selected phase type is three phase transformer and voltage input to
            // calculate is "Secondary Turns(V)"
            if ((pt.contentEquals(tc.getString(R.string.single_phase_transformer)) &&
                    vt.contentEquals(tc.getString(R.string.secondary_turns) + "(V)")) ||
                    pt.contentEquals(tc.getString(R.string.three_phase_transformer))
                            && vt.contentEquals(tc.getString(R.string.secondary_turns) + "(V)")) {

                //saves the values entered by the user
                PrefsHelper.savePref(tc.prefTXSTVValue1,"SAVE_TXC_1PHTXST1", val1);
                // This mode needs the "(V)" suffix on secondary_turns. The result is (v2 × v3) /
                // v1, so 50 × 230 / 100 = 115.
                PrefsHelper.savePref(tc.prefTXSTVValue2,"SAVE_TXC_1PHTXST2", val2);
                PrefsHelper.savePref(tc.prefTXSTVValue3,"SAVE_TXC_1PHTXST3", val3);

                // Calculate the transformer turns based on voltage using the formula
                tc.storedValue4 = (tc.storedValue2 * tc.storedValue3) / tc.storedValue1;
                //region Shows the result in Number of turns based on voltage
                tc.resultText.setText(String.format(Float.toString(tc.storedValue4)));
                DecimalFormat df1 = new DecimalFormat("##.##");
                tc.resultText.setText(df1.format(tc.storedValue4));
                tc.secondaryResultLabel.setText(" " + tc.getString(R.string.turns) + "(V)");
                PrefsHelper.setResultText(tc,R.string

                        .transformer_secondary_turns,new StringBuilder(), "(V) :: ", tc.resultLabel);
                //endregion
            }
            //endregion

            //region This runs if the selected phase type is single phase transformer and
            // voltage input to calculate is "Primary Turns(A)"
            // --OR--
            // This runs if the selected phase type is three phase transformer and
            // voltage input to calculate is "Primary Turns(A)"
            if (pt.contentEquals(tc.getString(R.string.single_phase_transformer)) && vt.contentEquals(
                    tc.getString(R.string.primary_turns) + "(A)") ||
                    pt.contentEquals(tc.getString(R.string.three_phase_transformer)) && vt.contentEquals(
                            tc.getString(R.string.primary_turns) + "(A)")) {

                //saves the values entered by the user
                PrefsHelper.savePref(tc.prefTXPTCValue1,"SAVE_TXC_1PHTXPTA1", val1);
                // This mode needs the "(A)" suffix on primary_turns. The result is (v2 × v3) / v1,
                // so 10 × 50 / 100 = 5.
                PrefsHelper.savePref(tc.prefTXPTCValue2,"SAVE_TXC_1PHTXPTA2", val2);
                PrefsHelper.savePref(tc.prefTXPTCValue3,"SAVE_TXC_1PHTXPTA3", val3);

                // Calculate the transformer turns based on current using the formula
                tc.storedValue4 = (tc.storedValue2 * tc.storedValue3) / tc.storedValue1;
                //region Shows the result in Number of turns based on current
                tc.resultText.setText(String.format(Float.toString(tc.storedValue4)));
                DecimalFormat df1 = new DecimalFormat("##.##");
                tc.resultText.setText(df1.format(tc.storedValue4));
                tc.secondaryResultLabel.setText(" " + tc.getString(R.string.turns) + "(A)");
                PrefsHelper.setResultText(tc,R.string

                        .transformer_primary_turns,new StringBuilder(), "(A) :: ", tc.resultLabel);
                //endregion
            }
            //endregion

            //region This runs if the selected phase type is single phase transformer and
            // voltage input to calculate is "Secondary Turns(A)"
            // --OR--
            // This runs if the selected phase type is three phase transformer and
            // voltage input to calculate is "Secondary Turns(A)"
            if ((pt.contentEquals(tc.getString(R.string.single_phase_transformer)) &&
                    vt.contentEquals(tc.getString(R.string.secondary_turns) + "(A)")) ||
                    pt.contentEquals(tc.getString(R.string.three_phase_transformer)) &&
                            vt.contentEquals(tc.getString(R.string.secondary_turns) + "(A)")) {

                //saves the values entered by the user
                PrefsHelper.savePref(tc.prefTXSTCValue1,"SAVE_TXC_1PHTXSTA1", val1);
                // This mode needs the "(A)" suffix on secondary_turns. The result is (v1 × v3) /
                // v2, so 5 × 100 / 50 = 10.
                PrefsHelper.savePref(tc.prefTXSTCValue2,"SAVE_TXC_1PHTXSTA2", val2);
                PrefsHelper.savePref(tc.prefTXSTCValue3,"SAVE_TXC_1PHTXSTA3", val3);

                // Calculate the transformer turns based on current using the formula
                tc.storedValue4 = (tc.storedValue1 * tc.storedValue3) / tc.storedValue2;
                //region Shows the result in Number of turns based on current
                tc.resultText.setText(String.format(Float.toString(tc.storedValue4)));
                DecimalFormat df1 = new DecimalFormat("##.##");
                tc.resultText.setText(df1.format(tc.storedValue4));
                tc.secondaryResultLabel.setText(" " + tc.getString(R.string.turns) + "(A)");
                PrefsHelper.setResultText(tc,R.string

                        .transformer_secondary_turns,new StringBuilder(), "(A) :: ", tc.resultLabel);
                //endregion
            }
            //endregion
        }

        // Reached after any mode block or none. It is skipped by the empty-input and ratio-check
        // returns, which leave the keyboard showing.
        tc.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // hides the keyboard
        InputMethodManager imm = (InputMethodManager) tc.getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tc.calc.getWindowToken(), 0);
    }
}
//endregion
