/*
 * Ohm's-law screen: a spinner picks voltage, current, resistance or power, and each pick relabels
 * the two inputs, fills them with starting values, clears the result rows and installs a new
 * CalculateClickListener that carries the picked label. onItemSelected matches the labels built in
 * onCreate by their text, so both places must build the strings the same way. Only voltage mode
 * restores its inputs from shared preferences and attaches OverloadTextWatcher objects, and every
 * selection first detaches the previous ones.
 */
package in.obrirex.solarcalc.Electrical;

import base.CalcBaseActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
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

import app.calc.CalculateClickListener;
import app.calc.OverloadTextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import in.obrirex.solarcalc.R;

import java.util.Objects;

public class OhmsLaw extends CalcBaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Spinner labels, each a string resource followed by a unit letter such as "(V)";
     * onItemSelected compares the selected item against exactly these forms.
     */
    public String[] phaseOptions;

    public Spinner quantitySpinner;
    public TextView calcButton ,result1, result2, label1, label2, label3, label4;
    public EditText input1, input2;
    public Toolbar toolbar;

    public LinearLayout resultLayout1, resultLayout2;

    /**
     * Working values kept public so that code given this activity, such as the click listener, can
     * read and write them.
     */
    public float voltageValue, currentValue, resistanceValue, powerValue;
    public float voltageResult, currentResult, resistanceResult, powerResult;
    public float voltageExtra, currentExtra, resistanceExtra, powerExtra;
    public float powerKiloValue, powerMegaValue;
    public ScrollView rootView;

    /**
     * The two watchers attached in voltage mode, kept so the next selection can detach exactly
     * these instances; they are null whenever another mode is active.
     */
    private OverloadTextWatcher saveWatcher1, saveWatcher2;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ohms_law);

        /***************** Spinner ************************/
        phaseOptions = new String[]{getString(R.string.voltage)+"(V)", getString(R.string.current)+"(I)",
                getString(R.string.resistance)+"(R)", getString(R.string.power)+"(P)"};

        //Spinner
        quantitySpinner = findViewById(R.id.spinner1);

        // The closed spinner uses the app's light-background row layout, while the open list uses
        // the platform dropdown row.
        ArrayAdapter<String> phaseAdapter = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, phaseOptions);

        phaseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        quantitySpinner.setAdapter(phaseAdapter);

        // The listener is registered before the views below are looked up; the spinner reports its
        // first selection during layout, after onCreate returns, so the inputs, labels and result
        // views are assigned by then.
        quantitySpinner.setOnItemSelectedListener(this);

        /***************** Spinner ************************/

        //ScrollView
        rootView = findViewById(R.id.scrollview);

        resultLayout1 = findViewById(R.id.ll_result1);
        resultLayout2 = findViewById(R.id.ll_result2);

        //Textviews
        result1 = findViewById(R.id.txtResult1);
        result2 = findViewById(R.id.txtResult2);
        TextView result3 = findViewById(R.id.txtResult3);

        calcButton = findViewById(R.id.btnCalc);
        input1 = findViewById(R.id.txtNumber1);
        input2 = findViewById(R.id.txtNumber2);
        label1 = findViewById(R.id.textView1);
        label2 = findViewById(R.id.textView2);
        label3 = findViewById(R.id.textView3);
        label4 = findViewById(R.id.textView4);

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(getResources().getString(R.string.ohms_law));
        setSupportActionBar(toolbar);

        // requireNonNull throws a NullPointerException if setSupportActionBar left no action bar,
        // rather than quietly skipping the back arrow.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Keeps the soft keyboard closed when the screen opens, even if an EditText takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setupScreen();
        setupDisplay();

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label is read from the field, not from the parent argument; both refer to the same
        // spinner because it is the only one registered here.
        String phase = String.valueOf(quantitySpinner.getSelectedItem());
        TextInputLayout textInputLayout1 = findViewById(R.id.textInput1);
        TextInputLayout textInputLayout2 = findViewById(R.id.textInput2);

        // Detaching first means text set below, in any mode, no longer reaches the old watchers;
        // on the first call both fields are null and the removal finds nothing.
        input1.removeTextChangedListener(saveWatcher1);
        input2.removeTextChangedListener(saveWatcher2);
        saveWatcher1 = null;
        saveWatcher2 = null;

        // The four blocks are exclusive because each label ends in a different unit letter; a
        // label matching none leaves the screen unchanged but still rebinds the button below.
        if (phase.contentEquals(getString(R.string.voltage)+"(V)")) {
            resultLayout1.setVisibility(View.VISIBLE);
            resultLayout2.setVisibility(View.VISIBLE);
            textInputLayout1.setHint(getString(R.string.current)+"(in Amps)");
            textInputLayout2.setHint(getString(R.string.resistance)+"(in Ohms)");

            input1.setText(Html.fromHtml("5"));
            input2.setText(Html.fromHtml("100"));

            final SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
            // A value saved under "OL_ETSave1" replaces the default just set; the watcher is
            // attached only after setText, so restoring the text does not reach it.
            input1.setText(prefs1.getString("OL_ETSave1", "5"));
            saveWatcher1 = new OverloadTextWatcher(prefs1, 0);
            input1.addTextChangedListener(saveWatcher1);

            final SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(this);
            input2.setText(prefs2.getString("OL_ETSave2", "100"));
            saveWatcher2 = new OverloadTextWatcher(prefs2, 1);
            input2.addTextChangedListener(saveWatcher2);

            label1.setText(Html.fromHtml(getString(R.string.voltage)+" :: "));
            label3.setText(Html.fromHtml(getString(R.string.power)+" :: "));

            // Blanking both results and their second labels removes any answer computed in the
            // previous mode.
            result1.setText("");
            result2.setText("");
            label2.setText("");
            label4.setText("");
        }

        if (phase.contentEquals(getString(R.string.current)+"(I)")) {
            resultLayout1.setVisibility(View.VISIBLE);
            resultLayout2.setVisibility(View.VISIBLE);
            textInputLayout1.setHint(getString(R.string.voltage)+"(in Volts)");
            textInputLayout2.setHint(getString(R.string.resistance)+"(in Ohms)");

            input1.setText(Html.fromHtml("220"));
            input2.setText(Html.fromHtml("100"));

            label1.setText(Html.fromHtml(getString(R.string.current)+" :: "));
            label3.setText(Html.fromHtml(getString(R.string.power)+" :: "));

            result1.setText("");
            result2.setText("");
            label2.setText("");
            label4.setText("");
        }

        if (phase.contentEquals(getString(R.string.resistance)+"(R)")) {
            resultLayout1.setVisibility(View.VISIBLE);
            resultLayout2.setVisibility(View.VISIBLE);
            textInputLayout1.setHint(getString(R.string.voltage)+"(in Volts)");
            textInputLayout2.setHint(getString(R.string.current)+"(in Amps)");

            input1.setText(Html.fromHtml("220"));
            input2.setText(Html.fromHtml("5"));

            label1.setText(Html.fromHtml(getString(R.string.resistance)+" :: "));
            label3.setText(Html.fromHtml(getString(R.string.power)+" :: "));

            result1.setText("");
            result2.setText("");
            label2.setText("");
            label4.setText("");
        }

        if (phase.contentEquals(getString(R.string.power)+"(P)")) {
            resultLayout1.setVisibility(View.VISIBLE);
            resultLayout2.setVisibility(View.VISIBLE);
            textInputLayout1.setHint(getString(R.string.voltage)+"(in Volts)");
            textInputLayout2.setHint(getString(R.string.current)+"(in Amps)");

            input1.setText(Html.fromHtml("220"));
            input2.setText(Html.fromHtml("5"));

            label1.setText(Html.fromHtml(getString(R.string.power)+" :: "));
            label3.setText(Html.fromHtml(getString(R.string.resistance)+" :: "));

            result1.setText("");
            result2.setText("");
            label2.setText("");
            label4.setText("");
        }


        // setOnClickListener replaces the listener from the previous selection, so only the
        // listener carrying the current label stays attached.
        calcButton.setOnClickListener(new CalculateClickListener(this, phase));

    }

    /**
     * Nothing is reset here, so the last mode's inputs and listener stay in place.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

}
