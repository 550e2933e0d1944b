/*
 * Activity that collects voltage drop inputs through seven spinners and four dialog buttons, then
 * hands the current spinner choices to a CalcClickListener that runs when the calculate button is
 * tapped. onCreate fills each spinner from a string array, binds the result and label TextViews,
 * and styles the window. Every later spinner change comes back through onItemSelected, which
 * clears all sixteen result and label views and swaps in a calculate listener built from the fresh
 * selections. The Et listeners and CalcClickListener are each built with this activity, whose
 * views and number fields are public. The options menu, Up and Back lead to other screens, usually
 * finishing this one.
 */
package in.obrirex.solarcalc;

import a1.IntentHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import theme.ThemeManager;
import f.BaseActivity;

import utils.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import j6.Et2Listener;
import j6.Et3Listener;
import j6.Et4Listener;
import j6.Et1Listener;
import j6.CalcClickListener;

import z.ColorUtils;

/**
 * Registers itself as the item listener of all seven spinners, so a single callback serves
 * whichever spinner changes.
 */
public class VoltageDropCalc extends BaseActivity implements AdapterView.OnItemSelectedListener {

	public ThemeManager themeHelper;
	public Toolbar toolbar;
	public ScrollView scrollView;
	public Spinner materialSpinner, supplyTypeSpinner, crossSectionSpinner, distanceSpinner, voltageUnitSpinner, currentUnitSpinner, lengthUnitSpinner;
	public String[] materialNames, supplyTypeNames, crossSectionUnits, lengthUnits, voltageUnits, currentUnits, ampereUnits;
	public TextView resultView1, resultView2, resultView3, resultView4, resultView5, resultView6, resultView7, resultView8,
			labelView1, labelView2, labelView3, labelView4, labelView5, labelView6, labelView7, labelView8;
	public Button et1Button, et2Button, et3Button, et4Button, calcButton;
	/**
	 * Never assigned inside this class, so here they keep their default of 0.0.
	 */
	public double computedValue1, computedValue2, computedValue3, computedValue4, computedValue5, computedValue6, computedValue7, computedValue8, computedValue9, computedValue10, sourceVoltageTemp;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// The theme has to be chosen before super.onCreate and setContentView, because views
		// inflated afterwards take their colors from the theme already in force.
		themeHelper = new ThemeManager(this);
		setTheme(themeHelper.isDarkMode() ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voltagedrop_calc);

		if(themeHelper.isDarkMode())
			themeHelper.setDarkMode(true);
		else
			themeHelper.setDarkMode(false);

		scrollView = findViewById(R.id.scrollviewVD);
		materialSpinner = findViewById(R.id.spinner);
		supplyTypeSpinner = findViewById(R.id.spinner1);
		crossSectionSpinner = findViewById(R.id.spinner2);
		distanceSpinner = findViewById(R.id.spinner3);
		voltageUnitSpinner = findViewById(R.id.spinner4);
		currentUnitSpinner= findViewById(R.id.spinner5);
		lengthUnitSpinner = findViewById(R.id.spinner6);
		// Each spinner gets this listener again after its adapter is set below; a Spinner holds
		// only one item listener, so the second call simply replaces the first with the same
		// object.
		materialSpinner.setOnItemSelectedListener(this);
		supplyTypeSpinner.setOnItemSelectedListener(this);
		crossSectionSpinner.setOnItemSelectedListener(this);
		distanceSpinner.setOnItemSelectedListener(this);
		voltageUnitSpinner.setOnItemSelectedListener(this);
		currentUnitSpinner.setOnItemSelectedListener(this);
		lengthUnitSpinner.setOnItemSelectedListener(this);
		et1Button = findViewById(R.id.btnET1);
		EditText textInput = findViewById(R.id.edittext_dialog);
		// Each Et listener is constructed with this activity rather than with a single view, and
		// the activity exposes its views and number fields as public members.
		et1Button.setOnClickListener(new Et1Listener(this));
		et2Button = findViewById(R.id.btnET2);
		et2Button.setOnClickListener(new Et2Listener(this));
		et3Button = findViewById(R.id.btnET3);
		et3Button.setOnClickListener(new Et3Listener(this));
		et4Button = findViewById(R.id.btnET4);
		et4Button.setOnClickListener(new Et4Listener(this));

		// The order of each array fixes the position its options take in the spinner, but it is
		// the selected text, not its index, that onItemSelected passes on.
		materialNames = new String[]{getString(R.string.copper), 
			getString(R.string.aluminum), 
			getString(R.string.silver), 
			getString(R.string.gold), 
			getString(R.string.iron), 
			getString(R.string.nichrome)};
		supplyTypeNames = new String[]{getString(R.string.dc), 
			getString(R.string.ac_1ph),
			getString(R.string.ac_3ph_3wire_delta), 
			getString(R.string.ac_3ph_4wire_star)};
		// A spinner backed by a one-entry array can only ever report that entry; for example,
		// crossSectionSpinner always yields its single square-millimetre unit string.
		crossSectionUnits = new String[]{"mm\u00B2"};
		lengthUnits = new String[]{getString(R.string.distance_to_the_load), 
			getString(R.string.wire_total_length)};
		voltageUnits = new String[]{"mtrs"};
		currentUnits = new String[]{"V"};
		ampereUnits = new String[]{"A"};
		// Materials Spinner Adapter
		Spinner materialSpinner = findViewById(R.id.spinner);
		// The local variable finds the same view as the field of the same name, so the adapter
		// installed here is the one the field reads from later in onItemSelected.
		ArrayAdapter materialAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, materialNames);
		materialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		materialSpinner.setAdapter(materialAdapter);
		materialSpinner.setOnItemSelectedListener(this);
		// Supply type spinner Adapter
		Spinner supplyTypeSpinner = findViewById(R.id.spinner1);
		ArrayAdapter supplyTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, supplyTypeNames);
		supplyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		supplyTypeSpinner.setAdapter(supplyTypeAdapter);
		supplyTypeSpinner.setOnItemSelectedListener(this);
		// Cross Section spinner Adapter
		Spinner crossSectionSpinner = findViewById(R.id.spinner2);
		ArrayAdapter crossSectionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, crossSectionUnits);
		crossSectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		crossSectionSpinner.setAdapter(crossSectionAdapter);
		crossSectionSpinner.setOnItemSelectedListener(this);
		// Distance Spinner Adapter
		Spinner distanceSpinner = findViewById(R.id.spinner3);
		ArrayAdapter distanceAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, lengthUnits);
		distanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		distanceSpinner.setAdapter(distanceAdapter);
		distanceSpinner.setOnItemSelectedListener(this);
		// Length unit (mtrs) spinner Adapter
		Spinner voltageUnitSpinner = findViewById(R.id.spinner4);
		// Adapters and spinners cross here: voltageUnitSpinner shows voltageUnits ("mtrs"),
		// currentUnitSpinner below shows currentUnits ("V"), and lengthUnitSpinner shows
		// ampereUnits ("A").
		ArrayAdapter voltageUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, voltageUnits);
		voltageUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		voltageUnitSpinner.setAdapter(voltageUnitAdapter);
		voltageUnitSpinner.setOnItemSelectedListener(this);
		// Voltage unit (V) Spinner Adapter
		Spinner currentUnitSpinner = findViewById(R.id.spinner5);
		ArrayAdapter currentUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, currentUnits);
		currentUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currentUnitSpinner.setAdapter(currentUnitAdapter);
		currentUnitSpinner.setOnItemSelectedListener(this);
		// Current unit (A) Spinner Adapter
		Spinner lengthUnitSpinner = findViewById(R.id.spinner6);
		ArrayAdapter lengthUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, ampereUnits);
		lengthUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lengthUnitSpinner.setAdapter(lengthUnitAdapter);
		lengthUnitSpinner.setOnItemSelectedListener(this);
		// onItemSelected writes to all sixteen of these views, so they must be bound before any
		// selection callback arrives; an id missing from the layout would leave a null field and
		// make that callback throw.
		resultView1 = findViewById(R.id.txtResult);
		resultView2 = findViewById(R.id.txtResult1);
		resultView3 = findViewById(R.id.txtResult2);
		resultView4 = findViewById(R.id.txtResult3);
		resultView5 = findViewById(R.id.txtResult4);
		resultView6 = findViewById(R.id.txtResult5);
		resultView7 = findViewById(R.id.txtResult6);
		resultView8 = findViewById(R.id.txtResult7);
		// No click listener is attached here; calcButton only gets one when onItemSelected first
		// runs.
		calcButton = findViewById(R.id.btnVDCalc);
		labelView1 = findViewById(R.id.textView6);
		labelView2 = findViewById(R.id.txtView6);
		labelView3 = findViewById(R.id.textView8);
		labelView4 = findViewById(R.id.textView10);
		labelView5 = findViewById(R.id.textView12);
		labelView6 = findViewById(R.id.textView13);
		labelView7 = findViewById(R.id.textView15);
		labelView8 = findViewById(R.id.textView16);

		Window window = this.getWindow();
		// The status bar color set below is only drawn while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
		// on and FLAG_TRANSLUCENT_STATUS is off.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		TypedValue colorAttribute = new TypedValue();
		// With resolveRefs true the attribute is followed to its final value; resourceId is only
		// filled when that value comes from a resource, and getColor needs that id.
		getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, colorAttribute, true);
		window.setStatusBarColor(ColorUtils.getColor(this, colorAttribute.resourceId));
		toolbar = findViewById(R.id.toolbar_calc);
		toolbar.setTitle(R.string.voltage_drop_calc);
		setSupportActionBar(toolbar);
		// getSupportActionBar can return null, so it is checked before the Up arrow is enabled;
		// taps on that arrow arrive as android.R.id.home in onOptionsItemSelected.
		if(getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().show();
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// On phones the portrait request is overridden by landscape whenever the portrait_only
		// boolean is false, so that resource alone decides phone orientation, while tablets follow
		// the sensor.
		if(!DeviceUtils.isTablet(this))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			if(!getResources().getBoolean(R.bool.portrait_only))
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
		else if (DeviceUtils.isTablet(this))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}

		// These settings are read only here, so a change takes effect the next time this screen is
		// created.
		if(DeviceUtils.keepScreenOn(this))
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		}
		if(DeviceUtils.useImmersiveMode(this))
		{
			// Sticky immersive mode hides the status and navigation bars until the user swipes
			// them back briefly; the layout flags let content extend into the space the bars
			// occupy.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// The shared options menu is inflated with its send_feedback entry hidden, so that item is
		// never chosen from this screen.
		getMenuInflater().inflate(R.menu.optionsmenu, menu);
		menu.findItem(R.id.send_feedback).setVisible(false);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The default branch is written first, but a Java switch still matches every case label,
		// so only ids not listed below reach the superclass.
		switch (item.getItemId()) 
		{
			default:
				return super.onOptionsItemSelected(item);
			// The compass, settings, bug report and Up branches finish this activity after
			// starting the next one; the check-for-updates and share branches leave it open
			// underneath.
			case R.id.action_compass:
				Intent j = new Intent(this, ZalraRelActivity.class);
				startActivity(j);
				finish();
				return true;
			case R.id.action_settings:
				Intent i = new Intent(this, SettingsPrefActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();

				return true;
			case R.id.bug_found:
				// CLEAR_TASK together with NEW_TASK empties the whole task before the bug report
				// form starts, so Back from that form returns to no earlier screen.
				Intent k = new Intent(this, BugReportForm.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(k);
				finish();
				return true;
			case R.id.action_check_for_updates:
				try
				{
					// The market: scheme opens the store app; if no activity can handle it,
					// startActivity throws ActivityNotFoundException and the catch opens the same
					// listing as a web page.
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent iru = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(iru);
				}
				catch (ActivityNotFoundException e)
				{
					Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
					Intent iru2 = new Intent(Intent.ACTION_VIEW, uri2);
					startActivity(iru2);
				}
				return true;
			case R.id.action_share1:
				// The share text joins two string resources with a store link built from the
				// running package name, and the chooser lets the user pick the receiving app.
				Intent shareIntent = IntentHelper.createIntent(Intent.ACTION_SEND, "text/plain");
				String shareBody = getString(R.string.solarcalc_share1)+"\n"+getString(R.string.solarcalc_share2)+" "+"https://play.google.com/store/apps/details?id="+getPackageName();
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app)));
				return true;
			case android.R.id.home:
				// CLEAR_TOP closes any activities above an existing MainActivity in the task, so
				// repeated Up presses do not pile up copies.
				Intent h = new Intent(this, MainActivity.class);
				h.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(h);
				finish();
				return true;
		} 
	}  
	@Override
	public final void onBackPressed() 
	{
		// Back opens MainActivity with no flags and closes this screen, unlike Up, which also
		// clears the top of the task.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		// All seven spinners are read on every callback, whichever one changed, so the new
		// listener always carries a complete set of current choices; parent, view, position and id
		// are not used.
		String selectedMaterial = String.valueOf(materialSpinner.getSelectedItem());
		String selectedSupplyType = String.valueOf(supplyTypeSpinner.getSelectedItem());
		String selectedCrossSection = String.valueOf(crossSectionSpinner.getSelectedItem());
		String selectedDistance = String.valueOf(distanceSpinner.getSelectedItem());
		// Given the crossed adapters, selectedLengthUnit holds "mtrs" from voltageUnitSpinner,
		// selectedVoltageUnit holds "V" and selectedCurrentUnit holds "A".
		String selectedLengthUnit = String.valueOf(voltageUnitSpinner.getSelectedItem());
		String selectedVoltageUnit = String.valueOf(currentUnitSpinner.getSelectedItem());
		String selectedCurrentUnit = String.valueOf(lengthUnitSpinner.getSelectedItem());
		// Every result and label is blanked so that figures computed from the previous choices
		// never stay on screen beside new selections.
		resultView1.setText("");
		resultView2.setText("");
		resultView3.setText("");
		resultView4.setText("");
		resultView5.setText("");
		resultView6.setText("");
		resultView7.setText("");
		resultView8.setText("");
		labelView2.setText("");
		labelView1.setText("");
		labelView3.setText("");
		labelView4.setText("");
		labelView5.setText("");
		labelView6.setText("");
		labelView7.setText("");
		labelView8.setText("");
		// Each change replaces the previous listener, and the selection strings are captured as
		// they are now; the trailing 1 is passed through unchanged.
		calcButton.setOnClickListener(new CalcClickListener(this, 
															selectedMaterial, 
															selectedSupplyType, 
															selectedCrossSection, 
															selectedDistance, 
															selectedLengthUnit, 
															selectedVoltageUnit,
															selectedCurrentUnit,
															1));		
	}

	/**
	 * Left empty, so when nothing is selected the earlier results and calculate listener stay as
	 * they were.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}
}
