/*
 * Click handler for a dialog button in SolarVdCalc: it hides the soft keyboard tied to one input
 * field, then dismisses the dialog.
 */
package app.solar.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import in.obrirex.solarcalc.Solar.SolarVdCalc;

public final class HideKeyboardListener implements View.OnClickListener {
    public final SolarVdCalc activity;
    public final TextView inputField;
    public final AlertDialog callback;

    public HideKeyboardListener(SolarVdCalc solarVdCalc, TextView textView, AlertDialog callback) {
        this.activity = solarVdCalc;
        this.inputField = textView;
        this.callback = callback;
    }

    @java.lang.Override
    public final void onClick(View view) {
        SolarVdCalc solarVdCalc = this.activity;
        // 2 is the hidden soft-input state, so the keyboard stays closed when the window regains
        // focus.
        solarVdCalc.getWindow().setSoftInputMode(2);
        ((InputMethodManager) solarVdCalc.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
        // Dismissed last, after the field's window token has been used to close the keyboard.
        this.callback.dismiss();
    }
}
