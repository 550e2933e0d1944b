package in.obrirex.solarcalc.Settings;

import android.app.Dialog;


/** Delayed work of the cache preference: closes its progress dialog once the cache is cleared. */
public final class DismissRunnable implements Runnable {
    public final CacheClearDialogPreference preference;
    public final Dialog dialog;
    public final int id;

    public DismissRunnable(CacheClearDialogPreference preference, Dialog dialog, int id) {
        this.preference = preference;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
