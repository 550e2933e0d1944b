/*
 * Sets up the screen of an off-grid load calculator. onCreate inflates the layout, fills the mode
 * spinner with five labels and looks up the input, result and label views. It then gives several
 * of those views a second name, and hands spinner selections to a ModeSelectedListener built with
 * mode 6 and this activity. The public fields stay open to code that holds this activity, such as
 * that listener. The toolbar gets an up arrow, the soft keyboard starts hidden, and the inherited
 * ad helpers run before and after the toolbar setup.
 */
package in.obrirex.solarcalc.Solar;

import base.CalcBaseActivity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.R;

/**
 * Implements OnItemSelectedListener with empty callbacks only; mode handling comes from the
 * listener installed in onCreate.
 */
public class SimpleSPVOffGridCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener {

    public TextView resultView;
    public TextView resultView1;
    public TextView resultView2;
    public TextView labelView5;
    public TextView labelView6;
    public TextView labelView7;
    public TextView labelView8;
    public TextView labelView10;
    public TextView calcButton;

    public EditText offGridInput1;
    public EditText offGridInput2;
    public EditText offGridInput3;
    public EditText offGridInput4;

    public float batteryCount;
    public float totalLoad;
    public float backupHours;
    public float batteryVoltage;
    public float batteryAh;
    public float systemPower;
    // The number-of-batteries listener and the unit watcher read the inputs, results and labels under these names.
    public EditText capacityInput, batteryVoltageInput, systemVoltageInput, hoursInput;
    public TextView batteryCountText, batteryCountLabel, unitText, loadText, loadLabel, loadUnitText, anchorView;
    public float capacity, systemVoltage, hours;
    public Toolbar toolbar;

    public String[] spinnerLabels;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.simplespv_offgridcalc);


        // Array order fixes the spinner positions: index 0 is the number-of-batteries label and
        // index 4 the battery Ah label, so a position reported by the spinner maps straight back
        // into this array.
        spinnerLabels = new String[]{
                getString(R.string.number_of_batteries),
                getString(R.string.system_total_load),
                getString(R.string.number_of_backup_hours),
                getString(R.string.system_battery_voltage),
                getString(R.string.system_battery_ah)
        };

        //Adding spinner feature in Activity

        final Spinner spinner = findViewById(R.id.spinner1);

        ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerLabels);
        spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinneradapter);
        // A Spinner keeps a single OnItemSelectedListener, so the ModeSelectedListener set further
        // down takes over from this one; the order of the two calls decides which handler receives
        // selections.
        spinner.setOnItemSelectedListener(this);

        // Setting Variable references
        offGridInput1 = findViewById(R.id.txtNumber1);
        offGridInput2 = findViewById(R.id.txtNumber2);
        offGridInput3 = findViewById(R.id.txtNumber3);
        offGridInput4 = findViewById(R.id.txtNumber4);
        resultView = findViewById(R.id.txtResult);
        resultView1 = findViewById(R.id.txtResult1);
        resultView2 = findViewById(R.id.txtResult2);
        calcButton = findViewById(R.id.btnCalc);
        labelView5 = findViewById(R.id.textView5);
        labelView6 = findViewById(R.id.textView6);
        labelView7 = findViewById(R.id.textView7);
        labelView8 = findViewById(R.id.textView8);
        TextView labelView9 = findViewById(R.id.textView9);
        labelView10 = findViewById(R.id.textView10);
        // Each alias holds the same widget reference as its numbered field (capacityInput and
        // offGridInput1 are one EditText), so these copies must follow the findViewById lookups or
        // they would hold null.
        capacityInput = offGridInput1;
        batteryVoltageInput = offGridInput2;
        systemVoltageInput = offGridInput3;
        hoursInput = offGridInput4;
        batteryCountText = resultView;
        batteryCountLabel = labelView5;
        unitText = labelView6;
        loadText = resultView1;
        loadLabel = labelView7;
        loadUnitText = labelView8;
        anchorView = calcButton;

        // end of Variable references


        spinner.setOnItemSelectedListener(new ModeSelectedListener(6, this));


        // Hides the main keyboard from appearing when activity is started.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        AdMob();

        //Toolbar
        toolbar = findViewById(R.id.toolbar_calc);
        // setSupportActionBar turns the toolbar into this activity's action bar; only after that
        // can getSupportActionBar return it for the up-arrow setup, hence the null check.
        toolbar.setTitle(R.string.simple_spv_offgrid_load_calc);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        //end of Toolbar

        displayAd();
    }

    /**
     * Required by the interface and left empty; selections go to the ModeSelectedListener
     * registered in onCreate.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
