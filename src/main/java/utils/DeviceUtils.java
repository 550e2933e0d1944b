/*
 * Reads three boolean switches from the default SharedPreferences, each false when its key was
 * never stored, and checks the screen size class.
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;

import android.preference.PreferenceManager;

/** Reads the display settings of the settings screen (screen rotation, keep screen on, full screen). */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isAutoRotateEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("screenRotation", false);
    }

    public static boolean isScreenRotationEnabled(Context context) {
        return isAutoRotateEnabled(context);
    }

    public static boolean isKeepScreenOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("keepScreenOn", false);
    }

    public static boolean isFullScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("fullScreenMode", false);
    }

    /** A large or extra-large screen. */
    public static boolean isTablet(Context context) {
        // Masks the size bits of screenLayout, so LARGE and XLARGE give true, while SMALL, NORMAL
        // and UNDEFINED (0) give false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
