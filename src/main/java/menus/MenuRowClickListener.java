/*
 * Opens the calculator or reference-table screen that matches a tapped row of a menu list. The id
 * given at construction picks a row of SCREENS, the tapped position picks the class within that
 * row, and the host fragment starts it with an explicit Intent. Positions past the end of the row
 * start nothing.
 */
package menus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import in.obrirex.solarcalc.Electrical.BusbarCalc;
import in.obrirex.solarcalc.Electrical.CableCrossSectionCalc;
import in.obrirex.solarcalc.Electrical.ConductorResistanceCalc;
import in.obrirex.solarcalc.Electrical.DCACPowerCalc;
import in.obrirex.solarcalc.Electrical.EarthConductorCalc;
import in.obrirex.solarcalc.Electrical.FaultCurrentCalc;
import in.obrirex.solarcalc.Electrical.InverterCalc;
import in.obrirex.solarcalc.Electrical.MotorHorsePowerCalc;
import in.obrirex.solarcalc.Electrical.OhmsLaw;
import in.obrirex.solarcalc.Electrical.PowerFactorCalc;
import in.obrirex.solarcalc.Electrical.TransformerCalc;
import in.obrirex.solarcalc.Electrical.VoltageDropCalc;
import in.obrirex.solarcalc.Resources.ANSI_DeviceNumbers;
import in.obrirex.solarcalc.Resources.AWGSWGTable;
import in.obrirex.solarcalc.Resources.CableShortCircuitRating;
import in.obrirex.solarcalc.Resources.CircuitBreakers;
import in.obrirex.solarcalc.Resources.IPRating;
import in.obrirex.solarcalc.Resources.PowerCableCoding;
import in.obrirex.solarcalc.Resources.ResistivityTable;
import in.obrirex.solarcalc.Resources.SolarPVCellTechTable;
import in.obrirex.solarcalc.Resources.SolarPVModuleTechTable;
import in.obrirex.solarcalc.Resources.TransformerImpedance;
import in.obrirex.solarcalc.Resources.TransmissionConductors;
import in.obrirex.solarcalc.Resources.VoltageRating;
import in.obrirex.solarcalc.Resources.WorldWideElectricity;
import in.obrirex.solarcalc.Solar.PVArrayShadowCalc;
import in.obrirex.solarcalc.Solar.SPVOffGridSystemSizingCalc;
import in.obrirex.solarcalc.Solar.SPVWPCalc;
import in.obrirex.solarcalc.Solar.SimpleSPVOffGridCalc;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import in.obrirex.solarcalc.Solar.SolarPVcalc;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;
import in.obrirex.solarcalc.Solar.SolarVdCalc;

/**
 * The list menus' row click (id, fragment): row i opens the screen of card i + 1 of the same tab,
 * 1 solar, 2 electrical, 3 resources. The footer row opens nothing.
 */
public final class MenuRowClickListener implements AdapterView.OnItemClickListener {
    /**
     * Indexed by id, then position; row 0 is empty so that ids 1 to 3 index directly, and id 0
     * starts nothing. Each row must keep its menu's order: the solar row lines up one for one with
     * SolarListFragment's nine labels.
     */
    static final Class<?>[][] SCREENS = {
            {},
            {SolarPVcalc.class, PVArrayShadowCalc.class, SimpleSPVOffGridCalc.class, SPVOffGridSystemSizingCalc.class,
                    SPVWPCalc.class, SolarVdCalc.class, SolarRooftopCalc.class, SolarIrradianceCalc.class, SolarTiltAngle.class},
            {OhmsLaw.class, VoltageDropCalc.class, CableCrossSectionCalc.class, ConductorResistanceCalc.class,
                    DCACPowerCalc.class, PowerFactorCalc.class, MotorHorsePowerCalc.class, BusbarCalc.class,
                    InverterCalc.class, TransformerCalc.class, FaultCurrentCalc.class, EarthConductorCalc.class},
            {SolarPVCellTechTable.class, SolarPVModuleTechTable.class, AWGSWGTable.class, ResistivityTable.class,
                    WorldWideElectricity.class, CableShortCircuitRating.class, PowerCableCoding.class, VoltageRating.class,
                    CircuitBreakers.class, TransmissionConductors.class, TransformerImpedance.class, IPRating.class,
                    ANSI_DeviceNumbers.class},
    };

    public final int id;
    /**
     * Cast to Fragment only when a row is clicked, so a host of another type throws
     * ClassCastException then, not at construction.
     */
    public final Object host;

    public MenuRowClickListener(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is this.id, not the parameter id, which is the row id the list supplies; an id
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        Class<?>[] screens = SCREENS[this.id];
        // With nine solar rows, the footer added after them sits at position 9 and is skipped
        // here.
        if (position < screens.length) {
            Fragment fragment = (Fragment) host;
            // requireContext throws IllegalStateException if the fragment is no longer attached to
            // a context.
            fragment.startActivity(new Intent(fragment.requireContext(), screens[position]));
        }
    }
}
