/*
 * When clicked, hides the soft keyboard for the wattage input on SolarRooftopCalc and shows a
 * dialog listing thirteen panel wattages. Item taps go to PanelWattageDialogListener with action
 * 0, and the cancel button goes to one with action 1. Both are given this listener.
 */
package app.solar.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;

public final class PanelWattageClickListener implements View.OnClickListener {

    public final SolarRooftopCalc activity;

    public PanelWattageClickListener(SolarRooftopCalc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        var activity = this.activity;

        // Mode 2 is SOFT_INPUT_STATE_HIDDEN, which keeps the keyboard from reappearing while the
        // dialog is open.
        activity.getWindow().setSoftInputMode(2);
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(activity.wattageInput.getWindowToken(), 0);
        // The choices are stored on the activity, not locally. They are strings from "100" to
        // "400", and their order matches the dialog item indexes.
        activity.wattageOptions = new String[]{"100", "120", "150", "180", "200", "220", "250", "270", "300", "330", "350", "370", "400"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(R.string.selected_pv_panel_wattage);
        alertDialog.setItems(activity.wattageOptions, new PanelWattageDialogListener(this, 0));
        alertDialog.setNegativeButton(R.string.cancel, new PanelWattageDialogListener(this, 1));
        alertDialog.create().show();
    }
}
