package app.report;

import android.view.View;

import app.handlers.KeyboardCallback;

import in.obrirex.solarcalc.ACR.ExceptionDisplay;

/**
 * class to make report visible on long click
 *
 */

public final class ReportLongClickListener implements View.OnLongClickListener
{
    public final ExceptionDisplay activity;
    public final KeyboardCallback dialog;

    public ReportLongClickListener(final ExceptionDisplay activity, final KeyboardCallback dialog)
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
