/*
 * Delayed task for the radar screen: mode 0 hides the loading progress bar and any other mode
 * recreates the activity, as RadarButtonListener does with mode 1 after two seconds.
 */
package app.zalrarel.listeners;

import android.view.View;

import in.obrirex.solarcalc.ZalraRel.WeatherMapRadar;

public final class RadarRefreshTask implements Runnable {
    public final int mode;
    public final WeatherMapRadar radar;

    @Override
    public final void run() {
        int i = this.mode;
        WeatherMapRadar weatherMapRadar = this.radar;
        if (i == 0) {
            weatherMapRadar.loadingProgress.setVisibility(View.GONE);
        } else {
            weatherMapRadar.recreate();
        }
    }

    public RadarRefreshTask(WeatherMapRadar radar, int mode) {
        this.mode = mode;
        this.radar = radar;
    }
}
