/*
 * Save-and-calculate handler for the two-field variant of the SolarPVcalc screen, reading pvInput2
 * and pvInput3. It saves both raw strings to separate preferences, parses them into cellOutput and
 * moduleEfficiency and derives four values on the screen. When cellOutput is at most 1, it shows
 * two of those values in the result views and hides the keyboard. The host's screen must be a
 * SolarPVcalc, since every access casts it.
 */
package app.solar.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarPVcalc;

import java.text.DecimalFormat;

import util.PrefsHelper;

public final class TwoFieldSaveClickListener implements View.OnClickListener{

    public final ModeSelectedListener host;
    public final SharedPreferences valuePrefs;
    public final SharedPreferences secondPrefs;

    public TwoFieldSaveClickListener(ModeSelectedListener io, SharedPreferences firstPrefs, SharedPreferences secondPrefs) {
        host = io;
        this.valuePrefs = firstPrefs;
        this.secondPrefs = secondPrefs;
    }

    @Override
    public void onClick(View v) {
        String eff0 = ((SolarPVcalc) host.screen).pvInput2.getText().toString();
        String eff1 = ((SolarPVcalc) host.screen).pvInput3.getText().toString();
        // Both raw strings are stored before validation, so empty or invalid text is saved as
        // well.
        PrefsHelper.save(valuePrefs, "SAVE_PCO1", eff0);
        PrefsHelper.save(secondPrefs, "SAVE_PCO2", eff1);
        ((SolarPVcalc) host.screen).calcButton.setVisibility(View.VISIBLE);
        ((SolarPVcalc) host.screen).chartContainer2.setVisibility(View.VISIBLE);
        boolean result = !(TextUtils.isEmpty(eff0) | TextUtils.isEmpty(eff1));
        if(result){
            // A NumberFormatException from reading either field ends the click with a centered
            // empty_values toast; a cellOutput already read stays assigned.
            try {
                ((SolarPVcalc) host.screen).cellOutput = PrefsHelper.readFloat(((SolarPVcalc) host.screen).pvInput2);
                ((SolarPVcalc) host.screen).moduleEfficiency = PrefsHelper.readFloat(((SolarPVcalc) host.screen).pvInput3);
            } catch (NumberFormatException e) {
                Toast toast1 = Toast.makeText((SolarPVcalc) host.screen,
                        ((SolarPVcalc) host.screen).getString(R.string.empty_values),
                        Toast.LENGTH_SHORT);
                toast1.setGravity(Gravity.CENTER,0,0);
                toast1.show();
                return;
            }
            ((SolarPVcalc) host.screen).moduleOutput = ((SolarPVcalc) host.screen).cellOutput * ((SolarPVcalc) host.screen).moduleEfficiency;
            ((SolarPVcalc) host.screen).performanceRatio = ((SolarPVcalc) host.screen).moduleOutput * 100F;
            ((SolarPVcalc) host.screen).powerGeneration = (float) ((float) (((SolarPVcalc) host.screen).cellOutput * 1.25 * ((SolarPVcalc) host.screen).moduleEfficiency * 1.06)* 1.01);
            ((SolarPVcalc) host.screen).arrayPower = ((SolarPVcalc) host.screen).performanceRatio / ((SolarPVcalc) host.screen).powerGeneration;
            // All four values are written to the screen before this check. moduleOutput is
            // cellOutput times moduleEfficiency and performanceRatio is that times 100, while
            // powerGeneration is the same product times 1.25·1.06·1.01 = 1.33825, so arrayPower is
            // about 100/1.33825 ≈ 74.72 for any nonzero inputs and NaN when either is zero; e.g.
            // 0.5 and 0.8 give 0.4, 40, 0.5353 and 74.72.
            if(((SolarPVcalc) host.screen).cellOutput>1F){
                // A cellOutput above 1 shows given_values_higher_than_limit and rewrites pvInput2
                // to 0.5 without touching the result views, while the saved preference keeps the
                // rejected text.
                Toast.makeText((SolarPVcalc) host.screen, R.string.given_values_higher_than_limit, Toast.LENGTH_LONG).show();
                ((SolarPVcalc) host.screen).pvInput2.setText("0.5");

            } else {
                TextView textView1 = ((SolarPVcalc) host.screen).resultView;
                // This raw text is replaced just below by ##.## DecimalFormat text, so a
                // moduleOutput of 0.4 ends up shown as .4.
                String title = String.format(Float.toString(((SolarPVcalc) host.screen).moduleOutput));
                textView1.setText(title);
                TextView textView2 = ((SolarPVcalc) host.screen).resultView1;
                String text = String.format(Float.toString(((SolarPVcalc) host.screen).arrayPower));
                textView2.setText(text);
                TextView textView3 = ((SolarPVcalc) host.screen).resultView;
                DecimalFormat nf1 = new DecimalFormat("##.##");
                String formatResult = nf1.format(((SolarPVcalc) host.screen).moduleOutput);
                textView3.setText(formatResult);
                TextView textView4 = ((SolarPVcalc) host.screen).resultView1;
                DecimalFormat nf2 = new DecimalFormat("##.##");
                String formatResult2 = nf2.format(((SolarPVcalc) host.screen).arrayPower);
                textView4.setText(formatResult2);
                ((SolarPVcalc) host.screen).getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // After the soft input state is set to hidden, the keyboard is closed through the
                // focusView's window token.
                InputMethodManager imm = (InputMethodManager)
                        ((SolarPVcalc) host.screen).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((SolarPVcalc) host.screen).focusView.getWindowToken(), 0);
            }
        } else {
            // Reached when either field is empty; no values are parsed or derived.
            Toast toast1 = Toast.makeText((SolarPVcalc) host.screen,
                    ((SolarPVcalc) host.screen).getString(R.string.empty_values),
                    Toast.LENGTH_SHORT);
            toast1.setGravity(Gravity.CENTER,0,0);
            toast1.show();
        }
    }
}
