/*
 * Robolectric tests for rooftop sizing. Calculation mode 0 works from the capacity to install and
 * mode 1 from the roof area; roof type 0 is flat and roof type 1 is slant. A helper grants
 * location permission, picks both spinners and fills latitude and longitude. Each test then fills
 * fields, clicks btnCalc and compares counts or toasts. The expected panel counts in the area
 * tests are worked out again with the same constants, including the current year's calendar.
 */
package in.obrirex.solarcalc.Solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.Html;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Rooftop sizing from the capacity to install and from the roof area (flat and slant roofs). */
@RunWith(RobolectricTestRunner.class)
public class SolarRooftopCalcTest {

    /**
     * The permissions are granted before the screen opens, because the screen may ask for location
     * as it starts. Latitude and longitude are set after the spinners.
     */
    private static SolarRooftopCalc open(int mode, int roof) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SolarRooftopCalc calc = Screens.open(SolarRooftopCalc.class);
        calc.calcTypeSpinner.setSelection(mode);
        calc.roofTypeSpinner.setSelection(roof);
        Screens.idle(0);
        calc.etLati.setText("28.6");
        calc.etLongi.setText("77.2");
        return calc;
    }

    @Test
    public void capacityToInstall() {
        SolarRooftopCalc calc = open(0, 0);
        calc.txtNumber1.setText("4");
        calc.btnCalc.performClick();
        // 4 kW of 300 W panels (37.44 V) on a 120 V system
        double panels = Math.ceil(4000 / 300.0), series = Math.ceil(120 * 1.1 / 37.44);
        // ceil(4000 / 300) = 14 panels and ceil(132 / 37.44) = 4 in series. That gives ceil(14 /
        // 4) = 4 strings, so 16 panels.
        assertEquals(String.valueOf((long) (series * Math.ceil(panels / series))), calc.panelCountValue.getText().toString());
    }

    @Test
    public void capacityChecks() {
        SolarRooftopCalc calc = open(0, 0);
        calc.txtNumber1.setText("1001");
        calc.btnCalc.performClick();
        // Each check is reported with its own toast, in the order the fields are set here. Values
        // fixed by an earlier step stay in place for the later ones.
        assertEquals(calc.getString(R.string.max_capacity_upto_1000kw), ShadowToast.getTextOfLatestToast());
        calc.txtNumber1.setText("0");
        calc.btnCalc.performClick();
        assertEquals(calc.getString(R.string.given_values_should_not_be_zero), ShadowToast.getTextOfLatestToast());
        calc.txtNumber1.setText("5");
        calc.txtNumber4.setText("25");
        calc.btnCalc.performClick();
        assertEquals(calc.getString(R.string.once_check_peak_sunshine_hours), ShadowToast.getTextOfLatestToast());
        calc.txtNumber02.setText("101");
        calc.txtNumber4.setText("5");
        calc.btnCalc.performClick();
        assertEquals(calc.getString(R.string.max_100subsidy_allowable), ShadowToast.getTextOfLatestToast());
        // Without subsidy, a plain payback of 30 years is not shown as a figure, whatever
        // the hidden subsidy field still holds
        calc.txtNumber02.setText("30");
        // The expected text is the HTML resource turned into plain text, so any markup is stripped
        // before the two are compared.
        calc.monthlyUnitsInput.setText("100");
        calc.unitRateInput.setText("1");
        calc.costPerWattInput.setText("6");
        calc.withoutSubsidyOption.setChecked(true);
        calc.btnCalc.performClick();
        assertEquals(Html.fromHtml(calc.getString(R.string.payback_period_is_more_than_25years)).toString(),
                calc.paybackValue.getText().toString());
    }

    @Test
    public void flatRoofArea() {
        SolarRooftopCalc calc = open(1, 0);
        calc.btnCalc.performClick();
        // A 10 m x 10 m roof, all shadow free, at 28.6 degrees north: rows spaced for the winter solstice sun
        int year = Calendar.getInstance().get(Calendar.YEAR), days = 21 - 81;
        // Starts from 21 - 81 = -60 and adds the lengths of January to November of the current
        // year. That gives 274, or 275 in a leap year, so the expected value follows the calendar
        // the test runs in.
        for (int month = 0; month < 11; month++) {
            days += new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // The factor is 360 / 365 per day. About 270° gives a sine near -1, so the declination is
        // ≈ -23.45°.
        double dec = Math.toRadians(23.45 * Math.sin(Math.toRadians(0.9863013698630136 * days))), lat = Math.toRadians(28.6);
        // With an hour angle of -37.5° this gives ≈ asin(-0.19 + 0.64) ≈ 26.6° of altitude.
        double altitude = Math.asin(Math.sin(dec) * Math.sin(lat) + Math.cos(dec) * Math.cos(lat) * Math.cos(Math.toRadians(-37.5)));
        // sin 28.6° / tan 26.6° ≈ 0.95, so (0.95 × 3.32 + 6.64) × 1.25 ≈ 12.3 m² per panel.
        double areaPerPanel = (Math.sin(lat) / Math.tan(altitude) * 1.66 * 2 + 1.66 * 4) * 1.25;
        // 100 m² / 12.3 = 8 after truncation, and 8 / 0.3 ≈ 26.67 truncates to 26.
        int required = (int) ((int) (100 * 100 / 100.0 / areaPerPanel) / 0.3);
        // 132 / 37.44 ≈ 3.53, which rounds to 4. The capacity path rounds this up, but both give
        // 4. Math.round(26 / 4.0 = 6.5) = 7, so 28 panels.
        double series = Math.round(1.1 * 120 / 37.44);
        assertEquals(String.valueOf((long) (Math.round(required / series) * series)), calc.panelCountValue.getText().toString());
    }

    @Test
    public void slantRoofArea() {
        SolarRooftopCalc calc = open(1, 1);
        calc.btnCalc.performClick();
        // 100 / 6.64 ≈ 15.06 truncates to 15, and 15 / 0.3 = 50.
        int maxPanels = (int) ((int) (10 * 10 * 100 / 100.0 / 6.64) / 0.3);
        double series = Math.round(1.1 * 120 / 37.44);
        // Math.round(50 / 4.0 = 12.5) = 13, so 52 panels.
        assertEquals(String.valueOf((long) (Math.round(maxPanels / series) * series)), calc.totalPanelsText.getText().toString());
    }

    @Test
    public void roofAreaChecks() {
        SolarRooftopCalc calc = open(1, 1);
        calc.etLati.setText("95");
        calc.btnCalc.performClick();
        // Checks that the toast was shown at any point, since another toast may have followed it.
        assertTrue(ShadowToast.showedToast(calc.getString(R.string.wrong_lat)));
        calc.etLati.setText("28.6");
        calc.txtNumber2.setText("120");
        // 120 in this field is refused with max_shadow_free_area.
        calc.btnCalc.performClick();
        assertEquals(calc.getString(R.string.max_shadow_free_area), ShadowToast.getTextOfLatestToast());

    }

    @Test
    public void flatRoofStopsAtAnUnreadableOrOutOfRangeLatitude() {
        SolarRooftopCalc calc = open(1, 0);
        // A lone minus sign cannot be read as a number and is reported like a latitude out of
        // range.
        calc.etLati.setText("-");
        calc.btnCalc.performClick();
        assertEquals(calc.getString(R.string.wrong_lat), ShadowToast.getTextOfLatestToast());
        calc.etLati.setText("95");
        calc.btnCalc.performClick();
        // An out-of-range latitude leaves the panel count unwritten.
        assertEquals("", calc.panelCountValue.getText().toString());
    }

    @Test
    public void batteryInputsAreKeptOnBack() {
        SolarRooftopCalc calc = open(0, 0);
        calc.txtNumber7.setText("48");
        calc.txtNumber9.setText("200");
        calc.txtNumber10.setText("2");
        // Leaving with back keeps the battery fields, and a new screen reads them back.
        calc.onBackPressed();
        SolarRooftopCalc again = Screens.open(SolarRooftopCalc.class);
        assertEquals("48", again.txtNumber7.getText().toString());
        assertEquals("200", again.txtNumber9.getText().toString());
        assertEquals("2", again.txtNumber10.getText().toString());
    }

    @Test
    public void locationFromLastKnownFixAndCleared() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        // 12.5 and 77.625 are exact in binary, so the fields show them without extra digits.
        fix.setLatitude(12.5);
        fix.setLongitude(77.625);
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix);
        SolarRooftopCalc calc = open(1, 0);
        calc.loc_auto.performClick();
        assertEquals("12.5", calc.etLati.getText().toString());
        assertEquals("77.625", calc.etLongi.getText().toString());
        // Manual entry clears the fields and asks for coordinates with a toast.
        calc.surveybg_loc_manual.performClick();
        assertEquals("", calc.etLati.getText().toString());
        assertEquals(calc.getString(R.string.enter_lat_long), ShadowToast.getTextOfLatestToast());
    }
}
