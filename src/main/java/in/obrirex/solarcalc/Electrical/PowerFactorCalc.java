/*
 * Power-factor screen: one spinner chooses single- or three-phase supply, and for three-phase a
 * second spinner chooses the voltage type. A change in either spinner resets the five inputs and
 * four results and binds a new PowerFactorCalcListener with both current labels. Inputs are
 * restored from shared preferences and saved back through SaveTextWatcher objects, each attached
 * once. The static updateResults reads the float fields, which must be set before it runs. It
 * writes power factor, apparent and reactive power and correction capacitance into the result
 * views, and stores the derived values back on the activity.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.calc.PowerFactorCalcListener;
import app.calc.SaveTextWatcher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import app.handlers.DelegatingClickListener;

import in.obrirex.solarcalc.R;

import java.text.NumberFormat;
import java.util.Objects;

public class PowerFactorCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener {

    public String[] phaseOptions;
    public String[] voltageTypeOptions;

    public Spinner phaseSpinner;
    public Spinner voltageTypeSpinner;
    public TextView calcButton ,currentResult, apparentPowerResult, reactivePowerResult, capacitanceResult;
    public TextView powerFactorLabel, apparentPowerLabel, reactivePowerLabel, capacitorLabel;
    public EditText powerInput, voltageInput, currentInput, frequencyInput, powerFactorInput;
    public Toolbar toolbar;

    public TextInputLayout powerLayout, voltageLayout, currentLayout, frequencyLayout, powerFactorLayout;

    /**
     * Shared working values: updateResults reads activePower (kW), voltage, current, frequency and
     * requiredPowerFactor and overwrites apparentPower, reactivePower and capacitance.
     */
    public float frequency, activePower, apparentPower, reactivePower, voltage, current, capacitance, requiredPowerFactor;

    /**
     * Set by the first resetInputs so that later calls, made on every spinner change, do not add
     * another SaveTextWatcher to each input.
     */
    private boolean watchersAdded;

/**
 * Puts back each input's hint, loads its saved text or a default, and blanks the four results;
 * both phase branches of onItemSelected call it.
 */
public final void resetInputs() {
    powerLayout.setHint(getString(R.string.active_power)+"(in kW)");
    voltageLayout.setHint(getString(R.string.voltage)+"(in V)");
    currentLayout.setHint(getString(R.string.current)+"(in Amps)");
    frequencyLayout.setHint(getString(R.string.frequency)+"(in Hz)");
    powerFactorLayout.setHint(getString(R.string.required_pf));

    final SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
    // On the first call setText runs before the watcher is added, so loading the text does not
    // reach it; on later calls the watcher is already attached and does see this text.
    powerInput.setText(prefs1.getString("PFC_ETSave1", "80"));
    if (!watchersAdded) powerInput.addTextChangedListener(new SaveTextWatcher(prefs1, 0));

    final SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(this);
    voltageInput.setText(prefs2.getString("PFC_ETSave2", "415"));
    if (!watchersAdded) voltageInput.addTextChangedListener(new SaveTextWatcher(prefs2, 1));

    final SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(this);
    currentInput.setText(prefs3.getString("PFC_ETSave3", "250"));
    if (!watchersAdded) currentInput.addTextChangedListener(new SaveTextWatcher(prefs3, 2));

    final SharedPreferences prefs4 = PreferenceManager.getDefaultSharedPreferences(this);
    frequencyInput.setText(prefs4.getString("PFC_ETSave4", "50"));
    if (!watchersAdded) frequencyInput.addTextChangedListener(new SaveTextWatcher(prefs4, 3));

    final SharedPreferences prefs5 = PreferenceManager.getDefaultSharedPreferences(this);
    powerFactorInput.setText(prefs5.getString("PFC_ETSave5", "0.95"));
    if (!watchersAdded) powerFactorInput.addTextChangedListener(new SaveTextWatcher(prefs5, 4));
    watchersAdded = true;

    powerFactorLabel.setText(getString(R.string.power_factor_result)+" :: ");
    apparentPowerLabel.setText(getString(R.string.apparent_power)+" :: ");
    reactivePowerLabel.setText(getString(R.string.reactive_power)+" :: ");
    capacitorLabel.setText(getString(R.string.correction_capacitor)+" :: ");

    // currentResult holds the power factor, since updateResults writes it there; all four results
    // are blanked so stale answers do not survive a change of mode.
    currentResult.setText("");
    apparentPowerResult.setText("");
    reactivePowerResult.setText("");
    capacitanceResult.setText("");

}
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_factor_calc);

        /***************** Spinner ************************/
        phaseOptions = new String[]{getString(R.string.ac_single_phase), getString(R.string.ac_three_phase)};
        voltageTypeOptions = new String[]{getString(R.string.line_to_line_voltage), getString(R.string.line_to_neutral_voltage)};

        FloatingActionButton fab = findViewById(R.id.fab_icon);
        fab.setOnClickListener(new DelegatingClickListener(6, this));

        //Spinner
        phaseSpinner = findViewById(R.id.spinner1);

        ArrayAdapter<String> phaseAdapter = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, phaseOptions);

        phaseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        phaseSpinner.setAdapter(phaseAdapter);

        // The spinner reports its first selection during layout, after onCreate returns, so the
        // fields that resetInputs uses are assigned by then.
        phaseSpinner.setOnItemSelectedListener(this);

        //Spinner2
        voltageTypeSpinner = findViewById(R.id.spinner2);

        ArrayAdapter<String> volTypeAdapter = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, voltageTypeOptions);

        volTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        voltageTypeSpinner.setAdapter(volTypeAdapter);

        // Both spinners share this activity as their listener, so changing either one runs the
        // same onItemSelected and resets the inputs.
        voltageTypeSpinner.setOnItemSelectedListener(this);

        /***************** Spinner ************************/

        //ScrollView
        final ScrollView scrollView = findViewById(R.id.scrollview);

        //Textviews

        powerInput = findViewById(R.id.txtNumber1);
        voltageInput = findViewById(R.id.txtNumber2);
        currentInput = findViewById(R.id.txtNumber3);
        frequencyInput = findViewById(R.id.txtNumber4);
        powerFactorInput = findViewById(R.id.txtNumber5);

        currentResult = findViewById(R.id.txtResult1);
        apparentPowerResult = findViewById(R.id.txtResult2);
        reactivePowerResult = findViewById(R.id.txtResult3);
        capacitanceResult = findViewById(R.id.txtResult4);

        calcButton = findViewById(R.id.btnCalc);

        powerFactorLabel = findViewById(R.id.textView1);
        apparentPowerLabel = findViewById(R.id.textView2);
        reactivePowerLabel = findViewById(R.id.textView3);
        capacitorLabel = findViewById(R.id.textView4);

        powerLayout = findViewById(R.id.textInput1);
        voltageLayout = findViewById(R.id.textInput2);
        currentLayout = findViewById(R.id.textInput3);
        frequencyLayout = findViewById(R.id.textInput4);
        powerFactorLayout = findViewById(R.id.textInput5);

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(getResources().getString(R.string.power_factor_calc));
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setupScreen();
        setupDisplay();

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both labels are read again from the spinners, whichever one fired, so the listener built
        // below gets the current pair.
        String phase = String.valueOf(phaseSpinner.getSelectedItem());
        String voltageType = String.valueOf(voltageTypeSpinner.getSelectedItem());

        if (phase.contentEquals(getString(R.string.ac_single_phase))) {
            // The voltage type applies only to three-phase, so its spinner is hidden here; it
            // keeps its last selection, which is still passed to the listener below.
            voltageTypeSpinner.setVisibility(View.GONE);
            resetInputs();
        }

        if (phase.contentEquals(getString(R.string.ac_three_phase))) {
            voltageTypeSpinner.setVisibility(View.VISIBLE);
            resetInputs();
        }

        // This replaces the button's previous listener; if the phase label matched neither branch,
        // the inputs stay untouched but the listener is still rebound.
        calcButton.setOnClickListener(new PowerFactorCalcListener(this, phase, voltageType));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    // Shows power factor, apparent and reactive power and the correction capacitance;
    // phaseConst is the factor taken under the square root
    public static void updateResults(PowerFactorCalc pfCalc, int phaseConst) {

        // Uses the default locale with grouping and at most three decimals, so 1436.4 may appear
        // as "1,436.4" in an English locale.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(3);

        // Power factor = P·1000 / (√k·V·I), converting kW to W; with 80 kW, 415 V, 250 A and
        // phaseConst 3 this is 80000 / (1.732·415·250 ≈ 179700) ≈ 0.445. A voltage or current of
        // zero gives Infinity.
        float powerFactor = (float) ((pfCalc.activePower * 1000)/(Math.sqrt(phaseConst) * pfCalc.voltage * pfCalc.current));
        pfCalc.currentResult.setText(nf.format(powerFactor));

        pfCalc.apparentPower = (float) ((Math.sqrt(phaseConst) * pfCalc.voltage * pfCalc.current)/1000);
        pfCalc.apparentPowerResult.setText(nf.format(pfCalc.apparentPower) + " kVA");

        // Q = √(S² − P²) gives √(179.70² − 80²) ≈ 160.91 kVAR; if P exceeds S the root is NaN and
        // the format shows its NaN symbol.
        pfCalc.reactivePower = (float) (Math.sqrt((Math.pow(pfCalc.apparentPower,2)) - (Math.pow(pfCalc.activePower,2))));
        pfCalc.reactivePowerResult.setText(nf.format(pfCalc.reactivePower) + " kVAR");

        // Reactive power remaining at the target factor, √((P/pf)² − P²): 80/0.95 ≈ 84.21 gives ≈
        // 26.29 kVAR; a pf of 0 divides by zero and a pf above 1 makes the root NaN.
        float reqReactivePower = (float) (Math.sqrt((Math.pow((pfCalc.activePower/pfCalc.requiredPowerFactor),2))
                - (Math.pow(pfCalc.activePower,2))));
        // Reactive power to remove, converted to VAR: (160.91 − 26.29)·1000 ≈ 134616.
        double reqInKW = (pfCalc.reactivePower - reqReactivePower) * 1000;
        double denom = (Math.sqrt(phaseConst)) * 2 * Math.PI * pfCalc.frequency;

        // C = Qc / (V²·√k·2πf) in farads, scaled to µF; the float cast applies before the 1000000
        // factor. Example: 134616 / (172225·544.14) ≈ 0.001436 F ≈ 1436 µF.
        pfCalc.capacitance = (float) (reqInKW/(Math.pow(pfCalc.voltage,2) * denom)) * 1000000;
        pfCalc.capacitanceResult.setText(nf.format(pfCalc.capacitance) + " \u00B5F");

    }

}
