package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m4_2;

import app.handlers.w0;
import app.handlers.x_2;

import in.obrirex.solarcalc.R;

/**
 * Static reference screen whose content lives entirely in R.layout.ip_rating. Only the toolbar is
 * set up in code.
 */
public class IPRating extends CalcBaseActivity {

    public Toolbar toolbar;

    // Reading these fields initialises their classes early
    static {
        w0 delegateState = x_2.k;
        int widgetState = m4_2.a;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ip_rating);

        setupScreen();
        setupDisplay();

        // toolbar_calc has to exist in R.layout.ip_rating, or the next line throws on a null view.
        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.ip_rating_guide); // Setting toolbar title to corresponding calculator title
        r(toolbar);

        if (p() != null) {
            p().u(true);
            p().v();
        }
    }
}
