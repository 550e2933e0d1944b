package in.obrirex.solarcalc.Solar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;

import app.solar.listeners.PermissionClickListener;
import app.ui.LocationHandler;
import base.CalcBaseActivity;
import common.CallbackHandler;
import in.obrirex.solarcalc.R;
import utils.AppUtils;

/**
 * Shows the device's last location as "Lat : x\nLon : y" (LocationHandler). Without the location
 * permission or with GPS off, a snackbar offers to allow it or to turn location on
 * (PermissionClickListener action 0, which checks the location settings; a resolution comes back
 * with request code 1).
 */
public class GetLocationActivity extends CalcBaseActivity {
    public double latitude, longitude;
    public TextView latLonText;
    public FusedLocationProviderClient locationClient;
    public LocationCallback locationCallback;
    public final int permissionRequestCode = AppUtils.LOCATION_PERMISSION_REQUEST;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_location);
        Toolbar toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.get_location);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupScreen();
        setupDisplay();
        latLonText = findViewById(R.id.lat_lon_text);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The updates that CallbackHandler kind 5 asks for when there is no last location.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                new LocationHandler(GetLocationActivity.this).onSuccess(result.getLastLocation());
                locationClient.removeLocationUpdates(this);
            }
        };
        getLocation();
    }

    public final void getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!AppUtils.hasLocationPermission(this)) {
            showSnackbar(getString(R.string.required_location_services), getString(R.string.allow));
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showSnackbar(getString(R.string.please_enable_gps), getString(R.string.enable));
        } else {
            locationClient.getLastLocation().addOnSuccessListener(new LocationHandler(this))
                    .addOnCompleteListener(new CallbackHandler(this, 5));
            // The fix the system keeps, shown at once; without Play services it is the only one.
            new LocationHandler(this).onSuccess(locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER));
        }
    }

    public final void showSnackbar(String text, String action) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(action, new PermissionClickListener(this, action, snackbar, 0));
        snackbar.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            getLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location turned on through the settings resolution that TaggedHandler started.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getLocation();
        }
    }

    @Override
    protected void onDestroy() {
        locationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }
}
