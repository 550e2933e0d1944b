/*
 * Validates four text inputs from the host's FaultCurrentCalc screen and turns them into
 * fault-current figures when the button is clicked. The raw texts are stored in preferences first.
 * The code then checks for empty or unparsable input, a fourth value above 100 and zero divisors;
 * each failure shows a toast and returns early. Valid input is parsed into the screen's float
 * fields, five derived values are computed from them, and the output views and labels are
 * rewritten before the soft keyboard is hidden. All working state lives in fields of the screen
 * object, so the listener keeps only its host reference.
 */
package app.calc;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import listeners.ModeSelectedListener;

import util.PrefsHelper;
import in.obrirex.solarcalc.Electrical.FaultCurrentCalc;
import in.obrirex.solarcalc.R;

import java.text.DecimalFormat;

/**
 * Click handler that reaches the calculator screen through the host passed to its constructor
 * rather than holding the screen itself.
 */
public final class FaultCurrentClickListener
        implements View.OnClickListener {
    /**
     * Its screen field is cast to FaultCurrentCalc on every click, so a host whose screen is of
     * any other type makes onClick throw ClassCastException.
     */
    public final ModeSelectedListener host;

    public FaultCurrentClickListener(ModeSelectedListener param) {
        super();
        host = param;
    }

    @Override
    public final void onClick(View view) {
        FaultCurrentCalc activity = (FaultCurrentCalc) host.screen;
        String input1Text = activity.firstInput.getText().toString();
        String input2Text = activity.secondInput.getText().toString();
        String input3Text = activity.thirdInput.getText().toString();
        String input4Text = activity.fourthInput.getText().toString();

        // The texts are saved before any validation runs, so even empty or non-numeric input is
        // persisted.
        PrefsHelper.saveValue(
                activity.transformerPrefs1,
                "SAVE_FCC_SINGLEPHTX1",
                input1Text
        );
        PrefsHelper.saveValue(
                activity.transformerPrefs2,
                "SAVE_FCC_SINGLEPHTX2",
                input2Text
        );
        PrefsHelper.saveValue(
                activity.transformerPrefs3,
                "SAVE_FCC_SINGLEPHTX3",
                input3Text
        );

        // The non-short-circuit | evaluates every operand, so saveIfChanged always runs for the
        // fourth input. Its boolean result is ORed with the emptiness of inputs two to four, so a
        // true result from it alone also shows the toast.
        boolean isAnyEmpty =
                PrefsHelper.saveIfChanged(
                        activity.transformerPrefs4,
                        "SAVE_FCC_SINGLEPHTX4",
                        input4Text,
                        input1Text
                ) |
                TextUtils.isEmpty(input2Text) |
                        TextUtils.isEmpty(input3Text) |
                        TextUtils.isEmpty(input4Text);

        if (isAnyEmpty) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast toast = Toast.makeText(
                    activity,
                    R.string.empty_values,
                    0
            );

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // If a readFloat call throws, the fields assigned before the failing input keep their new
        // values and the later ones keep the previous click's values.
        try {
            activity.firstValue = PrefsHelper.readFloat(activity.firstInput);
            activity.secondValue = PrefsHelper.readFloat(activity.secondInput);
            activity.thirdValue = PrefsHelper.readFloat(activity.thirdInput);
            activity.fourthValue = PrefsHelper.readFloat(activity.fourthInput);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(activity, R.string.empty_values, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Only values above 100 are rejected, and the fourth field is then cleared. Exactly 100,
        // zero and negative values pass.
        if (activity.fourthValue > 100.0f) {
            Toast.makeText(
                    activity,
                    R.string.only_decimal_values_acceptable,
                    1
            ).show();
            activity.fourthInput.setText(Html.fromHtml(""));
            return;
        }
        // The first and third values are divisors in the formulas below. The second and fourth may
        // be zero.
        if (activity.firstValue == 0.0f || activity.thirdValue == 0.0f) {
            Toast.makeText(activity, R.string.given_values_should_not_be_zero, Toast.LENGTH_LONG).show();
            return;
        }

        // Example: inputs 11, 1000, 5 and 10 give fifth 90.909, sixth 1818.18, seventh 2000.0,
        // eighth 2.0 and ninth 0.0909.
        activity.fifthValue =
                activity.secondValue / activity.firstValue;
        activity.sixthValue =
                (activity.fifthValue * 100.0f)
                        / activity.thirdValue;
        activity.seventhValue =
                activity.sixthValue *
                        (1.0f + activity.fourthValue / 100.0f);
        activity.eighthValue =
                activity.seventhValue / 1000.0f;
        activity.ninthValue =
                activity.fifthValue / 1000.0f;
        // The DecimalFormat text set next replaces this one, so the view shows at most two
        // decimals. For example, 2.0 appears as "2" and 90.909 as "90.91".
        activity.firstOutput.setText(
                String.format(
                        Float.toString(activity.eighthValue)
                )
        );

        activity.firstOutput.setText(
                new DecimalFormat("##.##").format(activity.eighthValue)
        );
        activity.secondOutput.setText(
                String.format(
                        Float.toString(activity.fifthValue)
                )
        );
        activity.secondOutput.setText(
                new DecimalFormat("##.##").format(activity.fifthValue)
        );
        // With a first value of 11, the label reads the fault-level string, then "11.0", then the
        // kV-side string, then " :: ".
        activity.firstLabel.setText((new StringBuilder())
                .append(activity.getString(R.string.fault_level_current_at))
                .append(" ")
                .append(activity.firstValue)
                .append(" ")
                .append(activity.getString(R.string.kv_side))
                .append(" :: ")
                .toString());
        activity.secondLabel.setText(" KA");
        // A fifth value strictly between 0 and 1000 is shown as it is, with unit A. Otherwise
        // ninth (fifth ÷ 1000) is shown with unit KA: fifth 2500 shows "2.5" KA, and a zero second
        // input shows "0" KA. Either way the secondOutput text set above is overwritten.
        if (activity.fifthValue > 0.0f &&
                activity.fifthValue < 1000.0f) {
            activity.secondOutput.setText(
                    String.format(Float.toString(activity.fifthValue))
            );

            activity.secondOutput.setText(new DecimalFormat("##.##").format(activity.fifthValue));
            activity.thirdLabel.setText((new StringBuilder())
                    .append(activity.getString(R.string.total_output_current_at))
                    .append(" ")
                    .append(activity.firstValue)
                    .append(" ")
                    .append(activity.getString(R.string.kv_side))
                    .append(" :: ")
                    .toString());
            activity.fourthLabel.setText(" A");
        } else {
            activity.secondOutput.setText(
                    String.format(Float.toString(activity.ninthValue)));
            activity.secondOutput.setText(new DecimalFormat("##.##").format(activity.ninthValue));
            activity.thirdLabel.setText((new StringBuilder())
                    .append(activity.getString(R.string.total_output_current_at))
                    .append(" ")
                    .append(activity.firstValue)
                    .append(" ")
                    .append(activity.getString(R.string.kv_side))
                    .append(" :: ")
                    .toString());
            activity.fourthLabel.setText(" KA");
        }
        // Runs only on the success path; every early return above leaves the keyboard open.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.calcButton.getWindowToken(), 0);
    }
}
