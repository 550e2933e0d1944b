package app.zalrarel.listeners;

import app.maps.MapReadyCallback;

import in.obrirex.solarcalc.ZalraRel.WeatherMapRadar;

/**
 * Keeps only a reference to the radar activity and declares no methods of its own.
 */
public final class RadarMapCallback implements MapReadyCallback {
    public final WeatherMapRadar radar;

    public RadarMapCallback(WeatherMapRadar radar) {
        this.radar = radar;
    }
}
