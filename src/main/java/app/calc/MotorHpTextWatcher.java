/*
 * Saves the text of one motor-horsepower input field to SharedPreferences after each edit,
 * choosing the key from the index fixed at construction.
 */
package app.calc;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import util.PrefsHelper;

/**
 * One instance is meant per field, and only afterTextChanged does any work.
 */
public final class MotorHpTextWatcher implements TextWatcher {
    /**
     * Selects the preference key: indexes 0 to 4 map to MHPC_ETSave1 to MHPC_ETSave5.
     */
    public final int index;
    public final SharedPreferences preferences;

    public MotorHpTextWatcher(SharedPreferences prefs, int index) {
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
        // Any other index, including negative or larger ones, falls to default and writes
        // MHPC_ETSave6. Each call passes a fresh editor from preferences.edit().
        switch (index) {
            case 0:
                PrefsHelper.saveEditable(s, preferences.edit(), "MHPC_ETSave1");
                break;
            case 1:
                PrefsHelper.saveEditable(s, preferences.edit(), "MHPC_ETSave2");
                break;
            case 2:
                PrefsHelper.saveEditable(s, preferences.edit(), "MHPC_ETSave3");
                break;
            case 3:
                PrefsHelper.saveEditable(s, preferences.edit(), "MHPC_ETSave4");
                break;
            case 4:
                PrefsHelper.saveEditable(s, preferences.edit(), "MHPC_ETSave5");
                break;
            default:
                PrefsHelper.saveEditable(s, preferences.edit(), "MHPC_ETSave6");
                break;
        }
    }
}
