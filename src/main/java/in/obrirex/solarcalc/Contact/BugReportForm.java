/*
 * Bug report screen: sets up the toolbar with an Up button and applies the display settings from
 * CalcBaseActivity. Its inputs and coordinatorLayout are public fields that BugReportClickListener
 * reads; action 0 handles the bug-found-in button and action 1 the send button.
 */
package in.obrirex.solarcalc.Contact;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.feedback.BugReportClickListener;

import base.CalcBaseActivity;

import in.obrirex.solarcalc.R;

/** Bug report: name, e-mail, where the bug was found and what happened, sent by mail. */
public class BugReportForm extends CalcBaseActivity {
    public View coordinatorLayout;
    public EditText nameInput;
    public EditText emailInput;
    public EditText messageInput;
    public String[] reportTypes;
    public AlertDialog.Builder alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bug_report_form);
        setupScreen();
        setupDisplay();

        Toolbar toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.bug_report);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The views are looked up once, after setContentView; the click listeners read these
        // fields later, when a button is tapped.
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        messageInput = findViewById(R.id.messageInput);
        findViewById(R.id.bug_found_in_button).setOnClickListener(new BugReportClickListener(this, 0));
        findViewById(R.id.send_report).setOnClickListener(new BugReportClickListener(this, 1));
    }
}
