/*
 * Handles the calculate tap on the shadow screen. It reads date, time, location and size inputs
 * from calc, computes sun declination, hour angle, elevation and azimuth, then derives either an
 * obstruction's shadow length or PV row spacing figures, depending on mode. All inputs,
 * intermediate values and results are stored in calc's public fields and written into its views.
 * Any exception in the first try block shows a check-inputs toast and returns. That return skips
 * the second block, which sets unit labels and row visibility from mode and unit and hides the
 * keyboard.
 */
package app.solar.listeners;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.PVArrayShadowCalc;

import java.text.DecimalFormat;

/**
 * Keeps only the three constructor values; each click rereads the inputs that the mode needs.
 */
public final class SolarCalcClickListener implements View.OnClickListener {

    /**
     * Compared by content against the mm, inches, feet and meters_small strings, which are the
     * only values that set a unit label.
     */
    public final String unit;

    /**
     * Activity that owns every input view, result view and working field this listener uses; it
     * also serves as the Context for toasts and resources.
     */
    public final PVArrayShadowCalc calc;

    /**
     * Compared against the obstruction_object and pv_array_row_spacing strings; it decides which
     * inputs are read and which results are shown.
     */
    public final String mode;

    /**
     * Mode and unit are fixed for the life of this listener.
     */
    public SolarCalcClickListener(PVArrayShadowCalc calc, String mode, String unit) {
        this.calc = calc;
        this.mode = mode;
        this.unit = unit;
    }

    public final void onClick(View v) {

        try {
            // Scrolls to the bottom first, so this happens even when validation then fails.
            calc.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            // In obstruction mode heightOrTilt holds an object height and panel length is not
            // read. An empty field shows the empty-values toast and returns.
            if (mode.contentEquals(calc.getString(R.string.obstruction_object))) {
                String heightText = calc.heightOrTiltInput.getText().toString();
                String latitudeText = calc.latitudeInput.getText().toString();
                String longitudeText = calc.longitudeInput.getText().toString();
                String timeZoneText = calc.timeZoneInput.getText().toString();
                String dayText = calc.dayInput.getText().toString();
                String monthText = calc.monthInput.getText().toString();
                String yearText = calc.yearInput.getText().toString();
                String hourText = calc.hourInput.getText().toString();
                String minuteText = calc.minuteInput.getText().toString();
                String secondText = calc.secondInput.getText().toString();
                // Non-short-circuit | tests every field. Time zone must be filled in, though its
                // value is not parsed in this method.
                if (TextUtils.isEmpty(heightText) |
                        TextUtils.isEmpty(latitudeText) |
                        TextUtils.isEmpty(longitudeText) |
                        TextUtils.isEmpty(timeZoneText) |
                        TextUtils.isEmpty(dayText) |
                        TextUtils.isEmpty(monthText) |
                        TextUtils.isEmpty(yearText) |
                        TextUtils.isEmpty(hourText) |
                        TextUtils.isEmpty(minuteText) |
                        TextUtils.isEmpty(secondText)) {
                    final Toast toast = Toast.makeText(calc, R.string.empty_values, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                } else {
                    // Parsing through Double and then casting truncates the date and time parts,
                    // so "15.7" becomes day 15. Text that is not a number throws
                    // NumberFormatException, which the catch below turns into the check-inputs
                    // toast.
                    calc.heightOrTilt = Double.parseDouble(calc.heightOrTiltInput.getText().toString());
                    calc.latitude = Double.parseDouble(calc.latitudeInput.getText().toString());
                    calc.longitude = Double.parseDouble(calc.longitudeInput.getText().toString());
                    calc.day = (int) Double.parseDouble(calc.dayInput.getText().toString());
                    calc.month = (int) Double.parseDouble(calc.monthInput.getText().toString());
                    calc.year = (int) Double.parseDouble(calc.yearInput.getText().toString());
                    calc.hour = (int) Double.parseDouble(calc.hourInput.getText().toString());
                    calc.minute = (int) Double.parseDouble(calc.minuteInput.getText().toString());
                    calc.second = (int) Double.parseDouble(calc.secondInput.getText().toString());

                    // Reached only after every field in this mode has parsed.
                    PVArrayShadowCalc.markInvalidInputs(calc);
                }
            }
            //D
            if (mode.contentEquals(calc.getString(R.string.pv_array_row_spacing))) {
                // Row-spacing mode also needs panel length, and heightOrTilt is read here as the
                // panel tilt in degrees. If mode matches neither string, no input is read and the
                // steps below use whatever calc's fields already hold.
                String tiltText = calc.heightOrTiltInput.getText().toString();
                String panelLengthText = calc.panelLengthInput.getText().toString();
                String latitudeText = calc.latitudeInput.getText().toString();
                String longitudeText = calc.longitudeInput.getText().toString();
                String timeZoneText = calc.timeZoneInput.getText().toString();
                String dayText = calc.dayInput.getText().toString();
                String monthText = calc.monthInput.getText().toString();
                String yearText = calc.yearInput.getText().toString();
                String hourText = calc.hourInput.getText().toString();
                String minuteText = calc.minuteInput.getText().toString();
                String secondText = calc.secondInput.getText().toString();
                if (TextUtils.isEmpty(tiltText) |
                        TextUtils.isEmpty(panelLengthText) |
                        TextUtils.isEmpty(latitudeText) |
                        TextUtils.isEmpty(longitudeText) |
                        TextUtils.isEmpty(timeZoneText) |
                        TextUtils.isEmpty(dayText) |
                        TextUtils.isEmpty(monthText) |
                        TextUtils.isEmpty(yearText) |
                        TextUtils.isEmpty(hourText) |
                        TextUtils.isEmpty(minuteText) |
                        TextUtils.isEmpty(secondText)) {
                    final Toast toast = Toast.makeText(calc, R.string.empty_values, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                } else {
                    calc.heightOrTilt = Double.parseDouble(calc.heightOrTiltInput.getText().toString());
                    calc.panelLength = Double.parseDouble(calc.panelLengthInput.getText().toString());
                    calc.latitude = Double.parseDouble(calc.latitudeInput.getText().toString());
                    calc.longitude = Double.parseDouble(calc.longitudeInput.getText().toString());
                    calc.day = (int) Double.parseDouble(calc.dayInput.getText().toString());
                    calc.month = (int) Double.parseDouble(calc.monthInput.getText().toString());
                    calc.year = (int) Double.parseDouble(calc.yearInput.getText().toString());
                    calc.hour = (int) Double.parseDouble(calc.hourInput.getText().toString());
                    calc.minute = (int) Double.parseDouble(calc.minuteInput.getText().toString());
                    calc.second = (int) Double.parseDouble(calc.secondInput.getText().toString());

                    PVArrayShadowCalc.markInvalidInputs(calc);
                }
            }
            /**** CALCULATION STARTS HERE ****/
            /** STEP 1 ACCORDING TO EFFECTIVE SUN DECLINATION ANGLE(N) ON RESPECTIVE DAY OF YEAR **/
            /* DECLINATION ANGLE (N) IN DEGREES "-23.45 to 23.45" OF A DAY "N" OF A YEAR IS GIVEN BY
             * N = 23.45[Sin 360 (284 + n)/365]
             * N=Declination Angle.
             * n= kth day of year
             */
            if (calc.month == 1) {
                // toRadians(n / 365) * 360 equals 360·n/365 degrees expressed in radians. For 1
                // January, n is 285, so declination is 23.45 · sin(281.1°) ≈ −23.0. A month
                // outside 1 to 12 matches no branch and leaves declination at its previous value.
                double n = calc.day + 284;
                /* IN CASE OF JANAUARY THE n WILL BE EQUAL TO ENTERED DAY */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360));
            } else if (calc.month == 2) {
                double n = calc.day + 31 + 284;
                /* IN CASE OF FEBUARY THE n WILL BE EQUAL TO DAYS IN JANAUARY+ENTERED DAY */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360));
            } else if (calc.month == 3) {
                // Each later offset is the number of days in the preceding months of a 365-day
                // year, here 31 + 28, so 1 March gives n = 344.
                double n = calc.day + 59 + 284;
                /* IN CASE OF MARCH THE n WILL BE EQUAL TO DAYS IN (JANAUARY +FEBUARY) + ENTERED DAY */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360));
            } else if (calc.month == 4) {
                double n = calc.day + 90 + 284;
                /* IN CASE OF APRIL THE n WILL BE EQUAL TO DAYS IN (JANAUARY +FEBUARY+MARCH) + ENTERED DAY */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360));
            } else if (calc.month == 5) {
                double n = calc.day + 120 + 284;
                /* THE n VALUE IN CASE OF MAY */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360));
            } else if (calc.month == 6) {
                double n = calc.day + 151 + 284;
                /* THE n VALUE IN CASE OF JUNE */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360));
            } else if (calc.month == 7) {
                double n = calc.day + 181 + 284;
                /* THE n VALUE IN CASE OF JULY */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360.0));
            } else if (calc.month == 8) {
                double n = calc.day + 212 + 284;
                /* THE n VALUE IN CASE OF AUGUST */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360.0));
            } else if (calc.month == 9) {
                double n = calc.day + 243 + 284;
                /* THE n VALUE IN CASE OF SEPTEMBER */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360.0));
            } else if (calc.month == 10) {
                double n = calc.day + 273 + 284;
                /* THE n VALUE IN CASE OF OCTOBER */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360.0));
            } else if (calc.month == 11) {
                double n = calc.day + 304 + 284;
                /* THE n VALUE IN CASE OF NOVEMBER */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360.0));
            } else if (calc.month == 12) {
                // For 31 December, n is 649, which passes a full turn; sine ignores the extra
                // 360°.
                double n = calc.day + 334 + 284;
                /* THE n VALUE IN CASE OF DECEMBER */
                calc.declination = 23.45 * (Math.sin(Math.toRadians((n / 365)) * 360.0));
            }
                /** STEP 2 TO CALCULATE LOCAL HOUR ANGLE (Y) **/

            /* HOUR ANGLE (Y) IN DEGREES IS, (Y)=(HoT * 60+MoT+SoT/60-720)/4 DEGREES
             * HoT=HOURS OF TIME, MoT=MINUTES OF TIME, SoT=SECONDS OF TIME,
             * 720 MINUTES IS NOON AND THE SUN MOVES 1 DEGREE EVERY 4 MINUTES
             * */
            calc.hourAngle = (((calc.hour * 60 + calc.minute + calc.second / 60.0) - 720) / 4.0);
                /** STEP 3 TO CALCULATE SUN ELEVATION ANGLE (α) FROM THE SOLAR ZENITH ANGLE (θ) **/

            /* SOLAR ZENITH ANGLE IS AN ANGLE FORMED BETWEEN A LINE PERPENDICULAR TO THE PLANE AND A LINE
             * FROM THE SUN COS(θ)=SIN(D)SIN(ϕ)+COS(D)COS(Y)COS(ϕ)
             * PHI IS THE LATITUDE, α=SIN−1(COS(θ))
             */
            final double θ0 = Math.sin(Math.toRadians(calc.declination)) * Math.sin(Math.toRadians(calc.latitude)) + Math.cos(Math.toRadians(calc.declination)) * Math.cos(Math.toRadians(calc.latitude)) * Math.cos(Math.toRadians(calc.hourAngle));
            // The hourAngle computed just above is negative before noon: 9:00:00 gives (540 −
            // 720)/4 = −45°, and 14:30:00 gives 37.5°. θ0 is the cosine of the zenith angle, which
            // equals the sine of the elevation. The toRadians/toDegrees pair cancels, so elevation
            // is asin(θ0) in degrees, between −90 and 90.
            calc.elevationAngle = Math.toDegrees(Math.asin(Math.toRadians(Math.toDegrees(θ0))));


                /** STEP 4 TO CALCULATE SUN AZIMUTH ANGLE (A) **/
            /* SUN AZIMUTH ANGLE(A) φ IS THE ANGLE BETWEEN THOSE TWO VECTORS
             *φ=cos−1[sign(Y)(sinα sinϕ−sinD)/(cosα cosϕ)]
             */
            double sunAzimuthAngle = ((Math.sin(Math.toRadians(calc.elevationAngle)) * Math.sin(Math.toRadians(calc.latitude))) - Math.sin(Math.toRadians(calc.declination))) / (Math.cos(Math.toRadians(calc.elevationAngle)) * Math.cos(Math.toRadians(calc.latitude))) * Math.signum(calc.hourAngle);
            // Multiplying by signum(hourAngle) makes the acos argument zero at exact solar noon,
            // which gives 90°; otherwise acos returns 0 to 180°. afternoonAzimuthAngle adds 180 to
            // this, giving 180 to 360°.
            double aNorthEast = Math.toDegrees(Math.acos(Math.toRadians(Math.toDegrees(sunAzimuthAngle))));
            calc.azimuthAngle = aNorthEast;
            calc.afternoonAzimuthAngle = 180 + aNorthEast;
                /** STEP 5 TO CALCULATE THE (LENGTH OF SHADOW,L) CREATED BY AN OBJECT OF HEIGHT (H),SUN
         ELEVATION ANGLE (α), L=H/TAN(α) **/
            final double tan = Math.tan(Math.toRadians(calc.elevationAngle));

            // tan is negative when the sun is below the horizon, which makes shadowLength
            // negative. An elevation of 45° with height 2 gives a length of 2, in whatever unit
            // the height was typed.
            calc.shadowLength = calc.heightOrTilt / tan;

            // A length of exactly zero matches neither test below, so the result views keep their
            // earlier text.
            if (mode.contentEquals(calc.getString(R.string.obstruction_object))) {
                /* TO DISPLAY THE VALUE AS "NO SUN" IN CASE OF CALCULATED VALUES LESS THAN ZERO */
                if (calc.shadowLength < 0.0) {
                    // fromHtml lets the string resource carry markup.
                    calc.resultText.setText(Html.fromHtml(calc.getString(R.string.no_sun_dark)));
                    calc.resultLabel.setText(Html.fromHtml(calc.getString(R.string.min_distance_to_avoid_shading) + " :: "));
                    calc.resultUnit.setVisibility(View.INVISIBLE);
                }
                if (calc.shadowLength > 0.0) {
                    String mi = Double.toString(calc.shadowLength);
                    // The raw text set here is replaced at once by the DecimalFormat result, which
                    // keeps at most two decimals and no trailing zeros.
                    calc.resultText.setText(String.format(mi));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    calc.resultText.setText(decimalFormat.format(calc.shadowLength));
                    calc.resultLabel.setText(Html.fromHtml(calc.getString(R.string.min_distance_to_avoid_shading) + " :: "));
                    calc.resultUnit.setVisibility(View.VISIBLE);
                }
            }
                /** STEP 6 TO CALCULATE THE (D) ROW TO ROW SPACING  **/
            final double rowFactor = Math.sin(Math.toRadians(calc.heightOrTilt)) / Math.tan(Math.toRadians(calc.elevationAngle));
            // Computed in both modes. In obstruction mode, heightOrTilt is a height, panelLength
            // is whatever was last parsed, and these row results are not shown. Example with tilt
            // 30°, elevation 30° and panel length 2: 0.5 / 0.577 × 2 ≈ 1.73.
            calc.rowDistance = rowFactor * calc.panelLength;
                /** STEP 7 TO CALCULATE THE (h) HEIGHT OF THE FRONT SIDE **/
            final double sinTilt = Math.sin(Math.toRadians(calc.heightOrTilt));
            // In the same example, panel height is 0.5 × 2 = 1 and horizontal length is sqrt(4 −
            // 1) ≈ 1.73, the run of the tilted panel along the ground.
            calc.panelHeight = sinTilt * calc.panelLength;
                /** STEP 8 TO CALCULATE THE (Y) HORIZONTAL LENGTH BELOW THE PANEL **/
            calc.horizontalLength = Math.sqrt((calc.panelLength * calc.panelLength) - (calc.panelHeight * calc.panelHeight));
            /** STEP 9 TO CALCULATE THE (AM) AIR MASS **/
            /* AIR MASS, THE MEASUREMENT OF DISTANCE USED BY SUN RAYS FROM TOP OF ATMOSPHERE TO SURFACE OF EARTH
             * AIRMASS=SQRT(1+h*h/D*D)
             */
            final double ratioSquared = Math.pow(calc.panelHeight / calc.rowDistance, 2.0);
            // With h = 1 and D ≈ 1.73 this gives sqrt(1/3 + 1) ≈ 1.15. A D of zero makes the ratio
            // infinite.
            calc.airMass = Math.sqrt(ratioSquared + 1);

            /** GIVING THE VALUES TO THE TEXT FIELD IN THE UI **/
            /* THIS WILL GIVE THE VALUES TO TEXT FIELDS OF D,h,Y AND AM */
            if (mode.contentEquals(calc.getString(R.string.pv_array_row_spacing))) {
                /* TO DISPLAY THE "NO SUN" TEXT IF THE DISTANCE CALCULATED IS LESS THAN ZERO */
                if (calc.rowDistance < 0.0) {
                    // A negative D means the sun is below the horizon. D and air mass show the
                    // no-sun text with their units hidden, but panel height and horizontal length,
                    // which do not depend on the sun, are still shown.
                    calc.resultText.setText(Html.fromHtml(calc.getString(R.string.no_sun_dark)));
                    calc.resultLabel.setText(Html.fromHtml(calc.getString(R.string.pv_row_row_distance) + "(D) :: "));
                    calc.resultUnit.setVisibility(View.INVISIBLE);
                    String mi = Double.toString(calc.panelHeight);
                    calc.panelHeightText.setText(String.format(mi));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    calc.panelHeightText.setText(decimalFormat.format(calc.panelHeight));
                    calc.panelHeightLabel.setText(Html.fromHtml(calc.getString(R.string.panel_tilt_angle_height) + "(h) :: "));
                    String m1 = Double.toString(calc.horizontalLength);
                    calc.horizontalLengthText.setText(String.format(m1));
                    DecimalFormat decimalFormat2 = new DecimalFormat("##.##");
                    calc.horizontalLengthText.setText(decimalFormat2.format(calc.horizontalLength));
                    calc.horizontalLengthLabel.setText(Html.fromHtml(calc.getString(R.string.horizontal_length_below_panel) + "(Y) :: "));
                    calc.airMassText.setText(Html.fromHtml(calc.getString(R.string.no_sun_dark)));
                    calc.airMassLabel.setText(Html.fromHtml(calc.getString(R.string.air_mass) + "(AM) :: "));
                    calc.airMassUnit.setVisibility(View.INVISIBLE);
                }
                // A positive D shows all four results with at most two decimals, e.g. 1.73, 1,
                // 1.73 and 1.15 for the example above. A D of exactly zero leaves all four views
                // unchanged.
                if (calc.rowDistance > 0.0) {
                    String mi = Double.toString(calc.rowDistance);
                    calc.resultText.setText(String.format(mi));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    calc.resultText.setText(decimalFormat.format(calc.rowDistance));
                    calc.resultLabel.setText(Html.fromHtml(calc.getString(R.string.pv_row_row_distance) + "(D) :: "));
                    calc.resultUnit.setVisibility(View.VISIBLE);
                    String m = Double.toString(calc.panelHeight);
                    calc.panelHeightText.setText(String.format(m));
                    DecimalFormat decimalFormat2 = new DecimalFormat("##.##");
                    calc.panelHeightText.setText(decimalFormat2.format(calc.panelHeight));
                    calc.panelHeightLabel.setText(Html.fromHtml(calc.getString(R.string.panel_tilt_angle_height) + "(h) :: "));
                    String m1 = Double.toString(calc.horizontalLength);
                    calc.horizontalLengthText.setText(String.format(m1));
                    DecimalFormat decimalFormat3 = new DecimalFormat("##.##");
                    calc.horizontalLengthText.setText(decimalFormat3.format(calc.horizontalLength));
                    calc.horizontalLengthLabel.setText(Html.fromHtml(calc.getString(R.string.horizontal_length_below_panel) + "(Y) :: "));
                    String m2 = Double.toString(calc.airMass);
                    calc.airMassText.setText(String.format(m2));
                    DecimalFormat decimalFormat4 = new DecimalFormat("##.##");
                    calc.airMassText.setText(decimalFormat4.format(calc.airMass));
                    calc.airMassLabel.setText(Html.fromHtml(calc.getString(R.string.air_mass) + "(AM) :: "));
                    calc.airMassUnit.setVisibility(View.VISIBLE);
                }
            }

            /**** CALCULATION ENDS HERE ****/

            /**** SETTING ANGLE AND TIME REQUIREMENTS ****/

            if (calc.elevationAngle >= -10.0) {
                // Elevations down to −10° are still shown as numbers; below that the text reads no
                // sun. In both branches the time inputs are rewritten with "##", which gives whole
                // numbers without padding, so 09:05:00 becomes 9, 5 and 0.
                String ma = Double.toString(calc.elevationAngle);
                calc.elevationText.setText(String.format(ma));
                DecimalFormat decimalFormat5 = new DecimalFormat("##.##");
                calc.elevationText.setText(decimalFormat5.format(calc.elevationAngle));
                calc.hourInput.setText(new DecimalFormat("##").format(calc.hour));
                calc.minuteInput.setText(new DecimalFormat("##").format(calc.minute));
                calc.secondInput.setText(new DecimalFormat("##").format(calc.second));
                // The label embeds the parsed time joined by colons and unpadded, e.g. 9:5:0.
                calc.elevationLabel.setText(Html.fromHtml(calc.getString(R.string.sun_elevation_angle) + "(α) " + calc.getString(R.string.at) + " " + calc.hour + ":" + calc.minute + ":" + calc.second + " :: "));
                calc.elevationUnit.setVisibility(View.VISIBLE);
                calc.elevationUnit.setText("\u00b0");
            } else if (calc.elevationAngle < -10.0) {
                calc.elevationText.setText(Html.fromHtml(calc.getString(R.string.no_sun_dark)));
                calc.hourInput.setText(new DecimalFormat("##").format(calc.hour));
                calc.minuteInput.setText(new DecimalFormat("##").format(calc.minute));
                calc.secondInput.setText(new DecimalFormat("##").format(calc.second));
                calc.elevationLabel.setText(Html.fromHtml(calc.getString(R.string.sun_elevation_angle) + "(α) " + calc.getString(R.string.at) + " " + calc.hour + ":" + calc.minute + ":" + calc.second + " :: "));
                calc.elevationUnit.setVisibility(View.INVISIBLE);
            }


            // & binds tighter than |, and these three tests run in order, each able to overwrite
            // the azimuth views. Any hour with minute ≥ 0 passes this first test, since every hour
            // is below 12 or above 5. Hours 12 to 18 are then overwritten with the afternoon
            // value, and hours above 18 or below 5 with the no-sun text. So 9:00 shows
            // azimuthAngle, 14:00 shows afternoonAzimuthAngle and 20:00 shows no sun.
            if (calc.hour < 12 & calc.minute >= 0 | calc.hour > 5 & calc.minute >= 0) {
                String mij = Double.toString(calc.azimuthAngle);
                calc.azimuthText.setText(String.format(mij));
                DecimalFormat decimalFormat5 = new DecimalFormat("##.##");
                calc.azimuthText.setText(decimalFormat5.format(calc.azimuthAngle));
                calc.azimuthLabel.setText(Html.fromHtml(calc.getString(R.string.azimuth_angle_towards) + " N-W :: "));
                calc.azimuthUnit.setVisibility(View.VISIBLE);
                calc.azimuthUnit.setText("\u00b0");
            }
            // Covers hours 12 through 18; the single & evaluates every operand, including the
            // repeated minute test.
            if (calc.hour > 11 & calc.hour < 19 & calc.minute >= 0 & calc.minute >= 0) {
                String mij = Double.toString(calc.afternoonAzimuthAngle);
                calc.azimuthText.setText(String.format(mij));
                DecimalFormat decimalFormat5 = new DecimalFormat("##.##");
                calc.azimuthText.setText(decimalFormat5.format(calc.afternoonAzimuthAngle));
                calc.azimuthLabel.setText(Html.fromHtml(calc.getString(R.string.azimuth_angle_towards) + " N-W :: "));
                calc.azimuthUnit.setVisibility(View.VISIBLE);
                calc.azimuthUnit.setText("\u00b0");
            }
            // Reads as (hour > 18 and minute ≥ 0) or (hour < 5 and minute ≤ 59). It runs last, so
            // it wins over the first test for those hours.
            if (calc.hour > 18 & calc.minute >= 0 | calc.hour < 5 & calc.minute <= 59) {
                calc.azimuthText.setText(Html.fromHtml(calc.getString(R.string.no_sun_dark)));
                calc.azimuthLabel.setText(Html.fromHtml(calc.getString(R.string.azimuth_angle_towards) + " N-W :: "));
                calc.azimuthUnit.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // Any exception from parsing, views or formatting lands here. Returning skips the unit
            // and keyboard block, so unit text and row visibility keep their previous state.
            e.printStackTrace();
            Toast.makeText(calc, calc.getString(R.string.check_input_values), Toast.LENGTH_SHORT).show();
            return;
        }


        try {
            // Each test pairs one mode string with one unit string. If the unit matches none, unit
            // text and row visibility are left as they were. The meters_small unit selects the
            // meters label.
            if (mode.contentEquals(calc.getString(R.string.obstruction_object)) & unit.contentEquals(calc.getString(R.string.mm))) {
                calc.resultUnit.setText(calc.getString(R.string.mm));
                // Obstruction mode hides the four panel rows; the row-spacing tests below show
                // them again.
                calc.panelLengthRow.setVisibility(View.GONE);
                calc.panelHeightRow.setVisibility(View.GONE);
                calc.horizontalLengthRow.setVisibility(View.GONE);
                calc.airMassRow.setVisibility(View.GONE);
            }
            if (mode.contentEquals(calc.getString(R.string.obstruction_object)) & unit.contentEquals(calc.getString(R.string.inches))) {
                calc.resultUnit.setText(calc.getString(R.string.inches));
                calc.panelLengthRow.setVisibility(View.GONE);
                calc.panelHeightRow.setVisibility(View.GONE);
                calc.horizontalLengthRow.setVisibility(View.GONE);
                calc.airMassRow.setVisibility(View.GONE);
            }
            if (mode.contentEquals(calc.getString(R.string.obstruction_object)) & unit.contentEquals(calc.getString(R.string.feet))) {
                calc.resultUnit.setText(calc.getString(R.string.feet));
                calc.panelLengthRow.setVisibility(View.GONE);
                calc.panelHeightRow.setVisibility(View.GONE);
                calc.horizontalLengthRow.setVisibility(View.GONE);
                calc.airMassRow.setVisibility(View.GONE);
            }
            if (mode.contentEquals(calc.getString(R.string.obstruction_object)) & unit.contentEquals(calc.getString(R.string.meters_small))) {
                calc.resultUnit.setText(calc.getString(R.string.meters));
                calc.panelLengthRow.setVisibility(View.GONE);
                calc.panelHeightRow.setVisibility(View.GONE);
                calc.horizontalLengthRow.setVisibility(View.GONE);
                calc.airMassRow.setVisibility(View.GONE);
            }
            if (mode.contentEquals(calc.getString(R.string.pv_array_row_spacing)) & unit.contentEquals(calc.getString(R.string.mm))) {
                calc.resultUnit.setText(calc.getString(R.string.mm));
                // Panel height and horizontal length take the same unit as D; air mass gets no
                // unit text here.
                calc.panelHeightUnit.setText(calc.getString(R.string.mm));
                calc.horizontalLengthUnit.setText(calc.getString(R.string.mm));
                calc.panelLengthRow.setVisibility(View.VISIBLE);
                calc.panelHeightRow.setVisibility(View.VISIBLE);
                calc.horizontalLengthRow.setVisibility(View.VISIBLE);
                calc.airMassRow.setVisibility(View.VISIBLE);
            }
            if (mode.contentEquals(calc.getString(R.string.pv_array_row_spacing)) & unit.contentEquals(calc.getString(R.string.inches))) {
                calc.resultUnit.setText(calc.getString(R.string.inches));
                calc.panelHeightUnit.setText(calc.getString(R.string.inches));
                calc.horizontalLengthUnit.setText(calc.getString(R.string.inches));
                calc.panelLengthRow.setVisibility(View.VISIBLE);
                calc.panelHeightRow.setVisibility(View.VISIBLE);
                calc.horizontalLengthRow.setVisibility(View.VISIBLE);
                calc.airMassRow.setVisibility(View.VISIBLE);
            }
            if (mode.contentEquals(calc.getString(R.string.pv_array_row_spacing)) & unit.contentEquals(calc.getString(R.string.feet))) {
                calc.resultUnit.setText(calc.getString(R.string.feet));
                calc.panelHeightUnit.setText(calc.getString(R.string.feet));
                calc.horizontalLengthUnit.setText(calc.getString(R.string.feet));
                calc.panelLengthRow.setVisibility(View.VISIBLE);
                calc.panelHeightRow.setVisibility(View.VISIBLE);
                calc.horizontalLengthRow.setVisibility(View.VISIBLE);
                calc.airMassRow.setVisibility(View.VISIBLE);
            }
            if (mode.contentEquals(calc.getString(R.string.pv_array_row_spacing)) & unit.contentEquals(calc.getString(R.string.meters_small))) {
                calc.resultUnit.setText(calc.getString(R.string.meters));
                calc.panelHeightUnit.setText(calc.getString(R.string.meters));
                calc.horizontalLengthUnit.setText(calc.getString(R.string.meters));
                calc.panelLengthRow.setVisibility(View.VISIBLE);
                calc.panelHeightRow.setVisibility(View.VISIBLE);
                calc.horizontalLengthRow.setVisibility(View.VISIBLE);
                calc.airMassRow.setVisibility(View.VISIBLE);
            }
            // The keyboard is hidden both through the window's soft-input mode and through the
            // input method manager. The manager needs a window token from a view in this window,
            // here the calculate button.
            calc.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            InputMethodManager imm = (InputMethodManager) calc.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(calc.calculateButton.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Same toast as above, but by this point the calculated results are already on screen.
            Toast.makeText(calc, calc.getString(R.string.check_input_values), Toast.LENGTH_SHORT).show();
        }
    }

}
