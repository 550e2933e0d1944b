/*
 * Handles a button press in ExceptionDisplay's report dialog. The action id fixed at construction
 * picks between sending the report by e-mail and going back to the main screen. The e-mail path
 * asks the activity to build its emailIntent, checks that some app can handle it, and then
 * launches it through the activity's reportLauncher. If no app can handle it, a toast is shown
 * instead. Whichever path runs, the report text is hidden and the dialog dismissed afterwards.
 */
package app.report;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.R;

import androidx.appcompat.app.AlertDialog;

import app.receivers.ChooserReceiver;

import in.obrirex.solarcalc.ACR.ExceptionDisplay;

/**
 * class to handle clicks on dialog buttons
 *
 */
public final class ReportClickListener implements View.OnClickListener
{
    public final ExceptionDisplay activity;
    public final AlertDialog dialog;
    /**
     * Only the value 0 selects the e-mail path; every other value returns to the main screen.
     */
    public final int actionId;

    public ReportClickListener(final ExceptionDisplay activity, final AlertDialog dialog,
                         final int actionId)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.actionId = actionId;
    }

    /**
     * Action 0 hands the report to an e-mail app; above SDK 21 this goes
     * through a chooser whose result is sent to {@link ChooserReceiver}.
     * Any other action returns to the main screen.
     *
     * @param view current view
     */
    @Override
    public void onClick(final View view)
    {
        switch (actionId)
        {
            // Arrow-style cases do not fall through, so after case 0 the default branch does not
            // run.
            case 0 ->
            {
                final String recipient = "reports@mail.example";
                final String[] recipients = { recipient };

                // Because the test is strictly greater than LOLLIPOP, SDK 21 and lower take the
                // direct-intent branch below.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                {
                    // composeEmail has to run first because the chooser below wraps
                    // activity.emailIntent, which this call fills in.
                    activity.composeEmail(activity.getString(R.string.app_name) +
                            " - ACR", recipients);

                    // The pending intent stays mutable (FLAG_MUTABLE from SDK 31 on) so the chooser
                    // can add the chosen component; request code 0 is reused on every click.
                    final PendingIntent pendingIntent =
                            PendingIntent.getBroadcast(
                                    activity,
                                    0,
                                    new Intent(activity, ChooserReceiver.class),
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                            : PendingIntent.FLAG_UPDATE_CURRENT
                            );
                    // The null title leaves the chooser with its default heading. The IntentSender
                    // makes the system report the chosen app to ChooserReceiver.
                    final Intent chooserIntent =
                            Intent.createChooser(activity.emailIntent, null,
                            pendingIntent.getIntentSender());
                    // resolveActivity returns null when no installed app can handle the chooser,
                    // and in that case only a toast is shown.
                    if (chooserIntent.resolveActivity(activity.getPackageManager()) != null)
                    {
                        activity.reportLauncher.launch(chooserIntent);
                    }
                    else
                        Toast.makeText(activity, in.obrirex.solarcalc.R.string.no_email_apps_found,Toast.LENGTH_SHORT).show();
                }
                else
                {
                    activity.composeEmail(activity.getString(R.string.app_name) +
                            " - ACR", recipients);
                    if (activity.emailIntent.resolveActivity(activity.getPackageManager()) != null)
                    {
                        activity.reportLauncher.launch(activity.emailIntent);
                    }
                    else
                       Toast.makeText(activity, in.obrirex.solarcalc.R.string.no_email_apps_found,Toast.LENGTH_SHORT).show();
                }
            }
            default -> activity.returnToMain();
        }
        // This runs after both branches, even when only the toast was shown.
        activity.exceptionText.setVisibility(View.INVISIBLE);
        dialog.dismiss();

    }

}
