package in.obrirex.solarcalc.ZalraRel.Daily;

/** The values of one day of the weather forecast while it is read. */
public class WeatherForecastDailyJSONParser {
    public String date;
    public int conditionCode;
    public String condition;
    public int icon;
    public String rainChance;
    public String tempMax;
    public String tempMin;

    public native String getWEATHERAPIKey();

    static {
        System.loadLibrary("api-keys");
    }
}
