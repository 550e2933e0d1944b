package prefs;

import android.content.SharedPreferences;

/** The radar map's saved layer (file mapSelectedLayerName, key mapSelectedLayerKey). */
public final class MapPrefs {
    public SharedPreferences preferences;
}
