/*
 * Saves the text of one input field to shared preferences on every edit, under a key picked by the
 * watcher's index. Each change opens a new editor with prefs.edit() and hands it, with the text
 * and the key, to PrefsHelper.saveText.
 */
package app.calc;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import util.PrefsHelper;

public final class PrefSaveWatcher implements TextWatcher {

    public final SharedPreferences prefs;
    /**
     * Indexes 0 to 6 each select their own key. Every other value, negative or 7 and above, falls
     * to the default key.
     */
    public final int index;

    public PrefSaveWatcher(SharedPreferences prefs, int index) {
        this.index = index;
        this.prefs = prefs;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Saving happens in afterTextChanged, so the stored text is the field's content after the
        // change is applied.
        switch (index){
            case 0:
                PrefsHelper.saveText(s, prefs.edit(), "DCPower_ETSave1");
                break;
            case 1:
                PrefsHelper.saveText(s, prefs.edit(), "DCPower_ETSave2");
                break;
            case 2:
                PrefsHelper.saveText(s, prefs.edit(), "DCACPCPFETSave1");
                break;
            case 3:
                PrefsHelper.saveText(s, prefs.edit(), "DCACPCPFETSave2");
                break;
            case 4:
                PrefsHelper.saveText(s, prefs.edit(), "DCACPCPFETSave3");
                break;
            case 5:
                PrefsHelper.saveText(s, prefs.edit(), "DCACPCPAETSave1");
                break;
            case 6:
                PrefsHelper.saveText(s, prefs.edit(), "DCACPCPAETSave2");
                break;
            default:
                PrefsHelper.saveText(s, prefs.edit(), "DCACPCPAETSave3");
                break;
        }
    }
}
