package prefs;

import android.preference.Preference;

import in.obrirex.solarcalc.Settings.SettingsPrefActivity;

/** Accepts a new value of the exit-dialog setting; the main screen reads it on each Back. */
public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    public final SettingsPrefActivity activity;

    public PreferenceChangeHandler(SettingsPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
