/*
 * Downloads the current weather for a latitude and longitude, parses the JSON answer and exposes
 * it through public fields, some raw and some already formatted for display. The native method
 * supplies the key that fetch appends to the request, so the library loaded in the static block
 * has to be present before fetch runs. fetch reads every value into locals first and assigns the
 * fields only at the end, which is how a failure part way through leaves the earlier values in
 * place.
 */
package in.obrirex.solarcalc.ZalraRel;

import org.json.JSONObject;

import java.util.Locale;

import tasks.DownloadTask;

/**
 * Current conditions at a place, read from OpenWeatherMap's current weather service (metric units).
 * Every field keeps its previous value when the download or the parse fails.
 */
public class WeatherCurrentJSONParser {
    public String locationName = "";
    public String description = "";
    // Epoch seconds
    public long sunrise;
    public long sunset;
    // The number of the service's icon name, e.g. 10 for "10d": 1 clear, 2 few clouds, 3 scattered,
    // 4 broken clouds, 9 showers, 10 rain, 11 thunderstorm, 13 snow, 50 mist
    public int iconCode;
    // A weather symbol for the icon code, as HTML
    public String temperatureIcon = "";
    /**
     * Math.round returns long, hence the long type; 21.4 °C is stored as 21 here, and its 70.52 °F
     * as 71 in temperatureF.
     */
    public long temperatureC;
    public long temperatureF;
    public int windDegree;
    // m/s
    public double windSpeed;
    public String windSpeedMps = "";
    public String windSpeedMph = "";
    // hPa
    public int pressure;
    // %
    public int humidity;
    // m
    public float visibility;
    public String visibilityMiles = "";

    public native String getOpenWeatherMapAPIKey();

    static {
        System.loadLibrary("api-keys");
    }

    public final void fetch(double latitude, double longitude) {
        String url = "https://api.openweathermap.org/data/2.5/weather?lat=" + latitude + "&lon=" + longitude
                + "&units=metric&appid=" + getOpenWeatherMapAPIKey();
        try {
            // A failed download, malformed JSON or a missing required key throws here or below and
            // jumps to the catch before any field is assigned.
            JSONObject root = new JSONObject(new DownloadTask().execute(url).get());
            JSONObject weather = root.getJSONArray("weather").getJSONObject(0);
            JSONObject main = root.getJSONObject("main");
            JSONObject wind = root.getJSONObject("wind");
            JSONObject sys = root.getJSONObject("sys");
            String newLocationName = root.getString("name");
            String newDescription = weather.getString("description");
            // The first two characters of the icon name give the code: "10d" becomes 10 and "01n"
            // becomes 1.
            int newIconCode = Integer.parseInt(weather.getString("icon").substring(0, 2));
            String[] symbols = {"&#9728;", "&#9925;", "&#9729;", "&#9729;", "&#9730;", "&#9730;", "&#9889;", "&#10052;", "&#8801;"};
            int[] codes = {1, 2, 3, 4, 9, 10, 11, 13, 50};
            // codes[i] pairs with symbols[i]; when no code matches, the previous symbol is kept.
            String newTemperatureIcon = temperatureIcon;
            for (int i = 0; i < codes.length; i++) {
                if (codes[i] == newIconCode) {
                    newTemperatureIcon = symbols[i];
                }
            }
            double temperature = main.getDouble("temp");
            int newPressure = main.getInt("pressure");
            int newHumidity = main.getInt("humidity");
            // A missing deg or visibility key falls back to the field's current value, so it does
            // not fail the parse.
            int newWindDegree = wind.optInt("deg", windDegree);
            double newWindSpeed = wind.getDouble("speed");
            float newVisibility = (float) root.optDouble("visibility", visibility);
            long newSunrise = sys.getLong("sunrise");
            long newSunset = sys.getLong("sunset");
            String newWindSpeedMps = String.format(Locale.US, "%.1f m/s", newWindSpeed);
            // Locale.US keeps a dot as the decimal separator on any device; 5 m/s is 18000 m per
            // hour, and divided by 1609.344 m per mile that gives "11.2 mph".
            String newWindSpeedMph = String.format(Locale.US, "%.1f mph", newWindSpeed * 3600.0 / 1609.344);
            // A visibility of 10000 m becomes "6.2 mi".
            String newVisibilityMiles = String.format(Locale.US, "%.1f mi", newVisibility / 1609.344);
            // Commit phase, reached only when every read above has succeeded.
            locationName = newLocationName;
            description = newDescription;
            iconCode = newIconCode;
            temperatureIcon = newTemperatureIcon;
            temperatureC = Math.round(temperature);
            temperatureF = Math.round(temperature * 9.0 / 5.0 + 32.0);
            pressure = newPressure;
            humidity = newHumidity;
            windDegree = newWindDegree;
            windSpeed = newWindSpeed;
            windSpeedMps = newWindSpeedMps;
            windSpeedMph = newWindSpeedMph;
            visibility = newVisibility;
            visibilityMiles = newVisibilityMiles;
            sunrise = newSunrise;
            sunset = newSunset;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
