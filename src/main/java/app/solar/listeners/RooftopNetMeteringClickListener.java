/*
 * Serves several buttons on SolarRooftopCalc, with the action code passed at construction choosing
 * what a click does. Codes 0 and 4 highlight the with-net-metering button, and 1 and 5 highlight
 * the other one; each shows a toast. Codes 2 and 6 clear latitude, while 3 and any unlisted code
 * clear longitude.
 */
package app.solar.listeners;

import android.view.View;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;

public final class RooftopNetMeteringClickListener
        implements View.OnClickListener {
    public final SolarRooftopCalc activity;
    /**
     * Chooses the switch branch in onClick; see the overview for the mapping.
     */
    public final int action;

    public RooftopNetMeteringClickListener(SolarRooftopCalc activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SolarRooftopCalc activity = this.activity;
        switch (this.action) {
            // Any code outside 0 to 6 falls here and clears longitude, the same as code 3.
            default:
                activity.longitudeInput.setText("");
                return;
            case 6:
                activity.latitudeInput.setText("");
                return;
            case 5:
                // Unlike codes 0 and 1, the dimmed button is greyed with setTextColor directly
                // rather than through SolarHelpers.
                SolarHelpers.setRadioTextColor(activity, R.color.white, activity.withoutNetMeteringButton);
                activity.withNetMeteringButton.setTextColor(activity.getResources().getColor(R.color.darkGrey));
                Toast.makeText(activity, activity.getString(R.string.without_net_metering_system), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                SolarHelpers.setRadioTextColor(activity, R.color.white, activity.withNetMeteringButton);
                activity.withoutNetMeteringButton.setTextColor(activity.getResources().getColor(R.color.darkGrey));
                Toast.makeText(activity, activity.getString(R.string.with_net_metering_system), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                activity.longitudeInput.setText("");
                return;
            case 2:
                activity.latitudeInput.setText("");
                return;
            case 1:
                SolarHelpers.setRadioTextColor(activity, R.color.white, activity.withoutNetMeteringButton);
                SolarHelpers.setRadioTextColor(activity, R.color.darkGrey, activity.withNetMeteringButton);
                // These toasts use default placement, not the centred gravity used by the other
                // listeners.
                Toast.makeText(activity, R.string.without_net_metering_system, Toast.LENGTH_SHORT).show();
                return;
            case 0:
                SolarHelpers.setRadioTextColor(activity, R.color.white, activity.withNetMeteringButton);
                SolarHelpers.setRadioTextColor(activity, R.color.darkGrey, activity.withoutNetMeteringButton);
                Toast.makeText(activity, R.string.with_net_metering_system, Toast.LENGTH_SHORT).show();
        }
    }
}
