/*
 * Opens the power cable coding reference layout, gives it a titled toolbar as the action bar, and
 * shows an up arrow when one is available; the screen holds no other state.
 */
package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;


import in.obrirex.solarcalc.R;

public class PowerCableCoding extends CalcBaseActivity {

    public Toolbar toolbar;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_cable_coding);

        setupScreen();
        setupDisplay();

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.power_cable_coding);
        setSupportActionBar(toolbar);

        // Without an action bar this block is skipped, so the screen still opens with no up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
    }
}
