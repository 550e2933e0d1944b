/*
 * Builds and runs one screen of a rooftop solar calculator. onCreate inflates the layout, binds
 * views into public fields and into a second set of alias fields, restores typed inputs, and
 * checks location permission, GPS and saved coordinates. Each spinner selection reaches
 * onItemSelected, which reshapes the form for the chosen mode and attaches click listeners from
 * app.solar.listeners; each listener receives this activity. onBackPressed writes the inputs back
 * under the same preference keys and closes the screen. The constructor runs before any of this
 * and fills per-month day counts for the current year.
 */
package in.obrirex.solarcalc.Solar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import prefs.SavedLocation;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputLayout;

import app.solar.listeners.CalculateClickListener;
import app.solar.listeners.ClearLocationClickListener;
import app.solar.listeners.DetectLocationClickListener;
import app.solar.listeners.GpsLocationClickListener;
import app.solar.listeners.PanelWattageClickListener;
import app.solar.listeners.PanelWattageClickListener2;
import app.solar.listeners.RooftopCalcClickListener;
import app.solar.listeners.RooftopNetMeteringClickListener;
import app.solar.listeners.SolarCalcClickListener3;
import app.solar.listeners.SolarRooftopToggleListener;
import base.CalcBaseActivity;
import in.obrirex.solarcalc.R;






import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;

import utils.AppUtils;

/**
 * Solar rooftop sizing screen with three modes picked by spinners: capacity to install, flat roof
 * area and slant/shed roof area. Each mode sets its own visible inputs, hints, first-run defaults
 * and calculate listener. Text inputs are restored from "mypreferences" in onCreate and saved in
 * onBackPressed.
 */
public class SolarRooftopCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener
{
    public static final int count = 0;

    public Toolbar toolbar;
    /**
     * Entries for calcTypeSpinner, roofTypeSpinner and directionSpinner, in that order. They are
     * resolved strings, so onItemSelected can compare a spinner's selected text against getString
     * of the same resource ids. Position 0 of each array is what a spinner shows first, so the
     * screen opens in capacity mode with flat roof and south selected.
     */
    public String[] spinnerContent1, spinnerContent2, spinnerContent3;

    /**
     * Bound by id in onCreate. Several of these also appear under one or more alias names assigned
     * later in onCreate, so a write through any alias changes the same EditText. Most of them are
     * restored from and saved to "mypreferences"; txtNumber1 through txtNumber10 each map to a
     * fixed etSaveN key.
     */
    public EditText txtNumber1, txtNumber2, txtNumber002, txtNumber0002, txtNumber02, txtNumber003,
            txtNumber3, txtNumber03, txtNumber4, txtNumber5, txtNumber6, txtNumber7, txtNumber8,
            txtNumber9, txtNumber10;

    /**
     * Bound by id in onCreate. This class sets no text on any of them and changes visibility only
     * for textViewINVsizing, textViewBATTsizing and textViewPaybackPeriod. An id missing from the
     * inflated layout leaves the field null, as findViewById returns null when no view matches.
     */
    public TextView txtResult, txtResult1, txtResult2, txtResult3, txtResult4, txtResult5, txtResult6,
            txtResultt6, txtResulttt6, txtResult7, txtResult8, txtResult9, txtResult10, txtResult11,
            txtResult12, txtResult13,
            textView11, textVieww11, textView12, textVieww12, textView13, textVieww13, textView14,
            textVieww14, textView15, textVieww15, textView16, textVieww16, textView17, textVieww17,
            textVie17, textViee17, textViie17, textViiee17,
            textView18, textVieww18, textView19, textVieww19, textView20, textVieww20, textView21,
            textVieww21, textVieww22, textVieww23, textVieww24,
            batteryTextResult1, batteryTextResult2, batteryTextResult3, batteryTextResult4,
            batteryTextview1, batteryTextview2, batteryTextview3, batteryTextview4, batteryTextview5,
            batteryTextview6, batteryTextview7, batteryTextview8,
            textVie21, txtResultt10, textVieee21, txtResultt11, textViee22, txtResultt12, textViee23,
            txtResultt13, textViee24,
            textViewPVsizing, textViewINVsizing, textViewBATTsizing, textViewPaybackPeriod,
            co2ReductionResult, textViewCO2Weight, saveTreeResult, reduceCarsResult;

    /**
     * Its click listener is replaced each time onItemSelected runs: capacity mode sets
     * RooftopCalcClickListener, flat roof CalculateClickListener and slant roof
     * SolarCalcClickListener3. Only the most recent one is active, because a View holds a single
     * OnClickListener. The same button is also stored as anchorView, inputAnchorView,
     * inputFocusView and windowTokenView.
     */
    public Button btnCalc;

    /**
     * None of these is assigned in this class, so each reads 0.0, the Java default for a double
     * field, until other code holding this activity writes it.
     */
    public double calcValue1, calcValue2, calcValue3, calcValue4, calcValue5, calcValue6, calcValue7,
            calcValue8, calcValue9, calcValue10, calcValue11, calcValue12, calcValue13, calcValue14,
            calcValue15, calcValue16, calcValue17, calcValue18, calcValue19, calcValue20, calcValue21,
            calcValue22, calcValue23, calcValue24, calcValue25, calcValue26, calcValue27, calcValue28,
            calcValue29, calcValue30, calcValue31, calcValue32, calcValue33, calcValue34, calcValue35,
            calcValue36, calcValue37, calcValue38, calcValue39, calcValue40, calcValue41, calcValue42,
            calcValue43, calcValue44, calcValue45, calcValue46, calcValue47, calcValue48, calcValue49,
            calcValue50, calcValue51, calcValue52, calcValue53, calcValue54, calcValue55;

    /**
     * The llResult rows, llNotesView and llBatteryBank start hidden in onCreate and are hidden
     * again at the start of every mode. The ET*Layout fields wrap input groups whose visibility
     * each mode branch sets. ET7yesLayout, ET9yesLayout and ET10yesLayout are also stored as
     * batteryLayout1–3 and toggledGroupFirst–Third, and ET02Layout as subsidyLayout and
     * toggledView.
     */
    public LinearLayout roofAreaLayout, llResult1, llResult2, llResult3, llResult4, llResult5, llResultt5,
            llResulttt5, llResult6, llResultt6, llResult7, llResult8, llResult9, llResult10, llResult11,
            batteryLL, co2Layout, treeCarLayout, llNotesView, llSpinner2, llSpinner3, llBatteryBank,
            ET1yesLayout, ET2yesLayout, ET002Layout, ET0002Layout, ET02Layout, ET7yesLayout,
            ET9yesLayout, ET10yesLayout;

    /**
     * onCreate binds these, and onItemSelected looks each one up again by the same id before
     * attaching its listener. A lookup by the same id returns the same view object, so the alias
     * fields set in onCreate still point at the buttons that carry the new listeners.
     */
    public RadioButton subsidy_toggle_yes, subsidy_toggle_no, battery_toggle_yes, battery_toggle_no,
            netmetering_toggle_yes, netmetering_toggle_no;

    /**
     * Dividers that start hidden in onCreate and are hidden again on every mode change. Nothing in
     * this class makes them visible.
     */
    public View horizontal1, horizontal2, horizontal3;

    public String[] spinnerContent;

    public double calcValue56, calcValue57, calcValue58, calcValue59;

    /**
     * The location row is visible only in flat roof mode. loc_auto gets GpsLocationClickListener
     * in flat roof mode and DetectLocationClickListener in slant mode. surveybg_loc_manual gets
     * ClearLocationClickListener in both roof modes, and surveybg receives no listener here.
     */
    public LinearLayout surveybgLocationll;

    public ImageView surveybg, loc_auto, surveybg_loc_manual;

    /**
     * Coordinate fields. They can be filled from "mypreferences" keys etLati/etLongi, from
     * SavedLocation when GPS is off, or from the passive provider's last fix in the roof modes.
     * They are also reachable as latitudeInput/longitudeInput and through the static getters
     * further down.
     */
    public EditText etLati, etLongi;

    /**
     * Wrap the coordinate fields. Both roof modes set their hints and attach
     * RooftopNetMeteringClickListener to them, flat roof with codes 6 and 7 and slant roof with
     * codes 2 and 3.
     */
    public TextInputLayout textinputlayout_latitude, textinputlayout_longitude;

    /**
     * Written twice in onCreate and read only in onCreate's saved-location branch. onItemSelected
     * queries the GPS provider itself and stores the answer in locals, so this field does not
     * track later GPS changes.
     */
    public boolean gpsEnabled;

    public View contentView;

    /**
     * All three spinners share this activity as their selection listener, so the same
     * onItemSelected handles a change in any of them.
     */
    public Spinner calcTypeSpinner, roofTypeSpinner, directionSpinner;

    public CoordinatorLayout coordinatorLayout;

    /**
     * Assigned in onCreate to the "mypreferences" file. Both the restore block in onCreate and the
     * save in onBackPressed go through it, so onBackPressed relies on onCreate having run first.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Built from the device's current time and default time zone when the activity object is
     * constructed. The constructor reads from it, as does the currentYear initializer below.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Read once when the activity is constructed. An activity kept open past year end keeps the
     * old year and the old month lengths.
     */
    public int currentYear = calendar.get(Calendar.YEAR);

    /**
     * Each calendarN is the first day of month N of currentYear, and the dayCountFor field beside
     * it holds that month's length from getActualMaximum. February holds 29 when currentYear is a
     * leap year and 28 otherwise.
     */
    public GregorianCalendar calendar1;
    public int dayCountForJanuary;

    public GregorianCalendar calendar2;
    public int dayCountForFebruary;

    public GregorianCalendar calendar3;
    public int dayCountForMarch;

    public GregorianCalendar calendar4;
    public int dayCountForApril;

    public GregorianCalendar calendar5;
    public int dayCountForMay;

    public GregorianCalendar calendar6;
    public int dayCountForJune;

    public GregorianCalendar calendar7;
    public int dayCountForJuly;

    public GregorianCalendar calendar8;
    public int dayCountForAugust;

    public GregorianCalendar calendar9;
    public int dayCountForSeptember;

    public GregorianCalendar calendar10;
    public int dayCountForOctober;

    public GregorianCalendar calendar11;
    public int dayCountForNovember;

    public GregorianCalendar calendar12;

    // The program's listeners of this screen reach its inputs, results and values under these names.
    public EditText auxiliaryInput, backupHoursInput, batteryCapacityInput, batteryVoltageInput,
            capacityInput, costPerWattInput, extraInput, latitudeInput, longitudeInput,
            monthlyConsumptionInput, monthlyUnitsInput, nextInput, panelVoltageInput, panelWattInput,
            panelWattageInput, panelWattageText, roofLengthInput, roofWidthInput, secondExtraInput,
            shadowFreeAreaInput, subsidyInput, sunHoursInput, sunshineHoursInput, systemVoltageInput,
            thirdExtraInput, unitRateInput, wattageInput;
    /**
     * Each alias is set in onCreate to one of the six toggle buttons. withSubsidyOption,
     * subsidyYesRadio and withSubsidyLabel all hold subsidy_toggle_yes, and batteryHiddenOption,
     * batteryYesRadio and withBatteryLabel all hold battery_toggle_yes. Checking or clearing
     * through any alias therefore affects the one shared button.
     */
    public RadioButton batteryHiddenOption, batteryNoRadio, batteryYesRadio, noBatteryOption, subsidyNoRadio,
            subsidyYesRadio, withBatteryLabel, withNetMeteringButton, withSubsidyLabel, withSubsidyOption,
            withoutBatteryLabel, withoutNetMeteringButton, withoutSubsidyLabel, withoutSubsidyOption;
    /**
     * Each of these is bound in onCreate to the view whose id has the same name. None gets text or
     * visibility changes in this class.
     */
    public TextView afterSubsidyLabel, afterSubsidyUnit, afterSubsidyValue, batteriesParallelLabel,
            batteriesParallelText, batteriesParallelUnit, batteriesSeriesLabel, batteriesSeriesText,
            batteriesSeriesUnit, batteryCapacityLabel, batteryCapacityText, batteryCapacityUnit,
            batteryCapacityValue, batterySizingTitle, capacityEstimateHighText, capacityEstimateLowText,
            capacityLabel, capacityText, capacityUnit, capacityValue, co2Text, co2Unit, co2Value,
            consumptionCostLabel, consumptionCostUnit, consumptionCostValue, dailyEnergyLabel,
            dailyEnergyUnit, dailyEnergyValue, earthConductorValue, earthPitValue, energyDayLabel,
            energyDayText, energyDayUnit, energyMonthLabel, energyMonthText, energyMonthUnit,
            energyYearLabel, energyYearText, energyYearUnit, highEstimateValue, inverterLabel,
            inverterSizingTitle, inverterText, inverterUnit, inverterValue, investmentLabel, investmentText,
            investmentUnit, investmentValue, lowEstimateValue, monthlyEnergyLabel, monthlyEnergyUnit,
            monthlyEnergyValue, panelCountLabel, panelCountUnit, panelCountValue, panelCurrentUnit,
            panelCurrentValue, panelImpText, panelImpUnit, panelIscText, panelIscUnit, panelMaxCurrentUnit,
            panelMaxCurrentValue, panelMaxVoltageUnit, panelMaxVoltageValue, panelOpenVoltageUnit,
            panelOpenVoltageValue, panelOutputLabel, panelShortCurrentUnit, panelShortCurrentValue,
            panelVmpText, panelVmpUnit, panelVocText, panelVocUnit, panelVoltageUnit, panelVoltageValue,
            panelsSeriesLabel, panelsSeriesText, panelsSeriesUnit, parallelBatteriesLabel,
            parallelBatteriesUnit, parallelBatteriesValue, parallelStringsLabel, parallelStringsUnit,
            parallelStringsValue, paybackDetail, paybackLabel, paybackText, paybackTitle, paybackUnit,
            paybackValue, pvSizingTitle, seriesBatteriesLabel, seriesBatteriesUnit, seriesBatteriesValue,
            seriesPanelsLabel, seriesPanelsUnit, seriesPanelsValue, stringsParallelLabel,
            stringsParallelText, stringsParallelUnit, subsidizedInvestmentLabel, subsidizedInvestmentText,
            subsidizedInvestmentUnit, subsidizedInvestmentValue, systemCurrentUnit, systemCurrentValue,
            systemImpText, systemImpUnit, systemIscText, systemIscUnit, systemMaxCurrentUnit,
            systemMaxCurrentValue, systemMaxVoltageUnit, systemMaxVoltageValue, systemOpenVoltageUnit,
            systemOpenVoltageValue, systemOutputLabel, systemShortCurrentUnit, systemShortCurrentValue,
            systemVmpText, systemVmpUnit, systemVocText, systemVocUnit, systemVoltageUnit,
            systemVoltageValue, totalBatteriesLabel, totalBatteriesText, totalBatteriesUnit,
            totalBatteriesValue, totalPanelsLabel, totalPanelsText, totalPanelsUnit, yearlyCostLabel,
            yearlyCostText, yearlyCostUnit, yearlyCostValue, yearlyEnergyLabel, yearlyEnergyUnit,
            yearlyEnergyValue;
    /**
     * Some of these aliases reuse views bound earlier, for example anchorView is btnCalc and
     * batteryBankLayout is llBatteryBank. The rest are looked up by their own ids in onCreate.
     * rootLayout is the view with id solarrooftop_coord, the same id used for coordinatorLayout.
     */
    public View afterSubsidyRow, anchorView, batteryBankLayout, batteryLayout, batteryLayout1,
            batteryLayout2, batteryLayout3, benefitsCard, capacityRow, dailyEnergyRow, energyDayRow,
            energyMonthRow, energyYearRow, environmentCard, estimatesLayout, inputAnchorView, inputFocusView,
            inverterCard, inverterRow, inverterSizingCard, investmentCard, investmentRow, monthlyEnergyRow,
            panelCountRow, panelOutputRow, panelsSeriesRow, parallelStringsRow, paybackCard, paybackRow,
            pvSizingCard, resultRow1, resultRow10, resultRow11, resultRow12, resultRow13, resultRow14,
            resultRow15, resultRow16, resultRow17, resultRow18, resultRow2, resultRow3, resultRow4,
            resultRow5, resultRow6, resultRow7, resultRow8, resultRow9, resultsLayout, rootLayout,
            seriesPanelsRow, sizingCard, sizingHeader, stringsParallelRow, subsidizedInvestmentRow,
            subsidyLayout, systemOutputRow, toggledGroupFirst, toggledGroupSecond, toggledGroupThird,
            toggledView, totalPanelsRow, windowTokenView, yearlyCostRow, yearlyEnergyRow;
    /**
     * No field in this group is assigned in this class, so each starts at 0.0 until code holding
     * this activity writes it.
     */
    public double areaPanelCount, areaPerPanel, arrayCurrent, arrayIsc, arrayOpenCircuitVoltage,
            arrayShortCircuitCurrent, arrayVoc, arrayVoltage, capacityEstimateHigh, capacityEstimateLow,
            capacityKw, co2Kg, co2SavedKg, co2SavedTonnes, co2Tonnes, cosIncidence, costPerWatt, dailyEnergy,
            earthConductorLength, earthPitSize, electricityCostPerYear, energyPerDay, energyPerMonth,
            energyPerYear, highEstimate, hourAngle, installedKw, installedWatts, inverterKva, inverterVa,
            investment, investmentAfterSubsidy, latitude, longitude, lowEstimate, maxPanelCount,
            monthlyConsumption, monthlyEnergy, monthlyUnits, panelImp, panelIsc, panelLength,
            panelMaxCurrent, panelMaxPowerCurrent, panelMaxPowerVoltage, panelMaxVoltage,
            panelOpenCircuitVoltage, panelOutputCurrent, panelOutputVoltage, panelShortCircuitCurrent,
            panelVmp, panelVoc, panelVoltage, panelWatt, panelWattage, panelWidth, panelsInSeries,
            parallelStrings, paybackDays, paybackDaysNoSubsidy, paybackMonths, paybackMonthsNoSubsidy,
            paybackWholeYears, paybackWholeYearsNoSubsidy, paybackWithSubsidy, paybackWithoutSubsidy,
            paybackYears, paybackYearsWithSubsidy, paybackYearsWithoutSubsidy, peakSunHours,
            plainPaybackDays, plainPaybackMonths, plainPaybackYears, requiredPanelCount, requiredPanels,
            roofCapacityKw, roofLength, roofWidth, shadowFreeAreaPercent, shadowFreePercent,
            stringsInParallel, subsidisedInvestment, subsidizedInvestment, subsidizedPaybackDays,
            subsidizedPaybackMonths, subsidizedPaybackWholeYears, subsidizedPaybackYears, subsidyPercent,
            sunAltitude, sunDeclination, sunHours, sunshineHours, systemMaxCurrent, systemMaxVoltage,
            systemOutputCurrent, systemOutputVoltage, systemVoltage, totalCapacityKwp, totalCapacityWp,
            totalInvestment, totalKwp, totalPanels, totalWattage, unitRate, yearlyConsumptionCost,
            yearlyCost, yearlyEnergy;
    public String[] panelWattages, wattageOptions;

    /*** Location Settings ***/
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;

    /**
     * Created in onCreate from this activity. Its getLatitude and getLongitude strings decide
     * which location branch runs, and they are parsed into lat and lon when GPS is off.
     */
    public SavedLocation locationPrefs;
    /**
     * Set only in onCreate's GPS-off branch, from the parsed SavedLocation strings, then copied
     * into etLati and etLongi.
     */
    public double lat, lon;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.solarrooftop_coord);

        LinearLayout ll_spinner01 = findViewById(R.id.ll_spvsystemsizing);

        // Every findViewById from here on searches the layout inflated by this call.
        setContentView(R.layout.solarrooftop_calc);
        LocationServices.getFusedLocationProviderClient(SolarRooftopCalc.this);

        // Entries come from string resources, so they follow the device language. onItemSelected
        // compares against the same resources, which keeps the matching working in any locale.
        spinnerContent1 = new String[]{
            getString(R.string.capacity_want_to_install),
            getString(R.string.available_roof_area)};

        spinnerContent2 = new String[]{
                getString(R.string.flat_roof),
                getString(R.string.slant_shed_roof)};

        spinnerContent3 = new String[]{
                getString(R.string.south),
                getString(R.string.north),
                getString(R.string.east),
                getString(R.string.west)};

        // calcTypeSpinner and the local spinner1 hold the same view, since both come from
        // R.id.spinner1. onItemSelected reads the field, and the local is used only to wire the
        // adapter. The same pairing holds for spinner2 and spinner3 below.
        calcTypeSpinner = findViewById(R.id.spinner1);
        Spinner spinner1 = findViewById(R.id.spinner1);
        // The closed spinner uses spinner_for_light_bg, while the open list uses the platform
        // dropdown row.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerContent1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter1);
        // The first selection is not reported synchronously here. Spinner reports it later, after
        // layout, so by the time onItemSelected runs every field below is bound and the saved
        // values are restored.
        spinner1.setOnItemSelectedListener(this);

        roofTypeSpinner = findViewById(R.id.spinner2);
        Spinner spinner2 = findViewById(R.id.spinner2);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerContent2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter2);
        spinner2.setOnItemSelectedListener(this);

        directionSpinner = findViewById(R.id.spinner3);
        Spinner spinner3 = findViewById(R.id.spinner3);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerContent3);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(adapter3);
        spinner3.setOnItemSelectedListener(this);

        // These starting visibilities last only until the first onItemSelected, which sets both
        // spinner rows for the selected mode.
        llSpinner2 = findViewById(R.id.ll_spinner2);
        llSpinner2.setVisibility(View.VISIBLE);
        llSpinner3 = findViewById(R.id.ll_spinner3);
        llSpinner3.setVisibility(View.GONE);

        ScrollView scrollviewSPVSystemSizing = findViewById(R.id.scrollviewSPVSystemSizing);

        // net-metering layout
        LinearLayout netmeteringLayout = findViewById(R.id.ll_netmetering);
        // The net-metering block starts hidden, and no code in this class shows it again.
        netmeteringLayout.setVisibility(View.GONE);

        LocationManager mLocationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        // Throws NullPointerException here if the location service is unavailable, before
        // isProviderEnabled is reached.
        Objects.requireNonNull(mLocationManager);
        // Chained assignment: g and gpsEnabled both hold the GPS provider state at this moment.
        boolean g = gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        String retrieveetLati;
        String retrieveetLongi;
        String retrieveetSave1;
        String retrieveetSave2;
        String retrieveetSave3;
        String retrieveetSave4;
        String retrieveetSave5;
        String retrieveetSave6;
        String retrieveetSave7;
        String retrieveetSave8;
        String retrieveetSave9;
        String retrieveetSave10;
        String retrieveetSave11;
        String retrieveetSave13;

        // The runtime request runs only on API 23 and above, and only when neither fine nor coarse
        // location is granted. Only fine location is requested, with request code 1. Below API 23
        // this only shows a toast when GPS is off.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (ContextCompat.checkSelfPermission(SolarRooftopCalc.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(SolarRooftopCalc.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(SolarRooftopCalc.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
        else if (!g)
        {
            Toast.makeText(SolarRooftopCalc.this, R.string.your_gps_seems_not_enabled, Toast.LENGTH_SHORT).show();
        }

        // Called before the toolbar and most view fields below are bound, so at this point those
        // fields are still null.
        setupScreen();
        setupDisplay();

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.solar_rooftop_calc);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        surveybgLocationll = findViewById(R.id.location_ll);

        surveybg = findViewById(R.id.loc_map);
        surveybg_loc_manual = findViewById(R.id.loc_manual);
        loc_auto = findViewById(R.id.loc_auto);

        etLati = findViewById(R.id.lati_value);
        etLongi = findViewById(R.id.longi_value);

        textinputlayout_latitude = findViewById(R.id.lati_input);
        textinputlayout_longitude = findViewById(R.id.longi_input);

        // The etSaveN keys in the restore block and in onBackPressed pair with these fields by
        // name, not by digit order. The alias block further down gives several of them additional
        // names.
        txtNumber1 = findViewById(R.id.txtNumber1);
        txtNumber2 = findViewById(R.id.txtNumber2);
        txtNumber002 = findViewById(R.id.txtNumber002); //roof length
        txtNumber0002 = findViewById(R.id.txtNumber0002); //roof width
        txtNumber02 = findViewById(R.id.txtNumber02); // available subsidy
        txtNumber003 = findViewById(R.id.txtNumber003);
        txtNumber3 = findViewById(R.id.txtNumber3);
        txtNumber03 = findViewById(R.id.txtNumber03);
        txtNumber4 = findViewById(R.id.txtNumber4);
        txtNumber5 = findViewById(R.id.txtNumber5);
        txtNumber6 = findViewById(R.id.txtNumber6);
        txtNumber7 = findViewById(R.id.txtNumber7); // battery voltage
        txtNumber8 = findViewById(R.id.txtNumber8);
        txtNumber9 = findViewById(R.id.txtNumber9);
        txtNumber10 = findViewById(R.id.txtNumber10);


        txtResult = findViewById(R.id.txtResult);
        txtResult1 = findViewById(R.id.txtResult1);
        txtResult2 = findViewById(R.id.txtResult2);
        txtResult3 = findViewById(R.id.txtResult3);
        txtResult4 = findViewById(R.id.txtResult4);
        txtResult5 = findViewById(R.id.txtResult5);
        txtResult6 = findViewById(R.id.txtResult6);
        txtResultt6 = findViewById(R.id.txtResultt6);
        txtResulttt6 = findViewById(R.id.txtResulttt6);
        txtResult7 = findViewById(R.id.txtResult7);
        txtResult8 = findViewById(R.id.txtResult8);
        txtResult9 = findViewById(R.id.txtResult9);
        txtResult10 = findViewById(R.id.txtResult10);
        txtResult11 = findViewById(R.id.txtResult11);
        txtResult12 = findViewById(R.id.txtResult12);
        txtResult13 = findViewById(R.id.txtResult13);

        btnCalc = findViewById(R.id.btnCalc);

        textView11 = findViewById(R.id.textView11);
        textVieww11 = findViewById(R.id.textVieww11);
        textView12 = findViewById(R.id.textView12);
        textVieww12 = findViewById(R.id.textVieww12);
        textView13 = findViewById(R.id.textView13);
        textVieww13 = findViewById(R.id.textVieww13);
        textView14 = findViewById(R.id.textView14);
        textVieww14 = findViewById(R.id.textVieww14);
        textView15 = findViewById(R.id.textView15);
        textVieww15 = findViewById(R.id.textVieww15);
        textView16 = findViewById(R.id.textView16);
        textVieww16 = findViewById(R.id.textVieww16);
        textView17 = findViewById(R.id.textView17);
        textVieww17 = findViewById(R.id.textVieww17);
        textVie17 = findViewById(R.id.textVie17);
        textViee17 = findViewById(R.id.textViee17);
        textViie17 = findViewById(R.id.textViie17);
        textViiee17 = findViewById(R.id.textViiee17);

        textView18 = findViewById(R.id.textView18);
        textVieww18 = findViewById(R.id.textVieww18);
        textView19 = findViewById(R.id.textView19);
        textVieww19 = findViewById(R.id.textVieww19);
        textView20 = findViewById(R.id.textView20);
        textVieww20 = findViewById(R.id.textVieww20);
        textView21 = findViewById(R.id.textView21);
        textVieww21 = findViewById(R.id.textVieww21);
        textVieww22 = findViewById(R.id.textVieww22);
        textVieww23 = findViewById(R.id.textVieww23);
        textVieww24 = findViewById(R.id.textVieww24);

        batteryTextResult1 = findViewById(R.id.batteryTextResult1);
        batteryTextResult2 = findViewById(R.id.batteryTextResult2);
        batteryTextResult3 = findViewById(R.id.batteryTextResult3);
        batteryTextResult4 = findViewById(R.id.batteryTextResult4);

        batteryTextview1 = findViewById(R.id.batteryTextview1);
        batteryTextview2 = findViewById(R.id.batteryTextview2);
        batteryTextview3 = findViewById(R.id.batteryTextview3);
        batteryTextview4 = findViewById(R.id.batteryTextview4);
        batteryTextview5 = findViewById(R.id.batteryTextview5);
        batteryTextview6 = findViewById(R.id.batteryTextview6);
        batteryTextview7 = findViewById(R.id.batteryTextview7);
        batteryTextview8 = findViewById(R.id.batteryTextview8);


        textVie21 = findViewById(R.id.textVie21);
        TextView T00 = findViewById(R.id.textViee21);
        txtResultt10 = findViewById(R.id.txtResultt10);
        textVieee21 = findViewById(R.id.textVieee21);
        TextView textVie22 = findViewById(R.id.textVie22);
        txtResultt11 = findViewById(R.id.txtResultt11);
        textViee22 = findViewById(R.id.textViee22);
        TextView textVie23 = findViewById(R.id.textVie23);
        txtResultt12 = findViewById(R.id.txtResultt12);
        textViee23 = findViewById(R.id.textViee23);
        TextView textVie24 = findViewById(R.id.textVie24);
        txtResultt13 = findViewById(R.id.txtResultt13);
        textViee24 = findViewById(R.id.textViee24);

        // Roof area and rack length/width layout
        roofAreaLayout = findViewById(R.id.roofAreaLayout);
        co2Layout = findViewById(R.id.co2Layout);
        treeCarLayout = findViewById(R.id.treeCarLayout);

        textViewPVsizing = findViewById(R.id.textViewPVsizing);
        textViewINVsizing = findViewById(R.id.textViewINVsizing);

        batteryLL = findViewById(R.id.batteryLL);
        // Battery results start hidden. Only the mode branches in onItemSelected change this.
        batteryLL.setVisibility(View.GONE);
        textViewBATTsizing = findViewById(R.id.textViewBATTsizing);
        textViewPaybackPeriod = findViewById(R.id.textViewPaybackPeriod);
        co2ReductionResult = findViewById(R.id.co2ReductionResult);
        textViewCO2Weight = findViewById(R.id.textViewCO2Weight);
        saveTreeResult = findViewById(R.id.saveTreeResult);
        reduceCarsResult = findViewById(R.id.reduceCarsResult);

        //default visibility gone
        llResult1 = findViewById(R.id.llResult1);
        llResult1.setVisibility(View.GONE);
        llResult2 = findViewById(R.id.llResult2);
        llResult2.setVisibility(View.GONE);
        llResult3 = findViewById(R.id.llResult3);
        llResult3.setVisibility(View.GONE);
        llResult4 = findViewById(R.id.llResult4);
        llResult4.setVisibility(View.GONE);
        llResult5 = findViewById(R.id.llResult5);
        llResult5.setVisibility(View.GONE);
        llResultt5 = findViewById(R.id.llResultt5);
        llResultt5.setVisibility(View.GONE);
        llResulttt5 = findViewById(R.id.llResulttt5);
        llResulttt5.setVisibility(View.GONE);
        llResult6 = findViewById(R.id.llResult6);
        llResult6.setVisibility(View.GONE);
        llResult7 = findViewById(R.id.llResult7);
        llResult7.setVisibility(View.GONE);
        llResult8 = findViewById(R.id.llResult8);
        llResult8.setVisibility(View.GONE);
        llResult9 = findViewById(R.id.llResult9);
        llResult9.setVisibility(View.GONE);
        llResult10 = findViewById(R.id.llResult10);
        llResult10.setVisibility(View.GONE);
        llResult11 = findViewById(R.id.llResult11);
        llResult11.setVisibility(View.GONE);
        llResultt6 = findViewById(R.id.llResultt6);
        llResultt6.setVisibility(View.GONE);
        llNotesView = findViewById(R.id.llNotesView);
        llNotesView.setVisibility(View.GONE);

        horizontal1 = findViewById(R.id.horizontal1);
        horizontal1.setVisibility(View.GONE);
        horizontal2 = findViewById(R.id.horizontal2);
        horizontal2.setVisibility(View.GONE);
        horizontal3 = findViewById(R.id.horizontal3);
        horizontal3.setVisibility(View.GONE);

        llBatteryBank = findViewById(R.id.ll_battery_bank);
        llBatteryBank.setVisibility(View.GONE);

        /**  textInput1 layout open and close  */
        ET1yesLayout = findViewById(R.id.llET1);
        ET1yesLayout.setVisibility(View.VISIBLE);

        ET2yesLayout = findViewById(R.id.llET2);
        ET2yesLayout.setVisibility(View.VISIBLE);

        //textInput002
        ET002Layout = findViewById(R.id.llET002);
        ET002Layout.setVisibility(View.GONE);

        //textInput0002
        ET0002Layout = findViewById(R.id.llET0002);
        ET0002Layout.setVisibility(View.GONE);

        //textInput02
        ET02Layout = findViewById(R.id.llET02);

        //textInput7
        ET7yesLayout = findViewById(R.id.llET7);
        ET7yesLayout.setVisibility(View.VISIBLE);

        //textInput8
        LinearLayout ET8yesLayout = findViewById(R.id.llET8);

        ET9yesLayout = findViewById(R.id.llET9);
        ET9yesLayout.setVisibility(View.VISIBLE);

        ET10yesLayout = findViewById(R.id.llET10);
        ET10yesLayout.setVisibility(View.VISIBLE);

        // Names the program's listeners use for the views above.
        subsidy_toggle_yes = findViewById(R.id.subsidy_toggle_yes);
        // Chained assignment copies one reference into every name. All four fields hold the same
        // RadioButton, and the same applies to each line below.
        withSubsidyOption = subsidyYesRadio = withSubsidyLabel = subsidy_toggle_yes;
        subsidy_toggle_no = findViewById(R.id.subsidy_toggle_no);
        withoutSubsidyOption = subsidyNoRadio = withoutSubsidyLabel = subsidy_toggle_no;
        battery_toggle_yes = findViewById(R.id.battery_toggle_yes);
        batteryYesRadio = batteryHiddenOption = withBatteryLabel = battery_toggle_yes;
        battery_toggle_no = findViewById(R.id.battery_toggle_no);
        batteryNoRadio = noBatteryOption = withoutBatteryLabel = battery_toggle_no;
        netmetering_toggle_yes = findViewById(R.id.netmetering_toggle_yes);
        withNetMeteringButton = netmetering_toggle_yes;
        netmetering_toggle_no = findViewById(R.id.netmetering_toggle_no);
        withoutNetMeteringButton = netmetering_toggle_no;
        // Several inputs get more than one alias: txtNumber2 is auxiliaryInput, nextInput and
        // shadowFreeAreaInput; txtNumber5 is panelWattInput, panelWattageInput, wattageInput and
        // panelWattageText; txtNumber7 is batteryVoltageInput and extraInput; txtNumber003 is both
        // monthlyConsumptionInput and monthlyUnitsInput. Changing one of those inputs under any
        // alias changes them all.
        auxiliaryInput = txtNumber2;
        backupHoursInput = txtNumber10;
        batteryCapacityInput = txtNumber9;
        batteryVoltageInput = txtNumber7;
        capacityInput = txtNumber1;
        costPerWattInput = txtNumber03;
        extraInput = txtNumber7;
        latitudeInput = etLati;
        longitudeInput = etLongi;
        monthlyConsumptionInput = txtNumber003;
        monthlyUnitsInput = txtNumber003;
        nextInput = txtNumber2;
        panelVoltageInput = txtNumber6;
        panelWattInput = txtNumber5;
        panelWattageInput = txtNumber5;
        roofLengthInput = txtNumber002;
        roofWidthInput = txtNumber0002;
        secondExtraInput = txtNumber9;
        shadowFreeAreaInput = txtNumber2;
        subsidyInput = txtNumber02;
        sunHoursInput = txtNumber4;
        sunshineHoursInput = txtNumber4;
        systemVoltageInput = txtNumber8;
        thirdExtraInput = txtNumber10;
        unitRateInput = txtNumber3;
        wattageInput = txtNumber5;
        // btnCalc is shared by four alias names here, so any of them reaches the calculate button.
        anchorView = btnCalc;
        batteryBankLayout = llBatteryBank;
        batteryLayout1 = ET7yesLayout;
        batteryLayout2 = ET9yesLayout;
        batteryLayout3 = ET10yesLayout;
        inputAnchorView = btnCalc;
        inputFocusView = btnCalc;
        panelWattageText = txtNumber5;
        // Looked up after setContentView, so this finds the root view of the inflated layout if
        // the layout has that id.
        rootLayout = findViewById(R.id.solarrooftop_coord);
        subsidyLayout = ET02Layout;
        toggledGroupFirst = ET7yesLayout;
        toggledGroupSecond = ET9yesLayout;
        toggledGroupThird = ET10yesLayout;
        toggledView = ET02Layout;
        windowTokenView = btnCalc;
        afterSubsidyLabel = findViewById(R.id.afterSubsidyLabel);
        afterSubsidyUnit = findViewById(R.id.afterSubsidyUnit);
        afterSubsidyValue = findViewById(R.id.afterSubsidyValue);
        batteriesParallelLabel = findViewById(R.id.batteriesParallelLabel);
        batteriesParallelText = findViewById(R.id.batteriesParallelText);
        batteriesParallelUnit = findViewById(R.id.batteriesParallelUnit);
        batteriesSeriesLabel = findViewById(R.id.batteriesSeriesLabel);
        batteriesSeriesText = findViewById(R.id.batteriesSeriesText);
        batteriesSeriesUnit = findViewById(R.id.batteriesSeriesUnit);
        batteryCapacityLabel = findViewById(R.id.batteryCapacityLabel);
        batteryCapacityText = findViewById(R.id.batteryCapacityText);
        batteryCapacityUnit = findViewById(R.id.batteryCapacityUnit);
        batteryCapacityValue = findViewById(R.id.batteryCapacityValue);
        batterySizingTitle = findViewById(R.id.batterySizingTitle);
        capacityEstimateHighText = findViewById(R.id.capacityEstimateHighText);
        capacityEstimateLowText = findViewById(R.id.capacityEstimateLowText);
        capacityLabel = findViewById(R.id.capacityLabel);
        capacityText = findViewById(R.id.capacityText);
        capacityUnit = findViewById(R.id.capacityUnit);
        capacityValue = findViewById(R.id.capacityValue);
        co2Text = findViewById(R.id.co2Text);
        co2Unit = findViewById(R.id.co2Unit);
        co2Value = findViewById(R.id.co2Value);
        consumptionCostLabel = findViewById(R.id.consumptionCostLabel);
        consumptionCostUnit = findViewById(R.id.consumptionCostUnit);
        consumptionCostValue = findViewById(R.id.consumptionCostValue);
        dailyEnergyLabel = findViewById(R.id.dailyEnergyLabel);
        dailyEnergyUnit = findViewById(R.id.dailyEnergyUnit);
        dailyEnergyValue = findViewById(R.id.dailyEnergyValue);
        earthConductorValue = findViewById(R.id.earthConductorValue);
        earthPitValue = findViewById(R.id.earthPitValue);
        energyDayLabel = findViewById(R.id.energyDayLabel);
        energyDayText = findViewById(R.id.energyDayText);
        energyDayUnit = findViewById(R.id.energyDayUnit);
        energyMonthLabel = findViewById(R.id.energyMonthLabel);
        energyMonthText = findViewById(R.id.energyMonthText);
        energyMonthUnit = findViewById(R.id.energyMonthUnit);
        energyYearLabel = findViewById(R.id.energyYearLabel);
        energyYearText = findViewById(R.id.energyYearText);
        energyYearUnit = findViewById(R.id.energyYearUnit);
        highEstimateValue = findViewById(R.id.highEstimateValue);
        inverterLabel = findViewById(R.id.inverterLabel);
        inverterSizingTitle = findViewById(R.id.inverterSizingTitle);
        inverterText = findViewById(R.id.inverterText);
        inverterUnit = findViewById(R.id.inverterUnit);
        inverterValue = findViewById(R.id.inverterValue);
        investmentLabel = findViewById(R.id.investmentLabel);
        investmentText = findViewById(R.id.investmentText);
        investmentUnit = findViewById(R.id.investmentUnit);
        investmentValue = findViewById(R.id.investmentValue);
        lowEstimateValue = findViewById(R.id.lowEstimateValue);
        monthlyEnergyLabel = findViewById(R.id.monthlyEnergyLabel);
        monthlyEnergyUnit = findViewById(R.id.monthlyEnergyUnit);
        monthlyEnergyValue = findViewById(R.id.monthlyEnergyValue);
        panelCountLabel = findViewById(R.id.panelCountLabel);
        panelCountUnit = findViewById(R.id.panelCountUnit);
        panelCountValue = findViewById(R.id.panelCountValue);
        panelCurrentUnit = findViewById(R.id.panelCurrentUnit);
        panelCurrentValue = findViewById(R.id.panelCurrentValue);
        panelImpText = findViewById(R.id.panelImpText);
        panelImpUnit = findViewById(R.id.panelImpUnit);
        panelIscText = findViewById(R.id.panelIscText);
        panelIscUnit = findViewById(R.id.panelIscUnit);
        panelMaxCurrentUnit = findViewById(R.id.panelMaxCurrentUnit);
        panelMaxCurrentValue = findViewById(R.id.panelMaxCurrentValue);
        panelMaxVoltageUnit = findViewById(R.id.panelMaxVoltageUnit);
        panelMaxVoltageValue = findViewById(R.id.panelMaxVoltageValue);
        panelOpenVoltageUnit = findViewById(R.id.panelOpenVoltageUnit);
        panelOpenVoltageValue = findViewById(R.id.panelOpenVoltageValue);
        panelOutputLabel = findViewById(R.id.panelOutputLabel);
        panelShortCurrentUnit = findViewById(R.id.panelShortCurrentUnit);
        panelShortCurrentValue = findViewById(R.id.panelShortCurrentValue);
        panelVmpText = findViewById(R.id.panelVmpText);
        panelVmpUnit = findViewById(R.id.panelVmpUnit);
        panelVocText = findViewById(R.id.panelVocText);
        panelVocUnit = findViewById(R.id.panelVocUnit);
        panelVoltageUnit = findViewById(R.id.panelVoltageUnit);
        panelVoltageValue = findViewById(R.id.panelVoltageValue);
        panelsSeriesLabel = findViewById(R.id.panelsSeriesLabel);
        panelsSeriesText = findViewById(R.id.panelsSeriesText);
        panelsSeriesUnit = findViewById(R.id.panelsSeriesUnit);
        parallelBatteriesLabel = findViewById(R.id.parallelBatteriesLabel);
        parallelBatteriesUnit = findViewById(R.id.parallelBatteriesUnit);
        parallelBatteriesValue = findViewById(R.id.parallelBatteriesValue);
        parallelStringsLabel = findViewById(R.id.parallelStringsLabel);
        parallelStringsUnit = findViewById(R.id.parallelStringsUnit);
        parallelStringsValue = findViewById(R.id.parallelStringsValue);
        paybackDetail = findViewById(R.id.paybackDetail);
        paybackLabel = findViewById(R.id.paybackLabel);
        paybackText = findViewById(R.id.paybackText);
        paybackTitle = findViewById(R.id.paybackTitle);
        paybackUnit = findViewById(R.id.paybackUnit);
        paybackValue = findViewById(R.id.paybackValue);
        pvSizingTitle = findViewById(R.id.pvSizingTitle);
        seriesBatteriesLabel = findViewById(R.id.seriesBatteriesLabel);
        seriesBatteriesUnit = findViewById(R.id.seriesBatteriesUnit);
        seriesBatteriesValue = findViewById(R.id.seriesBatteriesValue);
        seriesPanelsLabel = findViewById(R.id.seriesPanelsLabel);
        seriesPanelsUnit = findViewById(R.id.seriesPanelsUnit);
        seriesPanelsValue = findViewById(R.id.seriesPanelsValue);
        stringsParallelLabel = findViewById(R.id.stringsParallelLabel);
        stringsParallelText = findViewById(R.id.stringsParallelText);
        stringsParallelUnit = findViewById(R.id.stringsParallelUnit);
        subsidizedInvestmentLabel = findViewById(R.id.subsidizedInvestmentLabel);
        subsidizedInvestmentText = findViewById(R.id.subsidizedInvestmentText);
        subsidizedInvestmentUnit = findViewById(R.id.subsidizedInvestmentUnit);
        subsidizedInvestmentValue = findViewById(R.id.subsidizedInvestmentValue);
        systemCurrentUnit = findViewById(R.id.systemCurrentUnit);
        systemCurrentValue = findViewById(R.id.systemCurrentValue);
        systemImpText = findViewById(R.id.systemImpText);
        systemImpUnit = findViewById(R.id.systemImpUnit);
        systemIscText = findViewById(R.id.systemIscText);
        systemIscUnit = findViewById(R.id.systemIscUnit);
        systemMaxCurrentUnit = findViewById(R.id.systemMaxCurrentUnit);
        systemMaxCurrentValue = findViewById(R.id.systemMaxCurrentValue);
        systemMaxVoltageUnit = findViewById(R.id.systemMaxVoltageUnit);
        systemMaxVoltageValue = findViewById(R.id.systemMaxVoltageValue);
        systemOpenVoltageUnit = findViewById(R.id.systemOpenVoltageUnit);
        systemOpenVoltageValue = findViewById(R.id.systemOpenVoltageValue);
        systemOutputLabel = findViewById(R.id.systemOutputLabel);
        systemShortCurrentUnit = findViewById(R.id.systemShortCurrentUnit);
        systemShortCurrentValue = findViewById(R.id.systemShortCurrentValue);
        systemVmpText = findViewById(R.id.systemVmpText);
        systemVmpUnit = findViewById(R.id.systemVmpUnit);
        systemVocText = findViewById(R.id.systemVocText);
        systemVocUnit = findViewById(R.id.systemVocUnit);
        systemVoltageUnit = findViewById(R.id.systemVoltageUnit);
        systemVoltageValue = findViewById(R.id.systemVoltageValue);
        totalBatteriesLabel = findViewById(R.id.totalBatteriesLabel);
        totalBatteriesText = findViewById(R.id.totalBatteriesText);
        totalBatteriesUnit = findViewById(R.id.totalBatteriesUnit);
        totalBatteriesValue = findViewById(R.id.totalBatteriesValue);
        totalPanelsLabel = findViewById(R.id.totalPanelsLabel);
        totalPanelsText = findViewById(R.id.totalPanelsText);
        totalPanelsUnit = findViewById(R.id.totalPanelsUnit);
        yearlyCostLabel = findViewById(R.id.yearlyCostLabel);
        yearlyCostText = findViewById(R.id.yearlyCostText);
        yearlyCostUnit = findViewById(R.id.yearlyCostUnit);
        yearlyCostValue = findViewById(R.id.yearlyCostValue);
        yearlyEnergyLabel = findViewById(R.id.yearlyEnergyLabel);
        yearlyEnergyUnit = findViewById(R.id.yearlyEnergyUnit);
        yearlyEnergyValue = findViewById(R.id.yearlyEnergyValue);
        afterSubsidyRow = findViewById(R.id.afterSubsidyRow);
        batteryLayout = findViewById(R.id.batteryLayout);
        benefitsCard = findViewById(R.id.benefitsCard);
        capacityRow = findViewById(R.id.capacityRow);
        dailyEnergyRow = findViewById(R.id.dailyEnergyRow);
        energyDayRow = findViewById(R.id.energyDayRow);
        energyMonthRow = findViewById(R.id.energyMonthRow);
        energyYearRow = findViewById(R.id.energyYearRow);
        environmentCard = findViewById(R.id.environmentCard);
        estimatesLayout = findViewById(R.id.estimatesLayout);
        inverterCard = findViewById(R.id.inverterCard);
        inverterRow = findViewById(R.id.inverterRow);
        inverterSizingCard = findViewById(R.id.inverterSizingCard);
        investmentCard = findViewById(R.id.investmentCard);
        investmentRow = findViewById(R.id.investmentRow);
        monthlyEnergyRow = findViewById(R.id.monthlyEnergyRow);
        panelCountRow = findViewById(R.id.panelCountRow);
        panelOutputRow = findViewById(R.id.panelOutputRow);
        panelsSeriesRow = findViewById(R.id.panelsSeriesRow);
        parallelStringsRow = findViewById(R.id.parallelStringsRow);
        paybackCard = findViewById(R.id.paybackCard);
        paybackRow = findViewById(R.id.paybackRow);
        pvSizingCard = findViewById(R.id.pvSizingCard);
        resultRow1 = findViewById(R.id.resultRow1);
        resultRow10 = findViewById(R.id.resultRow10);
        resultRow11 = findViewById(R.id.resultRow11);
        resultRow12 = findViewById(R.id.resultRow12);
        resultRow13 = findViewById(R.id.resultRow13);
        resultRow14 = findViewById(R.id.resultRow14);
        resultRow15 = findViewById(R.id.resultRow15);
        resultRow16 = findViewById(R.id.resultRow16);
        resultRow17 = findViewById(R.id.resultRow17);
        resultRow18 = findViewById(R.id.resultRow18);
        resultRow2 = findViewById(R.id.resultRow2);
        resultRow3 = findViewById(R.id.resultRow3);
        resultRow4 = findViewById(R.id.resultRow4);
        resultRow5 = findViewById(R.id.resultRow5);
        resultRow6 = findViewById(R.id.resultRow6);
        resultRow7 = findViewById(R.id.resultRow7);
        resultRow8 = findViewById(R.id.resultRow8);
        resultRow9 = findViewById(R.id.resultRow9);
        resultsLayout = findViewById(R.id.resultsLayout);
        seriesPanelsRow = findViewById(R.id.seriesPanelsRow);
        sizingCard = findViewById(R.id.sizingCard);
        sizingHeader = findViewById(R.id.sizingHeader);
        stringsParallelRow = findViewById(R.id.stringsParallelRow);
        subsidizedInvestmentRow = findViewById(R.id.subsidizedInvestmentRow);
        systemOutputRow = findViewById(R.id.systemOutputRow);
        totalPanelsRow = findViewById(R.id.totalPanelsRow);
        yearlyCostRow = findViewById(R.id.yearlyCostRow);
        yearlyEnergyRow = findViewById(R.id.yearlyEnergyRow);

        // "mypreferences" holds the saved inputs. It is separate from the first-run flag files
        // read in onItemSelected.
        sharedPreferences = getSharedPreferences("mypreferences", Context.MODE_PRIVATE);

        // To retain text values
        if (sharedPreferences.contains("etLati"))
        {
            retrieveetLati = sharedPreferences.getString("etLati", "");
            etLati.setText(retrieveetLati);
        }

        if (sharedPreferences.contains("etLongi"))
        {
            retrieveetLongi = sharedPreferences.getString("etLongi", "");
            etLongi.setText(retrieveetLongi);
        }

        // Each key is restored only if present, so a field with no saved value keeps its layout
        // text. The key-to-field pairing must match onBackPressed.
        if (sharedPreferences.contains("etSave1"))
        {
            retrieveetSave1 = sharedPreferences.getString("etSave1", "");
            txtNumber1.setText(retrieveetSave1);
        }

        if (sharedPreferences.contains("etSave2"))
        {
            retrieveetSave2 = sharedPreferences.getString("etSave2", "");
            txtNumber2.setText(retrieveetSave2);
        }

        if (sharedPreferences.contains("etSave3"))
        {
            retrieveetSave3 = sharedPreferences.getString("etSave3", "");
            txtNumber02.setText(retrieveetSave3);
        }

        if (sharedPreferences.contains("etSave4"))
        {
            retrieveetSave4 = sharedPreferences.getString("etSave4", "");
            txtNumber002.setText(retrieveetSave4);
        }

        if (sharedPreferences.contains("etSave5"))
        {
            retrieveetSave5 = sharedPreferences.getString("etSave5", "");
            txtNumber0002.setText(retrieveetSave5);
        }

        if (sharedPreferences.contains("etSave6"))
        {
            retrieveetSave6 = sharedPreferences.getString("etSave6", "");
            txtNumber3.setText(retrieveetSave6);
        }

        if (sharedPreferences.contains("etSave7"))
        {
            retrieveetSave7 = sharedPreferences.getString("etSave7", "");
            txtNumber03.setText(retrieveetSave7);
        }

        if (sharedPreferences.contains("etSave8"))
        {
            retrieveetSave8 = sharedPreferences.getString("etSave8", "");
            txtNumber003.setText(retrieveetSave8);
        }

        if (sharedPreferences.contains("etSave9"))
        {
            retrieveetSave9 = sharedPreferences.getString("etSave9", "");
            txtNumber4.setText(retrieveetSave9);
        }

        if (sharedPreferences.contains("etSave10"))
        {
            retrieveetSave10 = sharedPreferences.getString("etSave10", "");
            txtNumber5.setText(retrieveetSave10);
        }

        if (sharedPreferences.contains("etSave11"))
        {
            retrieveetSave11 = sharedPreferences.getString("etSave11", "");
            txtNumber6.setText(retrieveetSave11);
        }
        if (sharedPreferences.contains("etSave13"))
        {
            retrieveetSave13 = sharedPreferences.getString("etSave13", "");
            txtNumber8.setText(retrieveetSave13);
        }
        // These three keys were added outside the numeric run: etSave12 is txtNumber7, etSave14
        // txtNumber9 and etSave15 txtNumber10. onBackPressed writes the same three.
        if(sharedPreferences.contains("etSave12")){
            String retrieveetSave12 = sharedPreferences.getString("etSave12", "");
            txtNumber7.setText(retrieveetSave12);
        }
        if(sharedPreferences.contains("etSave14")){
            String retrieveetSave14 = sharedPreferences.getString("etSave14", "");
            txtNumber9.setText(retrieveetSave14);
        }
        if(sharedPreferences.contains("etSave15")){
            String retrieveetSave15 = sharedPreferences.getString("etSave15", "");
            txtNumber10.setText(retrieveetSave15);
        }

        /*** Location Settings ***/
        locationPrefs = new SavedLocation(this);

        LocationServices.getSettingsClient(this);

        // GPS state is queried again and overwrites the value stored in gpsEnabled near the start
        // of onCreate.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        gpsEnabled = enabled;

        // When both c() and d() are empty, a disabled GPS leads to the enable prompt. With GPS on,
        // permission is requested if missing.
        if (locationPrefs.getLatitude().isEmpty() && locationPrefs.getLongitude().isEmpty())
        {
            if (!gpsEnabled)
            {
                // With no saved coordinates and GPS off, AppUtils shows its prompt and nothing is
                // written to the coordinate fields.
                AppUtils.showEnableGpsPrompt(SolarRooftopCalc.this);
            }
            else
            {
                if (Build.VERSION.SDK_INT >= 23)
                {
                    if (!AppUtils.hasLocationPermission(SolarRooftopCalc.this))
                    {
                        // The permission result comes back through onRequestPermissionsResult,
                        // which only shows a toast when fine location is still not granted.
                        AppUtils.requestLocationPermission(this);
                    }
                    else
                    {
                        // With GPS on and permission held but no saved coordinates, nothing is
                        // filled in. reportLocationError only logs a stack trace, and onCreate
                        // continues.
                        reportLocationError();
                    }
                }
                else
                {
                    reportLocationError();
                }
            }
        }
        else
        {
            // Text that Double.parseDouble cannot read throws NumberFormatException. It is caught
            // below and logged, and the coordinate fields keep the text restored earlier.
            try
            {
                if (!AppUtils.hasLocationPermission(SolarRooftopCalc.this))
                {
                    // If permission is missing, the saved coordinates are not copied into the
                    // fields. etLati and etLongi keep what "mypreferences" restored.
                    AppUtils.requestLocationPermission(this);
                }
                else if (!gpsEnabled)
                {
                    // Locationprefs not empty when gps OFF
                    String lat2 = locationPrefs.getLatitude();
                    String lon2 = locationPrefs.getLongitude();
                    // For example, a saved "12.9716" parses to 12.9716. A blank or non-numeric
                    // string throws NumberFormatException, so the fields are not updated and the
                    // toast is skipped.
                    lat = Double.parseDouble(lat2);
                    lon = Double.parseDouble(lon2);

                    // Concatenating a double uses Double.toString. 12.9716 shows as "12.9716", but
                    // magnitudes below 0.001 use exponent form, so 0.0001 becomes "1.0E-4".
                    etLati.setText(lat + "");
                    etLongi.setText(lon + "");
                    // The long toast shows only after both coordinates parsed and were written,
                    // asking the user to turn on GPS for a more precise fix.
                    Toast.makeText(this, getString(R.string.enable_gps_for_precise_location_service), Toast.LENGTH_LONG).show();
                }
                else
                {
                    // When saved coordinates exist, permission is held and GPS is on, this path
                    // also only logs and leaves the fields untouched.
                    reportLocationError();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Keeps the soft keyboard closed when the screen opens, even if an EditText takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // These base-class calls run last, after every view field is bound and the location checks
        // have finished.
        AdMob();
        displayAd();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {

        // All three spinners share this listener, and the position passed in is ignored. The form
        // is rebuilt from the current value of every spinner, so any change re-applies the whole
        // mode, including its first-run check and its calculate listener.
        String value1 = String.valueOf(calcTypeSpinner.getSelectedItem());
        // Only value1 and value2 decide the branch. value3, from the direction spinner, is read
        // but no condition tests it, so changing direction just reruns the current mode.
        String value2 = String.valueOf(roofTypeSpinner.getSelectedItem());
        String value3 = String.valueOf(directionSpinner.getSelectedItem());

        // Matching is by displayed text. This works only because spinnerContent1–3 are built from
        // these same string resources. If an array entry switches to another resource without
        // updating these comparisons, no branch runs and the form keeps the previous mode.
        if (value1.contentEquals(getString(R.string.capacity_want_to_install)))
        {
            // Every result row and divider is hidden on a mode change, so the output of an earlier
            // calculation does not stay on screen against the new inputs.
            surveybgLocationll.setVisibility(View.GONE);
            // Capacity mode hides the location row and both secondary spinners, so only the
            // calculation-type spinner stays visible.
            llSpinner2.setVisibility(View.GONE);
            llSpinner3.setVisibility(View.GONE);
            llBatteryBank.setVisibility(View.GONE);
            co2Layout.setVisibility(View.GONE);
            treeCarLayout.setVisibility(View.GONE);
            llResult1.setVisibility(View.GONE);
            llResult2.setVisibility(View.GONE);
            llResult3.setVisibility(View.GONE);
            llResult4.setVisibility(View.GONE);
            llResult5.setVisibility(View.GONE);
            llResultt5.setVisibility(View.GONE);
            llResulttt5.setVisibility(View.GONE);
            llResult6.setVisibility(View.GONE);
            llResult7.setVisibility(View.GONE);
            llResult8.setVisibility(View.GONE);
            llResult9.setVisibility(View.GONE);
            llResult10.setVisibility(View.GONE);
            llResult11.setVisibility(View.GONE);
            llResultt6.setVisibility(View.GONE);
            llNotesView.setVisibility(View.GONE);
            horizontal1.setVisibility(View.GONE);
            horizontal2.setVisibility(View.GONE);
            horizontal3.setVisibility(View.GONE);


            // Capacity mode shows only the capacity input group ET1. The shadow-free area, roof
            // dimension and battery groups are hidden, though their hints are still set below.
            roofAreaLayout.setVisibility(View.VISIBLE);
            textViewINVsizing.setVisibility(View.VISIBLE);
            textViewPaybackPeriod.setVisibility(View.VISIBLE);
            ET1yesLayout.setVisibility(View.VISIBLE);
            ET2yesLayout.setVisibility(View.GONE);
            ET002Layout.setVisibility(View.GONE);
            ET0002Layout.setVisibility(View.GONE);
            ET7yesLayout.setVisibility(View.GONE);
            ET9yesLayout.setVisibility(View.GONE);
            ET10yesLayout.setVisibility(View.GONE);

            // To replace EditText Hint
            TextInputLayout textInput1 = findViewById(R.id.textInput1);
            textInput1.setHint(R.string.solar_capacity_want_to_install);
            TextInputLayout textInput2 = findViewById(R.id.textInput2);
            textInput2.setHint(R.string.available_rcc_roof_shadow_free_area);
            TextInputLayout textInput02 = findViewById(R.id.textInput02);
            textInput02.setHint(R.string.available_subsidy);

            TextInputLayout textInput003 = findViewById(R.id.textInput003);
            textInput003.setHint(R.string.monthly_avg_electricity_consumption);
            TextInputLayout textInput3 = findViewById(R.id.textInput3);
            textInput3.setHint(R.string.avg_electricity_cost_per_unit);
            TextInputLayout textInput03 = findViewById(R.id.textInput03);
            textInput03.setHint(R.string.total_system_investment_cost);

            TextInputLayout textInput4 = findViewById(R.id.textInput4);
            textInput4.setHint(R.string.peak_sunshine_hours_in_a_day);

            TextInputLayout textInput5 = findViewById(R.id.textInput5);
            textInput5.setHint(R.string.pv_panel_capacity_at_stc);

            TextInputLayout textInput6 = findViewById(R.id.textInput6);
            textInput6.setHint(R.string.max_peak_voltage_of_a_panel);

            TextInputLayout textInput8 = findViewById(R.id.textInput8);
            textInput8.setHint(R.string.system_inverter_dc_input_voltage);

            TextInputLayout textInput7 = findViewById(R.id.textInput7);
            textInput7.setHint(R.string.nominal_selected_battery_voltage_in_v);

            TextInputLayout textInput9 = findViewById(R.id.textInput9);
            textInput9.setHint(R.string.selected_battery_capacity);

            TextInputLayout textInput10 = findViewById(R.id.textInput10);
            textInput10.setHint(getString(R.string.autonomy_backup_days));

            /* To save and retain unit values in Preferences */

            SharedPreferences spPrefs = getSharedPreferences("saveInitialDataCapacity", MODE_PRIVATE);

            // Capacity defaults are seeded once per install. A Spinner reports its first selection
            // after onCreate has restored saved values, so on that first run these defaults
            // overwrite anything restored from "mypreferences".
            boolean FirstTime = spPrefs.getBoolean("data_first_time_capacity", true);

            if (FirstTime)
            {
                // Html.fromHtml on a plain digit string returns the same characters, so each field
                // shows exactly the literal, for example "0.25" in txtNumber3. Because they are
                // string literals, these defaults use a dot decimal separator in every locale.
                txtNumber1.setText(Html.fromHtml("5"));
                txtNumber2.setText(Html.fromHtml("100"));
                txtNumber02.setText(Html.fromHtml("30"));
                txtNumber003.setText(Html.fromHtml("300"));
                txtNumber3.setText(Html.fromHtml("0.25"));
                txtNumber03.setText(Html.fromHtml("1.3"));
                txtNumber4.setText(Html.fromHtml("5"));
                txtNumber5.setText(Html.fromHtml("300"));
                txtNumber6.setText(Html.fromHtml("37.44"));
                txtNumber7.setText(Html.fromHtml("12"));
                txtNumber8.setText(Html.fromHtml("120"));
                txtNumber9.setText(Html.fromHtml("100"));
                txtNumber10.setText(Html.fromHtml("1"));

                // to set data_first_time as FALSE
                spPrefs.edit().putBoolean("data_first_time_capacity", false).apply();
            }

            // Both objects load the same blink animation. The yes toggle receives the one held in
            // myAnim_battery_subsidy_no and the no toggle the other, so each listener has its own
            // Animation instance.
            final Animation myAnim_battery_subsidy_yes = AnimationUtils.loadAnimation(this, R.anim.blink);
            final Animation myAnim_battery_subsidy_no = AnimationUtils.loadAnimation(this, R.anim.blink);

            ET02Layout.setVisibility(View.GONE);
            // subsidy layout yes
            subsidy_toggle_yes = findViewById(R.id.subsidy_toggle_yes);
            // Across the three modes the ToggleAnimationClickListener codes 0–9 are each used
            // exactly once: capacity 4 and 9, flat roof 0–3, slant roof 5–8.
            subsidy_toggle_yes.setOnClickListener(new SolarRooftopToggleListener(this,myAnim_battery_subsidy_no,4));

            // subsidy layout no
            subsidy_toggle_no = findViewById(R.id.subsidy_toggle_no);
            subsidy_toggle_no.setOnClickListener(new SolarRooftopToggleListener(this,myAnim_battery_subsidy_yes,9));

            // This replaces whatever calculate listener an earlier mode set, so the button always
            // runs the listener of the mode shown.
            btnCalc.setOnClickListener(new RooftopCalcClickListener(this));
        }

        // The roof-area modes also test the roof type spinner. Capacity mode hides that spinner,
        // so value2 matters only here and in the slant branch.
        if (value1.contentEquals(getString(R.string.available_roof_area)) && value2.contentEquals(getString(R.string.flat_roof)))
        {
            llSpinner2.setVisibility(View.VISIBLE);

            if (value2.equals(R.string.flat_roof) || value2.equals(R.string.slant_shed_roof))
                llSpinner3.setVisibility(View.GONE); // to hide SPINNER SOUTH, EAST, WEST

            // Flat roof is the only mode that shows the coordinate row with its auto and manual
            // location icons.
            surveybgLocationll.setVisibility(View.VISIBLE);

            textinputlayout_latitude.setHint(R.string.latitude);
            textinputlayout_longitude.setHint(R.string.longitude);

            // This fresh query goes only into a local and does not update the gpsEnabled field.
            // The listener below receives the value as it is at this selection.
            final LocationManager locationManager = (LocationManager)
                    getSystemService(Context.LOCATION_SERVICE);
            final boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Runtime permission checking
            boolean locationDenied = false;
            // locationDenied is set only when fine and coarse are both denied. With coarse alone
            // granted, the auto-location listener is still attached.
            if ((ContextCompat.checkSelfPermission(SolarRooftopCalc.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(SolarRooftopCalc.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
            {
                locationDenied = true;
            }

            // format1 keeps up to 5 decimals and format2 up to 2, both using the device locale's
            // separators. With the default HALF_EVEN rounding, 12.3456789 formats as "12.34568"
            // and "12.35", or "12,35" in a comma-decimal locale.
            NumberFormat format1 = NumberFormat.getNumberInstance();
            // format1 is handed to GpsLocationClickListener. format2 is built alongside it but is
            // not passed to any listener here.
            format1.setMaximumFractionDigits(5);
            final NumberFormat format2 = NumberFormat.getNumberInstance();
            format2.setMaximumFractionDigits(2);


            // When both permissions are denied, loc_auto gets no listener here and keeps whatever
            // listener an earlier mode attached, if any.
            if (!locationDenied)
                loc_auto.setOnClickListener(new GpsLocationClickListener(this, providerEnabled, locationManager, format1));

            // Reattached on every flat roof selection. Setting the same listener type again simply
            // replaces the previous instance.
            surveybg_loc_manual.setOnClickListener(new ClearLocationClickListener(this));

            // ToggleClickListener codes: flat roof uses 0, 1, 6 and 7, and slant roof uses 2, 3, 4
            // and 5.
            textinputlayout_latitude.setOnClickListener(new RooftopNetMeteringClickListener(this,6));

            textinputlayout_longitude.setOnClickListener(new RooftopNetMeteringClickListener(this,7));

            // Same reset of result rows as in capacity mode, before this mode's inputs are shown.
            llBatteryBank.setVisibility(View.GONE);
            treeCarLayout.setVisibility(View.GONE);
            co2Layout.setVisibility(View.GONE);
            llResult1.setVisibility(View.GONE);
            llResult2.setVisibility(View.GONE);
            llResult3.setVisibility(View.GONE);
            llResult4.setVisibility(View.GONE);
            llResult5.setVisibility(View.GONE);
            llResultt5.setVisibility(View.GONE);
            llResulttt5.setVisibility(View.GONE);
            llResult6.setVisibility(View.GONE);
            llResult7.setVisibility(View.GONE);
            llResult8.setVisibility(View.GONE);
            llResult9.setVisibility(View.GONE);
            llResult10.setVisibility(View.GONE);
            llResult11.setVisibility(View.GONE);
            llResultt6.setVisibility(View.GONE);
            llNotesView.setVisibility(View.GONE);
            horizontal1.setVisibility(View.GONE);
            horizontal2.setVisibility(View.GONE);
            horizontal3.setVisibility(View.GONE);

            textViewINVsizing.setVisibility(View.VISIBLE);
            textViewBATTsizing.setVisibility(View.VISIBLE);
            textViewPaybackPeriod.setVisibility(View.VISIBLE);
            // Flat roof shows the shadow-free area and roof length/width groups in place of the
            // capacity input. The battery groups are shown here and hidden again further down in
            // this branch.
            ET1yesLayout.setVisibility(View.GONE);
            ET2yesLayout.setVisibility(View.VISIBLE);
            ET002Layout.setVisibility(View.VISIBLE);
            ET0002Layout.setVisibility(View.VISIBLE);
            ET7yesLayout.setVisibility(View.VISIBLE);
            ET9yesLayout.setVisibility(View.VISIBLE);
            ET10yesLayout.setVisibility(View.VISIBLE);

            // To replace EditText Hint
            TextInputLayout textInput02 = findViewById(R.id.textInput02);
            textInput02.setHint(R.string.available_subsidy);

            TextInputLayout textInput7 = findViewById(R.id.textInput7);
            textInput7.setHint(R.string.nominal_selected_battery_voltage_in_v);

            TextInputLayout textInput9 = findViewById(R.id.textInput9);
            textInput9.setHint(R.string.selected_battery_capacity);

            TextInputLayout textInput10 = findViewById(R.id.textInput10);
            textInput10.setHint(R.string.autonomy_backup_days);

            TextInputLayout textInput2 = findViewById(R.id.textInput2);
            textInput2.setHint(R.string.available_roof_shadow_free_area);

            TextInputLayout textInput002 = findViewById(R.id.textInput002);
            textInput002.setHint(R.string.roof_length);

            TextInputLayout textInput00002 = findViewById(R.id.textInput0002);
            textInput00002.setHint(R.string.roof_width);

            TextInputLayout textInput003 = findViewById(R.id.textInput003);
            textInput003.setHint(R.string.avg_electricity_monthly_consumption);

            TextInputLayout textInput3 = findViewById(R.id.textInput3);
            textInput3.setHint(R.string.avg_electricity_cost_unit);

            TextInputLayout textInput03 = findViewById(R.id.textInput03);
            textInput03.setHint(R.string.total_system_investment_cost);

            TextInputLayout textInput4 = findViewById(R.id.textInput4);
            textInput4.setHint(R.string.peak_sunshine_hours_in_a_day);

            TextInputLayout textInput5 = findViewById(R.id.textInput5);
            textInput5.setHint(R.string.pv_panel_capacity_at_stc);

            TextInputLayout textInput6 = findViewById(R.id.textInput6);
            textInput6.setHint(R.string.max_peak_voltage_of_a_panel);

            TextInputLayout textInput8 = findViewById(R.id.textInput8);
            textInput8.setHint(R.string.system_inverter_dc_input_voltage);

            // Same preferences file and flag key as the slant branch, which is why only the first
            // roof mode opened seeds these values.
            SharedPreferences spPrefs = getSharedPreferences("saveInitialDataRoofArea", MODE_PRIVATE);

            // This flag is shared with the slant roof branch. Only on this first run is the
            // passive provider's last known location copied into the coordinate fields.
            boolean FirstTime = spPrefs.getBoolean("data_first_time_roofarea", true);
            if(FirstTime){
                try {
                    // No permission check comes before this lookup. Without location permission
                    // getLastKnownLocation throws SecurityException, which the catch below absorbs
                    // like any other exception.
                    Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    criteria.setCostAllowed(false);

                    // getBestProvider only says an enabled provider matches. If
                    // getLastKnownLocation returned null, reading it throws inside this try, and
                    // the fields keep their restored values while the defaults below are still
                    // applied.
                    if (locationManager.getBestProvider(criteria, true) != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        etLati.setText(Html.fromHtml(latitude + ""));
                        etLongi.setText(Html.fromHtml(longitude + ""));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike capacity mode, txtNumber1 is not seeded here; it keeps its restored text
                // or the capacity default if that mode ran first.
                txtNumber02.setText(Html.fromHtml("30"));
                txtNumber7.setText(Html.fromHtml("12"));
                txtNumber9.setText(Html.fromHtml("100"));
                txtNumber10.setText(Html.fromHtml("1"));
                txtNumber2.setText(Html.fromHtml("100"));
                txtNumber002.setText(Html.fromHtml("10"));
                txtNumber0002.setText(Html.fromHtml("10"));
                txtNumber003.setText(Html.fromHtml("300"));
                txtNumber3.setText(Html.fromHtml("0.25"));
                txtNumber03.setText(Html.fromHtml("1.3"));
                txtNumber4.setText(Html.fromHtml("5"));
                txtNumber5.setText(Html.fromHtml("300"));
                txtNumber6.setText(Html.fromHtml("37.44"));
                txtNumber8.setText(Html.fromHtml("120"));
                // The flag is cleared even if the location lookup above failed, so a later flat
                // roof selection never retries the lookup.
                spPrefs.edit().putBoolean("data_first_time_roofarea", false).apply();
            }
            // The panel-wattage field's click behaviour depends on the roof mode: flat roof
            // attaches PanelWattageClickListener, while slant roof replaces it with
            // PanelWattageClickListener2.
            txtNumber5.setOnClickListener(new PanelWattageClickListener(this));

            final Animation myAnim_battery_subsidy_yes = AnimationUtils.loadAnimation(this, R.anim.blink);
            final Animation myAnim_battery_subsidy_no = AnimationUtils.loadAnimation(this, R.anim.blink);

            // subsidy layout yes
            subsidy_toggle_yes = findViewById(R.id.subsidy_toggle_yes);

            // The subsidy input starts hidden on every mode change, whichever subsidy toggle is
            // checked.
            ET02Layout.setVisibility(View.GONE);
            subsidy_toggle_yes.setOnClickListener(new SolarRooftopToggleListener(this,myAnim_battery_subsidy_no,0));

            // subsidy layout no
            subsidy_toggle_no = findViewById(R.id.subsidy_toggle_no);
            subsidy_toggle_no.setOnClickListener(new SolarRooftopToggleListener(this,myAnim_battery_subsidy_yes,1));

            // netmetering layout yes
            netmetering_toggle_yes = findViewById(R.id.netmetering_toggle_yes);
            // The net-metering toggles get click listeners even though the net-metering block was
            // hidden in onCreate.
            netmetering_toggle_yes.setOnClickListener(new RooftopNetMeteringClickListener(this,0));

            // net-metering layout no
            netmetering_toggle_no = findViewById(R.id.netmetering_toggle_no);
            netmetering_toggle_no.setOnClickListener(new RooftopNetMeteringClickListener(this,1));

            // PV Systems with battery bank layout yes
            battery_toggle_yes = findViewById(R.id.battery_toggle_yes);
            // Battery inputs start hidden on every mode change, whichever battery toggle is
            // checked.
            ET7yesLayout.setVisibility(View.GONE);
            ET9yesLayout.setVisibility(View.GONE);
            ET10yesLayout.setVisibility(View.GONE);

            battery_toggle_yes.setOnClickListener(new SolarRooftopToggleListener(this,myAnim_battery_subsidy_no,2));

            // PV Systems with battery bank layout no
            battery_toggle_no = findViewById(R.id.battery_toggle_no);
            battery_toggle_no.setOnClickListener(new SolarRooftopToggleListener(this,myAnim_battery_subsidy_yes,3));

            // In flat roof mode both checks end with batteryLL and textViewBATTsizing hidden. If
            // neither toggle is checked, textViewBATTsizing stays visible from earlier in this
            // branch.
            if(battery_toggle_yes.isChecked()){
                batteryLL.setVisibility(View.GONE);
                textViewBATTsizing.setVisibility(View.GONE);
            }

            if (battery_toggle_no.isChecked()){
                batteryLL.setVisibility(View.GONE);
                textViewBATTsizing.setVisibility(View.GONE);
            }

            // Flat roof calculation runs through CalculateClickListener, which receives this
            // activity and can reach every public field above.
            btnCalc.setOnClickListener(new CalculateClickListener(this));
        }

        if (value1.contentEquals(getString(R.string.available_roof_area)) && value2.contentEquals(getString(R.string.slant_shed_roof)))
        {
            llSpinner2.setVisibility(View.VISIBLE);

            if (value2.equals(R.string.flat_roof) || value2.equals(getString(R.string.slant_shed_roof)))
                llSpinner3.setVisibility(View.GONE); // to hide SPINNER SOUTH, EAST, WEST

            // Slant mode hides the location row but still attaches its listeners and may fill the
            // coordinate fields.
            surveybgLocationll.setVisibility(View.GONE);

            textinputlayout_latitude.setHint(getString(R.string.latitude));
            textinputlayout_longitude.setHint(getString(R.string.longitude));

            LocationManager locationManager1_ = (LocationManager)
                    getSystemService(Context.LOCATION_SERVICE);
            // The provider state is read now and passed to DetectLocationClickListener only if the
            // lookup below succeeds.
            boolean providerEnabled = locationManager1_.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Runtime permission checking
            if ((ContextCompat.checkSelfPermission(SolarRooftopCalc.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(SolarRooftopCalc.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)) {
                // The location lookup below is skipped; the rest of this mode is still set up.
            }
            // Runtime permission checking
            if ((ContextCompat.checkSelfPermission(SolarRooftopCalc.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(SolarRooftopCalc.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED))
            {


                try {
                    Location location = locationManager1_.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    criteria.setCostAllowed(false);

                    // getBestProvider only reports that some enabled provider meets fine accuracy.
                    // The location itself comes from the passive provider and is null when nothing
                    // is cached. Reading it then throws, the exception is caught below, and the
                    // coordinate fields and auto-location listener are left as they were.
                    if (locationManager1_.getBestProvider(criteria, true) != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        etLati.setText(Html.fromHtml(latitude + ""));
                        etLongi.setText(Html.fromHtml(longitude + ""));
                        // Only this path replaces loc_auto's listener in slant mode. The listener
                        // gets the coordinates read at this moment, so a later tap receives this
                        // fix rather than a new one.
                        loc_auto.setOnClickListener(new DetectLocationClickListener(this, providerEnabled, latitude, longitude));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Attached whether or not the location lookup above succeeded.
            surveybg_loc_manual.setOnClickListener(new ClearLocationClickListener(this));

            textinputlayout_latitude.setOnClickListener(new RooftopNetMeteringClickListener(this,2));

            textinputlayout_longitude.setOnClickListener(new RooftopNetMeteringClickListener(this,3));

            // Same reset of result rows as in the other modes.
            llBatteryBank.setVisibility(View.GONE);
            treeCarLayout.setVisibility(View.GONE);
            co2Layout.setVisibility(View.GONE);
            llResult1.setVisibility(View.GONE);
            llResult2.setVisibility(View.GONE);
            llResult3.setVisibility(View.GONE);
            llResult4.setVisibility(View.GONE);
            llResult5.setVisibility(View.GONE);
            llResultt5.setVisibility(View.GONE);
            llResulttt5.setVisibility(View.GONE);
            llResult6.setVisibility(View.GONE);
            llResult7.setVisibility(View.GONE);
            llResult8.setVisibility(View.GONE);
            llResult9.setVisibility(View.GONE);
            llResult10.setVisibility(View.GONE);
            llResult11.setVisibility(View.GONE);
            llResultt6.setVisibility(View.GONE);
            llNotesView.setVisibility(View.GONE);
            horizontal1.setVisibility(View.GONE);
            horizontal2.setVisibility(View.GONE);
            horizontal3.setVisibility(View.GONE);

            // Slant mode shows the same input groups as flat roof. The battery groups are again
            // hidden further down in this branch.
            textViewINVsizing.setVisibility(View.VISIBLE);
            textViewBATTsizing.setVisibility(View.VISIBLE);
            textViewPaybackPeriod.setVisibility(View.VISIBLE);
            ET1yesLayout.setVisibility(View.GONE);
            ET2yesLayout.setVisibility(View.VISIBLE);
            ET002Layout.setVisibility(View.VISIBLE);
            ET0002Layout.setVisibility(View.VISIBLE);
            ET7yesLayout.setVisibility(View.VISIBLE);
            ET9yesLayout.setVisibility(View.VISIBLE);
            ET10yesLayout.setVisibility(View.VISIBLE);

            // To replace EditText Hint
            TextInputLayout textInput02 = findViewById(R.id.textInput02);
            textInput02.setHint(getString(R.string.available_subsidy));
            TextInputLayout textInput7 = findViewById(R.id.textInput7);
            textInput7.setHint(getString(R.string.nominal_selected_battery_voltage_in_v));
            TextInputLayout textInput9 = findViewById(R.id.textInput9);
            textInput9.setHint(getString(R.string.selected_battery_capacity));
            TextInputLayout textInput10 = findViewById(R.id.textInput10);
            textInput10.setHint(getString(R.string.autonomy_backup_days));
            TextInputLayout textInput2 = findViewById(R.id.textInput2);
            textInput2.setHint(getString(R.string.available_roof_shadow_free_area));
            TextInputLayout textInput002 = findViewById(R.id.textInput002);
            textInput002.setHint(getString(R.string.roof_length));
            TextInputLayout textInput00002 = findViewById(R.id.textInput0002);
            textInput00002.setHint(getString(R.string.roof_width));
            TextInputLayout textInput003 = findViewById(R.id.textInput003);
            textInput003.setHint(getString(R.string.avg_electricity_monthly_consumption));
            TextInputLayout textInput3 = findViewById(R.id.textInput3);
            textInput3.setHint(getString(R.string.avg_electricity_cost_unit));
            TextInputLayout textInput03 = findViewById(R.id.textInput03);
            textInput03.setHint(getString(R.string.total_system_investment_cost));
            TextInputLayout textInput4 = findViewById(R.id.textInput4);
            textInput4.setHint(getString(R.string.peak_sunshine_hours_in_a_day));
            TextInputLayout textInput5 = findViewById(R.id.textInput5);
            textInput5.setHint(getString(R.string.pv_panel_capacity_at_stc));
            TextInputLayout textInput6 = findViewById(R.id.textInput6);
            textInput6.setHint(getString(R.string.max_peak_voltage_of_a_panel));
            TextInputLayout textInput8 = findViewById(R.id.textInput8);
            textInput8.setHint(getString(R.string.system_inverter_dc_input_voltage));

            SharedPreferences spPrefs = getSharedPreferences("saveInitialDataRoofArea", MODE_PRIVATE);

            // Flat and slant roof modes share this preferences file and flag. Whichever roof mode
            // opens first seeds these defaults and clears the flag, so the other mode never seeds
            // them and keeps whatever the fields already hold.
            boolean FirstTime = spPrefs.getBoolean("data_first_time_roofarea", true);
            if(FirstTime){
                // Unlike the flat roof seeding, this block does no location lookup, so the
                // coordinate fields keep whatever onCreate or the lookup above put there.
                txtNumber02.setText(Html.fromHtml("30"));
                txtNumber7.setText(Html.fromHtml("12"));
                txtNumber9.setText(Html.fromHtml("100"));
                txtNumber10.setText(Html.fromHtml("1"));
                txtNumber2.setText(Html.fromHtml("100"));
                txtNumber002.setText(Html.fromHtml("10"));
                txtNumber0002.setText(Html.fromHtml("10"));
                txtNumber003.setText(Html.fromHtml("300"));
                txtNumber3.setText(Html.fromHtml("0.25"));
                txtNumber03.setText(Html.fromHtml("1.3"));
                txtNumber4.setText(Html.fromHtml("5"));
                txtNumber5.setText(Html.fromHtml("300"));
                txtNumber6.setText(Html.fromHtml("37.44"));
                txtNumber8.setText(Html.fromHtml("120"));
                spPrefs.edit().putBoolean("data_first_time_roofarea", false).apply();
            }
            // Replaces any PanelWattageClickListener that flat roof mode set on the same field.
            txtNumber5.setOnClickListener(new PanelWattageClickListener2(this));

            final Animation myAnim_battery_subsidy_yes = AnimationUtils.loadAnimation(this, R.anim.blink);
            final Animation myAnim_battery_subsidy_no = AnimationUtils.loadAnimation(this, R.anim.blink);

            // subsidy layout yes
            subsidy_toggle_yes = findViewById(R.id.subsidy_toggle_yes);

            ET02Layout.setVisibility(View.GONE);
            subsidy_toggle_yes.setOnClickListener(new SolarRooftopToggleListener(this,myAnim_battery_subsidy_no,5));

            // subsidy layout no
            subsidy_toggle_no = findViewById(R.id.subsidy_toggle_no);
            subsidy_toggle_no.setOnClickListener(new SolarRooftopToggleListener(this,myAnim_battery_subsidy_yes,6));

            // netmetering layout yes
            netmetering_toggle_yes = findViewById(R.id.netmetering_toggle_yes);
            netmetering_toggle_yes.setOnClickListener(new RooftopNetMeteringClickListener(this,4));

            // net-metering layout no
            netmetering_toggle_no = findViewById(R.id.netmetering_toggle_no);
            netmetering_toggle_no.setOnClickListener(new RooftopNetMeteringClickListener(this,5));

            // PV Systems with battery bank layout yes
            battery_toggle_yes = findViewById(R.id.battery_toggle_yes);
            ET7yesLayout.setVisibility(View.GONE);
            ET9yesLayout.setVisibility(View.GONE);
            ET10yesLayout.setVisibility(View.GONE);

            battery_toggle_yes.setOnClickListener(new SolarRooftopToggleListener(this,myAnim_battery_subsidy_no,7));

            // PV Systems with battery bank layout no
            battery_toggle_no = findViewById(R.id.battery_toggle_no);
            battery_toggle_no.setOnClickListener(new SolarRooftopToggleListener(this,myAnim_battery_subsidy_yes,8));

            // Slant roof is the only mode that can show battery results on selection: a checked
            // "yes" toggle makes batteryLL and its heading visible. With neither toggle checked,
            // both keep the visibility set earlier in this branch.
            if(battery_toggle_yes.isChecked()){
                batteryLL.setVisibility(View.VISIBLE);
                textViewBATTsizing.setVisibility(View.VISIBLE);
            }

            if (battery_toggle_no.isChecked()){
                batteryLL.setVisibility(View.GONE);
                textViewBATTsizing.setVisibility(View.GONE);
            }

            // Slant roof calculation is handled by SolarCalcClickListener3, replacing the previous
            // mode's listener on btnCalc.
            btnCalc.setOnClickListener(new SolarCalcClickListener3(this));
        }
    }

    /**
     * Empty: when a spinner reports no selection, the form stays in its previous mode with its
     * previous listeners.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

    /**
     * Returns the current field value, so it gives null if called before onCreate has bound the
     * coordinate views.
     */
    public static EditText getLatitudeInput(SolarRooftopCalc calc) { return calc.etLati; }
    public static EditText getLongitudeInput(SolarRooftopCalc calc) { return calc.etLongi; }

    /**
     * Called from onCreate's location checks in every case where coordinates are not filled in.
     * Callers continue normally after it returns.
     */
    public final void reportLocationError()
    {
        try
        {
            // Always fails; the error is only logged
            throw new NullPointerException();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // REQUEST_CHECK_SETTINGS is 1, the same number as the permission request code. Those
        // results arrive through different callbacks, so they do not collide. recreate() reruns
        // onCreate, so the GPS state and location branch are evaluated again.
        switch (requestCode)
        {
            // Only this request code is handled. Any other code, or a result other than RESULT_OK,
            // is ignored and the screen stays as it is.
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == RESULT_OK)
                {
                    // Because recreate reruns onCreate, the restore from "mypreferences" and the
                    // permission and GPS checks run again, while first-run defaults stay unseeded
                    // because their flags are already cleared.
                    recreate();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        {
            // Location
            String getLatiInput = etLati.getText().toString();
            // The coordinates are read as plain text and saved without being parsed, so a value
            // such as "1.0E-4" is written back exactly as it is shown.
            String getLongiInput = etLongi.getText().toString();

            // The save keys below follow the field each value is read from, not these variable
            // names.
            String GetBill = txtNumber1.getText().toString();
            String GetPriceOfRackingFrames = txtNumber2.getText().toString();
            String GetAvailableSubsidy = txtNumber02.getText().toString();
            String GetRoofLength = txtNumber002.getText().toString();
            String GetRoofWidth = txtNumber0002.getText().toString();
            String GetBatterInst = txtNumber003.getText().toString();
            String GetSystemInverterDCInput = txtNumber3.getText().toString();
            String GetBatterSelc = txtNumber03.getText().toString();
            String GetBatterVolt = txtNumber4.getText().toString();
            String GetAutonomy = txtNumber5.getText().toString();
            String GetCapacity = txtNumber6.getText().toString();
            // txtNumber7, txtNumber9 and txtNumber10 are not in the emptiness test below, though
            // they are written inside it. If only txtNumber9 holds "100" and every tested field is
            // empty, nothing is saved.
            String GetPeakSunshine = txtNumber8.getText().toString();

            // When empty field value not to be saved but just go back to MainActivity
            if ((!getLatiInput.isEmpty()) || (!getLongiInput.isEmpty()) || (!GetBill.isEmpty()) || (!GetPriceOfRackingFrames.isEmpty())
                    || (!GetAvailableSubsidy.isEmpty()) || (!GetRoofLength.isEmpty()) || (!GetRoofWidth.isEmpty()) || (!GetBatterInst.isEmpty())
                    || (!GetSystemInverterDCInput.isEmpty()) || (!GetBatterSelc.isEmpty()) || (!GetBatterVolt.isEmpty()) || (!GetAutonomy.isEmpty())
                    || (!GetCapacity.isEmpty()) || (!GetPeakSunshine.isEmpty())) {
                // Keys must stay in step with the restore block in onCreate. The pairing is not
                // sequential: etSave3 is txtNumber02, etSave4 txtNumber002, etSave5 txtNumber0002,
                // etSave6 txtNumber3, etSave7 txtNumber03, etSave8 txtNumber003 and etSave13
                // txtNumber8, etSave12 txtNumber7, etSave14 txtNumber9 and etSave15 txtNumber10.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Location
                editor.putString("etLati", getLatiInput);
                editor.putString("etLongi", getLongiInput);

                editor.putString("etSave1", GetBill);
                editor.putString("etSave2", GetPriceOfRackingFrames);
                editor.putString("etSave3", GetAvailableSubsidy);
                editor.putString("etSave4", GetRoofLength);
                editor.putString("etSave5", GetRoofWidth);
                editor.putString("etSave6", GetSystemInverterDCInput);
                editor.putString("etSave7", GetBatterSelc);
                editor.putString("etSave8", GetBatterInst);
                editor.putString("etSave9", GetBatterVolt);
                editor.putString("etSave10", GetAutonomy);
                editor.putString("etSave11", GetCapacity);
                editor.putString("etSave13", GetPeakSunshine);
                editor.putString("etSave12", txtNumber7.getText().toString());
                editor.putString("etSave14", txtNumber9.getText().toString());
                editor.putString("etSave15", txtNumber10.getText().toString());

                // apply commits to memory at once and to disk in the background, so the values are
                // available to the next onCreate in the same process even before the file write
                // finishes.
                editor.apply();
            }

            // finish is called directly, not through super.onBackPressed, so the screen closes
            // whether or not anything was saved.
            finish();
        }
    }

    @Override
    public void onPause()
    {
        // Only the base-class behaviour runs; this activity adds no pause or resume work.
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Called for any permission request from this activity, including the one onCreate sends
        // with request code 1 and any sent through AppUtils.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code and grantResults are not checked. The toast depends only on fine
        // location, so granting coarse location alone still shows it.
        if (ContextCompat.checkSelfPermission(SolarRooftopCalc.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            // The toast shows the location_permission_required message, and nothing is retried;
            // the next attempt comes on a new onCreate or a roof-mode selection.
            Toast.makeText(SolarRooftopCalc.this, R.string.location_permission_required, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs when the activity object is built, before onCreate. calendar and currentYear are field
     * initializers and are already set here.
     */
    public SolarRooftopCalc()
    {
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        int currentMonth = calendar.get(Calendar.MONTH); // January is 0
        int currentMonthDate = calendar.get(Calendar.DATE);
        int maxDayCountOfThisMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of every month; Calendar months start from January = 0, February = 1...
        // 1st day of January
        calendar1 = new GregorianCalendar(currentYear, 0,1);
        // getActualMaximum of DAY_OF_MONTH gives the month's length, for example 31 for January in
        // any year.
        dayCountForJanuary = calendar1.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of February
        calendar2 = new GregorianCalendar(currentYear, 1,1);
        // February is the only month whose count depends on the year: 29 in a leap year and 28
        // otherwise.
        dayCountForFebruary = calendar2.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of March
        calendar3 = new GregorianCalendar(currentYear, 2,1);
        dayCountForMarch = calendar3.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of April
        calendar4 = new GregorianCalendar(currentYear, 3,1);
        dayCountForApril = calendar4.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of May
        calendar5 = new GregorianCalendar(currentYear, 4,1);
        dayCountForMay = calendar5.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of June
        calendar6 = new GregorianCalendar(currentYear, 5,1);
        dayCountForJune = calendar6.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of July
        calendar7 = new GregorianCalendar(currentYear, 6,1);
        dayCountForJuly = calendar7.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of August
        calendar8 = new GregorianCalendar(currentYear, 7,1);
        dayCountForAugust = calendar8.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of September
        calendar9 = new GregorianCalendar(currentYear, 8,1);
        dayCountForSeptember = calendar9.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of October
        calendar10 = new GregorianCalendar(currentYear, 9,1);
        dayCountForOctober = calendar10.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of November
        calendar11 = new GregorianCalendar(currentYear, 10,1);
        // November gives 30 here.
        dayCountForNovember = calendar11.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1st day of December
        calendar12 = new GregorianCalendar(currentYear, 11,1);
        calendar12.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
