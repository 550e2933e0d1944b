/*
 * A map fragment that loads its GoogleMap, styles it from a theme preference and keeps one marker
 * on the device's latest location. The first onResume calls getMapAsync. onMapReady stores the
 * map, applies the style and, if location permission is available, builds and connects a
 * GoogleApiClient. onConnected then requests fused location updates, and each onLocationChanged
 * replaces the marker and moves the camera. onPause removes the updates and disconnects. A later
 * onResume reconnects the same client, which runs onConnected again.
 */
package app.solar.listeners;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.format.DateUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import in.obrirex.solarcalc.R;

public class LocationMapFragment extends SupportMapFragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public LocationRequest locationRequest;
    /**
     * This stays null until connectLocationClient runs, and that only happens when permission was
     * available in onMapReady. For this reason onPause and onResume check it for null.
     */
    public GoogleApiClient locationClient;
    public Marker locationMarker;
    public GoogleMap map;

    @Override
    public final void onConnected(Bundle bundle) {
        // A fresh request is built on every connection, including each reconnect from onResume.
        locationRequest = new LocationRequest();

        // Updates at most once a day, with balanced power and accuracy (102).
        locationRequest.setInterval(DateUtils.DAY_IN_MILLIS);
        locationRequest.setFastestInterval(DateUtils.DAY_IN_MILLIS);
        locationRequest.setPriority(102);

        // A result of 0 is PERMISSION_GRANTED. Without it no updates are requested, but the client
        // stays connected.
        int permission = ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION");
        if (permission == 0) {
            // Updates are delivered on the looper of the thread that runs onConnected.
            LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, locationRequest, this, Looper.myLooper());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Any exception from removing updates is printed and swallowed, so the disconnect below
        // still runs.
        try {
            if (locationClient != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(locationClient, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (locationClient != null) {
            locationClient.disconnect();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume only starts the async map load. Connecting happens later in onMapReady,
        // not here.
        if (map == null) {
            getMapAsync(this);
        } else if (locationClient != null) {
            locationClient.connect();
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        this.map = map;

        try {
            Context context = requireContext();
            // The preference defaults to true, so the dark style is used when no value is stored.
            final boolean is_dark_theme = context.getSharedPreferences(context.getString(R.string.sc_theme_change), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.sc_theme_change_key), true);
            map.setMapStyle(is_dark_theme ? new MapStyleOptions(requireActivity().getString(R.string.map_style_json)) : new MapStyleOptions(requireActivity().getString(R.string.map_style_json_standard)));
        } catch (Exception e) {
            e.printStackTrace();
            // If reading or applying the style fails, the map falls back to type 1, the normal
            // map.
            this.map.setMapType(1);
        }

        final int version = Build.VERSION.SDK_INT;

        // Below API 23 there are no runtime permissions, so the client is connected without a
        // check.
        if (version < 23 || ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            connectLocationClient();
            // Setting my-location needs location permission, so it is only called inside this
            // check.
            this.map.setMyLocationEnabled(true);
        }
    }

    /**
     * Each call builds a new client and replaces the reference to any earlier one.
     */
    public final synchronized void connectLocationClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(requireContext());
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        locationClient = builder.build();
        locationClient.connect();
    }

    @Override
    public final void onLocationChanged(Location location) {
        // The old marker is removed before a new one is added, so only the newest marker is kept.
        Marker marker = locationMarker;

        if (marker != null) {
            marker.remove();
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        // A hue of 300 on the 0 to 360 scale is BitmapDescriptorFactory's magenta marker.
        options.icon(BitmapDescriptorFactory.defaultMarker(300.0f));
        locationMarker = map.addMarker(options);
        // The camera jumps without animation to zoom level 12, centred on the new point.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0F));
    }

    /**
     * Suspended and failed connections are not acted on, so no updates arrive until a later
     * connect succeeds.
     */
    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
    }
}
