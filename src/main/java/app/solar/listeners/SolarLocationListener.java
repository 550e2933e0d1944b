package app.solar.listeners;

import android.location.Location;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;

import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;

public final class SolarLocationListener implements ActivityResultCallback, q1.c_2, f1.j_2, p3.d_2 {

    public final SolarIrradianceCalc calc;

    public SolarLocationListener(SolarIrradianceCalc calc) {
        this.calc = calc;
    }

    // Location result callback
    @Override
    public void e(p3.i_2 task) {
        Location location = (Location) task.e();
        final SolarIrradianceCalc calc = this.calc;
        // Without a last location this branch only starts updates and returns. Coordinates arrive
        // later through calc.locationCallback, so nothing below runs on this call.
        if (location == null) {
            // No location available, request updates instead
            g3.d_2 builder = new g3.d_2();
            builder.h = false;
            builder.c(1000L);
            builder.b(500L);
            calc.locationRequest = builder.a();
            calc.fusedLocationClient = new d3.f_2(calc);
            // Looper.myLooper() is the calling thread's looper, so updates are delivered on this
            // thread.
            calc.fusedLocationClient.d(calc.locationRequest, calc.locationCallback, Looper.myLooper());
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
    public void c() {
        final SolarIrradianceCalc calc = this.calc;
        calc.restartActivity();
        // The spinner is cleared after the restart call; otherwise it stays visible.
        calc.swipeRefresh.setRefreshing(false);
    }

    // Fill line position for the chart
    @Override
    public float f(final p1.g_2 dataSet, final s1.c_2 provider) {
        // Both arguments are ignored: the fill line always sits at the left axis x value.
        return calc.chart.getAxisLeft().x;
    }
}
