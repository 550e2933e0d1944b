/*
 * Drives the weather, solar-forecast, air-quality, compass, review, share and radar parts of
 * ZalraRelActivity at a fixed place, comparing what it shows with what WeatherServers returns for
 * the same coordinates and time. placeDevice resets shared singletons, starts the content
 * providers and the weather servers, grants location permission, registers an accelerometer and a
 * magnetometer, and turns GPS and network providers off so the passive last fix is the device's
 * place. The PlaceGeocoder shadow, registered through @Config, answers every reverse lookup with
 * one fixed address. Most tests call open(), which waits for downloads to settle, then read views
 * through text, row or snackbar; clearFirebase drops Firebase instances after each test.
 */
package in.obrirex.solarcalc.ZalraRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import prefs.SavedLocation;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.FirebaseApp;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import servers.WeatherServers;
import tasks.DownloadTask;

/** The weather and compass screen at a place the test sets, answered by the stand-in weather servers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherScreenTest.PlaceGeocoder.class)
public class WeatherScreenTest {
    /**
     * Expected latitude and longitude texts are derived from these exact values, including their
     * degree-minute-second forms.
     */
    static final double LAT = 26.9124;
    static final double LON = 75.7873;

    /** The address the test gives to the place. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Hawa Mahal Rd, Jaipur");
            address.setLocality("Jaipur");
            address.setCountryCode("IN");
            return Collections.singletonList(address);
        }
    }

    Application app;
    ZalraRelActivity screen;

    @Before
    public void placeDevice() throws Exception {
        // The share provider keeps the files folder of an earlier test; each test has its own
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // SnackbarManager is a singleton, so its state survives from one test to the next within
        // the process.
        forgetSnackbars();
        Screens.startProviders();
        WeatherServers.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        // The accelerometer and magnetometer feed the compass;
        // setupStopsWithoutNetworkOrMagneticSensor later removes the magnetometer.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // GPS and network off: the last location of the passive provider is the device's place
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Location location = new Location(LocationManager.PASSIVE_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LON);
        shadowOf(locations).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location);
    }

    @After
    public void clearFirebase() {
        // Clears the Firebase app instances created by the screen, so the next test's screen has
        // to set them up again.
        FirebaseApp.clearInstancesForTest();
    }

    /** A snackbar left on show by an earlier screen (they stay until acted on) would hold back the next ones. */
    static void forgetSnackbars() throws Exception {
        // The manager is reached by reflection; nulling both its current and next records leaves
        // no snackbar pending.
        Object snackbars = ReflectionHelpers.callStaticMethod(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "getInstance");
        ReflectionHelpers.setField(snackbars, "currentSnackbar", null);
        ReflectionHelpers.setField(snackbars, "nextSnackbar", null);
    }

    void open() {
        screen = Screens.open(ZalraRelActivity.class);
        // One second of idle time lets the downloads and the view updates that follow them finish
        // before any assertion.
        Screens.idle(1000);
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static long now() {
        // Whole seconds since the epoch, the unit passed to WeatherServers and compared with
        // sunriseTime and sunsetTime.
        return System.currentTimeMillis() / 1000;
    }

    /** The texts of row position of a list, bound by the list's own adapter. */
    static String row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates view type 0, so this reads lists whose rows all share one layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.fc_time, R.id.fc_date, R.id.fc_condition, R.id.fc_temp, R.id.fc_extra}) {
            TextView view = holder.itemView.findViewById(id);
            // Ids absent from a row's layout are skipped, so the same helper reads hourly and
            // daily rows; each text is followed by '|', e.g. "Sunny|31°/24°|10%|".
            if (view != null) {
                out.append(view.getText()).append('|');
            }
        }
        return out.toString();
    }

    @Test
    public void aStalledNetworkEndsTheDownloadWithNoAnswer() throws Exception {
        // A server that takes the connection and never answers
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String url = "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/";
            // DownloadTask has to give up on its own and return null within 30 s, otherwise get
            // throws TimeoutException and the test fails.
            assertNull(new DownloadTask().execute(url).get(30, TimeUnit.SECONDS));
        }
    }

    @Test
    public void locatesTheDeviceAndShowsItsAddress() {
        open();
        // Seconds are rounded to a whole number: 0.9124° is 54.744', leaving 44.64", which is
        // shown as 45.0.
        assertEquals("26.9124000° N\n(26° 54' 45.0\" N)", text(R.id.latiValue));
        assertEquals("75.7873000° E\n(75° 47' 14.0\" E)", text(R.id.longiValue));
        // Within a degree of the equator or the prime meridian the sign still decides the side
        assertEquals("(0° 30' 0.0\" S)", ZalraRelActivity.formatLatitude(-0.5));
        // 0.1278° is 7.668', and 0.668' is 40.08", shown as 40.0 with W taken from the minus sign.
        assertEquals("(0° 7' 40.0\" W)", ZalraRelActivity.formatLongitude(-0.1278));
        assertEquals("Hawa Mahal Rd, Jaipur", text(R.id.currentLocValue));
        // Locating the device also stores the fix as the saved place.
        assertEquals("26.9124", new SavedLocation(app).getLatitude());
        // The country code of the geocoded address is kept under its own preference file.
        assertEquals("IN", app.getSharedPreferences("countrycode_for_crash_report", 0).getString("countrycodekey_for_crash_report", null));
        assertEquals(app.getString(R.string.your_gps_seems_not_enabled), ShadowToast.getTextOfLatestToast());
        // GPS off and no saved place: the location settings are offered
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void showsTheCurrentConditions() throws Exception {
        open();
        JSONObject current = WeatherServers.current(LAT, LON, now());
        assertEquals(current.getString("name"), text(R.id.tv_location));
        assertEquals(current.getJSONArray("weather").getJSONObject(0).getString("description"), text(R.id.details_field));
        // Temperatures are rounded to whole degrees Celsius while the unit preference is off.
        assertEquals("" + Math.round(current.getJSONObject("main").getDouble("temp")), text(R.id.current_temperature_field));
        assertEquals("°C", text(R.id.current_temp_unit));
        assertEquals(current.getJSONObject("main").getInt("pressure") + " hPa", text(R.id.pressure_value));
        assertEquals(current.getJSONObject("main").getInt("humidity") + " %", text(R.id.humidity_value));
        assertEquals(String.format(Locale.US, "%.1f m/s", current.getJSONObject("wind").getDouble("speed")), text(R.id.wind_value_mps));
        // Visibility in metres is divided as a float, so 10000 shows as "10.0 km".
        assertEquals(current.getInt("visibility") / 1000f + " km", text(R.id.visibility_km));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_weather).getVisibility());
    }

    @Test
    public void showsTheSolarForecastHourlyAnd15Days() throws Exception {
        open();
        JSONObject today = WeatherServers.timeline(LAT, LON, now()).getJSONArray("days").getJSONObject(0);
        // Fifteen days of 24 hours each give 360 hourly items.
        assertEquals(15 * 24, screen.solarHourlyRecycler.getAdapter().getItemCount());
        assertEquals(15, screen.solarDailyRecycler.getAdapter().getItemCount());
        assertEquals(Math.round(today.getDouble("tempmax")) + "°", text(R.id.temp_max));
        // The first daily row carries that day's solar radiation rounded to whole W/m².
        assertTrue(row(screen.solarDailyRecycler, 0).contains(Math.round(today.getDouble("solarradiation")) + " W/m²"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_solar_hourly_forecast).getVisibility());
        // The solar lists are preferred to the plain weather forecasts
        assertEquals(View.GONE, screen.findViewById(R.id.ll_hourly_forecast).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_forecast).getVisibility());
        // A day tab selects its day
        screen.findViewById(R.id.hourly_tv_date3).performClick();
        // The clicked day tab turns bold and the other tabs go back to the default typeface.
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) screen.findViewById(R.id.hourly_tv_date3)).getTypeface());
        assertEquals(Typeface.DEFAULT, ((TextView) screen.findViewById(R.id.hourly_tv_date1)).getTypeface());
    }

    @Test
    public void hourlyWeatherForecastOfThreeDays() throws Exception {
        open();
        // The forecast is requested by city name for ten days; the name comes from the geocoded
        // locality.
        JSONObject first = WeatherServers.forecast("Jaipur", 10, now()).getJSONObject("forecast").getJSONArray("forecastday").getJSONObject(0);
        // The hourly list holds three days of 24 hours.
        assertEquals(72, screen.hourlyForecastRecycler.getAdapter().getItemCount());
        // date_epoch is in seconds and formatDay takes milliseconds.
        assertEquals(in.obrirex.solarcalc.ZalraRel.Hourly.WeatherForecastHourlyJSONParser.formatDay(first.getLong("date_epoch") * 1000),
                text(R.id.h_tv_date1));
        // Bars on both sides make the match cover the whole temperature field and not a fragment
        // of another one.
        assertTrue(row(screen.hourlyForecastRecycler, 0).contains(
                "|" + Math.round(first.getJSONArray("hour").getJSONObject(0).getDouble("temp_c")) + "°|"));
        screen.findViewById(R.id.h_tv_date2).performClick();
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) screen.findViewById(R.id.h_tv_date2)).getTypeface());
    }

    @Test
    public void dailyWeatherForecast() throws Exception {
        open();
        JSONObject day = WeatherServers.forecast("Jaipur", 10, now()).getJSONObject("forecast").getJSONArray("forecastday")
                .getJSONObject(1).getJSONObject("day");
        // The daily list shows all ten requested days.
        assertEquals(10, screen.forecastRecycler.getAdapter().getItemCount());
        // Condition, max/min temperature and rain chance must be the last three texts collected
        // from the row, in that order.
        assertTrue(row(screen.forecastRecycler, 1).endsWith("|" + day.getJSONObject("condition").getString("text") + "|"
                + Math.round(day.getDouble("maxtemp_c")) + "°/" + Math.round(day.getDouble("mintemp_c")) + "°|"
                + day.getInt("daily_chance_of_rain") + "%|"));
    }

    @Test
    public void airQualityAndItsLevels() throws Exception {
        open();
        JSONObject components = WeatherServers.airPollution(LAT, LON, now()).getJSONArray("list").getJSONObject(0).getJSONObject("components");
        // The level shown is PM2.5 truncated to an int, not an index.
        int pm25 = (int) components.getDouble("pm2_5");
        assertEquals("" + pm25, text(R.id.aqi_level));
        assertEquals("" + (int) components.getDouble("co"), text(R.id.co_level));
        // Thresholds are strict: 56 reads "Moderate" and 57 reads "Poor".
        assertEquals(pm25 > 110 ? "Very Poor" : pm25 > 56 ? "Poor" : pm25 > 30 ? "Moderate" : pm25 > 15 ? "Fair" : "Good", text(R.id.aqi_name));
        // The info button opens a dialog that explains the PM2.5 level bands.
        screen.findViewById(R.id.aqi_info).performClick();
        TextView units = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_aqi_units);
        assertEquals("AQI levels of PM2.5 in μg/m3", units.getText().toString());
    }

    @Test
    public void compassTurnsWithTheHeading() {
        open();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Lying flat with magnetic north to its right, the device heads west (270°)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0, 0, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[]{30, 0, -40}).build());
        // The compass view is turned by minus the heading, so a 270° heading gives a rotation of
        // −270 within 0.01.
        assertEquals(-270f, screen.findViewById(R.id.my_compass_view).getRotation(), 0.01f);
    }

    @Test
    public void sunPathOfToday() throws Exception {
        open();
        JSONObject sys = WeatherServers.current(LAT, LON, now()).getJSONObject("sys");
        // The screen keeps today's sunrise and sunset in static fields, in the same seconds as the
        // current-weather answer.
        assertEquals(sys.getLong("sunrise"), ZalraRelActivity.sunriseTime);
        assertEquals(sys.getLong("sunset"), ZalraRelActivity.sunsetTime);
        android.util.DisplayMetrics display = app.getResources().getDisplayMetrics();
        // The sun path view is a square as high as the shorter side of the display.
        assertEquals(Math.min(display.widthPixels, display.heightPixels), screen.sunPathLayout.getLayoutParams().height);
    }

    @Test
    public void temperatureUnitToggle() throws Exception {
        open();
        // Toggling the unit stores the choice and reloads, which is why more idle time follows.
        screen.findViewById(R.id.temp_unit_change).performClick();
        Screens.idle(1000);
        assertTrue(app.getSharedPreferences("TempUnitChange", 0).getBoolean("TempUnitChangeKey", false));
        double celsius = WeatherServers.current(LAT, LON, now()).getJSONObject("main").getDouble("temp");
        // Fahrenheit is Celsius·9/5 + 32, rounded; 30.4 °C gives 86.72 and shows as 87.
        assertEquals("" + Math.round(celsius * 9 / 5 + 32), text(R.id.current_temperature_field));
        assertEquals("°F", text(R.id.current_temp_unit));
        double max = WeatherServers.timeline(LAT, LON, now()).getJSONArray("days").getJSONObject(0).getDouble("tempmax");
        assertEquals(Math.round(max * 9 / 5 + 32) + "°", text(R.id.temp_max));
    }

    @Test
    public void reviewLandsInTheStore() {
        SharedPreferences rate = app.getSharedPreferences("appRateDialog_SCW", 0);
        // One recorded launch, a first launch two days back and the never-show flag off are the
        // conditions under which the rating card appears on open.
        rate.edit().putBoolean("neverShowDialog_SCW", false).putLong("appLaunchCount_SCW", 1)
                .putLong("appDateFirstLaunch_SCW", System.currentTimeMillis() - 2 * 86400000L).commit();
        open();
        assertEquals(View.VISIBLE, screen.rateAppCard.getVisibility());
        // Three stars open the text fields that ask for a name and a review.
        screen.findViewById(R.id.star3).performClick();
        assertEquals(View.VISIBLE, screen.etField.getVisibility());
        screen.findViewById(R.id.btn_submit).performClick();
        // An empty name blocks sending and shows a toast.
        assertEquals(app.getString(R.string.please_enter_your_name), ShadowToast.getTextOfLatestToast());
        screen.ratingInput1.setText("Asha");
        screen.ratingInput2.setText("Useful forecasts");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(app.getString(R.string.sent_successfully), ShadowToast.getTextOfLatestToast());
        // The write is read back from the map held by the screen's database reference, which must
        // contain exactly one entry.
        Map<String, Object> stored = screen.databaseReference.repo.values;
        assertEquals(1, stored.size());
        String key = stored.keySet().iterator().next();
        assertTrue(key.startsWith("/Users/"));
        // Stars are stored as the string "3", next to the typed name and review.
        assertEquals(Map.of("name", "Asha", "review", "Useful forecasts", "stars", "3"), stored.get(key));
        Screens.idle(500);
        // After sending, the card hides and the never-show flag is set, so the card stays hidden
        // on later launches.
        assertEquals(View.GONE, screen.rateAppCard.getVisibility());
        assertTrue(rate.getBoolean("neverShowDialog_SCW", false));
    }

    @Test
    public void sharesAScreenshot() {
        open();
        // Discards the location-settings intent started at open, so the next intent read is the
        // share chooser.
        shadowOf(screen).getNextStartedActivity();
        screen.findViewById(R.id.ll_toolbar_location).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        // The stream URI points to the PNG under the cache's screenshots folder, and the file must
        // not be empty.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/screenshots/screenshot.png"));
        assertTrue(new File(app.getCacheDir(), "screenshots/screenshot.png").length() > 0);
    }

    @Test
    public void radarLayersAndButtons() {
        open();
        // Discards the location-settings intent started at open, so Screens.next finds the radar
        // screen.
        shadowOf(screen).getNextStartedActivity();
        screen.findViewById(R.id.map_radar_rotation).performClick();
        Activity radar = Screens.next(screen);
        assertTrue(radar instanceof WeatherMapRadar);
        // Without a stored choice the radar starts on the cloud layer.
        assertEquals("Clouds", ((TextView) radar.findViewById(R.id.tv_map_layer)).getText().toString());
        assertEquals("Clouds, %", ((TextView) radar.findViewById(R.id.tv_layers_scale)).getText().toString());
        radar.findViewById(R.id.layers_button).performClick();
        assertEquals(View.VISIBLE, radar.findViewById(R.id.ll_radio_buttons).getVisibility());
        radar.findViewById(R.id.layers_cb3).performClick();
        // The third box stores layer index 2, counting from zero.
        assertEquals(2, app.getSharedPreferences("mapSelectedLayerName", 0).getInt("mapSelectedLayerKey", 0));
        // A new radar screen reads the stored index back and opens on the pressure layer.
        Activity pressure = Robolectric.buildActivity(WeatherMapRadar.class).setup().get();
        assertEquals("Pressure, hPa", ((TextView) pressure.findViewById(R.id.tv_layers_scale)).getText().toString());
        pressure.findViewById(R.id.gpsloc_button).performClick();
        // With GPS off, the location button only asks for GPS to be enabled.
        assertEquals(app.getString(R.string.please_enable_gps), ShadowToast.getTextOfLatestToast());
        Screens.idle(1000);
        assertEquals(View.GONE, pressure.findViewById(R.id.layers_progress).getVisibility());
        // A refresh shows the progress bar again until the layer reloads.
        pressure.findViewById(R.id.refresh_button).performClick();
        assertEquals(View.VISIBLE, pressure.findViewById(R.id.layers_progress).getVisibility());
    }

    @Test
    public void refreshPermissionAndGpsRecovery() {
        open();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(swipe.isRefreshing());
        Screens.idle(1000);
        assertTrue(!swipe.isRefreshing());
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Request code 1 with a result of −1 reports the permission as denied.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        assertEquals(app.getString(R.string.required_location_services), snackbar());
        // Returning from the settings screen with GPS still off asks again to enable it.
        screen.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.please_enable_gps), snackbar());
        // Drops earlier intents, so the next one read is the restart of the screen.
        shadowOf(screen).clearNextStartedActivities();
        // A positive result finishes the screen and starts it again to reload with the location.
        screen.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(ZalraRelActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setupStopsWithoutNetworkOrMagneticSensor() throws Exception {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes setup stop at the Wi-Fi/data snackbar.
        shadowOf(network).setActiveNetworkInfo(null);
        open();
        assertEquals(app.getString(R.string.please_enable_wifi_data), snackbar());
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        for (Sensor magnetometer : sensors.getSensorList(Sensor.TYPE_MAGNETIC_FIELD)) {
            shadowOf(sensors).removeSensor(magnetometer);
        }
        // The network snackbar stays until acted on and would hold back the sensor snackbar, so it
        // is cleared before the second open.
        forgetSnackbars();
        // open() replaces screen, so snackbar() reads from the newly opened screen.
        open();
        assertEquals(app.getString(R.string.magnetic_sensor_not_found), snackbar());
    }

    /** The text of the snackbar on show, once the one before it (of this test or an earlier one) has gone. */
    String snackbar() {
        // Idle time lets the snackbar before this one leave and the new one appear.
        Screens.idle(1000);
        return ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }
}
