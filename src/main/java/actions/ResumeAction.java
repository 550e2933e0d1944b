package actions;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;

import in.obrirex.solarcalc.Initialize.MainActivity;

/** The update checks on resume (id, host): 20 offers the restart again for an update downloaded meanwhile. */
public final class ResumeAction implements OnSuccessListener<AppUpdateInfo> {
    public final int k;
    public final Object l;

    public ResumeAction(int id, Object host) {
        this.k = id;
        this.l = host;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        switch (k) {
            case 20:
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    ((MainActivity) l).showUpdateDownloadedSnackbar();
                }
                break;
            default:
                break;
        }
    }
}
