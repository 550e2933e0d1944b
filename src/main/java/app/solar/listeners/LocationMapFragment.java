package app.solar.listeners;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.format.DateUtils;

import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import in.obrirex.solarcalc.R;

import java.util.Collections;
import java.util.List;

public class LocationMapFragment extends SupportMapFragment implements h3.e, o2.j_2, o2.k_2, g3.c_2 {

    public LocationRequest locationRequest;
    public p2.g0_2 locationClient;
    public j3.b_2 locationMarker;
    public f.f_2 map;

    @Override
    public final void D(Bundle bundle) {
        locationRequest = new LocationRequest();

        // Both checks use the old l, so they must run before l is replaced. 4 * 3600000 ms is 4 h
        // and 24 * 3600000 ms is 24 h. Afterwards l and m are both one day.
        if (locationRequest.m == locationRequest.l / 6) {
            locationRequest.m = 4 * 3600000;
        }

        if (locationRequest.s == locationRequest.l) {
            locationRequest.s = 24 * 3600000;
        }

        locationRequest.l = DateUtils.DAY_IN_MILLIS;
        locationRequest.m = DateUtils.DAY_IN_MILLIS;
        u4.b_2.b0(102);
        locationRequest.k = 102;

        // Updates are requested only when this check returns 0; otherwise the request is built but
        // not used.
        int permission = a0.h_2.a(U(), "android.permission.ACCESS_FINE_LOCATION");
        if (permission == 0) {
            Looper looper = Looper.myLooper();
            v4.l0_2.l(looper, "invalid null looper");
            p2.m listenerHolder = new p2.m(looper, this, g3.c_2.class.getSimpleName());
            locationClient.g(new d3.a_2(locationClient, listenerHolder, locationRequest));
        }
    }

    @Override
    public final void M() {
        super.M();

        try {
            // The client exists only after d(map) has connected it, so a pause before that does
            // nothing. Any exception is printed, and the pause still completes.
            if (locationClient != null) {
                locationClient.e();
                locationClient.g(new d3.b_2(locationClient, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void N() {
        super.N();
        // Asks for the map again only while d(map) has not stored one.
        if (map == null) {
            c0(this);
        }
    }

    @Override
    public final void d(f.f_2 map) {
        this.map = map;

        try {
            Context context = V();
            // The dark style is used when the preference has never been set.
            final boolean is_dark_theme = context.getSharedPreferences(context.getString(R.string.sc_theme_change), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.sc_theme_change_key), true);
            map.E(is_dark_theme ? new j3.a_2(u().getString(R.string.map_style_json)) : new j3.a_2(u().getString(R.string.map_style_json_standard)));
        } catch (Exception e) {
            e.printStackTrace();
            // When the style cannot be applied, the map falls back to type 1 and location setup
            // still runs below.
            this.map.F(1);
        }

        final int version = Build.VERSION.SDK_INT;

        // Before API 23 location permission is granted at install time, so no runtime check is
        // needed.
        if (version < 23 || a0.h_2.a(U(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            connectLocationClient();
            this.map.G(true);
        }
    }

    /**
     * Synchronized so that two calls cannot both build a client and overwrite locationClient part
     * way.
     */
    public final synchronized void connectLocationClient() {
        o2.i_2 builder = new o2.i_2(U());
        builder.l.add(this);
        builder.m.add(this);
        o2.e api = g3.e.a;
        v4.l0_2.l(api, "Api must not be null");
        builder.g.put(api, null);
        v4.l0_2.l(api.a, "Base client builder must not be null");
        List scopes = Collections.emptyList();
        builder.b.addAll(scopes);
        builder.a.addAll(scopes);
        locationClient = builder.a();
        locationClient.d();
    }

    @Override
    public final void onLocationChanged(Location location) {
        // The old marker is handled before a new one is added, so only the newest marker is kept.
        // A RemoteException is rethrown unchecked.
        j3.b_2 marker = locationMarker;

        if (marker != null) {
            try {
                a3.a_2 remote = (e3.k_2) marker.a;
                remote.H(remote.D(), 1);
            } catch (RemoteException e) {
                throw new androidx.fragment.app.q_2(e);
            }
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        j3.c_2 options = new j3.c_2();
        options.d(latLng);
        options.n = t7.s_2.c(300.0f);
        locationMarker = map.l(options);
        // Moves the camera to the new position at zoom level 12.
        map.m(l3_2.n(latLng, 12.0F));
    }

    /**
     * Connection callbacks are required by the interfaces, but nothing is done on suspend or
     * failure.
     */
    @Override
    public final void a(int i) {
    }

    @Override
    public final void e(n2.b_2 result) {
    }
}
