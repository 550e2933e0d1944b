/*
 * Runs one of two setup jobs against a ZalraRelActivity, chosen by mode. Mode 0 does sensor and
 * location setup. It creates the saved-location store, the fused location client and the
 * accelerometer listener. It then works through the sensor, GPS, network, saved-coordinate and
 * permission checks. The result is a snackbar or dialog, the saved coordinates with weather and
 * air quality loaded, or a request for a fresh location. Any other mode centres the activity's
 * radarMap on the saved coordinates and styles it from a raw JSON resource. That branch reads
 * activity.locationService, which mode 0 assigns, and needs radarMap already set.
 */
package app.zalrarel.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.widget.Toast;

import prefs.SavedLocation;

import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import app.solar.listeners.ScrollChangeListener;
import utils.AppUtils;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Runnable whose run() does the setup chosen by mode against the given activity, keeping no state
 * beyond its two final fields.
 */
public final class CompassSetupTask implements Runnable {
    /**
     * 0 selects the sensor and location setup; every other value selects the radar map preview.
     */
    public final int mode;
    public final ZalraRelActivity activity;

    @Override
    public final void run() {
        int i = this.mode;
        ZalraRelActivity compassActivity = this.activity;
        switch (i) {
            case 0: {
                // Created first because every later branch reads its latitude and longitude
                // strings.
                compassActivity.locationService = new SavedLocation(compassActivity);
                LocationManager locationService = (LocationManager) compassActivity.getSystemService(Context.LOCATION_SERVICE);
                Objects.requireNonNull(locationService);

                // isLocationFixed holds whether the GPS provider is on at this moment; later it
                // chooses between saved coordinates and a fresh request.
                compassActivity.isLocationFixed = locationService.isProviderEnabled(LocationManager.GPS_PROVIDER);

                compassActivity.locationClient = LocationServices.getFusedLocationProviderClient(compassActivity);

                PackageManager packageManager = compassActivity.getPackageManager();
                compassActivity.sensorManager = (SensorManager) compassActivity.getSystemService(Context.SENSOR_SERVICE);
                compassActivity.sensor = compassActivity.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

                // The activity itself is the listener, so its sensor callback gets accelerometer
                // readings at the game rate from here on.
                compassActivity.sensorManager.registerListener(compassActivity, compassActivity.sensor, SensorManager.SENSOR_DELAY_GAME);

                boolean isAccelerometerSensorAvailable = (
                        packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER));

                // The compass needs both a magnetic field sensor and the accelerometer feature; if
                // either is absent, only the sensor snackbar is shown.
                if (compassActivity.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null &&
                        isAccelerometerSensorAvailable) {

                    if (AppUtils.isGpsSupported(compassActivity)) {
                        // GPS is supported but there is no network, so the user is pointed to
                        // settings and no location work happens in this block.
                        if (!AppUtils.isNetworkConnected(compassActivity)) {
                            compassActivity.showSnackbar(compassActivity.getString(R.string.please_enable_wifi_data), compassActivity.getString(R.string.nav_settings));
                        } else {
                            // Saved coordinates count as present when either string is non-empty.
                            if (!compassActivity.locationService.getLatitude().isEmpty() || !compassActivity.locationService.getLongitude().isEmpty()) {
                                try {
                                    if (!AppUtils.hasLocationPermission(compassActivity)) {
                                        AppUtils.requestLocationPermission(compassActivity);
                                    } else {
                                        // With GPS off, the stored coordinates are used and data
                                        // is loaded for them; with GPS on, a current location is
                                        // requested instead.
                                        if (!compassActivity.isLocationFixed) {
                                            ZalraRelActivity.latitude = Double.parseDouble(compassActivity.locationService.getLatitude());
                                            ZalraRelActivity.longitude = Double.parseDouble(compassActivity.locationService.getLongitude());
                                            compassActivity.showCoordinates();
                                            compassActivity.loadWeather();
                                            compassActivity.loadAirQuality();
                                        } else {
                                            compassActivity.requestLocation();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception above, including a NumberFormatException from
                                    // parseDouble, is printed and swallowed, so the setup below
                                    // still runs.
                                    e.printStackTrace();
                                }
                            } else {
                                // With no saved coordinates and GPS off there is nothing to locate
                                // with, so the user is asked to enable GPS.
                                if (!compassActivity.isLocationFixed) {
                                    AppUtils.showEnableGpsDialog(compassActivity);
                                } else {
                                    // Runtime location permission exists only from API 23; older
                                    // versions grant it at install, so the location is requested
                                    // directly.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        if (!AppUtils.hasLocationPermission(compassActivity)) {
                                            AppUtils.requestLocationPermission(compassActivity);
                                        } else {
                                            compassActivity.requestLocation();
                                            Toast.makeText(compassActivity, compassActivity.getString(R.string.fetching_current_location), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        compassActivity.requestLocation();
                                    }
                                }
                            }
                        }

                    } else {
                        compassActivity.showSnackbar(compassActivity.getString(R.string.gps_no_support), compassActivity.getString(R.string.close));
                    }

                } else {
                    compassActivity.showSnackbar(compassActivity.getString(R.string.magnetic_sensor_not_found), compassActivity.getString(R.string.close));

                }

                // Runs after every branch above, whatever the checks decided.
                compassActivity.requestLocation();

                // View.setOnScrollChangeListener is only available from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    compassActivity.scrollView.setOnScrollChangeListener(new ScrollChangeListener(compassActivity, 2));
                }

                // Ends the pull-to-refresh spinner once setup has been attempted.
                compassActivity.swipeRefresh.setRefreshing(false);
            }
            break;

            default: {

                // Without any saved coordinate string the map is neither moved nor styled.
                if (!compassActivity.locationService.getLatitude().isEmpty() || !compassActivity.locationService.getLongitude().isEmpty()) {
                    ZalraRelActivity.latitude = Double.parseDouble(compassActivity.locationService.getLatitude());
                    ZalraRelActivity.longitude = Double.parseDouble(compassActivity.locationService.getLongitude());

                    LatLng ll = new LatLng(ZalraRelActivity.latitude, ZalraRelActivity.longitude);
                    // Zoom 1 shows most of the world, centred on the saved point, as a fixed
                    // preview.
                    compassActivity.radarMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 1.0F));
                    UiSettings uiSettings = compassActivity.radarMap.getUiSettings();
                    // With gestures off, touch can't pan or zoom the preview.
                    uiSettings.setAllGesturesEnabled(false);
                    GoogleMap gMap = compassActivity.radarMap;

                    InputStream streamReference = compassActivity.getResources().openRawResource(R.raw.custom_map_style);
                    MapStyleOptions resultCallback;
                    try {
                        ByteArrayOutputStream outputStreamReference = new ByteArrayOutputStream();
                        byte[] arrayReference = new byte[1024];
                        try {
                            int bytesRead;
                            // Copies the raw style resource in 1024-byte chunks until read returns
                            // -1 at end of stream.
                            while ((bytesRead = streamReference.read(arrayReference, 0, 1024)) != -1) {
                                outputStreamReference.write(arrayReference, 0, bytesRead);
                            }
                        } finally {
                            // Runs even when a read throws, so both streams are always closed.
                            IOUtils.closeQuietly(streamReference);
                            IOUtils.closeQuietly(outputStreamReference);
                        }

                        arrayReference = outputStreamReference.toByteArray();
                        // The collected bytes are decoded as UTF-8 JSON and wrapped as map style
                        // options.
                        String styleJson = new String(arrayReference, "UTF-8");
                        resultCallback = new MapStyleOptions(styleJson);

                    } catch (IOException e) {
                        // A read failure becomes an unchecked Resources.NotFoundException, which
                        // leaves run() and skips setMapStyle.
                        throw new Resources.NotFoundException("Failed to read resource 2131886080: " + e);
                    }
                    gMap.setMapStyle(resultCallback);
                }
            }
        }
    }

    public CompassSetupTask(ZalraRelActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
