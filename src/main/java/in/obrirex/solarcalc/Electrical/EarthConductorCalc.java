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
import androidx.appcompat.widget.k2_2;

import in.obrirex.solarcalc.R;

/**
 * Sets up the earth conductor screen. Spinner selections end up at k2_2, not at this class.
 */
public class EarthConductorCalc extends CalcBaseActivity implements Spinner.OnItemSelectedListener {

    public Toolbar toolbar;

    public EditText input1, input2, input3;
    public TextView result1, result2,calcbutton,resultlabel1,resultlabel2,resultlabel3,resultlabel4;

    public RelativeLayout ll;

    public String[] items;

    public float Value1 , Value2, Answer,Value3,Value5;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earthconductor_calc);

        // The order fixes each material's spinner position, 0 to 2.
        items = new String[] {getString(R.string.gi), getString(R.string.copper),getString(R.string.aluminum) };

        Spinner spinner = findViewById(R.id.spinner1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        ll = findViewById(R.id.graphicalView);
        TextView tv = findViewById(R.id.textView4);

        input1 = findViewById(R.id.txtNumber1);
        input2 = findViewById(R.id.txtNumber2);
        input3 = findViewById(R.id.txtNumber3);

        result1 = findViewById(R.id.txtResult);
        result2 = findViewById(R.id.txtResult1);


        calcbutton = findViewById(R.id.btnCalc);

        resultlabel1 = findViewById(R.id.textView5);
        resultlabel2 = findViewById(R.id.textView6);
        resultlabel3 = findViewById(R.id.textView7);
        resultlabel4 = findViewById(R.id.textView8);


        // replaces the listener set above
        spinner.setOnItemSelectedListener(new k2_2(3, this));

        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        prepareScreen();

        toolbar = findViewById(R.id.toolbar_calc);
        // The title is set before the toolbar is passed to r.
        toolbar.setTitle(R.string.earth_conductor_calc);
        r(toolbar);
        if(p() != null) {
            p().u(true);
            p().v();
        }

        completeSetup();

    }


    /**
     * Left empty because onCreate hands the spinner to k2_2. The interface still requires this
     * method.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
