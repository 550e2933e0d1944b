/*
 * Handles a button click on the SolarIrradianceCalc screen, where the action value picks the
 * behaviour. Action 0 steps calc.mMap through the map types in a fixed cycle and shows a centred
 * short toast naming the new type. Action 1 calls onBackPressed. Any other action opens
 * SolarTiltAngle and finishes calc.
 */
package app.solar.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;

public final class ChangeMapTypeClick implements View.OnClickListener {

    public final SolarIrradianceCalc calc;
    /**
     * Chooses the branch in onClick: 0 cycles the map type, 1 goes back, and any other value opens
     * the tilt angle screen.
     */
    public final int action;

    public ChangeMapTypeClick(SolarIrradianceCalc calc, int action) {
        this.action = action;
        this.calc = calc;
    }

    @Override
    public final void onClick(View view) {
        final var calc = this.calc;
        int msg_id;

        switch (action) {
            case 0: {
                // Cycle through the map types
                if (calc.mMap.getMapType() == 1) {
                    calc.mMap.setMapType(4);
                    msg_id = R.string.hybrid_map;
                } else if (calc.mMap.getMapType() == 4) {
                    calc.mMap.setMapType(3);
                    msg_id = R.string.terrain_map;
                } else if (calc.mMap.getMapType() == 3) {
                    calc.mMap.setMapType(2);
                    msg_id = R.string.satellite_map;
                } else if (calc.mMap.getMapType() == 2) {
                    calc.mMap.setMapType(1);
                    msg_id = R.string.set_to_default_map;
                } else {
                    // Type 0 (none) or any other type ends up here. The button is hidden, and the
                    // return skips the toast, because msg_id has no value on this path.
                    calc.changeLocButton.setVisibility(View.GONE);
                    return;
                }

                Toast toast = Toast.makeText(calc, msg_id, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
            // Without this return, control would fall into the default case and start
            // SolarTiltAngle after every map type change.
            return;

            // Although default is written before case 1, Java still sends action 1 to case 1. The
            // break below keeps default from falling through into onBackPressed.
            default: {
                Intent intent = new Intent(calc, SolarTiltAngle.class);
                calc.startActivity(intent);
                // Finishing calc removes it from the back stack under SolarTiltAngle.
                calc.finish();
            }
            break;

            case 1: {
                calc.onBackPressed();
            }
        }
    }
}
