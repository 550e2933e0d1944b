/*
 * Opens each reference screen and checks its toolbar title and a sample of its content, matched
 * against the visible text that Screens.texts gathers. World Wide Electricity and the ANSI device
 * numbers are filled in code, one blank-line-separated entry per row in parallel TextViews, so
 * their tests check that the columns line up. The pinch test sends synthetic two-finger gestures
 * and checks that the scale factor is applied to the table and capped at 3x.
 */
package in.obrirex.solarcalc.Resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import in.obrirex.solarcalc.Electrical.SafetyGuidelines;
import in.obrirex.solarcalc.Electrical.SolarElectricalSymbols;
import in.obrirex.solarcalc.Electrical.SolarElectroInfo;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Each reference screen opens with its title and its content. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceScreensTest {

    /**
     * Screens.texts joins texts with newlines, so a match such as "Copper | 1.68 × 10⁻⁸" must lie
     * within one TextView's text.
     */
    private static String shows(Class<? extends Activity> screen, int title) {
        Activity activity = Screens.open(screen);
        Toolbar toolbar = activity.findViewById(R.id.toolbar_calc);
        assertEquals(activity.getString(title), toolbar.getTitle().toString());
        return Screens.texts(activity);
    }

    @Test
    public void pvCellTable() {
        assertTrue(shows(SolarPVCellTechTable.class, R.string.solar_pv_cells_tech_data).contains("Monocrystalline silicon | 20 – 24"));
    }

    @Test
    public void pvModuleTable() {
        assertTrue(shows(SolarPVModuleTechTable.class, R.string.solar_pv_modules_tech_data).contains("Polycrystalline | 15 – 18"));
    }

    @Test
    public void awgSwgTable() {
        assertTrue(shows(AWGSWGTable.class, R.string.awg_swg_table).contains("10 | 2.59 | 5.26"));
    }

    @Test
    public void resistivityTable() {
        assertTrue(shows(ResistivityTable.class, R.string.resistivity_and_conductivity_table).contains("Copper | 1.68 × 10⁻⁸"));
    }

    @Test
    public void worldWideElectricityColumnsFilledInCode() {
        WorldWideElectricity screen = Screens.open(WorldWideElectricity.class);
        assertEquals("World Wide Electricity", ((Toolbar) screen.findViewById(R.id.toolbar_calc)).getTitle().toString());
        // Each column is a single TextView whose entries are separated by blank lines, so
        // splitting on "\n\n" yields one value per row.
        assertTrue(screen.country.getText().toString().startsWith("Afghanistan\n\n"));
        assertTrue(screen.singlePhaseVoltage.getText().toString().startsWith("220V\n\n"));
        assertTrue(screen.plugType.getText().toString().startsWith("C, F\n\n"));
        assertTrue(screen.frequency.getText().toString().startsWith("50Hz\n\n"));
        // Every column has a row for each country, level with its name
        List<String> countries = Arrays.asList(screen.country.getText().toString().split("\n\n"));
        // Equal entry counts keep the i-th value of each column level with the i-th country, which
        // is what lets the country's index pick its values below.
        for (TextView column : new TextView[]{screen.singlePhaseVoltage, screen.threePhaseVoltage, screen.frequency, screen.plugType}) {
            assertEquals(countries.size(), column.getText().toString().split("\n\n").length);
        }
        assertEquals("60Hz", screen.frequency.getText().toString().split("\n\n")[countries.indexOf("United States")]);
        assertEquals("100V, 200V", screen.singlePhaseVoltage.getText().toString().split("\n\n")[countries.indexOf("Japan")]);
    }

    @Test
    public void cableShortCircuitTable() {
        assertTrue(shows(CableShortCircuitRating.class, R.string.cable_short_circuit_rating).contains("Copper | XLPE / EPR (90 °C → 250 °C) | 143"));
    }

    @Test
    public void powerCableColourTable() {
        assertTrue(shows(PowerCableCoding.class, R.string.power_cable_coding).contains("Protective earth | Green-yellow"));
    }

    @Test
    public void voltageRatingTable() {
        assertTrue(shows(VoltageRating.class, R.string.voltage_rating_classification).contains("Low voltage (LV) | 50 V – 1 kV"));
    }

    @Test
    public void circuitBreakerTable() {
        assertTrue(shows(CircuitBreakers.class, R.string.circuit_breakers).contains("VCB (vacuum)"));
    }

    @Test
    public void transmissionConductorTable() {
        assertTrue(shows(TransmissionConductors.class, R.string.transmission_conductors).contains("Dog | 100"));
    }

    @Test
    public void transformerImpedanceTable() {
        assertTrue(shows(TransformerImpedance.class, R.string.transformer_impedance).contains("1251 – 2500 | 6.25"));
    }

    @Test
    public void ipRatingTable() {
        assertTrue(shows(IPRating.class, R.string.ip_rating_guide).contains("6 Dust tight"));
    }

    @Test
    public void ansiNumbersPairWithTheirNames() {
        ANSI_DeviceNumbers screen = Screens.open(ANSI_DeviceNumbers.class);
        String[] numbers = screen.deviceNumbers.getText().toString().split("\n\n");
        String[] names = screen.deviceAcronyms.getText().toString().split("\n\n");
        // There are 95 entries; the last is number 96, paired with the name at the same index.
        assertEquals(95, numbers.length);
        assertEquals(numbers.length, names.length);
        assertEquals("96", numbers[94]);
        assertEquals("Transmitter", names[94]);
    }

    @Test
    public void safetyGuidelinesPage() {
        assertTrue(shows(SafetyGuidelines.class, R.string.safety_guidelines).contains("lock-out, tag-out"));
    }

    @Test
    public void solarElectricalSymbolsPage() {
        assertTrue(shows(SolarElectricalSymbols.class, R.string.solar_electrical_symbols).contains("Earth — vertical line"));
    }

    @Test
    public void solarElectroInfoPage() {
        assertTrue(shows(SolarElectroInfo.class, R.string.solar_electro_info).contains("Standard test conditions (STC)"));
    }

    /** Spreading two fingers zooms the table, never past 3x. */
    @Test
    public void pinchZoomsTheTables() {
        // The fingers spread from 100 to 400 px apart, a 4x spread, yet the scale must stay within
        // (1, 3].
        AWGSWGTable awg = Screens.open(AWGSWGTable.class);
        pinch(awg, 100, 400);
        View table = awg.findViewById(R.id.ll_main);
        assertTrue(awg.scaleFactor > 1f && awg.scaleFactor <= 3f);
        // The table view's scaleX equals the activity's scaleFactor, so the factor really reaches
        // ll_main.
        assertEquals(awg.scaleFactor, table.getScaleX(), 0.0001f);

        CableShortCircuitRating cable = Screens.open(CableShortCircuitRating.class);
        // Each gesture spreads 12x (50 to 600 px), so four of them reach the cap of exactly 3; the
        // closing pinch then brings the factor below the cap.
        for (int i = 0; i < 4; i++) {
            pinch(cable, 50, 600);
        }
        assertEquals(3f, cable.scaleFactor, 0.0001f);
        pinch(cable, 600, 50);
        assertTrue(cable.scaleFactor < 3f);
    }

    /**
     * Synthesizes a horizontal two-finger gesture centred on (300, 300): first finger down, second
     * finger down at "from" px apart, ten moves at 20 ms steps, then both fingers up. For example,
     * from 100 to 400 at step 5 gives d = 100 + 300 × 5 / 10 = 250, placing the fingers at x 175
     * and 425.
     */
    private static void pinch(Activity activity, float from, float to) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, coords(300, 300), 0, 0, 1, 1, 0, 0, 0, 0));
        // Shifting pointer index 1 into the action marks this as the second finger going down.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, coords(300 - from / 2, 300 + from / 2), 0, 0, 1, 1, 0, 0, 0, 0));
        for (int step = 1; step <= 10; step++) {
            float d = from + (to - from) * step / 10f;
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, 2, props,
                    coords(300 - d / 2, 300 + d / 2), 0, 0, 1, 1, 0, 0, 0, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, coords(300 - to / 2, 300 + to / 2), 0, 0, 1, 1, 0, 0, 0, 0));
        // The final up carries only the remaining first finger.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 260, MotionEvent.ACTION_UP, 1, props, coords(300 - to / 2, 300), 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Two pointer positions on the line y = 300 at the given x values.
     */
    private static MotionEvent.PointerCoords[] coords(float x0, float x1) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
        a.x = x0;
        a.y = 300;
        b.x = x1;
        b.y = 300;
        return new MotionEvent.PointerCoords[]{a, b};
    }
}
