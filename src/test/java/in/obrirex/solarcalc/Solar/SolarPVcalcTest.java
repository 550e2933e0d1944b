/*
 * Robolectric tests for the solar PV calculator's six modes, chosen through spinner1. A helper
 * fills three inputs and clicks calcButton. The expected values use float arithmetic like the
 * casts shown, and some modes switch their unit labels or cap a value with a toast.
 */
package in.obrirex.solarcalc.Solar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;

/** The six modes of the solar PV calculator, typed into its inputs and computed by its button. */
@RunWith(RobolectricTestRunner.class)
public class SolarPVcalcTest {

    /**
     * Drops trailing zeros, so 16.437 becomes "16.44" and 80.0 becomes "80".
     */
    private static final DecimalFormat TWO = new DecimalFormat("##.##");

    private static SolarPVcalc calc(int mode, String... inputs) {
        SolarPVcalc calc = Screens.open(SolarPVcalc.class);
        ((Spinner) calc.findViewById(R.id.spinner1)).setSelection(mode);
        Screens.idle(0);
        calc.pvInput1.setText(inputs[0]);
        calc.pvInput2.setText(inputs[1]);
        calc.pvInput3.setText(inputs[2]);
        calc.calcButton.performClick();
        return calc;
    }

    @Test
    public void cellEfficiencyAt1000And800() {
        SolarPVcalc calc = calc(0, "4", "156", "156");
        // 0.156 × 0.156 × 1000 ≈ 24.34, so a 4 W cell gives ≈ 16.44 %. At 800 it gives ≈ 20.55 %.
        assertEquals(TWO.format(4 / (0.156f * 0.156f * 1000f) * 100f), calc.resultView.getText().toString());
        assertEquals(TWO.format(4 / (0.156f * 0.156f * 800f) * 100f), calc.resultView1.getText().toString());
        assertEquals("%", calc.labelView7.getText().toString());
    }

    @Test
    public void cellOutputOverOneVoltIsReset() {
        SolarPVcalc calc = calc(1, "", "0.5", "8");
        // This mode hides the first input, so the helper's "" there has no effect. 0.5 × 8 = 4 Wp.
        assertEquals(View.GONE, calc.inputLayout1.getVisibility());
        assertEquals("4", calc.resultView.getText().toString());
        assertEquals("Wp", calc.labelView7.getText().toString());
        calc.pvInput2.setText("2");
        calc.calcButton.performClick();
        // After the refusal the field shows 0.5 again rather than 2.
        assertEquals(calc.getString(R.string.given_values_higher_than_limit), ShadowToast.getTextOfLatestToast());
        assertEquals("0.5", calc.pvInput2.getText().toString());
    }

    @Test
    public void moduleEfficiencyAndOutput() {
        // 1600 and 1000 give 1.6 × 1 as the divisor, so 300 / 1600 × 100 = 18.75.
        assertEquals(TWO.format(300 / (1.6f * 1f * 1000f) * 100f), calc(2, "300", "1600", "1000").resultView.getText().toString());
        SolarPVcalc output = calc(3, "", "36", "8.5");
        assertEquals(TWO.format(36f * 8.5f), output.resultView.getText().toString());
        // 36 × 8.5 = 306. The divisor is 36 × 1.25 × 8.5 × 1.06 ≈ 405.45, cast to float and then ×
        // 1.01 ≈ 409.5. That gives ≈ 74.73. The nested casts keep the float rounding of each step.
        assertEquals(TWO.format(36f * 8.5f * 100 / (float) ((float) (36 * 1.25 * 8.5f * 1.06) * 1.01)), output.resultView1.getText().toString());
    }

    @Test
    public void performanceRatioCappedAt100() {
        // 4000 × 1000 / 5 000 000 × 100 = 80.
        assertEquals(TWO.format(4000f * 1000 / (5000f * 1000f) * 100), calc(4, "5000", "4000", "1000").resultView.getText().toString());
        SolarPVcalc calc = calc(4, "1000", "4000", "1");
        // 4000 × 1000 / 1000 × 100 would be 400000. It is pinned and shown as "100.0", which does
        // not come from the TWO pattern.
        assertEquals("100.0", calc.resultView.getText().toString());
        assertEquals(calc.getString(R.string.given_values_higher_than_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void powerGenerationSwitchesToKiloAndMegaUnits() {
        SolarPVcalc small = calc(5, "5", "4.5", "300");
        // 5 × 4.5 = 22.5 units a day, and × 300 days = 6750.
        assertEquals("22.5", small.resultView.getText().toString());
        assertEquals("6750", small.resultView1.getText().toString());
        assertEquals(" " + small.getString(R.string.units_day), small.labelView7.getText().toString());
        SolarPVcalc large = calc(5, "1000", "5", "300");
        // 5000 units a day are shown as 5 in kilo-units. A year of 1 500 000 units is shown as 1.5
        // in mega-units.
        assertEquals("5", large.resultView.getText().toString());
        assertEquals("1.5", large.resultView1.getText().toString());
        assertEquals(" " + large.getString(R.string.ku_day), large.labelView7.getText().toString());
        assertEquals(" " + large.getString(R.string.mu_year), large.labelView9.getText().toString());
    }

    @Test
    public void emptyInputIsRefusedAndSaved() {
        SolarPVcalc calc = calc(2, "300", "", "1000");
        assertEquals(calc.getString(R.string.empty_values), ShadowToast.getTextOfLatestToast());
        assertEquals("", calc.resultView.getText().toString());
        // A new screen in the same mode still shows the 300 typed before the refusal, so the
        // entered values were stored even though the calculation was refused.
        SolarPVcalc reopened = Screens.open(SolarPVcalc.class);
        ((Spinner) reopened.findViewById(R.id.spinner1)).setSelection(2);
        Screens.idle(0);
        assertEquals("300", reopened.pvInput1.getText().toString());
    }
}
