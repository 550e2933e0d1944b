/*
 * Opens one solar calculator screen for each tapped card. The listener keeps the fragment and the
 * integer target it was built with. onClick switches on the target, creates an explicit Intent to
 * the matching activity from the fragment's context, and starts it. Targets 0 to 7 each select one
 * class, and any other value opens the tilt angle screen.
 */
package menus;

import android.content.Intent;
import android.view.View;

import in.obrirex.solarcalc.Solar.PVArrayShadowCalc;
import in.obrirex.solarcalc.Solar.SPVOffGridSystemSizingCalc;
import in.obrirex.solarcalc.Solar.SPVWPCalc;
import in.obrirex.solarcalc.Solar.SimpleSPVOffGridCalc;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import in.obrirex.solarcalc.Solar.SolarPVcalc;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;
import in.obrirex.solarcalc.Solar.SolarVdCalc;

public final class SolarClickListener implements View.OnClickListener {
    /**
     * SolarMenuFragment passes 0 to 8, one per card in order; it is read on every click.
     */
    public final int target;
    /**
     * Supplies the context and starts the activity. requireContext throws IllegalStateException if
     * the fragment is not attached at click time.
     */
    public final SolarMenuFragment fragment;

    @Override
    public final void onClick(View view) {
        int i = this.target;
        SolarMenuFragment solarMenuFragment;
        // Example: card6 is built with target 5, so tapping it reaches case 5 and opens
        // SolarVdCalc.
        switch (i) {
            case 0:
                solarMenuFragment = this.fragment;
                solarMenuFragment.startActivity(new Intent(solarMenuFragment.requireContext(), SolarPVcalc.class));
                return;
            case 1:
                solarMenuFragment = this.fragment;
                solarMenuFragment.startActivity(new Intent(solarMenuFragment.requireContext(), PVArrayShadowCalc.class));
                return;
            case 2:
                solarMenuFragment = this.fragment;
                solarMenuFragment.startActivity(new Intent(solarMenuFragment.requireContext(), SimpleSPVOffGridCalc.class));
                return;
            case 3:
                solarMenuFragment = this.fragment;
                solarMenuFragment.startActivity(new Intent(solarMenuFragment.requireContext(), SPVOffGridSystemSizingCalc.class));
                return;
            case 4:
                solarMenuFragment = this.fragment;
                solarMenuFragment.startActivity(new Intent(solarMenuFragment.requireContext(), SPVWPCalc.class));
                return;
            case 5:
                solarMenuFragment = this.fragment;
                solarMenuFragment.startActivity(new Intent(solarMenuFragment.requireContext(), SolarVdCalc.class));
                return;
            case 6:
                solarMenuFragment = this.fragment;
                solarMenuFragment.startActivity(new Intent(solarMenuFragment.requireContext(), SolarRooftopCalc.class));
                return;
            case 7:
                solarMenuFragment = this.fragment;
                solarMenuFragment.startActivity(new Intent(solarMenuFragment.requireContext(), SolarIrradianceCalc.class));
                return;
            // Reached by target 8 from card9 and by any value outside 0 to 7.
            default:
                solarMenuFragment = this.fragment;
                solarMenuFragment.startActivity(new Intent(solarMenuFragment.requireContext(), SolarTiltAngle.class));
                return;
        }
    }

    /**
     * No range check is made on the target.
     */
    public SolarClickListener(SolarMenuFragment solarMenuFragment, int i) {
        this.target = i;
        this.fragment = solarMenuFragment;
    }
}
