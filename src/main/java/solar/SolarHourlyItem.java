/*
 * Holds one forecast hour whose fields are all set once by the constructor. The readings are
 * display text, except icon, which is a drawable resource id, and windDirection, which is whole
 * degrees used as a view rotation.
 */
package solar;

/** One hour of the solar forecast. */
public final class SolarHourlyItem {
    public final String time;
    public final int icon;
    public final String cloudCover;
    public final String temperature;
    // W/m²
    public final String solarRadiation;
    public final int windDirection;
    public final String windSpeed;
    public final String pressure;
    public final String humidity;

    public SolarHourlyItem(String time, int icon, String cloudCover, String temperature, String solarRadiation,
                           int windDirection, String windSpeed, String pressure, String humidity) {
        this.time = time;
        this.icon = icon;
        this.cloudCover = cloudCover;
        this.temperature = temperature;
        this.solarRadiation = solarRadiation;
        this.windDirection = windDirection;
        this.windSpeed = windSpeed;
        this.pressure = pressure;
        this.humidity = humidity;
    }
}
