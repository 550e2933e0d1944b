/*
 * Inverter calculator screen: the user picks a phase type and one of current, voltage or power,
 * and three numeric inputs are preset for that pair. Both spinners report to onItemSelected. It
 * reads the two current selections, relabels the inputs and the output, refills the inputs from
 * per-pair preference files or fixed defaults, and binds the calculate button to a
 * CalcClickListener built for that pair. onCreate applies the theme, builds the spinner choices
 * and views, and sets window, toolbar and orientation options from device settings. The options
 * menu and the back key route to other screens, finishing this one on most paths.
 */
package in.obrirex.solarcalc;

import a1.IntentHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import theme.ThemeManager;
import f.BaseActivity;

import utils.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import j6.CalcClickListener;

import z.ColorUtils;

/**
 * Acts as the listener for both spinners, so a change to either one reruns the same setup for the
 * current pair of selections.
 */
public class InverterCalc extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Gets no click listener in onCreate; onItemSelected gives it one, and each later selection
     * replaces it with a listener bound to the newly selected pair.
     */
    public Button calcButton;
    public EditText input1;
    public EditText input2;
    public EditText input3;
    /**
     * Names the computed quantity, followed by " :: ". resultLabel and resultText are cleared at
     * the start of each selection, so a result from the previous pair does not stay on screen.
     */
    public TextView outputLabel;
    public TextView resultLabel;
    public TextView resultText;

    public float unusedValue1;
    public float unusedValue2;
    public float unusedValue3;
    public float unusedValue4;
    public float unusedValue5;

    /**
     * Each preference handle points to its own file holding a single saved input, with one file
     * per input slot for each of the six type and quantity pairs. Within this class a handle is
     * assigned only when its pair is selected, so it stays null before that.
     */
    public SharedPreferences singlePhaseCurrentPrefs1;
    public SharedPreferences singlePhaseCurrentPrefs2;
    public SharedPreferences singlePhaseCurrentPrefs3;
    public SharedPreferences singlePhasePowerPrefs1;
    public SharedPreferences singlePhasePowerPrefs2;
    public SharedPreferences singlePhasePowerPrefs3;
    public SharedPreferences singlePhaseVoltagePrefs1;
    public SharedPreferences singlePhaseVoltagePrefs2;
    public SharedPreferences singlePhaseVoltagePrefs3;

    public SharedPreferences threePhaseCurrentPrefs1;
    public SharedPreferences threePhaseCurrentPrefs2;
    public SharedPreferences threePhaseCurrentPrefs3;
    public SharedPreferences threePhasePowerPrefs1;
    public SharedPreferences threePhasePowerPrefs2;
    public SharedPreferences threePhasePowerPrefs3;
    public SharedPreferences threePhaseVoltagePrefs1;
    public SharedPreferences threePhaseVoltagePrefs2;
    public SharedPreferences threePhaseVoltagePrefs3;

    public Toolbar toolbar;
    public ThemeManager themePrefs;
    /**
     * Spinner choices built in onCreate from string resources. Their order fixes the spinner
     * positions, but onItemSelected compares the selected text, not the position.
     */
    public String[] inverterTypes;
    public String[] quantityTypes;
    public Spinner typeSpinner;
    public Spinner quantitySpinner;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // Both selections are read here instead of using the position argument, because this one
        // handler serves both spinners and needs the whole pair.
        String inverterType = String.valueOf(this.typeSpinner.getSelectedItem());
        String quantityType = String.valueOf(this.quantitySpinner.getSelectedItem());
        this.resultText.setText("");
        this.resultLabel.setText("");

        // The hint layouts are looked up on each call rather than cached in fields.
        TextInputLayout inputLayout1 = findViewById(R.id.textInput1);
        TextInputLayout inputLayout2 = findViewById(R.id.textInput2);
        TextInputLayout inputLayout3 = findViewById(R.id.textInput3);

        // The six blocks below are independent checks of the selected texts against string
        // resources, so only one pair's block runs for a given selection. If none matches, the
        // hints and inputs keep their previous content, but the button is still rebound at the
        // end.
        if (inverterType.contentEquals(getString(R.string.three_phase_inverter))) {
            if (quantityType.contentEquals(getString(R.string.current))) {
                inputLayout1.setHint(R.string.inverter_power_kva);
                inputLayout2.setHint(R.string.inverter_voltage_v);
                inputLayout3.setHint(R.string.inverter_power_factor);
                this.outputLabel.setText(getString(R.string.inverter_output_current) + " :: ");
                this.threePhaseCurrentPrefs1 = getSharedPreferences("INVC_3PHINVAMP1", 0);
                this.threePhaseCurrentPrefs2 = getSharedPreferences("INVC_3PHINVAMP2", 0);
                this.threePhaseCurrentPrefs3 = getSharedPreferences("INVC_3PHINVAMP3", 0);
                // A missing key yields the literal default, so three-phase current shows 100, 415
                // and 0.9 until something is saved. Nothing in this class writes these
                // preferences; a value changes only if code elsewhere saves under the same file
                // and key.
                this.input1.setText(this.threePhaseCurrentPrefs1.getString("SAVE_INVC_3PHINVAMP1", "100"));
                this.input2.setText(this.threePhaseCurrentPrefs2.getString("SAVE_INVC_3PHINVAMP2", "415"));
                this.input3.setText(this.threePhaseCurrentPrefs3.getString("SAVE_INVC_3PHINVAMP3", "0.9"));
                this.outputLabel.setText(getString(R.string.inverter_output_current) + " :: ");
            }
        }

        if (inverterType.contentEquals(getString(R.string.single_phase_inverter))) {
            if (quantityType.contentEquals(getString(R.string.current))) {
                // Single-phase uses the VA power hint where three-phase uses kVA, and its current
                // defaults are 1000, 220 and 0.9.
                inputLayout1.setHint(R.string.inverter_power_va);
                inputLayout2.setHint(R.string.inverter_voltage_v);
                inputLayout3.setHint(R.string.inverter_power_factor);
                this.outputLabel.setText(getString(R.string.inverter_output_current) + " :: ");
                this.singlePhaseCurrentPrefs1 = getSharedPreferences("INVC_1PHINVAMP1", 0);
                this.singlePhaseCurrentPrefs2 = getSharedPreferences("INVC_1PHINVAMP2", 0);
                this.singlePhaseCurrentPrefs3 = getSharedPreferences("INVC_1PHINVAMP3", 0);
                this.input1.setText(this.singlePhaseCurrentPrefs1.getString("SAVE_INVC_1PHINVAMP1", "1000"));
                this.input2.setText(this.singlePhaseCurrentPrefs2.getString("SAVE_INVC_1PHINVAMP2", "220"));
                this.input3.setText(this.singlePhaseCurrentPrefs3.getString("SAVE_INVC_1PHINVAMP3", "0.9"));
                this.outputLabel.setText(getString(R.string.inverter_output_current) + " :: ");
            }
        }

        if (inverterType.contentEquals(getString(R.string.three_phase_inverter))) {
            if (quantityType.contentEquals(getString(R.string.voltage))) {
                inputLayout1.setHint(R.string.inverter_power_kva);
                // For voltage the second input becomes a current, so the same input2 slot carries
                // a different quantity depending on the pair.
                inputLayout2.setHint(R.string.inverter_current);
                inputLayout3.setHint(R.string.inverter_power_factor);
                this.outputLabel.setText(getString(R.string.inverter_output_voltage) + " :: ");
                this.threePhaseVoltagePrefs1 = getSharedPreferences("INVC_3PHINVVOL1", 0);
                this.threePhaseVoltagePrefs2 = getSharedPreferences("INVC_3PHINVVOL2", 0);
                this.threePhaseVoltagePrefs3 = getSharedPreferences("INVC_3PHINVVOL3", 0);
                this.input1.setText(this.threePhaseVoltagePrefs1.getString("SAVE_INVC_3PHINVVOL1", "100"));
                this.input2.setText(this.threePhaseVoltagePrefs2.getString("SAVE_INVC_3PHINVVOL2", "100"));
                this.input3.setText(this.threePhaseVoltagePrefs3.getString("SAVE_INVC_3PHINVVOL3", "0.9"));
                this.outputLabel.setText(getString(R.string.inverter_output_voltage) + " :: ");
            }
        }

        if (inverterType.contentEquals(getString(R.string.single_phase_inverter))) {
            if (quantityType.contentEquals(getString(R.string.voltage))) {
                inputLayout1.setHint(R.string.inverter_power_va);
                inputLayout2.setHint(R.string.inverter_current);
                inputLayout3.setHint(R.string.inverter_power_factor);
                this.outputLabel.setText(getString(R.string.inverter_output_voltage) + " :: ");
                this.singlePhaseVoltagePrefs1 = getSharedPreferences("INVC_1PHINVVOL1", 0);
                this.singlePhaseVoltagePrefs2 = getSharedPreferences("INVC_1PHINVVOL2", 0);
                this.singlePhaseVoltagePrefs3 = getSharedPreferences("INVC_1PHINVVOL3", 0);
                this.input1.setText(this.singlePhaseVoltagePrefs1.getString("SAVE_INVC_1PHINVVOL1", "1000"));
                // Example: choosing single-phase and then voltage with no saved values fills the
                // inputs with 1000, 10 and 0.9.
                this.input2.setText(this.singlePhaseVoltagePrefs2.getString("SAVE_INVC_1PHINVVOL2", "10"));
                this.input3.setText(this.singlePhaseVoltagePrefs3.getString("SAVE_INVC_1PHINVVOL3", "0.9"));
                this.outputLabel.setText(getString(R.string.inverter_output_voltage) + " :: ");
            }
        }

        if (inverterType.contentEquals(getString(R.string.three_phase_inverter))) {
            if (quantityType.contentEquals(getString(R.string.power))) {
                // For power, the voltage moves to the first input and the current to the second.
                // The third slot is the power factor in every pair.
                inputLayout1.setHint(R.string.inverter_voltage_v);
                inputLayout2.setHint(R.string.inverter_current);
                inputLayout3.setHint(R.string.inverter_power_factor);
                this.outputLabel.setText(getString(R.string.inverter_output_power) + " :: ");
                this.threePhasePowerPrefs1 = getSharedPreferences("INVC_3PHINVPOW1", 0);
                this.threePhasePowerPrefs2 = getSharedPreferences("INVC_3PHINVPOW2", 0);
                this.threePhasePowerPrefs3 = getSharedPreferences("INVC_3PHINVPOW3", 0);
                this.input1.setText(this.threePhasePowerPrefs1.getString("SAVE_INVC_3PHINVPOW1", "415"));
                this.input2.setText(this.threePhasePowerPrefs2.getString("SAVE_INVC_3PHINVPOW2", "100"));
                this.input3.setText(this.threePhasePowerPrefs3.getString("SAVE_INVC_3PHINVPOW3", "0.9"));
                this.outputLabel.setText(getString(R.string.inverter_output_power) + " :: ");
            }
        }

        if (inverterType.contentEquals(getString(R.string.single_phase_inverter))) {
            if (quantityType.contentEquals(getString(R.string.power))) {
                inputLayout1.setHint(R.string.inverter_voltage_v);
                inputLayout2.setHint(R.string.inverter_current);
                inputLayout3.setHint(R.string.inverter_power_factor);
                this.outputLabel.setText(getString(R.string.inverter_output_power) + " :: ");
                this.singlePhasePowerPrefs1 = getSharedPreferences("INVC_1PHINVPOW1", 0);
                this.singlePhasePowerPrefs2 = getSharedPreferences("INVC_1PHINVPOW2", 0);
                this.singlePhasePowerPrefs3 = getSharedPreferences("INVC_1PHINVPOW3", 0);
                this.input1.setText(this.singlePhasePowerPrefs1.getString("SAVE_INVC_1PHINVPOW1", "220"));
                this.input2.setText(this.singlePhasePowerPrefs2.getString("SAVE_INVC_1PHINVPOW2", "10"));
                this.input3.setText(this.singlePhasePowerPrefs3.getString("SAVE_INVC_1PHINVPOW3", "0.9"));
                this.outputLabel.setText(getString(R.string.inverter_output_power) + " :: ");
            }
        }

        // Binding last means the listener captures the pair that was just set up. A view holds one
        // click listener, so the new one replaces the previous binding.
        this.calcButton.setOnClickListener(new CalcClickListener(this, inverterType, quantityType));
    }
    /**
     * Nothing is reset when a spinner reports no selection, so the inputs and the button binding
     * stay as last set.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Cases that only assign intent fall through to the shared start-and-finish after the
        // switch. The update, share and bug cases return early instead.
        switch (item.getItemId()) {
            case R.id.action_check_for_updates:
                try {
                    // Tries the store app's market scheme first. If no activity handles it, the
                    // catch opens the same package page as a web URL.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market" + "://details?id=" + getPackageName())));
                    return true;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    return true;
                }
            case R.id.action_compass:
                intent = new Intent(this, ZalraRelActivity.class);
                break;
            case R.id.action_settings:
                intent = new Intent(this, SettingsPrefActivity.class).setFlags(335544320);
                break;
            case R.id.action_share1:
                // Sharing opens a chooser and returns without finishing, so this screen stays
                // beneath it.
                Intent sendIntent = IntentHelper.createIntent("android.intent.action.SEND", "text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", getString(R.string.solarcalc_share1) + "\n" + getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_app)));
                return true;
            case R.id.bug_found:
                intent = new Intent(this, BugReportForm.class);
                // This calculator is finished rather than kept behind the form.
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                return true;
            // Reached from the toolbar's up arrow, which onCreate enables.
            case android.R.id.home:
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(335544320);
                break;
            default:
                // Unhandled items go to the base class, whose result is returned as is.
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back starts MainActivity and finishes this screen rather than calling the default back
        // handling.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be chosen before super.onCreate and setContentView, because the
        // inflated views take their styling from the theme active at that point.
        ThemeManager themeManager = new ThemeManager(this);
        this.themePrefs = themeManager;
        setTheme(themeManager.isDarkMode() ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inverter_calc);

        if (this.themePrefs.isDarkMode()) {
            this.themePrefs.setDarkMode(true);
        } else {
            this.themePrefs.setDarkMode(false);
        }
        this.inverterTypes= new String[]{getString(R.string.three_phase_inverter), getString(R.string.single_phase_inverter)};
        this.quantityTypes = new String[]{getString(R.string.current), getString(R.string.voltage), getString(R.string.power)};

        // Listeners are attached before the adapters are set. The spinners' first selection
        // callback comes once they are laid out, and that callback gives the calculate button its
        // listener.
        this.typeSpinner = findViewById(R.id.spinner1);
        this.quantitySpinner = findViewById(R.id.spinner2);
        this.typeSpinner.setOnItemSelectedListener(this);
        this.quantitySpinner.setOnItemSelectedListener(this);

        Spinner spinner = findViewById(R.id.spinner1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, this.inverterTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        Spinner spinner2 = findViewById(R.id.spinner2);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, this.quantityTypes);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter2);
        spinner2.setOnItemSelectedListener(this);

        // These are assigned after the adapters are set but still inside onCreate, before any
        // layout pass, so they exist by the time the first onItemSelected reads them.
        this.input1 = findViewById(R.id.txtNumber1);
        this.input2 = findViewById(R.id.txtNumber2);
        this.input3 = findViewById(R.id.txtNumber3);
        this.resultText = findViewById(R.id.txtResult);
        TextView resultExtra = findViewById(R.id.txtResult1);
        this.calcButton = findViewById(R.id.btnCalc);
        this.outputLabel = findViewById(R.id.textView5);
        this.resultLabel = findViewById(R.id.textView6);
        findViewById(R.id.textView7);
        findViewById(R.id.textView8);
        getWindow().setSoftInputMode(2);
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        TypedValue typedValue = new TypedValue();
        // The status bar colour is resolved from a theme attribute, so it follows whichever theme
        // was applied at the top of this method.
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, typedValue, true);
        window.setStatusBarColor(ColorUtils.getColor(this, typedValue.resourceId));
        Toolbar toolbar = findViewById(R.id.toolbar_calc);
        this.toolbar = toolbar;
        toolbar.setTitle(R.string.inverter_calc);
        // getSupportActionBar is checked for null below, so the up arrow and home button are
        // enabled only if the toolbar became the action bar.
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // With rotation turned off, the first orientation request is replaced by the second unless
        // the portrait_only resource is true, so that resource decides which fixed orientation
        // applies. With rotation on, a third value is requested instead.
        if (!DeviceUtils.isRotationEnabled(this)) {
            setRequestedOrientation(1);
            if (!getResources().getBoolean(R.bool.portrait_only)) {
                setRequestedOrientation(0);
            }
        } else if (DeviceUtils.isRotationEnabled(this)) {
            setRequestedOrientation(10);
        }
        // Keep-screen-on and full-screen are separate device settings checked one after the other,
        // so either can apply without the other.
        if (DeviceUtils.isKeepScreenOnEnabled(this)) {
            getWindow().addFlags(128);
        }
        if (DeviceUtils.isFullScreenEnabled(this)) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            getWindow().setFlags(512, 512);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        // The feedback entry from the shared menu resource is hidden on this screen, and returning
        // true lets the menu show.
        menu.findItem(R.id.send_feedback).setVisible(false);
        return true;
    }
}
