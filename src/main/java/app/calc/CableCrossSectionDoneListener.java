/*
 * Done-button handler for a CableCrossSectionCalc edit dialog that holds the screen, the view
 * whose window token is used and the dialog to close.
 */
package app.calc;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.Electrical.CableCrossSectionCalc;

/**
 * Hides the soft keyboard for the given view's window, then dismisses the dialog. No input is
 * checked, so every click hides it.
 */
public final class CableCrossSectionDoneListener implements View.OnClickListener {

    public final CableCrossSectionCalc calc;
    public final TextView view;
    public final AlertDialog cb;

    public CableCrossSectionDoneListener(CableCrossSectionCalc calc,
                                         TextView view, AlertDialog callback) {
        this.calc = calc;
        this.view = view;
        cb = callback;
    }

    @Override
    public void onClick(View v) {

        final CableCrossSectionCalc c = calc;
        // The soft-input mode keeps the keyboard hidden when the screen's window next gets focus,
        // while hideSoftInputFromWindow closes the keyboard that is showing now; both run before
        // the dialog is dismissed.
        c.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        cb.dismiss();
    }
}
