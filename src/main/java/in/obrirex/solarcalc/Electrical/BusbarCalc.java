/*
 * Shows a busbar calculator screen where a spinner chooses between DC and AC current. onCreate
 * binds the layout's views into fields, fills the spinner and then gives it an inner listener. On
 * each selection that listener rewrites the hints and helper ranges of the three inputs for the
 * chosen type, clears the inputs and passes the same event to a ModeSelectedListener built with
 * this activity. The activity's own selection callbacks are empty.
 */
package in.obrirex.solarcalc.Electrical;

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

import com.google.android.material.textfield.TextInputLayout;

import in.obrirex.solarcalc.R;

public class BusbarCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener {
 public TextView calculateButton, resultView, label5, label6;
 public EditText numberInput1, numberInput2, numberInput3;
 //Creating the global variables//***********
 public String[] currentTypes;
 public float busbarValue1, busbarValue2, busbarValue3, busbarValue4, busbarValue5;
 public Toolbar toolbar;

 @Override
 public final void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.busbar_calc);
  setupDisplay();

  //Creating the currentType array using the strings stored in strings.xml ---------
  currentTypes = new String[]{
    getString(R.string.dc_current), getString(R.string.ac_current),
  };

  Spinner spinCurrentTypes = findViewById(R.id.spinner1);

  //Setting up the adapter for the Spinner--------------
  ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_for_light_bg, currentTypes);
  aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  spinCurrentTypes.setAdapter(aa);             //Setting the adapter to the spinner
  // A spinner holds only one item-selected listener, so the inner listener set further down
  // replaces this registration, and the activity's own callbacks never receive these events.
  spinCurrentTypes.setOnItemSelectedListener(this);


  TextView t4 = findViewById(R.id.textView4);
  // The new flag is ORed into the view's current paint flags, so flags already set on it are kept
  // rather than overwritten.
  t4.setPaintFlags(t4.getPaintFlags() | 8);

  //Creating the local variables for the UI elements--------------------------------
  numberInput1 = findViewById(R.id.txtNumber1);
  numberInput2 = findViewById(R.id.txtNumber2);
  numberInput3 = findViewById(R.id.txtNumber3);
  resultView = findViewById(R.id.txtResult);
  TextView resultView1 = findViewById(R.id.txtResult1);
  calculateButton = findViewById(R.id.btnCalc);
  label5 = findViewById(R.id.textView5);
  label6 = findViewById(R.id.textView6);

  //Setting up listener for the Spinner--------------------------

  spinCurrentTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
   // This is created once with the inner listener, so every selection reuses the same
   // ModeSelectedListener instance. BusbarCalc.this is passed because a plain this here would be
   // the anonymous listener.
   private final ModeSelectedListener busbarModes = new ModeSelectedListener(8, BusbarCalc.this);

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The selected text is compared with the localized AC string, so every other entry, DC
    // included, takes the else branch.
    String actType = String.valueOf(spinCurrentTypes.getSelectedItem());

    //-------------------------------------------------------------------------------------------------------
    if (actType.equals(getString(R.string.ac_current))) {

     ((TextInputLayout)findViewById(R.id.textInput1)).setHint(getString(R.string.busbar_number) + "\t" + getString(R.string.for_ac) + "::");
     ((TextInputLayout)findViewById(R.id.textInput1)).setHelperText("1 to 6 nos.");
     // Each input is cleared right after its hint changes, so no value typed for the previous
     // current type stays in the field.
     numberInput1.setText("");
     ((TextInputLayout)findViewById(R.id.textInput2)).setHint(getString(R.string.voltage) + "(in Volts)" + ":: ");
     ((TextInputLayout)findViewById(R.id.textInput2)).setHelperText("1200 to 12600 V");
     numberInput2.setText("");
     ((TextInputLayout)findViewById(R.id.textInput3)).setHint(getString(R.string.current_carrying_capacity) + "(in A)" + ":: ");
     ((TextInputLayout)findViewById(R.id.textInput3)).setHelperText("50 to 8000 A");
     numberInput3.setText("");

    }
    //----------------------------------------------------------------------------------------------------------
    else {
     ((TextInputLayout)findViewById(R.id.textInput1)).setHint(getString(R.string.busbar_number) + "::");
     ((TextInputLayout)findViewById(R.id.textInput1)).setHelperText("1 to 6 nos.");
     numberInput1.setText("");
     ((TextInputLayout)findViewById(R.id.textInput2)).setHint(getString(R.string.voltage) + "(in Volts)" + ":: ");
     ((TextInputLayout)findViewById(R.id.textInput2)).setHelperText("12 to 15000 V");
     numberInput2.setText("");
     ((TextInputLayout)findViewById(R.id.textInput3)).setHint(getString(R.string.current_carrying_capacity) + "(in A)" + ":: ");
     ((TextInputLayout)findViewById(R.id.textInput3)).setHelperText("50 to 2000 A");
     numberInput3.setText("");

    }
    // The saved inputs, the calculate listener and the unit label of the type come from ModeSelectedListener.
    busbarModes.onItemSelected(parent, view, position, id);
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {

   }

  });

  // Keeps the soft keyboard hidden when the screen opens, even though the first view the user sees
  // has text inputs.
  getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  setupScreen();
  toolbar = findViewById(R.id.toolbar_calc);
  toolbar.setTitle(R.string.busbar_calc);
  // The toolbar gets its title before it becomes the action bar, so the title is shown from the
  // start.
  setSupportActionBar(toolbar);
  // The Up button is set only when getSupportActionBar() returns non-null.
  if (getSupportActionBar() != null) {
   getSupportActionBar().setDisplayHomeAsUpEnabled(true);
   getSupportActionBar().show();
  }
 } //close of the onCreate

 /**
  * This is left empty because spinner selections reach the inner listener set in onCreate.
  */
 @Override
 public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

 }

 @Override
 public final void onNothingSelected(AdapterView<?> adapterView) {

 }
}
