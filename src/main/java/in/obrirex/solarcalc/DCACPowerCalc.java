/*
 * Runs a power calculator screen for DC power and for single- or three-phase AC power, where the
 * AC modes take either a power factor or a phase angle. A mode spinner and a formula spinner share
 * one selection callback. That callback swaps the visible input group, relabels the three result
 * rows, restores each field from the default shared preferences and reattaches text watchers. The
 * same callback rebuilds the calculate button's listener from the two current selections, so the
 * computation itself is done by CalcClickListener. onCreate applies the theme, builds the spinners
 * and finds every view, then sets window, toolbar and orientation behaviour, while the menu and
 * back key open other screens.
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
import android.text.Html;
import android.text.TextWatcher;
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

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import common.FabClickListener;
import common.ThemeManager;
import common.BaseActivity;

import device.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import listeners.CalcClickListener;
import listeners.PreferenceTextWatcher;

import java.util.Objects;

import colors.ColorUtils;

/**
 * Serves as the selection listener for both spinners, so a change to either one reruns the whole
 * layout update in onItemSelected.
 */
public class DCACPowerCalc extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * The DC pair sits in dcLayout and the AC trio in acLayout; acPowerFactorInput holds either a
     * power factor or a phase angle in degrees, depending on the formula spinner.
     */
    public EditText dcCurrentInput, dcVoltageInput, acCurrentInput, acVoltageInput, acPowerFactorInput;

    /**
     * onItemSelected clears the three results and sets the labels for the chosen mode, leaving
     * label2 and label3 blank for DC.
     */
    public TextView result1, result2, result3, label1, label2, label3;

    public Button calcButton;

    public Toolbar toolbar;

    public Spinner modeSpinner, formulaSpinner;

    public LinearLayout dcLayout, acLayout;

    public float floatValue1, floatValue2, floatValue3, floatValue4, floatValue5, floatValue6, floatValue7;

    public float floatValue8, floatValue9, floatValue10, floatValue11, floatValue12, floatValue13, floatValue14;

    public float floatValue15, floatValue16, floatValue17, floatValue18, floatValue19, floatValue20, floatValue21;

    /**
     * Spinner texts are built from string resources in onCreate; onItemSelected matches the
     * selected item against the same resource strings, so both places must use the same resources.
     */
    public String[] modeOptions, powerFactorOptions;

    /**
     * Shown only while an AC mode is selected.
     */
    public FloatingActionButton fabIcon;

    public ThemeManager themeHelper;

    /**
     * Held in fields so onItemSelected can detach the current watchers before rewriting the text;
     * each is replaced by a new instance whenever its branch reattaches it.
     */
    private TextWatcher dcVoltageWatcher, dcCurrentWatcher, acVoltageWatcher, acCurrentWatcher, acThirdWatcher;

    /**
     * Ignores position and which spinner fired: it reads both spinners' current items and compares
     * them by text, so the result depends only on the pair of selections. The three blocks are
     * separate ifs keyed on mode and formula text.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {

        String modeSpinnerItem = String.valueOf(modeSpinner.getSelectedItem());
        String formulaSpinnerItem = String.valueOf(formulaSpinner.getSelectedItem());
        TextInputLayout textInputDC1 = findViewById(R.id.textInputDC1);
        TextInputLayout textInputDC2 = findViewById(R.id.textInputDC2);
        TextInputLayout textInput1 = findViewById(R.id.textInput1);
        TextInputLayout textInput2 = findViewById(R.id.textInput2);
        TextInputLayout textInput3 = findViewById(R.id.textInput3);

        // Detaches the previous watchers first, so none of the setText calls below is reported to
        // them.
        dcVoltageInput.removeTextChangedListener(dcVoltageWatcher);
        dcCurrentInput.removeTextChangedListener(dcCurrentWatcher);
        acVoltageInput.removeTextChangedListener(acVoltageWatcher);
        acCurrentInput.removeTextChangedListener(acCurrentWatcher);
        acPowerFactorInput.removeTextChangedListener(acThirdWatcher);

        // DC mode hides the AC group, the formula spinner and the FAB; the formula spinner keeps
        // its last choice, and the AC blocks below ignore it because they also test the mode.
        if (modeSpinnerItem.contentEquals(getString(R.string.dc_power))) {

            fabIcon.setVisibility(View.GONE);
            dcLayout.setVisibility(View.VISIBLE);
            acLayout.setVisibility(View.GONE);
            formulaSpinner.setVisibility(View.GONE);

            textInputDC1.setHint(getString(R.string.voltage) + "(in V)");
            textInputDC2.setHint(getString(R.string.current) + "(in A)");

            // Restores the saved text before attaching the new watcher, so the restore itself is
            // not reported to it; with nothing stored under DCPower_ETSave1 the field shows 110.
            SharedPreferences voltageSP1 = PreferenceManager.getDefaultSharedPreferences(DCACPowerCalc.this);
            String restoredText1 = voltageSP1.getString("DCPower_ETSave1", "110");
            dcVoltageInput.setText(restoredText1);
            dcVoltageWatcher = new PreferenceTextWatcher(voltageSP1, 0);
            dcVoltageInput.addTextChangedListener(dcVoltageWatcher);

            // Same order for the current field, falling back to 5 when DCPower_ETSave2 is absent.
            SharedPreferences currentSP1 = PreferenceManager.getDefaultSharedPreferences(DCACPowerCalc.this);
            String restoredText2 = currentSP1.getString("DCPower_ETSave2", "5");
            dcCurrentInput.setText(restoredText2);
            dcCurrentWatcher = new PreferenceTextWatcher(currentSP1, 1);
            dcCurrentInput.addTextChangedListener(dcCurrentWatcher);

            label1.setText(getString(R.string.dc_power) + " :: ");

            // DC gives a single result, so the other two label rows are blanked.
            label2.setText("");

            label3.setText("");

            result1.setText("");

            result2.setText("");

            result3.setText("");

            // Resets the AC fields while their watchers are detached, so these values reach no
            // watcher.
            acVoltageInput.setText(Html.fromHtml("220"));
            acCurrentInput.setText(Html.fromHtml("10"));
            acPowerFactorInput.setText(Html.fromHtml("0.9"));

        }

        // AC with power factor follows the same restore-then-attach order on the three AC fields,
        // using keys DCACPCPFETSave1 to DCACPCPFETSave3 with defaults 220, 10 and 0.9.
        if ((modeSpinnerItem.contentEquals(getString(R.string.ac_single_phase)) || modeSpinnerItem.contentEquals(getString(R.string.ac_three_phase))) && formulaSpinnerItem.contentEquals(getString(R.string.from_power_factor))) {

            fabIcon.setVisibility(View.VISIBLE);
            dcLayout.setVisibility(View.GONE);
            acLayout.setVisibility(View.VISIBLE);
            formulaSpinner.setVisibility(View.VISIBLE);

            textInput1.setHint(getString(R.string.voltage) + "(in V)");
            textInput2.setHint(getString(R.string.current) + "(in A)");
            textInput3.setHint(getString(R.string.power_factor));

            acVoltageInput.setText(Html.fromHtml("220"));
            acCurrentInput.setText(Html.fromHtml("10"));
            acPowerFactorInput.setText(Html.fromHtml("0.9"));

            SharedPreferences acCurrentSP = PreferenceManager.getDefaultSharedPreferences(DCACPowerCalc.this);
            // The voltage field is restored from DCACPCPFETSave1 and the current field from
            // DCACPCPFETSave2, whatever the local variable names suggest.
            String restoredText2 = acCurrentSP.getString("DCACPCPFETSave1", "220");
            acVoltageInput.setText(restoredText2);
            acVoltageWatcher = new PreferenceTextWatcher(acCurrentSP, 2);
            acVoltageInput.addTextChangedListener(acVoltageWatcher);

            SharedPreferences acVoltageSP = PreferenceManager.getDefaultSharedPreferences(DCACPowerCalc.this);
            String restoredText1 = acVoltageSP.getString("DCACPCPFETSave2", "10");
            acCurrentInput.setText(restoredText1);
            acCurrentWatcher = new PreferenceTextWatcher(acVoltageSP, 3);
            acCurrentInput.addTextChangedListener(acCurrentWatcher);

            SharedPreferences powerFactorSP = PreferenceManager.getDefaultSharedPreferences(DCACPowerCalc.this);
            String restoredText3 = powerFactorSP.getString("DCACPCPFETSave3", "0.9");
            acPowerFactorInput.setText(restoredText3);
            acThirdWatcher = new PreferenceTextWatcher(powerFactorSP, 4);
            acPowerFactorInput.addTextChangedListener(acThirdWatcher);

            // Both AC formulas fill three rows: active, reactive and apparent power.
            label1.setText(getString(R.string.active_power) + " :: ");

            label2.setText(getString(R.string.reactive_power) + " :: ");

            label3.setText(getString(R.string.apparent_power) + " :: ");

            result1.setText("");

            result2.setText("");

            result3.setText("");

        }

        // AC with phase angle turns the third field into an angle in degrees and uses its own keys
        // DCACPCPAETSave1 to DCACPCPAETSave3 (defaults 220, 10, 60), so each formula keeps its
        // inputs apart from the other.
        if ((modeSpinnerItem.contentEquals(getString(R.string.ac_single_phase)) || modeSpinnerItem.contentEquals(getString(R.string.ac_three_phase))) && formulaSpinnerItem.contentEquals(getString(R.string.from_phase_angle))) {

            fabIcon.setVisibility(View.VISIBLE);
            dcLayout.setVisibility(View.GONE);
            acLayout.setVisibility(View.VISIBLE);
            formulaSpinner.setVisibility(View.VISIBLE);

            textInput1.setHint(getString(R.string.voltage) + "(in V)");
            textInput2.setHint(getString(R.string.current) + "(in A)");
            textInput3.setHint(getString(R.string.phase_angle) + "(in °)");

            acVoltageInput.setText(Html.fromHtml("220"));
            acCurrentInput.setText(Html.fromHtml("10"));
            acPowerFactorInput.setText(Html.fromHtml("60"));

            SharedPreferences acCurrentSP = PreferenceManager.getDefaultSharedPreferences(DCACPowerCalc.this);
            String restoredText2 = acCurrentSP.getString("DCACPCPAETSave1", "220");
            acVoltageInput.setText(restoredText2);
            // The integer given to each PreferenceTextWatcher differs per field and mode, running
            // 0 to 7 across the three branches.
            acVoltageWatcher = new PreferenceTextWatcher(acCurrentSP, 5);
            acVoltageInput.addTextChangedListener(acVoltageWatcher);

            SharedPreferences acVoltageSP = PreferenceManager.getDefaultSharedPreferences(DCACPowerCalc.this);
            String restoredText1 = acVoltageSP.getString("DCACPCPAETSave2", "10");
            acCurrentInput.setText(restoredText1);
            acCurrentWatcher = new PreferenceTextWatcher(acVoltageSP, 6);
            acCurrentInput.addTextChangedListener(acCurrentWatcher);

            SharedPreferences powerFactorSP = PreferenceManager.getDefaultSharedPreferences(DCACPowerCalc.this);
            String restoredText3 = powerFactorSP.getString("DCACPCPAETSave3", "60");
            acPowerFactorInput.setText(restoredText3);
            acThirdWatcher = new PreferenceTextWatcher(powerFactorSP, 7);
            acPowerFactorInput.addTextChangedListener(acThirdWatcher);

            label1.setText(getString(R.string.active_power) + " :: ");

            label2.setText(getString(R.string.reactive_power) + " :: ");

            label3.setText(getString(R.string.apparent_power) + " :: ");

            result1.setText("");

            result2.setText("");

            result3.setText("");

        }

        // Replaced on every selection because the listener is built with the two selection texts
        // as they are now.
        calcButton.setOnClickListener(new CalcClickListener(DCACPowerCalc.this, modeSpinnerItem, formulaSpinnerItem));

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Order matters: the theme is set before super.onCreate and setContentView so that inflated
     * views pick up its attributes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        themeHelper = new ThemeManager(this);
        int theme = themeHelper.isDarkMode() ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode;
        setTheme(theme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dc_ac_power_calc);

        // Passes the dark-mode flag just read straight back to ThemeManager.
        if (themeHelper.isDarkMode()) {
            themeHelper.setDarkMode(true);
        } else {
            themeHelper.setDarkMode(false);
        }

        modeOptions = new String[]{getString(R.string.dc_power), getString(R.string.ac_single_phase), getString(R.string.ac_three_phase)};
        powerFactorOptions = new String[]{getString(R.string.from_power_factor), getString(R.string.from_phase_angle)};

        LinearLayout ll_main = findViewById(R.id.ll_main);
        dcLayout = findViewById(R.id.ll_dc_et);
        acLayout = findViewById(R.id.ll_ac_et);
        fabIcon = findViewById(R.id.fab_icon);
        // Hidden until onItemSelected picks an AC mode.
        fabIcon.setVisibility(View.GONE);
        fabIcon.setOnClickListener(new FabClickListener(DCACPowerCalc.this, 5));

        modeSpinner = findViewById(R.id.spinner1);

        ArrayAdapter<String> modeSpinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, modeOptions);
        modeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(modeSpinnerAdapter);
        // Spinner reports its initial selection after layout, which is what first fills the DC
        // fields without an explicit call.
        modeSpinner.setOnItemSelectedListener(this);

        formulaSpinner = findViewById(R.id.spinner2);

        ArrayAdapter<String> formulaSpinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, powerFactorOptions);
        formulaSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        formulaSpinner.setAdapter(formulaSpinnerAdapter);
        // Shares the same callback, so choosing a formula also reruns the mode setup.
        formulaSpinner.setOnItemSelectedListener(this);

        ScrollView sv = findViewById(R.id.scrollview);
        LinearLayout ll_inputField1 = findViewById(R.id.ll_result1);
        LinearLayout ll_inputField2 = findViewById(R.id.ll_result2);

        dcVoltageInput = findViewById(R.id.txtNumberDC1);
        dcCurrentInput = findViewById(R.id.txtNumberDC2);
        acVoltageInput = findViewById(R.id.txtNumber1);
        acCurrentInput = findViewById(R.id.txtNumber2);
        acPowerFactorInput = findViewById(R.id.txtNumber3);
        result1 = findViewById(R.id.txtResult1);
        result2 = findViewById(R.id.txtResult2);
        result3 = findViewById(R.id.txtResult3);
        calcButton = findViewById(R.id.btnCalc);
        label1 = findViewById(R.id.textView1);
        label2 = findViewById(R.id.textView2);
        label3 = findViewById(R.id.textView3);
        toolbar = findViewById(R.id.toolbar_calc);
        // The title is set before setToolbar hands the toolbar to BaseActivity.
        toolbar.setTitle(getResources().getString(R.string.dcac_power_calc));
        setToolbar(toolbar);

        //show the back arrow on the toolbar
        Objects.requireNonNull(getActionBarHelper()).setHomeEnabled(true);
        // Keeps the soft keyboard closed when the screen opens, even though the fields are filled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //set status bar color to the theme's dark primary color
        Window window = getWindow();
        // System bar backgrounds must be drawn and the translucent status flag cleared for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme1 = getTheme();
        // Resolves the theme attribute to a colour resource id, which ColorUtils turns into the
        // colour value used for the status bar.
        theme1.resolveAttribute(R.attr.primarycolordark_darktheme, typedValue, true);
        @ColorInt int color = ColorUtils.getColor(this, typedValue.resourceId);
        window.setStatusBarColor(color);

        // Setup the toolbar
        toolbar = findViewById(R.id.toolbar_calc);
        // The toolbar is registered again; the null check below refreshes the action bar helper
        // only when BaseActivity supplies one.
        setToolbar(toolbar);

        //show the back arrow on the toolbar
        if (getActionBarHelper() != null) {
            getActionBarHelper().setHomeEnabled(true);
            getActionBarHelper().refresh();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        //Set the screen orientation
        if (!DeviceUtils.isTablet(this)) {
            // Phones first request portrait, then switch to landscape unless the portrait_only
            // resource is true: portrait_only false ends in landscape, true keeps portrait.
            // Tablets follow the sensor in every orientation.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (!getResources().getBoolean(R.bool.portrait_only)) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if ((DeviceUtils.isTablet(this))) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        //Keep screen on if the setting is set to true
        if (DeviceUtils.shouldKeepScreenOn(this)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //Use immersive mode
        if (DeviceUtils.shouldUseImmersiveMode(this)) {
            // Hides the status and navigation bars and lays content out beneath them; sticky
            // immersive lets a swipe show the bars briefly before they hide again.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Lets the window extend past the screen decor limits, so content also covers the bar
            // areas.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Dispatches on item id: settings, home, bug report and compass start their screen and finish
     * this one, update check and share leave it open, and unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_check_for_updates) {
            try {
                // Tries a store app through the market scheme first; if no app handles it, the
                // ActivityNotFoundException branch opens the web page for the same package.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsPrefActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_share1) {

            // Builds a plain-text message from the two share strings plus the store link and
            // offers it through a chooser titled by share_app.
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            String extraText = getString(R.string.solarcalc_share1) + "\n" + getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id=" + getPackageName();

            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, extraText);
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_app)));
            return true;
        } else if (id == android.R.id.home) {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        } else if (id == R.id.bug_found) {
            // CLEAR_TASK together with NEW_TASK empties the task before the bug report form
            // starts, so back from the form does not return here.
            startActivity(new Intent(this, BugReportForm.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            return true;
        } else if (id==R.id.action_compass) {
            startActivity(new Intent(this, ZalraRelActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        // Inflates the shared options menu but hides the feedback item on this screen.
        menu.findItem(R.id.send_feedback).setVisible(false);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity and finishes this screen instead of simply popping the stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
