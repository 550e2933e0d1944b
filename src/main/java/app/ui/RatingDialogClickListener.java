/*
 * Handles one rating-dialog button per instance, using the activity, a caller-supplied preferences
 * editor, the dialog to dismiss and an action code. Code 0 thanks the user and opens the store
 * listing. Code 1 apologises and opens the contact screen. Every other code writes zero to both
 * launch keys. Codes 0 and 1 also set neverShowDialog. Every path applies the editor and dismisses
 * the dialog.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.Contact.ContactusActivity;
import in.obrirex.solarcalc.Initialize.MainActivity;
import in.obrirex.solarcalc.R;

public final class RatingDialogClickListener
implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Edits are written with apply, which saves asynchronously, so later reads through the same
     * preferences see them at once.
     */
    public final SharedPreferences.Editor editor;
    public final AlertDialog callback;
    public final int action;


    @Override
    public final void onClick(View view) {
        int action = this.action;
        Context mainActivity = this.activity;
        SharedPreferences.Editor editor = this.editor;
        AlertDialog callback = this.callback;
        switch (action) {
            // Listed first, but the switch still sends 0 and 1 to their own cases; this branch
            // runs for every other code, including negatives.
            default:/*Later Function*/ {
                editor.putLong("appLaunchCount", 0L);
                editor.putLong("appDateFirstLaunch", 0L);
                editor.apply();
                callback.dismiss();
                return;
            }
            case 1:/*Report Bugs Function*/{
                // Centred on screen with the long duration.
                Toast toast = Toast.makeText(mainActivity, R.string.sorry_for_disappointing, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // The contact screen is started before the flag is saved and the dialog dismissed.
                mainActivity.startActivity(new Intent(mainActivity, ContactusActivity.class));
                editor.putBoolean("neverShowDialog", true);
                editor.apply();
                callback.dismiss();
                return;
            }
            case 0:
                // The thank-you toast is inside the try, so it has already shown if the market
                // intent fails and the web URL is used instead.
                try {
                    Toast.makeText(mainActivity, R.string.thank_you_for_your_support, Toast.LENGTH_SHORT).show();

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("market://details?id=");
                    stringBuilder.append(mainActivity.getPackageName());
                    Uri uri = Uri.parse(stringBuilder.toString());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    mainActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("https://play.google.com/store/apps/details?id=");
                    stringBuilder2.append(mainActivity.getPackageName());
                    Uri uri2 = Uri.parse(stringBuilder2.toString());
                    Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
                    mainActivity.startActivity(intent2);
                }

                // Runs after either the market or the web attempt. Being the last case, it needs
                // no return to end the switch.
                editor.putBoolean("neverShowDialog", true);
                editor.apply();
                callback.dismiss();
        }

    }

    public RatingDialogClickListener(MainActivity mainActivity, SharedPreferences.Editor editor, AlertDialog callback, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.editor = editor;
        this.callback = callback;
    }
}
