/*
 * Builds the earth conductor screen: a material spinner (GI, copper, aluminum), three inputs, two
 * outputs, four labels and a graphical layout. onCreate stores the views in public fields, so the
 * ModeSelectedListener built with mode 3 and this activity can reach them. It then hides the
 * keyboard, runs the base-class screen setup, installs the toolbar with an up button, and runs
 * setupDisplay last.
 */
package in.obrirex.solarcalc.Electrical;

import base.CalcBaseActivity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import listeners.ModeSelectedListener;

import in.obrirex.solarcalc.R;

/**
 * Sets up the earth conductor screen. Spinner selections end up at ModeSelectedListener, not at this class.
 */
public class EarthConductorCalc extends CalcBaseActivity implements Spinner.OnItemSelectedListener {

    public Toolbar toolbar;

    public EditText firstInput, secondInput, thirdInput;
    public TextView firstOutput, secondOutput,calcButton,firstLabel,secondLabel,thirdLabel,fourthLabel;

    public RelativeLayout graphicalLayout;

    public String[] items;

    /**
     * Public values for the calculation, reachable by whatever receives this activity.
     */
    public float firstValue , secondValue, fourthValue,thirdValue,fifthValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earthconductor_calc);

        // Spinner order is GI, copper, aluminum. A listener that works from the selected position
        // depends on this order.
        items = new String[] {getString(R.string.gi), getString(R.string.copper),getString(R.string.aluminum) };

        Spinner spinner = findViewById(R.id.spinner1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        // Stored in a field so that code holding this activity can reach the graphical view.
        graphicalLayout = findViewById(R.id.graphicalView);
        TextView tv = findViewById(R.id.textView4);

        firstInput = findViewById(R.id.txtNumber1);
        secondInput = findViewById(R.id.txtNumber2);
        thirdInput = findViewById(R.id.txtNumber3);

        firstOutput = findViewById(R.id.txtResult);
        secondOutput = findViewById(R.id.txtResult1);


        calcButton = findViewById(R.id.btnCalc);

        firstLabel = findViewById(R.id.textView5);
        secondLabel = findViewById(R.id.textView6);
        thirdLabel = findViewById(R.id.textView7);
        fourthLabel = findViewById(R.id.textView8);


        // replaces the listener set above
        spinner.setOnItemSelectedListener(new ModeSelectedListener(3, this));

        // Keeps the soft keyboard closed when the screen opens, even though an input may take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setupScreen();

        toolbar = findViewById(R.id.toolbar_calc);
        // The title is set before the toolbar is passed to setSupportActionBar.
        toolbar.setTitle(R.string.earth_conductor_calc);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        setupDisplay();

    }


    /**
     * Left empty because onCreate hands the spinner to ModeSelectedListener. The interface still requires this
     * method.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

    }

    /**
     * Empty for the same reason as onItemSelected. Any handling of a lost selection belongs to
     * ModeSelectedListener.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
