/*
 * Shows the solar PV module technology table from its layout, with a resource-titled toolbar
 * acting as the action bar and an up arrow when available.
 */
package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;


import in.obrirex.solarcalc.R;

public class SolarPVModuleTechTable extends CalcBaseActivity {

    public Toolbar toolbar;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solar_pv_module_tech_table);

        // Display setup runs before screen setup here, the reverse of the order used by the other
        // table screens in this package.
        setupDisplay();
        setupScreen();

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.solar_pv_modules_tech_data);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
    }
}
