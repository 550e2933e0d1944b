/*
 * Handles a button click by running one of two calculations on the host activity, chosen by mode:
 * off-grid solar sizing when mode is 0, and a wire voltage-drop calculation for any other mode.
 * The same ten Object fields carry different things in each mode: SharedPreferences stores in mode
 * 0 and selected option strings otherwise. Each path casts calc to its own activity type, reads
 * that activity's text inputs, and stores the parsed numbers in its public fields. It then fills
 * result views and labels from those fields. A validation failure ends in a centred toast, and the
 * numeric fields stay as they were or are only partly updated.
 */
package app.solar.listeners;

import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import base.CalcBaseActivity;
import app.handlers.DelegatingClickListener;
import util.PrefsHelper;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SPVOffGridSystemSizingCalc;
import in.obrirex.solarcalc.Solar.SolarVdCalc;

import java.text.DecimalFormat;

/**
 * Every field is final and only the constructor sets it, so one instance always runs the same
 * branch with the same option strings or preference stores; a different selection needs a new
 * listener instance.
 */
public final class SolarCalcClickListener2 implements View.OnClickListener {

    /**
     * In mode 0 each of these ten is cast to SharedPreferences and used as the store for one
     * input's saved text, matched to a key by position. In every other mode each is cast to String
     * and compared with a fixed resource or unit text. Passing the wrong kind for the mode throws
     * ClassCastException at the first cast.
     */
    public final Object conductorMaterial;
    public final Object distanceLabel;
    public final Object unitArea;
    public final Object unitCurrent;
    public final Object unitLength;
    public final Object unitResistance;
    public final Object unitResistivity;
    public final Object unitTemperature;
    public final Object unitVoltage;
    public final Object wireType;

    /**
     * Host activity. It must be an SPVOffGridSystemSizingCalc when mode is 0 and a SolarVdCalc
     * otherwise, because each calculation casts it on entry. All inputs are read from this object
     * and all results are written back into its public fields.
     */
    public final CalcBaseActivity calc;
    /**
     * Selects the calculation in onClick: 0 runs off-grid sizing, and every other value runs the
     * voltage-drop path.
     */
    public final int mode;

    /**
     * Stores references only, with no checks or casts, so a mismatched calc or Object type shows
     * up only when the listener is clicked. The parameter order differs from the field declaration
     * order, so callers must match arguments by name, not by the field list.
     */
    public SolarCalcClickListener2(final CalcBaseActivity calc, final Object conductorMaterial,
                                   final Object wireType, final Object unitArea, final Object unitResistance,
                                   final Object unitResistivity, final Object unitTemperature,
                                   final Object distanceLabel, final Object unitLength, final Object unitVoltage,
                                   final Object unitCurrent, final int mode) {
        this.mode = mode;
        this.calc = calc;
        this.conductorMaterial = conductorMaterial;
        this.wireType = wireType;
        this.unitArea = unitArea;
        this.unitResistance = unitResistance;
        this.unitResistivity = unitResistivity;
        this.unitTemperature = unitTemperature;
        this.distanceLabel = distanceLabel;
        this.unitLength = unitLength;
        this.unitVoltage = unitVoltage;
        this.unitCurrent = unitCurrent;
    }

    /**
     * Reads twelve load rows (watts, quantity, hours) plus seven system inputs and saves some raw
     * texts. It then sizes batteries, the PV array and the inverter and writes every result and
     * label into the activity. Input must pass four gates in order: no empty text, every number
     * parsable, no zero in row 1 or in six system inputs, and peak sun hours of at most 12. Only
     * input that passes all four reaches the sizing maths. Results are kept in mCalc fields as
     * well as shown.
     */
    private void calculateOffGridSizing() {
        final SPVOffGridSystemSizingCalc mCalc = ((SPVOffGridSystemSizingCalc) this.calc);
        // Runs on every click before any validation, so the view scrolls to the same offset even
        // when the input is rejected.
        mCalc.mainScrollView.scrollTo(0, 600);

        // Texts are captured once as strings, so the same snapshot serves both the empty check and
        // saving. The numeric parse further down reads the EditTexts again instead of these
        // strings.
        final String loadWatts1Str = mCalc.loadWatts1.getText().toString();
        final String loadQty1Str = mCalc.loadQty1.getText().toString();
        final String loadHours1Str = mCalc.loadHours1.getText().toString();

        // Row 1's texts are saved before validation, so empty or invalid entries are persisted
        // too. Each store is the SharedPreferences object the caller supplied in that field.
        PrefsHelper.savePreference((SharedPreferences) this.conductorMaterial, "SAVE_SPVSSC_ILWTN1", loadWatts1Str);
        PrefsHelper.savePreference((SharedPreferences) this.wireType, "SAVE_SPVSSC_ILQTN2", loadQty1Str);
        PrefsHelper.savePreference((SharedPreferences) this.unitArea, "SAVE_SPVSSC_ILHTN3", loadHours1Str);

        // Rows 2 to 12 are captured only for the empty check; this method never writes their texts
        // to preferences.
        final String loadWatts2Str = mCalc.loadWatts2.getText().toString();
        final String loadQty2Str = mCalc.loadQty2.getText().toString();
        final String loadHours2Str = mCalc.loadHours2.getText().toString();
        final String loadWatts3Str = mCalc.loadWatts3.getText().toString();
        final String loadQty3Str = mCalc.loadQty3.getText().toString();
        final String loadHours3Str = mCalc.loadHours3.getText().toString();
        final String loadWatts4Str = mCalc.loadWatts4.getText().toString();
        final String loadQty4Str = mCalc.loadQty4.getText().toString();
        final String loadHours4Str = mCalc.loadHours4.getText().toString();
        final String loadWatts5Str = mCalc.loadWatts5.getText().toString();
        final String loadQty5Str = mCalc.loadQty5.getText().toString();
        final String loadHours5Str = mCalc.loadHours5.getText().toString();
        final String loadWatts6Str = mCalc.loadWatts6.getText().toString();
        final String loadQty6Str = mCalc.loadQty6.getText().toString();
        final String loadHours6Str = mCalc.loadHours6.getText().toString();
        final String loadWatts7Str = mCalc.loadWatts7.getText().toString();
        final String loadQty7Str = mCalc.loadQty7.getText().toString();
        final String loadHours7Str = mCalc.loadHours7.getText().toString();
        final String loadWatts8Str = mCalc.loadWatts8.getText().toString();
        final String loadQty8Str = mCalc.loadQty8.getText().toString();
        final String loadHours8Str = mCalc.loadHours8.getText().toString();
        final String loadWatts9Str = mCalc.loadWatts9.getText().toString();
        final String loadQty9Str = mCalc.loadQty9.getText().toString();
        final String loadHours9Str = mCalc.loadHours9.getText().toString();
        final String loadWatts10Str = mCalc.loadWatts10.getText().toString();
        final String loadQty10Str = mCalc.loadQty10.getText().toString();
        final String loadHours10Str = mCalc.loadHours10.getText().toString();
        final String loadWatts11Str = mCalc.loadWatts11.getText().toString();
        final String loadQty11Str = mCalc.loadQty11.getText().toString();
        final String loadHours11Str = mCalc.loadHours11.getText().toString();
        final String loadWatts12Str = mCalc.loadWatts12.getText().toString();
        final String loadQty12Str = mCalc.loadQty12.getText().toString();
        final String loadHours12Str = mCalc.loadHours12.getText().toString();

        // individualInput4 to individualInput10 supply, in order, peak sun hours, panel watts,
        // panel cell count, battery voltage, bank voltage, battery capacity and backup days, as
        // the assignments in the try block below confirm.
        final String peakSunHrsStr = mCalc.individualInput4.getText().toString();
        final String panelWattStr = mCalc.individualInput5.getText().toString();
        final String panelCellsStr = mCalc.individualInput6.getText().toString();
        final String batteryVoltStr = mCalc.individualInput7.getText().toString();
        final String batBankVoltStr = mCalc.individualInput8.getText().toString();
        final String batCapyStr = mCalc.individualInput9.getText().toString();
        final String backupDaysStr = mCalc.individualInput10.getText().toString();

        // Six of the seven system inputs are saved here. The seventh, backup days, goes to
        // saveAndCheckEmpty in the condition below together with key SAVE_SPVSSC_IL10.
        PrefsHelper.savePreference((SharedPreferences) this.unitResistance, "SAVE_SPVSSC_IL4", peakSunHrsStr);
        PrefsHelper.savePreference((SharedPreferences) this.unitResistivity, "SAVE_SPVSSC_IL5", panelWattStr);
        PrefsHelper.savePreference((SharedPreferences) this.unitTemperature, "SAVE_SPVSSC_IL6", panelCellsStr);
        PrefsHelper.savePreference((SharedPreferences) this.distanceLabel, "SAVE_SPVSSC_IL7", batteryVoltStr);
        PrefsHelper.savePreference((SharedPreferences) this.unitLength, "SAVE_SPVSSC_IL8", batBankVoltStr);
        PrefsHelper.savePreference((SharedPreferences) this.unitVoltage, "SAVE_SPVSSC_IL9", batCapyStr);

        // Non-short-circuit '|' evaluates every operand even after one is true; since isEmpty has
        // no side effects, the outcome equals '||'. Row 1's watts text is not tested by
        // TextUtils.isEmpty here but passed to saveAndCheckEmpty along with the backup-days text.
        // Every other load text and every system text must be non-empty. Unused rows therefore
        // need a value such as 0 to pass, while the zero test further down checks only row 1.
        if (PrefsHelper.saveAndCheckEmpty((SharedPreferences) this.unitCurrent, "SAVE_SPVSSC_IL10", backupDaysStr, loadWatts1Str)
                | TextUtils.isEmpty(loadQty1Str) | TextUtils.isEmpty(loadHours1Str)
                | TextUtils.isEmpty(loadWatts2Str) | TextUtils.isEmpty(loadQty2Str) | TextUtils.isEmpty(loadHours2Str)
                | TextUtils.isEmpty(loadWatts3Str) | TextUtils.isEmpty(loadQty3Str) | TextUtils.isEmpty(loadHours3Str)
                | TextUtils.isEmpty(loadWatts4Str) | TextUtils.isEmpty(loadQty4Str) | TextUtils.isEmpty(loadHours4Str)
                | TextUtils.isEmpty(loadWatts5Str) | TextUtils.isEmpty(loadQty5Str) | TextUtils.isEmpty(loadHours5Str)
                | TextUtils.isEmpty(loadWatts6Str) | TextUtils.isEmpty(loadQty6Str) | TextUtils.isEmpty(loadHours6Str)
                | TextUtils.isEmpty(loadWatts7Str) | TextUtils.isEmpty(loadQty7Str) | TextUtils.isEmpty(loadHours7Str)
                | TextUtils.isEmpty(loadWatts8Str) | TextUtils.isEmpty(loadQty8Str) | TextUtils.isEmpty(loadHours8Str)
                | TextUtils.isEmpty(loadWatts9Str) | TextUtils.isEmpty(loadQty9Str) | TextUtils.isEmpty(loadHours9Str)
                | TextUtils.isEmpty(loadWatts10Str) | TextUtils.isEmpty(loadQty10Str) | TextUtils.isEmpty(loadHours10Str)
                | TextUtils.isEmpty(loadWatts11Str) | TextUtils.isEmpty(loadQty11Str) | TextUtils.isEmpty(loadHours11Str)
                | TextUtils.isEmpty(loadWatts12Str) | TextUtils.isEmpty(loadQty12Str) | TextUtils.isEmpty(loadHours12Str)
                | TextUtils.isEmpty(peakSunHrsStr) | TextUtils.isEmpty(panelWattStr) | TextUtils.isEmpty(panelCellsStr)
                | TextUtils.isEmpty(batteryVoltStr) | TextUtils.isEmpty(batBankVoltStr) | TextUtils.isEmpty(batCapyStr)
                | TextUtils.isEmpty(backupDaysStr)) {

            // On empty input only the centred toast appears; nothing else changes, so result views
            // keep whatever a previous run left in them.
            final Toast toast = Toast.makeText(mCalc, mCalc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Each field is parsed again from its EditText through PrefsHelper.readDouble. A
            // NumberFormatException from any of them aborts the whole calculation, but fields
            // assigned before the failing one keep their new values.
            try {
                // Values go straight into mCalc's public fields rather than locals, so those
                // fields hold this run's inputs even if the zero check below rejects them.
                mCalc.loadWattsValue1 = PrefsHelper.readDouble(mCalc.loadWatts1);
                mCalc.loadQtyValue1 = PrefsHelper.readDouble(mCalc.loadQty1);
                mCalc.loadHoursValue1 = PrefsHelper.readDouble(mCalc.loadHours1);

                mCalc.loadWattsValue2 = PrefsHelper.readDouble(mCalc.loadWatts2);
                mCalc.loadQtyValue2 = PrefsHelper.readDouble(mCalc.loadQty2);
                mCalc.loadHoursValue2 = PrefsHelper.readDouble(mCalc.loadHours2);

                mCalc.loadWattsValue3 = PrefsHelper.readDouble(mCalc.loadWatts3);
                mCalc.loadQtyValue3 = PrefsHelper.readDouble(mCalc.loadQty3);
                mCalc.loadHoursValue3 = PrefsHelper.readDouble(mCalc.loadHours3);

                mCalc.loadWattsValue4 = PrefsHelper.readDouble(mCalc.loadWatts4);
                mCalc.loadQtyValue4 = PrefsHelper.readDouble(mCalc.loadQty4);
                mCalc.loadHoursValue4 = PrefsHelper.readDouble(mCalc.loadHours4);

                mCalc.loadWattsValue5 = PrefsHelper.readDouble(mCalc.loadWatts5);
                mCalc.loadQtyValue5 = PrefsHelper.readDouble(mCalc.loadQty5);
                mCalc.loadHoursValue5 = PrefsHelper.readDouble(mCalc.loadHours5);

                mCalc.loadWattsValue6 = PrefsHelper.readDouble(mCalc.loadWatts6);
                mCalc.loadQtyValue6 = PrefsHelper.readDouble(mCalc.loadQty6);
                mCalc.loadHoursValue6 = PrefsHelper.readDouble(mCalc.loadHours6);

                mCalc.loadWattsValue7 = PrefsHelper.readDouble(mCalc.loadWatts7);
                mCalc.loadQtyValue7 = PrefsHelper.readDouble(mCalc.loadQty7);
                mCalc.loadHoursValue7 = PrefsHelper.readDouble(mCalc.loadHours7);

                mCalc.loadWattsValue8 = PrefsHelper.readDouble(mCalc.loadWatts8);
                mCalc.loadQtyValue8 = PrefsHelper.readDouble(mCalc.loadQty8);
                mCalc.loadHoursValue8 = PrefsHelper.readDouble(mCalc.loadHours8);

                mCalc.loadWattsValue9 = PrefsHelper.readDouble(mCalc.loadWatts9);
                mCalc.loadQtyValue9 = PrefsHelper.readDouble(mCalc.loadQty9);
                mCalc.loadHoursValue9 = PrefsHelper.readDouble(mCalc.loadHours9);

                mCalc.loadWattsValue10 = PrefsHelper.readDouble(mCalc.loadWatts10);
                mCalc.loadQtyValue10 = PrefsHelper.readDouble(mCalc.loadQty10);
                mCalc.loadHoursValue10 = PrefsHelper.readDouble(mCalc.loadHours10);

                mCalc.loadWattsValue11 = PrefsHelper.readDouble(mCalc.loadWatts11);
                mCalc.loadQtyValue11 = PrefsHelper.readDouble(mCalc.loadQty11);
                mCalc.loadHoursValue11 = PrefsHelper.readDouble(mCalc.loadHours11);

                mCalc.loadWattsValue12 = PrefsHelper.readDouble(mCalc.loadWatts12);
                mCalc.loadQtyValue12 = PrefsHelper.readDouble(mCalc.loadQty12);
                mCalc.loadHoursValue12 = PrefsHelper.readDouble(mCalc.loadHours12);

                // These seven parsed system inputs, together with the load values, are the only
                // inputs the sizing formulas below use.
                mCalc.peakSunHours = PrefsHelper.readDouble(mCalc.individualInput4);
                mCalc.panelWattage = PrefsHelper.readDouble(mCalc.individualInput5);
                mCalc.panelCellCount = PrefsHelper.readDouble(mCalc.individualInput6);
                mCalc.batteryVoltage = PrefsHelper.readDouble(mCalc.individualInput7);
                mCalc.batteryBankVoltage = PrefsHelper.readDouble(mCalc.individualInput8);
                mCalc.batteryCapacity = PrefsHelper.readDouble(mCalc.individualInput9);
                mCalc.backupDays = PrefsHelper.readDouble(mCalc.individualInput10);
            } catch (NumberFormatException e) {
                final Toast toast = Toast.makeText(mCalc, mCalc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            // Only row 1 and six system inputs must be nonzero. Rows 2 to 12 may be 0 and then add
            // nothing to the load. Backup days may also be 0, which sizes the battery for a single
            // day's load. The test uses exact equality on doubles, so tiny nonzero values pass.
            if (mCalc.loadWattsValue1 == 0 || mCalc.loadQtyValue1 == 0 || mCalc.loadHoursValue1 == 0 ||
                    mCalc.peakSunHours == 0 || mCalc.panelWattage == 0 || mCalc.panelCellCount == 0 ||
                    mCalc.batteryVoltage == 0 || mCalc.batteryBankVoltage == 0 || mCalc.batteryCapacity == 0) {

                final Toast toast = Toast.makeText(mCalc, mCalc.getString(R.string.given_values_should_not_be_zero), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // Hides every result section, the CO2 block included, so numbers from an earlier
                // run are not left on screen next to the zero warning.
                mCalc.individualResultLayout1.setVisibility(View.GONE);
                mCalc.individualResultLayout2.setVisibility(View.GONE);
                mCalc.individualResultLayout3.setVisibility(View.GONE);
                mCalc.individualResultLayout4.setVisibility(View.GONE);
                mCalc.individualResultLayout5.setVisibility(View.GONE);
                mCalc.individualResultLayoutAlt5.setVisibility(View.GONE);
                mCalc.individualResultLayoutAltB5.setVisibility(View.GONE);
                mCalc.individualResultLayout6.setVisibility(View.GONE);
                mCalc.individualResultLayout7.setVisibility(View.GONE);
                mCalc.individualResultLayout8.setVisibility(View.GONE);
                mCalc.individualResultLayout9.setVisibility(View.GONE);
                mCalc.individualResultLayout10.setVisibility(View.GONE);
                mCalc.individualResultLayout11.setVisibility(View.GONE);
                mCalc.individualResultLayoutAlt6.setVisibility(View.GONE);
                mCalc.individualNotesLayout.setVisibility(View.GONE);
                mCalc.individualCo2Layout.setVisibility(View.GONE);

                // Headings switch to their zero-state strings, passed through Html.fromHtml so any
                // markup in those resources is rendered.
                mCalc.individualPvSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.pv_system_sizing_zero)));
                mCalc.individualInvSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.inverter_sizing_zero)));
                mCalc.individualBattSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.battery_sizing_zero)));
            } else {
                // A value above 12 is rejected: the input is cleared and nothing is recomputed or
                // hidden, so results of the previous run stay visible. Exactly 12 is accepted, and
                // only this upper bound is tested here.
                if (mCalc.peakSunHours > 12) {
                    Toast.makeText(mCalc, mCalc.getString(R.string.once_check_peak_sunshine_hours),
                            Toast.LENGTH_LONG).show();
                    // Html.fromHtml("") yields empty text, so the next click fails the empty check
                    // until a new value is typed.
                    mCalc.individualInput4.setText(Html.fromHtml(""));
                } else {
                    // Sections are made visible before the numbers are computed. The two zero
                    // checks further down may hide some of them again in the same pass.
                    mCalc.individualResultLayout1.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayout2.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayout3.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayout4.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayout5.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayoutAlt5.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayoutAltB5.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayout6.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayout7.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayout8.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayout9.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayout10.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayout11.setVisibility(View.VISIBLE);
                    mCalc.individualResultLayoutAlt6.setVisibility(View.VISIBLE);
                    mCalc.individualNotesLayout.setVisibility(View.VISIBLE);

                    // Shown here but not hidden by any zero-state branch in this method, so it
                    // stays visible after a later rejected run.
                    mCalc.individualHorizontalDivider.setVisibility(View.VISIBLE);

                    // The notes label gets new click and long-click handlers on each successful
                    // run, replacing the earlier ones. Both receive this listener and a fixed
                    // index.
                    mCalc.individualNotesLabel.setOnClickListener(new DelegatingClickListener(8, this));
                    mCalc.individualNotesLabel.setOnLongClickListener(new IndexedLongClickListener(1, this));

                    // Daily load of each row scaled by the battery bank voltage
                    final double bankVoltage = mCalc.batteryBankVoltage;
                    // Example: 100 W × 2 × 5 h = 1000 Wh. On a 12 V bank the divisor is 12 × 0.525
                    // + 1 = 7.3, giving 1000 / 7.3 ≈ 136.99. Rows left at 0 contribute 0. For a
                    // positive bank voltage the divisor is above 1, so these divisions cannot be
                    // by zero.
                    final double load1Ah = mCalc.loadWattsValue1 * mCalc.loadQtyValue1 * mCalc.loadHoursValue1 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load2Ah = mCalc.loadWattsValue2 * mCalc.loadQtyValue2 * mCalc.loadHoursValue2 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load3Ah = mCalc.loadWattsValue3 * mCalc.loadQtyValue3 * mCalc.loadHoursValue3 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load4Ah = mCalc.loadWattsValue4 * mCalc.loadQtyValue4 * mCalc.loadHoursValue4 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load5Ah = mCalc.loadWattsValue5 * mCalc.loadQtyValue5 * mCalc.loadHoursValue5 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load6Ah = mCalc.loadWattsValue6 * mCalc.loadQtyValue6 * mCalc.loadHoursValue6 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load7Ah = mCalc.loadWattsValue7 * mCalc.loadQtyValue7 * mCalc.loadHoursValue7 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load8Ah = mCalc.loadWattsValue8 * mCalc.loadQtyValue8 * mCalc.loadHoursValue8 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load9Ah = mCalc.loadWattsValue9 * mCalc.loadQtyValue9 * mCalc.loadHoursValue9 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load10Ah = mCalc.loadWattsValue10 * mCalc.loadQtyValue10 * mCalc.loadHoursValue10 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load11Ah = mCalc.loadWattsValue11 * mCalc.loadQtyValue11 * mCalc.loadHoursValue11 / (bankVoltage * 0.5249999999999999 + 1.0);
                    final double load12Ah = mCalc.loadWattsValue12 * mCalc.loadQtyValue12 * mCalc.loadHoursValue12 / (bankVoltage * 0.5249999999999999 + 1.0);

                    // Plain sum of the twelve row values. Continuing the example with only row 1
                    // filled, totalDailyAh ≈ 136.99.
                    final double totalDailyAh = load1Ah + load2Ah + load3Ah + load4Ah + load5Ah + load6Ah +
                            load7Ah + load8Ah + load9Ah + load10Ah + load11Ah + load12Ah;

                    // Equals totalDailyAh × (backupDays + 1), one day of load plus the backup
                    // days. With 2 backup days: 136.99 × 3 ≈ 410.96.
                    mCalc.requiredBatteryAh = mCalc.backupDays * totalDailyAh + totalDailyAh;
                    // Rounded up so capacity never falls below the requirement: 410.96 / 150 Ah ≈
                    // 2.74 gives 3 batteries in parallel.
                    mCalc.batteriesInParallel = Math.ceil(mCalc.requiredBatteryAh / mCalc.batteryCapacity);
                    // Also rounded up. A 12 V bank of 12 V batteries gives 1, and a 24 V bank of
                    // 12 V batteries gives 2; batteryVoltage was checked nonzero above.
                    mCalc.batteriesInSeries = Math.ceil(mCalc.batteryBankVoltage / mCalc.batteryVoltage);
                    // Product of the two ceilings: 3 × 1 = 3 in the example. It is zero only if
                    // one ceiling is zero, a case the check near the end handles by hiding the
                    // battery rows.
                    mCalc.totalBatteries = mCalc.batteriesInParallel * mCalc.batteriesInSeries;

                    // With 5 peak sun hours: 410.96 / (5 × 0.9) = 410.96 / 4.5 ≈ 91.32. The whole
                    // battery requirement, backup days included, is divided by one day's sun
                    // hours.
                    final double requiredArrayCurrent = mCalc.requiredBatteryAh / (mCalc.peakSunHours * 0.9); // Considered System Efficiency as 90%
                    // 0.52 V per cell: a 36-cell panel gives 18.72 V. panelCellCount was checked
                    // nonzero above, so the next line never divides by zero.
                    mCalc.panelMppVoltage = 0.52 * mCalc.panelCellCount;
                    // 300 W / 18.72 V ≈ 16.03 A; this current sets the number of parallel strings
                    // below.
                    mCalc.panelMppCurrent = mCalc.panelWattage / mCalc.panelMppVoltage;
                    // 36 × 0.63 = 22.68 V; used only for display and the system totals further
                    // down.
                    mCalc.panelOpenCircuitVoltage = mCalc.panelCellCount * 0.63;
                    // 1.07 × 16.03 ≈ 17.15 A; like the open-circuit value, it only feeds display
                    // and system totals.
                    mCalc.panelShortCircuitCurrent = 1.07 * mCalc.panelMppCurrent;
                    // Rounded up: 91.32 / 16.03 ≈ 5.70 gives 6 strings in parallel.
                    mCalc.stringsInParallel = Math.ceil(requiredArrayCurrent / mCalc.panelMppCurrent);
                    // Bank voltage is scaled by 1.1, divided by the panel MPP voltage and rounded
                    // up. For 12 V: 13.2 / 18.72 ≈ 0.71 gives 1 panel per string. For 24 V: 26.4 /
                    // 18.72 ≈ 1.41 gives 2.
                    mCalc.panelsInSeries = Math.ceil(mCalc.batteryBankVoltage * 1.1 / mCalc.panelMppVoltage);
                    // 6 × 1 = 6 panels in the running example.
                    mCalc.totalPanels = mCalc.stringsInParallel * mCalc.panelsInSeries;

                    // 6 × 300 / 0.8 = 2250 VA, or 2.25 kVA on the next line; the size comes from
                    // installed panel watts, not from the load.
                    mCalc.inverterCapacityVa = mCalc.totalPanels * mCalc.panelWattage / 0.8; //Considering Derating of 20%
                    mCalc.inverterCapacityKva = mCalc.inverterCapacityVa / 1000.0;
                    // Same product as totalPanels × panelWattage: 6 × 1 × 300 = 1800 Wp, or 1.8
                    // kWp.
                    mCalc.pvCapacityWp = mCalc.stringsInParallel * mCalc.panelsInSeries * mCalc.panelWattage;
                    mCalc.pvCapacityKwp = mCalc.pvCapacityWp / 1000.0;
                    // kWp × peak sun hours: 1.8 × 5 = 9 kWh a day. The month uses a flat 30 days
                    // (270) and the year 365 days (3285).
                    mCalc.dailyEnergy = mCalc.pvCapacityKwp * mCalc.peakSunHours;
                    mCalc.monthlyEnergy = 30.0 * mCalc.dailyEnergy;
                    mCalc.yearlyEnergy = mCalc.dailyEnergy * 365.0;

                    // Headings embed the panel rating and battery capacity rounded with
                    // Math.round, for example 300 and 150; the results themselves use the
                    // unrounded inputs.
                    mCalc.individualPvSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.pv_system_sizing_with) + " "
                            + Math.round(mCalc.panelWattage) + "Wp " + mCalc.getString(R.string.panel)));
                    mCalc.individualBattSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.battery_sizing_with) + " "
                            + Math.round(mCalc.batteryCapacity) + "Ah " + mCalc.getString(R.string.capacity)));

                    // Each result is written twice: the String.valueOf text is at once replaced by
                    // the DecimalFormat text, so only the formatted value is shown. "##" keeps no
                    // decimals and uses DecimalFormat's default HALF_EVEN rounding, so 6.0 shows
                    // as "6".
                    mCalc.individualResult.setText(String.valueOf(mCalc.totalPanels));
                    mCalc.individualResult.setText(new DecimalFormat("##").format(mCalc.totalPanels));
                    LabelFormatter.setLabel(mCalc, R.string.total_no_of_pv_panels_required, new StringBuilder(), " :: ", mCalc.individualLabel11);
                    mCalc.individualLabelAlt11.setText(Html.fromHtml(" Nos."));

                    // The two tests are complementary (< 1000 and >= 1000), so for any non-NaN
                    // capacity exactly one branch runs. The switch is keyed on PV watts, not on
                    // the inverter value. For 1800 Wp the inverter shows in kVA with one decimal:
                    // 2.25 rounds half-even to "2.2".
                    if (mCalc.pvCapacityWp < 1000) {
                        mCalc.individualResult1.setText(String.valueOf(mCalc.inverterCapacityVa));
                        mCalc.individualResult1.setText(new DecimalFormat("##").format(mCalc.inverterCapacityVa));
                        mCalc.individualInvSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.solar_inverter_sizing_for_individual_load_system)));
                        LabelFormatter.setLabel(mCalc, R.string.solar_inverter_capacity, new StringBuilder(), " :: ", mCalc.individualLabel12);
                        mCalc.individualLabelAlt12.setText(Html.fromHtml(" VA"));
                    }
                    // Sets the same heading as the branch above; only the label resource and the
                    // unit change, from " VA" to " KVA".
                    if (mCalc.pvCapacityWp >= 1000) {
                        mCalc.individualInvSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.solar_inverter_sizing_for_individual_load_system)));
                        mCalc.individualResult1.setText(String.valueOf(mCalc.inverterCapacityKva));
                        mCalc.individualResult1.setText(new DecimalFormat("##.#").format(mCalc.inverterCapacityKva));
                        LabelFormatter.setLabel(mCalc, R.string.solar_inverter_capacity_required, new StringBuilder(), " :: ", mCalc.individualLabel12);
                        mCalc.individualLabelAlt12.setText(Html.fromHtml(" KVA"));
                    }
                    // Whole ampere-hours: 410.96 shows as "411".
                    mCalc.individualResult2.setText(String.valueOf(mCalc.requiredBatteryAh));
                    mCalc.individualResult2.setText(new DecimalFormat("##").format(mCalc.requiredBatteryAh));
                    // Backup days in this label are rounded with Math.round, so 2.4 days reads "2"
                    // although the capacity above used 2.4.
                    mCalc.individualLabel13.setText(Html.fromHtml(mCalc.getString(R.string.required_battery_capacity_for) + " " + Math.round(mCalc.backupDays) + " " + mCalc.getString(R.string.days_backup) + " :: "));
                    mCalc.individualLabelAlt13.setText(Html.fromHtml(" Ah"));
                    // Strings and series counts come from Math.ceil, so "##.##" prints them
                    // without decimals: 6.0 becomes "6".
                    mCalc.individualResult3.setText(String.valueOf(mCalc.stringsInParallel));
                    mCalc.individualResult3.setText(new DecimalFormat("##.##").format(mCalc.stringsInParallel));
                    LabelFormatter.setLabel(mCalc, R.string.no_of_strings_in_parallel, new StringBuilder(), " :: ", mCalc.individualLabel14);
                    mCalc.individualLabelAlt14.setText(Html.fromHtml(" Nos."));
                    mCalc.individualResult4.setText(String.valueOf(mCalc.panelsInSeries));
                    mCalc.individualResult4.setText(new DecimalFormat("##.##").format(mCalc.panelsInSeries));
                    LabelFormatter.setLabel(mCalc, R.string.no_of_pv_panels_in_series, new StringBuilder(), " :: ", mCalc.individualLabel15);
                    mCalc.individualLabelAlt15.setText(Html.fromHtml(" Nos."));
                    // Same 1000 Wp switch as for the inverter: below it the capacity shows in
                    // whole Wp, from it in kWp with up to two decimals, so 1800 shows as "1.8".
                    if (mCalc.pvCapacityWp < 1000) {
                        mCalc.individualResult5.setText(String.valueOf(mCalc.pvCapacityWp));
                        mCalc.individualResult5.setText(new DecimalFormat("##").format(mCalc.pvCapacityWp));
                        LabelFormatter.setLabel(mCalc, R.string.total_pv_installation_capacity, new StringBuilder(), " :: ", mCalc.individualLabel16);
                        mCalc.individualLabelAlt16.setText(Html.fromHtml(" Wp"));
                    }
                    if (mCalc.pvCapacityWp >= 1000) {
                        mCalc.individualResult5.setText(String.valueOf(mCalc.pvCapacityKwp));
                        mCalc.individualResult5.setText(new DecimalFormat("##.##").format(mCalc.pvCapacityKwp));
                        LabelFormatter.setLabel(mCalc, R.string.total_pv_installation_capacity, new StringBuilder(), " :: ", mCalc.individualLabel16);
                        mCalc.individualLabelAlt16.setText(Html.fromHtml(" KWp"));
                    }
                    // One decimal at most: 9.0, 270.0 and 3285.0 print as "9", "270" and "3285".
                    mCalc.individualResult6.setText(String.valueOf(mCalc.dailyEnergy));
                    mCalc.individualResult6.setText(new DecimalFormat("##.#").format(mCalc.dailyEnergy));
                    LabelFormatter.setLabel(mCalc, R.string.energy_generation_per_day, new StringBuilder(), " :: ", mCalc.individualLabel17);
                    mCalc.individualLabelAlt17.setText(Html.fromHtml(" KWH"));
                    mCalc.individualResultAlt6.setText(String.valueOf(mCalc.monthlyEnergy));
                    mCalc.individualResultAlt6.setText(new DecimalFormat("##.#").format(mCalc.monthlyEnergy));
                    LabelFormatter.setLabel(mCalc, R.string.energy_generation_per_month, new StringBuilder(), " :: ", mCalc.individualLabelMid17a);
                    mCalc.individualLabelMid17b.setText(Html.fromHtml(" KWH"));
                    mCalc.individualResultAltB6.setText(String.valueOf(mCalc.yearlyEnergy));
                    mCalc.individualResultAltB6.setText(new DecimalFormat("##.#").format(mCalc.yearlyEnergy));
                    LabelFormatter.setLabel(mCalc, R.string.energy_generation_per_year, new StringBuilder(), " :: ", mCalc.individualLabelMid17c);
                    mCalc.individualLabelMid17d.setText(Html.fromHtml(" KWH"));

                    // Battery counts come from Math.ceil and show without decimals: 3, 1 and 3 in
                    // the example.
                    mCalc.individualResult7.setText(String.valueOf(mCalc.batteriesInParallel));
                    mCalc.individualResult7.setText(new DecimalFormat("##").format(mCalc.batteriesInParallel));
                    LabelFormatter.setLabel(mCalc, R.string.no_of_batteries_in_parallel, new StringBuilder(), " :: ", mCalc.individualLabel18);
                    mCalc.individualLabelAlt18.setText(Html.fromHtml(" Nos."));
                    mCalc.individualResult8.setText(String.valueOf(mCalc.batteriesInSeries));
                    mCalc.individualResult8.setText(new DecimalFormat("##").format(mCalc.batteriesInSeries));
                    LabelFormatter.setLabel(mCalc, R.string.no_of_batteries_in_series, new StringBuilder(), " :: ", mCalc.individualLabel19);
                    mCalc.individualLabelAlt19.setText(Html.fromHtml(" Nos."));
                    mCalc.individualResult9.setText(String.valueOf(mCalc.totalBatteries));
                    mCalc.individualResult9.setText(new DecimalFormat("##").format(mCalc.totalBatteries));
                    LabelFormatter.setLabel(mCalc, R.string.total_no_of_batteries_required, new StringBuilder(), " :: ", mCalc.individualLabel20);
                    mCalc.individualLabelAlt20.setText(Html.fromHtml(" Nos."));
                    // Per-panel output with two decimals: 18.72 V, 16.03 A, 22.68 V, 17.15 A. The
                    // Alt label views hold the separators between the four numbers.
                    mCalc.individualResult10.setText(String.valueOf(mCalc.panelMppVoltage));
                    mCalc.individualResult10.setText(new DecimalFormat("##.##").format(mCalc.panelMppVoltage));
                    mCalc.individualResult11.setText(String.valueOf(mCalc.panelMppCurrent));
                    mCalc.individualResult11.setText(new DecimalFormat("##.##").format(mCalc.panelMppCurrent));
                    mCalc.individualResult12.setText(String.valueOf(mCalc.panelOpenCircuitVoltage));
                    mCalc.individualResult12.setText(new DecimalFormat("##.##").format(mCalc.panelOpenCircuitVoltage));
                    mCalc.individualResult13.setText(String.valueOf(mCalc.panelShortCircuitCurrent));
                    mCalc.individualResult13.setText(new DecimalFormat("##.##").format(mCalc.panelShortCircuitCurrent));
                    LabelFormatter.setLabel(mCalc, R.string.pv_panel_output, new StringBuilder(), " :: ", mCalc.individualLabelAlt21);
                    mCalc.individualLabelAlt22.setText(Html.fromHtml(" V, "));
                    mCalc.individualLabelAlt23.setText(Html.fromHtml(" A, "));
                    mCalc.individualLabelAlt24.setText(Html.fromHtml(" V "));
                    mCalc.individualLabelAlt25.setText(Html.fromHtml(" A"));

                    // Array totals scale voltages by panels in series and currents by parallel
                    // strings. MPP: 18.72 × 1 = 18.72 V and 16.03 × 6 ≈ 96.15 A. Open-circuit
                    // 22.68 V and short-circuit 17.15 × 6 ≈ 102.88 A.
                    mCalc.systemMppVoltage = mCalc.panelMppVoltage * mCalc.panelsInSeries;
                    mCalc.systemMppCurrent = mCalc.panelMppCurrent * mCalc.stringsInParallel;
                    mCalc.systemOpenCircuitVoltage = mCalc.panelOpenCircuitVoltage * mCalc.panelsInSeries;
                    mCalc.systemShortCircuitCurrent = mCalc.panelShortCircuitCurrent * mCalc.stringsInParallel;

                    mCalc.individualResultAlt10.setText(String.valueOf(mCalc.systemMppVoltage));
                    mCalc.individualResultAlt10.setText(new DecimalFormat("##.##").format(mCalc.systemMppVoltage));
                    mCalc.individualResultAlt11.setText(String.valueOf(mCalc.systemMppCurrent));
                    mCalc.individualResultAlt11.setText(new DecimalFormat("##.##").format(mCalc.systemMppCurrent));
                    mCalc.individualResultAlt12.setText(String.valueOf(mCalc.systemOpenCircuitVoltage));
                    mCalc.individualResultAlt12.setText(new DecimalFormat("##.##").format(mCalc.systemOpenCircuitVoltage));
                    mCalc.individualResultAlt13.setText(String.valueOf(mCalc.systemShortCircuitCurrent));
                    mCalc.individualResultAlt13.setText(new DecimalFormat("##.##").format(mCalc.systemShortCircuitCurrent));
                    LabelFormatter.setLabel(mCalc, R.string.pv_system_output, new StringBuilder(), " :: ", mCalc.individualLabelLast21);
                    mCalc.individualLabelEnd21.setText(Html.fromHtml(" V, "));
                    mCalc.individualLabelEnd22.setText(Html.fromHtml(" A, "));
                    mCalc.individualLabelEnd23.setText(Html.fromHtml(" V "));
                    mCalc.individualLabelEnd24.setText(Html.fromHtml(" A"));

                    // Runs after all values are written and hides the sections again when array
                    // capacity is zero. Because panelWattage is nonzero, that happens only if the
                    // ceiling for strings or for series panels is zero. The CO2 block is not
                    // hidden here and is shown below regardless.
                    if (mCalc.pvCapacityKwp == 0) {
                        mCalc.individualResultLayout1.setVisibility(View.GONE);
                        mCalc.individualResultLayout2.setVisibility(View.GONE);
                        mCalc.individualResultLayout3.setVisibility(View.GONE);
                        mCalc.individualResultLayout4.setVisibility(View.GONE);
                        mCalc.individualResultLayout5.setVisibility(View.GONE);
                        mCalc.individualResultLayoutAlt5.setVisibility(View.GONE);
                        mCalc.individualResultLayoutAltB5.setVisibility(View.GONE);
                        mCalc.individualResultLayout6.setVisibility(View.GONE);
                        mCalc.individualResultLayout7.setVisibility(View.GONE);
                        mCalc.individualResultLayout8.setVisibility(View.GONE);
                        mCalc.individualResultLayout9.setVisibility(View.GONE);
                        mCalc.individualResultLayout10.setVisibility(View.GONE);
                        mCalc.individualResultLayout11.setVisibility(View.GONE);
                        mCalc.individualResultLayoutAlt6.setVisibility(View.GONE);
                        mCalc.individualNotesLayout.setVisibility(View.GONE);

                        mCalc.individualPvSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.pv_system_sizing_zero)));
                        mCalc.individualInvSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.inverter_sizing_zero)));
                        mCalc.individualBattSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.battery_sizing_zero)));

                        Toast.makeText(mCalc, mCalc.getString(R.string.system_output_zero),
                                Toast.LENGTH_SHORT).show();
                    }

                    // Independent of the test above: a zero battery count hides only layouts 8 to
                    // 11 and resets the battery heading, leaving the PV and inverter sections as
                    // they are.
                    if (mCalc.totalBatteries == 0) {
                        mCalc.individualResultLayout8.setVisibility(View.GONE);
                        mCalc.individualResultLayout9.setVisibility(View.GONE);
                        mCalc.individualResultLayout10.setVisibility(View.GONE);
                        mCalc.individualResultLayout11.setVisibility(View.GONE);
                        mCalc.individualBattSizingLabel.setText(Html.fromHtml(mCalc.getString(R.string.battery_sizing_zero)));

                        Toast.makeText(mCalc, mCalc.getString(R.string.battery_sizing_is_zero),
                                Toast.LENGTH_SHORT).show();
                    }

                    // Shown on every run that passed the peak-sun check, including runs where the
                    // two tests above hid everything else.
                    mCalc.individualCo2Layout.setVisibility(View.VISIBLE);

                    // Yearly CO2 reduction of the installed panels
                    mCalc.co2ReductionKg = mCalc.peakSunHours * mCalc.panelWattage * mCalc.totalPanels * 0.392 * 365.0 / 1000.0;
                    // The kg figure is peak sun hours × panel watts × panel count × 0.392 × 365 /
                    // 1000. For the example: 5 × 300 × 6 × 0.392 × 365 / 1000 ≈ 1287.72 kg, or
                    // about 1.29 tonnes.
                    mCalc.co2ReductionTonnes = mCalc.co2ReductionKg / 1000.0;

                    // Complementary tests again: under 1000 kg the result shows whole kilograms,
                    // otherwise tonnes with one decimal, so 1287.72 kg becomes "1.3" tonne/year.
                    if (mCalc.co2ReductionKg < 1000) {
                        mCalc.individualCo2ReductionResult.setText(String.valueOf(mCalc.co2ReductionKg));
                        mCalc.individualCo2ReductionResult.setText(new DecimalFormat("##").format(mCalc.co2ReductionKg));
                        mCalc.individualCo2WeightLabel.setText(Html.fromHtml("kg/year"));
                        // Each branch loads the same zoom_in_out animation afresh and starts it on
                        // the result view, so it replays on every successful run.
                        final Animation blueInAnimationBottomTop = AnimationUtils.loadAnimation(mCalc.getApplicationContext(), R.anim.zoom_in_out);
                        mCalc.individualCo2ReductionResult.startAnimation(blueInAnimationBottomTop);
                    }
                    if (mCalc.co2ReductionKg >= 1000) {
                        mCalc.individualCo2ReductionResult.setText(String.valueOf(mCalc.co2ReductionTonnes));
                        mCalc.individualCo2ReductionResult.setText(new DecimalFormat("##.#").format(mCalc.co2ReductionTonnes));
                        mCalc.individualCo2WeightLabel.setText(Html.fromHtml("tonne/year"));
                        final Animation blueInAnimationBottomTop = AnimationUtils.loadAnimation(mCalc.getApplicationContext(), R.anim.zoom_in_out);
                        mCalc.individualCo2ReductionResult.startAnimation(blueInAnimationBottomTop);
                    }
                }
            }
        }
    }

    /**
     * Reads seven numbers, picks one formula from sixteen blocks, then derives the percentage and
     * further values and writes them to the result views. A block is picked by comparing the ten
     * option strings with resources and fixed unit texts. All sixteen blocks require the same unit
     * strings. Only conductor material (two choices), wire type (four) and the distance label
     * (two) vary. If no block matches, voltageDrop keeps whatever value the activity already held.
     */
    private void calculateWireVoltageDrop() {
        // Casts to SolarVdCalc; a calc of any other type throws ClassCastException here.
        final SolarVdCalc mCalc = ((SolarVdCalc) this.calc);
        // A NumberFormatException from any read aborts with the empty-values toast. Fields
        // assigned before the failing one keep their new values, and no result view changes.
        try {
            // inputValue1 feeds only the three values derived after the drop and resultView4.
            // inputValue2 appears in every drop formula, and inputValue3 only in the AC ones.
            mCalc.inputValue1 = PrefsHelper.readValue(mCalc.editButton1);
            mCalc.inputValue2 = PrefsHelper.readValue(mCalc.editButton2);
            mCalc.inputValue3 = PrefsHelper.readValue(mCalc.editButton3);

            // wireResistance enters every formula only as (wireResistance − 20) times the material
            // coefficient, so at exactly 20 that factor is 1. wireReactance is a plain multiplier.
            mCalc.wireResistance = PrefsHelper.readValue(mCalc.editButton4);
            mCalc.wireReactance = PrefsHelper.readValue(mCalc.editButton5);

            // sourceVoltage is the divisor for the percentage and the base for the remaining
            // value. lineVoltage multiplies the drop in every formula and again in wireSize.
            mCalc.sourceVoltage = PrefsHelper.readValue(mCalc.editButton6);
            mCalc.lineVoltage = PrefsHelper.readValue(mCalc.editButton7);
        } catch (NumberFormatException e) {
            final Toast toast = Toast.makeText(mCalc, mCalc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Blocks are separate ifs, not else-ifs, so every condition is evaluated, and if more than
        // one matched, the last assignment would win. Each field is cast to String on every test,
        // so a non-String value throws ClassCastException here.
        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.copper)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.dc)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.distance_to_the_load)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            // DC to the load: factor × inputValue2 × lineVoltage × wireReactance / 1000 × 2, where
            // factor = 1 + 0.00386 × (wireResistance − 20). Example: wireResistance 30 gives
            // factor 1.0386. With inputValue2 1.15, lineVoltage 10 and wireReactance 20, the drop
            // is 1.0386 × 1.15 × 10 × 20 / 1000 × 2 ≈ 0.478.
            mCalc.voltageDrop = (1 + 0.00386 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * mCalc.lineVoltage * mCalc.wireReactance / 1000 * 2;
            // Only the four DC blocks reset editButton3 to "0". inputValue3 was already read for
            // this run, and the DC formulas do not use it.
            mCalc.editButton3.setText("0");
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.aluminum)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.dc)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.distance_to_the_load)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            // Aluminium uses 0.00429 in place of 0.00386, so wireResistance 30 gives factor
            // 1.0429; otherwise this matches the copper case.
            mCalc.voltageDrop = (1 + 0.00429 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * mCalc.lineVoltage * mCalc.wireReactance / 1000 * 2;
            mCalc.editButton3.setText("0");
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.copper)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.dc)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.wire_total_length)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            // The total-length label drops the trailing × 2, so the same inputs give half the
            // to-the-load drop: ≈ 0.239 in the example.
            mCalc.voltageDrop = (1 + 0.00386 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * mCalc.lineVoltage * mCalc.wireReactance / 1000;
            mCalc.editButton3.setText("0");
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.aluminum)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.dc)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.wire_total_length)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            mCalc.voltageDrop = (1 + 0.00429 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * mCalc.lineVoltage * mCalc.wireReactance / 1000;
            mCalc.editButton3.setText("0");
        }

        // For every AC type the bracket is inputValue3 × √(1 − 0.9²) + factor × inputValue2 × 0.9,
        // where √0.19 ≈ 0.4359. Only the multiplier k in (wireReactance × k × lineVoltage) / 1000
        // changes between wire types and labels.
        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.copper)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_1ph)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.distance_to_the_load)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            // Single-phase to the load uses k = 2. With inputValue3 0.08, factor 1, inputValue2
            // 1.15, wireReactance 20 and lineVoltage 10, the bracket is 0.0349 + 1.035 ≈ 1.0699.
            // Multiplied by 20 × 2 × 10 / 1000 = 0.4, the drop is ≈ 0.428.
            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00386 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * 2 * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.aluminum)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_1ph)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.distance_to_the_load)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00429 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * 2 * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.copper)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_1ph)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.wire_total_length)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            // Total length uses k = 1, half the to-the-load value: ≈ 0.214 for the same inputs.
            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00386 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.aluminum)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_1ph)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.wire_total_length)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00429 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.copper)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_3ph_3wire_delta)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.distance_to_the_load)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            // Three-phase delta uses k = 3.464 to the load, twice the 1.732 used over total
            // length. Every wire type keeps that factor of two between its two labels. Example:
            // 1.0699 × 20 × 3.464 × 10 / 1000 ≈ 0.741.
            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00386 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * 3.464 * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.aluminum)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_3ph_3wire_delta)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.distance_to_the_load)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00429 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * 3.464 * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.copper)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_3ph_3wire_delta)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.wire_total_length)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            // Delta over total length: k = 1.732 gives ≈ 0.371 for the same inputs.
            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00386 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * 1.732 * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.aluminum)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_3ph_3wire_delta)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.wire_total_length)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00429 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * 1.732 * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.copper)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_3ph_4wire_star)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.distance_to_the_load)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            // Four-wire star uses k = 1.0 to the load, ≈ 0.214 in the example.
            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00386 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * 1.0 * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.aluminum)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_3ph_4wire_star)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.distance_to_the_load)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00429 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * 1.0 * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.copper)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_3ph_4wire_star)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.wire_total_length)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            // Star over total length uses k = 0.5, ≈ 0.107 in the example.
            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00386 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * 0.5 * mCalc.lineVoltage) / 1000;
        }

        if (((String) this.conductorMaterial).contentEquals(mCalc.getString(R.string.aluminum)) &&
                ((String) this.wireType).contentEquals(mCalc.getString(R.string.ac_3ph_4wire_star)) &&
                ((String) this.unitArea).contentEquals("mm\u00b2") &&
                ((String) this.unitResistance).contentEquals("\u03A9/Km") &&
                ((String) this.unitResistivity).contentEquals("\u2127/Km") &&
                ((String) this.unitTemperature).contentEquals("\u2103") &&
                ((String) this.distanceLabel).contentEquals(mCalc.getString(R.string.wire_total_length)) &&
                ((String) this.unitLength).contentEquals("mtrs") &&
                ((String) this.unitVoltage).contentEquals("V") &&
                ((String) this.unitCurrent).contentEquals("A")) {

            mCalc.voltageDrop = (mCalc.inputValue3 * Math.sqrt(1 - 0.900 * 0.900) + (1 + 0.00429 * (mCalc.wireResistance - 20)) * mCalc.inputValue2 * 0.900) * (mCalc.wireReactance * 0.5 * mCalc.lineVoltage) / 1000;
        }

        // Percentage of sourceVoltage: 0.478 on 12 is ≈ 3.98 %. A zero sourceVoltage yields
        // Infinity or NaN rather than an exception, because this is double arithmetic.
        mCalc.voltageDropPercent = mCalc.voltageDrop / mCalc.sourceVoltage * 100;
        // Source minus drop: 12 − 0.478 ≈ 11.52.
        mCalc.wireLength = mCalc.sourceVoltage - mCalc.voltageDrop;

        // Drop times lineVoltage: 0.478 × 10 ≈ 4.78. Values of 1000 or more are re-shown divided
        // by 1000 further down.
        mCalc.wireSize = mCalc.voltageDrop * mCalc.lineVoltage;
        // These three depend only on inputValue1. For 2.5: 2.5 / 0.000506707479 ≈ 4933.8, then
        // √(2.5 × 4 / 3.14159) ≈ 1.7841, then 1.7841 / 25.4 ≈ 0.0702.
        mCalc.currentDensity = mCalc.inputValue1 / 0.000506707479;
        mCalc.powerFactor = Math.sqrt(mCalc.inputValue1 * 4 / 3.14159);
        mCalc.ambientTemperature = mCalc.powerFactor / 25.4;

        // Raw Double.toString texts; String.format returns them unchanged because they contain no
        // '%'. Except resultView4, each view is passed again to LabelFormatter.setDecimalText
        // below with a DecimalFormat pattern.
        mCalc.resultView.setText(String.format(Double.toString(mCalc.voltageDropPercent)));
        mCalc.resultView1.setText(String.format(Double.toString(mCalc.voltageDrop)));

        mCalc.resultView2.setText(String.format(Double.toString(mCalc.wireLength)));
        mCalc.resultView3.setText(String.format(Double.toString(mCalc.wireSize)));

        // resultView4 shows inputValue1 through PrefsHelper.setFormattedText with a leading-space
        // builder and gets no DecimalFormat pass afterwards.
        PrefsHelper.setFormattedText(Double.toString(mCalc.inputValue1), new Object[0], new StringBuilder(" "), mCalc.resultView4);
        mCalc.resultView5.setText(String.format(Double.toString(mCalc.currentDensity)));

        mCalc.resultView6.setText(String.format(Double.toString(mCalc.powerFactor)));
        mCalc.resultView7.setText(String.format(Double.toString(mCalc.ambientTemperature)));

        // Two decimals for the drop, percentage, remaining value, wireSize and currentDensity.
        // Four decimals for the two square-root-derived values, which are small (≈ 1.7841 and
        // 0.0702 for 2.5).
        LabelFormatter.setDecimalText(new DecimalFormat("##.##"), mCalc.voltageDropPercent, new StringBuilder(" "), mCalc.resultView);
        LabelFormatter.setDecimalText(new DecimalFormat("##.##"), mCalc.voltageDrop, new StringBuilder(" "), mCalc.resultView1);

        LabelFormatter.setDecimalText(new DecimalFormat("##.##"), mCalc.wireLength, new StringBuilder(" "), mCalc.resultView2);
        LabelFormatter.setDecimalText(new DecimalFormat("##.##"), mCalc.wireSize, new StringBuilder(" "), mCalc.resultView3);

        LabelFormatter.setDecimalText(new DecimalFormat("##.##"), mCalc.currentDensity, new StringBuilder(" "), mCalc.resultView5);
        LabelFormatter.setDecimalText(new DecimalFormat("##.####"), mCalc.powerFactor, new StringBuilder(" "), mCalc.resultView6);
        LabelFormatter.setDecimalText(new DecimalFormat("##.####"), mCalc.ambientTemperature, new StringBuilder(" "), mCalc.resultView7);

        // Above 100 % the drop exceeds the source value, so results are pinned: 100 %, the whole
        // source value as drop, 0 remaining. The other views are rewritten with unrounded values,
        // replacing the formatted pass. Exactly 100 % is not pinned.
        if (mCalc.voltageDropPercent > 100) {
            Toast.makeText(mCalc, mCalc.getString(R.string.given_values_higher_than_limit), Toast.LENGTH_LONG).show();
            PrefsHelper.setFormattedText(Double.toString(100.0), new Object[0], new StringBuilder(" "), mCalc.resultView);
            PrefsHelper.setFormattedText(Double.toString(mCalc.sourceVoltage), new Object[0], new StringBuilder(" "), mCalc.resultView1);
            PrefsHelper.setFormattedText(Double.toString(0.0), new Object[0], new StringBuilder(" "), mCalc.resultView2);
            // The pinned wire-size value uses the whole source value in place of the drop, already
            // divided by 1000: 12 × 10 / 1000 = 0.12.
            PrefsHelper.setFormattedText(Double.toString(mCalc.sourceVoltage * mCalc.lineVoltage / 1000), new Object[0], new StringBuilder(" "), mCalc.resultView3);
            PrefsHelper.setFormattedText(Double.toString(mCalc.inputValue1), new Object[0], new StringBuilder(" "), mCalc.resultView4);
            PrefsHelper.setFormattedText(Double.toString(mCalc.currentDensity), new Object[0], new StringBuilder(" "), mCalc.resultView5);
            PrefsHelper.setFormattedText(Double.toString(mCalc.powerFactor), new Object[0], new StringBuilder(" "), mCalc.resultView6);
            mCalc.resultView7.setText(" " + String.format(Double.toString(mCalc.ambientTemperature)));
        } else if (mCalc.wireSize >= 1000) {
            mCalc.resultView3.setText(" " + String.format(Double.toString(mCalc.voltageDrop * mCalc.lineVoltage / 1000)));
        }

        // Unit labels are set on every run after the values, whichever branch above ran.
        mCalc.labelView8.setText("% (");
        mCalc.labelView6.setText(" " + mCalc.getString(R.string.volts) + ")");
        mCalc.labelView7.setText(" " + mCalc.getString(R.string.volts));
        mCalc.labelView10.setText(" " + mCalc.getString(R.string.watts));

        // The unit label follows the pinned kW value above 100% and otherwise the same
        // wireSize ≥ 1000 test, so it is set after the value and overrides the watts label set
        // just above.
        if (mCalc.voltageDropPercent > 100 || mCalc.wireSize >= 1000)
            mCalc.labelView10.setText(" kW");
        else
            mCalc.labelView10.setText(" " + mCalc.getString(R.string.watts));

        // Fixed suffix texts set unconditionally on each run; no input or branch changes them.
        mCalc.labelView13.setText(" mm\u00b2 (");
        mCalc.labelView15.setText(" cmil)");
        mCalc.labelView16.setText(" mm, ");
        mCalc.labelView17.setText(" " + mCalc.getString(R.string.inch));
    }

    /**
     * Like any View.OnClickListener it runs on the UI thread, so the whole calculation and every
     * view update happen within this call.
     */
    @Override
    public void onClick(final View view) {
        // Only 0 is special-cased. Every other value, negative ones included, falls through to the
        // voltage-drop calculation, which casts calc to SolarVdCalc.
        switch (this.mode) {
            case 0:
                this.calculateOffGridSizing();
                break;

            default:
                this.calculateWireVoltageDrop();
                break;
        }
    }
}
