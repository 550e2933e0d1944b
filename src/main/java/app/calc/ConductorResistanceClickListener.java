/*
 * Computes the resistance of a conductor and its reciprocal, the conductance, when the calculate
 * button is pressed, and shows each with a metric prefix. The click reads the length and area
 * fields of the calc activity and parses them. It multiplies length over area by a coefficient
 * picked by the material text given at construction, then scales the result by powers of 1000 and
 * picks the unit from its range. Every input, intermediate value and result is written into the
 * activity's conductorValue fields, which are overwritten on each click, and the soft keyboard is
 * hidden once results are written.
 */
package app.calc;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import util.PrefsHelper;

import in.obrirex.solarcalc.Electrical.ConductorResistanceCalc;
import in.obrirex.solarcalc.R;

import java.text.NumberFormat;

public final class ConductorResistanceClickListener implements View.OnClickListener {
    /**
     * Activity that owns the input fields, the result and label views and the conductorValue
     * fields. It also serves as the context for strings, toasts, its window and the input method
     * service.
     */
    public final ConductorResistanceCalc calc;

    /**
     * Matched by content against the localized string resources below, so it has to be text from
     * the same resources in the current locale.
     */
    public final String material;

    /**
     * The material text is stored as given. It must not be null, because the first contentEquals
     * call on it would then throw a NullPointerException.
     */
    public ConductorResistanceClickListener(ConductorResistanceCalc calc, String spinnerItem1) {
        this.calc = calc;
        material = spinnerItem1;
    }

    @Override
    public final void onClick(View v) {

        // The fields are read on every click, so the latest edits are used.
        String field1 = calc.lengthInput.getText().toString();
        String field2 = calc.areaInput.getText().toString();

        // The non-short-circuit | evaluates both checks and gives the same result as || here. Text
        // made only of spaces is not empty, so it goes on to parsing, where Float.parseFloat trims
        // it to nothing and throws into the catch block's toast.
        if (TextUtils.isEmpty(field1) | TextUtils.isEmpty(field2)) {
            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Float.parseFloat throws NumberFormatException on text that is not a number, such as
            // a lone ".", which is reported with the empty-values toast.
            try {
                // Both values are stored straight into the activity. If the second parse fails,
                // conductorValue1 has already been replaced, while the shown results stay from the
                // previous click.
                calc.conductorValue1 = Float.parseFloat(field1);
                calc.conductorValue2 = Float.parseFloat(field2);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Returning skips every result update and the keyboard hiding at the end.
                return;
            }

            final NumberFormat formatter;
            // getNumberInstance follows the default locale, so grouping and decimal separators
            // depend on the device setting.
            formatter = NumberFormat.getNumberInstance();
            // Only the maximum is set and the minimum fraction digits stay at zero, so this
            // formatter renders 672.0 as 672 and 1.4881 as 1.49.
            formatter.setMaximumFractionDigits(2);


            // Each branch computes coefficient × 10^-2 × length ÷ area in double, because Math.pow
            // returns double, and then narrows it to float. Example for copper with length 100 and
            // area 2.5: 1.68 × 0.01 × 100 ÷ 2.5 = 0.672. An area of 0 makes the double division
            // yield Infinity, and length and area both 0 yield NaN.
            if (material.contentEquals(calc.getString(R.string.Silver))) {
                calc.conductorValue3 = (float) ((1.59 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.copper))) {
                calc.conductorValue3 = (float) ((1.68 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.annealed_copper))) {
                calc.conductorValue3 = (float) ((1.72 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.gold))) {
                calc.conductorValue3 = (float) ((2.44 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.aluminum))) {
                calc.conductorValue3 = (float) ((2.82 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.calcium))) {
                calc.conductorValue3 = (float) ((3.36 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.tungsten))) {
                calc.conductorValue3 = (float) ((5.6 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.zinc))) {
                calc.conductorValue3 = (float) ((5.9 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.nickel))) {
                calc.conductorValue3 = (float) ((6.99 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.lithium))) {
                calc.conductorValue3 = (float) ((9.28 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.iron))) {
                calc.conductorValue3 = (float) ((10 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.platinum))) {
                calc.conductorValue3 = (float) ((10.6 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.tin))) {
                calc.conductorValue3 = (float) ((10.9 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.lead))) {
                calc.conductorValue3 = (float) ((22 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.titanium))) {
                calc.conductorValue3 = (float) ((42 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.manganin))) {
                calc.conductorValue3 = (float) ((48.2 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.constantan))) {
                calc.conductorValue3 = (float) ((49 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.stainless_steel))) {
                calc.conductorValue3 = (float) ((69 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.mercury))) {
                calc.conductorValue3 = (float) ((98 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            } else if (material.contentEquals(calc.getString(R.string.nichrome))) {
                // When material matches none of these branches, conductorValue3 is not assigned
                // and the value it already held is used by everything below. A new material needs
                // its own branch in this chain.
                calc.conductorValue3 = (float) ((110 * Math.pow(10, -2)) * calc.conductorValue1 / calc.conductorValue2);
            }


            //This is the multiplication of 10^3 of the Resistance value three times
            calc.conductorValue4 = calc.conductorValue3 * 1000;
            // The three products are the milli, micro and nano values, R × 10^3, 10^6 and 10^9.
            // For 0.672 they are 672, 672000 and 672000000. All of them are computed on every
            // click, although at most one is shown.
            calc.conductorValue5 = calc.conductorValue4 * 1000;
            calc.conductorValue6 = calc.conductorValue5 * 1000;


            //This is the division of 10^3 in the Resistance value three times
            calc.conductorValue7 = calc.conductorValue3 / 1000;
            // The three quotients are the kilo, mega and giga values, read only by the kΩ, MΩ and
            // GΩ branches.
            calc.conductorValue8 = calc.conductorValue7 / 1000;
            calc.conductorValue9 = calc.conductorValue8 / 1000;


            //This is getting the inverse of Resistance value which is conductance 10^0
            calc.conductorValue10 = (1 / calc.conductorValue3);

            //This is the multiplication of 10^3 of the conductance value three times
            calc.conductorValue11 = calc.conductorValue10 * 1000;
            // conductorValue10 is 1 ÷ resistance in float: 1 ÷ 0.672 ≈ 1.488. A resistance of 0
            // gives Infinity, and an infinite resistance gives 0. The products here are the milli,
            // micro and nano conductance values.
            calc.conductorValue12 = calc.conductorValue11 * 1000;
            calc.conductorValue13 = calc.conductorValue12 * 1000;


            //This is the division of 10^3 in the conductance value three times
            calc.conductorValue14 = (calc.conductorValue10 / 1000);
            // Kilo, mega and giga conductance values, used only by the kS, MS and GS branches.
            calc.conductorValue15 = (calc.conductorValue14 / 1000);
            calc.conductorValue16 = (calc.conductorValue15 / 1000);


            // Ranges are tested from the smallest up, and a value on a boundary goes to the
            // smaller unit: exactly 0.001 shows as 1000 μΩ and exactly 1 shows as 1 Ω. Zero
            // results, and negative ones from negative input that Float.parseFloat accepts, fall
            // into this nΩ branch. Infinity from a zero area falls into the GΩ branch.
            if (calc.conductorValue3 <= 0.000001) {
                //Resistance in n ohms
                calc.resistanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue6, new StringBuilder(), " nΩ"));
                calc.resistanceLabel.setText((calc.getString(R.string.conductor_resistance)) + " :: ");

            } else if ((calc.conductorValue3 <= 0.001) && (calc.conductorValue3 > 0.000001)) {
                //Resistance in micro ohms
                calc.resistanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue5, new StringBuilder(), " \u03BCΩ"));
                calc.resistanceLabel.setText((calc.getString(R.string.conductor_resistance)) + " :: ");

            } else if ((calc.conductorValue3 < 1) && (calc.conductorValue3 > 0.001)) {
                //Resistance in milli ohms
                calc.resistanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue4, new StringBuilder(), " mΩ"));
                // The copper example of 0.672 takes this branch and shows conductorValue4, 672,
                // with the mΩ unit.
                calc.resistanceLabel.setText((calc.getString(R.string.conductor_resistance)) + " :: ");
            } else if ((calc.conductorValue3 >= 1) && (calc.conductorValue3 < 1000)) {
                //Resistance in Ohms
                calc.resistanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue3, new StringBuilder(), " Ω"));
                calc.resistanceLabel.setText((calc.getString(R.string.conductor_resistance)) + " :: ");
            } else if ((calc.conductorValue3 >= 1000) && (calc.conductorValue3 < 1000000)) {
                //Resistance in kilo ohms
                calc.resistanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue7, new StringBuilder(), " kΩ"));
                calc.resistanceLabel.setText((calc.getString(R.string.conductor_resistance)) + " :: ");
            } else if ((calc.conductorValue3 >= 1000000) && (calc.conductorValue3 < 1000000000)) {
                //Resistance in mega ohms
                calc.resistanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue8, new StringBuilder(), " MΩ"));
                calc.resistanceLabel.setText((calc.getString(R.string.conductor_resistance)) + " :: ");
            } else if (calc.conductorValue3 >= 1000000000) {
                //Resistance in giga ohms
                calc.resistanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue9, new StringBuilder(), " GΩ"));
                calc.resistanceLabel.setText((calc.getString(R.string.conductor_resistance)) + " :: ");
            } else {
                // Every finite or infinite value falls in one of the ranges above, so only NaN,
                // from length and area both 0, gets here. The result and label then keep their
                // previous text.
                Toast.makeText(calc, calc.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();
            }


            // The conductance ladder uses the same bounds and the same boundary rule. Example:
            // 1.488 lies in [1, 1000) and shows conductorValue10 with the S unit, while a zero
            // length gives conductance Infinity, which lands in the GS branch.
            if (calc.conductorValue10 <= 0.000001) {
                calc.conductanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue13, new StringBuilder(), " nS"));
                calc.conductanceLabel.setText((calc.getString(R.string.conductor_conductance)) + " :: ");

            } else if ((calc.conductorValue10 <= 0.001) && (calc.conductorValue10 > 0.000001)) {
                calc.conductanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue12, new StringBuilder(), " \u03BCS"));
                calc.conductanceLabel.setText((calc.getString(R.string.conductor_conductance)) + " :: ");
            } else if ((calc.conductorValue10 < 1) && (calc.conductorValue10 > 0.001)) {
                calc.conductanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue11, new StringBuilder(), " mS"));
                calc.conductanceLabel.setText((calc.getString(R.string.conductor_conductance)) + " :: ");
            } else if ((calc.conductorValue10 >= 1) && (calc.conductorValue10 < 1000)) {
                calc.conductanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue10, new StringBuilder(), " S"));
                calc.conductanceLabel.setText((calc.getString(R.string.conductor_conductance)) + " :: ");
            } else if ((calc.conductorValue10 >= 1000) && (calc.conductorValue10 < 1000000)) {
                calc.conductanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue14, new StringBuilder(), " kS"));
                calc.conductanceLabel.setText((calc.getString(R.string.conductor_conductance)) + " :: ");
            } else if ((calc.conductorValue10 >= 1000000) && (calc.conductorValue10 < 1000000000)) {
                calc.conductanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue15, new StringBuilder(), " MS"));
                calc.conductanceLabel.setText((calc.getString(R.string.conductor_conductance)) + " :: ");
            } else if (calc.conductorValue10 >= 1000000000) {
                calc.conductanceResult.setText(PrefsHelper.formatWithUnit(formatter, calc.conductorValue16, new StringBuilder(), " GS"));
                calc.conductanceLabel.setText((calc.getString(R.string.conductor_conductance)) + " :: ");
            } else {
                // Also reached only for NaN, so when both inputs are 0 two toasts are queued, one
                // per ladder.
                Toast.makeText(calc, calc.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();
            }

            // Runs after both ladders, including when a toast was shown, but not on the empty or
            // unparsable paths.
            calc.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            InputMethodManager imm = (InputMethodManager) calc.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The button's window token selects the window whose keyboard is closed, and flags 0
            // adds no condition.
            imm.hideSoftInputFromWindow(calc.calculateButton.getWindowToken(), 0);
        }
    }
}
