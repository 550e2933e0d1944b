/*
 * Picks an earthing conductor size from three inputs when the calculate button is pressed. The
 * click reads the first, second and third fields of the EarthConductorCalc screen held by the mode
 * listener and passes their raw text to PrefsHelper, one key per preference set, stopping with a
 * toast if a check fails. Otherwise it parses the values, computes √third × second × 1000 ÷ 80,
 * raises that by the first value as a percent and shows it rounded. It then writes the size text
 * for the range the result falls in. Results above 2400 hide the size views, which
 * UnitVisibilityWatcher shows again on the next edit.
 */
package app.calc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import util.PrefsHelper;

import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.Electrical.EarthConductorCalc;
import in.obrirex.solarcalc.R;

import java.text.DecimalFormat;

public final class EarthConductorClickListener implements View.OnClickListener {
    /**
     * holder.screen must be an EarthConductorCalc at click time. Every access casts it, and any
     * other type throws ClassCastException.
     */
    public final ModeSelectedListener holder;
    /**
     * Three preference sets, one for each input field's text.
     */
    public final SharedPreferences gi1Prefs;
    public final SharedPreferences gi2Prefs;
    public final SharedPreferences gi3Prefs;

    public EarthConductorClickListener(ModeSelectedListener holder, SharedPreferences gi1Prefs, SharedPreferences gi2Prefs,
                                SharedPreferences gi3Prefs) {
        this.holder = holder;
        this.gi1Prefs = gi1Prefs;
        this.gi2Prefs = gi2Prefs;
        this.gi3Prefs = gi3Prefs;
    }

    @Override
    public final void onClick(View v) {

        String field1 = ((EarthConductorCalc) holder.screen).firstInput.getText().toString();
        String field2 = ((EarthConductorCalc) holder.screen).secondInput.getText().toString();
        String field3 = ((EarthConductorCalc) holder.screen).thirdInput.getText().toString();

        // The texts are handed to PrefsHelper before any check, so this happens even when the
        // click ends in the empty-values toast.
        PrefsHelper.saveString(gi1Prefs, "SAVE_ECC_GI1", field1);
        PrefsHelper.saveString(gi2Prefs, "SAVE_ECC_GI2", field2);

        // The boolean from saveStringAndCheckEmpty, which also receives field1, joins the empty
        // checks of fields two and three. The | operator evaluates all three operands, so the
        // third text is passed on every click.
        if (PrefsHelper.saveStringAndCheckEmpty(gi3Prefs, "SAVE_ECC_GI3", field3,field1) | TextUtils.isEmpty(field2) | TextUtils.isEmpty(field3)) {
            Toast toast = Toast.makeText(((EarthConductorCalc) holder.screen), ((EarthConductorCalc) holder.screen).getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Parsing goes through PrefsHelper.readFloat on the input views rather than on the
            // strings read above, and a NumberFormatException from it shows the empty-values
            // toast.
            try {
                ((EarthConductorCalc) holder.screen).firstValue = PrefsHelper.readFloat(((EarthConductorCalc) holder.screen).firstInput);
                ((EarthConductorCalc) holder.screen).secondValue = PrefsHelper.readFloat(((EarthConductorCalc) holder.screen).secondInput);
                ((EarthConductorCalc) holder.screen).thirdValue = PrefsHelper.readFloat(((EarthConductorCalc) holder.screen).thirdInput);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(((EarthConductorCalc) holder.screen), ((EarthConductorCalc) holder.screen).getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // The values are stored on the screen object, so a failed parse of a later field
                // leaves the earlier fields updated. Example for the steps below: first 20, second
                // 10 and third 4 give √4 × 10 × 1000 ÷ 80 = 250, then (20 ÷ 100 + 1) × 250 = 300.
                // DecimalFormat("##") shows the result with no fraction digits, rounding
                // half-even.
                return;
            }


            ((EarthConductorCalc) holder.screen).fourthValue = (float) ((Math.sqrt(((EarthConductorCalc) holder.screen).thirdValue) * (((EarthConductorCalc) holder.screen).secondValue) * 1000) / 80);

            // The first input is added as a percentage on top of the computed value
            ((EarthConductorCalc) holder.screen).fifthValue = (float) ((((EarthConductorCalc) holder.screen).firstValue / 100) + 1) * (((EarthConductorCalc) holder.screen).fourthValue);

            ((EarthConductorCalc) holder.screen).firstOutput.setText(String.format(Float.toString(((EarthConductorCalc) holder.screen).fifthValue)));

            ((EarthConductorCalc) holder.screen).firstOutput.setText(new DecimalFormat("##").format(((EarthConductorCalc) holder.screen).fifthValue));

            // A zero result shows "0" and hides the graphical layout. A negative result, or NaN
            // from a negative third value under the square root, matches none of the checks below
            // and leaves the size text from the previous click.
            if (((EarthConductorCalc) holder.screen).fifthValue == 0) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("0");
                ((EarthConductorCalc) holder.screen).graphicalLayout.setVisibility(View.INVISIBLE);
            }

            // Pick the conductor size for the range the result falls in
            if ((((EarthConductorCalc) holder.screen).fifthValue) > 0 && ((EarthConductorCalc) holder.screen).fifthValue <= 75) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("25 x 3");
            }

            // The ranges are lower-exclusive and upper-inclusive and do not overlap, so at most
            // one writes the text: 300 gets "50 x 6" and 300.1 gets "2Nos x 40 x 6". The checks
            // use the unrounded value, so 75.3 is shown as 75 but still gets "25 x 6".
            if ((((EarthConductorCalc) holder.screen).fifthValue) > 75 && ((EarthConductorCalc) holder.screen).fifthValue <= 150) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("25 x 6");
            }

            if ((((EarthConductorCalc) holder.screen).fifthValue) > 150 && ((EarthConductorCalc) holder.screen).fifthValue <= 240) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("40 x 6");
            }

            if ((((EarthConductorCalc) holder.screen).fifthValue) > 240 && ((EarthConductorCalc) holder.screen).fifthValue <= 300) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("50 x 6");
            }

            if ((((EarthConductorCalc) holder.screen).fifthValue) > 300 && ((EarthConductorCalc) holder.screen).fifthValue <= 480) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("2Nos x 40 x 6");
            }

            // In this range and several below, two alternative sizes are joined into one text with
            // "(OR)".
            if ((((EarthConductorCalc) holder.screen).fifthValue) > 480 && ((EarthConductorCalc) holder.screen).fifthValue <= 600) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("100 x 6" + "   (OR)   " + "2Nos x 50 x 6");
            }

            if ((((EarthConductorCalc) holder.screen).fifthValue) > 600 && ((EarthConductorCalc) holder.screen).fifthValue <= 750) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("75 x 10");
            }

            if ((((EarthConductorCalc) holder.screen).fifthValue) > 750 && ((EarthConductorCalc) holder.screen).fifthValue <= 900) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("3Nos x 50 x 6");
            }

            if ((((EarthConductorCalc) holder.screen).fifthValue) > 900 && ((EarthConductorCalc) holder.screen).fifthValue <= 1200) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("100 x 12" + "   (OR)   " + "2Nos x 100 x 6");
            }

            if ((((EarthConductorCalc) holder.screen).fifthValue) > 1200 && ((EarthConductorCalc) holder.screen).fifthValue <= 1500) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("2Nos x 75 x 10");
            }

            if ((((EarthConductorCalc) holder.screen).fifthValue) > 1500 && ((EarthConductorCalc) holder.screen).fifthValue <= 1800) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("3Nosx100x6" + "   (OR)   " + "6Nosx50x6");
            }

            if ((((EarthConductorCalc) holder.screen).fifthValue) > 1800 && ((EarthConductorCalc) holder.screen).fifthValue <= 2250) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("3Nos x 75 x 10");
            }

            if ((((EarthConductorCalc) holder.screen).fifthValue) > 2250 && ((EarthConductorCalc) holder.screen).fifthValue <= 2400) {
                ((EarthConductorCalc) holder.screen).secondOutput.setText("2Nos x 100 x 12");
            }

            // Above 2400 no size text is set. The old text stays in secondOutput, but it, its
            // labels and the graphical layout are hidden.
            if (((EarthConductorCalc) holder.screen).fifthValue > 2400) {
                ((EarthConductorCalc) holder.screen).secondOutput.setVisibility(View.INVISIBLE);
                ((EarthConductorCalc) holder.screen).thirdLabel.setVisibility(View.INVISIBLE);
                ((EarthConductorCalc) holder.screen).fourthLabel.setVisibility(View.INVISIBLE);
                ((EarthConductorCalc) holder.screen).graphicalLayout.setVisibility(View.INVISIBLE);
            }
            ((EarthConductorCalc) holder.screen).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            InputMethodManager imm = (InputMethodManager) ((EarthConductorCalc) holder.screen).getSystemService(Activity.INPUT_METHOD_SERVICE);

            // The calculate button's window token selects the window whose keyboard is closed, and
            // this runs only after a successful parse.
            imm.hideSoftInputFromWindow(((EarthConductorCalc) holder.screen).calcButton.getWindowToken(), 0);
        }
    }
}
