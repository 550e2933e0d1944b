/*
 * Runs the same pump-sizing flow as the ACP variant for the SPVWPCalc screen, using its own
 * preference keys and a smaller loss factor. Four fields are read and handed to PrefsHelper, then
 * checked for emptiness and parsed. On any failure a centred toast appears and no result is
 * written. On success the derived values are stored on the screen, three rounded results and a
 * panel label are shown, and the keyboard is hidden.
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

public final class DcpCalcSaveClickListener implements View.OnClickListener {
    public final ModeSelectedListener host;
    public final SharedPreferences dcpMppt1Prefs;
    public final SharedPreferences dcpMppt2Prefs;
    public final SharedPreferences dcpMppt3Prefs;
    public final SharedPreferences dcpMppt4Prefs;

    public DcpCalcSaveClickListener(ModeSelectedListener host, SharedPreferences dcpMppt1Prefs, SharedPreferences dcpMppt2Prefs, SharedPreferences dcpMppt3Prefs, SharedPreferences dcpMppt4Prefs) {
        this.host = host;
        this.dcpMppt1Prefs = dcpMppt1Prefs;
        this.dcpMppt2Prefs = dcpMppt2Prefs;
        this.dcpMppt3Prefs = dcpMppt3Prefs;
        this.dcpMppt4Prefs = dcpMppt4Prefs;
    }

    @Override
    public final void onClick(View view) {
        ModeSelectedListener host = this.host;
        // A host whose screen is not an SPVWPCalc throws ClassCastException on this cast.
        SPVWPCalc calc = (SPVWPCalc) host.screen;
        String inputVoltage = calc.inputField1.getText().toString();
        String inputHead = calc.inputField2.getText().toString();
        String inputFlowRate = calc.inputField3.getText().toString();
        String inputPump = calc.inputField4.getText().toString();
        // Values are handed over before validation, so rejected input is passed to PrefsHelper as
        // well.
        PrefsHelper.saveString(dcpMppt1Prefs, "SAVE_SPVWPC_DCP_MPPT1", inputVoltage);
        PrefsHelper.saveString(dcpMppt2Prefs, "SAVE_SPVWPC_DCP_MPPT2", inputHead);
        PrefsHelper.saveString(dcpMppt3Prefs, "SAVE_SPVWPC_DCP_MPPT3", inputFlowRate);
        // Bitwise | keeps every operand evaluated, so the fourth field's saveAndCheckEmpty call
        // runs regardless of the other checks.
        if (PrefsHelper.saveAndCheckEmpty(dcpMppt4Prefs, "SAVE_SPVWPC_DCP_MPPT4", inputPump, inputVoltage) | TextUtils.isEmpty(inputHead) | TextUtils.isEmpty(inputFlowRate) | TextUtils.isEmpty(inputPump)) {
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
            // Example: field 1 = 1000 and field 2 = 30 give 1000 × 9.8 × (30 + 1.8) / 3600 ≈
            // 86.57.
            calc.panelEfficiency = (float) (calc.inputPowerW / 1000.0f * 1000.0f * 9.8 * (calc.inputHeadM + (calc.inputHeadM * 6.0f / 100.0f)) / 3600.0);
            // Three factors here against four in the ACP formula. With field 4 = 0.5 the divisor
            // is 0.12, giving about 721.4. A zero divisor yields Infinity rather than an
            // exception.
            calc.sunHours = (float) (calc.panelEfficiency / (calc.pumpEfficiency * 0.30 * 1.00 * 0.80));
            calc.dailyWater = calc.sunHours / calc.inputFlowRate;
            // 746 W = 1 HP
            calc.totalWater = calc.sunHours / 746.0f;
            calc.resultText.setText(String.format(Float.toString(calc.dailyWater)));
            // The DecimalFormat call overwrites the text set above, so only the rounded value
            // remains.
            calc.resultText.setText(new DecimalFormat("##").format(calc.dailyWater));
            calc.resultText1.setText(String.format(Float.toString(calc.sunHours)));
            calc.resultText1.setText(new DecimalFormat("##.##").format(calc.sunHours));
            calc.resultText2.setText(String.format(Float.toString(calc.totalWater)));
            // 721.4 / 746 ≈ 0.97, so this shows "1". Neither band below matches 721.4, so that
            // text stays.
            calc.resultText2.setText(new DecimalFormat("##").format(calc.totalWater));
            calc.label1.setText("Total Number of " + calc.inputFlowRate + "Wp PV Modules :: ");
            // Fixed horsepower values for these power ranges
            if (calc.sunHours > 0 && calc.sunHours <= 373)
                calc.resultText2.setText("0.5");
            // Only sunHours in (0, 373] or (790, 1119] replace the rounded value with a fixed
            // figure.
            if (calc.sunHours > 790 && calc.sunHours <= 1119)
                calc.resultText2.setText("1.5");
            calc.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            InputMethodManager imm = (InputMethodManager) calc.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard through the calculate button's window token once results are
            // shown.
            imm.hideSoftInputFromWindow(calc.calculateButton.getWindowToken(), 0);
        }
    }
}
