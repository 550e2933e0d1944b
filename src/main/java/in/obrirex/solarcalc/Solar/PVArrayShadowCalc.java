/*
 * Runs a screen with two photovoltaic shading calculators: one panel takes a sun elevation angle
 * directly, the other takes latitude, longitude, time zone and a date and time. onCreate looks up
 * every view and points a second set of field names at the same views. It then fills both spinner
 * pairs and seeds the coordinate inputs from a stored location or a fresh location fix. Every
 * spinner change runs onItemSelected, which redraws both panels for the chosen object type and
 * unit and attaches new calculate listeners that carry those two strings. The static
 * markInvalidInputs and hasGpsProvider act on an activity instance passed to them and read its
 * public fields.
 */
package in.obrirex.solarcalc.Solar;

import base.CalcBaseActivity;
import utils.AppUtils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import prefs.SavedLocation;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import in.obrirex.solarcalc.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.solar.listeners.ShadingUnitClickListener;
import app.solar.listeners.SolarCalcClickListener;
import app.solar.listeners.SolarClickListener;

/**
 * Implements OnItemSelectedListener itself so that all four spinners share one callback. That
 * callback reads the selections of both spinner pairs, not only the spinner that changed.
 */
public class PVArrayShadowCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * normalCalcButton and gpsCalcButton switch between the two panels through SolarClickListener
     * codes 1 and 2. calcButton and calcButtonSecond get a new calculate listener on every spinner
     * change.
     */
    public TextView normalCalcButton, gpsCalcButton, calcButton, calcButtonSecond;
    public LinearLayout normalCalcPanel, altCalcPanel, normalButtonsLayout, altButtonsLayout;
    public ScrollView scrollView;
    /**
     * The first three inputs belong to the elevation panel, where valueInput3 is the panel length
     * in row-spacing mode. value2Input1 and value2Input2 belong to the location panel. The
     * remaining inputs hold coordinates, time zone and the date and time parts.
     */
    public EditText valueInput1, valueInput2, valueInput3, value2Input1, value2Input2, latitudeInput, longitudeInput, timeZoneInput, dayInput, monthInput, yearInput, hourInput, minuteInput, secondInput;
    /**
     * The primary results belong to the elevation panel and the secondary results to the location
     * panel. onItemSelected blanks all of them on each change, so an old result never stays next
     * to inputs for a different unit.
     */
    public TextView primaryResult1, primaryResult2, primaryResult3, primaryResult4, secondaryResult1, secondaryResult2, secondaryResult3, secondaryResult4;

    /**
     * The label views get their text in onItemSelected and switch between the obstruction wording
     * and the row-spacing wording with symbols D, h, Y and AM.
     */
    public TextView distanceLabel, tiltHeightLabel, horizontalLengthLabel, airMassLabel, sunAngleLabel, azimuthLabel,
            primaryResult5, primaryResult6, primaryResult7, primaryResult8,
            secondaryResult5, secondaryResult6, secondaryResult7, secondaryResult8,
            distanceLabel2, tiltHeightLabel2, horizontalLengthLabel2, airMassLabel2,
            secondaryResult11, secondaryResult12, secondaryResult9, secondaryResult10;
    /**
     * onItemSelected toggles the visibility of these rows. The rowLayout rows and
     * inputDetailsLayout1 belong to the elevation panel; the detailsRow rows and detailsLayout2
     * belong to the location panel.
     */
    public LinearLayout rowLayout2, rowLayout3, rowLayout4, detailsRow2, detailsRow3, detailsRow4,
            detailsRow5, detailsRow6, inputDetailsLayout1, detailsLayout2;
    /**
     * markInvalidInputs range-checks these numbers, not the text of the inputs, so they must hold
     * parsed values before it is called. Untouched fields stay 0 and pass every check that has
     * only an upper limit.
     */
    public int day, month, year, hour, minute, second;
    /**
     * markInvalidInputs checks latitude and longitude. gpsLatitude and gpsLongitude receive either
     * a location fix or the stored coordinates in onCreate and fetchLastKnownLocation.
     */
    public double latitude, longitude, gpsLatitude, gpsLongitude;
    public double calcValue1, calcValue2, calcValue3, calcValue4, calcValue5, calcValue6, calcValue7, calcValue8,
            calcValue9, calcValue10, calcValue11, calcValue12, calcValue13, calcValue14, calcValue15, calcValue16,
            calcValue17, calcValue18, calcValue19, calcValue20;
    public FloatingActionButton fabButton;
    /**
     * Holds coordinates as strings, and both strings empty means nothing has been stored yet.
     * fetchLastKnownLocation writes into it, so after one successful fix, later launches take the
     * stored-location branch in onCreate.
     */
    public SavedLocation locationStore;
    /**
     * spinner1 and spinner2 drive the elevation panel; spinnerr1 and spinnerr2 drive the location
     * panel.
     */
    public Spinner objectTypeSpinner, unitSpinner, secondObjectTypeSpinner, secondUnitSpinner;
    /**
     * The spinner labels come from string resources, and onItemSelected compares the selected text
     * with the same resources. The labels and the comparisons therefore stay in step under any
     * locale.
     */
    public String[] objectTypeNames, unitNames;

    public Toolbar toolbar;
    /**
     * Assigned here only in onCreate, from the enabled state of the GPS provider at that moment.
     */
    public boolean gpsEnabled;
    public LocationManager locationManager;

    // The mode buttons and the two calculate listeners keep their values and reach the views under these names.
    public double unusedDouble1, unusedDouble2, unusedDouble3, unusedDouble4, unusedDouble5, unusedDouble6, unusedDouble7,
            unusedDouble8, declination, hourAngle, elevationAngle, azimuthAngle, afternoonAzimuthAngle, airMass, heightOrTilt,
            panelLength, panelHeight, horizontalLength, shadowLength, rowDistance;
    /**
     * Each of these holds the same object as a field found earlier. They are assigned in onCreate
     * after the lookups, so they are null until then.
     */
    public TextView sunElevationButton, latLongButton, timeZoneText, calculateButton, anchorView, resultLabel, resultText,
            resultUnit, panelHeightLabel, panelHeightText, panelHeightUnit, horizontalLengthText, horizontalLengthUnit,
            airMassText, airMassUnit, elevationLabel, elevationText, elevationUnit, azimuthText, azimuthUnit;
    public LinearLayout sunElevationLayout, latLongLayout, inputLayout, resultLayout, panelHeightRow, horizontalLengthRow,
            airMassRow, panelLengthRow;
    /**
     * heightOrTiltInput is value2Input1 and panelLengthInput is value2Input2, the two number
     * inputs of the location panel.
     */
    public EditText heightOrTiltInput, panelLengthInput;

    /**
     * Each preferences file holds one saved input for one object type, unit and field. A field is
     * assigned only when onItemSelected handles its combination, so it stays null until then.
     */
    public SharedPreferences mmObstructionPrefs1, mmObstructionPrefs2, inchObstructionPrefs1, inchObstructionPrefs2,
            feetObstructionPrefs1, feetObstructionPrefs2, meterObstructionPrefs1, meterObstructionPrefs2,
            mmRowPrefs1, mmRowPrefs2, mmRowPrefs3, inchRowPrefs1, inchRowPrefs2, inchRowPrefs3, feetRowPrefs1, feetRowPrefs2,
            feetRowPrefs3, meterRowPrefs1, meterRowPrefs2, meterRowPrefs3;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.pvarray_shadowcalc);


        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
        fabButton = findViewById(R.id.fab_icon);
        toolbar = findViewById(R.id.toolbar_calc);

        scrollView = findViewById(R.id.pvarrayshadowcalc_scrollview);

        // Ids with a doubled letter, such as spinnerr1, txtNumberr1, textVieww5 and lll2, are the
        // location panel's views; the single-letter ids are the elevation panel's.
        objectTypeSpinner = findViewById(R.id.spinner1);
        unitSpinner = findViewById(R.id.spinner2);
        secondObjectTypeSpinner = findViewById(R.id.spinnerr1);
        secondUnitSpinner = findViewById(R.id.spinnerr2);
        valueInput1 = findViewById(R.id.txtNumber1);
        valueInput2 = findViewById(R.id.txtNumber2);
        valueInput3 = findViewById(R.id.txtNumber3);
        primaryResult1 = findViewById(R.id.txtResult);
        primaryResult2 = findViewById(R.id.txtResult1);
        primaryResult3 = findViewById(R.id.txtResult2);
        primaryResult4 = findViewById(R.id.txtResult3);
        calcButton = findViewById(R.id.btnCalc);
        distanceLabel = findViewById(R.id.textView5);
        primaryResult5 = findViewById(R.id.textView6);
        tiltHeightLabel = findViewById(R.id.textView7);
        primaryResult6 = findViewById(R.id.textView8);
        horizontalLengthLabel = findViewById(R.id.textView9);
        primaryResult7 = findViewById(R.id.textView10);
        airMassLabel = findViewById(R.id.textView11);
        primaryResult8 = findViewById(R.id.textView12);

        inputDetailsLayout1 = findViewById(R.id.linearLayout3);
        gpsCalcButton = findViewById(R.id.gpsCalcBtn);
        normalCalcButton = findViewById(R.id.normalCalcBtn);
        rowLayout2 = findViewById(R.id.ll2);
        rowLayout3 = findViewById(R.id.ll3);
        rowLayout4 = findViewById(R.id.ll4);
        normalCalcPanel = findViewById(R.id.ll_calc1);
        normalButtonsLayout = findViewById(R.id.llMainBtn1);

        value2Input1 = findViewById(R.id.txtNumberr1);
        value2Input2 = findViewById(R.id.txtNumberr3);
        secondaryResult1 = findViewById(R.id.txtResultt);
        secondaryResult2 = findViewById(R.id.txtResultt1);
        secondaryResult3 = findViewById(R.id.txtResultt2);
        secondaryResult4 = findViewById(R.id.txtResultt3);
        calcButtonSecond = findViewById(R.id.btnCalcc);
        distanceLabel2 = findViewById(R.id.textVieww5);
        secondaryResult5 = findViewById(R.id.textVieww6);
        tiltHeightLabel2 = findViewById(R.id.textVieww7);
        secondaryResult6 = findViewById(R.id.textVieww8);
        horizontalLengthLabel2 = findViewById(R.id.textVieww9);
        secondaryResult7 = findViewById(R.id.textVieww10);
        airMassLabel2 = findViewById(R.id.textVieww11);
        secondaryResult8 = findViewById(R.id.textVieww12);

        detailsLayout2 = findViewById(R.id.linearLayoutt3);
        LinearLayout detailsRow1 = findViewById(R.id.lll1);
        detailsRow2 = findViewById(R.id.lll2);
        detailsRow3 = findViewById(R.id.lll3);
        detailsRow4 = findViewById(R.id.lll4);
        altCalcPanel = findViewById(R.id.ll_calcc1);
        altButtonsLayout = findViewById(R.id.llMainBtn2);
        detailsRow5 = findViewById(R.id.lll5);
        detailsRow6 = findViewById(R.id.lll6);
        secondaryResult11 = findViewById(R.id.txtResulttEA);
        secondaryResult12 = findViewById(R.id.txtResulttAA);
        sunAngleLabel = findViewById(R.id.textVieww13);
        secondaryResult9 = findViewById(R.id.textVieww14);
        azimuthLabel = findViewById(R.id.textVieww15);
        secondaryResult10 = findViewById(R.id.textVieww16);

        latitudeInput = findViewById(R.id.latiETInput);
        longitudeInput = findViewById(R.id.longiETInput);
        timeZoneInput = findViewById(R.id.timeZoneETInput);
        dayInput = findViewById(R.id.dayETInput);
        monthInput = findViewById(R.id.monthETInput);
        yearInput = findViewById(R.id.yearETInput);
        hourInput = findViewById(R.id.hourETInput);
        minuteInput = findViewById(R.id.minETInput);
        secondInput = findViewById(R.id.secETInput);
        // Each assignment in this block copies a reference, so both names address one view.
        // Changing a layout id therefore only needs the lookup above to change.
        sunElevationLayout = normalCalcPanel;
        latLongLayout = altCalcPanel;
        inputLayout = normalButtonsLayout;
        resultLayout = altButtonsLayout;
        sunElevationButton = normalCalcButton;
        latLongButton = gpsCalcButton;
        timeZoneText = timeZoneInput;
        calculateButton = calcButtonSecond;
        anchorView = calcButton;
        resultLabel = distanceLabel2;
        resultText = secondaryResult1;
        resultUnit = secondaryResult5;
        panelHeightLabel = tiltHeightLabel2;
        panelHeightText = secondaryResult2;
        panelHeightUnit = secondaryResult6;
        panelHeightRow = detailsRow2;
        horizontalLengthText = secondaryResult3;
        horizontalLengthUnit = secondaryResult7;
        horizontalLengthRow = detailsRow3;
        airMassText = secondaryResult4;
        airMassUnit = secondaryResult8;
        airMassRow = detailsRow4;
        elevationLabel = sunAngleLabel;
        elevationText = secondaryResult11;
        elevationUnit = secondaryResult9;
        azimuthText = secondaryResult12;
        azimuthUnit = secondaryResult10;
        panelLengthRow = detailsLayout2;
        heightOrTiltInput = value2Input1;
        panelLengthInput = value2Input2;

        setupScreen();

        toolbar.setTitle(R.string.pv_array_shadow_calc);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        // The FAB, the two mode buttons and the info text all share SolarClickListener and are
        // told apart only by the integer: 0, 1, 2 and 3.
        fabButton.setOnClickListener(new SolarClickListener(this, 0));

        // Spinner 1 initialization
        objectTypeNames = new String[]{getString(R.string.obstruction_object), getString(R.string.pv_array_row_spacing)};

        // Spinner 2 initialization
        unitNames = new String[]{getString(R.string.mm), getString(R.string.inches), getString(R.string.feet), getString(R.string.meters_small)};

        objectTypeSpinner.setOnItemSelectedListener(this);
        unitSpinner.setOnItemSelectedListener(this);

        secondObjectTypeSpinner.setOnItemSelectedListener(this);
        secondUnitSpinner.setOnItemSelectedListener(this);

        // The closed spinner uses spinner_for_light_bg and the open list uses the platform
        // dropdown row. After an adapter is set, a Spinner reports its initial selection through
        // onItemSelected once laid out, and that call first fills both panels with defaults.
        ArrayAdapter<String> adapterText = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, objectTypeNames);
        adapterText.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        objectTypeSpinner.setAdapter(adapterText);
        objectTypeSpinner.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapterTwo = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, unitNames);
        adapterTwo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(adapterTwo);
        unitSpinner.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapterThree = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, objectTypeNames);
        adapterThree.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondObjectTypeSpinner.setAdapter(adapterThree);
        secondObjectTypeSpinner.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapterFour = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, unitNames);
        adapterFour.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondUnitSpinner.setAdapter(adapterFour);
        secondUnitSpinner.setOnItemSelectedListener(this);

        // The screen starts on the sun elevation panel with its button row, and the location panel
        // is hidden. Mode buttons 1 and 2 switch between the two panels.
        normalCalcPanel.setVisibility(View.VISIBLE);
        altCalcPanel.setVisibility(View.GONE);
        normalButtonsLayout.setVisibility(View.GONE);
        altButtonsLayout.setVisibility(View.VISIBLE);
        normalCalcButton.setOnClickListener(new SolarClickListener(this, 1));
        gpsCalcButton.setOnClickListener(new SolarClickListener(this, 2));

        // Opens with the soft keyboard hidden; it appears only when the user taps an input.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        setupDisplay();

        // The two strings in this store decide which branch below runs.
        locationStore = new SavedLocation(this);
        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        LocationServices.getFusedLocationProviderClient(this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // isProviderEnabled tells whether GPS is switched on. hasGpsProvider below only checks
        // that the device lists a GPS provider at all.
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Both saved strings empty means no location has been stored yet. In that case GPS off
        // leads to the enable prompt. GPS on leads to a fresh read, after a runtime permission
        // check from API level 23 on.
        if (locationStore.getLatitude().isEmpty() && locationStore.getLongitude().isEmpty()) {
            if (!gpsEnabled) {
                AppUtils.showEnableGpsPrompt(this);
            } else if (Build.VERSION.SDK_INT >= 23) {
                if (!AppUtils.hasLocationPermission(this)) {
                    AppUtils.requestLocationPermission(this);
                } else {
                    fetchLastKnownLocation();
                }
            } else {
                fetchLastKnownLocation();
            }
        } else {
            // Unlike the branch above, the permission check here runs without an API level test.
            // With permission and GPS off, the stored strings fill the inputs and a toast asks the
            // user to enable GPS. With GPS on, a fresh read replaces them.
            try {
                if (!AppUtils.hasLocationPermission(this)) {
                    AppUtils.requestLocationPermission(this);
                } else if (!gpsEnabled) {
                    // parseDouble throws NumberFormatException for a stored string that is not a
                    // number. The catch below then prints it, and the coordinate inputs are not
                    // filled.
                    gpsLatitude = Double.parseDouble(locationStore.getLatitude());
                    gpsLongitude = Double.parseDouble(locationStore.getLongitude());
                    // Concatenating with an empty string uses Double.toString: 12.5 becomes
                    // "12.5", and 0.0001 becomes "1.0E-4".
                    latitudeInput.setText("" + gpsLatitude);
                    longitudeInput.setText("" + gpsLongitude);
                    Toast.makeText(this, getString(R.string.enable_gps_for_precise_location_service), Toast.LENGTH_LONG).show();
                } else {
                    fetchLastKnownLocation();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }


    }

    /**
     * Fills the coordinate inputs and the stored location from the passive provider's last known
     * fix. getBestProvider with enabledOnly true returns the best enabled provider for fine
     * accuracy with no cost, or null when there is none, and null means nothing is written. The
     * provider name serves only as that gate; the fix itself always comes from the passive
     * provider. Any exception, such as a SecurityException without location permission, is printed
     * and leaves the inputs and the store as they were.
     */
    public final void fetchLastKnownLocation() {
        try {
            Location loc = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            Criteria crit = new Criteria();
            crit.setAccuracy(Criteria.ACCURACY_FINE);
            crit.setCostAllowed(false);
            String provider = locationManager.getBestProvider(crit, true);

            if (provider != null) {
                gpsLatitude = loc.getLatitude();
                gpsLongitude = loc.getLongitude();

                String latiTemp = gpsLatitude + "";
                String longiTemp = gpsLongitude + "";

                // Use a dot as decimal separator
                if (latiTemp.contains(",") && longiTemp.contains(",")) {
                    latiTemp = latiTemp.replace(",", ".");
                    longiTemp = longiTemp.replace(",", ".");
                }

                latitudeInput.setText(latiTemp);
                longitudeInput.setText(longiTemp);
                // Once these are written, later launches skip the empty-location branch in
                // onCreate and go through the permission and GPS checks instead.
                locationStore.setLatitude(latiTemp);
                locationStore.setLongitude(longiTemp);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Any of the four spinners calls this, and the parent, view, position and id arguments are
     * ignored. Both panels are rebuilt from the current selections of both spinner pairs. Each if
     * block tests one object-type and unit pair as an independent check, not an else-if chain.
     * Every call also resets the location panel's date and time to now and rewrites its default
     * inputs, which discards anything the user typed there.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // String.valueOf turns a null selection into "null", which matches no block below. In that
        // case labels and inputs keep their previous content.
        final String objectType = String.valueOf(objectTypeSpinner.getSelectedItem());
        final String unit = String.valueOf(unitSpinner.getSelectedItem());

        primaryResult1.setText("");
        primaryResult5.setText("");
        primaryResult2.setText("");
        primaryResult6.setText("");
        primaryResult3.setText("");
        primaryResult7.setText("");
        primaryResult4.setText("");
        primaryResult8.setText("");

        // The TextInputLayout wrappers are looked up on each call rather than kept in fields.
        // Their helper text and hints change with the mode.
        TextInputLayout textInput1 = findViewById(R.id.textInput1);
        TextInputLayout textInput2 = findViewById(R.id.textInput2);
        TextInputLayout textInput3 = findViewById(R.id.textInput3);

        // In obstruction mode there are two inputs, height and elevation angle. Each input is
        // loaded from its own preferences file, or from a default when nothing is saved, and the
        // row-spacing rows are hidden. Height defaults are 2000 mm here and 72 in, 6 ft and 2 m
        // below; 2000 mm equals 2 m and 72 in equals 6 ft.
        if (objectType.contentEquals(getString(R.string.obstruction_object)) && unit.contentEquals(getString(R.string.mm))) {
            textInput1.setHelperText(getString(R.string.obstruction_height));
            textInput2.setHelperText(getString(R.string.sun_elevation_angle));
            textInput1.setHint(R.string.in_mm);
            textInput2.setHint(R.string.in_degrees);
            distanceLabel.setText(getString(R.string.min_distance_to_avoid_shading) + " :: ");
            // Mode 0 is Context.MODE_PRIVATE. Each unit has its own file, so switching units
            // restores the values last saved for that unit.
            mmObstructionPrefs1 = getSharedPreferences("PVASC_OOMM1", 0);
            mmObstructionPrefs2 = getSharedPreferences("PVASC_OOMM2", 0);
            valueInput1.setText(mmObstructionPrefs1.getString("SAVE_PVASC_OOMM1", "2000"));
            valueInput2.setText(mmObstructionPrefs2.getString("SAVE_PVASC_OOMM2", "30"));
            inputDetailsLayout1.setVisibility(View.GONE);
            rowLayout2.setVisibility(View.GONE);
            rowLayout3.setVisibility(View.GONE);
            rowLayout4.setVisibility(View.GONE);
        }

        // Same steps as the millimetre block, with an inch hint, the inch preference files and a
        // default height of 72.
        if (objectType.contentEquals(getString(R.string.obstruction_object)) && unit.contentEquals(getString(R.string.inches))) {
            textInput1.setHelperText(getString(R.string.obstruction_height));
            textInput2.setHelperText(getString(R.string.sun_elevation_angle));
            textInput1.setHint(R.string.in_inches);
            textInput2.setHint(R.string.in_degrees);
            distanceLabel.setText(getString(R.string.min_distance_to_avoid_shading) + " :: ");
            inchObstructionPrefs1 = getSharedPreferences("PVASC_OOIN1", 0);
            inchObstructionPrefs2 = getSharedPreferences("PVASC_OOIN2", 0);
            valueInput1.setText(inchObstructionPrefs1.getString("SAVE_PVASC_OOIN1", "72"));
            valueInput2.setText(inchObstructionPrefs2.getString("SAVE_PVASC_OOIN2", "30"));
            inputDetailsLayout1.setVisibility(View.GONE);
            rowLayout2.setVisibility(View.GONE);
            rowLayout3.setVisibility(View.GONE);
            rowLayout4.setVisibility(View.GONE);
        }

        // Same steps with a foot hint, the foot preference files and a default height of 6.
        if (objectType.contentEquals(getString(R.string.obstruction_object)) && unit.contentEquals(getString(R.string.feet))) {
            textInput1.setHelperText(getString(R.string.obstruction_height));
            textInput2.setHelperText(getString(R.string.sun_elevation_angle));
            textInput1.setHint(R.string.in_feet);
            textInput2.setHint(R.string.in_degrees);
            distanceLabel.setText(getString(R.string.min_distance_to_avoid_shading) + " :: ");
            feetObstructionPrefs1 = getSharedPreferences("PVASC_OOFT1", 0);
            feetObstructionPrefs2 = getSharedPreferences("PVASC_OOFT2", 0);
            valueInput1.setText(feetObstructionPrefs1.getString("SAVE_PVASC_OOFT1", "6"));
            valueInput2.setText(feetObstructionPrefs2.getString("SAVE_PVASC_OOFT2", "30"));
            inputDetailsLayout1.setVisibility(View.GONE);
            rowLayout2.setVisibility(View.GONE);
            rowLayout3.setVisibility(View.GONE);
            rowLayout4.setVisibility(View.GONE);
        }

        // Same steps with a metre hint, the metre preference files and a default height of 2.
        if (objectType.contentEquals(getString(R.string.obstruction_object)) && unit.contentEquals(getString(R.string.meters_small))) {
            textInput1.setHelperText(getString(R.string.obstruction_height));
            textInput2.setHelperText(getString(R.string.sun_elevation_angle));
            textInput1.setHint(R.string.in_meters);
            textInput2.setHint(R.string.in_degrees);
            distanceLabel.setText(getString(R.string.min_distance_to_avoid_shading) + " :: ");
            meterObstructionPrefs1 = getSharedPreferences("PVASC_OOMT1", 0);
            meterObstructionPrefs2 = getSharedPreferences("PVASC_OOMT2", 0);
            valueInput1.setText(meterObstructionPrefs1.getString("SAVE_PVASC_OOMT1", "2"));
            valueInput2.setText(meterObstructionPrefs2.getString("SAVE_PVASC_OOMT2", "30"));
            inputDetailsLayout1.setVisibility(View.GONE);
            rowLayout2.setVisibility(View.GONE);
            rowLayout3.setVisibility(View.GONE);
            rowLayout4.setVisibility(View.GONE);
        }

        // In row-spacing mode there are three inputs: tilt θ, elevation α and panel length X. The
        // results are labelled D, h, Y and AM, and their rows are shown. Defaults are 20°, 30° and
        // a length of 3972 mm. The other units default to 156 in, 13 ft and 4 m, and 156 in equals
        // 13 ft.
        if (objectType.contentEquals(getString(R.string.pv_array_row_spacing)) && unit.contentEquals(getString(R.string.mm))) {
            textInput1.setHelperText(getString(R.string.panel_tilt_angle) + "(\u03b8)");
            textInput2.setHelperText(getString(R.string.sun_elevation_angle) + "(\u03b1)");
            textInput3.setHelperText(getString(R.string.panel_length) + "(X)");
            textInput1.setHint(R.string.in_degrees);
            textInput2.setHint(R.string.in_degrees);
            textInput3.setHint(R.string.in_mm);
            distanceLabel.setText(getString(R.string.pv_row_row_distance) + "(D) :: ");
            tiltHeightLabel.setText(getString(R.string.panel_tilt_angle_height) + "(h) :: ");
            horizontalLengthLabel.setText(getString(R.string.horizontal_length_below_panel) + "(Y) :: ");
            airMassLabel.setText(getString(R.string.air_mass) + "(AM) :: ");

            mmRowPrefs1 = getSharedPreferences("PVASC_RSMM1", 0);
            mmRowPrefs2 = getSharedPreferences("PVASC_RSMM2", 0);
            mmRowPrefs3 = getSharedPreferences("PVASC_RSMM3", 0);
            valueInput1.setText(mmRowPrefs1.getString("SAVE_PVASC_RSMM1", "20"));
            valueInput2.setText(mmRowPrefs2.getString("SAVE_PVASC_RSMM2", "30"));
            valueInput3.setText(mmRowPrefs3.getString("SAVE_PVASC_RSMM3", "3972"));
            inputDetailsLayout1.setVisibility(View.VISIBLE);
            rowLayout2.setVisibility(View.VISIBLE);
            rowLayout3.setVisibility(View.VISIBLE);
            rowLayout4.setVisibility(View.VISIBLE);
        }
        // Same as the millimetre row-spacing block, using the inch hint, files and default length
        // 156.
        if (objectType.contentEquals(getString(R.string.pv_array_row_spacing)) && unit.contentEquals(getString(R.string.inches))) {
            textInput1.setHelperText(getString(R.string.panel_tilt_angle) + "(\u03b8)");
            textInput2.setHelperText(getString(R.string.sun_elevation_angle) + "(\u03b1)");
            textInput3.setHelperText(getString(R.string.panel_length) + "(X)");
            textInput1.setHint(R.string.in_degrees);
            textInput2.setHint(R.string.in_degrees);
            textInput3.setHint(R.string.in_inches);
            distanceLabel.setText(getString(R.string.pv_row_row_distance) + "(D) :: ");
            tiltHeightLabel.setText(getString(R.string.panel_tilt_angle_height) + "(h) :: ");
            horizontalLengthLabel.setText(getString(R.string.horizontal_length_below_panel) + "(Y) :: ");
            airMassLabel.setText(getString(R.string.air_mass) + "(AM) :: ");

            inchRowPrefs1 = getSharedPreferences("PVASC_RSIN1", 0);
            inchRowPrefs2 = getSharedPreferences("PVASC_RSIN2", 0);
            inchRowPrefs3 = getSharedPreferences("PVASC_RSIN3", 0);
            valueInput1.setText(inchRowPrefs1.getString("SAVE_PVASC_RSIN1", "20"));
            valueInput2.setText(inchRowPrefs2.getString("SAVE_PVASC_RSIN2", "30"));
            valueInput3.setText(inchRowPrefs3.getString("SAVE_PVASC_RSIN3", "156"));
            inputDetailsLayout1.setVisibility(View.VISIBLE);
            rowLayout2.setVisibility(View.VISIBLE);
            rowLayout3.setVisibility(View.VISIBLE);
            rowLayout4.setVisibility(View.VISIBLE);
        }

        // Same as the millimetre row-spacing block, using the foot hint, files and default length
        // 13.
        if (objectType.contentEquals(getString(R.string.pv_array_row_spacing)) && unit.contentEquals(getString(R.string.feet))) {
            textInput1.setHelperText(getString(R.string.panel_tilt_angle) + "(\u03b8)");
            textInput2.setHelperText(getString(R.string.sun_elevation_angle) + "(\u03b1)");
            textInput3.setHelperText(getString(R.string.panel_length) + "(X)");
            textInput1.setHint(R.string.in_degrees);
            textInput2.setHint(R.string.in_degrees);
            textInput3.setHint(R.string.in_feet);
            distanceLabel.setText(getString(R.string.pv_row_row_distance) + "(D) :: ");
            tiltHeightLabel.setText(getString(R.string.panel_tilt_angle_height) + "(h) :: ");
            horizontalLengthLabel.setText(getString(R.string.horizontal_length_below_panel) + "(Y) :: ");
            airMassLabel.setText(getString(R.string.air_mass) + "(AM) :: ");

            feetRowPrefs1 = getSharedPreferences("PVASC_RSFT1", 0);
            feetRowPrefs2 = getSharedPreferences("PVASC_RSFT2", 0);
            feetRowPrefs3 = getSharedPreferences("PVASC_RSFT3", 0);
            valueInput1.setText(feetRowPrefs1.getString("SAVE_PVASC_RSFT1", "20"));
            valueInput2.setText(feetRowPrefs2.getString("SAVE_PVASC_RSFT2", "30"));
            valueInput3.setText(feetRowPrefs3.getString("SAVE_PVASC_RSFT3", "13"));
            inputDetailsLayout1.setVisibility(View.VISIBLE);
            rowLayout2.setVisibility(View.VISIBLE);
            rowLayout3.setVisibility(View.VISIBLE);
            rowLayout4.setVisibility(View.VISIBLE);
        }

        // Same as the millimetre row-spacing block, using the metre hint, files and default length
        // 4.
        if (objectType.contentEquals(getString(R.string.pv_array_row_spacing)) && unit.contentEquals(getString(R.string.meters_small))) {
            textInput1.setHelperText(getString(R.string.panel_tilt_angle) + "(\u03b8)");
            textInput2.setHelperText(getString(R.string.sun_elevation_angle) + "(\u03b1)");
            textInput3.setHelperText(getString(R.string.panel_length) + "(X)");
            textInput1.setHint(R.string.in_degrees);
            textInput2.setHint(R.string.in_degrees);
            textInput3.setHint(R.string.in_meters);
            distanceLabel.setText(getString(R.string.pv_row_row_distance) + "(D) :: ");
            tiltHeightLabel.setText(getString(R.string.panel_tilt_angle_height) + "(h) :: ");
            horizontalLengthLabel.setText(getString(R.string.horizontal_length_below_panel) + "(Y) :: ");
            airMassLabel.setText(getString(R.string.air_mass) + "(AM) :: ");

            meterRowPrefs1 = getSharedPreferences("PVASC_RSMT1", 0);
            meterRowPrefs2 = getSharedPreferences("PVASC_RSMT2", 0);
            meterRowPrefs3 = getSharedPreferences("PVASC_RSMT3", 0);
            valueInput1.setText(meterRowPrefs1.getString("SAVE_PVASC_RSMT1", "20"));
            valueInput2.setText(meterRowPrefs2.getString("SAVE_PVASC_RSMT2", "30"));
            valueInput3.setText(meterRowPrefs3.getString("SAVE_PVASC_RSMT3", "4"));
            inputDetailsLayout1.setVisibility(View.VISIBLE);
            rowLayout2.setVisibility(View.VISIBLE);
            rowLayout3.setVisibility(View.VISIBLE);
            rowLayout4.setVisibility(View.VISIBLE);
        }

        // The listener is built from this call's object type and unit strings, so it is replaced
        // on every selection change.
        ShadingUnitClickListener calcClickListener = new ShadingUnitClickListener(this, objectType, unit);
        calcButton.setOnClickListener(calcClickListener);

        final String secondObjectType = String.valueOf(secondObjectTypeSpinner.getSelectedItem());
        final String secondUnit = String.valueOf(secondUnitSpinner.getSelectedItem());

        // Blanks all twelve location-panel result views, including elevation and azimuth, before
        // the mode is applied.
        secondaryResult1.setText("");
        secondaryResult5.setText("");
        secondaryResult2.setText("");
        secondaryResult6.setText("");
        secondaryResult3.setText("");
        secondaryResult7.setText("");
        secondaryResult4.setText("");
        secondaryResult8.setText("");
        secondaryResult11.setText("");
        secondaryResult9.setText("");
        secondaryResult12.setText("");
        secondaryResult10.setText("");

        TextInputLayout textInputt1 = findViewById(R.id.latiTextInput);
        TextInputLayout textInputt2 = findViewById(R.id.longiTextInput);
        TextInputLayout textInputt3 = findViewById(R.id.timeZoneTextInput);
        TextInputLayout textInputt4 = findViewById(R.id.dayTextInput);
        TextInputLayout textInputt5 = findViewById(R.id.monthTextInput);
        TextInputLayout textInputt6 = findViewById(R.id.yearTextInput);
        TextInputLayout textInputt7 = findViewById(R.id.hourTextInput);
        TextInputLayout textInputt8 = findViewById(R.id.minTextInput);
        TextInputLayout textInputt9 = findViewById(R.id.secTextInput);
        TextInputLayout textInputtt1 = findViewById(R.id.textInputt1);
        TextInputLayout textInputtt3 = findViewById(R.id.textInputt3);

        textInputt1.setHint(R.string.latitude);
        textInputt2.setHint(R.string.longitude);
        textInputt3.setHint(R.string.time_zone);
        textInputt4.setHint(R.string.day);
        textInputt5.setHint(R.string.month);
        textInputt6.setHint(R.string.year);
        textInputt7.setHint(R.string.hour);
        textInputt8.setHint(R.string.minute);
        textInputt9.setHint(R.string.second);

        // Passing false asks for the standard-time name, not the daylight one. SHORT gives the
        // abbreviated form of the device's default zone.
        TimeZone tz = TimeZone.getDefault();
        timeZoneInput.setText(tz.getDisplayName(false, TimeZone.SHORT));

        // Date and time come from the device clock in the default zone and locale. "dd" and "MM"
        // are zero-padded, so the 5th of March gives "05" and "03". "HH" runs from 00 to 23.
        Calendar calcDate = Calendar.getInstance();
        SimpleDateFormat date_day = new SimpleDateFormat("dd");
        String today_date_str = date_day.format(calcDate.getTime());
        dayInput.setText(today_date_str);
        SimpleDateFormat date_month = new SimpleDateFormat("MM");
        String today_month_str = date_month.format(calcDate.getTime());
        monthInput.setText(today_month_str);
        SimpleDateFormat date_year = new SimpleDateFormat("yyyy");
        String today_year_str = date_year.format(calcDate.getTime());
        yearInput.setText(today_year_str);
        Calendar calcTime = Calendar.getInstance();
        SimpleDateFormat time_hour = new SimpleDateFormat("HH");
        String today_hour_str = time_hour.format(calcTime.getTime());
        hourInput.setText(today_hour_str);
        SimpleDateFormat time_min = new SimpleDateFormat(getString(R.string.mm));
        String today_min_str = time_min.format(calcTime.getTime());
        minuteInput.setText(today_min_str);
        SimpleDateFormat time_sec = new SimpleDateFormat("ss");
        String today_sec_str = time_sec.format(calcTime.getTime());
        secondInput.setText(today_sec_str);

        final TextView infoBtn = findViewById(R.id.infoText);
        // Fades the info text from transparent to opaque. With REVERSE and a repeat count of 3 it
        // plays four 500 ms passes, alternating fade-in and fade-out, after a 250 ms start offset.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setStartOffset(250);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(3);
        infoBtn.startAnimation(animation);

        // Code 3 identifies the info text to the shared SolarClickListener.
        infoBtn.setOnClickListener(new SolarClickListener(this, 3));

        // In the location panel's obstruction mode only the height input is used. Its default is a
        // fixed literal, not a saved preference. The panel-length layout and rows 2 to 4 are
        // hidden, and rows 5 and 6, the elevation and azimuth results, are shown.
        if (secondObjectType.contentEquals(getString(R.string.obstruction_object)) && secondUnit.contentEquals(getString(R.string.mm))) {
            textInputtt1.setHelperText(getString(R.string.obstruction_height));
            textInputtt1.setHint(R.string.in_mm);
            distanceLabel2.setText(getString(R.string.min_distance_to_avoid_shading) + " :: ");
            sunAngleLabel.setText(Html.fromHtml(getString(R.string.sun_elevation_angle) + "(\u03b1) :: "));
            azimuthLabel.setText(getString(R.string.azimuth_angle_towards) + " N-W" + " :: ");
            // Html.fromHtml on plain digits yields the same digits as styled text, so the input
            // shows "2000".
            value2Input1.setText(Html.fromHtml("2000"));

            detailsLayout2.setVisibility(View.GONE);
            detailsRow2.setVisibility(View.GONE);
            detailsRow3.setVisibility(View.GONE);
            detailsRow4.setVisibility(View.GONE);
            detailsRow5.setVisibility(View.VISIBLE);
            detailsRow6.setVisibility(View.VISIBLE);
        }

        // Same as the millimetre obstruction block with an inch hint and a default height of 72.
        if (secondObjectType.contentEquals(getString(R.string.obstruction_object)) && secondUnit.contentEquals(getString(R.string.inches))) {
            textInputtt1.setHelperText(getString(R.string.obstruction_height));
            textInputtt1.setHint(R.string.in_inches);
            distanceLabel2.setText(getString(R.string.min_distance_to_avoid_shading) + " :: ");
            value2Input1.setText(Html.fromHtml("72"));

            detailsLayout2.setVisibility(View.GONE);
            detailsRow2.setVisibility(View.GONE);
            detailsRow3.setVisibility(View.GONE);
            detailsRow4.setVisibility(View.GONE);
            detailsRow5.setVisibility(View.VISIBLE);
            detailsRow6.setVisibility(View.VISIBLE);
        }

        // Same as the millimetre obstruction block with a foot hint and a default height of 6.
        if (secondObjectType.contentEquals(getString(R.string.obstruction_object)) && secondUnit.contentEquals(getString(R.string.feet))) {
            textInputtt1.setHelperText(getString(R.string.obstruction_height));
            textInputtt1.setHint(R.string.in_feet);
            distanceLabel2.setText(getString(R.string.min_distance_to_avoid_shading) + " :: ");
            value2Input1.setText(Html.fromHtml("6"));

            detailsLayout2.setVisibility(View.GONE);
            detailsRow2.setVisibility(View.GONE);
            detailsRow3.setVisibility(View.GONE);
            detailsRow4.setVisibility(View.GONE);
            detailsRow5.setVisibility(View.VISIBLE);
            detailsRow6.setVisibility(View.VISIBLE);
        }

        // Same as the millimetre obstruction block with a metre hint and a default height of 2.
        if (secondObjectType.contentEquals(getString(R.string.obstruction_object)) && secondUnit.contentEquals(getString(R.string.meters_small))) {
            textInputtt1.setHelperText(getString(R.string.obstruction_height));
            textInputtt1.setHint(R.string.in_meters);
            distanceLabel2.setText(getString(R.string.min_distance_to_avoid_shading) + " :: ");
            value2Input1.setText(Html.fromHtml("2"));

            detailsLayout2.setVisibility(View.GONE);
            detailsRow2.setVisibility(View.GONE);
            detailsRow3.setVisibility(View.GONE);
            detailsRow4.setVisibility(View.GONE);
            detailsRow5.setVisibility(View.VISIBLE);
            detailsRow6.setVisibility(View.VISIBLE);
        }

        // In the location panel's row-spacing mode the inputs are tilt θ and panel length X, and
        // the sun angle is computed rather than entered. Every result row is shown. Defaults are a
        // tilt of 20 and a length of 3972.
        if (secondObjectType.contentEquals(getString(R.string.pv_array_row_spacing)) && secondUnit.contentEquals(getString(R.string.mm))) {
            textInputtt1.setHelperText(getString(R.string.panel_tilt_angle) + "(\u03b8)");
            textInputtt3.setHelperText(getString(R.string.panel_length) + "(X)");
            textInputtt1.setHint(R.string.in_degrees);
            textInputtt3.setHint(R.string.in_mm);

            sunAngleLabel.setText(Html.fromHtml(getString(R.string.sun_elevation_angle) + "(\u03b1) :: "));
            azimuthLabel.setText(getString(R.string.azimuth_angle_towards) + " N-W" + " :: ");

            distanceLabel2.setText(getString(R.string.pv_row_row_distance) + "(D) :: ");
            tiltHeightLabel2.setText(getString(R.string.panel_tilt_angle_height) + "(h) :: ");
            horizontalLengthLabel2.setText(getString(R.string.horizontal_length_below_panel) + "(Y) :: ");
            airMassLabel2.setText(getString(R.string.air_mass) + "(AM) :: ");
            value2Input1.setText(Html.fromHtml("20"));
            value2Input2.setText(Html.fromHtml("3972"));
            detailsLayout2.setVisibility(View.VISIBLE);
            detailsRow5.setVisibility(View.VISIBLE);
            detailsRow6.setVisibility(View.VISIBLE);
            detailsRow2.setVisibility(View.VISIBLE);
            detailsRow3.setVisibility(View.VISIBLE);
            detailsRow4.setVisibility(View.VISIBLE);
        }

        // Same as the millimetre row-spacing block with an inch hint and a default length of 156.
        if (secondObjectType.contentEquals(getString(R.string.pv_array_row_spacing)) && secondUnit.contentEquals(getString(R.string.inches))) {
            textInputtt1.setHelperText(getString(R.string.panel_tilt_angle) + "(\u03b8)");
            textInputtt3.setHelperText(getString(R.string.panel_length) + "(X)");
            textInputtt1.setHint(R.string.in_degrees);
            textInputtt3.setHint(R.string.in_inches);

            sunAngleLabel.setText(Html.fromHtml(getString(R.string.sun_elevation_angle) + "(\u03b1) :: "));
            azimuthLabel.setText(getString(R.string.azimuth_angle_towards) + " N-W" + " :: ");

            distanceLabel2.setText(getString(R.string.pv_row_row_distance) + "(D) :: ");
            tiltHeightLabel2.setText(getString(R.string.panel_tilt_angle_height) + "(h) :: ");
            horizontalLengthLabel2.setText(getString(R.string.horizontal_length_below_panel) + "(Y) :: ");
            airMassLabel2.setText(getString(R.string.air_mass) + "(AM) :: ");
            value2Input1.setText(Html.fromHtml("20"));
            value2Input2.setText(Html.fromHtml("156"));
            detailsLayout2.setVisibility(View.VISIBLE);
            detailsRow5.setVisibility(View.VISIBLE);
            detailsRow6.setVisibility(View.VISIBLE);
            detailsRow2.setVisibility(View.VISIBLE);
            detailsRow3.setVisibility(View.VISIBLE);
            detailsRow4.setVisibility(View.VISIBLE);
        }

        // Same as the millimetre row-spacing block with a foot hint and a default length of 13.
        if (secondObjectType.contentEquals(getString(R.string.pv_array_row_spacing)) && secondUnit.contentEquals(getString(R.string.feet))) {
            textInputtt1.setHelperText(getString(R.string.panel_tilt_angle) + "(\u03b8)");
            textInputtt3.setHelperText(getString(R.string.panel_length) + "(X)");
            textInputtt1.setHint(R.string.in_degrees);
            textInputtt3.setHint(R.string.in_feet);

            sunAngleLabel.setText(Html.fromHtml(getString(R.string.sun_elevation_angle) + "(\u03b1) :: "));
            azimuthLabel.setText(getString(R.string.azimuth_angle_towards) + " N-W" + " :: ");

            distanceLabel2.setText(getString(R.string.pv_row_row_distance) + "(D) :: ");
            tiltHeightLabel2.setText(getString(R.string.panel_tilt_angle_height) + "(h) :: ");
            horizontalLengthLabel2.setText(getString(R.string.horizontal_length_below_panel) + "(Y) :: ");
            airMassLabel2.setText(getString(R.string.air_mass) + "(AM) :: ");
            value2Input1.setText(Html.fromHtml("20"));
            value2Input2.setText(Html.fromHtml("13"));
            detailsLayout2.setVisibility(View.VISIBLE);
            detailsRow5.setVisibility(View.VISIBLE);
            detailsRow6.setVisibility(View.VISIBLE);
            detailsRow2.setVisibility(View.VISIBLE);
            detailsRow3.setVisibility(View.VISIBLE);
            detailsRow4.setVisibility(View.VISIBLE);
        }

        // Same as the millimetre row-spacing block with a metre hint and a default length of 4.
        if (secondObjectType.contentEquals(getString(R.string.pv_array_row_spacing)) && secondUnit.contentEquals(getString(R.string.meters_small))) {
            textInputtt1.setHelperText(getString(R.string.panel_tilt_angle) + "(\u03b8)");
            textInputtt3.setHelperText(getString(R.string.panel_length) + "(X)");
            textInputtt1.setHint(R.string.in_degrees);
            textInputtt3.setHint(R.string.in_meters);

            sunAngleLabel.setText(Html.fromHtml(getString(R.string.sun_elevation_angle) + "(\u03b1) :: "));
            azimuthLabel.setText(getString(R.string.azimuth_angle_towards) + " N-W" + " :: ");

            distanceLabel2.setText(getString(R.string.pv_row_row_distance) + "(D) :: ");
            tiltHeightLabel2.setText(getString(R.string.panel_tilt_angle_height) + "(h) :: ");
            horizontalLengthLabel2.setText(getString(R.string.horizontal_length_below_panel) + "(Y) :: ");
            airMassLabel2.setText(getString(R.string.air_mass) + "(AM) :: ");
            value2Input1.setText(Html.fromHtml("20"));
            value2Input2.setText(Html.fromHtml("4"));
            detailsLayout2.setVisibility(View.VISIBLE);
            detailsRow5.setVisibility(View.VISIBLE);
            detailsRow6.setVisibility(View.VISIBLE);
            detailsRow2.setVisibility(View.VISIBLE);
            detailsRow3.setVisibility(View.VISIBLE);
            detailsRow4.setVisibility(View.VISIBLE);
        }

        // Like the first panel's listener, this one is rebuilt from the current strings on every
        // selection change.
        SolarCalcClickListener secondCalcClickListener = new SolarCalcClickListener(this, secondObjectType, secondUnit);
        calcButtonSecond.setOnClickListener(secondCalcClickListener);


    }

    /**
     * Required by the interface. When nothing is selected, both panels keep their last labels,
     * inputs and listeners.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }


    // Resets the input colors, then marks and shakes every out-of-range field
    public static void markInvalidInputs(PVArrayShadowCalc activity) {
        // Every color is reset first, so a field flagged on an earlier run turns normal again once
        // its value is in range.
        activity.latitudeInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
        activity.longitudeInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
        activity.dayInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
        activity.monthInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
        activity.yearInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
        activity.hourInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
        activity.minuteInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
        activity.secondInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));

        // Allowed ranges are latitude −90 to 90, longitude −180 to 180 and year 1900 to 2999. Day,
        // month, hour, minute and second are checked only against an upper limit of 31, 12, 24, 59
        // and 59. The single | evaluates every comparison but gives the same result as ||. For
        // example, latitude 95 with month 13 sets the flag, and both fields are marked below.
        boolean errorFlag = false;
        if (activity.latitude<-90 | activity.latitude>90 | activity.longitude>180 | activity.longitude<-180 | activity.day>31 | activity.month>12 |
                activity.year>2999 | activity.year<1900 | activity.hour>24 | activity.minute>59 | activity.second>59) {
            errorFlag = true;
        }

        if (errorFlag) {
            // Each range is checked again separately, so only the out-of-range fields turn red and
            // shake.
            if (activity.latitude>90 | activity.latitude<-90) {
                activity.latitudeInput.setTextColor(activity.getResources().getColor(R.color.red));
                // The rotation keyframes go 0°, 2°, 0°, −2°, 0° in 50 ms. A repeat count of 10
                // means 11 runs, about 550 ms of shaking. Coordinate fields tilt by 2° and date
                // and time fields by 7°.
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(activity.latitudeInput, "rotation", 0f, 2f, 0f, -2f, 0f);
                animator3.setRepeatCount(10);
                animator3.setDuration(50);
                animator3.start();
            }
            if (activity.longitude>180 | activity.longitude<-180) {
                activity.longitudeInput.setTextColor(activity.getResources().getColor(R.color.red));
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(activity.longitudeInput, "rotation", 0f, 2f, 0f, -2f, 0f);
                animator4.setRepeatCount(10);
                animator4.setDuration(50);
                animator4.start();
            }
            if (activity.day>31) {
                activity.dayInput.setTextColor(activity.getResources().getColor(R.color.red));
                ObjectAnimator animator5 = ObjectAnimator.ofFloat(activity.dayInput, "rotation", 0f, 7f, 0f, -7f, 0f);
                animator5.setRepeatCount(10);
                animator5.setDuration(50);
                animator5.start();
            }
            if (activity.month>12) {
                activity.monthInput.setTextColor(activity.getResources().getColor(R.color.red));
                ObjectAnimator animator6 = ObjectAnimator.ofFloat(activity.monthInput, "rotation", 0f, 7f, 0f, -7f, 0f);
                animator6.setRepeatCount(10);
                animator6.setDuration(50);
                animator6.start();
            }
            if (activity.year>2999 | activity.year<1900) {
                activity.yearInput.setTextColor(activity.getResources().getColor(R.color.red));
                ObjectAnimator animator7 = ObjectAnimator.ofFloat(activity.yearInput, "rotation", 0f, 7f, 0f, -7f, 0f);
                animator7.setRepeatCount(10);
                animator7.setDuration(50);
                animator7.start();
            }
            if (activity.hour>24) {
                activity.hourInput.setTextColor(activity.getResources().getColor(R.color.red));
                ObjectAnimator animator8 = ObjectAnimator.ofFloat(activity.hourInput, "rotation", 0f, 7f, 0f, -7f, 0f);
                animator8.setRepeatCount(10);
                animator8.setDuration(50);
                animator8.start();
            }
            if (activity.minute>59) {
                activity.minuteInput.setTextColor(activity.getResources().getColor(R.color.red));
                ObjectAnimator animator9 = ObjectAnimator.ofFloat(activity.minuteInput, "rotation", 0f, 7f, 0f, -7f, 0f);
                animator9.setRepeatCount(10);
                animator9.setDuration(50);
                animator9.start();
            }
            if (activity.second>59) {
                activity.secondInput.setTextColor(activity.getResources().getColor(R.color.red));
                ObjectAnimator animator10 = ObjectAnimator.ofFloat(activity.secondInput, "rotation", 0f, 7f, 0f, -7f, 0f);
                animator10.setRepeatCount(10);
                animator10.setDuration(50);
                animator10.start();
            }
            // One toast appears per call, however many fields failed.
            Toast.makeText(activity, "Incorrect value(s) entered! please check once", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when getAllProviders lists the GPS provider, whether or not it is enabled.
     * A null manager or a null provider list gives false. The system service comes from the
     * activity argument.
     */
    public static boolean hasGpsProvider(PVArrayShadowCalc owner, PVArrayShadowCalc activity) {
        boolean hasGPS = false;
        LocationManager lManager = (LocationManager) activity.getSystemService(
                Context.LOCATION_SERVICE);
        if (lManager != null) {
            List<String> providers = lManager.getAllProviders();
            if (providers != null) {
                hasGPS = providers.contains(LocationManager.GPS_PROVIDER);
            }
        }
        return hasGPS;
    }
}
