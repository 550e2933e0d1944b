package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m4_2;

import app.handlers.w0;
import app.handlers.x_2;

import in.obrirex.solarcalc.R;

/**
 * Static reference screen. All content comes from R.layout.circuit_breakers, and the code only
 * adds the toolbar and its title.
 */
public class CircuitBreakers extends CalcBaseActivity {

    public Toolbar toolbar;

    // Reading these fields initialises their classes early
    static {
        w0 delegateState = x_2.k;
        int widgetState = m4_2.a;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circuit_breakers);

        setupScreen();
        setupDisplay();

        // The layout must include toolbar_calc, or setTitle throws on a null view.
        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.circuit_breakers);
        r(toolbar);

        if (p() != null) {
            p().u(true);
            p().v();
        }
    }
}
