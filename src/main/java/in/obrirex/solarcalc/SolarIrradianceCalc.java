/*
 * Estimates clear-sky solar insolation for one location and shows it next to a map, a
 * reverse-geocoded place name and a live tilt guide. Coordinates come from saved preferences or
 * the location client, and showLocation prints them. calculateYear runs the twelve month methods.
 * Each month method has calculateDays set declination for one day at a time, calls
 * calculateDailyInsolation to turn it into dailyInsolation, and then averages the day values into
 * a month label. drawMonthlyChart reads those month labels back as its data, so it must run after
 * them. All intermediate results live in shared instance fields, so every step depends on the step
 * before it having just run.
 */
package in.obrirex.solarcalc;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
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

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.x;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.q;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import f.g_2;

import f3.d_2;

import g3.b_2;
import g3.c_2;
import g3.f_2;
import g3.j_2;
import g3.k_2;
import g3.m;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import common.BaseActivity;
import common.ClickHandler;
import common.DelayedAction;
import common.IrradianceCallbacks;
import common.LabelFormatter;
import common.MapHostFragment;
import common.MonthAxisFormatter;
import common.MonthSpinnerListener;
import common.OrientationListener;
import common.PostedTask;
import common.ScrollHandler;
import common.SnackbarActionListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import k1.a_2;

import m1.h_2;
import m1.i_2;

import m4.o_2;

import s1.e;

public class SolarIrradianceCalc extends BaseActivity implements e, d_2, b_2, c_2, f_2, SensorEventListener {
    public static final int NO_FLAGS;

    /**
     * Per-hour working values for a single day, indexed from the sunrise hour: index k belongs to
     * clock hour startHour + k in calculateDailyInsolation. Each call overwrites all 24, so they
     * only ever describe the most recent day computed.
     */
    public double hourAngle0, hourAngle1, hourAngle2, hourAngle3, hourAngle4, hourAngle5, hourAngle6, hourAngle7, hourAngle8, hourAngle9, hourAngle10, hourAngle11, hourAngle12, hourAngle13, hourAngle14, hourAngle15, hourAngle16, hourAngle17, hourAngle18, hourAngle19, hourAngle20, hourAngle21, hourAngle22, hourAngle23;
    /**
     * Sun altitude in degrees for each hourAngleN. It is negative once that hour falls below the
     * horizon.
     */
    public double altitude0, altitude1, altitude2, altitude3, altitude4, altitude5, altitude6, altitude7, altitude8, altitude9, altitude10, altitude11, altitude12, altitude13, altitude14, altitude15, altitude16, altitude17, altitude18, altitude19, altitude20, altitude21, altitude22, altitude23;
    /**
     * Air mass per hour, 1 / sin(altitude) clamped at zero from below. For example, 30° gives 2.0,
     * and any below-horizon hour gets 0.
     */
    public double airMass0, airMass1, airMass2, airMass3, airMass4, airMass5, airMass6, airMass7, airMass8, airMass9, airMass10, airMass11, airMass12, airMass13, airMass14, airMass15, airMass16, airMass17, airMass18, airMass19, airMass20, airMass21, airMass22, airMass23;
    /**
     * Holds only indexes 0 to 22. The value for index 23 is a local inside
     * calculateDailyInsolation, and only the 24-hour case reads it.
     */
    public double irradiance0, irradiance1, irradiance2, irradiance3, irradiance4, irradiance5, irradiance6, irradiance7, irradiance8, irradiance9, irradiance10, irradiance11, irradiance12, irradiance13, irradiance14, irradiance15, irradiance16, irradiance17, irradiance18, irradiance19, irradiance20, irradiance21, irradiance22;
    /**
     * Daily insolation for days 1 to 31 of the month last passed to calculateDays. Each value is
     * parsed back from its day label, so it carries the label's three-decimal rounding.
     */
    public double dayInsolation1, dayInsolation2, dayInsolation3, dayInsolation4, dayInsolation5, dayInsolation6, dayInsolation7, dayInsolation8, dayInsolation9, dayInsolation10, dayInsolation11, dayInsolation12, dayInsolation13, dayInsolation14, dayInsolation15, dayInsolation16, dayInsolation17, dayInsolation18, dayInsolation19, dayInsolation20, dayInsolation21, dayInsolation22, dayInsolation23, dayInsolation24, dayInsolation25, dayInsolation26, dayInsolation27, dayInsolation28, dayInsolation29, dayInsolation30, dayInsolation31;
    /**
     * Per-month averages written by the matching calculateXxx method. drawMonthlyChart does not
     * read these; it reparses the month labels instead.
     */
    public double janAverage, febAverage, marAverage, aprAverage, mayAverage, junAverage, julAverage, augAverage, sepAverage, octAverage, novAverage, decAverage;
    /**
     * Location in decimal degrees, positive north and east. onCreate and f fill these from saved
     * preferences when GPS is off. Every solar calculation and the tilt check read them.
     */
    public double latitude, longitude;
    /**
     * Shared scratch state for one day's calculation. calculateDays sets declination,
     * calculateDailyInsolation fills the rest and dailyInsolation, and calculateDays reads
     * dailyInsolation straight after. Nothing may run between those two steps.
     */
    public double daylightHours, declination, halfDayAngle, sunriseMinutes, sunriseMeridian, sunriseDayAngle, sunriseEquationOfTime, sunsetMinutes, sunsetMeridian, sunsetDayAngle, sunsetEquationOfTime, dailyInsolation;

    public TextView avgIrradianceText, latitudeText, longitudeText, locationText;
    /**
     * presentMonthInsolationText is rewritten by every month method, so after a full-year run it
     * shows whichever month ran last.
     */
    public TextView presentMonthInsolationText, janInsolationText, febInsolationText, marInsolationText, aprInsolationText, mayInsolationText, junInsolationText, julInsolationText, augInsolationText, sepInsolationText, octInsolationText, novInsolationText, decInsolationText;
    /**
     * Day cells are written with at most three fraction digits and then parsed back into the
     * matching dayInsolationN field.
     */
    public TextView day1InsolationText, day2InsolationText, day3InsolationText, day4InsolationText, day5InsolationText, day6InsolationText, day7InsolationText, day8InsolationText, day9InsolationText, day10InsolationText, day11InsolationText, day12InsolationText, day13InsolationText, day14InsolationText, day15InsolationText, day16InsolationText, day17InsolationText, day18InsolationText, day19InsolationText, day20InsolationText, day21InsolationText, day22InsolationText, day23InsolationText, day24InsolationText, day25InsolationText, day26InsolationText, day27InsolationText, day28InsolationText, day29InsolationText, day30InsolationText, day31InsolationText;
    public TextView daywiseInsolationTitle, inclinometerText, tiltStatusText;
    /**
     * A month's row gets the theme's present-day colour when it is the current month; otherwise it
     * is set to transparent.
     */
    public LinearLayout janRow, febRow, marRow, aprRow, mayRow, junRow, julRow, augRow, sepRow, octRow, novRow, decRow;
    /**
     * Day rows 29 to 31 switch visibility per month. INVISIBLE keeps their space in the layout, so
     * the table height does not jump between months.
     */
    public LinearLayout day1Row, day2Row, day3Row, day4Row, day5Row, day6Row, day7Row, day8Row, day9Row, day10Row, day11Row, day12Row, day13Row, day14Row, day15Row, day16Row, day17Row, day18Row, day19Row, day20Row, day21Row, day22Row, day23Row, day24Row, day25Row, day26Row, day27Row, day28Row, day29Row, day30Row, day31Row;
    public LinearLayout spinnerLayout;
    public LineChart lineChart;
    public Toolbar toolbar;
    /**
     * Created in onCreate with this activity. requestCurrentLocation hands IrradianceCallbacks to
     * it.
     */
    public b3.f_2 locationClient;
    public LocationRequest locationRequest;
    /**
     * Captured once from LocationManager's GPS provider in onCreate. onResume, f and onBackPressed
     * act on this stored value, not on a fresh check.
     */
    public boolean gpsEnabled;
    public ProgressBar latitudeProgress, longitudeProgress, locationProgress, inclinometerProgress, mapProgress;
    public MapHostFragment mapFragment;
    /**
     * Null until the map callback f runs. onResume uses that null to ask the map fragment again.
     */
    public g_2 googleMap;
    /**
     * Filled from the first geocoder result in showLocation and joined into the location label.
     */
    public String locality, adminArea, countryCode;
    public ScrollView chartScrollView;
    public ImageView changeLocationButton, tiltIcon;
    public SwipeRefreshLayout swipeRefresh;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    /**
     * Kept so onDestroy can unregister it along with this activity.
     */
    private OrientationListener orientationListener;
    public CardView dailyInsolationCard, inclinometerCard;
    /**
     * As the parse sites show, c() supplies the saved latitude text and d() the saved longitude
     * text, both parsed with Double.parseDouble.
     */
    public x locationPrefs;
    /**
     * Spinner labels in calendar order, so position 0 is January.
     */
    public String[] monthNames = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    public Calendar calendar;
    /**
     * This initializer also assigns calendar, so the fields below must stay in this order:
     * dayOfYear, currentMonth and dayOfMonth read calendar right after it. The Calendar.get
     * arguments 1, 6, 2 and 5 are YEAR, DAY_OF_YEAR, MONTH and DAY_OF_MONTH.
     */
    public int currentYear = (calendar = Calendar.getInstance()).get(1);
    public int dayOfYear = calendar.get(6);
    /**
     * Zero-based month, hence the currentMonth + 1 == n tests in the month methods. For example,
     * April reads as 3.
     */
    public int currentMonth = calendar.get(2);
    /**
     * Picks the day row that highlightToday colours.
     */
    public int dayOfMonth = calendar.get(5);
    public GregorianCalendar janCalendar;
    /**
     * Each xxxDays field holds the number of days in that month of currentYear, via
     * getActualMaximum(DAY_OF_MONTH). febDays is 28 or 29 and picks the February branch. Running
     * sums of these fields are the day offsets the month methods pass to calculateDays.
     */
    public int janDays = (janCalendar = new GregorianCalendar(currentYear, 0, 1)).getActualMaximum(5);
    public GregorianCalendar febCalendar;
    public int febDays = (febCalendar = new GregorianCalendar(currentYear, 1, 1)).getActualMaximum(5);
    public GregorianCalendar marCalendar;
    public int marDays = (marCalendar = new GregorianCalendar(currentYear, 2, 1)).getActualMaximum(5);
    public GregorianCalendar aprCalendar;
    public int aprDays = (aprCalendar = new GregorianCalendar(currentYear, 3, 1)).getActualMaximum(5);
    public GregorianCalendar mayCalendar;
    public int mayDays = (mayCalendar = new GregorianCalendar(currentYear, 4, 1)).getActualMaximum(5);
    public GregorianCalendar junCalendar;
    public int junDays = (junCalendar = new GregorianCalendar(currentYear, 5, 1)).getActualMaximum(5);
    public GregorianCalendar julCalendar;
    public int julDays = (julCalendar = new GregorianCalendar(currentYear, 6, 1)).getActualMaximum(5);
    public GregorianCalendar augCalendar;
    public int augDays = (augCalendar = new GregorianCalendar(currentYear, 7, 1)).getActualMaximum(5);
    public GregorianCalendar sepCalendar;
    public int sepDays = (sepCalendar = new GregorianCalendar(currentYear, 8, 1)).getActualMaximum(5);
    public GregorianCalendar octCalendar;
    public int octDays = (octCalendar = new GregorianCalendar(currentYear, 9, 1)).getActualMaximum(5);
    public GregorianCalendar novCalendar;
    public int novDays = (novCalendar = new GregorianCalendar(currentYear, 10, 1)).getActualMaximum(5);
    public GregorianCalendar decCalendar;
    public int decDays = (decCalendar = new GregorianCalendar(currentYear, 11, 1)).getActualMaximum(5);
    /**
     * Counts fine-location denials reported to onRequestPermissionsResult. It is reset to 0 when
     * the permission is found granted.
     */
    public int permissionDenials = 0;
    /**
     * DelayedAction built with this activity and mode 1.
     */
    public DelayedAction delayedAction = new DelayedAction(this, 1);
    /**
     * Built during construction through m(...) with IrradianceCallbacks as the handler, so it
     * exists before onCreate runs.
     */
    public androidx.activity.result.c_2 permissionLauncher = (androidx.activity.result.c_2) m(new d.c_2(), new IrradianceCallbacks(this));

    static {
        NO_FLAGS = 0;
    }

    /**
     * Builds or refreshes the chart from the text of the twelve month labels, so the month methods
     * must have filled them first. The labels must hold numbers in the device's locale. A parse
     * failure or chart error is logged, the data stays as it was, and the styling and animation
     * after the catch still run.
     */
    public static void drawMonthlyChart(SolarIrradianceCalc calc) {
        LocationManager locationManager = (LocationManager) calc.getSystemService("location");
        try {
            // The cells were formatted in the device's locale, so they are read back in it too: a
            // comma locale shows 5,12 where Float.parseFloat needs 5.12.
            NumberFormat monthFormat = NumberFormat.getNumberInstance();
            // NumberFormat.parse reads the longest leading number and ignores any trailing text. A
            // label with no leading number throws ParseException, which jumps to the catch before
            // any entry list is built.
            float janValue = monthFormat.parse(calc.janInsolationText.getText().toString()).floatValue();
            float febValue = monthFormat.parse(calc.febInsolationText.getText().toString()).floatValue();
            float marValue = monthFormat.parse(calc.marInsolationText.getText().toString()).floatValue();
            float aprValue = monthFormat.parse(calc.aprInsolationText.getText().toString()).floatValue();
            float mayValue = monthFormat.parse(calc.mayInsolationText.getText().toString()).floatValue();
            float junValue = monthFormat.parse(calc.junInsolationText.getText().toString()).floatValue();
            float julValue = monthFormat.parse(calc.julInsolationText.getText().toString()).floatValue();
            float augValue = monthFormat.parse(calc.augInsolationText.getText().toString()).floatValue();
            float sepValue = monthFormat.parse(calc.sepInsolationText.getText().toString()).floatValue();
            float octValue = monthFormat.parse(calc.octInsolationText.getText().toString()).floatValue();
            float novValue = monthFormat.parse(calc.novInsolationText.getText().toString()).floatValue();
            float decValue = monthFormat.parse(calc.decInsolationText.getText().toString()).floatValue();
            // One point per month: x = 1 is January and x = 12 is December. MonthAxisFormatter is
            // set on the X axis below to label these positions.
            ArrayList entries = new ArrayList<>();
            entries.add(new n1.e(1.0F, janValue));
            entries.add(new n1.e(2.0F, febValue));
            entries.add(new n1.e(3.0F, marValue));
            entries.add(new n1.e(4.0F, aprValue));
            entries.add(new n1.e(5.0F, mayValue));
            entries.add(new n1.e(6.0F, junValue));
            entries.add(new n1.e(7.0F, julValue));
            entries.add(new n1.e(8.0F, augValue));
            entries.add(new n1.e(9.0F, sepValue));
            entries.add(new n1.e(10.0F, octValue));
            entries.add(new n1.e(11.0F, novValue));
            entries.add(new n1.e(12.0F, decValue));
            TextView avgText = calc.avgIrradianceText;
            // Float sum of the twelve months divided by 12. For example, labels summing to 60.6
            // give 5.05.
            double average = (janValue + febValue + marValue + aprValue + mayValue + junValue + julValue
                    + augValue + sepValue + octValue + novValue + decValue) / 12.0F;
            avgText.setText(String.format(Double.toString(average)));
            // The label ends up with this formatted text. The pattern keeps up to three fraction
            // digits and drops trailing zeros, so 5.0517 shows as 5.052 and 5.05 stays 5.05.
            calc.avgIrradianceText.setText(new DecimalFormat("##.###").format(average));
            // Reuse path. When the chart already holds at least one dataset, the first dataset's
            // entries are swapped in place, the dataset and data are notified, and the chart is
            // refreshed. This keeps the styling applied on the first build.
            if (calc.lineChart.getData() != null && ((n1.f_2) calc.lineChart.getData()).c() > 0) {
                n1.d_2 dataSet = (n1.g_2) ((n1.f_2) calc.lineChart.getData()).b(0);
                dataSet.p = entries;
                dataSet.a();
                dataSet.a();
                ((n1.f_2) calc.lineChart.getData()).a();
                calc.lineChart.f();
            } else {
                // First-build path. Creates the dataset with the localized legend label plus the
                // unit, styles it from theme attributes, and installs it as the chart's only
                // dataset.
                n1.g_2 lineDataSet = new n1.g_2(entries,
                        calc.getString(R.string.monthly_avg_irradiance) + "(kWh/m\u00b2/day)");
                lineDataSet.h = 10.0F;
                lineDataSet.g = 5;
                TypedValue highlightValue = new TypedValue();
                // resolveAttribute with resolveRefs true puts the colour's resource id into
                // resourceId. z.f_2.b turns that id into the int used for the line, the circle
                // list and the legend.
                calc.getTheme().resolveAttribute(R.attr.graph_highlight_color, highlightValue, true);
                int highlightColor = z.f_2.b(calc, highlightValue.resourceId);
                lineDataSet.u = highlightColor;
                lineDataSet.x = u1.g_2.c(1.0F);
                lineDataSet.l = false;
                lineDataSet.K = new DashPathEffect(new float[]{0.0F, 0.0F}, 0.0F);
                lineDataSet.y = new DashPathEffect(new float[]{0.0F, 0.0F}, 0.0F);
                // Both colour lists are created if absent and cleared before adding, so each holds
                // exactly the one highlight colour however often this runs.
                if (lineDataSet.a == null) {
                    lineDataSet.a = new ArrayList<>();
                }
                lineDataSet.a.clear();
                lineDataSet.a.add(Integer.valueOf(highlightColor));
                if (lineDataSet.F == null) {
                    lineDataSet.F = new ArrayList<>();
                }
                lineDataSet.F.clear();
                lineDataSet.F.add(Integer.valueOf(highlightColor));
                lineDataSet.C = u1.g_2.c(4.0F);
                lineDataSet.H = u1.g_2.c(5.0F);
                lineDataSet.I = u1.g_2.c(2.0F);
                lineDataSet.N = true;
                lineDataSet.n = u1.g_2.c(9.0F);
                int transparentColor = calc.getResources().getColor(R.color.transparent);
                // b is cleared and given only the transparent colour.
                lineDataSet.b.clear();
                lineDataSet.b.add(Integer.valueOf(transparentColor));
                lineDataSet.D = true;
                lineDataSet.i = 1.0F;
                lineDataSet.j = new DashPathEffect(new float[]{10.0F, 5.0F}, 0.0F);
                lineDataSet.L = new IrradianceCallbacks(calc);
                TypedValue fillValue = new TypedValue();
                // The fill colour comes from the separate spv_irradiance_graph_color theme
                // attribute, not from the highlight colour.
                calc.getTheme().resolveAttribute(R.attr.spv_irradiance_graph_color, fillValue, true);
                lineDataSet.A = z.c_2.b(calc, fillValue.resourceId);
                ArrayList dataSets = new ArrayList<>();
                dataSets.add(lineDataSet);
                n1.f_2 lineData = new n1.f_2(dataSets);
                // setData followed by invalidate makes the new data draw. Touch, pinch zoom and
                // drag are switched on only in this first-build path.
                calc.lineChart.setData(lineData);
                calc.lineChart.setTouchEnabled(true);
                calc.lineChart.setPinchZoom(true);
                calc.lineChart.setDragEnabled(true);
                calc.lineChart.invalidate();
                calc.lineChart.getLegend().a = true;
                calc.lineChart.getLegend().e = highlightColor;
            }
        } catch (Exception ex) {
            // The exception is only printed. Execution continues with the styling below, which
            // also runs after the reuse path.
            ex.printStackTrace();
        }
        Typeface.createFromAsset(calc.getAssets(), "fonts/VarelaRoundRegular.ttf");
        // Everything from here runs on every call, whether or not the data block above succeeded.
        calc.lineChart.setBackgroundColor(0);
        calc.lineChart.getDescription().a = false;
        calc.lineChart.getDescription().f = calc.getString(R.string.solar_insolation_levels);
        m1.b_2 description = calc.lineChart.getDescription();
        description.d = u1.g_2.c(12.0F);
        calc.lineChart.getDescription().e = calc.getResources().getColor(R.color.darkorange);
        m1.c_2 positionedDescription = calc.lineChart.getDescription();
        u1.c_2 position = positionedDescription.g;
        // The description position object is created on first use and mutated in place afterwards;
        // both paths set 450, 410.
        if (position == null) {
            positionedDescription.g = u1.c_2.b(450.0F, 410.0F);
        } else {
            position.b = 450.0F;
            position.c = 410.0F;
        }
        // This activity is registered for value-selection events on the chart.
        calc.lineChart.setOnChartValueSelectedListener(calc);
        calc.lineChart.setDrawGridBackground(false);
        calc.lineChart.setScaleEnabled(true);
        calc.lineChart.getYMax();
        // X axis setup: a zero-length dash effect, line and text colours from theme attributes,
        // and MonthAxisFormatter for the month labels.
        h_2 xAxis = calc.lineChart.getXAxis();
        xAxis.s = new DashPathEffect(new float[]{0.0F, 0.0F}, 0.0F);
        TypedValue lineColorValue = new TypedValue();
        calc.getTheme().resolveAttribute(R.attr.view_line_color, lineColorValue, true);
        xAxis.g = z.f_2.b(calc, lineColorValue.resourceId);
        xAxis.B = 3;
        xAxis.n = 5;
        TypedValue xTextValue = new TypedValue();
        calc.getTheme().resolveAttribute(R.attr.graph_axis_text_color, xTextValue, true);
        xAxis.e = z.f_2.b(calc, xTextValue.resourceId);
        xAxis.f = new MonthAxisFormatter();
        xAxis.r = true;
        xAxis.e(calc.lineChart.getXChartMax());
        i_2 axisLeft = calc.lineChart.getAxisLeft();
        // The right axis's a flag ends up true, because axisRight.a = true further down runs after
        // this assignment.
        calc.lineChart.getAxisRight().a = false;
        calc.lineChart.getAxisLeft().a = true;
        axisLeft.s = new DashPathEffect(new float[]{0.0F, 0.0F}, 0.0F);
        axisLeft.g = calc.getResources().getColor(R.color.lightGrey);
        axisLeft.F = 1;
        axisLeft.a = true;
        axisLeft.h = u1.g_2.c(0.5F);
        // Both Y axes share this minimum taken from u1.g_2.d. Both also receive getYMax() × 1.1
        // through e(...), so a top value of 6.2 passes 6.82.
        float axisMinimum = u1.g_2.d;
        axisLeft.v = true;
        axisLeft.y = axisMinimum;
        axisLeft.z = Math.abs(axisLeft.x - axisMinimum);
        axisLeft.e(calc.lineChart.getYMax() * 1.1F);
        TypedValue yTextValue = new TypedValue();
        calc.getTheme().resolveAttribute(R.attr.graph_axis_text_color, yTextValue, true);
        // The resolved text colour is kept in a local and reused for the right axis, so both sides
        // match.
        int axisTextColor = axisLeft.e = z.f_2.b(calc, yTextValue.resourceId);
        i_2 axisRight = calc.lineChart.getAxisRight();
        axisRight.a = true;
        axisRight.h = u1.g_2.c(0.5F);
        axisRight.v = true;
        axisRight.y = axisMinimum;
        axisRight.z = Math.abs(axisRight.x - axisMinimum);
        axisRight.e(calc.lineChart.getYMax() * 1.1F);
        axisRight.e = axisTextColor;
        a_2 chartAnimator = calc.lineChart.F;
        k1.b_2 easing = i4.b_2.d;
        // Two ObjectAnimators drive the chart animator's phaseX and phaseY from 0 to 1 with the
        // same easing and the same 1000 ms duration, so both phases advance together.
        ObjectAnimator phaseXAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", new float[]{0.0F, 1.0F});
        phaseXAnimator.setInterpolator(easing);
        long duration = 1000;
        phaseXAnimator.setDuration(duration);
        ObjectAnimator phaseYAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", new float[]{0.0F, 1.0F});
        phaseYAnimator.setInterpolator(easing);
        phaseYAnimator.setDuration(duration);
        // Only the phaseY animator carries chartAnimator.a as its update listener. Because both
        // animators share timing, each of its updates also sees the current phaseX.
        phaseYAnimator.addUpdateListener(chartAnimator.a);
        phaseXAnimator.start();
        phaseYAnimator.start();
        calc.lineChart.getLegend().k = 6;
    }

    /**
     * Every month method runs the same sequence. It marks or clears today's day row, then fills
     * all 31 day cells from the month's day-of-year offset. It averages only the days the month
     * has and writes the month label and row colour. Finally it retitles the day table and shows
     * or hides rows 29 to 31. Here the offset is janDays + febDays + marDays, which is 90 in a
     * common year, so April 1 passes 10 (91 − 81) as its day number.
     */
    public final void calculateApril() {
        // currentMonth is zero-based, so April is stored as 3 and the + 1 compares it with month
        // number 4.
        if (currentMonth + 1 == 4) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        // calculateDays still fills cells 29 to 31. For April, cell 31 holds the value for offset
        // + 31, the first of May, which the hidden row keeps out of view.
        calculateDays(janDays + febDays + marDays);
        // Only days 1 to 30 are summed, then divided by aprDays (30). The double sum divided by an
        // int stays floating point.
        aprAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29
                + dayInsolation30) / aprDays;
        // The month label gets the bare number. drawMonthlyChart later parses this exact text, so
        // the pattern must stay parseable in the device locale.
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), aprAverage, aprInsolationText);
        if (currentMonth + 1 == 4) {
            TypedValue typedValue = new TypedValue();
            // The current month's row takes the theme's present-day colour. Every other month's
            // row is reset to transparent, so a highlight left from an earlier run does not
            // linger.
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            aprRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            aprRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // Each month method overwrites this same label, so it ends up showing the last month
        // computed.
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), aprAverage, presentMonthInsolationText);
        // Html.fromHtml renders the localized title plus the unit. The superscript two is a
        // literal character, not markup.
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.apr_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so row 31 keeps its space but is not shown
        // for a 30-day month.
        day31Row.setVisibility(4);
    }

    /**
     * The offset is the days of January through July: 212 in a common year and 213 in a leap year,
     * so August 1 passes 132 or 133.
     */
    public final void calculateAugust() {
        if (currentMonth + 1 == 8) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        calculateDays(janDays + febDays + marDays + aprDays + mayDays + junDays + julDays);
        // All 31 cells count for August, divided by augDays (31).
        augAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29 + dayInsolation30
                + dayInsolation31) / augDays;
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), augAverage, augInsolationText);
        if (currentMonth + 1 == 8) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            augRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            augRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), augAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.aug_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        // August has 31 days, so rows 29 to 31 are all made visible again after a shorter month
        // hid some of them.
        day31Row.setVisibility(0);
    }

    /**
     * The offset is the days of January through November: 334 in a common year, so December 1
     * passes 254.
     */
    public final void calculateDecember() {
        if (currentMonth + 1 == 12) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        // In a leap year febDays is 29, so every offset after February grows by one; here it
        // becomes 335.
        calculateDays(janDays + febDays + marDays + aprDays + mayDays + junDays + julDays + augDays + sepDays + octDays
                + novDays);
        // All 31 day values are averaged over decDays (31).
        decAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29 + dayInsolation30
                + dayInsolation31) / decDays;
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), decAverage, decInsolationText);
        if (currentMonth + 1 == 12) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            decRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            decRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), decAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.dec_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        day31Row.setVisibility(0);
    }

    /**
     * The offset is janDays (31), so February 1 passes −49 (32 − 81).
     */
    public final void calculateFebruary() {
        if (currentMonth + 1 == 2) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        calculateDays(janDays);
        // These are two separate checks rather than if/else. febDays is 28 or 29 for a Gregorian
        // year, so exactly one of them runs.
        int days = febDays;
        if (days == 28) {
            // Common year: 28 days are summed. Cell 29 then holds the value for day 60, March 1,
            // and its row is set INVISIBLE.
            febAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5
                    + dayInsolation6 + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11
                    + dayInsolation12 + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                    + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20 + dayInsolation21
                    + dayInsolation22 + dayInsolation23 + dayInsolation24 + dayInsolation25 + dayInsolation26
                    + dayInsolation27 + dayInsolation28) / days;
            LabelFormatter.setFormatted(new DecimalFormat("##.##"), febAverage, febInsolationText);
            day29Row.setVisibility(4);
        }
        // Leap year: day 29 is a real February day, so it joins the sum and its row is shown.
        int leapDays = febDays;
        if (leapDays == 29) {
            febAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5
                    + dayInsolation6 + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11
                    + dayInsolation12 + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16
                    + dayInsolation17 + dayInsolation18 + dayInsolation19 + dayInsolation20 + dayInsolation21
                    + dayInsolation22 + dayInsolation23 + dayInsolation24 + dayInsolation25 + dayInsolation26
                    + dayInsolation27 + dayInsolation28 + dayInsolation29) / leapDays;
            LabelFormatter.setFormatted(new DecimalFormat("##.##"), febAverage, febInsolationText);
            day29Row.setVisibility(0);
        }
        if (currentMonth + 1 == 2) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            febRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            febRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), febAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.feb_daywise_insolation) + "(kWh/m\u00b2/day)"));
        // Rows 30 and 31 never belong to February, so they are hidden in both cases.
        day30Row.setVisibility(4);
        day31Row.setVisibility(4);
    }

    /**
     * The offset is 0, so January 1 passes 1 − 81 = −80 as its day number.
     */
    public final void calculateJanuary() {
        if (currentMonth + 1 == 1) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        calculateDays(0);
        // janDays is always 31, so all cells take part.
        janAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29 + dayInsolation30
                + dayInsolation31) / janDays;
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), janAverage, janInsolationText);
        if (currentMonth + 1 == 1) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            janRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            janRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), janAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.jan_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        day31Row.setVisibility(0);
    }

    /**
     * The offset is the days of January through June: 181 in a common year, so July 1 passes 101.
     */
    public final void calculateJuly() {
        if (currentMonth + 1 == 7) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        calculateDays(janDays + febDays + marDays + aprDays + mayDays + junDays);
        julAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29 + dayInsolation30
                + dayInsolation31) / julDays;
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), julAverage, julInsolationText);
        if (currentMonth + 1 == 7) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            julRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            julRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), julAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.jul_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        day31Row.setVisibility(0);
    }

    /**
     * The offset is the days of January through May: 151 in a common year, so June 1 passes 71.
     * June has 30 days, so day 31 stays out of the sum and its row is hidden.
     */
    public final void calculateJune() {
        if (currentMonth + 1 == 6) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        calculateDays(janDays + febDays + marDays + aprDays + mayDays);
        junAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29
                + dayInsolation30) / junDays;
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), junAverage, junInsolationText);
        if (currentMonth + 1 == 6) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            junRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            junRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), junAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.jun_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        day31Row.setVisibility(4);
    }

    /**
     * The offset is janDays + febDays: 59 in a common year and 60 in a leap year, so March 1
     * passes −21 or −20.
     */
    public final void calculateMarch() {
        if (currentMonth + 1 == 3) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        calculateDays(janDays + febDays);
        marAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29 + dayInsolation30
                + dayInsolation31) / marDays;
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), marAverage, marInsolationText);
        if (currentMonth + 1 == 3) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            marRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            marRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), marAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.mar_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        day31Row.setVisibility(0);
    }

    /**
     * The offset is the days of January through April: 120 in a common year, so May 1 passes 40.
     */
    public final void calculateMay() {
        if (currentMonth + 1 == 5) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        calculateDays(janDays + febDays + marDays + aprDays);
        mayAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29 + dayInsolation30
                + dayInsolation31) / mayDays;
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), mayAverage, mayInsolationText);
        if (currentMonth + 1 == 5) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            mayRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            mayRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), mayAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.may_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        day31Row.setVisibility(0);
    }

    /**
     * The offset is the days of January through October: 304 in a common year, so November 1
     * passes 224. November has 30 days, so row 31 is hidden and left out of the average.
     */
    public final void calculateNovember() {
        if (currentMonth + 1 == 11) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        calculateDays(janDays + febDays + marDays + aprDays + mayDays + junDays + julDays + augDays + sepDays + octDays);
        novAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29
                + dayInsolation30) / novDays;
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), novAverage, novInsolationText);
        if (currentMonth + 1 == 11) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            novRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            novRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), novAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.nov_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        day31Row.setVisibility(4);
    }

    /**
     * The offset is the days of January through September: 273 in a common year, so October 1
     * passes 193.
     */
    public final void calculateOctober() {
        if (currentMonth + 1 == 10) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        calculateDays(janDays + febDays + marDays + aprDays + mayDays + junDays + julDays + augDays + sepDays);
        octAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29 + dayInsolation30
                + dayInsolation31) / octDays;
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), octAverage, octInsolationText);
        if (currentMonth + 1 == 10) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            octRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            octRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), octAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.oct_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        day31Row.setVisibility(0);
    }

    /**
     * The offset is the days of January through August: 243 in a common year, so September 1
     * passes 163. September has 30 days.
     */
    public final void calculateSeptember() {
        if (currentMonth + 1 == 9) {
            highlightToday();
        } else {
            clearDayHighlights();
        }
        calculateDays(janDays + febDays + marDays + aprDays + mayDays + junDays + julDays + augDays);
        sepAverage = (dayInsolation1 + dayInsolation2 + dayInsolation3 + dayInsolation4 + dayInsolation5 + dayInsolation6
                + dayInsolation7 + dayInsolation8 + dayInsolation9 + dayInsolation10 + dayInsolation11 + dayInsolation12
                + dayInsolation13 + dayInsolation14 + dayInsolation15 + dayInsolation16 + dayInsolation17 + dayInsolation18
                + dayInsolation19 + dayInsolation20 + dayInsolation21 + dayInsolation22 + dayInsolation23 + dayInsolation24
                + dayInsolation25 + dayInsolation26 + dayInsolation27 + dayInsolation28 + dayInsolation29
                + dayInsolation30) / sepDays;
        LabelFormatter.setFormatted(new DecimalFormat("##.##"), sepAverage, sepInsolationText);
        if (currentMonth + 1 == 9) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
            sepRow.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        } else {
            sepRow.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        LabelFormatter.setFormatted(new DecimalFormat("##.## kWh/m\u00b2/day  "), sepAverage, presentMonthInsolationText);
        daywiseInsolationTitle.setText(Html.fromHtml(getString(R.string.sep_daywise_insolation) + "(kWh/m\u00b2/day)"));
        day29Row.setVisibility(0);
        day30Row.setVisibility(0);
        day31Row.setVisibility(4);
    }

    /**
     * Writes latitude and longitude into their labels and reverse-geocodes the point into a place
     * name. Each progress spinner is hidden as its label is filled.
     */
    public final void showLocation(double lat, double lng) {
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        // At most five fraction digits in the device locale. For example, 12.3456789 shows as
        // 12.34568.
        numberInstance.setMaximumFractionDigits(5);
        TextView view;
        StringBuilder builder;
        String suffix;
        // The sign stays in the number and the hemisphere letter follows it, so −33.86 prints as "
        // -33.86°S". A value of 0.0 counts as north.
        if (lat >= 0.0) {
            latitudeProgress.setVisibility(8);
            view = latitudeText;
            builder = a1.d_2.o(" ");
            builder.append(numberInstance.format(lat));
            suffix = "\u00b0N";
        } else {
            latitudeProgress.setVisibility(8);
            view = latitudeText;
            builder = a1.d_2.o(" ");
            builder.append(numberInstance.format(lat));
            suffix = "\u00b0S";
        }
        view.setText(builder.append(suffix).toString());
        longitudeProgress.setVisibility(8);
        // Same rule for longitude: zero and above get E, below zero gets W.
        longitudeText.setText(new StringBuilder().append(" ").append(numberInstance.format(lng))
                .append(lng >= 0.0 ? "\u00b0E" : "\u00b0W").toString());
        // Place names come in the default locale. getFromLocation throws IOException when the
        // lookup fails; that is printed and list stays null.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> list = null;
        try {
            list = geocoder.getFromLocation(lat, lng, 1);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // With no result, locationProgress stays visible and the previous locality fields and
        // label are left as they were.
        if (list != null && list.size() > 0) {
            locality = list.get(0).getLocality();
            adminArea = list.get(0).getAdminArea();
            countryCode = list.get(0).getCountryCode();
            locationProgress.setVisibility(8);
            // Locality, admin area and country code come from the first match and are joined with
            // commas.
            locationText.setText(a1.d_2.o(" ").append((Object) Html.fromHtml(locality + ", " + adminArea + ", " + countryCode)).toString());
        }
    }

    /**
     * Builds a message bar with o_2.k over the content view, passing −2. It colours the bar's
     * view, message and action from three theme attributes, then shows it with o().
     */
    public final void showSnackbar(String message, String action) {
        o_2 snackbar = o_2.k(findViewById(android.R.id.content), message, -2);
        View snackbarView = snackbar.c;
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.snackbar_bg_color, typedValue, true);
        snackbarView.setBackgroundColor(z.f_2.b(this, typedValue.resourceId));
        TextView textView = (TextView) snackbar.c.findViewById(R.id.snackbar_text);
        TypedValue typedValue2 = new TypedValue();
        getTheme().resolveAttribute(R.attr.snackbar_text_color, typedValue2, true);
        textView.setTextColor(z.f_2.b(this, typedValue2.resourceId));
        textView.setAllCaps(true);
        // Padding is in raw pixels: 12 on the left and right, 0 on top and bottom.
        snackbarView.setPadding(12, 0, 12, 0);
        TypedValue typedValue3 = new TypedValue();
        getTheme().resolveAttribute(R.attr.snackbar_actiontext_color, typedValue3, true);
        int actionColor = z.f_2.b(this, typedValue3.resourceId);
        // The listener receives this activity, the action text and the bar itself, with mode 1.
        snackbar.m(action, new SnackbarActionListener(this, action, snackbar, 1));
        snackbar.n(actionColor);
        snackbar.o();
    }

    /**
     * Runs when the map object arrives. It stores the map and hides the map spinner. Only if
     * i4.b_2.B(this) is true does it set up markers and listeners; otherwise googleMap is stored
     * but gets nothing else.
     */
    @Override
    public final void f(g_2 map) {
        this.googleMap = map;
        this.mapProgress.setVisibility(4);
        if (i4.b_2.B(this)) {
            // With GPS off, the saved coordinates overwrite latitude and longitude, place a marker
            // and move the camera there. A parse failure is printed and setup continues without
            // the marker.
            if (!this.gpsEnabled) {
                try {
                    this.latitude = Double.parseDouble(this.locationPrefs.c());
                    double savedLongitude = this.longitude = Double.parseDouble(this.locationPrefs.d());
                    LatLng position = new LatLng(this.latitude, savedLongitude);
                    i3.c_2 markerOptions = new i3.c_2();
                    markerOptions.o(position);
                    markerOptions.o = d5.a_2.f(300.0F);
                    this.googleMap.k(markerOptions);
                    this.googleMap.m(d5.a_2.u(position));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            this.googleMap.Y();
            d.a_2 uiSettings = this.googleMap.I();
            try {
                // Each block below packs an argument into a Parcel from the delegate and sends it
                // with delegate.I under a fixed code. A RemoteException is wrapped in q and
                // rethrown, which stops the rest of this method.
                if (false) {
                    throw (RemoteException) null;
                }
                y2.a_2 delegate = (h3.g_2) uiSettings.m;
                Parcel parcel = delegate.F();
                int parcelFlag = c3.b_2.a;
                // Writes 1 as the single argument for code 3 on the UI-settings delegate.
                parcel.writeInt(1);
                delegate.I(3, parcel);
            } catch (RemoteException ex) {
                throw new q(ex);
            }
            this.googleMap.I().n();
            g_2 clickMap = this.googleMap;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                y2.a_2 delegate = (h3.i_2) clickMap.m;
                // Wraps this activity in a j_2 stub and sends it under code 37.
                j_2 listenerStub = new j_2(this);
                Parcel parcel = delegate.F();
                c3.b_2.d(parcel, listenerStub);
                delegate.I(37, parcel);
            } catch (RemoteException ex) {
                throw new q(ex);
            }
            g_2 longClickMap = this.googleMap;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                y2.a_2 delegate = (h3.i_2) longClickMap.m;
                // Wraps this activity in a k_2 stub and sends it under code 107.
                k_2 listenerStub = new k_2(this);
                Parcel parcel = delegate.F();
                c3.b_2.d(parcel, listenerStub);
                delegate.I(107, parcel);
            } catch (RemoteException ex) {
                throw new q(ex);
            }
            // The change-location button only appears once the map is ready; onCreate starts it
            // hidden.
            this.changeLocationButton.setVisibility(0);
            this.changeLocationButton.setOnClickListener(new ClickHandler(this, 0));
            this.googleMap.a0(new IrradianceCallbacks(this));
            g_2 markerMap = this.googleMap;
            IrradianceCallbacks callbacks = new IrradianceCallbacks(this);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                y2.a_2 delegate = (h3.i_2) markerMap.m;
                // Wraps IrradianceCallbacks in m and sends it under code 29.
                m listenerStub = new m(callbacks);
                Parcel parcel = delegate.F();
                c3.b_2.d(parcel, listenerStub);
                delegate.I(29, parcel);
            } catch (RemoteException ex) {
                throw new q(ex);
            }
        }
    }

    /**
     * Stops this activity's sensor updates first. If the drawer is open it closes it; otherwise it
     * returns to MainActivity and finishes. When GPS was on at creation, a toast says location
     * services may be turned off.
     */
    @Override
    public final void onBackPressed() {
        this.sensorManager.unregisterListener(this);
        if (BaseActivity.drawerLayout.n()) {
            BaseActivity.drawerLayout.d(false);
        } else {
            startActivity(new Intent(this, MainActivity.class).setFlags(67108864));
            finish();
        }
        if (this.gpsEnabled) {
            Toast.makeText(this, R.string.you_may_turn_off_location_services, 0).show();
        }
    }

    /**
     * Binds views, reads the GPS state, then takes one of several startup paths before attaching
     * the map, sensors, toolbar and listeners.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // t4.b_2.J receives this activity with the layout and its coordinator layout id. The
        // findViewById calls below only find views once a layout with these ids is in place.
        t4.b_2.J(this, R.layout.solarirradiance_calc, R.id.main_coordinatorlayout);
        g3.e.n(this);
        this.swipeRefresh = findViewById(R.id.swipe_refresh);
        ImageView inclinoIcon = findViewById(R.id.inclino_icon);
        LinearLayout mainLayout = findViewById(R.id.main_linearlayout);
        this.toolbar = findViewById(R.id.toolbar_calc);
        this.inclinometerCard = findViewById(R.id.inclino_card_view);
        this.locationText = findViewById(R.id.location_text);
        this.locationProgress = findViewById(R.id.progress_location);
        this.inclinometerProgress = findViewById(R.id.progress_inclino);
        this.latitudeText = findViewById(R.id.lati_value);
        this.longitudeText = findViewById(R.id.longi_value);
        this.latitudeProgress = findViewById(R.id.progressLati);
        this.mapProgress = findViewById(R.id.progress_map_click);
        this.longitudeProgress = findViewById(R.id.progressLongi);
        this.changeLocationButton = findViewById(R.id.changeLocButton);
        this.changeLocationButton.setVisibility(4);
        this.lineChart = findViewById(R.id.line_chart);
        this.chartScrollView = findViewById(R.id.linechart_scrollview);
        this.avgIrradianceText = findViewById(R.id.irradiance_value);
        this.presentMonthInsolationText = findViewById(R.id.present_month_inso_value);
        this.janInsolationText = findViewById(R.id.jan_inso);
        this.febInsolationText = findViewById(R.id.feb_inso);
        this.marInsolationText = findViewById(R.id.mar_inso);
        this.aprInsolationText = findViewById(R.id.apr_inso);
        this.mayInsolationText = findViewById(R.id.may_inso);
        this.junInsolationText = findViewById(R.id.jun_inso);
        this.julInsolationText = findViewById(R.id.jul_inso);
        this.augInsolationText = findViewById(R.id.aug_inso);
        this.sepInsolationText = findViewById(R.id.sep_inso);
        this.octInsolationText = findViewById(R.id.oct_inso);
        this.novInsolationText = findViewById(R.id.nov_inso);
        this.decInsolationText = findViewById(R.id.dec_inso);
        this.janRow = findViewById(R.id.jan_ll);
        this.febRow = findViewById(R.id.feb_ll);
        this.marRow = findViewById(R.id.mar_ll);
        this.aprRow = findViewById(R.id.apr_ll);
        this.mayRow = findViewById(R.id.may_ll);
        this.junRow = findViewById(R.id.jun_ll);
        this.julRow = findViewById(R.id.jul_ll);
        this.augRow = findViewById(R.id.aug_ll);
        this.sepRow = findViewById(R.id.sep_ll);
        this.octRow = findViewById(R.id.oct_ll);
        this.novRow = findViewById(R.id.nov_ll);
        this.decRow = findViewById(R.id.dec_ll);
        this.day1InsolationText = findViewById(R.id.day1_inso);
        this.day2InsolationText = findViewById(R.id.day2_inso);
        this.day3InsolationText = findViewById(R.id.day3_inso);
        this.day4InsolationText = findViewById(R.id.day4_inso);
        this.day5InsolationText = findViewById(R.id.day5_inso);
        this.day6InsolationText = findViewById(R.id.day6_inso);
        this.day7InsolationText = findViewById(R.id.day7_inso);
        this.day8InsolationText = findViewById(R.id.day8_inso);
        this.day9InsolationText = findViewById(R.id.day9_inso);
        this.day10InsolationText = findViewById(R.id.day10_inso);
        this.day11InsolationText = findViewById(R.id.day11_inso);
        this.day12InsolationText = findViewById(R.id.day12_inso);
        this.day13InsolationText = findViewById(R.id.day13_inso);
        this.day14InsolationText = findViewById(R.id.day14_inso);
        this.day15InsolationText = findViewById(R.id.day15_inso);
        this.day16InsolationText = findViewById(R.id.day16_inso);
        this.day17InsolationText = findViewById(R.id.day17_inso);
        this.day18InsolationText = findViewById(R.id.day18_inso);
        this.day19InsolationText = findViewById(R.id.day19_inso);
        this.day20InsolationText = findViewById(R.id.day20_inso);
        this.day21InsolationText = findViewById(R.id.day21_inso);
        this.day22InsolationText = findViewById(R.id.day22_inso);
        this.day23InsolationText = findViewById(R.id.day23_inso);
        this.day24InsolationText = findViewById(R.id.day24_inso);
        this.day25InsolationText = findViewById(R.id.day25_inso);
        this.day26InsolationText = findViewById(R.id.day26_inso);
        this.day27InsolationText = findViewById(R.id.day27_inso);
        this.day28InsolationText = findViewById(R.id.day28_inso);
        this.day29InsolationText = findViewById(R.id.day29_inso);
        this.day30InsolationText = findViewById(R.id.day30_inso);
        this.day31InsolationText = findViewById(R.id.day31_inso);
        this.daywiseInsolationTitle = findViewById(R.id.daywise_inso_text);
        this.aprRow = findViewById(R.id.apr_ll);
        LinearLayout daywiseTable = findViewById(R.id.daywise_inso_table_ll);
        this.day1Row = findViewById(R.id.day1_inso_ll);
        this.day2Row = findViewById(R.id.day2_inso_ll);
        this.day3Row = findViewById(R.id.day3_inso_ll);
        this.day4Row = findViewById(R.id.day4_inso_ll);
        this.day5Row = findViewById(R.id.day5_inso_ll);
        this.day6Row = findViewById(R.id.day6_inso_ll);
        this.day7Row = findViewById(R.id.day7_inso_ll);
        this.day8Row = findViewById(R.id.day8_inso_ll);
        this.day9Row = findViewById(R.id.day9_inso_ll);
        this.day10Row = findViewById(R.id.day10_inso_ll);
        this.day11Row = findViewById(R.id.day11_inso_ll);
        this.day12Row = findViewById(R.id.day12_inso_ll);
        this.day13Row = findViewById(R.id.day13_inso_ll);
        this.day14Row = findViewById(R.id.day14_inso_ll);
        this.day15Row = findViewById(R.id.day15_inso_ll);
        this.day16Row = findViewById(R.id.day16_inso_ll);
        this.day17Row = findViewById(R.id.day17_inso_ll);
        this.day18Row = findViewById(R.id.day18_inso_ll);
        this.day19Row = findViewById(R.id.day19_inso_ll);
        this.day20Row = findViewById(R.id.day20_inso_ll);
        this.day21Row = findViewById(R.id.day21_inso_ll);
        this.day22Row = findViewById(R.id.day22_inso_ll);
        this.day23Row = findViewById(R.id.day23_inso_ll);
        this.day24Row = findViewById(R.id.day24_inso_ll);
        this.day25Row = findViewById(R.id.day25_inso_ll);
        this.day26Row = findViewById(R.id.day26_inso_ll);
        this.day27Row = findViewById(R.id.day27_inso_ll);
        this.day28Row = findViewById(R.id.day28_inso_ll);
        this.day29Row = findViewById(R.id.day29_inso_ll);
        this.day30Row = findViewById(R.id.day30_inso_ll);
        this.day31Row = findViewById(R.id.day31_inso_ll);
        CardView monthlyCard = findViewById(R.id.monthly_inso_cardview);
        this.dailyInsolationCard = findViewById(R.id.daily_inso_cardview);
        this.spinnerLayout = findViewById(R.id.spinner_ll);
        this.inclinometerText = findViewById(R.id.inclino_value);
        this.tiltStatusText = findViewById(R.id.tilt_orientaion);
        this.tiltIcon = findViewById(R.id.tilt_icon);
        // locationPrefs must exist before the branch below reads c() and d().
        this.locationPrefs = new x(this);
        m2.e locationApi = f3.f_2.a;
        this.locationClient = new b3.f_2(this);
        // This snapshot of the GPS provider state is what later branches here and in other methods
        // consult.
        this.gpsEnabled = ((LocationManager) getSystemService("location")).isProviderEnabled("gps");
        // Outer decision: if T is false, a snackbar reports no GPS support. If W is false, a
        // snackbar with a settings action is shown. Otherwise the saved-coordinate and GPS checks
        // below decide how the location is obtained.
        if (!i4.b_2.T(this)) {
            showSnackbar(getString(R.string.gps_no_support), getString(R.string.close));
        } else if (i4.b_2.W(this)) {
            // This branch is entered when either saved coordinate is non-empty.
            if (!this.locationPrefs.c().isEmpty() || !this.locationPrefs.d().isEmpty()) {
                try {
                    // When B is false, k0 is called and no coordinates are shown on this path.
                    if (!i4.b_2.B(this)) {
                        i4.b_2.k0(this);
                    } else if (!this.gpsEnabled) {
                        // GPS off: the saved coordinates are parsed and shown, a refresh is
                        // scheduled 300 ms later, and a long toast suggests turning GPS on.
                        this.latitude = Double.parseDouble(this.locationPrefs.c());
                        double savedLongitude = this.longitude = Double.parseDouble(this.locationPrefs.d());
                        showLocation(this.latitude, savedLongitude);
                        scheduleRefresh();
                        Toast.makeText(this, getString(R.string.enable_gps_for_precise_location_service), 1).show();
                    } else {
                        // GPS on: PostedTask mode 0 runs after 500 ms, while showLocation and
                        // scheduleRefresh run now with whatever the latitude and longitude fields
                        // hold at this point.
                        new Handler().postDelayed(new PostedTask(this, 0), 500L);
                        showLocation(this.latitude, this.longitude);
                        scheduleRefresh();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (!this.gpsEnabled) {
                // No saved coordinates and GPS off: i4.b_2.B0 is called.
                i4.b_2.B0(this);
            } else if (Build.VERSION.SDK_INT > 23) {
                if (!i4.b_2.B(this)) {
                    i4.b_2.k0(this);
                } else {
                    new Handler().postDelayed(new PostedTask(this, 0), 500L);
                    showLocation(this.latitude, this.longitude);
                    scheduleRefresh();
                    Toast.makeText(this, getString(R.string.fetching_current_location), 0).show();
                }
            } else {
                // No saved coordinates, GPS on and API 23 or below: the location client is asked
                // directly.
                requestCurrentLocation();
            }
        } else {
            // W is false: the snackbar offers the settings action.
            showSnackbar(getString(R.string.please_enable_wifi_data), getString(R.string.nav_settings));
        }
        try {
            ((SupportMapFragment) n().G(R.id.gps_map)).o0(this);
            // o0(this) is called on the SupportMapFragment found at gps_map before and after a
            // MapHostFragment is added to that container through a transaction.
            this.mapFragment = new MapHostFragment();
            l0_2 fragmentManager = n();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.f(R.id.gps_map, this.mapFragment, null, 1);
            transaction.d();
            ((SupportMapFragment) n().G(R.id.gps_map)).o0(this);
            // initSensors shares this try with the map calls, so it only runs if they do not
            // throw. onResume, onPause, onDestroy and onBackPressed all use the sensorManager it
            // sets.
            initSensors();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        t4.b_2.Q(this, this);
        t4.b_2.S(this, this);
        this.toolbar.setTitle(R.string.solar_irradiance);
        s(this.toolbar);
        // q() may return null; in that case L(true) and M() are skipped.
        if (q() != null) {
            q().L(true);
            q().M();
        }
        this.toolbar.setNavigationOnClickListener(new ClickHandler(this, 1));
        this.inclinometerCard.setOnClickListener(new ClickHandler(this, 2));
        // View.setOnScrollChangeListener exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= 23) {
            this.chartScrollView.setOnScrollChangeListener(new ScrollHandler(this, 0));
        }
        // Pull-to-refresh gestures go to IrradianceCallbacks.
        this.swipeRefresh.setOnRefreshListener(new IrradianceCallbacks(this));
    }

    /**
     * Routes toolbar and menu items. Items that open another screen start it and finish this
     * activity, while the update and share items leave it running.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent;
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
            return true;
        } else if (itemId == R.id.action_check_for_updates) {
            try {
                // The market: scheme opens the store app. If no activity can handle it, the web
                // store URL for the same package is opened instead.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                return true;
            } catch (ActivityNotFoundException ex) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                return true;
            }
        } else if (itemId == R.id.action_compass) {
            intent = new Intent(this, ZalraRelActivity.class);
            startActivity(intent);
            finish();
            return true;
        } else if (itemId == R.id.action_settings) {
            startActivity(new Intent(this, SettingsPrefActivity.class).setFlags(335544320));
            finish();
            return true;
        } else if (itemId == R.id.action_share1) {
            // The share text is two localized strings plus the store link for this package name,
            // offered through a chooser.
            Intent shareIntent = a1.d_2.i("android.intent.action.SEND", "text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.solarcalc_share1) + "\n" + getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app)));
            return true;
        } else if (itemId == R.id.bug_found) {
            intent = new Intent(this, BugReportForm.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return true;
        } else {
            // Unknown items fall through to the superclass, which decides the return value.
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Requests a location when B and GPS allow, asks for the map again if f has not run, then
     * re-registers sensors.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // On every resume, a fresh location is requested when B is true and GPS was on at
        // creation.
        if (i4.b_2.B(this) && this.gpsEnabled) {
            requestCurrentLocation();
        }
        try {
            // googleMap stays null until f runs, so o0(this) is repeated only while the map is
            // missing. A missing fragment is skipped.
            if (this.googleMap == null) {
                SupportMapFragment supportMapFragment = (SupportMapFragment) n().G(R.id.gps_map);
                if (supportMapFragment != null) {
                    supportMapFragment.o0(this);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // accelerometer was set in initSensors. Null means no default accelerometer was found, and
        // a toast says so.
        Sensor sensor = this.accelerometer;
        if (sensor != null) {
            this.sensorManager.registerListener(this, sensor, 1);
        } else {
            Toast.makeText(this, R.string.unsupported_device_for_ta, 0).show();
        }
        // unregisterListener(this) drops every sensor registered for this listener, including the
        // accelerometer just added. Afterwards onSensorChanged receives only sensor type 3, the
        // orientation sensor, whose values are azimuth, pitch and roll in degrees.
        this.sensorManager.unregisterListener(this);
        SensorManager manager = this.sensorManager;
        manager.registerListener(this, manager.getDefaultSensor(3), 1);
    }

    /**
     * Shows heading and tilt from the reading. When B allows, it grades the tilt against the
     * latitude, but only while the heading lies in the window for the hemisphere: near 0° for
     * latitude ≥ 0, and 171° to 190° for latitude < 0.
     */
    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] is shown as the heading, rounded to whole degrees.
        String orientation = Math.round(sensorEvent.values[0]) + "\u00b0";
        // Tilt is the negated values[1], so a reading of −23.6 shows as 24°.
        String tiltAngle = Math.round(sensorEvent.values[1] * -1.0F) + "\u00b0";
        Math.round(sensorEvent.values[2]);
        // The label is HTML assembled as a string; Html.fromHtml renders its font colour and size
        // tags.
        this.inclinometerText.setText(Html.fromHtml(a1.d_2.o(" ").append(getString(R.string.orientation_caps))
                .append(" = <html><body><big><font size=5 face=arial color=#00A3E8>").append((Object) orientation)
                .append("</font></big></body></html><html><body><font size=5 face=arial color=#444444>  &  </font></body></html>TILT ANGLE = <html><body><big><font size=5 face=arial color=#00A3E8>")
                .append((Object) tiltAngle).append("</font></big></body></html>").toString()));
        if (i4.b_2.B(this)) {
            try {
                // The progress spinner is hidden on the first graded reading and stays hidden.
                this.inclinometerProgress.setVisibility(8);
                double northLatitude = this.latitude;
                // Northern branch: latitude from 0 to 90 inclusive.
                if (northLatitude >= 0.0 && northLatitude <= 90.0) {
                    float[] values = sensorEvent.values;
                    // North counts as 0° to 10° or 351° to 360°, both inclusive. A heading of
                    // 10.5° falls outside both and gets the rotate-to-north hint instead.
                    if (values[0] >= 0.0F && values[0] <= 10.0F || values[0] >= 351.0F && values[0] <= 360.0F) {
                        // Bands around latitude L: within ±2° is high, within ±4° is partial, and
                        // beyond that is low. At L = 20, tilt 21 is high, 23.5 is partial (between
                        // 22 and 24), 30 asks to tilt down and 10 asks to tilt up.
                        double highUpper = northLatitude + 2.0;
                        double highLower = northLatitude - 2.0;
                        double partialUpper = highUpper + 2.0;
                        double partialLower = highLower - 2.0;
                        double tilt = values[1] * -1.0F;
                        if (tilt <= highUpper && tilt >= highLower) {
                            setTiltStatus(this.tiltStatusText, this.tiltIcon, getString(R.string.high_optimization), -16711936, getResources().getDrawable(R.drawable.tilticon_lightgreen));
                        } else if (tilt <= partialUpper && tilt >= partialLower) {
                            setTiltStatus(this.tiltStatusText, this.tiltIcon, getString(R.string.partial_optimization), getResources().getColor(R.color.lightorange), getResources().getDrawable(R.drawable.tilticon_orange));
                        } else {
                            TextView statusView;
                            ImageView iconView;
                            String message;
                            Resources res;
                            if (tilt > partialLower && tilt < partialUpper) {
                                if (tilt < 0.0) {
                                    statusView = this.tiltStatusText;
                                    iconView = this.tiltIcon;
                                    message = getString(R.string.low_optimize_tilt_device_up);
                                    res = getResources();
                                    setTiltStatus(statusView, iconView, message, -65536, res.getDrawable(R.drawable.tilticon_red));
                                } else if (tilt > partialUpper) {
                                    statusView = this.tiltStatusText;
                                    iconView = this.tiltIcon;
                                    message = getString(R.string.low_optimize_tilt_device_down);
                                    res = getResources();
                                    setTiltStatus(statusView, iconView, message, -65536, res.getDrawable(R.drawable.tilticon_red));
                                }
                            } else if (tilt < partialLower) {
                                statusView = this.tiltStatusText;
                                iconView = this.tiltIcon;
                                message = getString(R.string.low_optimize_tilt_device_up);
                                res = getResources();
                                setTiltStatus(statusView, iconView, message, -65536, res.getDrawable(R.drawable.tilticon_red));
                            } else if (tilt > partialUpper) {
                                statusView = this.tiltStatusText;
                                iconView = this.tiltIcon;
                                message = getString(R.string.low_optimize_tilt_device_down);
                                res = getResources();
                                setTiltStatus(statusView, iconView, message, -65536, res.getDrawable(R.drawable.tilticon_red));
                            }
                        }
                    } else {
                        // Heading outside the north window: instruction text with the accepted
                        // range replaces any previous grade, in dark grey at size 10, and the icon
                        // is set to black.
                        this.tiltStatusText.setText(Html.fromHtml(getString(R.string.optimize_by_rotating_device_to)
                                + " <b><font color='#00AA00'> NORTH (351\u00b0 - 10\u00b0) </font></b> "
                                + getString(R.string.orientation)));
                        this.tiltStatusText.setTextColor(getResources().getColor(R.color.darkGrey));
                        TextView textView = this.tiltStatusText;
                        textView.setTypeface(textView.getTypeface(), 0);
                        this.tiltStatusText.setTextSize(10.0F);
                        this.tiltIcon.setImageDrawable(getResources().getDrawable(R.drawable.tilticon_black));
                    }
                }
                // Southern branch: the same bands, measured against the absolute latitude. At
                // −33.9 the high band is 31.9 to 35.9 and the partial band is 29.9 to 37.9.
                double southLatitude = this.latitude;
                if (southLatitude < 0.0 && southLatitude >= -90.0) {
                    float[] values = sensorEvent.values;
                    // The south heading window is 171° to 190° inclusive.
                    if (values[0] >= 171.0F && values[0] <= 190.0F) {
                        double absLatitude = southLatitude * -1.0;
                        double highUpper = absLatitude + 2.0;
                        double highLower = absLatitude - 2.0;
                        double partialUpper = highUpper + 2.0;
                        double partialLower = highLower - 2.0;
                        double tilt = values[1] * -1.0F;
                        ImageView iconView;
                        Drawable drawable;
                        int color;
                        TextView statusView;
                        String message;
                        // The branches only pick message, colour and icon; the single
                        // setTiltStatus call after them applies the choice.
                        if (tilt <= highUpper && tilt >= highLower) {
                            statusView = this.tiltStatusText;
                            iconView = this.tiltIcon;
                            message = getString(R.string.high_optimization);
                            drawable = getResources().getDrawable(R.drawable.tilticon_lightgreen);
                            color = -16711936;
                        } else if (tilt <= partialUpper && tilt >= partialLower) {
                            statusView = this.tiltStatusText;
                            iconView = this.tiltIcon;
                            message = getString(R.string.partial_optimization);
                            color = getResources().getColor(R.color.lightorange);
                            drawable = getResources().getDrawable(R.drawable.tilticon_orange);
                        } else {
                            Resources res;
                            if (tilt > partialLower && tilt < partialUpper) {
                                if (tilt < 0.0) {
                                    statusView = this.tiltStatusText;
                                    iconView = this.tiltIcon;
                                    message = getString(R.string.low_optimize_tilt_device_up);
                                    res = getResources();
                                } else {
                                    if (!(tilt > partialUpper)) {
                                        return;
                                    }
                                    statusView = this.tiltStatusText;
                                    iconView = this.tiltIcon;
                                    message = getString(R.string.low_optimize_tilt_device_down);
                                    res = getResources();
                                }
                            } else if (tilt < partialLower) {
                                statusView = this.tiltStatusText;
                                iconView = this.tiltIcon;
                                message = getString(R.string.low_optimize_tilt_device_up);
                                res = getResources();
                            } else {
                                // When tilt is not above partialUpper here, as with a NaN reading,
                                // the method returns and the previous status stays on screen.
                                if (!(tilt > partialUpper)) {
                                    return;
                                }
                                statusView = this.tiltStatusText;
                                iconView = this.tiltIcon;
                                message = getString(R.string.low_optimize_tilt_device_down);
                                res = getResources();
                            }
                            drawable = res.getDrawable(R.drawable.tilticon_red);
                            color = -65536;
                        }
                        setTiltStatus(statusView, iconView, message, color, drawable);
                    } else {
                        this.tiltStatusText.setText(Html.fromHtml(getString(R.string.optimize_by_rotating_device_to)
                                + "  <b><font color='#0044ff'> SOUTH (171\u00b0 - 190\u00b0) </font></b> "
                                + getString(R.string.orientation)));
                        this.tiltStatusText.setTextColor(getResources().getColor(R.color.darkGrey));
                        this.tiltStatusText.setTextSize(10.0F);
                        TextView textView = this.tiltStatusText;
                        textView.setTypeface(textView.getTypeface(), 0);
                        this.tiltIcon.setImageDrawable(getResources().getDrawable(R.drawable.tilticon_black));
                    }
                }
            } catch (Exception ex) {
                // Any exception is printed, and the status text stays as it was.
                ex.printStackTrace();
            }
        }
    }

    // Fills the day-wise table for the month that starts after dayOffset days of the year.
    public final void calculateDays(int dayOffset) {
        // Day cells use at most three fraction digits in the device locale, so 5.43219 shows as
        // 5.432.
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(3);
        // Each day repeats three steps in this order. First, declination is set by a1.d_2.z from
        // day number dayOffset + k − 81 together with 360, 365 and 23.45. Second,
        // calculateDailyInsolation runs and reads that declination. Third, dailyInsolation is
        // written to the cell. Swapping the steps would attach one day's value to the next cell.
        this.declination = a1.d_2.z(dayOffset + 1 - 81, 360.0, 365.0, 23.45);
        // If calculateDailyInsolation fails internally, it prints the error and leaves
        // dailyInsolation unchanged, so the cell repeats the previous day's value.
        calculateDailyInsolation();
        this.day1InsolationText.setText(numberInstance.format(this.dailyInsolation));
        // The stored value is parsed back from the label text, so it carries the three-digit
        // rounding the user sees.
        this.dayInsolation1 = LabelFormatter.parseNumber(this.day1InsolationText);
        // Day k passes dayOffset + k − 81. The shift makes the 81st day of the year pass 0, with
        // earlier days negative.
        this.declination = a1.d_2.z(dayOffset + 2 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day2InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation2 = LabelFormatter.parseNumber(this.day2InsolationText);
        this.declination = a1.d_2.z(dayOffset + 3 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day3InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation3 = LabelFormatter.parseNumber(this.day3InsolationText);
        this.declination = a1.d_2.z(dayOffset + 4 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day4InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation4 = LabelFormatter.parseNumber(this.day4InsolationText);
        this.declination = a1.d_2.z(dayOffset + 5 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day5InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation5 = LabelFormatter.parseNumber(this.day5InsolationText);
        this.declination = a1.d_2.z(dayOffset + 6 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day6InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation6 = LabelFormatter.parseNumber(this.day6InsolationText);
        this.declination = a1.d_2.z(dayOffset + 7 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day7InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation7 = LabelFormatter.parseNumber(this.day7InsolationText);
        this.declination = a1.d_2.z(dayOffset + 8 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day8InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation8 = LabelFormatter.parseNumber(this.day8InsolationText);
        this.declination = a1.d_2.z(dayOffset + 9 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day9InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation9 = LabelFormatter.parseNumber(this.day9InsolationText);
        this.declination = a1.d_2.z(dayOffset + 10 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day10InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation10 = LabelFormatter.parseNumber(this.day10InsolationText);
        this.declination = a1.d_2.z(dayOffset + 11 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day11InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation11 = LabelFormatter.parseNumber(this.day11InsolationText);
        this.declination = a1.d_2.z(dayOffset + 12 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day12InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation12 = LabelFormatter.parseNumber(this.day12InsolationText);
        this.declination = a1.d_2.z(dayOffset + 13 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day13InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation13 = LabelFormatter.parseNumber(this.day13InsolationText);
        this.declination = a1.d_2.z(dayOffset + 14 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day14InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation14 = LabelFormatter.parseNumber(this.day14InsolationText);
        this.declination = a1.d_2.z(dayOffset + 15 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day15InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation15 = LabelFormatter.parseNumber(this.day15InsolationText);
        this.declination = a1.d_2.z(dayOffset + 16 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day16InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation16 = LabelFormatter.parseNumber(this.day16InsolationText);
        this.declination = a1.d_2.z(dayOffset + 17 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day17InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation17 = LabelFormatter.parseNumber(this.day17InsolationText);
        this.declination = a1.d_2.z(dayOffset + 18 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day18InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation18 = LabelFormatter.parseNumber(this.day18InsolationText);
        this.declination = a1.d_2.z(dayOffset + 19 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day19InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation19 = LabelFormatter.parseNumber(this.day19InsolationText);
        this.declination = a1.d_2.z(dayOffset + 20 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day20InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation20 = LabelFormatter.parseNumber(this.day20InsolationText);
        this.declination = a1.d_2.z(dayOffset + 21 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day21InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation21 = LabelFormatter.parseNumber(this.day21InsolationText);
        this.declination = a1.d_2.z(dayOffset + 22 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day22InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation22 = LabelFormatter.parseNumber(this.day22InsolationText);
        this.declination = a1.d_2.z(dayOffset + 23 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day23InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation23 = LabelFormatter.parseNumber(this.day23InsolationText);
        this.declination = a1.d_2.z(dayOffset + 24 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day24InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation24 = LabelFormatter.parseNumber(this.day24InsolationText);
        this.declination = a1.d_2.z(dayOffset + 25 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day25InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation25 = LabelFormatter.parseNumber(this.day25InsolationText);
        this.declination = a1.d_2.z(dayOffset + 26 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day26InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation26 = LabelFormatter.parseNumber(this.day26InsolationText);
        this.declination = a1.d_2.z(dayOffset + 27 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day27InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation27 = LabelFormatter.parseNumber(this.day27InsolationText);
        this.declination = a1.d_2.z(dayOffset + 28 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day28InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation28 = LabelFormatter.parseNumber(this.day28InsolationText);
        // Cells 29 to 31 are filled for every month. For shorter months they hold days of the
        // following month; the month methods leave those out of the average and hide the rows.
        this.declination = a1.d_2.z(dayOffset + 29 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day29InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation29 = LabelFormatter.parseNumber(this.day29InsolationText);
        this.declination = a1.d_2.z(dayOffset + 30 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day30InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation30 = LabelFormatter.parseNumber(this.day30InsolationText);
        this.declination = a1.d_2.z(dayOffset + 31 - 81, 360.0, 365.0, 23.45);
        calculateDailyInsolation();
        this.day31InsolationText.setText(numberInstance.format(this.dailyInsolation));
        this.dayInsolation31 = LabelFormatter.parseNumber(this.day31InsolationText);
    }

    /**
     * Hands IrradianceCallbacks to the object returned by locationClient.c(), but only when B
     * allows.
     */
    public final void requestCurrentLocation() {
        if (i4.b_2.B(this)) {
            LocationManager locationManager = (LocationManager) getSystemService("location");
            // The ternary yields 0 only when GPS and network are both off and passive is on. In
            // every other case, including all three providers off, the request is made.
            if ((!locationManager.isProviderEnabled("gps") && !locationManager.isProviderEnabled("network")
                    && locationManager.isProviderEnabled("passive") ? 0 : 1) != 0) {
                this.locationClient.c().c(new IrradianceCallbacks(this));
            }
        }
    }

    /**
     * Registers this activity for accelerometer (type 1) updates and an OrientationListener for
     * the accelerometer and magnetometer (type 2). It warns with a toast when either is missing.
     */
    public final void initSensors() {
        SensorManager orientationManager = (SensorManager) getSystemService("sensor");
        PackageManager packageManager = getPackageManager();
        // sensorManager and accelerometer are set here and used later by onResume, onPause,
        // onDestroy and onBackPressed. The registration uses rate 1.
        Sensor sensor = this.accelerometer = (this.sensorManager = (SensorManager) getSystemService("sensor")).getDefaultSensor(1);
        this.sensorManager.registerListener(this, sensor, 1);
        boolean hasSystemFeature = packageManager.hasSystemFeature("android.hardware.sensor.accelerometer");
        // The hint is only logged when a magnetometer exists and the accelerometer feature is
        // present; otherwise a long toast is shown.
        if (this.sensorManager.getDefaultSensor(2) != null && hasSystemFeature) {
            Log.i("SolarIrradianceCalc", getString(R.string.rotate_device_infinity_direction_for_ta));
        } else {
            Toast.makeText(this, R.string.accelerometer_sensor_not_found, 1).show();
        }
        float[] geomagnetic = new float[3];
        float[] gravity = new float[3];
        float[] orientationAngles = new float[3];
        float[] rotationMatrix = new float[9];
        // OrientationListener gets the gravity and geomagnetic arrays with mode 0. The rotation
        // matrix and angles below are computed once from those arrays as they stand at this
        // moment.
        OrientationListener orientationListener = new OrientationListener(gravity, geomagnetic, 0);
        this.orientationListener = orientationListener;
        // Both sensors are registered on orientationManager at rate 3.
        orientationManager.registerListener(orientationListener, orientationManager.getDefaultSensor(1), 3);
        orientationManager.registerListener(orientationListener, orientationManager.getDefaultSensor(2), 3);
        SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
    }

    /**
     * Fills every month's figures, then installs the month spinner. All of this runs only when B
     * allows.
     */
    public static void calculateYear(SolarIrradianceCalc calc) {
        new SimpleDateFormat("dd").format(calc.calendar.getTime());
        new SimpleDateFormat("MM").format(calc.calendar.getTime());
        new SimpleDateFormat("yyyy").format(calc.calendar.getTime());
        if (i4.b_2.B(calc)) {
            try {
                double lat = calc.latitude;
                // Accepts any latitude from −90 to 90. A NaN fails both tests, which skips the
                // months but still sets up the spinner.
                if (lat >= 0.0 && lat <= 90.0 || lat < 0.0 && lat >= -90.0) {
                    // Runs January to December in order. Each call overwrites the day table, its
                    // title and presentMonthInsolationText, so afterwards they show December.
                    // Today's day row stays highlighted only when December is the current month,
                    // because each later month clears all day rows.
                    calc.calculateJanuary();
                    calc.calculateFebruary();
                    calc.calculateMarch();
                    calc.calculateApril();
                    calc.calculateMay();
                    calc.calculateJune();
                    calc.calculateJuly();
                    calc.calculateAugust();
                    calc.calculateSeptember();
                    calc.calculateOctober();
                    calc.calculateNovember();
                    calc.calculateDecember();
                }
                // Spinner items come from monthNames. MonthSpinnerListener receives the activity
                // and the spinner with mode 0.
                Spinner spinner = (Spinner) calc.findViewById(R.id.inso_month_spinner);
                ArrayAdapter adapter = new ArrayAdapter<>(calc, R.layout.spinner_for_irradiance_light_bg, calc.monthNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new MonthSpinnerListener(calc, spinner, 0));
            } catch (Exception ex) {
                // Any exception, such as a null spinner view, is printed and the remaining spinner
                // setup is skipped.
                ex.printStackTrace();
            }
        }
    }

    // Sums the hourly clear-sky irradiance over the daylight hours for the current declination.
    public final void calculateDailyInsolation() {
        try {
            // Half-day angle: the toRadians/toDegrees pair inside cancels, so this is
            // acos(−tan(lat)·tan(dec)) in degrees, stored negated. At the equator it is −90,
            // giving sunriseMinutes = −90 × 4 + 718.03 = 358.03. When the product leaves [−1, 1],
            // acos returns NaN and the NaN carries through.
            this.sunriseMinutes = (this.halfDayAngle = Math.toDegrees(Math.acos(Math.toRadians(Math.toDegrees(Math.tan(Math.toRadians(Double.parseDouble(String.valueOf(this.latitude))))
                    * Math.tan(Math.toRadians(this.declination)) * -1.0)))) * -1.0) * 4.0 + 718.03;
            // Standard meridian: integer division truncates toward zero, so longitude 77.59 gives
            // 75 and −122.4 gives −120.
            this.sunriseMeridian = (int) Double.parseDouble(String.valueOf(this.longitude)) / 15 * 15;
            // Equation of time in minutes from day angle B = (dayOfYear − 81) × 360 / 365. The
            // first product is integer arithmetic before the division by 365.0. dayOfYear is the
            // field set at construction, so B is the same for every day a calculateDays run fills.
            this.sunriseEquationOfTime = Math.sin(Math.toRadians((this.sunriseDayAngle = (this.dayOfYear - 81) * 360 / 365.0) * 2.0)) * 9.87
                    - Math.cos(Math.toRadians(this.sunriseDayAngle)) * 7.53 - Math.sin(Math.toRadians(this.sunriseDayAngle)) * 1.5;
            // Clock hour of sunrise. Each degree between longitude and meridian shifts it by 4
            // minutes, and the equation of time is subtracted. For example, longitude 77.59
            // against meridian 75 adds 10.36 minutes.
            double sunriseHours = (this.sunriseMinutes - (this.sunriseMeridian - Double.parseDouble(String.valueOf(this.longitude))) * 4.0 - this.sunriseEquationOfTime) / 60.0;
            // Split into whole hour and whole minute by truncation, so 5.967 h becomes hour 5 and
            // minute 58.
            int startHour = (int) sunriseHours;
            double startHourValue = startHour;
            int startMinute = (int) ((sunriseHours - startHourValue) * 60.0);
            // Sunset mirrors sunrise with factor 4.09. At the equator the stored −90 gives 90 ×
            // 4.09 + 718.03 = 1086.13 minutes.
            this.sunsetMinutes = this.halfDayAngle * -1.0 * 4.09 + 718.03;
            this.sunsetMeridian = (int) Double.parseDouble(String.valueOf(this.longitude)) / 15 * 15;
            this.sunsetEquationOfTime = Math.sin(Math.toRadians((this.sunsetDayAngle = (this.dayOfYear - 81) * 360 / 365.0) * 2.0)) * 9.87
                    - Math.cos(Math.toRadians(this.sunsetDayAngle)) * 7.53 - Math.sin(Math.toRadians(this.sunsetDayAngle)) * 1.5;
            double sunsetHours = (this.sunsetMinutes - (this.sunsetMeridian - Double.parseDouble(String.valueOf(this.longitude))) * 4.0 - this.sunsetEquationOfTime) / 60.0;
            int endHour = (int) sunsetHours;
            // Whole daylight hours from the hour and minute parts, truncated. With sunrise 5:58
            // and sunset 18:06, (6 − 58)/60 + 13 = 12.13, which becomes 12. A NaN from the
            // half-day angle casts to 0.
            this.daylightHours = (int) (((int) ((sunsetHours - endHour) * 60.0) - startMinute) / 60.0 + (endHour - startHour));
            double minuteFraction = startMinute / 60.0;
            // Hour k's angle is computed by a1.d_2.e from clock hour startHour + k, the sunrise
            // minute fraction, 12 and 15.
            this.hourAngle0 = a1.d_2.e(startHourValue, minuteFraction, 12.0, 15.0);
            this.hourAngle1 = a1.d_2.e(startHour + 1, minuteFraction, 12.0, 15.0);
            this.hourAngle2 = a1.d_2.e(startHour + 2, minuteFraction, 12.0, 15.0);
            this.hourAngle3 = a1.d_2.e(startHour + 3, minuteFraction, 12.0, 15.0);
            this.hourAngle4 = a1.d_2.e(startHour + 4, minuteFraction, 12.0, 15.0);
            this.hourAngle5 = a1.d_2.e(startHour + 5, minuteFraction, 12.0, 15.0);
            this.hourAngle6 = a1.d_2.e(startHour + 6, minuteFraction, 12.0, 15.0);
            this.hourAngle7 = a1.d_2.e(startHour + 7, minuteFraction, 12.0, 15.0);
            this.hourAngle8 = a1.d_2.e(startHour + 8, minuteFraction, 12.0, 15.0);
            this.hourAngle9 = a1.d_2.e(startHour + 9, minuteFraction, 12.0, 15.0);
            this.hourAngle10 = a1.d_2.e(startHour + 10, minuteFraction, 12.0, 15.0);
            this.hourAngle11 = a1.d_2.e(startHour + 11, minuteFraction, 12.0, 15.0);
            this.hourAngle12 = a1.d_2.e(startHour + 12, minuteFraction, 12.0, 15.0);
            this.hourAngle13 = a1.d_2.e(startHour + 13, minuteFraction, 12.0, 15.0);
            this.hourAngle14 = a1.d_2.e(startHour + 14, minuteFraction, 12.0, 15.0);
            this.hourAngle15 = a1.d_2.e(startHour + 15, minuteFraction, 12.0, 15.0);
            this.hourAngle16 = a1.d_2.e(startHour + 16, minuteFraction, 12.0, 15.0);
            this.hourAngle17 = a1.d_2.e(startHour + 17, minuteFraction, 12.0, 15.0);
            this.hourAngle18 = a1.d_2.e(startHour + 18, minuteFraction, 12.0, 15.0);
            this.hourAngle19 = a1.d_2.e(startHour + 19, minuteFraction, 12.0, 15.0);
            this.hourAngle20 = a1.d_2.e(startHour + 20, minuteFraction, 12.0, 15.0);
            this.hourAngle21 = a1.d_2.e(startHour + 21, minuteFraction, 12.0, 15.0);
            this.hourAngle22 = a1.d_2.e(startHour + 22, minuteFraction, 12.0, 15.0);
            this.hourAngle23 = a1.d_2.e(startHour + 23, minuteFraction, 12.0, 15.0);
            // Altitude per hour: the toDegrees/toRadians pair cancels, leaving asin(cos dec·cos
            // lat·cos H + sin dec·sin lat). With dec equal to lat and H = 0, this gives 90°.
            double sinTerm0 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude0 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle0)) + sinTerm0))));
            double sinTerm1 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude1 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle1)) + sinTerm1))));
            double sinTerm2 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude2 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle2)) + sinTerm2))));
            double sinTerm3 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude3 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle3)) + sinTerm3))));
            double sinTerm4 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude4 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle4)) + sinTerm4))));
            double sinTerm5 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude5 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle5)) + sinTerm5))));
            double sinTerm6 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude6 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle6)) + sinTerm6))));
            double sinTerm7 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude7 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle7)) + sinTerm7))));
            double sinTerm8 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude8 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle8)) + sinTerm8))));
            double sinTerm9 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude9 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle9)) + sinTerm9))));
            double sinTerm10 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude10 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle10)) + sinTerm10))));
            double sinTerm11 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude11 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle11)) + sinTerm11))));
            double sinTerm12 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude12 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle12)) + sinTerm12))));
            double sinTerm13 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude13 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle13)) + sinTerm13))));
            double sinTerm14 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude14 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle14)) + sinTerm14))));
            double sinTerm15 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude15 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle15)) + sinTerm15))));
            double sinTerm16 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude16 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle16)) + sinTerm16))));
            double sinTerm17 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude17 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle17)) + sinTerm17))));
            double sinTerm18 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude18 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle18)) + sinTerm18))));
            double sinTerm19 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude19 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle19)) + sinTerm19))));
            double sinTerm20 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude20 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle20)) + sinTerm20))));
            double sinTerm21 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude21 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle21)) + sinTerm21))));
            double sinTerm22 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude22 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle22)) + sinTerm22))));
            double sinTerm23 = Math.sin(Math.toRadians(this.declination)) * Math.sin(Math.toRadians(this.latitude));
            this.altitude23 = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(Math.cos(Math.toRadians(this.declination))
                    * Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(this.hourAngle23)) + sinTerm23))));
            // 1 / cos(90 − altitude) equals 1 / sin(altitude), which is 2.0 at 30°. Below the
            // horizon the quotient is negative, and max(0, …) turns it into 0.
            this.airMass0 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude0)));
            this.airMass1 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude1)));
            this.airMass2 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude2)));
            this.airMass3 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude3)));
            this.airMass4 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude4)));
            this.airMass5 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude5)));
            this.airMass6 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude6)));
            this.airMass7 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude7)));
            this.airMass8 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude8)));
            this.airMass9 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude9)));
            this.airMass10 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude10)));
            this.airMass11 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude11)));
            this.airMass12 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude12)));
            this.airMass13 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude13)));
            this.airMass14 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude14)));
            this.airMass15 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude15)));
            this.airMass16 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude16)));
            this.airMass17 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude17)));
            this.airMass18 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude18)));
            this.airMass19 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude19)));
            this.airMass20 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude20)));
            this.airMass21 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude21)));
            this.airMass22 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude22)));
            this.airMass23 = Math.max(0.0, 1.0 / Math.cos(Math.toRadians(90.0 - this.altitude23)));
            // Clear-sky value 1.353 × 0.7^(AM^0.678). AM 1 gives 0.947, and AM 2 gives 1.353 ×
            // 0.7^1.600 ≈ 0.765. An air mass of 0 makes the exponent 0, giving 1.353.
            this.irradiance0 = Math.pow(0.7, Math.pow(this.airMass0, 0.678)) * 1.353;
            this.irradiance1 = Math.pow(0.7, Math.pow(this.airMass1, 0.678)) * 1.353;
            this.irradiance2 = Math.pow(0.7, Math.pow(this.airMass2, 0.678)) * 1.353;
            this.irradiance3 = Math.pow(0.7, Math.pow(this.airMass3, 0.678)) * 1.353;
            this.irradiance4 = Math.pow(0.7, Math.pow(this.airMass4, 0.678)) * 1.353;
            this.irradiance5 = Math.pow(0.7, Math.pow(this.airMass5, 0.678)) * 1.353;
            this.irradiance6 = Math.pow(0.7, Math.pow(this.airMass6, 0.678)) * 1.353;
            this.irradiance7 = Math.pow(0.7, Math.pow(this.airMass7, 0.678)) * 1.353;
            this.irradiance8 = Math.pow(0.7, Math.pow(this.airMass8, 0.678)) * 1.353;
            this.irradiance9 = Math.pow(0.7, Math.pow(this.airMass9, 0.678)) * 1.353;
            this.irradiance10 = Math.pow(0.7, Math.pow(this.airMass10, 0.678)) * 1.353;
            this.irradiance11 = Math.pow(0.7, Math.pow(this.airMass11, 0.678)) * 1.353;
            this.irradiance12 = Math.pow(0.7, Math.pow(this.airMass12, 0.678)) * 1.353;
            this.irradiance13 = Math.pow(0.7, Math.pow(this.airMass13, 0.678)) * 1.353;
            this.irradiance14 = Math.pow(0.7, Math.pow(this.airMass14, 0.678)) * 1.353;
            this.irradiance15 = Math.pow(0.7, Math.pow(this.airMass15, 0.678)) * 1.353;
            this.irradiance16 = Math.pow(0.7, Math.pow(this.airMass16, 0.678)) * 1.353;
            this.irradiance17 = Math.pow(0.7, Math.pow(this.airMass17, 0.678)) * 1.353;
            this.irradiance18 = Math.pow(0.7, Math.pow(this.airMass18, 0.678)) * 1.353;
            this.irradiance19 = Math.pow(0.7, Math.pow(this.airMass19, 0.678)) * 1.353;
            this.irradiance20 = Math.pow(0.7, Math.pow(this.airMass20, 0.678)) * 1.353;
            this.irradiance21 = Math.pow(0.7, Math.pow(this.airMass21, 0.678)) * 1.353;
            this.irradiance22 = Math.pow(0.7, Math.pow(this.airMass22, 0.678)) * 1.353;
            // Kept as a local; only the 24-hour case below reads it.
            double irradiance23 = Math.pow(0.7, Math.pow(this.airMass23, 0.678)) * 1.353;
            // daylightHours is a whole number because of the int cast, so the chain picks by exact
            // count N and halves a sum of hourly samples starting at irradiance0. For example, 12
            // hours with samples averaging 0.8 give 13 × 0.8 / 2 = 5.2. A count of 0, a negative
            // count or one above 24 matches nothing and leaves dailyInsolation as the previous
            // call set it.
            double daylight = this.daylightHours;
            if (daylight >= 0.01 && daylight < 1.0) {
                this.dailyInsolation = this.irradiance0 / 2.0;
                return;
            }
            if (daylight == 1.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1) / 2.0;
                return;
            }
            if (daylight == 2.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2) / 2.0;
                return;
            }
            if (daylight == 3.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3) / 2.0;
                return;
            }
            if (daylight == 4.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4) / 2.0;
                return;
            }
            if (daylight == 5.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5) / 2.0;
                return;
            }
            if (daylight == 6.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6) / 2.0;
                return;
            }
            if (daylight == 7.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7) / 2.0;
                return;
            }
            if (daylight == 8.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8) / 2.0;
                return;
            }
            if (daylight == 9.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9) / 2.0;
                return;
            }
            if (daylight == 10.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10) / 2.0;
                return;
            }
            if (daylight == 11.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11) / 2.0;
                return;
            }
            if (daylight == 12.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12) / 2.0;
                return;
            }
            if (daylight == 13.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13) / 2.0;
                return;
            }
            if (daylight == 14.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14) / 2.0;
                return;
            }
            if (daylight == 15.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14
                        + this.irradiance15) / 2.0;
                return;
            }
            if (daylight == 16.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14
                        + this.irradiance15 + this.irradiance16) / 2.0;
                return;
            }
            if (daylight == 17.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14
                        + this.irradiance15 + this.irradiance16 + this.irradiance17) / 2.0;
                return;
            }
            if (daylight == 18.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14
                        + this.irradiance15 + this.irradiance16 + this.irradiance17 + this.irradiance18) / 2.0;
                return;
            }
            if (daylight == 19.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14
                        + this.irradiance15 + this.irradiance16 + this.irradiance17 + this.irradiance18 + this.irradiance19) / 2.0;
                return;
            }
            if (daylight == 20.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14
                        + this.irradiance15 + this.irradiance16 + this.irradiance17 + this.irradiance18 + this.irradiance19
                        + this.irradiance20) / 2.0;
                return;
            }
            if (daylight == 21.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14
                        + this.irradiance15 + this.irradiance16 + this.irradiance17 + this.irradiance18 + this.irradiance19
                        + this.irradiance20 + this.irradiance21) / 2.0;
                return;
            }
            if (daylight == 22.0) {
                this.dailyInsolation = (this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14
                        + this.irradiance15 + this.irradiance16 + this.irradiance17 + this.irradiance18 + this.irradiance19
                        + this.irradiance20 + this.irradiance21 + this.irradiance22) / 2.0;
                return;
            }
            if (daylight == 23.0) {
                double partialSum = this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14
                        + this.irradiance15 + this.irradiance16 + this.irradiance17 + this.irradiance18 + this.irradiance19
                        + this.irradiance20 + this.irradiance21;
                double lastIrradiance = this.irradiance22;
                this.dailyInsolation = (partialSum + lastIrradiance + lastIrradiance) / 2.0;
                return;
            }
            if (daylight == 24.0) {
                double partialSum = this.irradiance0 + this.irradiance1 + this.irradiance2 + this.irradiance3 + this.irradiance4
                        + this.irradiance5 + this.irradiance6 + this.irradiance7 + this.irradiance8 + this.irradiance9
                        + this.irradiance10 + this.irradiance11 + this.irradiance12 + this.irradiance13 + this.irradiance14
                        + this.irradiance15 + this.irradiance16 + this.irradiance17 + this.irradiance18 + this.irradiance19
                        + this.irradiance20 + this.irradiance21;
                double lastIrradiance = this.irradiance22;
                this.dailyInsolation = (partialSum + lastIrradiance + lastIrradiance + irradiance23) / 2.0;
            }
        } catch (Exception ex) {
            // The exception is printed, and dailyInsolation keeps the value from before this call.
            ex.printStackTrace();
        }
    }

    /**
     * Launches a fresh SolarIrradianceCalc with fade-in and fade-out transitions. This method does
     * not call finish().
     */
    public final void restartActivity() {
        startActivity(new Intent(this, SolarIrradianceCalc.class).setFlags(335544320));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Applies one grade: message, colour, 12 sp text size and icon. The rotate hints in
     * onSensorChanged use size 10 instead.
     */
    public final void setTiltStatus(TextView textView, ImageView imageView, String str, int color, Drawable drawable) {
        textView.setText(str);
        textView.setTextColor(color);
        textView.setTextSize(12.0F);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Posts PostedTask mode 1 after 300 ms on the looper of the calling thread, which is the main
     * thread when called from onCreate.
     */
    public final void scheduleRefresh() {
        new Handler().postDelayed(new PostedTask(this, 1), 300L);
    }

    /**
     * Accuracy changes are ignored; only the values delivered to onSensorChanged are used.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Handles request 1 only. RESULT_OK (−1) restarts the activity. RESULT_CANCELED (0) shows the
     * enable-GPS snackbar, but only if the chart has no data yet. Any other result code does
     * nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (resultCode != -1) {
                if (resultCode == 0 && this.lineChart.getData() == null) {
                    showSnackbar(getString(R.string.please_enable_gps), getString(R.string.enable));
                }
            } else {
                restartActivity();
            }
        }
    }

    /**
     * Inflates optionsmenu and hides the send_feedback item; returning true shows the menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        menu.findItem(R.id.send_feedback).setVisible(false);
        return true;
    }

    /**
     * Unregisters this activity and, when initSensors created one, the OrientationListener, before
     * the superclass teardown.
     */
    @Override
    public final void onDestroy() {
        this.sensorManager.unregisterListener(this);
        if (this.orientationListener != null) {
            this.sensorManager.unregisterListener(this.orientationListener);
        }
        super.onDestroy();
    }

    /**
     * Location updates that arrive here change nothing in this activity.
     */
    @Override
    public final void onLocationChanged(Location location) {
    }

    /**
     * Stops sensor updates for this listener while paused; onResume registers again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    /**
     * Handles request 1. If z.f_2.a still reports a nonzero status for fine location, the snackbar
     * asks for it and the denial count rises; otherwise the count resets and the activity
     * restarts. Every request code still reaches the superclass afterwards.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (z.f_2.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                showSnackbar(getString(R.string.required_location_services), getString(R.string.allow));
                this.permissionDenials++;
            } else {
                this.permissionDenials = 0;
                restartActivity();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Paints the row for dayOfMonth with the present-day colour. Other rows are left untouched, so
     * callers clear first when needed. For example, dayOfMonth 15 colours rows[14], which is
     * day15Row.
     */
    public final void highlightToday() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.spv_irradiance_present_day_bg_color, typedValue, true);
        int color = z.f_2.b(this, typedValue.resourceId);
        LinearLayout[] rows = {this.day1Row, this.day2Row, this.day3Row, this.day4Row, this.day5Row, this.day6Row, this.day7Row, this.day8Row, this.day9Row, this.day10Row,
                this.day11Row, this.day12Row, this.day13Row, this.day14Row, this.day15Row, this.day16Row, this.day17Row, this.day18Row, this.day19Row, this.day20Row,
                this.day21Row, this.day22Row, this.day23Row, this.day24Row, this.day25Row, this.day26Row, this.day27Row, this.day28Row, this.day29Row, this.day30Row, this.day31Row};
        for (int i = 1; i <= 31; i++) {
            if (this.dayOfMonth == i) {
                rows[i - 1].setBackgroundColor(color);
            }
        }
    }

    /**
     * Sets all 31 day rows transparent, which undoes any highlightToday colour from an earlier
     * month.
     */
    public final void clearDayHighlights() {
        for (LinearLayout row : new LinearLayout[]{this.day1Row, this.day2Row, this.day3Row, this.day4Row, this.day5Row, this.day6Row, this.day7Row, this.day8Row, this.day9Row, this.day10Row, this.day11Row, this.day12Row, this.day13Row, this.day14Row, this.day15Row, this.day16Row, this.day17Row, this.day18Row, this.day19Row, this.day20Row, this.day21Row, this.day22Row, this.day23Row, this.day24Row, this.day25Row, this.day26Row, this.day27Row, this.day28Row, this.day29Row, this.day30Row, this.day31Row}) {
            row.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }
}
