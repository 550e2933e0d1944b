package in.obrirex.solarcalc.Electrical;

import base.CalcBaseActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.calc.CableCrossSectionDoneListener;
import app.calc.CableCrossSectionInputListener;
import app.calc.CableCrossSectionSelectListener;
import app.calc.CalcClickHandler;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.R;

/**
 * Cable cross-section screen with seven spinners that all report to this activity. Any change
 * clears the results and rebuilds the calculate handler from the current selections.
 */
public class CableCrossSectionCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener {
 public TextView calculateButton, resultView1, resultView2, resultView3, resultView4, resultView5, label6, label12, label13, label15, label16;
 public TextView editTextButton1, editTextButton2, editTextButton3, editTextButton4;

 //Creating the global variables for the arrays to hold the multiple units//***********
 public String[] materials, circuitTypes, temperatureUnits, lengthOptions, lengthUnits, voltageDropUnits, currentUnits;
 public Spinner materialSpinner, circuitTypeSpinner, temperatureSpinner, lengthSpinner, lengthUnitSpinner, voltageDropSpinner, currentSpinner;
 public float cableValue1, cableValue2, cableValue3, cableValue4, cableValue5, cableValue6, cableValue7, cableValue8, cableValue9;
 public Toolbar toolbar;


 @Override
 public final void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.cablecrosssection_calc);

  //Creating local variables for User Interface elements----------------------------------
  materialSpinner = findViewById(R.id.spinner);
  circuitTypeSpinner = findViewById(R.id.spinner1);
  temperatureSpinner = findViewById(R.id.spinner2);
  lengthSpinner = findViewById(R.id.spinner3);
  lengthUnitSpinner = findViewById(R.id.spinner4);
  voltageDropSpinner = findViewById(R.id.spinner5);
  currentSpinner = findViewById(R.id.spinner6);

  editTextButton1 = findViewById(R.id.btnET1);
  editTextButton2 = findViewById(R.id.btnET2);
  editTextButton3 = findViewById(R.id.btnET3);
  editTextButton4 = findViewById(R.id.btnET4);

  resultView1 = findViewById(R.id.txtResult1);
  resultView2 = findViewById(R.id.txtResult2);
  resultView3 = findViewById(R.id.txtResult3);
  resultView4 = findViewById(R.id.txtResult4);
  resultView5 = findViewById(R.id.txtResult5);
  calculateButton = findViewById(R.id.btnCalc);
  label6 = findViewById(R.id.txtView6);
  label12 = findViewById(R.id.textView12);
  label13 = findViewById(R.id.textView13);
  label15 = findViewById(R.id.textView15);
  label16 = findViewById(R.id.textView16);
  toolbar = findViewById(R.id.toolbar_calc);


  //Creating the Arrays using the strings/substrings stored in strings.xml ---------
  materials = new String[]{
    getString(R.string.copper),
    getString(R.string.aluminum),
    getString(R.string.silver),
    getString(R.string.gold),
    getString(R.string.iron),
    getString(R.string.nichrome)};

  circuitTypes = new String[]{
    getString(R.string.dc),
    getString(R.string.ac_1ph),
    getString(R.string.ac_3ph_3wire_delta),
    getString(R.string.ac_3ph_4wire_star)};

  // The temperature, length-unit, voltage-drop and current spinners each hold a single fixed unit,
  // so their selection never changes after the first.
  temperatureUnits = new String[]{
    "\u2103"};
  lengthOptions = new String[]{
    getString(R.string.distance_to_the_load),
    getString(R.string.wire_total_length)};

  lengthUnits = new String[]{
    "mtrs"};

  voltageDropUnits = new String[]{
    "Vd"};
  currentUnits = new String[]{
    "A"
  };
  //create listener for each spinner--------------------
  materialSpinner.setOnItemSelectedListener(this);
  circuitTypeSpinner.setOnItemSelectedListener(this);
  temperatureSpinner.setOnItemSelectedListener(this);
  lengthSpinner.setOnItemSelectedListener(this);
  lengthUnitSpinner.setOnItemSelectedListener(this);
  voltageDropSpinner.setOnItemSelectedListener(this);
  currentSpinner.setOnItemSelectedListener(this);


  final EditText editText = findViewById(R.id.edittext_dialog);


  //-------------------------------------------------- Listeners for each EditText Buttons ---------------------------------------


  editTextButton1.setOnClickListener(new CableCrossSectionSelectListener(this, 0));
  editTextButton2.setOnClickListener(new CableCrossSectionSelectListener(this, 1));
  editTextButton3.setOnClickListener(new CableCrossSectionSelectListener(this, 2));
  editTextButton4.setOnClickListener(new CableCrossSectionSelectListener(this, 3));


  //Setting up the adapter for the Spinner--------------
  ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_for_light_bg, materials);
  aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  materialSpinner.setAdapter(aa);             //Setting the adapter to the spinner
  materialSpinner.setOnItemSelectedListener(this);
  //----------------
  ArrayAdapter aa_1 = new ArrayAdapter(this, R.layout.spinner_for_light_bg, circuitTypes);
  aa_1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  circuitTypeSpinner.setAdapter(aa_1);             //Setting the adapter to the spinner
  circuitTypeSpinner.setOnItemSelectedListener(this);
  //---------------------
  ArrayAdapter aa_2 = new ArrayAdapter(this, R.layout.spinner_for_light_bg, temperatureUnits);
  aa_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  temperatureSpinner.setAdapter(aa_2);             //Setting the adapter to the spinner
  temperatureSpinner.setOnItemSelectedListener(this);
  //----------------------
  ArrayAdapter aa_3 = new ArrayAdapter(this, R.layout.spinner_for_light_bg, lengthOptions);
  aa_3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  lengthSpinner.setAdapter(aa_3);             //Setting the adapter to the spinner
  lengthSpinner.setOnItemSelectedListener(this);
  //---------------------------
  ArrayAdapter aa_4 = new ArrayAdapter(this, R.layout.spinner_for_light_bg, lengthUnits);
  aa_4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  lengthUnitSpinner.setAdapter(aa_4);             //Setting the adapter to the spinner
  lengthUnitSpinner.setOnItemSelectedListener(this);
  //---------------//
  ArrayAdapter aa_5 = new ArrayAdapter(this, R.layout.spinner_for_light_bg, voltageDropUnits);
  aa_5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  voltageDropSpinner.setAdapter(aa_5);             //Setting the adapter to the spinner
  voltageDropSpinner.setOnItemSelectedListener(this);
  //----------------------//
  ArrayAdapter aa_6 = new ArrayAdapter(this, R.layout.spinner_for_light_bg, currentUnits);
  aa_6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  currentSpinner.setAdapter(aa_6);             //Setting the adapter to the spinner
  currentSpinner.setOnItemSelectedListener(this);

  setupScreen();
  toolbar.setTitle(R.string.cable_cross_section_calc);
  setSupportActionBar(toolbar);
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  setupDisplay();
 }


 /**
  * Opens a modal dialog for entering a new value for instanceTextView. setCancelable(false) blocks
  * the back key and outside touches, so the OK and Cancel listeners are the way to close it.
  */
 public final void showEditDialog(TextView instanceTextView) {
  //------ custom dialog box
  // create alert dialog
  final AlertDialog alertDialog = new AlertDialog.Builder(CableCrossSectionCalc.this).create();
  alertDialog.setCancelable(false);

  LayoutInflater inflater = getLayoutInflater();

  // The view is inflated without a parent. It reaches the dialog through setView below.
  View dialogView = inflater.inflate(R.layout.custom_edittext_dialog, null);
  EditText et_dialog_text = dialogView.findViewById(R.id.edittext_dialog);
  //to popup the keyboard when the dialog opens
  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
  // SHOW_FORCED opens the keyboard before the dialog is shown. A forced keyboard stays up until it
  // is hidden explicitly.
  imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

  TextView buttonOk = (TextView) dialogView.findViewById(R.id.buttonOK);
  TextView buttonCancel = (TextView) dialogView.findViewById(R.id.buttonCancel);
  // Cancel receives the same OK button and dialog that the OK listener gets.
  buttonCancel.setOnClickListener(new CableCrossSectionDoneListener(this, buttonOk, alertDialog));

  buttonOk.setOnClickListener(new CableCrossSectionInputListener(this, instanceTextView, et_dialog_text, buttonOk, alertDialog));
  // attach the custom view to the dialog
  alertDialog.setView(dialogView);

  // show dialog
  alertDialog.show();
 }


 /**
  * Callback method to be invoked when an item in this view has been
  * selected. This callback is invoked only when the newly selected
  * position is different from the previously selected position or if
  * there was no selected item.
  * <p>
  * Implementers can call getItemAtPosition(position) if they need to access the
  * data associated with the selected item.
  *
  * @param parent   The AdapterView where the selection happened
  * @param view     The view within the AdapterView that was clicked
  * @param position The position of the view in the adapter
  * @param id       The row id of the item that is selected
  */
 @Override
 public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
  // All seven spinners are read on every callback, whichever one fired. String.valueOf turns a
  // missing selection into the text "null" instead of throwing.
  String materialTypes = String.valueOf(materialSpinner.getSelectedItem());
  String circuitTypes = String.valueOf(circuitTypeSpinner.getSelectedItem());
  String temperatureTypes = String.valueOf(temperatureSpinner.getSelectedItem());
  String lengthTypes = String.valueOf(lengthSpinner.getSelectedItem());
  String lengthUnitTypes = String.valueOf(lengthUnitSpinner.getSelectedItem());
  String voltageDropUnitTypes = String.valueOf(voltageDropSpinner.getSelectedItem());
  String currentUnitTypes = String.valueOf(currentSpinner.getSelectedItem());

  // Earlier results are blanked so they never sit beside a changed selection.
  resultView1.setText("");
  resultView2.setText("");
  resultView3.setText("");
  resultView4.setText("");
  resultView5.setText("");
  label6.setText("");
  label12.setText("");


  label13.setText("");
  label15.setText("");
  label16.setText("");


  // A new handler is built on each selection from the texts read above, so Calculate uses the
  // latest choices.
  calculateButton.setOnClickListener(new CalcClickHandler(this, materialTypes, circuitTypes, temperatureTypes, lengthTypes, lengthUnitTypes, voltageDropUnitTypes, currentUnitTypes, 0));


 }

 /**
  * Callback method to be invoked when the selection disappears from this
  * view. The selection can disappear for instance when touch is activated
  * or when the adapter becomes empty.
  *
  * @param parent The AdapterView that now contains no selected item.
  */
 @Override
 public final void onNothingSelected(AdapterView<?> parent) {

 }

}
