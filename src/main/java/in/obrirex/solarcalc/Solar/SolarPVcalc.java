/*
 * Sets up a solar PV calculator screen with six modes covering cell, module and plant figures.
 * onCreate inflates the layout and looks up the inputs, their TextInputLayout wrappers, the result
 * views and two chart containers. It gives three inputs and the result views second names and
 * fills the spinner from spinnerLabels. Finally it routes selections to a ModeSelectedListener
 * built with mode 7 and this activity. The toolbar title is set, the keyboard starts hidden, and
 * inherited ad helpers run around the toolbar setup.
 */
package in.obrirex.solarcalc.Solar;

import base.CalcBaseActivity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import listeners.ModeSelectedListener;

import com.google.android.material.textfield.TextInputLayout;

import in.obrirex.solarcalc.R;

/**
 * Its own onItemSelected only toasts the chosen label; the actual mode handling is attached in
 * onCreate.
 */
public class SolarPVcalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener  {

    public TextView resultView;
    public TextView resultView1;
    public TextView titleView;
    public TextView labelView5;
    public TextView labelView7;
    public TextView labelView8;
    public TextView labelView9;
    public TextView calcButton;

    public EditText pvInput1;
    public EditText pvInput2;
    public EditText pvInput3;

    public TextInputLayout inputLayout1;
    public TextInputLayout inputLayout2;
    public TextInputLayout inputLayout3;

    public LinearLayout inputContainer;
    public RelativeLayout chartContainer1;
    public RelativeLayout chartContainer2;

    public float cellEfficiency;
    public float cellOutput;
    public float moduleEfficiency;
    public float moduleOutput;
    public float performanceRatio;
    public float powerGeneration;
    public float arrayPower;
    // The plant power generation listener reads its inputs and results under these names.
    public EditText ratedPowerInput, moduleAreaInput, irradianceInput;
    public TextView powerText, totalPowerText, calculateButton, focusView;
    public float ratedPower, moduleArea, irradiance, power, totalPower, powerKilo, totalPowerMega;
    public Toolbar toolbar;

    public String[] spinnerLabels;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solarpv_calc);
        ScrollView pvCacl_Scroll = findViewById(R.id.solarpv_scrollview);

        //initialize the widgets
        titleView  = findViewById(R.id.textView4);
        pvInput1 = findViewById(R.id.txtNumber1);
        pvInput2 = findViewById(R.id.txtNumber2);
        pvInput3 = findViewById(R.id.txtNumber3);
        resultView = findViewById(R.id.txtResult);
        resultView1 = findViewById(R.id.txtResult1);
        calcButton = findViewById(R.id.btnCalc);
        inputLayout1 = findViewById(R.id.textInput1);
        inputLayout2 = findViewById(R.id.textInput2);
        inputLayout3 = findViewById(R.id.textInput3);
        labelView7 = findViewById(R.id.textView7);
        labelView9 = findViewById(R.id.textView9);
        labelView5 = findViewById(R.id.textView5);
        labelView8 = findViewById(R.id.textView8);
        inputContainer  = findViewById(R.id.ll_textInput);
        LinearLayout resultContainer  = findViewById(R.id.linearLayout8);
        chartContainer1 = findViewById(R.id.graphicalView1);
        chartContainer2 = findViewById(R.id.graphicalView2);
        // The alias fields copy the references found above: ratedPowerInput is pvInput1, and both
        // calculateButton and focusView are calcButton. They are valid only after those lookups
        // have run.
        ratedPowerInput = pvInput1;
        moduleAreaInput = pvInput2;
        irradianceInput = pvInput3;
        powerText = resultView;
        totalPowerText = resultView1;
        calculateButton = calcButton;
        focusView = calcButton;

        // The order of these six labels fixes the spinner positions: 0 is PV cell efficiency and 5
        // is plant power generation. onItemSelected indexes this array with the selected position.
        spinnerLabels = new String[]{
                getString(R.string.pv_cell_efficiency),
                getString(R.string.pv_cell_output),
                getString(R.string.pv_module_efficiency),
                getString(R.string.pv_module_output),
                getString(R.string.plant_performance_ratio),
                getString(R.string.plant_power_generation)
        };

        //Adding spinner feature in Activity
        final Spinner spinner = findViewById(R.id.spinner1);

        ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(this, R.layout.spinner_custom_text, spinnerLabels);
        spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinneradapter);
        // A Spinner holds one OnItemSelectedListener, so the ModeSelectedListener set a few steps
        // below replaces this registration; swapping the two calls would change which handler gets
        // selections.
        spinner.setOnItemSelectedListener(this);

        //Applying underline to title text view
        titleView.setPaintFlags(titleView.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);

        spinner.setOnItemSelectedListener(new ModeSelectedListener(7, this));

        // Hides the main keyboard from appearing when activity is started.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        AdMob();

        //toolbar init
        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.solar_pv_calc);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        displayAd();

    }

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2 , long arg3) {

        // arg2 is the selected position and indexes spinnerLabels, whose order matches the
        // adapter's six items. For example, position 5 shows the plant power generation text for
        // the long toast duration. The application context is used as the toast's context.
        Toast.makeText(getApplicationContext(), spinnerLabels[arg2], Toast.LENGTH_LONG).show();

    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {

    }

}
