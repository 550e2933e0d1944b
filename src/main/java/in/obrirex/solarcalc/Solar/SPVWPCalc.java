package in.obrirex.solarcalc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c2_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import core.ActivityClickListener;
import core.BaseActivity;
import core.ThemeManager;

import device.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import colors.ColorUtils;

/**
 * Calculator screen whose back, Up and most menu actions start the target activity and finish this
 * one instead of popping the back stack.
 */
public class SPVWPCalc extends BaseActivity implements OnItemSelectedListener {
    public ThemeManager themePrefs;
    public Toolbar toolbar;

    public EditText inputField1;
    public EditText inputField2;
    public EditText inputField3;
    public EditText inputField4;

    public TextView  resultLabel;
    public TextView  resultLabel1;
    public TextView  resultLabel2;

    public Button calcButton;

    public float FloatValue1;
    public float FloatValue2;
    public float FloatValue3;
    public float FloatValue4;
    public float FloatValue5;
    public float FloatValue6;
    public float FloatValue7;
    public float FloatValue8;

    public TextView labelView5;
    public TextView labelView6;
    public TextView labelView7;
    public TextView labelView8;
    public TextView labelView9;
    public TextView labelView10;
    public String[] pumpTypes;

    /**
     * Back opens a MainActivity and finishes this screen instead of the default back behaviour.
     */
    @Override
    public final void onBackPressed() {
        Intent openNewActivity = new Intent(SPVWPCalc.this, MainActivity.class);
        startActivity(openNewActivity);

        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        themePrefs = new ThemeManager(this);
        // The theme must be set before super.onCreate and setContentView, otherwise views inflate
        // with the manifest theme.
        setTheme(themePrefs.isDarkTheme()
                ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.spvwp_calc);

        if (themePrefs.isDarkTheme())
            themePrefs.applyDarkTheme(true);
        else
            themePrefs.applyDarkTheme(false);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_icon);
        fab.setOnClickListener(new ActivityClickListener(this, 9));

        // Spinner positions 0 to 3 follow this order, so reordering or inserting entries changes
        // which pump type a given position means to the selection listener.
        pumpTypes = new String[]{
                getString(R.string.dc_pump_with_mppt),
                getString(R.string.dc_pump_no_mppt),
                getString(R.string.ac_pump_with_mppt),
                getString(R.string.ac_pump_no_mppt)
        };

        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, pumpTypes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(this);

        ScrollView scrollView = (ScrollView) findViewById(R.id.spvwp_scrollview);

        inputField1 = (EditText)findViewById(R.id.txtNumber1);
        inputField2 = (EditText)findViewById(R.id.txtNumber2);
        inputField3 = (EditText)findViewById(R.id.txtNumber3);
        inputField4 = (EditText)findViewById(R.id.txtNumber4);


         resultLabel = (TextView)findViewById(R.id.txtResult);
         resultLabel1 = (TextView)findViewById(R.id.txtResult1);
         resultLabel2 = (TextView)findViewById(R.id.txtResult2);

        calcButton = (Button)findViewById(R.id.btnCalc);

        labelView5 = (TextView)findViewById(R.id.textView5);
        labelView6 = (TextView)findViewById(R.id.textView6);
        labelView7 = (TextView)findViewById(R.id.textView7);
        labelView8 = (TextView)findViewById(R.id.textView8);
        labelView9 = (TextView)findViewById(R.id.textView9);
        labelView10 = (TextView)findViewById(R.id.textView10);

        // Replaces the listener set above
        spinner.setOnItemSelectedListener(new c2_2(this, 5));

        // Keeps the keyboard from opening on entry even though the screen starts with EditText
        // fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Window window = getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValue = new TypedValue();
        // The attribute must point to a color resource, since only resourceId is passed on; a
        // literal color in the theme leaves resourceId at 0.
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, typedValue, true);
        window.setStatusBarColor(ColorUtils.getColor(this, typedValue.resourceId));

        toolbar = (Toolbar)findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.pv_water_pumping_calc);
        setAppBar(toolbar);

        if (getAppBar() != null) {
            getAppBar().setHomeAsUpEnabled(true);
            getAppBar().enableHomeButton();
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        // With rotation disabled the final orientation is portrait when R.bool.portrait_only is
        // true and landscape otherwise; with rotation enabled all four sensor orientations are
        // allowed.
        if(!DeviceUtils.isScreenRotationEnabled(this)){
            int activityOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; // portrait
            setRequestedOrientation(activityOrientation);
            if(!getResources().getBoolean(R.bool.portrait_only)){
                activityOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; // landscape
                setRequestedOrientation(activityOrientation);
            }
        }else if(DeviceUtils.isScreenRotationEnabled(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        if(DeviceUtils.isKeepScreenOnEnabled(this)){
            // The flag holds only while this window is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if(DeviceUtils.isFullScreenModeEnabled(this)){
            // In sticky immersive mode a swipe shows the bars briefly and they hide again; the
            // LAYOUT_ flags lay content out as if the bars were absent, so it does not jump when
            // they appear.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        // optionsmenu must contain send_feedback; findItem returns null otherwise and setVisible
        // throws.
        MenuItem htmlAbout = menu.findItem(R.id.send_feedback);
        htmlAbout.setVisible(false);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_share1:
                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = getString(R.string.solarcalc_share1) + "\n" + getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id=" +  getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser is shown every time, even if the user picked a default sharing app
                // before.
                startActivity(Intent.createChooser(intent, getString(R.string.share_app)));
                return true;
            case R.id.action_compass:
                intent = new Intent(this, ZalraRelActivity.class);
                startActivity(intent);
                // This screen is finished so it is not left under the compass in the back stack.
                finish();
                return true;
            case R.id.action_check_for_updates:
                try {
                    Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Uri marketUri = Uri.parse("https://play.google.com/store/apps/" + "details?id=" + getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(marketIntent);
                }
                return true;
            case R.id.bug_found:
                Intent bugfound = new Intent(this, BugReportForm.class);
                bugfound.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(bugfound);
                finish();
                return true;
            case android.R.id.home:
                Intent parentIntent = new Intent(this, MainActivity.class);
                // CLEAR_TOP closes everything above an existing MainActivity in its task; without
                // SINGLE_TOP that MainActivity is recreated as well.
                parentIntent.addFlags(0
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(parentIntent);
                finish();

                return true;
            case R.id.action_settings:
                Intent settingsi = new Intent(this, SettingsPrefActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(settingsi);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Once onCreate replaces the spinner listener, selections from spinner1 do not reach these
     * methods; the empty bodies only satisfy OnItemSelectedListener.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {}

}
