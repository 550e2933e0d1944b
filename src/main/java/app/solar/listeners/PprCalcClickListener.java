/*
 * Computes a PV performance ratio from three inputs on the SolarPVcalc screen, reached through
 * host.screen and cast without a check. A click saves the three raw strings, each to its own
 * SharedPreferences. Empty or unparsable input is rejected with a centred toast. Otherwise the
 * parsed values and the derived moduleOutput and performanceRatio are stored in the activity's
 * fields, the ratio is shown in resultView and the soft keyboard is hidden.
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

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarPVcalc;

import java.text.DecimalFormat;

import util.PrefsHelper;

public final class PprCalcClickListener implements View.OnClickListener {
    public final ModeSelectedListener host;
    public final SharedPreferences prefsPpr1, prefsPpr2, prefsPpr3;
    public PprCalcClickListener(ModeSelectedListener calc, SharedPreferences p1, SharedPreferences p2, SharedPreferences p3) {
        host = calc; prefsPpr1 = p1; prefsPpr2 = p2; prefsPpr3 = p3;
    }
    @Override
    public final void onClick(View view) {
        SolarPVcalc activity = (SolarPVcalc) host.screen;
        String ppr1 = activity.pvInput1.getText().toString();
        String ppr2 = activity.pvInput2.getText().toString();
        String ppr3 = activity.pvInput3.getText().toString();

        // Raw strings are saved before any validation, so empty or malformed entries are stored
        // too.
        PrefsHelper.saveString(prefsPpr1, "SAVE_PPR1", ppr1);
        PrefsHelper.saveString(prefsPpr2, "SAVE_PPR2", ppr2);

        // The first term receives the third prefs, ppr3 and ppr1. If any of the three terms is
        // true, the empty-values toast is shown and the method returns before parsing.
        if (PrefsHelper.saveAndCheckEmpty(prefsPpr3, "SAVE_PPR3", ppr3, ppr1)
                | TextUtils.isEmpty(ppr2)
                | TextUtils.isEmpty(ppr3)) {
            Toast toast = Toast.makeText(activity, activity.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Non-empty text can still fail to parse; that case is reported with the same empty-values
        // toast.
        try {
            activity.cellEfficiency = PrefsHelper.readFloat(activity.pvInput1);
            activity.cellOutput = PrefsHelper.readFloat(activity.pvInput2);
            activity.moduleEfficiency = PrefsHelper.readFloat(activity.pvInput3);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(activity, activity.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // moduleOutput = cellOutput * 1000 / (cellEfficiency * moduleEfficiency)
        activity.moduleOutput = activity.cellOutput * 1000.0F / (activity.cellEfficiency * activity.moduleEfficiency);
        // Example: cellOutput 0.5 with both efficiencies 100 gives moduleOutput 500/10000 = 0.05
        // and a ratio of 5. A zero efficiency with a positive cell output makes moduleOutput
        // infinite, which the next check shows as 100.
        activity.performanceRatio = (activity.moduleOutput*100);

        // Only the display is capped: performanceRatio keeps the larger value while resultView
        // shows 100.0.
        if (activity.performanceRatio > 100) {
            Toast.makeText(activity, R.string.given_values_higher_than_limit, Toast.LENGTH_LONG).show();
            activity.resultView.setText(String.format(Float.toString(100f)));
        }
        else {
            activity.resultView.setText(String.format(Float.toString(activity.performanceRatio)));
            DecimalFormat decimalFormat = new DecimalFormat("##.##");
            // Replaces the plain text set just above. The pattern "##.##" keeps at most two
            // decimals, so 12.3456 shows as 12.35 and 5.0 as 5.
            activity.resultView.setText(decimalFormat.format(activity.performanceRatio));
        }

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(activity.calcButton.getWindowToken(), 0);
    }
}
