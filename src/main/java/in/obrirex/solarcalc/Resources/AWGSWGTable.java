package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m4_2;

import app.handlers.w0;
import app.handlers.x_2;

import gestures.TableScaleListener;

import in.obrirex.solarcalc.R;

import listeners.LabelFormatter;

/**
 * Table screen that can be zoomed. All content comes from R.layout.awg_swg_table.
 */
public class AWGSWGTable extends CalcBaseActivity {

    public Toolbar toolbar;
    public float scaleFactor = 1.0f;
    public ScaleGestureDetector scaleGestureDetector;
    public GestureDetector gestureDetector;

    // Reading these fields initialises their classes early
    static {
        w0 delegateState = x_2.k;
        int widgetState = m4_2.a;
    }

    /**
     * Touches reach the views first, then the scale detector and the gesture detector see the same
     * event. The gesture detector's result is returned, not whether a view handled it.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        super.dispatchTouchEvent(motionEvent);
        scaleGestureDetector.onTouchEvent(motionEvent);
        gestureDetector.onTouchEvent(motionEvent);
        return gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.awg_swg_table);

        setupScreen();
        setupDisplay();

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.awg_swg_table);
        r(toolbar);

        if (p() != null) {
            p().u(true);
            p().v();
        }

        // Both detectors are created here and read in dispatchTouchEvent, so they must be set
        // before the first touch arrives.
        gestureDetector = new GestureDetector(this, new LabelFormatter(this));

        scaleGestureDetector = new ScaleGestureDetector(this, new TableScaleListener(this, 0));
    }
}
