package in.obrirex.solarcalc;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.c_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.x;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b3.f_2;

import com.google.android.gms.location.LocationRequest;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import common.BaseActivity;
import common.DelayedAction;
import common.LabelFormatter;
import common.MonthSpinnerListener;
import common.OrientationListener;
import common.RefreshListener;
import common.ScrollListener;
import common.SnackbarActionListener;
import common.SunTimesFetcher;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import m2.e;

import m4.o_2;

import helpers.ActivityHelper;

import callbacks.SunTimesCallback;

import utils.DeviceUtils;

import listeners.LastLocationListener;

/**
 * Implements SensorEventListener itself, so onSensorChanged receives events for every sensor this
 * activity is registered for. onResume finally leaves only the orientation sensor registered for
 * it while the screen is in front.
 */
public class SolarTiltAngle extends BaseActivity implements SensorEventListener {

    public static final int DEFAULT_VALUE = 0;
    public SwipeRefreshLayout swipeRefresh;
    public ScrollView scrollView;
    public Toolbar toolbar;
    public ProgressBar sunriseProgress;
    public ProgressBar sunsetProgress;
    public ProgressBar daylengthProgress;
    public ProgressBar meridianProgress;
    public ProgressBar loadingProgress;

    public LinearLayout sunDataLayout;
    public LinearLayout sunPathLayout;
    public SunPositionView sunPositionView;
    public TextView inclinationValue;
    public TextView orientationValue;
    public LocationManager locationManager;
    /**
     * Degrees, positive north. It stays 0.0 until a saved or fetched value is assigned, and 0.0
     * takes the northern-hemisphere branch both in onCreate and in onSensorChanged.
     */
    public double latitude;
    public double longitude;
    /**
     * Snapshot of the GPS provider's state, taken once in onCreate. onBackPressed reads it for its
     * reminder, and later provider changes do not update it.
     */
    public boolean gpsEnabled;
    public TextView directionText;
    public TextView tiltOrientation;
    public ImageView tiltIcon;
    public TextView presentMonthTiltValue;
    public TextView januaryTiltView;
    public TextView februaryTiltView;
    public TextView marchTiltView;
    public TextView aprilTiltView;
    public TextView mayTiltView;
    public TextView juneTiltView;
    public TextView julyTiltView;
    public TextView augustTiltView;
    public TextView septemberTiltView;
    public TextView octoberTiltView;
    public TextView novemberTiltView;
    public TextView decemberTiltView;
    public TextView dayTiltView1;
    public TextView dayTiltView2;
    public TextView dayTiltView3;
    public TextView dayTiltView4;
    public TextView dayTiltView5;
    public TextView dayTiltView6;
    public TextView dayTiltView7;
    public TextView dayTiltView8;
    public TextView dayTiltView9;
    public TextView dayTiltView10;
    public TextView dayTiltView11;
    public TextView dayTiltView12;
    public TextView dayTiltView13;
    public TextView dayTiltView14;
    public TextView dayTiltView15;
    public TextView dayTiltView16;
    public TextView dayTiltView17;
    public TextView dayTiltView18;
    public TextView dayTiltView19;
    public TextView dayTiltView20;
    public TextView dayTiltView21;
    public TextView dayTiltView22;
    public TextView dayTiltView23;
    public TextView dayTiltView24;
    public TextView dayTiltView25;
    public TextView dayTiltView26;
    public TextView dayTiltView27;
    public TextView dayTiltView28;
    public TextView dayTiltView29;
    public TextView dayTiltView30;
    public TextView dayTiltView31;
    public TextView daywiseTaText;
    public TextView latitudeValue;
    public TextView longitudeValue;
    public TextView locationValue;
    /**
     * Holds the coordinates as strings. onCreate parses c() as latitude and d() as longitude, and
     * fetchLastKnownLocation writes new values through g() and h().
     */
    public x locationPrefs;
    public ProgressBar latitudeProgress;
    public ProgressBar longitudeProgress;
    public ProgressBar locationProgress;
    public f_2 locationClient;
    /**
     * Spinner labels. Index 0 is JAN, so positions line up with the zero-based Calendar.MONTH, and
     * onCreate can preselect currentMonth directly.
     */
    public String[] monthNames = {"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
    public SensorManager sensorManager;
    public Sensor accelerometer;
    /**
     * Captured when the activity object is constructed. currentYear fixes which year's month
     * lengths are used, so an instance kept alive into a new year keeps the old year until it is
     * recreated.
     */
    public Calendar calendar = Calendar.getInstance();
    public int currentYear = calendar.get(Calendar.YEAR);
    /**
     * Zero-based like Calendar.MONTH, so January is 0. The month updaters compare currentMonth+1
     * with their one-based month number.
     */
    public int currentMonth;
    /**
     * Day of the month, from 1 to 31, used by highlightToday to pick a row.
     */
    public int currentDay;
    /**
     * Per-day scratch values for whichever month computeDeclinations was last given. Index n is
     * day n of that month, and days 29 to 31 are filled even for shorter months.
     */
    public double declination1,declination2,declination3,declination4,declination5,declination6,declination7,
            declination8,declination9,declination10,declination11,declination12,declination13,declination14,
            declination15,declination16,declination17,declination18,declination19,declination20,declination21,
            declination22,declination23,declination24,declination25,declination26,declination27,declination28,
            declination29,declination30,declination31;
    /**
     * Derived by computeTiltOffsets from latitude and the matching declination. They only describe
     * a month after computeDeclinations has run for that same month.
     */
    public double tiltOffset1,tiltOffset2,tiltOffset3,tiltOffset4,tiltOffset5,tiltOffset6,tiltOffset7,tiltOffset8,
            tiltOffset9,tiltOffset10,tiltOffset11,tiltOffset12,tiltOffset13,tiltOffset14,tiltOffset15,tiltOffset16,
            tiltOffset17,tiltOffset18,tiltOffset19,tiltOffset20,tiltOffset21,tiltOffset22,tiltOffset23,tiltOffset24,
            tiltOffset25,tiltOffset26,tiltOffset27,tiltOffset28,tiltOffset29,tiltOffset30,tiltOffset31;
    /**
     * Target angle that onSensorChanged compares the device pitch with. Every month updater writes
     * it, and sets it to 0.0 when that month's average is negative, so it holds the most recently
     * updated month's value.
     */
    public double selectedTilt;
    /**
     * Month averages of the daily tilts. Negative daily values are displayed as 0.00° but still
     * enter the sum, so an average can be pulled below the clamped values shown.
     */
    public double januaryTilt;
    public double februaryTilt;
    public double marchTilt;
    public double aprilTilt;
    public double mayTilt;
    public double juneTilt;
    public double julyTilt;
    public double augustTilt;
    public double septemberTilt;
    public double octoberTilt;
    public double novemberTilt;
    public double decemberTilt;
    /**
     * Daily tilts of the last computed month. Each month updater sums the first N of them, where N
     * is that month's length, and ignores the rest.
     */
    public double dayTilt1,dayTilt2,dayTilt3,dayTilt4,dayTilt5,dayTilt6,dayTilt7,dayTilt8,dayTilt9,dayTilt10,
        dayTilt11,dayTilt12,dayTilt13,dayTilt14,dayTilt15,dayTilt16,dayTilt17,dayTilt18,dayTilt19,dayTilt20,
        dayTilt21,dayTilt22,dayTilt23,dayTilt24,dayTilt25,dayTilt26,dayTilt27,dayTilt28,dayTilt29,dayTilt30,dayTilt31;
    /**
     * Month lengths are assigned in the constructor from getActualMaximum on the first day of each
     * month of currentYear.
     */
    public int januaryDays;
    /**
     * Field initializers run before the constructor body, so these calendars already exist when
     * the constructor asks them for their last day.
     */
    public GregorianCalendar januaryCalendar = new GregorianCalendar(currentYear, 0, 1);
    /**
     * Holds 29 in a leap currentYear and 28 otherwise; updateFebruaryTilt branches on exactly
     * these two values.
     */
    public int februaryDays;
    public GregorianCalendar februaryCalendar = new GregorianCalendar(currentYear, 1, 1);
    public int marchDays ;
    public GregorianCalendar marchCalendar = new GregorianCalendar(currentYear, 2, 1);
    public int aprilDays;
    public GregorianCalendar aprilCalendar = new GregorianCalendar(currentYear, 3, 1);
    public int mayDays;
    public GregorianCalendar mayCalendar = new GregorianCalendar(currentYear, 4, 1);
    public int juneDays;
    public GregorianCalendar juneCalendar = new GregorianCalendar(currentYear, 5, 1);
    public int julyDays;
    public GregorianCalendar julyCalendar = new GregorianCalendar(currentYear, 6, 1);
    public int augustDays;
    public GregorianCalendar augustCalendar = new GregorianCalendar(currentYear, 7, 1);
    public int septemberDays;
    public GregorianCalendar septemberCalendar = new GregorianCalendar(currentYear, 8, 1);
    public int octoberDays;
    public GregorianCalendar octoberCalendar = new GregorianCalendar(currentYear, 9, 1);
    public int novemberDays;
    public GregorianCalendar novemberCalendar = new GregorianCalendar(currentYear, 10, 1);
    public int decemberDays;
    public GregorianCalendar decemberCalendar = new GregorianCalendar(currentYear, 11, 1);
    /**
     * Row containers of the day table. highlightToday paints one of them, clearDayHighlights
     * resets all of them, and the month updaters hide rows 29 to 31 for shorter months.
     */
    public LinearLayout dayLayout1;
    public LinearLayout dayLayout2;
    public LinearLayout dayLayout3;
    public LinearLayout dayLayout4;
    public LinearLayout dayLayout5;
    public LinearLayout dayLayout6;
    public LinearLayout dayLayout7;
    public LinearLayout dayLayout8;
    public LinearLayout dayLayout9;
    public LinearLayout dayLayout10;
    public LinearLayout dayLayout11;
    public LinearLayout dayLayout12;
    public LinearLayout dayLayout13;
    public LinearLayout dayLayout14;
    public LinearLayout dayLayout15;
    public LinearLayout dayLayout16;
    public LinearLayout dayLayout17;
    public LinearLayout dayLayout18;
    public LinearLayout dayLayout19;
    public LinearLayout dayLayout20;
    public LinearLayout dayLayout21;
    public LinearLayout dayLayout22;
    public LinearLayout dayLayout23;
    public LinearLayout dayLayout24;
    public LinearLayout dayLayout25;
    public LinearLayout dayLayout26;
    public LinearLayout dayLayout27;
    public LinearLayout dayLayout28;
    public LinearLayout dayLayout29;
    public LinearLayout dayLayout30;
    public LinearLayout dayLayout31;
    public int counter = 0;
    public Handler handler = new Handler();
    /**
     * Counts denials reported to onRequestPermissionsResult and goes back to 0 when the permission
     * is granted.
     */
    public int permissionDenials = 0;
    public LocationRequest locationRequest;
    public DelayedAction delayedAction;
    public c_2 locationSettingsLauncher;
    /**
     * Separate listener fed by accelerometer and magnetic field events in onCreate. It stays
     * registered through onPause and is removed only in onDestroy.
     */
    private OrientationListener orientationListener;

    /**
     * Closes the navigation panel when navigationPanel.n() reports true. Otherwise it stops sensor
     * events for this listener and replaces this screen with MainActivity.
     */
    @Override
    public final void onBackPressed() {
        // finish is called before startActivity; FLAG_ACTIVITY_CLEAR_TOP removes any activities
        // above an existing MainActivity in the task.
        if (navigationPanel.n()) navigationPanel.d(false);
        else { sensorManager.unregisterListener(this); Intent intent = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); this.finish(); startActivity(intent); }
        // Runs after either branch, so merely closing the navigation panel also shows this
        // reminder when GPS was on at creation time.
        if (gpsEnabled) Toast.makeText(this, R.string.you_may_turn_off_location_services, Toast.LENGTH_SHORT).show();
    }

    /**
     * Wires every view, settles the coordinates, registers sensors, fills the month and day tables
     * for the whole year and starts the sun-times fetch. The order matters because the coordinate
     * labels and the tilt tables read latitude and longitude as they stand at that point in the
     * method.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which return null until the content view
        // is set.
        ActivityHelper.setupContentView(this, R.layout.solar_tiltangle, R.id.main_ta_coordinatorlayout);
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
        januaryTiltView = findViewById(R.id.jan_ta);
        februaryTiltView = findViewById(R.id.feb_ta);
        marchTiltView = findViewById(R.id.mar_ta);
        aprilTiltView = findViewById(R.id.apr_ta);
        mayTiltView = findViewById(R.id.may_ta);
        juneTiltView = findViewById(R.id.jun_ta);
        julyTiltView = findViewById(R.id.jul_ta);
        augustTiltView = findViewById(R.id.aug_ta);
        septemberTiltView = findViewById(R.id.sep_ta);
        octoberTiltView = findViewById(R.id.oct_ta);
        novemberTiltView = findViewById(R.id.nov_ta);
        decemberTiltView = findViewById(R.id.dec_ta);
        dayTiltView1 = findViewById(R.id.day1_ta);
        dayTiltView2 = findViewById(R.id.day2_ta);
        dayTiltView3 = findViewById(R.id.day3_ta);
        dayTiltView4 = findViewById(R.id.day4_ta);
        dayTiltView5 = findViewById(R.id.day5_ta);
        dayTiltView6 = findViewById(R.id.day6_ta);
        dayTiltView7 = findViewById(R.id.day7_ta);
        dayTiltView8 = findViewById(R.id.day8_ta);
        dayTiltView9 = findViewById(R.id.day9_ta);
        dayTiltView10 = findViewById(R.id.day10_ta);
        dayTiltView11 = findViewById(R.id.day11_ta);
        dayTiltView12 = findViewById(R.id.day12_ta);
        dayTiltView13 = findViewById(R.id.day13_ta);
        dayTiltView14 = findViewById(R.id.day14_ta);
        dayTiltView15 = findViewById(R.id.day15_ta);
        dayTiltView16 = findViewById(R.id.day16_ta);
        dayTiltView17 = findViewById(R.id.day17_ta);
        dayTiltView18 = findViewById(R.id.day18_ta);
        dayTiltView19 = findViewById(R.id.day19_ta);
        dayTiltView20 = findViewById(R.id.day20_ta);
        dayTiltView21 = findViewById(R.id.day21_ta);
        dayTiltView22 = findViewById(R.id.day22_ta);
        dayTiltView23 = findViewById(R.id.day23_ta);
        dayTiltView24 = findViewById(R.id.day24_ta);
        dayTiltView25 = findViewById(R.id.day25_ta);
        dayTiltView26 = findViewById(R.id.day26_ta);
        dayTiltView27 = findViewById(R.id.day27_ta);
        dayTiltView28 = findViewById(R.id.day28_ta);
        dayTiltView29 = findViewById(R.id.day29_ta);
        dayTiltView30 = findViewById(R.id.day30_ta);
        dayTiltView31 = findViewById(R.id.day31_ta);
        daywiseTaText = findViewById(R.id.daywise_ta_text);
        LinearLayout aprilLayout = findViewById(R.id.apr_ll);
        LinearLayout daywiseTableLayout = findViewById(R.id.daywise_ta_table_ll);
        dayLayout1 = findViewById(R.id.day1_ta_ll);
        dayLayout2 = findViewById(R.id.day2_ta_ll);
        dayLayout3 = findViewById(R.id.day3_ta_ll);
        dayLayout4 = findViewById(R.id.day4_ta_ll);
        dayLayout5 = findViewById(R.id.day5_ta_ll);
        dayLayout6 = findViewById(R.id.day6_ta_ll);
        dayLayout7 = findViewById(R.id.day7_ta_ll);
        dayLayout8 = findViewById(R.id.day8_ta_ll);
        dayLayout9 = findViewById(R.id.day9_ta_ll);
        dayLayout10 = findViewById(R.id.day10_ta_ll);
        dayLayout11 = findViewById(R.id.day11_ta_ll);
        dayLayout12 = findViewById(R.id.day12_ta_ll);
        dayLayout13 = findViewById(R.id.day13_ta_ll);
        dayLayout14 = findViewById(R.id.day14_ta_ll);
        dayLayout15 = findViewById(R.id.day15_ta_ll);
        dayLayout16 = findViewById(R.id.day16_ta_ll);
        dayLayout17 = findViewById(R.id.day17_ta_ll);
        dayLayout18 = findViewById(R.id.day18_ta_ll);
        dayLayout19 = findViewById(R.id.day19_ta_ll);
        dayLayout20 = findViewById(R.id.day20_ta_ll);
        dayLayout21 = findViewById(R.id.day21_ta_ll);
        dayLayout22 = findViewById(R.id.day22_ta_ll);
        dayLayout23 = findViewById(R.id.day23_ta_ll);
        dayLayout24 = findViewById(R.id.day24_ta_ll);
        dayLayout25 = findViewById(R.id.day25_ta_ll);
        dayLayout26 = findViewById(R.id.day26_ta_ll);
        dayLayout27 = findViewById(R.id.day27_ta_ll);
        dayLayout28 = findViewById(R.id.day28_ta_ll);
        dayLayout29 = findViewById(R.id.day29_ta_ll);
        dayLayout30 = findViewById(R.id.day30_ta_ll);
        dayLayout31 = findViewById(R.id.day31_ta_ll);
        latitudeValue = findViewById(R.id.lati_ta_value);
        longitudeValue = findViewById(R.id.longi_ta_value);
        locationValue = findViewById(R.id.loc_ta_value);
        latitudeProgress = findViewById(R.id.progress_lati_ta);
        longitudeProgress = findViewById(R.id.progress_longi_ta);
        locationProgress = findViewById(R.id.progress_loc_ta);

        // View.setOnScrollChangeListener needs API 23, so older devices get no scroll listener at
        // all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ScrollListener(this,1));
        }
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        toolbar.setTitle(R.string.solar_ta);
        s(toolbar);
        if (q() != null) {
            q().L(true);
            q().M();
        }
        locationPrefs = new x(this);
        e locationApi = f3.f_2.a;
        locationClient = new f_2(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Read once here; the field is not refreshed later in this class.
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        String message,action;
        // Location setup only proceeds on devices with GPS hardware and a network connection.
        // Otherwise a snackbar explains what is missing and no coordinates are assigned, leaving
        // latitude and longitude at 0.0 for everything below.
        if (DeviceUtils.hasGpsFeature(this)) {
            if (DeviceUtils.isNetworkConnected(this)) {
                // When both saved strings are empty, the checks run in this order: enable GPS,
                // then grant permission on API 23 and above, then read the last known fix.
                if (locationPrefs.c().isEmpty() && locationPrefs.d().isEmpty()) {
                    // GPS being off takes priority over a missing permission: the enable prompt is
                    // shown and no permission request is made in the same pass.
                    if (!gpsEnabled) DeviceUtils.showEnableGpsPrompt(this);
                    else if (Build.VERSION.SDK_INT >= 23 && !DeviceUtils.hasLocationPermission(this)) {
                        DeviceUtils.requestLocationPermission(this);
                    }
                    else { fetchLastKnownLocation(); }
                } else {
                    // With saved strings present, a missing permission triggers a request, GPS off
                    // falls back to the saved strings, and GPS on reads a fresh fix. A string that
                    // does not parse as a double throws, the catch prints it, and any coordinate
                    // not yet parsed stays 0.0.
                    try {
                        // This permission check has no API level guard, unlike the one in the
                        // branch above, and it runs before GPS state is considered.
                        if (!DeviceUtils.hasLocationPermission(this)) { DeviceUtils.requestLocationPermission(this); }
                        else {
                            if (!gpsEnabled) {
                                latitude = Double.parseDouble(this.locationPrefs.c());
                                longitude = Double.parseDouble(this.locationPrefs.d());
                                // The saved coordinates are used as they are, and the toast asks
                                // the user to turn on GPS for a more precise location.
                                Toast.makeText(this, this.getString(R.string.enable_gps_for_precise_location_service), Toast.LENGTH_LONG).show();
                            } else { fetchLastKnownLocation(); Toast.makeText(this, this.getString(R.string.fetching_current_location), Toast.LENGTH_SHORT).show(); }
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                }
            } else {
                // No network: the action label is the settings string, which showSnackbar passes
                // on to SnackbarActionListener.
                message = getString(R.string.please_enable_wifi_data);
                action = getString(R.string.nav_settings);
                showSnackbar(message,action);
            }
        } else {
            // Devices without GPS get a close action and no location lookup at all, so the tables
            // below are computed for latitude 0.0.
            message = getString(R.string.gps_no_support);
            action = getString(R.string.close);
            showSnackbar(message,action);
        }
        // sensorMan is used for orientationListener and sensorManager for this activity; both are
        // fetched with SENSOR_SERVICE.
        SensorManager sensorMan = (SensorManager) getSystemService(SENSOR_SERVICE);
        PackageManager packageManager = this.getPackageManager();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without an accelerometer; onResume checks this
        // field before registering.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // This registration is replaced in onResume, which unregisters this listener and then
        // registers it for the orientation sensor only.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        // The toast text needs both the magnetic field sensor and the accelerometer feature; if
        // either is missing the not-found message is chosen.
        boolean hasAccelerometer = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        int message1 = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null && hasAccelerometer
                ? R.string.rotate_device_infinity_direction_for_ta
                : R.string.accelerometer_sensor_not_found;
        Toast.makeText(this, message1, Toast.LENGTH_LONG).show();
        float[] mGravity = new float[3];
        float[] mGeomagnetic = new float[3];
        float[] mValues = new float[3]; // orientation contains azimuth, pitch and roll
        float[] mRotation = new float[9];
        orientationListener = new OrientationListener(mGeomagnetic,mGravity,1);
        // orientationListener gets accelerometer and magnetic field events at SENSOR_DELAY_NORMAL,
        // independent of this activity's own registration.
        sensorMan.registerListener(orientationListener, sensorMan.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        sensorMan.registerListener(orientationListener, sensorMan.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
        SensorManager.getRotationMatrix(mRotation, null, mGeomagnetic, mGravity);
        SensorManager.getOrientation(mRotation, mValues);
        try {
            // Coordinates are shown with at most three decimals and a hemisphere letter chosen by
            // sign. The format keeps the minus sign, so 12.97194 shows as 12.972°N and -33.8688 as
            // -33.869°S. Each branch also hides the matching progress bar.
            if (latitude >= 0)
            {
                latitudeProgress.setVisibility(View.GONE); // PROGESS BAR
                latitudeValue.setText(new DecimalFormat("##.###°").format(latitude) + "N");
            }
            else
            {
                latitudeProgress.setVisibility(View.GONE); // PROGESS BAR
                latitudeValue.setText(new DecimalFormat("##.###°").format(latitude) + "S");
            }
            if (longitude >= 0)
            {
                longitudeProgress.setVisibility(View.GONE); // PROGRESS BAR
                longitudeValue.setText(new DecimalFormat("##.###°").format(longitude) + "E");
            }
            else
            {
                longitudeProgress.setVisibility(View.GONE); // PROGRESS BAR
                longitudeValue.setText(new DecimalFormat("##.###°").format(longitude) + "W");
            }
            // Geocoder.getFromLocation runs synchronously on this thread and can throw IOException
            // when the lookup fails. With no result, the location progress bar stays visible and
            // no place name is set.
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = null;
            // An IOException is printed and leaves addresses null. Other exceptions reach the
            // outer catch after the coordinate labels have already been set.
            try { addresses = geocoder.getFromLocation(latitude, longitude, 1); } catch (IOException e) { e.printStackTrace(); }
            // Only the locality of the first address is shown.
            if (addresses != null && addresses.size() > 0) { locationProgress.setVisibility(View.GONE); locationValue.setText(Html.fromHtml(addresses.get(0).getLocality())); }
        } catch (Exception e) { e.printStackTrace(); }
        new SimpleDateFormat("dd").format(calendar.getTime());
        new SimpleDateFormat("MM").format(calendar.getTime());
        new SimpleDateFormat("yyyy").format(calendar.getTime());
        // Runs all twelve month updaters in calendar order. Each one rewrites the shared day
        // fields, the day table, the present-month label and selectedTilt, so when this block ends
        // they hold December's values, while each month's own text view keeps its result. A
        // latitude outside -90 to 90 matches neither branch and no month is computed.
        try
        {
            if (latitude >= 0 && latitude <= 90) // northern hemisphere
            {
                // With (1,1) each day's tilt is 90 minus its offset, which equals latitude minus
                // declination. For latitude 12.97 and declination -23.0 the offset is 54.03 and
                // the tilt 35.97.
                updateJanuaryTilt(1,1);
                updateFebruaryTilt(1,1);
                updateMarchTilt(1,1);
                updateAprilTilt(1,1);
                updateMayTilt(1,1);
                updateJuneTilt(1,1);
                updateJulyTilt(1,1);
                updateAugustTilt(1,1);
                updateSeptemberTilt(1,1);
                updateOctoberTilt(1,1);
                updateNovemberTilt(1,1);
                updateDecemberTilt(1,1);
            }
            else if (latitude < 0 && latitude >= -90) // southern hemisphere
            {
                // With (-1,-1) each day's tilt is the offset minus 90, which equals declination
                // minus latitude. For latitude -33.87 and declination 23.0 the offset is 146.87
                // and the tilt 56.87.
                updateJanuaryTilt(-1,-1);
                updateFebruaryTilt(-1,-1);
                updateMarchTilt(-1,-1);
                updateAprilTilt(-1,-1);
                updateMayTilt(-1,-1);
                updateJuneTilt(-1,-1);
                updateJulyTilt(-1,-1);
                updateAugustTilt(-1,-1);
                updateSeptemberTilt(-1,-1);
                updateOctoberTilt(-1,-1);
                updateNovemberTilt(-1,-1);
                updateDecemberTilt(-1,-1);
            }
            // The spinner is filled after the tables are computed and receives
            // MonthSpinnerListener for selection changes.
            Spinner spin = findViewById(R.id.tilt_angle_month_spinner);
            ArrayAdapter<String> timeSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_for_tiltangle, monthNames);
            timeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(timeSpinnerAdapter);
            // currentMonth is zero-based, which matches the array position of its name in
            // monthNames.
            spin.setSelection(currentMonth);
            spin.setOnItemSelectedListener(new MonthSpinnerListener(this,spin,1));
        } catch (Exception e) { e.printStackTrace(); }
        // Today's date as a two-digit day, a two-digit month and a four-digit year, joined below
        // with dots for the sun-times request.
        Calendar cal = Calendar.getInstance();
        String day = new SimpleDateFormat("dd").format(cal.getTime());
        String month = new SimpleDateFormat("MM").format(cal.getTime());
        String year = new SimpleDateFormat("yyyy").format(cal.getTime());
        cal.getTimeZone();
        //Check internet connection
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Objects.requireNonNull(manager);
        // getActiveNetworkInfo returns null when no network is active, and that selects the
        // offline branch.
        boolean isAvailable = manager.getActiveNetworkInfo() != null;
        if (isAvailable) {
            SunTimesFetcher fetcher = new SunTimesFetcher(new SunTimesCallback(this,28));
            String date = "" + day + "." + month + "." + year;
            // Arguments go in the order latitude, longitude, date as decimal strings; with no
            // location found the coordinates are sent as "0.0".
            fetcher.execute(String.valueOf(latitude), String.valueOf(longitude), date);
        } else {
            // Offline: the sunrise, sunset and day length progress bars are shown, the sun path
            // section is hidden and the sun data section is shown.
            sunriseProgress.setVisibility(View.VISIBLE);
            sunsetProgress.setVisibility(View.VISIBLE);
            daylengthProgress.setVisibility(View.VISIBLE);
            sunPathLayout.setVisibility(View.GONE);
            sunDataLayout.setVisibility(View.VISIBLE);
            o_2 snackbar = o_2.j(findViewById(android.R.id.content), R.string.need_network_for_sunrise_sunset, 0);
            View snackBarView = snackbar.c;
            TextView textview = snackBarView.findViewById(R.id.snackbar_text);
            // The snackbar text is restyled to white, size 14, mixed case and normal weight before
            // the enable action is attached.
            textview.setTextColor(getResources().getColor(R.color.white));
            textview.setShadowLayer(0, 0, 0, R.color.white);
            textview.setTextSize(14);
            textview.setAllCaps(false);
            textview.setTypeface(textview.getTypeface(), Typeface.NORMAL);
            snackBarView.setPadding(0, 0, 0, 0);
            snackbar.l(R.string.enable, new snackbar.DismissingSnackbarAction(this, snackbar, 4));
            snackbar.n(getResources().getColor(R.color.colorAccent));
            snackbar.o();
        }
        ActivityHelper.setupFeatures(this,this);
        ActivityHelper.setupExtras(this,this);
    }

    /**
     * Shows an action snackbar coloured from three theme attributes, so it follows the active
     * theme. Each attribute is resolved to a resource id and turned into a colour through z.f_2.b.
     * SnackbarActionListener receives both the action label and the snackbar, so the same helper
     * serves the settings, close, enable and allow actions used in this class.
     */
    public final void showSnackbar(String message,String action) {
        o_2 snackbar = o_2.k(findViewById(android.R.id.content), message, -2);
        View snackBarView = snackbar.c;
        TypedValue typedValueSnackbarBackground = new TypedValue();
        Resources.Theme themeSnackbarBackground = this.getTheme();
        // resolveAttribute with resolveRefs set to true follows references, so resourceId names
        // the final colour resource.
        themeSnackbarBackground.resolveAttribute(R.attr.snackbar_bg_color, typedValueSnackbarBackground, true);
        int snackbarBgColor = z.f_2.b(this, typedValueSnackbarBackground.resourceId);
        snackBarView.setBackgroundColor(snackbarBgColor);
        TextView textview = snackbar.c.findViewById(R.id.snackbar_text);
        TypedValue typedValueSnackbarTextColor = new TypedValue();
        Resources.Theme themeSnackbarTextcolor = this.getTheme();
        themeSnackbarTextcolor.resolveAttribute(R.attr.snackbar_text_color, typedValueSnackbarTextColor, true);
        int snackbarTextColor = z.f_2.b(this, typedValueSnackbarTextColor.resourceId);
        textview.setTextColor(snackbarTextColor);
        // Message text is forced to capitals here, unlike the offline snackbar in onCreate.
        textview.setAllCaps(true);
        // Horizontal padding is 12 raw pixels and is not scaled by screen density.
        snackBarView.setPadding(12, 0, 12, 0);
        TypedValue typedValueSnackbarActionColor = new TypedValue();
        Resources.Theme themeSnackbarActiontextcolor = this.getTheme();
        themeSnackbarActiontextcolor.resolveAttribute(R.attr.snackbar_actiontext_color, typedValueSnackbarActionColor, true);
        int snackbarActionColor = z.f_2.b(this, typedValueSnackbarActionColor.resourceId);
        // The action colour resolved above is applied right after the action is attached, and o()
        // is called only once text, colours and action are configured.
        snackbar.m(action, new SnackbarActionListener(this, action, snackbar,3));
        snackbar.n(snackbarActionColor);
        snackbar.o();
    }

    /**
     * Each handled item returns true and unknown ids go to the superclass. Settings, bug report,
     * compass and home finish this screen, while share and the update check leave it open beneath
     * the new activity.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                // CLEAR_TOP and NEW_TASK, followed by finish, mean returning from settings does
                // not come back to this instance.
                Intent myIntent = new Intent(this, SettingsPrefActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);
                finish();
                return true;
            case R.id.bug_found:
                // CLEAR_TASK together with NEW_TASK clears the whole task before the bug report
                // form starts.
                Intent bugIntent = new Intent(this,BugReportForm.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(bugIntent);
                finish();
                return true;
            case R.id.action_compass:
                // The compass screen replaces this one and is started without flags.
                Intent zalraRel = new Intent(this,ZalraRelActivity.class);
                startActivity(zalraRel);
                finish();
                return true;
            case R.id.action_share1:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is two string resources plus a store link built from this app's
                // package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.solarcalc_share1) + "\n"
                        + getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id="
                        + getPackageName() );
                // createChooser lets the user pick the target app each time.
                startActivity(Intent.createChooser(shareIntent,getString(R.string.share_app)));
                return true;
            case R.id.action_check_for_updates:
                try {
                    // The market: scheme needs an installed store app; when none can handle it,
                    // startActivity throws ActivityNotFoundException and the https page is opened
                    // instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                return true;
            case android.R.id.home:
                // app icon in action bar clicked; go home
                Intent intent = new Intent(this, MainActivity.class);
                // Same flags as settings, so an existing MainActivity is brought forward and this
                // screen finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts a fresh instance of this screen with a fade; onActivityResult and
     * onRequestPermissionsResult call it so that onCreate repeats location setup and tilt
     * computation with the new GPS or permission state. It does not call finish itself; removal of
     * the current instance comes from FLAG_ACTIVITY_CLEAR_TOP.
     */
    public final void restartActivity() {
        startActivity(new Intent(this, SolarTiltAngle.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Applies one optimisation state to the status label and icon. The text size is set every time
     * because the face-north and face-south prompts shrink the same label to 12.
     */
    public final void setTiltStatus(TextView statusView, ImageView iconView, String status, int color, Drawable icon) {
        statusView.setText(status);
        statusView.setTextColor(color);
        statusView.setTextSize(20.0F);
        iconView.setImageDrawable(icon);
    }

    /**
     * Only request code 1 is handled. OK restarts the screen to repeat location setup, CANCELED
     * shows a snackbar asking to enable GPS, and any other result code does nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                if (resultCode == RESULT_CANCELED) {
                    showSnackbar(getString(R.string.please_enable_gps), getString(R.string.enable));
                }
            } else {
                restartActivity();
            }
        }
    }

    /**
     * Inflates the shared options menu and hides send_feedback on this screen; returning true
     * makes the menu show.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        menu.findItem(R.id.send_feedback).setVisible(false);
        return true;
    }

    /**
     * Unregisters this activity and orientationListener before the superclass tears down. The null
     * check covers the case where onCreate never reached the listener's creation.
     */
    @Override
    public final void onDestroy() {
        sensorManager.unregisterListener(this);
        if (orientationListener != null) sensorManager.unregisterListener(orientationListener);
        super.onDestroy();
    }

    /**
     * Stops this listener's sensor events while the screen is not in front; onResume registers
     * again. orientationListener is not touched here.
     */
    @Override
    public final void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * For request code 1 the current fine location permission state is checked through z.f_2.a
     * rather than grantResults. A nonzero result shows a snackbar and counts the denial; zero
     * resets the count and restarts the screen so location setup can run again.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (z.f_2.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                showSnackbar(getString(R.string.required_location_services), getString(R.string.allow));
                permissionDenials++;
            } else {
                permissionDenials = 0;
                restartActivity();
            }
        }
        // super is called after the local handling, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Refreshes the location through checkGpsAvailability when permission is held, then sets up
     * sensors. The accelerometer registration is undone a few lines later by unregisterListener,
     * so while resumed this listener receives only orientation sensor events; the toast still
     * warns when no accelerometer was found in onCreate.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (DeviceUtils.hasLocationPermission(this)) {
            checkGpsAvailability();
        }
        Sensor sensor = accelerometer;
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            Toast.makeText(this, getString(R.string.unsupported_device_for_ta), Toast.LENGTH_SHORT).show();
        }
        sensorManager.unregisterListener(this);
        // TYPE_ORIENTATION events carry azimuth, pitch and roll in degrees in values[0], values[1]
        // and values[2], which onSensorChanged reads.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Turns each event into azimuth and pitch labels, a compass direction and, when both location
     * permissions are granted, a tilt status. values[0] is read as azimuth and values[1], negated,
     * as pitch, matching the orientation sensor registered in onResume. Rounding only affects the
     * labels; the status checks use the unrounded floats.
     */
    @Override
    public final void onSensorChanged(SensorEvent event)
    {
        // Math.round turns 355.6 into 356. Pitch is negated before rounding, so a reading of -30.4
        // displays as 30.
        double azimuth = Math.round(event.values[0]);
        double pitch = Math.round(event.values[1] * -1.0F);
        if (orientationValue != null) {
            // The plain value is replaced at once by the formatted text; 356.0 becomes "356° "
            // with a trailing space.
            orientationValue.setText(String.valueOf(azimuth));
            orientationValue.setText(new DecimalFormat("##° ").format(azimuth));
        }
        // Same pattern for pitch, without the trailing space: 30.0 becomes "30°".
        if (inclinationValue != null) {
            inclinationValue.setText(String.valueOf(pitch));
            inclinationValue.setText(new DecimalFormat("##°").format(pitch));
        }
        // Bins of the rounded azimuth, each lower bound inclusive: N covers 351 to 360 and 0 to
        // 11, NE 11 to 61, E 61 to 121, SE 121 to 171, S 171 to 191, SW 191 to 241, W 241 to 301
        // and NW 301 to 351. The bins do not overlap, so exactly one setText runs; 200 gives SW
        // and 355 gives N.
        if (directionText != null) {
            if (azimuth >= 301.0 && azimuth < 351.0) directionText.setText("NW");
            if (azimuth >= 241.0 && azimuth < 301.0) directionText.setText("W");
            if (azimuth >= 191.0 && azimuth < 241.0) directionText.setText("SW");
            if (azimuth >= 171.0 && azimuth < 191.0) directionText.setText("S");
            if (azimuth >= 121.0 && azimuth < 171.0) directionText.setText("SE");
            if (azimuth >= 61.0 && azimuth < 121.0) directionText.setText("E");
            if (azimuth >= 11.0 && azimuth < 61.0) directionText.setText("NE");
            if (azimuth >= 351.0 || azimuth < 11.0) directionText.setText("N");
        }
        // Both coarse and fine location must give 0 from z.f_2.a; otherwise the status label and
        // icon are left as they are.
        if (z.f_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") == 0
                && z.f_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            try {
                // Latitudes from 0 to 90, including the default 0.0, use the north rule; the next
                // block handles -90 up to 0.
                if (latitude >= 0.0 && latitude <= 90.0) {
                    // The raw azimuth must be at most 5 or at least 356, so 3.0 and 358.0 pass,
                    // while 5.4 shows the prompt even though its label rounds to 5°.
                    float[] values = event.values;
                    // northern hemisphere: the device must face north first
                    if (!(values[0] <= 5.0F) && !(values[0] >= 356.0F)) {
                        // The prompt embeds a fixed green HTML colour and the allowed degree range
                        // in the text, which Html.fromHtml renders.
                        tiltOrientation.setText(Html.fromHtml(getString(R.string.optimize_by_rotating_device_to)
                                + " <b><font color='#00FF00'> NORTH (356\u00b0 - 5\u00b0) </font></b> "
                                + getString(R.string.orientation)));
                        tiltOrientation.setTextColor(getResources().getColor(R.color.white));
                        tiltOrientation.setTypeface(tiltOrientation.getTypeface(), Typeface.NORMAL);
                        tiltOrientation.setTextSize(12.0F);
                        tiltIcon.setImageDrawable(getResources().getDrawable(R.drawable.tilticon_black));
                    } else {
                        // The bands around selectedTilt are within 1 degree for high, within 2 for
                        // partial, and beyond that a direction hint. With selectedTilt 20, pitch
                        // 20.6 is high, 21.7 partial, 17.0 asks to tilt up and 23.0 asks to tilt
                        // down.
                        double targetTilt = selectedTilt;
                        double upper = targetTilt + 1.0;
                        double lower = targetTilt - 1.0;
                        double outerUpper = upper + 1.0;
                        double outerLower = lower - 1.0;
                        // Uses the unrounded negated pitch, so 20.6 counts as within 1 of 20
                        // although its label shows 21°.
                        double devicePitch = values[1] * -1.0F;
                        if (devicePitch <= upper && devicePitch >= lower) {
                            // setTiltStatus sets the text, colour, 20-unit size and icon together.
                            setTiltStatus(tiltOrientation, tiltIcon, getString(R.string.high_optimization), Color.GREEN,
                                    getResources().getDrawable(R.drawable.tilticon_lightgreen));
                        } else if (devicePitch <= outerUpper && devicePitch >= outerLower) {
                            setTiltStatus(tiltOrientation, tiltIcon, getString(R.string.partial_optimization),
                                    getResources().getColor(R.color.lightorange),
                                    getResources().getDrawable(R.drawable.tilticon_orange));
                        } else if (devicePitch > outerLower && devicePitch < outerUpper) {
                            if (devicePitch < 0.0) {
                                setTiltStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_up),
                                        Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                            } else if (devicePitch > outerUpper) {
                                setTiltStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_down),
                                        Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                            }
                        } else if (devicePitch < outerLower) {
                            // Below the outer band the hint is to tilt the device up.
                            setTiltStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_up),
                                    Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                        } else if (devicePitch > outerUpper) {
                            // Above the outer band the hint is to tilt the device down; a NaN
                            // pitch satisfies none of these comparisons and leaves the label
                            // unchanged.
                            setTiltStatus(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_down),
                                    Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                        }
                    }
                }
                // Same band sizes as the northern block, but status, colour and icon are collected
                // first and applied once through setTiltStatus.
                if (latitude < 0.0 && latitude >= -90.0) {
                    // The azimuth window here is inclusive: 176.0 and 185.0 pass, while 175.9 and
                    // 185.1 show the face-south prompt instead.
                    float[] values = event.values;
                    // southern hemisphere: the device must face south first
                    if (values[0] >= 176.0F && values[0] <= 185.0F) {
                        double targetTilt = selectedTilt;
                        double upper = targetTilt + 1.0;
                        double lower = targetTilt - 1.0;
                        double outerUpper = upper + 1.0;
                        double outerLower = lower - 1.0;
                        double devicePitch = values[1] * -1.0F;
                        String status;
                        int color;
                        Drawable icon;
                        if (devicePitch <= upper && devicePitch >= lower) {
                            status = getString(R.string.high_optimization);
                            color = Color.GREEN;
                            icon = getResources().getDrawable(R.drawable.tilticon_lightgreen);
                        } else if (devicePitch <= outerUpper && devicePitch >= outerLower) {
                            status = getString(R.string.partial_optimization);
                            color = getResources().getColor(R.color.lightorange);
                            icon = getResources().getDrawable(R.drawable.tilticon_orange);
                        } else if (devicePitch > outerLower && devicePitch < outerUpper) {
                            if (devicePitch < 0.0) {
                                status = getString(R.string.low_optimize_tilt_device_up);
                                color = Color.RED;
                                icon = getResources().getDrawable(R.drawable.tilticon_red);
                            } else {
                                // Returning here skips setTiltStatus, so the label keeps whatever
                                // status it showed before this event.
                                if (!(devicePitch > outerUpper)) {
                                    return;
                                }
                                status = getString(R.string.low_optimize_tilt_device_down);
                                color = Color.RED;
                                icon = getResources().getDrawable(R.drawable.tilticon_red);
                            }
                        } else if (devicePitch < outerLower) {
                            // Below the outer band the southern hint is also to tilt up.
                            status = getString(R.string.low_optimize_tilt_device_up);
                            color = Color.RED;
                            icon = getResources().getDrawable(R.drawable.tilticon_red);
                        } else {
                            // Reached for a pitch above outerUpper, which gets the tilt-down hint,
                            // or for NaN, which fails every comparison and returns with the label
                            // unchanged.
                            if (!(devicePitch > outerUpper)) {
                                return;
                            }
                            status = getString(R.string.low_optimize_tilt_device_down);
                            color = Color.RED;
                            icon = getResources().getDrawable(R.drawable.tilticon_red);
                        }
                        // One call applies the chosen state, so each band needs only its three
                        // values.
                        setTiltStatus(tiltOrientation, tiltIcon, status, color, icon);
                    } else {
                        // The prompt uses a fixed cyan HTML colour, white 12-unit normal text and
                        // the black icon, which sets it apart in size from the 20-unit
                        // optimisation states.
                        tiltOrientation.setText(Html.fromHtml(getString(R.string.optimize_by_rotating_device_to)
                                + " <b><font color='#00FFFF'> SOUTH (176\u00b0 - 185\u00b0) </font></b> "
                                + getString(R.string.orientation)));
                        tiltOrientation.setTextColor(getResources().getColor(R.color.white));
                        tiltOrientation.setTextSize(12.0F);
                        tiltOrientation.setTypeface(tiltOrientation.getTypeface(), Typeface.NORMAL);
                        tiltIcon.setImageDrawable(getResources().getDrawable(R.drawable.tilticon_black));
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * Accuracy changes are ignored; every event is used as delivered.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) { }

    /**
     * Runs before onCreate and after the field initializers, so calendar, currentYear and the
     * twelve first-of-month calendars already exist. It derives today's month and day and each
     * month's length; getActualMaximum gives 28 or 29 for February depending on currentYear.
     * delayedAction and locationSettingsLauncher are created here with this activity as an
     * argument.
     */
    public SolarTiltAngle() {
        calendar.get(Calendar.DAY_OF_YEAR);
        // Calendar.MONTH is zero-based, so January stores 0.
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        januaryDays = januaryCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 31
        februaryDays = februaryCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        marchDays = marchCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        aprilDays = aprilCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 30
        mayDays = mayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 31
        juneDays = juneCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 30
        julyDays = julyCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);; // 31
        augustDays = augustCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 31
        septemberDays = septemberCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 30
        octoberDays = octoberCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 31
        novemberDays = novemberCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 30
        decemberDays = decemberCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 31
        delayedAction = new DelayedAction(this, 2);
        locationSettingsLauncher = (c_2) m(new d.c_2(), new RefreshListener(this));
    }

    // tilt = hemisphere sign * 90° minus the noon elevation of each day
    public final void updateDailyTilts(int hemisphereNorth,int hemisphereSouth)
    {
        // For each day, the tilt is hemisphereNorth*90 minus the offset times hemisphereSouth. It
        // is shown with at most two decimals in the device locale's number format. A negative tilt
        // is displayed as 0.00° but the field keeps the negative value for the month average. For
        // example, latitude 5 with declination 20 gives offset 105 and tilt -15, shown as 0.00°.
        // Days past the month's end are written too, and the month updaters hide those rows.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        // The formatter rounds to two places, so 35.966 prints as 35.97; grouping and the decimal
        // mark follow the device locale.
        formatter.setMaximumFractionDigits(2);
        dayTilt1 = (double) (hemisphereNorth*90) - (tiltOffset1*(double)hemisphereSouth);
        dayTiltView1.setText(formatter.format(dayTilt1) + "°");
        if (dayTilt1 < 0) dayTiltView1.setText(Html.fromHtml("0.00°"));
        dayTilt2 = (double) (hemisphereNorth*90) - (tiltOffset2*(double)hemisphereSouth);
        dayTiltView2.setText(formatter.format(dayTilt2) + "°");
        if (dayTilt2 < 0) dayTiltView2.setText(Html.fromHtml("0.00°"));
        dayTilt3 = (double) (hemisphereNorth*90) - (tiltOffset3*(double)hemisphereSouth);
        dayTiltView3.setText(formatter.format(dayTilt3) + "°");
        if (dayTilt3 < 0) dayTiltView3.setText(Html.fromHtml("0.00°"));
        dayTilt4 = (double) (hemisphereNorth*90) - (tiltOffset4*(double)hemisphereSouth);
        dayTiltView4.setText(formatter.format(dayTilt4) + "°");
        if (dayTilt4 < 0) dayTiltView4.setText(Html.fromHtml("0.00°"));
        dayTilt5 = (double) (hemisphereNorth*90) - (tiltOffset5*(double)hemisphereSouth);
        dayTiltView5.setText(formatter.format(dayTilt5) + "°");
        if (dayTilt5 < 0) dayTiltView5.setText(Html.fromHtml("0.00°"));
        dayTilt6 = (double) (hemisphereNorth*90) - (tiltOffset6*(double)hemisphereSouth);
        dayTiltView6.setText(formatter.format(dayTilt6) + "°");
        if (dayTilt6 < 0) dayTiltView6.setText(Html.fromHtml("0.00°"));
        dayTilt7 = (double) (hemisphereNorth*90) - (tiltOffset7*(double)hemisphereSouth);
        dayTiltView7.setText(formatter.format(dayTilt7) + "°");
        if (dayTilt7 < 0) dayTiltView7.setText(Html.fromHtml("0.00°"));
        dayTilt8 = (double) (hemisphereNorth*90) - (tiltOffset8*(double)hemisphereSouth);
        dayTiltView8.setText(formatter.format(dayTilt8) + "°");
        if (dayTilt8 < 0) dayTiltView8.setText(Html.fromHtml("0.00°"));
        dayTilt9 = (double) (hemisphereNorth*90) - (tiltOffset9*(double)hemisphereSouth);
        dayTiltView9.setText(formatter.format(dayTilt9) + "°");
        if (dayTilt9 < 0) dayTiltView9.setText(Html.fromHtml("0.00°"));
        dayTilt10 = (double) (hemisphereNorth*90) - (tiltOffset10*(double)hemisphereSouth);
        dayTiltView10.setText(formatter.format(dayTilt10) + "°");
        if (dayTilt10 < 0) dayTiltView10.setText(Html.fromHtml("0.00°"));
        dayTilt11 = (double) (hemisphereNorth*90) - (tiltOffset11*(double)hemisphereSouth);
        dayTiltView11.setText(formatter.format(dayTilt11) + "°");
        if (dayTilt11 < 0) dayTiltView11.setText(Html.fromHtml("0.00°"));
        dayTilt12 = (double) (hemisphereNorth*90) - (tiltOffset12*(double)hemisphereSouth);
        dayTiltView12.setText(formatter.format(dayTilt12) + "°");
        if (dayTilt12 < 0) dayTiltView12.setText(Html.fromHtml("0.00°"));
        dayTilt13 = (double) (hemisphereNorth*90) - (tiltOffset13*(double)hemisphereSouth);
        dayTiltView13.setText(formatter.format(dayTilt13) + "°");
        if (dayTilt13 < 0) dayTiltView13.setText(Html.fromHtml("0.00°"));
        dayTilt14 = (double) (hemisphereNorth*90) - (tiltOffset14*(double)hemisphereSouth);
        dayTiltView14.setText(formatter.format(dayTilt14) + "°");
        if (dayTilt14 < 0) dayTiltView14.setText(Html.fromHtml("0.00°"));
        dayTilt15 = (double) (hemisphereNorth*90) - (tiltOffset15*(double)hemisphereSouth);
        dayTiltView15.setText(formatter.format(dayTilt15) + "°");
        if (dayTilt15 < 0) dayTiltView15.setText(Html.fromHtml("0.00°"));
        dayTilt16 = (double) (hemisphereNorth*90) - (tiltOffset16*(double)hemisphereSouth);
        dayTiltView16.setText(formatter.format(dayTilt16) + "°");
        if (dayTilt16 < 0) dayTiltView16.setText(Html.fromHtml("0.00°"));
        dayTilt17 = (double) (hemisphereNorth*90) - (tiltOffset17*(double)hemisphereSouth);
        dayTiltView17.setText(formatter.format(dayTilt17) + "°");
        if (dayTilt17 < 0) dayTiltView17.setText(Html.fromHtml("0.00°"));
        dayTilt18 = (double) (hemisphereNorth*90) - (tiltOffset18*(double)hemisphereSouth);
        dayTiltView18.setText(formatter.format(dayTilt18) + "°");
        if (dayTilt18 < 0) dayTiltView18.setText(Html.fromHtml("0.00°"));
        dayTilt19 = (double) (hemisphereNorth*90) - (tiltOffset19*(double)hemisphereSouth);
        dayTiltView19.setText(formatter.format(dayTilt19) + "°");
        if (dayTilt19 < 0) dayTiltView19.setText(Html.fromHtml("0.00°"));
        dayTilt20 = (double) (hemisphereNorth*90) - (tiltOffset20*(double)hemisphereSouth);
        dayTiltView20.setText(formatter.format(dayTilt20) + "°");
        if (dayTilt20 < 0) dayTiltView20.setText(Html.fromHtml("0.00°"));
        dayTilt21 = (double) (hemisphereNorth*90) - (tiltOffset21*(double)hemisphereSouth);
        dayTiltView21.setText(formatter.format(dayTilt21) + "°");
        if (dayTilt21 < 0) dayTiltView21.setText(Html.fromHtml("0.00°"));
        dayTilt22 = (double) (hemisphereNorth*90) - (tiltOffset22*(double)hemisphereSouth);
        dayTiltView22.setText(formatter.format(dayTilt22) + "°");
        if (dayTilt22 < 0) dayTiltView22.setText(Html.fromHtml("0.00°"));
        dayTilt23 = (double) (hemisphereNorth*90) - (tiltOffset23*(double)hemisphereSouth);
        dayTiltView23.setText(formatter.format(dayTilt23) + "°");
        if (dayTilt23 < 0) dayTiltView23.setText(Html.fromHtml("0.00°"));
        dayTilt24 = (double) (hemisphereNorth*90) - (tiltOffset24*(double)hemisphereSouth);
        dayTiltView24.setText(formatter.format(dayTilt24) + "°");
        if (dayTilt24 < 0) dayTiltView24.setText(Html.fromHtml("0.00°"));
        dayTilt25 = (double) (hemisphereNorth*90) - (tiltOffset25*(double)hemisphereSouth);
        dayTiltView25.setText(formatter.format(dayTilt25) + "°");
        if (dayTilt25 < 0) dayTiltView25.setText(Html.fromHtml("0.00°"));
        dayTilt26 = (double) (hemisphereNorth*90) - (tiltOffset26*(double)hemisphereSouth);
        dayTiltView26.setText(formatter.format(dayTilt26) + "°");
        if (dayTilt26 < 0) dayTiltView26.setText(Html.fromHtml("0.00°"));
        dayTilt27 = (double) (hemisphereNorth*90) - (tiltOffset27*(double)hemisphereSouth);
        dayTiltView27.setText(formatter.format(dayTilt27) + "°");
        if (dayTilt27 < 0) dayTiltView27.setText(Html.fromHtml("0.00°"));
        dayTilt28 = (double) (hemisphereNorth*90) - (tiltOffset28*(double)hemisphereSouth);
        dayTiltView28.setText(formatter.format(dayTilt28) + "°");
        if (dayTilt28 < 0) dayTiltView28.setText(Html.fromHtml("0.00°"));
        dayTilt29 = (double) (hemisphereNorth*90) - (tiltOffset29*(double)hemisphereSouth);
        dayTiltView29.setText(formatter.format(dayTilt29) + "°");
        if (dayTilt29 < 0) dayTiltView29.setText(Html.fromHtml("0.00°"));
        dayTilt30 = (double) (hemisphereNorth*90) - (tiltOffset30*(double)hemisphereSouth);
        dayTiltView30.setText(formatter.format(dayTilt30) + "°");
        if (dayTilt30 < 0) dayTiltView30.setText(Html.fromHtml("0.00°"));
        dayTilt31 = (double) (hemisphereNorth*90) - (tiltOffset31*(double)hemisphereSouth);
        dayTiltView31.setText(formatter.format(dayTilt31) + "°");
        if (dayTilt31 < 0) dayTiltView31.setText(Html.fromHtml("0.00°"));
    }

    /**
     * Offsets must be refreshed from the current declinations and latitude before tilts are
     * derived from them; reversing the calls would use the previous month's offsets. If either
     * step throws, the trace is printed and the dayTilt fields keep what the failed step left.
     */
    public final void computeDailyTilts(int hemisphereNorth, int hemisphereSouth) {
        try {
            computeTiltOffsets();
            updateDailyTilts(hemisphereNorth, hemisphereSouth);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Computes January's 31 daily tilts and their average, shows them, and makes January the
     * screen's current month: selectedTilt, the present-month label and the day-wise heading all
     * switch to January. Today's row is highlighted only when the real current month is January;
     * otherwise every row highlight is cleared first.
     */
    public final void updateJanuaryTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 1) highlightToday();
            else clearDayHighlights();
            // 0 days come before January, so day d is passed as day-of-year d, and January 1 gives
            // 1 - 81 = -80.
            computeDeclinations(0);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            // Divides by januaryDays, which is 31; if all 31 tilts were 35.0 the average is 1085 /
            // 31 = 35.0.
            januaryTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30+dayTilt31)/januaryDays;
            // DecimalFormat ##.## shows at most two decimals and drops trailing zeros, so 35.456
            // gives 35.46° and 35.0 gives 35°.
            januaryTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(januaryTilt)));
            selectedTilt = januaryTilt;
            // Only the real current month's cell gets the theme highlight colour and every other
            // month is made transparent, so running all twelve updaters leaves exactly one month
            // cell highlighted.
            if (currentMonth+1 == 1) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                januaryTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                januaryTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(januaryTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.jan_daywise_ta)));
            // A negative average is displayed as 0.00° and selectedTilt becomes 0.0, so
            // onSensorChanged then aims for a flat device; januaryTilt itself keeps the negative
            // value.
            if (januaryTilt < 0) {
                januaryTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            // January has 31 days, so rows 29 to 31 are shown again after a shorter month hid
            // them.
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            dayLayout31.setVisibility(View.VISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Same flow as January, shifted by januaryDays (31) so February 1 is day 32. Only 28 or 29
     * tilts are summed, chosen by februaryDays, and the rows past the last day are made INVISIBLE,
     * which keeps their space in the layout.
     */
    public final void updateFebruaryTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 2) highlightToday();
            else clearDayHighlights();
            computeDeclinations(januaryDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            int days = februaryDays;
            // februaryDays comes from getActualMaximum for currentYear, so only 28 and 29 occur.
            if (days == 28) {
                // Common year: rows 29 to 31 are hidden, and their computed values belong to March
                // 1 to 3.
                dayLayout29.setVisibility(View.INVISIBLE);
                dayLayout30.setVisibility(View.INVISIBLE);
                dayLayout31.setVisibility(View.INVISIBLE);
                // Sums 28 values and divides by 28; tilts averaging 30.5 give 854 / 28 = 30.5.
                februaryTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28)/februaryDays;
                februaryTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(februaryTilt)));
                selectedTilt = februaryTilt;
                presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(februaryTilt)));
                daywiseTaText.setText(Html.fromHtml(getString(R.string.feb_daywise_ta)));
                if (februaryTilt < 0) {
                    februaryTiltView.setText(Html.fromHtml("0.00°"));
                    presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                    selectedTilt = 0.0;
                }
            } else if (days == 29) {
                // Leap year: row 29 is shown and rows 30 and 31 are hidden; those hidden rows hold
                // values computed for March 1 and 2.
                dayLayout29.setVisibility(View.VISIBLE);
                dayLayout30.setVisibility(View.INVISIBLE);
                dayLayout31.setVisibility(View.INVISIBLE);
                februaryTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29)/februaryDays;
                februaryTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(februaryTilt)));
                selectedTilt = februaryTilt;
                presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(februaryTilt)));
                daywiseTaText.setText(Html.fromHtml(getString(R.string.feb_daywise_ta)));
                if (februaryTilt < 0) {
                    februaryTiltView.setText(Html.fromHtml("0.00°"));
                    presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                    selectedTilt = 0.0;
                }
            }
            // Set after the branch, so February's month cell gets its highlight or transparency in
            // both the 28-day and 29-day cases.
            if (currentMonth+1 == 2) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                februaryTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                februaryTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Same flow for March's 31 days; its label, selectedTilt and day table replace whatever the
     * previous updater left.
     */
    public final void updateMarchTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 3) highlightToday();
            else clearDayHighlights();

            // 59 days come before March, or 60 in a leap year, so March 1 is day 60 or 61.
            computeDeclinations(januaryDays+februaryDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            // Divides the 31-day sum by marchDays, which is 31.
            marchTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30+dayTilt31)/marchDays;
            marchTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(marchTilt)));
            selectedTilt = marchTilt;
            if (currentMonth+1 == 3) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                marchTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                marchTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(marchTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.mar_daywise_ta)));
            if (marchTilt < 0) {
                marchTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            // March has 31 days, so all three late rows are shown again after February hid some of
            // them.
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            dayLayout31.setVisibility(View.VISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Same flow for April's 30 days; the 31st computed value is left out of the average.
     */
    public final void updateAprilTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 4) highlightToday();
            else clearDayHighlights();

            // 90 days come before April, or 91 in a leap year.
            computeDeclinations(januaryDays+februaryDays+marchDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            // Sums 30 tilts and divides by aprilDays, which is 30.
            aprilTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30)/aprilDays;
            aprilTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(aprilTilt)));
            selectedTilt = aprilTilt;
            if (currentMonth+1 == 4) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                aprilTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                aprilTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(aprilTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.apr_daywise_ta)));
            if (aprilTilt < 0) {
                aprilTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            // Row 31 is INVISIBLE and still takes space; its computed value belongs to May 1.
            dayLayout31.setVisibility(View.INVISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Same flow for May's 31 days.
     */
    public final void updateMayTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 5) highlightToday();
            else clearDayHighlights();
            // 120 days come before May, or 121 in a leap year.
            computeDeclinations(januaryDays+februaryDays+marchDays+aprilDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            mayTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30+dayTilt31)/mayDays;
            mayTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(mayTilt)));
            selectedTilt = mayTilt;
            if (currentMonth+1 == 5) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                mayTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                mayTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(mayTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.may_daywise_ta)));
            if (mayTilt < 0) {
                mayTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            // All 31 rows are visible again after April hid row 31.
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            dayLayout31.setVisibility(View.VISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }   

    /**
     * Same flow for June's 30 days.
     */
    public final void updateJuneTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 6) highlightToday();
            else clearDayHighlights();
            // 151 days come before June, or 152 in a leap year.
            computeDeclinations(januaryDays+februaryDays+marchDays+aprilDays+mayDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            // Sums 30 tilts and divides by juneDays, which is 30.
            juneTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30)/juneDays;
            juneTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(juneTilt)));
            selectedTilt = juneTilt;
            if (currentMonth+1 == 6) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                juneTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                juneTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(juneTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.jun_daywise_ta)));
            if (juneTilt < 0) {
                juneTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            // Row 31 is hidden; its computed value belongs to July 1.
            dayLayout31.setVisibility(View.INVISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same flow for July's 31 days.
     */
    public final void updateJulyTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 7) highlightToday();
            else clearDayHighlights();

            // 181 days come before July, or 182 in a leap year.
            computeDeclinations(januaryDays+februaryDays+marchDays+aprilDays+mayDays+juneDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            julyTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30+dayTilt31)/julyDays;
            julyTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(julyTilt)));
            selectedTilt = julyTilt;
            if (currentMonth+1 == 7) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                julyTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                julyTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(julyTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.jul_daywise_ta)));
            if (julyTilt < 0) {
                julyTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            // All rows are shown again after June hid row 31.
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            dayLayout31.setVisibility(View.VISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same flow for August's 31 days.
     */
    public final void updateAugustTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 8) highlightToday();
            else clearDayHighlights();

            // 212 days come before August, or 213 in a leap year.
            computeDeclinations(januaryDays+februaryDays+marchDays+aprilDays+mayDays+juneDays+julyDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            // Sums 31 tilts and divides by augustDays, which is 31.
            augustTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30+dayTilt31)/augustDays;
            augustTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(augustTilt)));
            selectedTilt = augustTilt;
            if (currentMonth+1 == 8) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                augustTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                augustTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(augustTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.aug_daywise_ta)));
            if (augustTilt < 0) {
                augustTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            dayLayout31.setVisibility(View.VISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }    
    /**
     * Same flow for September's 30 days.
     */
    public final void updateSeptemberTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 9) highlightToday();
            else clearDayHighlights();
            // 243 days come before September, or 244 in a leap year.
            computeDeclinations(januaryDays+februaryDays+marchDays+aprilDays+mayDays+juneDays+julyDays+augustDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            // Sums 30 tilts and divides by septemberDays, which is 30.
            septemberTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30)/septemberDays;
            septemberTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(septemberTilt)));
            selectedTilt = septemberTilt;
            if (currentMonth+1 == 9) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                septemberTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                septemberTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(septemberTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.sep_daywise_ta)));
            if (septemberTilt < 0) {
                septemberTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            // Row 31 is hidden; its computed value belongs to October 1.
            dayLayout31.setVisibility(View.INVISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }    
    /**
     * Same flow for October's 31 days.
     */
    public final void updateOctoberTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 10) highlightToday();
            else clearDayHighlights();

            // 273 days come before October, or 274 in a leap year.
            computeDeclinations(januaryDays+februaryDays+marchDays+aprilDays+mayDays+juneDays+julyDays+augustDays+septemberDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            octoberTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30+dayTilt31)/octoberDays;
            octoberTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(octoberTilt)));
            selectedTilt = octoberTilt;
            if (currentMonth+1 == 10) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                octoberTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                octoberTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(octoberTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.oct_daywise_ta)));
            if (octoberTilt < 0) {
                octoberTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            // All rows are shown again after September hid row 31.
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            dayLayout31.setVisibility(View.VISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }    
    /**
     * Same flow for November's 30 days.
     */
    public final void updateNovemberTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 11) highlightToday();
            else clearDayHighlights();
            // 304 days come before November, or 305 in a leap year.
            computeDeclinations(januaryDays+februaryDays+marchDays+aprilDays+mayDays+juneDays+julyDays+augustDays+septemberDays+octoberDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            // Sums 30 tilts and divides by novemberDays, which is 30.
            novemberTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30)/novemberDays;
            novemberTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(novemberTilt)));
            selectedTilt = novemberTilt;
            if (currentMonth+1 == 11) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                novemberTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                novemberTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(novemberTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.nov_daywise_ta)));
            if (novemberTilt < 0) {
                novemberTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            // Row 31 is hidden; its computed value belongs to December 1.
            dayLayout31.setVisibility(View.INVISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Same flow for December's 31 days. onCreate calls this updater last, so its results stay in
     * selectedTilt, the present-month label and the day table once onCreate finishes.
     */
    public final void updateDecemberTilt(int hemisphereNorth, int hemisphereSouth) {
        try {
            if (currentMonth+1 == 12) highlightToday();
            else clearDayHighlights();

            // 334 days come before December, or 335 in a leap year, so December 31 is day 365 or
            // 366.
            computeDeclinations(januaryDays+februaryDays+marchDays+aprilDays+mayDays+juneDays+julyDays+augustDays+septemberDays+octoberDays+novemberDays);
            computeDailyTilts(hemisphereNorth,hemisphereSouth);
            decemberTilt = (dayTilt1+dayTilt2+dayTilt3+dayTilt4+dayTilt5+dayTilt6+dayTilt7+dayTilt8+dayTilt9+dayTilt10+dayTilt11+dayTilt12+dayTilt13+dayTilt14+dayTilt15+dayTilt16+dayTilt17+dayTilt18+dayTilt19+dayTilt20+dayTilt21+dayTilt22+dayTilt23+dayTilt24+dayTilt25+dayTilt26+dayTilt27+dayTilt28+dayTilt29+dayTilt30+dayTilt31)/decemberDays;
            decemberTiltView.setText(Html.fromHtml(new DecimalFormat("##.##°").format(decemberTilt)));
            selectedTilt = decemberTilt;
            if (currentMonth+1 == 12) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
                decemberTiltView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
            } else {
                decemberTiltView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            presentMonthTiltValue.setText(Html.fromHtml(new DecimalFormat("##.##°").format(decemberTilt)));
            daywiseTaText.setText(Html.fromHtml(getString(R.string.dec_daywise_ta)));
            if (decemberTilt < 0) {
                decemberTiltView.setText(Html.fromHtml("0.00°"));
                presentMonthTiltValue.setText(Html.fromHtml("0.00°"));
                selectedTilt = 0.0;
            }
            // All rows are shown again after November hid row 31.
            dayLayout29.setVisibility(View.VISIBLE);
            dayLayout30.setVisibility(View.VISIBLE);
            dayLayout31.setVisibility(View.VISIBLE);
        }
        catch (Exception e) { e.printStackTrace(); }
    }    

    // solar noon elevation for each day of the month
    public final void computeTiltOffsets() {
        // Reads the latitude field once for all 31 days. Northern latitude 12.97 with declination
        // 23.0 gives 90 - 12.97 + 23.0 = 100.03, and southern latitude -33.87 with declination
        // -23.0 gives 100.87. Values above 90 are kept as they are, and updateDailyTilts turns
        // them into tilts.
        double lat = latitude;
        tiltOffset1 = 90.0 - lat + declination1;
        tiltOffset2 = 90.0 - lat + declination2;
        tiltOffset3 = 90.0 - lat + declination3;
        tiltOffset4 = 90.0 - lat + declination4;
        tiltOffset5 = 90.0 - lat + declination5;
        tiltOffset6 = 90.0 - lat + declination6;
        tiltOffset7 = 90.0 - lat + declination7;
        tiltOffset8 = 90.0 - lat + declination8;
        tiltOffset9 = 90.0 - lat + declination9;
        tiltOffset10 = 90.0 - lat + declination10;
        tiltOffset11 = 90.0 - lat + declination11;
        tiltOffset12 = 90.0 - lat + declination12;
        tiltOffset13 = 90.0 - lat + declination13;
        tiltOffset14 = 90.0 - lat + declination14;
        tiltOffset15 = 90.0 - lat + declination15;
        tiltOffset16 = 90.0 - lat + declination16;
        tiltOffset17 = 90.0 - lat + declination17;
        tiltOffset18 = 90.0 - lat + declination18;
        tiltOffset19 = 90.0 - lat + declination19;
        tiltOffset20 = 90.0 - lat + declination20;
        tiltOffset21 = 90.0 - lat + declination21;
        tiltOffset22 = 90.0 - lat + declination22;
        tiltOffset23 = 90.0 - lat + declination23;
        tiltOffset24 = 90.0 - lat + declination24;
        tiltOffset25 = 90.0 - lat + declination25;
        tiltOffset26 = 90.0 - lat + declination26;
        tiltOffset27 = 90.0 - lat + declination27;
        tiltOffset28 = 90.0 - lat + declination28;
        tiltOffset29 = 90.0 - lat + declination29;
        tiltOffset30 = 90.0 - lat + declination30;
        tiltOffset31 = 90.0 - lat + declination31;
    }

    // day numbers are counted from the March equinox (day 81)
    public final void computeDeclinations(int monthDays) {
        // monthDays is the number of days before the month, so day d sends monthDays + d - 81 to
        // LabelFormatter.declination, together with two constants that are the same for every day.
        // In a common year January 1 sends -80 and December 31 sends 284. Days past a short
        // month's end run into the next month: February 30 in a common year sends 31 + 30 - 81 =
        // -20, the same as March 2.
        declination1 = LabelFormatter.declination(monthDays + 1 - 81, 0.9856262833675564, 23.45);
        declination2 = LabelFormatter.declination(monthDays + 2 - 81, 0.9856262833675564, 23.45);
        declination3 = LabelFormatter.declination(monthDays + 3 - 81, 0.9856262833675564, 23.45);
        declination4 = LabelFormatter.declination(monthDays + 4 - 81, 0.9856262833675564, 23.45);
        declination5 = LabelFormatter.declination(monthDays + 5 - 81, 0.9856262833675564, 23.45);
        declination6 = LabelFormatter.declination(monthDays + 6 - 81, 0.9856262833675564, 23.45);
        declination7 = LabelFormatter.declination(monthDays + 7 - 81, 0.9856262833675564, 23.45);
        declination8 = LabelFormatter.declination(monthDays + 8 - 81, 0.9856262833675564, 23.45);
        declination9 = LabelFormatter.declination(monthDays + 9 - 81, 0.9856262833675564, 23.45);
        declination10 = LabelFormatter.declination(monthDays + 10 - 81, 0.9856262833675564, 23.45);
        declination11 = LabelFormatter.declination(monthDays + 11 - 81, 0.9856262833675564, 23.45);
        declination12 = LabelFormatter.declination(monthDays + 12 - 81, 0.9856262833675564, 23.45);
        declination13 = LabelFormatter.declination(monthDays + 13 - 81, 0.9856262833675564, 23.45);
        declination14 = LabelFormatter.declination(monthDays + 14 - 81, 0.9856262833675564, 23.45);
        declination15 = LabelFormatter.declination(monthDays + 15 - 81, 0.9856262833675564, 23.45);
        declination16 = LabelFormatter.declination(monthDays + 16 - 81, 0.9856262833675564, 23.45);
        declination17 = LabelFormatter.declination(monthDays + 17 - 81, 0.9856262833675564, 23.45);
        declination18 = LabelFormatter.declination(monthDays + 18 - 81, 0.9856262833675564, 23.45);
        declination19 = LabelFormatter.declination(monthDays + 19 - 81, 0.9856262833675564, 23.45);
        declination20 = LabelFormatter.declination(monthDays + 20 - 81, 0.9856262833675564, 23.45);
        declination21 = LabelFormatter.declination(monthDays + 21 - 81, 0.9856262833675564, 23.45);
        declination22 = LabelFormatter.declination(monthDays + 22 - 81, 0.9856262833675564, 23.45);
        declination23 = LabelFormatter.declination(monthDays + 23 - 81, 0.9856262833675564, 23.45);
        declination24 = LabelFormatter.declination(monthDays + 24 - 81, 0.9856262833675564, 23.45);
        declination25 = LabelFormatter.declination(monthDays + 25 - 81, 0.9856262833675564, 23.45);
        declination26 = LabelFormatter.declination(monthDays + 26 - 81, 0.9856262833675564, 23.45);
        declination27 = LabelFormatter.declination(monthDays + 27 - 81, 0.9856262833675564, 23.45);
        declination28 = LabelFormatter.declination(monthDays + 28 - 81, 0.9856262833675564, 23.45);
        declination29 = LabelFormatter.declination(monthDays + 29 - 81, 0.9856262833675564, 23.45);
        declination30 = LabelFormatter.declination(monthDays + 30 - 81, 0.9856262833675564, 23.45);
        declination31 = LabelFormatter.declination(monthDays + 31 - 81, 0.9856262833675564, 23.45);
    }

    /**
     * Calls checkGpsAvailability first, then reads the passive provider's cached fix
     * synchronously. The fix is copied into latitude and longitude, and handed as strings to
     * locationPrefs.g and h, only when getBestProvider finds an enabled provider for fine accuracy
     * without cost. Any exception while reading the fix is caught and printed, and the coordinates
     * stay as they were.
     */
    @SuppressLint("MissingPermission")
    public final void fetchLastKnownLocation() {
        checkGpsAvailability();
        try {
            Location locationGPS = this.locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            Criteria criteria = new Criteria();
            // Fine accuracy with cost not allowed narrows which providers getBestProvider may
            // return.
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setCostAllowed(false);

            // get the best provider among those available
            String bestProvider = locationManager.getBestProvider(criteria, true);

            // if no provider is available, bestProvider is null
            if (bestProvider != null) {
                latitude = locationGPS.getLatitude();
                longitude = locationGPS.getLongitude();
                locationPrefs.g(String.valueOf(latitude));
                locationPrefs.h(String.valueOf(longitude));
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Does nothing without location permission. Otherwise it asks locationClient for a location
     * through LastLocationListener, unless GPS and network are both off while the passive provider
     * is on, in which case a toast is shown instead.
     */
    public final void checkGpsAvailability() {
        if (DeviceUtils.hasLocationPermission(this)) {
            LocationManager locmgr = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locmgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locmgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isPassiveEnabled = locmgr.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);

            // Traced: GPS off, network off and passive on gives the toast; with all three off the
            // negated condition is true, so the request is still made.
            if (!(!isGPSEnabled && !isNetworkEnabled && isPassiveEnabled)) {
                locationClient.c().c(new LastLocationListener(this, 29));
            }
            else { Toast.makeText(this, R.string.your_gps_seems_not_enabled, Toast.LENGTH_SHORT).show(); }
        }
    }

    /**
     * Paints only the row for currentDay with the theme's present-day colour and never clears
     * other rows. Because onCreate runs the updaters from January to December and every other
     * month clears all rows, today's row is still highlighted after onCreate only when the current
     * month is December. A currentDay outside 1 to 31 matches no case.
     */
    public final void highlightToday() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.spv_tiltangle_present_day_bg_color, typedValue, true);
        // Resolved once and reused for whichever row matches.
        int color = z.f_2.b(this, typedValue.resourceId);
        switch (currentDay) {
            case 1:
                dayLayout1.setBackgroundColor(color);
                break;
            case 2:
                dayLayout2.setBackgroundColor(color);
                break;
            case 3:
                dayLayout3.setBackgroundColor(color);
                break;
            case 4:
                dayLayout4.setBackgroundColor(color);
                break;
            case 5:
                dayLayout5.setBackgroundColor(color);
                break;
            case 6:
                dayLayout6.setBackgroundColor(color);
                break;
            case 7:
                dayLayout7.setBackgroundColor(color);
                break;
            case 8:
                dayLayout8.setBackgroundColor(color);
                break;
            case 9:
                dayLayout9.setBackgroundColor(color);
                break;
            case 10:
                dayLayout10.setBackgroundColor(color);
                break;
            case 11:
                dayLayout11.setBackgroundColor(color);
                break;
            case 12:
                dayLayout12.setBackgroundColor(color);
                break;
            case 13:
                dayLayout13.setBackgroundColor(color);
                break;
            case 14:
                dayLayout14.setBackgroundColor(color);
                break;
            case 15:
                dayLayout15.setBackgroundColor(color);
                break;
            case 16:
                dayLayout16.setBackgroundColor(color);
                break;
            case 17:
                dayLayout17.setBackgroundColor(color);
                break;
            case 18:
                dayLayout18.setBackgroundColor(color);
                break;
            case 19:
                dayLayout19.setBackgroundColor(color);
                break;
            case 20:
                dayLayout20.setBackgroundColor(color);
                break;
            case 21:
                dayLayout21.setBackgroundColor(color);
                break;
            case 22:
                dayLayout22.setBackgroundColor(color);
                break;
            case 23:
                dayLayout23.setBackgroundColor(color);
                break;
            case 24:
                dayLayout24.setBackgroundColor(color);
                break;
            case 25:
                dayLayout25.setBackgroundColor(color);
                break;
            case 26:
                dayLayout26.setBackgroundColor(color);
                break;
            case 27:
                dayLayout27.setBackgroundColor(color);
                break;
            case 28:
                dayLayout28.setBackgroundColor(color);
                break;
            case 29:
                dayLayout29.setBackgroundColor(color);
                break;
            case 30:
                dayLayout30.setBackgroundColor(color);
                break;
            case 31:
                dayLayout31.setBackgroundColor(color);
                break;
        }
    }

    /**
     * Sets all 31 rows to the transparent colour resource through
     * LabelFormatter.setBackgroundColorRes, undoing any earlier highlightToday whatever day it
     * painted.
     */
    public final void clearDayHighlights() {
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout1);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout2);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout3);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout4);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout5);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout6);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout7);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout8);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout9);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout10);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout11);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout12);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout13);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout14);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout15);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout16);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout17);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout18);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout19);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout20);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout21);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout22);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout23);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout24);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout25);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout26);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout27);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout28);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout29);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout30);
        LabelFormatter.setBackgroundColorRes(this, R.color.transparent, dayLayout31);
    }
}
