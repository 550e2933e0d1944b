/*
 * Hosts a solar cable voltage-drop calculator screen inside the drawer layout that BaseActivity
 * provides. onCreate inflates the form into the drawer and gives all ten spinners this activity as
 * their selection listener. It attaches a j6 dialog listener, built with this activity, to each of
 * seven input buttons, fills the spinners from label arrays, and sets up the status bar, toolbar,
 * orientation and optional immersive mode. Every spinner change runs onItemSelected, which rereads
 * all ten selections, blanks the result and label views, and installs a fresh
 * CalculateClickListener carrying those selections on the calculate button. The back key and the
 * options menu lead to other activities and finish this one.
 */
package in.obrirex.solarcalc;

import a1.IntentHelper;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import utils.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import j6.BaseActivity;
import j6.CurrentDialogListener;
import j6.LengthDialogListener;
import j6.ResistanceDialogListener;
import j6.TemperatureDialogListener;
import j6.ViewReadyListener;
import j6.VoltageDialogListener;
import j6.SizeDialogListener;
import j6.CalculateClickListener;
import j6.EditTextDialogListener;

import z.ColorUtils;

/**
 * Implements the spinner callback itself, so one handler serves every spinner and never needs to
 * know which one fired, because it always rereads all of them.
 */
public class SolarVdCalc extends BaseActivity implements AdapterView.OnItemSelectedListener{
    public CoordinatorLayout coordinatorLayout;
    /**
     * The eight result views; this class only ever clears them, in onItemSelected, before the
     * calculate listener is replaced.
     */
    public TextView resultText;
    public TextView resultText1;
    public TextView resultText2;
    public TextView resultText3;
    public TextView resultText4;
    public TextView resultText5;
    public TextView resultText6;
    public TextView resultText7;
    /**
     * Label and value views that onItemSelected blanks together with the results; this class
     * writes no other text into them.
     */
    public TextView labelText6, valueText6;
    public TextView labelText8;
    public TextView labelText10;
    public TextView labelText12;
    public TextView labelText13;
    public TextView labelText15;
    public TextView labelText16;
    public Button   calculateButton;
    /**
     * These numeric fields are never assigned in this class, so they keep Java's default of 0.0
     * unless set through a reference to this activity.
     */
    public double   powerLoss;
    public double   voltage;
    public double   current;
    public double   resistance;
    public double   length;
    public double   voltageDrop;
    public double   temperature;
    public double   conductance;
    /**
     * Field order here does not match the layout ids; onCreate maps spinner through spinner9 onto
     * material, wiring, size, resistance, conductance, temperature, distance, length unit, voltage
     * unit and current unit in that order.
     */
    public Spinner materialSpinner, wiringSpinner, sizeSpinner, resistanceSpinner, conductanceSpinner,
    temperatureSpinner, distanceSpinner, lengthUnitSpinner, voltageUnitSpinner, currentUnitSpinner;
    /**
     * Label arrays for the spinner adapters; every unit array holds a single entry, so those
     * spinners only ever offer one choice.
     */
    public String[] materials, wiringTypes, wireSizes, resistanceUnits, conductanceUnits, temperatureUnits, distanceLabels, lengthUnits, voltageUnits, currentUnits;
    /**
     * Like the doubles above, none of these is assigned in this class.
     */
    public double sizeValue, materialValue, wiringValue, resistanceValue, conductanceValue, temperatureValue, distanceValue;
    /**
     * Each button opens an input dialog through its own j6 listener.
     */
    public Button btnET1, btnET2, btnET3, btnET4, btnET5, btnET6,btnET7;
    public Toolbar toolbar;

    /**
     * The first back press only closes an open drawer; with the drawer shut, back starts
     * MainActivity and finishes this screen, so it does not stay behind on the back stack.
     */
    @Override
    public final void onBackPressed() {
        if (drawerLayout.isDrawerOpen()) {
            drawerLayout.setDrawerOpen(false);
        } else {
            startActivity(new Intent(SolarVdCalc.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Builds the screen in a fixed order: the form into the drawer, then spinner and button
     * wiring, adapters, result and label views, and finally window, toolbar, orientation and
     * screen flags.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater localInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Any failure while inflating or adding the form is only printed, and onCreate carries on
        // to the lookups below either way.
        try {
            // Inflated with a null parent, so the root's layout params only take effect once
            // addView places it; index 0 puts it before any child the drawer already holds.
            @SuppressLint("InflateParams") View view = localInflater.inflate(in.obrirex.solarcalc.R.layout.solarvoltagedrop_calc, null, false);
            drawerLayout.addView(view, 0);

            // Setting the scrim color at 0 alpha makes it invisible.
            drawerLayout.setScrimColor(Color.TRANSPARENT);
            drawerLayout.addDrawerListener(new ViewReadyListener(this, view, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        coordinatorLayout = findViewById(R.id.solarvd_coord);

        // Each spinner field is assigned here before its adapter is set further down, because
        // onItemSelected reads all ten fields.
        materialSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner);
        wiringSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner1);
        sizeSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner2);
        resistanceSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner3);
        conductanceSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner4);
        temperatureSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner5);
        distanceSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner6);
        lengthUnitSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner7);
        voltageUnitSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner8);
        currentUnitSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner9);

        // The same handler is registered on every spinner, so any change triggers a full reread
        // and a new calculate listener.
        materialSpinner.setOnItemSelectedListener(this);
        wiringSpinner.setOnItemSelectedListener(this);
        sizeSpinner.setOnItemSelectedListener(this);
        resistanceSpinner.setOnItemSelectedListener(this);
        conductanceSpinner.setOnItemSelectedListener(this);
        temperatureSpinner.setOnItemSelectedListener(this);
        distanceSpinner.setOnItemSelectedListener(this);
        lengthUnitSpinner.setOnItemSelectedListener(this);
        voltageUnitSpinner.setOnItemSelectedListener(this);
        currentUnitSpinner.setOnItemSelectedListener(this);

        // Seven buttons, btnET1 to btnET7, each get a different j6 dialog listener; all of them
        // receive this activity.
        btnET1 = findViewById(in.obrirex.solarcalc.R.id.btnET1);
        // show dialog by clicking button
        EditText editText = findViewById(in.obrirex.solarcalc.R.id.edittext_dialog);
        btnET1.setOnClickListener(new EditTextDialogListener(this));

        btnET2 = findViewById(in.obrirex.solarcalc.R.id.btnET2);
        // show dialog by clicking button
        btnET2.setOnClickListener(new ResistanceDialogListener(this));

        btnET3 = findViewById(in.obrirex.solarcalc.R.id.btnET3);
        // show dialog by clicking button
        btnET3.setOnClickListener(new TemperatureDialogListener(this));

        btnET4 = findViewById(in.obrirex.solarcalc.R.id.btnET4);
        // show dialog by clicking button
        btnET4.setOnClickListener(new LengthDialogListener(this));

        btnET5 = findViewById(in.obrirex.solarcalc.R.id.btnET5);
        // show dialog by clicking button
        btnET5.setOnClickListener(new CurrentDialogListener(this));

        btnET6 = findViewById(in.obrirex.solarcalc.R.id.btnET6);
        // show dialog by clicking button
        btnET6.setOnClickListener(new VoltageDialogListener(this));
        btnET7 = findViewById(in.obrirex.solarcalc.R.id.btnET7);
        // show dialog by clicking button
        btnET7.setOnClickListener(new SizeDialogListener(this));
        // Spinner material setup
        materials = new String[]{
                getString(in.obrirex.solarcalc.R.string.copper),
                getString(in.obrirex.solarcalc.R.string.aluminum)
        };

        // Spinner wiring type setup
        wiringTypes = new String[]{
                getString(in.obrirex.solarcalc.R.string.dc),
                getString(in.obrirex.solarcalc.R.string.ac_1ph),
                getString(in.obrirex.solarcalc.R.string.ac_3ph_3wire_delta),
                getString(in.obrirex.solarcalc.R.string.ac_3ph_4wire_star)
        };

        // Spinner wire size setup
        wireSizes = new String[]{
                "mm\u00B2"
        };

        // Resistance units setup
        resistanceUnits = new String[]{
                "\u03A9/Km"
        };

        // Conductance units setup
        conductanceUnits = new String[]{
                "\u2127/Km"
        };

        // Temperature units setup
        temperatureUnits = new String[]{
                "\u2103"
        };

        // Distance type setup
        distanceLabels = new String[]{
                getString(in.obrirex.solarcalc.R.string.distance_to_the_load),
                getString(in.obrirex.solarcalc.R.string.wire_total_length)
        };

        // Length units setup
        lengthUnits = new String[]{
                "mtrs"
        };

        // Voltage units setup
        voltageUnits = new String[]{
                "V"
        };

        // Current units setup
        currentUnits = new String[]{
                "A"
        };

        // Spinner material setup
        Spinner materialSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner);
        // Closed items use spinner_for_light_bg and the open list uses the platform dropdown row;
        // the adapter holds the array's strings, which getSelectedItem later returns. The local
        // spinner shadows the field but is found by the same id, so it is the same view that
        // onItemSelected reads.
        ArrayAdapter mSpinner1Adapter = new ArrayAdapter(this, in.obrirex.solarcalc.R.layout.spinner_for_light_bg, materials);
        mSpinner1Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        materialSpinner.setAdapter(mSpinner1Adapter);
        // Registering this activity again on the same view replaces the earlier listener with the
        // identical object.
        materialSpinner.setOnItemSelectedListener(this);
        // Spinner wiring type setup
        Spinner wiringSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner1);
        ArrayAdapter mSpinner2Adapter = new ArrayAdapter(this, in.obrirex.solarcalc.R.layout.spinner_for_light_bg, wiringTypes);
        mSpinner2Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wiringSpinner.setAdapter(mSpinner2Adapter);
        wiringSpinner.setOnItemSelectedListener(this);
        // Spinner wire size setup
        Spinner sizeSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner2);
        // wireSizes has only the unit text, so this spinner always reports that one string.
        ArrayAdapter mSpinner3Adapter = new ArrayAdapter(this, in.obrirex.solarcalc.R.layout.spinner_for_light_bg, wireSizes);
        mSpinner3Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sizeSpinner.setAdapter(mSpinner3Adapter);
        sizeSpinner.setOnItemSelectedListener(this);
        // Resistance units setup
        Spinner resistanceSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner3);
        ArrayAdapter mSpinner4Adapter = new ArrayAdapter(this, in.obrirex.solarcalc.R.layout.spinner_for_light_bg, resistanceUnits);
        mSpinner4Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        resistanceSpinner.setAdapter(mSpinner4Adapter);
        resistanceSpinner.setOnItemSelectedListener(this);
        // conductance setup
        Spinner conductanceSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner4);
        ArrayAdapter mSpinner5Adapter = new ArrayAdapter(this, in.obrirex.solarcalc.R.layout.spinner_for_light_bg, conductanceUnits);
        mSpinner5Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        conductanceSpinner.setAdapter(mSpinner5Adapter);
        conductanceSpinner.setOnItemSelectedListener(this);
        // temperature setup
        Spinner temperatureSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner5);
        ArrayAdapter mSpinner6Adapter = new ArrayAdapter(this, in.obrirex.solarcalc.R.layout.spinner_for_light_bg, temperatureUnits);
        mSpinner6Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        temperatureSpinner.setAdapter(mSpinner6Adapter);
        temperatureSpinner.setOnItemSelectedListener(this);
        // Distance setup
        Spinner distanceSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner6);
        ArrayAdapter mSpinner7Adapter = new ArrayAdapter(this, in.obrirex.solarcalc.R.layout.spinner_for_light_bg, distanceLabels);
        mSpinner7Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        distanceSpinner.setAdapter(mSpinner7Adapter);
        distanceSpinner.setOnItemSelectedListener(this);
        // Length in units setup
        Spinner lengthUSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner7);
        ArrayAdapter mSpinner8Adapter = new ArrayAdapter(this, in.obrirex.solarcalc.R.layout.spinner_for_light_bg, lengthUnits);
        mSpinner8Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        lengthUSpinner.setAdapter(mSpinner8Adapter);
        lengthUSpinner.setOnItemSelectedListener(this);
        // Voltage Units setup
        Spinner voltageUSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner8);
        ArrayAdapter mSpinner9Adapter = new ArrayAdapter(this, in.obrirex.solarcalc.R.layout.spinner_for_light_bg, voltageUnits);
        mSpinner9Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        voltageUSpinner.setAdapter(mSpinner9Adapter);
        voltageUSpinner.setOnItemSelectedListener(this);
        // Current Units setup
        Spinner currentUSpinner = findViewById(in.obrirex.solarcalc.R.id.spinner9);
        ArrayAdapter mSpinner10Adapter = new ArrayAdapter(this, in.obrirex.solarcalc.R.layout.spinner_for_light_bg, currentUnits);
        mSpinner10Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currentUSpinner.setAdapter(mSpinner10Adapter);
        currentUSpinner.setOnItemSelectedListener(this);

        // Result views are looked up after the adapters are set; onItemSelected depends on them as
        // well as on the spinners.
        resultText = findViewById(in.obrirex.solarcalc.R.id.txtResult);
        resultText1 = findViewById(in.obrirex.solarcalc.R.id.txtResult1);
        resultText2 = findViewById(in.obrirex.solarcalc.R.id.txtResult2);
        resultText3 = findViewById(in.obrirex.solarcalc.R.id.txtResult3);
        resultText4 = findViewById(in.obrirex.solarcalc.R.id.txtResult4);
        resultText5 = findViewById(in.obrirex.solarcalc.R.id.txtResult5);
        resultText6 = findViewById(in.obrirex.solarcalc.R.id.txtResult6);
        resultText7 = findViewById(in.obrirex.solarcalc.R.id.txtResult7);
        calculateButton = findViewById(in.obrirex.solarcalc.R.id.btnVDCalc);

        // textView6 and txtView6 are held as a label and value pair; the other labels here are the
        // ones onItemSelected blanks.
        labelText6 = findViewById(in.obrirex.solarcalc.R.id.textView6);
        valueText6 = findViewById(in.obrirex.solarcalc.R.id.txtView6);
        labelText8 = findViewById(in.obrirex.solarcalc.R.id.textView8);
        labelText10 = findViewById(in.obrirex.solarcalc.R.id.textView10);
        labelText12 = findViewById(in.obrirex.solarcalc.R.id.textView12);
        labelText13 = findViewById(in.obrirex.solarcalc.R.id.textView13);
        labelText15 = findViewById(in.obrirex.solarcalc.R.id.textView15);
        labelText16 = findViewById(in.obrirex.solarcalc.R.id.textView16);
        TextView labelText17 = findViewById(in.obrirex.solarcalc.R.id.textView17);
        TextView labelText18 = findViewById(in.obrirex.solarcalc.R.id.textView18);

        //# For color in statusbar
        Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, the theme attribute is resolved to a resource id, and ColorUtils
        // turns that into a color, so the status bar follows the active theme.
        getTheme().resolveAttribute(in.obrirex.solarcalc.R.attr.primarycolordark_darktheme, typedValue, true);
        int color = ColorUtils.getColor(this, typedValue.resourceId);
        window.setStatusBarColor(color);

        // Defining Toolbar object
        toolbar = findViewById(in.obrirex.solarcalc.R.id.toolbar_calc);

        // The title comes from a string resource, and the toolbar is then made this activity's
        // action bar.
        toolbar.setTitle(in.obrirex.solarcalc.R.string.solar_voltage_drop_calc);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so both calls on it are guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().L(true);
            getSupportActionBar().M();
        }


        //#Restrict screen orientation
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
//Restrict the orientation to portrait for non-tablet devices unless portrait_only is false.
        if (!DeviceUtils.isTablet(this)) {
            // On phones portrait is requested first, and a false portrait_only resource switches
            // the request to landscape, so a phone always ends up locked to one of the two.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if(!getResources().getBoolean(R.bool.portrait_only)){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
//Restrict the orientation to sensor based for tablets.
        else if (DeviceUtils.isTablet(this)) {
            // Tablets are left free to rotate in every direction.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        // DeviceUtils decides whether the screen stays awake while this activity is shown.
        if(DeviceUtils.keepScreenOn(this))
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // In immersive mode both system bars are hidden; with the sticky flag a swipe shows them
        // briefly and they hide again by themselves.
        if(DeviceUtils.isImmersive(this))
        {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // Set the content to appear under the system bars so that the
                            // content doesn't resize when the system bars hide and show.
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                            // Hide the nav bar and status bar
                            |View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            // Allow the window to extend beyond the screen edges.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Every handled item returns true, and unknown ids fall through to the superclass. Items that
     * open another screen finish this one after starting the next, so it is not kept underneath.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id)
        {
            case in.obrirex.solarcalc.R.id.action_share1:
                // Shares two app strings and a store link built from this package's name, offered
                // through a chooser titled with share_app.
                Intent sendIntent = IntentHelper.createIntent(Intent.ACTION_SEND,"text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(in.obrirex.solarcalc.R.string.solarcalc_share1)+"\n"+getString(in.obrirex.solarcalc.R.string.solarcalc_share2) +" " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent,getString(in.obrirex.solarcalc.R.string.share_app)));
                return true;
            case in.obrirex.solarcalc.R.id.action_compass:
                // Opens ZalraRelActivity in place of this screen.
                Intent intent2 = new Intent(SolarVdCalc.this, ZalraRelActivity.class);
                startActivity(intent2);
                finish();
                return true;
            case in.obrirex.solarcalc.R.id.bug_found:
                // NEW_TASK together with CLEAR_TASK empties the task before BugReportForm starts,
                // so it becomes the only activity in the task.
                Intent intent5 = new Intent(SolarVdCalc.this, BugReportForm.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent5);
                finish();
                return true;
            case in.obrirex.solarcalc.R.id.action_settings:
                // Settings opens with CLEAR_TOP and NEW_TASK, and this screen finishes.
                Intent intent1 = new Intent(this, SettingsPrefActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                finish();
                return true;
            case in.obrirex.solarcalc.R.id.action_check_for_updates:
                try {
                    // The market scheme targets an installed store app; if no activity handles it,
                    // startActivity throws ActivityNotFoundException and the web page for the same
                    // package opens instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
                return true;
            case android.R.id.home:
                    // The toolbar's home arrow returns to MainActivity, clearing any activities
                    // above an existing instance.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                    finish();
                    return true;
        }



        return super.onOptionsItemSelected(item);
    }



    /**
     * Uses the shared optionsmenu resource and hides send_feedback on this screen; returning true
     * lets the menu show.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(in.obrirex.solarcalc.R.menu.optionsmenu, menu);
        menu.findItem(R.id.send_feedback).setVisible(false);
        return true;
    }

    /**
     * Runs for whichever spinner changed, with pos and id unused. String.valueOf turns a null
     * selection into the text null instead of throwing.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
    {
        String selectedMaterial = String.valueOf(materialSpinner.getSelectedItem());
        String selectedWType = String.valueOf(wiringSpinner.getSelectedItem());
        String selectedWSize = String.valueOf(sizeSpinner.getSelectedItem());
        String selectedResUnit = String.valueOf(resistanceSpinner.getSelectedItem());
        String selectedCondUnit = String.valueOf(conductanceSpinner.getSelectedItem());
        String selectedTempUnit = String.valueOf(temperatureSpinner.getSelectedItem());
        String selectedDist = String.valueOf(distanceSpinner.getSelectedItem());
        String selectedLengthUnit = String.valueOf(lengthUnitSpinner.getSelectedItem());
        String selectedVoltageUnit = String.valueOf(voltageUnitSpinner.getSelectedItem());
        String selectedCurrentUnit = String.valueOf(currentUnitSpinner.getSelectedItem());
        //Reset all text view before each calculation
        resultText.setText("");
        resultText1.setText("");
        resultText2.setText("");
        resultText3.setText("");
        resultText4.setText("");
        resultText5.setText("");
        resultText6.setText("");
        resultText7.setText("");
        // valueText6 and the labels are blanked as well, so nothing shown stays from before the
        // change.
        valueText6.setText("");
        labelText6.setText("");
        labelText8.setText("");
        labelText10.setText("");
        labelText12.setText("");
        labelText13.setText("");
        labelText15.setText("");
        labelText16.setText("");
        // A new listener replaces the previous one on every change, so the button always works
        // from the latest selections, captured here as strings; until the first selection event,
        // this class sets no listener on the button.
        calculateButton.setOnClickListener(new CalculateClickListener(this, selectedMaterial, selectedWType, selectedWSize, selectedResUnit, selectedCondUnit, selectedTempUnit, selectedDist, selectedLengthUnit, selectedVoltageUnit, selectedCurrentUnit, 1));
    }

    /**
     * Nothing is reset here, so the button keeps the listener installed by the last selection.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
    }
}
