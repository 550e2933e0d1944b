package base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import utils.DeviceUtils;

import in.obrirex.solarcalc.R;

/**
 * Base of the calculator, table and information screens: the night mode from the dark-theme
 * preference, the orientation, keep-screen-on and full-screen settings, the status bar colour and
 * the toolbar's Up button.
 */
public class CalcBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start screens set the night mode; a screen opened on its own reads the same preference.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            boolean dark = getSharedPreferences(getString(R.string.sc_theme_change), MODE_PRIVATE)
                    .getBoolean(getString(R.string.sc_theme_change_key), true);
            AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
    }

    /** Orientation: the sensor's with screen rotation on, else portrait (landscape when portrait_only is false). */
    public void setupScreen() {
        if (DeviceUtils.isAutoRotateEnabled(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only)
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Keep-screen-on and full-screen from the settings, then the theme's status bar colour. */
    public void setupDisplay() {
        Window window = getWindow();
        if (DeviceUtils.isKeepScreenOn(this)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (DeviceUtils.isFullScreen(this)) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue color = new TypedValue();
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, color, true);
        window.setStatusBarColor(ContextCompat.getColor(this, color.resourceId));
    }

    /** Ad service stand-in: the screens ask for their ad here; it loads nothing. */
    public void AdMob() {
    }

    /** Ad service stand-in: shows nothing. */
    public void displayAd() {
    }

    /** Up returns to the screen this one was opened from. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
