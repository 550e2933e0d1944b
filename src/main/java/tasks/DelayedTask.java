package tasks;

import app.solar.listeners.TiltAngleAnimator;
import in.obrirex.solarcalc.Initialize.InitializeApplication;
import in.obrirex.solarcalc.Initialize.WelcomeActivity;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;

/** The app's delayed tasks (id, host), posted to a Handler. */
public final class DelayedTask implements Runnable {
    public final int id;
    public final Object host;

    public DelayedTask(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public void run() {
        switch (id) {
            case 23:
                // The start screen hands over to the main screen and leaves the back stack.
                InitializeApplication start = (InitializeApplication) host;
                start.startActivity(start.mainIntent);
                start.finish();
                break;
            case 25:
                // The second back press no longer exits once the window has passed.
                ((WelcomeActivity) host).exitPending = false;
                break;
            case 26:
                // One step of the tilt screen's day-length bar: minutes since sunrise counted so far.
                SolarTiltAngle tilt = (SolarTiltAngle) ((TiltAngleAnimator) host).owner.target;
                tilt.daylengthProgressBar.setProgress(tilt.retry);
                break;
            default:
                break;
        }
    }
}
