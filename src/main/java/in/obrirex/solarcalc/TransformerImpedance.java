/*
 * Activity that shows the transformer impedance screen under a themed toolbar with the shared
 * options menu. onCreate applies the light or dark theme before inflating anything. It then sets
 * orientation, keep-screen-on and immersive flags from DeviceUtils and colors the status bar from
 * a theme attribute. Menu items share the app, open the store listing or move to other activities;
 * most of these finish this one. The up button and the back key both return to MainActivity.
 */
package in.obrirex.solarcalc;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import utils.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

public class TransformerImpedance extends AppCompatActivity {
    public Toolbar toolbar;
    public ThemeManager themeManager;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * setStatusBarColor below needs API 21, which this annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        themeManager = new ThemeManager(this);
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // pick up its attributes.
        setTheme(themeManager.isDarkMode() ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transformer_impedance);
        if (themeManager.isDarkMode()) {
            themeManager.setLightStatusBar(true);
        } else {
            themeManager.setLightStatusBar(false);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Change Screen Orientation according to the Smartphone
        if (!DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Change Screen orientation according to the device configuration
            if (!getResources().getBoolean(R.bool.portrait_only)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    
            }
        } else if (DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        // Keep the screen on if enabled
        if (DeviceUtils.shouldKeepScreenOn(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Hide the Status and Navigation Bar if enabled
        if (DeviceUtils.isImmersiveMode(this)) {
            // Sticky immersive mode hides both system bars until the user swipes from an edge, and
            // the layout flags let content extend under where the bars were.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // add Flags to the status and navigation bar
        Window window = getWindow();
        // The window must draw system bar backgrounds and the translucent status flag must be
        // cleared for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue primaryColorDark = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, primaryColorDark, true);
        // The attribute is read through resourceId, so it must reference a color resource.
        window.setStatusBarColor(ContextCompat.getColor(this, primaryColorDark.resourceId));


        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.transformer_impedance);
        // Making the toolbar the action bar routes its up arrow to android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Uri playStoreUri;
        Intent intent;
        String websiteUrl;
        Uri uri;

        switch (item.getItemId()) {
            case R.id.action_share1:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is two string resources followed by a store link built from this
                // app's package name.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.solarcalc_share1) + "\n" + getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, getString(R.string.share_app)));
                return true;
                
            // Check for updates
            case R.id.action_check_for_updates:
                try {
                    // The market scheme targets the store app; if nothing handles it,
                    // startActivity throws ActivityNotFoundException and the catch retries with
                    // the web URL.
                    playStoreUri = Uri.parse("market://details?id=" + getPackageName());
                    intent = new Intent(Intent.ACTION_VIEW, playStoreUri);
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    websiteUrl = "https://play.google.com/store/apps/details?id=";

                    uri = Uri.parse(websiteUrl + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
                
            // compass
            case R.id.action_compass:
                // Opens ZalraRelActivity and finishes this screen, so going back from there does
                // not return here.
                intent = new Intent(this, ZalraRelActivity.class);
                startActivity(intent);
                finish();
                return true;
                
            // Bug found? Send a report!
            case R.id.bug_found:
                // CLEAR_TASK together with NEW_TASK empties the task first, leaving the report
                // form as its only activity.
                intent = new Intent(this, BugReportForm.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
            
            // Preferences/Settings Menu
            case R.id.action_settings:
                // CLEAR_TOP reuses a settings activity already in the task and removes any
                // activities above it.
                intent = new Intent(this, SettingsPrefActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
                
            // back
            case android.R.id.home:
                // Up navigation returns to MainActivity, clearing anything stacked above an
                // existing instance, then finishes this screen.
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this activity; it opens MainActivity with CLEAR_TOP, like the
        // up button but without NEW_TASK.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // Triple dots options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The inflated menu must contain send_feedback, because findItem returns null otherwise
        // and setVisible would throw.
        inflater.inflate(R.menu.optionsmenu, menu);
        menu.findItem(R.id.send_feedback).setVisible(false);
        // Returning true lets the menu be shown.
        return true;
    }
}
