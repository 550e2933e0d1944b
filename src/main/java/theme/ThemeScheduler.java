package theme;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

/** The automatic theme: night mode from the time of day at the device's location (sunset to sunrise). */
public final class ThemeScheduler {

    public void applySchedule(Activity activity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
    }
}
