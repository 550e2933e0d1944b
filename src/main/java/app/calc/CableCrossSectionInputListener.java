/*
 * OK-button handler for a CableCrossSectionCalc edit dialog. It copies the text typed into input
 * into resultView. When that text is non-empty it hides the keyboard using anchor's window token
 * and dismisses callback.
 */
package app.calc;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.Electrical.CableCrossSectionCalc;
import in.obrirex.solarcalc.R;

public final class CableCrossSectionInputListener implements View.OnClickListener {

    public final CableCrossSectionCalc calc;
    public final TextView resultView;
    public final EditText input;
    public final TextView anchor;
    public final AlertDialog callback;

    public CableCrossSectionInputListener
            (CableCrossSectionCalc calc, TextView resultView,
             EditText input, TextView anchor, AlertDialog callback) {

        this.calc = calc;
        this.resultView = resultView;
        this.input = input;
        this.anchor = anchor;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        final TextView res = resultView;
        // Multi-line mode lets a long entry wrap in resultView instead of being kept to one line.
        res.setSingleLine(false);
        String crsDC = input.getText().toString();

        // The copy happens before the emptiness check, so submitting an empty field still blanks
        // resultView while the dialog stays open for another try.
        res.setText(crsDC);
        boolean emptyVal = TextUtils.isEmpty(crsDC);

        final CableCrossSectionCalc c = calc;
        // The dialog is dismissed only for non-empty input. An empty entry shows a toast and
        // does not hide the keyboard.
        if (!emptyVal) {

            c.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The token comes from anchor rather than from v, so the clicked view plays no part in
            // which window's keyboard is closed.
            imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
            callback.dismiss();


        } else {

            // empty_values is the same toast text the busbar and transformer handlers show for
            // missing input.
            Toast toast = Toast.makeText(c, c.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
