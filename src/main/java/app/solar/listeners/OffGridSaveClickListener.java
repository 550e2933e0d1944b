/*
 * Reads the four off-grid inputs from the holder's screen, saves each string to its own
 * SharedPreferences, and shows a centered empty-values toast if a check fails or a field will not
 * parse. Otherwise it computes battery count and total load into the screen's fields. It writes
 * both results into the screen's result views and then hides the keyboard. The screen's numeric
 * fields and result views are shared with UnitHintTextWatcher, which rewrites unitText, where this
 * click leaves " Nos.", and hides loadUnitText while the user types.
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

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SimpleSPVOffGridCalc;

import util.PrefsHelper;

import java.text.DecimalFormat;

/**
 * The holder's screen must be a SimpleSPVOffGridCalc: every access casts it, so a holder carrying
 * another screen type throws ClassCastException on the first read.
 */
public final class OffGridSaveClickListener implements View.OnClickListener {
    public final ModeSelectedListener holder;
    /**
     * Each input goes to its own SharedPreferences instance under its own key, in the order
     * capacity, battery voltage, system voltage, hours.
     */
    public final SharedPreferences prefsPart1;
    public final SharedPreferences prefsPart2;
    public final SharedPreferences prefsPart3;
    public final SharedPreferences prefsPart4;

    public OffGridSaveClickListener(ModeSelectedListener holder, SharedPreferences prefsPart1, SharedPreferences prefsPart2, SharedPreferences prefsPart3, SharedPreferences prefsPart4) {
        this.holder = holder;
        this.prefsPart1 = prefsPart1;
        this.prefsPart2 = prefsPart2;
        this.prefsPart3 = prefsPart3;
        this.prefsPart4 = prefsPart4;
    }

    @Override
    public final void onClick(View view) {
        // The raw text is read before any check so that it can be stored exactly as typed,
        // including empty or non-numeric strings.
        String string1 = ((SimpleSPVOffGridCalc) holder.screen).capacityInput.getText().toString();
        String string2 = ((SimpleSPVOffGridCalc) holder.screen).batteryVoltageInput.getText().toString();
        String string3 = ((SimpleSPVOffGridCalc) holder.screen).systemVoltageInput.getText().toString();
        String string4 = ((SimpleSPVOffGridCalc) holder.screen).hoursInput.getText().toString();
        // Saving comes before validation, so an empty or unparsable value is still persisted and
        // replaces whatever was stored before.
        PrefsHelper.saveString(this.prefsPart1, "SAVE_SSPVOGC_NoB0", string1);
        PrefsHelper.saveString(this.prefsPart2, "SAVE_SSPVOGC_NoB1", string2);
        PrefsHelper.saveString(this.prefsPart3, "SAVE_SSPVOGC_NoB2", string3);
        // The fourth save runs inside the condition, and its returned flag joins the emptiness
        // checks of fields two to four; any true value stops here before any field is parsed or
        // result is changed.
        if (PrefsHelper.saveAndCheckEmpty(this.prefsPart4, "SAVE_SSPVOGC_NoB3", string4, string1) | TextUtils.isEmpty(string2) | TextUtils.isEmpty(string3) | TextUtils.isEmpty(string4)) {
            Toast toast = Toast.makeText((SimpleSPVOffGridCalc) holder.screen, ((SimpleSPVOffGridCalc) holder.screen).getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // After parsing, battery count is system voltage over battery voltage and load is capacity
        // over system voltage times hours. For example, 48 / 12 gives 4 and 4800 / (48 × 5) gives
        // 20, shown as "4" and "20" through the DecimalFormat patterns "##" and "##.#". Float
        // division by zero yields infinity or NaN rather than an exception.
        try {
            ((SimpleSPVOffGridCalc) holder.screen).capacity = PrefsHelper.parseFloat(((SimpleSPVOffGridCalc) holder.screen).capacityInput);
            ((SimpleSPVOffGridCalc) holder.screen).batteryVoltage = PrefsHelper.parseFloat(((SimpleSPVOffGridCalc) holder.screen).batteryVoltageInput);
            ((SimpleSPVOffGridCalc) holder.screen).systemVoltage = PrefsHelper.parseFloat(((SimpleSPVOffGridCalc) holder.screen).systemVoltageInput);
            ((SimpleSPVOffGridCalc) holder.screen).hours = PrefsHelper.parseFloat(((SimpleSPVOffGridCalc) holder.screen).hoursInput);
        } catch (NumberFormatException e) {
            // A parse failure reuses the empty-values message. Fields assigned before the failing
            // one keep their new values on the screen, while the result views are left unchanged.
            Toast toast = Toast.makeText((SimpleSPVOffGridCalc) holder.screen, ((SimpleSPVOffGridCalc) holder.screen).getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        ((SimpleSPVOffGridCalc) holder.screen).batteryCount = ((SimpleSPVOffGridCalc) holder.screen).systemVoltage / ((SimpleSPVOffGridCalc) holder.screen).batteryVoltage;
        ((SimpleSPVOffGridCalc) holder.screen).totalLoad = ((SimpleSPVOffGridCalc) holder.screen).capacity / (((SimpleSPVOffGridCalc) holder.screen).systemVoltage * ((SimpleSPVOffGridCalc) holder.screen).hours);
        ((SimpleSPVOffGridCalc) holder.screen).batteryCountText.setText(String.format(Float.toString(((SimpleSPVOffGridCalc) holder.screen).batteryCount)));
        ((SimpleSPVOffGridCalc) holder.screen).batteryCountText.setText(new DecimalFormat("##").format(((SimpleSPVOffGridCalc) holder.screen).batteryCount));
        ((SimpleSPVOffGridCalc) holder.screen).batteryCountLabel.setText(((SimpleSPVOffGridCalc) holder.screen).getString(R.string.total_no_of_batteries_required) + " :: ");
        ((SimpleSPVOffGridCalc) holder.screen).unitText.setText(" " + "Nos.");
        ((SimpleSPVOffGridCalc) holder.screen).loadText.setText(String.format(Float.toString(((SimpleSPVOffGridCalc) holder.screen).totalLoad)));
        ((SimpleSPVOffGridCalc) holder.screen).loadText.setText(new DecimalFormat("##.#").format(((SimpleSPVOffGridCalc) holder.screen).totalLoad));
        ((SimpleSPVOffGridCalc) holder.screen).loadLabel.setText(((SimpleSPVOffGridCalc) holder.screen).getString(R.string.total_load) + " :: ");
        ((SimpleSPVOffGridCalc) holder.screen).loadLabel.setVisibility(View.VISIBLE);
        ((SimpleSPVOffGridCalc) holder.screen).loadUnitText.setText(" kW");
        ((SimpleSPVOffGridCalc) holder.screen).loadUnitText.setVisibility(View.VISIBLE);
        ((SimpleSPVOffGridCalc) holder.screen).getWindow().setSoftInputMode(2);
        ((InputMethodManager) ((SimpleSPVOffGridCalc) holder.screen).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((SimpleSPVOffGridCalc) holder.screen).anchorView.getWindowToken(), 0);
    }
}
