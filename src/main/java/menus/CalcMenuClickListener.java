/*
 * Opens one electrical calculator screen when a card is tapped. Each listener keeps the fragment
 * and an integer target fixed when it is created. onClick switches on that target, builds an
 * explicit Intent from the fragment's context to the matching activity class, and starts it from
 * the fragment. Targets 0 to 10 each select one class, and any other value opens the inverter
 * calculator. The same instance can be tapped many times and starts a new activity each time.
 */
package menus;

import android.content.Intent;
import android.view.View;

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

public final class CalcMenuClickListener implements View.OnClickListener {
    /**
     * Chosen per card by ElectricalMenuFragment, which passes 0 to 11. It is read on every click
     * and never changes.
     */
    public final int target;
    /**
     * The fragment both supplies the context and starts the activity. requireContext throws
     * IllegalStateException if the fragment is not attached when the click is handled.
     */
    public final ElectricalMenuFragment fragment;

    @Override
    public final void onClick(View view) {
        int i = this.target;
        ElectricalMenuFragment electricalMenuFragment;
        // Example: ElectricalMenuFragment gives card1 target 3, so a tap on it reaches case 3 and
        // opens OhmsLaw, while card10 gets 0 and opens TransformerCalc.
        switch (i) {
            case 0:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), TransformerCalc.class));
                return;
            case 1:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), FaultCurrentCalc.class));
                return;
            case 2:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), EarthConductorCalc.class));
                return;
            case 3:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), OhmsLaw.class));
                return;
            case 4:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), VoltageDropCalc.class));
                return;
            case 5:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), CableCrossSectionCalc.class));
                return;
            case 6:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), ConductorResistanceCalc.class));
                return;
            case 7:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), DCACPowerCalc.class));
                return;
            case 8:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), PowerFactorCalc.class));
                return;
            case 9:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), MotorHorsePowerCalc.class));
                return;
            case 10:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), BusbarCalc.class));
                return;
            // Handles target 11, which card9 is given, and any other unmatched value, so every
            // target opens some screen.
            default:
                electricalMenuFragment = this.fragment;
                electricalMenuFragment.startActivity(new Intent(electricalMenuFragment.requireContext(), InverterCalc.class));
                return;
        }
    }

    /**
     * Stores the pair without any range check; an out-of-range target just reaches the default
     * branch.
     */
    public CalcMenuClickListener(ElectricalMenuFragment electricalMenuFragment, int i) {
        this.target = i;
        this.fragment = electricalMenuFragment;
    }
}
