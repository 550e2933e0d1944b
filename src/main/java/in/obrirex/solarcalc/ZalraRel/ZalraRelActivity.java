/*
 * Shows a location-driven weather and solar screen with a compass, a wind panel, air quality and a
 * radar map. requestLocation stores the device coordinates in static fields that the loaders and
 * other screens read, then calls showCoordinates, loadWeather and loadAirQuality in that order.
 * loadWeather in turn calls setupHourlyDayTabs, updateTemperatureUnit, loadHourlyForecast and
 * loadDailyForecast, then decides which forecast panels stay visible. Each loader builds a request
 * URL, waits on DownloadTask's get() for the JSON text, and parses it into item lists bound to
 * RecyclerView adapters. On any exception a loader prints the stack trace and keeps whatever it
 * had already parsed. Sensor listeners are registered in onResume and removed in onPause, and the
 * compass object has this activity as its listener so that onNewAzimuth can turn the compass view.
 */
package in.obrirex.solarcalc.ZalraRel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import prefs.SavedLocation;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.ActivityCallback;
import app.solar.listeners.PermissionClickListener;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import compass.CompassListener;
import compass.CompassSensor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseDatabaseComponent;
import com.google.firebase.database.core.Path;

import daily.DailyItem;
import daily.ForecastAdapter;

import decorations.ListDecoration;

import app.handlers.TaggedHandler;
import base.CalcBaseActivity;


import hourly.DayTabClickListener;
import hourly.HourlyAdapter;
import hourly.HourlyItem;

import in.obrirex.solarcalc.Initialize.MainActivity;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.ZalraRel.Compass.CompassView;
import in.obrirex.solarcalc.ZalraRel.Daily.WeatherForecastDailyJSONParser;
import in.obrirex.solarcalc.ZalraRel.Hourly.WeatherForecastHourlyJSONParser;
import in.obrirex.solarcalc.ZalraRel.Solar.SolarWeatherForecastJSONParser;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.zalrarel.listeners.ZalraRelClickListener;
import app.zalrarel.listeners.CompassSetupTask;
import listeners.ForecastListener;
import app.zalrarel.listeners.HourlyTabClickListener;
import app.zalrarel.listeners.ReviewDialogClickListener;
import app.zalrarel.listeners.StarRatingListener;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AppUtils;

import app.ui.LocationHandler;

import common.CallbackHandler;

import utils.DeviceUtils;

import solar.SolarDailyItem;
import solar.SolarHourlyAdapter;
import solar.SolarHourlyItem;

import tasks.DownloadTask;

import com.google.firebase.database.core.utilities.ParsedUrl;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.Validation;

/**
 * The activity is the callback target for the map, the sensors, the platform location updates, the
 * compass object and the forecast adapters. The bodies of onLocationChanged, onProviderEnabled,
 * onProviderDisabled, onStatusChanged, onSensorChanged and onAccuracyChanged are all empty, so
 * those events are received but change nothing here.
 */
public class ZalraRelActivity extends CalcBaseActivity implements OnMapReadyCallback, SensorEventListener, LocationListener, CompassListener, ForecastListener {
    // Location and current conditions shared with other screens
    public static double latitude;
    public static double longitude;
    /**
     * Copied from the current-weather result in loadWeather. The value is in seconds, which is why
     * this class converts it with TimeUnit.SECONDS before comparing it to the clock.
     */
    public static long sunriseTime;
    public static long sunsetTime;
    /**
     * Holds one of the 16 compass-point labels that loadWeather derives from windDegree, such as
     * "NNE".
     */
    public static String windDirectionLabel = "";
    /**
     * Wind direction in whole degrees, taken from the current weather. It is used both for the
     * label and for the rotation of the wind arrow.
     */
    public static int windDegree;
    public static String windSpeedMps;
    public static String windSpeedMph;
    public static double windSpeed;
    public static long lastUpdateTime;
    /**
     * A fixed tag string for this screen.
     */
    public static final String TAG = "ZalraRelActivity";

    // Solar hourly forecast day tabs
    public TextView hourlyDate1;
    public TextView hourlyDate2;
    public TextView hourlyDate3;
    public TextView hourlyDate4;
    public TextView hourlyDate5;
    public TextView hourlyDate6;
    public TextView hourlyDate7;
    public TextView hourlyDate8;
    public TextView hourlyDate9;
    public TextView hourlyDate10;
    public TextView hourlyDate11;
    public TextView hourlyDate12;
    public TextView hourlyDate13;
    public TextView hourlyDate14;
    public TextView hourlyDate15;
    /**
     * Built anew by each setupHourlyDayTabs call. Any label index must stay below 15, because the
     * label loop uses the same index to address this array.
     */
    public TextView[] hourlyDayViews;
    /**
     * setupHourlyDayTabs scrolls this row so that the tab for the selected day comes into view.
     */
    public HorizontalScrollView hourlyDayScroll;
    /**
     * Replaced by the solar parser's dayLabels in setupHourlyDayTabs. It holds one "MMM dd" label
     * per parsed day, and its size sets how many tabs are filled.
     */
    public ArrayList hourlyDayLabels;

    public View currentLocationView;
    public LinearLayout toolbarLocationLayout;
    public View aqiInfoView;
    /**
     * The icon code of the current weather. Both the background gradient and the illustration are
     * picked by matching this code against the same nine-entry table.
     */
    public int weatherIconCode;

    // Sensor stuff
    public SensorManager sensorManager;
    /**
     * Set only on API 26 and later, where the low-latency off-body sensor type exists. On older
     * devices it stays null, and onResume then skips its registration.
     */
    public Sensor sensor;
    /**
     * Created in onCreate with this activity as its listener. It holds its own sensor manager,
     * accelerometer and magnetometer, which onResume registers and onPause removes.
     */
    public CompassSensor compassSensor;
    public CompassView compassView;

    public TextView latitudeValue;
    public TextView longitudeValue;
    public TextView currentLocationValue;
    public TextView detailsField;
    public TextView currentTempField;
    public TextView tempIcon;
    public TextView tempUnitText;
    public View tempUnitChange;
    public ImageView realisticImage;
    public CoordinatorLayout compassLayout;
    public SwipeRefreshLayout swipeRefresh;
    public NestedScrollView scrollView;
    public LinearLayout weatherLayout;
    public LinearLayout tempMinMaxLayout;
    public TextView tempMax;
    public TextView tempMin;

    // Rate App
    public LinearLayout rateAppCard;
    public LinearLayout etField;
    public LinearLayout btnField;
    public ImageView ratingStar1;
    public ImageView ratingStar2;
    public ImageView ratingStar3;
    public ImageView ratingStar4;
    public ImageView ratingStar5;
    public TextInputEditText ratingInput1;
    public TextInputEditText ratingInput2;
    public TextView submitButton;
    public TextView notNowButton;
    public TextView rateAppButton;
    public int selectedRating;

    // Solar forecast
    public RecyclerView solarHourlyRecycler;
    public SolarHourlyAdapter solarHourlyAdapter;
    /**
     * A raw list of SolarHourlyItem rows. loadWeather replaces it with a fresh list each time it
     * runs, so a reload does not append to old data.
     */
    public ArrayList solarHourlyItems;
    public RecyclerView solarDailyRecycler;
    /**
     * A raw list of SolarDailyItem rows, one for each day in the solar forecast response.
     */
    public ArrayList solarDailyItems;
    public ForecastAdapter solarDailyAdapter;
    /**
     * Holds the per-day scratch values and the day labels of the latest solar parse.
     * updateTemperatureUnit reads today's min and max values from it, so it must be set before
     * that call.
     */
    public SolarWeatherForecastJSONParser solarForecastParser;
    public LinearLayout solarHourlyLayout;
    public LinearLayout solarDailyLayout;

    // Location Services
    public WeatherCurrentJSONParser currentWeather;
    /**
     * loadWeather checks this flag. When it is true the location icon is a plain arrow; when it is
     * false the icon pulses with a searching animation and the toolbar location row gets a click
     * listener.
     */
    public boolean isLocationFixed;
    /**
     * requestLocation asks this client for its last location whenever the location permission is
     * held and either GPS or the network provider is enabled.
     */
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    /**
     * Receives the coordinates as strings from requestLocation.
     */
    public SavedLocation locationService;

    // Weather forecast
    public RecyclerView forecastRecycler;
    public LinearLayout forecastLayout;
    public RecyclerView hourlyForecastRecycler;
    public WeatherForecastHourlyJSONParser hourlyParser;
    public LinearLayout hourlyForecastLayout;
    public TextView dayTab1;
    public TextView dayTab2;
    public TextView dayTab3;
    public HourlyAdapter hourlyAdapter;
    /**
     * A raw list of HourlyItem rows covering up to three days of 24 hours each. Its size decides
     * how many of the three day tabs are visible.
     */
    public ArrayList hourlyItems;
    public ArrayList dailyItems;
    /**
     * Created in loadDailyForecast. loadWeather reads its item count, so loadDailyForecast must
     * run before the panel visibility checks there.
     */
    public ForecastAdapter dailyAdapter;

    // Air quality
    public TextView aqiLevel;
    public TextView coLevel;
    public TextView no2Level;
    public TextView o3Level;
    public TextView so2Level;
    public TextView pm25Level;
    public TextView pm10Level;
    public TextView aqiName;
    /**
     * Replaced by each loadAirQuality call. Its pollutant fields are shown even when the download
     * or the parsing fails.
     */
    public AQIJSONParser aqiParser;
    public View aqiBgView;

    // Wind and meteorology
    public View turbineBlades1;
    public View turbineBlades2;
    public View turbineBlades3;
    public TextView windDirectionText;
    public TextView windMpsText;
    public TextView windMphText;
    public TextView pressureValue;
    public TextView humidityValue;
    public TextView visibilityKm;
    public TextView visibilityMi;
    public View windDirectionView;

    // Rotating radar image
    public ImageView radarRotation;
    /**
     * Stored by onMapReady. It stays null until the map fragment reports that it is ready.
     */
    public GoogleMap radarMap;

    public LinearLayout sunPathLayout;
    public View closeButton;
    public TextView locationText;
    public LinearLayout viewsLayout;

    /**
     * Counts location permission denials for request code 1. It goes up on each denied result and
     * goes back to zero on a grant.
     */
    public int permissionDenialCount = 0;
    /**
     * Read from the "TempUnitChange" preference at the start of loadWeather. It decides whether
     * the forecasts are shown in Fahrenheit or Celsius and which side the unit toggle shows.
     */
    public boolean useFahrenheit = false;
    public final LocationHandler preferenceHelper = new LocationHandler();
    /**
     * Used by showCoordinates to save the geocoded country code under keys taken from string
     * resources.
     */
    public final CallbackHandler crashReporter = new CallbackHandler(4);
    /**
     * Points at the hourly parser's dayLabels list after loadHourlyForecast. It holds at most
     * three entries, one per tab.
     */
    public ArrayList forecastDayLabels = new ArrayList<>();
    /**
     * The delay in milliseconds for the refresh task, which is 300. onMapReady doubles it to 600
     * for its own task.
     */
    public final int refreshDelayMs;
    /**
     * The number of hourly rows per day, which is 24. A flat hourly position maps to its day by
     * integer division, so position 50 gives day 2.
     */
    public final int hoursPerDay;
    public int selectedHour;
    public int selectedDay;
    /**
     * A reference to the "Users" child of the database root, built in the constructor.
     */
    public final DatabaseReference databaseReference;
    public final ActivityCallback locationCallback;
    /**
     * Registered in the constructor. This works because an activity must register result callers
     * before it reaches the started state.
     */
    public final ActivityResultLauncher<Intent> locationSettingsLauncher;

    static {
        System.currentTimeMillis();
    }

    /**
     * Builds the "Users" database reference in several steps and registers the result launcher.
     * FirebaseApp.getInstance throws IllegalStateException when no default app has been
     * initialized, so the activity cannot even be constructed without one.
     */
    public ZalraRelActivity() {
        refreshDelayMs = 300;
        hoursPerDay = 24;
        selectedHour = 0;
        selectedDay = 0;
        hourlyDayLabels = new ArrayList<>();

        // Reference to the "Users" node of the default Firebase database
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // This is the URL from the app options. When it is null, it is derived from the project
        // value in the next block.
        String databaseUrl = firebaseApp.getOptions().getDatabaseUrl();
        // Without a configured URL, one is built from the project value with the default-rtdb
        // host. Without that value either, construction fails with DatabaseException.
        if (databaseUrl == null) {
            if (firebaseApp.getOptions().getProjectId() == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder("https://");
            databaseUrl = builder.append(firebaseApp.getOptions().getProjectId()).append("-default-rtdb.firebaseio.com").toString();
        }
        FirebaseDatabase database;
        // The component lookup and the instance creation run while the FirebaseDatabase class lock
        // is held, so concurrent constructions are serialized.
        synchronized (FirebaseDatabase.class) {
            // This check rejects an empty URL, which a null URL cannot produce because null is
            // replaced above.
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            FirebaseDatabaseComponent component = firebaseApp.get(FirebaseDatabaseComponent.class);
            Preconditions.checkNotNull(component, "Firebase Database component is not present.");
            ParsedUrl parsedUrl = Utilities.parseUrl(databaseUrl);
            // The URL must name the database root. A URL with a trailing path segment parses to a
            // non-empty path and raises DatabaseException.
            if (!parsedUrl.path.isEmpty()) {
                throw new DatabaseException("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.path.toString());
            }
            // The component returns the database instance that belongs to the parsed host and
            // namespace.
            database = component.get(parsedUrl.repoInfo);
        }
        DatabaseReference rootReference = database.getReference();
        Path rootPath = rootReference.path;
        if (rootPath.isEmpty()) {
            Validation.validateRootPathString("Users");
        } else {
            Validation.validateRootPathString("Users");
        }
        // Appends "Users" to the root path. The new reference then shares the root's repo, so
        // reads and writes go to the same database connection.
        Path usersPath = rootPath.child(new Path("Users"));
        databaseReference = new DatabaseReference(rootReference.repo, usersPath);
        locationCallback = new ActivityCallback(this, 3);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        locationSettingsLauncher = registerForActivityResult(contract, new TaggedHandler(28, this));
    }

    /**
     * Downloads the weatherapi forecast for the geocoded locality and turns the first three days
     * into 24-hourly rows. It then labels and styles the three day tabs. It replaces hourlyItems
     * and hourlyAdapter on each call, so loadWeather's visibility checks see only the latest data.
     */
    public final void loadHourlyForecast() {
        this.hourlyItems = new ArrayList<>();
        this.hourlyAdapter = new HourlyAdapter(this, this.hourlyItems, this);
        this.hourlyForecastRecycler.setAdapter(this.hourlyAdapter);
        WeatherForecastHourlyJSONParser parser = new WeatherForecastHourlyJSONParser();
        this.hourlyParser = parser;
        RecyclerView recycler = this.hourlyForecastRecycler;
        // getLocality returns "" when no address has a locality. As a side effect it also shows or
        // hides both forecast panels.
        String locality = getLocality();
        boolean fahrenheit = this.useFahrenheit;
        ArrayList items = this.hourlyItems;
        HourlyAdapter adapter = this.hourlyAdapter;
        // The request asks for ten days, but the loop below reads only the first three.
        String url = "https://api.weatherapi.com/v1/forecast.json?key=" + parser.getWEATHERAPIKey() + "&q=" + locality
                + "&days=10&aqi=yes&alerts=yes";
        // A network, JSON or parse failure ends the loop early. Rows added before the failure stay
        // in the list, and the tab setup after the catch still runs.
        try {
            String response = (String) new DownloadTask().execute(new String[]{url}).get();
            JSONArray days = new JSONObject(response).getJSONObject("forecast").getJSONArray("forecastday");
            // getJSONObject throws when fewer than three days come back. That throw ends the
            // parsing through the catch below.
            for (int day = 0; day < 3; day++) {
                JSONObject dayObject = days.getJSONObject(day);
                // The API gives epoch seconds. They are converted to milliseconds for Date and for
                // the day label.
                long dateMillis = TimeUnit.SECONDS.toMillis(dayObject.getLong("date_epoch"));
                ArrayList dayLabels = parser.dayLabels;
                dayLabels.add(WeatherForecastHourlyJSONParser.formatDay(dateMillis));
                dayLabels.toString();
                JSONArray hours = dayObject.getJSONArray("hour");
                for (int i = 0; i < hours.length(); i++) {
                    JSONObject hour = hours.getJSONObject(i);
                    parser.isDay = hour.getInt("is_day");
                    // Here the epoch comes back as a string, so it is parsed to a long before the
                    // conversion to milliseconds.
                    long timeMillis = TimeUnit.SECONDS.toMillis(Long.parseLong(hour.getString("time_epoch")));
                    // The time is formatted in the device's default time zone. The current-hour
                    // match below uses the same zone.
                    parser.time = new SimpleDateFormat("HH:mm").format(new Date(timeMillis));
                    parser.conditionCode = hour.getJSONObject("condition").getInt("code");
                    StringBuilder builder;
                    // The temperature is rounded to the nearest degree from the field for the
                    // chosen unit. For example, 21.6 becomes "22°".
                    if (fahrenheit) {
                        builder = new StringBuilder();
                        builder.append(Math.round(hour.getDouble("temp_f")));
                    } else {
                        builder = new StringBuilder();
                        builder.append(Math.round(hour.getDouble("temp_c")));
                    }
                    parser.temperature = builder.append("\u00b0").toString();
                    parser.windDegree = hour.getInt("wind_degree");
                    // Both values are rounded up before formatting. A wind of 12.1 kph shows as
                    // "13 kph", and a pressure of 29.92 in shows as "30 in".
                    NumberFormat format = new DecimalFormat("##");
                    parser.windSpeed = format.format(Math.ceil(hour.getDouble("wind_kph"))) + " kph";
                    parser.pressure = format.format(Math.ceil(hour.getDouble("pressure_in"))) + " in";
                    parser.humidity = hour.getInt("humidity") + "%";
                    // The label uses the integer index from the hour's air_quality object, giving
                    // for example "AQI : 2".
                    String aqi = "AQI : " + hour.getJSONObject("air_quality").getInt("us-epa-index");
                    String time = parser.time;
                    // Unknown condition codes keep the previous icon
                    if (parser.isDay == 1) {
                        // These are the day icons. The night table below uses moon or night
                        // artwork for the clear, partly cloudy, patchy and shower codes, and the
                        // same artwork as here for the rest.
                        switch (parser.conditionCode) {
                            case 1000: parser.icon = R.drawable.realistic_sun_drawn; break;
                            case 1003: parser.icon = R.drawable.partly_cloudy_1003_icon; break;
                            case 1006: parser.icon = R.drawable.cloudy_1006_icon; break;
                            case 1009: parser.icon = R.drawable.overcast_1009_icon; break;
                            case 1030: parser.icon = R.drawable.mist_1030_icon; break;
                            case 1063: parser.icon = R.drawable.patchy_rain_1063_icon; break;
                            case 1066: parser.icon = R.drawable.patchy_snow_1066_icon; break;
                            case 1069: parser.icon = R.drawable.patchy_sleet_1069_icon; break;
                            case 1072: parser.icon = R.drawable.patchy_freezing_drizzle_1072_icon; break;
                            case 1087: parser.icon = R.drawable.thundery_outbreak_1087_icon; break;
                            case 1114: parser.icon = R.drawable.blowing_snow_1114_icon; break;
                            case 1117: parser.icon = R.drawable.blizzard_1117_icon; break;
                            case 1135: parser.icon = R.drawable.fog_1135_icon; break;
                            case 1147: parser.icon = R.drawable.freezing_fog_1147_icon; break;
                            case 1150: parser.icon = R.drawable.patchy_light_drizzle_1150_icon_; break;
                            case 1153: parser.icon = R.drawable.light_drizzle_1153_icon_; break;
                            case 1168: parser.icon = R.drawable.freezing_drizzle_1168_icon_; break;
                            case 1171: parser.icon = R.drawable.heavy_freezing_drizzle_1171_icon; break;
                            case 1180: parser.icon = R.drawable.patchy_light_rain_1180_icon; break;
                            case 1183: parser.icon = R.drawable.light_rain_1183_icon_; break;
                            case 1186: parser.icon = R.drawable.moderate_rain_1186_icon; break;
                            case 1189: parser.icon = R.drawable.moderate_rain_1189_icon_; break;
                            case 1192: parser.icon = R.drawable.heavy_rain_1192_icon; break;
                            case 1195: parser.icon = R.drawable.very_heavy_rain_1195_icon; break;
                            case 1198: parser.icon = R.drawable.light_freezing_rain_1198_icon; break;
                            case 1201: parser.icon = R.drawable.heavy_freezing_rain_1201_icon; break;
                            case 1204: parser.icon = R.drawable.light_sleet_1204_icon; break;
                            case 1207: parser.icon = R.drawable.heavy_sleet_1207_icon; break;
                            case 1210: parser.icon = R.drawable.patchy_light_snow_1210_icon; break;
                            case 1213: parser.icon = R.drawable.light_snow_1213_icon; break;
                            case 1216: parser.icon = R.drawable.patchy_moderate_snow_1216_icon; break;
                            case 1219: parser.icon = R.drawable.moderate_snow_1219_icon; break;
                            case 1222: parser.icon = R.drawable.patchy_heavy_snow_1222_icon; break;
                            case 1225: parser.icon = R.drawable.heavy_snow_1225_icon; break;
                            case 1237: parser.icon = R.drawable.ice_pellets_1237_icon; break;
                            case 1240: parser.icon = R.drawable.light_rain_shower_1240_icon; break;
                            case 1243: parser.icon = R.drawable.moderate_rain_shower_1243_icon; break;
                            case 1246: parser.icon = R.drawable.torrential_rain_shower_1246_icon; break;
                            case 1249: parser.icon = R.drawable.light_sleet_showers_1249_icon; break;
                            case 1252: parser.icon = R.drawable.moderate_sleet_showers_1252_icon; break;
                            case 1255: parser.icon = R.drawable.light_snow_showers_1255_icon; break;
                            case 1258: parser.icon = R.drawable.moderate_snow_showers_1258_icon; break;
                            case 1261: parser.icon = R.drawable.light_showers_ice_pellets_1261_icon; break;
                            case 1264: parser.icon = R.drawable.heavy_showers_ice_pellets_1264_icon; break;
                            case 1273: parser.icon = R.drawable.patchy_light_rain_thunder_1273_icon; break;
                            case 1276: parser.icon = R.drawable.heavy_light_rain_thunder_1276_icon; break;
                            case 1279: parser.icon = R.drawable.patchy_light_snow_thunder_1279_icon; break;
                            case 1282: parser.icon = R.drawable.patchy_light_snow_thunder_1282_icon; break;
                        }
                    } else {
                        switch (parser.conditionCode) {
                            case 1000: parser.icon = R.drawable.moon_full; break;
                            case 1003: parser.icon = R.drawable.night_partly_cloudy_1003_icon; break;
                            case 1006: parser.icon = R.drawable.cloudy_1006_icon; break;
                            case 1009: parser.icon = R.drawable.overcast_1009_icon; break;
                            case 1030: parser.icon = R.drawable.mist_1030_icon; break;
                            case 1063: parser.icon = R.drawable.night_patchy_rain_1063_icon; break;
                            case 1066: parser.icon = R.drawable.night_patchy_snow_1066_icon; break;
                            case 1069: parser.icon = R.drawable.night_patchy_sleet_1069_icon; break;
                            case 1072: parser.icon = R.drawable.patchy_freezing_drizzle_1072_icon; break;
                            case 1087: parser.icon = R.drawable.night_thundery_outbreak_1087_icon; break;
                            case 1114: parser.icon = R.drawable.blowing_snow_1114_icon; break;
                            case 1117: parser.icon = R.drawable.blizzard_1117_icon; break;
                            case 1135: parser.icon = R.drawable.fog_1135_icon; break;
                            case 1147: parser.icon = R.drawable.freezing_fog_1147_icon; break;
                            case 1150: parser.icon = R.drawable.patchy_light_drizzle_1150_icon_; break;
                            case 1153: parser.icon = R.drawable.light_drizzle_1153_icon_; break;
                            case 1168: parser.icon = R.drawable.freezing_drizzle_1168_icon_; break;
                            case 1171: parser.icon = R.drawable.heavy_freezing_drizzle_1171_icon; break;
                            case 1180: parser.icon = R.drawable.night_patchy_light_rain_1180_icon; break;
                            case 1183: parser.icon = R.drawable.light_rain_1183_icon_; break;
                            case 1186: parser.icon = R.drawable.night_moderate_rain_1186_icon; break;
                            case 1189: parser.icon = R.drawable.moderate_rain_1189_icon_; break;
                            case 1192: parser.icon = R.drawable.night_heavy_rain_1192_icon; break;
                            case 1195: parser.icon = R.drawable.very_heavy_rain_1195_icon; break;
                            case 1198: parser.icon = R.drawable.light_freezing_rain_1198_icon; break;
                            case 1201: parser.icon = R.drawable.heavy_freezing_rain_1201_icon; break;
                            case 1204: parser.icon = R.drawable.light_sleet_1204_icon; break;
                            case 1207: parser.icon = R.drawable.heavy_sleet_1207_icon; break;
                            case 1210: parser.icon = R.drawable.night_patchy_light_snow_1210_icon; break;
                            case 1213: parser.icon = R.drawable.light_snow_1213_icon; break;
                            case 1216: parser.icon = R.drawable.night_patchy_moderate_snow_1216_icon; break;
                            case 1219: parser.icon = R.drawable.moderate_snow_1219_icon; break;
                            case 1222: parser.icon = R.drawable.night_patchy_heavy_snow_1222_icon; break;
                            case 1225: parser.icon = R.drawable.heavy_snow_1225_icon; break;
                            case 1237: parser.icon = R.drawable.ice_pellets_1237_icon; break;
                            case 1240: parser.icon = R.drawable.night_light_rain_shower_1240_icon; break;
                            case 1243: parser.icon = R.drawable.night_moderate_rain_shower_1243_icon; break;
                            case 1246: parser.icon = R.drawable.night_torrential_rain_shower_1246_icon; break;
                            case 1249: parser.icon = R.drawable.night_light_sleet_showers_1249_icon; break;
                            case 1252: parser.icon = R.drawable.night_moderate_sleet_showers_1252_icon; break;
                            case 1255: parser.icon = R.drawable.night_light_snow_showers_1255_icon; break;
                            case 1258: parser.icon = R.drawable.night_moderate_snow_showers_1258_icon; break;
                            case 1261: parser.icon = R.drawable.night_light_showers_ice_pellets_1261_icon; break;
                            case 1264: parser.icon = R.drawable.night_heavy_showers_ice_pellets_1264_icon; break;
                            case 1273: parser.icon = R.drawable.night_patchy_light_rain_thunder_1273_icon; break;
                            case 1276: parser.icon = R.drawable.heavy_light_rain_thunder_1276_icon; break;
                            case 1279: parser.icon = R.drawable.night_patchy_light_snow_thunder_1279_icon; break;
                            case 1282: parser.icon = R.drawable.patchy_light_snow_thunder_1282_icon; break;
                        }
                    }
                    // The AQI label goes into the item directly, while the other values are read
                    // from the parser's shared scratch fields.
                    items.add(new HourlyItem(time, parser.icon, parser.temperature, parser.windDegree,
                            parser.windSpeed, parser.pressure, parser.humidity, aqi));
                    // The current hour is rebuilt as "HH:00" on each pass. At 14:37 it is "14:00",
                    // so only the row for 14:00 triggers the scroll.
                    String currentHour = new SimpleDateFormat("HH").format(new Date(System.currentTimeMillis())) + ":00";
                    if (parser.time.equals(currentHour)) {
                        recycler.scrollToPosition(i);
                    }
                    // The adapter is notified after each added hour so the list grows while
                    // parsing runs.
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.forecastDayLabels = this.hourlyParser.dayLabels;
        // There are only three tab views. The loop above adds at most three labels, which keeps
        // the index at 523 inside this array.
        TextView[] views = {this.dayTab1, this.dayTab2, this.dayTab3};
        int count = this.hourlyAdapter.getItemCount();
        // With the start position at 0, the range test at 524 resolves to day 0 on the first pass.
        // The first tab is therefore the bold one.
        int selected = 0;
        // Visibility follows the row count. 24 rows or fewer show one tab, 25 to 48 rows show two,
        // and more than 48 show three, so a full 72-row response shows all three.
        if (count <= 24) {
            this.dayTab1.setVisibility(View.VISIBLE);
            this.dayTab2.setVisibility(View.INVISIBLE);
            this.dayTab3.setVisibility(View.INVISIBLE);
        } else if (count > 48) {
            this.dayTab1.setVisibility(View.VISIBLE);
            this.dayTab2.setVisibility(View.VISIBLE);
            this.dayTab3.setVisibility(View.VISIBLE);
        } else {
            this.dayTab1.setVisibility(View.VISIBLE);
            this.dayTab2.setVisibility(View.VISIBLE);
            this.dayTab3.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < this.forecastDayLabels.size(); i++) {
            views[i].setText((CharSequence) this.forecastDayLabels.get(i));
            if (i * 24 <= selected && (i + 1) * 24 > selected) {
                selected = i;
            }
            if (selected == i) {
                views[i].setTypeface(Typeface.DEFAULT_BOLD);
                views[i].setTextColor(getResources().getColor(R.color.white));
                views[i].setBackgroundResource(R.drawable.fc_hourly_current_time_bg);
            } else {
                views[i].setTypeface(Typeface.DEFAULT);
                views[i].setTextColor(getResources().getColor(R.color.gray));
                views[i].setBackgroundResource(R.drawable.fc_hourly_date_stroke_bg);
            }
            // Each tab gets a listener that knows its own index and all three views, so a click
            // can restyle the whole row.
            views[i].setOnClickListener(new HourlyTabClickListener(this, i, views));
        }
    }

    /**
     * Switches the current temperature, the unit label, today's max and min, and the toggle
     * artwork to the unit in useFahrenheit. It needs both currentWeather and solarForecastParser,
     * which loadWeather sets before it calls this method.
     */
    public final void updateTemperatureUnit() {
        if (this.useFahrenheit) {
            this.currentTempField.setText("" + this.currentWeather.temperatureF);
            this.tempUnitText.setText("\u00b0F");
            this.tempMax.setText("" + this.solarForecastParser.todayMaxF);
            this.tempMin.setText("" + this.solarForecastParser.todayMinF);
            this.tempUnitChange.setBackgroundResource(R.drawable.toggle_switch_right_open);
        } else {
            this.currentTempField.setText("" + this.currentWeather.temperatureC);
            this.tempUnitText.setText("\u00b0C");
            this.tempMax.setText("" + this.solarForecastParser.todayMaxC);
            this.tempMin.setText("" + this.solarForecastParser.todayMinC);
            this.tempUnitChange.setBackgroundResource(R.drawable.toggle_switch_left_open);
        }
    }

    /**
     * Sets the compass layout's gradient from the current weather's icon code and the time of day.
     * A code that is not in the nine-entry table leaves the background as it was.
     */
    public final void updateBackground() {
        long currentTimeMillis = System.currentTimeMillis();
        TimeUnit unit = TimeUnit.SECONDS;
        // Sunrise and sunset come from the current-weather result in seconds and are converted
        // here for the comparison with the clock.
        long sunriseMillis = unit.toMillis(this.currentWeather.sunrise);
        long sunsetMillis = unit.toMillis(this.currentWeather.sunset);
        Format format = new SimpleDateFormat("dd/MM/yyyy - hh:mm:ss a");
        format.format(Long.valueOf(currentTimeMillis));
        format.format(Long.valueOf(sunsetMillis));
        this.weatherIconCode = this.currentWeather.iconCode;
        int[] iconCodes = {1, 2, 3, 4, 9, 10, 11, 13, 50};
        int[] dayBackgrounds = {R.drawable.weather_clearsky_day_gradient,
                R.drawable.weather_clouds_day_gradient,
                R.drawable.weather_scattered_clouds_day_gradient,
                R.drawable.weather_broken_clouds_day_gradient,
                R.drawable.weather_rainy_day_gradient,
                R.drawable.weather_sprinkle_day_gradient,
                R.drawable.weather_thunderstorm_day_gradient,
                R.drawable.weather_sleet_day_gradient,
                R.drawable.weather_fog_day_gradient};
        int[] nightBackgrounds = {R.drawable.weather_clearsky_night_gradient,
                R.drawable.weather_clouds_night_gradient,
                R.drawable.weather_scattered_clouds_night_gradient,
                R.drawable.weather_broken_clouds_night_gradient,
                R.drawable.weather_rainy_night_gradient,
                R.drawable.weather_sprinkle_night_gradient,
                R.drawable.weather_thunderstorm_day_gradient,
                R.drawable.weather_sleet_night_gradient,
                R.drawable.weather_fog_night_gradient};
        // The loop position links each code to both gradient arrays. For example, code 9 sits at
        // index 4 and gives the rainy day or rainy night gradient.
        for (int i = 0; i < 9; i++) {
            if (this.weatherIconCode != iconCodes[i]) {
                continue;
            }
            // Day means from sunrise up to but not including sunset. Any time before sunrise or at
            // or after sunset gets the night gradient.
            if (currentTimeMillis >= sunriseMillis && currentTimeMillis < sunsetMillis) {
                this.compassLayout.setBackgroundResource(dayBackgrounds[i]);
            } else {
                this.compassLayout.setBackgroundResource(nightBackgrounds[i]);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getDelegate().requestWindowFeature(1);
        getWindow().addFlags(512);
        getWindow().clearFlags(134217728);
        getWindow().addFlags(Integer.MIN_VALUE);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setAttributes(attributes);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.weather_compass_activity);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        this.compassLayout = (CoordinatorLayout) findViewById(R.id.compass_coordlayout);
        this.detailsField = findViewById(R.id.details_field);
        this.currentTempField = findViewById(R.id.current_temperature_field);
        this.realisticImage = findViewById(R.id.realistic_image);
        this.tempIcon = findViewById(R.id.temp_icon);
        this.latitudeValue = findViewById(R.id.latiValue);
        this.longitudeValue = findViewById(R.id.longiValue);
        this.currentLocationValue = findViewById(R.id.currentLocValue);
        TextView noSunFullSunText = findViewById(R.id.noSunFullSunText);
        this.scrollView = (NestedScrollView) findViewById(R.id.scrollview_compass);
        this.tempMax = findViewById(R.id.temp_max);
        this.tempMin = findViewById(R.id.temp_min);
        this.weatherLayout = findViewById(R.id.ll_weather);
        this.weatherLayout.setVisibility(View.INVISIBLE);
        this.aqiLevel = findViewById(R.id.aqi_level);
        this.coLevel = findViewById(R.id.co_level);
        this.no2Level = findViewById(R.id.no2_level);
        this.o3Level = findViewById(R.id.o3_level);
        this.so2Level = findViewById(R.id.so2_level);
        this.pm25Level = findViewById(R.id.pm2_5_level);
        this.pm10Level = findViewById(R.id.pm10_level);
        this.aqiName = findViewById(R.id.aqi_name);
        this.aqiBgView = findViewById(R.id.aqi_bg_view);
        this.turbineBlades1 = findViewById(R.id.turbine_blades1);
        this.turbineBlades2 = findViewById(R.id.turbine_blades2);
        this.turbineBlades3 = findViewById(R.id.turbine_blades3);
        this.windDirectionText = findViewById(R.id.wind_direction);
        this.windMpsText = findViewById(R.id.wind_value_mps);
        this.windMphText = findViewById(R.id.wind_value_mph);
        this.pressureValue = findViewById(R.id.pressure_value);
        this.windDirectionView = findViewById(R.id.wind_direction_view);
        this.humidityValue = findViewById(R.id.humidity_value);
        this.visibilityKm = findViewById(R.id.visibility_km);
        this.visibilityMi = findViewById(R.id.visibility_mi);
        this.sunPathLayout = findViewById(R.id.ll_sun_path);
        this.closeButton = findViewById(R.id.close_activity);
        this.locationText = findViewById(R.id.tv_location);
        this.viewsLayout = findViewById(R.id.ll_views);
        this.tempUnitText = findViewById(R.id.current_temp_unit);
        this.currentLocationView = findViewById(R.id.current_location);
        this.toolbarLocationLayout = findViewById(R.id.ll_toolbar_location);
        this.aqiInfoView = findViewById(R.id.aqi_info);
        this.compassView = (CompassView) findViewById(R.id.my_compass_view);
        this.compassSensor = new CompassSensor(this);
        // With the listener set, the compass object can report headings to onNewAzimuth once
        // onResume registers its sensors.
        this.compassSensor.listener = this;
        LinearLayout aqiLayout = findViewById(R.id.ll_aqi);
        this.forecastRecycler = findViewById(R.id.rv_forecast);
        this.solarDailyRecycler = findViewById(R.id.rv_solar_weather_forecast);
        this.forecastLayout = findViewById(R.id.ll_forecast);
        this.tempMinMaxLayout = findViewById(R.id.ll_temp_minmax);
        this.hourlyForecastRecycler = findViewById(R.id.rv_hourly_forecast);
        this.hourlyForecastLayout = findViewById(R.id.ll_hourly_forecast);
        this.rateAppCard = findViewById(R.id.rate_app_card);
        LinearLayout ratingField = findViewById(R.id.rating_field);
        this.ratingStar1 = findViewById(R.id.star1);
        this.ratingStar2 = findViewById(R.id.star2);
        this.ratingStar3 = findViewById(R.id.star3);
        this.ratingStar4 = findViewById(R.id.star4);
        this.ratingStar5 = findViewById(R.id.star5);
        this.etField = findViewById(R.id.et_field);
        this.btnField = findViewById(R.id.btn_field);
        this.ratingInput1 = (TextInputEditText) findViewById(R.id.et1);
        this.ratingInput2 = (TextInputEditText) findViewById(R.id.et2);
        this.submitButton = findViewById(R.id.btn_submit);
        this.notNowButton = findViewById(R.id.btn_notnow);
        this.rateAppButton = findViewById(R.id.btn_rateapp);
        this.dayTab1 = findViewById(R.id.h_tv_date1);
        this.dayTab2 = findViewById(R.id.h_tv_date2);
        this.dayTab3 = findViewById(R.id.h_tv_date3);
        RelativeLayout mapRadarLayout = findViewById(R.id.rl_map_radar);
        this.radarRotation = findViewById(R.id.map_radar_rotation);
        LinearLayout radarMapLayout = findViewById(R.id.ll_radar_map);
        this.solarHourlyRecycler = findViewById(R.id.rv_solar_hourly_forecast);
        this.hourlyDate1 = findViewById(R.id.hourly_tv_date1);
        this.hourlyDate2 = findViewById(R.id.hourly_tv_date2);
        this.hourlyDate3 = findViewById(R.id.hourly_tv_date3);
        this.hourlyDate4 = findViewById(R.id.hourly_tv_date4);
        this.hourlyDate5 = findViewById(R.id.hourly_tv_date5);
        this.hourlyDate6 = findViewById(R.id.hourly_tv_date6);
        this.hourlyDate7 = findViewById(R.id.hourly_tv_date7);
        this.hourlyDate8 = findViewById(R.id.hourly_tv_date8);
        this.hourlyDate9 = findViewById(R.id.hourly_tv_date9);
        this.hourlyDate10 = findViewById(R.id.hourly_tv_date10);
        this.hourlyDate11 = findViewById(R.id.hourly_tv_date11);
        this.hourlyDate12 = findViewById(R.id.hourly_tv_date12);
        this.hourlyDate13 = findViewById(R.id.hourly_tv_date13);
        this.hourlyDate14 = findViewById(R.id.hourly_tv_date14);
        this.hourlyDate15 = findViewById(R.id.hourly_tv_date15);
        this.hourlyDayScroll = (HorizontalScrollView) findViewById(R.id.hsv_hourly_day_buttons);
        this.tempUnitChange = findViewById(R.id.temp_unit_change);
        TextView pvSelection = findViewById(R.id.pv_selection);
        TextView tempCSelection = findViewById(R.id.tempc_selection);
        TextView tempFSelection = findViewById(R.id.tempf_selection);
        this.solarHourlyLayout = findViewById(R.id.ll_solar_hourly_forecast);
        this.solarDailyLayout = findViewById(R.id.ll_solar_daily_forecast);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // When auto-rotate is off, the orientation is portrait, unless the portrait_only resource
        // is false, in which case it is landscape. When auto-rotate is on, every sensor
        // orientation is allowed.
        if (!DeviceUtils.isAutoRotateEnabled(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (!getResources().getBoolean(R.bool.portrait_only)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (DeviceUtils.isAutoRotateEnabled(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        if (DeviceUtils.isKeepScreenOn(this)) {
            getWindow().addFlags(128);
        }
        if (DeviceUtils.isFullScreen(this)) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            getWindow().setFlags(512, 512);
        }
        // Shows the refresh spinner and schedules the first setup task, 300 ms later, on this
        // thread's looper.
        startRefreshing();

        // Rate App
        SharedPreferences sharedPreferences = getSharedPreferences("appRateDialog_SCW", 0);
        // The defaults differ from those at 728. On the first launch the key is missing, so this
        // read gives true and hides the card, while the read at 728 gives false, so counting still
        // runs.
        if (sharedPreferences.getBoolean("neverShowDialog_SCW", true)) {
            this.rateAppCard.setVisibility(View.GONE);
        } else {
            this.rateAppCard.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("neverShowDialog_SCW", false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The launch count goes up by one on every launch until the never-show flag is stored
            // as true.
            long launchCount = sharedPreferences.getLong("appLaunchCount_SCW", 0L) + 1L;
            editor.putLong("appLaunchCount_SCW", launchCount);
            long firstLaunch = sharedPreferences.getLong("appDateFirstLaunch_SCW", 0L);
            // The first launch time is recorded once. Later launches read the stored value and
            // keep it.
            if (firstLaunch == 0L) {
                firstLaunch = System.currentTimeMillis();
                editor.putLong("appDateFirstLaunch_SCW", firstLaunch);
            }
            // Ask for a rating from the second launch on, at least one day after the first
            if (launchCount >= 2L && System.currentTimeMillis() >= firstLaunch + 86400000L) {
                this.rateAppCard.setVisibility(View.VISIBLE);
                ImageView[] stars = {this.ratingStar1, this.ratingStar2, this.ratingStar3, this.ratingStar4, this.ratingStar5};
                for (int i = 0; i < 5; i++) {
                    // Each star listener gets its index, all five star views and the shared
                    // editor, so a listener can persist its choice through the same editor.
                    stars[i].setOnClickListener(new StarRatingListener(this, i, stars, editor));
                }
                this.submitButton.setOnClickListener(new ReviewDialogClickListener(this, 0, editor));
                this.notNowButton.setOnClickListener(new ReviewDialogClickListener(this, 1, editor));
                this.rateAppButton.setOnClickListener(new ReviewDialogClickListener(this, 2, editor));
            }
            // apply writes the new count and first-launch time in the background. It runs whether
            // or not the card was shown.
            editor.apply();
        }
        this.swipeRefresh.setOnRefreshListener(new CallbackHandler(this, 7));
        SensorManager manager = this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // This sensor type exists only from API 26 on. Below that, sensor stays null.
        if (Build.VERSION.SDK_INT >= 26) {
            this.sensor = manager.getDefaultSensor(Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT);
        }
        // The maps library is initialized before the fragment's async map request.
        MapsInitializer.initialize(this);
        // When the fragment is missing, the cast gives null and the call throws. The exception is
        // caught here, so onMapReady never runs and radarMap stays null.
        try {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_radar_img)).getMapAsync(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The close button listener is created with mode 0 of ZalraRelClickListener.
        this.closeButton.setOnClickListener(new ZalraRelClickListener(this, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
        CompassSensor compass = this.compassSensor;
        if (compass != null) {
            compass.sensorManager.unregisterListener(compass);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Sensor sensor = this.sensor;
        if (sensor != null) {
            this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
        // unregisterListener(this) drops every registration of this listener, including the one
        // made just above. After this block, only the orientation sensor listener is registered for the
        // activity.
        this.sensorManager.unregisterListener(this);
        SensorManager manager = this.sensorManager;
        manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        CompassSensor compass = this.compassSensor;
        if (compass != null) {
            SensorManager compassManager = compass.sensorManager;
            // The compass object gets both the accelerometer and the magnetometer at game rate,
            // which is the data it uses to report a heading.
            compassManager.registerListener(compass, compass.accelerometer, SensorManager.SENSOR_DELAY_GAME);
            compassManager.registerListener(compass, compass.magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Fetches the current air pollution components for the static coordinates, shows each value,
     * and colours a status badge by the PM2.5 value. The views are filled after the catch, so they
     * show the parser's field values even when the request fails.
     */
    public final void loadAirQuality() {
        AQIJSONParser parser = new AQIJSONParser();
        this.aqiParser = parser;
        // Uses the static coordinates, so they must be set before this call, as requestLocation does.
        String url = "https://api.openweathermap.org/data/2.5/air_pollution?lat=" + latitude + "&lon=" + longitude + "&appid="
                + parser.getOpenWeatherMapAPIKey();
        try {
            String response = (String) new DownloadTask().execute(new String[]{url}).get();
            // Only the first entry of the "list" array is read.
            JSONObject entry = new JSONObject(response).getJSONArray("list").getJSONObject(0);
            entry.getJSONObject("main").getInt("aqi");
            JSONObject components = entry.getJSONObject("components");
            // getInt truncates fractional numbers. A CO value of 233.65 is stored and shown as
            // 233.
            parser.co = components.getInt("co");
            parser.no2 = components.getInt("no2");
            parser.o3 = components.getInt("o3");
            parser.so2 = components.getInt("so2");
            parser.pm25 = components.getInt("pm2_5");
            parser.pm10 = components.getInt("pm10");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.aqiLevel.setText("" + this.aqiParser.pm25);
        this.coLevel.setText("" + this.aqiParser.co);
        this.no2Level.setText("" + this.aqiParser.no2);
        this.o3Level.setText("" + this.aqiParser.o3);
        this.so2Level.setText("" + this.aqiParser.so2);
        this.pm25Level.setText("" + this.aqiParser.pm25);
        this.pm10Level.setText("" + this.aqiParser.pm10);
        int pm25 = this.aqiParser.pm25;
        int color;
        String aqiStatus;
        // The thresholds are exclusive and checked from the top. A PM2.5 of 40 gives yellow
        // "Moderate", 110 gives "Poor", 111 gives "Very Poor", and 15 or less gives "Good".
        if (pm25 > 110) {
            color = getResources().getColor(R.color.redDark);
            aqiStatus = "Very Poor";
        } else if (pm25 > 56) {
            color = getResources().getColor(R.color.darkorange);
            aqiStatus = "Poor";
        } else if (pm25 > 30) {
            color = getResources().getColor(R.color.yellow);
            aqiStatus = "Moderate";
        } else if (pm25 > 15) {
            color = getResources().getColor(R.color.lightgreen);
            aqiStatus = "Fair";
        } else {
            color = getResources().getColor(R.color.green);
            aqiStatus = "Good";
        }
        this.aqiName.setText(aqiStatus);
        // The colour is applied as a background tint, so the view's own background shape keeps its
        // form.
        ViewCompat.setBackgroundTintList(this.aqiBgView, ColorStateList.valueOf(color));
        this.aqiInfoView.setOnClickListener(new ZalraRelClickListener(this, 1));
    }

    /**
     * Takes the passive provider's last fix, stores it, and starts the screen's data loads. It
     * then asks the fused client for a last location when the permission is held and at least one
     * provider is on. Any exception in the first block skips straight to the permission check.
     */
    public final void requestLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // This can be null when no fix is cached. The getLatitude call then throws, and the
            // catch skips the loads.
            Location lastKnownLocation = locationManager.getLastKnownLocation("passive");
            Criteria criteria = new Criteria();
            criteria.setAccuracy(1);
            criteria.setCostAllowed(false);
            // The loads run only when some enabled provider meets the criteria. Otherwise the
            // coordinates are not updated at all.
            if (locationManager.getBestProvider(criteria, true) != null) {
                latitude = lastKnownLocation.getLatitude();
                longitude = lastKnownLocation.getLongitude();
                String latitudeText = "" + latitude;
                String longitudeText = "" + longitude;
                if (latitudeText.contains(",") && longitudeText.contains(",")) {
                    latitudeText = latitudeText.replace(",", ".");
                    longitudeText = longitudeText.replace(",", ".");
                }
                // The coordinates are stored as decimal strings in the saved-location object.
                this.locationService.setLatitude(latitudeText);
                this.locationService.setLongitude(longitudeText);
                // The order matters: the static coordinates are set just above, and loadWeather
                // and loadAirQuality both build their requests from them.
                showCoordinates();
                loadWeather();
                loadAirQuality();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (AppUtils.hasLocationPermission(this)) {
            LocationManager providerManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The toast shows when GPS and network are both off.
            boolean gpsAndNetworkOff = !providerManager.isProviderEnabled("gps") && !providerManager.isProviderEnabled("network");
            if (!gpsAndNetworkOff) {
                // The fused client's result is passed to a LocationHandler built with this
                // activity.
                this.locationClient.getLastLocation().addOnCompleteListener(new LocationHandler(this));
            } else {
                Toast.makeText(this, R.string.your_gps_seems_not_enabled, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the whole weather screen from the static coordinates. It reads the current weather,
     * parses the Visual Crossing solar forecast into daily and hourly rows, runs the other
     * forecast loaders, and picks which panels to show. It then fills the illustration, wind,
     * pressure, humidity and visibility values, sizes the sun path view, and updates the
     * background.
     */
    public final void loadWeather() {
        this.weatherLayout.setVisibility(View.VISIBLE);
        this.currentWeather = new WeatherCurrentJSONParser();
        // The current weather for the static coordinates is loaded here. Later steps read its
        // sunrise, sunset, icon code, wind and visibility values.
        this.currentWeather.fetch(latitude, longitude);
        this.locationText.setText(this.currentWeather.locationName);
        this.detailsField.setText(this.currentWeather.description);
        // The unit preference is read before any forecast parsing, because every temperature
        // string below is built in the chosen unit.
        this.useFahrenheit = this.preferenceHelper.readBooleanPref(this, "TempUnitChange", "TempUnitChangeKey");
        // Fresh lists and adapters replace the old ones, so a repeated call does not append to
        // earlier rows.
        this.solarHourlyItems = new ArrayList<>();
        this.solarHourlyAdapter = new SolarHourlyAdapter(this, this.solarHourlyItems, this);
        this.solarHourlyRecycler.setAdapter(this.solarHourlyAdapter);
        this.solarHourlyRecycler.addItemDecoration(new ListDecoration(this));
        this.solarHourlyRecycler.setHasFixedSize(true);
        this.solarHourlyRecycler.setItemViewCacheSize(this.solarHourlyAdapter.getItemCount());
        this.solarHourlyRecycler.setDrawingCacheEnabled(true);
        this.solarHourlyRecycler.setDrawingCacheQuality(1048576);
        this.solarDailyItems = new ArrayList<>();
        this.solarDailyAdapter = new ForecastAdapter(this, this.solarDailyItems, 1);
        this.solarDailyRecycler.setAdapter(this.solarDailyAdapter);
        this.solarDailyRecycler.addItemDecoration(new ListDecoration(this));
        this.solarDailyRecycler.setHasFixedSize(true);
        this.solarDailyRecycler.setItemViewCacheSize(this.solarDailyAdapter.getItemCount());
        this.solarDailyRecycler.setDrawingCacheEnabled(true);
        this.solarDailyRecycler.setDrawingCacheQuality(1048576);
        SolarWeatherForecastJSONParser parser = new SolarWeatherForecastJSONParser();
        this.solarForecastParser = parser;
        String latitudeText = "" + latitude;
        String longitudeText = "" + longitude;
        boolean fahrenheit = this.useFahrenheit;
        RecyclerView recycler = this.solarHourlyRecycler;
        ArrayList hourlyList = this.solarHourlyItems;
        SolarHourlyAdapter hourlyListAdapter = this.solarHourlyAdapter;
        ArrayList dailyList = this.solarDailyItems;
        // The comma and space between the coordinates are percent-encoded. With unitGroup=metric,
        // temperatures arrive in Celsius and are converted below when needed.
        String url = "https://weather.visualcrossing.com/VisualCrossingWebServices/rest/services/timeline/" + latitudeText
                + "%2C%20" + longitudeText + "?unitGroup=metric&key=" + parser.getVCWAPIKey() + "&contentType=json";
        try {
            String response = (String) new DownloadTask().execute(new String[]{url}).get();
            JSONObject root = new JSONObject(response);
            JSONArray days = root.getJSONArray("days");
            // Each day adds one daily row and one tab label, then adds its hourly rows to the same
            // flat hourly list.
            for (int i = 0; i < days.length(); i++) {
                JSONObject day = days.getJSONObject(i);
                long dateMillis = TimeUnit.SECONDS.toMillis(day.getLong("datetimeEpoch"));
                String date = day.getString("datetime");
                // Today is formatted as "yyyy-MM-dd" to match the API's "datetime" string. The
                // matching day gets the localized "today" word above its "MMM dd" date.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                parser.dateLabel = new SimpleDateFormat("EEE\nMMM dd").format(new Date(dateMillis));
                String shortDate = new SimpleDateFormat("MMM dd").format(new Date(dateMillis));
                if (today.equals(date)) {
                    parser.dateLabel = getString(R.string.today) + "\n" + shortDate;
                }
                parser.iconName = day.getString("icon");
                parser.conditions = day.getString("conditions");
                double cloudCover = day.getDouble("cloudcover");
                // Cloud cover under 21% shows as an empty string. For example, 20.9 shows nothing,
                // while 21.0 shows "21%".
                if (cloudCover >= 21.0) {
                    parser.cloudCover = Math.round(cloudCover) + "%";
                } else {
                    parser.cloudCover = "";
                }
                StringBuilder builder;
                long minTemperature;
                if (fahrenheit) {
                    // The conversion is F = C × 9 / 5 + 32, rounded. For example, 20 °C gives 68
                    // and 30.4 °C gives 87.
                    parser.tempMax = Math.round(day.getDouble("tempmax") * 9.0 / 5.0 + 32.0) + "\u00b0/";
                    builder = new StringBuilder();
                    minTemperature = Math.round(day.getDouble("tempmin") * 9.0 / 5.0 + 32.0);
                } else {
                    parser.tempMax = Math.round(day.getDouble("tempmax")) + "\u00b0/";
                    builder = new StringBuilder();
                    minTemperature = Math.round(day.getDouble("tempmin"));
                }
                parser.tempMin = builder.append(minTemperature).append("\u00b0").toString();
                // Only the first day fills today's max and min, and only in the chosen unit.
                // updateTemperatureUnit later reads this pair.
                if (i == 0) {
                    if (fahrenheit) {
                        parser.todayMaxF = Math.round(day.getDouble("tempmax") * 9.0 / 5.0 + 32.0) + "\u00b0";
                        parser.todayMinF = Math.round(day.getDouble("tempmin") * 9.0 / 5.0 + 32.0) + "\u00b0";
                    } else {
                        parser.todayMaxC = Math.round(day.getDouble("tempmax")) + "\u00b0";
                        parser.todayMinC = Math.round(day.getDouble("tempmin")) + "\u00b0";
                    }
                }
                // The daily radiation is rounded and labelled in W/m², for example "412 W/m²".
                parser.solarRadiation = Math.round(day.getDouble("solarradiation")) + " W/m\u00b2";
                dailyList.add(new SolarDailyItem(parser.dateLabel, parser.getIconResource(), parser.conditions, parser.cloudCover,
                        parser.solarRadiation, parser.tempMax, parser.tempMin));
                String dayLabel = new SimpleDateFormat("MMM dd").format(new Date(dateMillis));
                ArrayList dayLabels = parser.dayLabels;
                // One label per day goes into the parser's dayLabels. setupHourlyDayTabs writes
                // them into its fifteen tab views by index.
                dayLabels.add(dayLabel);
                dayLabels.toString();
                hourlyListAdapter.notifyDataSetChanged();
                JSONArray hours = day.getJSONArray("hours");
                for (int j = 0; j < hours.length(); j++) {
                    JSONObject hour = hours.getJSONObject(j);
                    long timeMillis = TimeUnit.SECONDS.toMillis(hour.getLong("datetimeEpoch"));
                    String time = new SimpleDateFormat("HH:mm").format(new Date(timeMillis));
                    parser.iconName = hour.getString("icon");
                    double hourCloudCover = hour.getDouble("cloudcover");
                    // The hourly cloud label uses the same 21% threshold as the daily one.
                    String hourCloud = hourCloudCover >= 21.0 ? Math.round(hourCloudCover) + "%" : "";
                    parser.temperature = fahrenheit ? Math.round(hour.getDouble("temp") * 9.0 / 5.0 + 32.0) + "\u00b0"
                            : Math.round(hour.getDouble("temp")) + "\u00b0";
                    String radiation = "" + Math.round(hour.getDouble("solarradiation"));
                    int windDirection = hour.getInt("winddir");
                    String hourWindSpeed = Math.round(hour.getDouble("windspeed")) + " kph";
                    String pressure = Math.round(hour.getDouble("pressure")) + " hPa";
                    String humidity = Math.round(hour.getDouble("humidity")) + " %";
                    hourlyList.add(new SolarHourlyItem(time, parser.getIconResource(), hourCloud, parser.temperature,
                            radiation, windDirection, hourWindSpeed, pressure, humidity));
                    // The row whose "HH:mm" equals the current "HH:00" triggers a scroll. For
                    // example, at 09:40 the match is "09:00".
                    if (time.equals(new SimpleDateFormat("HH").format(new Date(System.currentTimeMillis())) + ":00")) {
                        recycler.scrollToPosition(j);
                    }
                }
            }
            root.getJSONObject("currentConditions");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Order matters here. updateTemperatureUnit needs the solar parser set above, and both
        // forecast loaders must create their adapters before the item counts are read below.
        setupHourlyDayTabs(0);
        updateTemperatureUnit();
        loadHourlyForecast();
        loadDailyForecast();

        // Prefer the solar forecasts, fall back to the plain weather forecasts
        if (this.solarHourlyAdapter.getItemCount() == 0) {
            this.solarHourlyLayout.setVisibility(View.GONE);
            if (this.hourlyAdapter.getItemCount() == 0) {
                this.hourlyForecastLayout.setVisibility(View.GONE);
            } else {
                this.hourlyForecastLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.hourlyForecastLayout.setVisibility(View.GONE);
            this.solarHourlyLayout.setVisibility(View.VISIBLE);
        }
        // When no solar daily rows exist, today's min and max row is hidden too, because its
        // values come from the solar parse.
        if (this.solarDailyAdapter.getItemCount() == 0) {
            this.solarDailyLayout.setVisibility(View.GONE);
            this.tempMinMaxLayout.setVisibility(View.GONE);
            if (this.dailyAdapter.getItemCount() == 0) {
                this.forecastLayout.setVisibility(View.GONE);
            } else {
                this.forecastLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.forecastLayout.setVisibility(View.GONE);
            this.tempMinMaxLayout.setVisibility(View.VISIBLE);
            this.solarDailyLayout.setVisibility(View.VISIBLE);
        }
        this.tempUnitChange.setOnClickListener(new ZalraRelClickListener(this, 2));

        long currentTimeMillis = System.currentTimeMillis();
        TimeUnit unit = TimeUnit.SECONDS;
        long sunriseMillis = unit.toMillis(this.currentWeather.sunrise);
        long sunsetMillis = unit.toMillis(this.currentWeather.sunset);
        Format format = new SimpleDateFormat("dd/MM/yyyy - hh:mm:ss a");
        format.format(Long.valueOf(currentTimeMillis));
        format.format(Long.valueOf(sunsetMillis));
        this.weatherIconCode = this.currentWeather.iconCode;
        int[] iconCodes = {1, 2, 3, 4, 9, 10, 11, 13, 50};
        int[] dayImages = {R.drawable.realistic_sun_birds_image,
                R.drawable.realistic_sun_cloud_birds_image,
                R.drawable.realistic_scattered_clouds_sun_image,
                R.drawable.realistic_broken_clouds_sun_image,
                R.drawable.realistic_clouds_heavy_rain_image,
                R.drawable.realistic_sun_cloud_sprinkle_image,
                R.drawable.realistic_thunderstorm_image,
                R.drawable.realistic_snow_sun_cloud_image,
                R.drawable.realistic_fog_sun_cloud_image};
        int[] nightImages = {R.drawable.realistic_moon_image,
                R.drawable.realistic_moonfull_cloud_image,
                R.drawable.realistic_scattered_clouds_moon_image,
                R.drawable.realistic_broken_clouds_moon_image,
                R.drawable.realistic_clouds_heavy_rain_image,
                R.drawable.realistic_moon_cloud_sprinkle_image,
                R.drawable.realistic_thunderstorm_image,
                R.drawable.realistic_snow_moon_cloud_image,
                R.drawable.realistic_fog_moon_cloud_image};
        // The same nine-code table used by updateBackground selects the illustration. The day
        // image is used from sunrise up to but not including sunset.
        for (int i = 0; i < 9; i++) {
            if (this.weatherIconCode != iconCodes[i]) {
                continue;
            }
            if (currentTimeMillis >= sunriseMillis && currentTimeMillis < sunsetMillis) {
                this.realisticImage.setBackgroundResource(dayImages[i]);
            } else {
                this.realisticImage.setBackgroundResource(nightImages[i]);
            }
        }
        // The temperature icon string is interpreted as HTML before it is shown.
        this.tempIcon.setText(Html.fromHtml(this.currentWeather.temperatureIcon));
        WeatherCurrentJSONParser weather = this.currentWeather;
        sunriseTime = weather.sunrise;
        sunsetTime = weather.sunset;
        windDegree = weather.windDegree;
        float visibility = weather.visibility;
        // Values above 1000 m are shown in km. For example, 10000 shows "10.0 km", while exactly
        // 1000 stays "1000.0 m", since float concatenation keeps one decimal.
        String visibilityText = visibility > 1000.0F ? visibility / 1000.0F + " km" : visibility + " m";
        startRotation(this.turbineBlades1);
        startRotation(this.turbineBlades2);
        startRotation(this.turbineBlades3);

        // Compass point of the wind direction in 22.5 degree sectors
        int degree = windDegree;
        // Integer and double comparisons alternate in this chain but give the same result for a
        // whole-number degree. For example, 100 falls in 80 up to 102.5 and gives "E", and 355 is
        // at or above 350 and gives "N" again.
        double degreeValue = degree;
        String direction;
        if (degreeValue < 12.5) {
            direction = "N";
        } else if (degree < 35) {
            direction = "NNE";
        } else if (degreeValue < 57.5) {
            direction = "NE";
        } else if (degree < 80) {
            direction = "ENE";
        } else if (degreeValue < 102.5) {
            direction = "E";
        } else if (degree < 125) {
            direction = "ESE";
        } else if (degreeValue < 147.5) {
            direction = "SE";
        } else if (degree < 170) {
            direction = "SSE";
        } else if (degreeValue < 192.5) {
            direction = "S";
        } else if (degree < 215) {
            direction = "SSW";
        } else if (degreeValue < 237.5) {
            direction = "SW";
        } else if (degree < 260) {
            direction = "WSW";
        } else if (degreeValue < 282.5) {
            direction = "W";
        } else if (degree < 305) {
            direction = "WNW";
        } else if (degreeValue < 327.5) {
            direction = "NW";
        } else if (degreeValue < 350.0) {
            direction = "NNW";
        } else {
            direction = "N";
        }
        windDirectionLabel = direction;
        this.windDirectionText.setText(windDirectionLabel);
        windSpeedMps = this.currentWeather.windSpeedMps;
        this.windMpsText.setText(windSpeedMps);
        windSpeedMph = this.currentWeather.windSpeedMph;
        this.windMphText.setText(windSpeedMph);
        windSpeed = this.currentWeather.windSpeed;
        // The arrow turns to the wind degree over 1.2 seconds.
        this.windDirectionView.animate().rotation(windDegree).setDuration(1200L).start();
        this.pressureValue.setText(this.currentWeather.pressure + " hPa");
        this.humidityValue.setText(this.currentWeather.humidity + " %");
        this.visibilityKm.setText(visibilityText);
        this.visibilityMi.setText(this.currentWeather.visibilityMiles);
        // A fixed location shows the arrow icon. Otherwise the icon pulses, and the toolbar
        // location row becomes clickable through mode 3 of the click listener.
        if (this.isLocationFixed) {
            this.currentLocationView.setBackgroundResource(R.drawable.location_arrow_icon);
        } else {
            Animation searching = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out_repeat);
            this.currentLocationView.startAnimation(searching);
            this.currentLocationView.setBackgroundResource(R.drawable.location_searching_icon);
            this.toolbarLocationLayout.setOnClickListener(new ZalraRelClickListener(this, 3));
        }
        new SunPathView(this);

        // Square sun path, pulled up so only its upper part shows
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The sun path is a square as wide as the screen's shorter side. Its negative bottom
        // margin is -size/2 + size/8, so for 1080 px that is -540 + 135 = -405.
        int size = Math.min(metrics.widthPixels, metrics.heightPixels);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.height = size;
        params.width = size;
        params.setMargins(0, 0, 0, size / 2 * -1 + size / 8);
        this.sunPathLayout.setLayoutParams(params);
        // Runs after currentWeather is replaced above, so the gradient matches the new icon code.
        updateBackground();
        Animation radarAnimation = AnimationUtils.loadAnimation(this, R.anim.radar_anim);
        this.radarRotation.setAnimation(radarAnimation);
        // The radar image's click listener uses mode 4 of ZalraRelClickListener.
        this.radarRotation.setOnClickListener(new ZalraRelClickListener(this, 4));
    }

    /**
     * Downloads the weatherapi ten-day forecast for the locality and adds one daily row per
     * returned day. Each row has a label, a day icon, the condition text, the rain chance and a
     * max/min pair. The adapter is bound before parsing, and rows added before any exception are
     * kept.
     */
    public final void loadDailyForecast() {
        this.dailyItems = new ArrayList<>();
        this.dailyAdapter = new ForecastAdapter(this, this.dailyItems, 0);
        this.forecastRecycler.setAdapter(this.dailyAdapter);
        this.forecastRecycler.addItemDecoration(new ListDecoration(this));
        this.forecastRecycler.setHasFixedSize(true);
        this.forecastRecycler.setItemViewCacheSize(this.dailyAdapter.getItemCount());
        this.forecastRecycler.setDrawingCacheEnabled(true);
        this.forecastRecycler.setDrawingCacheQuality(1048576);
        WeatherForecastDailyJSONParser parser = new WeatherForecastDailyJSONParser();
        ArrayList items = this.dailyItems;
        String locality = getLocality();
        boolean fahrenheit = this.useFahrenheit;
        // This is the same request as loadHourlyForecast's, made again here, so the two panels
        // come from separate downloads.
        String url = "https://api.weatherapi.com/v1/forecast.json?key=" + parser.getWEATHERAPIKey() + "&q=" + locality
                + "&days=10&aqi=yes&alerts=yes";
        try {
            String response = (String) new DownloadTask().execute(new String[]{url}).get();
            JSONObject root = new JSONObject(response);
            JSONArray days = root.getJSONObject("forecast").getJSONArray("forecastday");
            root.getJSONObject("current").getInt("is_day");
            for (int i = 0; i < days.length(); i++) {
                JSONObject dayObject = days.getJSONObject(i);
                String date = dayObject.getString("date");
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat labelFormat = new SimpleDateFormat("EEE\nMM/dd");
                // Today is reduced to a date-only value, and each day is formatted as
                // "EEE\nMM/dd". A day whose label equals today's gets the localized "today" word
                // above "MM/dd".
                Date today = format.parse(format.format(Calendar.getInstance().getTime()));
                String todayLabel = labelFormat.format(today);
                String todayShort = new SimpleDateFormat("MM/dd").format(today);
                parser.date = labelFormat.format(format.parse(date));
                if (parser.date.equals(todayLabel)) {
                    parser.date = getString(R.string.today) + "\n" + todayShort;
                }
                JSONObject day = dayObject.getJSONObject("day");
                JSONObject condition = day.getJSONObject("condition");
                parser.conditionCode = condition.getInt("code");
                parser.condition = condition.getString("text");
                // The daily rain chance is shown as an integer percent.
                parser.rainChance = day.getInt("daily_chance_of_rain") + "%";
                StringBuilder builder;
                if (fahrenheit) {
                    // The Fahrenheit value is converted from the Celsius fields. For example, a
                    // max of 30 °C gives 86.
                    parser.tempMax = Math.round(day.getDouble("maxtemp_c") * 9.0 / 5.0 + 32.0) + "\u00b0/";
                    builder = new StringBuilder();
                    builder.append(Math.round(day.getDouble("mintemp_c") * 9.0 / 5.0 + 32.0));
                } else {
                    parser.tempMax = Math.round(day.getDouble("maxtemp_c")) + "\u00b0/";
                    builder = new StringBuilder();
                    builder.append(Math.round(day.getDouble("mintemp_c")));
                }
                parser.tempMin = builder.append("\u00b0").toString();
                if (i == 0) {
                    if (fahrenheit) {
                        Math.round(day.getDouble("maxtemp_c") * 9.0 / 5.0 + 32.0);
                        Math.round(day.getDouble("mintemp_c") * 9.0 / 5.0 + 32.0);
                    } else {
                        Math.round(day.getDouble("maxtemp_c"));
                        Math.round(day.getDouble("mintemp_c"));
                    }
                }
                String label = parser.date;
                // Unknown condition codes keep the previous icon
                switch (parser.conditionCode) {
                    case 1000: parser.icon = R.drawable.sunny_1000_icon; break;
                    case 1003: parser.icon = R.drawable.partly_cloudy_1003_icon; break;
                    case 1006: parser.icon = R.drawable.cloudy_1006_icon; break;
                    case 1009: parser.icon = R.drawable.overcast_1009_icon; break;
                    case 1030: parser.icon = R.drawable.mist_1030_icon; break;
                    case 1063: parser.icon = R.drawable.patchy_rain_1063_icon; break;
                    case 1066: parser.icon = R.drawable.patchy_snow_1066_icon; break;
                    case 1069: parser.icon = R.drawable.patchy_sleet_1069_icon; break;
                    case 1072: parser.icon = R.drawable.patchy_freezing_drizzle_1072_icon; break;
                    case 1087: parser.icon = R.drawable.thundery_outbreak_1087_icon; break;
                    case 1114: parser.icon = R.drawable.blowing_snow_1114_icon; break;
                    case 1117: parser.icon = R.drawable.blizzard_1117_icon; break;
                    case 1135: parser.icon = R.drawable.fog_1135_icon; break;
                    case 1147: parser.icon = R.drawable.freezing_fog_1147_icon; break;
                    case 1150: parser.icon = R.drawable.patchy_light_drizzle_1150_icon_; break;
                    case 1153: parser.icon = R.drawable.light_drizzle_1153_icon_; break;
                    case 1168: parser.icon = R.drawable.freezing_drizzle_1168_icon_; break;
                    case 1171: parser.icon = R.drawable.heavy_freezing_drizzle_1171_icon; break;
                    case 1180: parser.icon = R.drawable.patchy_light_rain_1180_icon; break;
                    case 1183: parser.icon = R.drawable.light_rain_1183_icon_; break;
                    case 1186: parser.icon = R.drawable.moderate_rain_1186_icon; break;
                    case 1189: parser.icon = R.drawable.moderate_rain_1189_icon_; break;
                    case 1192: parser.icon = R.drawable.heavy_rain_1192_icon; break;
                    case 1195: parser.icon = R.drawable.very_heavy_rain_1195_icon; break;
                    case 1198: parser.icon = R.drawable.light_freezing_rain_1198_icon; break;
                    case 1201: parser.icon = R.drawable.heavy_freezing_rain_1201_icon; break;
                    case 1204: parser.icon = R.drawable.light_sleet_1204_icon; break;
                    case 1207: parser.icon = R.drawable.heavy_sleet_1207_icon; break;
                    case 1210: parser.icon = R.drawable.patchy_light_snow_1210_icon; break;
                    case 1213: parser.icon = R.drawable.light_snow_1213_icon; break;
                    case 1216: parser.icon = R.drawable.patchy_moderate_snow_1216_icon; break;
                    case 1219: parser.icon = R.drawable.moderate_snow_1219_icon; break;
                    case 1222: parser.icon = R.drawable.patchy_heavy_snow_1222_icon; break;
                    case 1225: parser.icon = R.drawable.heavy_snow_1225_icon; break;
                    case 1237: parser.icon = R.drawable.ice_pellets_1237_icon; break;
                    case 1240: parser.icon = R.drawable.light_rain_shower_1240_icon; break;
                    case 1243: parser.icon = R.drawable.moderate_rain_shower_1243_icon; break;
                    case 1246: parser.icon = R.drawable.torrential_rain_shower_1246_icon; break;
                    case 1249: parser.icon = R.drawable.light_sleet_showers_1249_icon; break;
                    case 1252: parser.icon = R.drawable.moderate_sleet_showers_1252_icon; break;
                    case 1255: parser.icon = R.drawable.light_snow_showers_1255_icon; break;
                    case 1258: parser.icon = R.drawable.moderate_snow_showers_1258_icon; break;
                    case 1261: parser.icon = R.drawable.light_showers_ice_pellets_1261_icon; break;
                    case 1264: parser.icon = R.drawable.heavy_showers_ice_pellets_1264_icon; break;
                    case 1273: parser.icon = R.drawable.patchy_light_rain_thunder_1273_icon; break;
                    case 1276: parser.icon = R.drawable.heavy_light_rain_thunder_1276_icon; break;
                    case 1279: parser.icon = R.drawable.patchy_light_snow_thunder_1279_icon; break;
                    case 1282: parser.icon = R.drawable.patchy_light_snow_thunder_1282_icon; break;
                }
                items.add(new DailyItem(parser.icon, label, parser.condition, parser.rainChance, parser.tempMax, parser.tempMin));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the solar hourly day tabs with the solar parser's labels and highlights the day that
     * contains the given hourly position. Every tab gets a DayTabClickListener with its own index.
     * The method needs solarForecastParser, so it runs only after loadWeather's parse.
     */
    public final void setupHourlyDayTabs(int selected) {
        TextView[] views = new TextView[15];
        views[0] = this.hourlyDate1;
        views[1] = this.hourlyDate2;
        views[2] = this.hourlyDate3;
        views[3] = this.hourlyDate4;
        views[4] = this.hourlyDate5;
        views[5] = this.hourlyDate6;
        views[6] = this.hourlyDate7;
        views[7] = this.hourlyDate8;
        views[8] = this.hourlyDate9;
        views[9] = this.hourlyDate10;
        views[10] = this.hourlyDate11;
        views[11] = this.hourlyDate12;
        views[12] = this.hourlyDate13;
        views[13] = this.hourlyDate14;
        views[14] = this.hourlyDate15;
        this.hourlyDayViews = views;
        this.hourlyDayLabels = this.solarForecastParser.dayLabels;
        this.solarHourlyAdapter.notifyDataSetChanged();
        for (int i = 0; i < this.hourlyDayLabels.size(); i++) {
            this.hourlyDayViews[i].setText((CharSequence) this.hourlyDayLabels.get(i));
            int hours = this.hoursPerDay;
            // The position becomes a day index on the first tab whose 24-hour range holds it. For
            // example, 50 fails for tabs 0 and 1 and becomes 2 at tab 2, so only tab 2 is
            // highlighted.
            if (i * hours <= selected && (i + 1) * hours > selected) {
                selected = i;
            }
            highlightDayTab(selected, i);
            this.hourlyDayViews[i].setOnClickListener(new DayTabClickListener(i, 2, this));
        }
    }

    /**
     * Splits a latitude into degrees, minutes and seconds after rounding it to whole arc-seconds,
     * with N or S from the sign. For example, 12.3456 gives 44444 seconds, which is 12 degrees
     * with 1244 left over, which is 20 minutes and 44 seconds: "(12° 20' 44.0" N)". The seconds
     * use the default locale, so some locales show a comma.
     */
    public static String formatLatitude(double value) {
        try {
            double seconds = Math.round(value * 3600.0);
            int degrees = (int) (seconds / 3600.0);
            // The remainder is made positive, so minutes and seconds are the same for both
            // hemispheres. For example, -12.3456 gives the same 20' 44.0" with S.
            double remainder = Math.abs(seconds % 3600.0);
            int minutes = (int) (remainder / 60.0);
            String secondsText = String.format("%.1f", Double.valueOf(remainder % 60.0));
            String hemisphere = seconds >= 0 ? " N)" : " S)";
            return "(" + Math.abs(degrees) + "\u00b0 " + minutes + "' " + secondsText + "\"" + hemisphere;
        } catch (Exception ex) {
            return "" + String.format("%8.5f", Double.valueOf(value));
        }
    }

    /**
     * Same arc-second split as formatLatitude, with E or W taken from the sign of the rounded
     * seconds. For example, -33.5 gives "(33° 30' 0.0" W)".
     */
    public static String formatLongitude(double value) {
        try {
            double seconds = Math.round(value * 3600.0);
            int degrees = (int) (seconds / 3600.0);
            double remainder = Math.abs(seconds % 3600.0);
            int minutes = (int) (remainder / 60.0);
            String secondsText = String.format("%.1f", Double.valueOf(remainder % 60.0));
            String hemisphere = seconds >= 0 ? " E)" : " W)";
            return "(" + Math.abs(degrees) + "\u00b0 " + minutes + "' " + secondsText + "\"" + hemisphere;
        } catch (Exception ex) {
            return "" + String.format("%8.5f", Double.valueOf(value));
        }
    }

    /**
     * Attaches an endless rotation around the view's centre, taking 2.4 seconds per turn. The
     * linear interpolator keeps the speed constant.
     */
    public static void startRotation(View view) {
        Animation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(2400L);
        animation.setFillAfter(true);
        animation.setRepeatCount(-1);
        animation.setInterpolator(new LinearInterpolator());
        view.setAnimation(animation);
    }

    /**
     * Re-styles the day tabs for an hourly position, then scrolls the tab row so the left edge of
     * that day's tab is at the start. For example, position 30 gives day 1.
     */
    public final void selectHourlyPosition(int position) {
        setupHourlyDayTabs(position);
        int day = position / this.hoursPerDay;
        for (int i = 0; i < this.hourlyDayLabels.size(); i++) {
            if (day == i) {
                int left = this.hourlyDayViews[i].getLeft();
                this.hourlyDayScroll.smoothScrollTo(left, 0);
            }
        }
    }

    /**
     * finish is called before startActivity. A new instance is started with a fade, while this one
     * is finishing.
     */
    public final void restartActivity() {
        Intent intent = new Intent(this, ZalraRelActivity.class);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Shows an indefinite snackbar styled with the app's colours, so it stays until the action or
     * a dismissal removes it. The action's listener gets the action text and the snackbar itself.
     */
    public final void showSnackbar(String message, String action) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
        int color = getResources().getColor(R.color.bg_light_dark);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(color);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.primary_text_color));
        textView.setAllCaps(true);
        snackbarView.setPadding(12, 0, 12, 0);
        snackbar.setAction(action, new PermissionClickListener(this, action, snackbar, 3));
        snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

    /**
     * Applies bold white on the current-time background to the selected tab, and plain grey with a
     * stroke background to the others. It needs hourlyDayViews to be built first, which
     * setupHourlyDayTabs does.
     */
    public final void highlightDayTab(int selected, int index) {
        if (selected == index) {
            this.hourlyDayViews[index].setTypeface(Typeface.DEFAULT_BOLD);
            this.hourlyDayViews[index].setTextColor(getResources().getColor(R.color.white));
            this.hourlyDayViews[index].setBackgroundResource(R.drawable.fc_hourly_current_time_bg);
        } else {
            this.hourlyDayViews[index].setTypeface(Typeface.DEFAULT);
            this.hourlyDayViews[index].setTextColor(getResources().getColor(R.color.gray));
            this.hourlyDayViews[index].setBackgroundResource(R.drawable.fc_hourly_date_stroke_bg);
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        this.radarMap = map;
        if (!AppUtils.hasLocationPermission(this)) {
            return;
        }
        try {
            new Handler().postDelayed(new CompassSetupTask(this, 1), this.refreshDelayMs * 2L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == -1) {
                restartActivity();
            } else if (resultCode == 0) {
                showSnackbar(getString(R.string.please_enable_gps), getString(R.string.enable));
            }
        }
    }

    @Override
    public final void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu_compass, menu);
        menu.findItem(R.id.send_feedback).setVisible(false);
        return true;
    }

    @Override
    public final void onLocationChanged(Location location) {}

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    @Override
    public final void onProviderDisabled(String provider) {}

    @Override
    public final void onProviderEnabled(String provider) {}

    /**
     * Checks fine location again rather than reading grantResults. Any value other than 0 from
     * checkSelfPermission counts as a denial.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                showSnackbar(getString(R.string.required_location_services), getString(R.string.allow));
                this.permissionDenialCount++;
            } else {
                // On a grant the screen restarts, so the coordinates are read again with the
                // permission in place.
                restartActivity();
                this.permissionDenialCount = 0;
            }
        }
        // The superclass handler is called after this screen's own handling, for every request
        // code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {}

    /** Turns the compass rose with each new heading of the device. */
    @Override
    public final void onNewAzimuth(float azimuth) {
        this.compassView.setAzimuth(azimuth);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps");
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}

    public final void startRefreshing() {
        // The spinner is switched on first. The task posted here runs 300 ms later on the looper
        // of the calling thread.
        this.swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new CompassSetupTask(this, 0), this.refreshDelayMs);
    }

    /**
     * Shows both coordinates as seven-decimal numbers, with a hemisphere suffix and a degrees,
     * minutes and seconds form on a second line. It then geocodes the first address line and saves
     * its country code. Locale.US keeps the decimal point a dot in the first line; for example,
     * -33.5 shows "-33.5000000° S".
     */
    public final void showCoordinates() {
        Locale locale = Locale.US;
        String latitudeText = String.format(locale, "%.7f", Double.valueOf(latitude));
        String longitudeText = String.format(locale, "%.7f", Double.valueOf(longitude));
        String latitudeSuffix = latitude >= 0.0 ? "\u00b0 N\n" : "\u00b0 S\n";
        this.latitudeValue.setText(new StringBuilder("").append(latitudeText).append(latitudeSuffix)
                .append(formatLatitude(latitude)).toString());
        this.longitudeValue.setText(new StringBuilder("").append(longitudeText)
                .append(longitude >= 0.0 ? "\u00b0 E\n" : "\u00b0 W\n").append(formatLongitude(longitude)).toString());
        try {
            // Up to ten addresses are requested, and only the first is used. An empty result makes
            // get(0) throw, and the catch leaves the location text unchanged.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 10);
            this.currentLocationValue.setText(addresses.get(0).getAddressLine(0));
            String countryCode = addresses.get(0).getCountryCode();
            this.crashReporter.saveToPreferences(this, countryCode, getString(R.string.countrycode_for_crash_report),
                    getString(R.string.countrycodekey_for_crash_report));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AnimationUtils.loadAnimation(this, R.anim.rotate);
    }

    /**
     * Geocodes the static coordinates and returns a locality name, or "" when there is none or an
     * IOException occurs. While looping it shows or hides both forecast panels for each address in
     * turn.
     */
    public final String getLocality() {
        Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
        String locality = "";
        try {
            // Every address is visited, so the last non-empty locality is returned and the last
            // address decides visibility. For example, with ["X", null] it returns "X" but leaves
            // the panels hidden.
            for (Address address : geocoder.getFromLocation(latitude, longitude, 10)) {
                if (address != null) {
                    String name = address.getLocality();
                    // The forecasts are looked up by locality, so hide them without one
                    if (name != null && !name.equals("")) {
                        this.forecastLayout.setVisibility(View.VISIBLE);
                        this.hourlyForecastLayout.setVisibility(View.VISIBLE);
                        locality = name;
                    } else {
                        this.forecastLayout.setVisibility(View.GONE);
                        this.hourlyForecastLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return locality;
    }
}
