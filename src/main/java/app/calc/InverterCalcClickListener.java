/*
 * Computes inverter output current, voltage or power from three inputs, for the phase and quantity
 * fixed when the listener was built. On click the three texts are checked for emptiness and parsed
 * into the InverterCalc's float fields. The third value must be nonzero and at most one, and the
 * second must be nonzero unless the quantity is power. Only after these checks pass are the texts
 * saved under the preference keys of the matching phase and quantity, the result and unit views
 * updated and the keyboard hidden. Each of the six phase and quantity blocks is tested on its own,
 * and a pair that matches none changes no result.
 */
package app.calc;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import util.PrefsHelper;
import in.obrirex.solarcalc.Electrical.InverterCalc;
import in.obrirex.solarcalc.R;

import java.text.DecimalFormat;

/**
 * Click handler whose behaviour is chosen by its phase and quantity strings, which are compared
 * with the calculator's string resources on every click.
 */
public final class InverterCalcClickListener
        implements View.OnClickListener {
    /**
     * Screen that supplies the inputs, receives the parsed and computed values, and provides the
     * strings used for comparisons and messages.
     */
    public final InverterCalc calculator;

    /**
     * Compared by content with the three_phase_inverter and single_phase_inverter strings.
     */
    public final String phase;

    /**
     * Compared by content with the current, voltage and power strings. The power case also lifts
     * the nonzero rule on the second input.
     */
    public final String quantity;

    public InverterCalcClickListener(InverterCalc calculator, String phase, String quantity) {
        super();
        this.calculator = calculator;
        this.phase = phase;
        this.quantity = quantity;
    }

    @Override
    public final void onClick(View view) {
        String input1Text = this.calculator.txtNumber1.getText().toString();
        String input2Text = this.calculator.txtNumber2.getText().toString();
        String input3Text = this.calculator.txtNumber3.getText().toString();

        // The | operator evaluates all three checks rather than stopping at the first empty field.
        boolean isAnyEmpty =
                TextUtils.isEmpty(input1Text) |
                        TextUtils.isEmpty(input2Text) |
                        TextUtils.isEmpty(input3Text);

        if (isAnyEmpty) {
            // A duration of 0 is Toast.LENGTH_SHORT. This branch does not hide the keyboard.
            Toast toast = Toast.makeText(
                    this.calculator,
                    this.calculator.getString(R.string.empty_values),
                    0
            );
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // On a parse failure, the fields assigned before the failing input keep their new
            // values.
            try {
                this.calculator.floatValue1 =
                        PrefsHelper.readFloat(this.calculator.txtNumber1);
                this.calculator.floatValue2 =
                        PrefsHelper.readFloat(this.calculator.txtNumber2);
                this.calculator.floatValue3 =
                        PrefsHelper.readFloat(this.calculator.txtNumber3);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(this.calculator, this.calculator.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            // Rejects a third value of exactly zero or above one and clears that field. Values in
            // (0, 1] and negative values pass.
            if (!(this.calculator.floatValue3 != 0.0f) ||
                    this.calculator.floatValue3 > 1.0f) {
                Toast.makeText(this.calculator, R.string.only_decimal_values_zero_to_one, Toast.LENGTH_LONG).show();
                this.calculator.txtNumber3.setText(Html.fromHtml(""));

            } else if (this.calculator.floatValue2 == 0.0f &&
                    !this.quantity.contentEquals(this.calculator.getString(R.string.power))) {
                // For current and voltage the second value is a divisor, so zero is rejected here
                // and the second field cleared. For power it is only a factor, so zero is allowed.
                this.calculator.txtNumber2.setText(Html.fromHtml(""));
                Toast.makeText(this.calculator, R.string.given_values_should_not_be_zero, Toast.LENGTH_LONG).show();

            } else {
                // Inputs are saved under this block's own keys only after validation, so a
                // rejected click never overwrites stored values.
                if (this.phase.contentEquals(this.calculator.getString(R.string.three_phase_inverter)) &&
                        this.quantity.contentEquals(this.calculator.getString(R.string.current))) {
                    PrefsHelper.saveValue(
                            this.calculator.SP1,
                            "SAVE_INVC_3PHINVAMP1",
                            input1Text
                    );

                    PrefsHelper.saveValue(
                            this.calculator.SP2,
                            "SAVE_INVC_3PHINVAMP2",
                            input2Text
                    );

                    PrefsHelper.saveValue(
                            this.calculator.SP3,
                            "SAVE_INVC_3PHINVAMP3",
                            input3Text
                    );

                    // Three-phase current is v1 × 1000 ÷ (v2 × 1.732 × v3), computed in double and
                    // cast back to float. For 10, 400 and 0.8 this is 10000 ÷ 554.24 ≈ 18.04,
                    // shown as "18.04" A.
                    this.calculator.floatValue4 =
                            (float) ((this.calculator.floatValue1 * 1000.0f) /
                                    ((double) this.calculator.floatValue2 * 1.732
                                            * (double) this.calculator.floatValue3));

                    // The DecimalFormat text on the next line replaces this one and keeps at most
                    // two decimals.
                    this.calculator.resultView.setText(
                            String.format(
                                    Float.toString(this.calculator.floatValue4)
                            )
                    );
                    this.calculator.resultView.setText(new DecimalFormat("##.##").format(this.calculator.floatValue4));
                    TextView labelView = this.calculator.textView5;
                    // Passes the output-current label resource, a new StringBuilder and the " :: "
                    // separator to PrefsHelper together with textView5.
                    PrefsHelper.appendLabel(this.calculator, R.string.inverter_output_current, new StringBuilder(), " :: ", labelView);
                    // The unit goes in its own view, separate from the number in resultView.
                    this.calculator.secondResultView.setText(Html.fromHtml(" A"));
                }

                // The blocks are separate ifs, not an else-if chain, so every pair is still tested
                // after an earlier block has run.
                if (this.phase.contentEquals(this.calculator.getString(R.string.single_phase_inverter)) &&
                        this.quantity.contentEquals(this.calculator.getString(R.string.current))) {
                    PrefsHelper.saveValue(
                            this.calculator.SP4,
                            "SAVE_INVC_1PHINVAMP1",
                            input1Text
                    );

                    PrefsHelper.saveValue(
                            this.calculator.SP5,
                            "SAVE_INVC_1PHINVAMP2",
                            input2Text
                    );

                    PrefsHelper.saveValue(
                            this.calculator.SP6,
                            "SAVE_INVC_1PHINVAMP3",
                            input3Text
                    );
                    // Single-phase current is v1 ÷ (v2 × v3), with no factor of 1000. For 1000,
                    // 230 and 0.8 this is 1000 ÷ 184 ≈ 5.43 A.
                    this.calculator.floatValue4 =
                            this.calculator.floatValue1 /
                                    (this.calculator.floatValue2 * this.calculator.floatValue3);

                    this.calculator.resultView.setText(
                            String.format(
                                    Float.toString(this.calculator.floatValue4)
                            )
                    );
                    this.calculator.resultView.setText(new DecimalFormat("##.##").format(this.calculator.floatValue4));
                    TextView labelView = this.calculator.textView5;
                    PrefsHelper.appendLabel(this.calculator, R.string.inverter_output_current, new StringBuilder(), " :: ", labelView);
                    this.calculator.secondResultView.setText(Html.fromHtml(" A"));
                }

                if (this.phase.contentEquals(this.calculator.getString(R.string.three_phase_inverter)) &&
                        this.quantity.contentEquals(this.calculator.getString(R.string.voltage))) {
                    PrefsHelper.saveValue(
                            this.calculator.SP7,
                            "SAVE_INVC_3PHINVVOL1",
                            input1Text
                    );

                    PrefsHelper.saveValue(
                            this.calculator.SP8,
                            "SAVE_INVC_3PHINVVOL2",
                            input2Text
                    );

                    PrefsHelper.saveValue(
                            this.calculator.SP9,
                            "SAVE_INVC_3PHINVVOL3",
                            input3Text
                    );

                    // Same expression as the three-phase current block, but the result is labelled
                    // in volts. For 10, 400 and 0.8 it shows "18.04" V.
                    this.calculator.floatValue4 =
                            (float) ((this.calculator.floatValue1 * 1000.0f) /
                                    (this.calculator.floatValue2 * 1.732 *
                                            this.calculator.floatValue3));

                    this.calculator.resultView.setText(
                            String.format(Float.toString(this.calculator.floatValue4))
                    );
                    this.calculator.resultView.setText(new DecimalFormat("##.##").format(this.calculator.floatValue4));
                    TextView labelView = this.calculator.textView5;
                    PrefsHelper.appendLabel(this.calculator, R.string.inverter_output_voltage, new StringBuilder(), " :: ", labelView);
                    this.calculator.secondResultView.setText(Html.fromHtml(" V"));
                }

                if (this.phase.contentEquals(this.calculator.getString(R.string.single_phase_inverter)) &&
                        this.quantity.contentEquals(this.calculator.getString(R.string.voltage))) {
                    PrefsHelper.saveValue(
                            this.calculator.SP10,
                            "SAVE_INVC_1PHINVVOL1",
                            input1Text
                    );
                    PrefsHelper.saveValue(
                            this.calculator.SP11,
                            "SAVE_INVC_1PHINVVOL2",
                            input2Text
                    );

                    PrefsHelper.saveValue(
                            this.calculator.SP12,
                            "SAVE_INVC_1PHINVVOL3",
                            input3Text
                    );

                    // Same expression as the single-phase current block, labelled in volts.
                    this.calculator.floatValue4 =
                            this.calculator.floatValue1 /
                                    (this.calculator.floatValue2 * this.calculator.floatValue3);

                    this.calculator.resultView.setText(
                            String.format(
                                    Float.toString(this.calculator.floatValue4)
                            )
                    );
                    this.calculator.resultView.setText(new DecimalFormat("##.##").format(this.calculator.floatValue4));

                    TextView labelView = this.calculator.textView5;
                    PrefsHelper.appendLabel(this.calculator, R.string.inverter_output_voltage, new StringBuilder(), " :: ", labelView);
                    this.calculator.secondResultView.setText(Html.fromHtml(" V"));
                }

                if (this.phase.contentEquals(calculator.getString(R.string.three_phase_inverter)) &&
                        this.quantity.contentEquals(this.calculator.getString(R.string.power))) {
                    PrefsHelper.saveValue(
                            this.calculator.SP13,
                            "SAVE_INVC_3PHINVPOW1",
                            input1Text
                    );

                    PrefsHelper.saveValue(
                            this.calculator.SP14,
                            "SAVE_INVC_3PHINVPOW2",
                            input2Text
                    );

                    PrefsHelper.saveValue(
                            this.calculator.SP15,
                            "SAVE_INVC_3PHINVPOW3",
                            input3Text
                    );

                    // Three-phase power is v1 × 1.732 × v2 × v3, computed in double. For 10, 400
                    // and 0.8 it is 5542.4, and floatValue5 holds the same value in thousands,
                    // 5.5424.
                    this.calculator.floatValue4 =
                            (float) ((double) this.calculator.floatValue1 * 1.732
                                    * (double) this.calculator.floatValue2 *
                                    (double) this.calculator.floatValue3);
                    this.calculator.floatValue5 = this.calculator.floatValue4 / 1000.0f;

                    // At 1000 or more, the value in thousands is shown with KW, so 5542.4 appears
                    // as "5.54" KW. Below 1000, the raw value is shown with W.
                    if (this.calculator.floatValue4 >= 1000.0f) {
                        this.calculator.resultView.setText(
                                String.format(
                                        Float.toString(this.calculator.floatValue5)
                                )
                        );
                        this.calculator.resultView.setText(new DecimalFormat("##.##").format(this.calculator.floatValue5));
                        TextView labelView = this.calculator.textView5;
                        PrefsHelper.appendLabel(this.calculator, R.string.inverter_output_power, new StringBuilder(), " :: ", labelView);
                        this.calculator.secondResultView.setText(Html.fromHtml(" KW"));
                    } else {
                        this.calculator.resultView.setText(
                                String.format(
                                        Float.toString(this.calculator.floatValue4)
                                )
                        );
                        this.calculator.resultView.setText(new DecimalFormat("##.##").format(this.calculator.floatValue4));
                        TextView labelView = this.calculator.textView5;
                        PrefsHelper.appendLabel(this.calculator, R.string.inverter_output_power, new StringBuilder(), " :: ", labelView);
                        this.calculator.secondResultView.setText(Html.fromHtml(" W"));
                    }

                }

                if (this.phase.contentEquals(this.calculator.getString(R.string.single_phase_inverter)) &&
                        this.quantity.contentEquals(this.calculator.getString(R.string.power))) {
                    PrefsHelper.saveValue(
                            this.calculator.SP16,
                            "SAVE_INVC_1PHINVPOW1",
                            input1Text
                    );
                    PrefsHelper.saveValue(
                            this.calculator.SP17,
                            "SAVE_INVC_1PHINVPOW2",
                            input2Text
                    );

                    PrefsHelper.saveValue(
                            this.calculator.SP18,
                            "SAVE_INVC_1PHINVPOW3",
                            input3Text
                    );

                    // Single-phase power is v1 × v2 × v3. For 5, 230 and 0.8 it is 920, which is
                    // below the 1000 threshold, so the else branch shows "920" W.
                    this.calculator.floatValue4 =
                            this.calculator.floatValue1 * this.calculator.floatValue2 *
                                    this.calculator.floatValue3;
                    this.calculator.floatValue5 = this.calculator.floatValue4 / 1000.0f;
                    if (this.calculator.floatValue4 >= 1000.0f) {
                        this.calculator.resultView.setText(
                                String.format(
                                        Float.toString(this.calculator.floatValue5)
                                )
                        );
                        this.calculator.resultView.setText(new DecimalFormat("##.##").format(this.calculator.floatValue5));
                        TextView labelView = this.calculator.textView5;
                        PrefsHelper.appendLabel(this.calculator, R.string.inverter_output_power, new StringBuilder(), " :: ", labelView);

                        this.calculator.secondResultView.setText(Html.fromHtml(" KW"));
                    } else {
                        this.calculator.resultView.setText(
                                String.format(Float.toString(this.calculator.floatValue4))
                        );
                        this.calculator.resultView.setText(new DecimalFormat("##.##").format(this.calculator.floatValue4));
                        TextView labelView = this.calculator.textView5;
                        PrefsHelper.appendLabel(this.calculator, R.string.inverter_output_power, new StringBuilder(), " :: ", labelView);
                        this.calculator.secondResultView.setText(Html.fromHtml(" W"));
                    }
                }

                // Reached whenever validation passed, including when no block matched. Setting the
                // soft input mode and calling hide with btnCalculate's window token both close the
                // keyboard.
                this.calculator.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                );

                InputMethodManager imm =
                        (InputMethodManager) this.calculator.getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(this.calculator.btnCalculate.getWindowToken(), 0);
            }
        }
    }
}
