package app.solar.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.location.LocationRequest;

import app.util.AppUtils;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.GetLocationActivity;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import java.util.ArrayList;

public final class PermissionClickListener implements View.OnClickListener {

    public final f.s_2 host;
    public final n4.n_2 callback;
    public final String text;
    public final int action;

    /**
     * host must be the activity type that action selects: 0 GetLocationActivity, 1
     * SolarIrradianceCalc, 2 SolarTiltAngle, anything else ZalraRelActivity. A mismatch
     * throws ClassCastException in onClick.
     */
    public PermissionClickListener(f.s_2 host, String text, n4.n_2 callback, int action) {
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
                    g3.d_2 builder = new g3.d_2();
                    builder.h = false;

                    builder.c(2000L);
                    builder.b(100L);

                    // The single request is wrapped in a settings check, and the result is handled
                    // by the f.b1 callback on activity.
                    LocationRequest request = builder.a();
                    ArrayList locationRequests = new ArrayList<>();
                    locationRequests.add(request);
                    o2.h_2 settingsClient = new d3.h_2(activity);
                    g3.f_2 settingsRequest = new g3.f_2(locationRequests, true, false);
                    p2.r apiCall = new p2.r();
                    apiCall.e = new androidx.fragment.app.l_2(0, settingsRequest);
                    apiCall.d = 2426;
                    settingsClient.b(0, apiCall.a()).j(new f.b1(26, activity));
                } else {
                    // If permission is required, request it
                    if (a0.h_2.a(activity, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                            a0.h_2.a(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                        String[] permissions = new String[]{

                                "android.permission.ACCESS_COARSE_LOCATION",

                                "android.permission.ACCESS_FINE_LOCATION"};
                        z.f_2.d(activity, permissions, activity.permissionRequestCode);
                    }
                }

                // Runs on every path, after the chosen action.
                callback.a(3);
            }
            break;

            case 1: {
                SolarIrradianceCalc calc = (SolarIrradianceCalc) host;
                if (text.equalsIgnoreCase(calc.getString(R.string.enable))) {
                    AppUtils.requestLocationEnable(calc);
                } else {
                    if (text.equalsIgnoreCase(calc.getString(R.string.allow))) {
                        // The permission is asked again while there has been at most one denial.
                        // After that only app settings can grant it, so the user is sent there.
                        if (calc.permissionDenialCount <= 1) {
                            AppUtils.requestLocationPermission(calc);
                        } else {
                            AppUtils.openAppSettings(calc, calc.settingsResultLauncher);
                        }
                    } else if (text.equalsIgnoreCase(calc.getString(R.string.nav_settings))) {
                        // Launched through the activity's launcher so the result comes back to the
                        // activity.
                        calc.settingsResultLauncher.launch(new Intent("android.settings.WIFI_SETTINGS"));
                    } else {
                        // Any text that matches none of the labels closes the screen.
                        calc.onBackPressed();
                    }
                }
                callback.a(3);
            }
            break;

            // SolarTiltAngle
            case 2: {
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
                callback.a(3);
            }
            break;

            // ZalraRelActivity
            default: {
                ZalraRelActivity activity = (ZalraRelActivity) host;

                if (text.equals(activity.getString(R.string.enable))) {
                    AppUtils.requestLocationEnable(activity);
                } else {
                    boolean perm = text.equals(activity.getString(R.string.allow));
                    if (perm) {
                        if (activity.permissionDenialCount <= 1) {
                            AppUtils.requestLocationPermission(activity);
                        } else {
                            // This activity uses locationSettingsLauncher where the others use
                            // settingsResultLauncher.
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
                callback.a(3);
            }
        }
    }
}
