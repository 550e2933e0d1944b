/*
 * Reads three numbers typed on the photovoltaic screen held by host, saves the raw text in three
 * SharedPreferences, then computes power figures and writes them back into that screen. Every
 * access goes through host.screen cast to SolarPVcalc, so the screen must be that activity or the
 * click throws ClassCastException. Results are stored in the screen's own fields before being
 * formatted into its two result views. A successful run ends by hiding the keyboard.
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
import in.obrirex.solarcalc.Solar.SolarPVcalc;

import java.text.DecimalFormat;

/**
 * Click handler with no state of its own beyond the four references; all inputs, intermediate
 * values and outputs live on the host's screen.
 */
public final class SavePrefsClickListener implements View.OnClickListener {
    public final SharedPreferences firstPrefs;
    public final SharedPreferences secondPrefs;
    public final SharedPreferences thirdPrefs;
    public final ModeSelectedListener host;

    /**
     * Keeps the references as given; each of the three preference stores receives one key.
     */
    public SavePrefsClickListener(ModeSelectedListener host, SharedPreferences firstPrefs, SharedPreferences secondPrefs, SharedPreferences thirdPrefs) {
        this.host = host;
        this.firstPrefs = firstPrefs;
        this.secondPrefs = secondPrefs;
        this.thirdPrefs = thirdPrefs;
    }

    public final void onClick(View v) {
        // The raw text is read once here and the first two values are saved even when they are
        // empty or not numeric, so the preferences hold exactly what was typed.
        String moduleRatedPower = ((SolarPVcalc) this.host.screen).ratedPowerInput.getText().toString();
        String moduleAreaInM = ((SolarPVcalc) this.host.screen).moduleAreaInput.getText().toString();
        String solarIrradiance = ((SolarPVcalc) this.host.screen).irradianceInput.getText().toString();
        PrefsHelper.saveString(firstPrefs, "SAVE_PPG1", moduleRatedPower);
        PrefsHelper.saveString(secondPrefs, "SAVE_PPG2", moduleAreaInM);
        // Non-short-circuit | evaluates all three operands, so the saveAndIsEmpty call runs and
        // stores the irradiance text even when the area or irradiance field is already empty.
        if (TextUtils.isEmpty(moduleAreaInM) | TextUtils.isEmpty(solarIrradiance) | PrefsHelper.saveAndIsEmpty(thirdPrefs, "SAVE_PPG3", solarIrradiance, moduleRatedPower)) {
            final Toast toast = Toast.makeText(((SolarPVcalc) host.screen), ((SolarPVcalc) host.screen).getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // The numbers are parsed again from the views rather than from the strings above. A
            // failure partway leaves earlier fields such as ratedPower updated while later ones
            // keep their previous values.
            try {
                ((SolarPVcalc) this.host.screen).ratedPower = PrefsHelper.readFloat(((SolarPVcalc) this.host.screen).ratedPowerInput);
                ((SolarPVcalc) this.host.screen).moduleArea = PrefsHelper.readFloat(((SolarPVcalc) this.host.screen).moduleAreaInput);
                ((SolarPVcalc) this.host.screen).irradiance = PrefsHelper.readFloat(((SolarPVcalc) this.host.screen).irradianceInput);
            } catch (NumberFormatException e) {
                final Toast toast = Toast.makeText(((SolarPVcalc) host.screen), ((SolarPVcalc) host.screen).getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            ((SolarPVcalc) this.host.screen).power = ((SolarPVcalc) this.host.screen).ratedPower * ((SolarPVcalc) this.host.screen).moduleArea;
            ((SolarPVcalc) this.host.screen).totalPower = ((SolarPVcalc) this.host.screen).power * ((SolarPVcalc) this.host.screen).irradiance;
            ((SolarPVcalc) this.host.screen).powerKilo = ((SolarPVcalc) this.host.screen).ratedPower * ((SolarPVcalc) this.host.screen).moduleArea / 1000;
            ((SolarPVcalc) this.host.screen).totalPowerMega = ((SolarPVcalc) this.host.screen).totalPower / 1000000;
            // The tests at 60 and 67 are complementary for any ordinary number, so one branch
            // runs. With rated power 200 and area 1.6, power is 320, below 1000, and is shown as
            // "320".
            if (((SolarPVcalc) this.host.screen).power < 1000) {
                // The unformatted text set next is replaced at once by the DecimalFormat result,
                // which keeps at most two decimals and drops trailing zeros.
                String m = Float.toString(((SolarPVcalc) this.host.screen).power);
                ((SolarPVcalc) this.host.screen).powerText.setText(String.format(m));
                 /* THE TEXT FILED DISPLAYING THE VALUES IN UPTO TWO DECIMAL POINTS */
                final DecimalFormat decimalFormat = new DecimalFormat("##.##");
                ((SolarPVcalc) this.host.screen).powerText.setText((decimalFormat.format(((SolarPVcalc) this.host.screen).power)));
            }
            // With rated power 800 and area 2, power is 1600, so powerKilo 1.6 is shown instead,
            // with up to four decimals.
            if (((SolarPVcalc) this.host.screen).power >= 1000) {
                String m = Float.toString(((SolarPVcalc) this.host.screen).powerKilo);
                ((SolarPVcalc) this.host.screen).powerText.setText(String.format(m));
                 /* THE TEXT FIELD DISPLAYING THE VALUES IN UPTO FOUR DECIMAL POINTS */
                final DecimalFormat decimalFormat = new DecimalFormat("##.####");
                ((SolarPVcalc) this.host.screen).powerText.setText((decimalFormat.format(((SolarPVcalc) this.host.screen).powerKilo)));
            }
            // Same split at one million: with irradiance 5, a power of 320 gives totalPower 1600,
            // shown as "1600". A total of 2,500,000 would show totalPowerMega as "2.5".
            if (((SolarPVcalc) this.host.screen).totalPower < 1000000) {
                String y = Float.toString(((SolarPVcalc) this.host.screen).totalPower);
                ((SolarPVcalc) this.host.screen).totalPowerText.setText(String.format(y));
                 /* THE TEXT FIELD DISPLAYING THE VALUES IN UPTO TWO DECIMAL POINTS */
                final DecimalFormat decimalFormat1 = new DecimalFormat("##.##");
                ((SolarPVcalc) this.host.screen).totalPowerText.setText((decimalFormat1.format(((SolarPVcalc) this.host.screen).totalPower)));
            }
            if (((SolarPVcalc) this.host.screen).totalPower >= 1000000) {
                String n2 = Float.toString(((SolarPVcalc) this.host.screen).totalPowerMega);
                ((SolarPVcalc) this.host.screen).totalPowerText.setText(String.format(n2));
                 /* THE TEXT FIELD DISPLAYING THE VALUES IN UPTO FOUR DECIMAL POINTS */
                final DecimalFormat decimalFormat1 = new DecimalFormat("##.####");
                ((SolarPVcalc) this.host.screen).totalPowerText.setText((decimalFormat1.format(((SolarPVcalc) this.host.screen).totalPowerMega)));
            }
            ((SolarPVcalc) this.host.screen).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // The input method manager needs a window token from a view in this window, here the
            // calculate button; the soft-input mode set just above also keeps the keyboard hidden.
            InputMethodManager imm = (InputMethodManager) ((SolarPVcalc) this.host.screen).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((SolarPVcalc) this.host.screen).calculateButton.getWindowToken(), 0);
        }
    }
}
