/*
 * Drives a voltage-drop calculator for solar wiring. onCreate looks up eight result views, a set
 * of labels, seven edit buttons and ten spinners. It fills each spinner from a String[] option set
 * and registers this activity as every spinner's selection listener. Each edit button gets a
 * VdButtonListener carrying its index. showEditDialog opens a modal text-entry dialog whose OK and
 * Cancel buttons are handled by SubmitInputClickListener and HideKeyboardListener. Whenever a
 * spinner selection changes, onItemSelected snapshots all ten selections, blanks the results and
 * labels, and rebinds the calculate button to a SolarCalcClickListener2 carrying those strings.
 */
package in.obrirex.solarcalc.Solar;

import base.CalcBaseActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.R;

import app.solar.listeners.HideKeyboardListener;
import app.solar.listeners.SolarCalcClickListener2;
import app.solar.listeners.SubmitInputClickListener;
import app.solar.listeners.VdButtonListener;

/**
 * Listens to its own ten spinners; because onNothingSelected is empty, losing a selection leaves
 * the last calculate-button listener in place.
 */
public class SolarVdCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener {

    public TextView resultView;
    public TextView resultView1;
    public TextView resultView2;
    public TextView resultView3;
    public TextView resultView4;
    public TextView resultView5;
    public TextView resultView6;
    public TextView resultView7;
    public TextView labelView7;
    public TextView labelView6;
    public TextView labelView8;
    public TextView labelView10;
    public TextView labelView12;
    public TextView labelView13;
    public TextView labelView15;
    public TextView labelView16;
    public TextView calcButton;

    /**
     * What each spinner lists is set by the setAdapter calls in onCreate. conductorSpinner gets
     * materialOptions, materialSpinner gets phaseOptions and phaseSpinner gets wireSizeOptions,
     * while the other seven get the array matching their own name.
     */
    public Spinner resistanceSpinner, reactanceSpinner, temperatureSpinner;
    public Spinner conductorSpinner, materialSpinner, phaseSpinner, distanceSpinner, lengthSpinner;
    public Spinner voltageSpinner, currentSpinner;

    /**
     * Seven of these arrays hold a single unit string, so the spinner showing one always reports
     * that string. materialOptions has two entries, phaseOptions four and distanceOptions two;
     * these three are the real choices passed on to the calculation.
     */
    public String[] materialOptions;
    public String[] wireSizeOptions;
    public String[] resistanceOptions;
    public String[] reactanceOptions;
    public String[] temperatureOptions;
    public String[] distanceOptions;
    public String[] lengthOptions;
    public String[] voltageOptions;
    public String[] currentOptions;
    public String[] phaseOptions;

    public TextView editButton1;
    public TextView editButton2;
    public TextView editButton3;
    public TextView editButton4;
    public TextView editButton5;
    public TextView editButton6;
    public TextView editButton7;

    public double voltageDropPercent;
    public double sourceVoltage;
    public double wireSize;
    public double lineVoltage;
    public double wireResistance;
    public double wireReactance;
    public double ambientTemperature;
    public double inputValue1;
    public double inputValue2;
    public double inputValue3;
    public double wireLength;
    public double loadCurrent;
    public double currentDensity;
    public double powerFactor;
    public double voltageDrop;
    public TextView labelView17;
    public Toolbar toolbar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.solarvoltagedrop_calc);

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.solarvd_coord);


        toolbar = findViewById(R.id.toolbar_calc);

        editButton2 = findViewById(R.id.btnET2);
        editButton3 = findViewById(R.id.btnET3);
        editButton4 = findViewById(R.id.btnET4);
        editButton5 = findViewById(R.id.btnET5);
        editButton6 = findViewById(R.id.btnET6);
        editButton7 = findViewById(R.id.btnET7);
        EditText editText = findViewById(R.id.edittext_dialog);

        resultView = findViewById(R.id.txtResult);
        resultView1 = findViewById(R.id.txtResult1);
        resultView2 = findViewById(R.id.txtResult2);
        resultView3 = findViewById(R.id.txtResult3);
        resultView4 = findViewById(R.id.txtResult4);
        resultView5 = findViewById(R.id.txtResult5);
        resultView6 = findViewById(R.id.txtResult6);
        resultView7 = findViewById(R.id.txtResult7);
        calcButton = findViewById(R.id.btnCalc);
        labelView7 = findViewById(R.id.txtView6);
        labelView6 = findViewById(R.id.textView6);
        labelView8 = findViewById(R.id.textView8);
        labelView10 = findViewById(R.id.textView10);
        labelView12 = findViewById(R.id.textView12);
        labelView13 = findViewById(R.id.textView13);
        labelView15 = findViewById(R.id.textView15);
        labelView16 = findViewById(R.id.textView16);
        labelView17 = findViewById(R.id.textView17);
        TextView labelView18 = findViewById(R.id.textView18);

        conductorSpinner = findViewById(R.id.spinner);
        materialSpinner = findViewById(R.id.spinner1);
        phaseSpinner = findViewById(R.id.spinner2);
        resistanceSpinner = findViewById(R.id.spinner3);
        reactanceSpinner = findViewById(R.id.spinner4);
        temperatureSpinner = findViewById(R.id.spinner5);
        distanceSpinner = findViewById(R.id.spinner6);
        lengthSpinner = findViewById(R.id.spinner7);
        voltageSpinner = findViewById(R.id.spinner8);
        currentSpinner = findViewById(R.id.spinner9);

        // The same activity object is registered again after each setAdapter call below, so it
        // simply stays each spinner's one selection listener.
        conductorSpinner.setOnItemSelectedListener(this);
        materialSpinner.setOnItemSelectedListener(this);
        phaseSpinner.setOnItemSelectedListener(this);
        resistanceSpinner.setOnItemSelectedListener(this);
        reactanceSpinner.setOnItemSelectedListener(this);
        temperatureSpinner.setOnItemSelectedListener(this);
        distanceSpinner.setOnItemSelectedListener(this);
        lengthSpinner.setOnItemSelectedListener(this);
        voltageSpinner.setOnItemSelectedListener(this);
        currentSpinner.setOnItemSelectedListener(this);

        // Looked up apart from the other edit buttons; it only has to be found before its click
        // listener is attached below.
        editButton1 = findViewById(R.id.btnET1);




        AdMob();

        displayAd();

        // Each edit button gets its own VdButtonListener with a zero-based index, 0 for
        // editButton1 up to 6 for editButton7, so one listener class is shared by all seven
        // buttons.
        editButton1.setOnClickListener(new VdButtonListener(this, 0));

        editButton2.setOnClickListener(new VdButtonListener(this, 1));

        editButton3.setOnClickListener(new VdButtonListener(this, 2));

        editButton4.setOnClickListener(new VdButtonListener(this, 3));

        editButton5.setOnClickListener(new VdButtonListener(this, 4));

        editButton6.setOnClickListener(new VdButtonListener(this, 5));

        editButton7.setOnClickListener(new VdButtonListener(this, 6));

        materialOptions = new String[]{
                getString(R.string.copper),
                getString(R.string.aluminum)};
        phaseOptions = new String[]{
                getString(R.string.dc),
                getString(R.string.ac_1ph),
                getString(R.string.ac_3ph_3wire_delta),
                getString(R.string.ac_3ph_4wire_star)
        };
        wireSizeOptions = new String[]{"mm\u00B2"};
        resistanceOptions = new String[]{"\u03A9/Km"};
        reactanceOptions = new String[]{"\u2127/Km"};
        temperatureOptions = new String[]{"\u2103"};
        distanceOptions = new String[]{getString(R.string.distance_to_the_load), getString(R.string.wire_total_length)};
        lengthOptions = new String[]{"mtrs"};
        voltageOptions = new String[]{"V"};
        currentOptions = new String[]{"A"};

        //Adding spinner feature in Activity
        ArrayAdapter<String> spinneradapterMaterial = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, materialOptions);
        spinneradapterMaterial.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // conductorSpinner lists copper and aluminum, so conductorValue in onItemSelected is
        // always one of those two labels.
        conductorSpinner.setAdapter(spinneradapterMaterial);
        conductorSpinner.setOnItemSelectedListener(SolarVdCalc.this);

        ArrayAdapter<String> spinneradapterPhase = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, phaseOptions);
        spinneradapterPhase.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // materialSpinner carries the four phase labels, from DC to AC three-phase four-wire star,
        // and its choice reaches the calculation as materialValue.
        materialSpinner.setAdapter(spinneradapterPhase);
        materialSpinner.setOnItemSelectedListener(SolarVdCalc.this);

        ArrayAdapter<String> spinneradapterWireSize = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, wireSizeOptions);
        spinneradapterWireSize.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // phaseSpinner carries only the mm² unit, so phaseValue is always that single string.
        phaseSpinner.setAdapter(spinneradapterWireSize);
        phaseSpinner.setOnItemSelectedListener(SolarVdCalc.this);

        ArrayAdapter<String> spinneradapterResistance = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, resistanceOptions);
        spinneradapterResistance.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        resistanceSpinner.setAdapter(spinneradapterResistance);
        resistanceSpinner.setOnItemSelectedListener(SolarVdCalc.this);

        ArrayAdapter<String> spinneradapterReactance = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, reactanceOptions);
        spinneradapterReactance.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reactanceSpinner.setAdapter(spinneradapterReactance);
        reactanceSpinner.setOnItemSelectedListener(SolarVdCalc.this);

        ArrayAdapter<String> spinneradapterTemperature = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, temperatureOptions);
        spinneradapterTemperature.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        temperatureSpinner.setAdapter(spinneradapterTemperature);
        temperatureSpinner.setOnItemSelectedListener(SolarVdCalc.this);

        ArrayAdapter<String> spinneradapterDistance = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, distanceOptions);
        spinneradapterDistance.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // distanceSpinner is one of the few spinners with a real choice: distance to the load or
        // total wire length. The pick reaches the calculation as distanceValue.
        distanceSpinner.setAdapter(spinneradapterDistance);
        distanceSpinner.setOnItemSelectedListener(SolarVdCalc.this);

        ArrayAdapter<String> spinneradapterLength = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, lengthOptions);
        spinneradapterLength.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lengthSpinner.setAdapter(spinneradapterLength);
        lengthSpinner.setOnItemSelectedListener(SolarVdCalc.this);

        ArrayAdapter<String> spinneradapterVoltage = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, voltageOptions);
        spinneradapterVoltage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        voltageSpinner.setAdapter(spinneradapterVoltage);
        voltageSpinner.setOnItemSelectedListener(SolarVdCalc.this);

        ArrayAdapter<String> spinneradapterCurrent = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, currentOptions);
        spinneradapterCurrent.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currentSpinner.setAdapter(spinneradapterCurrent);
        currentSpinner.setOnItemSelectedListener(SolarVdCalc.this);


        //toolbar init
        toolbar.setTitle(R.string.solar_voltage_drop_calc);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

    }


    /**
     * Builds and shows a fresh dialog on every call. The editButton that asked for it is handed to
     * SubmitInputClickListener together with the dialog's EditText, which ties the typed value to
     * that button.
     */
    public final void showEditDialog(TextView editButton) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // With cancelling off, the Back key and touches outside do not close the dialog. Closing
        // is left to the OK and Cancel handlers wired below, both of which receive alertDialog.
        alertDialog.setCancelable(false);

        // The view is inflated with a null parent, so no container resolves its root layout
        // params; setView below places it inside the dialog.
        View alertView = getLayoutInflater().inflate(R.layout.custom_edittext_dialog, null);

        // This EditText is taken from the dialog's own inflated view, not from the activity
        // layout.
        EditText editText = (EditText) alertView.findViewById(R.id.edittext_dialog);

        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED raises the soft keyboard before the dialog appears. A forced keyboard is not
        // dismissed implicitly, so it stays up until something hides it.
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


        TextView buttonOK = (TextView) alertView.findViewById(R.id.buttonOK);

        TextView buttonCancel = (TextView)alertView.findViewById(R.id.buttonCancel);

        // Cancel's listener receives buttonOK and the dialog, not buttonCancel.
        buttonCancel.setOnClickListener(new HideKeyboardListener(this, buttonOK, alertDialog));

        // OK's listener receives the edit button that opened the dialog, the dialog's EditText,
        // buttonOK and the dialog.
        buttonOK.setOnClickListener(new SubmitInputClickListener(this, editButton, editText, buttonOK, alertDialog));

        // Attach the custom input view to the dialog without extra spacing
        alertDialog.setView(alertView);

        alertDialog.show();    //Show the dialog
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Reads all ten spinners, not just the one in parent, so the snapshot reflects every
        // current choice. String.valueOf turns a null selection into the text "null" rather than
        // throwing. For example, with aluminum and AC 1ph picked, conductorValue and materialValue
        // hold those labels while phaseValue is "mm²".
        String conductorValue = String.valueOf(conductorSpinner.getSelectedItem());
        String materialValue = String.valueOf(materialSpinner.getSelectedItem());
        String phaseValue = String.valueOf(phaseSpinner.getSelectedItem());
        String resistanceValue = String.valueOf(resistanceSpinner.getSelectedItem());
        String reactanceValue = String.valueOf(reactanceSpinner.getSelectedItem());
        String temperatureValue = String.valueOf(temperatureSpinner.getSelectedItem());
        String distanceValue = String.valueOf(distanceSpinner.getSelectedItem());
        String lengthValue = String.valueOf(lengthSpinner.getSelectedItem());
        String voltageValue = String.valueOf(voltageSpinner.getSelectedItem());
        String currentValue = String.valueOf(currentSpinner.getSelectedItem());

        // Every selection change blanks eight result views and eight labels, so figures computed
        // under earlier settings do not stay on screen beside the new choice.
        resultView.setText("");
        resultView1.setText("");
        resultView2.setText("");
        resultView3.setText("");
        resultView4.setText("");
        resultView5.setText("");
        resultView6.setText("");
        resultView7.setText("");
        labelView7.setText("");
        labelView6.setText("");
        labelView8.setText("");
        labelView10.setText("");
        labelView12.setText("");
        labelView13.setText("");
        labelView15.setText("");
        labelView16.setText("");

        // calcButton gets its click listener only here. Each selection change replaces it with a
        // new SolarCalcClickListener2 holding the ten strings from the snapshot above plus the
        // value 1. The strings it carries are therefore those captured at the last change.
        calcButton.setOnClickListener(new SolarCalcClickListener2(this, conductorValue, materialValue, phaseValue, resistanceValue, reactanceValue, temperatureValue, distanceValue, lengthValue, voltageValue, currentValue, 1));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
