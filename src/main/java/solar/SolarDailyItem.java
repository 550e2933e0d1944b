/*
 * Holds one forecast day whose fields are set once by the constructor. Every reading except the
 * int icon is kept as display text, so nothing is parsed again here.
 */
package solar;

/** One day of the solar forecast. */
public final class SolarDailyItem {
    public final String date;
    public final int icon;
    public final String conditions;
    public final String cloudCover;
    public final String solarRadiation;
    public final String tempMax;
    public final String tempMin;

    public SolarDailyItem(String date, int icon, String conditions, String cloudCover, String solarRadiation,
                          String tempMax, String tempMin) {
        this.date = date;
        this.icon = icon;
        this.conditions = conditions;
        this.cloudCover = cloudCover;
        this.solarRadiation = solarRadiation;
        this.tempMax = tempMax;
        this.tempMin = tempMin;
    }
}
