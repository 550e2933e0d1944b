/*
 * Handles the app-update information fetched when a screen resumes: with id 20 and an update whose
 * install status is DOWNLOADED, it casts the host to MainActivity and has it show its
 * downloaded-update snackbar. Any other id or install status does nothing.
 */
package actions;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;

import in.obrirex.solarcalc.Initialize.MainActivity;

/** The update checks on resume (id, host): 20 offers the restart again for an update downloaded meanwhile. */
public final class ResumeAction implements OnSuccessListener<AppUpdateInfo> {
    public final int id;
    public final Object host;

    public ResumeAction(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        switch (id) {
            case 20:
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    ((MainActivity) host).showUpdateDownloadedSnackbar();
                }
                break;
            default:
                break;
        }
    }
}
