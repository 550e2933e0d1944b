/*
 * Dispatches the radar screen's buttons by mode. Modes 0 and 1 switch between the layer chooser
 * and the layer buttons with colour scale. Mode 2 centres the map on the radar's stored position
 * when GPS is on. Mode 3 shows the progress bar and recreates the screen two seconds later. Any
 * other mode acts as back.
 */
package app.zalrarel.listeners;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.ZalraRel.WeatherMapRadar;

public final class RadarButtonListener implements View.OnClickListener {
    public final int mode;
    public final WeatherMapRadar radar;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        WeatherMapRadar mapRadar = this.radar;
        switch (i) {
            case 0: {
                mapRadar.layerButtonsLayout.setVisibility(View.GONE);
                mapRadar.radioButtonsLayout.setVisibility(View.VISIBLE);
                mapRadar.scaleGradientLayout.setVisibility(View.GONE);
            }
            break;
            case 1:
                mapRadar.layerButtonsLayout.setVisibility(View.VISIBLE);
                mapRadar.radioButtonsLayout.setVisibility(View.GONE);
                mapRadar.scaleGradientLayout.setVisibility(View.VISIBLE);
                break;

            case 2: {
                LocationManager myLM = (LocationManager) mapRadar.getSystemService(Context.LOCATION_SERVICE);
                boolean gpsEnabled = myLM.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gpsEnabled) {
                    // Turns on the location dot but hides the built-in button; enabling it needs
                    // location permission already granted, or the Maps SDK throws a
                    // SecurityException.
                    mapRadar.googleMap.setMyLocationEnabled(true);
                    UiSettings uiSettings = mapRadar.googleMap.getUiSettings();
                    uiSettings.setMyLocationButtonEnabled(false);
                    LatLng ll = new LatLng(mapRadar.latitude, mapRadar.longitude);
                    // Zoom 16 shows street level around the radar's latitude and longitude fields,
                    // not a fresh GPS fix.
                    mapRadar.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 16.0F));
                } else {
                    Toast.makeText(mapRadar, mapRadar.getString(R.string.please_enable_gps), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case 3: {
                mapRadar.loadingProgress.setVisibility(View.VISIBLE);
                (new Handler()).postDelayed(new RadarRefreshTask(mapRadar, 1), 2000L);
                break;

            }

            default: {
                mapRadar.onBackPressed();
            }

        }

    }

    public RadarButtonListener(WeatherMapRadar radar, int mode) {
        this.mode = mode;
        this.radar = radar;
    }
}
