/*
 * Each getTile call downloads one PNG for the given zoom, x and y and returns its bytes as a tile,
 * or NO_TILE when the download fails.
 */
package app.zalrarel.listeners;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import in.obrirex.solarcalc.ZalraRel.WeatherMapRadar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Supplies the radar map's weather tiles: OpenWeatherMap's 256-pixel tiles of the layer selected on
 * the radar screen.
 */
public final class RadarMapCallback implements TileProvider {
    public final WeatherMapRadar radar;

    public RadarMapCallback(WeatherMapRadar radar) {
        this.radar = radar;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        // selectedLayer indexes this array, so it must be 0 to 4; for example, layer 0 at zoom 3,
        // x 4, y 2 requests clouds_new/3/4/2.png.
        String[] layers = {"clouds_new", "precipitation_new", "pressure_new", "wind_new", "temp_new"};
        String url = "https://tile.openweathermap.org/map/" + layers[radar.selectedLayer] + "/" + zoom + "/" + x + "/" + y
                + ".png?appid=" + radar.getOpenWeatherMapAPIKey();
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // 256 by 256 is the pixel size the downloaded tiles are declared to have.
            return new Tile(256, 256, out.toByteArray());
        } catch (IOException e) {
            // Any I/O failure, such as having no network, yields NO_TILE instead of throwing.
            return NO_TILE;
        }
    }
}
