/*
 * Acts as SolarTiltAngle's swipe-to-refresh listener and its activity result callback. Both paths
 * restart the activity, and a refresh also turns the spinner off.
 */
package app.solar.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.obrirex.solarcalc.Solar.SolarTiltAngle;

public final class TiltAngleRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {

    public final SolarTiltAngle angle;

    public TiltAngleRefreshListener(SolarTiltAngle angle) {
        this.angle = angle;
    }

    // SwipeRefresh callback
    @Override
    public final void onRefresh() {
        final SolarTiltAngle angle = this.angle;
        angle.restartActivity();
        // Without this the refresh indicator would stay shown after restartActivity.
        angle.swipeRefresh.setRefreshing(false);
    }

    // Activity result callback
    @Override
    public final void onActivityResult(Object result) {
        // The result itself is ignored. Any returning activity simply restarts the screen.
        angle.restartActivity();
    }
}
