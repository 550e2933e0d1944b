package app.solar.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.handlers.b1;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;

/**
 * Switches between the sun path and sun data layouts and stores the choice.
 */
public final class SunPathToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final b1 owner;
    public final SharedPreferences.Editor editor;

    public SunPathToggleListener(b1 owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        b1 owner = this.owner;
        SharedPreferences.Editor editor = this.editor;
        if (isChecked) {
            ((SolarTiltAngle) owner.l).sunPathLayout.setVisibility(8);
            ((SolarTiltAngle) owner.l).sunDataLayout.setVisibility(0);
            // The stored flag is the inverse of isChecked: true means the sun path layout is
            // showing.
            editor.putBoolean("sunpath_checked", false);
        } else {
            ((SolarTiltAngle) owner.l).sunPathLayout.setVisibility(0);
            ((SolarTiltAngle) owner.l).sunDataLayout.setVisibility(8);
            editor.putBoolean("sunpath_checked", true);
        }
        // apply() writes in the background, so the toggle does not wait for storage.
        editor.apply();
    }
}
