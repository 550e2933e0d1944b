/*
 * Shows the unit labels on the SPVWPCalc screen as soon as a watched field holds visible text. One
 * watcher per field is built with an action code. Every branch of the switch runs the same steps,
 * so the code does not change the outcome. Only onTextChanged does work.
 */
package app.solar.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.Solar.SPVWPCalc;

public final class SpvwpCountTextWatcher implements TextWatcher {
    public final ModeSelectedListener host;
    /**
     * Selects a switch branch, but all branches set the same labels, so any value behaves alike.
     */
    public final int action;

    public SpvwpCountTextWatcher(ModeSelectedListener host, int action) {
        this.action = action;
        this.host = host;
    }

    /**
     * Empty because the TextWatcher interface requires it.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ModeSelectedListener host = this.host;
        switch (this.action) {
            default:
                // trim() makes whitespace-only text count as empty, so spaces alone leave the
                // labels untouched.
                if (s.toString().trim().length() > 0) {
                    SPVWPCalc calc = (SPVWPCalc) host.screen;
                    // Sets " Nos.", " Watts" and " HP", each with a leading space, and makes the
                    // three labels visible.
                    calc.label2.setText(" Nos.");
                    calc.label2.setVisibility(View.VISIBLE);
                    calc.label4.setText(" Watts");
                    calc.label4.setVisibility(View.VISIBLE);
                    calc.label6.setText(" HP");
                    calc.label6.setVisibility(View.VISIBLE);
                    return;
                }
                // Empty text breaks out without hiding the labels, so once shown they stay visible
                // after the field is cleared.
                break;
            case 2:
                if (s.toString().trim().length() > 0) {
                    SPVWPCalc calc = (SPVWPCalc) host.screen;
                    calc.label2.setText(" Nos.");
                    calc.label2.setVisibility(View.VISIBLE);
                    calc.label4.setText(" Watts");
                    calc.label4.setVisibility(View.VISIBLE);
                    calc.label6.setText(" HP");
                    calc.label6.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            case 1:
                if (s.toString().trim().length() > 0) {
                    SPVWPCalc calc = (SPVWPCalc) host.screen;
                    calc.label2.setText(" Nos.");
                    calc.label2.setVisibility(View.VISIBLE);
                    calc.label4.setText(" Watts");
                    calc.label4.setVisibility(View.VISIBLE);
                    calc.label6.setText(" HP");
                    calc.label6.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            // Last case, so no return is needed; control simply leaves the switch.
            case 0:
                if (s.toString().trim().length() > 0) {
                    SPVWPCalc calc = (SPVWPCalc) host.screen;
                    calc.label2.setText(" Nos.");
                    calc.label2.setVisibility(View.VISIBLE);
                    calc.label4.setText(" Watts");
                    calc.label4.setVisibility(View.VISIBLE);
                    calc.label6.setText(" HP");
                    calc.label6.setVisibility(View.VISIBLE);
                }
        }
    }

    /**
     * Empty; the labels are updated in onTextChanged instead.
     */
    @Override
    public final void afterTextChanged(Editable s) {
    }
}
