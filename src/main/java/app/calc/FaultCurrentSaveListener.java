/*
 * Handles a calculate tap on a three-phase fault-current screen. It reads four text inputs, saves
 * them in the screen's four transformer preference stores, validates them and computes full-load
 * and fault currents into the screen's float fields. The fault current is shown in kiloamperes
 * with up to two decimals. The full-load current is shown in amperes or kiloamperes depending on
 * its size, with labels built from localised strings and the first input. Checks run in a fixed
 * order: empty text, unparseable text, a margin above 100, then zero divisors.
 */
package app.calc;

import util.PrefsHelper;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.Electrical.FaultCurrentCalc;
import in.obrirex.solarcalc.R;

import java.text.DecimalFormat;

/**
 * host.screen is cast to FaultCurrentCalc on every access, so the host must hold that screen type
 * when the button is tapped.
 */
public final class FaultCurrentSaveListener implements View.OnClickListener {
    public final ModeSelectedListener host;

    public FaultCurrentSaveListener(ModeSelectedListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        var s = ((FaultCurrentCalc) host.screen).firstInput.getText().toString();
        var s2 = ((FaultCurrentCalc) host.screen).secondInput.getText().toString();
        var s3 = ((FaultCurrentCalc) host.screen).thirdInput.getText().toString();
        var s4 = ((FaultCurrentCalc) host.screen).fourthInput.getText().toString();
        // The preference stores are fields of the screen itself rather than constructor arguments,
        // so the screen must have them set before the first tap.
        PrefsHelper.saveString(((FaultCurrentCalc) host.screen).transformerPrefs1, "SAVE_FCC_THREEPHTX1", s);
        PrefsHelper.saveString(((FaultCurrentCalc) host.screen).transformerPrefs2, "SAVE_FCC_THREEPHTX2", s2);
        PrefsHelper.saveString(((FaultCurrentCalc) host.screen).transformerPrefs3, "SAVE_FCC_THREEPHTX3", s3);
        // Using | instead of || evaluates every operand, so the fourth save always happens. Any
        // true result shows the empty-values toast and nothing is parsed.
        if (PrefsHelper.saveAndCheckEmpty(((FaultCurrentCalc) host.screen).transformerPrefs4, "SAVE_FCC_THREEPHTX4", s4, s) | TextUtils.isEmpty(s2) | TextUtils.isEmpty(s3) | TextUtils.isEmpty(s4)) {
            var toast = Toast.makeText((FaultCurrentCalc) host.screen, R.string.empty_values, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // If a later input fails to parse, the earlier value fields already hold the new numbers
        // when the toast returns.
        try {
            ((FaultCurrentCalc) host.screen).firstValue = PrefsHelper.readFloat(((FaultCurrentCalc) host.screen).firstInput);
            ((FaultCurrentCalc) host.screen).secondValue = PrefsHelper.readFloat(((FaultCurrentCalc) host.screen).secondInput);
            ((FaultCurrentCalc) host.screen).thirdValue = PrefsHelper.readFloat(((FaultCurrentCalc) host.screen).thirdInput);
            ((FaultCurrentCalc) host.screen).fourthValue = PrefsHelper.readFloat(((FaultCurrentCalc) host.screen).fourthInput);
        } catch (NumberFormatException e) {
            var toast = Toast.makeText((FaultCurrentCalc) host.screen, R.string.empty_values, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // The fourth input is a percentage margin capped at 100. A value such as 150 clears that
        // field and shows a long toast before any calculation, while exactly 100 passes and
        // doubles the fault current.
        if (((FaultCurrentCalc) host.screen).fourthValue > 100.0f) {
            Toast.makeText((FaultCurrentCalc) host.screen, R.string.only_decimal_values_acceptable, Toast.LENGTH_LONG).show();
            ((FaultCurrentCalc) host.screen).fourthInput.setText(Html.fromHtml(""));
            return;
        }
        // The first and third inputs are divisors in the calculations below, so zero in either
        // stops here; a zero second input is allowed through.
        if (((FaultCurrentCalc) host.screen).firstValue == 0.0f || ((FaultCurrentCalc) host.screen).thirdValue == 0.0f) {
            Toast.makeText((FaultCurrentCalc) host.screen, R.string.given_values_should_not_be_zero, Toast.LENGTH_LONG).show();
            return;
        }
        // Three-phase full-load current, then fault current from the percentage impedance plus margin
        ((FaultCurrentCalc) host.screen).fifthValue = (float) (((FaultCurrentCalc) host.screen).secondValue / (((FaultCurrentCalc) host.screen).firstValue * 1.732d));
        ((FaultCurrentCalc) host.screen).sixthValue = (((FaultCurrentCalc) host.screen).fifthValue * 100.0f) / ((FaultCurrentCalc) host.screen).thirdValue;
        ((FaultCurrentCalc) host.screen).seventhValue = ((FaultCurrentCalc) host.screen).sixthValue * ((((FaultCurrentCalc) host.screen).fourthValue / 100.0f) + 1.0f);
        ((FaultCurrentCalc) host.screen).eighthValue = ((FaultCurrentCalc) host.screen).seventhValue / 1000.0f;
        ((FaultCurrentCalc) host.screen).ninthValue = ((FaultCurrentCalc) host.screen).fifthValue / 1000.0f;
        ((FaultCurrentCalc) host.screen).firstOutput.setText(String.format(Float.toString(((FaultCurrentCalc) host.screen).eighthValue)));
        ((FaultCurrentCalc) host.screen).firstOutput.setText(new DecimalFormat("##.##").format(((FaultCurrentCalc) host.screen).eighthValue));
        // Worked example: first 11, second 1000, third 5, fourth 10. Then 1000 / (11 × 1.732) ≈
        // 52.49, × 100 / 5 ≈ 1049.8, × 1.1 ≈ 1154.7, so the first output shows "1.15" KA and the
        // second shows 52.49 A. A zero first or third input is rejected before these
        // calculations.
        TextView textView = ((FaultCurrentCalc) this.host.screen).firstLabel;
        // The raw float is concatenated into the label, so an input of 11 appears as "11.0"
        // between the localised strings.
        var text = ((FaultCurrentCalc) host.screen).getString(R.string.fault_level_current_at) + " " + ((FaultCurrentCalc) host.screen).firstValue + " " + ((FaultCurrentCalc) host.screen).getString(R.string.kv_side) + " :: ";
        // The fault current always carries " KA", while the full-load unit is chosen below. A
        // full-load current of 52.49 shows "52.49" with " A", and 1500 shows "1.5" with " KA". A
        // zero result from a zero second input is outside the ampere range, so it displays "0"
        // with " KA".
        textView.setText(text);
        ((FaultCurrentCalc) this.host.screen).secondLabel.setText(" KA");
        // Below 1000 A the current is shown in amperes, otherwise in kiloamperes
        if (!(((FaultCurrentCalc) this.host.screen).fifthValue > 0.0f && ((FaultCurrentCalc) this.host.screen).fifthValue < 1000.0f)) {
            ((FaultCurrentCalc) host.screen).secondOutput.setText(String.format(Float.toString(((FaultCurrentCalc) host.screen).ninthValue)));
            ((FaultCurrentCalc) host.screen).secondOutput.setText(new DecimalFormat("##.##").format(((FaultCurrentCalc) host.screen).ninthValue));
            ((FaultCurrentCalc) host.screen).thirdLabel.setText(((FaultCurrentCalc) host.screen).getString(R.string.total_output_current_at) + " " + ((FaultCurrentCalc) host.screen).firstValue + " " + ((FaultCurrentCalc) host.screen).getString(R.string.kv_side) + " :: ");
            ((FaultCurrentCalc) host.screen).fourthLabel.setText(" KA");
        } else {
            ((FaultCurrentCalc) host.screen).secondOutput.setText(String.format(Float.toString(((FaultCurrentCalc) host.screen).fifthValue)));
            ((FaultCurrentCalc) host.screen).secondOutput.setText(new DecimalFormat("##.##").format(((FaultCurrentCalc) host.screen).fifthValue));
            ((FaultCurrentCalc) host.screen).thirdLabel.setText(((FaultCurrentCalc) host.screen).getString(R.string.total_output_current_at) + " " + ((FaultCurrentCalc) host.screen).firstValue + " " + ((FaultCurrentCalc) host.screen).getString(R.string.kv_side) + " :: ");
            ((FaultCurrentCalc) host.screen).fourthLabel.setText(" A");
        }
        ((FaultCurrentCalc) host.screen).getWindow().setSoftInputMode(2);
        ((InputMethodManager) ((FaultCurrentCalc) this.host.screen).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((FaultCurrentCalc) this.host.screen).calcButton.getWindowToken(), 0);
    }
}
