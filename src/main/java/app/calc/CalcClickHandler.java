/*
 * Computes either a conductor cross-section or a voltage-drop result from four numeric fields on
 * the host screen and seven selection strings held by the handler, and writes every figure
 * straight back into the host's fields and views. onClick routes on mode. A mode of 0 runs the
 * cable-size path on a CableCrossSectionCalc host, and any other value runs the voltage-drop path
 * on a VoltageDropCalc host. Each path reads its inputs first and stops with a short toast when
 * that raises NumberFormatException. It then scans 36 selection blocks that share one coefficient
 * table and differ in which input is the divisor. The cable-size path then applies a temperature
 * factor and rounds up to a standard size, while the voltage-drop path derives percentage,
 * remainder, product, cmil and diameter figures and clamps percentages above 100.
 */
package app.calc;

import android.view.View;
import android.widget.Toast;

import base.CalcBaseActivity;
import app.solar.listeners.LabelFormatter;
import in.obrirex.solarcalc.Electrical.CableCrossSectionCalc;
import in.obrirex.solarcalc.Electrical.VoltageDropCalc;
import in.obrirex.solarcalc.R;
import util.PrefsHelper;

import java.text.DecimalFormat;

/**
 * Keeps no mutable state of its own: every input and result lives in fields of the host activity
 * that this class, in another package, reads and writes directly, so anything else touching those
 * fields sees and overwrites the same values.
 */
public final class CalcClickHandler implements View.OnClickListener {
    /**
     * Both paths cast this to a concrete screen class, so its runtime type must agree with mode or
     * the cast throws ClassCastException on the first click.
     */
    public final CalcBaseActivity host;
    /**
     * Only 0 is tested; every other value, including negatives, selects the voltage-drop path.
     */
    public final int mode;
    /**
     * Compared by exact, case-sensitive content against localized resource strings, so the caller
     * must pass the same text those resources hold; a value matching no block leaves the result
     * field holding its earlier value.
     */
    public final String material;
    /**
     * Matched against four resource strings in three groups: dc and ac_1ph share one coefficient
     * set, while ac_3ph_3wire_delta and ac_3ph_4wire_star each have their own.
     */
    public final String circuitType;
    /**
     * The cable-size path accepts only the Celsius sign here and the voltage-drop path only "mm²";
     * with any other text every block fails. Being final, a changed selection needs a new handler.
     */
    public final String unit;
    /**
     * Chooses between the distance_to_the_load and wire_total_length coefficient rows; for the
     * same material and circuit group the distance coefficient is exactly twice the total-length
     * one.
     */
    public final String lengthType;
    /**
     * Only the literal "mtrs" is accepted by any block in either path.
     */
    public final String lengthUnit;
    /**
     * Must be "Vd" for the cable-size path and "V" for the voltage-drop path; a handler built with
     * one of them can never match blocks of the other path.
     */
    public final String quantity;
    /**
     * Only "A" is accepted; no other current unit has a block.
     */
    public final String currentUnit;

    /**
     * Stores the arguments unchanged and checks none of them; a null selection string only shows
     * up on a click, as a NullPointerException from contentEquals in the first block evaluated.
     */
    public CalcClickHandler(
            CalcBaseActivity host,
            String material,
            String circuitType,
            String unit,
            String lengthType,
            String lengthUnit,
            String quantity,
            String currentUnit,
            int mode) {
        this.mode = mode;
        this.host = host;
        this.material = material;
        this.circuitType = circuitType;
        this.unit = unit;
        this.lengthType = lengthType;
        this.lengthUnit = lengthUnit;
        this.quantity = quantity;
        this.currentUnit = currentUnit;
    }

    /**
     * The clicked view is ignored; every click re-reads the host's input fields, so repeated
     * clicks with edited text recompute from scratch.
     */
    @Override
    public final void onClick(View view) {
        // Dispatch depends only on the mode given at construction, not on which view was clicked.
        switch (mode) {
            // Requires the host to be a CableCrossSectionCalc.
            case 0 -> this.calculateCableSize();
            // Requires the host to be a VoltageDropCalc; this branch also catches every mode other
            // than 0.
            default -> this.calculateVoltageDrop();
        }
    }

    /**
     * Parses four floats, computes a raw area into cableValue5 from whichever selection block
     * matches, scales it by temperature into cableValue6, then maps that to the next standard size
     * at or above it and fills cmil, mm and inch diameter figures in cableValue7 to cableValue9.
     * The host fields are updated in that order, so a later failure cannot happen after the views
     * are written; the only early exit is the parse failure.
     */
    private void calculateCableSize() {
        // The cast happens before parsing, so a wrong host type fails even when the fields are
        // empty.
        CableCrossSectionCalc activity = (CableCrossSectionCalc) host;
        // Read the input fields
        try {
            // cableValue1 is used only by the temperature factor after the selection blocks, where
            // 20 gives a factor of exactly 1.
            activity.cableValue1 = Float.parseFloat(activity.editTextButton1.getText().toString());
            // Float.parseFloat throws NumberFormatException on empty or non-numeric text, as do the
            // calls just above and below. It is caught and reported with the empty-values toast
            // before any result view changes, although fields parsed earlier keep their new values.
            activity.cableValue2 = Float.parseFloat(activity.editTextButton2.getText().toString());
            // cableValue3 is the divisor in all 36 formulas; because the division runs in double
            // arithmetic, 0 gives an infinite or NaN result instead of an exception.
            activity.cableValue3 = Float.parseFloat(activity.editTextButton3.getText().toString());
            // cableValue4 is a multiplier in every formula, so 0 yields an area of 0 unless
            // cableValue3 is also 0, which gives NaN.
            activity.cableValue4 = Float.parseFloat(activity.editTextButton4.getText().toString());
        } catch (NumberFormatException e) {
            // The same empty_values message covers both empty and non-numeric text.
            Toast.makeText(activity, activity.getString(R.string.empty_values), Toast.LENGTH_SHORT).show();
            // Returning here skips every view update, so resultView1 to resultView5 and the unit
            // labels keep what the previous successful click showed.
            return;
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // With cableValue2 = 10, cableValue4 = 20 and cableValue3 = 5 this gives 10 × 0.03356
            // × 20 / 5 = 1.3424. The product is formed in double and narrowed to float only once,
            // at the end. The 36 blocks are independent ifs rather than else-if, so all conditions
            // are evaluated on every click, each calling getString several times.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.03356 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Aluminium
        if (material.contentEquals(activity.getString(R.string.aluminum)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // When the material, circuit-group and length-type resource strings all differ from
            // one another, at most one block can match. If none matches, cableValue5 keeps
            // whatever it held before and the temperature step reuses that stale value.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0564 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("Vd") && currentUnit.contentEquals("A"))) {
            // The extra parentheses around the quantity and current checks do not change the
            // outcome, since every term is joined by &&.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0318 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Same inputs as the copper example: 10 × 0.0488 × 20 / 5 = 1.952.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0488 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Same inputs: 10 × 0.2 × 20 / 5 = 8.0, which at 20 degrees lands in the (6, 10] band.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.2 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Same inputs: 10 × 2.2 × 20 / 5 = 88.0, which at 20 degrees lands in the (70, 95]
            // band and is shown as 95.
            activity.cableValue5 = (float) (activity.cableValue2 * 2.2 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Total-length coefficients are exactly half the distance ones (0.01678 = 0.03356 /
            // 2), so entering twice the distance in the block above gives the same area as
            // entering that doubled figure here.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.01678 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Aluminum
        if (material.contentEquals(activity.getString(R.string.aluminum)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0282 is half of the aluminum distance coefficient 0.0564, following the same
            // halving rule.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0282 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0159 is half of 0.0318.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0159 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0244 is half of 0.0488.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0244 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.1 is half of the iron distance coefficient 0.2.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.1 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 1.1 is half of 2.2; this ends the six-block row shared by dc and ac_1ph.
            activity.cableValue5 = (float) (activity.cableValue2 * 1.1 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Delta coefficients are the single-phase distance ones multiplied by 0.866: 0.03356 ×
            // 0.866 = 0.02906296. The long literals in the next blocks are the same products
            // written out in double precision, for example 0.0564 × 0.866 = 0.0488424.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.02906296 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Aluminium
        if (material.contentEquals(activity.getString(R.string.aluminum)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0564 × 0.866; with the example inputs, 10 × 0.0488424 × 20 / 5 ≈ 1.9537.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.048842399999999994 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0318 × 0.866.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.027538800000000002 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0488 × 0.866.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.042260799999999994 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.2 × 0.866.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.17320000000000002 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 2.2 × 0.866.
            activity.cableValue5 = (float) (activity.cableValue2 * 1.9052000000000002 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Half of the delta distance coefficient (0.02906296 / 2 = 0.01453148), which also
            // equals 0.01678 × 0.866.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.01453148 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Aluminium
        if (material.contentEquals(activity.getString(R.string.aluminum)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0488424 / 2, equal to 0.0282 × 0.866.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.024421199999999997 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0275388 / 2, equal to 0.0159 × 0.866.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.013769400000000001 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0422608 / 2, equal to 0.0244 × 0.866.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.021130399999999997 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.1732 / 2, equal to 0.1 × 0.866.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.08660000000000001 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 1.9052 / 2, equal to 1.1 × 0.866.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.9526000000000001 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Star distance coefficients are the same numbers as the single-phase total-length
            // row, so copper star by distance gives the same area as copper dc by total length for
            // equal inputs.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.01678 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Aluminum
        if (material.contentEquals(activity.getString(R.string.aluminum)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Same value as the single-phase aluminum total-length coefficient.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0282 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Same value as the single-phase silver total-length coefficient.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0159 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Same value as the single-phase gold total-length coefficient.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0244 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Same value as the single-phase iron total-length coefficient.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.1 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Same value as the single-phase nichrome total-length coefficient.
            activity.cableValue5 = (float) (activity.cableValue2 * 1.1 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Star total-length coefficients halve the star distance row again: 0.01678 / 2 =
            // 0.00839, a quarter of the single-phase distance value.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.00839 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Aluminum
        if (material.contentEquals(activity.getString(R.string.aluminum)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0282 / 2.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0141 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0159 / 2.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.00795 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.0244 / 2.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.0122 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // 0.1 / 2.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.05 * activity.cableValue4 / activity.cableValue3);
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("\u2103") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("Vd") && currentUnit.contentEquals("A")) {
            // Last of the 36 blocks; nothing after this point writes cableValue5.
            activity.cableValue5 = (float) (activity.cableValue2 * 0.55 * activity.cableValue4 / activity.cableValue3);
        }
        // Temperature correction relative to 20 degrees, then pick the next standard cable size
        float temperatureFactor = (float) ((activity.cableValue1 - 20.0F) * 0.005 + 1.0);
        // The factor is 1 at 20 and changes by 0.005 per unit: cableValue1 = 30 gives 1.05,
        // turning 1.3424 into 1.40952. At -180 the factor is 0, and below that it is negative,
        // making the area 0 or negative.
        activity.cableValue6 = temperatureFactor * activity.cableValue5;
        // This snapshot is the only value the band tests read, so the bands depend on the
        // temperature-corrected area, not on cableValue5.
        float areaTemp = activity.cableValue6;
        // Bands are half-open (lower, upper], so an area exactly on a standard size keeps it: 1.5
        // shows 1.5, while 1.5001 shows 2.5. This first band also takes zero and negative areas. A
        // NaN area fails every comparison, which leaves resultView2 and cableValue7 to cableValue9
        // as the previous click set them.
        if ((double) areaTemp <= 0.5) {
            // Only resultView2 receives the standard size; resultView1 is later given the computed
            // area itself.
            PrefsHelper.setFormattedText(Float.toString(0.5F), new Object[0], new StringBuilder(" "), activity.resultView2);
            // 986.76263 is 0.5 / 0.000506707479, the divisor the voltage-drop path uses for its
            // cmil figure; each band stores its standard size converted the same way.
            activity.cableValue7 = 986.76263F;
            // 0.6366203100977531 is 4 × 0.5 / π, so this is sqrt(4A / π) for A = 0.5, about
            // 0.79788, the diameter in mm that the label15 unit describes. The root is taken in
            // double and narrowed to float.
            activity.cableValue8 = (float) Math.sqrt(0.6366203100977531);
            // Dividing by 25.4 turns mm into inches: 0.79788 / 25.4 ≈ 0.031413.
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // The example area 1.40952 lands here, giving 1.5 in resultView2 and 2960.2878 cmil. Every
        // later band repeats the same three assignments with its own standard size.
        if ((double) areaTemp > 0.5 && (double) areaTemp <= 1.5) {
            PrefsHelper.setFormattedText(Float.toString(1.5F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 2960.2878F;
            activity.cableValue8 = (float) Math.sqrt(1.9098609302932592);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // 2.5 / 0.000506707479 ≈ 4933.81, the same cmil figure the voltage-drop path produces for
        // an input of 2.5.
        if ((double) areaTemp > 1.5 && (double) areaTemp <= 2.5) {
            PrefsHelper.setFormattedText(Float.toString(2.5F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 4933.813F;
            activity.cableValue8 = (float) Math.sqrt(3.1831015504887654);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // For 4: 4 × 4 / π ≈ 5.09296, so the diameter is about 2.2568 mm.
        if ((double) areaTemp > 2.5 && (double) areaTemp <= 4) {
            PrefsHelper.setFormattedText(Float.toString(4.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 7894.101F;
            activity.cableValue8 = (float) Math.sqrt(5.092962480782025);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // For 6: 4 × 6 / π ≈ 7.63944 and the diameter is about 2.7640 mm.
        if ((double) areaTemp > 4 && (double) areaTemp <= 6) {
            PrefsHelper.setFormattedText(Float.toString(6.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 11841.151F;
            activity.cableValue8 = (float) Math.sqrt(7.639443721173037);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // The iron example area 8.0 falls in this band and is reported as 10.
        if ((double) areaTemp > 6 && (double) areaTemp <= 10) {
            PrefsHelper.setFormattedText(Float.toString(10.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 19735.252F;
            activity.cableValue8 = (float) Math.sqrt(12.732406201955062);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // For 16: sqrt(20.37185) ≈ 4.5135 mm, which is about 0.1777 inch after the division by
        // 25.4.
        if ((double) areaTemp > 10 && (double) areaTemp <= 16) {
            PrefsHelper.setFormattedText(Float.toString(16.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 31576.404F;
            activity.cableValue8 = (float) Math.sqrt(20.3718499231281);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // Each upper bound is the next band's exclusive lower bound, so the bands leave no gap
        // between 0.5 and 630.
        if ((double) areaTemp > 16 && (double) areaTemp <= 25) {
            PrefsHelper.setFormattedText(Float.toString(25.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 49338.133F;
            activity.cableValue8 = (float) Math.sqrt(31.831015504887652);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        if ((double) areaTemp > 25 && (double) areaTemp <= 35) {
            PrefsHelper.setFormattedText(Float.toString(35.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 69073.38F;
            activity.cableValue8 = (float) Math.sqrt(44.56342170684272);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        if ((double) areaTemp > 35 && (double) areaTemp <= 50) {
            PrefsHelper.setFormattedText(Float.toString(50.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 98676.266F;
            activity.cableValue8 = (float) Math.sqrt(63.662031009775305);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        if ((double) areaTemp > 50 && (double) areaTemp <= 70) {
            PrefsHelper.setFormattedText(Float.toString(70.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 138146.77F;
            activity.cableValue8 = (float) Math.sqrt(89.12684341368544);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // The nichrome example area 88.0 lands here and is shown as 95.
        if ((double) areaTemp > 70 && (double) areaTemp <= 95) {
            PrefsHelper.setFormattedText(Float.toString(95.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 187484.89F;
            activity.cableValue8 = (float) Math.sqrt(120.95785891857308);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        if ((double) areaTemp > 95 && (double) areaTemp <= 120) {
            PrefsHelper.setFormattedText(Float.toString(120.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 236823.03F;
            activity.cableValue8 = (float) Math.sqrt(152.78887442346073);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        if ((double) areaTemp > 120 && (double) areaTemp <= 150) {
            PrefsHelper.setFormattedText(Float.toString(150.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 296028.78F;
            activity.cableValue8 = (float) Math.sqrt(190.98609302932593);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        if ((double) areaTemp > 150 && (double) areaTemp <= 185) {
            PrefsHelper.setFormattedText(Float.toString(185.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 365102.16F;
            activity.cableValue8 = (float) Math.sqrt(235.54951473616865);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // The band upper bounds never coincide with a lower bound of their own band, so no area
        // matches two bands.
        if ((double) areaTemp > 185 && (double) areaTemp <= 240) {
            PrefsHelper.setFormattedText(Float.toString(240.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 473646.06F;
            activity.cableValue8 = (float) Math.sqrt(305.57774884692145);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        if ((double) areaTemp > 240 && (double) areaTemp <= 300) {
            PrefsHelper.setFormattedText(Float.toString(300.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 592057.56F;
            activity.cableValue8 = (float) Math.sqrt(381.97218605865186);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        if ((double) areaTemp > 300 && (double) areaTemp <= 400) {
            PrefsHelper.setFormattedText(Float.toString(400.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 789410.1F;
            activity.cableValue8 = (float) Math.sqrt(509.29624807820244);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        if ((double) areaTemp > 400 && (double) areaTemp <= 500) {
            PrefsHelper.setFormattedText(Float.toString(500.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 986762.6F;
            activity.cableValue8 = (float) Math.sqrt(636.6203100977531);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // 630 is the largest standard size in the table; its values are reused for anything above
        // it.
        if ((double) areaTemp > 500 && (double) areaTemp <= 630) {
            PrefsHelper.setFormattedText(Float.toString(630.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 1.2433209E06F;
            activity.cableValue8 = (float) Math.sqrt(802.1415907231689);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
        }
        // An area above 630 shows the 630 values but resultView1 still shows the larger computed
        // area, so the two disagree; the toast tells the user the size limit was passed.
        if ((double) areaTemp > 630) {
            PrefsHelper.setFormattedText(Float.toString(630.0F), new Object[0], new StringBuilder(" "), activity.resultView2);
            activity.cableValue7 = 1.2433209E06F;
            activity.cableValue8 = (float) Math.sqrt(802.1415907231689);
            activity.cableValue9 = (float) (activity.cableValue8 / 25.4);
            // The long toast is raised after the capped values are stored, so the views update
            // even though the limit was passed.
            Toast.makeText(activity, activity.getString(R.string.size_higher_than_630sqmm), Toast.LENGTH_LONG).show();
        }
        // resultView1 shows the raw temperature-corrected area, while views 3 to 5 show figures
        // for the chosen standard size. Float.toString never yields a percent sign, so
        // String.format passes the text through unchanged.
        activity.resultView1.setText(String.format(Float.toString(activity.cableValue6)));
        activity.resultView3.setText(String.format(Float.toString(activity.cableValue7)));
        activity.resultView4.setText(String.format(Float.toString(activity.cableValue8)));
        activity.resultView5.setText(String.format(Float.toString(activity.cableValue9)));
        // Each view is then passed to LabelFormatter.calculateDecimal with a pattern: "##.##"
        // keeps at most two fraction digits for the area and cmil values.
        LabelFormatter.calculateDecimal(new DecimalFormat("##.##"), activity.cableValue6, new StringBuilder(" "), activity.resultView1);
        LabelFormatter.calculateDecimal(new DecimalFormat("##.##"), activity.cableValue7, new StringBuilder(" "), activity.resultView3);
        // "##.####" keeps four fraction digits because the diameters are small, for example
        // 0.031413 inch for 0.5.
        LabelFormatter.calculateDecimal(new DecimalFormat("##.####"), activity.cableValue8, new StringBuilder(" "), activity.resultView4);
        LabelFormatter.calculateDecimal(new DecimalFormat("##.####"), activity.cableValue9, new StringBuilder(" "), activity.resultView5);
        // The unit labels are set on every successful click, even when no band matched.
        activity.label6.setText(" mm\u00B2");
        // label12 ends with an opening parenthesis that label13 closes around the cmil figure, and
        // label15 joins the mm and inch diameters with " = ".
        activity.label12.setText(" mm\u00B2" + " (");
        activity.label13.setText(" cmil)");
        activity.label15.setText(" mm" + " = ");
        activity.label16.setText(" inch");
    }

    /**
     * Reads four inputs, computes a drop into inputValue6 from whichever selection block matches
     * with inputValue1 as divisor, then derives the percentage of inputValue3, the remainder, the
     * product with inputValue4 and the cmil and diameter forms of inputValue1. It writes the
     * results, replaces them when the percentage is above 100, switches the product to thousands
     * at 1000 or more, and finally sets the unit labels.
     */
    private void calculateVoltageDrop() {
        // The cast runs before anything else, so a wrong host type fails even with empty inputs.
        VoltageDropCalc activity = (VoltageDropCalc) host;
        // The scroll happens before parsing, so the screen scrolls down even when the toast then
        // reports bad input.
        activity.VD_scrollview.fullScroll(View.FOCUS_DOWN);
        // Read the input fields
        try {
            // Conversion goes through PrefsHelper.convert; inputValue1 is the divisor in every
            // block and is also the figure turned into cmil, mm and inch values further down.
            activity.inputValue1 = PrefsHelper.convert(activity.t1);
            activity.inputValue2 = PrefsHelper.convert(activity.t2);
            activity.inputValue3 = PrefsHelper.convert(activity.t3);
            activity.inputValue4 = PrefsHelper.convert(activity.t4);
        } catch (NumberFormatException e) {
            // As in the cable-size path, the return leaves all result views as the last successful
            // click left them, although inputs converted before the failing one keep their new
            // values.
            Toast.makeText(activity, activity.getString(R.string.empty_values), Toast.LENGTH_SHORT).show();
            return;
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            // With inputValue2 = 20, inputValue4 = 10 and inputValue1 = 2.5 this gives 20 ×
            // 0.03356 × 10 / 2.5 = 2.6848. There is no float cast here, so the result stays
            // double.
            activity.inputValue6 = activity.inputValue2 * 0.03356 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Aluminium
        if (material.contentEquals(activity.getString(R.string.aluminum)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            // The 36 blocks use the same coefficients, in the same order, as the cable-size path;
            // only the unit text "mm²", the quantity "V" and the divisor differ. If no block
            // matches, inputValue6 keeps its earlier value.
            activity.inputValue6 = activity.inputValue2 * 0.0564 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            // The parentheses around the last two checks do not change the result, since every
            // term is joined by &&.
            activity.inputValue6 = activity.inputValue2 * 0.0318 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.0488 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            // With the example inputs, 20 × 0.2 × 10 / 2.5 = 16.0.
            activity.inputValue6 = activity.inputValue2 * 0.2 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            // With the example inputs, 20 × 2.2 × 10 / 2.5 = 176.0; against inputValue3 = 230 that
            // is about 76.52 %, and against inputValue3 = 100 it is 176 %, which triggers the
            // replacement below.
            activity.inputValue6 = activity.inputValue2 * 2.2 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            // Half of the distance coefficient, so the example inputs give 1.3424, half of the
            // copper distance result.
            activity.inputValue6 = activity.inputValue2 * 0.01678 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Aluminum
        if (material.contentEquals(activity.getString(R.string.aluminum)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.0282 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            activity.inputValue6 = activity.inputValue2 * 0.0159 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.0244 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            activity.inputValue6 = activity.inputValue2 * 0.1 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && (circuitType.contentEquals(activity.getString(R.string.dc)) || circuitType.contentEquals(activity.getString(R.string.ac_1ph))) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            // Closes the row shared by dc and ac_1ph.
            activity.inputValue6 = activity.inputValue2 * 1.1 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            // Delta coefficient, 0.03356 × 0.866; the example inputs give 20 × 0.02906296 × 10 /
            // 2.5 ≈ 2.3250.
            activity.inputValue6 = activity.inputValue2 * 0.02906296 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Aluminium
        if (material.contentEquals(activity.getString(R.string.aluminum)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.048842399999999994 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            activity.inputValue6 = activity.inputValue2 * 0.027538800000000002 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.042260799999999994 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            activity.inputValue6 = activity.inputValue2 * 0.17320000000000002 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 1.9052000000000002 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            // Half of the delta distance coefficient, and also 0.01678 × 0.866.
            activity.inputValue6 = activity.inputValue2 * 0.01453148 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Aluminum
        if (material.contentEquals(activity.getString(R.string.aluminum)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.024421199999999997 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            activity.inputValue6 = activity.inputValue2 * 0.013769400000000001 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.021130399999999997 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            activity.inputValue6 = activity.inputValue2 * 0.08660000000000001 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_3wire_delta)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.9526000000000001 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            // Star by distance reuses the single-phase total-length coefficient, so the example
            // inputs give 1.3424 here as well.
            activity.inputValue6 = activity.inputValue2 * 0.01678 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Aluminum
        if (material.contentEquals(activity.getString(R.string.aluminum)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.0282 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            activity.inputValue6 = activity.inputValue2 * 0.0159 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.0244 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            activity.inputValue6 = activity.inputValue2 * 0.1 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.distance_to_the_load)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 1.1 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Copper
        if (material.contentEquals(activity.getString(R.string.copper)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            // A quarter of the single-phase distance coefficient: the example inputs give 20 ×
            // 0.00839 × 10 / 2.5 = 0.6712.
            activity.inputValue6 = activity.inputValue2 * 0.00839 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Aluminum
        if (material.contentEquals(activity.getString(R.string.aluminum)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.0141 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Silver
        if (material.contentEquals(activity.getString(R.string.silver)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            activity.inputValue6 = activity.inputValue2 * 0.00795 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Gold
        if (material.contentEquals(activity.getString(R.string.gold)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            activity.inputValue6 = activity.inputValue2 * 0.0122 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Iron
        if (material.contentEquals(activity.getString(R.string.iron)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && (quantity.contentEquals("V") && currentUnit.contentEquals("A"))) {
            activity.inputValue6 = activity.inputValue2 * 0.05 * activity.inputValue4 / activity.inputValue1;
        }
        // Select given Metarial part - Nichrome Alloy
        if (material.contentEquals(activity.getString(R.string.nichrome)) && circuitType.contentEquals(activity.getString(R.string.ac_3ph_4wire_star)) && unit.contentEquals("mm\u00B2") && lengthType.contentEquals(activity.getString(R.string.wire_total_length)) && lengthUnit.contentEquals("mtrs") && quantity.contentEquals("V") && currentUnit.contentEquals("A")) {
            // Last block; after it inputValue6 is only read.
            activity.inputValue6 = activity.inputValue2 * 0.55 * activity.inputValue4 / activity.inputValue1;
        }
        // The drop as a percentage of inputValue3: 2.6848 / 230 × 100 ≈ 1.1673, shown as 1.17. An
        // inputValue3 of 0 with a positive drop gives Infinity, which takes the replacement branch
        // below.
        activity.inputValue7 = activity.inputValue6 / activity.inputValue3 * 100;
        // The remainder after the drop: 230 − 2.6848 = 227.3152.
        activity.inputValue8 = activity.inputValue3 - activity.inputValue6;
        // 2.6848 × 10 = 26.848; this product alone decides between the watts label and " kW"
        // further down.
        activity.inputValue9 = activity.inputValue6 * activity.inputValue4;
        // 2.5 / 0.000506707479 ≈ 4933.81, the same cmil figure the cable-size table stores for
        // 2.5.
        activity.inputValue10 = (activity.inputValue1 / 0.000506707479);
        // sqrt(4 × 2.5 / 3.14159) = sqrt(3.18310) ≈ 1.7841 mm. The literal 3.14159 can make the
        // last digits differ from the cable-size table, whose constants use full-precision π.
        activity.inputValue11 = Math.sqrt(4 * activity.inputValue1 / 3.14159);
        // Computes the root again instead of reusing inputValue11; 1.7841 / 25.4 ≈ 0.07024 inch.
        activity.inputValue12 = (Math.sqrt(4 * activity.inputValue1 / 3.14159) / 25.4);
        // "0.00" always prints two fraction digits, so 1.1673 becomes 1.17 and 0.7 becomes 0.70,
        // unlike the optional-digit patterns in the cable-size path.
        DecimalFormat df = new DecimalFormat("0.00");
        // These writes always happen first; the branches below only overwrite some of them.
        LabelFormatter.calculateDecimal(df, activity.inputValue7, new StringBuilder(" "), activity.txtResult1);
        LabelFormatter.calculateDecimal(df, activity.inputValue6, new StringBuilder(" "), activity.txtResult2);
        LabelFormatter.calculateDecimal(df, activity.inputValue8, new StringBuilder(" "), activity.txtResult3);
        LabelFormatter.calculateDecimal(df, activity.inputValue9, new StringBuilder(" "), activity.txtResult4);
        // txtResult5 shows inputValue1 as plain double text, for example " 2.5", without df
        // formatting.
        activity.txtResult5.setText(" " + activity.inputValue1);
        LabelFormatter.calculateDecimal(df, activity.inputValue10, new StringBuilder(" "), activity.txtResult6);
        LabelFormatter.calculateDecimal(df, activity.inputValue11, new StringBuilder(" "), activity.txtResult7);
        LabelFormatter.calculateDecimal(df, activity.inputValue12, new StringBuilder(" "), activity.txtResult8);
        // A percentage above 100 means the computed drop exceeds inputValue3, so the results just
        // written are replaced. They become 100 %, a drop equal to inputValue3, a remainder of 0,
        // and inputValue3 × inputValue4 in resultView3, in thousands when inputValue9 selects the
        // " kW" label. Exactly 100 % is not replaced. A
        // NaN percentage fails both this test and the one below.
        if (activity.inputValue7 > 100) {
            // The long toast comes before the rewrite. The rewritten values go through
            // setFormattedText as Double.toString text such as "100.0", not through df.
            Toast.makeText(activity, activity.getString(R.string.given_values_higher_than_limit), Toast.LENGTH_LONG).show();
            PrefsHelper.setFormattedText(Double.toString(100), new Object[0], new StringBuilder(" "), activity.txtResult1);
            // The drop shown becomes inputValue3 itself, which makes the remainder 0 and the
            // percentage 100.
            PrefsHelper.setFormattedText(Double.toString(activity.inputValue3), new Object[0], new StringBuilder(" "), activity.txtResult2);
            PrefsHelper.setFormattedText(Double.toString(0), new Object[0], new StringBuilder(" "), activity.txtResult3);
            // The threshold uses inputValue9, the computed drop times inputValue4, while the
            // figure shown is inputValue3 × inputValue4. With inputValue3 = 100, inputValue4 = 10
            // and a drop of 176, inputValue9 is 1760, so 100 × 10 / 1000 = 1.0 is shown with "
            // kW".
            PrefsHelper.setFormattedText(Double.toString(activity.inputValue9 >= 1000 ? activity.inputValue3 * activity.inputValue4 / 1000 : activity.inputValue3 * activity.inputValue4), new Object[0], new StringBuilder(" "), activity.txtResult4);
            // These four writes repeat the earlier ones with the same values, so the area, cmil
            // and diameter figures are unchanged by the replacement.
            activity.txtResult5.setText(" " + activity.inputValue1);
            LabelFormatter.calculateDecimal(df, activity.inputValue10, new StringBuilder(" "), activity.txtResult6);
            LabelFormatter.calculateDecimal(df, activity.inputValue11, new StringBuilder(" "), activity.txtResult7);
            LabelFormatter.calculateDecimal(df, activity.inputValue12, new StringBuilder(" "), activity.txtResult8);
        } else if (activity.inputValue9 >= 1000) {
            // Reached only when the percentage is 100 or less, or NaN: 176 × 10 / 1000 = 1.76 for
            // inputValue3 = 230, replacing the 1760.00 written earlier.
            double inputValue9Kilo = activity.inputValue6 * activity.inputValue4 / 1000;
            LabelFormatter.calculateDecimal(df, inputValue9Kilo, new StringBuilder(" "), activity.txtResult4);
        }
        // The labels are written after the numbers on every successful click.
        activity.txtView6.setText("% (");
        activity.txtview.setText(" " + activity.getString(R.string.volts) + ")");
        activity.t5.setText(" " + activity.getString(R.string.volts));
        // The watts text set here is always overwritten by the if/else just below; only that final
        // choice is visible.
        activity.t6.setText(" " + activity.getString(R.string.watts));
        // At exactly 1000 the label is " kW" and the value is shown as 1.00, consistent with both
        // places that divide by 1000 using the same >= test.
        if (activity.inputValue9 >= 1000) {
            activity.t6.setText(" kW");
        } else {
            activity.t6.setText(" " + activity.getString(R.string.watts));
        }
        // t7 ends with an opening parenthesis that t8 closes around the cmil figure from
        // inputValue10.
        activity.t7.setText(" mm\u00B2" + " (");
        activity.t8.setText(" cmil)");
        // t9 separates the mm diameter from the inch diameter that t10 labels.
        activity.t9.setText(" mm, ");
        activity.t10.setText(" " + activity.getString(R.string.inch));
    }
}
