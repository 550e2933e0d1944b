/*
 * Handles both buttons of the panel wattage dialog: the list handler copies the tapped entry into
 * the screen's text, and every other index just closes the dialog.
 */
package app.solar.listeners;

import android.content.DialogInterface;

public final class WattageDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final PanelWattageClickListener2 parent;

    public WattageDialogClickListener(PanelWattageClickListener2 parent, int index) {
        this.index = index;
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.index) {
            case 0:
                // The dialog list was built from this same array, so the tapped position picks the
                // matching entry.
                parent.activity.panelWattageText.setText(parent.activity.panelWattages[which]);
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
