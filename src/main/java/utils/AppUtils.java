/*
 * Static helpers with no state. A screen checks hasLocationPermission, asks with
 * requestLocationPermission and gets the answer under LOCATION_PERMISSION_REQUEST. It then sends
 * the user to system settings when the location source or the permission has to be changed there.
 * The location page opens with startActivity, while the app's own page opens through a launcher
 * the caller registered, so the screen gets a callback on return. shareScreenshot also renders the
 * window to a PNG and shares it through a FileProvider.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Location permission, GPS and network checks of the location screens, and their settings pages. */
public final class AppUtils {

    /** Request code of the location permission request; the screens answer it in onRequestPermissionsResult. */
    public static final int LOCATION_PERMISSION_REQUEST = 1;

    private AppUtils() {
    }

    public static boolean hasLocationPermission(Context context) {
        // Only fine location counts: coarse access alone returns false, even though the request
        // asks for both.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermission(Activity activity) {
        // Both permissions are asked in one request. The answer arrives later, not as a return
        // value.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
    }

    public static boolean isGpsSupported(Context context) {
        // Checks only that the hardware exists, not whether GPS is switched on.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no network, for example in airplane mode,
        // which returns false. A network that is still connecting also returns false.
        return network != null && network.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Opens the system's location settings, where the user turns GPS on. */
    public static void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * This method and the three other enable or prompt names below only open the location
     * settings. No dialog is shown, and nothing reports whether the user turned GPS on.
     */
    public static void requestLocationEnable(Activity activity) {
        openLocationSettings(activity);
    }

    public static void requestGpsEnable(Activity activity) {
        openLocationSettings(activity);
    }

    public static void showEnableGpsPrompt(Activity activity) {
        openLocationSettings(activity);
    }

    public static void showEnableGpsDialog(Activity activity) {
        openLocationSettings(activity);
    }

    /** Opens this app's page of the system settings, where a refused permission can be granted. */
    public static void openAppSettings(Activity activity, ActivityResultLauncher<Intent> launcher) {
        // The package URI picks this app's own details page.
        launcher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Shares a picture of the screen: saved as a PNG in the cache and offered to the apps that take one. */
    public static void shareScreenshot(Activity activity) {
        View screen = activity.getWindow().getDecorView().getRootView();
        // Math.max(1, …) keeps createBitmap from rejecting a zero width or height on a view not
        // yet laid out, and gives a blank 1x1 picture instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Always the same file, so each share overwrites the last picture; mkdirs creates the
        // screenshots folder the first time.
        File file = new File(activity.getCacheDir(), "screenshots/screenshot.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, nothing is shared.
            return;
        }
        // getUriForFile throws IllegalArgumentException unless the provider with authority package
        // + ".fileprovider" exposes this cache directory.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The grant flag lets the chosen app read the content URI, and with a null title the
        // chooser uses its default heading.
        activity.startActivity(Intent.createChooser(share, null));
    }
}
