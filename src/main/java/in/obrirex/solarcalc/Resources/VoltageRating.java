package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m4_2;

import app.handlers.w0;
import app.handlers.x_2;

import in.obrirex.solarcalc.R;

/**
 * Static reference screen. Everything shown comes from R.layout.voltage_rating apart from the
 * toolbar title.
 */
public class VoltageRating extends CalcBaseActivity {

    public Toolbar toolbar;

    // Reading these fields initialises their classes early
    static {
        w0 delegateState = x_2.k;
        int widgetState = m4_2.a;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voltage_rating);

        setupScreen();
        setupDisplay();

        // The layout must contain toolbar_calc, otherwise findViewById gives null and setTitle
        // throws.
        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.voltage_rating_classification);
        r(toolbar);

        if (p() != null) {
            p().u(true);
            p().v();
        }
    }
}
