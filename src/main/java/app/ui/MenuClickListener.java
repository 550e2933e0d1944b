/*
 * Dispatches clicks on the main screen by an action code fixed at construction. Code 0 toggles the
 * floating menu. Codes 1 to 3 start one of three calculator activities and then toggle the menu.
 * Code 4 opens the drawer, and any other code starts ZalraRelActivity without touching the menu.
 * The menu state is read from the activity's fabMenuOpen flag on every click.
 */
package app.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import in.obrirex.solarcalc.Initialize.MainActivity;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

public final class MenuClickListener
implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    @Override
    public final void onClick(View view){
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            // Toggling collapses an open menu and otherwise expands it through the static helper.
            case 0:
                if (mainActivity.fabMenuOpen) {
                    mainActivity.collapseFabMenu();
                } else {
                    MainActivity.expandFabMenu(mainActivity);
                }
                break;
            case 1:
                Intent intent = new Intent(mainActivity, SolarIrradianceCalc.class);
                mainActivity.startActivity(intent);
                // Only this case finishes the main activity after starting the next one; the menu
                // toggle below still runs on the finishing activity.
                mainActivity.finish();
                // This toggles rather than collapses: an open menu collapses, a closed one
                // expands.
                if (mainActivity.fabMenuOpen) {
                    mainActivity.collapseFabMenu();
                } else {
                    MainActivity.expandFabMenu(mainActivity);
                }
                break;
            case 2:
                Intent intent2 = new Intent(mainActivity, SolarTiltAngle.class);
                mainActivity.startActivity(intent2);
                if (mainActivity.fabMenuOpen) {
                    mainActivity.collapseFabMenu();
                } else {
                    MainActivity.expandFabMenu(mainActivity);
                }
                break;
            case 3:
                Intent intent3 = new Intent(mainActivity, ZalraRelActivity.class);
                mainActivity.startActivity(intent3);
                if (mainActivity.fabMenuOpen) {
                    mainActivity.collapseFabMenu();
                } else {
                    MainActivity.expandFabMenu(mainActivity);
                }
                break;
            case 4:
                // Gravity.START opens the drawer on the start edge: left in left-to-right layouts,
                // right in right-to-left ones.
                mainActivity.drawerLayout.openDrawer(Gravity.START);
                break;
            // Reached for any code above 4 and for negatives.
            default:
                Intent intent4 = new Intent(mainActivity, ZalraRelActivity.class);
                mainActivity.startActivity(intent4);
                break;
        }
    }

    public MenuClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }
}
