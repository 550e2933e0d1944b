/*
 * Handles a tap on one map layer checkbox of the radar screen. If the id stored for this checkbox
 * equals its index, the checkbox is checked and highlighted. The layer buttons and colour scale
 * then replace the chooser. The index is saved as selectedLayer and in shared preferences, and the
 * screen is recreated. Otherwise the checkbox is cleared and drawn white.
 */
package app.zalrarel.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.ZalraRel.WeatherMapRadar;

public final class LayerCheckListener implements View.OnClickListener {
    public final WeatherMapRadar radar;
    public final int[] layerIds;
    public final int index;
    public final MaterialCheckBox[] checkBoxes;

    public LayerCheckListener(WeatherMapRadar radar, int[] layerIds, int index, MaterialCheckBox[] checkBoxes) {

        this.radar = radar;
        this.layerIds = layerIds;
        this.index = index;
        this.checkBoxes = checkBoxes;
    }

    @Override
    public final void onClick(View view) {

        // For example, with layerIds {0, 1, 2, 3, 4} and index 3 the check passes, so layer 3 is
        // chosen.
        if (this.layerIds[this.index] == this.index) {
            this.checkBoxes[this.index].setChecked(true);
            this.checkBoxes[this.index].setButtonTintList(
                    this.radar.getResources().getColorStateList(R.color.secondary_icon_color));
            this.checkBoxes[this.index].setTextColor(this.radar.getResources().getColor(R.color.secondary_icon_color));
            this.checkBoxes[this.index].setTypeface(Typeface.DEFAULT_BOLD);
            this.radar.layerButtonsLayout.setVisibility(View.VISIBLE);
            this.radar.radioButtonsLayout.setVisibility(View.GONE);
            this.radar.scaleGradientLayout.setVisibility(View.VISIBLE);
            // RadarMapCallback uses selectedLayer to pick the tile layer name.
            this.radar.selectedLayer = this.index;

            SharedPreferences.Editor editor = (this.radar.mapPrefs.preferences =
                    this.radar.getSharedPreferences("mapSelectedLayerName", Context.MODE_PRIVATE)).edit();
            editor.putInt("mapSelectedLayerKey", this.index);
            // commit() writes synchronously, so the chosen index is stored before recreate()
            // rebuilds the activity.
            editor.commit();
            this.radar.recreate();
        } else {
            this.checkBoxes[this.index].setChecked(false);
            this.checkBoxes[this.index].setButtonTintList(
                    this.radar.getResources().getColorStateList(R.color.white));
            this.checkBoxes[this.index].setTextColor(this.radar.getResources().getColor(R.color.white));
            this.checkBoxes[this.index].setTypeface(Typeface.DEFAULT);
        }
    }
}
