/*
 * Whenever the cache-clearing dialog is dismissed, for whatever reason, this sets the preference's
 * cacheSize to 0 and shows a short cache-cleared toast.
 */
package in.obrirex.solarcalc.Settings;

import android.content.DialogInterface;
import android.widget.Toast;

import in.obrirex.solarcalc.R;

/** When the cache-clearing dialog closes, the cache is empty: says so. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CacheClearDialogPreference preference;

    public DialogDismissListener(CacheClearDialogPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        preference.cacheSize = 0;
        Toast.makeText(preference.getContext(), R.string.cache_cleared, Toast.LENGTH_SHORT).show();
    }
}
