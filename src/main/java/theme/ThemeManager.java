package theme;

import android.content.Context;
import android.content.SharedPreferences;

import in.obrirex.solarcalc.R;

/** The dark-theme preference, the one the drawer switch and the start screens use (on when never set). */
public final class ThemeManager {

    public final SharedPreferences preferences;
    public final String key;

    public ThemeManager(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.sc_theme_change), Context.MODE_PRIVATE);
        key = context.getString(R.string.sc_theme_change_key);
    }

    public boolean isDarkTheme() {
        return preferences.getBoolean(key, true);
    }

    public void applyDarkTheme(boolean dark) {
        preferences.edit().putBoolean(key, dark).apply();
    }
}
