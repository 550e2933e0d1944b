/*
 * Opens one reference table screen when a resources card is tapped. Each listener keeps the
 * fragment and an integer target set when it is created. onClick switches on the target, builds an
 * explicit Intent to the matching activity class from the fragment's context, and starts it.
 * Targets 0 to 11 each map to one class, and anything else opens the circuit breaker screen.
 */
package menus;

import android.content.Intent;
import android.view.View;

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

public final class ResourcesClickListener implements View.OnClickListener {
    /**
     * Set per card by ResourcesMenuFragment, which passes 0 to 12; it is read on every click.
     */
    public final int target;
    /**
     * Supplies the context and starts the activity. requireContext throws IllegalStateException if
     * the fragment is detached when the click is handled.
     */
    public final ResourcesMenuFragment fragment;

    @Override
    public final void onClick(View view) {
        int i = this.target;
        ResourcesMenuFragment resourcesMenuFragment;
        // Example: card1 gets target 4, so tapping it lands on case 4 and opens
        // SolarPVCellTechTable, while card10 gets 0 and opens TransmissionConductors.
        switch (i) {
            case 0:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), TransmissionConductors.class));
                return;
            case 1:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), TransformerImpedance.class));
                return;
            case 2:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), IPRating.class));
                return;
            case 3:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), ANSI_DeviceNumbers.class));
                return;
            case 4:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), SolarPVCellTechTable.class));
                return;
            case 5:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), SolarPVModuleTechTable.class));
                return;
            case 6:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), AWGSWGTable.class));
                return;
            case 7:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), ResistivityTable.class));
                return;
            case 8:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), WorldWideElectricity.class));
                return;
            case 9:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), CableShortCircuitRating.class));
                return;
            case 10:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), PowerCableCoding.class));
                return;
            case 11:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), VoltageRating.class));
                return;
            // Handles 12, which card9 is given, and any other unmatched value.
            default:
                resourcesMenuFragment = this.fragment;
                resourcesMenuFragment.startActivity(new Intent(resourcesMenuFragment.requireContext(), CircuitBreakers.class));
                return;
        }
    }

    /**
     * No range check is made here; an out-of-range target falls to the default screen.
     */
    public ResourcesClickListener(ResourcesMenuFragment resourcesMenuFragment, int i) {
        this.target = i;
        this.fragment = resourcesMenuFragment;
    }
}
