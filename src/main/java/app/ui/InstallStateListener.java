/*
 * Reacts to install-state updates from the Play Core update manager on behalf of the main
 * activity. A status of 11 asks the activity to show its update-downloaded snackbar. A status of 4
 * unregisters the listener held by the activity from its update manager. Any other status is only
 * logged.
 */
package app.ui;

import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import in.obrirex.solarcalc.Initialize.MainActivity;

public final class InstallStateListener
implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state){
        final MainActivity mainActivity = this.activity;
        // installStatus() is queried again in each test rather than stored once.
        if (state.installStatus() == 11) {
            boolean darkThemeEnabled = MainActivity.darkThemeEnabled;
            mainActivity.showUpdateDownloadedSnackbar();
        }
        else if (state.installStatus() == 4) {
            // If the activity has no manager, unregistering is skipped. The listener removed is
            // the one the activity holds, which need not be this instance.
            final AppUpdateManager updateManager = mainActivity.appUpdateManager;
            if (updateManager != null) {
                final InstallStateListener updateListener = mainActivity.updateListener;
                // Locking on the manager excludes any other block synchronized on that same object
                // while unregistering.
                synchronized (updateManager) {
                    updateManager.unregisterListener(updateListener);
                }
            }
        }
        else {
            // Produces a log line such as "InstallStateUpdatedListener: state: 2" under the tag
            // MainActivity.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("InstallStateUpdatedListener: state: ");
            stringBuilder.append(state.installStatus());
            Log.i("MainActivity", stringBuilder.toString());
        }
    }
}
