/*
 * Snackbar action on the PV array shadow screen that opens a system settings screen and then
 * dismisses the snackbar; mode 0 opens location source settings and any other mode opens Wi-Fi
 * settings.
 */
package app.solar.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import in.obrirex.solarcalc.Solar.PVArrayShadowCalc;

import com.google.android.material.snackbar.Snackbar;

public final class SettingsClickListener implements View.OnClickListener{

    public final int mode;
    public final PVArrayShadowCalc context;
    public final Snackbar setupListener;

    public SettingsClickListener(PVArrayShadowCalc context, Snackbar setupListener, int mode) {
        this.mode = mode;
        this.context = context;
        this.setupListener = setupListener;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                // Dismissal comes after startActivity, so if starting the intent throws, the
                // snackbar stays visible.
                setupListener.dismiss();
                return;
            default:
                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                setupListener.dismiss();
        }
    }
}
