/*
 * Checks the irradiance, tilt-angle and location screens of the solar calculator against numbers
 * recomputed here from one fixed place. The @Before method grants location permission, registers
 * an orientation sensor and plants a passive last-known fix at LAT/LON, and some tests also write
 * the same coordinates as the saved place. insolation re-derives the app's daily clear-sky sum so
 * that table and chart cells can be compared with it, and turn drives the orientation sensor that
 * the tilt card listens to. Screens are reached either by clicking through MainActivity or by
 * opening them directly.
 */
package in.obrirex.solarcalc.Solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import prefs.SavedLocation;

import solar.SunTimesClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import in.obrirex.solarcalc.Initialize.MainActivity;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;
import servers.WeatherServers;

/** The sun screens, opened as the app opens them, compute from a location the test sets. */
@RunWith(RobolectricTestRunner.class)
public class SunScreensTest {
    /**
     * One place feeds the saved location, the planted fix and every expected value, so all of them
     * have to change together.
     */
    static final double LAT = 28.6139, LON = 77.209;
    Application app;
    LocationManager locations;
    /**
     * The only orientation sensor registered, so events sent with it reach every listener the
     * screens attach to that type.
     */
    Sensor orientation;

    /**
     * Each test starts with location permission granted, GPS reported as present and enabled, and
     * a cached passive fix that tests may clear or overrule.
     */
    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(orientation);
        locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        shadowOf(locations).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix);
    }

    static String text(Activity screen, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    void turn(float azimuth, float pitch) {
        // The value array follows the orientation layout of azimuth, pitch, roll, with roll held
        // at zero.
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{azimuth, pitch, 0}).build());
    }

    static double rad(double degrees) {
        return Math.toRadians(degrees);
    }

    /** The app's clear-sky day sum: hourly 1.353 * 0.7^(AM^0.678) from sunrise on, halved. */
    static double insolation(double lat, double lon, int day, int today) {
        // Declination swings ±23.45° over the year; for day 1, (1 − 81)·360/365 ≈ −78.9°, so decl
        // ≈ −23.0°.
        double decl = Math.sin(rad(day - 81) * 360 / 365.0) * 23.45;
        // Sunset hour angle from cos ω = −tan φ·tan δ; at 28.6139° with δ ≈ −23.0° that is
        // acos(0.2315) ≈ 76.6°.
        double sunset = Math.toDegrees(Math.acos(-Math.tan(rad(lat)) * Math.tan(rad(decl))));
        // The equation of time uses the run date, not the tabulated day, so expected cells shift
        // with the day the test runs.
        double dayAngle = (today - 81) * 360 / 365.0;
        double eot = Math.sin(rad(2 * dayAngle)) * 9.87 - Math.cos(rad(dayAngle)) * 7.53 - Math.sin(rad(dayAngle)) * 1.5;
        // Longitude is truncated to a whole-hour meridian; 77.209 gives 77/15·15 = 75, so the
        // shift is (75 − 77.209)·4 ≈ −8.84 minutes plus eot.
        double shift = ((int) lon / 15 * 15 - lon) * 4.0 + eot;
        double rise = (-sunset * 4.0 + 718.03 - shift) / 60.0, set = (sunset * 4.09 + 718.03 - shift) / 60.0;
        int riseHour = (int) rise, riseMinute = (int) ((rise - riseHour) * 60.0), setHour = (int) set;
        // Whole hours from sunrise to sunset, truncated; the loop below runs hours + 1 times,
        // starting at the sunrise minute.
        int hours = (int) (((int) ((set - setHour) * 60.0) - riseMinute) / 60.0 + (setHour - riseHour));
        double sum = 0;
        for (int h = 0; h <= hours; h++) {
            // Fifteen degrees per hour away from noon, so the first sample sits at the sunrise
            // time itself.
            double hourAngle = (riseHour + h + riseMinute / 60.0 - 12.0) * 15.0;
            double sinElevation = Math.cos(rad(decl)) * Math.cos(rad(lat)) * Math.cos(rad(hourAngle)) + Math.sin(rad(decl)) * Math.sin(rad(lat));
            // The air-mass exponent is clamped at zero when the elevation is not positive.
            sum += Math.pow(0.7, Math.pow(Math.max(0.0, 1.0 / sinElevation), 0.678)) * 1.353;
        }
        return sum / 2.0;
    }

    @Test
    public void irradianceTableChartAndTiltCardFromTheSavedLocation() {
        // The saved place and the planted fix hold the same coordinates, so either source yields
        // the expected figures.
        new SavedLocation(app).setLatitude(String.valueOf(LAT));
        new SavedLocation(app).setLongitude(String.valueOf(LON));
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = Screens.open(MainActivity.class);
        main.miniFab1.performClick();
        // The cast fails unless the first mini button starts the irradiance screen.
        SolarIrradianceCalc calc = (SolarIrradianceCalc) Screens.next(main);
        Screens.idle(400);
        ((Spinner) calc.findViewById(R.id.inso_month_spinner)).setSelection(0);
        Screens.idle(100);

        // The irradiance screen keeps four decimals and a leading space, while the tilt screen
        // rounds to three.
        assertEquals(" 28.6139°N", text(calc, R.id.lati_value));
        NumberFormat threeDigits = NumberFormat.getNumberInstance();
        threeDigits.setMaximumFractionDigits(3);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(threeDigits.format(insolation(LAT, LON, 1, today)), text(calc, R.id.day1_inso));
        assertEquals(threeDigits.format(insolation(LAT, LON, 31, today)), text(calc, R.id.day31_inso));
        int[] cells = {R.id.jan_inso, R.id.feb_inso, R.id.mar_inso, R.id.apr_inso, R.id.may_inso, R.id.jun_inso,
                R.id.jul_inso, R.id.aug_inso, R.id.sep_inso, R.id.oct_inso, R.id.nov_inso, R.id.dec_inso};
        float sum = 0;
        for (int i = 0; i < 12; i++) {
            float month = Float.parseFloat(text(calc, cells[i]));
            // Each month cell, parsed as a float, must equal the chart value at the same index
            // exactly, so table and chart are fed the same floats.
            assertEquals(month, calc.lineChart.getData().b(0).p.get(i).y, 0f);
            sum += month;
        }
        // The average is formed in float and printed with at most three fraction digits, as the
        // app's headline value.
        assertEquals(new DecimalFormat("##.###").format(sum / 12.0F), text(calc, R.id.irradiance_value));

        // The tilt card: facing north, tilted by the latitude is best; 4.4° more is too steep.
        turn(5, (float) -LAT);
        assertEquals(app.getString(R.string.high_optimization), text(calc, R.id.tilt_orientaion));
        // 355° mirrors the 5° above on the west side of north, so the second message reflects the
        // extra 4.4° of tilt.
        turn(355, (float) -(LAT + 4.4));
        assertEquals(app.getString(R.string.low_optimize_tilt_device_down), text(calc, R.id.tilt_orientaion));
        calc.findViewById(R.id.inclino_card_view).performClick();
        // A click on the tilt card has to start the tilt-angle screen.
        assertEquals(SolarTiltAngle.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void monthChartInACommaLocaleAndSensorsReleasedAtDestroy() throws Exception {
        new SavedLocation(app).setLatitude(String.valueOf(LAT));
        new SavedLocation(app).setLongitude(String.valueOf(LON));
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Locale before = Locale.getDefault();
        // German formatting uses a decimal comma, so the month cells can only be read back with a
        // locale-aware parser.
        Locale.setDefault(Locale.GERMANY);
        try {
            ActivityController<SolarIrradianceCalc> controller = Robolectric.buildActivity(SolarIrradianceCalc.class).setup();
            Screens.idle(400);
            SolarIrradianceCalc calc = controller.get();
            ((Spinner) calc.findViewById(R.id.inso_month_spinner)).setSelection(0);
            Screens.idle(100);
            NumberFormat german = NumberFormat.getNumberInstance();
            // Float.parseFloat would reject a comma decimal, so the cell is parsed with the German
            // NumberFormat before being compared with December's chart value.
            assertEquals(german.parse(text(calc, R.id.dec_inso)).floatValue(), calc.lineChart.getData().b(0).p.get(11).y, 0f);
            // After destroy, no sensor listener may remain registered.
            controller.pause().stop().destroy();
            assertTrue(shadowOf(app.getSystemService(SensorManager.class)).getListeners().isEmpty());
        } finally {
            // The default locale is process-wide, and restoring it keeps later tests in their
            // usual formatting.
            Locale.setDefault(before);
        }
    }

    @Test
    public void withNoCachedFixTheTiltScreenTakesTheSavedPlaceOrSaysItIsFetching() {
        // Without a cached fix and with no saved place yet, the tilt screen can only announce that
        // it is fetching.
        shadowOf(locations).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, null);
        Screens.open(SolarTiltAngle.class);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.fetching_current_location)));

        new SavedLocation(app).setLatitude(String.valueOf(LAT));
        new SavedLocation(app).setLongitude(String.valueOf(LON));
        // A second, freshly opened screen falls back to the saved place, rounded to three
        // decimals.
        assertEquals("28.614°N", text(Screens.open(SolarTiltAngle.class), R.id.lati_ta_value));
    }

    @Test
    public void tiltAnglesTodayAndLiveGaugeFromTheLastKnownFix() {
        MainActivity main = Screens.open(MainActivity.class);
        main.miniFab2.performClick();
        SolarTiltAngle tilt = (SolarTiltAngle) Screens.next(main);
        Screens.idle(100);

        assertEquals("28.614°N", text(tilt, R.id.lati_ta_value));
        double sum = 0;
        for (int day = 1; day <= 31; day++) {
            // Daily optimal tilt is the latitude minus that day's declination; January's cell is
            // the mean of days 1 to 31.
            sum += LAT - 23.45 * Math.sin(rad((day - 81) * 0.9856262833675564));
        }
        assertEquals(new DecimalFormat("##.##°").format(sum / 31), text(tilt, R.id.jan_ta));
        Calendar now = Calendar.getInstance();
        // Today's row is looked up by the name day<day-of-month>_ta_ll, so it must exist for every
        // date from 1 to 31.
        View todayRow = tilt.findViewById(tilt.getResources().getIdentifier(
                "day" + now.get(Calendar.DAY_OF_MONTH) + "_ta_ll", "id", app.getPackageName()));
        assertEquals(app.getColor(R.color.ta_current_day_bg), ((ColorDrawable) todayRow.getBackground()).getColor());
        // Reading the fix also stores its latitude as the saved place, in String.valueOf form
        // ("28.6139").
        assertEquals(String.valueOf(LAT), new SavedLocation(app).getLatitude());

        // Holding the device at the screen's own selected tilt and 2° of azimuth has to read as
        // north and optimal.
        turn(2, (float) -tilt.selectedTilt);
        assertEquals("N", text(tilt, R.id.direction_text));
        assertEquals(app.getString(R.string.high_optimization), text(tilt, R.id.tilt_orientaion));
    }

    @Test
    public void sunTimesFetchedAndShownInLocalTimeWithTheSunPathSwitch() throws Exception {
        WeatherServers.start();
        SolarTiltAngle tilt = Screens.open(SolarTiltAngle.class);
        // Waits up to 150 × 100 ms, about 15 s, for the sunrise text to arrive from the network.
        for (int i = 0; i < 150 && text(tilt, R.id.sunrise_time).isEmpty(); i++) {
            Thread.sleep(100);
            Screens.idle(10);
        }
        String date = new SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().getTime());
        // The same date and coordinates the screen sends, so both receive the same answer.
        JSONObject times = SunTimesClient.fetch(String.valueOf(LAT), String.valueOf(LON), date).getJSONObject("results");
        SimpleDateFormat utc = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat local = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // The service reports 12-hour UTC times; the screen shows them in the default time zone
        // without seconds.
        assertEquals(local.format(utc.parse(times.getString("sunrise"))), text(tilt, R.id.sunrise_time));
        assertEquals(local.format(utc.parse(times.getString("sunset"))), text(tilt, R.id.sunset_time));
        assertEquals(local.format(utc.parse(times.getString("solar_noon"))), text(tilt, R.id.solar_meridian));
        assertEquals(times.getString("day_length"), text(tilt, R.id.daylength_time));
        // A string comparison is enough because day_length is zero-padded HH:MM:SS.
        assertTrue(times.getString("day_length").compareTo("10:00:00") > 0);

        // Unticking the box shows the sun path and remembers it.
        assertEquals(View.GONE, tilt.findViewById(R.id.sunpath_ll).getVisibility());
        // The click toggles the sun path on, hides the sun data block and records the choice in
        // the default preferences.
        tilt.findViewById(R.id.show_sunpath).performClick();
        assertEquals(View.VISIBLE, tilt.findViewById(R.id.sunpath_ll).getVisibility());
        assertEquals(View.GONE, tilt.findViewById(R.id.sun_data_ll).getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sunpath_checked", false));
    }

    @Test
    public void withoutPermissionTheIrradianceScreenAsksAgainFromItsSnackbar() {
        // Denying both permissions makes the screen request them as soon as it opens.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SolarIrradianceCalc calc = Screens.open(SolarIrradianceCalc.class);
        // The first request object is kept so that the request after the snackbar click can be
        // told apart.
        Object asked = shadowOf(calc).getLastRequestedPermission();
        assertEquals(1, shadowOf(calc).getLastRequestedPermission().requestCode);

        // Empty result arrays count as not granted, which makes the screen offer a snackbar with
        // an allow action.
        calc.onRequestPermissionsResult(1, new String[0], new int[0]);
        Screens.idle(100);
        TextView allow = calc.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(app.getString(R.string.allow), allow.getText().toString());
        allow.performClick();
        assertNotSame(asked, shadowOf(calc).getLastRequestedPermission());
    }

    @Test
    public void getLocationShowsTheLastFix() {
        GetLocationActivity screen = Screens.open(GetLocationActivity.class);
        // Coordinates appear as Java prints the doubles: "Lat : 28.6139\nLon : 77.209".
        assertEquals("Lat : " + LAT + "\nLon : " + LON, text(screen, R.id.lat_lon_text));
    }
}
