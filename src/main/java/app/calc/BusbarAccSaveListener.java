/*
 * Handles the busbar calculate button for the mode saved under the SAVE_BBC_ACC keys. It stores
 * the three entered texts, checks them, parses them into the screen's busbarValue fields and shows
 * the result in resultView. calcHolder's screen must be a BusbarCalc, since onClick casts it.
 * Empty or unparsable input shows the empty_values toast and returns with the keyboard still open.
 */
package app.calc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import listeners.ModeSelectedListener;

import util.PrefsHelper;

import in.obrirex.solarcalc.Electrical.BusbarCalc;
import in.obrirex.solarcalc.R;

import java.text.DecimalFormat;

public final class BusbarAccSaveListener implements View.OnClickListener {

    public final ModeSelectedListener calcHolder;
    public final SharedPreferences accPrefs1;
    public final SharedPreferences accPrefs2;
    public final SharedPreferences accPrefs3;

    public BusbarAccSaveListener(ModeSelectedListener calcHolder, SharedPreferences accPrefs1,
                                 SharedPreferences accPrefs2, SharedPreferences accPrefs3) {
        this.calcHolder = calcHolder;
        this.accPrefs1 = accPrefs1;
        this.accPrefs2 = accPrefs2;
        this.accPrefs3 = accPrefs3;
    }

    @Override
    public void onClick(View v) {


        ModeSelectedListener holder = calcHolder;
        final BusbarCalc c = (BusbarCalc) holder.screen;
        String text1 = c.numberInput1.getText().toString();
        String text2 = c.numberInput2.getText().toString();
        String text3 = c.numberInput3.getText().toString();

        // All three texts are stored before any check, so empty or non-numeric entries are saved
        // too and come back as they were typed.
        PrefsHelper.saveString(accPrefs1, "SAVE_BBC_ACC1", text1);
        PrefsHelper.saveString(accPrefs2, "SAVE_BBC_ACC2", text2);

        // Saves the third value and checks the first one for emptiness.
        boolean emptyVal = (PrefsHelper.saveStringAndIsEmpty(accPrefs3, "SAVE_BBC_ACC3", text3, text1)
                | TextUtils.isEmpty(text2) | TextUtils.isEmpty(text3));

        if (!emptyVal) {

            // A parse failure returns before busbarValue4 and busbarValue5 are computed, so
            // resultView keeps its previous text.
            try {
                c.busbarValue1 = PrefsHelper.readFloat(c.numberInput1);
                c.busbarValue2 = PrefsHelper.readFloat(c.numberInput2);
                c.busbarValue3 = PrefsHelper.readFloat(c.numberInput3);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(c, c.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // busbarValue2 and busbarValue3 enter symmetrically: 7.73 × √(v2·v3) ×
            // (2·(v2+v3))^0.39. For v2 = 10 and v3 = 2, √20 ≈ 4.472 and 24^0.39 ≈ 3.454, giving
            // about 119.39.
            c.busbarValue4 = (float) (7.73 * (Math.sqrt(c.busbarValue2 * c.busbarValue3)) * Math.pow((c.busbarValue2 + c.busbarValue3) * 2, 0.39));
            // This mode divides by 1.0583 before scaling by busbarValue1, so with busbarValue1 = 2
            // the example gives 119.39 / 1.0583 × 2 ≈ 225.63.
            c.busbarValue5 = (float) (c.busbarValue4 / 1.0583) * c.busbarValue1;
            c.resultView.setText(String.format(Float.toString(c.busbarValue5)));
            // This setText replaces the one above; "##.##" keeps at most two fraction digits and
            // drops trailing zeros, so 225.632 shows as "225.63".
            c.resultView.setText(new DecimalFormat("##.##").format(c.busbarValue5));

        } else {

            Toast toast = Toast.makeText(c, c.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;

        }

        // The soft-input mode keeps the keyboard hidden when the window next gets focus, and
        // hideSoftInputFromWindow closes the keyboard that is open now.
        c.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(c.calculateButton.getWindowToken(), 0);
    }
}
