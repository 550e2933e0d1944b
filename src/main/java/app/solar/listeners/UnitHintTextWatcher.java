/*
 * Updates the off-grid screen's shared unit suffix as the user types into a field, picking the
 * suffix by the mode fixed at construction. Modes 2, 3 and the default case also hide the load
 * unit that OffGridSaveClickListener shows, and any text here replaces the " Nos." that the same
 * click leaves in unitText.
 */
package app.solar.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SimpleSPVOffGridCalc;

public final class UnitHintTextWatcher implements TextWatcher {
    public final int mode;
    public final ModeSelectedListener owner;

    public UnitHintTextWatcher(ModeSelectedListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Only onTextChanged reacts; this callback and beforeTextChanged exist because TextWatcher
     * requires them.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                // Whitespace-only text counts as empty. Clearing a field hides nothing, so the
                // last suffix stays visible.
                if (s.toString().trim().length() > 0) {
                    ((SimpleSPVOffGridCalc) owner.screen).unitText.setText(" Ah");
                    ((SimpleSPVOffGridCalc) owner.screen).unitText.setVisibility(View.VISIBLE);
                }
                return;
            // Mode 1 leaves every view unchanged whatever the text.
            case 1:
                if (s.toString().trim().length() > 0) {
                }
                return;
            // Unlike mode 0, this branch also hides loadUnitText, so an earlier " kW" disappears
            // once the user starts typing here.
            case 2:
                if (s.toString().trim().length() > 0) {
                    ((SimpleSPVOffGridCalc) owner.screen).unitText.setText(" " + ((SimpleSPVOffGridCalc) owner.screen).getString(R.string.watts));
                    ((SimpleSPVOffGridCalc) owner.screen).unitText.setVisibility(View.VISIBLE);
                    ((SimpleSPVOffGridCalc) owner.screen).loadUnitText.setVisibility(View.INVISIBLE);
                }
                return;
            case 3:
                if (s.toString().trim().length() > 0) {
                    ((SimpleSPVOffGridCalc) owner.screen).unitText.setText(" " + ((SimpleSPVOffGridCalc) owner.screen).getString(R.string.hours));
                    ((SimpleSPVOffGridCalc) owner.screen).unitText.setVisibility(View.VISIBLE);
                    ((SimpleSPVOffGridCalc) owner.screen).loadUnitText.setVisibility(View.INVISIBLE);
                }
                return;
            // Any mode other than 0 to 3, negatives included, lands here and shows the volts
            // suffix.
            default:
                if (s.toString().trim().length() > 0) {
                    ((SimpleSPVOffGridCalc) owner.screen).unitText.setText(" " + ((SimpleSPVOffGridCalc) owner.screen).getString(R.string.volts));
                    ((SimpleSPVOffGridCalc) owner.screen).unitText.setVisibility(View.VISIBLE);
                    ((SimpleSPVOffGridCalc) owner.screen).loadUnitText.setVisibility(View.INVISIBLE);
                }
                return;
        }
    }
}
