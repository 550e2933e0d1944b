/*
 * Robolectric tests for off-grid sizing. They use the total-load path (totalLoadInput fields and
 * calculateButton) and the individual-load path (spinner1 set to 1, the load rows and
 * individualCalcButton). Expected panel and battery counts are worked out with the same factors,
 * rounded up and compared as whole numbers. The check tests reuse one screen across several
 * clicks, so fields set by an earlier step stay set for the later ones.
 */
package in.obrirex.solarcalc.Solar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Off-grid system sizing from total loads and from individual loads, and its input checks. */
@RunWith(RobolectricTestRunner.class)
public class SPVOffGridSystemSizingCalcTest {

    /**
     * Sets only capacity, sun hours and battery Ah and leaves the other fields as they were. It
     * then returns the latest toast, which belongs to this click only if the click showed one.
     */
    private static String toastAfterTotal(SPVOffGridSystemSizingCalc calc, String capacity, String sunHours, String batteryAh) {
        calc.totalLoadInput1.setText(capacity);
        calc.totalLoadInput3.setText(sunHours);
        calc.totalLoadInput8.setText(batteryAh);
        calc.calculateButton.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void totalLoads() {
        SPVOffGridSystemSizingCalc calc = Screens.open(SPVOffGridSystemSizingCalc.class);
        calc.totalLoadInput1.setText("2");
        // All other inputs keep their defaults, as listed in the comment below.
        calc.calculateButton.performClick();
        // 2 kW for 3 h a day, 5 peak sun hours, 300 Wp panels of 72 cells, 12 V batteries of 100 Ah on 240 V, 1 day backup
        double energy = 2 * 3 / (240 * 0.525 + 1) * 1000, batteryAh = 1 * energy + energy;
        // 240 × 0.525 + 1 = 127, so the energy is 6 / 127 × 1000 ≈ 47.24 and batteryAh ≈ 94.49.
        // Then 94.49 / 4.5 ≈ 21.0, divided by 300 / 37.44 ≈ 8.01, gives ≈ 2.62, which rounds up to
        // 3 strings.
        double panelVmp = 72 * 0.52, strings = Math.ceil(batteryAh / (5 * 0.9) / (300 / panelVmp));
        // 264 / 37.44 ≈ 7.05, which rounds up to 8 in series, so 3 × 8 = 24 panels.
        double series = Math.ceil(240 * 1.1 / panelVmp);
        assertEquals(String.valueOf((long) (strings * series)), calc.totalResult.getText().toString());
        // ceil(94.49 / 100) = 1 per string, times ceil(240 / 12) = 20 in series, gives 20
        // batteries.
        assertEquals(String.valueOf((long) (Math.ceil(batteryAh / 100) * Math.ceil(240 / 12.0))), calc.totalResult9.getText().toString());
        assertEquals(View.VISIBLE, calc.totalResultLayout1.getVisibility());
    }

    @Test
    public void totalLoadsChecks() {
        SPVOffGridSystemSizingCalc calc = Screens.open(SPVOffGridSystemSizingCalc.class);
        assertEquals(calc.getString(R.string.given_values_should_not_be_zero), toastAfterTotal(calc, "5", "5", "0"));
        // Over the 1 MW limit the capacity field is also cleared, as the next line checks. The
        // later calls therefore pass "5" again.
        assertEquals(calc.getString(R.string.max_offgrid_capacity_1mw_allowed), toastAfterTotal(calc, "1001", "5", "100"));
        assertEquals("", calc.totalLoadInput1.getText().toString());
        assertEquals(calc.getString(R.string.max_peak_sunshine_24hours_acceptable), toastAfterTotal(calc, "5", "25", "100"));
        // An empty field is reported as empty_values, not as zero.
        assertEquals(calc.getString(R.string.empty_values), toastAfterTotal(calc, "5", "", "100"));
    }

    @Test
    public void individualLoads() {
        SPVOffGridSystemSizingCalc calc = Screens.open(SPVOffGridSystemSizingCalc.class);
        ((Spinner) calc.findViewById(R.id.spinner1)).setSelection(1);
        // Lets the switch to individual loads take effect before the row fields are filled.
        Screens.idle(0);
        calc.loadWatts2.setText("100");
        calc.loadQty2.setText("4");
        calc.loadHours2.setText("6");
        calc.individualCalcButton.performClick();
        // 300 W x 2 for 12 h and 100 W x 4 for 6 h on a 120 V bank of 12 V 100 Ah batteries, 5 peak sun hours
        double dailyAh = (300 * 2 * 12 + 100 * 4 * 6) / (120 * 0.525 + 1), batteryAh = dailyAh * 2;
        // The daily Ah is (7200 + 2400) / 64 = 150, so 300 Ah for two days. Then 300 / 4.5 ≈ 66.7,
        // divided by ≈ 8.01, gives ≈ 8.32, which rounds up to 9 strings. With 132 / 37.44 ≈ 3.53
        // rounded up to 4 in series, that makes 36 panels.
        double panelVmp = 72 * 0.52, strings = Math.ceil(batteryAh / (5 * 0.9) / (300 / panelVmp));
        assertEquals(String.valueOf((long) (strings * Math.ceil(120 * 1.1 / panelVmp))), calc.individualResult.getText().toString());
        // On this path 13 sun hours are already refused, while the total-load test only showed 25
        // being refused.
        calc.individualInput4.setText("13");
        calc.individualCalcButton.performClick();
        assertEquals(calc.getString(R.string.once_check_peak_sunshine_hours), ShadowToast.getTextOfLatestToast());
        // Sun hours go back to 5 first, so the sun-hour check does not hide the zero check.
        calc.individualInput4.setText("5");
        calc.loadQty1.setText("0");
        calc.individualCalcButton.performClick();
        assertEquals(calc.getString(R.string.given_values_should_not_be_zero), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadRowsAndLoadNames() {
        SPVOffGridSystemSizingCalc calc = Screens.open(SPVOffGridSystemSizingCalc.class);
        ((Spinner) calc.findViewById(R.id.spinner1)).setSelection(1);
        Screens.idle(0);
        calc.addIndividualLoadButton.performClick();
        assertEquals(View.VISIBLE, calc.loadRow2.getVisibility());
        // The menu item is picked by calling the popup's listener directly. Only the chosen item's
        // label ends up on the button.
        calc.loadButton1.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.load4));
        assertEquals(calc.getString(R.string.microwave), calc.loadButton1.getText().toString());
    }
}
