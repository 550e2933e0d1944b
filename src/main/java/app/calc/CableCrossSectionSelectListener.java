/*
 * Click handler that opens the CableCrossSectionCalc edit dialog for one of four buttons, chosen
 * by the index fixed at construction.
 */
package app.calc;

import android.view.View;

import in.obrirex.solarcalc.Electrical.CableCrossSectionCalc;

public final class CableCrossSectionSelectListener implements View.OnClickListener {

    public final int index;
    public final CableCrossSectionCalc cc;

    public CableCrossSectionSelectListener(CableCrossSectionCalc cc, int index) {
        this.index = index;
        this.cc = cc;
    }

    @Override
    public void onClick(View v) {
        final CableCrossSectionCalc c = cc;
        // Index 0, 1 and 2 pick editTextButton1 to editTextButton3; any other value, negative ones
        // included, picks editTextButton4.
        switch (index) {

            case 0:
                c.showEditDialog(c.editTextButton1);
                break;

            case 1:
                c.showEditDialog(c.editTextButton2);
                break;

            case 2:
                c.showEditDialog(c.editTextButton3);
                break;

            default:
                c.showEditDialog(c.editTextButton4);
                break;
        }
    }
}
