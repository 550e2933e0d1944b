/*
 * Shows the cable short-circuit rating table under a toolbar and feeds each touch to the normal
 * views, a pinch-zoom detector and a gesture detector, both created at the end of onCreate.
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

public class CableShortCircuitRating extends CalcBaseActivity {

    public Toolbar toolbar;
    /**
     * Initial value 1.0f; this class never writes it again.
     */
    public float scaleFactor = 1.0f;
    public ScaleGestureDetector scaleGestureDetector;
    public GestureDetector gestureDetector;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The event goes to the views first and then to the scale detector, so zooming does not stop
     * scrolling; only the gesture detector's result is reported to the caller.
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
        setContentView(R.layout.cable_short_circuit_rating);

        setupScreen();
        setupDisplay();

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.cable_short_circuit_rating);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        gestureDetector = new GestureDetector(this, new LabelFormatter(this));

        // Same scale listener type as the gauge table but built with 1, a value whose use is left
        // to TableScaleListener.
        scaleGestureDetector = new ScaleGestureDetector(this, new TableScaleListener(this, 1));
    }
}
