/*
 * Shows the circuit breakers screen, with no input handling beyond the toolbar menu and the back
 * key. onCreate picks the light or dark theme before inflating the layout, then applies
 * orientation, keep-screen-on, fullscreen and status bar colour from DeviceUtils and sets up the
 * toolbar. onOptionsItemSelected and onBackPressed move to other screens, finishing this one
 * except when the update or share items are chosen.
 */
package in.obrirex.solarcalc;

import a1.IntentHelper;

import android.annotation.SuppressLint;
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

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b4_2;

import theme.ThemeManager;
import f.BaseActivity;
import f.AppBuildInfo;

import utils.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import z.ColorUtils;

/**
 * Each device setting is read once in onCreate, so toggling one elsewhere changes this screen only
 * after it is recreated.
 */
@SuppressLint({"SourceLockedOrientationActivity", "NonConstantResourceId", "ApplySharedPref", "RestrictedApi", "SetTextI18n"})
public class CircuitBreakers extends BaseActivity {

    public Toolbar toolbar;
    public ThemeManager themeHelper;

    static {
        // initialises AppBuildInfo and switches on the shared b4_2 flag
        int level = AppBuildInfo.level;
        b4_2.a = true;
    }

    // setTheme has to run before super.onCreate and setContentView; otherwise the decor and the
    // inflated layout would keep the earlier theme.
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        themeHelper = new ThemeManager(this);
        if (themeHelper.isDarkMode()) {
            setTheme(R.style.AppTheme_DarkMode);
        } else {
            setTheme(R.style.AppTheme_LightMode);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.circuit_breakers);

        // Stores back the mode it has just read, so ThemeManager ends up holding the same value
        // that chose the theme above.
        if ((themeHelper.isDarkMode())) {
            themeHelper.setDarkMode(true);
        } else {
            themeHelper.setDarkMode(false);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Auto-rotate off locks orientation: portrait first, then landscape instead when the
        // portrait_only resource is false. Auto-rotate on requests FULL_SENSOR so the sensor
        // decides.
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
            // IMMERSIVE_STICKY hides status and navigation bars while letting an edge swipe reveal
            // them briefly, and LAYOUT_NO_LIMITS below lets the window cover their area.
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

        Window window = this.getWindow();
        // The status bar colour is only honoured with system bar backgrounds drawn and translucent
        // status cleared, so both flags are set before setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValueDark = new TypedValue();
        // resolveRefs true makes typedValueDark.resourceId the id of the colour the current theme
        // assigns to this attribute.
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, typedValueDark, true);
        window.setStatusBarColor(ColorUtils.getColor(this,typedValueDark.resourceId));

        // The layout must provide toolbar_calc or setTitle fails on null; the action bar may still
        // be absent, hence the null check.
        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.circuit_breakers);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().showHomeButton();
        }
    }

    // Home, compass, settings and bug report break to the shared tail, which starts the intent and
    // finishes this activity; update and share return true directly and leave it running, and
    // other ids go to the superclass.
    @SuppressLint({"ResourceType", "NonConstantResourceId", "ApplySharedPref"})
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
                    // If no app handles the market: scheme, startActivity throws
                    // ActivityNotFoundException and the catch retries with the https store page
                    // for the same package.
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
                intent = new Intent(this, ZalraRelActivity.class);
                break;
            case R.id.action_settings:
                intent = new Intent(this, SettingsPrefActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case R.id.action_share1:
                // The share text joins two string resources with the store link for this package,
                // and the chooser asks each time which app receives it.
                Intent sendIntent = IntentHelper.createIntent(Intent.ACTION_SEND, "text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.solarcalc_share1) + "\n"
                        + getString(R.string.solarcalc_share2) + " " +
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent,
                        getString(R.string.share_app)));
                return true;
            case R.id.bug_found:
                // CLEAR_TASK together with NEW_TASK clears the task before the form opens, so none
                // of the earlier screens remain behind it.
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

    @SuppressLint({"ResourceType", "ApplySharedPref"})
    @Override
    public final void onBackPressed() {
        Intent solecalc = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(solecalc);
        finish();
    }

    @SuppressLint("ResourceType")
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // findItem returns null when send_feedback is not in the menu resource, which would make
        // setVisible throw.
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        MenuItem feedback = menu.findItem(R.id.send_feedback);
        feedback.setVisible(false);
        return true;
    }
}
