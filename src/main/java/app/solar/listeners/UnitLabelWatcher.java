/*
 * Updates two suffix labels on the PV calculation screen while the user types into a watched
 * field. The type number fixed at construction picks the suffixes: percent, Wp, or energy units
 * chosen by the screen's power totals. Only onTextChanged does anything. Text that is empty or
 * only whitespace leaves both labels in whatever state the last update set.
 */
package app.solar.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarPVcalc;

public final class UnitLabelWatcher implements TextWatcher {
    /**
     * Its screen field is cast to SolarPVcalc on each change, so it must refer to that activity
     * type or a ClassCastException is thrown.
     */
    public final ModeSelectedListener owner;
    /**
     * Values 0 to 4 have their own branches, and any other value behaves like 3.
     */
    public final int type;

    public UnitLabelWatcher(ModeSelectedListener owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Type 0 sets INVISIBLE rather than GONE, so labelView9 keeps its layout space while
        // hidden.
        if (type == 0) {
            if (s.toString().trim().length() > 0) {
                ((SolarPVcalc) owner.screen).labelView7.setText("%");
                final SolarPVcalc activity = (SolarPVcalc) owner.screen;
                activity.labelView7.setVisibility(View.VISIBLE);
                activity.labelView9.setVisibility(View.INVISIBLE);
            }
        } else if (type == 1) {
            // The suffix depends on the activity's current totals when the text changes, not on
            // the typed text. For example, power 1500 exceeds 1e3 and shows the ku_day string,
            // while totalPower 800000 stays at or below 1e6 and shows units_year.
            if (s.toString().trim().length() > 0) {
                final SolarPVcalc activity = (SolarPVcalc) owner.screen;
                activity.labelView7.setText((activity.power <= 1e3f) ? (" " + activity.getString(R.string.units_day)) : (" " + activity.getString(R.string.ku_day)));
                activity.labelView9.setText((activity.totalPower <= 1e6f) ? (" " + activity.getString(R.string.units_year)) : (" " + activity.getString(R.string.mu_year)));
                activity.labelView7.setVisibility(View.VISIBLE);
                activity.labelView9.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            // Types 2 and 4 give the same result: a percent sign on both labels.
            if (s.toString().trim().length() > 0) {
                ((SolarPVcalc) owner.screen).labelView7.setText("%");
                final SolarPVcalc activity = (SolarPVcalc) owner.screen;
                activity.labelView7.setVisibility(View.VISIBLE);
                activity.labelView9.setText("%");
                activity.labelView9.setVisibility(View.VISIBLE);
            }
        } else if (type == 3) {
            // Type 3 and the fallback branch both show Wp on labelView7 and percent on labelView9.
            if (s.toString().trim().length() > 0) {
                ((SolarPVcalc) owner.screen).labelView7.setText("Wp");
                final SolarPVcalc activity = (SolarPVcalc) owner.screen;
                activity.labelView7.setVisibility(View.VISIBLE);
                activity.labelView9.setText("%");
                activity.labelView9.setVisibility(View.VISIBLE);
            }
        } else if (type == 4) {
            if (s.toString().trim().length() > 0) {
                ((SolarPVcalc) owner.screen).labelView7.setText("%");
                final SolarPVcalc activity = (SolarPVcalc) owner.screen;
                activity.labelView7.setVisibility(View.VISIBLE);
                activity.labelView9.setText("%");
                activity.labelView9.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached for any type other than 0 to 4, including negative values.
            if (s.toString().trim().length() > 0) {
                ((SolarPVcalc) owner.screen).labelView7.setText("Wp");
                final SolarPVcalc activity = (SolarPVcalc) owner.screen;
                activity.labelView7.setVisibility(View.VISIBLE);
                activity.labelView9.setText("%");
                activity.labelView9.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Left empty because TextWatcher requires all three callbacks and only the text after each
     * change matters here.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
