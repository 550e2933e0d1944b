/*
 * Collects voltage-drop inputs and hands them to the calculation code. onCreate binds the views,
 * fills seven spinners with option or unit arrays, and gives four tappable TextViews a
 * VoltageDropSelectListener. showEditDialog opens a modal entry dialog for one of those TextViews.
 * Every spinner selection clears all result and label views and swaps a fresh CalcClickHandler
 * onto the calculate button. That handler captures the selections as they stood at that moment, so
 * the calculate button always works from the latest selection.
 */
package in.obrirex.solarcalc.Electrical;

import base.CalcBaseActivity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.calc.VoltageDropSelectListener;
import app.calc.VoltageDropDoneListener;
import app.calc.VoltageDropInputListener;
import app.calc.CalcClickHandler;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.R;

/**
 * The activity is its own spinner listener. Its public view fields and input values are open to
 * the listener classes it passes itself to.
 */
public class VoltageDropCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener {

    public Toolbar toolbar;

    //Spinner
    public Spinner spinnerMM;
    public Spinner spinnerLoad;
    public Spinner spinnerVD;
    public Spinner spinnerID;
    public Spinner spinnerDT;
    public Spinner spinnerDV;
    public Spinner spinnerDC;

    public ScrollView VD_scrollview;

    //Spinner Item
    public String[] material;
    public String[] load;
    public String[] voltage_drop;
    public String[] current_density;
    public String[] distance_to_the_load;
    public String[] dropped_voltage;
    public String[] distance_current;

    //TextView
    public TextView txtResult1;
    public TextView txtResult2;
    public TextView txtResult3;
    public TextView txtResult4;
    public TextView txtResult5;
    public TextView txtResult6;
    public TextView txtResult7;
    public TextView txtResult8;
    public TextView txtView6;
    public TextView txtview;

    //TextView
    public TextView t5;
    public TextView t6;
    public TextView t7;
    public TextView t8;
    public TextView t9;
    public TextView t10;
    public TextView btn_calc;
    public TextView t1;
    public TextView t2;
    public TextView t3;
    public TextView t4;

    public double inputValue1;
    public double inputValue2;
    public double inputValue3;
    public double inputValue4;
    public double inputValue6;
    public double inputValue7;
    public double inputValue8;
    public double inputValue9;
    public double inputValue10;
    public double inputValue11;
    public double inputValue12;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // super.onCreate must run before setContentView, and setContentView must run before any
        // findViewById below. Otherwise every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voltagedrop_calc);

        VD_scrollview = findViewById(R.id.scrollviewVD);
        toolbar = findViewById(R.id.toolbar_calc);
        EditText edittext_dialog = findViewById(R.id.edittext_dialog);

        spinnerMM = findViewById(R.id.spinner);
        spinnerLoad = findViewById(R.id.spinner1);
        spinnerVD = findViewById(R.id.spinner2);
        spinnerID = findViewById(R.id.spinner3);
        spinnerDT = findViewById(R.id.spinner4);
        spinnerDV = findViewById(R.id.spinner5);
        spinnerDC = findViewById(R.id.spinner6);

        // These four TextViews serve as value fields rather than buttons. Each one gets a
        // VoltageDropSelectListener with its own index, 0 to 3, further down.
        t1 = findViewById(R.id.btnET1);
        t2 = findViewById(R.id.btnET2);
        t3 = findViewById(R.id.btnET3);
        t4 = findViewById(R.id.btnET4);

        txtResult1 = findViewById(R.id.txtResult);
        txtResult2 = findViewById(R.id.txtResult1);
        txtResult3 = findViewById(R.id.txtResult2);
        txtResult4 = findViewById(R.id.txtResult3);
        txtResult5 = findViewById(R.id.txtResult4);
        txtResult6 = findViewById(R.id.txtResult5);
        txtResult7 = findViewById(R.id.txtResult6);
        txtResult8 = findViewById(R.id.txtResult7);

        btn_calc = findViewById(R.id.btnCalc);

        // The names and ids cross here: txtView6 binds textView6 and txtview binds txtView6.
        txtView6 = findViewById(R.id.textView6);
        txtview = findViewById(R.id.txtView6);
        t5 = findViewById(R.id.textView8);
        t6 = findViewById(R.id.textView10);
        t7 = findViewById(R.id.textView12);
        t8 = findViewById(R.id.textView13);
        t9 = findViewById(R.id.textView15);
        t10 = findViewById(R.id.textView16);

        // Both methods come from CalcBaseActivity and run only after every view above is bound.
        setupScreen();
        setupDisplay();

        //VD
        t1.setOnClickListener(new VoltageDropSelectListener(VoltageDropCalc.this, 0));
        t2.setOnClickListener(new VoltageDropSelectListener(VoltageDropCalc.this, 1));
        t3.setOnClickListener(new VoltageDropSelectListener(VoltageDropCalc.this, 2));
        t4.setOnClickListener(new VoltageDropSelectListener(VoltageDropCalc.this, 3));

        // All seven spinners report to this activity's onItemSelected. A change in any one of them
        // therefore rebuilds the calculate handler.
        spinnerMM.setOnItemSelectedListener(this);
        spinnerLoad.setOnItemSelectedListener(this);
        spinnerVD.setOnItemSelectedListener(this);
        spinnerID.setOnItemSelectedListener(this);
        spinnerDT.setOnItemSelectedListener(this);
        spinnerDV.setOnItemSelectedListener(this);
        spinnerDC.setOnItemSelectedListener(this);

        // CalcClickHandler receives the selected text, not the position, so these localized labels
        // are exactly what the calculation sees.
        material = new String[]{getString(R.string.copper),getString(R.string.aluminum),
                getString(R.string.silver),getString(R.string.gold),getString(R.string.iron),getString(R.string.nichrome)};
        load = new String[]{getString(R.string.dc),getString(R.string.ac_1ph),
                getString(R.string.ac_3ph_3wire_delta), getString(R.string.ac_3ph_4wire_star)};
        // The one-entry arrays make these spinners fixed unit labels. Their single string is still
        // read through getSelectedItem and passed along.
        voltage_drop = new String[]{"mm\u00b2"};
        // Despite its name, this array offers two length modes: distance to the load, or total
        // wire length.
        current_density = new String[]{getString(R.string.distance_to_the_load), getString(R.string.wire_total_length)};
        distance_to_the_load = new String[]{"mtrs"};
        dropped_voltage = new String[]{"V"};
        distance_current = new String[]{"A"};

        // The closed spinner uses the app's light-background layout, and the open list uses the
        // platform dropdown row.
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, material);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMM.setAdapter(dataAdapter1);
        spinnerMM.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, load);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLoad.setAdapter(dataAdapter2);
        spinnerLoad.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, voltage_drop);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVD.setAdapter(dataAdapter3);
        spinnerVD.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, current_density);
        dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerID.setAdapter(dataAdapter4);
        spinnerID.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, distance_to_the_load);
        dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDT.setAdapter(dataAdapter5);
        spinnerDT.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter6 = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, dropped_voltage);
        dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDV.setAdapter(dataAdapter6);
        spinnerDV.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, distance_current);
        dataAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDC.setAdapter(dataAdapter7);
        spinnerDC.setOnItemSelectedListener(this);
        // The title is set on the toolbar before it becomes the action bar.
        toolbar.setTitle(R.string.voltage_drop_calc);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up button is enabled only when an action bar
        // exists.
        if (getSupportActionBar() !=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Builds a dialog around custom_edittext_dialog. The textView argument is the field that
     * VoltageDropInputListener fills from the dialog's EditText.
     */
    public final void showEditDialog(final TextView textView) {
        //Show Pop Up Alert Dialog
        final AlertDialog dialog = new
                AlertDialog.Builder(this).create();
        // Back presses and outside taps do not dismiss the dialog; the dialog's two buttons are
        // where closing is handled.
        dialog.setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.custom_edittext_dialog, null);

        EditText edittext = view.findViewById(R.id.edittext_dialog);

        InputMethodManager imm = (InputMethodManager)getSystemService (
                INPUT_METHOD_SERVICE);
        // The soft keyboard is forced up before the dialog appears, so typing can start right
        // away.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);

        TextView buttonOk = view.findViewById(R.id.buttonOK);
        TextView buttonCancel = view.findViewById(R.id.buttonCancel);

        // The Cancel handler receives the OK button as well as the dialog.
        buttonCancel.setOnClickListener(new VoltageDropDoneListener(this, buttonOk, dialog));

        // The OK handler gets both the target TextView and the EditText, which lets it move the
        // typed value into the chosen field.
        buttonOk.setOnClickListener(new VoltageDropInputListener(this,
                textView, edittext, buttonOk, dialog));

        // The view must be attached before show(), or the dialog opens without the input layout.
        dialog.setView(view);
        dialog.show();
    }

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

        // All seven selections are read on every callback, whichever spinner fired. String.valueOf
        // turns a missing selection into the text "null" instead of throwing.
        String wd_material = String.valueOf(spinnerMM.getSelectedItem());
        String wd_load = String.valueOf(spinnerLoad.getSelectedItem());
        String wd_voltage_drop = String.valueOf(spinnerVD.getSelectedItem());
        String wd_current = String.valueOf(spinnerID.getSelectedItem());
        String wd_distance = String.valueOf(spinnerDT.getSelectedItem());
        String wd_dropped_voltage = String.valueOf(spinnerDV.getSelectedItem());
        String wd_distance_current = String.valueOf(spinnerDC.getSelectedItem());

        // Any selection change blanks every result and label view, so no figures computed under
        // the old choices stay on screen.
        txtResult1.setText("");
        txtResult2.setText("");
        txtResult3.setText("");
        txtResult4.setText("");
        txtResult5.setText("");
        txtResult6.setText("");
        txtResult7.setText("");
        txtResult8.setText("");
        txtview.setText("");
        txtView6.setText("");
        t5.setText("");
        t6.setText("");
        t7.setText("");
        t8.setText("");
        t9.setText("");
        t10.setText("");

        // A new handler replaces the old one on each selection. For example, picking Aluminum
        // after Copper leaves only a handler that carries Aluminum.
        btn_calc.setOnClickListener(
                new CalcClickHandler(this, wd_material,wd_load,wd_voltage_drop,wd_current,wd_distance,
                        wd_dropped_voltage,wd_distance_current, 1));
    }

    /**
     * When nothing is selected, the existing handler and the displayed results are left as they
     * are.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {

    }
}
