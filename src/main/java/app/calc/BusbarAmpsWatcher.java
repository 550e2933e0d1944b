/*
 * Watches a busbar input field and shows label6 with the text " Amps" once the field holds
 * non-blank text. calcHolder's screen must be a BusbarCalc, because each branch casts it.
 */
package app.calc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.Electrical.BusbarCalc;

public final class BusbarAmpsWatcher implements TextWatcher {

    public final ModeSelectedListener calcHolder;
    public final int mode;

    public BusbarAmpsWatcher(ModeSelectedListener calcHolder, int mode) {
        this.mode = mode;
        this.calcHolder = calcHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        switch (mode) {

            case 0:
                // Because of the trim, whitespace-only text does nothing, and clearing the field
                // does not hide the label, so once shown it stays visible.
                if (s.toString().trim().length() > 0) {
                    ModeSelectedListener holder = calcHolder;
                    ((BusbarCalc)holder.screen).label6.setText(" Amps");
                    ((BusbarCalc)holder.screen).label6.setVisibility(View.VISIBLE);
                }
                break;

            default:
                // Any mode value other than 0 lands here and runs the same check as case 0.
                if (s.toString().trim().length() > 0) {
                    ModeSelectedListener holder = calcHolder;
                    ((BusbarCalc)holder.screen).label6.setText(" Amps");
                    ((BusbarCalc)holder.screen).label6.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
