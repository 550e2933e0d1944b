/*
 * Saves a switch's new checked state as the modern-dashboard setting through the activity's static
 * method, then restarts the app.
 */
package app.ui;

import android.widget.CompoundButton;

import in.obrirex.solarcalc.Initialize.MainActivity;

public final class MainActivityCheckListener
implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked){
        MainActivity mainActivity = this.activity;
        // The value is saved before the restart is requested, so a restarted app can read the new
        // setting.
        MainActivity.saveModernDashboard(mainActivity, isChecked);
        MainActivity.restartApp(mainActivity);
    }

    public MainActivityCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
