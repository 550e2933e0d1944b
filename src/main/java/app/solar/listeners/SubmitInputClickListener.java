/*
 * Handles a dialog's submit button: copies the typed text into a result view, then either warns
 * about empty input or closes the keyboard and dismisses the dialog. An empty value shows a toast
 * and leaves the dialog open.
 */
package app.solar.listeners;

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
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarVdCalc;

public final class SubmitInputClickListener implements View.OnClickListener {
    public final AlertDialog listener;
    public final TextView resultView;
    public final EditText inputField;
    public final TextView unitView;
    public final SolarVdCalc activity;

    public SubmitInputClickListener(SolarVdCalc activity, TextView resultView,
                                    EditText inputField, TextView unitView, AlertDialog listener) {
        this.activity = activity;
        this.resultView = resultView;
        this.inputField = inputField;
        this.unitView = unitView;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Multi-line mode is turned off by setSingleLine(false), so a long value can wrap.
        resultView.setSingleLine(false);
        final String result = inputField.getText().toString();
        // The text is copied before the empty check, so an empty submission also clears the result
        // view while the dialog stays open.
        resultView.setText(result);
        if ((TextUtils.isEmpty(result))) {
            Toast toast = Toast.makeText(activity, activity.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(unitView.getWindowToken(), 0);
            // Dismissed only after the keyboard is hidden, using unitView's window token.
            listener.dismiss();
        }
    }
}
