/*
 * Hosts a two-tab transformer screen. One tab works out a transformer quantity (power, voltages,
 * currents or turns) from three inputs; the other converts resistances between star and delta
 * connections. onCreate binds the views, fills the three spinners and registers this activity as
 * their selection listener. Each selection then runs onItemSelected, which relabels the input
 * hints, reloads the inputs from per-quantity preference files or defaults, and attaches new
 * TransformerCalcListener and TransformerConversionListener objects that carry the current spinner
 * texts. Tab switching goes through TransformerTabListener, and every listener is constructed with
 * this activity, whose view fields are public.
 */
package in.obrirex.solarcalc.Electrical;

import base.CalcBaseActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import app.calc.TransformerCalcListener;
import app.calc.TransformerConversionListener;
import app.calc.TransformerTabListener;

import in.obrirex.solarcalc.R;

/**
 * Acts as its own OnItemSelectedListener, so one callback serves the transformer, quantity and
 * conversion spinners; it ignores the parent argument and cannot tell which spinner fired.
 */
public class TransformerCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener{
	public EditText firstInput, secondInput, thirdInput, starFirstInput,
			starSecondInput, starThirdInput;
	public TextView resultText, calc, resultLabel, starResultText,
			starCalc, starResultText1, starResultText2, starValue1, starValue2,
			starValue3, deltaStarButton, transformerCalcButton, starLabel1,
			starLabel2, starLabel3, secondaryResultLabel;
	public Spinner transformer, quantity, conversion;
	/**
	 * Display texts fed to the spinner adapters. onItemSelected compares selections against
	 * freshly built copies of the same strings, so both must be built identically.
	 */
	public String[] transformerString, quantityString, conversionString;

	public LinearLayout mainButtonsLayout1, mainButtonsLayout2, powerCalcLayout, turnsCalcLayout;
	public ScrollView scrollView;
    /**
     * Static, so it holds one value for the whole process. It is overwritten from preferences in
     * every onCreate and read in onItemSelected to pick the diagram drawables.
     */
    public static boolean themeEnabled=false;
	public float storedValue1, storedValue2, storedValue3, storedValue4, storedValue5, storedValue6, storedValue7, storedValue8, storedValue9, storedValue10, storedValue11,
			storedValue12, storedValue13, storedValue14;

	/**
	 * Of these four, only deltaToStar and starToDelta are ever made visible in this class.
	 */
	public ImageView deltaToStar, starToDelta, deltaToStarDark, starToDeltaDark;

	/**
	 * Each field is reassigned whenever its quantity is selected in onItemSelected. One file name
	 * and key pair holds the text of one input box for one quantity.
	 */
	public SharedPreferences prefTXPowerValue1;
	public SharedPreferences prefTXPowerValue2;
	public SharedPreferences prefTXPowerValue3;
	public SharedPreferences prefTXPrimaryVoltageValue1;
	public SharedPreferences prefTXPrimaryVoltageValue2;
	public SharedPreferences prefTXPrimaryVoltageValue3;
	public SharedPreferences prefTXSecondVoltageValue1;
	public SharedPreferences prefTXSecondVoltageValue2;
	public SharedPreferences prefTXSecondVoltageValue3;
	public SharedPreferences prefTXPrimaryCurrentValue1;
	public SharedPreferences prefTXPrimaryCurrentValue2;
	public SharedPreferences prefTXPrimaryCurrentValue3;
	public SharedPreferences prefTXSecondCurrentValue1;
	public SharedPreferences prefTXSecondCurrentValue2;
	public SharedPreferences prefTXSecondCurrentValue3;
	public SharedPreferences prefTXPTVValue1;
	public SharedPreferences prefTXPTVValue2;
	public SharedPreferences prefTXPTVValue3;
	public SharedPreferences prefTXSTVValue1;
	public SharedPreferences prefTXSTVValue2;
	public SharedPreferences prefTXSTVValue3;
	public SharedPreferences prefTXPTCValue1;
	public SharedPreferences prefTXPTCValue2;
	public SharedPreferences prefTXPTCValue3;
	public SharedPreferences prefTXSTCValue1;
	public SharedPreferences prefTXSTCValue2;
	public SharedPreferences prefTXSTCValue3;
    public Toolbar toolbar;

	/**
	 * Builds the screen once: binds views, fills spinners, sets initial tab visibility and the
	 * toolbar, then calls setupScreen and setupDisplay. No hints or input values are set here.
	 * Spinners normally report their initial selection to onItemSelected once they are laid out,
	 * and that call is what first fills them.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.transformer_calc);
        SharedPreferences sharedPreferences=this.getSharedPreferences(getString(R.string.sc_theme_change), Context.MODE_PRIVATE);
        // The flag defaults to true when the key has never been stored, so without a saved choice
        // onItemSelected takes the transparent-drawable branch.
        themeEnabled=sharedPreferences.getBoolean(getString(R.string.sc_theme_change_key),true);

		scrollView = findViewById(R.id.scrollviewTransCalc);
		transformer = findViewById(R.id.spinner1);
		transformer.setOnItemSelectedListener(this);
		quantity = findViewById(R.id.spinner2);
		quantity.setOnItemSelectedListener(this);
        // No listener is attached through this reference. The same spinner1r view is looked up
        // again as conversionSpinner below, and the listener is attached there.
        conversion = findViewById(R.id.spinnerr1);
		transformerString = new String[] {
				getString(R.string.single_phase_transformer),
				getString(R.string.three_phase_transformer) };

		// The four turns entries append "(V)" or "(A)" to the same two base strings to tell the
		// voltage-ratio and current-ratio variants apart. onItemSelected and the result labels
		// rebuild these suffixes, so a changed suffix must be changed in every place.
		quantityString = new String[] {getString(R.string.power), getString(R.string.primary_voltage),
			getString(R.string.secondary_voltage), getString(R.string.primary_cuurent),
			getString(R.string.secondary_current),
			getString(R.string.primary_turns) + "(V)",
			getString(R.string.secondary_turns) + "(V)",
			getString(R.string.primary_turns) + "(A)",
			getString(R.string.secondary_turns) + "(A)" };

		conversionString = new String[] {
				getString(R.string.star_to_delta_conversion),
				getString(R.string.delta_to_star_conversion) };

		// Looks up the same view as transformer, because both use spinner1. The adapter therefore
		// fills the transformer spinner, and the listener call below repeats the one made earlier
		// with the same object.
		Spinner transformerSpinner = findViewById(R.id.spinner1);
		ArrayAdapter<String> adapter1Transformer = new ArrayAdapter<>(
                this, R.layout.spinner_for_light_bg, transformerString);
		adapter1Transformer
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		transformerSpinner.setAdapter(adapter1Transformer);
		transformerSpinner.setOnItemSelectedListener(this);

		Spinner quantitySpinner = findViewById(R.id.spinner2);
		ArrayAdapter<String> adapter2Quantity = new ArrayAdapter<>(
                this, R.layout.spinner_for_light_bg, quantityString);
		adapter2Quantity
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		quantitySpinner.setAdapter(adapter2Quantity);
		quantitySpinner.setOnItemSelectedListener(this);

		firstInput = findViewById(R.id.txtNumber1);
		secondInput = findViewById(R.id.txtNumber2);
		thirdInput = findViewById(R.id.txtNumber3);
        resultText=(TextView)findViewById(R.id.txtResult);
        calc=(TextView)findViewById(R.id.btnCalc);
        resultLabel=(TextView)findViewById(R.id.textView5);
        secondaryResultLabel=(TextView)findViewById(R.id.textView6);
        powerCalcLayout=(LinearLayout)findViewById(R.id.ll_calc1);
        turnsCalcLayout=(LinearLayout)findViewById(R.id.ll_calcc1);
        mainButtonsLayout1=(LinearLayout)findViewById(R.id.llMainBtn1);
        mainButtonsLayout2=(LinearLayout)findViewById(R.id.llMainBtn2);
        deltaToStar=(ImageView)findViewById(R.id.deltaStarImage);
        starToDelta=(ImageView)findViewById(R.id.starDeltaImage);
        deltaToStarDark=(ImageView)findViewById(R.id.deltaStarImage_DarkBG);
        starToDeltaDark=(ImageView)findViewById(R.id.starDeltaImage_DrakBG);
        // All four diagram images start hidden, so nothing shows until a conversion is selected.
        deltaToStar.setVisibility(View.GONE);
        starToDelta.setVisibility(View.GONE);
        deltaToStarDark.setVisibility(View.GONE);
        starToDeltaDark.setVisibility(View.GONE);

		Spinner conversionSpinner = findViewById(R.id.spinnerr1);
		ArrayAdapter<String> adapter3Conversion = new ArrayAdapter<>(
                this, R.layout.spinner_for_light_bg, conversionString);
        adapter3Conversion
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        conversionSpinner.setAdapter(adapter3Conversion);
        conversionSpinner.setOnItemSelectedListener(this);

		starFirstInput = findViewById(R.id.txtNumberr1);
		starSecondInput = findViewById(R.id.txtNumberr2);
		starThirdInput = findViewById(R.id.txtNumberr3);
		starResultText = findViewById(R.id.txtResultt);
		starResultText1 = findViewById(R.id.txtResultt1);
		starResultText2 = findViewById(R.id.txtResultt2);
        starCalc=(TextView)findViewById(R.id.btnCalcc);

		starLabel1 = findViewById(R.id.textVieww5);
		starValue1 = findViewById(R.id.textVieww6);
		starLabel2 = findViewById(R.id.textVieww7);
		starValue2 = findViewById(R.id.textVieww8);
		starLabel3 = findViewById(R.id.textVieww9);
		starValue3 = findViewById(R.id.textVieww10);

		deltaStarButton = findViewById(R.id.deltastarBtn);
		transformerCalcButton = findViewById(R.id.tranCalcBtn);

        // Starts on the transformer calculation tab: its layout is shown, the star-delta layout is
        // hidden, and of the two button rows only llMainBtn2 is visible.
        powerCalcLayout.setVisibility(View.VISIBLE);
        turnsCalcLayout.setVisibility(View.GONE);
        mainButtonsLayout1.setVisibility(View.GONE);
        mainButtonsLayout2.setVisibility(View.VISIBLE);
		// transformerCalcButton is bound to the tranCalcBtn view and gets tab index 0; deltaStarButton, on
		// deltastarBtn, gets index 1.
		transformerCalcButton.setOnClickListener(new TransformerTabListener(this,0));

		deltaStarButton.setOnClickListener(new TransformerTabListener(this,1));

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.transformer_calc);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up button is enabled only when an action bar
        // exists.
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();

        }
		//Avoid showing on edit text with keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Neither method is declared in this class, so both come from the superclass chain. They
		// run after every view field above has been assigned.
		setupScreen();
		setupDisplay();
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#
	 * onItemSelected(android.widget.AdapterView, android.view.View, int,
	 * long)
	 */
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Rebuilds both tabs on every call, whatever spinner fired; pos and id are unused.
		// String.valueOf turns a null selection into the text "null". That text matches no branch
		// below, so the hints and inputs keep their previous contents, while the results are still
		// cleared.
		String transformerValue = String.valueOf(transformer.getSelectedItem());
		String quantityValue = String.valueOf(quantity.getSelectedItem());
        // Earlier results are cleared because they belong to the previous selection.
        resultText.setText("");
        secondaryResultLabel.setText("");

		// The three hint holders are looked up on each call rather than kept in fields.
		TextInputLayout inputLayout1 = findViewById(R.id.textInput1);
		TextInputLayout inputLayout2 = findViewById(R.id.textInput2);
		TextInputLayout inputLayout3 = findViewById(R.id.textInput3);

		// Each block tests single phase and three phase with the same quantity and does the same
		// for both. The phase choice therefore changes nothing here and reaches the calculation
		// only through the listener built below. The blocks are separate if statements, and at
		// most one runs per selection as long as the nine quantity labels differ.
		if ((transformerValue.contentEquals(getString(R.string.single_phase_transformer)) && quantityValue
				.contentEquals(getString(R.string.power)))
				|| (transformerValue.contentEquals(getString(R.string.three_phase_transformer)) && quantityValue
						.contentEquals(getString(R.string.power)))) {

			inputLayout1.setHint(getString(R.string.transformer_voltage_in_volts));
			inputLayout2.setHint(getString(R.string.transformer_current_in_amps));
			inputLayout3.setHint(getString(R.string.transformer_power_factor_in_decimal));

			// One preference file per input box. The same names serve both phases, so single-phase
			// and three-phase calculations share remembered inputs.
			prefTXPowerValue1 = getSharedPreferences("TXC_1PHTXPOW1", MODE_PRIVATE);
			prefTXPowerValue2 = getSharedPreferences("TXC_1PHTXPOW2", MODE_PRIVATE);
			prefTXPowerValue3 = getSharedPreferences("TXC_1PHTXPOW3", MODE_PRIVATE);

			// When a key is absent, the literal default is shown: 220 V, 100 A and a power factor
			// of 1 for the power calculation.
			String valuePower1 = prefTXPowerValue1.getString("SAVE_TXC_1PHTXPOW1", "220");
			String valuePower2 = prefTXPowerValue2.getString("SAVE_TXC_1PHTXPOW2", "100");
			String valuePower3 = prefTXPowerValue3.getString("SAVE_TXC_1PHTXPOW3", "1");

			// Overwrites whatever the user typed. Because this runs on any spinner change, picking
			// a new star-delta conversion also resets these boxes.
			firstInput.setText(valuePower1);
			secondInput.setText(valuePower2);
			thirdInput.setText(valuePower3);
            resultLabel.setText(getString(R.string.transformer_output_power)+" :: ");
		}
			if ((transformerValue.contentEquals(getString(R.string.single_phase_transformer)) && quantityValue
				.contentEquals(getString(R.string.primary_voltage)))
				|| (transformerValue.contentEquals(getString(R.string.three_phase_transformer)) && quantityValue
						.contentEquals(getString(R.string.primary_voltage)))) {
			// For primary voltage, the inputs are secondary voltage, primary current and secondary
			// current, with defaults 415, 100 and 200.
			inputLayout1.setHint(getString(R.string.secondary_voltage_in_volts));
			inputLayout2.setHint(getString(R.string.primary_current_in_amps));
			inputLayout3.setHint(getString(R.string.secondary_current_in_amps));

			prefTXPrimaryVoltageValue1 = getSharedPreferences("TXC_1PHTXPV1", MODE_PRIVATE);
			prefTXPrimaryVoltageValue2 = getSharedPreferences("TXC_1PHTXPV2", MODE_PRIVATE);
			prefTXPrimaryVoltageValue3 = getSharedPreferences("TXC_1PHTXPV3", MODE_PRIVATE);

			String valuePrimaryTVoltage1 = prefTXPrimaryVoltageValue1.getString("SAVE_TXC_1PHTXPV1", "415");
			String valuePrimaryTCurrent2 = prefTXPrimaryVoltageValue2.getString("SAVE_TXC_1PHTXPV2", "100");
			String valuePrimaryTCurrent3 = prefTXPrimaryVoltageValue3.getString("SAVE_TXC_1PHTXPV3", "200");

			firstInput.setText(valuePrimaryTVoltage1);
			secondInput.setText(valuePrimaryTCurrent2);
			thirdInput.setText(valuePrimaryTCurrent3);
            resultLabel.setText(getString(R.string.transformer_primary_voltage)+" :: ");
		}
			if ((transformerValue.contentEquals(getString(R.string.single_phase_transformer)) && quantityValue
				.contentEquals(getString(R.string.secondary_voltage)))
				|| (transformerValue.contentEquals(getString(R.string.three_phase_transformer)) && quantityValue
						.contentEquals(getString(R.string.secondary_voltage)))) {
			// For secondary voltage, the first box takes primary voltage instead; the defaults are
			// 220, 100 and 200.
			inputLayout1.setHint(getString(R.string.primary_voltage_in_volts));
			inputLayout2.setHint(getString(R.string.primary_current_in_amps));
			inputLayout3.setHint(getString(R.string.secondary_current_in_amps));

			prefTXSecondVoltageValue1 = getSharedPreferences("TXC_1PHTXSV1", MODE_PRIVATE);
			prefTXSecondVoltageValue2 = getSharedPreferences("TXC_1PHTXSV2", MODE_PRIVATE);
			prefTXSecondVoltageValue3 = getSharedPreferences("TXC_1PHTXSV3", MODE_PRIVATE);

			String valueSecVoltage1 = prefTXSecondVoltageValue1.getString("SAVE_TXC_1PHTXSV1", "220");
			String valueSecVoltage2 = prefTXSecondVoltageValue2.getString("SAVE_TXC_1PHTXSV2", "100");
			String valueSecVoltage3 = prefTXSecondVoltageValue3.getString("SAVE_TXC_1PHTXSV3", "200");

			firstInput.setText(valueSecVoltage1);
			secondInput.setText(valueSecVoltage2);
			thirdInput.setText(valueSecVoltage3);
            resultLabel.setText(getString(R.string.transformer_secondary_voltage)+" :: ");
		}
			if ((transformerValue.contentEquals(getString(R.string.single_phase_transformer)) && quantityValue
				.contentEquals(getString(R.string.primary_cuurent)))
				|| (transformerValue.contentEquals(getString(R.string.three_phase_transformer)) && quantityValue
						.contentEquals(getString(R.string.primary_cuurent)))) {
			// For primary current, the inputs are both voltages plus secondary current; the
			// defaults 220 and 440 differ so that the two voltages start unequal.
			inputLayout1.setHint(getString(R.string.primary_voltage_in_volts));
			inputLayout2.setHint(getString(R.string.secondary_voltage_in_volts));
			inputLayout3.setHint(getString(R.string.secondary_current_in_amps));

			prefTXPrimaryCurrentValue1 = getSharedPreferences("TXC_1PHTXPC1", MODE_PRIVATE);
			prefTXPrimaryCurrentValue2 = getSharedPreferences("TXC_1PHTXPC2", MODE_PRIVATE);
			prefTXPrimaryCurrentValue3 = getSharedPreferences("TXC_1PHTXPC3", MODE_PRIVATE);

			String valuePC1 = prefTXPrimaryCurrentValue1.getString("SAVE_TXC_1PHTXPC1", "220");
			String valuePC2 = prefTXPrimaryCurrentValue2.getString("SAVE_TXC_1PHTXPC2", "440");
			String valuePC3 = prefTXPrimaryCurrentValue3.getString("SAVE_TXC_1PHTXPC3", "200");

			firstInput.setText(valuePC1);
			secondInput.setText(valuePC2);
			thirdInput.setText(valuePC3);
            resultLabel.setText(getString(R.string.transformer_primary_current)+" :: ");
		}
			if ((transformerValue.contentEquals(getString(R.string.single_phase_transformer)) && quantityValue
				.contentEquals(getString(R.string.secondary_current)))
				|| (transformerValue.contentEquals(getString(R.string.three_phase_transformer)) && quantityValue
						.contentEquals(getString(R.string.secondary_current)))) {
			// For secondary current, the third box switches to primary current, with a default of
			// 100.
			inputLayout1.setHint(getString(R.string.primary_voltage_in_volts));
			inputLayout2.setHint(getString(R.string.secondary_voltage_in_volts));
			inputLayout3.setHint(getString(R.string.primary_current_in_amps));

				prefTXSecondCurrentValue1 = getSharedPreferences("TXC_1PHTXSC1", MODE_PRIVATE);
				prefTXSecondCurrentValue2 = getSharedPreferences("TXC_1PHTXSC2", MODE_PRIVATE);
				prefTXSecondCurrentValue3 = getSharedPreferences("TXC_1PHTXSC3", MODE_PRIVATE);

				String valueSC1 = prefTXSecondCurrentValue1.getString("SAVE_TXC_1PHTXSC1", "220");
				String valueSC2 = prefTXSecondCurrentValue2.getString("SAVE_TXC_1PHTXSC2", "440");
				String valueSC3 = prefTXSecondCurrentValue3.getString("SAVE_TXC_1PHTXSC3", "100");

				firstInput.setText(valueSC1);
				secondInput.setText(valueSC2);
				thirdInput.setText(valueSC3);
                resultLabel.setText(getString(R.string.transformer_secondary_current)+" :: ");
		}
			// The "(V)" suffix must match the quantityString entry exactly. Otherwise
			// contentEquals fails, and the hints and inputs stay as the previous quantity left
			// them.
			if ((transformerValue.contentEquals(getString(R.string.single_phase_transformer)) && quantityValue
				.contentEquals(getString(R.string.primary_turns)+ "(V)"))
				|| (transformerValue.contentEquals(getString(R.string.three_phase_transformer)) && quantityValue
						.contentEquals(getString(R.string.primary_turns)+ "(V)"))) {
			inputLayout1.setHint(getString(R.string.primary_voltage_in_volts));
			inputLayout2.setHint(getString(R.string.secondary_voltage_in_volts));
			inputLayout3.setHint(getString(R.string.secondary_turns_v_no_of_turns));

			// Preference names here end in PT and the current-ratio ones below end in PTA, which
			// keeps the stored inputs of the two turns variants apart.
			prefTXPTVValue1 = getSharedPreferences("TXC_1PHTXPT1", MODE_PRIVATE);
			prefTXPTVValue2 = getSharedPreferences("TXC_1PHTXPT2", MODE_PRIVATE);
			prefTXPTVValue3 = getSharedPreferences("TXC_1PHTXPT3", MODE_PRIVATE);

			String valuePTV1 = prefTXPTVValue1.getString("SAVE_TXC_1PHTXPT1", "440");
			String valuePTV2 = prefTXPTVValue2.getString("SAVE_TXC_1PHTXPT2", "220");
			String valuePTV3 = prefTXPTVValue3.getString("SAVE_TXC_1PHTXPT3", "100");

			firstInput.setText(valuePTV1);
			secondInput.setText(valuePTV2);
			thirdInput.setText(valuePTV3);
            resultLabel.setText(getString(R.string.transformer_primary_turns)+ "(V) :: ");
		}
			// For secondary turns by voltage, the third box takes the primary turns count; its
			// default is 200, while the primary-turns block defaults it to 100.
			if ((transformerValue.contentEquals(getString(R.string.single_phase_transformer)) && quantityValue
				.contentEquals(getString(R.string.secondary_turns)+ "(V)"))
				|| (transformerValue.contentEquals(getString(R.string.three_phase_transformer)) && quantityValue
						.contentEquals(getString(R.string.secondary_turns)+ "(V)"))) {
			inputLayout1.setHint(getString(R.string.primary_voltage_in_volts));
			inputLayout2.setHint(getString(R.string.secondary_voltage_in_volts));
			inputLayout3.setHint(getString(R.string.primary_turns_v_no_of_turns));

			prefTXSTVValue1 = getSharedPreferences("TXC_1PHTXST1", MODE_PRIVATE);
			prefTXSTVValue2 = getSharedPreferences("TXC_1PHTXST2", MODE_PRIVATE);
			prefTXSTVValue3 = getSharedPreferences("TXC_1PHTXST3", MODE_PRIVATE);

			String valueSTV1 = prefTXSTVValue1.getString("SAVE_TXC_1PHTXST1", "440");
			String valueSTV2 = prefTXSTVValue2.getString("SAVE_TXC_1PHTXST2", "220");
			String valueSTV3 = prefTXSTVValue3.getString("SAVE_TXC_1PHTXST3", "200");

			firstInput.setText(valueSTV1);
			secondInput.setText(valueSTV2);
			thirdInput.setText(valueSTV3);
            resultLabel.setText(getString(R.string.transformer_secondary_turns)+ "(V) :: ");
		}
			if ((transformerValue.contentEquals(getString(R.string.single_phase_transformer)) && quantityValue
				.contentEquals(getString(R.string.primary_turns) + "(A)"))
				|| (transformerValue.contentEquals(getString(R.string.three_phase_transformer)) && quantityValue
						.contentEquals(getString(R.string.primary_turns) + "(A)"))) {
			// The current-ratio turns variants take primary and secondary current instead of
			// voltages, plus the known turns count.
			inputLayout1.setHint(getString(R.string.primary_current_in_amps));
			inputLayout2.setHint(getString(R.string.secondary_current_in_amps));
			inputLayout3.setHint(getString(R.string.secondary_turns_a_no_of_turns));

			prefTXPTCValue1 = getSharedPreferences("TXC_1PHTXPTA1", MODE_PRIVATE);
			prefTXPTCValue2 = getSharedPreferences("TXC_1PHTXPTA2", MODE_PRIVATE);
			prefTXPTCValue3 = getSharedPreferences("TXC_1PHTXPTA3", MODE_PRIVATE);

			String valuePTC1 = prefTXPTCValue1.getString("SAVE_TXC_1PHTXPTA1", "100");
			String valuePTC2 = prefTXPTCValue2.getString("SAVE_TXC_1PHTXPTA2", "200");
			String valuePTC3 = prefTXPTCValue3.getString("SAVE_TXC_1PHTXPTA3", "100");

			firstInput.setText(valuePTC1);
			secondInput.setText(valuePTC2);
			thirdInput.setText(valuePTC3);
            resultLabel.setText(getString(R.string.transformer_primary_turns)+ "(A) :: ");
		}
			if ((transformerValue.contentEquals(getString(R.string.single_phase_transformer)) && quantityValue
				.contentEquals(getString(R.string.secondary_turns) + "(A)"))
				|| (transformerValue.contentEquals(getString(R.string.three_phase_transformer)) && quantityValue
						.contentEquals(getString(R.string.secondary_turns) + "(A)"))) {
			inputLayout1.setHint(getString(R.string.primary_current_in_amps));
			inputLayout2.setHint(getString(R.string.secondary_current_in_amps));
			inputLayout3.setHint(getString(R.string.primary_turns_a_no_of_turns));

            // Same pattern as the blocks above: one file per box, with defaults of 100, 200 and
            // 200 when nothing is stored.
            prefTXSTCValue1 = getSharedPreferences("TXC_1PHTXSTA1", MODE_PRIVATE);
            prefTXSTCValue2 = getSharedPreferences("TXC_1PHTXSTA2", MODE_PRIVATE);
            prefTXSTCValue3 = getSharedPreferences("TXC_1PHTXSTA3", MODE_PRIVATE);

			String valueSTC1 = prefTXSTCValue1.getString("SAVE_TXC_1PHTXSTA1", "100");
            String valueSTC2 = prefTXSTCValue2.getString("SAVE_TXC_1PHTXSTA2", "200");
            String valueSTC3 = prefTXSTCValue3.getString("SAVE_TXC_1PHTXSTA3", "200");

			firstInput.setText(valueSTC1);
			secondInput.setText(valueSTC2);
			thirdInput.setText(valueSTC3);
            resultLabel.setText(getString(R.string.transformer_secondary_turns)+ "(A) :: ");
		}

        // A new listener replaces the old one on every selection and captures the current texts. A
        // button press therefore uses the selection as it stood at the last onItemSelected call.
        calc.setOnClickListener(new TransformerCalcListener(this, transformerValue, quantityValue));

		// The same null rule applies: an empty conversion spinner yields "null", so neither branch
		// runs and the listener receives "null".
		String conversionValue = String.valueOf(conversion.getSelectedItem());
		// All six result views of the conversion tab are cleared before the branch for the new
		// selection fills labels and inputs.
		starResultText.setText("");
		starValue1.setText("");
		starResultText1.setText("");
		starValue2.setText("");
		starResultText2.setText("");
		starValue3.setText("");

		TextInputLayout inputLayoutC1 = findViewById(R.id.textInputt1);
		TextInputLayout inputLayoutC2 = findViewById(R.id.textInputt2);
		TextInputLayout inputLayoutC3 = findViewById(R.id.textInputt3);

		// The star-to-delta branch shows its diagram and hides the opposite one. This keeps
		// exactly one conversion image visible after a match.
		if (conversionValue.contentEquals(getString(R.string.star_to_delta_conversion))) {
			starToDelta.setVisibility(View.VISIBLE);
			deltaToStar.setVisibility(View.GONE);
            // With the theme flag on, the transparent drawable is drawn at 80 percent scale. The
            // other drawable keeps whatever scale the view already has.
            if(themeEnabled==true){
                starToDelta.setImageResource(R.drawable.star_delta_transormation_transp);
                starToDelta.setScaleX(0.8f);
                starToDelta.setScaleY(0.8f);
            }else{
                starToDelta.setImageResource(R.drawable.star_delta_image);
            }
			inputLayoutC1.setHint(getString(R.string.star_r1_value));
			inputLayoutC2.setHint(getString(R.string.star_r2_value));
			inputLayoutC3.setHint(getString(R.string.star_r3_value));

			// Html.fromHtml on a plain number yields the same digits, so each box resets to 100 on
			// every selection. Unlike the transformer tab, these values are not read from
			// preferences.
			starFirstInput.setText(Html.fromHtml("100"));
			starSecondInput.setText(Html.fromHtml("100"));
			starThirdInput.setText(Html.fromHtml("100"));

			// The result labels name the delta resistances that the star inputs are converted
			// into.
			starLabel1.setText(getString(R.string.delta_connection_ra_value)+" :: ");
			starLabel2.setText(getString(R.string.delta_connection_rb_value)+" :: ");
			starLabel3.setText(getString(R.string.delta_connection_rc_value)+" :: ");

		}
		// Mirror of the block above: it shows the delta-to-star diagram, takes delta Ra, Rb and Rc
		// as inputs and labels the outputs as star R1, R2 and R3.
		if (conversionValue.contentEquals(getString(R.string.delta_to_star_conversion))) {

			deltaToStar.setVisibility(View.VISIBLE);
			starToDelta.setVisibility(View.GONE);
            if(themeEnabled==true){
                deltaToStar.setImageResource(R.drawable.delta_star_transformation_transp);
                deltaToStar.setScaleX(0.8f);
                deltaToStar.setScaleY(0.8f);
            }else{
                deltaToStar.setImageResource(R.drawable.delta_star_image);
            }
			inputLayoutC1.setHint(getString(R.string.delta_ra_value));
			inputLayoutC2.setHint(getString(R.string.delta_rb_value));
			inputLayoutC3.setHint(getString(R.string.delta_rc_value));

			starFirstInput.setText(Html.fromHtml("100"));
			starSecondInput.setText(Html.fromHtml("100"));
			starThirdInput.setText(Html.fromHtml("100"));

			starLabel1.setText(getString(R.string.star_connection_r1_value)+" :: ");
			starLabel2.setText(getString(R.string.star_connection_r2_value)+" :: ");
			starLabel3.setText(getString(R.string.star_connection_r3_value)+" :: ");
		}
        // Rebuilt on each selection, so the conversion listener always carries the conversion text
        // current at the last onItemSelected call.
        starCalc.setOnClickListener(new TransformerConversionListener(this, conversionValue));
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#
	 * onNothingSelected(android.widget.AdapterView)
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
