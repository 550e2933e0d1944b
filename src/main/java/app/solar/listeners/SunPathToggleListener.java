/*
 * Switch handler on the tilt-angle screen that toggles between the sun path layout and the sun
 * data layout and stores the choice in shared preferences. The stored flag is the inverse of the
 * switch: checked saves sunpath_checked as false.
 */
package app.solar.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import app.handlers.TaggedHandler;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;

public final class SunPathToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Its target must be a SolarTiltAngle, since it is cast on each change.
     */
    public final TaggedHandler owner;
    public final SharedPreferences.Editor editor;

    public SunPathToggleListener(TaggedHandler owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TaggedHandler owner = this.owner;
        SharedPreferences.Editor editor = this.editor;
        if (isChecked) {
            ((SolarTiltAngle) owner.target).sunPathLayout.setVisibility(View.GONE);
            ((SolarTiltAngle) owner.target).sunDataLayout.setVisibility(View.VISIBLE);
            editor.putBoolean("sunpath_checked", false);
        } else {
            ((SolarTiltAngle) owner.target).sunPathLayout.setVisibility(View.VISIBLE);
            ((SolarTiltAngle) owner.target).sunDataLayout.setVisibility(View.GONE);
            editor.putBoolean("sunpath_checked", true);
        }
        // apply commits asynchronously, so the call does not block the UI thread.
        editor.apply();
    }
}
