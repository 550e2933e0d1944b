/*
 * Routes a spinner selection on one of the calculator screens to a setup method chosen by the id
 * given at construction: 3 earth conductor, 4 fault current, 5 water pumping, 6 simple off-grid, 7
 * PV, 8 busbar. Each setup casts screen to that screen's class, restores the selected mode's saved
 * inputs from SharedPreferences, clears earlier results and installs the mode's click listener on
 * the calculate button. Every setup except fault current also swaps the result view's TextWatcher
 * through watch, which relies on the watcher field to remove the previous one. The id has to match
 * the type of screen, or the cast throws ClassCastException.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;

import app.solar.listeners.AcpMpptCalcClickListener;
import app.solar.listeners.BackupHoursClickListener;
import app.solar.listeners.DcpCalcSaveClickListener;
import app.solar.listeners.NomMpptCalcClickListener;
import app.solar.listeners.OffGridSaveClickListener;
import app.solar.listeners.PprCalcClickListener;
import app.solar.listeners.PvCalcClickListener;
import app.solar.listeners.SaveAndCalcClickListener;
import app.solar.listeners.SavePrefsClickListener;
import app.solar.listeners.SolarInputSaveClickListener;
import app.solar.listeners.SpvwpCountTextWatcher;
import app.solar.listeners.SpvwpSaveClickListener;
import app.solar.listeners.SystemLoadClickListener;
import app.solar.listeners.TwoFieldSaveClickListener;
import app.solar.listeners.UnitHintTextWatcher;
import app.solar.listeners.UnitLabelWatcher;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SPVWPCalc;
import in.obrirex.solarcalc.Solar.SimpleSPVOffGridCalc;
import in.obrirex.solarcalc.Solar.SolarPVcalc;
import util.PrefsHelper;

import app.calc.AluminumEarthSaveListener;
import app.calc.BusbarAccSaveListener;
import app.calc.BusbarAmpsWatcher;
import app.calc.BusbarDccSaveListener;
import app.calc.CopperEarthSaveListener;
import app.calc.EarthConductorClickListener;
import app.calc.FaultCurrentClickListener;
import app.calc.FaultCurrentSaveListener;
import app.calc.UnitVisibilityWatcher;

import in.obrirex.solarcalc.Electrical.BusbarCalc;
import in.obrirex.solarcalc.Electrical.EarthConductorCalc;
import in.obrirex.solarcalc.Electrical.FaultCurrentCalc;

/**
 * The calculators' spinner listener (id, screen): on a selection it sets up the screen's inputs and
 * wires the listeners of the chosen mode, which reach the screen through {@link #screen}.
 */
public final class ModeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int id;
    /**
     * Kept as Object and cast in each setup; the listeners built here receive this listener rather
     * than the screen.
     */
    public final Object screen;
    /** The unit watcher of the selected mode, removed from the result view when the mode changes. */
    public TextWatcher watcher;

    public ModeSelectedListener(int id, Object host) {
        this.id = id;
        this.screen = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This is this.id from the constructor, not the parameter id, which carries the selected
        // row's id; ids outside 3 to 8 do nothing.
        switch (this.id) {
            case 3:
                earthConductor(position);
                break;
            case 4:
                faultCurrent(position);
                break;
            case 5:
                spvwpCalc(position);
                break;
            case 6:
                simpleSPVOffGridCalc(position);
                break;
            case 7:
                solarPVcalc(position);
                break;
            case 8:
                busbar(position);
                break;
            default:
                break;
        }
    }

    /**
     * Opens one preferences file a value, named name1, name2..., and puts back into each input the
     * text saved under SAVE_name1, SAVE_name2... (empty when none is saved).
     */
    private static SharedPreferences[] restoreElectricalInputs(Context context, String name, EditText... inputs) {
        SharedPreferences[] prefs = new SharedPreferences[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            // For name "FCC_THREEPHTX" and four inputs this opens FCC_THREEPHTX1 to
            // FCC_THREEPHTX4; the returned array lines up with the inputs by index, so prefs[i] is
            // the file of input i.
            prefs[i] = context.getSharedPreferences(name + (i + 1), Context.MODE_PRIVATE);
            inputs[i].setText(prefs[i].getString("SAVE_" + name + (i + 1), ""));
        }
        return prefs;
    }

    /** Earth conductor, by material (GI, copper, aluminium): its saved inputs and its listener. */
    private void earthConductor(int position) {
        EarthConductorCalc screen = (EarthConductorCalc) this.screen;
        // position indexes the material array, so only 0 to 2 are valid; position 1 gives the
        // files ECC_COPPER1 to ECC_COPPER3.
        SharedPreferences[] prefs = restoreElectricalInputs(screen, "ECC_" + new String[]{"GI", "COPPER", "ALUMINUM"}[position],
                screen.firstInput, screen.secondInput, screen.thirdInput);
        screen.firstOutput.setText("");
        screen.secondOutput.setText("");
        // Position 0 is GI, 1 copper and any other aluminium; each listener gets the three files
        // in input order.
        View.OnClickListener listener = position == 0 ? new EarthConductorClickListener(this, prefs[0], prefs[1], prefs[2])
                : position == 1 ? new CopperEarthSaveListener(this, prefs[0], prefs[1], prefs[2])
                : new AluminumEarthSaveListener(this, prefs[0], prefs[1], prefs[2]);
        screen.calcButton.setOnClickListener(listener);
        // The watcher built with this position replaces the previous mode's watcher on
        // firstOutput.
        watch(screen.firstOutput, new UnitVisibilityWatcher(this, position));
    }

    /** Fault current, by transformer (three phase, single phase): its saved inputs and its listener. */
    private void faultCurrent(int position) {
        FaultCurrentCalc screen = (FaultCurrentCalc) this.screen;
        // Position 0 picks the three-phase files, any other position the single-phase ones.
        SharedPreferences[] prefs = restoreElectricalInputs(screen, position == 0 ? "FCC_THREEPHTX" : "FCC_SINGLEPHTX",
                screen.firstInput, screen.secondInput, screen.thirdInput, screen.fourthInput);
        // Here the files are stored on the screen itself, because both fault-current listeners are
        // built with this listener alone.
        screen.transformerPrefs1 = prefs[0];
        screen.transformerPrefs2 = prefs[1];
        screen.transformerPrefs3 = prefs[2];
        screen.transformerPrefs4 = prefs[3];
        // Clears both results and all four labels left by the previous transformer type; no unit
        // watcher is swapped for this calculator.
        for (TextView view : new TextView[]{screen.firstOutput, screen.secondOutput,
                screen.firstLabel, screen.secondLabel, screen.thirdLabel, screen.fourthLabel}) {
            view.setText("");
        }
        screen.calcButton.setOnClickListener(position == 0 ? new FaultCurrentSaveListener(this) : new FaultCurrentClickListener(this));
    }

    /** Busbar, by current (DC, AC): its saved inputs, its listener and the unit shown with a result. */
    private void busbar(int position) {
        BusbarCalc screen = (BusbarCalc) this.screen;
        // Position 0 restores BBC_DCC1 to BBC_DCC3, any other BBC_ACC1 to BBC_ACC3, into the three
        // number inputs.
        SharedPreferences[] prefs = restoreElectricalInputs(screen, position == 0 ? "BBC_DCC" : "BBC_ACC",
                screen.numberInput1, screen.numberInput2, screen.numberInput3);
        screen.resultView.setText("");
        View.OnClickListener listener = position == 0 ? new BusbarDccSaveListener(this, prefs[0], prefs[1], prefs[2])
                : new BusbarAccSaveListener(this, prefs[0], prefs[1], prefs[2]);
        screen.calculateButton.setOnClickListener(listener);
        watch(screen.resultView, new BusbarAmpsWatcher(this, position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /** Restores the saved inputs of the mode's preference files (key SAVE_ + file) into the shown inputs. */
    private SharedPreferences[] restoreInputs(Context context, String[] files, EditText[] inputs, TextInputLayout[] layouts, int[] hints) {
        SharedPreferences[] prefs = new SharedPreferences[files.length];
        for (int i = 0; i < files.length; i++) {
            // A null file name hides that input's layout and leaves prefs[i] null, with the
            // input's text and hint untouched; hints[i] is read only for non-null files, so a
            // placeholder such as 0 is never resolved.
            layouts[i].setVisibility(files[i] == null ? View.GONE : View.VISIBLE);
            if (files[i] != null) {
                prefs[i] = context.getSharedPreferences(files[i], Context.MODE_PRIVATE);
                inputs[i].setText(prefs[i].getString("SAVE_" + files[i], ""));
                layouts[i].setHint(context.getString(hints[i]));
            }
        }
        return prefs;
    }

    /** Puts the mode's unit watcher on the result view in place of the previous one. */
    private void watch(TextView result, TextWatcher next) {
        // On the first selection watcher is null and nothing is removed; later, the old watcher is
        // removed from the view passed now, which each setup keeps the same for its screen.
        if (watcher != null) {
            result.removeTextChangedListener(watcher);
        }
        watcher = next;
        result.addTextChangedListener(next);
    }

    /** SPVWPCalc pump types: DC with MPPT, DC without MPPT, AC with MPPT, AC without MPPT. */
    private void spvwpCalc(int position) {
        SPVWPCalc calc = (SPVWPCalc) screen;
        String[] names = {"DCP_MPPT", "DCP_NOMPPT", "ACP_MPPT", "ACP_NOMPPT"};
        String[] files = new String[4];
        for (int i = 0; i < 4; i++) {
            // Position 2 gives SPVWPC_ACP_MPPT1 to SPVWPC_ACP_MPPT4; no name is null, so all four
            // layouts are shown again.
            files[i] = "SPVWPC_" + names[position] + (i + 1);
        }
        // The same four hints serve every pump type.
        int[] hints = {R.string.spv_daily_water_requirement, R.string.spv_total_head, R.string.spv_module_power, R.string.peak_sunshine_hours_in_a_day};
        SharedPreferences[] prefs = restoreInputs(calc, files, new EditText[]{calc.inputField1, calc.inputField2, calc.inputField3, calc.inputField4},
                new TextInputLayout[]{calc.findViewById(R.id.textInput1), calc.findViewById(R.id.textInput2),
                        calc.findViewById(R.id.textInput3), calc.findViewById(R.id.textInput4)}, hints);
        calc.resultText.setText("");
        calc.resultText1.setText("");
        calc.resultText2.setText("");
        calc.label1.setText(calc.getString(R.string.total_no_of_pv_panels_required) + " :: ");
        calc.label3.setText(calc.getString(R.string.spv_array_power) + " :: ");
        calc.label5.setText(calc.getString(R.string.spv_pump_power) + " :: ");
        watch(calc.resultText, new SpvwpCountTextWatcher(this, position));
        View.OnClickListener listener;
        // Positions 0 to 2 get their own listeners; any other position, meaning 3 (AC without
        // MPPT), gets SpvwpSaveClickListener.
        switch (position) {
            case 0:
                listener = new DcpCalcSaveClickListener(this, prefs[0], prefs[1], prefs[2], prefs[3]);
                break;
            case 1:
                listener = new NomMpptCalcClickListener(this, prefs[0], prefs[1], prefs[2], prefs[3]);
                break;
            case 2:
                listener = new AcpMpptCalcClickListener(this, prefs[0], prefs[1], prefs[2], prefs[3]);
                break;
            default:
                listener = new SpvwpSaveClickListener(this, prefs[0], prefs[1], prefs[2], prefs[3]);
                break;
        }
        calc.calcButton.setOnClickListener(listener);
    }

    /** SolarPVcalc modes: cell efficiency, cell output, module efficiency, module output, plant performance ratio, plant power generation. */
    private void solarPVcalc(int position) {
        SolarPVcalc calc = (SolarPVcalc) screen;
        // Rows follow the modes; modes 1 and 3 take two inputs, so their null first entry hides
        // the first field, and the 0 beside it in hints is never read.
        String[][] files = {{"PCE0", "PCE1", "PCE2"}, {null, "PCO1", "PCO2"}, {"PVME1", "PVME2", "PVME3"},
                {null, "PVMO1", "PVMO2"}, {"PPR1", "PPR2", "PPR3"}, {"PPG1", "PPG2", "PPG3"}};
        int[][] hints = {{R.string.spv_cell_power, R.string.spv_cell_length, R.string.spv_cell_width},
                {0, R.string.spv_cell_voltage, R.string.spv_cell_current},
                {R.string.spv_module_power, R.string.spv_module_length, R.string.spv_module_width},
                {0, R.string.spv_module_voltage, R.string.spv_module_current},
                {R.string.spv_plant_capacity_wp, R.string.spv_energy_generated, R.string.spv_irradiation},
                {R.string.spv_plant_capacity_kw, R.string.peak_sunshine_hours_in_a_day, R.string.spv_generation_days}};
        // Each row holds the captions of the first and second result; mode 4 repeats its caption
        // because its second result is hidden below.
        int[][] captions = {{R.string.spv_efficiency_1000, R.string.spv_efficiency_800}, {R.string.spv_output_power, R.string.spv_fill_factor},
                {R.string.spv_efficiency_1000, R.string.spv_efficiency_800}, {R.string.spv_output_power, R.string.spv_fill_factor},
                {R.string.plant_performance_ratio, R.string.plant_performance_ratio},
                {R.string.energy_generation_per_day, R.string.energy_generation_per_year}};
        // The value handed to UnitLabelWatcher for each mode; modes 1 and 3 share 3.
        int[] unitTypes = {2, 3, 4, 3, 0, 1};
        SharedPreferences[] prefs = restoreInputs(calc, files[position], new EditText[]{calc.pvInput1, calc.pvInput2, calc.pvInput3},
                new TextInputLayout[]{calc.inputLayout1, calc.inputLayout2, calc.inputLayout3}, hints[position]);
        // spinnerLabels is indexed by the same position as the tables above.
        calc.titleView.setText(calc.spinnerLabels[position]);
        calc.labelView5.setText(calc.getString(captions[position][0]) + " :: ");
        calc.labelView8.setText(calc.getString(captions[position][1]) + " :: ");
        // Only the performance-ratio mode has one result; every other mode shows the second
        // caption and value again, undoing an earlier hide.
        int second = position == 4 ? View.GONE : View.VISIBLE;
        calc.labelView8.setVisibility(second);
        calc.resultView1.setVisibility(second);
        calc.resultView.setText("");
        calc.resultView1.setText("");
        watch(calc.resultView, new UnitLabelWatcher(this, unitTypes[position]));
        View.OnClickListener listener;
        switch (position) {
            case 0:
                listener = new SolarInputSaveClickListener(this, prefs[0], prefs[1], prefs[2]);
                break;
            case 1:
                // The output modes pass only prefs[1] and prefs[2], because prefs[0] is null for
                // them.
                listener = new TwoFieldSaveClickListener(this, prefs[1], prefs[2]);
                break;
            case 2:
                listener = new SaveAndCalcClickListener(this, prefs[0], prefs[1], prefs[2]);
                break;
            case 3:
                listener = new PvCalcClickListener(this, prefs[1], prefs[2]);
                break;
            case 4:
                listener = new PprCalcClickListener(this, prefs[0], prefs[1], prefs[2]);
                break;
            default:
                listener = new SavePrefsClickListener(this, prefs[0], prefs[1], prefs[2]);
                break;
        }
        calc.calcButton.setOnClickListener(listener);
    }

    /** SimpleSPVOffGridCalc modes: number of batteries, system total load, backup hours, battery voltage, battery Ah. */
    private void simpleSPVOffGridCalc(int position) {
        SimpleSPVOffGridCalc calc = (SimpleSPVOffGridCalc) screen;
        String[] names = {"NoB", "STL", "NoBH", "SBV", "SBAh"};
        String[] files = new String[4];
        for (int i = 0; i < 4; i++) {
            // Numbering starts at 0 here: position 1 gives SSPVOGC_STL0 to SSPVOGC_STL3.
            // simpleSPVBattery saves under keys with the same 0-based suffix, so restore and save
            // meet on the same key.
            files[i] = "SSPVOGC_" + names[position] + i;
        }
        int[][] hints = {{R.string.spv_battery_bank_capacity, R.string.nominal_selected_battery_voltage_in_v, R.string.system_inverter_dc_input_voltage, R.string.number_of_backup_hours},
                {R.string.number_of_batteries, R.string.number_of_backup_hours, R.string.selected_battery_capacity, R.string.nominal_selected_battery_voltage_in_v},
                {R.string.system_total_load, R.string.number_of_batteries, R.string.selected_battery_capacity, R.string.nominal_selected_battery_voltage_in_v},
                {R.string.system_total_load, R.string.number_of_backup_hours, R.string.number_of_batteries, R.string.selected_battery_capacity},
                {R.string.system_total_load, R.string.number_of_backup_hours, R.string.number_of_batteries, R.string.nominal_selected_battery_voltage_in_v}};
        // The value handed to UnitHintTextWatcher for each mode.
        int[] unitModes = {1, 2, 3, 4, 0};
        SharedPreferences[] prefs = restoreInputs(calc, files, new EditText[]{calc.offGridInput1, calc.offGridInput2, calc.offGridInput3, calc.offGridInput4},
                new TextInputLayout[]{calc.findViewById(R.id.textInput1), calc.findViewById(R.id.textInput2),
                        calc.findViewById(R.id.textInput3), calc.findViewById(R.id.textInput4)}, hints[position]);
        calc.resultView.setText("");
        calc.resultView1.setText("");
        // Both captions are cleared and labelView8 hidden; the battery modes fill labelView5 again
        // after calculating.
        calc.labelView5.setText("");
        calc.labelView7.setText("");
        calc.labelView8.setVisibility(View.INVISIBLE);
        watch(calc.resultView, new UnitHintTextWatcher(this, unitModes[position]));
        View.OnClickListener listener;
        switch (position) {
            case 0:
                listener = new OffGridSaveClickListener(this, prefs[0], prefs[1], prefs[2], prefs[3]);
                break;
            case 1:
                listener = new SystemLoadClickListener(this, prefs[0], prefs[1], prefs[2], prefs[3]);
                break;
            case 2:
                listener = new BackupHoursClickListener(this, prefs[0], prefs[1], prefs[2], prefs[3]);
                break;
            default:
                // Positions 3 and 4 calculate in this class; position == 3 selects battery voltage
                // and 4 battery Ah, and the lambda captures prefs so the inputs can be saved.
                listener = v -> simpleSPVBattery(calc, prefs, position == 3);
                break;
        }
        calc.calcButton.setOnClickListener(listener);
    }

    /**
     * The battery voltage or battery Ah the load needs for its backup hours, from the relation the
     * load and backup-hours modes use: load x hours = batteries x Ah x volts x 0.75.
     */
    private static void simpleSPVBattery(SimpleSPVOffGridCalc calc, SharedPreferences[] prefs, boolean voltage) {
        EditText[] inputs = {calc.offGridInput1, calc.offGridInput2, calc.offGridInput3, calc.offGridInput4};
        boolean empty = false;
        // Every input is saved first, even an empty one, so the fields come back as typed; only
        // then does any empty input stop the calculation with a centred toast.
        for (int i = 0; i < 4; i++) {
            String text = inputs[i].getText().toString();
            PrefsHelper.saveString(prefs[i], "SAVE_SSPVOGC_" + (voltage ? "SBV" : "SBAh") + i, text);
            empty |= TextUtils.isEmpty(text);
        }
        if (empty) {
            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        float given;
        try {
            // A NumberFormatException from any of the four reads shows the same toast, but fields
            // assigned before the failing read keep their new values.
            calc.totalLoad = PrefsHelper.readNumber(calc.offGridInput1);
            calc.backupHours = PrefsHelper.readNumber(calc.offGridInput2);
            calc.batteryCount = PrefsHelper.readNumber(calc.offGridInput3);
            given = PrefsHelper.readNumber(calc.offGridInput4);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // Solves load x hours = batteries x Ah x volts x 0.75 for the missing factor: load 1000, 5
        // hours, 2 batteries and 12 V give 5000 / 18 ≈ 277.8 Ah. The 0.75d makes the division run
        // in double, so a zero divisor gives Infinity or NaN instead of throwing.
        float result = (float) (calc.totalLoad * calc.backupHours / (calc.batteryCount * given * 0.75d));
        // The fourth input is the Ah in voltage mode and the voltage in Ah mode; both battery
        // fields of the screen are set either way.
        if (voltage) {
            calc.batteryAh = given;
            calc.batteryVoltage = result;
        } else {
            calc.batteryVoltage = given;
            calc.batteryAh = result;
        }
        // "##.#" keeps at most one decimal without limiting the integer digits, so 277.777 shows
        // as 277.8.
        calc.resultView.setText(new DecimalFormat("##.#").format(result));
        calc.labelView5.setText(calc.getString(voltage ? R.string.system_battery_voltage : R.string.system_battery_ah) + " :: ");
        calc.labelView7.setVisibility(View.INVISIBLE);
    }
}
