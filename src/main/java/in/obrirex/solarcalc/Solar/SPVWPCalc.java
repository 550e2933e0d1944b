/*
 * Sets up the solar water pumping calculator screen. onCreate inflates the layout and fills the
 * pump type spinner with four choices. It looks up the four inputs, three result views, six labels
 * and the calculate button, and copies each into the alias fields used by the listener objects it
 * registers. The spinner ends up driven by a ModeSelectedListener and the floating button by a
 * DelegatingClickListener, both handed this activity, so the activity holds no arithmetic and
 * mainly exposes public views and float fields. The rest of onCreate hides the keyboard, colours
 * the status bar, installs the toolbar and applies the stored orientation, keep-screen-on and
 * full-screen settings.
 */
package in.obrirex.solarcalc.Solar;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import listeners.ModeSelectedListener;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.handlers.DelegatingClickListener;
import base.CalcBaseActivity;

import utils.DeviceUtils;

import in.obrirex.solarcalc.R;

/**
 * Solar PV water pumping calculator: the pump type spinner picks the pump listener, four inputs feed three
 * results.
 */
public class SPVWPCalc extends CalcBaseActivity implements OnItemSelectedListener {
    public Toolbar toolbar;

    public EditText inputField1;
    public EditText inputField2;
    public EditText inputField3;
    public EditText inputField4;

    public TextView  resultLabel;
    public TextView  resultLabel1;
    public TextView  resultLabel2;

    public Button calcButton;

    /**
     * Public float slots that objects given this activity can write; nothing in this class assigns
     * them, so they stay 0 until then.
     */
    public float FloatValue1;
    public float FloatValue2;
    public float FloatValue3;
    public float FloatValue4;
    public float FloatValue5;
    public float FloatValue6;
    public float FloatValue7;
    public float FloatValue8;

    public TextView labelView5;
    public TextView labelView6;
    public TextView labelView7;
    public TextView labelView8;
    public TextView labelView9;
    public TextView labelView10;
    /**
     * Spinner entries in position order 0 to 3: DC pump with MPPT, DC pump without, AC pump with,
     * AC pump without. The position a spinner listener receives indexes into this order.
     */
    public String[] pumpTypes;
    // The pump listeners reach the inputs, results and labels and keep their values under these names.
    public EditText waterVolumeInput, headInput, moduleWattageInput, sunHoursInput;
    /**
     * Several of these names are set to the same view in onCreate, so they are aliases of one
     * widget, not separate widgets.
     */
    public TextView resultText, resultText1, resultText2, moduleCountText, arrayPowerText, pumpPowerText, moduleCountLabel,
            label1, label2, label3, label4, label5, label6, calculateButton, anchorView;
    public float inputPowerW, inputHeadM, inputFlowRate, pumpEfficiency, panelEfficiency, sunHours, dailyWater, totalWater,
            waterVolume, head, moduleWattage, hydraulicEnergy, arrayPower, moduleCount, pumpPower;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.spvwp_calc);

        FloatingActionButton fab = findViewById(R.id.fab_icon);
        // The floating button's clicks go to a DelegatingClickListener given code 9 and this
        // activity, through which it can reach the public fields.
        fab.setOnClickListener(new DelegatingClickListener(9, this));

        pumpTypes = new String[]{
                getString(R.string.dc_pump_with_mppt),
                getString(R.string.dc_pump_no_mppt),
                getString(R.string.ac_pump_with_mppt),
                getString(R.string.ac_pump_no_mppt)
        };

        Spinner spinner = findViewById(R.id.spinner1);
        // The closed spinner uses the light-background item layout; the open list uses the
        // platform dropdown row.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, pumpTypes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // This registration lasts only until the ModeSelectedListener is set further down, because
        // a spinner keeps a single item-selected listener.
        spinner.setOnItemSelectedListener(this);

        ScrollView scrollView = findViewById(R.id.spvwp_scrollview);

        inputField1 = findViewById(R.id.txtNumber1);
        inputField2 = findViewById(R.id.txtNumber2);
        inputField3 = findViewById(R.id.txtNumber3);
        inputField4 = findViewById(R.id.txtNumber4);


         resultLabel = findViewById(R.id.txtResult);
         resultLabel1 = findViewById(R.id.txtResult1);
         resultLabel2 = findViewById(R.id.txtResult2);

        calcButton = findViewById(R.id.btnCalc);

        labelView5 = findViewById(R.id.textView5);
        labelView6 = findViewById(R.id.textView6);
        labelView7 = findViewById(R.id.textView7);
        labelView8 = findViewById(R.id.textView8);
        labelView9 = findViewById(R.id.textView9);
        labelView10 = findViewById(R.id.textView10);
        // The alias assignments copy references, not widgets. For example, resultText,
        // moduleCountText and resultLabel are one view, so text written through any of these names
        // appears in txtResult; the same holds for the other chains.
        waterVolumeInput = inputField1;
        headInput = inputField2;
        moduleWattageInput = inputField3;
        sunHoursInput = inputField4;
        resultText = moduleCountText = resultLabel;
        resultText1 = arrayPowerText = resultLabel1;
        resultText2 = pumpPowerText = resultLabel2;
        // label1 and moduleCountLabel both refer to textView5; label2 to label6 map to textView6
        // to textView10 in order.
        label1 = moduleCountLabel = labelView5;
        label2 = labelView6;
        label3 = labelView7;
        label4 = labelView8;
        label5 = labelView9;
        label6 = labelView10;
        // Both alias fields are typed TextView, which accepts the Button because Button extends
        // TextView.
        calculateButton = anchorView = calcButton;

        // Replaces the listener set above
        spinner.setOnItemSelectedListener(new ModeSelectedListener(5, this));

        // Keeps the keyboard closed when the screen opens, even if an input takes focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Drawing the system bar backgrounds with the translucent flag cleared is what lets the
        // status bar colour below show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, typedValue, true);
        window.setStatusBarColor(ContextCompat.getColor(this, typedValue.resourceId));

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.pv_water_pumping_calc);
        // The toolbar goes straight to AppCompat's setSupportActionBar, so getSupportActionBar
        // below returns it.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        // With rotation off, portrait is requested, then landscape whenever portrait_only is
        // false; with rotation on, the sensor chooses.
        if(!DeviceUtils.isAutoRotateEnabled(this)){
            int activityOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; // portrait
            setRequestedOrientation(activityOrientation);
            if(!getResources().getBoolean(R.bool.portrait_only)){
                activityOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; // landscape
                setRequestedOrientation(activityOrientation);
            }
        }else if(DeviceUtils.isAutoRotateEnabled(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        if(DeviceUtils.isKeepScreenOn(this)){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if(DeviceUtils.isFullScreen(this)){
            // Immersive sticky mode hides both bars and lets a swipe show them briefly; the layout
            // flags keep the content sized as if the bars were absent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {}

}
