/*
 * Applies the saved or scheduled night-mode setting before inflating a layout that holds a
 * SwipeRefreshLayout. It then posts a DelayedTask to run 500 ms later, and builds an Intent for
 * MainActivity in mainIntent. A swipe is handled by DelayedRefreshListener, which is set last.
 */
package in.obrirex.solarcalc.Initialize;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import tasks.DelayedTask;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatDelegate;

import base.CalcBaseActivity;

import app.ui.LocationHandler;

import in.obrirex.solarcalc.R;

import theme.ThemeScheduler;

import common.CallbackHandler;

import refresh.DelayedRefreshListener;

public class InitializeApplication extends CalcBaseActivity {

    /**
     * Static, so it holds the last value read from preferences independently of any instance. It
     * defaults to true when the preference is absent.
     */
    public static boolean nightModeEnabled;
    public Intent mainIntent;
    public SwipeRefreshLayout swipeRefresh;

    public final ThemeScheduler systemThemeApplier = new ThemeScheduler();
    public final LocationHandler autoThemeChecker = new LocationHandler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        getWindow().setAttributes(windowParams);

        String theme_key = getString(R.string.sc_theme_change);
        String theme_default = getString(R.string.sc_theme_change_key);

        // The string named theme_key is used as the preferences file name, and theme_default is
        // used as the key inside that file.
        SharedPreferences sharedPrefs = this.getSharedPreferences(theme_key, Context.MODE_PRIVATE);
        nightModeEnabled = sharedPrefs.getBoolean(theme_default, true);

        String auto_theme_key = getString(R.string.auto_theme_change);
        String auto_theme_default = getString(R.string.auto_theme_change_key);

        // When the auto-theme preference is on, ThemeScheduler decides the mode and the stored
        // night flag is ignored. Otherwise 2 is AppCompat's MODE_NIGHT_YES and 1 is MODE_NIGHT_NO.
        if (autoThemeChecker.readBooleanPref(this, auto_theme_key, auto_theme_default)) {
            systemThemeApplier.applySchedule(this);
        } else {
            if (nightModeEnabled) {
                AppCompatDelegate.setDefaultNightMode(2);
            } else {
                AppCompatDelegate.setDefaultNightMode(1);
            }
        }

        // The layout is inflated only after the night mode is set, so it picks up the chosen mode.
        setContentView(R.layout.initialize_application);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new CallbackHandler(this, 2));

        // Get the intent for the next Activity
        mainIntent = new Intent(this, MainActivity.class);
        // Run after a short delay
        final Handler handler  = new Handler();
        final Runnable runnable = new DelayedTask(23, this);

        // The task runs on this thread's looper half a second after onCreate returns.
        handler.postDelayed(runnable, 500);

        // SwipeRefreshLayout keeps a single refresh listener, so this one takes the place of the
        // CallbackHandler set above.
        swipeRefresh.setOnRefreshListener(new DelayedRefreshListener(19, this));

    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
