/*
 * Runs one of three actions for a dialog button on the main activity, chosen by the code fixed at
 * construction rather than by which button was pressed. Code 0 opens the app's store listing, 1
 * finishes the activity, and any other value cancels the activity's exit dialog.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import in.obrirex.solarcalc.Initialize.MainActivity;

public final class DialogButtonListener
        implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final int which;

    @Override
    public final void onClick(DialogInterface dialog, int button)
    {
        // The button argument is ignored, so each button needs its own instance carrying its own
        // code.
        switch (which) {
            case 0:
                // The market: scheme is tried first. If no installed app handles it,
                // ActivityNotFoundException switches to the web listing URL built from the same
                // package name.
                try
                {
                    StringBuilder builder = new StringBuilder();
                    builder.append("market://details?id=");
                    builder.append(activity.getPackageName());
                    Uri uri = Uri.parse(builder.toString());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    activity.startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    StringBuilder builder2 = new StringBuilder();
                    builder2.append("https://play.google.com/store/apps/details?id=");
                    builder2.append(activity.getPackageName());
                    Uri uri2 = Uri.parse(builder2.toString());
                    Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
                    activity.startActivity(intent2);
                }
                break;
            case 1:
                activity.finish();
                break;
            default:
                // This branch covers every code other than 0 and 1, negatives included.
                activity.exitDialog.cancel();
                break;
        }
    }

    public DialogButtonListener (MainActivity mainActivity, int action)
    {
        which = action;
        activity = mainActivity;
    }
}
