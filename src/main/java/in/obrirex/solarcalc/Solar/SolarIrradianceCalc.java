/*
 * Estimates clear-sky solar insolation for the device's location and shows it four ways: a table
 * of day values, twelve monthly averages, a yearly line chart, and a live guide that compares the
 * device's heading and tilt with the latitude. onCreate binds the views and then checks GPS
 * hardware, network, saved coordinates and permission to decide whether to prompt the user,
 * request a location, or schedule IrradianceLoadTask runs; it also starts the map and the sensors.
 * setupMonthSpinner calls the twelve show methods in calendar order. Each show method gives
 * updateDayValues the day-of-year offset of its month; that method sets the shared declination
 * field per day, calls computeDailyInsolation, and overwrites the 31 shared day cells and
 * dayInsolation fields. The show method then averages those into its month cell.
 * updateMonthlyChart reads the month cells back as text to build the chart and the yearly mean, so
 * it depends on the show methods having run first.
 */
package in.obrirex.solarcalc.Solar;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import prefs.SavedLocation;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.CalcBaseActivity;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import util.PrefsHelper;

import in.obrirex.solarcalc.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import com.google.android.material.snackbar.Snackbar;

import app.solar.listeners.ChangeMapTypeClick;
import app.solar.listeners.IrradianceLoadTask;
import app.solar.listeners.LocationMapFragment;
import app.solar.listeners.MonthSpinnerListener;
import solar.OrientationSensorListener;
import app.solar.listeners.PermissionClickListener;
import app.solar.listeners.ScrollChangeListener;
import app.solar.listeners.ShadowRowHolder;
import app.solar.listeners.SolarBaseDialog;
import app.solar.listeners.SolarHelpers;
import app.solar.listeners.SolarLocationListener;

import utils.AppUtils;

/**
 * The activity implements the chart, location, map and sensor callbacks itself, so `this` is what
 * gets handed to the chart, the GoogleMap and the SensorManager. onLocationChanged,
 * onAccuracyChanged and onMyLocationClick have empty bodies.
 */
public class SolarIrradianceCalc extends CalcBaseActivity implements OnChartValueSelectedListener, LocationListener,
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener, OnMapReadyCallback, SensorEventListener {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned in startOrientationSensing and used later by onResume, onPause and onDestroy, so
     * those callbacks depend on that method having run in onCreate.
     */
    public SensorManager sensorManager;
    /**
     * Null on a device without an accelerometer; onResume checks this before registering and shows
     * a toast instead.
     */
    public Sensor accelerometer;
    /**
     * Kept only so onDestroy can unregister the OrientationSensorListener. onPause unregisters
     * `this` but leaves this listener registered.
     */
    private SensorEventListener orientationListener;
    /**
     * Whether its data is still null is how onActivityResult tells that nothing has been charted
     * yet.
     */
    public LineChart lineChart;
    /**
     * Starts invisible in onCreate. onMapReady reveals it and attaches a ChangeMapTypeClick with
     * mode 0, but only when location permission is held.
     */
    public ImageView changeLocButton;
    public ImageView tiltIcon;

    /**
     * Shows the mean of the twelve month cells; it is written only by updateMonthlyChart.
     */
    public TextView irradianceValue;
    /**
     * Every show method overwrites it, so after setupMonthSpinner runs it holds the average of the
     * last month shown.
     */
    public TextView presentMonthInsoValue;
    /**
     * inclinoValue gets the live heading and tilt readout on every sensor event; tiltOrientation
     * gets the advice text chosen from the tilt bands.
     */
    public TextView inclinoValue, tiltOrientation;
    public TextView locationText;
    /**
     * Filled by updateLocationText, which also hides progressLati and progressLongi once the
     * numbers are written.
     */
    public TextView latiValue, longiValue;

    public ProgressBar progressLocation, progressInclino;
    public ProgressBar progressLati, progressLongi;
    public ProgressBar progressMapClick;
    /**
     * Month cells holding the formatted monthly averages. updateMonthlyChart parses them back with
     * a locale NumberFormat, so their text must stay a plain number in the default locale.
     */
    public TextView janInso, febInso, marInso, aprInso;
    public TextView mayInso, junInso, julInso, augInso;
    public TextView sepInso, octInso, novInso, decInso;

    /**
     * Month rows. Each show method tints its own row when it is the current month and sets it
     * transparent otherwise.
     */
    public LinearLayout janLl, febLl, marLl, aprLl;
    public LinearLayout mayLl, junLl, julLl, augLl;
    public LinearLayout sepLl, octLl, novLl, decLl;

    /**
     * Thirty-one day cells shared by all months. Every updateDayValues call overwrites all of
     * them, whichever month is being computed.
     */
    public TextView day1Inso, day2Inso, day3Inso, day4Inso, day5Inso, day6Inso;
    public TextView day7Inso, day8Inso, day9Inso, day10Inso, day11Inso, day12Inso;
    public TextView day13Inso, day14Inso, day15Inso, day16Inso, day17Inso, day18Inso;
    public TextView day19Inso, day20Inso, day21Inso, day22Inso, day23Inso, day24Inso;
    public TextView day25Inso, day26Inso, day27Inso, day28Inso, day29Inso, day30Inso, day31Inso;

    /**
     * Containers for the day cells. Rows 29 to 31 are shown or hidden to match the month's length,
     * and today's row is tinted by highlightCurrentMonth.
     */
    public LinearLayout dayLl1, dayLl2, dayLl3, dayLl4, dayLl5, dayLl6;
    public LinearLayout dayLl7, dayLl8, dayLl9, dayLl10, dayLl11, dayLl12;
    public LinearLayout dayLl13, dayLl14, dayLl15, dayLl16, dayLl17, dayLl18;
    public LinearLayout dayLl19, dayLl20, dayLl21, dayLl22, dayLl23, dayLl24;
    public LinearLayout dayLl25, dayLl26, dayLl27, dayLl28, dayLl29, dayLl30, dayLl31;

    /**
     * Title above the day table; each show method replaces it with its month's localized title
     * plus the unit.
     */
    public TextView daywiseInsoText;
    /**
     * inclinoCard gets a ChangeMapTypeClick with mode 2 in onCreate.
     */
    public CardView inclinoCard, dailyInsoCard;

    public LinearLayout spinnerLayout;
    public ScrollView lineChartScroll;
    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Read once in onCreate from the GPS provider's enabled state. onMapReady, onResume and the
     * onCreate branches all use this snapshot, not the live state.
     */
    public boolean gpsEnabled;

    /**
     * Spinner labels in Calendar.MONTH order, so index monthIndex selects the current month.
     */
    public final String[] monthNames = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    /**
     * Captured when the activity object is constructed. The date fields below and the DAYS_
     * constants come from this instant and stay fixed for the life of the instance.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * 1-based, so the first of January is 1. computeDailyInsolation derives its day angle from
     * this field.
     */
    public final int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    /**
     * 0-based, with January as 0. That is why the show methods compare monthIndex + 1 against 1 to
     * 12.
     */
    public final int monthIndex = calendar.get(Calendar.MONTH);
    /**
     * 1-based day of the month; it picks the row that highlightCurrentMonth tints.
     */
    public final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Latitude and longitude are in degrees, with north and east positive, and every calculation
     * reads them. updateDayValues sets declination per day and computeDailyInsolation reads it.
     * hourAngleDeg holds that method's result for the current declination.
     */
    public double longitude, latitude, declination, hourAngleDeg;
    /**
     * One value per hour for 24 consecutive whole hours starting at hoursA. Each
     * computeDailyInsolation call recomputes all of them.
     */
    public double sunAngle0, sunAngle1, sunAngle2, sunAngle3, sunAngle4, sunAngle5, sunAngle6, sunAngle7, sunAngle8, sunAngle9, sunAngle10, sunAngle11, sunAngle12, sunAngle13, sunAngle14, sunAngle15, sunAngle16, sunAngle17, sunAngle18, sunAngle19, sunAngle20, sunAngle21, sunAngle22, sunAngle23;
    /**
     * The A group belongs to the first time of day in computeDailyInsolation and the B group to
     * the second. Both groups get the same day angle and the same equation-of-time value.
     */
    public double sunsetTimeA, solarNoonA, dayAngleA, equationOfTimeA;
    public double sunsetTimeB, solarNoonB, dayAngleB, equationOfTimeB;
    /**
     * Hourly elevations in degrees, computed from the matching sunAngle values for the current
     * declination and latitude.
     */
    public double elevation0, elevation1, elevation2, elevation3, elevation4, elevation5, elevation6, elevation7, elevation8, elevation9, elevation10, elevation11, elevation12, elevation13, elevation14, elevation15, elevation16, elevation17, elevation18, elevation19, elevation20, elevation21, elevation22, elevation23;
    /**
     * Hourly air-mass values. A non-positive elevation gives 0 because of the Math.max clamp.
     */
    public double airMass0, airMass1, airMass2, airMass3, airMass4, airMass5, airMass6, airMass7, airMass8, airMass9, airMass10, airMass11, airMass12, airMass13, airMass14, airMass15, airMass16, airMass17, airMass18, airMass19, airMass20, airMass21, airMass22, airMass23;
    /**
     * Hourly clear-sky factors 0 to 22 live in fields; the value for hour 23 is a local variable
     * inside computeDailyInsolation.
     */
    public double transmittance0, transmittance1, transmittance2, transmittance3, transmittance4, transmittance5, transmittance6, transmittance7, transmittance8, transmittance9, transmittance10, transmittance11, transmittance12, transmittance13, transmittance14, transmittance15, transmittance16, transmittance17, transmittance18, transmittance19, transmittance20, transmittance21, transmittance22;
    /**
     * Day values for the month last passed to updateDayValues. The show methods sum the first 28
     * to 31 of them, depending on the month.
     */
    public double dayInsolation1, dayInsolation2, dayInsolation3, dayInsolation4, dayInsolation5, dayInsolation6, dayInsolation7, dayInsolation8, dayInsolation9, dayInsolation10, dayInsolation11, dayInsolation12, dayInsolation13, dayInsolation14, dayInsolation15, dayInsolation16, dayInsolation17, dayInsolation18, dayInsolation19, dayInsolation20, dayInsolation21, dayInsolation22, dayInsolation23, dayInsolation24, dayInsolation25, dayInsolation26, dayInsolation27, dayInsolation28, dayInsolation29, dayInsolation30, dayInsolation31;
    /**
     * daylightHour is the truncated whole number of hours between the two times in
     * computeDailyInsolation, and it decides how many hourly terms are summed. dailyInsolation is
     * that method's output.
     */
    public double daylightHour, dailyInsolation;
    /**
     * Monthly averages, each assigned by its show method and formatted into the matching month
     * cell.
     */
    public double averageJanuary, averageFebruary, averageMarch, averageApril, averageMay, averageJune, averageJuly, averageAugust, averageSeptember, averageOctober, averageNovember, averageDecember;

    /**
     * Days in each month of the construction year, with February at 29 in a leap year. Adding the
     * months before a given month gives that month's day-of-year offset.
     */
    public final int
            DAYS_JAN,
            DAYS_FEB,
            DAYS_MAR,
            DAYS_APR,
            DAYS_MAY,
            DAYS_JUN,
            DAYS_JUL,
            DAYS_AUG,
            DAYS_SEP,
            DAYS_OCT,
            DAYS_NOV,
            DAYS_DEC;

    /**
     * Used by requestLocation to ask for the last known position.
     */
    public FusedLocationProviderClient locationProvider;
    /**
     * Null until onMapReady runs; onResume uses the null check to decide whether to ask for the
     * map again.
     */
    public GoogleMap mMap;
    public LocationMapFragment mapFragment;
    public LocationRequest locationRequest;
    /**
     * Set only when the geocoder in updateLocationText returns at least one address.
     */
    public String locality, adminArea, countryCode;
    /**
     * Saved coordinates, read as strings. onCreate treats both strings being empty as "no stored
     * location"; otherwise they are parsed with Double.parseDouble.
     */
    public SavedLocation locationStore;
    /**
     * Counts denials in onRequestPermissionsResult; a grant resets it to 0.
     */
    public int permissionDenials = 0;
    public final ShadowRowHolder shadowRowHolder;
    /**
     * Created in the constructor, so it exists before onCreate and can be final.
     */
    public final ActivityResultLauncher<Intent> mPermissionRequest;

    public SolarIrradianceCalc() {
        // Month lengths come from the construction year. In a leap year DAYS_FEB is 29, so every
        // month after February starts one day later in the day-of-year count.
        int year = calendar.get(Calendar.YEAR);
        // getActualMaximum on the first of the month returns that month's real length: 31 here,
        // and for February 28 or 29 depending on the year.
        DAYS_JAN = new GregorianCalendar(year, Calendar.JANUARY, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_FEB = new GregorianCalendar(year, Calendar.FEBRUARY, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_MAR = new GregorianCalendar(year, Calendar.MARCH, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_APR = new GregorianCalendar(year, Calendar.APRIL, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_MAY = new GregorianCalendar(year, Calendar.MAY, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_JUN = new GregorianCalendar(year, Calendar.JUNE, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_JUL = new GregorianCalendar(year, Calendar.JULY, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_AUG = new GregorianCalendar(year, Calendar.AUGUST, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_SEP = new GregorianCalendar(year, Calendar.SEPTEMBER, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_OCT = new GregorianCalendar(year, Calendar.OCTOBER, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_NOV = new GregorianCalendar(year, Calendar.NOVEMBER, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        DAYS_DEC = new GregorianCalendar(year, Calendar.DECEMBER, 1).getActualMaximum(Calendar.DAY_OF_MONTH);

        // The holder receives this activity and the value 1.
        shadowRowHolder = new ShadowRowHolder(this, 1);

        // registerForActivityResult must run before the activity reaches STARTED; calling it from
        // the constructor meets that rule. Results are delivered to a SolarLocationListener.
        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        mPermissionRequest = registerForActivityResult(resultContract, new SolarLocationListener(this));
    }

    /**
     * A static helper that fills every month cell and the day table and then wires up the month
     * spinner. It takes the activity as a parameter instead of using `this`.
     */
    public static void setupMonthSpinner(SolarIrradianceCalc solarIrradianceCalc) {
        DateFormat sdDay = new SimpleDateFormat("dd");
        Calendar calendar = solarIrradianceCalc.calendar;
        sdDay.format(calendar.getTime());
        new SimpleDateFormat("MM").format(calendar.getTime());
        new SimpleDateFormat("yyyy").format(calendar.getTime());

        // Without location permission nothing is filled or wired, and the month cells keep their
        // layout text.
        if (AppUtils.hasLocationPermission(solarIrradianceCalc)) {
            try {
                // Accepts latitudes from -90 to 90 inclusive. For any other value, including NaN,
                // the month cells are not filled, but the spinner below is still set up.
                if (solarIrradianceCalc.latitude >= 0.0 && solarIrradianceCalc.latitude <= 90.0
                        || solarIrradianceCalc.latitude < 0.0 && solarIrradianceCalc.latitude >= -90.0) {
                    // Order matters. Each show call rewrites the shared day rows,
                    // presentMonthInsoValue, the table title and the row tints. After the last
                    // call the table and the present-month value show December, and the day tints
                    // are whatever showDecember chose.
                    solarIrradianceCalc.showJanuary();
                    solarIrradianceCalc.showFebruary();
                    solarIrradianceCalc.showMarch();
                    solarIrradianceCalc.showApril();
                    solarIrradianceCalc.showMay();
                    solarIrradianceCalc.showJune();
                    solarIrradianceCalc.showJuly();
                    solarIrradianceCalc.showAugust();
                    solarIrradianceCalc.showSeptember();
                    solarIrradianceCalc.showOctober();
                    solarIrradianceCalc.showNovember();
                    solarIrradianceCalc.showDecember();
                }

                // If the layout has no such spinner, the cast value is null, setAdapter throws,
                // and the catch below ends the setup.
                final Spinner monthSpinner = (Spinner) solarIrradianceCalc.findViewById(R.id.inso_month_spinner);
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                        solarIrradianceCalc,
                        R.layout.spinner_for_light_bg, solarIrradianceCalc.monthNames);
                // The closed spinner uses the app's light-background layout, while the open list
                // uses the platform's standard dropdown row.
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                monthSpinner.setAdapter(spinnerAdapter);
                // Preselects the current month using the 0-based monthIndex.
                monthSpinner.setSelection(solarIrradianceCalc.monthIndex);
                // The MonthSpinnerListener receives this activity, the spinner itself and mode 0.
                monthSpinner.setOnItemSelectedListener(new MonthSpinnerListener(solarIrradianceCalc, monthSpinner, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the twelve month cells written by the show methods, so those must have run first. A
     * cell that fails to parse jumps to the catch and leaves the chart data untouched, but
     * the axis and animation setup below still runs.
     */
    public static void updateMonthlyChart(SolarIrradianceCalc solarIrradianceCalc) {
        LocationManager lm = (LocationManager) solarIrradianceCalc.getSystemService(Context.LOCATION_SERVICE);
        try {

            // The cells were formatted in the device's locale, so they are read back in it too: a
            // comma locale shows 5,12 where Float.parseFloat needs 5.12.
            NumberFormat monthFormat = NumberFormat.getNumberInstance();
            // A cell whose text does not begin with a number makes parse throw ParseException,
            // which jumps to the catch before any chart data is touched.
            float janMonthValue = monthFormat.parse(solarIrradianceCalc.janInso.getText().toString()).floatValue();
            float febMonthValue = monthFormat.parse(solarIrradianceCalc.febInso.getText().toString()).floatValue();
            float marMonthValue = monthFormat.parse(solarIrradianceCalc.marInso.getText().toString()).floatValue();
            float aprMonthValue = monthFormat.parse(solarIrradianceCalc.aprInso.getText().toString()).floatValue();
            float mayMonthValue = monthFormat.parse(solarIrradianceCalc.mayInso.getText().toString()).floatValue();
            float junMonthValue = monthFormat.parse(solarIrradianceCalc.junInso.getText().toString()).floatValue();
            float julMonthValue = monthFormat.parse(solarIrradianceCalc.julInso.getText().toString()).floatValue();
            float augMonthValue = monthFormat.parse(solarIrradianceCalc.augInso.getText().toString()).floatValue();
            float sepMonthValue = monthFormat.parse(solarIrradianceCalc.sepInso.getText().toString()).floatValue();
            float octMonthValue = monthFormat.parse(solarIrradianceCalc.octInso.getText().toString()).floatValue();
            float novMonthValue = monthFormat.parse(solarIrradianceCalc.novInso.getText().toString()).floatValue();
            float decMonthValue = monthFormat.parse(solarIrradianceCalc.decInso.getText().toString()).floatValue();

            // Entries use x = 1 for January through x = 12 for December, in the order the cells
            // are read.
            ArrayList cycleValues = new ArrayList<>();
            cycleValues.add(new Entry(1.0F, janMonthValue));
            cycleValues.add(new Entry(2.0F, febMonthValue));
            cycleValues.add(new Entry(3.0F, marMonthValue));
            cycleValues.add(new Entry(4.0F, aprMonthValue));
            cycleValues.add(new Entry(5.0F, mayMonthValue));
            cycleValues.add(new Entry(6.0F, junMonthValue));
            cycleValues.add(new Entry(7.0F, julMonthValue));
            cycleValues.add(new Entry(8.0F, augMonthValue));
            cycleValues.add(new Entry(9.0F, sepMonthValue));
            cycleValues.add(new Entry(10.0F, octMonthValue));
            cycleValues.add(new Entry(11.0F, novMonthValue));
            cycleValues.add(new Entry(12.0F, decMonthValue));

            // Worked example: twelve cells that sum to 66.0 give 5.5. The sum and the division are
            // float arithmetic and are widened to double only on assignment.
            double avgMonthly = (janMonthValue + febMonthValue + marMonthValue + aprMonthValue
                    + mayMonthValue + junMonthValue + julMonthValue + augMonthValue + sepMonthValue
                    + octMonthValue + novMonthValue + decMonthValue) / 12.0F;
            solarIrradianceCalc.irradianceValue.setText(String.format(Double.toString(avgMonthly)));
            DecimalFormat decimalFormat = new DecimalFormat("##.###");
            // "##.###" keeps at most three decimals and drops trailing zeros, so 5.5 shows as
            // "5.5" and 5.4567 as "5.457". The decimal separator follows the default locale.
            solarIrradianceCalc.irradianceValue.setText(decimalFormat.format(avgMonthly));

            // If a data set already exists it is updated in place rather than replaced, so a
            // repeat call keeps the styling applied the first time in the else branch.
            if (solarIrradianceCalc.lineChart.getData() != null
                    && solarIrradianceCalc.lineChart.getData().i != null
                    && solarIrradianceCalc.lineChart.getData().i.size() > 0) {
                DataSet set1 = (LineDataSet) solarIrradianceCalc.lineChart.getData().b(0);
                set1.p = cycleValues;
                set1.a();
                set1.a();
                solarIrradianceCalc.lineChart.getData().a();
                solarIrradianceCalc.lineChart.e();
            } else {
                LineDataSet set1;
                // The legend label is the localized title with the unit "(kWh/m²/day)" appended.
                String avgIrradianceString = solarIrradianceCalc.getString(R.string.monthly_avg_irradiance) + "(kWh/m\u00B2/day)";
                set1 = new LineDataSet(avgIrradianceString, cycleValues);
                set1.h = 10f;
                set1.g = 5;
                set1.u = solarIrradianceCalc.getResources().getColor(R.color.secondary_icon_color);
                set1.x = Utils.c(1f);
                set1.l = false;
                set1.K = new DashPathEffect(new float[]{0.0F, 0.0F}, 0.0F);
                set1.y = new DashPathEffect(new float[]{0.0F, 0.0F}, 0.0F);

                int c1 = solarIrradianceCalc.getResources().getColor(R.color.secondary_icon_color);
                if (set1.a == null) {
                    set1.a = new ArrayList<Integer>();
                }
                set1.a.clear();
                set1.a.add(c1);

                int c2 = solarIrradianceCalc.getResources().getColor(R.color.secondary_icon_color);
                if (set1.F == null) {
                    set1.F = new ArrayList<Integer>();
                }
                set1.F.clear();
                set1.F.add(c2);

                set1.C = Utils.c(4f);
                set1.H = Utils.c(5f);
                set1.I = Utils.c(2f);
                set1.N = true;
                set1.n = Utils.c(9f);

                int transparent = solarIrradianceCalc.getResources().getColor(R.color.transparent);
                ArrayList<Integer> fillColors = set1.b;
                fillColors.clear();
                fillColors.add(transparent);
                set1.D = true;
                set1.i = 1f;
                set1.j = new DashPathEffect(new float[]{10.0F, 5.0F}, 0.0F);
                set1.L = new SolarLocationListener(solarIrradianceCalc);
                // ContextCompat.getDrawable resolves the drawable against this activity's theme.
                set1.A = ContextCompat.getDrawable(solarIrradianceCalc, R.drawable.linechart_fadecolor_secondary);
                // The chart holds exactly one data set, built here from the twelve entries.
                ArrayList dataSets = new ArrayList<>();
                dataSets.add(set1);
                LineData data = new LineData(dataSets);

                // Touch, pinch zoom and drag are switched on only when the chart is first built;
                // later calls do not repeat these settings.
                solarIrradianceCalc.lineChart.setData(data);
                solarIrradianceCalc.lineChart.setTouchEnabled(true);
                solarIrradianceCalc.lineChart.setPinchZoom(true);
                solarIrradianceCalc.lineChart.setDragEnabled(true);
                solarIrradianceCalc.lineChart.invalidate();
                solarIrradianceCalc.lineChart.getLegend().a = true;
                solarIrradianceCalc.lineChart.getLegend().e = solarIrradianceCalc.getResources().getColor(R.color.secondary_text_color);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Typeface.createFromAsset(solarIrradianceCalc.getAssets(), "fonts/VarelaRoundRegular.ttf");

        solarIrradianceCalc.lineChart.setBackgroundColor(Color.TRANSPARENT);
        solarIrradianceCalc.lineChart.getDescription().a = false;
        solarIrradianceCalc.lineChart.getDescription().f = solarIrradianceCalc.getString(R.string.solar_insolation_levels);
        Description description = solarIrradianceCalc.lineChart.getDescription();
        description.d = Utils.c(12.0F);
        solarIrradianceCalc.lineChart.getDescription().e = solarIrradianceCalc.getResources().getColor(R.color.darkorange);
        Description positionedDescription = solarIrradianceCalc.lineChart.getDescription();
        MPPointF position = positionedDescription.g;
        // Either creates a position object or updates the existing one in place; both paths carry
        // the same 450 and 410 values.
        if (position == null) {
            positionedDescription.g = MPPointF.b(450.0F, 410.0F);
        } else {
            position.b = 450.0F;
            position.c = 410.0F;
        }
        // Chart selections are reported to this activity through OnChartValueSelectedListener.
        solarIrradianceCalc.lineChart.setOnChartValueSelectedListener(solarIrradianceCalc);
        solarIrradianceCalc.lineChart.setDrawGridBackground(false);
        solarIrradianceCalc.lineChart.setScaleEnabled(true);
        solarIrradianceCalc.lineChart.getYMax();
        XAxis xAxis = solarIrradianceCalc.lineChart.getXAxis();
        xAxis.r = new DashPathEffect(new float[]{0.0F, 0.0F}, 0.0F);
        xAxis.g = solarIrradianceCalc.getResources().getColor(R.color.secondary_text_color);
        xAxis.A = 3;
        xAxis.n = 5;
        xAxis.e = solarIrradianceCalc.getResources().getColor(R.color.primary_text_color);
        xAxis.f = new SolarBaseDialog();
        xAxis.q = true;
        // The x range ends at the chart's current maximum x, which is 12 once the twelve entries
        // are in place.
        float xMax = solarIrradianceCalc.lineChart.getXChartMax();
        xAxis.v = true;
        xAxis.w = xMax;
        xAxis.y = Math.abs(xMax - xAxis.x);

        YAxis leftAxis = solarIrradianceCalc.lineChart.getAxisLeft();
        solarIrradianceCalc.lineChart.getAxisRight().a = false;
        solarIrradianceCalc.lineChart.getAxisLeft().a = true;

        leftAxis.r = new DashPathEffect(new float[]{0.0F, 0.0F}, 0.0F);
        leftAxis.g = solarIrradianceCalc.getResources().getColor(R.color.lightGrey);
        leftAxis.D = 1;
        leftAxis.a = true;
        leftAxis.h = Utils.c(0.5f);
        float leftAxisMin = Utils.d;
        leftAxis.u = true;
        leftAxis.x = leftAxisMin;
        leftAxis.y = Math.abs(leftAxis.w - leftAxisMin);

        // The top of the left axis is set 10% above the largest value: a peak of 6.0 gives 6.6.
        // getYMax reflects whatever data the chart holds at this point, including data from an
        // earlier call if parsing just failed.
        float leftAxisMax = solarIrradianceCalc.lineChart.getYMax() * 1.1f;
        leftAxis.v = true;
        leftAxis.w = leftAxisMax;
        leftAxis.y = Math.abs(leftAxisMax - leftAxis.x);

        leftAxis.e = solarIrradianceCalc.getResources().getColor(R.color.primary_text_color);

        YAxis rightAxis = solarIrradianceCalc.lineChart.getAxisRight();
        rightAxis.a = true;
        rightAxis.h = Utils.c(0.5f);

        rightAxis.u = true;
        rightAxis.x = leftAxisMin;
        rightAxis.y = Math.abs(rightAxis.w - leftAxisMin);

        // The right axis gets the same 10% headroom as the left axis, computed from the same
        // getYMax.
        float rightAxisMax = solarIrradianceCalc.lineChart.getYMax() * 1.1f;
        rightAxis.v = true;
        rightAxis.w = rightAxisMax;
        rightAxis.y = Math.abs(rightAxisMax - rightAxis.x);

        rightAxis.e = solarIrradianceCalc.getResources().getColor(R.color.primary_text_color);

        // Both phases animate from 0 to 1 over 1000 ms with the same easing and start back to
        // back. The update listener is added to the Y animator only.
        ChartAnimator chartAnimator1 = solarIrradianceCalc.lineChart.D;
        TimeInterpolator interpolator1 = Easing.p;

        ObjectAnimator phaseX1 = ObjectAnimator.ofFloat(chartAnimator1, "phaseX", 0.0f, 1.0f);
        phaseX1.setInterpolator(interpolator1);
        phaseX1.setDuration(1000);

        ObjectAnimator phaseY1 = ObjectAnimator.ofFloat(chartAnimator1, "phaseY", 0.0f, 1.0f);
        phaseY1.setInterpolator(interpolator1);
        phaseY1.setDuration(1000);

        phaseY1.addUpdateListener(chartAnimator1.a);
        phaseX1.start();
        phaseY1.start();
        solarIrradianceCalc.lineChart.getLegend().k = 6;
    }

    /**
     * Registers two listeners. This activity listens to the accelerometer at game rate, and an
     * OrientationSensorListener listens to both the accelerometer and the magnetic field at normal
     * rate. Called from onCreate inside its try block.
     */
    public final void startOrientationSensing() {
        // Both handles refer to the same sensor service. The field sensorManager is the one that
        // onResume, onPause and onDestroy use later.
        SensorManager orientationSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        PackageManager packageManager = this.getPackageManager();

        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // When getDefaultSensor returns null, registerListener returns false and registers
        // nothing, which is what happens on a device without an accelerometer.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

        // The toast appears when either the magnetometer or the accelerometer feature is absent;
        // with both present only a log line is written.
        boolean hasAccelerometer = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);

        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null && hasAccelerometer) {
            Log.i("SolarIrradianceCalc", getString(R.string.rotate_device_infinity_direction_for_ta));
        } else {
            Toast.makeText(this, R.string.accelerometer_sensor_not_found, Toast.LENGTH_LONG).show();
        }
        // The rotation matrix is 3x3 stored as nine floats, and the orientation output holds three
        // angles.
        final float[] geomagneticValues = new float[3];
        final float[] gravityValues = new float[3];
        final float[] currentOrientationValues = new float[3];
        final float[] currentOrientationRotationMatrix = new float[9];

        // The listener receives these array objects themselves, not copies, so anything it writes
        // into them is visible through gravityValues and geomagneticValues here.
        SensorEventListener sensorEventListener = new OrientationSensorListener(gravityValues, geomagneticValues, 0);
        // Stored in the field so onDestroy can unregister this exact instance.
        orientationListener = sensorEventListener;
        orientationSensorManager.registerListener(sensorEventListener, orientationSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        orientationSensorManager.registerListener(sensorEventListener, orientationSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
        SensorManager.getRotationMatrix(currentOrientationRotationMatrix, null, gravityValues, geomagneticValues);
        SensorManager.getOrientation(currentOrientationRotationMatrix, currentOrientationValues);
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The map's progress spinner is hidden as soon as the map exists, before any permission
        // check.
        progressMapClick.setVisibility(View.INVISIBLE);
        // Without location permission the map is left bare: no marker, no my-location layer, no
        // tap listeners, and changeLocButton stays invisible.
        if (AppUtils.hasLocationPermission(this)) {
            // With GPS off, the saved coordinates are parsed into the latitude and longitude
            // fields and marked on the map. If parsing fails, for example because nothing is
            // saved, the error is printed and no marker is added.
            if (!gpsEnabled) {
                try {
                    latitude = Double.parseDouble(locationStore.getLatitude());
                    longitude = Double.parseDouble(locationStore.getLongitude());
                    LatLng defaultLatLng = new LatLng(latitude, longitude);
                    MarkerOptions markerOptions_default = new MarkerOptions();
                    markerOptions_default.position(defaultLatLng);
                    // The value 300 is a hue on BitmapDescriptorFactory's 0–360 hue scale.
                    markerOptions_default.icon(BitmapDescriptorFactory.defaultMarker(300.0f));
                    mMap.addMarker(markerOptions_default);
                    // moveCamera jumps to the position without animation, at zoom level 12.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 12f));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // setMyLocationEnabled requires a granted location permission, which is checked above;
            // without it the map throws SecurityException.
            mMap.setMyLocationEnabled(true);
            // Map UI settings and listeners
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.setOnMyLocationButtonClickListener(this);
            mMap.setOnMyLocationClickListener(this);
            changeLocButton.setVisibility(View.VISIBLE);
            // ChangeMapTypeClick is created with mode 0 here; onCreate uses modes 1 and 2 for
            // other views.
            changeLocButton.setOnClickListener(new ChangeMapTypeClick(this, 0));
            // Taps and long presses are each handled by their own SolarLocationListener instance.
            SolarLocationListener clickListener = new SolarLocationListener(this);
            mMap.setOnMapClickListener(clickListener);
            SolarLocationListener longClickListener = new SolarLocationListener(this);
            mMap.setOnMapLongClickListener(longClickListener);
        }
    }

    @Override
    public final void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        // The layout must be inflated before any findViewById call below.
        setContentView(R.layout.solarirradiance_calc);
        // Initializes the Maps SDK before any map fragment or BitmapDescriptorFactory is used.
        MapsInitializer.initialize(this);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        ImageView inclinoIcon = findViewById(R.id.inclino_icon);
        LinearLayout mainLayout = findViewById(R.id.main_linearlayout);
        toolbar = findViewById(R.id.toolbar_calc);
        inclinoCard = findViewById(R.id.inclino_card_view);

        locationText = findViewById(R.id.location_text);
        progressLocation = findViewById(R.id.progress_location);
        progressInclino = findViewById(R.id.progress_inclino);
        latiValue = findViewById(R.id.lati_value);
        longiValue = findViewById(R.id.longi_value);
        progressLati = findViewById(R.id.progressLati);
        progressMapClick = findViewById(R.id.progress_map_click);
        progressLongi = findViewById(R.id.progressLongi);
        changeLocButton = findViewById(R.id.changeLocButton);
        // Hidden until onMapReady confirms location permission.
        changeLocButton.setVisibility(View.INVISIBLE);
        lineChart = (LineChart) findViewById(R.id.line_chart);
        lineChartScroll = findViewById(R.id.linechart_scrollview);
        irradianceValue = findViewById(R.id.irradiance_value);

        presentMonthInsoValue = findViewById(R.id.present_month_inso_value);
        janInso = findViewById(R.id.jan_inso);
        febInso = findViewById(R.id.feb_inso);
        marInso = findViewById(R.id.mar_inso);
        aprInso = findViewById(R.id.apr_inso);
        mayInso = findViewById(R.id.may_inso);
        junInso = findViewById(R.id.jun_inso);
        julInso = findViewById(R.id.jul_inso);
        augInso = findViewById(R.id.aug_inso);
        sepInso = findViewById(R.id.sep_inso);
        octInso = findViewById(R.id.oct_inso);
        novInso = findViewById(R.id.nov_inso);
        decInso = findViewById(R.id.dec_inso);

        janLl = findViewById(R.id.jan_ll);
        febLl = findViewById(R.id.feb_ll);
        marLl = findViewById(R.id.mar_ll);
        aprLl = findViewById(R.id.apr_ll);
        mayLl = findViewById(R.id.may_ll);
        junLl = findViewById(R.id.jun_ll);
        julLl = findViewById(R.id.jul_ll);
        augLl = findViewById(R.id.aug_ll);
        sepLl = findViewById(R.id.sep_ll);
        octLl = findViewById(R.id.oct_ll);
        novLl = findViewById(R.id.nov_ll);
        decLl = findViewById(R.id.dec_ll);

        day1Inso = findViewById(R.id.day1_inso);
        day2Inso = findViewById(R.id.day2_inso);
        day3Inso = findViewById(R.id.day3_inso);
        day4Inso = findViewById(R.id.day4_inso);
        day5Inso = findViewById(R.id.day5_inso);
        day6Inso = findViewById(R.id.day6_inso);
        day7Inso = findViewById(R.id.day7_inso);
        day8Inso = findViewById(R.id.day8_inso);
        day9Inso = findViewById(R.id.day9_inso);
        day10Inso = findViewById(R.id.day10_inso);
        day11Inso = findViewById(R.id.day11_inso);
        day12Inso = findViewById(R.id.day12_inso);
        day13Inso = findViewById(R.id.day13_inso);
        day14Inso = findViewById(R.id.day14_inso);
        day15Inso = findViewById(R.id.day15_inso);
        day16Inso = findViewById(R.id.day16_inso);
        day17Inso = findViewById(R.id.day17_inso);
        day18Inso = findViewById(R.id.day18_inso);
        day19Inso = findViewById(R.id.day19_inso);
        day20Inso = findViewById(R.id.day20_inso);
        day21Inso = findViewById(R.id.day21_inso);
        day22Inso = findViewById(R.id.day22_inso);
        day23Inso = findViewById(R.id.day23_inso);
        day24Inso = findViewById(R.id.day24_inso);
        day25Inso = findViewById(R.id.day25_inso);
        day26Inso = findViewById(R.id.day26_inso);
        day27Inso = findViewById(R.id.day27_inso);
        day28Inso = findViewById(R.id.day28_inso);
        day29Inso = findViewById(R.id.day29_inso);
        day30Inso = findViewById(R.id.day30_inso);
        day31Inso = findViewById(R.id.day31_inso);
        daywiseInsoText = findViewById(R.id.daywise_inso_text);

        aprLl = findViewById(R.id.apr_ll);
        LinearLayout daywiseInsoTable = findViewById(R.id.daywise_inso_table_ll);
        dayLl1 = findViewById(R.id.day1_inso_ll);
        dayLl2 = findViewById(R.id.day2_inso_ll);
        dayLl3 = findViewById(R.id.day3_inso_ll);
        dayLl4 = findViewById(R.id.day4_inso_ll);
        dayLl5 = findViewById(R.id.day5_inso_ll);
        dayLl6 = findViewById(R.id.day6_inso_ll);
        dayLl7 = findViewById(R.id.day7_inso_ll);
        dayLl8 = findViewById(R.id.day8_inso_ll);
        dayLl9 = findViewById(R.id.day9_inso_ll);
        dayLl10 = findViewById(R.id.day10_inso_ll);
        dayLl11 = findViewById(R.id.day11_inso_ll);
        dayLl12 = findViewById(R.id.day12_inso_ll);
        dayLl13 = findViewById(R.id.day13_inso_ll);
        dayLl14 = findViewById(R.id.day14_inso_ll);
        dayLl15 = findViewById(R.id.day15_inso_ll);
        dayLl16 = findViewById(R.id.day16_inso_ll);
        dayLl17 = findViewById(R.id.day17_inso_ll);
        dayLl18 = findViewById(R.id.day18_inso_ll);
        dayLl19 = findViewById(R.id.day19_inso_ll);
        dayLl20 = findViewById(R.id.day20_inso_ll);
        dayLl21 = findViewById(R.id.day21_inso_ll);
        dayLl22 = findViewById(R.id.day22_inso_ll);
        dayLl23 = findViewById(R.id.day23_inso_ll);
        dayLl24 = findViewById(R.id.day24_inso_ll);
        dayLl25 = findViewById(R.id.day25_inso_ll);
        dayLl26 = findViewById(R.id.day26_inso_ll);
        dayLl27 = findViewById(R.id.day27_inso_ll);
        dayLl28 = findViewById(R.id.day28_inso_ll);
        dayLl29 = findViewById(R.id.day29_inso_ll);
        dayLl30 = findViewById(R.id.day30_inso_ll);
        dayLl31 = findViewById(R.id.day31_inso_ll);

        CardView monthlyInsoCardview = findViewById(R.id.monthly_inso_cardview);
        dailyInsoCard = findViewById(R.id.daily_inso_cardview);
        spinnerLayout = findViewById(R.id.spinner_ll);
        inclinoValue = findViewById(R.id.inclino_value);
        tiltOrientation = findViewById(R.id.tilt_orientaion);
        tiltIcon = findViewById(R.id.tilt_icon);

        // Both methods are inherited from CalcBaseActivity and run only after every view field is
        // bound.
        setupScreen();
        setupDisplay();

        // Created before the branches below, which read the saved coordinates from it.
        locationStore = new SavedLocation(this);
        locationProvider = LocationServices.getFusedLocationProviderClient(this);
        // This snapshot of the GPS provider state decides every branch that follows and is reused
        // later by onMapReady and onResume.
        gpsEnabled = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        // Decision tree. No GPS hardware, or no network, shows a snackbar. With no stored
        // coordinates, the code prompts for GPS, asks for permission, or schedules the loads. With
        // stored coordinates, it asks for permission, loads from the saved values when GPS is off,
        // or schedules the loads when GPS is on.
        if (AppUtils.isGpsSupported(this)) {
            if (AppUtils.isNetworkAvailable(this)) {
                // Both saved strings must be empty for this to count as "nothing stored"; if only
                // one is empty, the else branch runs.
                if (locationStore.getLatitude().isEmpty() && locationStore.getLongitude().isEmpty()) {
                    if (!gpsEnabled) {
                        AppUtils.showEnableGpsPrompt(this);
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        if (!AppUtils.hasLocationPermission(this)) {
                            AppUtils.requestLocationPermission(this);
                        } else {
                            // IrradianceLoadTask mode 0 runs after 500 ms, while delayedRefresh
                            // posts mode 1 after 300 ms. Both go to the main looper, so mode 1
                            // runs first.
                            new Handler().postDelayed(new IrradianceLoadTask(this, 0), 500);
                            updateLocationText(latitude, longitude);
                            delayedRefresh();
                            Toast.makeText(this, getString(R.string.fetching_current_location), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        requestLocation();
                    }
                } else {
                    try {
                        if (!AppUtils.hasLocationPermission(this)) {
                            AppUtils.requestLocationPermission(this);
                        } else if (!gpsEnabled) {
                            // GPS is off but a location is saved: the saved strings become the
                            // coordinates, only the mode-1 refresh is scheduled, and a toast asks
                            // for GPS.
                            latitude = Double.parseDouble(locationStore.getLatitude());
                            longitude = Double.parseDouble(locationStore.getLongitude());
                            updateLocationText(latitude, longitude);
                            delayedRefresh();
                            Toast.makeText(this, getString(R.string.enable_gps_for_precise_location_service), Toast.LENGTH_LONG).show();
                        } else {
                            // GPS is on: the same two tasks as the first-run branch are scheduled,
                            // and mode 1 again runs 200 ms before mode 0.
                            new Handler().postDelayed(new IrradianceLoadTask(this, 0), 500);
                            updateLocationText(latitude, longitude);
                            delayedRefresh();
                        }
                    } catch (Exception e) {
                        // A failed parse of the saved strings is printed here, and nothing is
                        // scheduled for this branch.
                        e.printStackTrace();
                    }
                }
            } else {
                // With no network the user gets only a snackbar whose action label is the settings
                // string; nothing is loaded.
                showSnackbar(getString(R.string.please_enable_wifi_data), getString(R.string.nav_settings));
            }
        } else {
            // Without GPS hardware the snackbar's action label is the close string, and no
            // location work starts.
            showSnackbar(getString(R.string.gps_no_support), getString(R.string.close));
        }

        try {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.gps_map)).getMapAsync(this);
            mapFragment = new LocationMapFragment();
            // commit() runs asynchronously, so the lookup on the next line still finds the
            // fragment that was already in the layout, not the one just added.
            getSupportFragmentManager().beginTransaction().add(R.id.gps_map, mapFragment).commit();
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.gps_map)).getMapAsync(this);

            // Must succeed for sensorManager to be assigned before onResume, onPause and onDestroy
            // use it.
            startOrientationSensing();
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar.setTitle(R.string.solar_irradiance);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        // The toolbar's navigation icon is handled by ChangeMapTypeClick with mode 1.
        toolbar.setNavigationOnClickListener(new ChangeMapTypeClick(this, 1));

        inclinoCard.setOnClickListener(new ChangeMapTypeClick(this, 2));

        // View.setOnScrollChangeListener exists only from API 23 (M), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            lineChartScroll.setOnScrollChangeListener(new ScrollChangeListener(this, 0));
        }

        // A pull-to-refresh gesture is handled by another SolarLocationListener instance.
        swipeRefresh.setOnRefreshListener(new SolarLocationListener(this));
    }

    /**
     * Shows a snackbar that stays until its action is used or it is dismissed, restyled with app
     * colors. Its action is a PermissionClickListener that receives the action label; callers pass
     * the settings, close, allow and enable labels.
     */
    public final void showSnackbar(String text, String actionName) {
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_INDEFINITE);
        final int snackbarPrimaryColor = getResources().getColor(R.color.primary_text_color);
        View view = snackbar.getView();
        view.setBackgroundColor(snackbarPrimaryColor);
        // R.id.snackbar_text is the Material library's id for the snackbar's message view.
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.bg_light_dark));
        textView.setAllCaps(true);
        // setPadding takes pixels, so the 12 is not scaled for screen density.
        view.setPadding(12, 0, 12, 0);
        snackbar.setAction(actionName, new PermissionClickListener(this, actionName, snackbar, 1));
        snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new last-known location is requested only when permission is held and the GPS snapshot
        // from onCreate is true.
        if (AppUtils.hasLocationPermission(this)) {
            if (gpsEnabled == true) {
                requestLocation();
            }
        }
        try {
            // If the map has not arrived yet, the fragment is asked again; a missing fragment is
            // skipped quietly.
            if (mMap == null) {
                SupportMapFragment mapsFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.gps_map);

                if (mapsFragment != null) {
                    mapsFragment.getMapAsync(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These calls end with unregisterListener(this), which removes every sensor this activity
        // listens to, including the accelerometer just registered. After onResume this activity
        // therefore receives only TYPE_ORIENTATION events, whose values are azimuth, pitch and
        // roll in degrees.
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        } else {
            Toast.makeText(this, R.string.unsupported_device_for_ta, Toast.LENGTH_SHORT).show();
        }
        sensorManager.unregisterListener(this);
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    public final void requestLocation() {
        if (AppUtils.hasLocationPermission(this)) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Skipped only when GPS and network are off while the passive provider is on
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || !manager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                // The completion listener is called whether or not the task succeeded, and it
                // receives the task holding the last known location.
                locationProvider.getLastLocation().addOnCompleteListener(new SolarLocationListener(this));
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Stops this activity's sensor callbacks while it is paused; the OrientationSensorListener
        // stays registered until onDestroy.
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onDestroy() {
        // Both listeners are removed before super.onDestroy.
        sensorManager.unregisterListener(this);
        sensorManager.unregisterListener(orientationListener);
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. The outcome is judged by checking the fine location
        // permission again rather than reading grantResults, so an empty result array counts as
        // granted or denied by that check alone.
        switch (requestCode) {
            case 1: {
                if ((ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")) != PackageManager.PERMISSION_GRANTED) {
                    // Re-offers the permission through the snackbar's "allow" action.
                    showSnackbar(getString(R.string.required_location_services), getString(R.string.allow));
                    permissionDenials = permissionDenials + 1;
                } else {
                    permissionDenials = 0;
                    // A grant reloads the screen so that onCreate runs its branches again with
                    // permission present.
                    restartActivity();
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void restartActivity() {
        Intent intent = new Intent(SolarIrradianceCalc.this, SolarIrradianceCalc.class);
        // With the standard launch mode, FLAG_ACTIVITY_CLEAR_TOP finishes this instance and
        // anything above it, then creates a new one whose onCreate runs again. The fade pair
        // replaces the default transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 arrives through the old startActivityForResult path; the
        // mPermissionRequest launcher delivers its results to its own callback instead.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                restartActivity();
            } else if (resultCode == Activity.RESULT_CANCELED && lineChart.getData() == null) {
                showSnackbar(getString(R.string.please_enable_gps), getString(R.string.enable));
            }
        }
    }

    public final void updateLocationText(double latitude, double longitude) {
        // Latitude --> N = +ve || S = -ve
        // Longitude --> E = +ve || W = -ve
        NumberFormat df = NumberFormat.getNumberInstance();
        // Rounds to at most five decimals and drops trailing zeros, so 12.9715987 shows as
        // "12.9716". Grouping and separators follow the default locale.
        df.setMaximumFractionDigits(5);
        // The hemisphere letter is chosen by sign; 0.0 counts as north for latitude and as east
        // for longitude.
        if (latitude >= 0.0) {
            progressLati.setVisibility(View.GONE);
            latiValue.setText(String.valueOf(" " + df.format(latitude) + "°N"));
        } else {
            progressLati.setVisibility(View.GONE);
            latiValue.setText(String.valueOf(" " + df.format(latitude) + "°S"));
        }
        progressLongi.setVisibility(View.GONE);
        if (longitude >= 0.0) {
            longiValue.setText(String.valueOf(" " + df.format(longitude) + "°E"));
        } else {
            longiValue.setText(String.valueOf(" " + df.format(longitude) + "°W"));
        }
        /* Location Retrieve Corresponding Address */
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // This geocoder call is synchronous and asks for at most one result. An IOException is
            // printed, and like an empty result it leaves the location text and its spinner
            // unchanged.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            // Any of the three parts can be null when the address does not carry it.
            locality = (addresses.get(0).getLocality());
            adminArea = (addresses.get(0).getAdminArea());
            countryCode = (addresses.get(0).getCountryCode());
            progressLocation.setVisibility(View.GONE);
            locationText.setText(" " + Html.fromHtml(locality + ", " + adminArea + ", " + countryCode));
        }
    }

    public final void delayedRefresh() {
        // Posts IrradianceLoadTask mode 1 after 300 ms on the calling thread's looper; onCreate
        // calls this on the main thread.
        new Handler().postDelayed(new IrradianceLoadTask(this, 1), 300);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] is read as the heading in degrees and the negated values[1] as the tilt.
        // Rounding is only for display; the range tests below compare the raw floats.
        String azimuthValue = Math.round(sensorEvent.values[0]) + "°";
        String pitchValue = Math.round(sensorEvent.values[1] * -1) + "°";
        Math.round(sensorEvent.values[2]);
        // The readout is rebuilt on every event, before and regardless of the permission check.
        inclinoValue.setText(Html.fromHtml(" " + getString(R.string.orientation_caps) + " = <html><body><big><font size=5 face=arial color=#00A3E8>" +
                azimuthValue + "</font></big></body></html><html><body><font size=5 face=arial color=#444444>  &  </font></body></html>" +
                "TILT ANGLE = <html><body><big><font size=5 face=arial color=#00A3E8>" + pitchValue + "</font></big></body></html>"));
        // Without permission only the readout updates and the advice text is left as it is.
        if (AppUtils.hasLocationPermission(this)) {
            try {
                progressInclino.setVisibility(View.GONE);
                // NORTHERN HEMISPHERE --> 0.0 <= latitude <= 90.0
                if (latitude >= 0.0 && latitude <= 90.0) {
                    // North window: heading 0 to 10 or 351 to 360, both inclusive. A heading such
                    // as 10.5 or 350.5 falls outside both and gets the rotate prompt.
                    if (sensorEvent.values[0] >= 0 && sensorEvent.values[0] <= 10
                            || sensorEvent.values[0] >= 351 && sensorEvent.values[0] <= 360) {
                        // Bands around the latitude: within 2 degrees is high and within 4 is
                        // partial. For latitude 12.97 the tilt must be 10.97 to 14.97 for high and
                        // 8.97 to 16.97 for partial.
                        double latitudePositive = latitude + 2;
                        double latitudeNegative = latitude - 2;
                        double latitudePositive_1 = latitudePositive + 2;
                        double latitudeNegative_1 = latitudeNegative - 2;
                        // AZIMUTH (NORTH --> 0° - 10° || 351° - 360°)
                        if (sensorEvent.values[1] * -1 <= latitudePositive && sensorEvent.values[1] * -1 >= latitudeNegative) {
                            // Worked example: values[1] of -14 gives a tilt of 14, inside 10.97 to
                            // 14.97 for latitude 12.97, so the green high-optimization status is
                            // shown.
                            updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.high_optimization),
                                    Color.GREEN, getResources().getDrawable(R.drawable.tilticon_lightgreen));
                        } else if (sensorEvent.values[1] * -1 <= latitudePositive_1 && sensorEvent.values[1] * -1 >= latitudeNegative_1) {
                            // Worked example: a tilt of 16 is outside the high band but within
                            // 8.97 to 16.97, so the orange partial status is shown.
                            updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.partial_optimization), getResources().getColor(R.color.lightorange),
                                    getResources().getDrawable(R.drawable.tilticon_orange));
                        } else if (sensorEvent.values[1] * -1 > latitudeNegative_1 && sensorEvent.values[1] * -1 < latitudePositive_1) {
                            if (sensorEvent.values[1] * -1 < 0.0) {
                                updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_up), Color.RED,
                                        getResources().getDrawable(R.drawable.tilticon_red));
                            } else if (sensorEvent.values[1] * -1 > latitudePositive_1) {
                                updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_down), Color.RED,
                                        getResources().getDrawable(R.drawable.tilticon_red));
                            }
                        } else if (sensorEvent.values[1] * -1 < latitudeNegative_1) {
                            // Below the wide band the advice is to tilt up: a tilt of 5 with
                            // latitude 12.97 is under 8.97.
                            updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_up), Color.RED,
                                    getResources().getDrawable(R.drawable.tilticon_red));
                        } else if (sensorEvent.values[1] * -1 > latitudePositive_1) {
                            // Above the wide band the advice is to tilt down: a tilt of 20 exceeds
                            // 16.97.
                            updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_down), Color.RED,
                                    getResources().getDrawable(R.drawable.tilticon_red));
                        }
                    } else {
                        // Outside the north window the advice asks the user to rotate the device,
                        // in grey at size 10 with a neutral icon; status messages use size 12.
                        tiltOrientation.setText(Html.fromHtml(getString(R.string.optimize_by_rotating_device_to) + " <b><font color='#00AA00'> NORTH (351° - 10°) </font></b> " + getString(R.string.orientation)));
                        tiltOrientation.setTextColor(getResources().getColor(R.color.darkGrey));
                        tiltOrientation.setTypeface(tiltOrientation.getTypeface(), Typeface.NORMAL);
                        tiltOrientation.setTextSize(10.0f);
                        tiltIcon.setImageDrawable(getResources().getDrawable(R.drawable.tilticon_black));
                    }

                }
                // SOUTHERN HEMISPHERE --> -90.0 <= latitude < 0.0
                if (latitude < 0.0 && latitude >= -90.0) {
                    // South window: heading 171 to 190, both inclusive.
                    if (sensorEvent.values[0] >= 171 && sensorEvent.values[0] <= 190) {
                        // Uses the latitude's magnitude: -33.9 becomes 33.9, so high is 31.9 to
                        // 35.9 and partial is 29.9 to 37.9.
                        double latitudePositive = (latitude * -1) + 2;
                        double latitudeNegative = ((latitude * -1) - 2);
                        double latitudePositive_1 = latitudePositive + 2;
                        double latitudeNegative_1 = latitudeNegative - 2;
                        // AZIMUTH (SOUTH --> 171° - 190°)
                        if (sensorEvent.values[1] * -1 <= latitudePositive && sensorEvent.values[1] * -1 >= latitudeNegative) {
                            // Worked example: with latitude -33.9, a tilt of 34 falls in 31.9 to
                            // 35.9 and gets the green status.
                            updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.high_optimization), Color.GREEN,
                                    getResources().getDrawable(R.drawable.tilticon_lightgreen));
                        } else if (sensorEvent.values[1] * -1 <= latitudePositive_1 && sensorEvent.values[1] * -1 >= latitudeNegative_1) {
                            updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.partial_optimization), getResources().getColor(R.color.lightorange),
                                    getResources().getDrawable(R.drawable.tilticon_orange));
                        } else if (sensorEvent.values[1] * -1 > latitudeNegative_1 && sensorEvent.values[1] * -1 < latitudePositive_1) {
                            if (sensorEvent.values[1] * -1 < 0.0) {
                                updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_up), Color.RED,
                                        getResources().getDrawable(R.drawable.tilticon_red));
                            } else if (sensorEvent.values[1] * -1 > latitudePositive_1) {
                                updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_down), Color.RED,
                                        getResources().getDrawable(R.drawable.tilticon_red));
                            }
                        } else if (sensorEvent.values[1] * -1 < latitudeNegative_1) {
                            // Worked example: with latitude -33.9, a tilt of 25 is under 29.9 and
                            // gets the tilt-up advice.
                            updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_up), Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                        } else if (sensorEvent.values[1] * -1 > latitudePositive_1) {
                            // Worked example: with latitude -33.9, a tilt of 40 is over 37.9 and
                            // gets the tilt-down advice.
                            updateTiltCard(tiltOrientation, tiltIcon, getString(R.string.low_optimize_tilt_device_down), Color.RED, getResources().getDrawable(R.drawable.tilticon_red));
                        }
                    } else {
                        // Rotate prompt for the southern window, styled the same way as the
                        // northern one.
                        tiltOrientation.setText(Html.fromHtml(getString(R.string.optimize_by_rotating_device_to)
                                + "  <b><font color='#0044ff'> SOUTH (171° - 190°) </font></b> " + getString(R.string.orientation)));
                        tiltOrientation.setTextColor(getResources().getColor(R.color.darkGrey));
                        tiltOrientation.setTextSize(10.0f);
                        tiltOrientation.setTypeface(tiltOrientation.getTypeface(), Typeface.NORMAL);
                        tiltIcon.setImageDrawable(getResources().getDrawable(R.drawable.tilticon_black));
                    }
                }
            } catch (Exception e) {
                // A failure while fetching strings or drawables is printed, and the advice keeps
                // its previous text and icon.
                e.printStackTrace();
            }
        }
    }

    public final void updateTiltCard(TextView tiltOrientation, ImageView tiltIcon, String statusMsg, int statusColor, Drawable drawable) {
        // Sets the message, color, size 12 and icon together. The typeface is left as it is.
        tiltOrientation.setText(statusMsg);
        tiltOrientation.setTextColor(statusColor);
        tiltOrientation.setTextSize(12.0f);
        tiltIcon.setImageDrawable(drawable);
    }


    @Override
    public final void onLocationChanged(Location location) {

    }

    /**
     * Accuracy changes are ignored, and readings are used as they arrive.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    // The map's my-location button and dot: the map's own behaviour (centre on the fix) is kept.
    @Override
    public final boolean onMyLocationButtonClick() {
        return false;
    }

    @Override
    public final void onMyLocationClick(Location location) {
    }

    // Fills the 31 day rows for the days following the given day-of-year offset
    public final void updateDayValues(int dayIndex) {
        // Cells show up to three decimals in the default locale, so 5.43219 shows as "5.432".
        NumberFormat df = NumberFormat.getNumberInstance();
        df.setMaximumFractionDigits(3);

        //DAY1
        declination = SolarHelpers.sineRatio((1 + dayIndex - 81), 360.0, 365.0, 23.45);
        // Row k of the month is day-of-year dayIndex + k; sineRatio receives that value minus 81,
        // together with 360, 365 and 23.45. declination must be set before computeDailyInsolation
        // runs, because that method reads the field. For January, row 1 passes 1 - 81 = -80.
        computeDailyInsolation();
        day1Inso.setText(df.format(dailyInsolation));
        // The stored day value is taken from the cell just written, through
        // PrefsHelper.readDouble, rather than from dailyInsolation.
        dayInsolation1 = PrefsHelper.readDouble(day1Inso);

        //DAY2
        declination = SolarHelpers.sineRatio((2 + dayIndex - 81), 360.0, 365.0, 23.45);
        // For January, row 2 passes 2 - 81 = -79; every later row adds one.
        computeDailyInsolation();
        day2Inso.setText(df.format(dailyInsolation));
        dayInsolation2 = PrefsHelper.readDouble(day2Inso);

        //DAY3
        declination = SolarHelpers.sineRatio((3 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day3Inso.setText(df.format(dailyInsolation));
        dayInsolation3 = PrefsHelper.readDouble(day3Inso);

        //DAY4
        declination = SolarHelpers.sineRatio((4 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day4Inso.setText(df.format(dailyInsolation));
        dayInsolation4 = PrefsHelper.readDouble(day4Inso);

        //DAY5
        declination = SolarHelpers.sineRatio((5 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day5Inso.setText(df.format(dailyInsolation));
        dayInsolation5 = PrefsHelper.readDouble(day5Inso);

        //DAY6
        declination = SolarHelpers.sineRatio((6 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day6Inso.setText(df.format(dailyInsolation));
        dayInsolation6 = PrefsHelper.readDouble(day6Inso);

        //DAY7
        declination = SolarHelpers.sineRatio((7 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day7Inso.setText(df.format(dailyInsolation));
        dayInsolation7 = PrefsHelper.readDouble(day7Inso);

        // DAY8
        declination = SolarHelpers.sineRatio((8 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day8Inso.setText(df.format(dailyInsolation));
        dayInsolation8 = PrefsHelper.readDouble(day8Inso);

        //DAY9
        declination = SolarHelpers.sineRatio((9 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day9Inso.setText(df.format(dailyInsolation));
        // Each row repeats the same three steps: set declination, compute, then write the cell and
        // read it back.
        dayInsolation9 = PrefsHelper.readDouble(day9Inso);

        //DAY10
        declination = SolarHelpers.sineRatio((10 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day10Inso.setText(df.format(dailyInsolation));
        dayInsolation10 = PrefsHelper.readDouble(day10Inso);

        //DAY11
        declination = SolarHelpers.sineRatio((11 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day11Inso.setText(df.format(dailyInsolation));
        dayInsolation11 = PrefsHelper.readDouble(day11Inso);

        //DAY12
        declination = SolarHelpers.sineRatio((12 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day12Inso.setText(df.format(dailyInsolation));
        dayInsolation12 = PrefsHelper.readDouble(day12Inso);

        //DAY13
        declination = SolarHelpers.sineRatio((13 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day13Inso.setText(df.format(dailyInsolation));
        dayInsolation13 = PrefsHelper.readDouble(day13Inso);

        //DAY14
        declination = SolarHelpers.sineRatio((14 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day14Inso.setText(df.format(dailyInsolation));
        dayInsolation14 = PrefsHelper.readDouble(day14Inso);

        //DAY15
        declination = SolarHelpers.sineRatio((15 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day15Inso.setText(df.format(dailyInsolation));
        // Worked example for March in a common year: dayIndex is 59, so row 15 passes 15 + 59 - 81
        // = -7.
        dayInsolation15 = PrefsHelper.readDouble(day15Inso);

        //DAY16
        declination = SolarHelpers.sineRatio((16 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day16Inso.setText(df.format(dailyInsolation));
        dayInsolation16 = PrefsHelper.readDouble(day16Inso);

        //DAY17
        declination = SolarHelpers.sineRatio((17 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day17Inso.setText(df.format(dailyInsolation));
        dayInsolation17 = PrefsHelper.readDouble(day17Inso);

        //DAY18
        declination = SolarHelpers.sineRatio((18 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day18Inso.setText(df.format(dailyInsolation));
        dayInsolation18 = PrefsHelper.readDouble(day18Inso);

        //DAY19
        declination = SolarHelpers.sineRatio((19 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day19Inso.setText(df.format(dailyInsolation));
        dayInsolation19 = PrefsHelper.readDouble(day19Inso);

        //DAY20
        declination = SolarHelpers.sineRatio((20 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day20Inso.setText(df.format(dailyInsolation));
        dayInsolation20 = PrefsHelper.readDouble(day20Inso);

        //DAY21
        declination = SolarHelpers.sineRatio((21 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day21Inso.setText(df.format(dailyInsolation));
        dayInsolation21 = PrefsHelper.readDouble(day21Inso);

        //DAY22
        declination = SolarHelpers.sineRatio((22 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day22Inso.setText(df.format(dailyInsolation));
        // Row 22 of March in a common year passes 22 + 59 - 81 = 0, the smallest offset passed for
        // that month.
        dayInsolation22 = PrefsHelper.readDouble(day22Inso);

        //DAY23
        declination = SolarHelpers.sineRatio((23 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day23Inso.setText(df.format(dailyInsolation));
        dayInsolation23 = PrefsHelper.readDouble(day23Inso);

        //DAY24
        declination = SolarHelpers.sineRatio((24 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day24Inso.setText(df.format(dailyInsolation));
        dayInsolation24 = PrefsHelper.readDouble(day24Inso);

        //DAY25
        declination = SolarHelpers.sineRatio((25 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day25Inso.setText(df.format(dailyInsolation));
        dayInsolation25 = PrefsHelper.readDouble(day25Inso);

        //DAY26
        declination = SolarHelpers.sineRatio((26 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day26Inso.setText(df.format(dailyInsolation));
        dayInsolation26 = PrefsHelper.readDouble(day26Inso);

        //DAY27
        declination = SolarHelpers.sineRatio((27 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day27Inso.setText(df.format(dailyInsolation));
        dayInsolation27 = PrefsHelper.readDouble(day27Inso);

        //DAY28
        declination = SolarHelpers.sineRatio((28 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day28Inso.setText(df.format(dailyInsolation));
        dayInsolation28 = PrefsHelper.readDouble(day28Inso);

        //DAY29
        declination = SolarHelpers.sineRatio((29 + dayIndex - 81), 360.0, 365.0, 23.45);
        // For February in a common year, rows 29 to 31 are day-of-year 60 to 62, the first days of
        // March; showFebruary leaves them out of its average.
        computeDailyInsolation();
        day29Inso.setText(df.format(dailyInsolation));
        dayInsolation29 = PrefsHelper.readDouble(day29Inso);

        //DAY30
        declination = SolarHelpers.sineRatio((30 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day30Inso.setText(df.format(dailyInsolation));
        dayInsolation30 = PrefsHelper.readDouble(day30Inso);

        //DAY31
        declination = SolarHelpers.sineRatio((31 + dayIndex - 81), 360.0, 365.0, 23.45);
        computeDailyInsolation();
        day31Inso.setText(df.format(dailyInsolation));
        // All 31 rows are always computed. For shorter months the extra rows continue into the
        // next month, and the caller hides them and leaves them out of the average. Example: April
        // in a common year has dayIndex 90, so row 31 is day 121, which is May 1.
        dayInsolation31 = PrefsHelper.readDouble(day31Inso);
    }

    // Estimates the day's insolation from hourly sun elevations for the current declination
    public final void computeDailyInsolation() {
        try {
            // Computes hourAngleDeg = -acos(-tan φ · tan δ) in degrees; the inner degree–radian
            // round trip leaves the product unchanged. At latitude 0 the product is 0, acos gives
            // 90 and hourAngleDeg is -90. When |tan φ · tan δ| exceeds 1, acos returns NaN.
            hourAngleDeg = Math.toDegrees(Math.acos(Math.toRadians(Math.toDegrees(
                    Math.tan(Math.toRadians(Double.parseDouble(String.valueOf(latitude))))
                            * Math.tan(Math.toRadians(declination)) * -1.0)))) * -1.0;

            // Minutes from the hour angle: -90 × 4 + 718.03 = 358.03.
            sunsetTimeA = hourAngleDeg * 4.0 + 718.03;
            // The cast truncates the longitude, and integer division by 15 truncates toward zero.
            // So 77.6 gives 77 / 15 = 5, times 15 is 75, and -77.6 gives -75.
            solarNoonA = (int) Double.parseDouble(String.valueOf(longitude)) / 15 * 15;
            // The day angle, in degrees, comes from the dayOfYear field. A dayOfYear of 172 gives
            // 91 × 360 = 32760, and 32760 / 365.0 = 89.75.
            double dayAngle = (dayOfYear - 81) * 360 / 365.0;
            dayAngleA = dayAngle;
            // The equation of time, in minutes, is 9.87·sin 2B − 7.53·cos B − 1.5·sin B. For B =
            // 89.75 this is about 0.086 − 0.033 − 1.5, roughly -1.45.
            double doubleDayAngle = 2.0 * dayAngle;
            // Equation of Time (in minutes)
            equationOfTimeA = Math.sin(Math.toRadians(doubleDayAngle)) * 9.87 - Math.cos(Math.toRadians(dayAngleA)) * 7.53
                    - Math.sin(Math.toRadians(dayAngleA)) * 1.5;
            // Clock time in hours. With 358.03 minutes, meridian 75, longitude 77.6 and a
            // correction of zero: (358.03 + 10.4) / 60 = 6.14, so hoursA is 6 and minutesA is
            // (int)(0.14 × 60) = 8.
            double timeA = (sunsetTimeA - (solarNoonA - Double.parseDouble(String.valueOf(longitude))) * 4.0 - equationOfTimeA) / 60.0;
            int hoursA = (int) timeA;
            int minutesA = (int) ((timeA - hoursA) * 60.0);

            // The second time mirrors the hour angle with factor 4.09: 90 × 4.09 + 718.03 =
            // 1086.13 minutes.
            sunsetTimeB = hourAngleDeg * -1.0 * 4.09 + 718.03;
            solarNoonB = (int) Double.parseDouble(String.valueOf(longitude)) / 15 * 15;
            dayAngleB = dayAngle;
            equationOfTimeB = Math.sin(Math.toRadians(doubleDayAngle)) * 9.87 - Math.cos(Math.toRadians(dayAngleB)) * 7.53
                    - Math.sin(Math.toRadians(dayAngleB)) * 1.5;
            // The same longitude shift applies: (1086.13 + 10.4) / 60 = 18.28, so hoursB is 18 and
            // the truncated minutes are 16.
            double timeB = (sunsetTimeB - (solarNoonB - Double.parseDouble(String.valueOf(longitude))) * 4.0 - equationOfTimeB) / 60.0;
            int hoursB = (int) timeB;
            // Whole hours between the two times, truncated: (16 − 8) / 60 + (18 − 6) = 12.13
            // becomes 12. If the hour angle is NaN, the int casts produce 0 hours and 0 minutes,
            // so daylightHour becomes 0.
            daylightHour = (int) (((int) ((timeB - hoursB) * 60.0) - minutesA) / 60.0 + (hoursB - hoursA));

            // Holds minutesA expressed in hours: 8 minutes gives 0.133.
            double netDifferenceInMins = minutesA / 60.0;

            // Twenty-four hourly inputs starting at whole hour hoursA, each built by
            // SolarHelpers.scaleNetDifference from the hour, the fraction above, 12 and 15.
            sunAngle0 = SolarHelpers.scaleNetDifference(hoursA, netDifferenceInMins, 12.0, 15.0);
            sunAngle1 = SolarHelpers.scaleNetDifference(hoursA + 1, netDifferenceInMins, 12.0, 15.0);
            sunAngle2 = SolarHelpers.scaleNetDifference(hoursA + 2, netDifferenceInMins, 12.0, 15.0);
            sunAngle3 = SolarHelpers.scaleNetDifference(hoursA + 3, netDifferenceInMins, 12.0, 15.0);
            sunAngle4 = SolarHelpers.scaleNetDifference(hoursA + 4, netDifferenceInMins, 12.0, 15.0);
            sunAngle5 = SolarHelpers.scaleNetDifference(hoursA + 5, netDifferenceInMins, 12.0, 15.0);
            sunAngle6 = SolarHelpers.scaleNetDifference(hoursA + 6, netDifferenceInMins, 12.0, 15.0);
            sunAngle7 = SolarHelpers.scaleNetDifference(hoursA + 7, netDifferenceInMins, 12.0, 15.0);
            sunAngle8 = SolarHelpers.scaleNetDifference(hoursA + 8, netDifferenceInMins, 12.0, 15.0);
            sunAngle9 = SolarHelpers.scaleNetDifference(hoursA + 9, netDifferenceInMins, 12.0, 15.0);
            sunAngle10 = SolarHelpers.scaleNetDifference(hoursA + 10, netDifferenceInMins, 12.0, 15.0);
            sunAngle11 = SolarHelpers.scaleNetDifference(hoursA + 11, netDifferenceInMins, 12.0, 15.0);
            sunAngle12 = SolarHelpers.scaleNetDifference(hoursA + 12, netDifferenceInMins, 12.0, 15.0);
            sunAngle13 = SolarHelpers.scaleNetDifference(hoursA + 13, netDifferenceInMins, 12.0, 15.0);
            sunAngle14 = SolarHelpers.scaleNetDifference(hoursA + 14, netDifferenceInMins, 12.0, 15.0);
            sunAngle15 = SolarHelpers.scaleNetDifference(hoursA + 15, netDifferenceInMins, 12.0, 15.0);
            sunAngle16 = SolarHelpers.scaleNetDifference(hoursA + 16, netDifferenceInMins, 12.0, 15.0);
            sunAngle17 = SolarHelpers.scaleNetDifference(hoursA + 17, netDifferenceInMins, 12.0, 15.0);
            sunAngle18 = SolarHelpers.scaleNetDifference(hoursA + 18, netDifferenceInMins, 12.0, 15.0);
            sunAngle19 = SolarHelpers.scaleNetDifference(hoursA + 19, netDifferenceInMins, 12.0, 15.0);
            sunAngle20 = SolarHelpers.scaleNetDifference(hoursA + 20, netDifferenceInMins, 12.0, 15.0);
            sunAngle21 = SolarHelpers.scaleNetDifference(hoursA + 21, netDifferenceInMins, 12.0, 15.0);
            sunAngle22 = SolarHelpers.scaleNetDifference(hoursA + 22, netDifferenceInMins, 12.0, 15.0);
            sunAngle23 = SolarHelpers.scaleNetDifference(hoursA + 23, netDifferenceInMins, 12.0, 15.0);
            // Each elevation feeds cos δ·cos φ, the cosine of its hourly angle, and sin δ·sin φ
            // through SolarHelpers.angleFromLinear, then applies asin and converts to degrees.
            elevation0 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle0)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation1 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle1)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation2 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle2)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation3 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle3)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation4 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle4)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation5 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle5)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation6 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle6)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation7 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle7)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation8 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle8)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation9 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle9)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation10 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle10)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation11 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle11)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation12 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle12)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation13 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle13)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation14 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle14)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation15 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle15)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation16 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle16)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation17 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle17)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation18 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle18)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation19 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle19)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation20 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle20)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation21 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle21)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation22 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle22)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            elevation23 = Math.toDegrees(Math.asin(Math.toRadians(SolarHelpers.angleFromLinear(Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(latitude)), Math.cos(Math.toRadians(sunAngle23)), Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(latitude))))));
            // Air mass is 1 / cos(90° − elevation), which equals 1 / sin(elevation): 30° gives 2
            // and 90° gives 1. A negative elevation makes the cosine negative, and Math.max turns
            // the result into 0.
            airMass0 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation0)));
            airMass1 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation1)));
            airMass2 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation2)));
            airMass3 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation3)));
            airMass4 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation4)));
            airMass5 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation5)));
            airMass6 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation6)));
            airMass7 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation7)));
            airMass8 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation8)));
            airMass9 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation9)));
            airMass10 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation10)));
            airMass11 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation11)));
            airMass12 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation12)));
            airMass13 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation13)));
            airMass14 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation14)));
            airMass15 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation15)));
            airMass16 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation16)));
            airMass17 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation17)));
            airMass18 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation18)));
            airMass19 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation19)));
            airMass20 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation20)));
            airMass21 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation21)));
            airMass22 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation22)));
            airMass23 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - elevation23)));
            // Clear-sky factor 1.353 · 0.7^(AM^0.678). For AM 2: 2^0.678 ≈ 1.60, 0.7^1.60 ≈ 0.565,
            // and × 1.353 ≈ 0.765. For AM 1 the result is 0.7 × 1.353 ≈ 0.947.
            transmittance0 = Math.pow(0.7, Math.pow(airMass0, 0.678)) * 1.353;
            transmittance1 = Math.pow(0.7, Math.pow(airMass1, 0.678)) * 1.353;
            transmittance2 = Math.pow(0.7, Math.pow(airMass2, 0.678)) * 1.353;
            transmittance3 = Math.pow(0.7, Math.pow(airMass3, 0.678)) * 1.353;
            transmittance4 = Math.pow(0.7, Math.pow(airMass4, 0.678)) * 1.353;
            transmittance5 = Math.pow(0.7, Math.pow(airMass5, 0.678)) * 1.353;
            transmittance6 = Math.pow(0.7, Math.pow(airMass6, 0.678)) * 1.353;
            transmittance7 = Math.pow(0.7, Math.pow(airMass7, 0.678)) * 1.353;
            transmittance8 = Math.pow(0.7, Math.pow(airMass8, 0.678)) * 1.353;
            transmittance9 = Math.pow(0.7, Math.pow(airMass9, 0.678)) * 1.353;
            transmittance10 = Math.pow(0.7, Math.pow(airMass10, 0.678)) * 1.353;
            transmittance11 = Math.pow(0.7, Math.pow(airMass11, 0.678)) * 1.353;
            transmittance12 = Math.pow(0.7, Math.pow(airMass12, 0.678)) * 1.353;
            transmittance13 = Math.pow(0.7, Math.pow(airMass13, 0.678)) * 1.353;
            transmittance14 = Math.pow(0.7, Math.pow(airMass14, 0.678)) * 1.353;
            transmittance15 = Math.pow(0.7, Math.pow(airMass15, 0.678)) * 1.353;
            transmittance16 = Math.pow(0.7, Math.pow(airMass16, 0.678)) * 1.353;
            transmittance17 = Math.pow(0.7, Math.pow(airMass17, 0.678)) * 1.353;
            transmittance18 = Math.pow(0.7, Math.pow(airMass18, 0.678)) * 1.353;
            transmittance19 = Math.pow(0.7, Math.pow(airMass19, 0.678)) * 1.353;
            transmittance20 = Math.pow(0.7, Math.pow(airMass20, 0.678)) * 1.353;
            transmittance21 = Math.pow(0.7, Math.pow(airMass21, 0.678)) * 1.353;
            transmittance22 = Math.pow(0.7, Math.pow(airMass22, 0.678)) * 1.353;
            double transmittance23 = Math.pow(0.7, Math.pow(airMass23, 0.678)) * 1.353;
            // For n whole daylight hours from 1 to 22, the hourly terms transmittance0 through
            // transmittance n are summed and halved; 12 hours sums 13 terms. A daylightHour of 0,
            // below 0, or above 24 matches no branch, and dailyInsolation keeps the value from the
            // previous call.
            if (daylightHour >= 0.01 && daylightHour < 1) {
                dailyInsolation = (transmittance0) / 2.0;
            } else if (daylightHour == 1) {
                dailyInsolation = (transmittance0 + transmittance1) / 2.0;
            } else if (daylightHour == 2) {
                dailyInsolation = ((transmittance0 + transmittance1 + transmittance2) / 2.0);
            } else if (daylightHour == 3) {
                dailyInsolation = ((transmittance0 + transmittance1 + transmittance2 + transmittance3) / 2.0);
            } else if (daylightHour == 4) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4) / 2.0;
            } else if (daylightHour == 5) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5) / 2.0;
            } else if (daylightHour == 6) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6) / 2.0;
            } else if (daylightHour == 7) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7) / 2.0;
            } else if (daylightHour == 8) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8) / 2.0;
            } else if (daylightHour == 9) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9) / 2.0;
            } else if (daylightHour == 10) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10) / 2.0;
            } else if (daylightHour == 11) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11) / 2.0;
            } else if (daylightHour == 12) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12) / 2.0;
            } else if (daylightHour == 13) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13) / 2.0;
            } else if (daylightHour == 14) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14) / 2.0;
            } else if (daylightHour == 15) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14 + transmittance15) / 2.0;
            } else if (daylightHour == 16) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14 + transmittance15 + transmittance16) / 2.0;
            } else if (daylightHour == 17) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14 + transmittance15 + transmittance16 + transmittance17) / 2.0;
            } else if (daylightHour == 18) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14 + transmittance15 + transmittance16 + transmittance17 + transmittance18) / 2.0;
            } else if (daylightHour == 19) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14 + transmittance15 + transmittance16 + transmittance17 + transmittance18 + transmittance19) / 2.0;
            } else if (daylightHour == 20) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14 + transmittance15 + transmittance16 + transmittance17 + transmittance18 + transmittance19 + transmittance20) / 2.0;
            } else if (daylightHour == 21) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14 + transmittance15 + transmittance16 + transmittance17 + transmittance18 + transmittance19 + transmittance20 + transmittance21) / 2.0;
            } else if (daylightHour == 22) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14 + transmittance15 + transmittance16 + transmittance17 + transmittance18 + transmittance19 + transmittance20 + transmittance21 + transmittance22) / 2.0;
            } else if (daylightHour == 23) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14 + transmittance15 + transmittance16 + transmittance17 + transmittance18 + transmittance19 + transmittance20 + transmittance21 + transmittance22 + transmittance22) / 2.0;
            } else if (daylightHour == 24) {
                dailyInsolation = (transmittance0 + transmittance1 + transmittance2 + transmittance3 + transmittance4 + transmittance5 + transmittance6 + transmittance7 + transmittance8 + transmittance9 + transmittance10 + transmittance11 + transmittance12 + transmittance13 + transmittance14 + transmittance15 + transmittance16 + transmittance17 + transmittance18 + transmittance19 + transmittance20 + transmittance21 + transmittance22 + transmittance22 + transmittance23) / 2.0;
            }
        } catch (Exception e) {
            // An exception here leaves the fields assigned so far and the previous dailyInsolation
            // in place, and the caller writes that value into the cell.
            e.printStackTrace();
        }
    }

    public final void showJanuary() {
        // Only the current month gets today's row tinted; for any other month all day-row tints
        // are cleared.
        if (monthIndex + 1 == 1) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }
        int dayIndex = 0;
        // January starts the year, so row k is day-of-year k.
        updateDayValues(dayIndex);

        // All 31 rows are averaged over DAYS_JAN, which is always 31.
        averageJanuary = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30 + dayInsolation31) / DAYS_JAN;

        // "##.##" gives at most two decimals in the default locale, so 5.678 shows as "5.68". This
        // text is what updateMonthlyChart parses back.
        janInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageJanuary)));

        int currentMonth = monthIndex + 1;
        if (currentMonth == 1) {
            janLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            janLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // Takes this month's average; the next show call overwrites it.
        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageJanuary)));
        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.jan_daywise_insolation) + "(kWh/m\u00B2/day)")));
        // January has 31 days, so all three tail rows are made visible again after a shorter month
        // hid them.
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.VISIBLE);
    }

    public final void showFebruary() {
        if (monthIndex + 1 == 2) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }

        // February starts after January, so row k is day-of-year 31 + k.
        int dayIndex = DAYS_JAN;
        updateDayValues(dayIndex);

        int currentMonth = monthIndex + 1;

        // DAYS_FEB is either 28 or 29. In a common year only 28 rows are averaged and row 29 is
        // hidden; in a leap year 29 rows are averaged and row 29 is shown.
        if (DAYS_FEB == 28) {
            averageFebruary = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                    + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                    + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                    + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                    + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                    + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                    + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28) / DAYS_FEB;

            febInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageFebruary)));
            dayLl29.setVisibility(View.INVISIBLE);

        }
        if (DAYS_FEB == 29) {
            averageFebruary = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                    + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                    + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                    + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                    + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                    + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                    + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                    + dayInsolation29) / DAYS_FEB;

            febInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageFebruary)));
            dayLl29.setVisibility(View.VISIBLE);
        }

        if (currentMonth == 2) {
            febLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            febLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageFebruary)));
        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.feb_daywise_insolation) + "(kWh/m\u00B2/day)")));

        // Rows 30 and 31 are hidden for February in every year.
        dayLl30.setVisibility(View.INVISIBLE);
        dayLl31.setVisibility(View.INVISIBLE);
    }

    public final void showMarch() {
        if (monthIndex + 1 == 3) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }

        // The offset is 59 in a common year and 60 in a leap year, so row 1 is day 60 or 61.
        int dayIndex = DAYS_JAN + DAYS_FEB;
        updateDayValues(dayIndex);

        // All 31 rows are averaged over DAYS_MAR.
        averageMarch = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30 + dayInsolation31) / DAYS_MAR;

        marInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageMarch)));

        int currentMonth = monthIndex + 1;

        if (currentMonth == 3) {
            marLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            marLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageMarch)));

        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.mar_daywise_insolation) + "(kWh/m\u00B2/day)")));
        // March has 31 days, so every tail row is visible again.
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.VISIBLE);

    }

    public final void showApril() {
        if (monthIndex + 1 == 4) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }

        // The offset is 90 in a common year. Row 31 would be May 1, so it is hidden and left out
        // of the 30-row sum.
        int dayIndex = DAYS_JAN + DAYS_FEB + DAYS_MAR;
        updateDayValues(dayIndex);

        // Thirty rows are summed and divided by DAYS_APR, which is 30.
        averageApril = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30) / DAYS_APR;

        aprInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageApril)));

        int currentMonth = monthIndex + 1;
        if (currentMonth == 4) {
            aprLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            aprLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        presentMonthInsoValue.setText(
                Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageApril)));

        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.apr_daywise_insolation) + "(kWh/m\u00B2/day)")));
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.INVISIBLE);
    }

    public final void showMay() {
        if (monthIndex + 1 == 5) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }

        // The offset is 120 in a common year and 121 in a leap year.
        int dayIndex = DAYS_JAN + DAYS_FEB + DAYS_MAR + DAYS_APR;
        updateDayValues(dayIndex);

        // All 31 rows are averaged over DAYS_MAY.
        averageMay = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30 + dayInsolation31) / DAYS_MAY;
        mayInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageMay)));

        int currentMonth = monthIndex + 1;
        if (currentMonth == 5) {
            mayLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            mayLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageMay)));
        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.may_daywise_insolation) + "(kWh/m\u00B2/day)")));
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.VISIBLE);
    }

    public final void showJune() {
        if (monthIndex + 1 == 6) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }

        // The offset is 151 in a common year; row 31 would be July 1 and is hidden.
        int dayIndex = DAYS_JAN + DAYS_FEB + DAYS_MAR + DAYS_APR + DAYS_MAY;
        updateDayValues(dayIndex);

        // Thirty rows are averaged over DAYS_JUN.
        averageJune = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30) / DAYS_JUN;
        junInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageJune)));

        int currentMonth = monthIndex + 1;
        if (currentMonth == 6) {
            junLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            junLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageJune)));
        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.jun_daywise_insolation) + "(kWh/m\u00B2/day)")));
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.INVISIBLE);
    }

    public final void showJuly() {
        if (monthIndex + 1 == 7) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }

        // The offset is 181 in a common year.
        int dayIndex = DAYS_JAN + DAYS_FEB + DAYS_MAR + DAYS_APR + DAYS_MAY + DAYS_JUN;
        updateDayValues(dayIndex);

        // All 31 rows are averaged over DAYS_JUL.
        averageJuly = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30 + dayInsolation31) / DAYS_JUL;
        julInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageJuly)));

        int currentMonth = monthIndex + 1;
        if (currentMonth == 7) {
            julLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            julLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageJuly)));
        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.jul_daywise_insolation) + "(kWh/m\u00B2/day)")));
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.VISIBLE);
    }

    public final void showAugust() {
        if (monthIndex + 1 == 8) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }

        // The offset is 212 in a common year.
        int dayIndex = DAYS_JAN + DAYS_FEB + DAYS_MAR + DAYS_APR + DAYS_MAY + DAYS_JUN + DAYS_JUL;
        updateDayValues(dayIndex);

        // All 31 rows are averaged over DAYS_AUG.
        averageAugust = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30 + dayInsolation31) / DAYS_AUG;

        augInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageAugust)));

        int currentMonth = monthIndex + 1;
        if (currentMonth == 8) {
            augLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            augLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageAugust)));
        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.aug_daywise_insolation) + "(kWh/m\u00B2/day)")));
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.VISIBLE);
    }

    public final void showSeptember() {
        if (monthIndex + 1 == 9) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }
        // The offset is 243 in a common year; row 31 would be October 1 and is hidden.
        int dayIndex = DAYS_JAN + DAYS_FEB + DAYS_MAR + DAYS_APR + DAYS_MAY + DAYS_JUN + DAYS_JUL + DAYS_AUG;
        updateDayValues(dayIndex);

        // Thirty rows are averaged over DAYS_SEP.
        averageSeptember = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30) / DAYS_SEP;
        sepInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageSeptember)));

        int currentMonth = monthIndex + 1;
        if (currentMonth == 9) {
            sepLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            sepLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageSeptember)));
        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.sep_daywise_insolation) + "(kWh/m\u00B2/day)")));
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.INVISIBLE);

    }

    public final void showOctober() {
        if (monthIndex + 1 == 10) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }

        // The offset is 273 in a common year.
        int dayIndex = DAYS_JAN + DAYS_FEB + DAYS_MAR + DAYS_APR + DAYS_MAY + DAYS_JUN + DAYS_JUL + DAYS_AUG + DAYS_SEP;
        updateDayValues(dayIndex);

        // All 31 rows are averaged over DAYS_OCT.
        averageOctober = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30 + dayInsolation31) / DAYS_OCT;
        octInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageOctober)));

        int currentMonth = monthIndex + 1;
        if (currentMonth == 10) {
            octLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            octLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageOctober)));
        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.oct_daywise_insolation) + "(kWh/m\u00B2/day)")));
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.VISIBLE);
    }

    public final void showNovember() {

        if (monthIndex + 1 == 11) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }

        // The offset is 304 in a common year; row 31 would be December 1 and is hidden.
        int dayIndex = DAYS_JAN + DAYS_FEB + DAYS_MAR + DAYS_APR + DAYS_MAY + DAYS_JUN + DAYS_JUL + DAYS_AUG + DAYS_SEP + DAYS_OCT;
        updateDayValues(dayIndex);

        // Thirty rows are averaged over DAYS_NOV.
        averageNovember = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30) / DAYS_NOV;
        novInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageNovember)));

        int currentMonth = monthIndex + 1;
        if (currentMonth == 11) {
            novLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            novLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageNovember)));
        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.nov_daywise_insolation) + "(kWh/m\u00B2/day)")));
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.INVISIBLE);
    }

    public final void showDecember() {


        if (monthIndex + 1 == 12) {
            highlightCurrentMonth();
        } else {
            clearMonthHighlights();
        }

        // The offset is 334 in a common year, so row 31 is day 365, or day 366 in a leap year.
        int dayIndex = DAYS_JAN + DAYS_FEB + DAYS_MAR + DAYS_APR + DAYS_MAY + DAYS_JUN + DAYS_JUL + DAYS_AUG + DAYS_SEP + DAYS_OCT + DAYS_NOV;
        updateDayValues(dayIndex);

        // All 31 rows are averaged over DAYS_DEC. setupMonthSpinner calls this last, so its
        // results are what stay on screen.
        averageDecember = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4
                + dayInsolation5 + dayInsolation6 + dayInsolation7 + dayInsolation8
                + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20
                + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28
                + dayInsolation29 + dayInsolation30 + dayInsolation31) / DAYS_DEC;
        decInso.setText(Html.fromHtml(new DecimalFormat("##.##").format(averageDecember)));

        int currentMonth = monthIndex + 1;
        if (currentMonth == 12) {
            decLl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
        } else {
            decLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        presentMonthInsoValue.setText(Html.fromHtml(new DecimalFormat("##.## kWh/m\u00B2/day  ").format(averageDecember)));
        daywiseInsoText.setText(
                Html.fromHtml((getString(R.string.dec_daywise_insolation) + "(kWh/m\u00B2/day)")));
        dayLl29.setVisibility(View.VISIBLE);
        dayLl30.setVisibility(View.VISIBLE);
        dayLl31.setVisibility(View.VISIBLE);
    }

    // Highlights today's row in the day-wise table
    public final void highlightCurrentMonth() {
        // Index d − 1 holds the row for day d.
        LinearLayout[] daysLayout = new LinearLayout[]{
                dayLl1,
                dayLl2,
                dayLl3,
                dayLl4,
                dayLl5,
                dayLl6,
                dayLl7,
                dayLl8,
                dayLl9,
                dayLl10,
                dayLl11,
                dayLl12,
                dayLl13,
                dayLl14,
                dayLl15,
                dayLl16,
                dayLl17,
                dayLl18,
                dayLl19,
                dayLl20,
                dayLl21,
                dayLl22,
                dayLl23,
                dayLl24,
                dayLl25,
                dayLl26,
                dayLl27,
                dayLl28,
                dayLl29,
                dayLl30,
                dayLl31,
        };
        // Only the row for dayOfMonth is tinted, and other rows are not touched. Example:
        // dayOfMonth 15 tints dayLl15 at index 14.
        for (int i = 1; i <= 31; i++) {
            if (dayOfMonth == i) {
                daysLayout[i - 1].setBackgroundColor(getResources().getColor(R.color.colorPrimaryAlpha));
            }
        }
    }

    // Clears the highlight of every row in the day-wise table
    public final void clearMonthHighlights() {
        LinearLayout[] daysLayout = new LinearLayout[]{
                dayLl1,
                dayLl2,
                dayLl3,
                dayLl4,
                dayLl5,
                dayLl6,
                dayLl7,
                dayLl8,
                dayLl9,
                dayLl10,
                dayLl11,
                dayLl12,
                dayLl13,
                dayLl14,
                dayLl15,
                dayLl16,
                dayLl17,
                dayLl18,
                dayLl19,
                dayLl20,
                dayLl21,
                dayLl22,
                dayLl23,
                dayLl24,
                dayLl25,
                dayLl26,
                dayLl27,
                dayLl28,
                dayLl29,
                dayLl30,
                dayLl31,

        };
        // Resets every row, including hidden rows 29 to 31, to transparent.
        for (LinearLayout dayLl : daysLayout) {
            dayLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }
}
