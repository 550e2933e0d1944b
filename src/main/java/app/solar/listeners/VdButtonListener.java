/*
 * Click handler for SolarVdCalc that opens the edit dialog for one of seven edit buttons, chosen
 * by the index given at construction.
 */
package app.solar.listeners;

import android.view.View;

import in.obrirex.solarcalc.Solar.SolarVdCalc;

public final class VdButtonListener implements View.OnClickListener {
    /**
     * 0 to 5 map to editButton1 through editButton6; every other value, negatives included, maps
     * to editButton7.
     */
    public final int index;
    public final SolarVdCalc calc;

    public VdButtonListener(SolarVdCalc solarVdCalc, int index) {
        this.index = index;
        this.calc = solarVdCalc;
    }

    @java.lang.Override
    public final void onClick(View view) {
        int index = this.index;
        SolarVdCalc solarVdCalc = this.calc;
        switch (index) {
            case 0:
                // Buttons are read from the activity at click time, so they must be assigned
                // before the first click.
                solarVdCalc.showEditDialog(solarVdCalc.editButton1);
                break;
            case 1:
                solarVdCalc.showEditDialog(solarVdCalc.editButton2);
                break;
            case 2:
                solarVdCalc.showEditDialog(solarVdCalc.editButton3);
                break;
            case 3:
                solarVdCalc.showEditDialog(solarVdCalc.editButton4);
                break;
            case 4:
                solarVdCalc.showEditDialog(solarVdCalc.editButton5);
                break;
            case 5:
                solarVdCalc.showEditDialog(solarVdCalc.editButton6);
                break;
            default:
                solarVdCalc.showEditDialog(solarVdCalc.editButton7);
                break;
        }
    }
}
