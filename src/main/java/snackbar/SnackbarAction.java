package snackbar;

import android.view.View;

import in.obrirex.solarcalc.Initialize.MainActivity;

/** The snackbar actions (id, host): 3 restarts the app into the downloaded update. */
public final class SnackbarAction implements View.OnClickListener {
    public final int k;
    public final Object l;

    public SnackbarAction(int id, Object host) {
        this.k = id;
        this.l = host;
    }

    @Override
    public void onClick(View view) {
        switch (k) {
            case 3:
                ((MainActivity) l).appUpdateManager.completeUpdate();
                break;
            default:
                break;
        }
    }
}
