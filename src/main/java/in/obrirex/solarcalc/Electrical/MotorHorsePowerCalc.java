/*
 * Computes a motor's horsepower and synchronous speed from voltage, current, efficiency, power
 * factor, frequency and pole count. The phase spinner drives onItemSelected, which shows or hides
 * the ll3 and ll layouts, relabels the inputs, reloads the six saved values through restoreInputs
 * and attaches a MotorHorsePowerClickListener for the chosen phase. Each input gets a
 * MotorHpTextWatcher built from the default SharedPreferences and its index. updateResults is
 * static and takes the activity; it reads the values from the activity's public fields and writes
 * both formatted results back to it.
 */
package in.obrirex.solarcalc.Electrical;

import base.CalcBaseActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import in.obrirex.solarcalc.R;

import app.calc.MotorHpTextWatcher;
import app.calc.MotorHorsePowerClickListener;

import java.text.NumberFormat;
import java.util.Objects;

public class MotorHorsePowerCalc extends CalcBaseActivity implements
        AdapterView.OnItemSelectedListener {
    public String[] PHASE;
    /**
     * updateResults treats value1..value6 as voltage, current, efficiency in percent, power
     * factor, frequency and pole count, and stores horsePower and syncSpeed here.
     */
    public float value1, value2, value3, value4, value5, value6, horsePower, syncSpeed;
    public LinearLayout ll3, ll;
    public TextView textView1, textView2, txtResult1, txtResult2;
    public TextInputLayout textInput1, textInput2, textInput3, textInput4,
            textInput5, textInput6;
    public Toolbar toolbar;
    public TextView btnCalculate;
    public EditText txtNumber1, txtNumber2, txtNumber3, txtNumber4,
            txtNumber5, txtNumber6;
    public Spinner spinner1;
    /**
     * Holds one watcher slot per input. restoreInputs swaps each slot so that a field carries at
     * most one of these watchers, and the slots are null until the first restoreInputs call.
     */
    private final MotorHpTextWatcher[] inputWatchers = new MotorHpTextWatcher[6];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.motor_horse_power_calc);

        PHASE = new String[]{getString(R.string.ac_single_phase),
                getString(R.string.ac_three_phase)};
        spinner1 = findViewById(R.id.spinner1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_for_light_bg, PHASE);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
        // onItemSelected uses the text fields, layouts and button found below, so it relies on the
        // selection callback arriving after onCreate has finished.
        spinner1.setOnItemSelectedListener(this);
        ScrollView scrollView = findViewById(R.id.scrollview);

        // #Defined EditText
        txtNumber1 = findViewById(R.id.txtNumber1);
        txtNumber2 = findViewById(R.id.txtNumber2);
        txtNumber3 = findViewById(R.id.txtNumber3);
        txtNumber4 = findViewById(R.id.txtNumber4);
        txtNumber5 = findViewById(R.id.txtNumber5);
        txtNumber6 = findViewById(R.id.txtNumber6);
        // #Defined TextView
        txtResult1 = findViewById(R.id.txtResult1);
        txtResult2 = findViewById(R.id.txtResult2);
        btnCalculate = findViewById(R.id.btnCalc);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);

        // #Defined Text Input Layout
        textInput1 = findViewById(R.id.textInput1);
        textInput2 = findViewById(R.id.textInput2);
        textInput3 = findViewById(R.id.textInput3);
        textInput4 = findViewById(R.id.textInput4);
        textInput5 = findViewById(R.id.textInput5);
        textInput6 = findViewById(R.id.textInput6);

        // #Defined Linear Layout
        ll3 = findViewById(R.id.ll_etview3);
        ll = findViewById(R.id.ll_result2);

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(getResources().getString(R.string.motor_horse_power_calc));
        setSupportActionBar(toolbar);
        // Throws NullPointerException if getSupportActionBar() returns null, which ends onCreate before the
        // remaining setup runs.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Starts the screen with the soft keyboard hidden.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setupScreen();
        setupDisplay();

    }

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1,
                               int arg2, long arg3) {
        // Only spinner1 exists here, so its selected text alone picks the mode. String.valueOf
        // gives "null" for no selection, which matches neither block, and then only the click
        // listener is replaced.
        String select1 = String.valueOf(spinner1.getSelectedItem());
        if (select1.contentEquals(getString(R.string.ac_single_phase))) {

            // Single phase needs only the first four inputs, so the ll3 and ll layouts are hidden;
            // textInput5 and textInput6 keep whatever hints they had.
            ll3.setVisibility(View.GONE);

            textInput1.setHint(getString(R.string.voltage) + "(in V)");
            textInput2.setHint(getString(R.string.current) + "(in Amps)");
            textInput3.setHint(getString(R.string.efficiency) + "(in %)");
            textInput4.setHint(getString(R.string.power_factor));

            // Reloads all six fields from preferences on every switch, including the two that are
            // hidden in this mode.
            restoreInputs();
            textView1.setText(getString(R.string.motor_horse_power) + " :: ");
            txtResult1.setText("");
            ll.setVisibility(View.GONE);
        }


        if (select1.contentEquals(getString(R.string.ac_three_phase))) {

            ll3.setVisibility(View.VISIBLE);

            textInput1.setHint(getString(R.string.voltage) + "(in V)");
            textInput2.setHint(getString(R.string.current) + "(in Amps)");
            textInput3.setHint(getString(R.string.efficiency) + "(in %)");
            textInput4.setHint(getString(R.string.power_factor));
            textInput5.setHint(getString(R.string.frequency) + "in Hz");
            // Passes the resource id directly, which setHint resolves itself, unlike the
            // concatenated hints above.
            textInput6.setHint(R.string.no_of_poles);

            restoreInputs();
            textView1.setText(getString(R.string.motor_horse_power) + " :: ");
            textView2.setText(getString(R.string.synchronous_speed) + " :: ");
            txtResult1.setText("");
            txtResult2.setText("");
            ll.setVisibility(View.VISIBLE);
        }

        // A fresh listener per selection carries the current phase text.
        btnCalculate.setOnClickListener(new MotorHorsePowerClickListener(this, select1));
    }

    /**
     * Handles each field in turn: it detaches the previous watcher, sets the stored text (defaults
     * 220, 25, 80, 0.95, 50 and 4 when a key is missing), then attaches a new watcher. Detaching
     * first keeps the old watcher from reacting to the restored text, and replacing it stops
     * watchers piling up each time the phase changes.
     */
    public final void restoreInputs() {
        //Set default values and restore values
        SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(this);
        String value = sp1.getString("MHPC_ETSave1", "220");
        txtNumber1.removeTextChangedListener(inputWatchers[0]);
        txtNumber1.setText(value);
        // The index passed (0 to 5) matches both the slot and the field number minus one.
        inputWatchers[0] = new MotorHpTextWatcher(sp1, 0);
        txtNumber1.addTextChangedListener(inputWatchers[0]);

        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(this);
        String value2 = sp2.getString("MHPC_ETSave2", "25");
        txtNumber2.removeTextChangedListener(inputWatchers[1]);
        txtNumber2.setText(value2);
        inputWatchers[1] = new MotorHpTextWatcher(sp2, 1);
        txtNumber2.addTextChangedListener(inputWatchers[1]);

        SharedPreferences sp3 = PreferenceManager.getDefaultSharedPreferences(this);
        String value3 = sp3.getString("MHPC_ETSave3", "80");
        txtNumber3.removeTextChangedListener(inputWatchers[2]);
        txtNumber3.setText(value3);
        inputWatchers[2] = new MotorHpTextWatcher(sp3, 2);
        txtNumber3.addTextChangedListener(inputWatchers[2]);

        SharedPreferences sp4 = PreferenceManager.getDefaultSharedPreferences(this);
        String value4 = sp4.getString("MHPC_ETSave4", "0.95");
        txtNumber4.removeTextChangedListener(inputWatchers[3]);
        txtNumber4.setText(value4);
        inputWatchers[3] = new MotorHpTextWatcher(sp4, 3);
        txtNumber4.addTextChangedListener(inputWatchers[3]);

        SharedPreferences sp5 = PreferenceManager.getDefaultSharedPreferences(this);
        String value5 = sp5.getString("MHPC_ETSave5", "50");
        txtNumber5.removeTextChangedListener(inputWatchers[4]);
        txtNumber5.setText(value5);
        inputWatchers[4] = new MotorHpTextWatcher(sp5, 4);
        txtNumber5.addTextChangedListener(inputWatchers[4]);

        SharedPreferences sp6 = PreferenceManager.getDefaultSharedPreferences(this);
        String value6 = sp6.getString("MHPC_ETSave6", "4");
        txtNumber6.removeTextChangedListener(inputWatchers[5]);
        txtNumber6.setText(value6);
        inputWatchers[5] = new MotorHpTextWatcher(sp6, 5);
        txtNumber6.addTextChangedListener(inputWatchers[5]);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Precondition: value1..value6 must already be set on the activity, since nothing is parsed
     * here.
     */
    public static void updateResults(MotorHorsePowerCalc activity, int calcFactor) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        // Results show at most two decimals, with grouping taken from the default locale.
        formatter.setMaximumFractionDigits(2);

        // HP = sqrt(calcFactor) * voltage * current * efficiency * power factor / 746
        activity.horsePower = (float) (Math.sqrt(calcFactor) * activity.value1
                * activity.value2 * (activity.value3 / 100.0F) * activity.value4) / 746.0F;
        String results = formatter.format(activity.horsePower) + " HP";
        activity.txtResult1.setText(results);

        // synchronous speed = frequency / poles * 120
        activity.syncSpeed = activity.value5 / activity.value6 * 120.0F;
        results = formatter.format(activity.syncSpeed) + " rpm";
        activity.txtResult2.setText(results);
    }

}
