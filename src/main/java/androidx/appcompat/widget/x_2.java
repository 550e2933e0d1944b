package androidx.appcompat.widget;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved location: latitude and longitude as the text they were saved with, "" when none. */
public final class x_2 {
    public final SharedPreferences prefs;

    public x_2(Context context) {
        prefs = context.getSharedPreferences("saved_location", Context.MODE_PRIVATE);
    }

    /** The saved latitude. */
    public String g() {
        return prefs.getString("latitude", "");
    }

    /** The saved longitude. */
    public String h() {
        return prefs.getString("longitude", "");
    }

    public void setLatitude(String latitude) {
        prefs.edit().putString("latitude", latitude).apply();
    }

    public void setLongitude(String longitude) {
        prefs.edit().putString("longitude", longitude).apply();
    }

    public void j(String latitude) {
        setLatitude(latitude);
    }

    public void k(String longitude) {
        setLongitude(longitude);
    }
}
