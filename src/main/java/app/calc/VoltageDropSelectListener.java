package app.calc;

import android.view.View;

import in.obrirex.solarcalc.Electrical.VoltageDropCalc;

/**
 * Opens the edit dialog for one of four buttons. Index 0 to 2 pick buttons 1 to 3, and any other
 * index picks t4.
 */
public final class VoltageDropSelectListener implements View.OnClickListener {

    public final int index;
    public final VoltageDropCalc voltCalc;

    public VoltageDropSelectListener(VoltageDropCalc voltCalc, int index) {
        this.index = index;
        this.voltCalc = voltCalc;
    }

    @Override
    public void onClick(View v) {

        final VoltageDropCalc c = voltCalc;
        switch (index) {

            case 0:
                c.showEditDialog(c.t1);
                break;

            case 1:
                c.showEditDialog(c.t2);
                break;

            case 2:
                c.showEditDialog(c.t3);
                break;

            default:
                c.showEditDialog(c.t4);
                break;
        }
    }
}
