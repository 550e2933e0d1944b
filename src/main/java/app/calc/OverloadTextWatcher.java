/*
 * Saves the text of an overload input field to SharedPreferences after every change, with the key
 * chosen by the index fixed at construction.
 */
package app.calc;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import util.PrefsHelper;

public final class OverloadTextWatcher
        implements TextWatcher {
    public final int index;
    public final SharedPreferences preferences;

    public OverloadTextWatcher(SharedPreferences prefs, int index) {
        this.index = index;
        this.preferences = prefs;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Index 0 writes OL_ETSave1. Every other index, not only 1, writes OL_ETSave2, each time
        // through a fresh editor.
        switch (index) {
            case 0:
                PrefsHelper.saveEditable(s, preferences.edit(), "OL_ETSave1");
                break;
            default:
                PrefsHelper.saveEditable(s, preferences.edit(), "OL_ETSave2");
                break;
        }
    }
}
