/*
 * Sets a button's text to the load name picked from a popup menu. Each listener is bound to one
 * button when it is constructed. On a click, it maps the menu item ID (one of twelve load entries)
 * to a string resource and writes that into the button. Any other ID leaves the text unchanged.
 */
package app.solar.listeners;

import android.view.MenuItem;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import in.obrirex.solarcalc.R;

public final class LoadMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Target whose label is replaced on each menu choice; the field is final, so it is set once in
     * the constructor.
     */
    public final Button button;
    public LoadMenuItemClickListener(Button b){
        button = b;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final int id = item.getItemId();
        TextView b = button;
        if(id == R.id.load1){
            b.setText(R.string.lights);
        }
        else if (item.getItemId() == R.id.load2) {
            b.setText(R.string.fans);
        }
        else if (item.getItemId() == R.id.load3) {
            b.setText(R.string.mixer_grind);
        }
        else if (item.getItemId() == R.id.load4) {
            b.setText(R.string.microwave);
        }
        else if (item.getItemId() == R.id.load5) {
            b.setText(R.string.cooker);
        }
        else if (item.getItemId() == R.id.load6) {
            b.setText(R.string.clothe_iron);
        }
        else if (item.getItemId() == R.id.load7) {
            b.setText(R.string.pc_laptop);
        }
        else if (item.getItemId() == R.id.load8) {
            b.setText(R.string.cooler_ac);
        }
        else if (item.getItemId() == R.id.load9) {
            b.setText(R.string.television);
        }
        else if (item.getItemId() == R.id.load10) {
            b.setText(R.string.fridge);
        }
        else if (item.getItemId() == R.id.load11) {
            b.setText(R.string.washing_machine);
        }
        else if (item.getItemId() == R.id.load12) {
            b.setText(R.string.other);
        }
        // Returns true even when no ID matched, so the popup treats every item click as handled.
        return true;
    }
}
