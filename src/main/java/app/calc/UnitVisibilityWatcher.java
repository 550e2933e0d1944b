/*
 * Shows the unit labels and result views of the EarthConductorCalc screen again as soon as an
 * input field gets non-blank text. On each text change it sets the second label to " mm²" and the
 * fourth to " mm". It then makes them, the second output, the third label and the graphical layout
 * visible. This undoes the hiding that EarthConductorClickListener does for a zero or above-2400
 * result.
 */
package app.calc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.Electrical.EarthConductorCalc;

public final class UnitVisibilityWatcher implements TextWatcher {

    public final ModeSelectedListener holder;
    /**
     * Stored and switched on, but all three cases run the same steps, so the index does not change
     * what happens.
     */
    public final int index;

    public UnitVisibilityWatcher(ModeSelectedListener holder,int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs in onTextChanged, so on every keystroke. The screen must be an EarthConductorCalc
        // or the cast throws ClassCastException.
        switch (index){
            case 0:
                // Because of trim(), text made only of whitespace counts as blank. Blank text,
                // including clearing the field, hides nothing and leaves the views as they are.
                if (s.toString().trim().length() > 0) {
                    ((EarthConductorCalc) holder.screen).secondLabel.setText(" mm" + "\u00B2");
                    ((EarthConductorCalc) holder.screen).secondLabel.setVisibility(View.VISIBLE);

                    ((EarthConductorCalc) holder.screen).fourthLabel.setText(" mm");
                    ((EarthConductorCalc) holder.screen).fourthLabel.setVisibility(View.VISIBLE);

                    ((EarthConductorCalc) holder.screen).secondOutput.setVisibility(View.VISIBLE);
                    ((EarthConductorCalc) holder.screen).thirdLabel.setVisibility(View.VISIBLE);
                    ((EarthConductorCalc) holder.screen).graphicalLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (s.toString().trim().length() > 0) {
                    ((EarthConductorCalc) holder.screen).secondLabel.setText(" mm" + "\u00B2");
                    ((EarthConductorCalc) holder.screen).secondLabel.setVisibility(View.VISIBLE);

                    ((EarthConductorCalc) holder.screen).fourthLabel.setText(" mm");
                    ((EarthConductorCalc) holder.screen).fourthLabel.setVisibility(View.VISIBLE);

                    ((EarthConductorCalc) holder.screen).secondOutput.setVisibility(View.VISIBLE);
                    ((EarthConductorCalc) holder.screen).thirdLabel.setVisibility(View.VISIBLE);
                    ((EarthConductorCalc) holder.screen).graphicalLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (s.toString().trim().length() > 0) {
                    ((EarthConductorCalc) holder.screen).secondLabel.setText(" mm" + "\u00B2");
                    ((EarthConductorCalc) holder.screen).secondLabel.setVisibility(View.VISIBLE);

                    ((EarthConductorCalc) holder.screen).fourthLabel.setText(" mm");
                    ((EarthConductorCalc) holder.screen).fourthLabel.setVisibility(View.VISIBLE);

                    ((EarthConductorCalc) holder.screen).secondOutput.setVisibility(View.VISIBLE);
                    ((EarthConductorCalc) holder.screen).thirdLabel.setVisibility(View.VISIBLE);
                    ((EarthConductorCalc) holder.screen).graphicalLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
