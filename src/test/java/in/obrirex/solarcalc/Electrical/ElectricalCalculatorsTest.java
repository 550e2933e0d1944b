/*
 * Opens each electrical calculator, fills its inputs either directly or through the tap-to-edit
 * dialog, presses calculate, and compares the shown text with the same formula computed in the
 * test. The expected value is formatted with the same DecimalFormat or NumberFormat pattern the
 * result uses, so both sides follow the default locale. Spinner changes go through select, which
 * idles the main looper so the selection listener runs before the next input is typed. Later tests
 * feed empty, unparsable and out-of-range values to reach each validation toast, and reopen
 * screens to check that typed inputs were saved.
 */
package in.obrirex.solarcalc.Electrical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/** Each calculator computes from typed input; then the checks its listeners make. */
@RunWith(RobolectricTestRunner.class)
public class ElectricalCalculatorsTest {

    /**
     * Sets the field's text directly. Any text watcher on the field runs at once, before the next
     * line.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The click handler runs synchronously, so the result view already holds the new text when it
     * is read.
     */
    private static String calc(Activity screen, int button, int result) {
        screen.findViewById(button).performClick();
        return ((TextView) screen.findViewById(result)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A Spinner delivers its selection callback later rather than inside setSelection, so the main
     * looper is idled to let the screen swap fields and defaults before the test continues.
     */
    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a value into the edit dialog that the tap-to-edit field opens. */
    private static void dialogType(Activity screen, int field, String text) {
        // The click opens the edit dialog, so the latest dialog is the one just shown. Pressing OK
        // writes the value back to the field.
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_dialog)).setText(text);
        dialog.findViewById(R.id.buttonOK).performClick();
    }

    /**
     * Rounds to two decimals, then formats with the default NumberFormat, which drops trailing
     * zeros. For example 230 × 10 × 0.8 / 1000 = 1.84 gives "1.84", and 2.30 gives "2.3".
     */
    private static String two(double value) {
        return NumberFormat.getNumberInstance().format(Math.round(value * 100) / 100.0);
    }

    private static void toast(Activity screen, int message) {
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ohmsLawVoltageAndPower() {
        OhmsLaw screen = Screens.open(OhmsLaw.class);
        type(screen, R.id.txtNumber1, "2");
        type(screen, R.id.txtNumber2, "3.5");
        // The inputs 2 and 3.5 give 2 × 3.5 = 7 in the first result, formatted "7" by ##.###. The
        // second result is 2 × 2 × 3.5 = 14.
        assertEquals(new DecimalFormat("##.###").format(2 * 3.5), calc(screen, R.id.btnCalc, R.id.txtResult1));
        assertEquals(" V", text(screen, R.id.textView2));
        assertEquals(new DecimalFormat("##.###").format(2 * 2 * 3.5), text(screen, R.id.txtResult2));
    }

    @Test
    public void voltageDropCopperDc() {
        VoltageDropCalc screen = Screens.open(VoltageDropCalc.class);
        dialogType(screen, R.id.btnET1, "2.5");
        dialogType(screen, R.id.btnET2, "10");
        dialogType(screen, R.id.btnET3, "12");
        dialogType(screen, R.id.btnET4, "20");
        // Worked: 10 × 2 × 0.01678 × 20 / 2.5 = 2.6848. The first result is 2.6848 / 12 × 100 ≈
        // "22.37", then the drop "2.68", then 12 − 2.6848 ≈ "9.32", each prefixed with a space.
        double drop = 10 * 2 * 0.01678 * 20 / 2.5;
        assertEquals(" " + new DecimalFormat("0.00").format(drop / 12 * 100), calc(screen, R.id.btnCalc, R.id.txtResult));
        assertEquals(" " + new DecimalFormat("0.00").format(drop), text(screen, R.id.txtResult1));
        assertEquals(" " + new DecimalFormat("0.00").format(12 - drop), text(screen, R.id.txtResult2));
    }

    @Test
    public void cableCrossSectionPicksNextStandardSize() {
        CableCrossSectionCalc screen = Screens.open(CableCrossSectionCalc.class);
        dialogType(screen, R.id.btnET1, "40");
        dialogType(screen, R.id.btnET2, "100");
        dialogType(screen, R.id.btnET3, "5");
        dialogType(screen, R.id.btnET4, "10");
        // Worked: 100 × 2 × 0.01678 × 10 / 5 = 6.712, times 1 + 0.005 × 20 = 1.1, gives about
        // 7.38. The next standard size above it is shown as 10.0.
        double area = 100 * 2 * 0.01678 * 10 / 5 * (1 + 0.005 * (40 - 20));
        assertEquals(" " + new DecimalFormat("##.##").format((float) area), calc(screen, R.id.btnCalc, R.id.txtResult1));
        assertEquals(" 10.0", text(screen, R.id.txtResult2));
    }

    @Test
    public void conductorResistanceOfCopper() {
        ConductorResistanceCalc screen = Screens.open(ConductorResistanceCalc.class);
        select(screen, R.id.spinner1, 1);
        type(screen, R.id.txtNumber1, "100");
        type(screen, R.id.txtNumber2, "2.5");
        // Worked: 0.0168 × 100 / 2.5 = 0.672, shown as "672 mΩ". Its reciprocal, about 1.488, is
        // shown as "1.49 S". The float cast matches the screen's own float arithmetic.
        float ohms = (float) (1.68e-2 * 100 / 2.5);
        assertEquals(two(ohms * 1000) + " mΩ", calc(screen, R.id.btnCalc, R.id.txtResult1));
        assertEquals(two(1 / ohms) + " S", text(screen, R.id.txtResult2));
    }

    @Test
    public void acSinglePhasePowerFromPowerFactor() {
        DCACPowerCalc screen = Screens.open(DCACPowerCalc.class);
        type(screen, R.id.txtNumberDC1, "12");
        type(screen, R.id.txtNumberDC2, "5");
        // DC mode: 12 × 5 = 60 W. The DC field is then cleared before switching to AC, so a screen
        // that still read it would fail with an empty-values toast.
        assertEquals("60 W", calc(screen, R.id.btnCalc, R.id.txtResult1));
        // AC needs only its own fields, not the DC ones that are hidden now
        type(screen, R.id.txtNumberDC1, "");
        select(screen, R.id.spinner1, 1);
        type(screen, R.id.txtNumber1, "230");
        type(screen, R.id.txtNumber2, "10");
        type(screen, R.id.txtNumber3, "0.8");
        // Worked: 230 × 10 × 0.8 / 1000 = 1.84 kW. The reactive part is 2.3 × √(1 − 0.64) = 2.3 ×
        // 0.6 = 1.38 kVAR, and the apparent part is 2.3 kVA.
        assertEquals(two(230 * 10 * 0.8 / 1000) + " kW", calc(screen, R.id.btnCalc, R.id.txtResult1));
        assertEquals(two(230 * 10 * Math.sqrt(1 - 0.8 * 0.8) / 1000) + " kVAR", text(screen, R.id.txtResult2));
        assertEquals(two(2.3) + " kVA", text(screen, R.id.txtResult3));
        screen.findViewById(R.id.fab_icon).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void powerFactorAndCorrectionCapacitor() {
        PowerFactorCalc screen = Screens.open(PowerFactorCalc.class);
        type(screen, R.id.txtNumber1, "2");
        type(screen, R.id.txtNumber2, "230");
        type(screen, R.id.txtNumber3, "10");
        type(screen, R.id.txtNumber4, "50");
        type(screen, R.id.txtNumber5, "0.95");
        NumberFormat three = NumberFormat.getNumberInstance();
        three.setMaximumFractionDigits(3);
        // Worked: 2000 / 2300 ≈ 0.8696 formats as "0.87" with at most three fraction digits. The
        // apparent power is 230 × 10 / 1000 = 2.3 kVA.
        assertEquals(three.format((float) (2000 / (230 * 10.0))), calc(screen, R.id.btnCalc, R.id.txtResult1));
        assertEquals(three.format(2.3f) + " kVA", text(screen, R.id.txtResult2));
        double q = Math.sqrt(2.3 * 2.3 - 4);
        // Worked: the reactive power falls from √(5.29 − 4) ≈ 1.136 to √((2 / 0.95)² − 4) ≈ 0.657
        // kVAR. That is about 478 var over 230² × 2π × 50, giving about 28.79 µF. The value is
        // compared numerically, with grouping commas stripped, within 0.01.
        double capacitor = (q - Math.sqrt(Math.pow(2 / 0.95, 2) - 4)) * 1000 / (230 * 230 * 2 * Math.PI * 50) * 1e6;
        String shown = text(screen, R.id.txtResult4);
        assertTrue(shown.endsWith(" µF"));
        assertEquals(capacitor, Double.parseDouble(shown.replace(" µF", "").replace(",", "")), 0.01);
    }

    @Test
    public void motorHorsePowerSinglePhase() {
        MotorHorsePowerCalc screen = Screens.open(MotorHorsePowerCalc.class);
        type(screen, R.id.txtNumber1, "230");
        type(screen, R.id.txtNumber2, "10");
        type(screen, R.id.txtNumber3, "90");
        type(screen, R.id.txtNumber4, "0.8");
        // The 90 is a percentage used as 0.9. Worked: 230 × 10 × 0.9 × 0.8 / 746 ≈ 2.22, shown as
        // "2.22 HP".
        assertEquals(two(230 * 10 * 0.9 * 0.8 / 746) + " HP", calc(screen, R.id.btnCalc, R.id.txtResult1));
    }

    @Test
    public void busbarDcCurrentSavedAndRestored() {
        BusbarCalc screen = Screens.open(BusbarCalc.class);
        type(screen, R.id.txtNumber1, "2");
        type(screen, R.id.txtNumber2, "10");
        type(screen, R.id.txtNumber3, "2");
        // Worked: 2 × 7.73 × √20 × 24^0.39 ≈ 15.46 × 4.472 × 3.454 ≈ 238.8, formatted through a
        // float the way the screen does.
        double amps = 2 * 7.73 * Math.sqrt(20) * Math.pow(24, 0.39);
        assertEquals(new DecimalFormat("##.##").format((float) amps), calc(screen, R.id.btnCalc, R.id.txtResult));
        assertEquals(" Amps", text(screen, R.id.textView6));
        // A freshly opened BusbarCalc shows the "10" typed above, so the inputs were saved and
        // restored.
        assertEquals("10", text(Screens.open(BusbarCalc.class), R.id.txtNumber2));
    }

    @Test
    public void threePhaseInverterCurrent() {
        InverterCalc screen = Screens.open(InverterCalc.class);
        type(screen, R.id.txtNumber1, "10");
        type(screen, R.id.txtNumber2, "400");
        type(screen, R.id.txtNumber3, "0.8");
        // Worked: 10000 / (400 × 1.732 × 0.8) = 10000 / 554.24 ≈ 18.04.
        assertEquals(new DecimalFormat("##.##").format((float) (10000 / (400 * 1.732 * 0.8))), calc(screen, R.id.btnCalc, R.id.txtResult));
        assertEquals("A", text(screen, R.id.textView6));
    }

    @Test
    public void transformerSecondaryVoltageFromCurrents() {
        TransformerCalc screen = Screens.open(TransformerCalc.class);
        // Position 2 of the second spinner selects the mode this test checks. Worked: 400 × 500 /
        // 100 = 2000.
        select(screen, R.id.spinner2, 2);
        type(screen, R.id.txtNumber1, "400");
        type(screen, R.id.txtNumber2, "500");
        type(screen, R.id.txtNumber3, "100");
        assertEquals(new DecimalFormat("##.##").format(400 * 500 / 100f), calc(screen, R.id.btnCalc, R.id.txtResult));
        assertEquals(" V", text(screen, R.id.textView6));
    }

    @Test
    public void starToDeltaOnTheSecondTab() {
        TransformerCalc screen = Screens.open(TransformerCalc.class);
        screen.findViewById(R.id.deltastarBtn).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_calcc1).getVisibility());
        type(screen, R.id.txtNumberr1, "10");
        type(screen, R.id.txtNumberr2, "20");
        type(screen, R.id.txtNumberr3, "30");
        // Worked: 200 + 600 + 300 = 1100. The first result is 1100 / 10 = 110 and the second is
        // 1100 / 30 ≈ 36.67.
        double sum = 10 * 20 + 20 * 30 + 30 * 10;
        assertEquals(new DecimalFormat("##.##").format(sum / 10), calc(screen, R.id.btnCalcc, R.id.txtResultt));
        assertEquals(new DecimalFormat("##.##").format((float) (sum / 30)), text(screen, R.id.txtResultt2));
    }

    @Test
    public void threePhaseTransformerFaultCurrent() {
        FaultCurrentCalc screen = Screens.open(FaultCurrentCalc.class);
        type(screen, R.id.txtNumber1, "11");
        type(screen, R.id.txtNumber2, "1000");
        type(screen, R.id.txtNumber3, "5");
        type(screen, R.id.txtNumber4, "10");
        // Worked: 1000 / (11 × 1.732) ≈ 52.49, then 52.49 × 100 / 5 × 1.1 / 1000 ≈ 1.15. The
        // fourth input does not enter this expected value.
        float fullLoad = (float) (1000 / (11 * 1.732));
        assertEquals(new DecimalFormat("##.##").format(fullLoad * 100 / 5 * 1.1f / 1000), calc(screen, R.id.btnCalc, R.id.txtResult));
        assertEquals(new DecimalFormat("##.##").format(fullLoad), text(screen, R.id.txtResult1));
        assertEquals(" A", text(screen, R.id.textView8));
    }

    @Test
    public void copperEarthConductor() {
        EarthConductorCalc screen = Screens.open(EarthConductorCalc.class);
        select(screen, R.id.spinner1, 1);
        type(screen, R.id.txtNumber1, "20");
        type(screen, R.id.txtNumber2, "40");
        type(screen, R.id.txtNumber3, "1");
        // Worked: 1.2 × 40 × 1000 / 205 ≈ 234.1, formatted "234" by the ## pattern. The conductor
        // picked for it is shown as "40 x 6".
        assertEquals(new DecimalFormat("##").format(1.2f * 40 * 1000 / 205f), calc(screen, R.id.btnCalc, R.id.txtResult));
        assertEquals("40 x 6", text(screen, R.id.txtResult1));
        assertEquals(" mm²", text(screen, R.id.textView6));
    }

    @Test
    public void emptyOrUnreadableFieldGivesEmptyValuesToast() {
        // Each pair names a screen and the one input to spoil. The screen's other fields keep
        // whatever values it opens with.
        Object[][] screens = {{OhmsLaw.class, R.id.txtNumber2}, {ConductorResistanceCalc.class, R.id.txtNumber1},
                {DCACPowerCalc.class, R.id.txtNumberDC1}, {PowerFactorCalc.class, R.id.txtNumber4},
                {MotorHorsePowerCalc.class, R.id.txtNumber6}, {BusbarCalc.class, R.id.txtNumber1},
                {InverterCalc.class, R.id.txtNumber2}, {TransformerCalc.class, R.id.txtNumber3},
                {FaultCurrentCalc.class, R.id.txtNumber1}, {EarthConductorCalc.class, R.id.txtNumber3}};
        for (Object[] entry : screens) {
            // The array holds Object, so the class needs an unchecked cast.
            Activity screen = Screens.open((Class<? extends Activity>) entry[0]);
            // An empty field, a lone "." and a lone "-" all fail to parse as numbers, and each
            // must give the same empty-values toast instead of a result.
            for (String text : new String[]{"", ".", "-"}) {
                // Clearing the toast history before each click means the assertion reflects only
                // this attempt.
                ShadowToast.reset();
                type(screen, (Integer) entry[1], text);
                screen.findViewById(R.id.btnCalc).performClick();
                toast(screen, R.string.empty_values);
            }
        }
        VoltageDropCalc drop = Screens.open(VoltageDropCalc.class);
        // On this screen an empty dialog entry is refused at once with the toast. A "." passes the
        // dialog and is caught only when calculate is pressed.
        dialogType(drop, R.id.btnET1, "");
        toast(drop, R.string.empty_values);
        ShadowToast.reset();
        dialogType(drop, R.id.btnET1, ".");
        drop.findViewById(R.id.btnCalc).performClick();
        toast(drop, R.string.empty_values);
    }

    @Test
    public void valuesOverTheirLimitsAreRejected() {
        PowerFactorCalc pf = Screens.open(PowerFactorCalc.class);
        // A power factor above 1 is rejected and the field is cleared.
        type(pf, R.id.txtNumber5, "1.2");
        pf.findViewById(R.id.btnCalc).performClick();
        toast(pf, R.string.power_factor_lessthan_one);
        assertEquals("", text(pf, R.id.txtNumber5));
        type(pf, R.id.txtNumber5, "0.9");
        // An active power of 500 exceeds the apparent power from the current voltage and current,
        // so calculate refuses it.
        type(pf, R.id.txtNumber1, "500");
        pf.findViewById(R.id.btnCalc).performClick();
        toast(pf, R.string.active_power_must_lessthen_apparent_power);
        // Three phase line to line, 230 V and 10 A, carries up to √3 × 2.3 ≈ 3.98 kW
        select(pf, R.id.spinner1, 1);
        type(pf, R.id.txtNumber1, "3");
        type(pf, R.id.txtNumber2, "230");
        type(pf, R.id.txtNumber3, "10");
        NumberFormat three = NumberFormat.getNumberInstance();
        three.setMaximumFractionDigits(3);
        // Worked: 3000 / (√3 × 230 × 10) ≈ 3000 / 3983.7 ≈ 0.753. The same 3 kW would exceed the
        // 2.3 kVA of single phase.
        assertEquals(three.format((float) (3000 / (Math.sqrt(3) * 230 * 10))), calc(pf, R.id.btnCalc, R.id.txtResult1));

        MotorHorsePowerCalc motor = Screens.open(MotorHorsePowerCalc.class);
        // An efficiency of 120 percent is rejected.
        type(motor, R.id.txtNumber3, "120");
        motor.findViewById(R.id.btnCalc).performClick();
        toast(motor, R.string.motor_efficiency_must_lessthen_100);

        CableCrossSectionCalc cable = Screens.open(CableCrossSectionCalc.class);
        dialogType(cable, R.id.btnET1, "20");
        dialogType(cable, R.id.btnET2, "1000");
        dialogType(cable, R.id.btnET3, "1");
        dialogType(cable, R.id.btnET4, "100");
        // Worked: 1000 × 2 × 0.01678 × 100 / 1 = 3356 at a factor of 1 for 20 degrees. That is
        // above the largest size, so 630.0 is shown together with a warning toast.
        assertEquals(" 630.0", calc(cable, R.id.btnCalc, R.id.txtResult2));
        toast(cable, R.string.size_higher_than_630sqmm);

        VoltageDropCalc drop = Screens.open(VoltageDropCalc.class);
        dialogType(drop, R.id.btnET1, "1");
        dialogType(drop, R.id.btnET2, "100");
        dialogType(drop, R.id.btnET3, "12");
        dialogType(drop, R.id.btnET4, "50");
        // Worked: 100 × 2 × 0.01678 × 50 / 1 = 167.8, far above the 12 supply. The percentage is
        // shown as 100.0 with a toast.
        assertEquals(" 100.0", calc(drop, R.id.btnCalc, R.id.txtResult));
        toast(drop, R.string.given_values_higher_than_limit);
        // The pinned power is shown in the unit its label names
        dialogType(drop, R.id.btnET3, "1");
        dialogType(drop, R.id.btnET4, "1");
        drop.findViewById(R.id.btnCalc).performClick();
        assertEquals(" 1.0", text(drop, R.id.txtResult3));

        InverterCalc inverter = Screens.open(InverterCalc.class);
        // A power factor of 0 is rejected. A zero voltage is then rejected separately, and no
        // current is written.
        type(inverter, R.id.txtNumber3, "0");
        inverter.findViewById(R.id.btnCalc).performClick();
        toast(inverter, R.string.only_decimal_values_zero_to_one);
        type(inverter, R.id.txtNumber3, "0.8");
        type(inverter, R.id.txtNumber2, "0");
        inverter.findViewById(R.id.btnCalc).performClick();
        toast(inverter, R.string.given_values_should_not_be_zero);
        assertEquals("", text(inverter, R.id.txtResult));

        FaultCurrentCalc fault = Screens.open(FaultCurrentCalc.class);
        for (int id : new int[]{R.id.txtNumber1, R.id.txtNumber2, R.id.txtNumber3}) {
            type(fault, id, "5");
        }
        // A value of 150 in the fourth field is refused with the decimal-values toast. A zero in
        // the third field is refused with the zero toast, and the result stays empty.
        type(fault, R.id.txtNumber4, "150");
        fault.findViewById(R.id.btnCalc).performClick();
        toast(fault, R.string.only_decimal_values_acceptable);
        type(fault, R.id.txtNumber4, "10");
        type(fault, R.id.txtNumber3, "0");
        fault.findViewById(R.id.btnCalc).performClick();
        toast(fault, R.string.given_values_should_not_be_zero);
        assertEquals("", text(fault, R.id.txtResult));

        TransformerCalc transformer = Screens.open(TransformerCalc.class);
        // This field accepts only 1: typing 2 brings a toast and the field is reset to "1".
        type(transformer, R.id.txtNumber3, "2");
        transformer.findViewById(R.id.btnCalc).performClick();
        toast(transformer, R.string.number_is_unchangeable);
        assertEquals("1", text(transformer, R.id.txtNumber3));
    }

    @Test
    public void typedInputsAreRestoredOnReopen() {
        OhmsLaw ohms = Screens.open(OhmsLaw.class);
        type(ohms, R.id.txtNumber1, "7");
        // Typing alone, with no calculate, is enough for OhmsLaw to save the input, as a fresh
        // instance shows.
        assertEquals("7", text(Screens.open(OhmsLaw.class), R.id.txtNumber1));
        // Another quantity's defaults are not saved as the voltage inputs
        select(ohms, R.id.spinner1, 1);
        // Switching to another quantity loads that quantity's fields. Switching back must restore
        // the voltage inputs rather than keep the other defaults.
        select(ohms, R.id.spinner1, 0);
        assertEquals("7", text(ohms, R.id.txtNumber1));

        InverterCalc inverter = Screens.open(InverterCalc.class);
        type(inverter, R.id.txtNumber1, "25");
        inverter.findViewById(R.id.btnCalc).performClick();
        // Here the input is saved after a calculate, and a fresh InverterCalc shows it.
        assertEquals("25", text(Screens.open(InverterCalc.class), R.id.txtNumber1));
    }
}
