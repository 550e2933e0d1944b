/*
 * Robolectric tests for the shadow-length and row-spacing screen. Each test opens the screen with
 * Screens.open, fills its EditText fields, clicks a button and compares the shown text with a
 * value worked out again in the test and formatted the same way. The angle path uses valueInput1-3
 * with calcButton. The place-and-time path first clicks gpsCalcButton, then fills the date, time
 * and location fields and clicks calcButtonSecond. The location test sets up permissions, the GPS
 * provider state and SavedLocation before opening the screen, because the screen reads them when
 * it opens.
 */
package in.obrirex.solarcalc.Solar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import prefs.SavedLocation;
import org.robolectric.RuntimeEnvironment;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;

/** Shadow length and row spacing, from a sun elevation angle and from place, date and time. */
@RunWith(RobolectricTestRunner.class)
public class PVArrayShadowCalcTest {

    /**
     * At most two fraction digits, with trailing zeros dropped and no limit on the integer part,
     * so 1787.64 stays "1787.64". It uses the JVM default locale's symbols.
     */
    private static final DecimalFormat TWO = new DecimalFormat("##.##");

    /**
     * Only calls setText and sends no key events, so text listeners fire the way setText makes
     * them fire.
     */
    private static void type(EditText input, String text) {
        input.setText(text);
    }

    @Test
    public void obstructionShadowFromElevationAngle() {
        PVArrayShadowCalc calc = Screens.open(PVArrayShadowCalc.class);
        type(calc.valueInput1, "1500");
        type(calc.valueInput2, "40");
        calc.calcButton.performClick();
        // 1500 / tan 40° = 1500 / 0.8391 ≈ 1787.64. With no unit chosen, the unit label shows mm.
        assertEquals(TWO.format(1500 / Math.tan(Math.toRadians(40))), calc.primaryResult1.getText().toString());
        assertEquals("mm", calc.primaryResult5.getText().toString());
    }

    @Test
    public void rowSpacingFromElevationAngleInMetres() {
        PVArrayShadowCalc calc = Screens.open(PVArrayShadowCalc.class);
        calc.objectTypeSpinner.setSelection(1);
        calc.unitSpinner.setSelection(3);
        // Runs between the spinner selections and the typing, so whatever it runs happens before
        // the inputs are filled.
        Screens.idle(0);
        type(calc.valueInput1, "25");
        type(calc.valueInput2, "35");
        type(calc.valueInput3, "2");
        calc.calcButton.performClick();
        // sin 25° ≈ 0.4226 and tan 35° ≈ 0.7002, so d ≈ 0.6035 × 2 ≈ 1.21 and h ≈ 0.85.
        double d = Math.sin(Math.toRadians(25)) / Math.tan(Math.toRadians(35)) * 2, h = Math.sin(Math.toRadians(25)) * 2;
        assertEquals(TWO.format(d), calc.primaryResult1.getText().toString());
        assertEquals(TWO.format(h), calc.primaryResult2.getText().toString());
        // h / d reduces to tan 35°, so this value is sqrt(tan²35° + 1) = 1 / cos 35° ≈ 1.22.
        assertEquals(TWO.format(Math.sqrt(Math.pow(h / d, 2) + 1)), calc.primaryResult4.getText().toString());
        // One empty input is enough to refuse the whole calculation.
        type(calc.valueInput3, "");
        calc.calcButton.performClick();
        assertEquals(calc.getString(R.string.empty_values), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fixes longitude 77.2, zone "IST" and 10 Feb 2024 at 10:30:00, and lets only latitude and
     * object height vary. It returns the screen without asserting anything, so callers check
     * either the result or the latest toast.
     */
    private static PVArrayShadowCalc fromPlaceAndTime(String latitude, String height) {
        PVArrayShadowCalc calc = Screens.open(PVArrayShadowCalc.class);
        calc.gpsCalcButton.performClick();
        type(calc.latitudeInput, latitude);
        type(calc.longitudeInput, "77.2");
        type(calc.timeZoneInput, "IST");
        type(calc.dayInput, "10");
        type(calc.monthInput, "2");
        type(calc.yearInput, "2024");
        type(calc.hourInput, "10");
        type(calc.minuteInput, "30");
        type(calc.secondInput, "0");
        type(calc.value2Input1, height);
        calc.calcButtonSecond.performClick();
        return calc;
    }

    @Test
    public void obstructionShadowFromPlaceDateAndTime() {
        PVArrayShadowCalc calc = fromPlaceAndTime("28.6", "2");
        // gpsCalcButton shows the place-and-time panel.
        assertEquals(View.VISIBLE, calc.altCalcPanel.getVisibility());
        // The day of the year is 10 + 31 = 41, and (41 + 284) / 365 ≈ 0.8904. Multiplying the
        // radian value by 360 is the same as toRadians(320.55°), whose sine is ≈ -0.635, so the
        // declination is ≈ -14.9°.
        double declination = 23.45 * Math.sin(Math.toRadians((10 + 31 + 284) / 365.0) * 360);
        // 10:30 is 630 minutes, and (630 - 720) / 4 = -22.5°. Only the clock time enters the
        // expected value; longitude and zone do not.
        double hourAngle = (10 * 60 + 30 - 720) / 4.0, lat = Math.toRadians(28.6), dec = Math.toRadians(declination);
        // ≈ asin(-0.123 + 0.784) ≈ 41.4°. The shadow of a 2-unit object is then 2 / tan 41.4° ≈
        // 2.27.
        double elevation = Math.toDegrees(Math.asin(Math.sin(dec) * Math.sin(lat) + Math.cos(dec) * Math.cos(lat) * Math.cos(Math.toRadians(hourAngle))));
        assertEquals(TWO.format(elevation), calc.secondaryResult11.getText().toString());
        assertEquals(TWO.format(2 / Math.tan(Math.toRadians(elevation))), calc.secondaryResult1.getText().toString());
    }

    @Test
    public void latitudeOutOfRangeIsMarked() {
        // 95 lies outside ±90. The refusal shows this literal toast text and turns the latitude
        // text red.
        PVArrayShadowCalc calc = fromPlaceAndTime("95", "2");
        assertEquals("Incorrect value(s) entered! please check once", ShadowToast.getTextOfLatestToast());
        assertEquals(calc.getResources().getColor(R.color.red), calc.latitudeInput.getCurrentTextColor());
        // Opens a new screen. Its return value is not needed, because the toast is read from the
        // shared ShadowToast record.
        fromPlaceAndTime("28.6", "");
        assertEquals(calc.getString(R.string.empty_values), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationFromSavedStoreOrLastKnownFix() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted and GPS is turned off. The screen should then fall back to the
        // stored coordinates and ask for GPS with a toast.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        new SavedLocation(app).setLatitude("12.97");
        new SavedLocation(app).setLongitude("77.59");
        PVArrayShadowCalc saved = Screens.open(PVArrayShadowCalc.class);
        assertEquals("12.97", saved.latitudeInput.getText().toString());
        assertEquals(app.getString(R.string.enable_gps_for_precise_location_service), ShadowToast.getTextOfLatestToast());

        // Once GPS is on, the screen takes its latitude from the last known passive fix instead of
        // the store.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(28.61);
        fix.setLongitude(77.21);
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix);
        PVArrayShadowCalc located = Screens.open(PVArrayShadowCalc.class);
        assertEquals("28.61", located.latitudeInput.getText().toString());
        // The new fix was written back to SavedLocation and replaced 12.97.
        assertEquals("28.61", new SavedLocation(app).getLatitude());
    }
}
