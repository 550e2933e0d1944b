/*
 * Computes conductor resistance and conductance for a material chosen in a spinner. onCreate fills
 * the spinner with twenty material names, finds the input and result views and applies theme,
 * toolbar, status bar and device display settings. Each selection, including the spinner's first
 * automatic one, runs onItemSelected: it restores the length and area fields from default
 * SharedPreferences, attaches fresh InputWatchers, clears the results and binds a new
 * CalcClickListener2 to the calculate button with the selected name. The menu and back key leave
 * the screen.
 */
package in.obrirex.solarcalc;

import a1.IntentHelper;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

import com.google.android.material.textfield.TextInputLayout;

import theme.ThemeManager;
import f.BaseActivity;

import utils.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import j6.InputWatcher;
import j6.CalcClickListener2;

import java.util.Objects;

import z.ColorUtils;

/**
 * The spinner reports selections through this activity, because it registers itself as the
 * OnItemSelectedListener.
 */
@SuppressLint({"SetTextI18n", "NonConstantResourceId", "ApplySharedPref", "RestrictedApi"})
public class ConductorResistanceCalc extends BaseActivity implements AdapterView.OnItemSelectedListener {

    // txtNumber1 holds the length in metres and txtNumber2 the area in mm², as the hints set in
    // onItemSelected say.
    public EditText txtNumber1, txtNumber2;
    public TextView label1, label2;
    public Button btnCalc;
    public TextView txtResult1, txtResult2;
    public Spinner spinner;
    // Adapter positions follow this array's order, but only the displayed string of the selection
    // is passed on to the calculator.
    public String[] thingNames;

    public float length, area, resistivity, conductivity, resistance, conductance, lengthInput,
            areaInput, resistivityFactor, conductivityFactor, resistanceRounded, conductanceRounded,
            resistanceMilliohm, conductanceMillisiemens, resistanceMicroohm, conductanceMicrosiemens;

    public Toolbar toolbar;

    public ThemeManager themeHelper;

    // One watcher per input field; they are kept so onItemSelected can detach the previous watcher
    // before attaching a new one.
    private InputWatcher watcher1, watcher2;

    // The theme is set before super.onCreate and setContentView so the layout inflates with it;
    // the mode read is then stored back unchanged.
    @Override
    public final void onCreate(Bundle savedInstanceState){

        themeHelper = new ThemeManager(this);
        if (themeHelper.isDarkMode()) {
            setTheme(R.style.AppTheme_DarkMode);
        } else {
            setTheme(R.style.AppTheme_LightMode);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.conductor_resistance_calc);

        if ((themeHelper.isDarkMode())) {
            themeHelper.setDarkMode(true);
        } else {
            themeHelper.setDarkMode(false);
        }

        // Names come from string resources, so the text handed to CalcClickListener2 depends on
        // the device language.
        thingNames = new String[]{
                getString(R.string.Silver), getString(R.string.copper), getString(R.string.annealed_copper), getString(R.string.Gold),
                getString(R.string.aluminum), getString(R.string.calcium), getString(R.string.tungsten), getString(R.string.zinc),
                getString(R.string.nickel), getString(R.string.lithium), getString(R.string.iron), getString(R.string.platinum),
                getString(R.string.tin), getString(R.string.lead), getString(R.string.titanium), getString(R.string.manganin),
                getString(R.string.constantan), getString(R.string.stainless_steel), getString(R.string.mercury),
                getString(R.string.nichrome)
        };

        // initialize spinner1
        spinner = findViewById(R.id.spinner1);

        // array adapter for spinner1
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ConductorResistanceCalc.this, R.layout.spinner_for_light_bg, thingNames);
        // set adapter
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Setting the listener makes the spinner call onItemSelected for its initial selection
        // too, so the fields are filled even before the user touches it.
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        ScrollView sv = findViewById(R.id.scrollview);
        LinearLayout resultLayout = findViewById(R.id.ll_result1);
        LinearLayout resultLayout2 = findViewById(R.id.ll_result2);
        txtNumber1 = findViewById(R.id.txtNumber1);
        txtNumber2 = findViewById(R.id.txtNumber2);
        txtResult1 = findViewById(R.id.txtResult1);
        txtResult2 = findViewById(R.id.txtResult2);
        btnCalc = findViewById(R.id.btnCalc);
        label1 = findViewById(R.id.textView1);
        label2 = findViewById(R.id.textView2);

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(getResources().getString(R.string.conductor_resistance_calc));
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Keeps the soft keyboard closed when the screen opens, even though the layout has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Window window = this.getWindow();
        // setStatusBarColor is only honoured when system bar backgrounds are drawn and translucent
        // status is off, hence the two flags first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValueDark = new TypedValue();
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, typedValueDark, true);
        window.setStatusBarColor(ColorUtils.getColor(this,typedValueDark.resourceId));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Auto-rotate off locks portrait, or landscape when the portrait_only resource is false;
        // auto-rotate on leaves rotation to the sensor.
        if (!DeviceUtils.isAutoRotateEnabled(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (!getResources().getBoolean(R.bool.portrait_only)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (DeviceUtils.isAutoRotateEnabled(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        //To keep the screen always on
        if (DeviceUtils.isKeepScreenOnEnabled(this))
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (DeviceUtils.isFullScreenEnabled(this))
        {
            // IMMERSIVE_STICKY hides both bars and lets an edge swipe show them briefly;
            // LAYOUT_NO_LIMITS lets the window extend under them.
            getWindow().getDecorView().setSystemUiVisibility // hide nav bar
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    // The selected name is read from the spinner rather than from position, and everything below
    // is rebuilt for that material on every selection.
    @SuppressLint({"SetTextI18n", "ApplySharedPref"})
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = String.valueOf(spinner.getSelectedItem());

        TextInputLayout etLayout1 = findViewById(R.id.textInput1);
        TextInputLayout etLayout2 = findViewById(R.id.textInput2);
        // The hints add units to the labels: metres for length and mm² for area.
        etLayout1.setHint(getString(R.string.length) + "(in meters)");
        etLayout2.setHint(getString(R.string.area) + "(in mm²)");

        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
            // Restores the saved length, defaulting to "100" when CRC_ETSave1 is missing. setText
            // runs before the old watcher is removed, so the previous watcher sees this text, and
            // the new one only sees later edits.
            txtNumber1.setText(prefs1.getString("CRC_ETSave1", "100"));
            // Removing the old watcher before adding a new one keeps watchers from piling up
            // across selections; on the first call watcher1 is still null.
            txtNumber1.removeTextChangedListener(watcher1);
            watcher1 = new InputWatcher(prefs1, 0);
            txtNumber1.addTextChangedListener(watcher1);

        // Same default preferences as prefs1; the area defaults to "25" when CRC_ETSave2 is
        // missing, and the watcher gets 1 where the length watcher got 0.
        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(this);
            txtNumber2.setText(prefs2.getString("CRC_ETSave2", "25"));
            txtNumber2.removeTextChangedListener(watcher2);
            watcher2 = new InputWatcher(prefs2, 1);
            txtNumber2.addTextChangedListener(watcher2);

        label1.setText(getString(R.string.conductor_resistance) + " :: ");
        label2.setText(getString(R.string.conductor_conductance) + " :: ");

        // Clearing both results stops a value computed for the previous material from being shown
        // next to the new one.
        txtResult1.setText("");
        txtResult2.setText("");

        // Replaces the button's listener each time, so a click always computes for the material
        // selected last.
        btnCalc.setOnClickListener(new CalcClickListener2(
                this, item
        ));

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case R.id.action_check_for_updates:
                try {
                    // If no app handles the market: scheme, ActivityNotFoundException sends the
                    // same package id to the store's https page.
                    String url_beta = "market://details?id=" + getPackageName();
                    Intent i_beta = new Intent(Intent.ACTION_VIEW);
                    i_beta.setData(Uri.parse(url_beta));
                    startActivity(i_beta);
                } catch (ActivityNotFoundException anfe) {
                    String url_beta = "https://play.google.com/store/apps/details?id="
                            + getPackageName();
                    Intent i_beta = new Intent(Intent.ACTION_VIEW);
                    i_beta.setData(Uri.parse(url_beta));
                    startActivity(i_beta);
                }
                return true;
            case R.id.action_compass:
                // Compass starts its activity with no flags and finishes here directly instead of
                // using the shared tail.
                startActivity(new Intent(this, ZalraRelActivity.class));
                finish();
                return true;
            case R.id.action_settings:
                intent = new Intent(this, SettingsPrefActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case R.id.action_share1:
                Intent sendIntent = IntentHelper.createIntent(Intent.ACTION_SEND, "text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.solarcalc_share1) + "\n"
                        + getString(R.string.solarcalc_share2) + " " +
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent,
                        getString(R.string.share_app)));
                return true;
            case R.id.bug_found:
                // CLEAR_TASK with NEW_TASK empties the task before the form opens, so back from it
                // finds no earlier screen.
                intent = new Intent(this, BugReportForm.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back starts MainActivity without flags and finishes this screen, so it never returns to
        // whatever opened it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @SuppressLint("ResourceType")
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource must contain send_feedback, otherwise findItem returns null and
        // setVisible throws.
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        MenuItem feedback = menu.findItem(R.id.send_feedback);
        feedback.setVisible(false);
        return true;
    }

    // Required by OnItemSelectedListener; with nothing selected the fields and button keep their
    // last state.
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
