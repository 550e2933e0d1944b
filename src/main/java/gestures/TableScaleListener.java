/*
 * Applies pinch zoom to the ll_main view of a table screen. Each gesture step multiplies the
 * host's stored scaleFactor, and the result is clamped to between 1 and 3. With id 0 the host is
 * cast to AWGSWGTable, and with any other id to CableShortCircuitRating, so the host's type must
 * match the id.
 */
package gestures;

import android.app.Activity;
import android.view.ScaleGestureDetector;
import android.view.View;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Resources.AWGSWGTable;
import in.obrirex.solarcalc.Resources.CableShortCircuitRating;

/** Pinch-zoom of a table screen (0 AWGSWGTable, 1 CableShortCircuitRating), between 1x and 3x. */
public final class TableScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final Activity host;
    public final int id;

    public TableScaleListener(Activity host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale;
        switch (id) {
            case 0:
                AWGSWGTable awg = (AWGSWGTable) host;
                // The clamped value is stored back on the host so that zoom builds up across
                // steps: 2.5 × a 1.4 step gives 3.5, which is capped at 3.
                scale = awg.scaleFactor = Math.max(1f, Math.min(awg.scaleFactor * detector.getScaleFactor(), 3f));
                break;
            default:
                CableShortCircuitRating cable = (CableShortCircuitRating) host;
                scale = cable.scaleFactor = Math.max(1f, Math.min(cable.scaleFactor * detector.getScaleFactor(), 3f));
                break;
        }
        View table = host.findViewById(R.id.ll_main);
        table.setScaleX(scale);
        table.setScaleY(scale);
        return true;
    }
}
