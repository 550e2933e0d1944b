package app.solar.listeners;

import android.content.DialogInterface;

/** The flat-roof wattage list and its cancel button: index 0 puts the picked wattage into the input, 1 cancels. */
public final class PanelWattageDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final PanelWattageClickListener parent;

    public PanelWattageDialogListener(PanelWattageClickListener parent, int index) {
        this.index = index;
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (index == 0) {
            parent.activity.wattageInput.setText(parent.activity.wattageOptions[which]);
        }
        dialog.dismiss();
    }
}
