/*
 * Contact screen: after the shared toolbar and display setup, each of the five contact rows gets a
 * ContactClickListener carrying that row's index.
 */
package in.obrirex.solarcalc.Contact;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.feedback.ContactClickListener;

import base.CalcBaseActivity;

import in.obrirex.solarcalc.R;

/** Contact page: e-mail, the developer's social pages and the store page, each a row. */
public class ContactusActivity extends CalcBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        setupScreen();
        setupDisplay();

        Toolbar toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.contact_us);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The order of this array sets each row's index, from e-mail at 0 to the store page at 4,
        // so ContactClickListener has to use the same order.
        int[] rows = {R.id.contact_email, R.id.contact_facebook, R.id.contact_twitter, R.id.contact_youtube, R.id.contact_store};
        for (int i = 0; i < rows.length; i++) {
            findViewById(rows[i]).setOnClickListener(new ContactClickListener(this, i));
        }
    }
}
