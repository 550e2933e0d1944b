package app.calc;

import android.app.Service;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.obrirex.solarcalc.Electrical.PowerFactorCalc;
import in.obrirex.solarcalc.R;

//region Calculate Power Factor Click Listener
public final class PowerFactorCalcListener implements View.OnClickListener {

    public final PowerFactorCalc calc;
    public final String phaseType;
    public final String voltageType;

    /**
     * The phase and voltage type are fixed when the listener is built. onClick uses these stored
     * values, not whatever is selected at click time.
     */
    public PowerFactorCalcListener(PowerFactorCalc calc, String phaseType, String voltageType) {
        this.calc = calc;
        this.phaseType = phaseType;
        this.voltageType = voltageType;
    }

    @Override
    public void onClick(View v) {

        final PowerFactorCalc pc = calc;
        final String pt = phaseType;
        final String vt = voltageType;

        // All five fields are read as raw text and checked for emptiness before parsing.
        // Float.parseFloat would throw NumberFormatException on an empty string.
        String power = pc.powerInput.getText().toString();
        String voltage = pc.voltageInput.getText().toString();
        String current = pc.currentInput.getText().toString();
        String frequency = pc.frequencyInput.getText().toString();
        String pwrFctr = pc.powerFactorInput.getText().toString();

        //region Check if any input fields are empty
        if (TextUtils.isEmpty(power) |
                TextUtils.isEmpty(voltage) |
                TextUtils.isEmpty(current) |
                TextUtils.isEmpty(frequency) |
                TextUtils.isEmpty(pwrFctr)) {

            Toast toast = Toast.makeText(pc, pc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;

        } else {
            //endregion
            try {
                pc.activePower = Float.parseFloat(power);
                pc.voltage = Float.parseFloat(voltage);
                pc.current = Float.parseFloat(current);
                pc.frequency = Float.parseFloat(frequency);
                pc.requiredPowerFactor = Float.parseFloat(pwrFctr);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(pc, pc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            //region Checking if Power factor is lesser than unity
            if (pc.requiredPowerFactor > 1) {
                // A power factor above 1 clears only that field and returns. The keyboard-hiding
                // steps at the end are skipped on this path.
                pc.powerFactorInput.setText("");
                Toast toast = Toast.makeText(pc, R.string.power_factor_lessthan_one,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            } else {
                //endregion
                // The apparent power of the chosen supply, as updateResults works it out: √1, √3
                // or √9 times V × I / 1000 for single phase, line-to-line or line-to-neutral.
                float shouldBeLessThanVal = (float) (Math.sqrt(!pt.contentEquals(pc.getString(R.string.ac_three_phase)) ? 1
                        : vt.contentEquals(pc.getString(R.string.line_to_line_voltage)) ? 3 : 9) * pc.voltage * pc.current / 1000);
                //region Checking if active power is lesser than apparent Power
                if (pc.activePower > shouldBeLessThanVal) {
                    // For example, single phase 230 × 10 / 1000 = 2.3, so an active power of 2.5
                    // is rejected and the power field is cleared.
                    pc.powerInput.setText("");
                    Toast toast = Toast.makeText(pc, R.string.active_power_must_lessthen_apparent_power,
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;

                } else {
                    //endregion
                    //region Calculation If The Selected Phase Type is Single Phase
                    if (pt.contentEquals(pc.getString(R.string.ac_single_phase))) {
                        // The phase and voltage text is matched against localized resource
                        // strings, so pt and vt must hold the displayed text. The three branches
                        // are separate ifs, and if none matches, updateResults is not called.
                        PowerFactorCalc.updateResults(pc, 1);
                    }
                    //endregion

                    //region Calculation If The Selected Phase Type is Three Phase and
                    // Selected Voltage Type is Line to Line Voltage
                    if (pt.contentEquals(pc.getString(R.string.ac_three_phase)) && vt.contentEquals
                            (pc.getString(R.string.line_to_line_voltage))) {
                        PowerFactorCalc.updateResults(pc,3);
                    }
                    //endregion

                    //region Calculation If The Selected Phase Type is Three Phase and
                    // Selected Voltage Type is Line to Neutral Voltage
                    if (pt.contentEquals(pc.getString(R.string.ac_three_phase)) && vt.contentEquals
                            (pc.getString(R.string.line_to_neutral_voltage))) {
                        PowerFactorCalc.updateResults(pc,9);
                    }
                    //endregion
                }
            }
        }
        // Reached only when every check above passed, including when no phase branch matched.
        pc.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // hides the keyboard
        InputMethodManager imm = (InputMethodManager) pc.getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pc.calcButton.getWindowToken(), 0);
    }
}
//endregion
