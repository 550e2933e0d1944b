package app.report;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.ACR.ExceptionDisplay;

/**
 * class to make report visible on long click
 *
 */

public final class ReportLongClickListener implements View.OnLongClickListener
{
    public final ExceptionDisplay activity;
    public final AlertDialog dialog;

    public ReportLongClickListener(final ExceptionDisplay activity, final AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Method to make the report visible on screen
     *
     * @param view current view instance
     */
    @Override
    public boolean onLongClick(final View view)
    {
        // The report is shown and the dialog cancelled, not closed as in ReportClickListener.
        activity.exceptionText.setVisibility(View.VISIBLE);
        dialog.cancel();
        // False leaves the long click unconsumed, so a click listener on the view can still fire
        // on release.
        return false;
    }
}
