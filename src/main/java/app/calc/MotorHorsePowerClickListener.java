/*
 * Validates six inputs from a MotorHorsePowerCalc screen and hands the computation to that
 * screen's static updateResults. Each early exit shows a centred toast and returns. The exits are
 * empty or unparsable input, a third value above 100 and a fourth value above 1; the two range
 * failures also clear the offending field. Valid input leaves all six floats in the screen's
 * fields, then updateResults is called with 1 or 3 for the selected phase and the keyboard is
 * hidden.
 */
package app.calc;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.obrirex.solarcalc.Electrical.MotorHorsePowerCalc;
import in.obrirex.solarcalc.R;

public final class MotorHorsePowerClickListener implements View.OnClickListener {

    /**
     * Screen that supplies the six texts and receives the parsed values that updateResults is then
     * given.
     */
    public final MotorHorsePowerCalc calculator;
    /**
     * Compared with the ac_single_phase and ac_three_phase strings. A string matching neither
     * skips updateResults but still hides the keyboard.
     */
    public final String phase;

    public MotorHorsePowerClickListener(MotorHorsePowerCalc calculator, String phase) {
        this.calculator = calculator;
        this.phase = phase;
    }

    @Override
    public final void onClick(View view) {
        String s1 = calculator.txtNumber1.getText().toString();
        String s2 = calculator.txtNumber2.getText().toString();
        String s3 = calculator.txtNumber3.getText().toString();
        String s4 = calculator.txtNumber4.getText().toString();
        String s5 = calculator.txtNumber5.getText().toString();
        String s6 = calculator.txtNumber6.getText().toString();

        // Only emptiness is checked here. Text that is not a number, such as ".", makes
        // Float.parseFloat throw NumberFormatException, which gets the same toast.
        boolean anyEmpty = TextUtils.isEmpty(s1) | TextUtils.isEmpty(s2) | TextUtils.isEmpty(s3) | TextUtils.isEmpty(s4)
                | TextUtils.isEmpty(s5) | TextUtils.isEmpty(s6);

        if (anyEmpty) {
            Toast toast = Toast.makeText(calculator, calculator.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // If all values are present, parse them
        try {
            // If a later input fails to parse, the values assigned before it stay updated.
            calculator.value1 = Float.parseFloat(s1);
            calculator.value2 = Float.parseFloat(s2);
            calculator.value3 = Float.parseFloat(s3);
            calculator.value4 = Float.parseFloat(s4);
            calculator.value5 = Float.parseFloat(s5);
            calculator.value6 = Float.parseFloat(s6);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(calculator, calculator.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Only values above 100 fail, so 100, zero and negatives pass. The field is cleared before
        // the toast is shown.
        if (calculator.value3 > 100.0f) {
            calculator.txtNumber3.setText("");
            Toast toast = Toast.makeText(calculator, R.string.motor_efficiency_must_lessthen_100, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Same pattern for the fourth value, with a limit of 1.
        if (calculator.value4 > 1.0f) {
            calculator.txtNumber4.setText("");
            Toast toast = Toast.makeText(calculator, R.string.power_factor_lessthan_one, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Calculation based on phase
        if (phase.contentEquals(calculator.getString(R.string.ac_single_phase))) {
            // The second argument is the phase count: 1 here and 3 below.
            MotorHorsePowerCalc.updateResults(calculator, 1);
        }

        if (phase.contentEquals(calculator.getString(R.string.ac_three_phase))) {
            MotorHorsePowerCalc.updateResults(calculator, 3);
        }

        calculator.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) calculator.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(calculator.btnCalculate.getWindowToken(), 0);
    }
}
