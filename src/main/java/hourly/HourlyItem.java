/*
 * Holds one forecast hour as display-ready strings, a drawable resource id for its icon, and the
 * wind direction in whole degrees. HourlyAdapter shows the strings and uses the degrees to rotate
 * the wind arrow.
 */
package hourly;

/** One hour of the weather forecast. */
public final class HourlyItem {
    public final String time;
    public final int icon;
    public final String temperature;
    public final int windDegree;
    public final String windSpeed;
    public final String pressure;
    public final String humidity;
    public final String airQuality;

    public HourlyItem(String time, int icon, String temperature, int windDegree, String windSpeed, String pressure,
                      String humidity, String airQuality) {
        this.time = time;
        this.icon = icon;
        this.temperature = temperature;
        this.windDegree = windDegree;
        this.windSpeed = windSpeed;
        this.pressure = pressure;
        this.humidity = humidity;
        this.airQuality = airQuality;
    }
}
