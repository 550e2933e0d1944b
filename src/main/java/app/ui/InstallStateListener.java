package app.ui;

import android.util.Log;

import app.appupdate.UpdateManager;
import app.updates.StateUpdateListener;

import com.google.android.play.core.install.zza;

import in.obrirex.solarcalc.Initialize.MainActivity;

public final class InstallStateListener
implements StateUpdateListener {
    public final MainActivity activity;

    public InstallStateListener(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Value 11 in state.a shows the downloaded snackbar. Value 4 unregisters the activity's
     * listener. Any other value is only logged.
     */
    @Override
    public final void onStateUpdate(Object o){
        zza state;
        state = (zza)o;
        final MainActivity mainActivity = this.activity;
        if (state.a == 11) {
            boolean darkThemeEnabled = MainActivity.darkThemeEnabled;
            mainActivity.showUpdateDownloadedSnackbar();
        }
        else if (state.a == 4) {
            final UpdateManager updateManager = mainActivity.appUpdateManager;
            if (updateManager != null) {
                final InstallStateListener updateListener = mainActivity.updateListener;
                // The unregister runs under the manager's monitor so it cannot interleave with
                // other code synchronized on it.
                synchronized (updateManager) {
                    updateManager.listenerRegistry.unregister(updateListener);
                }
            }
        }
        else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("InstallStateUpdatedListener: state: ");
            stringBuilder.append(state.a);
            Log.i("MainActivity", stringBuilder.toString());
        }
    }
}
