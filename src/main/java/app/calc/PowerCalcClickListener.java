/*
 * Turns the text in a calculator screen's input fields into DC power, or into single-phase or
 * three-phase AC active, reactive and apparent power. Each result is written with an SI prefix (μ,
 * m, k, M) picked from its size. The listener keeps only the three values given to its
 * constructor, and inputs, intermediate values and results all live in fields of the DCACPowerCalc
 * it holds, so a successful click overwrites them. Circuit type and method are matched against the
 * screen's string resources, so they must equal those texts exactly or no formula runs. Missing or
 * unreadable input shows a centred toast and returns early, and every pass that reaches the end of
 * the calculation block hides the soft keyboard.
 */
package app.calc;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.obrirex.solarcalc.Electrical.DCACPowerCalc;
import in.obrirex.solarcalc.R;

import java.text.NumberFormat;

/**
 * Implements View.OnClickListener, so onClick runs on the UI thread for each click on the view it
 * is attached to; every field is final and set once by the constructor.
 */
public final class PowerCalcClickListener implements View.OnClickListener {
    /**
     * Chooses the AC formula by comparison with the from_power_factor and from_phase_angle
     * strings; it is never read for DC, because each && tests the circuit type first and
     * short-circuits.
     */
    public final String calcMethod;
    /**
     * Screen that owns every input field, result view and numeric field this listener reads and
     * writes; it also serves as the Context for toasts, string lookups and the input-method
     * service.
     */
    public final DCACPowerCalc calculator;
    /**
     * Compared with the dc_power, ac_single_phase and ac_three_phase strings to pick a path; a
     * value matching none of them goes down the AC path, needs all three AC fields filled, and
     * then computes nothing.
     */
    public final String circuitType;

    /**
     * Stores the references as given without checks; a null circuitType would throw on the first
     * click, when contentEquals is called on it.
     */
    public PowerCalcClickListener(DCACPowerCalc powerCalculator, String circuitType, String calcMethod) {
        this.calculator = powerCalculator;
        this.circuitType = circuitType;
        this.calcMethod = calcMethod;
    }

    /**
     * Flow is: DC empty check, DC parse, AC empty check, AC parse, then one formula block chosen
     * by type and method. Each failed check ends the click with a toast and leaves the result
     * views as they were.
     */
    @Override
    public final void onClick(View view) {
        Toast toast;
        boolean isEmpty = true;
        // Each circuit type needs only its own fields: DC the two DC fields, AC the three AC
        // fields. The non-short-circuit | evaluates both sides, which only reads the text.
        boolean isDc = this.circuitType.contentEquals(this.calculator.getString(R.string.dc_power));
        // Only a zero-length string counts as empty here. Whitespace-only text passes, but
        // Float.parseFloat trims it to nothing and throws, so it still ends at the same toast.
        if (isDc && (TextUtils.isEmpty(this.calculator.input1.getText().toString()) | TextUtils.isEmpty(this.calculator.input2.getText().toString()))) {
            toast = Toast.makeText(this.calculator, this.calculator.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // Float.parseFloat throws NumberFormatException on text it cannot read, such as a lone
        // "." or "-", which is caught and reported with the empty-values toast.
        try {
            if (isDc) {
                // Voltage is parsed and stored before current, so if only the current text is bad,
                // voltageValue has already changed when the toast appears. Float.parseFloat also
                // accepts forms such as 1e3, read as 1000, and a trailing f or d.
                this.calculator.voltageValue = Float.parseFloat(this.calculator.input1.getText().toString());
                this.calculator.currentValue = Float.parseFloat(this.calculator.input2.getText().toString());
            }
        } catch (NumberFormatException e) {
            toast = Toast.makeText(this.calculator, this.calculator.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // For AC, the ternary gives false as soon as any of the three AC fields is empty, and
        // otherwise gives the always-true local. That case falls through to the empty-values
        // toast at the end.
        if (!isDc && (TextUtils.isEmpty(this.calculator.input3.getText().toString()) | TextUtils.isEmpty(this.calculator.input4.getText().toString()) | TextUtils.isEmpty(this.calculator.input5.getText().toString())) ? false : isEmpty) {
            try {
                // Same order as the DC parse: voltage, then current, then input5, which holds a
                // power factor or an angle in degrees depending on calcMethod. A failure partway
                // leaves the earlier fields already updated.
                if (!isDc) {
                    this.calculator.acVoltageValue = Float.parseFloat(this.calculator.input3.getText().toString());
                    this.calculator.acCurrentValue = Float.parseFloat(this.calculator.input4.getText().toString());
                    this.calculator.phaseValue = Float.parseFloat(this.calculator.input5.getText().toString());
                }
            } catch (NumberFormatException e) {
                toast = Toast.makeText(this.calculator, this.calculator.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // Uses the default locale, so decimal and grouping separators follow the device; at
            // most two fraction digits are kept, e.g. 1.8396 kW shows as 1.84.
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(2);
            // DC writes only titleLabel and firstResult, so the reactive and apparent rows keep
            // whatever they showed before.
            if (this.circuitType.contentEquals(this.calculator.getString(R.string.dc_power))) {
                // All five scale fields are filled before the range test picks one to show.
                // activePower is in watts; Milli and Micro multiply by 1000 and 1,000,000, and
                // Kilo and Mega divide by the same. Example: 12 V at 0.05 A gives 0.6 W and Milli
                // 600, so the mW branch prints 600 mW.
                this.calculator.activePower = this.calculator.voltageValue * this.calculator.currentValue;
                this.calculator.activePowerMilli = this.calculator.activePower * 1000.0f;
                this.calculator.activePowerMicro = this.calculator.activePowerMilli * 1000.0f;
                this.calculator.activePowerKilo = this.calculator.activePower / 1000.0f;
                this.calculator.activePowerMega = this.calculator.activePowerKilo / 1000.0f;
                // Power is widened to double for the bound tests. The micro range is (0.000001,
                // 0.001] W, and the later branches cover (0.001, 1) for mW, [1, 1000) for W,
                // [1000, 10^6) for kW and [10^6, 10^9) for MW.
                if (((double) this.calculator.activePower) <= 0.001d && ((double) this.calculator.activePower) > 1.0E-6d) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMicro) + " μW");
                    this.calculator.titleLabel.setText(this.calculator.getString(R.string.dc_power) + " :: ");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMilli) + " mW");
                    this.calculator.titleLabel.setText(this.calculator.getString(R.string.dc_power) + " :: ");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePower) + " W");
                    this.calculator.titleLabel.setText(this.calculator.getString(R.string.dc_power) + " :: ");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerKilo) + " kW");
                    this.calculator.titleLabel.setText(this.calculator.getString(R.string.dc_power) + " :: ");
                } else if (!(this.calculator.activePower >= 1000000.0f) || !(this.calculator.activePower < 1.0E9f)) {
                    Toast.makeText(this.calculator, this.calculator.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();
                } else {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMega) + " MW");
                    this.calculator.titleLabel.setText(this.calculator.getString(R.string.dc_power) + " :: ");
                }
            }
            // Single-phase from power factor: input5 is the power factor.
            if (this.circuitType.contentEquals(this.calculator.getString(R.string.ac_single_phase)) && this.calcMethod.contentEquals(this.calculator.getString(R.string.from_power_factor))) {
                // Only values above 1 are rejected, and exactly 1 is accepted. The field is
                // cleared so the user can retype it, and no result or label changes.
                if (this.calculator.phaseValue > 1.0f) {
                    this.calculator.input5.setText("");
                    toast = Toast.makeText(this.calculator, R.string.power_factor_lessthan_one, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Example: 230 V, 10 A and power factor 0.8 give 1840 W, which the kW branch
                // prints as 1.84 kW.
                this.calculator.activePower = (this.calculator.acVoltageValue * this.calculator.acCurrentValue) * this.calculator.phaseValue;
                this.calculator.activePowerMilli = this.calculator.activePower * 1000.0f;
                this.calculator.activePowerMicro = this.calculator.activePowerMilli * 1000.0f;
                this.calculator.activePowerKilo = this.calculator.activePower / 1000.0f;
                this.calculator.activePowerMega = this.calculator.activePowerKilo / 1000.0f;
                // The three row captions are set before any result, replacing the DC caption that
                // a DC click may have left in titleLabel.
                this.calculator.titleLabel.setText(this.calculator.getString(R.string.active_power) + " :: ");
                this.calculator.reactivePowerLabel.setText(this.calculator.getString(R.string.reactive_power) + " :: ");
                this.calculator.apparentPowerLabel.setText(this.calculator.getString(R.string.apparent_power) + " :: ");
                // Same ranges as DC, but a value outside them (zero, negative, or at least 10^9 W)
                // is printed in plain watts instead of raising a toast, e.g. 0 W.
                if (((double) this.calculator.activePower) <= 0.001d && ((double) this.calculator.activePower) > 1.0E-6d) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMicro) + " μW");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMilli) + " mW");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePower) + " W");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerKilo) + " kW");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMega) + " MW");
                } else {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePower) + " W");
                }
                // sin φ is derived from cos φ as sqrt(1 − pf²): pf 0.8 gives 0.6, and pf 1 gives
                // 0.
                this.calculator.sinPhiValue = (float) Math.sqrt(1.0d - Math.pow((double) this.calculator.phaseValue, 2.0d));
                // Continuing the example: 2300 VA × 0.6 = 1380 VAR.
                this.calculator.reactivePower = (this.calculator.acVoltageValue * this.calculator.acCurrentValue) * this.calculator.sinPhiValue;
                this.calculator.reactivePowerMilli = this.calculator.reactivePower * 1000.0f;
                this.calculator.reactivePowerMicro = this.calculator.reactivePowerMilli * 1000.0f;
                this.calculator.reactivePowerKilo = this.calculator.reactivePower / 1000.0f;
                this.calculator.reactivePowerMega = this.calculator.reactivePowerKilo / 1000.0f;
                // Outside the micro range, the unit is picked from the active power's magnitude
                if (((double) this.calculator.reactivePower) <= 0.001d && ((double) this.calculator.reactivePower) > 1.0E-6d) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMicro) + " μVAR");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMilli) + " mVAR");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePower) + " VAR");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    // Example: the active power of 1840 W falls in [1000, 10^6), so 1380 VAR
                    // prints as 1.38 kVAR. With pf 1 the reactive power is 0, which is not in the
                    // micro range, so it prints as 0 kVAR.
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerKilo) + " kVAR");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMega) + " MVAR");
                } else {
                    // Reached when the active power is outside every listed range and the reactive
                    // value is not in the micro range; prints plain VAR.
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePower) + " VAR");
                }
                this.calculator.apparentPower = this.calculator.acVoltageValue * this.calculator.acCurrentValue;
                this.calculator.apparentPowerMilli = this.calculator.apparentPower * 1000.0f;
                this.calculator.apparentPowerMicro = this.calculator.apparentPowerMilli * 1000.0f;
                this.calculator.apparentPowerKilo = this.calculator.apparentPower / 1000.0f;
                this.calculator.apparentPowerMega = this.calculator.apparentPowerKilo / 1000.0f;
                // Only this micro test uses the apparent value; the other units follow the active
                // power, so 2300 VA with 1840 W active prints as 2.3 kVA.
                if (((double) this.calculator.apparentPower) <= 0.001d && ((double) this.calculator.apparentPower) > 1.0E-6d) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMicro) + " μVA");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMilli) + " mVA");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPower) + " VA");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerKilo) + " kVA");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMega) + " MVA");
                } else {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPower) + " VA");
                }
            }
            // Single-phase from phase angle: input5 is an angle in degrees.
            if (this.circuitType.contentEquals(this.calculator.getString(R.string.ac_single_phase)) && this.calcMethod.contentEquals(this.calculator.getString(R.string.from_phase_angle))) {
                // Angles above 90 are rejected and the field is cleared; 90 itself is accepted.
                if (this.calculator.phaseValue > 90.0f) {
                    this.calculator.input5.setText("");
                    toast = Toast.makeText(this.calculator, R.string.phase_angle_lessthan_ninety, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Math.cos works in radians, hence toRadians. Example: 230 V, 10 A and 60° give
                // 2300 × 0.5 = 1150 W, printed as 1.15 kW. At 90° the double cosine is about 6e-17
                // rather than zero, so the tiny result falls to the last branch and shows 0 W.
                this.calculator.activePower = (float) ((this.calculator.acVoltageValue * this.calculator.acCurrentValue) * Math.cos(Math.toRadians((double) this.calculator.phaseValue)));
                this.calculator.activePowerMilli = this.calculator.activePower * 1000.0f;
                this.calculator.activePowerMicro = this.calculator.activePowerMilli * 1000.0f;
                this.calculator.activePowerKilo = this.calculator.activePower / 1000.0f;
                this.calculator.activePowerMega = this.calculator.activePowerKilo / 1000.0f;
                this.calculator.titleLabel.setText(this.calculator.getString(R.string.active_power) + " :: ");
                this.calculator.reactivePowerLabel.setText(this.calculator.getString(R.string.reactive_power) + " :: ");
                this.calculator.apparentPowerLabel.setText(this.calculator.getString(R.string.apparent_power) + " :: ");
                if (((double) this.calculator.activePower) <= 0.001d && ((double) this.calculator.activePower) > 1.0E-6d) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMicro) + " μW");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMilli) + " mW");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePower) + " W");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerKilo) + " kW");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMega) + " MW");
                } else {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePower) + " W");
                }
                // At 60°, 2300 × sin 60° ≈ 1991.86 VAR; with 1150 W active it goes to the kVAR
                // branch and prints as 1.99 kVAR.
                this.calculator.reactivePower = (float) ((this.calculator.acVoltageValue * this.calculator.acCurrentValue) * Math.sin(Math.toRadians((double) this.calculator.phaseValue)));
                this.calculator.reactivePowerMilli = this.calculator.reactivePower * 1000.0f;
                this.calculator.reactivePowerMicro = this.calculator.reactivePowerMilli * 1000.0f;
                this.calculator.reactivePowerKilo = this.calculator.reactivePower / 1000.0f;
                this.calculator.reactivePowerMega = this.calculator.reactivePowerKilo / 1000.0f;
                if (((double) this.calculator.reactivePower) <= 0.001d && ((double) this.calculator.reactivePower) > 1.0E-6d) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMicro) + " μVAR");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMilli) + " mVAR");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePower) + " VAR");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerKilo) + " kVAR");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMega) + " MVAR");
                } else {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePower) + " VAR");
                }
                this.calculator.apparentPower = this.calculator.acVoltageValue * this.calculator.acCurrentValue;
                this.calculator.apparentPowerMilli = this.calculator.apparentPower * 1000.0f;
                this.calculator.apparentPowerMicro = this.calculator.apparentPowerMilli * 1000.0f;
                this.calculator.apparentPowerKilo = this.calculator.apparentPower / 1000.0f;
                this.calculator.apparentPowerMega = this.calculator.apparentPowerKilo / 1000.0f;
                if (((double) this.calculator.apparentPower) <= 0.001d && ((double) this.calculator.apparentPower) > 1.0E-6d) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMicro) + " μVA");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMilli) + " mVA");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPower) + " VA");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerKilo) + " kVA");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMega) + " MVA");
                } else {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPower) + " VA");
                }
            }
            // Three-phase from power factor: the same scheme as single-phase, with each power
            // scaled by √3.
            if (this.circuitType.contentEquals(this.calculator.getString(R.string.ac_three_phase)) && this.calcMethod.contentEquals(this.calculator.getString(R.string.from_power_factor))) {
                // Same limit as single-phase: only values above 1 are rejected, and input5 is
                // cleared.
                if (this.calculator.phaseValue > 1.0f) {
                    this.calculator.input5.setText("");
                    toast = Toast.makeText(this.calculator, R.string.power_factor_lessthan_one, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Computed in double, then cast to float. Example: 400 V, 10 A and pf 0.8 give 0.8
                // × √3 × 4000 ≈ 5542.56 W, printed as 5.54 kW.
                this.calculator.activePower = (float) (((double) this.calculator.phaseValue) * (Math.sqrt(3.0d) * ((double) this.calculator.acVoltageValue) * ((double) this.calculator.acCurrentValue)));
                this.calculator.activePowerMilli = this.calculator.activePower * 1000.0f;
                this.calculator.activePowerMicro = this.calculator.activePowerMilli * 1000.0f;
                this.calculator.activePowerKilo = this.calculator.activePower / 1000.0f;
                this.calculator.activePowerMega = this.calculator.activePowerKilo / 1000.0f;
                this.calculator.titleLabel.setText(this.calculator.getString(R.string.active_power) + " :: ");
                this.calculator.reactivePowerLabel.setText(this.calculator.getString(R.string.reactive_power) + " :: ");
                this.calculator.apparentPowerLabel.setText(this.calculator.getString(R.string.apparent_power) + " :: ");
                if (((double) this.calculator.activePower) <= 0.001d && ((double) this.calculator.activePower) > 1.0E-6d) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMicro) + " μW");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMilli) + " mW");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePower) + " W");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerKilo) + " kW");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMega) + " MW");
                } else {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePower) + " W");
                }
                // Same sqrt(1 − pf²) as single-phase; 0.8 gives 0.6.
                this.calculator.sinPhiValue = (float) Math.sqrt(1.0d - Math.pow((double) this.calculator.phaseValue, 2.0d));
                // Continuing: √3 × 4000 × 0.6 ≈ 4156.92 VAR, printed as 4.16 kVAR since the active
                // power is in the kW range.
                this.calculator.reactivePower = (float) (Math.sqrt(3.0d) * ((double) this.calculator.acVoltageValue) * ((double) this.calculator.acCurrentValue) * ((double) this.calculator.sinPhiValue));
                this.calculator.reactivePowerMilli = this.calculator.reactivePower * 1000.0f;
                this.calculator.reactivePowerMicro = this.calculator.reactivePowerMilli * 1000.0f;
                this.calculator.reactivePowerKilo = this.calculator.reactivePower / 1000.0f;
                this.calculator.reactivePowerMega = this.calculator.reactivePowerKilo / 1000.0f;
                if (((double) this.calculator.reactivePower) <= 0.001d && ((double) this.calculator.reactivePower) > 1.0E-6d) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMicro) + " μVAR");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMilli) + " mVAR");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePower) + " VAR");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerKilo) + " kVAR");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMega) + " MVAR");
                } else {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePower) + " VAR");
                }
                // √3 × 400 × 10 ≈ 6928.2 VA, printed as 6.93 kVA in the example.
                this.calculator.apparentPower = (float) (Math.sqrt(3.0d) * ((double) this.calculator.acVoltageValue) * ((double) this.calculator.acCurrentValue));
                this.calculator.apparentPowerMilli = this.calculator.apparentPower * 1000.0f;
                this.calculator.apparentPowerMicro = this.calculator.apparentPowerMilli * 1000.0f;
                this.calculator.apparentPowerKilo = this.calculator.apparentPower / 1000.0f;
                this.calculator.apparentPowerMega = this.calculator.apparentPowerKilo / 1000.0f;
                if (((double) this.calculator.apparentPower) <= 0.001d && ((double) this.calculator.apparentPower) > 1.0E-6d) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMicro) + " μVA");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMilli) + " mVA");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPower) + " VA");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerKilo) + " kVA");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMega) + " MVA");
                } else {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPower) + " VA");
                }
            }
            // Three-phase from phase angle, with input5 in degrees.
            if (this.circuitType.contentEquals(this.calculator.getString(R.string.ac_three_phase)) && this.calcMethod.contentEquals(this.calculator.getString(R.string.from_phase_angle))) {
                // Angles above 90 are rejected and input5 is cleared, as in single-phase.
                if (this.calculator.phaseValue > 90.0f) {
                    this.calculator.input5.setText("");
                    toast = Toast.makeText(this.calculator, R.string.phase_angle_lessthan_ninety, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Example: 400 V, 10 A and 30° give 6928.2 × cos 30° ≈ 6000 W, printed as 6 kW.
                this.calculator.activePower = (float) ((Math.sqrt(3.0d) * ((double) this.calculator.acVoltageValue) * ((double) this.calculator.acCurrentValue)) * Math.cos(Math.toRadians((double) this.calculator.phaseValue)));
                this.calculator.activePowerMilli = this.calculator.activePower * 1000.0f;
                this.calculator.activePowerMicro = this.calculator.activePowerMilli * 1000.0f;
                this.calculator.activePowerKilo = this.calculator.activePower / 1000.0f;
                this.calculator.activePowerMega = this.calculator.activePowerKilo / 1000.0f;
                this.calculator.titleLabel.setText(this.calculator.getString(R.string.active_power) + " :: ");
                this.calculator.reactivePowerLabel.setText(this.calculator.getString(R.string.reactive_power) + " :: ");
                this.calculator.apparentPowerLabel.setText(this.calculator.getString(R.string.apparent_power) + " :: ");
                if (((double) this.calculator.activePower) <= 0.001d && ((double) this.calculator.activePower) > 1.0E-6d) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMicro) + " μW");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMilli) + " mW");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePower) + " W");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerKilo) + " kW");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePowerMega) + " MW");
                } else {
                    this.calculator.firstResult.setText(numberFormat.format(this.calculator.activePower) + " W");
                }
                // At 30°, 6928.2 × 0.5 ≈ 3464.1 VAR, printed as 3.46 kVAR.
                this.calculator.reactivePower = (float) ((Math.sqrt(3.0d) * ((double) this.calculator.acVoltageValue) * ((double) this.calculator.acCurrentValue)) * Math.sin(Math.toRadians((double) this.calculator.phaseValue)));
                this.calculator.reactivePowerMilli = this.calculator.reactivePower * 1000.0f;
                this.calculator.reactivePowerMicro = this.calculator.reactivePowerMilli * 1000.0f;
                this.calculator.reactivePowerKilo = this.calculator.reactivePower / 1000.0f;
                this.calculator.reactivePowerMega = this.calculator.reactivePowerKilo / 1000.0f;
                if (((double) this.calculator.reactivePower) <= 0.001d && ((double) this.calculator.reactivePower) > 1.0E-6d) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMicro) + " μVAR");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMilli) + " mVAR");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePower) + " VAR");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerKilo) + " kVAR");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePowerMega) + " MVAR");
                } else {
                    this.calculator.secondResult.setText(numberFormat.format(this.calculator.reactivePower) + " VAR");
                }
                this.calculator.apparentPower = (float) (Math.sqrt(3.0d) * ((double) this.calculator.acVoltageValue) * ((double) this.calculator.acCurrentValue));
                this.calculator.apparentPowerMilli = this.calculator.apparentPower * 1000.0f;
                this.calculator.apparentPowerMicro = this.calculator.apparentPowerMilli * 1000.0f;
                this.calculator.apparentPowerKilo = this.calculator.apparentPower / 1000.0f;
                this.calculator.apparentPowerMega = this.calculator.apparentPowerKilo / 1000.0f;
                if (((double) this.calculator.apparentPower) <= 0.001d && ((double) this.calculator.apparentPower) > 1.0E-6d) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMicro) + " μVA");
                } else if (this.calculator.activePower < 1.0f && ((double) this.calculator.activePower) > 0.001d) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMilli) + " mVA");
                } else if (this.calculator.activePower >= 1.0f && this.calculator.activePower < 1000.0f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPower) + " VA");
                } else if (this.calculator.activePower >= 1000.0f && this.calculator.activePower < 1000000.0f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerKilo) + " kVA");
                } else if (this.calculator.activePower >= 1000000.0f && this.calculator.activePower < 1.0E9f) {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPowerMega) + " MVA");
                } else {
                    this.calculator.thirdResult.setText(numberFormat.format(this.calculator.apparentPower) + " VA");
                }
            }
            // Runs after whichever block matched, and also when none matched or the DC
            // out-of-range toast was shown. It sets the window's soft-input mode, then hides the
            // keyboard through the input-method service using the calculate button's window token.
            this.calculator.getWindow().setSoftInputMode(2);
            ((InputMethodManager) this.calculator.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.calculator.calcbutton.getWindowToken(), 0);
            // Returning here keeps a completed pass from reaching the empty-values toast below.
            return;
        }
        // Reached when an AC circuit type has an empty AC field.
        toast = Toast.makeText(this.calculator, this.calculator.getString(R.string.empty_values), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
