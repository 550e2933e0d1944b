/*
 * Handles a tap on the calculate button of the host OhmsLaw screen. It reads two text fields,
 * parses both as floats and stores them on the screen object. It then runs the block whose label
 * matches `mode`. Each block computes a primary result and an extra result, picks a metric prefix
 * band for each and writes the rounded number and unit into the result and label views.
 * Out-of-band values get a toast instead. All intermediate values live in public fields of the
 * shared `calculator`, so they change on every tap. When both inputs parse, the soft keyboard is
 * hidden at the end.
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

import util.PrefsHelper;
import in.obrirex.solarcalc.Electrical.OhmsLaw;
import in.obrirex.solarcalc.R;

import java.text.DecimalFormat;

/**
 * Stateless apart from its two final references, so one instance can be reused for every click on
 * the same screen.
 */
public final class CalculateClickListener implements View.OnClickListener {

    /**
     * Host screen. It serves as the Context for toasts, string lookup and system services,
     * supplies the input and result views and holds every intermediate float the calculation
     * writes.
     */
    public final OhmsLaw calculator;
    /**
     * Compared, as an exact character sequence, against a localized label plus a suffix such as
     * "(V)". A mode that matches none of the four labels makes a click do nothing beyond parsing
     * and hiding the keyboard.
     */
    public final String mode;

    /**
     * Stores both references without checks, so the mode stays fixed for this listener's lifetime.
     */
    public CalculateClickListener(OhmsLaw calculator, String mode) {
        this.calculator = calculator;
        this.mode = mode;
    }

    /**
     * Either rejects the input with a centered toast, or computes and displays the results for the
     * current mode. The two float inputs are read once and shared by all four blocks.
     */
    @Override
    public final void onClick(View v)
    {
        // The raw text is read only to test for emptiness; the numeric values come from
        // PrefsHelper.readFloat below.
        String val1= calculator.input1.getText().toString();
        String val2= calculator.input2.getText().toString();
        // The non-short-circuit `|` evaluates both checks, which gives the same result as `||`
        // here. If either field is empty, only the toast is shown: no field changes and the
        // keyboard stays open.
        if( TextUtils.isEmpty(val1) | TextUtils.isEmpty(val2))
        {
            // Centered so the message is not hidden by the soft keyboard at the bottom of the
            // screen.
            Toast toast = Toast.makeText(calculator,calculator.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }

        else
        {

            // The inputs are parsed in order. If input2 fails, voltageValue has already been
            // overwritten with input1's value.
            try {
                calculator.voltageValue = PrefsHelper.readFloat(calculator.input1);
                calculator.currentValue= PrefsHelper.readFloat(calculator.input2);
            } catch (NumberFormatException e) {
                // Unparsable text reuses the empty-values message, so the user sees the same
                // prompt for both kinds of bad input.
                Toast toast = Toast.makeText(calculator,calculator.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                // Returning here skips every mode block and the keyboard hiding at the end.
                return;
            }

            //****************************************FOR VOLTAGE**************************************************//
            if(mode.contentEquals(calculator.getString(R.string.voltage)+"(V)"))
            {
                // In voltage mode the primary value is input1 times input2. For example, 2 and 3
                // give 6, which falls in the 1 to 1000 band and shows as "6" with " V".
                calculator.resistanceValue = calculator.voltageValue* calculator.currentValue;
                // Four scaled copies are prepared for the bands: ×1000 (milli), ×1e6 (micro),
                // ÷1000 (kilo) and ÷1e6 (mega). Only the copy that matches the chosen band is
                // shown.
                calculator.voltageResult = calculator.resistanceValue*1000;
                calculator.resistanceResult = calculator.voltageResult*1000;
                calculator.voltageExtra= calculator.resistanceValue/1000;
                calculator.resistanceExtra= calculator.voltageExtra/1000;

                // The micro band is (1e-6, 1e-3], inclusive at the top. For example, 0.0005
                // becomes resistanceResult 500 and shows "500 μV". Zero, negatives, values at or
                // below 1e-6, and 1e9 or more reach the final else and only toast.
                if(calculator.resistanceValue <=1e-3 && calculator.resistanceValue>1e-6)
                {
                    calculator.result1.setText(String.format(Float.toString( calculator.resistanceResult)));
                    // "##.###" keeps at most three decimals and drops trailing zeros. For example,
                    // 12.3456 shows as "12.346" and 2.50 as "2.5".
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceResult));
                    calculator.label2.setText(" "+"\u03BC"+ 'V');
                    // The quantity name is passed through Html.fromHtml, so any HTML markup in the
                    // string resource is rendered as styled text.
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.voltage)+" :: "));
                }

                //millivolt
                else if (calculator.resistanceValue < 1 && calculator.resistanceValue> 1e-3)

                {
                    // The milli band is the open range (1e-3, 1). For example, 0.25 is shown as
                    // voltageResult 250 with " mV".
                    calculator.result1.setText(String.format(Float.toString(calculator.voltageResult)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.voltageResult));
                    calculator.label2.setText(" mV");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.voltage)+" :: "));
                }

                //volt
                else if (calculator.resistanceValue >= 1 && calculator.resistanceValue < 1e3)

                {
                    // The base band is [1, 1000): the raw value is shown unscaled.
                    calculator.result1.setText(String.format(Float.toString( calculator.resistanceValue)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceValue));
                    calculator.label2.setText(" V");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.voltage)+" :: "));
                }

                //kilovolt
                else  if(calculator.resistanceValue>= 1e3 && calculator.resistanceValue< 1e6)
                {
                    // The kilo band is [1000, 1e6). For example, 4500 becomes voltageExtra 4.5,
                    // shown as "4.5 kV".
                    calculator.result1.setText(String.format(Float.toString(calculator.voltageExtra)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.voltageExtra));
                    calculator.label2.setText(" kV");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.voltage)+" :: "));

                }

                //megavolt
                else  if(calculator.resistanceValue>= 1e6 && calculator.resistanceValue< 1e9)
                {
                    // The mega band is [1e6, 1e9). Anything at 1e9 or more falls through to the
                    // out-of-range toast and leaves result1 with its previous text.
                    calculator.result1.setText(String.format(Float.toString(calculator.resistanceExtra)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceExtra));
                    calculator.label2.setText(" MV");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.voltage)+" :: "));

                }

                else
                    Toast.makeText(calculator,calculator.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();


                //power as an extra


                calculator.powerValue= calculator.voltageValue* calculator.voltageValue* calculator.currentValue;
                // In this mode powerValue was just set to input1 × input1 × input2. For example, 2
                // and 3 give 12, shown as "12 W". The same four scaled copies are then derived for
                // banding.
                calculator.powerResult= calculator.powerValue*1000;
                calculator.powerExtra= calculator.powerResult*1000;
                calculator.powerKiloValue= calculator.powerValue/1000;
                calculator.powerMegaValue= calculator.powerKiloValue/1000;


                // The power bands mirror the primary ones. The two chains are independent, so a
                // click can show the primary value and a toast for power, or two toasts.
                if(calculator.powerValue <=1e-3 && calculator.powerValue>1e-6){
                    calculator.result2.setText(String.format(Float.toString( calculator.powerExtra)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerExtra));
                    calculator.label4.setText(" "+"\u03BC"+ 'W');
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));

                }

                else if(calculator.powerValue<1 && calculator.powerValue> 1e-3 )

                {
                    calculator.result2.setText(String.format(Float.toString(calculator.powerResult)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerResult));
                    calculator.label4.setText(" mW");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else if(calculator.powerValue>=1 && calculator.powerValue<1e3)

                {
                    calculator.result2.setText(String.format(Float.toString( calculator.powerValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerValue));
                    calculator.label4.setText(" W");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else if(calculator.powerValue>=1e3 && calculator.powerValue<1e6 )

                {
                    calculator.result2.setText(String.format(Float.toString( calculator.powerKiloValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerKiloValue));
                    calculator.label4.setText(" kW");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else if(calculator.powerValue>=1e6 && calculator.powerValue<1e9 )

                {
                    calculator.result2.setText(String.format(Float.toString(calculator.powerMegaValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerMegaValue));
                    calculator.label4.setText(" MW");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else
                    Toast.makeText(calculator,calculator.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();

            }


            //****************************************FOR CURRENT**************************************************//
            if(mode.contentEquals(calculator.getString(R.string.current)+"(I)")) {


                // In current mode the primary value is input1 divided by input2. Float division
                // never throws: input2 of 0 gives Infinity or NaN, which matches no band, so only
                // the out-of-range toast appears.
                calculator.resistanceValue = calculator.voltageValue/ calculator.currentValue;
                calculator.voltageResult = calculator.resistanceValue*1000;
                calculator.resistanceResult = calculator.voltageResult*1000;
                calculator.voltageExtra= calculator.resistanceValue/1000;
                calculator.resistanceExtra= calculator.voltageExtra/1000;

                // For example, 5 and 2000 give 0.0025. That is not ≤1e-3, so the milli branch
                // below shows voltageResult 2.5 as "2.5 mA".
                if(calculator.resistanceValue <=1e-3 && calculator.resistanceValue>1e-6)
                {
                    calculator.result1.setText(String.format(Float.toString( calculator.resistanceResult)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceResult));
                    // The same micro-band rule as voltage mode, with 'A' as the unit letter.
                    calculator.label2.setText(" "+"\u03BC"+ 'A');
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.current)+" :: "));
                }

                //milliamp
                else if (calculator.resistanceValue < 1 && calculator.resistanceValue> 1e-3)

                {
                    calculator.result1.setText(String.format(Float.toString(calculator.voltageResult)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.voltageResult));
                    calculator.label2.setText(" mA");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.current)+" :: "));
                }

                //amp
                else if (calculator.resistanceValue >= 1 && calculator.resistanceValue < 1e3)

                {
                    calculator.result1.setText(String.format(Float.toString( calculator.resistanceValue)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceValue));
                    calculator.label2.setText(" A");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.current)+" :: "));
                }

                //kiloamp
                else  if(calculator.resistanceValue>= 1e3 && calculator.resistanceValue< 1e6)
                {
                    calculator.result1.setText(String.format(Float.toString(calculator.voltageExtra)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.voltageExtra));
                    calculator.label2.setText(" kA");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.current)+" :: "));

                }

                //megaamp
                else  if(calculator.resistanceValue>= 1e6 && calculator.resistanceValue< 1e9)
                {
                    calculator.result1.setText(String.format(Float.toString(calculator.resistanceExtra)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceExtra));
                    calculator.label2.setText(" MA");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.current)+" :: "));

                }

                else
                    Toast.makeText(calculator,calculator.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();




                //power as an extra

                calculator.powerValue= calculator.voltageValue* calculator.voltageValue/calculator.currentValue;
                // In this mode the extra is input1 squared over input2. For example, 5 and 2000
                // give 0.0125, shown as "12.5 mW".
                calculator.powerResult= calculator.powerValue*1000;
                calculator.powerExtra= calculator.powerResult*1000;
                calculator.powerKiloValue= calculator.powerValue/1000;
                calculator.powerMegaValue= calculator.powerKiloValue/1000;


                // Power banding here repeats the voltage block exactly and writes to result2,
                // label3 and label4.
                if(calculator.powerValue <=1e-3 && calculator.powerValue>1e-6){
                    calculator.result2.setText(String.format(Float.toString(calculator.powerExtra)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerExtra));
                    calculator.label4.setText(" "+"\u03BC"+ 'W');
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));

                }

                else if(calculator.powerValue<1 && calculator.powerValue> 1e-3 )

                {
                    calculator.result2.setText(String.format(Float.toString(calculator.powerResult)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerResult));
                    calculator.label4.setText(" mW");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else if(calculator.powerValue>=1 && calculator.powerValue<1e3)

                {
                    calculator.result2.setText(String.format(Float.toString( calculator.powerValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerValue));
                    calculator.label4.setText(" W");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else if(calculator.powerValue>=1e3 && calculator.powerValue<1e6 )

                {
                    calculator.result2.setText(String.format(Float.toString( calculator.powerKiloValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerKiloValue));
                    calculator.label4.setText(" kW");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else if(calculator.powerValue>=1e6 && calculator.powerValue<1e9 )

                {
                    calculator.result2.setText(String.format(Float.toString(calculator.powerMegaValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerMegaValue));
                    calculator.label4.setText(" MW");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else
                    Toast.makeText(calculator,calculator.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();


            }



            //****************************************FOR RESISTANCE*************************************************//
            if(mode.contentEquals(calculator.getString(R.string.resistance)+"(R)")){



                // In resistance mode the primary value is input1 divided by input2. For example,
                // 12 and 0.5 give 24, shown as "24 Ω".
                calculator.resistanceValue = calculator.voltageValue/ calculator.currentValue;
                calculator.voltageResult = calculator.resistanceValue*1000;
                calculator.resistanceResult = calculator.voltageResult*1000;
                calculator.voltageExtra= calculator.resistanceValue/1000;
                calculator.resistanceExtra= calculator.voltageExtra/1000;

                if(calculator.resistanceValue <=1e-3 && calculator.resistanceValue>1e-6)
                {
                    calculator.result1.setText(String.format(Float.toString( calculator.resistanceResult)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceResult));
                    calculator.label2.setText(" "+"\u03BC"+"\u03A9");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.resistance)+" :: "));
                }

                //milliohm
                else if (calculator.resistanceValue < 1 && calculator.resistanceValue> 1e-3)

                {
                    calculator.result1.setText(String.format(Float.toString(calculator.voltageResult)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.voltageResult));
                    calculator.label2.setText(" m"+"\u03A9");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.resistance)+" :: "));
                }

                //ohm
                else if (calculator.resistanceValue >= 1 && calculator.resistanceValue < 1e3)

                {
                    calculator.result1.setText(String.format(Float.toString( calculator.resistanceValue)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceValue));
                    calculator.label2.setText(" "+"\u03A9");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.resistance)+" :: "));
                }

                //kiloohm
                else  if(calculator.resistanceValue>= 1e3 && calculator.resistanceValue< 1e6)
                {
                    // For example, 4700 becomes voltageExtra 4.7 and shows "4.7 kΩ".
                    calculator.result1.setText(String.format(Float.toString(calculator.voltageExtra)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.voltageExtra));
                    calculator.label2.setText(" k"+"\u03A9");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.resistance)+" :: "));

                }

                //megaohm
                else  if(calculator.resistanceValue>= 1e6 && calculator.resistanceValue< 1e9)
                {
                    calculator.result1.setText(String.format(Float.toString(calculator.resistanceExtra)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceExtra));
                    calculator.label2.setText(" M"+"\u03A9");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.resistance)+" :: "));

                }

                else
                    Toast.makeText(calculator,calculator.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();





                //power as an extra
                calculator.powerValue= calculator.voltageValue* calculator.currentValue;
                // In this mode the extra is input1 times input2. For example, 12 and 0.5 give 6,
                // shown as "6 W".
                calculator.powerResult= calculator.powerValue*1000;
                calculator.powerExtra= calculator.powerResult*1000;
                calculator.powerKiloValue= calculator.powerValue/1000;
                calculator.powerMegaValue= calculator.powerKiloValue/1000;


                if(calculator.powerValue <=1e-3 && calculator.powerValue>1e-6){
                    calculator.result2.setText(String.format(Float.toString( calculator.powerExtra)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerExtra));
                    calculator.label4.setText(" "+"\u03BC"+ 'W');
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));

                }

                else if(calculator.powerValue<1 && calculator.powerValue> 1e-3 )

                {
                    calculator.result2.setText(String.format(Float.toString(calculator.powerResult)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerResult));
                    calculator.label4.setText(" mW");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else if(calculator.powerValue>=1 && calculator.powerValue<1e3)

                {
                    calculator.result2.setText(String.format(Float.toString( calculator.powerValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerValue));
                    calculator.label4.setText(" W");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else if(calculator.powerValue>=1e3 && calculator.powerValue<1e6 )

                {
                    calculator.result2.setText(String.format(Float.toString( calculator.powerKiloValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerKiloValue));
                    calculator.label4.setText(" kW");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else if(calculator.powerValue>=1e6 && calculator.powerValue<1e9 )

                {
                    calculator.result2.setText(String.format(Float.toString(calculator.powerMegaValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerMegaValue));
                    calculator.label4.setText(" MW");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                else
                    Toast.makeText(calculator,calculator.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();
            }

            //****************************************FOR POWER*****************************************************//
            if(mode.contentEquals(calculator.getString(R.string.power)+"(P)")){



                // In power mode the primary value is input1 times input2, reusing the same
                // resistance-named fields as scratch storage. For example, 230 and 10 give 2300.
                calculator.resistanceValue = calculator.voltageValue* calculator.currentValue;
                calculator.voltageResult = calculator.resistanceValue*1000;
                calculator.resistanceResult = calculator.voltageResult*1000;
                calculator.voltageExtra= calculator.resistanceValue/1000;
                calculator.resistanceExtra= calculator.voltageExtra/1000;

                if(calculator.resistanceValue <=1e-3 && calculator.resistanceValue>1e-6)
                {
                    calculator.result1.setText(String.format(Float.toString( calculator.resistanceResult)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceResult));
                    calculator.label2.setText(" "+"\u03BC"+ 'W');
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                //milliwatt
                else if (calculator.resistanceValue < 1 && calculator.resistanceValue> 1e-3)

                {
                    calculator.result1.setText(String.format(Float.toString(calculator.voltageResult)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.voltageResult));
                    calculator.label2.setText(" mW");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }
                //watt
                else if (calculator.resistanceValue >= 1 && calculator.resistanceValue < 1e3)

                {
                    calculator.result1.setText(String.format(Float.toString( calculator.resistanceValue)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceValue));
                    calculator.label2.setText(" W");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));
                }

                //kilowatt
                else if(calculator.resistanceValue>= 1e3 && calculator.resistanceValue< 1e6)
                {
                    // Continuing that example: 2300 lands in the kilo band, voltageExtra is 2.3,
                    // and the display reads "2.3 kW".
                    calculator.result1.setText(String.format(Float.toString(calculator.voltageExtra)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.voltageExtra));
                    calculator.label2.setText(" kW");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));

                }

                //megawatt
                else if(calculator.resistanceValue>= 1e6 && calculator.resistanceValue< 1e9)
                {
                    calculator.result1.setText(String.format(Float.toString(calculator.resistanceExtra)));
                    calculator.result1.setText(new DecimalFormat("##.###").format(calculator.resistanceExtra));
                    calculator.label2.setText(" MW");
                    calculator.label1.setText(Html.fromHtml(calculator.getString(R.string.power)+" :: "));

                }

                else
                    Toast.makeText(calculator,calculator.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();


                //resistance as an extra


                calculator.powerValue= calculator.voltageValue/ calculator.currentValue;
                // In this mode the secondary chain holds input1 divided by input2 and is labelled
                // as resistance, even though it is stored in the power fields. For example, 230
                // and 10 give 23, shown as "23 Ω".
                calculator.powerResult= calculator.powerValue*1000;
                calculator.powerExtra= calculator.powerResult*1000;
                calculator.powerKiloValue= calculator.powerValue/1000;
                calculator.powerMegaValue= calculator.powerKiloValue/1000;


                // Banding is the same as in every other chain, with omega units and the resistance
                // label in label3.
                if(calculator.powerValue <=1e-3 && calculator.powerValue>1e-6){
                    calculator.result2.setText(String.format(Float.toString( calculator.powerExtra)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerExtra));
                    calculator.label4.setText(" "+"\u03BC"+"\u03A9");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.resistance)+" :: "));

                }

                else if(calculator.powerValue<1 && calculator.powerValue> 1e-3 )

                {
                    calculator.result2.setText(String.format(Float.toString(calculator.powerResult)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerResult));
                    calculator.label4.setText(" m"+"\u03A9");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.resistance)+" :: "));
                }

                else if(calculator.powerValue>=1 && calculator.powerValue<1e3)

                {
                    calculator.result2.setText(String.format(Float.toString( calculator.powerValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerValue));
                    calculator.label4.setText(" "+"\u03A9");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.resistance)+" :: "));
                }

                else if(calculator.powerValue>=1e3 && calculator.powerValue<1e6 )

                {
                    calculator.result2.setText(String.format(Float.toString( calculator.powerKiloValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerKiloValue));
                    calculator.label4.setText(" k"+"\u03A9");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.resistance)+" :: "));
                }

                else if(calculator.powerValue>=1e6 && calculator.powerValue<1e9 )

                {
                    calculator.result2.setText(String.format(Float.toString(calculator.powerMegaValue)));
                    calculator.result2.setText(new DecimalFormat("##.###").format(calculator.powerMegaValue));
                    calculator.label4.setText(" M"+"\u03A9");
                    calculator.label3.setText(Html.fromHtml(calculator.getString(R.string.resistance)+" :: "));
                }

                else
                    Toast.makeText(calculator,calculator.getString(R.string.beyond_out_of_values), Toast.LENGTH_SHORT).show();


            }

            //Hide Soft Keyboard
            calculator.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // Hiding only takes effect after the soft input mode is also set to hidden just above.
            // The call runs whenever both inputs parsed, even if every band check ended in a
            // toast. rootView supplies the window token that InputMethodManager needs.
            InputMethodManager imm = (InputMethodManager) calculator.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(calculator.rootView.getWindowToken(), 0);
        }
    }
}
