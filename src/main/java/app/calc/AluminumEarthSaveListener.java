/*
 * Handles a calculate tap on an aluminium earth-conductor screen. It reads three text inputs from
 * the screen held by the host listener, stores them in three SharedPreferences and validates them.
 * It then computes a conductor size into the screen's float fields. The size goes to the first
 * output, rounded to a whole number, and the strip-size text for its range goes to the second
 * output. Inputs, results and views all live on the EarthConductorCalc screen, so the listener
 * keeps only the host and the three preference stores, and it hides the soft keyboard after a
 * result.
 */
package app.calc;

import util.PrefsHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.Electrical.EarthConductorCalc;
import in.obrirex.solarcalc.R;

import java.text.DecimalFormat;

/**
 * Every access casts host.screen to EarthConductorCalc, so a tap while the host holds another
 * screen type throws ClassCastException at the first cast.
 */
public final class AluminumEarthSaveListener implements View.OnClickListener {
    public final ModeSelectedListener host;
    /**
     * One store per input: the first, second and third inputs are saved under SAVE_ECC_ALUMINUM1,
     * 2 and 3.
     */
    public final SharedPreferences prefs1, prefs2, prefs3;

    public AluminumEarthSaveListener(ModeSelectedListener host, SharedPreferences prefs1, SharedPreferences prefs2, SharedPreferences prefs3) {
        this.host = host;
        this.prefs1 = prefs1;
        this.prefs2 = prefs2;
        this.prefs3 = prefs3;
    }

    @Override
    public final void onClick(View view) {
        var s = ((EarthConductorCalc) host.screen).firstInput.getText().toString();
        var s2 = ((EarthConductorCalc) host.screen).secondInput.getText().toString();
        var s3 = ((EarthConductorCalc) host.screen).thirdInput.getText().toString();
        // The raw strings are saved before any check, so empty or non-numeric text is stored as
        // well.
        PrefsHelper.saveString(prefs1, "SAVE_ECC_ALUMINUM1", s);
        PrefsHelper.saveString(prefs2, "SAVE_ECC_ALUMINUM2", s2);
        // The non-short-circuit | evaluates every operand, so the third save always runs and each
        // emptiness check happens. Any true operand shows the centred empty-values toast and
        // returns before parsing.
        if (PrefsHelper.saveAndCheckEmpty(prefs3, "SAVE_ECC_ALUMINUM3", s3, s) | TextUtils.isEmpty(s2) | TextUtils.isEmpty(s3)) {
            var toast = Toast.makeText((EarthConductorCalc) host.screen, ((EarthConductorCalc) host.screen).getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // The screen fields are written one at a time. If the second or third input throws
        // NumberFormatException, the fields already assigned keep their new values, while
        // fourthValue and fifthValue keep the previous result.
        try {
            ((EarthConductorCalc) host.screen).firstValue = PrefsHelper.readFloat(((EarthConductorCalc) host.screen).firstInput);
            ((EarthConductorCalc) host.screen).secondValue = PrefsHelper.readFloat(((EarthConductorCalc) host.screen).secondInput);
            ((EarthConductorCalc) host.screen).thirdValue = PrefsHelper.readFloat(((EarthConductorCalc) host.screen).thirdInput);
        } catch (NumberFormatException e) {
            var toast = Toast.makeText((EarthConductorCalc) host.screen, ((EarthConductorCalc) host.screen).getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // Base size for aluminium (k = 126), then the percentage margin from the first input is added
        ((EarthConductorCalc) host.screen).fourthValue = (float) (((EarthConductorCalc) host.screen).secondValue * Math.sqrt(((EarthConductorCalc) host.screen).thirdValue) * 1000.0D / 126.0D);
        var calculator = (EarthConductorCalc) host.screen;
        // firstValue acts as a percentage: 0 leaves the base size unchanged, 20 scales it by 1.2,
        // and −100 drives it to zero. A zero result, which also comes from a second or third input
        // of 0, shows "0" and hides the graphical layout.
        calculator.fifthValue = ((calculator.firstValue / 100.0f) + 1.0f) * ((EarthConductorCalc) host.screen).fourthValue;
        ((EarthConductorCalc) host.screen).firstOutput.setText(String.format(Float.toString(((EarthConductorCalc) host.screen).fifthValue)));
        ((EarthConductorCalc) host.screen).firstOutput.setText(new DecimalFormat("##").format(((EarthConductorCalc) host.screen).fifthValue));
        // Suggest a strip size for the computed value
        if (((EarthConductorCalc) this.host.screen).fifthValue == 0.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("0");
            ((EarthConductorCalc) host.screen).graphicalLayout.setVisibility(View.INVISIBLE);
        }
        // The ranges are open at the bottom, closed at the top and do not overlap, so at most one
        // branch sets the text: exactly 75 gets "25 x 3" and 75.01 gets "25 x 6". A negative or
        // NaN result matches no branch, so the second output keeps whatever it showed before.
        if (((EarthConductorCalc) this.host.screen).fifthValue > 0.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 75.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("25 x 3");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 75.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 150.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("25 x 6");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 150.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 240.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("40 x 6");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 240.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 300.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("50 x 6");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 300.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 480.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("2Nos x 40 x 6");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 480.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 600.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("100 x 6   (OR)   2Nos x 50 x 6");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 600.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 750.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("75 x 10");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 750.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 900.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("3Nos x 50 x 6");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 900.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 1200.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("100 x 12   (OR)   2Nos x 100 x 6");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 1200.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 1500.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("2Nos x 75 x 10");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 1500.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 1800.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("3Nosx100x6   (OR)   6Nosx50x6");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 1800.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 2250.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("3Nos x 75 x 10");
        }
        if (((EarthConductorCalc) this.host.screen).fifthValue > 2250.0f && ((EarthConductorCalc) this.host.screen).fifthValue <= 2400.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setText("2Nos x 100 x 12");
        }
        // Above 2400 no strip text is written; instead the second output, the third and fourth
        // labels and the graphical layout are hidden. After the range checks, the window's
        // soft-input mode is set to 2 (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN), and
        // the keyboard is dismissed using the calc button's window token.
        if (((EarthConductorCalc) this.host.screen).fifthValue > 2400.0f) {
            ((EarthConductorCalc) host.screen).secondOutput.setVisibility(View.INVISIBLE);
            ((EarthConductorCalc) host.screen).thirdLabel.setVisibility(View.INVISIBLE);
            ((EarthConductorCalc) host.screen).fourthLabel.setVisibility(View.INVISIBLE);
            ((EarthConductorCalc) host.screen).graphicalLayout.setVisibility(View.INVISIBLE);
        }

        ((EarthConductorCalc) this.host.screen).getWindow().setSoftInputMode(2);
        ((InputMethodManager) ((EarthConductorCalc) this.host.screen).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((EarthConductorCalc) this.host.screen).calcButton.getWindowToken(), 0);
    }
}
