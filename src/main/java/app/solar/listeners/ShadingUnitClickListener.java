/*
 * Computes one of two shading results for the PV array shadow screen when a unit button is tapped,
 * and writes them straight into that screen's views. The label picks the calculation: the
 * obstruction one needs two inputs, and the row spacing one needs three. The unit picks which
 * preference keys hold the raw input text and which unit name is shown. The activity's numbered
 * double fields carry the numbers between steps, so the blocks that read the inputs must run
 * before the blocks that compute. The screen scrolls first, and the soft keyboard is hidden last.
 */
package app.solar.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Toast;

import util.PrefsHelper;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.PVArrayShadowCalc;

import java.text.DecimalFormat;

/**
 * One instance is bound to one label and unit pair, and it keeps no state of its own between
 * clicks.
 */
public final class ShadingUnitClickListener implements View.OnClickListener {
    /**
     * Compared with contentEquals against localized resource strings on each click, so it must
     * match one of them exactly for any calculation to run.
     */
    public final String label;
    /**
     * Compared against the mm, inches, feet and meters_small resource strings, and at most one of
     * them can match; any other value computes nothing and still hides the keyboard.
     */
    public final String unit;
    /**
     * Shared screen whose input fields are read, whose numbered double fields are overwritten, and
     * whose result views and layouts are changed on every click.
     */
    public final PVArrayShadowCalc activity;

    /**
     * Nothing is checked here; a null label or unit only fails later, at the first contentEquals
     * call in onClick.
     */
    public ShadingUnitClickListener(final PVArrayShadowCalc activity, String label, String unit) {
        this.activity = activity;
        this.label = label;
        this.unit = unit;
    }

    @Override
    public final void onClick(View view) {
        // Runs before validation, so the view scrolls to the bottom even when the empty-input
        // toast is shown and the method returns.
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        // Looked up once and reused by the obstruction checks below; the row spacing checks look
        // their string up each time.
        String string = activity.getString(R.string.obstruction_object);
        // Parse step for the obstruction calculation; the unit blocks below read the doubles
        // stored here and do not parse the text again.
        if (label.contentEquals(string)) {
            String userInput1 = activity.valueInput1.getText().toString();
            String userInput2 = activity.valueInput2.getText().toString();
            // Both fields are required. On empty input the return skips saving, computing and
            // hiding the keyboard, and the earlier results stay on screen.
            if ((TextUtils.isEmpty(userInput1) | TextUtils.isEmpty(userInput2))) {
                final Toast toast = Toast.makeText(activity, R.string.empty_values, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // The numbers are kept on the activity so that the matching unit block further down
            // can use them in the same click.
            activity.unusedDouble1 = PrefsHelper.readDouble(activity.valueInput1);
            activity.unusedDouble2 = PrefsHelper.readDouble(activity.valueInput2);
        }
        // Parse step for row spacing, which takes a third input (unusedDouble3) that the
        // obstruction path never reads.
        if (label.contentEquals(activity.getString(R.string.pv_array_row_spacing))) {
            String userInput1 = activity.valueInput1.getText().toString();
            String userInput2 = activity.valueInput2.getText().toString();
            String userInput3 = activity.valueInput3.getText().toString();
            // All three fields are required; if any is empty, the toast is shown and nothing else
            // changes.
            if ((TextUtils.isEmpty(userInput1) | TextUtils.isEmpty(userInput2) | TextUtils.isEmpty(userInput3))) {
                final Toast toast = Toast.makeText(activity, R.string.empty_values, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // These overwrite any values left by an earlier obstruction click, so each calculation
            // uses only the fields read in this click.
            activity.unusedDouble1 = PrefsHelper.readDouble(activity.valueInput1);
            activity.unusedDouble2 = PrefsHelper.readDouble(activity.valueInput2);
            activity.unusedDouble3 = PrefsHelper.readDouble(activity.valueInput3);
        }
        // Obstruction result: unusedDouble1 divided by the tangent of unusedDouble2, where the
        // second input is taken as degrees. For example, 1000 at 45° gives tan 1 and a result of
        // 1000, and 1000 at 30° gives 1000 / 0.57735 ≈ 1732.05. An angle of 0 gives tan 0, so the
        // double quotient is Infinity and no exception is thrown.
        if (label.contentEquals(string) && unit.contentEquals(activity.getString(R.string.mm))) {
            String userInput1 = activity.valueInput1.getText().toString();
            String userInput2 = activity.valueInput2.getText().toString();
            // The raw text is stored, not the parsed number, under keys unique to this unit, so
            // each unit keeps its own last entries.
            PrefsHelper.saveString(activity.mmObstructionPrefs1, "SAVE_PVASC_OOMM1", userInput1);
            PrefsHelper.saveString(activity.mmObstructionPrefs2, "SAVE_PVASC_OOMM2", userInput2);
            // Math.tan works in radians, so the degrees are converted first; unusedDouble4 keeps
            // the tangent only as a step toward unusedDouble5.
            activity.unusedDouble4 = Math.tan(Math.toRadians(activity.unusedDouble2));
            activity.unusedDouble5 = activity.unusedDouble1 / activity.unusedDouble4;
            activity.primaryResult1.setText(String.format(Double.toString(activity.unusedDouble5)));
            // This overwrites the text set on the line above. The "##.##" pattern keeps at most
            // two decimals and drops trailing zeros, so 1732.0508 shows as 1732.05 and 1000.0
            // shows as 1000.
            activity.primaryResult1.setText(new DecimalFormat("##.##").format(activity.unusedDouble5));
            PrefsHelper.setLabelText(activity, R.string.min_distance_to_avoid_shading, new StringBuilder(), " :: ", activity.distanceLabel);
            PrefsHelper.setUnitText(activity, R.string.mm, activity.primaryResult5);
            // The obstruction result needs a single output line, so the layouts used for the extra
            // row spacing results are hidden.
            activity.inputDetailsLayout1.setVisibility(View.GONE);
            activity.rowLayout2.setVisibility(View.GONE);
            activity.rowLayout3.setVisibility(View.GONE);
            activity.rowLayout4.setVisibility(View.GONE);
        }
        // Uses the same formula as the mm block, and the numbers are used as entered with no unit
        // conversion; only the preference keys and the shown unit name differ.
        if (label.contentEquals(string) && unit.contentEquals(activity.getString(R.string.inches))) {
            String userInput1 = activity.valueInput1.getText().toString();
            String userInput2 = activity.valueInput2.getText().toString();
            PrefsHelper.saveString(activity.inchObstructionPrefs1, "SAVE_PVASC_OOIN1", userInput1);
            PrefsHelper.saveString(activity.inchObstructionPrefs2, "SAVE_PVASC_OOIN2", userInput2);
            activity.unusedDouble4 = Math.tan(Math.toRadians(activity.unusedDouble2));
            activity.unusedDouble5 = activity.unusedDouble1 / activity.unusedDouble4;
            activity.primaryResult1.setText(String.format(Double.toString(activity.unusedDouble5)));
            activity.primaryResult1.setText(new DecimalFormat("##.##").format(activity.unusedDouble5));
            PrefsHelper.setLabelText(activity, R.string.min_distance_to_avoid_shading, new StringBuilder(), " :: ", activity.distanceLabel);
            PrefsHelper.setUnitText(activity, R.string.inches, activity.primaryResult5);
            activity.inputDetailsLayout1.setVisibility(View.GONE);
            activity.rowLayout2.setVisibility(View.GONE);
            activity.rowLayout3.setVisibility(View.GONE);
            activity.rowLayout4.setVisibility(View.GONE);
        }
        // The feet block differs from the mm block only in its keys and unit text.
        if (label.contentEquals(string) && unit.contentEquals(activity.getString(R.string.feet))) {
            String userInput1 = activity.valueInput1.getText().toString();
            String userInput2 = activity.valueInput2.getText().toString();
            PrefsHelper.saveString(activity.feetObstructionPrefs1, "SAVE_PVASC_OOFT1", userInput1);
            PrefsHelper.saveString(activity.feetObstructionPrefs2, "SAVE_PVASC_OOFT2", userInput2);
            activity.unusedDouble4 = Math.tan(Math.toRadians(activity.unusedDouble2));
            activity.unusedDouble5 = activity.unusedDouble1 / activity.unusedDouble4;
            activity.primaryResult1.setText(String.format(Double.toString(activity.unusedDouble5)));
            activity.primaryResult1.setText(new DecimalFormat("##.##").format(activity.unusedDouble5));
            PrefsHelper.setLabelText(activity, R.string.min_distance_to_avoid_shading, new StringBuilder(), " :: ", activity.distanceLabel);
            PrefsHelper.setUnitText(activity, R.string.feet, activity.primaryResult5);
            activity.inputDetailsLayout1.setVisibility(View.GONE);
            activity.rowLayout2.setVisibility(View.GONE);
            activity.rowLayout3.setVisibility(View.GONE);
            activity.rowLayout4.setVisibility(View.GONE);
        }
        // This branch is chosen by the meters_small string, but the result shows the meters string
        // as its unit.
        if (label.contentEquals(string) && unit.contentEquals(activity.getString(R.string.meters_small))) {
            String userInput1 = activity.valueInput1.getText().toString();
            String userInput2 = activity.valueInput2.getText().toString();
            PrefsHelper.saveString(activity.meterObstructionPrefs1, "SAVE_PVASC_OOMT1", userInput1);
            PrefsHelper.saveString(activity.meterObstructionPrefs2, "SAVE_PVASC_OOMT2", userInput2);
            activity.unusedDouble4 = Math.tan(Math.toRadians(activity.unusedDouble2));
            activity.unusedDouble5 = activity.unusedDouble1 / activity.unusedDouble4;
            activity.primaryResult1.setText(String.format(Double.toString(activity.unusedDouble5)));
            activity.primaryResult1.setText(new DecimalFormat("##.##").format(activity.unusedDouble5));
            PrefsHelper.setLabelText(activity, R.string.min_distance_to_avoid_shading, new StringBuilder(), " :: ", activity.distanceLabel);
            // Here the unit text comes from R.string.meters, not from the meters_small string that
            // matched above.
            PrefsHelper.setUnitText(activity, R.string.meters, activity.primaryResult5);
            activity.inputDetailsLayout1.setVisibility(View.GONE);
            activity.rowLayout2.setVisibility(View.GONE);
            activity.rowLayout3.setVisibility(View.GONE);
            activity.rowLayout4.setVisibility(View.GONE);
        }
        // Row spacing in mm. The first and second inputs are used as degrees, and the third as a
        // length.
        if (label.contentEquals(activity.getString(R.string.pv_array_row_spacing)) &&
                unit.contentEquals(activity.getString(R.string.mm))) {
            String userInput1 = activity.valueInput1.getText().toString();
            String userInput2 = activity.valueInput2.getText().toString();
            String userInput3 = activity.valueInput3.getText().toString();
            PrefsHelper.saveString(activity.mmRowPrefs1, "SAVE_PVASC_RSMM1", userInput1);
            PrefsHelper.saveString(activity.mmRowPrefs2, "SAVE_PVASC_RSMM2", userInput2);
            PrefsHelper.saveString(activity.mmRowPrefs3, "SAVE_PVASC_RSMM3", userInput3);
            // The steps below give D = sin(a1)/tan(a2)·L, h = sin(a1)·L, Y = √(L² − h²) and AM =
            // √((h/D)² + 1), where h/D reduces to tan(a2). For example, a1 = 30°, a2 = 30° and L =
            // 2000 give D ≈ 1732.05, h = 1000, Y ≈ 1732.05 and AM ≈ 1.15.
            final double numerator = Math.sin(Math.toRadians(activity.unusedDouble1));
            final double denominator = Math.tan(Math.toRadians(activity.unusedDouble2));
            activity.unusedDouble4 = numerator / denominator;
            // unusedDouble5 is D, the value shown in primaryResult1. If the first input is 0, D
            // and h are both 0, so h/D is NaN and AM becomes NaN.
            activity.unusedDouble5 = activity.unusedDouble4 * activity.unusedDouble3;
            activity.unusedDouble6 = Math.sin(Math.toRadians(activity.unusedDouble1)) * activity.unusedDouble3;
            // This equals L·|cos(a1)|, because h already holds L·sin(a1).
            activity.unusedDouble7 = Math.sqrt(activity.unusedDouble3 * activity.unusedDouble3 - (activity.unusedDouble6 * activity.unusedDouble6));
            activity.unusedDouble8 = Math.sqrt(Math.pow(activity.unusedDouble6 / activity.unusedDouble5, 2) + 1);
            activity.primaryResult1.setText(String.format(Double.toString(activity.unusedDouble5)));
            // As in the obstruction path, this DecimalFormat text replaces the full
            // Double.toString text; each of the four results is capped at two decimals.
            activity.primaryResult1.setText(new DecimalFormat("##.##").format(activity.unusedDouble5));
            activity.primaryResult2.setText(String.format(Double.toString(activity.unusedDouble6)));
            activity.primaryResult2.setText(new DecimalFormat("##.##").format(activity.unusedDouble6));
            activity.primaryResult3.setText(String.format(Double.toString(activity.unusedDouble7)));
            activity.primaryResult3.setText(new DecimalFormat("##.##").format(activity.unusedDouble7));
            activity.primaryResult4.setText(String.format(Double.toString(activity.unusedDouble8)));
            activity.primaryResult4.setText(new DecimalFormat("##.##").format(activity.unusedDouble8));
            // Sets the label prefixes D, h, Y and AM and the unit name views for this calculation;
            // no unit text is set for the AM label.
            PrefsHelper.setLabelText(activity, R.string.pv_row_row_distance, new StringBuilder(), "(D) :: ", activity.distanceLabel);
            PrefsHelper.setUnitText(activity, R.string.mm, activity.primaryResult5);
            PrefsHelper.setLabelText(activity, R.string.panel_tilt_angle_height, new StringBuilder(), "(h) :: ", activity.tiltHeightLabel);
            PrefsHelper.setUnitText(activity, R.string.mm, activity.primaryResult6);
            PrefsHelper.setLabelText(activity, R.string.horizontal_length_below_panel, new StringBuilder(), "(Y) :: ", activity.horizontalLengthLabel);
            PrefsHelper.setUnitText(activity, R.string.mm, activity.primaryResult7);
            PrefsHelper.setLabelText(activity, R.string.air_mass, new StringBuilder(), "(AM) :: ", activity.airMassLabel);
            // Shows the layouts that the obstruction path hides, since this calculation fills four
            // result lines.
            activity.inputDetailsLayout1.setVisibility(View.VISIBLE);
            activity.rowLayout2.setVisibility(View.VISIBLE);
            activity.rowLayout3.setVisibility(View.VISIBLE);
            activity.rowLayout4.setVisibility(View.VISIBLE);
        }
        // Same computation as the mm block; only the keys and unit text change, and no unit
        // conversion is done.
        if (label.contentEquals(activity.getString(R.string.pv_array_row_spacing)) &&
                unit.contentEquals(activity.getString(R.string.inches))) {
            String userInput1 = activity.valueInput1.getText().toString();
            String userInput2 = activity.valueInput2.getText().toString();
            String userInput3 = activity.valueInput3.getText().toString();
            PrefsHelper.saveString(activity.inchRowPrefs1, "SAVE_PVASC_RSIN1", userInput1);
            PrefsHelper.saveString(activity.inchRowPrefs2, "SAVE_PVASC_RSIN2", userInput2);
            PrefsHelper.saveString(activity.inchRowPrefs3, "SAVE_PVASC_RSIN3", userInput3);
            final double numerator = Math.sin(Math.toRadians(activity.unusedDouble1));
            final double denominator = Math.tan(Math.toRadians(activity.unusedDouble2));
            activity.unusedDouble4 = numerator / denominator;
            activity.unusedDouble5 = activity.unusedDouble4 * activity.unusedDouble3;
            activity.unusedDouble6 = Math.sin(Math.toRadians(activity.unusedDouble1)) * activity.unusedDouble3;
            activity.unusedDouble7 = Math.sqrt(activity.unusedDouble3 * activity.unusedDouble3 - (activity.unusedDouble6 * activity.unusedDouble6));
            activity.unusedDouble8 = Math.sqrt(Math.pow(activity.unusedDouble6 / activity.unusedDouble5, 2) + 1);
            activity.primaryResult1.setText(String.format(Double.toString(activity.unusedDouble5)));
            activity.primaryResult1.setText(new DecimalFormat("##.##").format(activity.unusedDouble5));
            activity.primaryResult2.setText(String.format(Double.toString(activity.unusedDouble6)));
            activity.primaryResult2.setText(new DecimalFormat("##.##").format(activity.unusedDouble6));
            activity.primaryResult3.setText(String.format(Double.toString(activity.unusedDouble7)));
            activity.primaryResult3.setText(new DecimalFormat("##.##").format(activity.unusedDouble7));
            activity.primaryResult4.setText(String.format(Double.toString(activity.unusedDouble8)));
            activity.primaryResult4.setText(new DecimalFormat("##.##").format(activity.unusedDouble8));
            //Result Labels
            PrefsHelper.setLabelText(activity, R.string.pv_row_row_distance, new StringBuilder(), "(D) :: ", activity.distanceLabel);
            PrefsHelper.setUnitText(activity, R.string.inches, activity.primaryResult5);
            PrefsHelper.setLabelText(activity, R.string.panel_tilt_angle_height, new StringBuilder(), "(h) :: ", activity.tiltHeightLabel);
            PrefsHelper.setUnitText(activity, R.string.inches, activity.primaryResult6);
            PrefsHelper.setLabelText(activity, R.string.horizontal_length_below_panel, new StringBuilder(), "(Y) :: ", activity.horizontalLengthLabel);
            PrefsHelper.setUnitText(activity,R.string.inches, activity.primaryResult7);
            PrefsHelper.setLabelText(activity, R.string.air_mass, new StringBuilder(), "(AM) :: ", activity.airMassLabel);
            //Visibility Changes
            activity.inputDetailsLayout1.setVisibility(View.VISIBLE);
            activity.rowLayout2.setVisibility(View.VISIBLE);
            activity.rowLayout3.setVisibility(View.VISIBLE);
            activity.rowLayout4.setVisibility(View.VISIBLE);
        }
        // Feet variant, identical apart from its keys and unit text.
        if (label.contentEquals(activity.getString(R.string.pv_array_row_spacing)) &&
                unit.contentEquals(activity.getString(R.string.feet))) {
            String userInput1 = activity.valueInput1.getText().toString();
            String userInput2 = activity.valueInput2.getText().toString();
            String userInput3 = activity.valueInput3.getText().toString();
            PrefsHelper.saveString(activity.feetRowPrefs1, "SAVE_PVASC_RSFT1", userInput1);
            PrefsHelper.saveString(activity.feetRowPrefs2, "SAVE_PVASC_RSFT2", userInput2);
            PrefsHelper.saveString(activity.feetRowPrefs3, "SAVE_PVASC_RSFT3", userInput3);
            final double numerator = Math.sin(Math.toRadians(activity.unusedDouble1));
            final double denominator = Math.tan(Math.toRadians(activity.unusedDouble2));
            activity.unusedDouble4 = numerator / denominator;
            activity.unusedDouble5 = activity.unusedDouble4 * activity.unusedDouble3;
            activity.unusedDouble6 = Math.sin(Math.toRadians(activity.unusedDouble1)) * activity.unusedDouble3;
            activity.unusedDouble7 = Math.sqrt(activity.unusedDouble3 * activity.unusedDouble3 - (activity.unusedDouble6 * activity.unusedDouble6));
            activity.unusedDouble8 = Math.sqrt(Math.pow(activity.unusedDouble6 / activity.unusedDouble5, 2) + 1);
            activity.primaryResult1.setText(String.format(Double.toString(activity.unusedDouble5)));
            activity.primaryResult1.setText(new DecimalFormat("##.##").format(activity.unusedDouble5));
            activity.primaryResult2.setText(String.format(Double.toString(activity.unusedDouble6)));
            activity.primaryResult2.setText(new DecimalFormat("##.##").format(activity.unusedDouble6));
            activity.primaryResult3.setText(String.format(Double.toString(activity.unusedDouble7)));
            activity.primaryResult3.setText(new DecimalFormat("##.##").format(activity.unusedDouble7));
            activity.primaryResult4.setText(String.format(Double.toString(activity.unusedDouble8)));
            activity.primaryResult4.setText(new DecimalFormat("##.##").format(activity.unusedDouble8));
            PrefsHelper.setLabelText(activity, R.string.pv_row_row_distance, new StringBuilder(), "(D) :: ", activity.distanceLabel);
            PrefsHelper.setUnitText(activity, R.string.feet, activity.primaryResult5);
            PrefsHelper.setLabelText(activity, R.string.panel_tilt_angle_height, new StringBuilder(), "(h) :: ", activity.tiltHeightLabel);
            PrefsHelper.setUnitText(activity, R.string.feet, activity.primaryResult6);
            PrefsHelper.setLabelText(activity, R.string.horizontal_length_below_panel, new StringBuilder(), "(Y) :: ", activity.horizontalLengthLabel);
            PrefsHelper.setUnitText(activity, R.string.feet, activity.primaryResult7);
            PrefsHelper.setLabelText(activity, R.string.air_mass, new StringBuilder(), "(AM) :: ", activity.airMassLabel);
            activity.inputDetailsLayout1.setVisibility(View.VISIBLE);
            activity.rowLayout2.setVisibility(View.VISIBLE);
            activity.rowLayout3.setVisibility(View.VISIBLE);
            activity.rowLayout4.setVisibility(View.VISIBLE);
        }
        // Selected by meters_small, but like the obstruction meters block it shows the meters
        // string as its unit.
        if (label.contentEquals(activity.getString(R.string.pv_array_row_spacing)) &&
                unit.contentEquals(activity.getString(R.string.meters_small))) {
            String userInput1 = activity.valueInput1.getText().toString();
            String userInput2 = activity.valueInput2.getText().toString();
            String userInput3 = activity.valueInput3.getText().toString();
            PrefsHelper.saveString(activity.meterRowPrefs1, "SAVE_PVASC_RSMT1", userInput1);
            PrefsHelper.saveString(activity.meterRowPrefs2, "SAVE_PVASC_RSMT2", userInput2);
            PrefsHelper.saveString(activity.meterRowPrefs3, "SAVE_PVASC_RSMT3", userInput3);
            final double numerator = Math.sin(Math.toRadians(activity.unusedDouble1));
            final double denominator = Math.tan(Math.toRadians(activity.unusedDouble2));
            activity.unusedDouble4 = numerator / denominator;
            activity.unusedDouble5 = activity.unusedDouble4 * activity.unusedDouble3;
            activity.unusedDouble6 = Math.sin(Math.toRadians(activity.unusedDouble1)) * activity.unusedDouble3;
            activity.unusedDouble7 = Math.sqrt(activity.unusedDouble3 * activity.unusedDouble3 - (activity.unusedDouble6 * activity.unusedDouble6));
            activity.unusedDouble8 = Math.sqrt(Math.pow(activity.unusedDouble6 / activity.unusedDouble5, 2) + 1);
            activity.primaryResult1.setText(String.format(Double.toString(activity.unusedDouble5)));
            activity.primaryResult1.setText(new DecimalFormat("##.##").format(activity.unusedDouble5));
            activity.primaryResult2.setText(String.format(Double.toString(activity.unusedDouble6)));
            activity.primaryResult2.setText(new DecimalFormat("##.##").format(activity.unusedDouble6));
            activity.primaryResult3.setText(String.format(Double.toString(activity.unusedDouble7)));
            activity.primaryResult3.setText(new DecimalFormat("##.##").format(activity.unusedDouble7));
            activity.primaryResult4.setText(String.format(Double.toString(activity.unusedDouble8)));
            activity.primaryResult4.setText(new DecimalFormat("##.##").format(activity.unusedDouble8));
            PrefsHelper.setLabelText(activity, R.string.pv_row_row_distance, new StringBuilder(), "(D) :: ", activity.distanceLabel);
            PrefsHelper.setUnitText(activity, R.string.meters, activity.primaryResult5);
            PrefsHelper.setLabelText(activity, R.string.panel_tilt_angle_height, new StringBuilder(), "(h) :: ", activity.tiltHeightLabel);
            PrefsHelper.setUnitText(activity, R.string.meters, activity.primaryResult6);
            PrefsHelper.setLabelText(activity, R.string.horizontal_length_below_panel, new StringBuilder(), "(Y) :: ", activity.horizontalLengthLabel);
            PrefsHelper.setUnitText(activity, R.string.meters, activity.primaryResult7);
            PrefsHelper.setLabelText(activity, R.string.air_mass, new StringBuilder(), "(AM) :: ", activity.airMassLabel);
            activity.inputDetailsLayout1.setVisibility(View.VISIBLE);
            activity.rowLayout2.setVisibility(View.VISIBLE);
            activity.rowLayout3.setVisibility(View.VISIBLE);
            activity.rowLayout4.setVisibility(View.VISIBLE);
        }
        // Reached after any calculation, and also when no label or unit matched, but never after
        // an empty-input return. Setting the soft input mode and calling hideSoftInputFromWindow
        // both close the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to the activity window supplies a valid token; anchorView is used
        // here.
        imm.hideSoftInputFromWindow(activity.anchorView.getWindowToken(), 0);
    }
}
