/*
 * Spinner selection handler shared by two activities and chosen by type. With type 0 the host is
 * the irradiance activity, and the selected month abbreviation calls its matching showX method.
 * Any other type treats the host as the tilt-angle activity and calls that month's updateXTilt
 * with a sign of 1 or -1 from the hemisphere. The month is read from the spinner field rather than
 * the callback's position, and a latitude outside -90 to 90 leads to no call.
 */
package app.solar.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import base.CalcBaseActivity;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;

public final class MonthSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 drives the irradiance screen; every other value drives the tilt-angle screen.
     */
    public final int type;
    /**
     * Cast to SolarIrradianceCalc or SolarTiltAngle by type, so a host of the other class throws
     * ClassCastException on the first selection.
     */
    public final CalcBaseActivity host;
    /**
     * The spinner whose selected item is compared with the month strings; it need not be the
     * adapterView the callback receives.
     */
    public final Spinner spinner;

    /**
     * type must match the host's concrete class, as the host field requires.
     */
    public MonthSpinnerListener(CalcBaseActivity host, Spinner spinner, int type) {
        this.type = type;
        this.host = host;
        this.spinner = spinner;
    }

    /**
     * Runs one month-specific update per selection; the position and id arguments are ignored.
     */
    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // These flags are filled only on the northern tilt path; the irradiance path and the
        // southern tilt path compare inline.
        boolean isJanuary;
        boolean isFebruary;
        boolean isMarch;
        boolean isApril;
        boolean isMay;
        boolean isJune;
        boolean isJuly;
        boolean isAugust;
        boolean isSeptember;
        boolean isOctober;
        boolean isNovember;
        boolean isDecember;
        boolean isJanuarySouth;
        int type = this.type;
        Spinner spinner = this.spinner;
        CalcBaseActivity host = this.host;
        switch (type) {
            case 0:
                SolarIrradianceCalc solarIrradianceCalc = (SolarIrradianceCalc) host;
                // Read at selection time, so a latitude updated after the listener was set is
                // honoured.
                double latitude = solarIrradianceCalc.latitude;
                // Accepts every value from -90 to 90 inclusive; larger magnitudes or NaN skip the
                // update.
                if ((latitude >= 0.0d && latitude <= 90.0d) || (latitude < 0.0d && latitude >= -90.0d)) {
                    // Items must equal these upper-case abbreviations exactly; any other item,
                    // such as a full month name, matches nothing and leaves the chart as it was,
                    // and a null selection would throw on equals.
                    if (spinner.getSelectedItem().equals("JAN")) {
                        solarIrradianceCalc.showJanuary();
                    } else if (spinner.getSelectedItem().equals("FEB")) {
                        solarIrradianceCalc.showFebruary();
                    } else if (spinner.getSelectedItem().equals("MAR")) {
                        solarIrradianceCalc.showMarch();
                    } else if (spinner.getSelectedItem().equals("APR")) {
                        solarIrradianceCalc.showApril();
                    } else if (spinner.getSelectedItem().equals("MAY")) {
                        solarIrradianceCalc.showMay();
                    } else if (spinner.getSelectedItem().equals("JUN")) {
                        solarIrradianceCalc.showJune();
                    } else if (spinner.getSelectedItem().equals("JUL")) {
                        solarIrradianceCalc.showJuly();
                    } else if (spinner.getSelectedItem().equals("AUG")) {
                        solarIrradianceCalc.showAugust();
                    } else if (spinner.getSelectedItem().equals("SEP")) {
                        solarIrradianceCalc.showSeptember();
                    } else if (spinner.getSelectedItem().equals("OCT")) {
                        solarIrradianceCalc.showOctober();
                    } else if (spinner.getSelectedItem().equals("NOV")) {
                        solarIrradianceCalc.showNovember();
                    } else if (spinner.getSelectedItem().equals("DEC")) {
                        // The twelve labels map one-to-one to showJanuary through showDecember.
                        solarIrradianceCalc.showDecember();
                    }
                }
                // Without this break the case would fall through into the tilt branch and its
                // SolarTiltAngle cast.
                break;
            default:
                // Any type other than 0 lands here, so the host must be a SolarTiltAngle.
                SolarTiltAngle solarTiltAngle = (SolarTiltAngle) host;
                // The latitude picks the hemisphere here, and 0 counts as northern.
                double degree = solarTiltAngle.latitude;
                // Northern hemisphere uses sign 1, southern hemisphere sign -1
                if (degree >= 0.0d && degree <= 90.0d) {
                    // Example: latitude 28.6 with JAN selected calls updateJanuaryTilt(1, 1); the
                    // same month at -33.9 would pass (-1, -1).
                    isJanuary = spinner.getSelectedItem().equals("JAN");
                    if (isJanuary) {
                        // Both arguments always carry the same sign in this listener.
                        solarTiltAngle.updateJanuaryTilt(1, 1);
                    } else {
                        isFebruary = spinner.getSelectedItem().equals("FEB");
                        if (isFebruary) {
                            solarTiltAngle.updateFebruaryTilt(1, 1);
                        } else {
                            isMarch = spinner.getSelectedItem().equals("MAR");
                            if (isMarch) {
                                solarTiltAngle.updateMarchTilt(1, 1);
                            } else {
                                isApril = spinner.getSelectedItem().equals("APR");
                                if (isApril) {
                                    solarTiltAngle.updateAprilTilt(1, 1);
                                } else {
                                    isMay = spinner.getSelectedItem().equals("MAY");
                                    if (isMay) {
                                        solarTiltAngle.updateMayTilt(1, 1);
                                    } else {
                                        isJune = spinner.getSelectedItem().equals("JUN");
                                        if (isJune) {
                                            solarTiltAngle.updateJuneTilt(1, 1);
                                        } else {
                                            isJuly = spinner.getSelectedItem().equals("JUL");
                                            if (isJuly) {
                                                solarTiltAngle.updateJulyTilt(1, 1);
                                            } else {
                                                isAugust = spinner.getSelectedItem().equals("AUG");
                                                if (isAugust) {
                                                    solarTiltAngle.updateAugustTilt(1, 1);
                                                } else {
                                                    isSeptember = spinner.getSelectedItem().equals("SEP");
                                                    if (isSeptember) {
                                                        solarTiltAngle.updateSeptemberTilt(1, 1);
                                                    } else {
                                                        isOctober = spinner.getSelectedItem().equals("OCT");
                                                        if (isOctober) {
                                                            solarTiltAngle.updateOctoberTilt(1, 1);
                                                        } else {
                                                            isNovember = spinner.getSelectedItem().equals("NOV");
                                                            if (isNovember) {
                                                                solarTiltAngle.updateNovemberTilt(1, 1);
                                                            } else {
                                                                isDecember = spinner.getSelectedItem().equals("DEC");
                                                                if (isDecember) {
                                                                    // If no label matches, the nested chain ends without
                                                                    // any call.
                                                                    solarTiltAngle.updateDecemberTilt(1, 1);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (degree < 0.0d && degree >= -90.0d) {
                    // Reached for latitudes below 0 down to -90; values under -90 match neither
                    // branch, and no tilt update runs.
                    isJanuarySouth = spinner.getSelectedItem().equals("JAN");
                    if (isJanuarySouth) {
                        solarTiltAngle.updateJanuaryTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("FEB")) {
                        solarTiltAngle.updateFebruaryTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("MAR")) {
                        solarTiltAngle.updateMarchTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("APR")) {
                        solarTiltAngle.updateAprilTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("MAY")) {
                        solarTiltAngle.updateMayTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("JUN")) {
                        solarTiltAngle.updateJuneTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("JUL")) {
                        solarTiltAngle.updateJulyTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("AUG")) {
                        solarTiltAngle.updateAugustTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("SEP")) {
                        solarTiltAngle.updateSeptemberTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("OCT")) {
                        solarTiltAngle.updateOctoberTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("NOV")) {
                        solarTiltAngle.updateNovemberTilt(-1, -1);
                    } else if (spinner.getSelectedItem().equals("DEC")) {
                        // Same twelve labels as the northern chain, each with sign -1.
                        solarTiltAngle.updateDecemberTilt(-1, -1);
                    }
                }
                // Ends the tilt path; the switch has no further cases.
                break;
        }
    }

    /**
     * Clearing the selection changes nothing, and the screen keeps the last month shown.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
