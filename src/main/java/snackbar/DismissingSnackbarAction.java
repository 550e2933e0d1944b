package snackbar;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import in.obrirex.solarcalc.Initialize.MainActivity;
import in.obrirex.solarcalc.Settings.SettingsPrefActivity;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;

/**
 * Snackbar actions (host, bar, id): 3 restarts the app from the main screen after a settings change;
 * 4 opens the network settings from the tilt screen, which starts again on return.
 */
public final class DismissingSnackbarAction implements View.OnClickListener {
    public final Object host;
    public final Snackbar bar;
    public final int id;

    public DismissingSnackbarAction(Object host, Snackbar bar, int id) {
        this.host = host;
        this.bar = bar;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 3:
                SettingsPrefActivity settings = (SettingsPrefActivity) host;
                bar.dismiss();
                settings.startActivity(new Intent(settings, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                settings.finish();
                break;
            case 4:
                bar.dismiss();
                ((SolarTiltAngle) host).settingsResultLauncher.launch(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }
}
