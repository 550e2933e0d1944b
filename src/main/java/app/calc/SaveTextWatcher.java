/*
 * Saves an edited text field into SharedPreferences as the user types. Each watcher is bound to
 * one slot index, which picks the storage key. Only afterTextChanged does anything, passing the
 * final Editable and a fresh editor to PrefsHelper.saveText.
 */
package app.calc;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import util.PrefsHelper;

public final class SaveTextWatcher implements TextWatcher {

    /**
     * Slot number. Values 0 to 3 map to keys ending 1 to 4, and any other value, negative ones
     * included, maps to the fifth key.
     */
    public final int index;
    public final SharedPreferences preferences;

    public SaveTextWatcher(SharedPreferences preferences, int index) {
        this.index = index;
        this.preferences = preferences;
    }

    /**
     * Runs after every edit, so each keystroke triggers one save. A new editor is requested from
     * preferences on each call.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        switch (index) {
            case 0:
                PrefsHelper.saveText(s, preferences.edit(), "PFC_ETSave1");
                break;
            case 1:
                PrefsHelper.saveText(s, preferences.edit(), "PFC_ETSave2");
                break;
            case 2:
                PrefsHelper.saveText(s, preferences.edit(), "PFC_ETSave3");
                break;
            case 3:
                PrefsHelper.saveText(s, preferences.edit(),"PFC_ETSave4");
                break;
            default:
                PrefsHelper.saveText(s, preferences.edit(), "PFC_ETSave5");
                break;
        }
    }

    /**
     * Only the final text matters, so the before and during callbacks are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int a, int b, int c) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int a, int b, int c) {
    }
}
