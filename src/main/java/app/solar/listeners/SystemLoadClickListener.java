/*
 * Handles the calculate click for the mode whose result line is labelled with the
 * system_total_load string. It reads the same four inputs as the backup-hours listener but saves
 * them under separate STL keys, so each mode keeps its own stored values. If the emptiness check
 * is true it shows a centered toast. Otherwise it parses the inputs into the screen's numeric
 * fields, computes batteryAh by dividing by totalLoad, shows it with at most one decimal and hides
 * the keyboard. All results are written to fields of the screen object.
 */
package app.solar.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import listeners.ModeSelectedListener;

import util.PrefsHelper;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SimpleSPVOffGridCalc;

import java.text.DecimalFormat;

public final class SystemLoadClickListener implements View.OnClickListener {
    /**
     * Supplies the screen through its screen field. Each use casts it to SimpleSPVOffGridCalc, so
     * a host holding any other screen type fails with ClassCastException on the first read.
     */
    public final ModeSelectedListener host;
    /**
     * The four stores each get one input string, under keys ending in 0 to 3 matching
     * offGridInput1 to offGridInput4.
     */
    public final SharedPreferences firstPrefs;
    public final SharedPreferences secondPrefs;
    public final SharedPreferences thirdPrefs;
    public final SharedPreferences fourthPrefs;

    @Override
    public final void onClick(View v) {
        // The raw text of all four inputs is read up front and persisted as typed, empty strings
        // included, before anything is parsed.
        String batteryCountString = ((SimpleSPVOffGridCalc) this.host.screen).offGridInput1.getText().toString();
        String totalLoadString = ((SimpleSPVOffGridCalc) this.host.screen).offGridInput2.getText().toString();
        String backupHoursNumberString = ((SimpleSPVOffGridCalc) this.host.screen).offGridInput3.getText().toString();
        String batteryVoltageString = ((SimpleSPVOffGridCalc) this.host.screen).offGridInput4.getText().toString();
        PrefsHelper.saveString(this.firstPrefs, "SAVE_SSPVOGC_STL0", batteryCountString);
        PrefsHelper.saveString(this.secondPrefs, "SAVE_SSPVOGC_STL1", totalLoadString);
        PrefsHelper.saveString(this.thirdPrefs, "SAVE_SSPVOGC_STL2", backupHoursNumberString);
        // The non-short-circuit | evaluates every operand, so the helper call, and with it the
        // fourth save, always happens. The toast branch runs if the helper's result or any other
        // emptiness test is true.
        if (PrefsHelper.saveStringAndCheckEmpty(this.fourthPrefs, "SAVE_SSPVOGC_STL3", batteryVoltageString, batteryCountString) | TextUtils.isEmpty(totalLoadString) | TextUtils.isEmpty(backupHoursNumberString) | TextUtils.isEmpty(batteryVoltageString)) {
            Toast notificationToast = Toast.makeText((SimpleSPVOffGridCalc) this.host.screen, ((SimpleSPVOffGridCalc) this.host.screen).getString(R.string.empty_values), Toast.LENGTH_SHORT);
            notificationToast.setGravity(Gravity.CENTER, 0, 0);
            // Nothing else is touched on this path, so the screen's numeric fields and result view
            // keep their earlier values.
            notificationToast.show();
        } else {
            ((SimpleSPVOffGridCalc) this.host.screen).batteryCount = PrefsHelper.readNumber(((SimpleSPVOffGridCalc) this.host.screen).offGridInput1);
            ((SimpleSPVOffGridCalc) this.host.screen).totalLoad = PrefsHelper.readNumber(((SimpleSPVOffGridCalc) this.host.screen).offGridInput2);
            ((SimpleSPVOffGridCalc) this.host.screen).backupHours = PrefsHelper.readNumber(((SimpleSPVOffGridCalc) this.host.screen).offGridInput3);
            ((SimpleSPVOffGridCalc) this.host.screen).batteryVoltage = PrefsHelper.readNumber(((SimpleSPVOffGridCalc) this.host.screen).offGridInput4);
            SimpleSPVOffGridCalc solarOffGridCalcActivity = (SimpleSPVOffGridCalc) this.host.screen;
            // Here totalLoad is the divisor. Example: batteryCount 100, backupHours 5,
            // batteryVoltage 12 and totalLoad 7 give 100 × 5 × 12 × 0.75 / 7 ≈ 642.857. The
            // division is done in double, so a totalLoad of 0 gives Infinity or NaN rather than an
            // exception.
            solarOffGridCalcActivity.batteryAh = (float) (solarOffGridCalcActivity.batteryCount * solarOffGridCalcActivity.backupHours * solarOffGridCalcActivity.batteryVoltage * 0.75d / solarOffGridCalcActivity.totalLoad);
            // The next line overwrites this text using ##.#, which keeps at most one decimal; for
            // example, 642.857 shows as 642.9.
            solarOffGridCalcActivity.resultView.setText(String.format(Float.toString(solarOffGridCalcActivity.batteryAh)));
            ((SimpleSPVOffGridCalc) this.host.screen).resultView.setText(new DecimalFormat("##.#").format(((SimpleSPVOffGridCalc) this.host.screen).batteryAh));
            ((SimpleSPVOffGridCalc) this.host.screen).labelView5.setText(((SimpleSPVOffGridCalc) this.host.screen).getString(R.string.system_total_load) + " :: ");
            ((SimpleSPVOffGridCalc) this.host.screen).labelView7.setVisibility(View.INVISIBLE);
            ((SimpleSPVOffGridCalc) this.host.screen).getWindow().setSoftInputMode(2);
            ((InputMethodManager) ((SimpleSPVOffGridCalc) this.host.screen).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((SimpleSPVOffGridCalc) this.host.screen).calcButton.getWindowToken(), 0);
        }
    }

    /**
     * Only keeps references; the screen and the stores are first used inside onClick.
     */
    public SystemLoadClickListener(ModeSelectedListener host2, SharedPreferences firstPrefs2, SharedPreferences secondPrefs2, SharedPreferences thirdPrefs2, SharedPreferences fourthPrefs2) {
        this.host = host2;
        this.firstPrefs = firstPrefs2;
        this.secondPrefs = secondPrefs2;
        this.thirdPrefs = thirdPrefs2;
        this.fourthPrefs = fourthPrefs2;
    }
}
