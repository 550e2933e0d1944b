/*
 * Handles the action button of a Snackbar shown by one of four location screens. The action value
 * picks the host type, and the button label in text picks the step. "Enable" asks for location to
 * be switched on. "Allow" requests permission, or opens app settings after repeated denials. The
 * navigation settings label opens Wi-Fi settings, and any other label goes back. The
 * GetLocationActivity branch differs: it runs its own settings check, and it requests permission
 * only when neither fine nor coarse location is granted. Every branch dismisses the Snackbar at
 * the end.
 */
package app.solar.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.snackbar.Snackbar;

import app.handlers.TaggedHandler;
import utils.AppUtils;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.GetLocationActivity;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import java.util.ArrayList;

public final class PermissionClickListener implements View.OnClickListener {

    public final AppCompatActivity host;
    /**
     * This is the Snackbar whose button was clicked. Each branch dismisses it after acting.
     */
    public final Snackbar callback;
    /**
     * This is the label shown on the Snackbar button, compared against string resources to choose
     * the step.
     */
    public final String text;
    public final int action;

    /**
     * host must be the activity type that action selects: 0 GetLocationActivity, 1
     * SolarIrradianceCalc, 2 SolarTiltAngle, anything else ZalraRelActivity. A mismatch
     * throws ClassCastException in onClick.
     */
    public PermissionClickListener(AppCompatActivity host, String text, Snackbar callback, int action) {
        this.action = action;
        this.host = host;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        var host = this.host;
        var text = this.text;
        var callback = this.callback;

        switch (action) {
            case 0: {
                GetLocationActivity activity = (GetLocationActivity) host;

                // If the click action is enable
                if (text.equals(activity.getString(R.string.enable))) {
                    // The builder is asked for updates every 2000 ms, accepting them as often as
                    // every 100 ms. The interval is given both in the constructor and again by
                    // setIntervalMillis.
                    LocationRequest.Builder builder = new LocationRequest.Builder(2000L);
                    builder.setWaitForAccurateLocation(false);

                    builder.setIntervalMillis(2000L);
                    builder.setMinUpdateIntervalMillis(100L);

                    // The single request is wrapped in a settings check, and the result is handled
                    // by the TaggedHandler callback on activity.
                    LocationRequest request = builder.build();
                    ArrayList locationRequests = new ArrayList<>();
                    locationRequests.add(request);
                    SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
                    LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                            .addAllLocationRequests(locationRequests).setAlwaysShow(true).setNeedBle(false).build();
                    settingsClient.checkLocationSettings(settingsRequest).addOnCompleteListener(new TaggedHandler(26, activity));
                } else {
                    // If permission is required, request it
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                            ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                        String[] permissions = new String[]{

                                "android.permission.ACCESS_COARSE_LOCATION",

                                "android.permission.ACCESS_FINE_LOCATION"};
                        // The activity's own request code is used, so its permission result
                        // handler can match this request.
                        ActivityCompat.requestPermissions(activity, permissions, activity.permissionRequestCode);
                    }
                }

                // The Snackbar is dismissed whether or not a request was started.
                callback.dismiss();
            }
            break;

            case 1: {
                SolarIrradianceCalc calc = (SolarIrradianceCalc) host;
                if (text.equalsIgnoreCase(calc.getString(R.string.enable))) {
                    AppUtils.requestLocationEnable(calc);
                } else {
                    if (text.equalsIgnoreCase(calc.getString(R.string.allow))) {
                        // Counts of 0 or 1 ask again in the app. From 2 denials on, for example a
                        // count of 2, app settings open through mPermissionRequest instead.
                        if (calc.permissionDenials <= 1) {
                            AppUtils.requestLocationPermission(calc);
                        } else {
                            AppUtils.openAppSettings(calc, calc.mPermissionRequest);
                        }
                    } else if (text.equalsIgnoreCase(calc.getString(R.string.nav_settings))) {
                        // Wi-Fi settings open through the same launcher that app settings use.
                        calc.mPermissionRequest.launch(new Intent("android.settings.WIFI_SETTINGS"));
                    } else {
                        // Any label other than enable, allow or navigation settings leads back out
                        // of the screen.
                        calc.onBackPressed();
                    }
                }
                callback.dismiss();
            }
            break;

            // SolarTiltAngle
            case 2: {
                // This branch mirrors case 1, but uses SolarTiltAngle's denial count and settings
                // launcher.
                SolarTiltAngle angle = (SolarTiltAngle) host;

                if (text.equalsIgnoreCase(angle.getString(R.string.enable))) {
                    AppUtils.requestLocationEnable(angle);
                } else {
                    if (text.equalsIgnoreCase(angle.getString(R.string.allow))) {
                        if (angle.permissionDenialCount <= 1) {
                            AppUtils.requestLocationPermission(angle);
                        } else {
                            AppUtils.openAppSettings(angle, angle.settingsResultLauncher);
                        }
                    } else if (text.equalsIgnoreCase(angle.getString(R.string.nav_settings))) {
                        angle.settingsResultLauncher.launch(new Intent("android.settings.WIFI_SETTINGS"));
                    } else {
                        angle.onBackPressed();
                    }
                }
                callback.dismiss();
            }
            break;

            // ZalraRelActivity
            default: {
                // Every action other than 0, 1 and 2 lands here, so this cast fails for any other
                // host. Labels here are matched case-sensitively.
                ZalraRelActivity activity = (ZalraRelActivity) host;

                if (text.equals(activity.getString(R.string.enable))) {
                    AppUtils.requestLocationEnable(activity);
                } else {
                    // The same boolean is reused for the second label test below.
                    boolean perm = text.equals(activity.getString(R.string.allow));
                    if (perm) {
                        if (activity.permissionDenialCount <= 1) {
                            AppUtils.requestLocationPermission(activity);
                        } else {
                            AppUtils.openAppSettings(activity, activity.locationSettingsLauncher);
                        }
                    } else {
                        perm = text.equals(activity.getString(R.string.nav_settings));
                        if (perm) {
                            activity.locationSettingsLauncher.launch(new Intent("android.settings.WIFI_SETTINGS"));
                        } else {
                            activity.onBackPressed();
                        }
                    }
                }
                callback.dismiss();
            }
        }
    }
}
