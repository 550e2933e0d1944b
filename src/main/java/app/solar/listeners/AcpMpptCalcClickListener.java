/*
 * Runs a pump-sizing calculation when the calculate button on the SPVWPCalc screen, reached
 * through the host, is tapped. onClick reads four text fields and passes each to PrefsHelper under
 * its own key. It rejects empty or unparsable input with a centred toast. Otherwise it stores the
 * parsed numbers and derived values in fields of the screen and writes rounded results to three
 * result views. The soft keyboard is hidden only when the calculation succeeds.
 */
package app.solar.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import listeners.ModeSelectedListener;

import util.PrefsHelper;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SPVWPCalc;

import java.text.DecimalFormat;

public final class AcpMpptCalcClickListener implements View.OnClickListener {
    public final ModeSelectedListener host;
    public final SharedPreferences acpMppt1Prefs;
    public final SharedPreferences acpMppt2Prefs;
    public final SharedPreferences acpMppt3Prefs;
    public final SharedPreferences acpMppt4Prefs;

    public AcpMpptCalcClickListener(ModeSelectedListener host, SharedPreferences acpMppt1Prefs, SharedPreferences acpMppt2Prefs, SharedPreferences acpMppt3Prefs, SharedPreferences acpMppt4Prefs) {
        this.host = host;
        this.acpMppt1Prefs = acpMppt1Prefs;
        this.acpMppt2Prefs = acpMppt2Prefs;
        this.acpMppt3Prefs = acpMppt3Prefs;
        this.acpMppt4Prefs = acpMppt4Prefs;
    }

    @Override
    public final void onClick(View view) {
        ModeSelectedListener host = this.host;
        // The host's screen must be an SPVWPCalc; any other type throws ClassCastException here.
        SPVWPCalc calc = (SPVWPCalc) host.screen;
        String inputVoltage = calc.inputField1.getText().toString();
        String inputHead = calc.inputField2.getText().toString();
        String inputFlowRate = calc.inputField3.getText().toString();
        String inputPump = calc.inputField4.getText().toString();
        // All four values reach PrefsHelper before any check, so text that is rejected below is
        // passed on too.
        PrefsHelper.saveString(acpMppt1Prefs, "SAVE_SPVWPC_ACP_MPPT1", inputVoltage);
        PrefsHelper.saveString(acpMppt2Prefs, "SAVE_SPVWPC_ACP_MPPT2", inputHead);
        PrefsHelper.saveString(acpMppt3Prefs, "SAVE_SPVWPC_ACP_MPPT3", inputFlowRate);
        // The non-short-circuit | evaluates every operand, so saveAndCheckEmpty always runs for
        // the fourth field even when another field is already empty.
        if (PrefsHelper.saveAndCheckEmpty(acpMppt4Prefs, "SAVE_SPVWPC_ACP_MPPT4", inputPump, inputVoltage) | TextUtils.isEmpty(inputHead) | TextUtils.isEmpty(inputFlowRate) | TextUtils.isEmpty(inputPump)) {
            Toast toast = Toast.makeText(calc, R.string.empty_values, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            try {
                calc.inputPowerW = PrefsHelper.parseFloat(calc.inputField1);
                calc.inputHeadM = PrefsHelper.parseFloat(calc.inputField2);
                calc.inputFlowRate = PrefsHelper.parseFloat(calc.inputField3);
                calc.pumpEfficiency = PrefsHelper.parseFloat(calc.inputField4);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(calc, R.string.empty_values, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // The head is raised by 6 % before multiplying. Example: field 1 = 1000 and field 2 =
            // 30 give 1000 × 9.8 × 31.8 / 3600 ≈ 86.57.
            calc.panelEfficiency = (float) (calc.inputPowerW / 1000.0f * 1000.0f * 9.8 * (calc.inputHeadM + (calc.inputHeadM * 6.0f / 100.0f)) / 3600.0);
            // With field 4 = 0.5 the divisor is 0.5 × 0.18 = 0.09, so 86.57 becomes about 961.9. A
            // zero in field 3 or 4 raises no exception, because float division yields Infinity or
            // NaN.
            calc.sunHours = (float) (calc.panelEfficiency / (calc.pumpEfficiency * 0.30 * 1.00 * 0.80 * 0.75));
            calc.dailyWater = calc.sunHours / calc.inputFlowRate;
            // 746 W = 1 HP
            calc.totalWater = calc.sunHours / 746.0f;
            calc.resultText.setText(String.format(Float.toString(calc.dailyWater)));
            // The DecimalFormat text replaces the string set just above, so the view shows a whole
            // number.
            calc.resultText.setText(new DecimalFormat("##").format(calc.dailyWater));
            calc.resultText1.setText(String.format(Float.toString(calc.sunHours)));
            calc.resultText1.setText(new DecimalFormat("##.##").format(calc.sunHours));
            calc.resultText2.setText(String.format(Float.toString(calc.totalWater)));
            calc.resultText2.setText(new DecimalFormat("##").format(calc.totalWater));
            // The float prints with a decimal point, so field 3 = 250 reads "Total Number of
            // 250.0Wp PV Modules :: ".
            calc.label1.setText("Total Number of " + calc.inputFlowRate + "Wp PV Modules :: ");
            // Fixed horsepower values for these power ranges
            if (calc.sunHours > 0 && calc.sunHours <= 373)
                calc.resultText2.setText("0.5");
            // These two bands overwrite the rounded quotient, and 961.9 shows 1.5. Values in (373,
            // 790] or above 1119 keep the DecimalFormat text.
            if (calc.sunHours > 790 && calc.sunHours <= 1119)
                calc.resultText2.setText("1.5");
            calc.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            InputMethodManager imm = (InputMethodManager) calc.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the calculate button's window token, so the keyboard attached to that window is
            // dismissed.
            imm.hideSoftInputFromWindow(calc.calculateButton.getWindowToken(), 0);
        }
    }
}
