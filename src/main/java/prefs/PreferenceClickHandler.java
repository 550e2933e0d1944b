package prefs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Settings.SettingsPrefActivity;

/**
 * Clicks on the settings: 0 in-app update, 1 automatic theme, 2 keep screen on, 3 screen rotation and
 * 4 full screen are stored by their checkbox and apply on restart, so the restart bar is offered;
 * 5 opens the privacy policy and 6 the terms and conditions.
 */
public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final SettingsPrefActivity activity;
    public final int id;

    public PreferenceClickHandler(SettingsPrefActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (id) {
            case 5:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-info.example/privacy-policy/")));
                return true;
            case 6:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-info.example/terms-conditions/")));
                return true;
            case 1:
                // The start screens read the automatic theme from its own preferences file.
                activity.getSharedPreferences(activity.getString(R.string.auto_theme_change), Context.MODE_PRIVATE).edit()
                        .putBoolean(activity.getString(R.string.auto_theme_change_key), ((CheckBoxPreference) preference).isChecked())
                        .apply();
            default:
                activity.showValidationSnackbar();
                return true;
        }
    }
}
