/*
 * Sets up an earth conductor calculator screen with a material spinner, three inputs, two result
 * rows, four labels and a graphical view. onCreate applies the theme, fills the spinner, finds the
 * views and then gives the spinner's selection callback to c2_2, so selections go there and not to
 * this class's empty onItemSelected. The window, toolbar, orientation and menu handling follow the
 * same steps as the DC/AC power screen.
 */
package in.obrirex.solarcalc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c2_2;

import common.ThemeManager;
import common.BaseActivity;

import device.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import colors.ColorUtils;

/**
 * Registered as the spinner listener only until onCreate replaces it.
 */
public class EarthConductorCalc extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Looked up in onCreate; this class does not read or write them itself.
     */
    public EditText inputField1, inputField2, inputField3;

    public TextView result1, result2, label1, label2, label3, label4;

    public Button calcButton;

    public Toolbar toolbar;

    public RelativeLayout graphicalLayout;

    public float floatValue1, floatValue2, floatValue3, floatValue4, floatValue5;

    /**
     * Spinner texts, built in onCreate from the gi, copper and aluminum string resources in that
     * order.
     */
    public String[] materialOptions;

    public ThemeManager themeHelper;

    /**
     * Left empty: after onCreate the spinner reports to the c2_2 listener instead.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Settings, home, bug report and compass start their screen and finish this one; update
        // check and share keep it open, and unknown ids go to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsPrefActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        } else if (id == R.id.action_check_for_updates) {
            try {
                // Market scheme first, with the web store page as the fallback when no app handles
                // it.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
            return true;
        } else if (item.getItemId() == R.id.action_share1) {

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
            // NEW_TASK with CLEAR_TASK starts the bug report form in an emptied task.
            startActivity(new Intent(this, BugReportForm.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
        // Hides the feedback item from the shared options menu.
        menu.findItem(R.id.send_feedback).setVisible(false);
        return true;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity in this task to the front and
        // hands it the intent instead of creating another instance.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // The theme must be chosen before super.onCreate and setContentView so the inflated layout
        // uses it.
        themeHelper = new ThemeManager(this);
        int theme = themeHelper.isDarkMode() ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode;
        setTheme(theme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.earthconductor_calc);

        if (themeHelper.isDarkMode()) {
            themeHelper.setDarkMode(true);
        } else {
            themeHelper.setDarkMode(false);
        }

        materialOptions = new String[]{getString(R.string.gi), getString(R.string.copper), getString(R.string.aluminum)};

        // The adapter shows the three material texts with the light-background item layout and the
        // platform dropdown layout.
        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, materialOptions);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(this);
        TextView textView4 = findViewById(R.id.textView4);

        inputField1 = findViewById(R.id.txtNumber1);
        inputField2 = findViewById(R.id.txtNumber2);
        inputField3 = findViewById(R.id.txtNumber3);
        result1 = findViewById(R.id.txtResult);
        result2 = findViewById(R.id.txtResult1);
        calcButton = findViewById(R.id.btnCalc);
        label1 = findViewById(R.id.textView5);
        label2 = findViewById(R.id.textView6);
        label3 = findViewById(R.id.textView7);
        label4 = findViewById(R.id.textView8);
        graphicalLayout = findViewById(R.id.graphicalView);

        // replaces the listener set above
        spinner.setOnItemSelectedListener(new c2_2(this, 3));
        // Keeps the soft keyboard hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //set status bar color to the theme's dark primary color
        Window window = getWindow();
        // Both flag changes are needed before setStatusBarColor has any effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme1 = getTheme();
        theme1.resolveAttribute(R.attr.primarycolordark_darktheme, typedValue, true);
        @ColorInt int color = ColorUtils.getColor(this, typedValue.resourceId);
        window.setStatusBarColor(color);

        //set up toolbar
        toolbar = findViewById(R.id.toolbar_calc);
        // Title comes from a string resource id and is set before setToolbar.
        toolbar.setTitle(R.string.earth_conductor_calc);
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
            // Phones get portrait unless portrait_only is false, in which case landscape replaces
            // it; tablets follow the sensor.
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
            // Full immersive mode: both system bars hidden, layout drawn beneath them, and a swipe
            // shows them only briefly.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }
}
