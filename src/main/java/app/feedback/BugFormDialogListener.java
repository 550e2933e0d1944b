/*
 * Handles clicks in the bug-location dialog built by BugReportClickListener: mode 0 serves the
 * item list, any other mode serves the cancel button, and both close the dialog.
 */
package app.feedback;

import android.content.DialogInterface;

import in.obrirex.solarcalc.Contact.BugReportForm;

public final class BugFormDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BugReportClickListener owner;

    public BugFormDialogListener(BugReportClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int idx) {
        int mode = this.mode;
        BugReportClickListener owner = this.owner;
        switch (mode) {
            case 0:
                BugReportForm bugReportForm = owner.form;
                String[] strArr = bugReportForm.reportTypes;
                // idx indexes the same array given to setItems, so it stays in range; the chosen
                // entry replaces the message text.
                bugReportForm.messageInput.setText(strArr[idx]);
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
