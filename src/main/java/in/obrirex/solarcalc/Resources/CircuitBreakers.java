/*
 * Shows a fixed circuit breaker reference layout under a toolbar whose title comes from a string
 * resource, with an up arrow when an action bar is present.
 */
package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;


import in.obrirex.solarcalc.R;

public class CircuitBreakers extends CalcBaseActivity {

    public Toolbar toolbar;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circuit_breakers);

        setupScreen();
        setupDisplay();

        // Looked up only after setContentView, so the toolbar view already exists in the inflated
        // layout.
        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.circuit_breakers);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
    }
}
