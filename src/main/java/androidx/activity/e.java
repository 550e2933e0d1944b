package androidx.activity;

import in.obrirex.solarcalc.Initialize.InitializeApplication;
import in.obrirex.solarcalc.Initialize.WelcomeActivity;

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
            default:
                break;
        }
    }
}
