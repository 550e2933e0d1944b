/*
 * Handles the calculate button of the rooftop solar screen held in a SolarRooftopCalc activity. It
 * reads the text fields and stops with a toast on empty, unparsable, zero or over-limit values;
 * otherwise it computes the PV array layout, energy yield, investment, payback, inverter rating
 * and CO2 figures. Parsed inputs and results are stored as fields on the activity, so later steps
 * read values written earlier in the same call, and the order of the assignments matters. The
 * results are then written into the activity's text views, and the result cards are shown or
 * hidden to match the inputs and the subsidy and battery radio buttons.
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
 * Calculate button handler for the rooftop solar calculator: validates the inputs,
 * sizes the PV system and shows the sizing, energy, payback and CO2 results.
 */
public final class SolarCalcClickListener3 implements View.OnClickListener {

    /**
     * Activity whose input fields, result views and numeric fields this listener reads and
     * overwrites. The listener keeps no state of its own, so each click recomputes everything from
     * the current text.
     */
    public final SolarRooftopCalc calc;

    /**
     * Binds the listener to one calculator screen. The same activity instance also serves as the
     * Context for toasts, resources and system services.
     */
    public SolarCalcClickListener3(SolarRooftopCalc calc) {
        this.calc = calc;
    }

    /**
     * Runs the whole pass on the UI thread and ends in one of three ways. A blank required field
     * hides all result cards. A parse failure, a zero value or an over-limit value shows a toast,
     * clearing the field for the limit cases, and leaves the displayed results from the previous
     * run. Otherwise every result is recomputed and displayed.
     */
    @Override
    public final void onClick(View v) {
        SolarRooftopCalc calc = this.calc;

        SolarRooftopCalc.getLatitudeInput(calc).getText().toString();
        SolarRooftopCalc.getLongitudeInput(calc).getText().toString();
        // Only these ten strings take part in the emptiness check. Subsidy, latitude, longitude
        // and the battery fields may be blank here and still reach parsing.
        String str = calc.shadowFreeAreaInput.getText().toString();
        String str2 = calc.roofLengthInput.getText().toString();
        String str3 = calc.roofWidthInput.getText().toString();
        calc.subsidyInput.getText().toString();
        String str5 = calc.monthlyUnitsInput.getText().toString();
        String str6 = calc.unitRateInput.getText().toString();
        String str7 = calc.costPerWattInput.getText().toString();
        String str8 = calc.sunHoursInput.getText().toString();
        String str9 = calc.panelWattInput.getText().toString();
        String str10 = calc.panelVoltageInput.getText().toString();
        calc.batteryVoltageInput.getText().toString();
        String str12 = calc.systemVoltageInput.getText().toString();
        calc.batteryCapacityInput.getText().toString();
        calc.backupHoursInput.getText().toString();

        // every required field must be filled in
        if (!(TextUtils.isEmpty(str) | TextUtils.isEmpty(str2) | TextUtils.isEmpty(str3) | TextUtils.isEmpty(str5) | TextUtils.isEmpty(str6) | TextUtils.isEmpty(str7) | TextUtils.isEmpty(str8) | TextUtils.isEmpty(str9) | TextUtils.isEmpty(str10) | TextUtils.isEmpty(str12))) {
            // Each field is assigned only after its parse returns. If one throws
            // NumberFormatException, fields parsed earlier in this pass keep their new values and
            // the rest keep the values from the previous click.
            try {
                calc.shadowFreePercent = PrefsHelper.parseDouble(calc.shadowFreeAreaInput);
                calc.roofLength = PrefsHelper.parseDouble(calc.roofLengthInput);
                calc.roofWidth = PrefsHelper.parseDouble(calc.roofWidthInput);
                calc.subsidyPercent = PrefsHelper.parseDouble(calc.subsidyInput);
                calc.monthlyUnits = PrefsHelper.parseDouble(calc.monthlyUnitsInput);
                calc.unitRate = PrefsHelper.parseDouble(calc.unitRateInput);
                calc.costPerWatt = PrefsHelper.parseDouble(calc.costPerWattInput);
                calc.peakSunHours = PrefsHelper.parseDouble(calc.sunHoursInput);
                calc.panelWatt = PrefsHelper.parseDouble(calc.panelWattInput);
                calc.panelVoltage = PrefsHelper.parseDouble(calc.panelVoltageInput);
                calc.systemVoltage = PrefsHelper.parseDouble(calc.systemVoltageInput);
                // Latitude and longitude go straight through Double.parseDouble, so a blank or
                // non-numeric entry throws NumberFormatException and ends the click with the
                // empty-values toast.
                calc.latitude = Double.parseDouble(SolarRooftopCalc.getLatitudeInput(calc).getText().toString());
                calc.longitude = Double.parseDouble(SolarRooftopCalc.getLongitudeInput(calc).getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT).show();
                return;
            }
            // Writes the parsed coordinates back in normalised form, with at most seven fraction
            // digits and no trailing zeros, so 12.50 becomes 12.5. This runs before the range
            // checks, so an out-of-range value is still reformatted.
            SolarRooftopCalc.getLatitudeInput(calc).setText(new DecimalFormat("##.#######").format(calc.latitude));
            SolarRooftopCalc.getLongitudeInput(calc).setText(new DecimalFormat("##.#######").format(calc.longitude));
            // The colours are reset to the normal input colour first. A field marked red on an
            // earlier click therefore returns to normal once its value is in range.
            SolarRooftopCalc.getLatitudeInput(calc).setTextColor(calc.getResources().getColor(R.color.et_input_color));
            SolarRooftopCalc.getLongitudeInput(calc).setTextColor(calc.getResources().getColor(R.color.et_input_color));
            // Latitude outside -90 to 90 or longitude outside -180 to 180 is coloured red, focused
            // and reported with a toast. The bounds themselves are accepted.
            if (calc.latitude > 90.0 || calc.latitude < -90.0) {
                SolarRooftopCalc.getLatitudeInput(calc).setTextColor(calc.getResources().getColor(R.color.red));
                SolarRooftopCalc.getLatitudeInput(calc).requestFocus();
                Toast.makeText(calc, calc.getString(R.string.wrong_lat), Toast.LENGTH_SHORT).show();
            }
            if (calc.longitude > 180.0 || calc.longitude < -180.0) {
                SolarRooftopCalc.getLongitudeInput(calc).setTextColor(calc.getResources().getColor(R.color.red));
                SolarRooftopCalc.getLongitudeInput(calc).requestFocus();
                Toast.makeText(calc, calc.getString(R.string.wrong_long), Toast.LENGTH_SHORT).show();
            }


            // The non-short-circuit | evaluates every comparison. If any one of the ten required
            // values equals 0.0, the calculation stops with a centred toast. Subsidy is not part
            // of this test, so 0 % subsidy is allowed.
            if (calc.shadowFreePercent == 0.0 | calc.roofLength == 0.0 | calc.roofWidth == 0.0 | calc.monthlyUnits == 0.0 | calc.unitRate == 0.0 | calc.costPerWatt == 0.0 | calc.peakSunHours == 0.0 |calc.panelWatt == 0.0 | calc.panelVoltage == 0.0 | calc.systemVoltage == 0.0 ) {
                Toast toast = Toast.makeText(calc, calc.getString(R.string.given_values_should_not_be_zero), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (calc.shadowFreePercent > 100.0) {
                Toast.makeText(calc, calc.getString(R.string.max_shadow_free_area), Toast.LENGTH_LONG).show();
                calc.shadowFreeAreaInput.setText(Html.fromHtml(""));
            } else if (calc.subsidyPercent > 100.0) {
                Toast.makeText(calc, calc.getString(R.string.max_subsidy), Toast.LENGTH_LONG).show();
                calc.subsidyInput.setText(Html.fromHtml(""));
            } else if (calc.peakSunHours > 12.0) {
                Toast.makeText(calc, calc.getString(R.string.once_check_peak_sunshine_hours), Toast.LENGTH_LONG).show();
                calc.sunHoursInput.setText(Html.fromHtml(""));
            } else {

                // Makes every result row and card visible before the numbers are computed. The
                // zero-capacity block further down can hide them again in the same click.
                calc.resultsLayout.setVisibility(View.VISIBLE);

                calc.totalPanelsRow.setVisibility(View.VISIBLE);

                calc.inverterRow.setVisibility(View.VISIBLE);

                calc.stringsParallelRow.setVisibility(View.VISIBLE);

                calc.panelsSeriesRow.setVisibility(View.VISIBLE);

                calc.capacityRow.setVisibility(View.VISIBLE);

                calc.energyDayRow.setVisibility(View.VISIBLE);

                calc.energyMonthRow.setVisibility(View.VISIBLE);

                calc.energyYearRow.setVisibility(View.VISIBLE);

                calc.investmentRow.setVisibility(View.VISIBLE);

                calc.yearlyCostRow.setVisibility(View.VISIBLE);

                calc.subsidizedInvestmentRow.setVisibility(View.VISIBLE);

                calc.paybackRow.setVisibility(View.VISIBLE);

                calc.systemOutputRow.setVisibility(View.VISIBLE);

                calc.panelOutputRow.setVisibility(View.VISIBLE);

                calc.estimatesLayout.setVisibility(View.VISIBLE);

                calc.pvSizingCard.setVisibility(View.VISIBLE);

                calc.inverterSizingCard.setVisibility(View.VISIBLE);

                calc.paybackCard.setVisibility(View.VISIBLE);

                // usable roof area in m² divided by 6.64 m² per kW
                calc.roofCapacityKw = (int)(calc.roofLength * calc.roofWidth * calc.shadowFreePercent / 100.0 / 6.64);
                // roofCapacityKw is already truncated to whole kW. For example, a 10 m × 8 m roof
                // at 80 % gives 64 / 6.64 = 9.64, stored as 9. Dividing by the panel rating in kW
                // gives 9 / 0.33 = 27.27 for a 330 W panel, which is truncated to 27 panels.
                calc.maxPanelCount = (int)(calc.roofCapacityKw / (0.001 * calc.panelWatt));
                // Panel current is watts over volts: 330 / 37.5 = 8.8 A. The open-circuit voltage
                // and short-circuit current are fixed multiples of the entered values: 1.2115 ×
                // 37.5 ≈ 45.43 V and 1.07 × 8.8 ≈ 9.42 A.
                calc.panelMaxPowerVoltage = calc.panelVoltage;
                calc.panelMaxPowerCurrent = calc.panelWatt / calc.panelVoltage;
                calc.panelOpenCircuitVoltage = 1.2115 * calc.panelVoltage;
                calc.panelShortCircuitCurrent = 1.07 * calc.panelMaxPowerCurrent;
                // Panels per string are 1.1 × system voltage over panel voltage, rounded to the
                // nearest whole number: 1.1 × 96 / 37.5 = 2.816, which gives 3. Strings come from
                // the panel budget, 27 / 3 = 9. totalPanels (27 here) can therefore differ from
                // maxPanelCount when the split is not exact.
                calc.panelsInSeries = Math.round(1.1 * calc.systemVoltage / calc.panelVoltage);
                calc.stringsInParallel = Math.round(calc.maxPanelCount / calc.panelsInSeries);
                // Array voltage scales by panels per string and array current by string count,
                // because series panels add voltage and parallel strings add current. In the
                // example this gives 37.5 × 3 = 112.5 V and 8.8 × 9 = 79.2 A.
                calc.arrayVoltage = calc.panelMaxPowerVoltage * calc.panelsInSeries;
                calc.arrayCurrent = calc.panelMaxPowerCurrent * calc.stringsInParallel;
                calc.totalPanels = calc.panelsInSeries * calc.stringsInParallel;
                calc.totalCapacityWp = calc.totalPanels * calc.panelWatt;
                calc.totalCapacityKwp = calc.totalCapacityWp / 1e3;
                // Daily yield is kWp times peak sun hours, then scaled by 30 days for a month and
                // 300 days for a year, not 365. For example, 8.91 kWp × 5 h gives 44.55 kWh/day,
                // 1336.5 kWh/month and 13365 kWh/year.
                calc.energyPerDay = calc.totalCapacityKwp * calc.peakSunHours;
                calc.energyPerMonth = 30.0 * calc.energyPerDay;
                calc.energyPerYear = 300.0 * calc.energyPerDay;
                // Investment is priced on installed watts, 8910 × 0.5 = 4455, and the subsidy
                // removes its percentage, so 30 % leaves 3118.5. Yearly cost is monthly units ×
                // rate × 12, e.g. 300 × 0.12 × 12 = 432.
                calc.investment = calc.totalCapacityWp * calc.costPerWatt;
                calc.investmentAfterSubsidy = (1.0 - calc.subsidyPercent / 100.0) * calc.investment;
                calc.electricityCostPerYear = calc.monthlyUnits * calc.unitRate * 12.0;
                // payback split into whole years, months and days
                calc.paybackYearsWithSubsidy = calc.investmentAfterSubsidy / calc.electricityCostPerYear;
                // Whole years, months and days are taken off the fractional payback by truncation.
                // For example, 3118.5 / 432 = 7.21875 gives 7 years; 12 × 0.21875 = 2.625 gives 2
                // months; 30 × 0.625 = 18.75 gives 18 days. Units and rate were already rejected
                // at zero, so the yearly cost here is not zero.
                calc.paybackWholeYears = (int) calc.paybackYearsWithSubsidy;
                calc.paybackMonths = (int) (12.0 * (calc.paybackYearsWithSubsidy - calc.paybackWholeYears));
                calc.paybackDays = (int) (30.0 * (12.0 * (calc.paybackYearsWithSubsidy - calc.paybackWholeYears) - calc.paybackMonths));
                // The same split without subsidy uses the full investment. For example, 4455 / 432
                // = 10.3125 gives 10 years, 3.75 gives 3 months, and 22.5 gives 22 days.
                calc.paybackYearsWithoutSubsidy = calc.investment / calc.electricityCostPerYear;
                calc.paybackWholeYearsNoSubsidy = (int) calc.paybackYearsWithoutSubsidy;
                calc.paybackMonthsNoSubsidy = (int) (12.0 * (calc.paybackYearsWithoutSubsidy - calc.paybackWholeYearsNoSubsidy));
                calc.paybackDaysNoSubsidy = (int) (30.0 * (12.0 * (calc.paybackYearsWithoutSubsidy - calc.paybackWholeYearsNoSubsidy) - calc.paybackMonthsNoSubsidy));
                // The inverter rating divides installed watts by 0.8: 8910 / 0.8 = 11137.5 VA,
                // about 11.14 kVA. This value, not the panel capacity, chooses between the VA and
                // kVA displays below.
                calc.inverterVa = calc.totalPanels * calc.panelWatt / 0.8;
                calc.inverterKva = calc.inverterVa / 1000.0;
                calc.pvSizingTitle.setText(Html.fromHtml(calc.getString(R.string.pv_system_sizing_with) + " " + Math.round(calc.panelWatt) + "Wp " + calc.getString(R.string.panel)));
                calc.paybackTitle.setText(Html.fromHtml(calc.getString(R.string.return_on_investment_for) + " " + calc.totalCapacityKwp + "KWp " + calc.getString(R.string.system)));
                // Each result view is written twice, and the DecimalFormat text set second is the
                // one left on screen. The "##" pattern has no fraction digits, so counts show as
                // whole numbers.
                calc.totalPanelsText.setText(String.format(Double.toString(calc.totalPanels)));
                calc.totalPanelsText.setText(new DecimalFormat("##").format(calc.totalPanels));
                // The label text comes from SolarHelpers.appendRooftopHtml, given a string
                // resource, a fresh StringBuilder and the " :: " separator. The unit is a separate
                // view set on the next line.
                SolarHelpers.appendRooftopHtml(calc, R.string.total_no_of_pv_panels_required, new StringBuilder(), " :: ", calc.totalPanelsLabel);
                calc.totalPanelsUnit.setText(Html.fromHtml(" Nos."));


                // Below 1000 VA the rating is shown in whole VA, for example 750 for a 600 Wp
                // system (600 / 0.8). The title, label and VA unit are set in this branch.
                if (calc.inverterVa < 1000.0) {
                    calc.inverterText.setText(String.format(Double.toString(calc.inverterVa)));
                    calc.inverterText.setText(new DecimalFormat("##").format(calc.inverterVa));
                    if (calc.roofCapacityKw < 1.0) {
                        calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.totalCapacityKwp + "KWp " + calc.getString(R.string.system)));
                        SolarHelpers.appendRooftopHtml(calc, R.string.solar_inverter_capacity, new StringBuilder(), " :: ", calc.inverterLabel);
                        calc.inverterUnit.setText(Html.fromHtml(" VA"));
                    }
                    if (calc.roofCapacityKw >= 1.0) {
                        calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.totalCapacityKwp + "KWp " + calc.getString(R.string.system)));
                        SolarHelpers.appendRooftopHtml(calc, R.string.solar_inverter_capacity, new StringBuilder(), " :: ", calc.inverterLabel);
                        calc.inverterUnit.setText(Html.fromHtml(" VA"));
                    }
                }

                // From 1000 VA up the kVA value is shown, and the "##" pattern rounds it to a
                // whole number, so 11.1375 kVA reads 11.
                if (calc.inverterVa >= 1000.0) {
                    calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.totalCapacityKwp + "KWp " + calc.getString(R.string.system)));
                    calc.inverterText.setText(String.format(Double.toString(calc.inverterKva)));
                    calc.inverterText.setText(new DecimalFormat("##").format(calc.inverterKva));
                    SolarHelpers.appendRooftopHtml(calc, R.string.solar_inverter_capacity_required, new StringBuilder(), " :: ", calc.inverterLabel);
                    calc.inverterUnit.setText(Html.fromHtml(" KVA"));
                }

                // String and panel counts use "##.##", which prints whole values without a decimal
                // point, for example 9 and 3.
                calc.stringsParallelText.setText(String.format(Double.toString(calc.stringsInParallel)));
                calc.stringsParallelText.setText(new DecimalFormat("##.##").format(calc.stringsInParallel));
                SolarHelpers.appendRooftopHtml(calc, R.string.no_of_strings_in_parallel, new StringBuilder(), " :: ", calc.stringsParallelLabel);
                calc.stringsParallelUnit.setText(Html.fromHtml(" Nos."));
                calc.panelsSeriesText.setText(String.format(Double.toString(calc.panelsInSeries)));
                calc.panelsSeriesText.setText(new DecimalFormat("##.##").format(calc.panelsInSeries));
                SolarHelpers.appendRooftopHtml(calc, R.string.no_of_pv_panels_in_series, new StringBuilder(), " :: ", calc.panelsSeriesLabel);
                calc.panelsSeriesUnit.setText(Html.fromHtml(" Nos."));

                // Below 1000 Wp the capacity is shown in whole watts-peak. From 1000 Wp it
                // switches to kWp with up to two decimals, so 8910 Wp reads 8.91 KWp. Exactly one
                // of the two branches runs.
                if (calc.totalCapacityWp < 1000.0) {
                    calc.capacityText.setText(String.format(Double.toString(calc.totalCapacityWp)));
                    calc.capacityText.setText(new DecimalFormat("##").format(calc.totalCapacityWp));
                    SolarHelpers.appendRooftopHtml(calc, R.string.total_pv_installation_capacity, new StringBuilder(), " :: ", calc.capacityLabel);
                    calc.capacityUnit.setText(Html.fromHtml(" Wp"));

                }

                if (calc.totalCapacityWp >= 1000.0) {
                    calc.capacityText.setText(String.format(Double.toString(calc.totalCapacityKwp)));
                    calc.capacityText.setText(new DecimalFormat("##.##").format(calc.totalCapacityKwp));
                    SolarHelpers.appendRooftopHtml(calc, R.string.total_pv_installation_capacity, new StringBuilder(), " :: ", calc.capacityLabel);
                    calc.capacityUnit.setText(Html.fromHtml(" KWp"));
                }

                // Energy values are printed with at most one decimal place. A value such as 13365
                // prints without a decimal point.
                calc.energyDayText.setText(String.format(Double.toString(calc.energyPerDay)));
                calc.energyDayText.setText(new DecimalFormat("##.#").format(calc.energyPerDay));
                SolarHelpers.appendRooftopHtml(calc, R.string.energy_generation_per_day, new StringBuilder(), " :: ", calc.energyDayLabel);
                calc.energyDayUnit.setText(Html.fromHtml(" KWH"));

                calc.energyMonthText.setText(String.format(Double.toString(calc.energyPerMonth)));
                calc.energyMonthText.setText(new DecimalFormat("##.#").format(calc.energyPerMonth));
                SolarHelpers.appendRooftopHtml(calc, R.string.energy_generation_per_month, new StringBuilder(), " :: ", calc.energyMonthLabel);
                calc.energyMonthUnit.setText(Html.fromHtml(" KWH"));

                calc.energyYearText.setText(String.format(Double.toString(calc.energyPerYear)));
                calc.energyYearText.setText(new DecimalFormat("##.#").format(calc.energyPerYear));
                SolarHelpers.appendRooftopHtml(calc, R.string.energy_generation_per_year, new StringBuilder(), " :: ", calc.energyYearLabel);
                calc.energyYearUnit.setText(Html.fromHtml(" KWH"));

                // When battery backup is selected, the battery capacity, parallel, series and
                // total rows are each filled with 0. The capacity label shows 0 hours of backup.
                if (calc.batteryYesRadio.isChecked()) {
                    calc.batteryCapacityText.setText(String.format(Double.toString(0.0)));
                    calc.batteryCapacityText.setText(new DecimalFormat("##").format(0.0));
                    calc.batteryCapacityLabel.setText(Html.fromHtml(calc.getString(R.string.required_battery_capacity) + " " + Math.round(0.0) + " " + calc.getString(R.string.hours_backup) + " :: "));
                    calc.batteryCapacityUnit.setText(Html.fromHtml(" Ah"));
                    calc.batteriesParallelText.setText(String.format(Double.toString(0.0)));
                    calc.batteriesParallelText.setText(new DecimalFormat("##").format(0.0));
                    SolarHelpers.appendRooftopHtml(calc, R.string.no_of_batteries_in_parallel, new StringBuilder(), " :: ", calc.batteriesParallelLabel);
                    calc.batteriesParallelUnit.setText(Html.fromHtml(" Nos."));
                    calc.batteriesSeriesText.setText(String.format(Double.toString(0.0)));
                    calc.batteriesSeriesText.setText(new DecimalFormat("##").format(0.0));
                    SolarHelpers.appendRooftopHtml(calc, R.string.no_of_batteries_in_series, new StringBuilder(), " :: ", calc.batteriesSeriesLabel);
                    calc.batteriesSeriesUnit.setText(Html.fromHtml(" Nos."));
                    calc.totalBatteriesText.setText(String.format(Double.toString(0.0)));
                    calc.totalBatteriesText.setText(new DecimalFormat("##").format(0.0));
                    SolarHelpers.appendRooftopHtml(calc, R.string.total_no_of_batteries_required, new StringBuilder(), " :: ", calc.totalBatteriesLabel);
                    calc.totalBatteriesUnit.setText(Html.fromHtml(" Nos."));
                }

                // With subsidy selected, both investments and the yearly cost are shown as whole
                // amounts prefixed with "$", for example $4455 and $432. Their unit views are
                // cleared.
                if (calc.subsidyYesRadio.isChecked()) {
                    calc.investmentText.setText(String.format(Double.toString(calc.investment)));
                    calc.investmentText.setText((Html.fromHtml("$" + new DecimalFormat("##").format(calc.investment))));
                    SolarHelpers.appendRooftopHtml(calc, R.string.investment_on_solar_system_before_subsidy, new StringBuilder(), " :: ", calc.investmentLabel);
                    calc.investmentUnit.setText(Html.fromHtml(""));

                    calc.subsidizedInvestmentText.setText(String.format(Double.toString(calc.investmentAfterSubsidy)));
                    calc.subsidizedInvestmentText.setText((Html.fromHtml("$" + new DecimalFormat("##").format(calc.investmentAfterSubsidy))));
                    SolarHelpers.appendRooftopHtml(calc, R.string.investment_on_solar_system_after_subsidy, new StringBuilder(), " :: ", calc.subsidizedInvestmentLabel);
                    calc.subsidizedInvestmentUnit.setText(Html.fromHtml(""));

                    calc.yearlyCostText.setText(String.format(Double.toString(calc.electricityCostPerYear)));
                    calc.yearlyCostText.setText((Html.fromHtml("$" + new DecimalFormat("##").format(calc.electricityCostPerYear))));
                    SolarHelpers.appendRooftopHtml(calc, R.string.electricity_consumption_cost_per_year, new StringBuilder(), " :: ", calc.yearlyCostLabel);
                    calc.yearlyCostUnit.setText(Html.fromHtml(""));

                    // The with-subsidy breakdown is shown when either payback is within 25 years,
                    // so a subsidised 20 years alongside an unsubsidised 30 still shows 20 years.
                    // The over-25-years message appears only when both exceed 25.
                    if (calc.paybackYearsWithSubsidy <= 25.0 || calc.paybackYearsWithoutSubsidy <= 25.0) {
                        calc.paybackText.setText(String.format(Double.toString(calc.paybackWholeYears)));
                        calc.paybackText.setText(new DecimalFormat("##.##").format(calc.paybackWholeYears));
                        SolarHelpers.appendRooftopHtml(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                        calc.paybackUnit.setText(Html.fromHtml(calc.getString(R.string.years) + " " + new DecimalFormat("##").format(calc.paybackMonths) + calc.getString(R.string.months) + " " + new DecimalFormat("##").format(calc.paybackDays) + calc.getString(R.string.days)));
                    } else {
                        calc.paybackText.setText(Html.fromHtml(calc.getString(R.string.payback_period_is_more_than_25years)));
                        SolarHelpers.appendRooftopHtml(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                        calc.paybackUnit.setText(Html.fromHtml(""));
                    }
                }

                // Without subsidy, the subsidised row is hidden and the label switches to the
                // total-investment text. The payback uses only the unsubsidised breakdown, for
                // example 10 years 3 months 22 days.
                if (calc.subsidyNoRadio.isChecked()) {
                    calc.subsidizedInvestmentRow.setVisibility(View.GONE);
                    calc.investmentText.setText(String.format(Double.toString(calc.investment)));
                    calc.investmentText.setText((Html.fromHtml("$" + new DecimalFormat("##").format(calc.investment))));
                    SolarHelpers.appendRooftopHtml(calc, R.string.total_investment_on_solar_system, new StringBuilder(), " :: ", calc.investmentLabel);
                    calc.investmentUnit.setText(Html.fromHtml(""));

                    calc.yearlyCostText.setText(String.format(Double.toString(calc.electricityCostPerYear)));
                    calc.yearlyCostText.setText((Html.fromHtml("$" + new DecimalFormat("##").format(calc.electricityCostPerYear))));
                    SolarHelpers.appendRooftopHtml(calc, R.string.electricity_consumption_cost_per_year, new StringBuilder(), " :: ", calc.yearlyCostLabel);
                    calc.yearlyCostUnit.setText(Html.fromHtml(""));

                    if (calc.paybackYearsWithoutSubsidy <= 25.0) {
                        calc.paybackText.setText(String.format(Double.toString(calc.paybackWholeYearsNoSubsidy)));
                        calc.paybackText.setText(new DecimalFormat("##.##").format(calc.paybackWholeYearsNoSubsidy));
                        SolarHelpers.appendRooftopHtml(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                        calc.paybackUnit.setText(Html.fromHtml(calc.getString(R.string.years) + " " + new DecimalFormat("##").format(calc.paybackMonthsNoSubsidy) + calc.getString(R.string.months) + " " + new DecimalFormat("##").format(calc.paybackDaysNoSubsidy) + calc.getString(R.string.days)));
                    } else {
                        calc.paybackText.setText(Html.fromHtml(calc.getString(R.string.payback_period_is_more_than_25years)));
                        SolarHelpers.appendRooftopHtml(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                        calc.paybackUnit.setText(Html.fromHtml(""));
                    }
                }
                // Battery section visibility follows the two radios. If neither is checked, the
                // section keeps whatever state it had before this click.
                if (calc.batteryYesRadio.isChecked()) {
                    calc.batteryLayout.setVisibility(View.VISIBLE);
                    calc.batterySizingTitle.setVisibility(View.VISIBLE);
                }
                if (calc.batteryNoRadio.isChecked()) {
                    calc.batteryLayout.setVisibility(View.GONE);
                    calc.batterySizingTitle.setVisibility(View.GONE);
                }

                // The panel output row lists Vmp, Imp, Voc and Isc with up to two decimals, for
                // example 37.5, 8.8, 45.43 and 9.42.
                calc.panelVmpText.setText(String.format(Double.toString(calc.panelMaxPowerVoltage)));
                calc.panelVmpText.setText(new DecimalFormat("##.##").format(calc.panelMaxPowerVoltage));
                calc.panelImpText.setText(String.format(Double.toString(calc.panelMaxPowerCurrent)));
                calc.panelImpText.setText(new DecimalFormat("##.##").format(calc.panelMaxPowerCurrent));
                calc.panelVocText.setText(String.format(Double.toString(calc.panelOpenCircuitVoltage)));
                calc.panelVocText.setText(new DecimalFormat("##.##").format(calc.panelOpenCircuitVoltage));
                calc.panelIscText.setText(String.format(Double.toString(calc.panelShortCircuitCurrent)));
                calc.panelIscText.setText(new DecimalFormat("##.##").format(calc.panelShortCircuitCurrent));
                SolarHelpers.appendRooftopHtml(calc, R.string.pv_panel_output, new StringBuilder(), " :: ", calc.panelOutputLabel);
                calc.panelVmpUnit.setText(Html.fromHtml(" V, "));
                calc.panelImpUnit.setText(Html.fromHtml(" A, "));
                calc.panelVocUnit.setText(Html.fromHtml(" V "));
                calc.panelIscUnit.setText(Html.fromHtml(" A"));
                // Array open-circuit voltage and short-circuit current scale the panel values by
                // string length and string count: 45.43 × 3 ≈ 136.29 V and 9.416 × 9 ≈ 84.74 A.
                calc.arrayOpenCircuitVoltage = calc.panelOpenCircuitVoltage * calc.panelsInSeries;
                calc.arrayShortCircuitCurrent = calc.panelShortCircuitCurrent * calc.stringsInParallel;
                calc.systemVmpText.setText(String.format(Double.toString(calc.arrayVoltage)));
                calc.systemVmpText.setText(new DecimalFormat("##.##").format(calc.arrayVoltage));
                calc.systemImpText.setText(String.format(Double.toString(calc.arrayCurrent)));
                calc.systemImpText.setText(new DecimalFormat("##.##").format(calc.arrayCurrent));
                calc.systemVocText.setText(String.format(Double.toString(0.0)));
                calc.systemVocText.setText(new DecimalFormat("##.##").format(calc.arrayOpenCircuitVoltage));
                calc.systemIscText.setText(String.format(Double.toString(0.0)));
                calc.systemIscText.setText(new DecimalFormat("##.##").format(calc.arrayShortCircuitCurrent));
                SolarHelpers.appendRooftopHtml(calc, R.string.system_output, new StringBuilder(), " :: ", calc.systemOutputLabel);
                calc.systemVmpUnit.setText(Html.fromHtml(" V, "));
                calc.systemImpUnit.setText(Html.fromHtml(" A, "));
                calc.systemVocUnit.setText(Html.fromHtml(" V "));
                calc.systemIscUnit.setText(Html.fromHtml(" A"));

                // Zero capacity occurs when usable roof area is under 6.64 m², e.g. 2 m × 3 m at
                // 100 % gives 0.9, truncated to 0 kW, so the panel count is 0. It also occurs when
                // one panel is rated above the whole-kW roof capacity. This block hides everything
                // shown earlier in this click and writes the zero-sizing texts into the titles.
                if (calc.totalCapacityKwp == 0.0) {
                    calc.totalPanelsRow.setVisibility(View.GONE);
                    calc.inverterRow.setVisibility(View.GONE);
                    calc.stringsParallelRow.setVisibility(View.GONE);
                    calc.panelsSeriesRow.setVisibility(View.GONE);
                    calc.capacityRow.setVisibility(View.GONE);
                    calc.energyDayRow.setVisibility(View.GONE);
                    calc.energyMonthRow.setVisibility(View.GONE);
                    calc.energyYearRow.setVisibility(View.GONE);
                    calc.investmentRow.setVisibility(View.GONE);
                    calc.yearlyCostRow.setVisibility(View.GONE);
                    calc.subsidizedInvestmentRow.setVisibility(View.GONE);
                    calc.paybackRow.setVisibility(View.GONE);
                    calc.systemOutputRow.setVisibility(View.GONE);
                    calc.panelOutputRow.setVisibility(View.GONE);
                    calc.co2Layout.setVisibility(View.GONE);
                    calc.resultsLayout.setVisibility(View.GONE);
                    calc.pvSizingCard.setVisibility(View.GONE);

                    calc.inverterSizingCard.setVisibility(View.GONE);

                    calc.paybackCard.setVisibility(View.GONE);

                    calc.estimatesLayout.setVisibility(View.GONE);
                    calc.pvSizingTitle.setText(Html.fromHtml(calc.getString(R.string.pv_system_sizing_zero)));
                    calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.inverter_sizing_zero)));
                    calc.batterySizingTitle.setText(Html.fromHtml(calc.getString(R.string.battery_sizing_zero)));
                    calc.paybackTitle.setText(Html.fromHtml(calc.getString(R.string.payback_period_zero)));
                    Toast.makeText(calc, calc.getString(R.string.system_output_zero), Toast.LENGTH_SHORT).show();
                }

                // The zero test is repeated so the CO2 layout becomes visible again when a
                // non-zero result follows an earlier zero result.
                calc.co2Layout.setVisibility(calc.totalCapacityKwp == 0.0 ? View.GONE : View.VISIBLE);
                // CO2 saved per year: 300 generation days at 0.392 kg per kWh
                calc.co2SavedKg = ((calc.panelWatt * calc.peakSunHours * calc.totalPanels) * 300.0) * 0.392/ 1000.0;
                // For 27 panels of 330 W at 5 hours, the line above gives 330 × 5 × 27 × 300 ×
                // 0.392 / 1000 = 5239.08 kg, which is 5.24 tonnes.
                calc.co2SavedTonnes = calc.co2SavedKg / 1000.0;
                // Under 1000 kg the value is shown in whole kg/year. From 1000 kg it switches to
                // tonnes with one decimal, 5.2 in the example. Either branch replays the zoom
                // animation on each click.
                if (calc.co2SavedKg < 1000.0) {
                    calc.co2Text.setText(String.format(Double.toString(calc.co2SavedKg)));
                    calc.co2Text.setText(new DecimalFormat("##").format(calc.co2SavedKg));
                    calc.co2Unit.setText(Html.fromHtml("kg/year"));

                    Animation animation = AnimationUtils.loadAnimation(calc.getApplicationContext(), R.anim.zoom_in_out);
                    calc.co2Text.startAnimation(animation);
                }
                if (calc.co2SavedKg >= 1000.0) {
                    calc.co2Text.setText(String.format(Double.toString(calc.co2SavedTonnes)));
                    calc.co2Text.setText(new DecimalFormat("##.#").format(calc.co2SavedTonnes));
                    calc.co2Unit.setText(Html.fromHtml("tonne/year"));

                    Animation animation = AnimationUtils.loadAnimation(calc.getApplicationContext(), R.anim.zoom_in_out);
                    calc.co2Text.startAnimation(animation);
                }

                // Both estimates are plain multiples of the truncated roofCapacityKw, rounded up:
                // 9 × 18 = 162 and 9 × 0.15 = 1.35, which gives 2.
                calc.capacityEstimateHigh = Math.ceil(calc.roofCapacityKw * 18.0);
                calc.capacityEstimateHighText.setText(String.format(Double.toString(calc.capacityEstimateHigh)));
                calc.capacityEstimateHighText.setText(new DecimalFormat("##").format(calc.capacityEstimateHigh));
                calc.capacityEstimateLow = Math.ceil(calc.roofCapacityKw * 0.15);
                calc.capacityEstimateLowText.setText(String.format(Double.toString(calc.capacityEstimateLow)));
                calc.capacityEstimateLowText.setText(new DecimalFormat("##").format(calc.capacityEstimateLow));
                // Mode 2 is WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN. The keyboard is
                // then closed using the window token of inputFocusView.
                calc.getWindow().setSoftInputMode(2);
                ((InputMethodManager) calc.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(calc.inputFocusView.getWindowToken(), 0);
            }
        } else {

            // On the empty-field path, a centred toast is shown and all result rows, cards, the
            // CO2 and estimate layouts are hidden. The inverter, battery and payback titles are
            // set visible.
            Toast toast2 = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast2.setGravity(Gravity.CENTER, 0, 0);
            toast2.show();
            calc.resultsLayout.setVisibility(View.GONE);

            calc.co2Layout.setVisibility(View.GONE);

            calc.totalPanelsRow.setVisibility(View.GONE);

            calc.inverterRow.setVisibility(View.GONE);

            calc.stringsParallelRow.setVisibility(View.GONE);

            calc.panelsSeriesRow.setVisibility(View.GONE);

            calc.capacityRow.setVisibility(View.GONE);

            calc.energyDayRow.setVisibility(View.GONE);

            calc.energyMonthRow.setVisibility(View.GONE);

            calc.energyYearRow.setVisibility(View.GONE);

            calc.investmentRow.setVisibility(View.GONE);

            calc.yearlyCostRow.setVisibility(View.GONE);

            calc.subsidizedInvestmentRow.setVisibility(View.GONE);

            calc.paybackRow.setVisibility(View.GONE);

            calc.systemOutputRow.setVisibility(View.GONE);

            calc.panelOutputRow.setVisibility(View.GONE);

            calc.estimatesLayout.setVisibility(View.GONE);

            calc.pvSizingCard.setVisibility(View.GONE);

            calc.inverterSizingCard.setVisibility(View.GONE);

            calc.paybackCard.setVisibility(View.GONE);

            calc.inverterSizingTitle.setVisibility(View.VISIBLE);

            calc.batterySizingTitle.setVisibility(View.VISIBLE);

            calc.paybackTitle.setVisibility(View.VISIBLE);
        }
    }
}
