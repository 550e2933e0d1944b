/*
 * Click handler for the transformer screen's star/delta resistance conversion. It reads the three
 * starInput fields into storedValue6 to 8. It then compares conversionType with the
 * star_to_delta_conversion and delta_to_star_conversion strings and computes three results in
 * storedValue9 to 11, with their thousandths in 12 to 14. Each result is shown in ohms, or in
 * kilo-ohms from 1000 up, and the row labels are renamed for the chosen connection.
 */
package app.calc;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Toast;

import util.PrefsHelper;

import in.obrirex.solarcalc.Electrical.TransformerCalc;
import in.obrirex.solarcalc.R;

import java.text.DecimalFormat;

public final class TransformerConversionListener implements View.OnClickListener {

    public final TransformerCalc calc;
    public final String conversionType;

    public TransformerConversionListener(TransformerCalc calc, String conversionType) {
        this.calc = calc;
        this.conversionType = conversionType;
    }

    @Override
    public void onClick(View v) {

        final TransformerCalc c = calc;
        // The scroll to the bottom runs on every click, before validation, so it also happens when
        // the input is rejected.
        c.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        String text1 = c.starFirstInput.getText().toString();
        String text2 = c.starSecondInput.getText().toString();
        String text3 = c.starThirdInput.getText().toString();

        // Only zero-length text fails here; text such as "." passes and is left to the parse
        // below.
        boolean emptyVal = (TextUtils.isEmpty(text1) |
                TextUtils.isEmpty(text2) |
                TextUtils.isEmpty(text3));

        if (!emptyVal) {
            try {
                // The floats are stored on the screen before the conversion type is checked, and
                // both branches read them from these fields.
                c.storedValue6 = PrefsHelper.readFloat(c.starFirstInput);
                c.storedValue7 = PrefsHelper.readFloat(c.starSecondInput);
                c.storedValue8 = PrefsHelper.readFloat(c.starThirdInput);
            } catch (NumberFormatException e) {
                Toast toast = Toast.makeText(c, c.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // conversionType is compared with the resolved resource text, so it must hold exactly
            // that text; if it matches neither resource, no result or label changes, but the
            // keyboard is still hidden.
            if (conversionType.contentEquals(c.getString(R.string.star_to_delta_conversion))) {
                // Star to delta: each result is v6·v7 + v7·v8 + v8·v6 divided by one input, here
                // storedValue6. For inputs 10, 20 and 30 the sum is 200 + 600 + 300 = 1100, giving
                // 110, 55 and about 36.67. A zero divisor with a positive sum gives infinity,
                // which then takes the kilo-ohm path.
                c.storedValue9 = (float) (((c.storedValue6 * c.storedValue7)+(c.storedValue7*c.storedValue8)+(c.storedValue8*c.storedValue6))/c.storedValue6);
                // The kilo-ohm value is computed for every result but shown only when the ohm
                // value reaches 1000.
                c.storedValue12 = c.storedValue9/1000;
                c.storedValue10 = (float) (((c.storedValue6 * c.storedValue7)+(c.storedValue7*c.storedValue8)+(c.storedValue8*c.storedValue6))/c.storedValue7);
                c.storedValue13 = c.storedValue10/1000;

                c.storedValue11 = (float) (((c.storedValue6 * c.storedValue7)+(c.storedValue7*c.storedValue8)+(c.storedValue8*c.storedValue6))/c.storedValue8);
                c.storedValue14 = c.storedValue11/1000;

                // From 1000 up the row shows the value divided by 1000 with " kΩ". Inputs of 1000,
                // 1000 and 1000 give 3000000 / 1000 = 3000, shown as "3" kΩ. Below 1000 the ohm
                // value is shown with " Ω".
                if (c.storedValue9 >= 1000) {
                    c.starResultText.setText(String.format(Float.toString(c.storedValue12)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    // The "##.##" text replaces the text set just above and keeps at most two
                    // fraction digits, so 36.666668 shows as "36.67".
                    c.starResultText.setText(decimalFormat.format(c.storedValue12));
                    c.starValue1.setText(" kΩ");
                } else {
                    c.starResultText.setText(String.format(Float.toString(c.storedValue9)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText.setText(decimalFormat.format(c.storedValue9));
                    c.starValue1.setText(" Ω");
                }
                if (c.storedValue10 >= 1000) {
                    c.starResultText1.setText(String.format(Float.toString(c.storedValue13)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText1.setText(decimalFormat.format(c.storedValue13));
                    c.starValue2.setText(" kΩ");
                } else {
                    c.starResultText1.setText(String.format(Float.toString(c.storedValue10)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText1.setText(decimalFormat.format(c.storedValue10));
                    c.starValue2.setText(" Ω");
                }
                if (c.storedValue11 >= 1000) {
                    c.starResultText2.setText(String.format(Float.toString(c.storedValue14)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText2.setText(decimalFormat.format(c.storedValue14));
                    c.starValue3.setText(" kΩ");
                } else {
                    c.starResultText2.setText(String.format(Float.toString(c.storedValue11)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText2.setText(decimalFormat.format(c.storedValue11));
                    c.starValue3.setText(" Ω");
                }
                // The rows are relabelled with the delta Ra, Rb and Rc resource texts, each passed
                // to PrefsHelper.setLabelText with a fresh StringBuilder and the " :: " separator.
                PrefsHelper.setLabelText(c, R.string.delta_connection_ra_value, new StringBuilder(), " :: ", c.starLabel1);
                PrefsHelper.setLabelText(c, R.string.delta_connection_rb_value, new StringBuilder(), " :: ", c.starLabel2);
                PrefsHelper.setLabelText(c, R.string.delta_connection_rc_value, new StringBuilder(), " :: ", c.starLabel3);
            }

            if (conversionType.contentEquals(c.getString(R.string.delta_to_star_conversion))) {
                //r1 = (rb* rc) / (ra+rb+ rc)
                c.storedValue9 = (c.storedValue7 * c.storedValue8) / (c.storedValue6+c.storedValue7+c.storedValue8);
                // Delta to star divides the product of two inputs by the sum of all three. For 10,
                // 20 and 30 the sum is 60, giving 600 / 60 = 10, 300 / 60 = 5 and 200 / 60 ≈ 3.33.
                c.storedValue12 = c.storedValue9/1000;
                //r2 = (ra* rc) / (ra+rb+ rc)
                c.storedValue10 = (c.storedValue6 * c.storedValue8) / (c.storedValue6+c.storedValue7+c.storedValue8);
                c.storedValue13 = c.storedValue10/1000;

                //r3 = (ra* rb) / (ra+rb+ rc)
                c.storedValue11 = ((c.storedValue6 * c.storedValue7) / (c.storedValue6+c.storedValue7+c.storedValue8));
                c.storedValue14 = c.storedValue11/1000;

                // With all inputs zero each result is 0 / 0, which is NaN; NaN fails the >= 1000
                // test, so it is formatted on the ohm path.
                if (c.storedValue9 >= 1000) {
                    c.starResultText.setText(String.format(Float.toString(c.storedValue12)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText.setText(decimalFormat.format(c.storedValue12));
                    c.starValue1.setText(" kΩ");
                } else {
                    c.starResultText.setText(String.format(Float.toString(c.storedValue9)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText.setText(decimalFormat.format(c.storedValue9));
                    c.starValue1.setText(" Ω");
                }
                if (c.storedValue10 >= 1000) {
                    c.starResultText1.setText(String.format(Float.toString(c.storedValue13)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText1.setText(decimalFormat.format(c.storedValue13));
                    c.starValue2.setText(" kΩ");
                } else {
                    c.starResultText1.setText(String.format(Float.toString(c.storedValue10)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText1.setText(decimalFormat.format(c.storedValue10));
                    c.starValue2.setText(" Ω");
                }
                if (c.storedValue11 >= 1000) {
                    c.starResultText2.setText(String.format(Float.toString(c.storedValue14)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText2.setText(decimalFormat.format(c.storedValue14));
                    c.starValue3.setText(" kΩ");
                } else {
                    c.starResultText2.setText(String.format(Float.toString(c.storedValue11)));
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    c.starResultText2.setText(decimalFormat.format(c.storedValue11));
                    c.starValue3.setText(" Ω");
                }
                // The labels switch to the star R1, R2 and R3 texts, so a later conversion the
                // other way renames them back.
                PrefsHelper.setLabelText(c, R.string.star_connection_r1_value, new StringBuilder(), " :: ", c.starLabel1);
                PrefsHelper.setLabelText(c, R.string.star_connection_r2_value, new StringBuilder(), " :: ", c.starLabel2);
                PrefsHelper.setLabelText(c, R.string.star_connection_r3_value, new StringBuilder(), " :: ", c.starLabel3);
            }
        } else {

            Toast toast = Toast.makeText(c, c.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;

        }

        // Reached after either branch, or neither, this hides the keyboard using starCalc's window
        // token.
        c.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(c.starCalc.getWindowToken(), 0);
    }
}
