package androidx.activity;

import app.solar.listeners.TiltAngleAnimator;
import in.obrirex.solarcalc.Initialize.InitializeApplication;
import in.obrirex.solarcalc.Initialize.WelcomeActivity;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;

/** The app's delayed tasks (id, host), posted to a Handler. */
public final class e implements Runnable {
    public final int k;
    public final Object l;

    public e(int id, Object host) {
        this.k = id;
        this.l = host;
    }

    @Override
    public void run() {
        switch (k) {
            case 23:
                // The start screen hands over to the main screen and leaves the back stack.
                InitializeApplication start = (InitializeApplication) l;
                start.startActivity(start.mainIntent);
                start.finish();
                break;
            case 25:
                // The second back press no longer exits once the window has passed.
                ((WelcomeActivity) l).exitPending = false;
                break;
            case 26:
                // One step of the tilt screen's day-length bar: minutes since sunrise counted so far.
                SolarTiltAngle tilt = (SolarTiltAngle) ((TiltAngleAnimator) l).owner.target;
                tilt.daylengthProgressBar.setProgress(tilt.retry);
                break;
            default:
                break;
        }
    }
}
