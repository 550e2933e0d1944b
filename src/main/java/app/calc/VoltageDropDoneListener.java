package app.calc;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.Electrical.VoltageDropCalc;

/**
 * Hides the soft keyboard for the given view's window, then dismisses the dialog. No input is
 * checked, so this runs on every click.
 */
public final class VoltageDropDoneListener implements View.OnClickListener {

    public final VoltageDropCalc calc;
    public final TextView view;
    public final AlertDialog cb;

    public VoltageDropDoneListener(VoltageDropCalc calc,
                                   TextView view, AlertDialog callback) {
        this.calc = calc;
        this.view = view;
        cb = callback;
    }

    @Override
    public void onClick(View v) {

        final VoltageDropCalc c = calc;
        c.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        cb.dismiss();
    }
}
