/*
 * Save-and-calculate handler for a three-field SolarPVcalc screen: it stores each raw input in its
 * own SharedPreferences, parses the three values into the screen's fields, flags out-of-range ones
 * and writes two derived results to the screen's result views. All state lives on the host's
 * screen object, which must be a SolarPVcalc; every access casts it, so any other screen type
 * throws ClassCastException. A click ends either with an empty_values toast or with filled
 * resultView and resultView1 and a hidden soft keyboard.
 */
package app.solar.listeners;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarPVcalc;

import java.text.DecimalFormat;

import util.PrefsHelper;

public final class SolarInputSaveClickListener implements View.OnClickListener{

    /**
     * Supplies the screen through its screen field; each of the three preference objects receives
     * exactly one key.
     */
    public final ModeSelectedListener host;
    public final SharedPreferences valuePrefs;
    public final SharedPreferences secondPrefs;
    public final SharedPreferences thirdPrefs;

    public SolarInputSaveClickListener(ModeSelectedListener io, SharedPreferences firstPrefs, SharedPreferences secondPrefs, SharedPreferences thirdPrefs) {
        host = io;
        this.valuePrefs = firstPrefs;
        this.secondPrefs = secondPrefs;
        this.thirdPrefs = thirdPrefs;
    }
    @Override
    public void onClick(View v) {
        String input0 = ((SolarPVcalc) host.screen).pvInput1.getText().toString();
        String input1 = ((SolarPVcalc) host.screen).pvInput2.getText().toString();
        String input2 = ((SolarPVcalc) host.screen).pvInput3.getText().toString();
        // The raw text is saved before any check, so empty or unparsable input is persisted too.
        PrefsHelper.save(valuePrefs, "SAVE_PCE0", input0);
        PrefsHelper.save(secondPrefs, "SAVE_PCE1", input1);
        PrefsHelper.save(thirdPrefs, "SAVE_PCE2", input2);
        ((SolarPVcalc) host.screen).calcButton.setVisibility(View.VISIBLE);
        ((SolarPVcalc) host.screen).chartContainer2.setVisibility(View.VISIBLE);
        // Non-short-circuit | runs all three emptiness checks, and result is true only when no
        // field is empty; calcButton and chartContainer2 were already made visible just above,
        // even when it is false.
        boolean result = !(TextUtils.isEmpty(input0) | TextUtils.isEmpty(input1) | TextUtils.isEmpty(input2));
        if(result){
            // If reading any field throws NumberFormatException, the click stops after a centered
            // empty_values toast, and fields assigned before the failing one keep their new
            // values.
            try {
                ((SolarPVcalc) host.screen).cellEfficiency = PrefsHelper.readFloat(((SolarPVcalc) host.screen).pvInput1);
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
            // All three inputs go back to the normal input color first, so red marks left by an
            // earlier click clear before the range check recolors only the current offenders.
            EditText editText = ((SolarPVcalc) host.screen).pvInput1;
            Resources resources = ((SolarPVcalc) host.screen).getResources();
            editText.setTextColor(resources.getColor(R.color.et_input_color));
            EditText editText1 = ((SolarPVcalc) host.screen).pvInput2;
            Resources resources1 = ((SolarPVcalc) host.screen).getResources();
            editText1.setTextColor(resources1.getColor(R.color.et_input_color));
            EditText editText2 = ((SolarPVcalc) host.screen).pvInput3;
            Resources resources2 = ((SolarPVcalc) host.screen).getResources();
            editText2.setTextColor(resources2.getColor(R.color.et_input_color));
            // Limits are cellEfficiency above 9 and cellOutput or moduleEfficiency above 200; each
            // field over its limit turns red and shakes, one incorrect_values toast follows, and
            // the calculation below still runs with the flagged values.
            if(((SolarPVcalc) host.screen).cellEfficiency > 9F | ((SolarPVcalc) host.screen).cellOutput >200F | ((SolarPVcalc) host.screen).moduleEfficiency >200F){
                if(((SolarPVcalc) host.screen).cellEfficiency > 9F) {
                    ((SolarPVcalc) host.screen).pvInput1.setTextColor(((SolarPVcalc) host.screen).getResources().getColor(R.color.red));
                    // Rotates the field through 0, 3, 0, -3 and 0 degrees; 50 ms per run with 10
                    // repeats gives 11 runs, about 550 ms of shaking.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(((SolarPVcalc) host.screen).pvInput1, "rotation", 0, 3, 0, -3, 0);
                    animator.setRepeatCount(10);
                    animator.setDuration(50);
                    animator.start();
                }
                if(((SolarPVcalc) host.screen).cellOutput >200F) {
                    ((SolarPVcalc) host.screen).pvInput2.setTextColor(((SolarPVcalc) host.screen).getResources().getColor(R.color.red));
                    ObjectAnimator animator = ObjectAnimator.ofFloat(((SolarPVcalc) host.screen).pvInput2, "rotation", 0, 3, 0, -3, 0);
                    animator.setRepeatCount(10);
                    animator.setDuration(50);
                    animator.start();
                }
                if(((SolarPVcalc) host.screen).moduleEfficiency >200F) {
                    ((SolarPVcalc) host.screen).pvInput3.setTextColor(((SolarPVcalc) host.screen).getResources().getColor(R.color.red));
                    ObjectAnimator animator = ObjectAnimator.ofFloat(((SolarPVcalc) host.screen).pvInput3, "rotation", 0, 3, 0, -3, 0);
                    animator.setRepeatCount(10);
                    animator.setDuration(50);
                    animator.start();
                }
                Toast.makeText((SolarPVcalc) host.screen, R.string.incorrect_values, Toast.LENGTH_LONG).show();
            }
            SolarPVcalc mode1 = (SolarPVcalc) host.screen;
            // moduleOutput is cellEfficiency divided by
            // (moduleEfficiency/1000)·(cellOutput/1000)·1000, and performanceRatio is that times
            // 100; e.g. 5, 50 and 100 give a divisor of 0.1·0.05·1000 = 5, so 1 and 100. A zero
            // cellOutput or moduleEfficiency makes the divisor zero, which in float arithmetic
            // yields Infinity or NaN.
            mode1.moduleOutput = mode1.cellEfficiency / ((((SolarPVcalc) host.screen).moduleEfficiency/1000F)*(((SolarPVcalc) host.screen).cellOutput/1000F)*1000F);
            ((SolarPVcalc) host.screen).performanceRatio = ((SolarPVcalc) host.screen).moduleOutput * 100F;
            SolarPVcalc mode2 = (SolarPVcalc) host.screen;
            // Same formula with 800 in place of 1000, so powerGeneration is 1.25 times
            // moduleOutput up to float rounding; the example above gives 5/4 = 1.25 and an
            // arrayPower of 125.
            mode2.powerGeneration = mode2.cellEfficiency / ((((SolarPVcalc) host.screen).moduleEfficiency/1000F)*(((SolarPVcalc) host.screen).cellOutput/1000F)*800F);
            ((SolarPVcalc) host.screen).arrayPower = ((SolarPVcalc) host.screen).powerGeneration * 100F;
            TextView textView1 = ((SolarPVcalc) host.screen).resultView;
            // The Float.toString text set here is replaced a few lines below by the DecimalFormat
            // text.
            String title = String.format(Float.toString(((SolarPVcalc) host.screen).performanceRatio));
            textView1.setText(title);
            TextView textView2 = ((SolarPVcalc) host.screen).resultView1;
            String text = String.format(Float.toString(((SolarPVcalc) host.screen).arrayPower));
            textView2.setText(text);
            TextView resultView1 = ((SolarPVcalc) host.screen).resultView;
            // Pattern ##.## keeps at most two fraction digits and forces no integer digit, so
            // 125.0 shows as 125 and 0.5 as .5.
            DecimalFormat nf1 = new DecimalFormat("##.##");
            String formatResult = nf1.format(((SolarPVcalc) host.screen).performanceRatio);
            resultView1.setText(formatResult);
            TextView resultView2 = ((SolarPVcalc) host.screen).resultView1;
            DecimalFormat nf2 = new DecimalFormat("##.##");
            String formatResult2 = nf2.format(((SolarPVcalc) host.screen).arrayPower);
            resultView2.setText(formatResult2);
            ((SolarPVcalc) host.screen).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // Besides setting the window's soft input state to hidden, the keyboard is closed
            // explicitly through the window token of the screen's focusView.
            InputMethodManager imm = (InputMethodManager)
                    ((SolarPVcalc) host.screen).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((SolarPVcalc) host.screen).focusView.getWindowToken(), 0);
        } else {
            // Reached when any field is empty; nothing is parsed or computed, though the raw
            // values were already saved.
            Toast toast1 = Toast.makeText((SolarPVcalc) host.screen,
                    ((SolarPVcalc) host.screen).getString(R.string.empty_values),
                    Toast.LENGTH_SHORT);
            toast1.setGravity(Gravity.CENTER,0,0);
            toast1.show();
        }
    }
}
