/*
 * Holds one forecast day as display-ready strings, plus a drawable resource id for its icon;
 * ForecastAdapter with kind 0 binds these to a row.
 */
package daily;

/** One day of the weather forecast. */
public final class DailyItem {
    public final int icon;
    public final String date;
    public final String condition;
    public final String rainChance;
    public final String tempMax;
    public final String tempMin;

    public DailyItem(int icon, String date, String condition, String rainChance, String tempMax, String tempMin) {
        this.icon = icon;
        this.date = date;
        this.condition = condition;
        this.rainChance = rainChance;
        this.tempMax = tempMax;
        this.tempMin = tempMin;
    }
}
