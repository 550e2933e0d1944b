/*
 * Turns a click into a full rooftop solar sizing run for the SolarRooftopCalc screen held in calc.
 * onClick first checks the text inputs for blanks and parses them into calc's fields. It rejects
 * bad coordinates, zeros and out-of-range percentages or sunshine hours with toasts. It then uses
 * a latitude band to get the roof area each panel needs, and from that derives panel counts,
 * series/parallel wiring, energy, investment, payback, inverter size, CO2 and earthing figures,
 * each stored in calc. Finally it formats them into calc's views, shows or hides rows for the
 * subsidy, battery and zero-output cases, and hides the keyboard.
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

import util.PrefsHelper;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;

import java.text.DecimalFormat;

/**
 * Holds only the calc reference. onClick reads calc's inputs, stores every parsed value and
 * intermediate result in calc's fields, and renders the outcome into calc's views, so numbers from
 * one click stay in calc until the next run overwrites them.
 */
public final class CalculateClickListener implements View.OnClickListener {
    /**
     * The screen whose EditTexts, option buttons, result rows and numeric fields this listener
     * uses; every value computed below is written into one of its fields, so a later click
     * replaces the previous run's numbers.
     */
    public final SolarRooftopCalc calc;

    /**
     * Runs the whole calculation on one click, and the order of steps matters. The subsidy check
     * and its "0" fill come before the blank-field test, and parsing comes before the range and
     * zero checks. areaPerPanel and the panel counts must be set before any derived value reads
     * them. Each rejection shows a toast and either returns or skips the results; only the
     * blank-field branch hides rows from an earlier run.
     */
    @Override
    public final void onClick(View view) {

        // The coordinates are read through calc's getters; these two strings feed only the blank
        // test below, because both numbers are parsed again from the fields later.
        String latitudeValue = calc.getLatitudeInput(calc).getText().toString();
        String longitudeValue = calc.getLongitudeInput(calc).getText().toString();

        // Each local holds the text of the input it reads, whatever its name says:
        // orientationValue is the shadow-free area, tiltValue the roof length, shadowFreeAreaValue
        // the roof width, and so on down to depthOfDischargeValue, which is the system voltage.
        // Only emptiness is tested on these strings.
        String orientationValue = calc.shadowFreeAreaInput.getText().toString();
        String tiltValue = calc.roofLengthInput.getText().toString();
        String shadowFreeAreaValue = calc.roofWidthInput.getText().toString();
        // The subsidy text is kept out of the general blank test below; how a blank subsidy is
        // treated depends on which subsidy option is checked.
        String percentageSubsidyValue = calc.subsidyInput.getText().toString();
        String mostEfficientPanelValue = calc.monthlyConsumptionInput.getText().toString();
        String lowEfficiencyPanelValue = calc.unitRateInput.getText().toString();
        String electricityCostPerUnitValue = calc.costPerWattInput.getText().toString();
        String dailyElectricityUsageValue = calc.sunshineHoursInput.getText().toString();
        String peakSunshineHoursValue = calc.panelWattInput.getText().toString();
        String autonomyDaysValue = calc.panelVoltageInput.getText().toString();
        calc.extraInput.getText().toString();
        String depthOfDischargeValue = calc.systemVoltageInput.getText().toString();
        calc.secondExtraInput.getText().toString();
        calc.thirdExtraInput.getText().toString();
        // With the subsidy option selected, a blank subsidy percentage stops the click before any
        // other check, with the same centred empty-values toast used for other blanks.
        if (calc.withSubsidyOption.isChecked() && TextUtils.isEmpty(percentageSubsidyValue)) {
            Toast toast = Toast.makeText(calc, R.string.empty_values, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Without subsidy, a blank percentage is written back as "0", so the later readDouble of
        // subsidyInput gets a number instead of an empty field. The local string stays empty,
        // which does not matter because it is not part of the blank test below.
        if (calc.withoutSubsidyOption.isChecked() && TextUtils.isEmpty(percentageSubsidyValue)) {
            calc.subsidyInput.setText("0");
        }

        // The bitwise | evaluates every isEmpty call but gives the same result as ||: true if any
        // of the twelve strings is empty. On a blank field, every result row and the CO2 block are
        // hidden while three section titles stay visible, and a centred toast explains why.
        if (TextUtils.isEmpty(latitudeValue) | TextUtils.isEmpty(longitudeValue) | TextUtils.isEmpty(orientationValue) | TextUtils.isEmpty(tiltValue) | TextUtils.isEmpty(shadowFreeAreaValue) | TextUtils.isEmpty(mostEfficientPanelValue) | TextUtils.isEmpty(lowEfficiencyPanelValue) | TextUtils.isEmpty(electricityCostPerUnitValue) | TextUtils.isEmpty(dailyElectricityUsageValue) | TextUtils.isEmpty(peakSunshineHoursValue) | TextUtils.isEmpty(autonomyDaysValue) | TextUtils.isEmpty(depthOfDischargeValue)) {

            calc.resultsLayout.setVisibility(View.GONE);
            calc.co2Layout.setVisibility(View.GONE);
            calc.resultRow1.setVisibility(View.GONE);
            calc.resultRow2.setVisibility(View.GONE);
            calc.resultRow3.setVisibility(View.GONE);
            calc.resultRow4.setVisibility(View.GONE);
            calc.resultRow5.setVisibility(View.GONE);
            calc.resultRow6.setVisibility(View.GONE);
            calc.resultRow7.setVisibility(View.GONE);
            calc.resultRow8.setVisibility(View.GONE);
            calc.resultRow10.setVisibility(View.GONE);
            calc.resultRow11.setVisibility(View.GONE);
            calc.resultRow12.setVisibility(View.GONE);
            calc.resultRow13.setVisibility(View.GONE);
            calc.resultRow14.setVisibility(View.GONE);
            calc.resultRow9.setVisibility(View.GONE);
            calc.resultRow15.setVisibility(View.GONE);
            calc.resultRow16.setVisibility(View.GONE);
            calc.resultRow17.setVisibility(View.GONE);
            calc.resultRow18.setVisibility(View.GONE);
            // These three titles stay visible although their rows are hidden; their text is
            // whatever the last successful or zero-output run set.
            calc.inverterSizingTitle.setVisibility(View.VISIBLE);
            calc.batterySizingTitle.setVisibility(View.VISIBLE);
            calc.paybackTitle.setVisibility(View.VISIBLE);
            Toast toast = Toast.makeText(calc, R.string.empty_values, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else {

            // Eleven inputs are parsed through PrefsHelper.readDouble into calc's fields. A
            // NumberFormatException from any of them ends the click with the empty-values toast,
            // and fields parsed before the failing one keep their new values.
            try {
                calc.shadowFreeAreaPercent = PrefsHelper.readDouble(calc.shadowFreeAreaInput);
                calc.roofLength = PrefsHelper.readDouble(calc.roofLengthInput);
                calc.roofWidth = PrefsHelper.readDouble(calc.roofWidthInput);
                calc.subsidyPercent = PrefsHelper.readDouble(calc.subsidyInput);
                calc.monthlyConsumption = PrefsHelper.readDouble(calc.monthlyConsumptionInput);
                calc.unitRate = PrefsHelper.readDouble(calc.unitRateInput);
                calc.costPerWatt = PrefsHelper.readDouble(calc.costPerWattInput);
                calc.sunshineHours = PrefsHelper.readDouble(calc.sunshineHoursInput);
                calc.panelWatt = PrefsHelper.readDouble(calc.panelWattInput);
                calc.panelVoltage = PrefsHelper.readDouble(calc.panelVoltageInput);
                calc.systemVoltage = PrefsHelper.readDouble(calc.systemVoltageInput);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(calc, R.string.empty_values, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // Input Latitude and Longitude from user.
            try {
                // Latitude is parsed straight from the field text with Double.parseDouble, so text
                // such as "12.5.3" fails here with the wrong-latitude toast and nothing further
                // runs.
                calc.latitude = Double.parseDouble(calc.getLatitudeInput(calc).getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(calc, R.string.wrong_lat, Toast.LENGTH_SHORT).show();
                return;
            }
            // Longitude is handled the same way with its own toast; calc.latitude has already been
            // overwritten by this point.
            try {
                calc.longitude = Double.parseDouble(calc.getLongitudeInput(calc).getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(calc, R.string.wrong_long, Toast.LENGTH_SHORT).show();
                return;
            }

            // The pattern "##.#######" rewrites both coordinates with at most seven fraction
            // digits and no trailing zeros, using the default locale's separator: 12.123456789
            // becomes 12.1234568. The colour reset clears any red marking left by an earlier
            // rejected click.
            DecimalFormat value1 = new DecimalFormat("##.#######");
            calc.getLatitudeInput(calc).setText(value1.format(calc.latitude));
            calc.getLongitudeInput(calc).setText(value1.format(calc.longitude));
            calc.getLatitudeInput(calc).setTextColor(calc.getResources().getColor(R.color.et_input_color));
            calc.getLongitudeInput(calc).setTextColor(calc.getResources().getColor(R.color.et_input_color));

            // An out-of-range latitude is marked red and announced, and the calculation stops
            // there. Beyond ±90 none of the four latitude ranges below would match, so
            // areaPerPanel would keep the value it held before.
            if (calc.latitude > 90.000000 || calc.latitude < -90.000000) {
                // The red colour stays on this field until the colour reset above runs on a later
                // click.
                calc.getLatitudeInput(calc).setTextColor(calc.getResources().getColor(R.color.red));

                // Focus on EditText field with wrong value
                calc.getLatitudeInput(calc).requestFocus();

                Toast.makeText(calc, R.string.wrong_lat, Toast.LENGTH_SHORT).show();
                return;
            }

            // A longitude beyond ±180 is marked red and announced, but unlike latitude the method
            // does not return, so the sizing below still runs; longitude is not read anywhere in
            // that calculation.
            if (calc.longitude > 180.000000 || calc.longitude < -180.000000) {
                calc.getLongitudeInput(calc).setTextColor(calc.getResources().getColor(R.color.red));

                // Focus on EditText field with wrong value
                calc.getLongitudeInput(calc).requestFocus();

                Toast.makeText(calc, R.string.wrong_long, Toast.LENGTH_SHORT).show();
            }

            // Ten of the parsed values must be non-zero. subsidyPercent is not among them, so a
            // zero subsidy passes. panelVoltage, panelWatt, monthlyConsumption and unitRate all
            // end up in divisors below. A zero shows a centred toast and skips the results without
            // hiding rows from a previous run.
            if ((calc.shadowFreeAreaPercent == 0) | (calc.roofLength == 0) | (calc.roofWidth == 0) | (calc.monthlyConsumption == 0) | (calc.unitRate == 0) | (calc.costPerWatt == 0) | (calc.sunshineHours == 0) | (calc.panelWatt == 0) | (calc.panelVoltage == 0) | (calc.systemVoltage == 0)) {
                Toast toast = Toast.makeText(calc, R.string.given_values_should_not_be_zero, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else {
                // The upper limits are checked one at a time: shadow-free area above 100 percent,
                // then subsidy above 100 percent, then more than 12 sunshine hours. Only the first
                // failing field is cleared and announced; later limits are not examined on that
                // click.
                if (calc.shadowFreeAreaPercent > 100) {
                    Toast.makeText(calc, R.string.max_shadow_free_area, Toast.LENGTH_LONG).show();
                    calc.shadowFreeAreaInput.setText(Html.fromHtml(""));
                } else {
                    if (calc.subsidyPercent > 100) {
                        Toast.makeText(calc, R.string.max_subsidy, Toast.LENGTH_LONG).show();
                        calc.subsidyInput.setText(Html.fromHtml(""));
                    } else {
                        if (calc.sunshineHours > 12) {
                            Toast.makeText(calc, R.string.once_check_peak_sunshine_hours, Toast.LENGTH_LONG).show();
                            calc.sunshineHoursInput.setText(Html.fromHtml(""));}
                         else {

                             // Once every check passes, the result rows are shown before the
                             // numbers are filled in; the zero-output branch further down may hide
                             // them again.
                             calc.resultsLayout.setVisibility(View.VISIBLE);

                            calc.resultRow1.setVisibility(View.VISIBLE);
                            calc.resultRow2.setVisibility(View.VISIBLE);
                            calc.resultRow3.setVisibility(View.VISIBLE);
                            calc.resultRow4.setVisibility(View.VISIBLE);
                            calc.resultRow5.setVisibility(View.VISIBLE);
                            calc.resultRow6.setVisibility(View.VISIBLE);
                            calc.resultRow7.setVisibility(View.VISIBLE);
                            calc.resultRow8.setVisibility(View.VISIBLE);
                            calc.resultRow10.setVisibility(View.VISIBLE);
                            calc.resultRow11.setVisibility(View.VISIBLE);
                            calc.resultRow12.setVisibility(View.VISIBLE);
                            calc.resultRow13.setVisibility(View.VISIBLE);
                            calc.resultRow14.setVisibility(View.VISIBLE);
                            calc.resultRow9.setVisibility(View.VISIBLE);
                            calc.resultRow15.setVisibility(View.VISIBLE);
                            calc.resultRow16.setVisibility(View.VISIBLE);
                            calc.resultRow17.setVisibility(View.VISIBLE);
                            calc.resultRow18.setVisibility(View.VISIBLE);

                            // DECLINATION OF SUN for Northern Hemisphere
                            if (calc.latitude >= 0 && calc.latitude <= 66.55) // latitude between 0.00 deg north and 66.55 deg north
                            {
                                // The day number passed to SolarHelpers.declination is the sum of
                                // the eleven month counts from January to November, plus 21, minus
                                // 81; the other two arguments are fixed constants. Only the
                                // hemisphere decides which months are summed.
                                calc.sunDeclination = SolarHelpers.declination(calc.dayCountForJanuary + calc.dayCountForFebruary + calc.dayCountForMarch + calc.dayCountForApril + calc.dayCountForMay + calc.dayCountForJune + calc.dayCountForJuly + calc.dayCountForAugust + calc.dayCountForSeptember + calc.dayCountForOctober + calc.dayCountForNovember + 21 - 81, 0.9863013698630136, 23.45);

                                // The same fixed hour angle of -37.5 degrees is used in all four
                                // latitude bands.
                                calc.hourAngle = -37.5;

                                // cosIncidence = sin(δ)·sin(φ) + cos(δ)·cos(φ)·cos(h), with δ the
                                // declination, φ the latitude and h the hour angle. For latitude 0
                                // and declination 0 this is cos(37.5°) ≈ 0.7934.
                                calc.cosIncidence = ((Math.sin(Math.toRadians(calc.sunDeclination)) * Math.sin(Math.toRadians(calc.latitude))) + (Math.cos(Math.toRadians(calc.sunDeclination)) * Math.cos(Math.toRadians(calc.latitude)) * Math.cos(Math.toRadians(calc.hourAngle))));

                                // cosIncidence itself is kept; only the value passed on is converted
                                calc.sunAltitude = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(calc.cosIncidence))));

                                // The panel dimensions are set here in every band rather than
                                // taken from any input, so a different panel wattage does not
                                // change the area each panel needs.
                                calc.panelLength = 1.66; // 1.66m
                                calc.panelWidth = 1.0;
                                // x1 = sin(latitude) / tan(altitude). Continuing the latitude-0
                                // case, the altitude is asin(0.7934) = 52.5° and sin(0) is 0. That
                                // gives x1 = 0 and areaPerPanel = (0 + 1.66 × 1.0 × 4) × 1.25 =
                                // 8.3 square metres. Any positive x1 adds 2 × 1.66 × x1 × 1.25 to
                                // that.
                                double x1 = (Math.sin(Math.toRadians(calc.latitude)) / Math.tan(Math.toRadians(calc.sunAltitude)));

                                // Shadow free area required for a single PV panel
                                calc.areaPerPanel = (x1 * calc.panelLength * 2.0 + calc.panelLength * calc.panelWidth * 4.0) * 1.25;

                            } else if (calc.latitude > 66.55 && calc.latitude <= 90) // latitude above 66.55 deg north
                            {
                                // Above 66.55°N the declination is fixed at 0 instead of calling
                                // SolarHelpers.declination; the remaining steps match the first
                                // band. A latitude of exactly 66.55 falls in the first band, and
                                // exactly 90 in this one.
                                calc.sunDeclination = 0.0;
                                calc.hourAngle = -37.5;

                                calc.cosIncidence = ((Math.sin(Math.toRadians(calc.sunDeclination)) * Math.sin(Math.toRadians(calc.latitude))) + (Math.cos(Math.toRadians(calc.sunDeclination)) * Math.cos(Math.toRadians(calc.latitude)) * Math.cos(Math.toRadians(calc.hourAngle))));

                                calc.sunAltitude = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(calc.cosIncidence))));

                                calc.panelLength = 1.66; // 1.66m
                                calc.panelWidth = 1.0;
                                double x1 = (Math.sin(Math.toRadians(calc.latitude)) / Math.tan(Math.toRadians(calc.sunAltitude)));

                                // At 90° with δ = 0, cos(φ) is almost zero, so the altitude is
                                // near zero and x1 becomes very large. areaPanelCount then
                                // truncates to 0, and the zero-output branch below takes over.
                                calc.areaPerPanel = (x1 * calc.panelLength * 2.0 + calc.panelLength * calc.panelWidth * 4.0) * 1.25;

                            } else if (calc.latitude < 0 && calc.latitude >= -66.55) // latitude between 0.00 deg south and 66.55 deg south
                            {
                                // The southern band from 0 to 66.55°S sums only January to May
                                // before adding 21 and subtracting 81, so a different day number
                                // reaches SolarHelpers.declination than in the north. A latitude
                                // of exactly 0 belongs to the first band, not this one.
                                calc.sunDeclination = SolarHelpers.declination(calc.dayCountForJanuary + calc.dayCountForFebruary + calc.dayCountForMarch + calc.dayCountForApril + calc.dayCountForMay + 21 - 81, 0.9863013698630136, 23.45);
                                calc.hourAngle = -37.5;

                                // Here φ is negative, so the sin(δ)·sin(φ) term changes sign
                                // compared with the mirrored northern latitude, while the cosine
                                // term does not.
                                calc.cosIncidence = ((Math.sin(Math.toRadians(calc.sunDeclination)) * Math.sin(Math.toRadians(calc.latitude))) + (Math.cos(Math.toRadians(calc.sunDeclination)) * Math.cos(Math.toRadians(calc.latitude)) * Math.cos(Math.toRadians(calc.hourAngle))));

                                calc.sunAltitude = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(calc.cosIncidence))));

                                calc.panelLength = 1.66; // 1.66m
                                calc.panelWidth = 1.0;
                                // Negating the latitude makes its sine positive, so x1, and with
                                // it the extra area, is not negative for a southern site.
                                double x1 = (Math.sin(Math.toRadians(calc.latitude * -1)) / Math.tan(Math.toRadians(calc.sunAltitude)));

                                calc.areaPerPanel = (x1 * calc.panelLength * 2.0 + calc.panelLength * calc.panelWidth * 4.0) * 1.25;

                            } else if (calc.latitude >= -90 && calc.latitude < -66.55) // latitude below 66.55 deg south
                            {
                                // Below 66.55°S the declination is likewise fixed at 0; -90 itself
                                // lands here, because the range check above rejects only values
                                // beyond it.
                                calc.sunDeclination = 0.0;
                                calc.hourAngle = -37.5;

                                calc.cosIncidence = ((Math.sin(Math.toRadians(calc.sunDeclination)) * Math.sin(Math.toRadians(calc.latitude))) + (Math.cos(Math.toRadians(calc.sunDeclination)) * Math.cos(Math.toRadians(calc.latitude)) * Math.cos(Math.toRadians(calc.hourAngle))));

                                calc.sunAltitude = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(calc.cosIncidence))));

                                calc.panelLength = 1.66; // 1.66m
                                calc.panelWidth = 1.0;
                                double x1 = (Math.sin(Math.toRadians(calc.latitude * -1)) / Math.tan(Math.toRadians(calc.sunAltitude)));

                                calc.areaPerPanel = (x1 * calc.panelLength * 2.0 + calc.panelLength * calc.panelWidth * 4.0) * 1.25;
                            } // Southern Hemisphere else if end
                            //***************************************PV PANEL SIZING*************************************//

                            calc.areaPanelCount = (int) (((calc.roofLength * calc.roofWidth) * calc.shadowFreeAreaPercent) / 100 / calc.areaPerPanel);

                            // areaPanelCount is the usable roof area (length × width × shadow-free
                            // percent / 100) divided by areaPerPanel and truncated. A 10 × 10 roof
                            // at 80 percent with 8.3 m² per panel gives 80 / 8.3 = 9.64, so 9.
                            // This line then divides by the panel rating in kilowatts and
                            // truncates: 9 / 0.3 for 300 W panels gives 30.
                            calc.requiredPanelCount = (int) (calc.areaPanelCount / (calc.panelWatt * 0.001));

                            //***************************************1 PV PANEL OUTPUT*************************************//
                            calc.panelOutputVoltage = calc.panelVoltage; // Volts
                            // Per-panel current is watts over volts: 300 W at 24 V gives 12.5 A.
                            // The maximum figures scale voltage by 1.2115 and current by 1.07,
                            // giving 29.076 V and 13.375 A.
                            calc.panelOutputCurrent = (calc.panelWatt / calc.panelVoltage); // Amps
                            calc.panelMaxVoltage = (1.2115 * calc.panelVoltage);
                            calc.panelMaxCurrent = 1.07 * calc.panelOutputCurrent;

                            //***************************************NOS OF PV PANELS REQ. IN SERIES*********************//
                            // 110% of the system voltage divided by the panel voltage
                            calc.panelsInSeries =  Math.round(((110.0 / 100.0) * calc.systemVoltage) / calc.panelOutputVoltage);
                            //***************************************NOS OF PV PANELS REQ. IN PARALLEL********************//

                            calc.stringsInParallel = Math.round(calc.requiredPanelCount / calc.panelsInSeries);

                            //***************************************System Output*****************************************//
                            calc.systemOutputVoltage = calc.panelOutputVoltage * calc.panelsInSeries;
                            // Array voltage and current multiply the per-panel values by the
                            // series count and the parallel string count. With a 24 V system and
                            // 24 V panels, 1.1 × 24 / 24 = 1.1 rounds to 1 in series, so the 30
                            // panels form 30 strings: 24 V and 30 × 12.5 = 375 A.
                            calc.systemOutputCurrent = calc.panelOutputCurrent * calc.stringsInParallel;
                            // totalPanels is strings × panels per string, which can differ from
                            // requiredPanelCount because stringsInParallel is rounded. Installed
                            // watts and kilowatts follow from totalPanels.
                            calc.totalPanels = calc.stringsInParallel * calc.panelsInSeries; //Total no of PV panels required
                            calc.installedWatts = calc.totalPanels * calc.panelWatt;
                            calc.installedKw = calc.installedWatts / 1000;
                            // Daily energy is installed kW times sunshine hours; the month counts
                            // 30 days and the year 300 days of that output. 30 × 300 W = 9 kW at 5
                            // h gives 45 kWh a day, 1350 a month and 13500 a year.
                            calc.dailyEnergy = calc.installedKw * calc.sunshineHours;
                            calc.monthlyEnergy = 30 * calc.dailyEnergy;
                            calc.yearlyEnergy = calc.dailyEnergy * 300;
                            // The investment is installed watts times cost per watt, and the
                            // subsidy removes subsidyPercent of it: 20 percent off 10000 leaves
                            // 8000. The yearly consumption cost is monthly units × unit rate × 12.
                            calc.investment = calc.installedWatts * calc.costPerWatt;
                            calc.subsidizedInvestment = calc.investment * (1 - (calc.subsidyPercent / 100));
                            calc.yearlyConsumptionCost = (calc.monthlyConsumption * calc.unitRate * 12);
                            // Payback years divide the investment by the yearly consumption cost,
                            // and the fraction is split into 12 months and 30-day months. 3.7
                            // years gives 3 whole years; 12 × 0.7 = 8.4, so 8 months; and 30 × 0.4
                            // = 12 days.
                            calc.subsidizedPaybackYears = calc.subsidizedInvestment / calc.yearlyConsumptionCost;
                            calc.subsidizedPaybackWholeYears = (int) calc.subsidizedPaybackYears;
                            calc.subsidizedPaybackMonths = (int) (12 * (calc.subsidizedPaybackYears - calc.subsidizedPaybackWholeYears));
                            calc.subsidizedPaybackDays = (int) (30 * ((12 * (calc.subsidizedPaybackYears - calc.subsidizedPaybackWholeYears)) - (calc.subsidizedPaybackMonths)));

                            // The same split without subsidy uses the full investment. Both sets
                            // are computed on every run, and the subsidy options below decide
                            // which one is shown.
                            calc.paybackYears = calc.investment / calc.yearlyConsumptionCost;
                            calc.paybackWholeYears = (int) calc.paybackYears;
                            calc.paybackMonths = (int) (12 * (calc.paybackYears - calc.paybackWholeYears));
                            calc.paybackDays = (int) (30 * ((12 * (calc.paybackYears - calc.paybackWholeYears)) - (calc.paybackMonths)));
                            // The inverter rating is the installed watts divided by 0.8, so 9000 W
                            // calls for 11250 VA, or 11.25 kVA.
                            calc.inverterVa = (calc.totalPanels * calc.panelWatt) / 0.8;
                            calc.inverterKva = (calc.inverterVa / 1000);

                            /******************************************* Outputting Results to output variables ********************************/
                            calc.pvSizingTitle.setText(Html.fromHtml(calc.getString(R.string.pv_system_sizing_with) + " " + Math.round(calc.panelWatt) + "Wp " + calc.getString(R.string.panel)));

                            // installedKw is concatenated without a DecimalFormat, so the title
                            // shows it unrounded, unlike the formatted figures elsewhere.
                            calc.paybackTitle.setText(Html.fromHtml(calc.getString(R.string.return_on_investment_for) + " " + calc.installedKw + "KWp " + calc.getString(R.string.system)));

                            //------------------Total no of PV panels required-----------------------------//

                            calc.panelCountValue.setText(String.format(Double.toString(calc.totalPanels)));
                            // Each figure is first set from Double.toString and then replaced by a
                            // DecimalFormat rendering; only the second setText stays on screen.
                            // "##" shows a whole number, so 30.0 appears as "30".
                            DecimalFormat poc2 = new DecimalFormat("##");
                            calc.panelCountValue.setText(poc2.format(calc.totalPanels));
                            // SolarHelpers.setLabel receives the string resource, a fresh
                            // StringBuilder, the " :: " separator and the label view to fill.
                            SolarHelpers.setLabel(calc, R.string.total_no_of_pv_panels_required, new StringBuilder(), " :: ", calc.panelCountLabel);


                            calc.panelCountUnit.setText(Html.fromHtml(" Nos."));

                            // Below 1000 VA the inverter is shown in VA. The two inner tests on
                            // areaPanelCount together cover every value and set the same label and
                            // unit; they differ only in the spaces around installedKw in the
                            // title.
                            if (calc.inverterVa < 1000) {

                                calc.inverterValue.setText(String.format(Double.toString(calc.inverterVa)));

                                poc2 = new DecimalFormat("##");
                                calc.inverterValue.setText(poc2.format(calc.inverterVa));


                                if (calc.areaPanelCount < 1.0) {

                                    calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + calc.installedKw + "KWp " + calc.getString(R.string.system)));
                                    SolarHelpers.setLabel(calc, R.string.solar_inverter_capacity, new StringBuilder(), " :: ", calc.inverterLabel);
                                    calc.inverterUnit.setText(Html.fromHtml(" VA"));
                                }
                                if (calc.areaPanelCount >= 1.0) {
                                    calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.installedKw + "KWp" + calc.getString(R.string.system)));
                                    SolarHelpers.setLabel(calc, R.string.solar_inverter_capacity, new StringBuilder(), " :: ", calc.inverterLabel);
                                    calc.inverterUnit.setText(Html.fromHtml(" VA"));
                                }
                            }
                            // From 1000 VA the value is shown in kVA with "##", so fractions are
                            // rounded away: 11.25 kVA appears as "11".
                            if (calc.inverterVa >= 1000) {
                                calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.solar_inverter_sizing_for) + " " + calc.installedKw + "KWp " + calc.getString(R.string.system)));
                                calc.inverterValue.setText(String.format(Double.toString(calc.inverterKva)));
                                DecimalFormat df9 = new DecimalFormat("##");
                                calc.inverterValue.setText(df9.format(calc.inverterKva));

                                SolarHelpers.setLabel(calc, R.string.solar_inverter_capacity_required, new StringBuilder(), " :: ", calc.inverterLabel);
                                calc.inverterUnit.setText(Html.fromHtml(" KVA"));
                            }

                            // The wiring counts use "##.##", so whole counts show without
                            // decimals: 30 strings appear as "30".
                            calc.parallelStringsValue.setText(String.format(Double.toString(calc.stringsInParallel)));
                            DecimalFormat poc2_3 = new DecimalFormat("##.##");
                            calc.parallelStringsValue.setText(poc2_3.format(calc.stringsInParallel));


                            // This label is set directly from getString plus the separator rather
                            // than through SolarHelpers.setLabel.
                            calc.parallelStringsLabel.setText(calc.getString(R.string.no_of_strings_in_parallel) + " :: ");
                            calc.parallelStringsUnit.setText(Html.fromHtml(" Nos."));

                            calc.seriesPanelsValue.setText(String.format(Double.toString(calc.panelsInSeries)));
                            DecimalFormat poc2_4 = new DecimalFormat("##.##");
                            calc.seriesPanelsValue.setText(poc2_4.format(calc.panelsInSeries));

                            SolarHelpers.setLabel(calc, R.string.no_of_pv_panels_in_series, new StringBuilder(), " :: ", calc.seriesPanelsLabel);
                            calc.seriesPanelsUnit.setText(Html.fromHtml(" Nos."));

                            // The capacity unit switches at 1000 W: 950 W shows as "950" Wp, while
                            // 9000 W shows as "9" KWp and 1250 W as "1.25" KWp under "##.##".
                            if (calc.installedWatts < 1000) {
                                calc.capacityValue.setText(String.format(Double.toString(calc.installedWatts)));
                                DecimalFormat df9 = new DecimalFormat("##");
                                calc.capacityValue.setText(df9.format(calc.installedWatts));
                                SolarHelpers.setLabel(calc, R.string.total_pv_installation_capacity, new StringBuilder(), " :: ", calc.capacityLabel);
                                calc.capacityUnit.setText(Html.fromHtml(" Wp"));
                            }
                            if (calc.installedWatts >= 1000) {
                                calc.capacityValue.setText(String.format(Double.toString(calc.installedKw)));
                                DecimalFormat df9 = new DecimalFormat("##.##");
                                calc.capacityValue.setText(df9.format(calc.installedKw));
                                SolarHelpers.setLabel(calc, R.string.total_pv_installation_capacity, new StringBuilder(), " :: ", calc.capacityLabel);
                                calc.capacityUnit.setText(Html.fromHtml(" KWp"));
                            }

                            // The energy figures use one optional decimal, so 45.0 kWh per day
                            // shows as "45" and 13500 per year as "13500".
                            calc.dailyEnergyValue.setText(String.format(Double.toString((double) calc.dailyEnergy)));
                            DecimalFormat df10 = new DecimalFormat("##.#");
                            calc.dailyEnergyValue.setText(df10.format(calc.dailyEnergy));

                            calc.dailyEnergyLabel.setText(calc.getString(R.string.energy_generation_per_day) + " :: ");
                            calc.dailyEnergyUnit.setText(Html.fromHtml(" KWH"));

                            calc.monthlyEnergyValue.setText(String.format(Double.toString(calc.monthlyEnergy)));
                            DecimalFormat df11 = new DecimalFormat("##.#");
                            calc.monthlyEnergyValue.setText(df11.format(calc.monthlyEnergy));
                            calc.monthlyEnergyLabel.setText(calc.getString(R.string.energy_generation_per_month) + " :: ");

                            calc.monthlyEnergyUnit.setText(Html.fromHtml(" KWH"));

                            calc.yearlyEnergyValue.setText(String.format(Double.toString(calc.yearlyEnergy)));
                            DecimalFormat df12 = new DecimalFormat("##.#");
                            calc.yearlyEnergyValue.setText(df12.format(calc.yearlyEnergy));

                            calc.yearlyEnergyLabel.setText(calc.getString(R.string.energy_generation_per_year) + " :: ");
                            calc.yearlyEnergyUnit.setText(Html.fromHtml(" KWH"));

                            // With the no-battery option, every battery figure is written as 0,
                            // including 0 hours of backup in the capacity label; the same option
                            // hides the battery block further down.
                            if (calc.noBatteryOption.isChecked()) {
                                calc.batteryCapacityValue.setText(String.format(Double.toString(0.0)));
                                DecimalFormat df13 = new DecimalFormat("##");
                                calc.batteryCapacityValue.setText(df13.format(0.0));

                                calc.batteryCapacityLabel.setText(Html.fromHtml(calc.getString(R.string.required_battery_capacity) + " " + Math.round(0.0) + " " + calc.getString(R.string.hours_backup) + " :: "));
                                calc.batteryCapacityUnit.setText(Html.fromHtml(" Ah"));

                                calc.parallelBatteriesValue.setText(String.format(Double.toString(0.0)));
                                DecimalFormat df135 = new DecimalFormat("##");
                                calc.parallelBatteriesValue.setText(df135.format(0.0));

                                SolarHelpers.setLabel(calc, R.string.no_of_batteries_in_parallel,new StringBuilder(), " :: ", calc.parallelBatteriesLabel);
                                calc.parallelBatteriesUnit.setText(Html.fromHtml(" Nos."));


                                calc.seriesBatteriesValue.setText(String.format(Double.toString(0.0)));
                                DecimalFormat df136 = new DecimalFormat("##");
                                calc.seriesBatteriesValue.setText(df136.format(0.0));

                                SolarHelpers.setLabel(calc, R.string.no_of_batteries_in_series, new StringBuilder(), " :: ", calc.seriesBatteriesLabel);
                                calc.seriesBatteriesUnit.setText(Html.fromHtml(" Nos."));

                                calc.totalBatteriesValue.setText(String.format(Double.toString(0.0)));
                                DecimalFormat df137 = new DecimalFormat("##");
                                calc.totalBatteriesValue.setText(df137.format(0.0));

                                SolarHelpers.setLabel(calc, R.string.total_no_of_batteries_required, new StringBuilder(), " :: ", calc.totalBatteriesLabel);

                                calc.totalBatteriesUnit.setText(Html.fromHtml(" Nos."));

                            }
                            // With subsidy, the investment before and after subsidy and the yearly
                            // consumption cost are each shown with a "$" prefix in whole-number
                            // format.
                            if (calc.withSubsidyOption.isChecked()) {
                                calc.investmentValue.setText(String.format(Double.toString(calc.investment)));
                                DecimalFormat df11_2 = new DecimalFormat("##");
                                calc.investmentValue.setText(Html.fromHtml("$" + df11_2.format(calc.investment)));
                                SolarHelpers.setLabel(calc, R.string.investment_on_solar_system_before_subsidy, new StringBuilder(), " :: ", calc.investmentLabel);
                                calc.investmentUnit.setText(Html.fromHtml(""));

                                calc.subsidizedInvestmentValue.setText(String.format(Double.toString(calc.subsidizedInvestment)));
                                DecimalFormat df12_2 = new DecimalFormat("##");
                                calc.subsidizedInvestmentValue.setText(Html.fromHtml("$" + df12_2.format(calc.subsidizedInvestment)));
                                SolarHelpers.setLabel(calc, R.string.investment_on_solar_system_after_subsidy, new StringBuilder(), " :: ", calc.subsidizedInvestmentLabel);
                                calc.subsidizedInvestmentUnit.setText(Html.fromHtml(""));

                                calc.consumptionCostValue.setText(String.format(Double.toString(calc.yearlyConsumptionCost)));
                                DecimalFormat df13_2 = new DecimalFormat("##");
                                calc.consumptionCostValue.setText(Html.fromHtml("$" + df13_2.format(calc.yearlyConsumptionCost)));
                                SolarHelpers.setLabel(calc, R.string.electricity_consumption_cost_per_year, new StringBuilder(), " :: ", calc.consumptionCostLabel);
                                calc.consumptionCostUnit.setText(Html.fromHtml(""));

                                // The payback row is filled when either the subsidised or the
                                // plain payback is 25 years or less, but it always shows the
                                // subsidised figure. Only when both exceed 25 does the row show
                                // the more-than-25-years text and clear the detail line.
                                if (calc.subsidizedPaybackYears <= 25 || calc.paybackYears <= 25) {
                                    calc.paybackValue.setText(String.format(Double.toString(calc.subsidizedPaybackWholeYears)));
                                    DecimalFormat df14 = new DecimalFormat("##.##");
                                    // Only whole years go in the value view; the detail line
                                    // appends the years text, then months and days, each formatted
                                    // with "##".
                                    calc.paybackValue.setText(df14.format(calc.subsidizedPaybackWholeYears));

                                    calc.paybackLabel.setText(calc.getString(R.string.return_on_investment) + " :: ");
                                    calc.paybackDetail.setText(Html.fromHtml(calc.getString(R.string.years) + " " + new DecimalFormat("##").format(calc.subsidizedPaybackMonths) + calc.getString(R.string.months) + " " + new DecimalFormat("##").format(calc.subsidizedPaybackDays) + calc.getString(R.string.days)));
                                } else {
                                    calc.paybackValue.setText(Html.fromHtml(calc.getString(R.string.payback_period_is_more_than_25years)));

                                    SolarHelpers.setLabel(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                                    calc.paybackDetail.setText(Html.fromHtml(""));
                                }
                            }

                            // On the no-subsidy path resultRow12 is hidden and the after-subsidy
                            // investment view is not written, so only the full investment and the
                            // consumption cost are shown.
                            if (calc.withoutSubsidyOption.isChecked()) {
                                calc.resultRow12.setVisibility(View.GONE);
                                calc.investmentValue.setText(String.format(Double.toString(calc.investment)));
                                DecimalFormat df11_2 = new DecimalFormat("##");
                                calc.investmentValue.setText(Html.fromHtml("$" + df11_2.format(calc.investment)));
                                SolarHelpers.setLabel(calc, R.string.total_investment_on_solar_system, new StringBuilder(), " :: ", calc.investmentLabel);
                                calc.investmentUnit.setText(Html.fromHtml(""));

                                calc.consumptionCostValue.setText(String.format(Double.toString(calc.yearlyConsumptionCost)));
                                DecimalFormat df13_2 = new DecimalFormat("##");
                                calc.consumptionCostValue.setText(Html.fromHtml("$" + df13_2.format(calc.yearlyConsumptionCost)));
                                SolarHelpers.setLabel(calc, R.string.electricity_consumption_cost_per_year, new StringBuilder(), " :: ", calc.consumptionCostLabel);
                                calc.consumptionCostUnit.setText(Html.fromHtml(""));

                                // Without subsidy only the plain payback years are tested.
                                if (calc.paybackYears <= 25) {
                                    // The whole years of the plain payback go in the value view,
                                    // and its months and days go in the detail line.
                                    calc.paybackValue.setText(String.format(Double.toString(calc.paybackWholeYears)));
                                    DecimalFormat df14 = new DecimalFormat("##.##");
                                    calc.paybackValue.setText(df14.format(calc.paybackWholeYears));
                                    SolarHelpers.setLabel(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                                    calc.paybackDetail.setText(Html.fromHtml(calc.getString(R.string.years) + " " + new DecimalFormat("##").format(calc.paybackMonths) + calc.getString(R.string.months) + " " + new DecimalFormat("##").format(calc.paybackDays) + calc.getString(R.string.days)));
                                } else {
                                    calc.paybackValue.setText(Html.fromHtml(calc.getString(R.string.payback_period_is_more_than_25years)));
                                    SolarHelpers.setLabel(calc, R.string.return_on_investment, new StringBuilder(), " :: ", calc.paybackLabel);
                                    calc.paybackDetail.setText(Html.fromHtml(""));
                                }
                            }

                            // The no-battery and hidden-battery options both remove the battery
                            // block and its title; with neither checked, their visibility is left
                            // as it was.
                            if (calc.noBatteryOption.isChecked()) {
                                calc.batteryLayout.setVisibility(View.GONE);
                                calc.batterySizingTitle.setVisibility(View.GONE);
                            }
                            if (calc.batteryHiddenOption.isChecked()) {
                                calc.batteryLayout.setVisibility(View.GONE);
                                calc.batterySizingTitle.setVisibility(View.GONE);
                            }

                            /*******************************************System Output*****************************************/

                            calc.panelVoltageValue.setText(String.format(Double.toString(calc.panelOutputVoltage)));
                            DecimalFormat df15 = new DecimalFormat("##.##");
                            calc.panelVoltageValue.setText(df15.format(calc.panelOutputVoltage));

                            calc.panelCurrentValue.setText(String.format(Double.toString(calc.panelOutputCurrent)));
                            DecimalFormat df16 = new DecimalFormat("##.##");
                            calc.panelCurrentValue.setText(df16.format(calc.panelOutputCurrent));

                            calc.panelMaxVoltageValue.setText(String.format(Double.toString(calc.panelMaxVoltage)));
                            DecimalFormat df17 = new DecimalFormat("##.##");
                            calc.panelMaxVoltageValue.setText(df17.format(calc.panelMaxVoltage));

                            calc.panelMaxCurrentValue.setText(String.format(Double.toString(calc.panelMaxCurrent)));
                            DecimalFormat df18 = new DecimalFormat("##.##");
                            calc.panelMaxCurrentValue.setText(df18.format(calc.panelMaxCurrent));

                            SolarHelpers.setLabel(calc, R.string.pv_panel_output, new StringBuilder(), " :: ", calc.panelOutputLabel);
                            calc.panelVoltageUnit.setText(Html.fromHtml(" V, "));

                            calc.panelCurrentUnit.setText(Html.fromHtml(" A, "));

                            calc.panelMaxVoltageUnit.setText(Html.fromHtml(" V "));

                            calc.panelMaxCurrentUnit.setText(Html.fromHtml(" A"));

                            // The system maxima multiply the panel maxima by the same series and
                            // parallel counts: in the running example 29.076 V × 1 and 13.375 A ×
                            // 30 = 401.25 A.
                            calc.systemMaxVoltage = calc.panelMaxVoltage * calc.panelsInSeries;
                            calc.systemMaxCurrent = calc.panelMaxCurrent * calc.stringsInParallel;

                            calc.systemVoltageValue.setText(String.format(Double.toString(calc.systemOutputVoltage)));
                            DecimalFormat df21 = new DecimalFormat("##.##");
                            calc.systemVoltageValue.setText(df21.format(calc.systemOutputVoltage));

                            calc.systemCurrentValue.setText(String.format(Double.toString(calc.systemOutputCurrent)));
                            DecimalFormat df23 = new DecimalFormat("##.##");
                            calc.systemCurrentValue.setText(df23.format(calc.systemOutputCurrent));

                            // Both maximum views start from Double.toString(0), and the formatted
                            // maxima then replace it.
                            calc.systemMaxVoltageValue.setText(String.format(Double.toString(0)));
                            DecimalFormat df25 = new DecimalFormat("##.##");
                            calc.systemMaxVoltageValue.setText(df25.format(calc.systemMaxVoltage));

                            calc.systemMaxCurrentValue.setText(String.format(Double.toString(0)));
                            DecimalFormat df27 = new DecimalFormat("##.##");
                            calc.systemMaxCurrentValue.setText(df27.format(calc.systemMaxCurrent));

                            SolarHelpers.setLabel(calc, R.string.system_output, new StringBuilder(), " :: ", calc.systemOutputLabel);
                            calc.systemVoltageUnit.setText(Html.fromHtml(" V, "));

                            calc.systemCurrentUnit.setText(Html.fromHtml(" A, "));

                            calc.systemMaxVoltageUnit.setText(Html.fromHtml(" V "));

                            calc.systemMaxCurrentUnit.setText(Html.fromHtml(" A"));

                            // Zero installed capacity hides every row and the results layout,
                            // replaces the four titles with their zero texts and shows a toast.
                            // This happens, for example, when areaPerPanel exceeds the usable roof
                            // so areaPanelCount truncates to 0. Values already written above stay
                            // in their hidden views.
                            if (calc.installedKw == 0) {

                                calc.resultRow1.setVisibility(View.GONE);
                                calc.resultRow2.setVisibility(View.GONE);
                                calc.resultRow3.setVisibility(View.GONE);
                                calc.resultRow4.setVisibility(View.GONE);
                                calc.resultRow5.setVisibility(View.GONE);
                                calc.resultRow6.setVisibility(View.GONE);
                                calc.resultRow7.setVisibility(View.GONE);
                                calc.resultRow8.setVisibility(View.GONE);
                                calc.resultRow10.setVisibility(View.GONE);
                                calc.resultRow11.setVisibility(View.GONE);
                                calc.resultRow12.setVisibility(View.GONE);
                                calc.resultRow13.setVisibility(View.GONE);
                                calc.resultRow14.setVisibility(View.GONE);
                                calc.resultRow9.setVisibility(View.GONE);
                                calc.co2Layout.setVisibility(View.GONE);
                                calc.resultsLayout.setVisibility(View.GONE);
                                calc.resultRow16.setVisibility(View.GONE);
                                calc.resultRow17.setVisibility(View.GONE);
                                calc.resultRow18.setVisibility(View.GONE);
                                calc.resultRow15.setVisibility(View.GONE);
                                calc.pvSizingTitle.setText(Html.fromHtml(calc.getString(R.string.pv_system_sizing_zero)));
                                calc.inverterSizingTitle.setText(Html.fromHtml(calc.getString(R.string.inverter_sizing_zero)));
                                calc.batterySizingTitle.setText(Html.fromHtml(calc.getString(R.string.battery_sizing_zero)));
                                calc.paybackTitle.setText(Html.fromHtml(calc.getString(R.string.payback_period_zero)));
                                Toast.makeText(calc, R.string.system_output_zero, Toast.LENGTH_SHORT).show();
                            }

                            /*****************************************Co2 Mitigation*****************************************/
                            calc.co2Layout.setVisibility(calc.installedKw == 0 ? View.GONE : View.VISIBLE);
                            // CO2 takes the 300-day energy in kWh (panel watts × hours × panels ×
                            // 300 / 1000) and multiplies it by 0.392. 300 W × 5 h × 30 panels
                            // gives 13500 kWh and 5292 kg, shown as 5.3 tonne/year.
                            calc.co2Kg = calc.panelWatt * calc.sunshineHours * calc.totalPanels * 300 * 0.392 / 1000;

                            calc.co2Tonnes = calc.co2Kg / 1000;

                            // Below 1000 kg the figure is shown whole in kg; from 1000 kg it is
                            // shown in tonnes with one decimal. Both branches restart the zoom
                            // animation on the value.
                            if (calc.co2Kg < 1000) {


                                calc.co2Value.setText(String.format(Double.toString(calc.co2Kg)));
                                DecimalFormat df20 = new DecimalFormat("##");
                                calc.co2Value.setText(df20.format(calc.co2Kg));

                                calc.co2Unit.setText(Html.fromHtml("kg/year"));
                                Animation myAnim5 = AnimationUtils.loadAnimation(calc.getApplicationContext(), R.anim.zoom_in_out);
                                calc.co2Value.startAnimation(myAnim5);
                            }
                            if (calc.co2Kg >= 1000) {


                                calc.co2Value.setText(String.format(Double.toString(calc.co2Tonnes)));
                                DecimalFormat df20_2 = new DecimalFormat("##.#");
                                calc.co2Value.setText(df20_2.format(calc.co2Tonnes));
                                calc.co2Unit.setText(Html.fromHtml("tonne/year"));

                                Animation myAnim5 = AnimationUtils.loadAnimation(calc.getApplicationContext(), R.anim.zoom_in_out);
                                calc.co2Value.startAnimation(myAnim5);
                            }
                            /*******************************************Earthing Details***************************************/
                            calc.earthConductorLength = Math.ceil(calc.areaPanelCount * 18); //Assuming 18m length of earth conductor

                            // The earth conductor length is areaPanelCount × 18 rounded up, so 9
                            // gives 162. It uses areaPanelCount, not totalPanels.
                            calc.earthConductorValue.setText(String.format(Double.toString((double) calc.earthConductorLength)));
                            DecimalFormat df20_3 = new DecimalFormat("##");
                            calc.earthConductorValue.setText(df20_3.format(calc.earthConductorLength));

                            calc.earthPitSize = Math.ceil(calc.areaPanelCount * 0.15); //Assuming 0.15m length, breadth & depth of earth pit

                            // The pit size is areaPanelCount × 0.15 rounded up, so 9 gives
                            // ceil(1.35) = 2.
                            calc.earthPitValue.setText(String.format(Double.toString((double) calc.earthPitSize)));
                            DecimalFormat df20_4 = new DecimalFormat("##");
                            calc.earthPitValue.setText(df20_4.format(calc.earthPitSize));
                            // As the last step, the window's soft-input mode is set and the
                            // keyboard is dismissed using inputAnchorView's window token, so the
                            // results are not covered.
                            calc.getWindow().setSoftInputMode(2);
                            ((InputMethodManager) calc.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(calc.inputAnchorView.getWindowToken(), 0);

                                }
                            }

                }
            }
        }
    }

    /**
     * The listener keeps only this reference, and onClick reads calc's view fields directly, so
     * they must already be bound before the first click.
     */
    public CalculateClickListener(SolarRooftopCalc calc) {

        this.calc = calc;
    }
}
