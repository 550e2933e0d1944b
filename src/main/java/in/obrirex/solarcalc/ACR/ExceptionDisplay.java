/*
 * Crash screen: shows the report passed in the crash_report extra and opens a non-cancellable
 * dialog straight away. The dialog's send and close buttons go to ReportClickListener with actions
 * 0 and 1, and a long press on its message goes to ReportLongClickListener. composeEmail only
 * builds a mail intent carrying the report text shown on screen. returnToMain restarts
 * MainActivity in a fresh task.
 */
package in.obrirex.solarcalc.ACR;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.handlers.TaggedHandler;
import app.report.ReportClickListener;
import app.report.ReportLongClickListener;

import in.obrirex.solarcalc.Initialize.MainActivity;
import in.obrirex.solarcalc.R;

/**
 * Shown after a crash with the report passed as extra crash_report: a dialog offers to mail it or to
 * go back to the app; a long press on its message shows the report itself.
 */
public class ExceptionDisplay extends AppCompatActivity {
    public TextView exceptionText;
    public Intent emailIntent;
    public ActivityResultLauncher<Intent> reportLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exception_display);
        exceptionText = findViewById(R.id.exceptionText);
        exceptionText.setText(getIntent().getStringExtra("crash_report"));
        // Back from the mail app, the app starts again.
        reportLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TaggedHandler(24, this));

        View content = getLayoutInflater().inflate(R.layout.exception_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.app_crashed).setView(content)
                .setCancelable(false).create();
        content.findViewById(R.id.send_report).setOnClickListener(new ReportClickListener(this, dialog, 0));
        content.findViewById(R.id.close_report).setOnClickListener(new ReportClickListener(this, dialog, 1));
        content.findViewById(R.id.crash_message).setOnLongClickListener(new ReportLongClickListener(this, dialog));
        dialog.show();
    }

    public void composeEmail(String subject, String[] recipients) {
        // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps; the recipients,
        // subject and report travel as extras. Nothing is sent until some caller starts the
        // intent.
        emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, recipients)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, exceptionText.getText().toString());
    }

    public void returnToMain() {
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, this crash screen
        // included, so MainActivity starts in a new task.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
