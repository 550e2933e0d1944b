/*
 * Watches a text field and writes its text to SharedPreferences after every change, under a key
 * chosen by index.
 */
package app.calc;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import util.PrefsHelper;

public final class CrcSaveWatcher implements TextWatcher {

    public final SharedPreferences prefs;
    public final int index;

    public CrcSaveWatcher(SharedPreferences prefs, int index) {
        this.index = index;
        this.prefs = prefs;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Index 0 writes to key CRC_ETSave1 and any other index writes to CRC_ETSave2. Each change
        // takes a new editor from prefs.edit() and passes it with the text to
        // PrefsHelper.saveEditable.
        switch (index) {

            case 0:
                PrefsHelper.saveEditable(s, prefs.edit(), "CRC_ETSave1");
                break;

            default:
                PrefsHelper.saveEditable(s, prefs.edit(), "CRC_ETSave2");
                break;
        }
    }
}
