/*
 * Runs one of several activity actions on a tap, chosen by the action code fixed at construction:
 * going back, showing an air-quality legend dialog, flipping the Fahrenheit flag and saving it,
 * sharing a screenshot, or opening the radar map screen. Each branch reads or writes fields on the
 * held activity.
 */
package app.zalrarel.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;
import in.obrirex.solarcalc.ZalraRel.WeatherMapRadar;

import utils.AppUtils;

/**
 * Custom OnClickListener class to handle click events in ZalraRelActivity.
 */
public final class ZalraRelClickListener implements View.OnClickListener {
    // Integer representing the specific action to be performed when clicked
    public final int action;
    // Reference to the ZalraRelActivity instance
    public final ZalraRelActivity activity;

    /**
     * Constructor for ZalraRelClickListener.
     *
     * @param activity The instance of ZalraRelActivity
     * @param action   Integer representing the action to be performed
     */
    public ZalraRelClickListener(ZalraRelActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Codes 0 to 3 pick the branches below; 4 and every other value fall to the default branch
        // and open the radar map.
        switch (action) {
            case 0: // Go back
                activity.onBackPressed();
                break;
            case 1: { // Show the AQI info dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // With a null parent the layout's root gets no layout parameters from a container;
                // the dialog hosts the view once setView attaches it.
                View dialogView = activity.getLayoutInflater().inflate(R.layout.aqi_info_dialog, null);
                // The units line below is set as HTML so the sup and small tags render the cubed
                // superscript after μg/m.
                builder.setView(dialogView);
                ((TextView) dialogView.findViewById(R.id.tv_aqi_units))
                        .setText(Html.fromHtml(activity.getString(R.string.aqi_levels)
                        + " in \u03bcg/m<sup><small>3</small></sup>"));
                View level1 = dialogView.findViewById(R.id.aqi_level1);
                View level2 = dialogView.findViewById(R.id.aqi_level2);
                View level3 = dialogView.findViewById(R.id.aqi_level3);
                View level4 = dialogView.findViewById(R.id.aqi_level4);
                View level5 = dialogView.findViewById(R.id.aqi_level5);
                // Swatches are tinted in order from green for level 1 to dark red for level 5;
                // ColorStateList.valueOf gives one color for every view state.
                ViewCompat.setBackgroundTintList(level1, ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                ViewCompat.setBackgroundTintList(level2, ColorStateList.valueOf(activity.getResources().getColor(R.color.lightgreen)));
                ViewCompat.setBackgroundTintList(level3, ColorStateList.valueOf(activity.getResources().getColor(R.color.yellow)));
                ViewCompat.setBackgroundTintList(level4, ColorStateList.valueOf(activity.getResources().getColor(R.color.darkorange)));
                ViewCompat.setBackgroundTintList(level5, ColorStateList.valueOf(activity.getResources().getColor(R.color.redDark)));
                builder.create().show();
                break;
            }
            case 2: { // Toggle the temperature unit
                // The flag is flipped first so the display update and the value saved below both
                // use the new unit.
                activity.useFahrenheit = !activity.useFahrenheit;
                activity.updateTemperatureUnit();
                boolean useFahrenheit = activity.useFahrenheit;
                // Mode 0 is private mode; the same SharedPreferences object is handed to
                // preferenceHelper as its target before the edit.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("TempUnitChange", 0);
                activity.preferenceHelper.target = sharedPreferences;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("TempUnitChangeKey", useFahrenheit);
                // commit writes synchronously, so the stored unit is in place before
                // startRefreshing runs.
                editor.commit();
                activity.startRefreshing();
                break;
            }
            case 3:
                AppUtils.shareScreenshot(activity);
                break;
            default: // Open the radar map
                activity.startActivity(new Intent(activity, WeatherMapRadar.class));
                break;
        }
    }
}
