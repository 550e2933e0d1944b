/*
 * Handles the calculate action of the rooftop screen: it reads nine text inputs and validates them
 * against emptiness, parse failure, zero and range limits. It then computes panel count, string
 * layout, panel and array electrical values, energy yield, investment, payback and CO2 savings
 * into fields of the SolarRooftopCalc activity. Finally it writes formatted results into that
 * activity's views and shows or hides result cards and rows. All working state lives on the shared
 * calc instance, so each computed field must be assigned before the display code that reads it.
 * The checked subsidy option decides which investment and payback rows appear.
 */
package app.solar.listeners;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;

import util.PrefsHelper;

import java.text.DecimalFormat;

/**
 * Stateless apart from the activity reference, so one instance can serve repeated clicks; every
 * result is recomputed from the current inputs each time.
 */
public final class RooftopCalcClickListener implements View.OnClickListener {

    /**
     * Activity whose input views are read and whose numeric fields and result views are
     * overwritten on each click.
     */
    public final SolarRooftopCalc calc;

    public RooftopCalcClickListener(SolarRooftopCalc calc) {
        this.calc = calc;
    }

    @Override
    public final void onClick(View view) {
        SolarRooftopCalc calc = this.calc;
        String capacityText = calc.capacityInput.getText().toString();
        calc.auxiliaryInput.getText().toString();
        String subsidyText = calc.subsidyInput.getText().toString();
        String monthlyUnitsText = calc.monthlyUnitsInput.getText().toString();
        String unitRateText = calc.unitRateInput.getText().toString();
        String costPerWattText = calc.costPerWattInput.getText().toString();
        String sunHoursText = calc.sunHoursInput.getText().toString();
        String panelWattageText = calc.panelWattageInput.getText().toString();
        String panelVoltageText = calc.panelVoltageInput.getText().toString();
        String systemVoltageText = calc.systemVoltageInput.getText().toString();
        // With the subsidy option chosen, a subsidy value is mandatory, so an empty field aborts
        // before any validation or calculation.
        if (calc.withSubsidyOption.isChecked() && TextUtils.isEmpty(subsidyText)) {
            Toast empty_values = Toast.makeText(calc, R.string.empty_values, Toast.LENGTH_SHORT);
            empty_values.setGravity(Gravity.CENTER, 0, 0);
            empty_values.show();
            return;
        } else if (calc.withoutSubsidyOption.isChecked() && TextUtils.isEmpty(subsidyText)) {
            // Without subsidy, an empty field is filled with "0" so the subsidy input is not empty
            // when it is read at the parsing step and yields a zero subsidy.
            calc.subsidyInput.setText("0");
        }
        // The subsidy text is left out of this list because the two checks above already handle
        // it. The non-short-circuit | evaluates every check, but any single empty field is enough
        // to hide all result cards and rows.
        if (TextUtils.isEmpty(capacityText)| TextUtils.isEmpty(unitRateText)| TextUtils.isEmpty(monthlyUnitsText)| TextUtils.isEmpty(costPerWattText)| TextUtils.isEmpty(sunHoursText)| TextUtils.isEmpty(panelWattageText)| TextUtils.isEmpty(panelVoltageText)| TextUtils.isEmpty(systemVoltageText)) {
            calc.environmentCard.setVisibility(View.GONE);
            calc.sizingCard.setVisibility(View.GONE);
            calc.panelCountRow.setVisibility(View.GONE);
            calc.inverterRow.setVisibility(View.GONE);
            calc.parallelStringsRow.setVisibility(View.GONE);
            calc.capacityRow.setVisibility(View.GONE);
            calc.dailyEnergyRow.setVisibility(View.GONE);
            calc.seriesPanelsRow.setVisibility(View.GONE);
            calc.panelOutputRow.setVisibility(View.GONE);
            calc.monthlyEnergyRow.setVisibility(View.GONE);
            calc.yearlyEnergyRow.setVisibility(View.GONE);
            calc.investmentRow.setVisibility(View.GONE);
            calc.afterSubsidyRow.setVisibility(View.GONE);
            calc.yearlyCostRow.setVisibility(View.GONE);
            calc.paybackRow.setVisibility(View.GONE);
            calc.systemOutputRow.setVisibility(View.GONE);
            calc.paybackCard.setVisibility(View.GONE);
            calc.inverterCard.setVisibility(View.GONE);
            calc.investmentCard.setVisibility(View.GONE);
            calc.benefitsCard.setVisibility(View.GONE);
            // The section headers stay visible so the layout keeps its titles while the results
            // are hidden.
            calc.sizingHeader.setVisibility(View.VISIBLE);
            calc.inverterSizingTitle.setVisibility(View.VISIBLE);
            calc.paybackTitle.setVisibility(View.VISIBLE);
            Toast empty_values2 = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            empty_values2.setGravity(Gravity.CENTER, 0, 0);
            empty_values2.show();
        } else {

            // A parse failure on any field shows the empty-values toast and returns; fields
            // assigned before the failing one keep their new values, but no result is recomputed.
            try {
                calc.capacityKw = PrefsHelper.readDouble(calc.capacityInput);
                calc.subsidyPercent = PrefsHelper.readDouble(calc.subsidyInput);
                calc.monthlyUnits = PrefsHelper.readDouble(calc.monthlyUnitsInput);
                calc.unitRate = PrefsHelper.readDouble(calc.unitRateInput);
                calc.costPerWatt = PrefsHelper.readDouble(calc.costPerWattInput);
                calc.sunHours = PrefsHelper.readDouble(calc.sunHoursInput);
                calc.panelWattage = PrefsHelper.readDouble(calc.panelWattageInput);
                calc.panelVoltage = PrefsHelper.readDouble(calc.panelVoltageInput);
                calc.systemVoltage = PrefsHelper.readDouble(calc.systemVoltageInput);
            } catch (NumberFormatException e) {
                Toast empty_values2 = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                empty_values2.setGravity(Gravity.CENTER, 0, 0);
                empty_values2.show();
                return;
            }
            // Subsidy is the only input allowed to be zero. Rejecting zero here also keeps the
            // divisors below non-zero: panelWattage, panelVoltage, the series count and yearly
            // cost.
            if (calc.capacityKw == 0.0d || calc.monthlyUnits == 0.0d || calc.unitRate == 0.0d || calc.costPerWatt == 0.0d || calc.sunHours == 0.0d || calc.panelWattage == 0.0d || calc.panelVoltage == 0.0d || calc.systemVoltage == 0.0d) {
                Toast empty_values3 = Toast.makeText(calc, calc.getString(R.string.given_values_should_not_be_zero), Toast.LENGTH_SHORT);
                empty_values3.setGravity(Gravity.CENTER, 0, 0);
                empty_values3.show();
                return;
            }
            // Only the first exceeded limit is reported, and that input is cleared; no result
            // views change on this path.
            if (calc.capacityKw > 1000.0d) {
                Toast.makeText(calc, R.string.max_capacity_upto_1000kw, Toast.LENGTH_LONG).show();
                calc.capacityInput.setText(Html.fromHtml(""));
            } else if (calc.subsidyPercent > 100.0d) {
                Toast.makeText(calc, R.string.max_100subsidy_allowable, Toast.LENGTH_LONG).show();
                calc.subsidyInput.setText(Html.fromHtml(""));
            } else if (calc.sunHours > 24.0d) {
                Toast.makeText(calc, calc.getString(R.string.once_check_peak_sunshine_hours), Toast.LENGTH_LONG).show();
                calc.sunHoursInput.setText(Html.fromHtml(""));
            } else {
                calc.sizingCard.setVisibility(View.VISIBLE);
                calc.panelCountRow.setVisibility(View.VISIBLE);
                calc.inverterRow.setVisibility(View.VISIBLE);
                calc.parallelStringsRow.setVisibility(View.VISIBLE);
                calc.capacityRow.setVisibility(View.VISIBLE);
                calc.dailyEnergyRow.setVisibility(View.VISIBLE);
                calc.seriesPanelsRow.setVisibility(View.VISIBLE);
                calc.panelOutputRow.setVisibility(View.VISIBLE);
                calc.monthlyEnergyRow.setVisibility(View.VISIBLE);
                calc.yearlyEnergyRow.setVisibility(View.VISIBLE);
                calc.investmentRow.setVisibility(View.VISIBLE);
                calc.afterSubsidyRow.setVisibility(View.VISIBLE);
                calc.yearlyCostRow.setVisibility(View.VISIBLE);
                calc.paybackRow.setVisibility(View.VISIBLE);
                calc.systemOutputRow.setVisibility(View.VISIBLE);
                calc.paybackCard.setVisibility(View.VISIBLE);
                calc.inverterCard.setVisibility(View.VISIBLE);
                calc.investmentCard.setVisibility(View.VISIBLE);
                calc.benefitsCard.setVisibility(View.VISIBLE);
                SolarRooftopCalc rooftopCalc = calc;
                // Panels needed to reach the requested capacity, rounded up: 3 kW with 330 W
                // panels gives 3000 / 330 = 9.09, so 10.
                rooftopCalc.requiredPanels = Math.ceil((rooftopCalc.capacityKw * 1000.0d) / rooftopCalc.panelWattage);
                SolarRooftopCalc rooftopCalc2 = calc;
                // Vmp is taken as the entered panel voltage and Imp is derived from power over
                // voltage; Voc and Isc are fixed multiples of these. For 330 W at 37 V: Imp 8.92
                // A, Voc 44.83 V, Isc 9.54 A.
                rooftopCalc2.panelVmp = rooftopCalc2.panelVoltage;
                rooftopCalc2.panelImp = rooftopCalc2.panelWattage / calc.panelVoltage;
                calc.panelVoc = 1.2115d * calc.panelVoltage;
                calc.panelIsc = calc.panelImp * 1.07d;
                SolarRooftopCalc rooftopCalc3 = calc;
                // Panels in series are chosen so the string voltage covers the system voltage plus
                // 10%: 48 V gives 52.8 / 37 = 1.43, rounded up to 2.
                rooftopCalc3.panelsInSeries = Math.ceil(((rooftopCalc3.systemVoltage * 1.1d) / rooftopCalc3.panelVoltage) * 1.0d);
                SolarRooftopCalc rooftopCalc4 = calc;
                // Strings are rounded up, so the built array can hold more panels than required: 9
                // required with 2 in series gives 5 strings and 10 panels.
                rooftopCalc4.parallelStrings = Math.ceil(rooftopCalc4.requiredPanels / rooftopCalc4.panelsInSeries);
                SolarRooftopCalc rooftopCalc5 = calc;
                // Array figures come from the rounded layout rather than the requested capacity:
                // 37 V × 2 = 74 V, 8.92 A × 5 = 44.6 A, and 10 × 330 W = 3300 W = 3.3 kWp.
                rooftopCalc5.arrayVoltage = rooftopCalc5.panelVmp * rooftopCalc5.panelsInSeries;
                rooftopCalc5.arrayCurrent = rooftopCalc5.panelImp * rooftopCalc5.parallelStrings;
                rooftopCalc5.totalPanels = rooftopCalc5.panelsInSeries * rooftopCalc5.parallelStrings;
                rooftopCalc5.totalWattage = rooftopCalc5.totalPanels * rooftopCalc5.panelWattage;
                rooftopCalc5.totalKwp = rooftopCalc5.totalWattage / 1000.0d;
                // Daily energy is kWp times peak sun hours: 3.3 × 5 = 16.5 kWh. The month uses 30
                // days (495 kWh) and the year 300 days (4950 kWh).
                rooftopCalc5.dailyEnergy = (rooftopCalc5.totalKwp * rooftopCalc5.sunHours) * 1.0d;
                calc.monthlyEnergy = calc.dailyEnergy * 30.0d;
                calc.yearlyEnergy = calc.dailyEnergy * 300.0d;
                // Cost scales with the built wattage, not the requested capacity: 3300 W at 50 per
                // watt is 165000, and a 40% subsidy leaves 99000.
                calc.totalInvestment = calc.totalWattage * calc.costPerWatt;
                calc.subsidisedInvestment = calc.totalInvestment * (1.0d - (calc.subsidyPercent / 100.0d));
                // Yearly spend from the bill inputs: 400 units at 8 per unit is 3200 a month,
                // 38400 a year.
                calc.yearlyCost = (calc.monthlyUnits * calc.unitRate) * 12.0d;
                calc.paybackWithSubsidy = calc.subsidisedInvestment / calc.yearlyCost;
                // Fractional years are split by truncation into whole years, months and 30-day
                // days: 99000 / 38400 = 2.578 gives 2 years, then 0.578 × 12 = 6.94 gives 6
                // months, then 0.94 × 30 = 28.1 gives 28 days.
                calc.paybackYears = (int) calc.paybackWithSubsidy;
                calc.paybackMonths = (int) ((calc.paybackWithSubsidy - calc.paybackYears) * 12.0d);
                calc.paybackDays = (int) ((((calc.paybackWithSubsidy - calc.paybackYears) * 12.0d) - calc.paybackMonths) * 30.0d);
                // Same split without subsidy: 165000 / 38400 = 4.297 gives 4 years, 3 months and
                // 16 days.
                calc.paybackWithoutSubsidy = calc.totalInvestment / calc.yearlyCost;
                calc.plainPaybackYears = (int) calc.paybackWithoutSubsidy;
                calc.plainPaybackMonths = (int) ((calc.paybackWithoutSubsidy - calc.plainPaybackYears) * 12.0d);
                calc.plainPaybackDays = (int) ((((calc.paybackWithoutSubsidy - calc.plainPaybackYears) * 12.0d) - calc.plainPaybackMonths) * 30.0d);
                SolarRooftopCalc rooftopCalc6 = calc;
                // The inverter is sized for the array wattage at a 0.8 factor: 3300 / 0.8 = 4125
                // VA, or 4.125 kVA.
                rooftopCalc6.inverterVa = (rooftopCalc6.totalWattage / 0.8d) / 1.0d;
                rooftopCalc6.inverterKva = calc.inverterVa / 1000.0d;
                // Warns when layout rounding inflates the array beyond 120% of the requested size;
                // 3 kW allows up to 3.6 kWp before the toast appears.
                if (calc.totalKwp > calc.capacityKw * 1.2d) {
                    Toast.makeText(rooftopCalc6, R.string.fyi_rooftop_calc_info, Toast.LENGTH_LONG).show();
                }
                calc.pvSizingTitle.setText(Html.fromHtml(calc.getString(R.string.pv_system_sizing_with) + " " + Math.round(calc.panelWattage) + "Wp " + calc.getString(R.string.panel)));
                calc.paybackTitle.setText(Html.fromHtml(calc.getString(R.string.return_on_investment_for) + " " + calc.totalKwp + "KWp " + calc.getString(R.string.system)));
                calc.panelCountValue.setText(String.format(Double.toString(calc.totalPanels)));
                // In each pair like this one, the second setText overwrites the first, so the
                // DecimalFormat pattern decides what is shown; "##" rounds to a whole number using
                // half-even rounding, so 10.0 shows "10".
                calc.panelCountValue.setText(new DecimalFormat("##").format(calc.totalPanels));
                SolarHelpers.appendRooftopHtml(calc, R.string.total_no_of_pv_panels_required, new StringBuilder(), " :: ", calc.panelCountLabel);
                calc.panelCountUnit.setText(Html.fromHtml(" Nos."));
                // Both capacity branches below set the same title, label and " VA" unit, so below
                // 1000 VA the display does not depend on capacityKw.
                if (calc.inverterVa < 1000.0d) {
                    calc.inverterValue.setText(String.format(Double.toString(calc.inverterVa)));
                    calc.inverterValue.setText(new DecimalFormat("##").format(calc.inverterVa));
                    if (calc.capacityKw < 1.0d) {
                        calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.totalKwp + "KWp " + calc.getString(R.string.system)));
                        SolarHelpers.appendRooftopHtml(calc, R.string.solar_inverter_capacity, new StringBuilder(), " :: ", calc.inverterLabel);
                        calc.inverterUnit.setText(Html.fromHtml(" VA"));
                    }
                    if (calc.capacityKw >= 1.0d) {
                        calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.totalKwp + "KWp " + calc.getString(R.string.system)));
                        SolarHelpers.appendRooftopHtml(calc, R.string.solar_inverter_capacity, new StringBuilder(), " :: ", calc.inverterLabel);
                        calc.inverterUnit.setText(Html.fromHtml(" VA"));
                    }
                }
                if (calc.inverterVa >= 1000.0d) {
                    calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.totalKwp + "KWp " + calc.getString(R.string.system)));
                    calc.inverterValue.setText(String.format(Double.toString(calc.inverterKva)));
                    // At 1000 VA or more the kVA value also goes through "##", so 4.125 kVA is
                    // shown as "4".
                    calc.inverterValue.setText(new DecimalFormat("##").format(calc.inverterKva));
                    SolarHelpers.appendRooftopHtml(calc, R.string.solar_inverter_capacity_required, new StringBuilder(), " :: ", calc.inverterLabel);
                    calc.inverterUnit.setText(Html.fromHtml(" KVA"));
                }
                calc.parallelStringsValue.setText(String.format(Double.toString(calc.parallelStrings)));
                calc.parallelStringsValue.setText(new DecimalFormat("##.##").format(calc.parallelStrings));
                SolarHelpers.appendRooftopHtml(calc, R.string.no_of_strings_in_parallel, new StringBuilder(), " :: ", calc.parallelStringsLabel);
                calc.parallelStringsUnit.setText(Html.fromHtml(" Nos."));
                calc.seriesPanelsValue.setText(String.format(Double.toString(calc.panelsInSeries)));
                calc.seriesPanelsValue.setText(new DecimalFormat("##.##").format(calc.panelsInSeries));
                SolarHelpers.appendRooftopHtml(calc, R.string.no_of_pv_panels_in_series, new StringBuilder(), " :: ", calc.seriesPanelsLabel);
                calc.seriesPanelsUnit.setText(Html.fromHtml(" Nos."));
                if (calc.totalWattage < 1000.0d) {
                    calc.capacityValue.setText(String.format(Double.toString(calc.totalWattage)));
                    calc.capacityValue.setText(new DecimalFormat("##").format(calc.totalWattage));
                    SolarHelpers.appendRooftopHtml(calc, R.string.total_pv_installation_capacity, new StringBuilder(), " :: ", calc.capacityLabel);
                    calc.capacityUnit.setText(Html.fromHtml(" Wp"));
                }
                if (calc.totalWattage >= 1000.0d) {
                    calc.capacityValue.setText(String.format(Double.toString(calc.totalKwp)));
                    // Capacities of 1000 W and above switch to kWp with up to two decimals, so
                    // 3300 W shows "3.3" with the KWp unit.
                    calc.capacityValue.setText(new DecimalFormat("##.##").format(calc.totalKwp));
                    SolarHelpers.appendRooftopHtml(calc, R.string.total_pv_installation_capacity, new StringBuilder(), " :: ", calc.capacityLabel);
                    calc.capacityUnit.setText(Html.fromHtml(" KWp"));
                }
                calc.dailyEnergyValue.setText(String.format(Double.toString(calc.dailyEnergy)));
                calc.dailyEnergyValue.setText(new DecimalFormat("##.#").format(calc.dailyEnergy));
                SolarHelpers.appendRooftopHtml(calc, R.string.energy_generation_per_day, new StringBuilder(), " :: ", calc.dailyEnergyLabel);
                calc.dailyEnergyUnit.setText(Html.fromHtml(" KWH"));
                calc.monthlyEnergyValue.setText(String.format(Double.toString(calc.monthlyEnergy)));
                calc.monthlyEnergyValue.setText(new DecimalFormat("##.#").format(calc.monthlyEnergy));
                SolarHelpers.appendRooftopHtml(calc, R.string.energy_generation_per_month, new StringBuilder(), " :: ", calc.monthlyEnergyLabel);
                calc.monthlyEnergyUnit.setText(Html.fromHtml(" KWH"));
                calc.yearlyEnergyValue.setText(String.format(Double.toString(calc.yearlyEnergy)));
                calc.yearlyEnergyValue.setText(new DecimalFormat("##.#").format(calc.yearlyEnergy));
                SolarHelpers.appendRooftopHtml(calc, R.string.energy_generation_per_year, new StringBuilder(), " :: ", calc.yearlyEnergyLabel);
                calc.yearlyEnergyUnit.setText(Html.fromHtml(" KWH"));
                // Both investment figures and the yearly cost get a "$" prefix, with an empty unit
                // view beside them.
                if (calc.withSubsidyOption.isChecked()) {
                    calc.investmentValue.setText(String.format(Double.toString(calc.totalInvestment)));
                    calc.investmentValue.setText(Html.fromHtml("$" + new DecimalFormat("##").format(calc.totalInvestment)));
                    SolarHelpers.appendRooftopHtml(calc, R.string.investment_on_solar_system_before_subsidy, new StringBuilder(), " :: ", calc.investmentLabel);
                    calc.investmentUnit.setText(Html.fromHtml(""));
                    calc.afterSubsidyValue.setText(String.format(Double.toString(calc.subsidisedInvestment)));
                    calc.afterSubsidyValue.setText(Html.fromHtml("$" + new DecimalFormat("##").format(calc.subsidisedInvestment)));
                    SolarHelpers.appendRooftopHtml(calc, R.string.investment_on_solar_system_after_subsidy, new StringBuilder(), " :: ", calc.afterSubsidyLabel);
                    calc.afterSubsidyUnit.setText(Html.fromHtml(""));
                    calc.yearlyCostValue.setText(String.format(Double.toString(calc.yearlyCost)));
                    calc.yearlyCostValue.setText(Html.fromHtml("$" + new DecimalFormat("##").format(calc.yearlyCost)));
                    SolarHelpers.appendRooftopHtml(calc, R.string.electricity_consumption_cost_per_year, new StringBuilder(), " :: ", calc.yearlyCostLabel);
                    calc.yearlyCostUnit.setText(Html.fromHtml(""));
                    // The subsidised figure is displayed when either payback is within 25 years,
                    // so 20 years with subsidy and 30 without still shows 20.
                    if (calc.paybackWithSubsidy <= 25.0d || calc.paybackWithoutSubsidy <= 25.0d) {
                        calc.paybackValue.setText(String.format(Double.toString(calc.paybackYears)));
                        // Whole years go in the value view, and the detail line adds months and
                        // days from the truncated split above.
                        calc.paybackValue.setText(new DecimalFormat("##.##").format(calc.paybackYears));
                        SolarHelpers.appendRooftopHtml(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                        calc.paybackDetail.setText(Html.fromHtml(calc.getString(R.string.years) + " " + new DecimalFormat("##").format(calc.paybackMonths) + calc.getString(R.string.months) + " " + new DecimalFormat("##").format(calc.paybackDays) + calc.getString(R.string.days)));
                    } else {
                        calc.paybackValue.setText(Html.fromHtml(calc.getString(R.string.payback_period_is_more_than_25years)));
                        SolarHelpers.appendRooftopHtml(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                        calc.paybackDetail.setText(Html.fromHtml(""));
                    }
                }
                if (calc.withoutSubsidyOption.isChecked()) {
                    // This row was made visible earlier in the same click and is hidden again here
                    // for the no-subsidy layout.
                    calc.afterSubsidyRow.setVisibility(View.GONE);
                    calc.investmentValue.setText(String.format(Double.toString(calc.totalInvestment)));
                    calc.investmentValue.setText(Html.fromHtml("$" + new DecimalFormat("##").format(calc.totalInvestment)));
                    SolarHelpers.appendRooftopHtml(calc, R.string.total_investment_on_solar_system, new StringBuilder(), " :: ", calc.investmentLabel);
                    calc.investmentUnit.setText(Html.fromHtml(""));
                    calc.yearlyCostValue.setText(String.format(Double.toString(calc.yearlyCost)));
                    calc.yearlyCostValue.setText(Html.fromHtml("$" + new DecimalFormat("##").format(calc.yearlyCost)));
                    SolarHelpers.appendRooftopHtml(calc, R.string.electricity_consumption_cost_per_year, new StringBuilder(), " :: ", calc.yearlyCostLabel);
                    calc.yearlyCostUnit.setText(Html.fromHtml(""));
                    // A figure is shown if the unsubsidised payback is at most 25 years, and the
                    // unsubsidised values are displayed.
                    if (calc.paybackWithoutSubsidy <= 25.0d) {
                        calc.paybackValue.setText(String.format(Double.toString(calc.plainPaybackYears)));
                        calc.paybackValue.setText(new DecimalFormat("##.##").format(calc.plainPaybackYears));
                        SolarHelpers.appendRooftopHtml(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                        calc.paybackDetail.setText(Html.fromHtml(calc.getString(R.string.years) + " " + new DecimalFormat("##").format(calc.plainPaybackMonths) + calc.getString(R.string.months) + " " + new DecimalFormat("##").format(calc.plainPaybackDays) + calc.getString(R.string.days)));
                    } else {
                        calc.paybackValue.setText(Html.fromHtml(calc.getString(R.string.payback_period_is_more_than_25years)));
                        SolarHelpers.appendRooftopHtml(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                        calc.paybackDetail.setText(Html.fromHtml(""));
                    }
                }
                calc.panelVoltageValue.setText(String.format(Double.toString(calc.panelVmp)));
                calc.panelVoltageValue.setText(new DecimalFormat("##.##").format(calc.panelVmp));
                calc.panelCurrentValue.setText(String.format(Double.toString(calc.panelImp)));
                calc.panelCurrentValue.setText(new DecimalFormat("##.##").format(calc.panelImp));
                calc.panelOpenVoltageValue.setText(String.format(Double.toString(calc.panelVoc)));
                calc.panelOpenVoltageValue.setText(new DecimalFormat("##.##").format(calc.panelVoc));
                calc.panelShortCurrentValue.setText(String.format(Double.toString(calc.panelIsc)));
                calc.panelShortCurrentValue.setText(new DecimalFormat("##.##").format(calc.panelIsc));
                SolarHelpers.appendRooftopHtml(calc, R.string.pv_panel_output, new StringBuilder(), " :: ", calc.panelOutputLabel);
                calc.panelVoltageUnit.setText(Html.fromHtml(" V, "));
                calc.panelCurrentUnit.setText(Html.fromHtml(" A, "));
                calc.panelOpenVoltageUnit.setText(Html.fromHtml(" V "));
                calc.panelShortCurrentUnit.setText(Html.fromHtml(" A"));
                // Array open-circuit and short-circuit values are computed only here, so they must
                // stay ahead of the display lines that read them: 44.83 × 2 = 89.65 V and 9.54 × 5
                // = 47.7 A.
                calc.arrayVoc = calc.panelVoc * calc.panelsInSeries;
                calc.arrayIsc = calc.panelIsc * calc.parallelStrings;
                calc.systemVoltageValue.setText(String.format(Double.toString(calc.arrayVoltage)));
                calc.systemVoltageValue.setText(new DecimalFormat("##.##").format(calc.arrayVoltage));
                calc.systemCurrentValue.setText(String.format(Double.toString(calc.arrayCurrent)));
                calc.systemCurrentValue.setText(new DecimalFormat("##.##").format(calc.arrayCurrent));
                calc.systemOpenVoltageValue.setText(String.format(Double.toString(0.0d)));
                calc.systemOpenVoltageValue.setText(new DecimalFormat("##.##").format(calc.arrayVoc));
                calc.systemShortCurrentValue.setText(String.format(Double.toString(0.0d)));
                calc.systemShortCurrentValue.setText(new DecimalFormat("##.##").format(calc.arrayIsc));
                SolarHelpers.appendRooftopHtml(calc, R.string.system_output, new StringBuilder(), " :: ", calc.systemOutputLabel);
                calc.systemVoltageUnit.setText(Html.fromHtml(" V, "));
                calc.systemCurrentUnit.setText(Html.fromHtml(" A, "));
                calc.systemOpenVoltageUnit.setText(Html.fromHtml(" V "));
                calc.systemShortCurrentUnit.setText(Html.fromHtml(" A"));
                // A zero array hides the sizing and payback rows, replaces the titles with zero
                // messages and toasts. The sizing, inverter, investment and benefits cards
                // themselves stay visible.
                if (calc.totalKwp == 0.0d) {
                    calc.panelCountRow.setVisibility(View.GONE);
                    calc.inverterRow.setVisibility(View.GONE);
                    calc.parallelStringsRow.setVisibility(View.GONE);
                    calc.capacityRow.setVisibility(View.GONE);
                    calc.dailyEnergyRow.setVisibility(View.GONE);
                    calc.monthlyEnergyRow.setVisibility(View.GONE);
                    calc.yearlyEnergyRow.setVisibility(View.GONE);
                    calc.investmentRow.setVisibility(View.GONE);
                    calc.afterSubsidyRow.setVisibility(View.GONE);
                    calc.yearlyCostRow.setVisibility(View.GONE);
                    calc.paybackRow.setVisibility(View.GONE);
                    calc.systemOutputRow.setVisibility(View.GONE);
                    calc.paybackCard.setVisibility(View.GONE);
                    calc.pvSizingTitle.setText(Html.fromHtml(calc.getString(R.string.pv_system_sizing_zero)));
                    calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.inverter_sizing_zero)));
                    calc.paybackTitle.setText(Html.fromHtml(calc.getString(R.string.payback_period_zero)));
                    Toast.makeText(calc, calc.getString(R.string.system_output_zero), Toast.LENGTH_SHORT).show();
                }
                // The environment card is shown even when the array size is zero.
                calc.environmentCard.setVisibility(View.VISIBLE);
                // Yearly CO2 in kg: panel watts × sun hours × panels × 300 days × 0.392 / 1000.
                // With 330 W, 5 h and 10 panels this is 4,950,000 × 0.392 / 1000 = 1940.4 kg.
                calc.co2SavedKg = (((calc.panelWattage * calc.sunHours) * calc.totalPanels) * 300.0d) * 0.392d / 1000.0d;
                calc.co2SavedTonnes = calc.co2SavedKg / 1000.0d;
                // Below 1000 kg the figure is shown in kg; otherwise it is shown in tonnes to one
                // decimal, so 1940.4 kg becomes "1.9" tonne/year. Each branch restarts the zoom
                // animation.
                if (calc.co2SavedKg < 1000.0d) {
                    calc.co2Value.setText(String.format(Double.toString(calc.co2SavedKg)));
                    calc.co2Value.setText(new DecimalFormat("##").format(calc.co2SavedKg));
                    calc.co2Unit.setText(Html.fromHtml("kg/year"));
                    Animation loadAnimation = AnimationUtils.loadAnimation(calc.getApplicationContext(), R.anim.zoom_in_out);
                    calc.co2Value.startAnimation(loadAnimation);
                }
                if (calc.co2SavedKg >= 1000.0d) {
                    calc.co2Value.setText(String.format(Double.toString(calc.co2SavedTonnes)));
                    calc.co2Value.setText(new DecimalFormat("##.#").format(calc.co2SavedTonnes));
                    calc.co2Unit.setText(Html.fromHtml("tonne/year"));
                    Animation loadAnimation2 = AnimationUtils.loadAnimation(calc.getApplicationContext(), R.anim.zoom_in_out);
                    calc.co2Value.startAnimation(loadAnimation2);
                }
                // Both estimates depend only on the requested capacity and are rounded up: 3 kW
                // gives ceil(54) = 54 and ceil(0.45) = 1.
                calc.highEstimate = Math.ceil(calc.capacityKw * 18.0d);
                calc.highEstimateValue.setText(String.format(Double.toString(calc.highEstimate)));
                calc.highEstimateValue.setText(new DecimalFormat("##").format(calc.highEstimate));
                calc.lowEstimate = Math.ceil(calc.capacityKw * 0.15d);
                calc.lowEstimateValue.setText(String.format(Double.toString(calc.lowEstimate)));
                calc.lowEstimateValue.setText(new DecimalFormat("##").format(calc.lowEstimate));
                // Mode 2 is SOFT_INPUT_STATE_HIDDEN, which keeps the keyboard closed on later
                // window focus; the explicit hide below closes it now so the results are not
                // covered.
                calc.getWindow().setSoftInputMode(2);
                InputMethodManager inputMethodManager = (InputMethodManager) calc.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(calc.rootLayout.getWindowToken(), 0);
            }
        }
    }
}
