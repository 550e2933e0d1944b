/*
 * Lets the user pick an inverter type (three-phase or single-phase) and a quantity to solve for
 * (current, voltage or power), then prepares the three input fields for that pair. onCreate fills
 * both spinners from the TYPE and QUANTITY arrays and looks up the views. Each selection change
 * runs onItemSelected, which relabels the inputs and reloads the values stored for that pair from
 * its own three SharedPreferences files. It then hands the current pair to a fresh
 * InverterCalcClickListener on the calculate button, and that listener also receives this
 * activity.
 */
package in.obrirex.solarcalc.Electrical;

import base.CalcBaseActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import in.obrirex.solarcalc.R;

import app.calc.InverterCalcClickListener;

public class InverterCalc extends CalcBaseActivity implements
        AdapterView.OnItemSelectedListener {
    /**
     * Built from localized strings in onCreate. onItemSelected matches the selected text back
     * against the same getString results, so these entries and those comparisons must stay in
     * step.
     */
    public String[] TYPE;
    /**
     * The order here is the order spinner2 shows: current, voltage, power.
     */
    public String[] QUANTITY;
    public float floatValue1, floatValue2, floatValue3, floatValue4, floatValue5;

    /**
     * There are three files per type/quantity pair: SP1–SP3 for three-phase current, SP4–SP6 for
     * single-phase current, SP7–SP9 for three-phase voltage, SP10–SP12 for single-phase voltage,
     * SP13–SP15 for three-phase power and SP16–SP18 for single-phase power. Each trio is assigned
     * only when its pair is selected, so the others stay null until then.
     */
    public SharedPreferences SP1, SP2, SP3, SP4, SP5, SP6, SP7, SP8, SP9, SP10, SP11,
            SP12, SP13, SP14, SP15, SP16, SP17, SP18;
    public Toolbar toolbar;
    /**
     * resultView and secondResultView are cleared on every selection change, and textView5 carries
     * the label for the quantity being solved.
     */
    public TextView resultView, txtResult1, btnCalculate, textView5,
            secondResultView, textView7, textView8;
    public EditText txtNumber1, txtNumber2, txtNumber3;
    public Spinner spinner1, spinner2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inverter_calc);
        TYPE = new String[] { getString(R.string.three_phase_inverter),
                getString(R.string.single_phase_inverter) };
        QUANTITY = new String[] { getString(R.string.current),
                getString(R.string.voltage), getString(R.string.power)
        };
        // onItemSelected reads txtNumber1..3, textView5, the result views and btnCalculate, which
        // are only assigned further down. Those lookups must therefore finish before any selection
        // callback is delivered.
        spinner1 = findViewById(R.id.spinner1);
        spinner1.setOnItemSelectedListener(this);
        spinner2 = findViewById(R.id.spinner2);
        spinner2.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, R.layout.spinner_for_light_bg, TYPE);
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
        spinner1.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(
                this, R.layout.spinner_for_light_bg, QUANTITY);
        adapter1
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter1);
        spinner2.setOnItemSelectedListener(this);

        // #Defined Button
        btnCalculate = findViewById(R.id.btnCalc);

        // #Defined EditText
        txtNumber1 = findViewById(R.id.txtNumber1);
        txtNumber2 = findViewById(R.id.txtNumber2);
        txtNumber3 = findViewById(R.id.txtNumber3);
        // #Defined TextView
        resultView = findViewById(R.id.txtResult);
        txtResult1 = findViewById(R.id.txtResult1);
        textView5 = findViewById(R.id.textView5);
        secondResultView = findViewById(R.id.textView6);
        textView7 = findViewById(R.id.textView7);
        textView8 = findViewById(R.id.textView8);

        // Starts the screen with the soft keyboard hidden.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setupScreen();
        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.inverter_calc);
        setSupportActionBar(toolbar);
        // The action bar setup runs only when getSupportActionBar() returns non-null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        setupDisplay();
    }

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1,
                               int arg2, long arg3) {
        // Both spinners are read here rather than arg0, so changing either one rebuilds the state
        // for the full pair. String.valueOf turns a missing selection into the text "null", which
        // matches none of the blocks below.
        String select1 = String.valueOf(spinner1.getSelectedItem());
        String select2 = String.valueOf(spinner2.getSelectedItem());

        // Clears old results so that a value computed for the previous pair is not shown under the
        // new labels.
        resultView.setText("");
        secondResultView.setText("");

        TextInputLayout textInput1;
        textInput1 = findViewById(R.id.textInput1);
        TextInputLayout textInput2;
        textInput2 = findViewById(R.id.textInput2);
        TextInputLayout textInput3;
        textInput3 = findViewById(R.id.textInput3);

        // At most one of the six blocks below runs, since each tests a different type/quantity
        // combination. Here the inputs are power in kVA, voltage and power factor, and with
        // nothing saved yet the fields show 100, 415 and 0.9.
        if (select1
                .contentEquals(getString(R.string.three_phase_inverter))
                && select2
                .contentEquals(getString(R.string.current))) {
            textInput1.setHint(getString(R.string.inverter_power_kva));
            textInput2.setHint(getString(R.string.inverter_voltage_v));
            textInput3.setHint(getString(R.string.inverter_power_factor));

            textView5.setText(getString(R.string.inverter_output_current) + " :: ");

            // Mode 0 is Context.MODE_PRIVATE. Each input has its own file and its own key, and the
            // getString defaults below apply only while that key has never been written.
            SP1 = getSharedPreferences("INVC_3PHINVAMP1", 0);
            SP2 = getSharedPreferences("INVC_3PHINVAMP2", 0);
            SP3 = getSharedPreferences("INVC_3PHINVAMP3", 0);

            txtNumber1.setText(SP1.getString("SAVE_INVC_3PHINVAMP1", "100"));
            txtNumber2.setText(SP2.getString("SAVE_INVC_3PHINVAMP2", "415"));
            txtNumber3.setText(SP3.getString("SAVE_INVC_3PHINVAMP3", "0.9"));
            textView5.setText(getString(R.string.inverter_output_current) + " :: ");
        }

        if (select1
                .contentEquals(getString(R.string.single_phase_inverter))
                && select2
                .contentEquals(getString(R.string.current))) {
            // Single-phase current takes power in VA instead of kVA, so its defaults (1000, 220,
            // 0.9) are kept in files separate from the three-phase ones.
            textInput1.setHint(getString(R.string.inverter_power_va));
            textInput2.setHint(getString(R.string.inverter_voltage_v));
            textInput3.setHint(getString(R.string.inverter_power_factor));

            textView5.setText(getString(R.string.inverter_output_current) + " :: ");

            SP4 = getSharedPreferences("INVC_1PHINVAMP1", 0);
            SP5 = getSharedPreferences("INVC_1PHINVAMP2", 0);
            SP6 = getSharedPreferences("INVC_1PHINVAMP3", 0);
            txtNumber1.setText(SP4.getString("SAVE_INVC_1PHINVAMP1", "1000"));
            txtNumber2.setText(SP5.getString("SAVE_INVC_1PHINVAMP2", "220"));
            txtNumber3.setText(SP6.getString("SAVE_INVC_1PHINVAMP3", "0.9"));
            textView5.setText(getString(R.string.inverter_output_current) + " :: ");

        }


        if (select1
                .contentEquals(getString(R.string.three_phase_inverter))
                && select2
                .contentEquals(getString(R.string.voltage))) {
            // For voltage the second input becomes current, with defaults 100, 100 and 0.9.
            textInput1.setHint(getString(R.string.inverter_power_kva));
            textInput2.setHint(getString(R.string.inverter_current));
            textInput3.setHint(getString(R.string.inverter_power_factor));

            textView5.setText(getString(R.string.inverter_output_voltage) + " :: ");

            SP7 = getSharedPreferences("INVC_3PHINVVOL1", 0);
            SP8 = getSharedPreferences("INVC_3PHINVVOL2", 0);
            SP9 = getSharedPreferences("INVC_3PHINVVOL3", 0);

            txtNumber1.setText(SP7.getString("SAVE_INVC_3PHINVVOL1", "100"));
            txtNumber2.setText(SP8.getString("SAVE_INVC_3PHINVVOL2", "100"));
            txtNumber3.setText(SP9.getString("SAVE_INVC_3PHINVVOL3", "0.9"));
            textView5.setText(getString(R.string.inverter_output_voltage) + " :: ");
        }


        if (select1
                .contentEquals(getString(R.string.single_phase_inverter))
                && select2
                .contentEquals(getString(R.string.voltage))) {
            // Same inputs as the three-phase voltage case, but power is in VA and the defaults are
            // 1000, 10 and 0.9.
            textInput1.setHint(getString(R.string.inverter_power_va));
            textInput2.setHint(getString(R.string.inverter_current));
            textInput3.setHint(getString(R.string.inverter_power_factor));

            textView5.setText(getString(R.string.inverter_output_voltage) + " :: ");

            SP10 = getSharedPreferences("INVC_1PHINVVOL1", 0);
            SP11 = getSharedPreferences("INVC_1PHINVVOL2", 0);
            SP12 = getSharedPreferences("INVC_1PHINVVOL3", 0);
            txtNumber1.setText(SP10.getString("SAVE_INVC_1PHINVVOL1", "1000"));
            txtNumber2.setText(SP11.getString("SAVE_INVC_1PHINVVOL2", "10"));
            txtNumber3.setText(SP12.getString("SAVE_INVC_1PHINVVOL3", "0.9"));
            textView5.setText(getString(R.string.inverter_output_voltage) + " :: ");
        }


        if (select1
                .contentEquals(getString(R.string.three_phase_inverter))
                && select2
                .contentEquals(getString(R.string.power))) {
            // For power, voltage moves to the first input and current to the second, with defaults
            // 415, 100 and 0.9.
            textInput1.setHint(getString(R.string.inverter_voltage_v));
            textInput2.setHint(getString(R.string.inverter_current));
            textInput3.setHint(getString(R.string.inverter_power_factor));

            textView5.setText(getString(R.string.inverter_output_power) + " :: ");

            SP13 = getSharedPreferences("INVC_3PHINVPOW1", 0);
            SP14 = getSharedPreferences("INVC_3PHINVPOW2", 0);
            SP15 = getSharedPreferences("INVC_3PHINVPOW3", 0);
            txtNumber1.setText(SP13.getString("SAVE_INVC_3PHINVPOW1", "415"));
            txtNumber2.setText(SP14.getString("SAVE_INVC_3PHINVPOW2", "100"));
            txtNumber3.setText(SP15.getString("SAVE_INVC_3PHINVPOW3", "0.9"));
            textView5.setText(getString(R.string.inverter_output_power) + " :: ");
        }


        if (select1
                .contentEquals(getString(R.string.single_phase_inverter))
                && select2
                .contentEquals(getString(R.string.power))) {
            textInput1.setHint(getString(R.string.inverter_voltage_v));
            textInput2.setHint(getString(R.string.inverter_current));
            textInput3.setHint(getString(R.string.inverter_power_factor));

            textView5.setText(getString(R.string.inverter_output_power) + " :: ");

            SP16 = getSharedPreferences("INVC_1PHINVPOW1", 0);
            SP17 = getSharedPreferences("INVC_1PHINVPOW2", 0);
            SP18 = getSharedPreferences("INVC_1PHINVPOW3", 0);
            txtNumber1.setText(SP16.getString("SAVE_INVC_1PHINVPOW1", "220"));
            txtNumber2.setText(SP17.getString("SAVE_INVC_1PHINVPOW2", "10"));
            txtNumber3.setText(SP18.getString("SAVE_INVC_1PHINVPOW3", "0.9"));
            textView5.setText(getString(R.string.inverter_output_power) + " :: ");
        }

        // A new listener is built on every selection, passing the pair read above along with this
        // activity, so the button follows the latest choice.
        btnCalculate.setOnClickListener(new InverterCalcClickListener(this, select1, select2));

    }

    /**
     * Nothing is reset here: the inputs, labels and button listener from the last selection stay
     * as they were.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {

    }
}
