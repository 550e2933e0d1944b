/*
 * Shows the safety guidelines screen and routes the user from it to other screens. onCreate picks
 * the light or dark style before the superclass inflates anything. It then applies the stored
 * device settings (orientation, keep-screen-on, immersive full screen), colours the status bar
 * from the theme and installs the toolbar with an up button. The options menu reuses the shared
 * options menu with the feedback entry hidden. Each handled item either opens a share chooser or
 * store page, or starts another activity and finishes this one. Back and up both lead to
 * MainActivity.
 */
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

import androidx.appcompat.widget.Toolbar;

import core.BaseActivity;
import core.ThemeManager;

import device.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import colors.ColorUtils;

public class SafetyGuidelines extends BaseActivity {
    public ThemeManager themePrefs;
    public Toolbar toolbar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style has to be set before super.onCreate and setContentView; otherwise the inflated
        // views keep the manifest theme instead of the chosen dark or light one.
        themePrefs = new ThemeManager(this);
        setTheme(themePrefs.isDarkTheme()
                ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.safety_guidelines);

        // Both branches pass on the value isDarkTheme returned, so this amounts to
        // applyDarkTheme(isDarkTheme()).
        if (themePrefs.isDarkTheme())
            themePrefs.applyDarkTheme(true);
        else
            themePrefs.applyDarkTheme(false);


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // With rotation turned off, portrait is requested first and is then replaced by landscape
        // when the portrait_only resource is false. A configuration with portrait_only true
        // therefore stays portrait, and any other is locked to landscape. With rotation on, the
        // sensor may pick any of the four orientations.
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
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if(DeviceUtils.isFullScreenModeEnabled(this)){
            // Hides the status and navigation bars; the sticky immersive flag lets a swipe show
            // them briefly before they hide again. The layout flags keep the content laid out as
            // if the bars were absent, so it does not jump when they appear.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        Window window = getWindow();
        // The status bar colour set below only takes effect while the window draws the bar
        // backgrounds itself and the translucent status flag is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValue = new TypedValue();
        // Resolving the attribute through the current theme yields the colour resource of
        // whichever style was chosen above, so the bar matches dark or light mode.
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, typedValue, true);
        window.setStatusBarColor(ColorUtils.getColor(this, typedValue.resourceId));

        toolbar = (Toolbar)findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.safety_guidelines);
        setAppBar(toolbar);
        if (getAppBar() != null) {
            getAppBar().setHomeAsUpEnabled(true);
            getAppBar().enableHomeButton();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        MenuItem htmlAbout = menu.findItem(R.id.send_feedback);
        // The feedback entry is hidden on this screen; findItem returns null if the inflated menu
        // lacks this id, and the next call would then throw.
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
                // The text is the first share string, a newline, the second share string and a
                // store link built from this app's package name.
                String shareBody = getString(R.string.solarcalc_share1) + "\n" + getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id=" +  getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, getString(R.string.share_app)));
                return true;
            case R.id.action_compass:
                intent = new Intent(this, ZalraRelActivity.class);
                startActivity(intent);
                // Finishing after a forward navigation keeps this screen out of the back stack.
                finish();
                return true;
            case R.id.action_check_for_updates:
                try {
                    // The market scheme needs an installed store app. Without one, startActivity
                    // throws ActivityNotFoundException and the same listing opens as an https page
                    // instead.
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
                // CLEAR_TASK together with NEW_TASK empties the current task, so the bug report
                // form becomes its only activity.
                bugfound.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(bugfound);
                finish();
                return true;
            case android.R.id.home:
                Intent parentIntent = new Intent(this, MainActivity.class);
                // CLEAR_TOP reuses a MainActivity already in the task and drops any activities
                // above it, instead of stacking a new copy.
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

    @Override
    public final void onBackPressed() {
        // Back always starts MainActivity rather than returning to whichever screen opened this
        // one.
        Intent backintent = new Intent(this, MainActivity.class);
        startActivity(backintent);
        finish();
    }
}
