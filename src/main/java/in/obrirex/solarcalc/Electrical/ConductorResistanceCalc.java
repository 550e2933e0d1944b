/*
 * Shows a conductor resistance calculator where a spinner picks one of twenty materials and two
 * inputs take a length in meters and an area in mm². onCreate fills the spinner and binds the
 * views. Each material selection then resets the hints and result text, restores the length and
 * area from the default shared preferences with fresh CrcSaveWatcher instances, and gives the
 * calculate button a new ConductorResistanceClickListener that carries the material name.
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

import app.calc.CrcSaveWatcher;
import app.calc.ConductorResistanceClickListener;

import in.obrirex.solarcalc.R;

import java.util.Objects;

public class ConductorResistanceCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener {
 public TextView calculateButton, resistanceResult, resistanceLabel, conductanceResult, conductanceLabel;
 public EditText lengthInput, areaInput;
 public String[] materials;
 public float conductorValue1, conductorValue2, conductorValue3, conductorValue4, conductorValue5, conductorValue6, conductorValue7, conductorValue8,
   conductorValue9, conductorValue10, conductorValue11, conductorValue12, conductorValue13, conductorValue14, conductorValue15, conductorValue16;
 public Spinner materialSpinner;
 public Toolbar toolbar;
 /**
  * These are kept as fields so the next selection can detach the watchers it attached before it
  * adds new ones.
  */
 private CrcSaveWatcher lengthWatcher, areaWatcher;

 @Override
 public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
  // The material is passed on as its displayed text, not its position, so the click listener
  // receives the localized name.
  String materialTypes = String.valueOf(materialSpinner.getSelectedItem());

  ((TextInputLayout)findViewById(R.id.textInput1)).setHint(getString(R.string.length) + "(in meters)");
  ((TextInputLayout)findViewById(R.id.textInput2)).setHint(getString(R.string.area) + "(in mm\u00b2)");

  // sharedPref1 and sharedPref2 both come from the same default preferences. Only the keys and
  // defaults differ between the two fields.
  SharedPreferences sharedPref1 = PreferenceManager.getDefaultSharedPreferences(this);
  // The old watcher is removed before setText, so the restored text is not reported to it. The new
  // watcher is added only after the text is in place. For example, when CRC_ETSave1 holds nothing,
  // selecting a material puts "100" into the length field.
  lengthInput.removeTextChangedListener(lengthWatcher);
  lengthInput.setText(sharedPref1.getString("CRC_ETSave1", "100"));
  // Each selection creates a new watcher and detaches the previous one, so at most one
  // CrcSaveWatcher stays on each field.
  lengthInput.addTextChangedListener(lengthWatcher = new CrcSaveWatcher(sharedPref1, 0));
  SharedPreferences sharedPref2 = PreferenceManager.getDefaultSharedPreferences(this);
  areaInput.removeTextChangedListener(areaWatcher);
  areaInput.setText(sharedPref2.getString("CRC_ETSave2", "25"));
  areaInput.addTextChangedListener(areaWatcher = new CrcSaveWatcher(sharedPref2, 1));
  resistanceLabel.setText(getString(R.string.conductor_resistance) + " :: ");
  conductanceLabel.setText(getString(R.string.conductor_conductance) + " :: ");
  // The results are cleared so that a value calculated for the previous material is not shown
  // beside the newly chosen one.
  resistanceResult.setText("");
  conductanceResult.setText("");

  // A new listener replaces the previous one on every selection, so the button always calculates
  // with the material chosen last.
  calculateButton.setOnClickListener(new ConductorResistanceClickListener(this, materialTypes));

 }

 @Override
 public final void onNothingSelected(AdapterView<?> parent) {

 }

 @Override
 public final void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.conductor_resistance_calc);

  //Creating array using the strings stored in strings.xml--------------
  materials = new String[]{
    getString(R.string.Silver), //0
    getString(R.string.copper),
    getString(R.string.annealed_copper),
    getString(R.string.Gold),  //3
    getString(R.string.aluminum),
    getString(R.string.calcium),
    getString(R.string.tungsten),
    getString(R.string.zinc),   //7
    getString(R.string.nickel),
    getString(R.string.lithium),
    getString(R.string.iron),
    getString(R.string.platinum),
    getString(R.string.tin),
    getString(R.string.lead),
    getString(R.string.titanium),
    getString(R.string.manganin),       //15
    getString(R.string.constantan),
    getString(R.string.stainless_steel),
    getString(R.string.mercury),        //18
    getString(R.string.nichrome)
  };

  //Creating local variables for others--------------------
  materialSpinner = findViewById(R.id.spinner1);

  ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_for_light_bg, materials);
  adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  materialSpinner.setAdapter(adapter);             //Setting the adapter to the spinner
  // onItemSelected uses lengthInput, areaInput, the labels and the button assigned below. It
  // therefore relies on the spinner's first selection callback arriving after onCreate has
  // assigned them.
  materialSpinner.setOnItemSelectedListener(this);

  ScrollView sv = findViewById(R.id.scrollview);
  LinearLayout log1 = findViewById(R.id.ll_result1);
  LinearLayout log2 = findViewById(R.id.ll_result2);
  lengthInput = findViewById(R.id.txtNumber1);
  areaInput = findViewById(R.id.txtNumber2);
  resistanceResult = findViewById(R.id.txtResult1);
  conductanceResult = findViewById(R.id.txtResult2);
  calculateButton = findViewById(R.id.btnCalc);
  resistanceLabel = findViewById(R.id.textView1);
  conductanceLabel = findViewById(R.id.textView2);
  toolbar = findViewById(R.id.toolbar_calc);
  toolbar.setTitle(getResources().getString(R.string.conductor_resistance_calc));
  setSupportActionBar(toolbar);
  // requireNonNull throws if getSupportActionBar() returns null, which ends onCreate here.
  Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

  // Keeps the soft keyboard hidden when the screen opens, even though the two inputs are filled on
  // the first selection.
  getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  setupScreen();
  setupDisplay();
 }  //oncreate

}
