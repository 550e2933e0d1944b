package app.solar.listeners;

import android.location.Location;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;

public final class SolarLocationListener implements ActivityResultCallback, IFillFormatter, SwipeRefreshLayout.OnRefreshListener, OnCompleteListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener {

    public final SolarIrradianceCalc calc;

    public SolarLocationListener(SolarIrradianceCalc calc) {
        this.calc = calc;
    }

    // Location result callback
    @Override
    public void onComplete(Task task) {
        // A failed lookup (no Play services) counts as no last location.
        Location location = task.isSuccessful() ? (Location) task.getResult() : null;
        final SolarIrradianceCalc calc = this.calc;
        // Without a last location this branch only starts updates and returns. Coordinates arrive
        // later through calc.shadowRowHolder, so nothing below runs on this call.
        if (location == null) {
            // No location available, request updates instead
            LocationRequest.Builder builder = new LocationRequest.Builder(1000L);
            builder.setWaitForAccurateLocation(false);
            builder.setIntervalMillis(1000L);
            builder.setMinUpdateIntervalMillis(500L);
            calc.locationRequest = builder.build();
            calc.locationProvider = LocationServices.getFusedLocationProviderClient(calc);
            // Looper.myLooper() is the calling thread's looper, so updates are delivered on this
            // thread.
            calc.locationProvider.requestLocationUpdates(calc.locationRequest, calc.shadowRowHolder, Looper.myLooper());
            return;
        }

        calc.latitude = location.getLatitude();
        calc.longitude = location.getLongitude();

        String latitude = calc.latitude + "";
        String longitude = calc.longitude + "";

        if (latitude.contains(",") && longitude.contains(",")) {
            latitude = latitude.replace(",", ".");
            longitude = longitude.replace(",", ".");
        }

        // The coordinates are stored as strings with '.' decimals and then parsed back, so the
        // fields match what was stored.
        calc.locationStore.setLatitude(latitude);
        calc.locationStore.setLongitude(longitude);
        calc.latitude = Double.parseDouble(latitude);
        calc.longitude = Double.parseDouble(longitude);
        calc.updateLocationText(calc.latitude, calc.longitude);
        // Runs after both coordinates are set, so the text and the refresh see the new values.
        calc.delayedRefresh();
    }

    // Activity result callback
    @Override
    public void onActivityResult(Object result) {
        calc.restartActivity();
    }

    // SwipeRefresh callback
    @Override
    public void onRefresh() {
        final SolarIrradianceCalc calc = this.calc;
        calc.restartActivity();
        // The spinner is cleared after the restart call; otherwise it stays visible.
        calc.swipeRefresh.setRefreshing(false);
    }

    // Fill line position for the chart
    @Override
    public float f(final LineDataSet dataSet, final LineChart provider) {
        // Both arguments are ignored: the fill line always sits at the left axis x value.
        return calc.lineChart.getAxisLeft().x;
    }

    // Map clicks reach the screen's listener; it has nothing to do with them.
    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
    }
}
