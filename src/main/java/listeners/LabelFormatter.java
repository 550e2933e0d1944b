package listeners;

import android.app.Activity;
import android.view.GestureDetector;

/** Gesture listener of a zoomable table screen; the zoom itself is gestures.TableScaleListener's. */
public final class LabelFormatter extends GestureDetector.SimpleOnGestureListener {
    public final Activity host;

    public LabelFormatter(Activity host) {
        this.host = host;
    }
}
