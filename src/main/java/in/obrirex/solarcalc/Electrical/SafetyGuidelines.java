/*
 * Information screen that shows the safety_guidelines layout under a toolbar titled from
 * resources, with a back arrow, after the base activity's display and screen setup.
 */
package in.obrirex.solarcalc.Electrical;

import base.CalcBaseActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import in.obrirex.solarcalc.R;

public class SafetyGuidelines extends CalcBaseActivity {

    public Toolbar toolbar;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safety_guidelines);
        setupDisplay();
        setupScreen();


        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.safety_guidelines);
        setSupportActionBar(toolbar);

        // The action bar is checked rather than required, so if it is missing the back arrow is
        // simply skipped and nothing throws.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

    }

}
