/*
 * Handles the busbar calculate button for the mode saved under the SAVE_BBC_DCC keys. It saves the
 * three texts, rejects empty or unparsable ones with the empty_values toast, and otherwise
 * computes into the BusbarCalc fields and shows busbarValue5. calcHolder's screen must be a
 * BusbarCalc. The keyboard is hidden only on the path that shows a result.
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

public final class BusbarDccSaveListener implements View.OnClickListener {

    public final ModeSelectedListener calcHolder;
    public final SharedPreferences dccPrefs1;
    public final SharedPreferences dccPrefs2;
    public final SharedPreferences dccPrefs3;

    public BusbarDccSaveListener(ModeSelectedListener calcHolder, SharedPreferences dccPrefs1,
                                 SharedPreferences dccPrefs2, SharedPreferences dccPrefs3) {
        this.calcHolder = calcHolder;
        this.dccPrefs1 = dccPrefs1;
        this.dccPrefs2 = dccPrefs2;
        this.dccPrefs3 = dccPrefs3;
    }

    @Override
    public void onClick(View v) {

        ModeSelectedListener holder = calcHolder;
        final BusbarCalc c = (BusbarCalc) holder.screen;
        String text1 = c.numberInput1.getText().toString();
        String text2 = c.numberInput2.getText().toString();
        String text3 = c.numberInput3.getText().toString();

        // Saving happens before validation, so whatever is typed, empty text included, is what the
        // preferences hold afterwards.
        PrefsHelper.saveString(dccPrefs1, "SAVE_BBC_DCC1", text1);
        PrefsHelper.saveString(dccPrefs2, "SAVE_BBC_DCC2", text2);

        // Saves the third value and checks the first one for emptiness.
        boolean emptyVal = (PrefsHelper.saveStringAndIsEmpty(dccPrefs3, "SAVE_BBC_DCC3", text3, text1)
                | TextUtils.isEmpty(text2) | TextUtils.isEmpty(text3));

        if (!emptyVal) {

            try {
                // If any read throws, the method returns before the formula runs and resultView
                // still shows the earlier result.
                c.busbarValue1 = PrefsHelper.readFloat(c.numberInput1);
                c.busbarValue2 = PrefsHelper.readFloat(c.numberInput2);
                c.busbarValue3 = PrefsHelper.readFloat(c.numberInput3);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(c, c.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // The same base value as the other busbar mode: for v2 = 10 and v3 = 2 it is 7.73 ×
            // √20 × 24^0.39 ≈ 7.73 × 4.472 × 3.454 ≈ 119.39.
            c.busbarValue4 = (float) (7.73 * (Math.sqrt(c.busbarValue2 * c.busbarValue3)) * Math.pow((c.busbarValue2 + c.busbarValue3)*2, 0.39));
            // This mode applies no divisor, so busbarValue1 = 2 gives about 238.79, against about
            // 225.63 in the mode that divides by 1.0583.
            c.busbarValue5 = c.busbarValue4 * c.busbarValue1;
            c.resultView.setText(String.format(Float.toString(c.busbarValue5)));
            // The DecimalFormat text overwrites the plain float text; "##.##" rounds to two
            // fraction digits, for example 238.786 becomes "238.79".
            c.resultView.setText(new DecimalFormat("##.##").format(c.busbarValue5));

        } else {

            Toast toast = Toast.makeText(c, c.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;

        }

        c.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(c.calculateButton.getWindowToken(), 0);
    }
}
