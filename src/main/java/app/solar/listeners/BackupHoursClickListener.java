/*
 * Handles the calculate click for one mode of the off-grid screen. It reads four text inputs from
 * the screen held by the host and stores each raw string under its own preference key. If the
 * combined emptiness check is true, it shows a centered toast and stops. Otherwise it parses the
 * inputs into the screen's numeric fields, computes batteryAh, shows it with at most two decimals,
 * relabels the result line with the backup-hours string, hides one label and dismisses the
 * keyboard. All state lives on the screen object, and the listener only keeps references.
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

public final class BackupHoursClickListener implements View.OnClickListener {
    /**
     * Supplies the screen through its screen field. Every step of onClick casts that field to
     * SimpleSPVOffGridCalc, so the host must carry that screen type or the first cast throws
     * ClassCastException.
     */
    public final ModeSelectedListener host;
    /**
     * Each of the four stores receives exactly one input string, under a key ending in 0 to 3 in
     * input order.
     */
    public final SharedPreferences firstPrefs;
    public final SharedPreferences secondPrefs;
    public final SharedPreferences thirdPrefs;
    public final SharedPreferences fourthPrefs;

    @Override
    public final void onClick(View v) {
        // Raw text is captured first and saved as typed, empty strings included, before any
        // validation or parsing.
        String batteryCountString = ((SimpleSPVOffGridCalc) this.host.screen).offGridInput1.getText().toString();
        String totalLoadString = ((SimpleSPVOffGridCalc) this.host.screen).offGridInput2.getText().toString();
        String backupHoursNumberString = ((SimpleSPVOffGridCalc) this.host.screen).offGridInput3.getText().toString();
        String batteryVoltageString = ((SimpleSPVOffGridCalc) this.host.screen).offGridInput4.getText().toString();
        PrefsHelper.saveString(this.firstPrefs, "SAVE_SSPVOGC_NoBH0", batteryCountString);
        PrefsHelper.saveString(this.secondPrefs, "SAVE_SSPVOGC_NoBH1", totalLoadString);
        PrefsHelper.saveString(this.thirdPrefs, "SAVE_SSPVOGC_NoBH2", backupHoursNumberString);
        // The non-short-circuit | evaluates every operand, so the helper call, and with it the
        // save of the fourth value, runs even when an earlier field is empty. The branch is taken
        // if the helper's result or any of the other three emptiness tests is true.
        if (PrefsHelper.saveStringAndCheckEmpty(this.fourthPrefs, "SAVE_SSPVOGC_NoBH3", batteryVoltageString, batteryCountString) | TextUtils.isEmpty(totalLoadString) | TextUtils.isEmpty(backupHoursNumberString) | TextUtils.isEmpty(batteryVoltageString)) {
            Toast notificationToast = Toast.makeText((SimpleSPVOffGridCalc) this.host.screen, ((SimpleSPVOffGridCalc) this.host.screen).getString(R.string.empty_values), Toast.LENGTH_SHORT);
            notificationToast.setGravity(Gravity.CENTER, 0, 0);
            notificationToast.show();
            // Returning here leaves the numeric fields and the result view as the previous
            // successful calculation left them.
            return;
        }
        ((SimpleSPVOffGridCalc) this.host.screen).batteryCount = PrefsHelper.readNumber(((SimpleSPVOffGridCalc) this.host.screen).offGridInput1);
        ((SimpleSPVOffGridCalc) this.host.screen).totalLoad = PrefsHelper.readNumber(((SimpleSPVOffGridCalc) this.host.screen).offGridInput2);
        ((SimpleSPVOffGridCalc) this.host.screen).backupHours = PrefsHelper.readNumber(((SimpleSPVOffGridCalc) this.host.screen).offGridInput3);
        ((SimpleSPVOffGridCalc) this.host.screen).batteryVoltage = PrefsHelper.readNumber(((SimpleSPVOffGridCalc) this.host.screen).offGridInput4);
        SimpleSPVOffGridCalc solarOffGridCalcActivity = (SimpleSPVOffGridCalc) this.host.screen;
        // Example: totalLoad 100, backupHours 4, batteryVoltage 12 and batteryCount 2 give 100 × 4
        // × 12 × 0.75 / 2 = 1800. Because of 0.75d the expression is evaluated in double, so a
        // batteryCount of 0 gives Infinity or NaN rather than an exception, and the value is then
        // narrowed to float.
        solarOffGridCalcActivity.batteryAh = (float) (solarOffGridCalcActivity.totalLoad * solarOffGridCalcActivity.backupHours * solarOffGridCalcActivity.batteryVoltage * 0.75d / solarOffGridCalcActivity.batteryCount);
        // The next line replaces this text with the ##.## pattern, which keeps at most two
        // decimals; for example, 1234.567 shows as 1234.57.
        solarOffGridCalcActivity.resultView.setText(String.format(Float.toString(solarOffGridCalcActivity.batteryAh)));
        ((SimpleSPVOffGridCalc) this.host.screen).resultView.setText(new DecimalFormat("##.##").format(((SimpleSPVOffGridCalc) this.host.screen).batteryAh));
        ((SimpleSPVOffGridCalc) this.host.screen).labelView5.setText(((SimpleSPVOffGridCalc) this.host.screen).getString(R.string.total_no_of_backup_hours) + " :: ");
        ((SimpleSPVOffGridCalc) this.host.screen).labelView7.setVisibility(View.INVISIBLE);
        ((SimpleSPVOffGridCalc) this.host.screen).getWindow().setSoftInputMode(2);
        ((InputMethodManager) ((SimpleSPVOffGridCalc) this.host.screen).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((SimpleSPVOffGridCalc) this.host.screen).calcButton.getWindowToken(), 0);
    }

    /**
     * Only stores references; nothing is read from the screen or the preferences until a click.
     */
    public BackupHoursClickListener(ModeSelectedListener host2, SharedPreferences firstPrefs2, SharedPreferences secondPrefs2, SharedPreferences thirdPrefs2, SharedPreferences fourthPrefs2) {
        this.host = host2;
        this.firstPrefs = firstPrefs2;
        this.secondPrefs = secondPrefs2;
        this.thirdPrefs = thirdPrefs2;
        this.fourthPrefs = fourthPrefs2;
    }
}
