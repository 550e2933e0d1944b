/*
 * Reads water volume, head, module wattage and sun hours from the pumping screen and saves each
 * string to its own SharedPreferences. If a check fails or a field will not parse, it shows a
 * centered empty-values toast and stops. Otherwise it derives hydraulic energy, array power,
 * module count and pump power into the screen's fields. It writes them to the result views, where
 * the pump power text may be overridden by two fixed range checks, and then hides the keyboard.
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
import in.obrirex.solarcalc.Solar.SPVWPCalc;

import util.PrefsHelper;

import java.text.DecimalFormat;

/**
 * The holder's screen must be a SPVWPCalc; every access casts it, so any other screen type throws
 * ClassCastException.
 */
public final class SpvwpSaveClickListener implements View.OnClickListener {
    public final ModeSelectedListener holder;
    public final SharedPreferences prefsPart1;
    public final SharedPreferences prefsPart2;
    public final SharedPreferences prefsPart3;
    public final SharedPreferences prefsPart4;

    public SpvwpSaveClickListener(ModeSelectedListener holder, SharedPreferences prefsPart1, SharedPreferences prefsPart2, SharedPreferences prefsPart3, SharedPreferences prefsPart4) {
        this.holder = holder;
        this.prefsPart1 = prefsPart1;
        this.prefsPart2 = prefsPart2;
        this.prefsPart3 = prefsPart3;
        this.prefsPart4 = prefsPart4;
    }

    @Override
    public final void onClick(View view) {
        String string1 = ((SPVWPCalc) holder.screen).waterVolumeInput.getText().toString();
        String string2 = ((SPVWPCalc) holder.screen).headInput.getText().toString();
        String string3 = ((SPVWPCalc) holder.screen).moduleWattageInput.getText().toString();
        String string4 = ((SPVWPCalc) holder.screen).sunHoursInput.getText().toString();
        // All four strings are stored before validation, so empty or bad input is still persisted
        // under its key.
        PrefsHelper.saveString(this.prefsPart1, "SAVE_SPVWPC_ACP_NOMPPT1", string1);
        PrefsHelper.saveString(this.prefsPart2, "SAVE_SPVWPC_ACP_NOMPPT2", string2);
        PrefsHelper.saveString(this.prefsPart3, "SAVE_SPVWPC_ACP_NOMPPT3", string3);
        // The fourth save runs inside the condition; its flag plus the emptiness of fields two to
        // four decides whether to stop before parsing.
        if (PrefsHelper.saveAndCheckEmpty(this.prefsPart4, "SAVE_SPVWPC_ACP_NOMPPT4", string4, string1) | TextUtils.isEmpty(string2) | TextUtils.isEmpty(string3) | TextUtils.isEmpty(string4)) {
            Toast toast = Toast.makeText((SPVWPCalc) holder.screen, R.string.empty_values, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // Worked example: 10000 volume, 20 head and 5 sun hours give 10000 × 9.8 × 21.2 / 3600 ≈
        // 57.71. That energy divided by 5 × 0.144 gives array power ≈ 80.16. With 40 Wp modules,
        // the module count is ≈ 2.004, shown as "2".
        try {
            ((SPVWPCalc) holder.screen).waterVolume = PrefsHelper.parseFloat(((SPVWPCalc) holder.screen).waterVolumeInput);
            ((SPVWPCalc) holder.screen).head = PrefsHelper.parseFloat(((SPVWPCalc) holder.screen).headInput);
            ((SPVWPCalc) holder.screen).moduleWattage = PrefsHelper.parseFloat(((SPVWPCalc) holder.screen).moduleWattageInput);
            ((SPVWPCalc) holder.screen).sunHours = PrefsHelper.parseFloat(((SPVWPCalc) holder.screen).sunHoursInput);
        } catch (NumberFormatException e) {
            // A NumberFormatException from any field shows the same message. Fields parsed before
            // it keep their new values, and no result view changes.
            Toast toast = Toast.makeText((SPVWPCalc) holder.screen, R.string.empty_values, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // Head is raised by 6 %, the array power is derated by fixed factors, 746 W make one horsepower
        ((SPVWPCalc) holder.screen).hydraulicEnergy = (float) (((((SPVWPCalc) holder.screen).waterVolume / 1000.0f) * 1000.0f * 9.8d * (((SPVWPCalc) holder.screen).head + ((6.0f * ((SPVWPCalc) holder.screen).head) / 100.0f))) / 3600.0d);
        ((SPVWPCalc) holder.screen).arrayPower = (float) (((((SPVWPCalc) holder.screen).hydraulicEnergy) / (((SPVWPCalc) holder.screen).sunHours * 0.3d * 0.8d * 0.8d * 0.75d)));
        ((SPVWPCalc) holder.screen).moduleCount = ((SPVWPCalc) holder.screen).arrayPower / ((SPVWPCalc) holder.screen).moduleWattage;
        ((SPVWPCalc) holder.screen).pumpPower = ((SPVWPCalc) holder.screen).arrayPower / 746.0f;
        ((SPVWPCalc) holder.screen).moduleCountText.setText(String.format(Float.toString(((SPVWPCalc) holder.screen).moduleCount)));
        ((SPVWPCalc) holder.screen).moduleCountText.setText(new DecimalFormat("##").format(((SPVWPCalc) holder.screen).moduleCount));
        ((SPVWPCalc) holder.screen).arrayPowerText.setText(String.format(Float.toString(((SPVWPCalc) holder.screen).arrayPower)));
        ((SPVWPCalc) holder.screen).arrayPowerText.setText(new DecimalFormat("##.##").format(((SPVWPCalc) holder.screen).arrayPower));
        ((SPVWPCalc) holder.screen).pumpPowerText.setText(String.format(Float.toString(((SPVWPCalc) holder.screen).pumpPower)));
        ((SPVWPCalc) holder.screen).pumpPowerText.setText(new DecimalFormat("##").format(((SPVWPCalc) holder.screen).pumpPower));
        ((SPVWPCalc) holder.screen).moduleCountLabel.setText(((SPVWPCalc) holder.screen).getString(R.string.total_number_of) + " " + ((SPVWPCalc) holder.screen).moduleWattage + "Wp " + ((SPVWPCalc) holder.screen).getString(R.string.pv_modules) + " :: ");
        // In the example, the pump power of 80.16 / 746 ≈ 0.107 would round to "0", but array
        // power lies in (0, 373], so the text becomes "0.5".
        if (((SPVWPCalc) holder.screen).arrayPower > 0.0f && ((SPVWPCalc) holder.screen).arrayPower <= 373.0f) {
            ((SPVWPCalc) holder.screen).pumpPowerText.setText("0.5".toString());
        }
        // Array power in (790, 1119] shows "1.5". Values outside both ranges keep the rounded
        // quotient, so 600 W shows "1" and 1500 W shows "2".
        if (((SPVWPCalc) holder.screen).arrayPower > 790.0f && ((SPVWPCalc) holder.screen).arrayPower <= 1119.0f) {
            ((SPVWPCalc) holder.screen).pumpPowerText.setText("1.5".toString());
        }
        ((SPVWPCalc) holder.screen).getWindow().setSoftInputMode(2);
        ((InputMethodManager) ((SPVWPCalc) holder.screen).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((SPVWPCalc) holder.screen).anchorView.getWindowToken(), 0);
    }
}
