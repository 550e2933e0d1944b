/*
 * Drives the bug report form's two buttons. Mode 0 fills the form's list of app areas and opens a
 * dialog whose item and cancel clicks go to BugFormDialogListener, which writes the chosen area
 * into the message field. Any other mode checks name, email and message in that order and stops at
 * the first failure with a centered toast. When all three pass and a network is connected, it
 * hands the assembled report to FeedbackMailTask; without a network it shows a snackbar instead.
 */
package app.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import in.obrirex.solarcalc.Contact.BugReportForm;
import in.obrirex.solarcalc.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BugReportClickListener implements View.OnClickListener {
    /**
     * 0 opens the area picker; every other value submits the form.
     */
    public final int mode;
    public final BugReportForm form;

    public BugReportClickListener(BugReportForm form, int mode) {
        this.mode = mode;
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        BugReportForm form = this.form;
        switch (mode) {
            case 0:
                // The array is rebuilt on each tap and stored on the form, because
                // BugFormDialogListener reads form.reportTypes by the tapped row's index, so the
                // list shown by setItems and this array must be the same object.
                form.reportTypes = new String[]{
                        form.getString(R.string.home_page),
                        form.getString(R.string.calculation_page),
                        form.getString(R.string.alertdialog_box),
                        form.getString(R.string.navigation_drawer),
                        form.getString(R.string.contact_page),
                        form.getString(R.string.settings_page),
                        form.getString(R.string.toolbar),
                        form.getString(R.string.toolbar_options_menu),
                        form.getString(R.string.toast_message),
                        form.getString(R.string.snackbar),
                        form.getString(R.string.share_button),
                        form.getString(R.string.floating_action_button)
                };
                // The title and cancel button are set on this builder before create() is called, as the
                // comments below mark.
                form.alertDialog = new AlertDialog.Builder(form, R.style.CustomAlertDialog);
                // dialog title
                form.alertDialog.setTitle(R.string.bug_found_in);
                AlertDialog.Builder builder1 = form.alertDialog;
                String[] s = form.reportTypes;
                // Row order follows reportTypes, so a tap on row 2 yields the third string.
                builder1.setItems(s,
                        new BugFormDialogListener(this, 0));
                builder1 = form.alertDialog;
                // Mode 1 falls to the listener's default branch, which only dismisses.
                BugFormDialogListener cancelListener = new BugFormDialogListener(this, 1);
                // negative button text and listener
                builder1.setNegativeButton(R.string.cancel, cancelListener);
                form.alertDialog.create().show();
                return;
            default:
                String name = form.nameInput.getText().toString();
                String email = form.emailInput.getText().toString();
                String message = form.messageInput.getText().toString();
                Toast toast;
                boolean emptyName = TextUtils.isEmpty(name);
                if (emptyName) {
                    toast = Toast.makeText(form, R.string.name_cannot_be_empty, Toast.LENGTH_SHORT);
                } else {
                    Pattern emailPattern = Pattern.compile(
                            "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
                    );
                    Matcher emailMatcher = emailPattern.matcher(email);
                    boolean validEmail = emailMatcher.matches();
                    int errorText;
                    if (!validEmail) {
                        // Any address that fails the pattern, an empty one included, gets this
                        // message.
                        errorText = R.string.email_cannot_be_empty;
                    } else {
                        boolean emptyMsg = TextUtils.isEmpty(message);
                        if (!emptyMsg) {
                            int len = message.length();
                            // A message needs at least six characters: crash (5) falls through to
                            // the message error, while crashes (7) goes on to the network check.
                            if (len >= 6) {
                                Object netObj = form.getSystemService(Context.CONNECTIVITY_SERVICE);
                                ConnectivityManager connectivityManager = (ConnectivityManager) netObj;
                                // getActiveNetworkInfo returns null when no network is active, so
                                // both null and not-connected lead to the snackbar below.
                                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                                if (info != null && info.isConnected()) {
                                    name = form.nameInput.getText().toString();
                                    email = form.emailInput.getText().toString();
                                    SharedPreferences prefs = form.getSharedPreferences("MyPrefs", 0);
                                    // The value saved under nameKey, or the bug_found_in_app
                                    // string when none is stored, becomes the mail subject, since
                                    // it fills FeedbackMailTask's subject parameter.
                                    String SavedKey = prefs.getString("nameKey", form.getString(R.string.bug_found_in_app));
                                    String requestedby = "User Name: " + name + "\nUser Email: " + email;
                                    // The body carries the sender, the message text and device
                                    // fields from Build, so the report describes the device
                                    // without asking the user.
                                    String body = requestedby + "\n\nBug found at: " + form.messageInput.getText() + "\n\n---------\nUser Mobile Device Information\n---------\nDEVICE OS: Android \nDEVICE OS VERSION: " + Build.VERSION.RELEASE + "\nVERSION SDK NUMBER : " + Build.VERSION.SDK_INT + "\nAPP VERSION CODE: 29\nAPP VERSION NAME: 3.6\nDEVICE BRAND: " + Build.BRAND + "\nDEVICE MODEL: " + Build.MODEL + "\nDEVICE MANUFACTURER: " + Build.MANUFACTURER + "\nVERSION INCREMENTAL : " + Build.VERSION.INCREMENTAL;
                                    // Mode 0 selects the bug-report texts for the progress dialog
                                    // and the success toast; execute then runs the send off the UI
                                    // thread.
                                    FeedbackMailTask task = new FeedbackMailTask(form, name, email, SavedKey, body, 0);
                                    Void[] param = new Void[0];
                                    task.execute(param);
                                    return;
                                }
                                Snackbar bar = Snackbar.make(form.coordinatorLayout, R.string.no_network_check_wifi_mobile_data, Snackbar.LENGTH_LONG);
                                View cb = bar.getView();
                                // The snackbar's text view is looked up by its id so that its caps
                                // and colour can be changed before it is shown.
                                TextView snackmsgview = (TextView) cb.findViewById(com.karumi.dexter.R.id.snackbar_text);
                                snackmsgview.setAllCaps(false);
                                Resources resources = form.getResources();
                                int snackText = resources.getColor(R.color.bugformSnackBarText);
                                snackmsgview.setTextColor(snackText);
                                bar.show();
                                return;
                            }
                        }
                        // Reached both for an empty message and for one under six characters.
                        errorText = R.string.message_cannot_be_empty;
                    }
                    toast = Toast.makeText(form, errorText, Toast.LENGTH_LONG);
                }
                // Applies to whichever of the three validation toasts was built above.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
        }
    }
}
