package snackbar;

import android.view.View;

import in.obrirex.solarcalc.Initialize.MainActivity;

/** The snackbar actions (id, host): 3 restarts the app into the downloaded update. */
public final class SnackbarAction implements View.OnClickListener {
    public final int id;
    public final Object host;

    public SnackbarAction(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 3:
                ((MainActivity) host).appUpdateManager.completeUpdate();
                break;
            default:
                break;
        }
    }
}
