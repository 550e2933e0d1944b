/*
 * Robolectric tests for the simple off-grid calculator's five modes, chosen through spinner1. Each
 * mode reads the same four inputs and clicks calcButton. The tests check the result text against
 * the same arithmetic formatted with DecimalFormat, and check the unit labels, which change with
 * the mode.
 */
package in.obrirex.solarcalc.Solar;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;

/** The five modes of the simple off-grid calculator. */
@RunWith(RobolectricTestRunner.class)
public class SimpleSPVOffGridCalcTest {

    /**
     * Needs at least four strings. The ones after the fourth are ignored.
     */
    private static SimpleSPVOffGridCalc calc(int mode, String... inputs) {
        SimpleSPVOffGridCalc calc = Screens.open(SimpleSPVOffGridCalc.class);
        ((Spinner) calc.findViewById(R.id.spinner1)).setSelection(mode);
        Screens.idle(0);
        calc.offGridInput1.setText(inputs[0]);
        calc.offGridInput2.setText(inputs[1]);
        calc.offGridInput3.setText(inputs[2]);
        calc.offGridInput4.setText(inputs[3]);
        calc.calcButton.performClick();
        return calc;
    }

    @Test
    public void numberOfBatteriesAndLoad() {
        SimpleSPVOffGridCalc calc = calc(0, "2400", "12", "36", "5");
        // 36 / 12 = 3 batteries. 2400 / (36 × 5) ≈ 13.33, which the "##.#" pattern shows as
        // "13.3".
        assertEquals(new DecimalFormat("##").format(36f / 12f), calc.resultView.getText().toString());
        assertEquals(new DecimalFormat("##.#").format(2400f / (36f * 5f)), calc.resultView1.getText().toString());
        assertEquals(" Nos.", calc.labelView6.getText().toString());
        assertEquals(" kW", calc.labelView8.getText().toString());
    }

    @Test
    public void systemLoadAndBackupHours() {
        SimpleSPVOffGridCalc load = calc(1, "4", "6", "150", "12");
        // 4 × 150 × 12 × 0.75 = 5400, and 5400 / 6 = 900.
        assertEquals(new DecimalFormat("##.#").format(4 * 150 * 12 * 0.75 / 6), load.resultView.getText().toString());
        assertEquals(" " + load.getString(R.string.watts), load.labelView6.getText().toString());
        SimpleSPVOffGridCalc hours = calc(2, "1000", "4", "150", "12");
        // The same 5400 divided by 1000 gives 5.4 hours.
        assertEquals(new DecimalFormat("##.##").format(4 * 150 * 12 * 0.75 / 1000), hours.resultView.getText().toString());
        assertEquals(" " + hours.getString(R.string.hours), hours.labelView6.getText().toString());
    }

    @Test
    public void batteryVoltageAndAh() {
        SimpleSPVOffGridCalc volts = calc(3, "1080", "5", "4", "150");
        // 1080 × 5 = 5400, and 5400 / (4 × 150 × 0.75 = 450) = 12 volts.
        assertEquals(new DecimalFormat("##.#").format(1080 * 5 / (4 * 150 * 0.75)), volts.resultView.getText().toString());
        assertEquals(" " + volts.getString(R.string.volts), volts.labelView6.getText().toString());
        SimpleSPVOffGridCalc ah = calc(4, "1000", "5", "4", "24");
        // 5000 / 72 ≈ 69.44, shown as "69.4".
        assertEquals(new DecimalFormat("##.#").format(1000 * 5 / (4 * 24 * 0.75)), ah.resultView.getText().toString());
        assertEquals(" Ah", ah.labelView6.getText().toString());
    }

    @Test
    public void emptyInputIsRefused() {
        for (int mode = 0; mode < 5; mode++) {
            // Cleared for each mode, so the toast read below comes from that mode's click and not
            // from an earlier one.
            ShadowToast.reset();
            SimpleSPVOffGridCalc calc = calc(mode, "1", "2", "", "4");
            assertEquals(calc.getString(R.string.empty_values), ShadowToast.getTextOfLatestToast());
            assertEquals("", calc.resultView.getText().toString());
        }
    }
}
