/*
 * Validates inputs and runs an off-grid solar sizing calculation on click. onClick reads nine text
 * inputs from the activity and saves each to its own SharedPreferences. It rejects empty,
 * unparsable, zero or over-limit values with a toast, and otherwise parses them into the
 * activity's calcValue fields. From those it derives panel, inverter, battery, energy-generation
 * and CO2 figures, writes them back into activity fields, then fills and shows the result views.
 * Groups whose key figure comes out zero are hidden again, and on the computing path the soft
 * keyboard is closed at the end.
 */
package app.solar.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import app.handlers.DelegatingClickListener;
import util.PrefsHelper;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SPVOffGridSystemSizingCalc;

import java.text.DecimalFormat;

public final class SpvOffGridClickListener implements View.OnClickListener {
	/**
	 * Activity whose EditTexts, result views and calcValue fields onClick both reads and
	 * overwrites.
	 */
	public final SPVOffGridSystemSizingCalc calc;
	/**
	 * Each tlNPrefs receives the raw text of totalLoadInputN under key SAVE_SPVSSC_TLN, for N from
	 * 1 to 9.
	 */
	public final SharedPreferences tl1Prefs;
	public final SharedPreferences tl2Prefs;
	public final SharedPreferences tl3Prefs;
	public final SharedPreferences tl4Prefs;
	public final SharedPreferences tl5Prefs;
	public final SharedPreferences tl6Prefs;
	public final SharedPreferences tl7Prefs;
	public final SharedPreferences tl8Prefs;
	public final SharedPreferences tl9Prefs;
	
	@Override
	public final void onClick(View v) {
	        SPVOffGridSystemSizingCalc calc = this.calc;
	        // Scrolls before any validation, so the view moves even when the click ends in an
	        // error toast.
	        calc.mainScrollView.scrollTo(0, 400);
	        String input = calc.totalLoadInput1.getText().toString();
	        String input2 = calc.totalLoadInput2.getText().toString();
	        String input3 = calc.totalLoadInput3.getText().toString();
	        String input4 = calc.totalLoadInput4.getText().toString();
	        String input5 = calc.totalLoadInput5.getText().toString();
	        String input6 = calc.totalLoadInput6.getText().toString();
	        String input7 = calc.totalLoadInput7.getText().toString();
	        String input8 = calc.totalLoadInput8.getText().toString();
	        String input9 = calc.totalLoadInput9.getText().toString();
	        // The texts are saved before any check, so empty or invalid entries are persisted
	        // exactly as typed.
	        PrefsHelper.saveString(this.tl1Prefs, "SAVE_SPVSSC_TL1", input);
	        PrefsHelper.saveString(this.tl2Prefs, "SAVE_SPVSSC_TL2", input2);
	        PrefsHelper.saveString(this.tl3Prefs, "SAVE_SPVSSC_TL3", input3);
	        PrefsHelper.saveString(this.tl4Prefs, "SAVE_SPVSSC_TL4", input4);
	        PrefsHelper.saveString(this.tl5Prefs, "SAVE_SPVSSC_TL5", input5);
	        PrefsHelper.saveString(this.tl6Prefs, "SAVE_SPVSSC_TL6", input6);
	        PrefsHelper.saveString(this.tl7Prefs, "SAVE_SPVSSC_TL7", input7);
	        PrefsHelper.saveString(this.tl8Prefs, "SAVE_SPVSSC_TL8", input8);
	        // saveAndCheckEmpty is the first operand and is always called for input 9; a true
	        // result from it also leads to the error toast. The remaining checks reject the click
	        // if any of inputs 2 to 9 is empty. The single | operators only force both isEmpty
	        // calls in a pair to run.
	        if (PrefsHelper.saveAndCheckEmpty(this.tl9Prefs, "SAVE_SPVSSC_TL9", input9, input) | (TextUtils.isEmpty(input2) | TextUtils.isEmpty(input3)) || (TextUtils.isEmpty(input4) | TextUtils.isEmpty(input5)) || (TextUtils.isEmpty(input6) | TextUtils.isEmpty(input7)) || (TextUtils.isEmpty(input8) | TextUtils.isEmpty(input9))) {
	            SPVOffGridSystemSizingCalc spVOffGridSystemSizingCalc = calc;
	            input = spVOffGridSystemSizingCalc.getString(R.string.empty_values);
	            Toast toast = Toast.makeText(spVOffGridSystemSizingCalc, input, Toast.LENGTH_SHORT);
	            toast.setGravity(Gravity.CENTER, 0, 0);
	            toast.show();
	            return;
	        }
	        // Parsing assigns the fields in order. If one input throws, the earlier fields already
	        // hold new values while the later ones keep the previous click's values.
	        try {
	            calc.calcValuea1 = PrefsHelper.parseDouble(calc.totalLoadInput1);
	            calc.calcValueb1 = PrefsHelper.parseDouble(calc.totalLoadInput2);
	            calc.calcValuec1 = PrefsHelper.parseDouble(calc.totalLoadInput3);
	            calc.calcValued1 = PrefsHelper.parseDouble(calc.totalLoadInput4);
	            calc.calcValuee1 = PrefsHelper.parseDouble(calc.totalLoadInput5);
	            calc.calcValuef1 = PrefsHelper.parseDouble(calc.totalLoadInput6);
	            calc.calcValueg1 = PrefsHelper.parseDouble(calc.totalLoadInput7);
	            calc.calcValueh1 = PrefsHelper.parseDouble(calc.totalLoadInput8);
	            calc.calcValuei1 = PrefsHelper.parseDouble(calc.totalLoadInput9);
	        } catch (NumberFormatException e) {
	            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
	            toast.setGravity(Gravity.CENTER, 0, 0);
	            toast.show();
	            return;
	        }
	        // The first eight values must be nonzero, but calcValuei1 may be zero. With i1 zero,
	        // calcValuen1 below equals the base energy figure with no extra multiple.
	        if (calc.calcValuea1 == 0.0d || calc.calcValueb1 == 0.0d || calc.calcValuec1 == 0.0d || calc.calcValued1 == 0.0d || calc.calcValuee1 == 0.0d || calc.calcValuef1 == 0.0d || calc.calcValueg1 == 0.0d || calc.calcValueh1 == 0.0d) {
	            SPVOffGridSystemSizingCalc spVOffGridSystemSizingCalc = calc;
	            input = spVOffGridSystemSizingCalc.getString(R.string.given_values_should_not_be_zero);
	            Toast toast = Toast.makeText(spVOffGridSystemSizingCalc, input, Toast.LENGTH_SHORT);
	            toast.setGravity(Gravity.CENTER, 0, 0);
	            toast.show();
	        } else if (calc.calcValuea1 > 1000.0d) {
	            Toast.makeText(calc, R.string.max_offgrid_capacity_1mw_allowed, Toast.LENGTH_LONG).show();
	            calc.totalLoadInput1.setText(Html.fromHtml(""));
	        } else if (calc.calcValuec1 > 24.0d) {
	            Toast.makeText(calc, R.string.max_peak_sunshine_24hours_acceptable, Toast.LENGTH_LONG).show();
	            calc.totalLoadInput3.setText(Html.fromHtml(""));
	        } else {
	            // Result layouts are shown before computing; the zero checks further down may hide
	            // some of them again.
	            calc.totalResultLayout1.setVisibility(View.VISIBLE);
	            calc.totalResultLayout2.setVisibility(View.VISIBLE);
	            calc.totalResultLayout3.setVisibility(View.VISIBLE);
	            calc.totalResultLayout4.setVisibility(View.VISIBLE);
	            calc.totalResultLayout5.setVisibility(View.VISIBLE);
	            calc.totalResultLayoutAlt5.setVisibility(View.VISIBLE);
	            calc.totalResultLayoutAltB5.setVisibility(View.VISIBLE);
	            calc.totalResultLayout6.setVisibility(View.VISIBLE);
	            calc.totalResultLayout7.setVisibility(View.VISIBLE);
	            calc.totalResultLayout8.setVisibility(View.VISIBLE);
	            calc.totalResultLayout9.setVisibility(View.VISIBLE);
	            calc.totalResultLayout10.setVisibility(View.VISIBLE);
	            calc.totalResultLayout11.setVisibility(View.VISIBLE);
	            calc.totalResultLayoutAlt6.setVisibility(View.VISIBLE);
	            calc.totalNotesLayout.setVisibility(View.VISIBLE);
	            calc.totalHorizontalDivider.setVisibility(View.VISIBLE);
	            // These listeners are created anew on every successful calculation and replace the
	            // ones set by the previous click.
	            calc.totalNotesLabel.setOnClickListener(new DelegatingClickListener(7, this));
	            calc.totalNotesLabel.setOnLongClickListener(new IndexedLongClickListener(0, this));
	            // Example: with a1=1, b1=4 and g1=24, the divisor is 24*0.525+1=13.6, giving about
	            // 294.12. With i1=1, n1 = 294.12*(1+1) ≈ 588.24.
	            double energy_capacity = ((calc.calcValuea1 * calc.calcValueb1) / ((calc.calcValueg1 * 0.5249999999999999d) + 1.0d)) * 1000.0d;
	            calc.calcValuen1 = (calc.calcValuei1 * energy_capacity) + energy_capacity;
	            // ceil rounds counts up. With h1=100 and f1=12, o1=ceil(5.88)=6 and
	            // p1=ceil(24/12)=2, so q1=12.
	            calc.calcValueo1 = Math.ceil(calc.calcValuen1 / calc.calcValueh1);
	            calc.calcValuep1 = Math.ceil(calc.calcValueg1 / calc.calcValuef1);
	            calc.calcValueq1 = calc.calcValueo1 * calc.calcValuep1;
	            double d = calc.calcValuen1;
	            // Continuing with e1=36 and d1=100: r1=18.72, s1=100/18.72≈5.342, t1=22.68 and
	            // u1≈5.716. r1 and s1 are later divisors and are nonzero because e1 and d1 passed
	            // the zero check.
	            calc.calcValuer1 = calc.calcValuee1 * 0.52d;
	            calc.calcValues1 = calc.calcValued1 / calc.calcValuer1;
	            calc.calcValuet1 = calc.calcValuee1 * 0.63d;
	            calc.calcValueu1 = calc.calcValues1 * 1.07d;
	            // With c1=5: n1/(5*0.9)≈130.72, which divided by s1 gives ≈24.47, so v1=25. Then
	            // w1=ceil(24*1.1/18.72)=ceil(1.41)=2, and x1=50.
	            calc.calcValuev1 = Math.ceil((d / (calc.calcValuec1 * 0.9d)) / calc.calcValues1);
	            calc.calcValuew1 = Math.ceil((calc.calcValueg1 * 1.1d) / calc.calcValuer1);
	            calc.calcValuex1 = calc.calcValuev1 * calc.calcValuew1;
	            // In the example y1=50*100=5000, l1=6250, m1=6.25 and z1=5.0. From there
	            // A1=5*5=25, j1=750 and k1=9125.
	            calc.calcValuey1 = calc.calcValuex1 * calc.calcValued1;
	            calc.calcValuel1 = calc.calcValuey1 / 0.8d;
	            calc.calcValuem1 = calc.calcValuel1 / 1000.0d;
	            calc.calcValuez1 = calc.calcValuey1 / 1000.0d;
	            calc.calcValueA1 = calc.calcValuez1 * calc.calcValuec1;
	            calc.calcValuej1 = calc.calcValueA1 * 30.0d;
	            calc.calcValuek1 = calc.calcValueA1 * 365.0d;
	            TextView textView = calc.totalPvSizingLabel;
	            // The heading rounds d1 with Math.round, so 100.4 reads "100Wp".
	            String sb = calc.getString(R.string.pv_system_sizing_with) + " " + Math.round(calc.calcValued1) + "Wp " + calc.getString(R.string.panel);
	            textView.setText(Html.fromHtml(sb));
	            textView = calc.totalBattSizingLabel;
	            sb = calc.getString(R.string.battery_sizing_with) + " " + Math.round(calc.calcValueh1) + "Ah " + calc.getString(R.string.capacity);
	            textView.setText(Html.fromHtml(sb));
	            // Each result is set twice, and the DecimalFormat text is what stays displayed.
	            // Pattern "##" rounds half-even to a whole number, so x1=50 shows "50".
	            calc.totalResult.setText(String.format(Double.toString(calc.calcValuex1), new Object[0]));
	            calc.totalResult.setText(new DecimalFormat("##").format(calc.calcValuex1));
	            LabelFormatter.setLabelWithSuffix(calc, R.string.total_no_of_pv_panels_required, new StringBuilder(), " :: ", calc.totalLabel11);
	            calc.totalLabelAlt11.setText(Html.fromHtml(" Nos."));
	            // The inverter figure switches units at 1000. Below it, l1 is shown with a VA
	            // suffix; at or above it, m1 is shown with KVA. In the example l1=6250, so m1=6.25
	            // displays as "6" KVA.
	            if (calc.calcValuel1 < 1000.0d) {
	                calc.totalResult1.setText(String.format(Double.toString(calc.calcValuel1), new Object[0]));
	                calc.totalResult1.setText(new DecimalFormat("##").format(calc.calcValuel1));
	                if (calc.calcValuea1 < 1.0d) {
	                    // calcValuea1 is concatenated as a raw double, so an entry of 1 appears as
	                    // "1.0KW".
	                    calc.totalInvSizingLabel.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.calcValuea1 + "KW " + calc.getString(R.string.system)));
	                    LabelFormatter.setLabelWithSuffix(calc, R.string.solar_inverter_capacity, new StringBuilder(), " :: ", calc.totalLabel12);
	                    calc.totalLabelAlt12.setText(Html.fromHtml(" VA"));
	                }
	                if (calc.calcValuea1 >= 1.0d) {
	                    calc.totalInvSizingLabel.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.calcValuea1 + "KW " + calc.getString(R.string.system)));
	                    LabelFormatter.setLabelWithSuffix(calc, R.string.solar_inverter_capacity, new StringBuilder(), " :: ", calc.totalLabel12);
	                    calc.totalLabelAlt12.setText(Html.fromHtml(" VA"));
	                }
	            }
	            if (calc.calcValuel1 >= 1000.0d) {
	                calc.totalInvSizingLabel.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.calcValuea1 + "KW " + calc.getString(R.string.system)));
	                calc.totalResult1.setText(String.format(Double.toString(calc.calcValuem1), new Object[0]));
	                calc.totalResult1.setText(new DecimalFormat("##").format(calc.calcValuem1));
	                LabelFormatter.setLabelWithSuffix(calc, R.string.solar_inverter_capacity_required, new StringBuilder(), " :: ", calc.totalLabel12);
	                calc.totalLabelAlt12.setText(Html.fromHtml(" KVA"));
	            }
	            // n1 is shown rounded to a whole number. The next label shows Math.round(i1) ahead
	            // of the days_backup text.
	            calc.totalResult2.setText(String.format(Double.toString(calc.calcValuen1), new Object[0]));
	            calc.totalResult2.setText(new DecimalFormat("##").format(calc.calcValuen1));
	            calc.totalLabel13.setText(Html.fromHtml(calc.getString(R.string.required_battery_capacity_for) + " " + Math.round(calc.calcValuei1) + calc.getString(R.string.days_backup) + " :: "));
	            calc.totalLabelAlt13.setText(Html.fromHtml(" Ah"));
	            calc.totalResult3.setText(String.format(Double.toString(calc.calcValuev1), new Object[0]));
	            calc.totalResult3.setText(new DecimalFormat("##.##").format(calc.calcValuev1));
	            LabelFormatter.setLabelWithSuffix(calc, R.string.no_of_strings_in_parallel, new StringBuilder(), " :: ", calc.totalLabel14);
	            calc.totalLabelAlt14.setText(Html.fromHtml(" Nos."));
	            calc.totalResult4.setText(String.format(Double.toString(calc.calcValuew1), new Object[0]));
	            calc.totalResult4.setText(new DecimalFormat("##.##").format(calc.calcValuew1));
	            LabelFormatter.setLabelWithSuffix(calc, R.string.no_of_pv_panels_in_series, new StringBuilder(), " :: ", calc.totalLabel15);
	            calc.totalLabelAlt15.setText(Html.fromHtml(" Nos."));
	            // PV capacity switches from Wp to KWp at y1=1000. The example's y1=5000 displays
	            // z1 as "5" KWp.
	            if (calc.calcValuey1 < 1000.0d) {
	                calc.totalResult5.setText(String.format(Double.toString(calc.calcValuey1), new Object[0]));
	                calc.totalResult5.setText(new DecimalFormat("##").format(calc.calcValuey1));
	                LabelFormatter.setLabelWithSuffix(calc, R.string.total_pv_installation_capacity, new StringBuilder(), " :: ", calc.totalLabel16);
	                calc.totalLabelAlt16.setText(Html.fromHtml(" Wp"));
	            }
	            if (calc.calcValuey1 >= 1000.0d) {
	                calc.totalResult5.setText(String.format(Double.toString(calc.calcValuez1), new Object[0]));
	                calc.totalResult5.setText(new DecimalFormat("##.##").format(calc.calcValuez1));
	                LabelFormatter.setLabelWithSuffix(calc, R.string.total_pv_installation_capacity, new StringBuilder(), " :: ", calc.totalLabel16);
	                calc.totalLabelAlt16.setText(Html.fromHtml(" KWp"));
	            }
	            // Day, month and year energy use pattern "##.#". In the example, A1 shows "25", j1
	            // shows "750" and k1 shows "9125".
	            calc.totalResult6.setText(String.format(Double.toString(calc.calcValueA1), new Object[0]));
	            calc.totalResult6.setText(new DecimalFormat("##.#").format(calc.calcValueA1));
	            LabelFormatter.setLabelWithSuffix(calc, R.string.energy_generation_per_day, new StringBuilder(), " :: ", calc.totalLabel17);
	            calc.totalLabelAlt17.setText(Html.fromHtml(" KWH"));
	            calc.totalResultAlt6.setText(String.format(Double.toString(calc.calcValuej1), new Object[0]));
	            calc.totalResultAlt6.setText(new DecimalFormat("##.#").format(calc.calcValuej1));
	            LabelFormatter.setLabelWithSuffix(calc, R.string.energy_generation_per_month, new StringBuilder(), " :: ", calc.totalLabelMid17a);
	            calc.totalLabelMid17b.setText(Html.fromHtml(" KWH"));
	            calc.totalResultAltB6.setText(String.format(Double.toString(calc.calcValuek1), new Object[0]));
	            calc.totalResultAltB6.setText(new DecimalFormat("##.#").format(calc.calcValuek1));
	            LabelFormatter.setLabelWithSuffix(calc, R.string.energy_generation_per_year, new StringBuilder(), " :: ", calc.totalLabelMid17c);
	            calc.totalLabelMid17d.setText(Html.fromHtml(" KWH"));
	            calc.totalResult7.setText(String.format(Double.toString(calc.calcValueo1), new Object[0]));
	            calc.totalResult7.setText(new DecimalFormat("##").format(calc.calcValueo1));
	            LabelFormatter.setLabelWithSuffix(calc, R.string.no_of_batteries_in_parallel, new StringBuilder(), " :: ", calc.totalLabel18);
	            calc.totalLabelAlt18.setText(Html.fromHtml(" Nos."));
	            calc.totalResult8.setText(String.format(Double.toString(calc.calcValuep1), new Object[0]));
	            calc.totalResult8.setText(new DecimalFormat("##").format(calc.calcValuep1));
	            LabelFormatter.setLabelWithSuffix(calc, R.string.no_of_batteries_in_series, new StringBuilder(), " :: ", calc.totalLabel19);
	            calc.totalLabelAlt19.setText(Html.fromHtml(" Nos."));
	            calc.totalResult9.setText(String.format(Double.toString(calc.calcValueq1), new Object[0]));
	            calc.totalResult9.setText(new DecimalFormat("##").format(calc.calcValueq1));
	            LabelFormatter.setLabelWithSuffix(calc, R.string.total_no_of_batteries_required, new StringBuilder(), " :: ", calc.totalLabel20);
	            calc.totalLabelAlt20.setText(Html.fromHtml(" Nos."));
	            calc.totalResult10.setText(String.format(Double.toString(calc.calcValuer1), new Object[0]));
	            calc.totalResult10.setText(new DecimalFormat("##.##").format(calc.calcValuer1));
	            calc.totalResult11.setText(String.format(Double.toString(calc.calcValues1), new Object[0]));
	            calc.totalResult11.setText(new DecimalFormat("##.##").format(calc.calcValues1));
	            calc.totalResult12.setText(String.format(Double.toString(calc.calcValuet1), new Object[0]));
	            calc.totalResult12.setText(new DecimalFormat("##.##").format(calc.calcValuet1));
	            calc.totalResult13.setText(String.format(Double.toString(calc.calcValueu1), new Object[0]));
	            calc.totalResult13.setText(new DecimalFormat("##.##").format(calc.calcValueu1));
	            // The four suffix labels read V, A, V, A in turn, while r1, s1, t1 and u1 fill
	            // results 10 to 13.
	            LabelFormatter.setLabelWithSuffix(calc, R.string.pv_panel_output, new StringBuilder(), " :: ", calc.totalLabel21);
	            calc.totalLabelAlt21.setText(Html.fromHtml(" V, "));
	            calc.totalLabelAlt22.setText(Html.fromHtml(" A, "));
	            calc.totalLabelAlt23.setText(Html.fromHtml(" V "));
	            calc.totalLabelAlt24.setText(Html.fromHtml(" A"));
	            // Multiplies r1 and t1 by w1, and s1 and u1 by v1. In the example, D1=37.44,
	            // E1≈133.55, F1=45.36 and G1≈142.9.
	            calc.calcValueD1 = calc.calcValuer1 * calc.calcValuew1;
	            calc.calcValueE1 = calc.calcValues1 * calc.calcValuev1;
	            calc.calcValueF1 = calc.calcValuet1 * calc.calcValuew1;
	            calc.calcValueG1 = calc.calcValueu1 * calc.calcValuev1;
	            calc.totalResultAlt10.setText(String.format(Double.toString(calc.calcValueD1), new Object[0]));
	            calc.totalResultAlt10.setText(new DecimalFormat("##.##").format(calc.calcValueD1));
	            calc.totalResultAlt11.setText(String.format(Double.toString(calc.calcValueE1), new Object[0]));
	            calc.totalResultAlt11.setText(new DecimalFormat("##.##").format(calc.calcValueE1));
	            calc.totalResultAlt12.setText(String.format(Double.toString(calc.calcValueF1), new Object[0]));
	            calc.totalResultAlt12.setText(new DecimalFormat("##.##").format(calc.calcValueF1));
	            calc.totalResultAlt13.setText(String.format(Double.toString(calc.calcValueG1), new Object[0]));
	            calc.totalResultAlt13.setText(new DecimalFormat("##.##").format(calc.calcValueG1));
	            LabelFormatter.setLabelWithSuffix(calc, R.string.pv_system_output, new StringBuilder(), " :: ", calc.totalLabelLast21);
	            calc.totalLabelEnd21.setText(Html.fromHtml(" V, "));
	            calc.totalLabelEnd22.setText(Html.fromHtml(" A, "));
	            calc.totalLabelEnd23.setText(Html.fromHtml(" V "));
	            calc.totalLabelEnd24.setText(Html.fromHtml(" A"));
	            // z1 is tested after every text is set, so on zero the filled views stay populated
	            // but hidden. The three sizing headings are replaced, while the divider and CO2
	            // section stay visible.
	            if (calc.calcValuez1 == 0.0d) {
	                calc.totalResultLayout1.setVisibility(View.GONE);
	                calc.totalResultLayout2.setVisibility(View.GONE);
	                calc.totalResultLayout3.setVisibility(View.GONE);
	                calc.totalResultLayout4.setVisibility(View.GONE);
	                calc.totalResultLayout5.setVisibility(View.GONE);
	                calc.totalResultLayoutAlt5.setVisibility(View.GONE);
	                calc.totalResultLayoutAltB5.setVisibility(View.GONE);
	                calc.totalResultLayout6.setVisibility(View.GONE);
	                calc.totalResultLayout7.setVisibility(View.GONE);
	                calc.totalResultLayout8.setVisibility(View.GONE);
	                calc.totalResultLayout9.setVisibility(View.GONE);
	                calc.totalResultLayout10.setVisibility(View.GONE);
	                calc.totalResultLayout11.setVisibility(View.GONE);
	                calc.totalResultLayoutAlt6.setVisibility(View.GONE);
	                calc.totalNotesLayout.setVisibility(View.GONE);
	                calc.totalPvSizingLabel.setText(Html.fromHtml(calc.getString(R.string.pv_system_sizing_zero)));
	                calc.totalInvSizingLabel.setText(Html.fromHtml(calc.getString(R.string.inverter_sizing_zero)));
	                calc.totalBattSizingLabel.setText(Html.fromHtml(calc.getString(R.string.battery_sizing_zero)));
	                Toast.makeText(calc, calc.getString(R.string.system_output_zero), Toast.LENGTH_SHORT).show();
	            }
	            // Hides only layouts 8 to 11 and replaces the battery heading. If z1 is also zero,
	            // both checks fire on one click and two toasts are shown.
	            if (calc.calcValueq1 == 0.0d) {
	                calc.totalResultLayout8.setVisibility(View.GONE);
	                calc.totalResultLayout9.setVisibility(View.GONE);
	                calc.totalResultLayout10.setVisibility(View.GONE);
	                calc.totalResultLayout11.setVisibility(View.GONE);
	                calc.totalBattSizingLabel.setText(Html.fromHtml(calc.getString(R.string.battery_sizing_zero)));
	                Toast.makeText(calc, R.string.battery_sizing_is_zero, Toast.LENGTH_SHORT).show();
	            }
	            // The CO2 section is shown after every computed result. B1 =
	            // c1*d1*x1*0.392*365/1000, which equals A1*0.392*365. In the example that is
	            // 25*0.392*365 = 3577, which is at least 1000, so C1=3.577 shows "3.6" tonne/year.
	            calc.totalCo2Layout.setVisibility(View.VISIBLE);
	            calc.calcValueB1 = (((((calc.calcValuec1 * calc.calcValued1) * calc.calcValuex1) * 0.392d) * 365.0d) / 1000.0d);
	            calc.calcValueC1 = calc.calcValueB1 / 1000.0d;
	            if (calc.calcValueB1 < 1000.0d) {
	                Animation anim;
	                calc.totalCo2ReductionResult.setText(String.format(Double.toString(calc.calcValueB1), new Object[0]));
	                calc.totalCo2ReductionResult.setText(new DecimalFormat("##").format(calc.calcValueB1));
	                calc.totalCo2WeightLabel.setText(Html.fromHtml("kg/year"));
	                // The zoom animation is loaded fresh on each calculation and started on the
	                // CO2 figure.
	                anim = AnimationUtils.loadAnimation(calc.getApplicationContext(), R.anim.zoom_in_out);
	                calc.totalCo2ReductionResult.startAnimation(anim);
	            }
	            if (calc.calcValueB1 >= 1000.0d) {
	                Animation anim;
	                calc.totalCo2ReductionResult.setText(String.format(Double.toString(calc.calcValueC1), new Object[0]));
	                calc.totalCo2ReductionResult.setText(new DecimalFormat("##.#").format(calc.calcValueC1));
	                calc.totalCo2WeightLabel.setText(Html.fromHtml("tonne/year"));
	                anim = AnimationUtils.loadAnimation(calc.getApplicationContext(), R.anim.zoom_in_out);
	                calc.totalCo2ReductionResult.startAnimation(anim);
	            }
	            // 2 is SOFT_INPUT_STATE_HIDDEN. Together with hideSoftInputFromWindow on the
	            // calculate button's token, it closes the keyboard. This runs only on the
	            // computing branch, so the error and over-limit paths leave the keyboard open.
	            calc.getWindow().setSoftInputMode(2);
	            ((InputMethodManager) calc.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(calc.calculateButton.getWindowToken(), 0);
	        }
	    }

	/**
	 * Arguments bind by position, not by name. The second argument (prefs4) becomes tl1Prefs, the
	 * third becomes tl2Prefs, and so on to the last (prefs5), which becomes tl9Prefs. Callers must
	 * therefore pass them in input order 1 to 9.
	 */
	public SpvOffGridClickListener(SPVOffGridSystemSizingCalc spVOffGridSystemSizingCalc,
			SharedPreferences prefs4, SharedPreferences prefs3,
			SharedPreferences prefs2,
			SharedPreferences prefs1, SharedPreferences prefs9,
			SharedPreferences prefs8, SharedPreferences prefs7,
			SharedPreferences prefs6, SharedPreferences prefs5) {
		
		this.calc = spVOffGridSystemSizingCalc;
		this.tl1Prefs = prefs4;
		this.tl2Prefs = prefs3;
		this.tl3Prefs = prefs2;
		this.tl4Prefs = prefs1;
		this.tl5Prefs = prefs9;
		this.tl6Prefs = prefs8;
		this.tl7Prefs = prefs7;
		this.tl8Prefs = prefs6;
		this.tl9Prefs = prefs5;
	}
}
