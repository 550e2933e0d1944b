/*
 * Hides the keyboard on the rooftop screen, then opens a dialog listing fixed panel wattages with
 * a cancel button. WattageDialogClickListener handles both buttons and copies a picked entry into
 * the screen's panel wattage text.
 */
package app.solar.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;

public final class PanelWattageClickListener2 implements View.OnClickListener {
    public final SolarRooftopCalc activity;

    public PanelWattageClickListener2(SolarRooftopCalc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getWindow().setSoftInputMode(2);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.anchorView.getWindowToken(), 0);
        // The list is stored on the activity, not kept local, because WattageDialogClickListener
        // reads the picked entry back from activity.panelWattages by position; it is rebuilt on
        // every click.
        activity.panelWattages = new String[]{"100", "120", "150", "180", "200", "220", "250", "270", "300", "330", "350", "370", "400"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.selected_pv_panel_wattage));
        // Index 0 marks the list handler and index 1 the cancel handler; one listener class
        // branches on this value.
        builder.setItems(activity.panelWattages, new WattageDialogClickListener(this, 0));
        builder.setNegativeButton(activity.getString(R.string.cancel),
                new WattageDialogClickListener(this, 1));
        builder.create().show();
    }
}
