/*
 * Displays a wire gauge table under a toolbar and passes every touch to the views, a pinch-zoom
 * detector and a general gesture detector. The detectors are built at the end of onCreate and used
 * only in dispatchTouchEvent.
 */
package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;


import gestures.TableScaleListener;

import in.obrirex.solarcalc.R;

import listeners.LabelFormatter;

public class AWGSWGTable extends CalcBaseActivity {

    public Toolbar toolbar;
    /**
     * Starts at 1.0f; nothing in this class changes it.
     */
    public float scaleFactor = 1.0f;
    public ScaleGestureDetector scaleGestureDetector;
    public GestureDetector gestureDetector;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * super runs first so the table's views still scroll and take taps, then the scale detector
     * sees the same event; the value returned is the gesture detector's, not super's.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        super.dispatchTouchEvent(motionEvent);
        scaleGestureDetector.onTouchEvent(motionEvent);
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
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        gestureDetector = new GestureDetector(this, new LabelFormatter(this));

        // The 0 is passed unchanged to TableScaleListener, which alone decides its meaning.
        scaleGestureDetector = new ScaleGestureDetector(this, new TableScaleListener(this, 0));
    }
}
