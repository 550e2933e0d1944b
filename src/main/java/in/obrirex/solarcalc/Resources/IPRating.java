/*
 * Presents the IP rating guide layout with the toolbar installed as the action bar; the screen has
 * no logic of its own beyond this setup in onCreate.
 */
package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;


import in.obrirex.solarcalc.R;

public class IPRating extends CalcBaseActivity {

    public Toolbar toolbar;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ip_rating);

        setupScreen();
        setupDisplay();

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.ip_rating_guide); // Setting toolbar title to corresponding calculator title
        setSupportActionBar(toolbar);

        // When no support action bar exists, the up arrow is skipped instead of throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
    }
}
