/*
 * Information screen that shows the solar_electro_info layout under a toolbar titled from
 * resources, with a back arrow, after the base activity's display and screen setup.
 */
package in.obrirex.solarcalc.Electrical;

import base.CalcBaseActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import in.obrirex.solarcalc.R;

public class SolarElectroInfo extends CalcBaseActivity {

    public Toolbar toolbar;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solar_electro_info);
        setupDisplay();
        setupScreen();


        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.solar_electro_info);
        setSupportActionBar(toolbar);

        // The action bar is checked rather than required, so if it is missing the back arrow is
        // skipped and nothing throws.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

    }
}
