/*
 * Robolectric tests for the solar cable voltage-drop screen. Values are entered through edit
 * dialogs: a button opens a dialog, the value goes into its EditText and OK writes it back to the
 * button. calcButton computes the drop in volts and as a percentage. Conductor and supply type
 * come from two spinners, and both change the resistance factor and the formula.
 */
package in.obrirex.solarcalc.Solar;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;

/** Cable voltage drop of a solar string, with values entered through the edit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SolarVdCalcTest {

    /**
     * Drops trailing zeros. The results carry a leading space, so expected strings add one.
     */
    private static final DecimalFormat TWO = new DecimalFormat("##.##");

    /**
     * Relies on the click showing a dialog at once, so the latest dialog is the one this button
     * opened.
     */
    private static void enter(SolarVdCalc calc, int button, String value) {
        calc.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_dialog)).setText(value);
        dialog.findViewById(R.id.buttonOK).performClick();
    }

    @Test
    public void dcDropOfCopperCable() {
        SolarVdCalc calc = Screens.open(SolarVdCalc.class);
        enter(calc, R.id.btnET6, "24");
        assertEquals("24", calc.editButton6.getText().toString());
        calc.calcButton.performClick();
        // 5 ohm/km copper at 30 degrees, 50 m to the load, 10 A, on 24 V
        double drop = (1 + 0.00386 * (30 - 20)) * 5 * 10 * 50 / 1000 * 2;
        // The drop is 1.0386 × 5 × 10 × 50 / 1000 × 2 ≈ 5.19 V. On 24 V that is ≈ 21.64 %.
        assertEquals(" " + TWO.format(drop / 24 * 100), calc.resultView.getText().toString());
        assertEquals(" " + TWO.format(drop), calc.resultView1.getText().toString());
    }

    @Test
    public void acThreePhaseDropOfAluminiumCable() {
        SolarVdCalc calc = Screens.open(SolarVdCalc.class);
        calc.conductorSpinner.setSelection(1);
        ((Spinner) calc.findViewById(R.id.spinner1)).setSelection(2);
        Screens.idle(0);
        calc.calcButton.performClick();
        // sqrt(1 - 0.81) ≈ 0.436 is the sine for a cosine of 0.9. The drop is (0.872 + 1.0429 ×
        // 4.5 ≈ 5.56) × 1732 / 1000 ≈ 9.64 V.
        double drop = (2 * Math.sqrt(1 - 0.81) + (1 + 0.00429 * (30 - 20)) * 5 * 0.9) * (50 * 3.464 * 10) / 1000;
        assertEquals(" " + TWO.format(drop), calc.resultView1.getText().toString());
    }

    @Test
    public void dropOver100PercentIsPinnedAndEmptyEntryRefused() {
        SolarVdCalc calc = Screens.open(SolarVdCalc.class);
        enter(calc, R.id.btnET6, "2");
        // On 2 V a drop of 5.19 V would be ≈ 260 %, so it is pinned and a toast is shown.
        calc.calcButton.performClick();
        assertEquals(calc.getString(R.string.given_values_higher_than_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(" 100.0", calc.resultView.getText().toString());
        // The pinned power is in kW, and so is its unit
        assertEquals(" kW", calc.labelView10.getText().toString());
        // An empty entry is refused when OK is pressed in the dialog.
        enter(calc, R.id.btnET1, "");
        assertEquals(calc.getString(R.string.empty_values), ShadowToast.getTextOfLatestToast());
    }
}
