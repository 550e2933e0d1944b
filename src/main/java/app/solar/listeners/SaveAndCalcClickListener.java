/*
 * Handles the calculate click on the PV module screen held by the host. The three raw input
 * strings are stored first, each in its own SharedPreferences under its own key, and only then
 * checked, so empty text is saved too. Non-empty input is parsed to floats, turned into two
 * percentage results on the activity, and shown with the keyboard hidden. Empty or unparsable
 * input ends in a centered toast instead.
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

/**
 * Saves the three PV module inputs and shows the computed efficiencies.
 */
public final class SaveAndCalcClickListener implements View.OnClickListener {
    public final ModeSelectedListener host;
    public final SharedPreferences pvMe1Prefs;
    public final SharedPreferences pvMe2Prefs;
    public final SharedPreferences pvMe3Prefs;

    public SaveAndCalcClickListener(ModeSelectedListener host, SharedPreferences pvMe1Prefs, SharedPreferences pvMe2Prefs, SharedPreferences pvMe3Prefs) {
        this.host = host;
        this.pvMe1Prefs = pvMe1Prefs;
        this.pvMe2Prefs = pvMe2Prefs;
        this.pvMe3Prefs = pvMe3Prefs;
    }

    @Override
    public final void onClick(View view) {
        // The host's screen must be a SolarPVcalc; any other activity there makes this cast throw
        // ClassCastException on click.
        SolarPVcalc calc = (SolarPVcalc) this.host.screen;
        String _PrefsVal1 = calc.pvInput1.getText().toString();
        String _PrefsVal2 = calc.pvInput2.getText().toString();
        String _PrefsVal3 = calc.pvInput3.getText().toString();

        PrefsHelper.saveString(this.pvMe1Prefs, "SAVE_PVME1", _PrefsVal1);
        PrefsHelper.saveString(this.pvMe2Prefs, "SAVE_PVME2", _PrefsVal2);
        PrefsHelper.saveString(this.pvMe3Prefs, "SAVE_PVME3", _PrefsVal3);

        // The chart containers are shown on every click, even one that ends in the empty-values
        // toast.
        calc.chartContainer1.setVisibility(View.VISIBLE);
        calc.chartContainer2.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(_PrefsVal1)
                | TextUtils.isEmpty(_PrefsVal2)
                | TextUtils.isEmpty(_PrefsVal3)
        ) {
            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {

            // Fields are assigned in order, so a parse failure on the second or third input leaves
            // the earlier fields already updated before the toast and return.
            try {
                calc.cellEfficiency = PrefsHelper.readFloat(calc.pvInput1);
                calc.cellOutput = PrefsHelper.readFloat(calc.pvInput2);
                calc.moduleEfficiency = PrefsHelper.readFloat(calc.pvInput3);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            //Module efficiency of the selected Pv Array at 1000 W/m^2
            calc.moduleOutput = ((calc.cellEfficiency / ((calc.cellOutput / 1000) * (calc.moduleEfficiency / 1000) * 1000)));
            //Efficiency in percent at 1000 W/m^2
            calc.performanceRatio = (calc.moduleOutput * 100);
            //Efficiency of the Pv array at 800 W/m^2
            calc.powerGeneration = ((calc.cellEfficiency / ((calc.cellOutput / 1000) * (calc.moduleEfficiency / 1000) * 800)));
            //Efficiency in percent at 800 W/m^2
            calc.arrayPower = calc.powerGeneration * 100;

            // With inputs 250, 1650 and 990, performanceRatio is 250 / (1.65 × 0.99 × 1000) × 100
            // = 15.30, and the 800 divisor of 1306.8 gives an arrayPower of 19.13. A zero second
            // or third input yields float Infinity or NaN rather than an exception. Results above
            // 30 only add a long toast and are still displayed.
            if (calc.performanceRatio > 30) {
                Toast.makeText(calc, R.string.given_values_higher_than_limit, Toast.LENGTH_LONG).show();
            }
            calc.resultView.setText(String.format(Float.toString(calc.performanceRatio)));
            calc.resultView1.setText(String.format(Float.toString(calc.arrayPower)));
            // The "##.##" pattern keeps at most two fraction digits and drops trailing zeros, so
            // 15.3049 displays as 15.3.
            calc.resultView.setText(new DecimalFormat("##.##").format(calc.performanceRatio));
            calc.resultView1.setText(new DecimalFormat("##.##").format(calc.arrayPower));

            // The keyboard is hidden only on the success path, so it stays open while the user
            // corrects input; calcButton supplies the window token.
            calc.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            ((InputMethodManager) calc.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(calc.calcButton.getWindowToken(), 0);
        }
    }
}
