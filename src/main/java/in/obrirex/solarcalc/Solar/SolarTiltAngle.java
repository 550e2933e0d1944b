/*
 * Screen that works out, for the device's latitude, a tilt for every day of each month of the
 * current year and each month's average, then rates the phone's live heading and pitch against the
 * chosen tilt. onCreate resolves coordinates from stored strings or the location services and
 * displays them. It then runs the twelve month updates in calendar order and, when a network
 * exists, starts a sunrise and sunset lookup. Every month update refills the same shared per-day
 * fields in a fixed order: declinations, zenith angles, tilts, then the average. The day-wise rows
 * and selectedTilt therefore show whichever month ran last, and onSensorChanged reads selectedTilt
 * to colour its status message.
 */
package in.obrirex.solarcalc.Solar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import prefs.SavedLocation;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;

import base.CalcBaseActivity;

import common.CallbackHandler;

import androidx.activity.result.contract.ActivityResultContracts;

import app.handlers.TaggedHandler;

import util.PrefsHelper;

import in.obrirex.solarcalc.R;

import app.solar.listeners.MonthSpinnerListener;
import app.solar.listeners.PermissionClickListener;
import app.solar.listeners.ScrollChangeListener;
import app.solar.listeners.ShadowRowHolder;
import solar.OrientationSensorListener;
import app.solar.listeners.SolarHelpers;
import app.solar.listeners.SunTimesTask;
import app.solar.listeners.TiltAngleRefreshListener;

import utils.AppUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * The activity is itself the SensorEventListener passed to registerListener in onCreate and
 * onResume. Every reading from whichever sensor is registered for it therefore arrives in
 * onSensorChanged on this instance.
 */
public class SolarTiltAngle extends CalcBaseActivity implements SensorEventListener {
    public static final int DEFAULT_INDEX = 0;

    public CoordinatorLayout coordinatorLayout;
    public SwipeRefreshLayout swipeRefresh;
    public ScrollView scrollView;
    public Toolbar toolbar;
    /**
     * sunriseProgress, sunsetProgress and daylengthProgress are made visible together in onCreate
     * when no active network is found, beside the sun data layout.
     */
    public ProgressBar sunriseProgress, sunsetProgress, daylengthProgress, meridianProgress, sunPathProgress;
    public LinearLayout sunDataLayout, sunPathLayout;
    public TextView inclinationValue, orientationValue, directionText, tiltOrientation, presentMonthTiltValue, daywiseTiltLabel;
    public ImageView tiltIcon;
    public SunPositionView sunPositionView;

    /**
     * One cell per month. Each updateXTilt method writes only its own cell, so after onCreate's
     * twelve calls all twelve cells hold a monthly average at the same time, unlike the shared day
     * rows.
     */
    public TextView janTiltText, febTiltText, marTiltText, aprTiltText, mayTiltText, junTiltText, julTiltText, augTiltText, sepTiltText, octTiltText, novTiltText, decTiltText;
    /**
     * Shared across all months. Every month update rewrites all 31 texts, so they always show the
     * month whose update ran last. Rows past a month's length still receive a computed value and
     * are hidden through the matching dayTiltLayout instead.
     */
    public TextView dayTiltText1, dayTiltText2, dayTiltText3, dayTiltText4, dayTiltText5, dayTiltText6, dayTiltText7, dayTiltText8, dayTiltText9, dayTiltText10, dayTiltText11, dayTiltText12, dayTiltText13, dayTiltText14, dayTiltText15, dayTiltText16, dayTiltText17, dayTiltText18, dayTiltText19, dayTiltText20, dayTiltText21, dayTiltText22, dayTiltText23, dayTiltText24, dayTiltText25, dayTiltText26, dayTiltText27, dayTiltText28, dayTiltText29, dayTiltText30, dayTiltText31;

    /**
     * Row containers for the day texts. They carry the current-day highlight colour, and rows 29
     * to 31 are switched between VISIBLE and INVISIBLE by each month update to match that month's
     * length.
     */
    public LinearLayout dayTiltLayout1, dayTiltLayout2, dayTiltLayout3, dayTiltLayout4, dayTiltLayout5, dayTiltLayout6, dayTiltLayout7, dayTiltLayout8, dayTiltLayout9, dayTiltLayout10, dayTiltLayout11, dayTiltLayout12, dayTiltLayout13, dayTiltLayout14, dayTiltLayout15, dayTiltLayout16, dayTiltLayout17, dayTiltLayout18, dayTiltLayout19, dayTiltLayout20, dayTiltLayout21, dayTiltLayout22, dayTiltLayout23, dayTiltLayout24, dayTiltLayout25, dayTiltLayout26, dayTiltLayout27, dayTiltLayout28, dayTiltLayout29, dayTiltLayout30, dayTiltLayout31;

    public TextView latitudeValue, longitudeValue, locationValue;
    public ProgressBar latitudeProgress, longitudeProgress, locationProgress;

    /**
     * Order matches the zero-based Calendar.MONTH index, so spinner position 0 is JAN and
     * setSelection(currentMonth) lands on the current month without any conversion.
     */
    public final String[] monthNames = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    /**
     * Raw per-day tilts of the most recently computed month. Negative values stay negative here
     * even though displayDailyTilts shows them as 0.00°, and the monthly averages are summed from
     * these raw values.
     */
    public double tiltDay1, tiltDay2, tiltDay3, tiltDay4, tiltDay5, tiltDay6, tiltDay7, tiltDay8, tiltDay9, tiltDay10, tiltDay11, tiltDay12, tiltDay13, tiltDay14, tiltDay15, tiltDay16, tiltDay17, tiltDay18, tiltDay19, tiltDay20, tiltDay21, tiltDay22, tiltDay23, tiltDay24, tiltDay25, tiltDay26, tiltDay27, tiltDay28, tiltDay29, tiltDay30, tiltDay31;
    public double averageTiltJan, averageTiltFeb, averageTiltMar, averageTiltApr, averageTiltMay, averageTiltJun, averageTiltJul, averageTiltAug, averageTiltSep, averageTiltOct, averageTiltNov, averageTiltDec;
    /**
     * Both stay at the default 0.0 until onCreate or loadLastKnownLocation assigns them. A 0.0
     * latitude falls into the northern branch of every hemisphere check, because those checks test
     * latitude >= 0.
     */
    public double latitude, longitude;
    /**
     * Declination for day d of the month being computed, written by computeDeclinations from the
     * count of days before that month plus d.
     */
    public double declinationDay1, declinationDay2, declinationDay3, declinationDay4, declinationDay5, declinationDay6, declinationDay7, declinationDay8, declinationDay9, declinationDay10, declinationDay11, declinationDay12, declinationDay13, declinationDay14, declinationDay15, declinationDay16, declinationDay17, declinationDay18, declinationDay19, declinationDay20, declinationDay21, declinationDay22, declinationDay23, declinationDay24, declinationDay25, declinationDay26, declinationDay27, declinationDay28, declinationDay29, declinationDay30, declinationDay31;

    /**
     * Written by computeZenithAngles as (90 - latitude) plus the same day's declination, so these
     * are stale until computeDeclinations has run for the month.
     */
    public double zenithAngleDay1, zenithAngleDay2, zenithAngleDay3, zenithAngleDay4, zenithAngleDay5, zenithAngleDay6, zenithAngleDay7, zenithAngleDay8, zenithAngleDay9, zenithAngleDay10, zenithAngleDay11, zenithAngleDay12, zenithAngleDay13, zenithAngleDay14, zenithAngleDay15, zenithAngleDay16, zenithAngleDay17, zenithAngleDay18, zenithAngleDay19, zenithAngleDay20, zenithAngleDay21, zenithAngleDay22, zenithAngleDay23, zenithAngleDay24, zenithAngleDay25, zenithAngleDay26, zenithAngleDay27, zenithAngleDay28, zenithAngleDay29, zenithAngleDay30, zenithAngleDay31;

    public SensorManager sensorManager;
    /**
     * Checked for null in onResume to choose between registering it and showing the
     * unsupported-device toast.
     */
    public Sensor accelerometer;

    /**
     * Taken once when the instance is built. The constructor reads year, month and day from it, so
     * a screen left open across midnight keeps the earlier date.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * currentMonth is zero-based as Calendar.MONTH returns it (0 is January); currentDay is the
     * one-based day of the month. Month updates add 1 to currentMonth before comparing with 1 to
     * 12.
     */
    public final int currentMonth, currentDay;

    /**
     * Month lengths for the year read at construction. February is 28 or 29, and
     * updateFebruaryTilt picks its branch from that value.
     */
    public final int daysInJan, daysInFeb, daysInMar, daysInApr, daysInMay, daysInJun;
    public final int daysInJul, daysInAug, daysInSep, daysInOct, daysInNov, daysInDec;

    /**
     * Read once in onCreate and then used by its branch chain. requestLocationUpdates checks the
     * providers again with its own local variables and leaves this field unchanged.
     */
    public boolean gpsEnabled;
    public LocationManager locationManager;
    public FusedLocationProviderClient locationClient;
    /**
     * Keeps coordinates as strings. onCreate treats an empty latitude and longitude as no stored
     * location, and loadLastKnownLocation writes new values back here.
     */
    public SavedLocation locationStore;
    /**
     * Target pitch for the live rating in onSensorChanged. Each month update overwrites it with
     * its average, or with 0.0 when that average is negative, so it holds the value of the last
     * month update that ran.
     */
    public double selectedTilt;
    public int retry;
    public final Handler handler;
    public int permissionDenialCount;
    public LocationRequest locationRequest;
    /**
     * Passed to removeLocationUpdates in onDestroy; it is built in the constructor so it exists
     * even when onCreate took a branch that never requested location.
     */
    public final ShadowRowHolder locationCallback;

    /**
     * Kept so the result registration made in the constructor stays reachable; its results go to a
     * TiltAngleRefreshListener.
     */
    public final ActivityResultLauncher<Intent> settingsResultLauncher;
    public ProgressBar daylengthProgressBar;
    /**
     * Kept only so onDestroy can unregister the orientation listener that onCreate registers with
     * a separate SensorManager reference.
     */
    private OrientationSensorListener orientationReadingListener;


    /**
     * Runs before onCreate, which is why the final date fields can be filled here. Views and
     * system services are not touched until onCreate.
     */
    public SolarTiltAngle() {
        int year = calendar.get(Calendar.YEAR);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DATE);

        // GregorianCalendar months are zero-based, so month 0 is January.
        // getActualMaximum(DAY_OF_MONTH) returns the real length for this year, for example 31
        // here and 29 for February in a leap year.
        GregorianCalendar getJanuary = new GregorianCalendar(year, 0, 1);
        daysInJan = getJanuary.getActualMaximum(Calendar.DAY_OF_MONTH);

        // This value alone decides whether February shows 28 or 29 day rows and which divisor its
        // average uses.
        GregorianCalendar getFeb = new GregorianCalendar(year, 1, 1);
        daysInFeb = getFeb.getActualMaximum(Calendar.DAY_OF_MONTH);

        GregorianCalendar getMar = new GregorianCalendar(year, 2, 1);
        daysInMar = getMar.getActualMaximum(Calendar.DAY_OF_MONTH);

        GregorianCalendar getApr = new GregorianCalendar(year, 3, 1);
        daysInApr = getApr.getActualMaximum(Calendar.DAY_OF_MONTH);

        GregorianCalendar getMay = new GregorianCalendar(year, 4, 1);
        daysInMay = getMay.getActualMaximum(Calendar.DAY_OF_MONTH);

        GregorianCalendar getJune = new GregorianCalendar(year, 5, 1);
        daysInJun = getJune.getActualMaximum(Calendar.DAY_OF_MONTH);

        GregorianCalendar getJuly = new GregorianCalendar(year, 6, 1);
        daysInJul = getJuly.getActualMaximum(Calendar.DAY_OF_MONTH);

        GregorianCalendar getAug = new GregorianCalendar(year, 7, 1);
        daysInAug = getAug.getActualMaximum(Calendar.DAY_OF_MONTH);

        GregorianCalendar getSep = new GregorianCalendar(year, 8, 1);
        daysInSep = getSep.getActualMaximum(Calendar.DAY_OF_MONTH);

        GregorianCalendar getOct = new GregorianCalendar(year, 9, 1);
        daysInOct = getOct.getActualMaximum(Calendar.DAY_OF_MONTH);

        GregorianCalendar getNov = new GregorianCalendar(year, 10, 1);
        daysInNov = getNov.getActualMaximum(Calendar.DAY_OF_MONTH);

        GregorianCalendar getDec = new GregorianCalendar(year, 11, 1);
        daysInDec = getDec.getActualMaximum(Calendar.DAY_OF_MONTH);


        retry = 0;
        handler = new Handler();
        permissionDenialCount = 0;
        // Built here with the activity and the tag 2 so the same instance is available for
        // removeLocationUpdates in onDestroy.
        locationCallback = new ShadowRowHolder(this, 2);


        // registerForActivityResult has to be called before the activity reaches the STARTED
        // state, and registering from the constructor meets that. The same listener type also
        // serves as the swipe-to-refresh handler set up in onCreate.
        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        this.settingsResultLauncher = registerForActivityResult(resultContract, new TiltAngleRefreshListener(this));
    }


    /**
     * Order matters here: views are bound first, then the location branch sets latitude and
     * longitude, then the coordinates are displayed and the twelve month tilts computed from them,
     * and last the network-dependent sunrise lookup runs with the same coordinates.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale", "WrongThread"})
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, or each lookup would return
        // null and the later setText calls would throw.
        setContentView(R.layout.solar_tiltangle);

        coordinatorLayout = findViewById(R.id.cl_ta_main);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        scrollView = findViewById(R.id.scrollView);
        toolbar = findViewById(R.id.toolbar_calc);

        sunriseProgress = findViewById(R.id.progress_sunrise);
        sunsetProgress = findViewById(R.id.progress_sunset);
        daylengthProgress = findViewById(R.id.progress_daylength);
        meridianProgress = findViewById(R.id.progress_meridian);


        sunDataLayout = findViewById(R.id.sun_data_ll);
        sunPathLayout = findViewById(R.id.sunpath_ll);


        inclinationValue = findViewById(R.id.inclino_value);
        orientationValue = findViewById(R.id.orientation_value);
        directionText = findViewById(R.id.direction_text);
        tiltOrientation = findViewById(R.id.tilt_orientaion);
        tiltIcon = findViewById(R.id.tilt_icon);

        presentMonthTiltValue = findViewById(R.id.present_month_tilt_value);

        janTiltText = findViewById(R.id.jan_ta);
        febTiltText = findViewById(R.id.feb_ta);
        marTiltText = findViewById(R.id.mar_ta);
        aprTiltText = findViewById(R.id.apr_ta);
        mayTiltText = findViewById(R.id.may_ta);
        junTiltText = findViewById(R.id.jun_ta);
        julTiltText = findViewById(R.id.jul_ta);
        augTiltText = findViewById(R.id.aug_ta);
        sepTiltText = findViewById(R.id.sep_ta);
        octTiltText = findViewById(R.id.oct_ta);
        novTiltText = findViewById(R.id.nov_ta);
        decTiltText = findViewById(R.id.dec_ta);

        dayTiltText1 = findViewById(R.id.day1_ta);
        dayTiltText2 = findViewById(R.id.day2_ta);
        dayTiltText3 = findViewById(R.id.day3_ta);
        dayTiltText4 = findViewById(R.id.day4_ta);
        dayTiltText5 = findViewById(R.id.day5_ta);
        dayTiltText6 = findViewById(R.id.day6_ta);
        dayTiltText7 = findViewById(R.id.day7_ta);
        dayTiltText8 = findViewById(R.id.day8_ta);
        dayTiltText9 = findViewById(R.id.day9_ta);
        dayTiltText10 = findViewById(R.id.day10_ta);
        dayTiltText11 = findViewById(R.id.day11_ta);
        dayTiltText12 = findViewById(R.id.day12_ta);
        dayTiltText13 = findViewById(R.id.day13_ta);
        dayTiltText14 = findViewById(R.id.day14_ta);
        dayTiltText15 = findViewById(R.id.day15_ta);
        dayTiltText16 = findViewById(R.id.day16_ta);
        dayTiltText17 = findViewById(R.id.day17_ta);
        dayTiltText18 = findViewById(R.id.day18_ta);
        dayTiltText19 = findViewById(R.id.day19_ta);
        dayTiltText20 = findViewById(R.id.day20_ta);
        dayTiltText21 = findViewById(R.id.day21_ta);
        dayTiltText22 = findViewById(R.id.day22_ta);
        dayTiltText23 = findViewById(R.id.day23_ta);
        dayTiltText24 = findViewById(R.id.day24_ta);
        dayTiltText25 = findViewById(R.id.day25_ta);
        dayTiltText26 = findViewById(R.id.day26_ta);
        dayTiltText27 = findViewById(R.id.day27_ta);
        dayTiltText28 = findViewById(R.id.day28_ta);
        dayTiltText29 = findViewById(R.id.day29_ta);
        dayTiltText30 = findViewById(R.id.day30_ta);
        dayTiltText31 = findViewById(R.id.day31_ta);

        daywiseTiltLabel = findViewById(R.id.daywise_ta_text);
        LinearLayout aprLayout = findViewById(R.id.apr_ll);
        LinearLayout tiltTableLayout = findViewById(R.id.daywise_ta_table_ll);

        dayTiltLayout1 = findViewById(R.id.day1_ta_ll);
        dayTiltLayout2 = findViewById(R.id.day2_ta_ll);
        dayTiltLayout3 = findViewById(R.id.day3_ta_ll);
        dayTiltLayout4 = findViewById(R.id.day4_ta_ll);
        dayTiltLayout5 = findViewById(R.id.day5_ta_ll);
        dayTiltLayout6 = findViewById(R.id.day6_ta_ll);
        dayTiltLayout7 = findViewById(R.id.day7_ta_ll);
        dayTiltLayout8 = findViewById(R.id.day8_ta_ll);
        dayTiltLayout9 = findViewById(R.id.day9_ta_ll);
        dayTiltLayout10 = findViewById(R.id.day10_ta_ll);
        dayTiltLayout11 = findViewById(R.id.day11_ta_ll);
        dayTiltLayout12 = findViewById(R.id.day12_ta_ll);
        dayTiltLayout13 = findViewById(R.id.day13_ta_ll);
        dayTiltLayout14 = findViewById(R.id.day14_ta_ll);
        dayTiltLayout15 = findViewById(R.id.day15_ta_ll);
        dayTiltLayout16 = findViewById(R.id.day16_ta_ll);
        dayTiltLayout17 = findViewById(R.id.day17_ta_ll);
        dayTiltLayout18 = findViewById(R.id.day18_ta_ll);
        dayTiltLayout19 = findViewById(R.id.day19_ta_ll);
        dayTiltLayout20 = findViewById(R.id.day20_ta_ll);
        dayTiltLayout21 = findViewById(R.id.day21_ta_ll);
        dayTiltLayout22 = findViewById(R.id.day22_ta_ll);
        dayTiltLayout23 = findViewById(R.id.day23_ta_ll);
        dayTiltLayout24 = findViewById(R.id.day24_ta_ll);
        dayTiltLayout25 = findViewById(R.id.day25_ta_ll);
        dayTiltLayout26 = findViewById(R.id.day26_ta_ll);
        dayTiltLayout27 = findViewById(R.id.day27_ta_ll);
        dayTiltLayout28 = findViewById(R.id.day28_ta_ll);
        dayTiltLayout29 = findViewById(R.id.day29_ta_ll);
        dayTiltLayout30 = findViewById(R.id.day30_ta_ll);
        dayTiltLayout31 = findViewById(R.id.day31_ta_ll);

        latitudeValue = findViewById(R.id.lati_ta_value);
        longitudeValue = findViewById(R.id.longi_ta_value);
        locationValue = findViewById(R.id.loc_ta_value);
        latitudeProgress = findViewById(R.id.progress_lati_ta);
        longitudeProgress = findViewById(R.id.progress_longi_ta);
        locationProgress = findViewById(R.id.progress_loc_ta);

        // The preference defaults to true. Only an explicit false switches the root background to
        // the alternative drawable; with no stored value the layout's own background stays.
        SharedPreferences themeChangePreference = getSharedPreferences(getString(R.string.sc_theme_change), Context.MODE_PRIVATE);
        boolean themeToggle = themeChangePreference.getBoolean(getString(R.string.sc_theme_change_key), true);
        if (!themeToggle) coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.tilt_angle_bg2));

        setupScreen();
        setupDisplay();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists only from API 23, so older devices simply get
            // no scroll listener.
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 1));
        }

        // Swipe-to-refresh uses the same listener type as the settings result callback registered
        // in the constructor.
        swipeRefresh.setOnRefreshListener(new TiltAngleRefreshListener(this));

        toolbar.setTitle(R.string.solar_ta); // Toolbar's title
        // setSupportActionBar must come after setTitle and before getSupportActionBar, which
        // returns null until a toolbar is installed; the null check keeps the up button setup from
        // throwing.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        // Created before the branch chain below, which reads locationStore and gpsEnabled and may
        // call loadLastKnownLocation, which needs both locationManager and locationClient.
        locationStore = new SavedLocation(this);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Checked once at this point. Turning GPS on later has no effect on this screen until it
        // is recreated, for example through restartActivity.
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // Only the first matching branch runs. If GPS is unsupported or no network is available,
        // only a snackbar is shown, no coordinates are loaded, and latitude and longitude stay 0.0
        // for the display and tilt steps below.
        if (!AppUtils.isGpsSupported(this)) {
            showSnackbar(getString(R.string.gps_no_support), getString(R.string.close));
        } else if (!AppUtils.isNetworkAvailable(this)) {
            // The snackbar action label is the settings string, and PermissionClickListener
            // receives that same label.
            showSnackbar(getString(R.string.please_enable_wifi_data), getString(R.string.nav_settings));
        } else if (!(locationStore.getLatitude().isEmpty() && locationStore.getLongitude().isEmpty())) {
            // Reached when at least one stored coordinate is non-empty. Any exception thrown while
            // reading them is printed and the coordinates keep whatever value they had.
            try {
                if (!AppUtils.hasLocationPermission(this)) {
                    // The permission request is asynchronous, so onCreate carries on with 0.0
                    // coordinates; onRequestPermissionsResult restarts the activity once fine
                    // location is granted.
                    AppUtils.requestLocationPermission(this);
                } else if (!gpsEnabled) {
                    // GPS is off, so stored strings are used. If only one of them is empty,
                    // parseDouble throws NumberFormatException, the catch prints it, the toast
                    // below is skipped, and the coordinates stay 0.0.
                    latitude = Double.parseDouble(locationStore.getLatitude());
                    longitude = Double.parseDouble(locationStore.getLongitude());
                    Toast.makeText(this, getString(R.string.enable_gps_for_precise_location_service), Toast.LENGTH_LONG).show();
                } else if (gpsEnabled) {
                    // Updates the coordinates synchronously from the passive cache or the stored
                    // strings before the display below reads them.
                    loadLastKnownLocation();
                    Toast.makeText(this, getString(R.string.fetching_current_location), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }


        } else if (!gpsEnabled) {
            // No stored location and GPS off: the user is asked to enable GPS. onActivityResult
            // with request code 1 restarts the screen on RESULT_OK so this chain runs again with
            // GPS on.
            AppUtils.requestGpsEnable(this);
        } else if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || AppUtils.hasLocationPermission(this)) {
            // Before API 23 location permission is granted at install time, so loading goes ahead;
            // from API 23 it needs the runtime permission to be held already.
            loadLastKnownLocation();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reached only on API 23 or later without permission, after the branch above failed.
            AppUtils.requestLocationPermission(this);
        }

        SensorManager readingSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        PackageManager packageManager = getPackageManager();


        sensorManager = (SensorManager) getSystemService(android.content.Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // This registration is replaced in onResume, which unregisters this listener and then
        // registers it for the orientation sensor. Since onResume always follows onCreate,
        // onSensorChanged ends up receiving orientation readings.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

        // The hint to rotate the device needs both sensors. If either is missing, the
        // accelerometer-not-found toast is shown, even when only the magnetic sensor is absent.
        boolean accelSensor = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        boolean magSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;

        if (magSensor && accelSensor) {
            Toast.makeText(this, R.string.rotate_device_infinity_direction_for_ta, Toast.LENGTH_LONG).show();
        } else Toast.makeText(this, R.string.accelerometer_sensor_not_found, Toast.LENGTH_LONG).show();


        float[] accelerometerReading = new float[3];
        float[] magnetometerReading = new float[3];
        float[] orientationAngles = new float[3];
        float[] rotationMatrix = new float[9];

        // The two reading arrays are handed to the listener together with the tag 1. The listener
        // is kept in orientationReadingListener so onDestroy can unregister it.
        OrientationSensorListener sensorListener = new OrientationSensorListener(magnetometerReading, accelerometerReading, 1);
        orientationReadingListener = sensorListener;

        // Registered at the normal rate for both the accelerometer and the magnetic field sensor,
        // separately from the game-rate registration of this activity.
        readingSensorManager.registerListener(sensorListener, readingSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        readingSensorManager.registerListener(sensorListener, readingSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
        List<Address> addresses = null;
        SensorManager.getRotationMatrix(rotationMatrix, null, magnetometerReading, accelerometerReading);
        SensorManager.getOrientation(rotationMatrix, orientationAngles);


        // The values shown here are whatever latitude and longitude hold right now. A result that
        // the fused client later hands to CallbackHandler is delivered on the main thread only
        // after onCreate has returned, so it does not appear in this first display.
        try {

            // A value of 0.0 counts as N. The pattern keeps up to three fraction digits, so
            // 12.34567 prints as "12.346°" followed by the suffix, and 12.5 prints as "12.5°".
            if (latitude >= 0.0) {
                latitudeProgress.setVisibility(View.GONE);
                latitudeValue.setText(new DecimalFormat("##.###°").format(latitude) + "N");
            } else {
                latitudeProgress.setVisibility(View.GONE);
                latitudeValue.setText(new DecimalFormat("##.###°").format(latitude) + "S");
            }

            // Same rule for longitude: the sign picks E or W, and 0.0 is shown with E.
            if (longitude >= 0.0) {
                longitudeProgress.setVisibility(View.GONE);
                longitudeValue.setText(new DecimalFormat("##.###°").format(longitude) + "E");
            } else {
                longitudeProgress.setVisibility(View.GONE);
                longitudeValue.setText(new DecimalFormat("##.###°").format(longitude) + "W");
            }


            Geocoder geocoder;
            geocoder = new Geocoder(this, Locale.getDefault());

            try {
                // Blocking lookup for at most one address. An IOException leaves addresses null,
                // so the check below fails and locationProgress stays visible in place of a place
                // name.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (addresses != null && addresses.size() > 0) {
                // The progress spinner is hidden only when at least one address came back; the
                // locality of the first result is then shown.
                locationProgress.setVisibility(View.GONE);
                String addressStr = addresses.get(0).getLocality();
                locationValue.setText(Html.fromHtml(addressStr));
            }


        } catch (Exception exception) {
            // Catches anything thrown by the display or lookup steps so that the tilt computation
            // below still runs.
            exception.printStackTrace();
        }


        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        dayFormat.format(calendar.getTime());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        monthFormat.format(calendar.getTime());
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        yearFormat.format(calendar.getTime());


        // The twelve updates run January to December, so the shared day rows, the day-wise label,
        // presentMonthTiltValue and selectedTilt all end up holding December's values. Each update
        // catches its own exceptions, so the spinner setup below is reached even when a month
        // fails.
        try {

            // A latitude outside -90 to 90, or NaN, matches neither branch. No tilt is computed
            // then, and every month and day text keeps its layout default.
            if (latitude >= 0.0 && latitude <= 90.0) {

                // With both multipliers at 1, displayDailyTilts gives 90 - zenith, which is
                // latitude - declination. Example: latitude 28 and declination -10 give zenith (90
                // - 28) + (-10) = 52 and tilt 90 - 52 = 38.
                updateJanuaryTilt(1, 1);
                updateFebruaryTilt(1, 1);
                updateMarchTilt(1, 1);
                updateAprilTilt(1, 1);
                updateMayTilt(1, 1);
                updateJuneTilt(1, 1);
                updateJulyTilt(1, 1);
                updateAugustTilt(1, 1);
                updateSeptemberTilt(1, 1);
                updateOctoberTilt(1, 1);
                updateNovemberTilt(1, 1);
                updateDecemberTilt(1, 1);


            } else if (latitude < 0.0 && latitude >= -90.0) {
                // With both multipliers at -1, the tilt is -90 + zenith, which is declination -
                // latitude. Example: latitude -30 and declination 15 give zenith (90 + 30) + 15 =
                // 135 and tilt -90 + 135 = 45.
                updateJanuaryTilt(-1, -1);
                updateFebruaryTilt(-1, -1);
                updateMarchTilt(-1, -1);
                updateAprilTilt(-1, -1);
                updateMayTilt(-1, -1);
                updateJuneTilt(-1, -1);
                updateJulyTilt(-1, -1);
                updateAugustTilt(-1, -1);
                updateSeptemberTilt(-1, -1);
                updateOctoberTilt(-1, -1);
                updateNovemberTilt(-1, -1);
                updateDecemberTilt(-1, -1);
            }

            Spinner spinner = findViewById(R.id.tilt_angle_month_spinner);
            ArrayAdapter<String> tiltAngleMonthAdapter = new ArrayAdapter<>(this, R.layout.spinner_for_tiltangle, monthNames);
            tiltAngleMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(tiltAngleMonthAdapter);
            // monthNames follows Calendar.MONTH order, so the zero-based currentMonth is the
            // correct position. The listener is attached only after the initial selection is set.
            spinner.setSelection(currentMonth);
            spinner.setOnItemSelectedListener(new MonthSpinnerListener(this, spinner, 1));
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // A fresh local Calendar that hides the field of the same name, so the request uses the
        // date at this moment instead of the one read at construction.
        Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("dd");
        String formattedDate = dateFormat.format(calendar.getTime());
        DateFormat currentMonthFormat = new SimpleDateFormat("MM");
        String formattedMonth = currentMonthFormat.format(calendar.getTime());
        DateFormat currentYearFormat = new SimpleDateFormat("yyyy");
        String formattedYear = currentYearFormat.format(calendar.getTime());
        TimeZone timezoneId = calendar.getTimeZone();
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = Objects.requireNonNull(connMgr).getActiveNetworkInfo();
        // Only checks that some active network exists. It does not check whether that network is
        // actually connected.
        boolean isConnected = networkInfo != null;
        if (isConnected) {

            // The task gets a TaggedHandler with tag 27 for its result. Its three inputs are
            // latitude, longitude and a date made of the two-digit day, two-digit month and
            // four-digit year joined by dots.
            AsyncTask sunTimesAsync = new SunTimesTask(new TaggedHandler(27, this));

            String date = formattedDate + "." + formattedMonth + "." + formattedYear;

            // String.valueOf on a double always uses a dot as the decimal separator, whatever the
            // locale. If no location was found, the coordinates sent are 0.0.
            sunTimesAsync.execute(new String[]{String.valueOf(latitude), String.valueOf(longitude), date});
        } else {

            // With no network, the sun data section stays visible with its progress bars running,
            // and the sun path section is hidden.
            sunriseProgress.setVisibility(View.VISIBLE);
            sunsetProgress.setVisibility(View.VISIBLE);
            daylengthProgress.setVisibility(View.VISIBLE);
            sunPathLayout.setVisibility(View.GONE);
            sunDataLayout.setVisibility(View.VISIBLE);

            // The snackbar is styled white and uncapitalised. Its action uses
            // DismissingSnackbarAction with tag 4 and the enable label.
            Snackbar mSnackBar = Snackbar.make(this.findViewById(android.R.id.content), R.string.need_network_for_sunrise_sunset, Snackbar.LENGTH_LONG);
            View snackbarView = mSnackBar.getView();
            TextView mtextView = snackbarView.findViewById(R.id.snackbar_text);
            mtextView.setTextColor(getResources().getColor(R.color.white));
            mtextView.setShadowLayer(0, 0, 0, R.color.white);
            mtextView.setTextSize(14);
            mtextView.setAllCaps(false);
            mtextView.setTypeface(mtextView.getTypeface(), Typeface.NORMAL);
            snackbarView.setPadding(0, 0, 0, 0);
            snackbar.DismissingSnackbarAction listener = new snackbar.DismissingSnackbarAction(this, mSnackBar, 4);
            mSnackBar.setAction(mSnackBar.getContext().getText(R.string.enable), listener);
            mSnackBar.setActionTextColor(getResources().getColor(R.color.colorAccent));
            mSnackBar.show();

        }

    }


    /**
     * The parameter named latitude is the hemisphere multiplier, 1 or -1, passed on to
     * recalculateTilts. It hides the latitude field only inside this method; computeZenithAngles
     * still reads the real coordinate from the field.
     */
    public final void updateJanuaryTilt(int latitude, int oneDayIncrement) {

        // Converts the zero-based currentMonth to 1 to 12 so it can be compared with this method's
        // month number.
        int month = currentMonth + 1;

        try {
            // Highlighting the current day only colours one row and never clears the others. The
            // other months clear all rows first, so the highlight of one month's day never carries
            // over into another month's rows.
            if (month == 1) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            // January has no days before it, so day d of this month gets day-of-year d.
            computeDeclinations(0);
            recalculateTilts(latitude, oneDayIncrement);

            // All 31 raw tilts are summed, negatives included, and divided by daysInJan (31).
            // Clamping negatives to zero happens only on screen, so a month with some negative
            // days averages lower than its displayed day values suggest.
            averageTiltJan = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30 + tiltDay31) / daysInJan;

            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            janTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltJan)));
            // Each month update overwrites selectedTilt, so the sensor rating uses the average of
            // the last month updated.
            selectedTilt = averageTiltJan;

            if (month == 1) {
                janTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                janTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltJan)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.jan_daywise_ta)));

            // A negative average is shown as 0.00° in both the month cell and the present-month
            // text, and the rating target becomes 0.0. averageTiltJan itself keeps the negative
            // value.
            if (averageTiltJan < 0.0) {
                janTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            // Restores rows 29 to 31, which a preceding February or 30-day month update may have
            // hidden.
            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            dayTiltLayout31.setVisibility(View.VISIBLE);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Same flow as January, but the row visibility and the divisor depend on whether this year's
     * February has 28 or 29 days.
     */
    public final void updateFebruaryTilt(int latitude, int oneDayIncrement) {

        int month = currentMonth + 1;
        try {
            if (month == 2) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            // Offset daysInJan (31), so February day d becomes day-of-year 31 + d.
            computeDeclinations(daysInJan);
            recalculateTilts(latitude, oneDayIncrement);

            // 28-day February: rows 29 to 31 become INVISIBLE, which keeps their space in the
            // table. Only the first 28 raw tilts are summed, so the values computed for days 29 to
            // 31 are ignored.
            if (daysInFeb == 28) {
                dayTiltLayout29.setVisibility(View.INVISIBLE);
                dayTiltLayout30.setVisibility(View.INVISIBLE);
                dayTiltLayout31.setVisibility(View.INVISIBLE);

                averageTiltFeb = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28) / daysInFeb;
                DecimalFormat twoDForm = new DecimalFormat("##.##°");
                febTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltFeb)));
                selectedTilt = averageTiltFeb;
                presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltFeb)));
                daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.feb_daywise_ta)));

                if (averageTiltFeb < 0.0) {
                    febTiltText.setText(Html.fromHtml("0.00°"));
                    presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                    selectedTilt = 0.0;
                }

            } else if (daysInFeb == 29) {
                // Leap-year February: row 29 stays visible and 29 raw tilts are summed and divided
                // by 29. getActualMaximum only returns 28 or 29 for a Gregorian February, so one
                // of these two branches always sets the text.
                dayTiltLayout29.setVisibility(View.VISIBLE);
                dayTiltLayout30.setVisibility(View.INVISIBLE);
                dayTiltLayout31.setVisibility(View.INVISIBLE);
                averageTiltFeb = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29) / daysInFeb;
                DecimalFormat twoDForm = new DecimalFormat("##.##°");
                febTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltFeb)));
                selectedTilt = averageTiltFeb;
                presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltFeb)));
                daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.feb_daywise_ta)));

                if (averageTiltFeb < 0.0) {
                    febTiltText.setText(Html.fromHtml("0.00°"));
                    presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                    selectedTilt = 0.0;
                }
            }

            // The month cell is marked with the current-day colour when February is the current
            // month; otherwise any earlier marking is cleared to transparent.
            if (month == 2) {
                febTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                febTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    /**
     * March follows January's steps. It is offset by January plus February, so in a leap year
     * every March day moves one day-of-year later.
     */
    public final void updateMarchTilt(int latitude, int oneDayIncrement) {

        int month = currentMonth + 1;
        try {
            if (month == 3) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            // Offset is 59 in a common year and 60 in a leap year. Example for a common year:
            // March 22 gives 59 + 22 - 81 = 0 as the first argument to sineOfProduct.
            computeDeclinations(daysInJan + daysInFeb);
            recalculateTilts(latitude, oneDayIncrement);

            averageTiltMar = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30 + tiltDay31) / daysInMar;

            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            marTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltMar)));
            selectedTilt = averageTiltMar;

            if (month == 3) {
                marTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                marTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltMar)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.mar_daywise_ta)));

            if (averageTiltMar < 0.0) {
                marTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            dayTiltLayout31.setVisibility(View.VISIBLE);


        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * April has 30 days, so only 30 raw tilts are averaged and row 31 is hidden.
     */
    public final void updateAprilTilt(int latitude, int oneDayIncrement) {
        int month = currentMonth + 1;

        try {
            if (month == 4) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            // In a common year the offset is 31 + 28 + 31 = 90. Day 31 still gets computed as
            // day-of-year 121, the first day of May, but it is left out of the sum and its row is
            // hidden below.
            computeDeclinations(daysInJan + daysInFeb + daysInMar);
            recalculateTilts(latitude, oneDayIncrement);

            averageTiltApr = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30) / daysInApr;

            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            aprTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltApr)));
            selectedTilt = averageTiltApr;

            if (month == 4) {
                aprTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                aprTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltApr)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.apr_daywise_ta)));

            if (averageTiltApr < 0.0) {
                aprTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps row 31's space, so the table layout does not shift
            // between 30- and 31-day months.
            dayTiltLayout31.setVisibility(View.INVISIBLE);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * May is a 31-day month, so all 31 tilts are averaged and rows 29 to 31 are shown again after
     * April hid row 31.
     */
    public final void updateMayTilt(int latitude, int oneDayIncrement) {
        int month = currentMonth + 1;
        try {
            if (month == 5) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            computeDeclinations(daysInJan + daysInFeb + daysInMar + daysInApr);
            recalculateTilts(latitude, oneDayIncrement);

            averageTiltMay = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30 + tiltDay31) / daysInMay;

            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            mayTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltMay)));
            selectedTilt = averageTiltMay;


            if (month == 5) {
                mayTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                mayTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltMay)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.may_daywise_ta)));

            if (averageTiltMay < 0.0) {
                mayTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            dayTiltLayout31.setVisibility(View.VISIBLE);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * June is a 30-day month, handled like April: 30 tilts in the average and row 31 hidden.
     */
    public final void updateJuneTilt(int latitude, int oneDayIncrement) {

        int month = currentMonth + 1;

        try {
            if (month == 6) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            // Offset is 151 in a common year and 152 in a leap year.
            computeDeclinations(daysInJan + daysInFeb + daysInMar + daysInApr + daysInMay);
            recalculateTilts(latitude, oneDayIncrement);

            averageTiltJun = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30) / daysInJun;

            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            junTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltJun)));
            selectedTilt = averageTiltJun;

            if (month == 6) {
                junTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                junTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltJun)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.jun_daywise_ta)));

            if (averageTiltJun < 0.0) {
                junTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            dayTiltLayout31.setVisibility(View.INVISIBLE);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * July is a 31-day month, so all 31 raw tilts are averaged and all rows are shown.
     */
    public final void updateJulyTilt(int latitude, int oneDayIncrement) {

        int month = currentMonth + 1;

        try {
            if (month == 7) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            computeDeclinations(daysInJan + daysInFeb + daysInMar + daysInApr + daysInMay + daysInJun);
            recalculateTilts(latitude, oneDayIncrement);

            averageTiltJul = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30 + tiltDay31) / daysInJul;

            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            julTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltJul)));
            selectedTilt = averageTiltJul;

            if (month == 7) {
                julTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                julTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltJul)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.jul_daywise_ta)));

            if (averageTiltJul < 0.0) {
                julTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            dayTiltLayout31.setVisibility(View.VISIBLE);


        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * August, like July, averages all 31 raw tilts and shows all rows.
     */
    public final void updateAugustTilt(int latitude, int oneDayIncrement) {

        int month = currentMonth + 1;


        try {
            if (month == 8) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            // Offset is 212 in a common year and 213 in a leap year.
            computeDeclinations(daysInJan + daysInFeb + daysInMar + daysInApr + daysInMay + daysInJun + daysInJul);
            recalculateTilts(latitude, oneDayIncrement);

            averageTiltAug = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30 + tiltDay31) / daysInAug;

            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            augTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltAug)));
            selectedTilt = averageTiltAug;
            if (month == 8) {
                augTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                augTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltAug)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.aug_daywise_ta)));

            if (averageTiltAug < 0.0) {
                augTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            dayTiltLayout31.setVisibility(View.VISIBLE);


        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * September is a 30-day month, so 30 tilts are summed and row 31 is hidden.
     */
    public final void updateSeptemberTilt(int latitude, int oneDayIncrement) {

        int month = currentMonth + 1;

        try {
            if (month == 9) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            computeDeclinations(daysInJan + daysInFeb + daysInMar + daysInApr + daysInMay + daysInJun + daysInJul + daysInAug);
            recalculateTilts(latitude, oneDayIncrement);
            averageTiltSep = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30) / daysInSep;


            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            sepTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltSep)));
            selectedTilt = averageTiltSep;

            if (month == 9) {
                sepTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                sepTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltSep)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.sep_daywise_ta)));

            if (averageTiltSep < 0.0) {
                sepTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            dayTiltLayout31.setVisibility(View.INVISIBLE);


        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * October averages all 31 raw tilts.
     */
    public final void updateOctoberTilt(int latitude, int oneDayIncrement) {

        int month = currentMonth + 1;

        try {
            if (month == 10) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            computeDeclinations(daysInJan + daysInFeb + daysInMar + daysInApr + daysInMay + daysInJun + daysInJul + daysInAug + daysInSep);
            recalculateTilts(latitude, oneDayIncrement);

            averageTiltOct = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30 + tiltDay31) / daysInOct;

            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            octTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltOct)));
            selectedTilt = averageTiltOct;

            if (month == 10) {
                octTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                octTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltOct)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.oct_daywise_ta)));

            if (averageTiltOct < 0.0) {
                octTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            dayTiltLayout31.setVisibility(View.VISIBLE);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * November is a 30-day month, handled like April, June and September.
     */
    public final void updateNovemberTilt(int latitude, int oneDayIncrement) {

        int month = currentMonth + 1;

        try {
            if (month == 11) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            computeDeclinations(daysInJan + daysInFeb + daysInMar + daysInApr + daysInMay + daysInJun + daysInJul + daysInAug + daysInSep + daysInOct);
            recalculateTilts(latitude, oneDayIncrement);

            averageTiltNov = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30) / daysInNov;


            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            novTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltNov)));
            selectedTilt = averageTiltNov;

            if (month == 11) {
                novTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                novTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltNov)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.nov_daywise_ta)));

            if (averageTiltNov < 0.0) {
                novTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            dayTiltLayout31.setVisibility(View.INVISIBLE);


        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * December runs last in onCreate, so its day rows, label, present-month value and selectedTilt
     * are the ones left on screen.
     */
    public final void updateDecemberTilt(int latitude, int oneDayIncrement) {

        int month = currentMonth + 1;

        try {
            if (month == 12) {
                highlightCurrentDay();
            } else {
                clearDayHighlights();
            }

            // Offset is 334 in a common year, so December 31 becomes day-of-year 365, or 366 with
            // the leap-year offset of 335.
            computeDeclinations(daysInJan + daysInFeb + daysInMar + daysInApr + daysInMay + daysInJun + daysInJul + daysInAug + daysInSep + daysInOct + daysInNov);
            recalculateTilts(latitude, oneDayIncrement);

            averageTiltDec = (tiltDay1 + tiltDay2 + tiltDay3 + tiltDay4 + tiltDay5 + tiltDay6 + tiltDay7 + tiltDay8 + tiltDay9 + tiltDay10 + tiltDay11 + tiltDay12 + tiltDay13 + tiltDay14 + tiltDay15 + tiltDay16 + tiltDay17 + tiltDay18 + tiltDay19 + tiltDay20 + tiltDay21 + tiltDay22 + tiltDay23 + tiltDay24 + tiltDay25 + tiltDay26 + tiltDay27 + tiltDay28 + tiltDay29 + tiltDay30 + tiltDay31) / daysInDec;


            DecimalFormat twoDForm = new DecimalFormat("##.##°");
            decTiltText.setText(Html.fromHtml(twoDForm.format(averageTiltDec)));
            selectedTilt = averageTiltDec;

            if (month == 12) {
                decTiltText.setBackgroundColor(getResources().getColor(R.color.ta_current_day_bg));
            } else {
                decTiltText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(twoDForm.format(averageTiltDec)));
            daywiseTiltLabel.setText(Html.fromHtml(getString(R.string.dec_daywise_ta)));

            if (averageTiltDec < 0.0) {
                decTiltText.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }

            dayTiltLayout29.setVisibility(View.VISIBLE);
            dayTiltLayout30.setVisibility(View.VISIBLE);
            dayTiltLayout31.setVisibility(View.VISIBLE);


        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Colours only the row whose number equals currentDay and leaves every other row as it was.
     * Callers pair it with clearDayHighlights so that only one row is ever marked. currentDay is
     * always from 1 to 31, so exactly one branch matches.
     */
    public final void highlightCurrentDay() {

        // The colour is resolved once and reused, while clearDayHighlights sets its colour through
        // SolarHelpers.
        int layoutColor = getResources().getColor(R.color.ta_current_day_bg);
        if (currentDay == 1) {
            dayTiltLayout1.setBackgroundColor(layoutColor);
        }
        if (currentDay == 2) {
            dayTiltLayout2.setBackgroundColor(layoutColor);
        }
        if (currentDay == 3) {
            dayTiltLayout3.setBackgroundColor(layoutColor);
        }
        if (currentDay == 4) {
            dayTiltLayout4.setBackgroundColor(layoutColor);
        }
        if (currentDay == 5) {
            dayTiltLayout5.setBackgroundColor(layoutColor);
        }
        if (currentDay == 6) {
            dayTiltLayout6.setBackgroundColor(layoutColor);
        }
        if (currentDay == 7) {
            dayTiltLayout7.setBackgroundColor(layoutColor);
        }
        if (currentDay == 8) {
            dayTiltLayout8.setBackgroundColor(layoutColor);
        }
        if (currentDay == 9) {
            dayTiltLayout9.setBackgroundColor(layoutColor);
        }
        if (currentDay == 10) {
            dayTiltLayout10.setBackgroundColor(layoutColor);
        }
        if (currentDay == 11) {
            dayTiltLayout11.setBackgroundColor(layoutColor);
        }
        if (currentDay == 12) {
            dayTiltLayout12.setBackgroundColor(layoutColor);
        }
        if (currentDay == 13) {
            dayTiltLayout13.setBackgroundColor(layoutColor);
        }
        if (currentDay == 14) {
            dayTiltLayout14.setBackgroundColor(layoutColor);
        }
        if (currentDay == 15) {
            dayTiltLayout15.setBackgroundColor(layoutColor);
        }
        if (currentDay == 16) {
            dayTiltLayout16.setBackgroundColor(layoutColor);
        }
        if (currentDay == 17) {
            dayTiltLayout17.setBackgroundColor(layoutColor);
        }
        if (currentDay == 18) {
            dayTiltLayout18.setBackgroundColor(layoutColor);
        }
        if (currentDay == 19) {
            dayTiltLayout19.setBackgroundColor(layoutColor);
        }
        if (currentDay == 20) {
            dayTiltLayout20.setBackgroundColor(layoutColor);
        }
        if (currentDay == 21) {
            dayTiltLayout21.setBackgroundColor(layoutColor);
        }
        if (currentDay == 22) {
            dayTiltLayout22.setBackgroundColor(layoutColor);
        }
        if (currentDay == 23) {
            dayTiltLayout23.setBackgroundColor(layoutColor);
        }
        if (currentDay == 24) {
            dayTiltLayout24.setBackgroundColor(layoutColor);
        }
        if (currentDay == 25) {
            dayTiltLayout25.setBackgroundColor(layoutColor);
        }
        if (currentDay == 26) {
            dayTiltLayout26.setBackgroundColor(layoutColor);
        }
        if (currentDay == 27) {
            dayTiltLayout27.setBackgroundColor(layoutColor);
        }
        if (currentDay == 28) {
            dayTiltLayout28.setBackgroundColor(layoutColor);
        }
        if (currentDay == 29) {
            dayTiltLayout29.setBackgroundColor(layoutColor);
        }
        if (currentDay == 30) {
            dayTiltLayout30.setBackgroundColor(layoutColor);
        }
        if (currentDay == 31) {
            dayTiltLayout31.setBackgroundColor(layoutColor);
        }
    }

    /**
     * Resets all 31 rows, including hidden rows 29 to 31, to the transparent colour, so a
     * highlight set by an earlier current-month update does not survive into another month.
     */
    public final void clearDayHighlights() {

        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout1);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout2);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout3);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout4);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout5);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout6);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout7);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout8);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout9);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout10);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout11);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout12);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout13);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout14);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout15);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout16);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout17);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout18);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout19);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout20);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout21);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout22);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout23);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout24);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout25);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout26);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout27);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout28);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout29);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout30);
        SolarHelpers.setLayoutBackgroundColor(this, R.color.transparent, dayTiltLayout31);
    }

    /**
     * averageDayNum is the number of days in the months before the target month. Day d gets
     * averageDayNum + d - 81 as the first argument to sineOfProduct, with the same two constants
     * every time. Example: for January (offset 0), day 1 gives 1 - 81 = -80. All 31 fields are
     * filled even for shorter months.
     */
    public final void computeDeclinations(int averageDayNum) {

        declinationDay1 = SolarHelpers.sineOfProduct((averageDayNum + 1) - 81, 0.9856262833675564, 23.45);
        declinationDay2 = SolarHelpers.sineOfProduct((averageDayNum + 2) - 81, 0.9856262833675564, 23.45);
        declinationDay3 = SolarHelpers.sineOfProduct((averageDayNum + 3) - 81, 0.9856262833675564, 23.45);
        declinationDay4 = SolarHelpers.sineOfProduct((averageDayNum + 4) - 81, 0.9856262833675564, 23.45);
        declinationDay5 = SolarHelpers.sineOfProduct((averageDayNum + 5) - 81, 0.9856262833675564, 23.45);
        declinationDay6 = SolarHelpers.sineOfProduct((averageDayNum + 6) - 81, 0.9856262833675564, 23.45);
        declinationDay7 = SolarHelpers.sineOfProduct((averageDayNum + 7) - 81, 0.9856262833675564, 23.45);
        declinationDay8 = SolarHelpers.sineOfProduct((averageDayNum + 8) - 81, 0.9856262833675564, 23.45);
        declinationDay9 = SolarHelpers.sineOfProduct((averageDayNum + 9) - 81, 0.9856262833675564, 23.45);
        declinationDay10 = SolarHelpers.sineOfProduct((averageDayNum + 10) - 81, 0.9856262833675564, 23.45);
        declinationDay11 = SolarHelpers.sineOfProduct((averageDayNum + 11) - 81, 0.9856262833675564, 23.45);
        declinationDay12 = SolarHelpers.sineOfProduct((averageDayNum + 12) - 81, 0.9856262833675564, 23.45);
        declinationDay13 = SolarHelpers.sineOfProduct((averageDayNum + 13) - 81, 0.9856262833675564, 23.45);
        declinationDay14 = SolarHelpers.sineOfProduct((averageDayNum + 14) - 81, 0.9856262833675564, 23.45);
        declinationDay15 = SolarHelpers.sineOfProduct((averageDayNum + 15) - 81, 0.9856262833675564, 23.45);
        declinationDay16 = SolarHelpers.sineOfProduct((averageDayNum + 16) - 81, 0.9856262833675564, 23.45);
        declinationDay17 = SolarHelpers.sineOfProduct((averageDayNum + 17) - 81, 0.9856262833675564, 23.45);
        declinationDay18 = SolarHelpers.sineOfProduct((averageDayNum + 18) - 81, 0.9856262833675564, 23.45);
        declinationDay19 = SolarHelpers.sineOfProduct((averageDayNum + 19) - 81, 0.9856262833675564, 23.45);
        declinationDay20 = SolarHelpers.sineOfProduct((averageDayNum + 20) - 81, 0.9856262833675564, 23.45);
        declinationDay21 = SolarHelpers.sineOfProduct((averageDayNum + 21) - 81, 0.9856262833675564, 23.45);
        declinationDay22 = SolarHelpers.sineOfProduct((averageDayNum + 22) - 81, 0.9856262833675564, 23.45);
        declinationDay23 = SolarHelpers.sineOfProduct((averageDayNum + 23) - 81, 0.9856262833675564, 23.45);
        declinationDay24 = SolarHelpers.sineOfProduct((averageDayNum + 24) - 81, 0.9856262833675564, 23.45);
        declinationDay25 = SolarHelpers.sineOfProduct((averageDayNum + 25) - 81, 0.9856262833675564, 23.45);
        declinationDay26 = SolarHelpers.sineOfProduct((averageDayNum + 26) - 81, 0.9856262833675564, 23.45);
        declinationDay27 = SolarHelpers.sineOfProduct((averageDayNum + 27) - 81, 0.9856262833675564, 23.45);
        declinationDay28 = SolarHelpers.sineOfProduct((averageDayNum + 28) - 81, 0.9856262833675564, 23.45);
        declinationDay29 = SolarHelpers.sineOfProduct((averageDayNum + 29) - 81, 0.9856262833675564, 23.45);
        declinationDay30 = SolarHelpers.sineOfProduct((averageDayNum + 30) - 81, 0.9856262833675564, 23.45);
        declinationDay31 = SolarHelpers.sineOfProduct((averageDayNum + 31) - 81, 0.9856262833675564, 23.45);
    }

    /**
     * Reads the latitude field, the real coordinate, not the hemisphere multiplier that the month
     * methods receive. It must run after computeDeclinations for the same month, or it mixes in
     * the previous month's declinations. Example: latitude 20 and declination 5 give (90 - 20) + 5
     * = 75.
     */
    public final void computeZenithAngles() {
        zenithAngleDay1 = (90 - latitude) + declinationDay1;
        zenithAngleDay2 = (90 - latitude) + declinationDay2;
        zenithAngleDay3 = (90 - latitude) + declinationDay3;
        zenithAngleDay4 = (90 - latitude) + declinationDay4;
        zenithAngleDay5 = (90 - latitude) + declinationDay5;
        zenithAngleDay6 = (90 - latitude) + declinationDay6;
        zenithAngleDay7 = (90 - latitude) + declinationDay7;
        zenithAngleDay8 = (90 - latitude) + declinationDay8;
        zenithAngleDay9 = (90 - latitude) + declinationDay9;
        zenithAngleDay10 = (90 - latitude) + declinationDay10;
        zenithAngleDay11 = (90 - latitude) + declinationDay11;
        zenithAngleDay12 = (90 - latitude) + declinationDay12;
        zenithAngleDay13 = (90 - latitude) + declinationDay13;
        zenithAngleDay14 = (90 - latitude) + declinationDay14;
        zenithAngleDay15 = (90 - latitude) + declinationDay15;
        zenithAngleDay16 = (90 - latitude) + declinationDay16;
        zenithAngleDay17 = (90 - latitude) + declinationDay17;
        zenithAngleDay18 = (90 - latitude) + declinationDay18;
        zenithAngleDay19 = (90 - latitude) + declinationDay19;
        zenithAngleDay20 = (90 - latitude) + declinationDay20;
        zenithAngleDay21 = (90 - latitude) + declinationDay21;
        zenithAngleDay22 = (90 - latitude) + declinationDay22;
        zenithAngleDay23 = (90 - latitude) + declinationDay23;
        zenithAngleDay24 = (90 - latitude) + declinationDay24;
        zenithAngleDay25 = (90 - latitude) + declinationDay25;
        zenithAngleDay26 = (90 - latitude) + declinationDay26;
        zenithAngleDay27 = (90 - latitude) + declinationDay27;
        zenithAngleDay28 = (90 - latitude) + declinationDay28;
        zenithAngleDay29 = (90 - latitude) + declinationDay29;
        zenithAngleDay30 = (90 - latitude) + declinationDay30;
        zenithAngleDay31 = (90 - latitude) + declinationDay31;
    }

    /**
     * Zenith angles must be computed before displayDailyTilts reads them. If either step throws,
     * the exception is printed and any tilt fields not yet rewritten keep the previous month's
     * values, which the caller's average then includes.
     */
    public final void recalculateTilts(int latitudeUnitChange, int oneDayChange) {
        try {
            computeZenithAngles();
            displayDailyTilts(latitudeUnitChange, oneDayChange);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Both parameters are 1 or -1 in the month updates, so each day's tilt is 90 - zenith or
     * zenith - 90. Each value is formatted through PrefsHelper with at most two fraction digits
     * and a degree suffix. A negative tilt is then replaced on screen by the fixed text 0.00°,
     * while the field keeps the negative value for the average.
     */
    public final void displayDailyTilts(int latitudeUnitChange, int oneDayChange) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // The number format follows the default locale, so the decimal separator of the day texts
        // can differ from the dot in the fixed 0.00° text.
        numberFormat.setMaximumFractionDigits(2);

        // Example in the northern case: zenith 52 gives 90 * 1 - 52 * 1 = 38. In the southern
        // case, zenith 135 gives 90 * -1 - 135 * -1 = 45.
        tiltDay1 = (90 * latitudeUnitChange) - (zenithAngleDay1 * oneDayChange);
        dayTiltText1.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay1, new StringBuilder(), "°"));
        if (tiltDay1 < 0.00) {
            dayTiltText1.setText(Html.fromHtml("0.00°"));
        }
        tiltDay2 = (90 * latitudeUnitChange) - (zenithAngleDay2 * oneDayChange);
        dayTiltText2.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay2, new StringBuilder(), "°"));
        if (tiltDay2 < 0.00) {
            dayTiltText2.setText(Html.fromHtml("0.00°"));
        }
        tiltDay3 = (90 * latitudeUnitChange) - (zenithAngleDay3 * oneDayChange);
        dayTiltText3.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay3, new StringBuilder(), "°"));
        if (tiltDay3 < 0.00) {
            dayTiltText3.setText(Html.fromHtml("0.00°"));
        }
        tiltDay4 = (90 * latitudeUnitChange) - (zenithAngleDay4 * oneDayChange);
        dayTiltText4.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay4, new StringBuilder(), "°"));
        if (tiltDay4 < 0.00) {
            dayTiltText4.setText(Html.fromHtml("0.00°"));
        }
        tiltDay5 = (90 * latitudeUnitChange) - (zenithAngleDay5 * oneDayChange);
        dayTiltText5.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay5, new StringBuilder(), "°"));
        if (tiltDay5 < 0.00) {
            dayTiltText5.setText(Html.fromHtml("0.00°"));
        }
        tiltDay6 = (90 * latitudeUnitChange) - (zenithAngleDay6 * oneDayChange);
        dayTiltText6.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay6, new StringBuilder(), "°"));
        if (tiltDay6 < 0.00) {
            dayTiltText6.setText(Html.fromHtml("0.00°"));
        }
        tiltDay7 = (90 * latitudeUnitChange) - (zenithAngleDay7 * oneDayChange);
        dayTiltText7.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay7, new StringBuilder(), "°"));
        if (tiltDay7 < 0.00) {
            dayTiltText7.setText(Html.fromHtml("0.00°"));
        }
        tiltDay8 = (90 * latitudeUnitChange) - (zenithAngleDay8 * oneDayChange);
        dayTiltText8.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay8, new StringBuilder(), "°"));
        if (tiltDay8 < 0.00) {
            dayTiltText8.setText(Html.fromHtml("0.00°"));
        }
        tiltDay9 = (90 * latitudeUnitChange) - (zenithAngleDay9 * oneDayChange);
        dayTiltText9.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay9, new StringBuilder(), "°"));
        if (tiltDay9 < 0.00) {
            dayTiltText9.setText(Html.fromHtml("0.00°"));
        }
        tiltDay10 = (90 * latitudeUnitChange) - (zenithAngleDay10 * oneDayChange);
        dayTiltText10.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay10, new StringBuilder(), "°"));
        if (tiltDay10 < 0.00) {
            dayTiltText10.setText(Html.fromHtml("0.00°"));
        }
        tiltDay11 = (90 * latitudeUnitChange) - (zenithAngleDay11 * oneDayChange);
        dayTiltText11.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay11, new StringBuilder(), "°"));
        if (tiltDay11 < 0.00) {
            dayTiltText11.setText(Html.fromHtml("0.00°"));
        }
        tiltDay12 = (90 * latitudeUnitChange) - (zenithAngleDay12 * oneDayChange);
        dayTiltText12.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay12, new StringBuilder(), "°"));
        if (tiltDay12 < 0.00) {
            dayTiltText12.setText(Html.fromHtml("0.00°"));
        }
        tiltDay13 = (90 * latitudeUnitChange) - (zenithAngleDay13 * oneDayChange);
        dayTiltText13.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay13, new StringBuilder(), "°"));
        if (tiltDay13 < 0.00) {
            dayTiltText13.setText(Html.fromHtml("0.00°"));
        }
        tiltDay14 = (90 * latitudeUnitChange) - (zenithAngleDay14 * oneDayChange);
        dayTiltText14.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay14, new StringBuilder(), "°"));
        if (tiltDay14 < 0.00) {
            dayTiltText14.setText(Html.fromHtml("0.00°"));
        }
        tiltDay15 = (90 * latitudeUnitChange) - (zenithAngleDay15 * oneDayChange);
        dayTiltText15.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay15, new StringBuilder(), "°"));
        if (tiltDay15 < 0.00) {
            dayTiltText15.setText(Html.fromHtml("0.00°"));
        }
        tiltDay16 = (90 * latitudeUnitChange) - (zenithAngleDay16 * oneDayChange);
        dayTiltText16.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay16, new StringBuilder(), "°"));
        if (tiltDay16 < 0.00) {
            dayTiltText16.setText(Html.fromHtml("0.00°"));
        }
        tiltDay17 = (90 * latitudeUnitChange) - (zenithAngleDay17 * oneDayChange);
        dayTiltText17.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay17, new StringBuilder(), "°"));
        if (tiltDay17 < 0.00) {
            dayTiltText17.setText(Html.fromHtml("0.00°"));
        }
        tiltDay18 = (90 * latitudeUnitChange) - (zenithAngleDay18 * oneDayChange);
        dayTiltText18.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay18, new StringBuilder(), "°"));
        if (tiltDay18 < 0.00) {
            dayTiltText18.setText(Html.fromHtml("0.00°"));
        }
        tiltDay19 = (90 * latitudeUnitChange) - (zenithAngleDay19 * oneDayChange);
        dayTiltText19.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay19, new StringBuilder(), "°"));
        if (tiltDay19 < 0.00) {
            dayTiltText19.setText(Html.fromHtml("0.00°"));
        }
        tiltDay20 = (90 * latitudeUnitChange) - (zenithAngleDay20 * oneDayChange);
        dayTiltText20.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay20, new StringBuilder(), "°"));
        if (tiltDay20 < 0.00) {
            dayTiltText20.setText(Html.fromHtml("0.00°"));
        }
        tiltDay21 = (90 * latitudeUnitChange) - (zenithAngleDay21 * oneDayChange);
        dayTiltText21.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay21, new StringBuilder(), "°"));
        if (tiltDay21 < 0.00) {
            dayTiltText21.setText(Html.fromHtml("0.00°"));
        }
        tiltDay22 = (90 * latitudeUnitChange) - (zenithAngleDay22 * oneDayChange);
        dayTiltText22.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay22, new StringBuilder(), "°"));
        if (tiltDay22 < 0.00) {
            dayTiltText22.setText(Html.fromHtml("0.00°"));
        }
        tiltDay23 = (90 * latitudeUnitChange) - (zenithAngleDay23 * oneDayChange);
        dayTiltText23.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay23, new StringBuilder(), "°"));
        if (tiltDay23 < 0.00) {
            dayTiltText23.setText(Html.fromHtml("0.00°"));
        }
        tiltDay24 = (90 * latitudeUnitChange) - (zenithAngleDay24 * oneDayChange);
        dayTiltText24.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay24, new StringBuilder(), "°"));
        if (tiltDay24 < 0.00) {
            dayTiltText24.setText(Html.fromHtml("0.00°"));
        }
        tiltDay25 = (90 * latitudeUnitChange) - (zenithAngleDay25 * oneDayChange);
        dayTiltText25.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay25, new StringBuilder(), "°"));
        if (tiltDay25 < 0.00) {
            dayTiltText25.setText(Html.fromHtml("0.00°"));
        }
        tiltDay26 = (90 * latitudeUnitChange) - (zenithAngleDay26 * oneDayChange);
        dayTiltText26.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay26, new StringBuilder(), "°"));
        if (tiltDay26 < 0.00) {
            dayTiltText26.setText(Html.fromHtml("0.00°"));
        }
        tiltDay27 = (90 * latitudeUnitChange) - (zenithAngleDay27 * oneDayChange);
        dayTiltText27.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay27, new StringBuilder(), "°"));
        if (tiltDay27 < 0.00) {
            dayTiltText27.setText(Html.fromHtml("0.00°"));
        }
        tiltDay28 = (90 * latitudeUnitChange) - (zenithAngleDay28 * oneDayChange);
        dayTiltText28.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay28, new StringBuilder(), "°"));
        if (tiltDay28 < 0.00) {
            dayTiltText28.setText(Html.fromHtml("0.00°"));
        }
        tiltDay29 = (90 * latitudeUnitChange) - (zenithAngleDay29 * oneDayChange);
        dayTiltText29.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay29, new StringBuilder(), "°"));
        if (tiltDay29 < 0.00) {
            dayTiltText29.setText(Html.fromHtml("0.00°"));
        }
        tiltDay30 = (90 * latitudeUnitChange) - (zenithAngleDay30 * oneDayChange);
        dayTiltText30.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay30, new StringBuilder(), "°"));
        if (tiltDay30 < 0.00) {
            dayTiltText30.setText(Html.fromHtml("0.00°"));
        }
        tiltDay31 = (90 * latitudeUnitChange) - (zenithAngleDay31 * oneDayChange);
        dayTiltText31.setText(PrefsHelper.formatWithSuffix(numberFormat, tiltDay31, new StringBuilder(), "°"));
        if (tiltDay31 < 0.00) {
            dayTiltText31.setText(Html.fromHtml("0.00°"));
        }
    }

    /**
     * Required by SensorEventListener; changes in accuracy are ignored and readings are used as
     * they arrive.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * After onResume this listener is registered only for the orientation sensor, so values[0] is
     * the heading and values[1] the pitch, both in degrees. The method updates the heading, pitch
     * and compass labels, and then, with both location permissions, rates the pitch against
     * selectedTilt for the current hemisphere.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // Flips the sign of the pitch so that a reading of -30 is shown as 30.
        float unit = -1;

        // Rounded to whole degrees for display and for the compass buckets. The rating further
        // down uses the unrounded readings.
        double azimuth = (double) Math.round(sensorEvent.values[0]);
        double pitch = (double) Math.round(sensorEvent.values[1] * unit);

        if (orientationValue != null) {

            orientationValue.setText(String.valueOf(azimuth));
            // This second setText replaces the plain value set just before it. The pattern shows
            // whole degrees followed by a space.
            orientationValue.setText(new DecimalFormat("##°").format(azimuth) + " ");
        }
        if (inclinationValue != null) {

            inclinationValue.setText(String.valueOf(pitch));
            inclinationValue.setText(new DecimalFormat("##°").format(pitch));
        }
        // The buckets cover 0 to 360 without overlap, so exactly one label is set per reading.
        // Example: 175 gives S, 10 gives N, 11 gives NE and 351 gives N.
        if (directionText != null) {

            if ((301) <= azimuth && azimuth < (351)) {
                directionText.setText("NW");
            }
            if ((241) <= azimuth && azimuth < (301)) {
                directionText.setText("W");
            }
            if (191 <= azimuth && azimuth < 241) {
                directionText.setText("SW");
            }
            if ((171) <= azimuth && azimuth < (191)) {
                directionText.setText("S");
            }
            if ((121) <= azimuth && azimuth < (171)) {
                directionText.setText("SE");
            }
            if ((61) <= azimuth && azimuth < (121)) {
                directionText.setText("E");
            }
            if ((11) <= azimuth && azimuth < (61)) {
                directionText.setText("NE");
            }
            if ((351) <= azimuth || azimuth < (11)) {
                directionText.setText("N");
            }
        }


        // Both coarse and fine location must be granted. Without them the labels above still
        // update but the tilt rating below is skipped.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            try {
                if (latitude >= 0 && latitude <= 90.0) {
                    // The raw heading is used, not the rounded one, so 5.4 is treated as off north
                    // even though the label shows 5°. Rating requires a heading of at most 5 or at
                    // least 356; otherwise the rotate-to-north prompt is shown in small white text
                    // with the black icon.
                    float heading = sensorEvent.values[0];
                    // Northern hemisphere: the panel has to face north before the tilt is rated
                    if (!(heading <= 5.0f) && !(heading >= 356.0f)) {
                        @SuppressLint("DefaultLocale") String optimizeByRotatingToNorth = getString(R.string.optimize_by_rotating_device_to) + " <b><font color='#00FF00'> NORTH (356° - 5°) </font></b> " + getString(R.string.orientation);
                        tiltOrientation.setText(Html.fromHtml(optimizeByRotatingToNorth));

                        tiltOrientation.setTextColor(getResources().getColor(R.color.white));
                        tiltOrientation.setTypeface(tiltOrientation.getTypeface(), Typeface.NORMAL);
                        tiltOrientation.setTextSize(12);
                        tiltIcon.setImageDrawable(getResources().getDrawable(R.drawable.tilticon_black));
                    } else {
                        // Bands around the target: within 1 degree is high, within 2 degrees is
                        // partial, and beyond that the message says which way to tilt. Example:
                        // target 20 and values[1] of -21.5 give 21.5, which is outside 19 to 21
                        // but inside 18 to 22, so partial.
                        double plusOne = selectedTilt + 1.0;
                        double minusOne = selectedTilt - 1.0;
                        double plusTwo = plusOne + 1.0;
                        double minusTwo = minusOne - 1.0;
                        // Pitch is negated here as in the display, so a reading of -25 becomes 25.
                        // With a target of 20, that is above 22, and the tilt-down message is
                        // shown.
                        double tiltAngleValue = -1.0f * sensorEvent.values[1];


                        if (tiltAngleValue <= plusOne && tiltAngleValue >= minusOne) {
                            showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.high_optimization), Color.GREEN, getResources().getDrawable(R.drawable.tilticon_lightgreen));
                        } else if (tiltAngleValue <= plusTwo && tiltAngleValue >= minusTwo) {
                            showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.partial_optimization), getResources().getColor(R.color.lightorange), getResources().getDrawable(R.drawable.tilticon_orange));

                        } else if (tiltAngleValue > minusTwo && tiltAngleValue < plusTwo) {
                            if (tiltAngleValue < 0) {
                                showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_up), Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                            } else if (tiltAngleValue > plusTwo) {
                                showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_down), Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                            }
                        } else if (tiltAngleValue < minusTwo) {
                            // Below the target minus 2, the device is flat compared to the target,
                            // so the message asks to tilt it up.
                            showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_up), Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                        } else if (tiltAngleValue > plusTwo) {
                            // Above the target plus 2, the message asks to tilt the device down.
                            showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_down), Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                        }
                    }
                }
                if (latitude < 0.0 && latitude >= -90.0) {

                    // Southern hemisphere: the panel has to face south before the tilt is rated
                    if ((sensorEvent.values[0]) >= 176 && (sensorEvent.values[0]) <= 185) {
                        // The raw heading must lie between 176 and 185 inclusive, so 185.5 already
                        // shows the rotate-to-south prompt. The same bands around selectedTilt as
                        // in the northern branch are used below.
                        double plusOne = selectedTilt + 1.0;
                        double minusOne = selectedTilt - 1.0;
                        double plusTwo = plusOne + 1.0;
                        double minusTwo = minusOne - 1.0;


                        // Negated pitch, compared with the same plus or minus 1 and plus or minus
                        // 2 bands as in the northern branch.
                        double tiltAangleValue = -1.0f * sensorEvent.values[1];


                        if (tiltAangleValue <= plusOne && tiltAangleValue >= minusOne) {
                            showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.high_optimization), (Color.GREEN), getResources().getDrawable(R.drawable.tilticon_lightgreen));

                        } else if (tiltAangleValue <= plusTwo && tiltAangleValue >= minusTwo) {
                            showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.partial_optimization), (getResources().getColor(R.color.lightorange)), getResources().getDrawable(R.drawable.tilticon_orange));

                        } else if (tiltAangleValue > minusTwo && tiltAangleValue < plusTwo) {
                            if (tiltAangleValue < 0) {
                                showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_up), Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                            } else if (tiltAangleValue > plusTwo) {
                                showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_down), Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                            }
                        } else if (tiltAangleValue < minusTwo) {
                            // Pitch more than 2 degrees below the target asks to tilt the device
                            // up, as in the northern branch.
                            showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_up), Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                        } else if (tiltAangleValue > plusTwo) {
                            // Pitch more than 2 degrees above the target asks to tilt the device
                            // down.
                            showOptimizationStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_down), Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                        }

                    } else {
                        // Outside the southern window the rotate prompt is shown in size 12 white
                        // text with the black icon, replacing any earlier rating message.
                        @SuppressLint("DefaultLocale") String optimizeByRotatingToSouth = getString(R.string.optimize_by_rotating_device_to) + " <b><font color='#00FFFF'> SOUTH (176° - 185°) </font></b> " + getString(R.string.orientation);
                        tiltOrientation.setText(Html.fromHtml(optimizeByRotatingToSouth));
                        tiltOrientation.setTextColor(getResources().getColor(R.color.white));
                        tiltOrientation.setTextSize(12);
                        tiltOrientation.setTypeface(tiltOrientation.getTypeface(), Typeface.NORMAL);
                        tiltIcon.setImageDrawable(getResources().getDrawable(R.drawable.tilticon_black));
                    }
                }
            } catch (Exception exception) {
                // A failure during rating is printed and the next sensor reading tries again.
                exception.printStackTrace();
            }
        }

    }

    // Shows the tilt optimization message in the given color together with its icon
    public final void showOptimizationStatus(TextView tiltOrientation, ImageView tiltIcon, String message, int color, Drawable icon) {
        tiltOrientation.setText(message);
        tiltOrientation.setTextColor(color);
        // Size 20 marks a rating. The rotate prompts set size 12 and white text again, so
        // switching between prompt and rating always restyles the view.
        tiltOrientation.setTextSize(20);
        tiltIcon.setImageDrawable(icon);
    }


    /**
     * Starts the fused last-location request first, then reads the passive provider's cache
     * synchronously. The coordinates always come from that cache or the stored strings.
     * getBestProvider only decides whether they are updated at all: with no enabled provider
     * matching the criteria, latitude and longitude stay as they were.
     */
    @SuppressLint("MissingPermission")
    public final void loadLastKnownLocation() {
        requestLocationUpdates();
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            Criteria criteria = new Criteria();
            // Fine accuracy without cost, and only enabled providers count, because of the true
            // argument to getBestProvider.
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setCostAllowed(false);
            String provider = locationManager.getBestProvider(criteria, true);

            if (provider != null) {
                // getLastKnownLocation can return null when nothing is cached. The stored place
                // then stands in. With none stored, the toast says the place is still being
                // fetched, parseDouble throws, the catch below prints it, and the coordinates stay
                // unchanged.
                if (location == null && locationStore.getLatitude().isEmpty()) {
                    Toast.makeText(this, getString(R.string.fetching_current_location), Toast.LENGTH_SHORT).show();
                }
                latitude = location != null ? location.getLatitude() : Double.parseDouble(locationStore.getLatitude());
                longitude = location != null ? location.getLongitude() : Double.parseDouble(locationStore.getLongitude());

                // String concatenation with a double uses Double.toString, which writes a dot.
                // These strings are what onCreate later turns back into numbers with
                // Double.parseDouble.
                String lat_String = "" + latitude;
                String lng_String = "" + longitude;
                if ((lat_String.contains(",")) && lng_String.contains(",")) {
                    lat_String = lat_String.replace(",", ".");
                    lng_String = lng_String.replace(",", ".");
                }
                // Saving here means a later launch with GPS off can use this position through the
                // stored-coordinates branch of onCreate.
                locationStore.setLatitude(lat_String);
                locationStore.setLongitude(lng_String);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Does nothing without location permission. Otherwise it checks the GPS and network providers
     * again with local variables that hide the fields of the same names, and then asks the fused
     * client once for its last location, handing the finished task to CallbackHandler with tag 6.
     */
    @SuppressLint("MissingPermission")
    public final void requestLocationUpdates() {
        if (!AppUtils.hasLocationPermission(this)) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        boolean locationProvidersEnabled = gpsEnabled || networkEnabled;

        if (!locationProvidersEnabled) {
            // With both GPS and network providers off, only a toast is shown and no request is
            // made.
            Toast.makeText(this, R.string.your_gps_seems_not_enabled, Toast.LENGTH_SHORT).show();
        } else {
            locationClient.getLastLocation().addOnCompleteListener(new CallbackHandler(this, 6));
        }
    }

    /**
     * Shows an indefinite snackbar that stays until the user acts on it or it is dismissed. The
     * action label is shown on the button and is also passed to PermissionClickListener with the
     * snackbar and tag 2.
     */
    public final void showSnackbar(String text, String action) {

        Snackbar mSnackBar = Snackbar.make(this.findViewById(android.R.id.content), text, Snackbar.LENGTH_INDEFINITE);
        int backgroundColor = getResources().getColor(R.color.primary_text_color);
        View snackbarView = mSnackBar.getView();
        snackbarView.setBackgroundColor(backgroundColor);
        TextView mtextView = snackbarView.findViewById(R.id.snackbar_text);
        mtextView.setTextColor(getResources().getColor(R.color.bg_light_dark));
        mtextView.setAllCaps(true);
        snackbarView.setPadding(12, 0, 12, 0);
        mSnackBar.setAction(action, new PermissionClickListener(this, action, mSnackBar, 2));
        mSnackBar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        mSnackBar.show();
    }

    public final void restartActivity() {
        // CLEAR_TOP without SINGLE_TOP makes a running instance of this activity finish and start
        // again, so onCreate runs the whole location and computation sequence anew with the new
        // permission or GPS state.
        Intent intent = (new Intent(this, SolarTiltAngle.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * After the superclass call, it refreshes the fused location when permitted. It then registers
     * the accelerometer, but unregisterListener(this) removes every registration of this listener
     * right after, so only the orientation sensor stays attached. The unsupported-device toast
     * depends on the accelerometer lookup made in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.hasLocationPermission(this)) {
            requestLocationUpdates();
        }
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        } else Toast.makeText(this, getString(R.string.unsupported_device_for_ta), Toast.LENGTH_SHORT).show();

        sensorManager.unregisterListener(this);
        // getDefaultSensor for the orientation type may return no sensor on some devices, and then
        // onSensorChanged receives nothing and the labels keep their layout text.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops this listener's readings while paused. The orientation listener registered in
        // onCreate stays registered until onDestroy.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        // Both sensor listeners and the location callback are released before the superclass call,
        // while the fields are still set.
        sensorManager.unregisterListener(this);
        if (orientationReadingListener != null) {
            sensorManager.unregisterListener(orientationReadingListener);
        }
        locationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the one this activity handles. RESULT_OK restarts the screen so that
        // onCreate sees the new GPS state; RESULT_CANCELED shows a snackbar asking again with an
        // enable action. Other codes are ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    restartActivity();
                    break;
                case Activity.RESULT_CANCELED:
                    showSnackbar(getString(R.string.please_enable_gps), getString(R.string.enable));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        // Decides by calling checkSelfPermission for fine location instead of reading grantResult.
        // Granting resets the denial count and restarts the screen; denying shows the allow
        // snackbar and adds one to permissionDenialCount.
        switch (requestCode) {
            case 1:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    permissionDenialCount = 0;
                    restartActivity();
                } else {
                    showSnackbar(getString(R.string.required_location_services), getString(R.string.allow));
                    permissionDenialCount++;
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
    }
}
