/*
 * Calculates a motor's output horsepower from voltage, current, efficiency and power factor, and
 * for three-phase also the synchronous speed from frequency and pole count. onCreate sets the
 * theme, binds the views and attaches the phase spinner. Each spinner selection shows the inputs
 * for that phase, refills them through loadSavedInputs and installs a new CalcClickListener tagged
 * with the chosen phase text. updateResults only reads the numeric fields stored on the activity
 * (voltage through poles), so those must be filled before it runs; it writes horsePower, rpm and
 * both result views. Menu and back actions move to other screens, finishing this one in most
 * cases.
 */
package in.obrirex.solarcalc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import f.BaseActivity;
import theme.ThemeManager;

import utils.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import j6.CalcClickListener;
import j6.PreferenceTextWatcher;

import java.text.NumberFormat;

/**
 * This class takes current and Voltage values from user and returns
 * the horse power and synchronous speed of AC single-phase or AC three-phase Motor
 * HP = sqrt(phase factor) * V * I * efficiency * cos (phi) / 746
 * Ns = 120 * f / poles
 */

public class MotorHorsePowerCalc extends BaseActivity implements AdapterView.OnItemSelectedListener{

    public String[] phaseOptions;
    public Spinner phaseSpinner;
    public LinearLayout resultLayout, threePhaseLayout;
    public EditText voltageInput, currentInput, efficiencyInput, powerFactorInput, frequencyInput, polesInput;
    /**
     * One watcher per input, indexed 0 voltage, 1 current, 2 efficiency, 3 power factor, 4
     * frequency, 5 poles; loadSavedInputs keeps this order, so each slot holds the watcher
     * currently attached to its field.
     */
    private final PreferenceTextWatcher[] inputWatchers = new PreferenceTextWatcher[6];
    public TextInputLayout voltageLayout, currentLayout, efficiencyLayout, powerFactorLayout,frequencyLayout, polesLayout;
    public TextView hpLabel, rpmLabel, hpResultView, rpmResultView;
    public Button calcButton;
    public Toolbar toolbar;
    /**
     * Parsed inputs read by updateResults; efficiency is a percentage (80 means 80%), not a
     * fraction.
     */
    public float voltage, current, efficiency, powerFactor, frequency, poles;
    /**
     * Outputs written by updateResults; rpm is computed on every call, even after the single-phase
     * branch of onItemSelected has hidden resultLayout.
     */
    public float horsePower, rpm;
    public ThemeManager preferences;

    /**
     * The factor goes under a square root, so 1 leaves the product unchanged and 3 scales it by
     * about 1.732. With the default inputs (220 V, 25 A, 80%, 0.95) the product is 220*25*0.8*0.95
     * = 4180 W; factor 1 gives 4180/746 ≈ 5.6 HP and factor 3 gives about 7240/746 ≈ 9.71 HP.
     */
    public static void updateResults(MotorHorsePowerCalc calc, int phaseMultiplicationFactor){
        NumberFormat numberFormat;
        // Locale-aware formatter capped at two decimals, so 9.7051 shows as 9.71 with the device's
        // own decimal separator.
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);

        //CALCULATE AND DISPLAY HORSE-POWER = sqrt(phase factor) * V * I * efficiency * cos (phi) / 746
        calc.horsePower = (float) (Math.sqrt(phaseMultiplicationFactor) * calc.voltage * calc.current * (calc.efficiency/100) * calc.powerFactor) / 746;
        calc.hpResultView.setText(numberFormat.format(calc.horsePower) + " HP");

        //CALCULATE AND DISPLAY SYNCHRONOUS SPEED = Ns = (120*F)/poles
        calc.rpm = (calc.frequency/calc.poles)*120;
        calc.rpmResultView.setText(numberFormat.format(calc.rpm) + " rpm");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Branches that open another screen of this app call finish(), so the calculator is
        // dropped from the back stack. The share chooser and the store page leave it in place, and
        // unhandled IDs fall through to the base class.
        switch (item.getItemId()){
            case R.id.action_settings:
                intent = new Intent(this,SettingsPrefActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;
            case R.id.bug_found:
                // CLEAR_TASK together with NEW_TASK makes the bug form start in a fresh task with
                // the earlier activities removed.
                intent = new Intent(this,BugReportForm.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
            case android.R.id.home:
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;
            case R.id.action_share1:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text ends with the store listing built from getPackageName(), so it
                // always points at this build's own package.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.solarcalc_share1) + "\n" +
                        getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app)));
                return true;
            case R.id.action_check_for_updates:
                try {
                    // Tries the store app's market scheme first; if no activity handles it,
                    // startActivity throws ActivityNotFoundException and the catch opens the same
                    // listing as a web page instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                    return true;
                }
            case R.id.action_compass:
                startActivity(new Intent(this, ZalraRelActivity.class));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity explicitly rather than popping the stack, matching the home
        // action in the menu.
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate and setContentView so the inflated views
        // pick up the dark or light styles.
        preferences = new ThemeManager(this);
        setTheme(preferences.isDarkMode() ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.motor_horse_power_calc);

        if(preferences.isDarkMode())
            preferences.setDarkMode(true);
        else
            preferences.setDarkMode(false);


        this.phaseOptions = new String[]{getString(R.string.ac_single_phase),
                getString(R.string.ac_three_phase)};

        this.phaseSpinner = (Spinner) findViewById(R.id.spinner1);
        // Entries are the localized phase names; onItemSelected later matches on these same
        // strings, so both places must use the same resources.
        ArrayAdapter<String> phaseAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, this.phaseOptions);
        phaseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.phaseSpinner.setAdapter(phaseAdapter);
        // A Spinner reports its initial selection through onItemSelected once laid out, which is
        // what first fills the inputs and attaches the calculate listener.
        this.phaseSpinner.setOnItemSelectedListener(this);


        ScrollView scrollView = (ScrollView)findViewById(R.id.scrollview);
        this.voltageInput = (EditText) findViewById(R.id.txtNumber1);
        this.currentInput = (EditText) findViewById(R.id.txtNumber2);
        this.efficiencyInput = (EditText) findViewById(R.id.txtNumber3);
        this.powerFactorInput = (EditText)findViewById(R.id.txtNumber4);
        this.frequencyInput = (EditText)findViewById(R.id.txtNumber5);
        this.polesInput = (EditText)findViewById(R.id.txtNumber6);
        this.hpResultView = (TextView) findViewById(R.id.txtResult1);
        this.rpmResultView = (TextView) findViewById(R.id.txtResult2);
        this.calcButton = (Button) findViewById(R.id.btnCalc);
        this.hpLabel = (TextView) findViewById(R.id.textView1);
        this.rpmLabel = (TextView) findViewById(R.id.textView2);
        this.voltageLayout = (TextInputLayout) findViewById(R.id.textInput1);
        this.currentLayout = (TextInputLayout) findViewById(R.id.textInput2);
        this.efficiencyLayout = (TextInputLayout) findViewById(R.id.textInput3);
        this.powerFactorLayout = (TextInputLayout) findViewById(R.id.textInput4);
        this.frequencyLayout = (TextInputLayout) findViewById(R.id.textInput5);
        this.polesLayout = (TextInputLayout) findViewById(R.id.textInput6);
        this.threePhaseLayout = (LinearLayout) findViewById(R.id.ll_etview3);
        this.resultLayout = (LinearLayout) findViewById(R.id.ll_result2);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar_calc);
        this.toolbar.setTitle(getResources().getString(R.string.motor_horse_power_calc));
        setSupportActionBar(this.toolbar);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the keyboard closed on entry even though the screen opens on text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //set statusbar color
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        // The attribute must resolve to a colour resource reference, since resourceId is what
        // ContextCompat.getColor looks up; a raw colour value would leave it 0 and the lookup
        // would throw.
        theme.resolveAttribute(R.attr.primarycolordark_darktheme, typedValue, true);
        window.setStatusBarColor(ContextCompat.getColor(MotorHorsePowerCalc.this, typedValue.resourceId));

        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Phones get a locked orientation: portrait by default, switched to landscape when the
        // portrait_only resource is false (a resource that can differ per configuration). Tablets
        // follow the sensor freely.
        if (!DeviceUtils.isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (!(getResources().getBoolean(R.bool.portrait_only))) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }else if (DeviceUtils.isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        if (DeviceUtils.shouldKeepScreenOn(this))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Sticky immersive mode hides the status and navigation bars while the layout extends
        // under them; NO_LIMITS lets the window draw past the screen decorations.
        if (DeviceUtils.isImmersiveMode(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.optionsmenu,menu);
        // The shared options menu carries a feedback entry that this screen hides.
        MenuItem menuItem = menu.findItem(R.id.send_feedback);
        menuItem.setVisible(false);
        return true;
    }

    //dummy listener..
    @Override
    public void onNothingSelected(AdapterView<?> parent){

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String phaseOption;
        // Matches on the displayed text rather than the position, so the result depends on the
        // string resources used in onCreate; exactly one branch applies to each of the two
        // entries.
        phaseOption = String.valueOf(this.phaseSpinner.getSelectedItem());
        if (phaseOption.contentEquals(getString(R.string.ac_single_phase))) {

            // Single phase needs no frequency or poles, so their container and the second result
            // row are hidden.
            this.threePhaseLayout.setVisibility(View.GONE);
            this.voltageLayout.setHint(getString(R.string.voltage) + "(in V)");
            this.currentLayout.setHint(getString(R.string.current) + "(in Amps)");
            this.efficiencyLayout.setHint(getString(R.string.efficiency)+ "(in %)");
            this.powerFactorLayout.setHint(getString(R.string.power_factor));
            // Refills all six inputs, including the hidden frequency and poles fields, from saved
            // values or defaults.
            this.loadSavedInputs();
            this.hpLabel.setText(getString(R.string.motor_horse_power) + " :: ");
            this.hpResultView.setText("");
            this.resultLayout.setVisibility(View.GONE);
        }
        if (phaseOption.contentEquals(getString(R.string.ac_three_phase))) {

            // Three phase shows the frequency and poles inputs and the synchronous speed row.
            this.threePhaseLayout.setVisibility(View.VISIBLE);
            this.voltageLayout.setHint(getString(R.string.voltage) + "(in V)");
            this.currentLayout.setHint(getString(R.string.current) + "(in Amps)");
            this.efficiencyLayout.setHint(getString(R.string.efficiency)+ "(in %)");
            this.powerFactorLayout.setHint(getString(R.string.power_factor));
            this.frequencyLayout.setHint(getString(R.string.frequency) + "in Hz");
            this.polesLayout.setHint(R.string.no_of_poles);
            this.loadSavedInputs();
            this.hpLabel.setText(getString(R.string.motor_horse_power) + " :: ");
            this.rpmLabel.setText(getString(R.string.synchronous_speed) + " :: ");
            // Old results are cleared so figures from the other phase are not left on screen.
            this.hpResultView.setText("");
            this.rpmResultView.setText("");
            this.resultLayout.setVisibility(View.VISIBLE);
        }
        // setOnClickListener replaces the previous listener, so only one CalcClickListener,
        // carrying the current phase text, is live at a time.
        this.calcButton.setOnClickListener(new CalcClickListener(this, phaseOption));

    }

    /**
     * Load preset editText fields input, if any!
     * Save us some typing!
     */
    public void loadSavedInputs() {
        // Each block follows the same order: read the saved string, detach the field's previous
        // watcher, set the text, then attach a fresh watcher. Detaching first keeps the
        // programmatic setText away from the old watcher and stops watchers piling up across
        // repeated spinner selections; on the first call the slots are still null.
        SharedPreferences voltageET_saved_preference_data = PreferenceManager.getDefaultSharedPreferences(MotorHorsePowerCalc.this);
        // Defaults apply only when a key is absent: 220 V, 25 A, 80%, 0.95, 50 Hz and 4 poles,
        // which give about 5.6 HP for single phase and 1500 rpm.
        String voltageET_saved_val = voltageET_saved_preference_data.getString("MHPC_ETSave1", "220");
        this.voltageInput.removeTextChangedListener(inputWatchers[0]);
        this.voltageInput.setText(voltageET_saved_val);
        this.voltageInput.addTextChangedListener(inputWatchers[0] = new PreferenceTextWatcher(voltageET_saved_preference_data,0));

        SharedPreferences currentET_saved_preference_data = PreferenceManager.getDefaultSharedPreferences(MotorHorsePowerCalc.this);
        String currentET_saved_val = currentET_saved_preference_data.getString("MHPC_ETSave2", "25");
        this.currentInput.removeTextChangedListener(inputWatchers[1]);
        this.currentInput.setText(currentET_saved_val);
        this.currentInput.addTextChangedListener(inputWatchers[1] = new PreferenceTextWatcher(currentET_saved_preference_data,1));

        SharedPreferences efficiencyET_saved_preference_data = PreferenceManager.getDefaultSharedPreferences(MotorHorsePowerCalc.this);
        String efficiencyET_saved_val = efficiencyET_saved_preference_data.getString("MHPC_ETSave3", "80");
        this.efficiencyInput.removeTextChangedListener(inputWatchers[2]);
        this.efficiencyInput.setText(efficiencyET_saved_val);
        this.efficiencyInput.addTextChangedListener(inputWatchers[2] = new PreferenceTextWatcher(efficiencyET_saved_preference_data, 2));

        SharedPreferences powerET_saved_preference_data = PreferenceManager.getDefaultSharedPreferences(MotorHorsePowerCalc.this);
        String powerET_saved_val = powerET_saved_preference_data.getString("MHPC_ETSave4","0.95");
        this.powerFactorInput.removeTextChangedListener(inputWatchers[3]);
        this.powerFactorInput.setText(powerET_saved_val);
        this.powerFactorInput.addTextChangedListener(inputWatchers[3] = new PreferenceTextWatcher(powerET_saved_preference_data, 3));

        SharedPreferences freqET_saved_preference_data = PreferenceManager.getDefaultSharedPreferences(MotorHorsePowerCalc.this);
        String freqET_saved_val = freqET_saved_preference_data.getString("MHPC_ETSave5", "50" );
        this.frequencyInput.removeTextChangedListener(inputWatchers[4]);
        this.frequencyInput.setText(freqET_saved_val);
        this.frequencyInput.addTextChangedListener(inputWatchers[4] = new PreferenceTextWatcher(freqET_saved_preference_data,4));

        SharedPreferences polesET_saved_preference_data = PreferenceManager.getDefaultSharedPreferences(MotorHorsePowerCalc.this);
        String polesET_saved_val = polesET_saved_preference_data.getString("MHPC_ETSave6","4");
        this.polesInput.removeTextChangedListener(inputWatchers[5]);
        this.polesInput.setText(polesET_saved_val);
        this.polesInput.addTextChangedListener(inputWatchers[5] = new PreferenceTextWatcher(polesET_saved_preference_data, 5));


    }

}
