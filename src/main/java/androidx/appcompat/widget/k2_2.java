package androidx.appcompat.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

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
 * wires the listeners of the chosen mode, which reach the screen through {@link #l}.
 */
public final class k2_2 implements AdapterView.OnItemSelectedListener {
    public final int k;
    public final Object l;

    public k2_2(int id, Object host) {
        this.k = id;
        this.l = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (k) {
            case 3:
                earthConductor(position);
                break;
            case 4:
                faultCurrent(position);
                break;
            case 5:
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
            prefs[i] = context.getSharedPreferences(name + (i + 1), Context.MODE_PRIVATE);
            inputs[i].setText(prefs[i].getString("SAVE_" + name + (i + 1), ""));
        }
        return prefs;
    }

    /** Earth conductor, by material (GI, copper, aluminium): its saved inputs and its listener. */
    private void earthConductor(int position) {
        EarthConductorCalc screen = (EarthConductorCalc) l;
        SharedPreferences[] prefs = restoreElectricalInputs(screen, "ECC_" + new String[]{"GI", "COPPER", "ALUMINUM"}[position],
                screen.firstInput, screen.secondInput, screen.thirdInput);
        screen.firstOutput.setText("");
        screen.secondOutput.setText("");
        View.OnClickListener listener = position == 0 ? new EarthConductorClickListener(this, prefs[0], prefs[1], prefs[2])
                : position == 1 ? new CopperEarthSaveListener(this, prefs[0], prefs[1], prefs[2])
                : new AluminumEarthSaveListener(this, prefs[0], prefs[1], prefs[2]);
        screen.calcButton.setOnClickListener(listener);
        screen.firstOutput.addTextChangedListener(new UnitVisibilityWatcher(this, position));
    }

    /** Fault current, by transformer (three phase, single phase): its saved inputs and its listener. */
    private void faultCurrent(int position) {
        FaultCurrentCalc screen = (FaultCurrentCalc) l;
        SharedPreferences[] prefs = restoreElectricalInputs(screen, position == 0 ? "FCC_THREEPHTX" : "FCC_SINGLEPHTX",
                screen.firstInput, screen.secondInput, screen.thirdInput, screen.fourthInput);
        screen.transformerPrefs1 = prefs[0];
        screen.transformerPrefs2 = prefs[1];
        screen.transformerPrefs3 = prefs[2];
        screen.transformerPrefs4 = prefs[3];
        for (TextView view : new TextView[]{screen.firstOutput, screen.secondOutput,
                screen.firstLabel, screen.secondLabel, screen.thirdLabel, screen.fourthLabel}) {
            view.setText("");
        }
        screen.calcButton.setOnClickListener(position == 0 ? new FaultCurrentSaveListener(this) : new FaultCurrentClickListener(this));
    }

    /** Busbar, by current (DC, AC): its saved inputs, its listener and the unit shown with a result. */
    private void busbar(int position) {
        BusbarCalc screen = (BusbarCalc) l;
        SharedPreferences[] prefs = restoreElectricalInputs(screen, position == 0 ? "BBC_DCC" : "BBC_ACC",
                screen.numberInput1, screen.numberInput2, screen.numberInput3);
        screen.resultView.setText("");
        View.OnClickListener listener = position == 0 ? new BusbarDccSaveListener(this, prefs[0], prefs[1], prefs[2])
                : new BusbarAccSaveListener(this, prefs[0], prefs[1], prefs[2]);
        screen.calculateButton.setOnClickListener(listener);
        screen.resultView.addTextChangedListener(new BusbarAmpsWatcher(this, position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
