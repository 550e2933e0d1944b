/*
 * Shows the cable short-circuit rating screen. onCreate picks the light or dark theme before
 * inflating the layout, then applies orientation, keep-screen-on, fullscreen and status bar colour
 * from DeviceUtils and installs the toolbar. It builds a scale detector and a gesture detector at
 * its end, and dispatchTouchEvent feeds every touch to the views and then to both detectors. The
 * options menu and the back key leave the screen, and most menu routes finish this activity after
 * starting the next one.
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
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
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

import j1.GestureListener;

import j6.ScaleListener;

import z.ColorUtils;

/**
 * DeviceUtils is read only once, in onCreate, so a changed orientation, screen-on or fullscreen
 * setting takes effect only when the activity is created again.
 */
@SuppressLint({"SourceLockedOrientationActivity", "NonConstantResourceId", "ApplySharedPref", "RestrictedApi",
        "DefaultLocale", "UseValueOf", "SetTextI18n", "ClickableViewAccessibility"})
public class CableShortCircuitRating extends BaseActivity {

    public Toolbar toolbar;
    public ThemeManager themeHelper;

    // Both detectors are created at the end of onCreate and receive events only through
    // dispatchTouchEvent.
    public ScaleGestureDetector scaleDetector;
    public float scaleFactor = 1;
    public GestureDetector gestureDetector;

    static {
        // initialises AppBuildInfo and switches on the shared b4_2 flag
        int level = AppBuildInfo.level;
        b4_2.a = true;
    }

    // The theme is set before super.onCreate and setContentView so that the window decor and the
    // inflated layout take its attributes; views inflated before setTheme would keep the earlier
    // theme.
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        themeHelper = new ThemeManager(this);
        if (themeHelper.isDarkMode()) {
            setTheme(R.style.AppTheme_DarkMode);
        } else {
            setTheme(R.style.AppTheme_LightMode);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.cable_short_circuit_rating);

        // Passes the mode just read straight back to ThemeManager, so whichever branch runs, the
        // stored mode equals the one used for setTheme.
        if ((themeHelper.isDarkMode())) {
            themeHelper.setDarkMode(true);
        } else {
            themeHelper.setDarkMode(false);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // With auto-rotate off the screen is locked: portrait is requested first and replaced by
        // landscape when the portrait_only resource is false, so such a configuration always opens
        // in landscape. With auto-rotate on, FULL_SENSOR allows every rotation the sensor reports.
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
            // IMMERSIVE_STICKY keeps both bars hidden and lets an edge swipe show them only for a
            // moment.
            getWindow().getDecorView().setSystemUiVisibility // hide nav bar
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            // LAYOUT_NO_LIMITS lets the window extend under the hidden system bars instead of
            // stopping at their edges.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        Window window = this.getWindow();
        // setStatusBarColor only has an effect when the window draws system bar backgrounds and
        // the translucent status flag is clear, so these two calls must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValueDark = new TypedValue();
        // With resolveRefs true the attribute resolves to the resource id of the theme's colour,
        // which is what ColorUtils.getColor is given.
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, typedValueDark, true);
        window.setStatusBarColor(ColorUtils.getColor(this,typedValueDark.resourceId));

        // The layout must contain toolbar_calc; if findViewById returned null, setTitle would
        // throw.
        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.cable_short_circuit_rating);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the home settings are applied only when an
        // action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().showHomeButton();
        }

        gestureDetector = new GestureDetector(this, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener(this,1));

    }

    // Cases that break share the tail: start the chosen intent, finish this activity, return true.
    // Home, compass, settings and bug report therefore close this screen, update and share return
    // early and leave it open, and unknown ids go to the superclass.
    @SuppressLint({"ResourceType", "NonConstantResourceId", "ApplySharedPref"})
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                // above it rather than stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case R.id.action_check_for_updates:
                try {
                    // The market: scheme targets the store app; when nothing can handle it,
                    // startActivity throws ActivityNotFoundException and the catch opens the
                    // store's https page for the same package id.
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
                // The shared text is two string resources plus the store link for this package,
                // and the chooser asks for a target app every time.
                Intent sendIntent = IntentHelper.createIntent(Intent.ACTION_SEND, "text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.solarcalc_share1) + "\n"
                        + getString(R.string.solarcalc_share2) + " " +
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent,
                        getString(R.string.share_app)));
                return true;
            case R.id.bug_found:
                // CLEAR_TASK with NEW_TASK empties the whole task before BugReportForm starts, so
                // back from the form finds no earlier screen of this task.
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
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        // super runs first so views still get the touch, but its result is dropped. The scale
        // detector then sees the event, and the return value comes only from the gesture detector.
        super.dispatchTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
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
        // The optionsmenu resource must contain send_feedback, otherwise findItem returns null and
        // setVisible throws; returning true lets the menu appear.
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        MenuItem feedback = menu.findItem(R.id.send_feedback);
        feedback.setVisible(false);
        return true;
    }
}
