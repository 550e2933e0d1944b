/*
 * Robolectric tests for solar water pumping with each of the four pump types chosen in spinner1.
 * One daily energy figure is divided by the peak sun hours and by a derating that depends on the
 * type. The result is turned into a panel count, array watts and a motor size, and compared with
 * the screen's labels.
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

/** Solar PV water pumping for the four pump types. */
@RunWith(RobolectricTestRunner.class)
public class SPVWPCalcTest {

    // 20000 litres a day lifted 30 m (plus 6 %), in watt-hours
    private static final double ENERGY = 20000 * 9.8 * (30 * 1.06) / 3600;

    /**
     * Always enters 20000 litres, 30 m of head and 250 W panels, so only the pump type and the sun
     * hours vary.
     */
    private static SPVWPCalc pump(int type, String sunHours) {
        SPVWPCalc calc = Screens.open(SPVWPCalc.class);
        ((Spinner) calc.findViewById(R.id.spinner1)).setSelection(type);
        Screens.idle(0);
        calc.inputField1.setText("20000");
        calc.inputField2.setText("30");
        calc.inputField3.setText("250");
        calc.inputField4.setText(sunHours);
        calc.calcButton.performClick();
        return calc;
    }

    private static void assertPump(SPVWPCalc calc, double derating) {
        // 20000 × 9.8 × 31.8 / 3600 ≈ 1731.33 Wh. The float cast gives float rounding before the
        // division. For type 0 the derating is 0.24, so 1731.33 / 1.2 ≈ 1442.78 Wp.
        double arrayWp = (float) ENERGY / (5 * derating);
        // The "##" pattern rounds half-even to a whole number: 1442.78 / 250 ≈ 5.77 becomes "6",
        // and 1442.78 / 746 ≈ 1.93 becomes "2".
        assertEquals(new DecimalFormat("##").format(arrayWp / 250), calc.resultLabel.getText().toString());
        assertEquals(new DecimalFormat("##.##").format(arrayWp), calc.resultLabel1.getText().toString());
        assertEquals(new DecimalFormat("##").format(arrayWp / 746), calc.resultLabel2.getText().toString());
        assertEquals(" Nos.", calc.labelView6.getText().toString());
    }

    @Test
    public void dcPumps() {
        // The four deratings are 0.24, 0.192, 0.18 and 0.144, so the needed array size grows in
        // that order.
        assertPump(pump(0, "5"), 0.30 * 1.00 * 0.80);
        assertPump(pump(1, "5"), 0.30 * 0.8 * 0.80);
    }

    @Test
    public void acPumps() {
        assertPump(pump(2, "5"), 0.30 * 1.00 * 0.80 * 0.75);
        assertPump(pump(3, "5"), 0.3 * 0.8 * 0.8 * 0.75);
    }

    @Test
    public void emptyInputIsRefused() {
        // The refusal leaves the result label empty, not showing an earlier value.
        SPVWPCalc calc = pump(3, "");
        assertEquals(calc.getString(R.string.empty_values), ShadowToast.getTextOfLatestToast());
        assertEquals("", calc.resultLabel.getText().toString());
    }
}
