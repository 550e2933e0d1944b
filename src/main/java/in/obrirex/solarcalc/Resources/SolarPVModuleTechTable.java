package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m4_2;

import app.handlers.w0;
import app.handlers.x_2;

import in.obrirex.solarcalc.R;

/**
 * Static reference screen. Everything shown comes from R.layout.solar_pv_module_tech_table apart
 * from the toolbar title.
 */
public class SolarPVModuleTechTable extends CalcBaseActivity {

    public Toolbar toolbar;

    // Reading these fields initialises their classes early
    static {
        w0 delegateState = x_2.k;
        int widgetState = m4_2.a;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solar_pv_module_tech_table);

        // This screen calls setupDisplay before setupScreen, the reverse of the other resource
        // screens.
        setupDisplay();
        setupScreen();

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.solar_pv_modules_tech_data);
        r(toolbar);

        if (p() != null) {
            p().u(true);
            p().v();
        }
    }
}
