/*
 * Computes module output and an array figure from two inputs on the SolarPVcalc screen, reached
 * through host.screen and cast without a check. A click saves both raw strings and reveals the two
 * chart containers. Empty or unparsable input is rejected with a centred toast. Otherwise
 * cellOutput, moduleEfficiency and four derived values are written into the activity's fields, and
 * moduleOutput and arrayPower are shown to at most two decimals.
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

public final class PvCalcClickListener implements View.OnClickListener {
    public final SharedPreferences prefsMo1, prefsMo2;
    public final ModeSelectedListener host;
    public PvCalcClickListener(ModeSelectedListener calc, SharedPreferences prefs, SharedPreferences prefs2) {
        host = calc; prefsMo1 = prefs; prefsMo2 = prefs2;
    }

    @Override
    public final void onClick(View view) {
        SolarPVcalc activity = (SolarPVcalc) host.screen;
        String mo1 = activity.pvInput2.getText().toString();
        String mo2 = activity.pvInput3.getText().toString();

        PrefsHelper.saveString(prefsMo1, "SAVE_PVMO1", mo1);
        PrefsHelper.saveString(prefsMo2, "SAVE_PVMO2", mo2);

        // The charts are made visible before validation, so they appear even when the input is
        // rejected.
        activity.chartContainer1.setVisibility(View.VISIBLE);
        activity.chartContainer2.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(mo1)
                | TextUtils.isEmpty(mo2)) {
            Toast toast = Toast.makeText(activity, activity.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        try {
            activity.cellOutput = PrefsHelper.readFloat(activity.pvInput2);
            activity.moduleEfficiency = PrefsHelper.readFloat(activity.pvInput3);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(activity, activity.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Example: cellOutput 250 and moduleEfficiency 2 give moduleOutput 500 and
        // performanceRatio 50000.
        activity.moduleOutput = (activity.cellOutput * activity.moduleEfficiency);
        activity.performanceRatio = (activity.moduleOutput*100);

        // The factors 1.25, 1.06 and 1.01 multiply to 1.33825, so arrayPower is 100 / 1.33825,
        // about 74.72, for any nonzero input product, and NaN when the product is zero. With the
        // example above, powerGeneration is 669.125.
        activity.powerGeneration = (float) ((float) (((activity.cellOutput*1.25)*activity.moduleEfficiency)*1.06)*1.01);
        activity.arrayPower = (activity.performanceRatio/activity.powerGeneration);

        // Above 500 only a warning is shown; unlike the ratio screen, the value is still displayed
        // uncapped.
        if (activity.moduleOutput > 500) {
            Toast.makeText(activity, R.string.given_values_higher_than_limit, Toast.LENGTH_LONG).show();
        }
        activity.resultView.setText(String.format(Float.toString(activity.moduleOutput)));
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        // Replaces the text set just above with at most two decimals, so 74.7245 shows as 74.72.
        activity.resultView.setText(decimalFormat.format(activity.moduleOutput));

        activity.resultView1.setText(String.format(Float.toString(activity.arrayPower)));
        decimalFormat = new DecimalFormat("##.##");
        activity.resultView1.setText(decimalFormat.format(activity.arrayPower));

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(activity.calcButton.getWindowToken(), 0);

    }
}
