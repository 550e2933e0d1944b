package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved location: latitude and longitude as the text they were saved with, "" when none. */
public final class SavedLocation {
    public final SharedPreferences prefs;

    public SavedLocation(Context context) {
        prefs = context.getSharedPreferences("saved_location", Context.MODE_PRIVATE);
    }

    /** The saved latitude. */
    public String getLatitude() {
        return prefs.getString("latitude", "");
    }

    /** The saved longitude. */
    public String getLongitude() {
        return prefs.getString("longitude", "");
    }

    public void setLatitude(String latitude) {
        prefs.edit().putString("latitude", latitude).apply();
    }

    public void setLongitude(String longitude) {
        prefs.edit().putString("longitude", longitude).apply();
    }
}
