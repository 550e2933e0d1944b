/*
 * Shows a power calculator with three modes (DC, AC single-phase and AC three-phase), where the AC
 * modes take either a power factor or a phase angle as their third input. onCreate inflates the
 * layout, fills both spinners and registers this activity as their listener, then runs the toolbar
 * and base-class screen setup. Each selection in either spinner runs onItemSelected. It switches
 * between the DC and AC input groups, restores the visible inputs from default shared preferences,
 * attaches a fresh PrefSaveWatcher to each one and clears the results. It then gives the calculate
 * button a new PowerCalcClickListener bound to the current pair of selections.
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

import app.calc.PowerCalcClickListener;
import app.calc.PrefSaveWatcher;

import app.handlers.DelegatingClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import in.obrirex.solarcalc.R;

import java.util.Objects;

public class DCACPowerCalc extends CalcBaseActivity implements Spinner.OnItemSelectedListener {

    public Toolbar toolbar;

    /**
     * input1 and input2 are the DC voltage and current. input3 to input5 are the AC voltage, the
     * AC current and a third field that holds a power factor or a phase angle, depending on the
     * second spinner.
     */
    public EditText input1, input2, input3, input4, input5;
    /**
     * The three result views and their three labels. Every mode change blanks the results. In DC
     * mode only titleLabel keeps text.
     */
    public TextView firstResult, secondResult, thirdResult,calcbutton,titleLabel,reactivePowerLabel,apparentPowerLabel;
    public Spinner spinner,spinner22;
    public FloatingActionButton fab;

    public String[] items;
    public String[] subItems;

    public LinearLayout ll_dc_et,ll_ac_et;

    /**
     * Each field holds the watcher now attached to one input, so the next selection can remove
     * exactly that watcher before it changes the text. A field stays null until its mode has been
     * selected once.
     */
    private PrefSaveWatcher dcVoltageWatcher, dcCurrentWatcher, acVoltageWatcher, acCurrentWatcher, acThirdWatcher;


    /**
     * These results and intermediate values are public, so listeners that receive this activity
     * can reach them.
     */
    public float voltageValue, currentValue;
    public float acVoltageValue, acCurrentValue, phaseValue,sinPhiValue,activePower,activePowerMilli;
    public float activePowerMicro, activePowerKilo, activePowerMega, reactivePower, reactivePowerMilli, reactivePowerMicro, reactivePowerKilo,reactivePowerMega;
    public float apparentPower, apparentPowerMilli, apparentPowerMicro, apparentPowerKilo, apparentPowerMega;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dc_ac_power_calc);

        // onItemSelected picks the mode by comparing the selected label with these same string
        // resources. A label that matches none of its checks changes nothing except the calculate
        // button's listener.
        items = new String[] {getString(R.string.dc_power),getString(R.string.ac_single_phase),getString(R.string.ac_three_phase)};

        subItems = new String[]{getString(R.string.from_power_factor), getString(R.string.from_phase_angle)};

        LinearLayout ll_main = findViewById(R.id.ll_main);
        ll_dc_et = findViewById(R.id.ll_dc_et);
        ll_ac_et = findViewById(R.id.ll_ac_et);

        fab = findViewById(R.id.fab_icon);
        // Hidden at start and in DC mode. Only the two AC branches of onItemSelected show it.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new DelegatingClickListener(5, this));


        spinner = findViewById(R.id.spinner1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        spinner22 = findViewById(R.id.spinner2);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, subItems);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner22.setAdapter(adapter2);
        // Both spinners report to the same method, which reads both selections each time, so
        // changing either one rebuilds the whole screen.
        spinner22.setOnItemSelectedListener(this);


        final ScrollView sv = findViewById(R.id.scrollview);

        final LinearLayout llr1 = findViewById(R.id.ll_result1);
        final LinearLayout llr2 = findViewById(R.id.ll_result2);

        input1 = findViewById(R.id.txtNumberDC1);
        input2 = findViewById(R.id.txtNumberDC2);

        input3 = findViewById(R.id.txtNumber1);
        input4 = findViewById(R.id.txtNumber2);
        input5 = findViewById(R.id.txtNumber3);

        firstResult = findViewById(R.id.txtResult1);
        secondResult = findViewById(R.id.txtResult2);
        thirdResult = findViewById(R.id.txtResult3);

        calcbutton = findViewById(R.id.btnCalc);

        titleLabel = findViewById(R.id.textView1);
        reactivePowerLabel = findViewById(R.id.textView2);
        apparentPowerLabel = findViewById(R.id.textView3);

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(getResources().getString(R.string.dcac_power_calc));
        setSupportActionBar(toolbar);
        // requireNonNull throws NullPointerException here if getSupportActionBar() returns null, before the
        // null-checked calls further down run.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setupScreen();

        toolbar = findViewById(R.id.toolbar_calc);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        setupDisplay();
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, final int i, long id) {
        // The parent and position arguments are ignored. The mode comes from the two spinners'
        // current labels.
        String selectedItem = String.valueOf(spinner.getSelectedItem());

        String selectedSubItem = String.valueOf(spinner22.getSelectedItem());

        TextInputLayout input1_hint = findViewById(R.id.textInputDC1);
        TextInputLayout input2_hint = findViewById(R.id.textInputDC2);
        TextInputLayout input3_hint = findViewById(R.id.textInput1);
        TextInputLayout input4_hint = findViewById(R.id.textInput2);
        TextInputLayout input5_hint = findViewById(R.id.textInput3);

        // The old watchers are detached before any setText call below, so the defaults and
        // restored values written in this method never reach a watcher from the previous mode.
        input1.removeTextChangedListener(dcVoltageWatcher);
        input2.removeTextChangedListener(dcCurrentWatcher);
        input3.removeTextChangedListener(acVoltageWatcher);
        input4.removeTextChangedListener(acCurrentWatcher);
        input5.removeTextChangedListener(acThirdWatcher);

        if (selectedItem.contentEquals(getString(R.string.dc_power))) {

            fab.setVisibility(View.GONE);
            ll_dc_et.setVisibility(View.VISIBLE);
            ll_ac_et.setVisibility(View.GONE);
            // The sub-spinner is hidden in DC mode, but its selection is still read above and
            // passed to the click listener at the end.
            spinner22.setVisibility(View.GONE);



            input1_hint.setHint(getString(R.string.voltage)+ "(in V)");

            SharedPreferences voltagePref = PreferenceManager.getDefaultSharedPreferences(this);
            // Restores the last stored text, or "110" when the key is absent. The watcher is
            // attached only afterwards, so restoring the value does not reach it.
            input1.setText(voltagePref.getString("DCPower_ETSave1", "110"));
            // Each field and mode gets its own number: 0 and 1 here, 2 to 4 for the power-factor
            // inputs, 5 to 7 for the phase-angle inputs.
            PrefSaveWatcher voltageWatcher = new PrefSaveWatcher(voltagePref,0);
            input1.addTextChangedListener(dcVoltageWatcher = voltageWatcher);

            input2_hint.setHint(getString(R.string.current)+ "(in A)");

            SharedPreferences currentPref = PreferenceManager.getDefaultSharedPreferences(this);
            input2.setText(currentPref.getString("DCPower_ETSave2", "5"));
            PrefSaveWatcher currentWatcher = new PrefSaveWatcher(currentPref,1);
            input2.addTextChangedListener(dcCurrentWatcher = currentWatcher);


            titleLabel.setText(getString(R.string.dc_power) + " :: ");
            reactivePowerLabel.setText("");
            apparentPowerLabel.setText("");


            firstResult.setText("");
            secondResult.setText("");
            thirdResult.setText("");

            // The hidden AC inputs are reset to plain defaults. No AC watcher is attached in this
            // branch, so these writes go to no PrefSaveWatcher.
            input3.setText(Html.fromHtml("220"));
            input4.setText(Html.fromHtml("10"));
            input5.setText(Html.fromHtml("0.9"));
        }


        // Single-phase and three-phase use the same fields and labels. Only the selectedItem
        // passed to PowerCalcClickListener tells them apart.
        if ((selectedItem.contentEquals(getString(R.string.ac_single_phase)) || selectedItem.contentEquals(getString(R.string.ac_three_phase))) && (selectedSubItem.contentEquals(getString(R.string.from_power_factor)))){



            fab.setVisibility(View.VISIBLE);
            ll_dc_et.setVisibility(View.GONE);
            ll_ac_et.setVisibility(View.VISIBLE);
            spinner22.setVisibility(View.VISIBLE);

            input3_hint.setHint(getString(R.string.voltage)+ "(in V)");

            input4_hint.setHint(getString(R.string.current)+ "(in A)");

            input5_hint.setHint(getString(R.string.power_factor));


            input3.setText(Html.fromHtml("220"));
            input4.setText(Html.fromHtml("10"));
            input5.setText(Html.fromHtml("0.9"));

            SharedPreferences voltagePref = PreferenceManager.getDefaultSharedPreferences(this);
            // Overwrites the default just set with the stored value when the key exists. The new
            // watcher is added on the next lines, after this text is in place.
            input3.setText(voltagePref.getString("DCACPCPFETSave1", "220"));
            PrefSaveWatcher voltageWatcher = new PrefSaveWatcher(voltagePref,2);
            input3.addTextChangedListener(acVoltageWatcher = voltageWatcher);

            SharedPreferences currentPref = PreferenceManager.getDefaultSharedPreferences(this);
            input4.setText(currentPref.getString("DCACPCPFETSave2", "10"));
            PrefSaveWatcher currentWatcher = new PrefSaveWatcher(currentPref,3);
            input4.addTextChangedListener(acCurrentWatcher = currentWatcher);

            SharedPreferences powerFactorPref = PreferenceManager.getDefaultSharedPreferences(this);
            // In this mode the third input is a power factor, with "0.9" as the fallback. Its key
            // differs from the phase-angle mode's key, so each mode keeps its own value.
            input5.setText(powerFactorPref.getString("DCACPCPFETSave3", "0.9"));
            PrefSaveWatcher powerfactorWatcher = new PrefSaveWatcher(powerFactorPref,4);
            input5.addTextChangedListener(acThirdWatcher = powerfactorWatcher);

            titleLabel.setText(getString(R.string.active_power) + " :: ");
            reactivePowerLabel.setText(getString(R.string.reactive_power) + " :: ");
            apparentPowerLabel.setText(getString(R.string.apparent_power) + " :: ");

            firstResult.setText("");
            secondResult.setText("");
            thirdResult.setText("");


        }


        // Same layout as the power-factor branch. Only the third input's hint, default ("60"
        // degrees), preference keys and watcher numbers differ.
        if ((selectedItem.contentEquals(getString(R.string.ac_single_phase)) || selectedItem.contentEquals(getString(R.string.ac_three_phase))) && (selectedSubItem.contentEquals(getString(R.string.from_phase_angle)))){



            fab.setVisibility(View.VISIBLE);
            ll_dc_et.setVisibility(View.GONE);
            ll_ac_et.setVisibility(View.VISIBLE);
            spinner22.setVisibility(View.VISIBLE);

            input3_hint.setHint(getString(R.string.voltage)+ "(in V)");

            input4_hint.setHint(getString(R.string.current)+ "(in A)");

            input5_hint.setHint(getString(R.string.phase_angle)+"(in °)");

            input3.setText(Html.fromHtml("220"));
            input4.setText(Html.fromHtml("10"));
            input5.setText(Html.fromHtml("60"));


            SharedPreferences voltagePref = PreferenceManager.getDefaultSharedPreferences(this);
            input3.setText(voltagePref.getString("DCACPCPAETSave1", "220"));
            PrefSaveWatcher voltageWatcher = new PrefSaveWatcher(voltagePref,5);
            input3.addTextChangedListener(acVoltageWatcher = voltageWatcher);

            SharedPreferences currentPref = PreferenceManager.getDefaultSharedPreferences(this);
            input4.setText(currentPref.getString("DCACPCPAETSave2", "10"));
            PrefSaveWatcher currentWatcher = new PrefSaveWatcher(currentPref,6);
            input4.addTextChangedListener(acCurrentWatcher = currentWatcher);

            SharedPreferences powerFactorPref = PreferenceManager.getDefaultSharedPreferences(this);
            input5.setText(powerFactorPref.getString("DCACPCPAETSave3", "60"));
            PrefSaveWatcher powerfactorWatcher = new PrefSaveWatcher(powerFactorPref,7);
            input5.addTextChangedListener(acThirdWatcher = powerfactorWatcher);

            titleLabel.setText(getString(R.string.active_power) + " :: ");
            reactivePowerLabel.setText(getString(R.string.reactive_power) + " :: ");
            apparentPowerLabel.setText(getString(R.string.apparent_power) + " :: ");

            firstResult.setText("");
            secondResult.setText("");
            thirdResult.setText("");


        }



        // Replaces any earlier click listener, so a press always uses the selections from the
        // latest onItemSelected call, including DC mode's ignored sub-selection.
        calcbutton.setOnClickListener(new PowerCalcClickListener(this, selectedItem, selectedSubItem));

    }

    /**
     * Nothing is cleared when the selection is lost, so the last mode's screen and click listener
     * stay in place.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
