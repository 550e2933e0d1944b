package in.obrirex.solarcalc.ZalraRel.Hourly;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** The values of one hourly row of the weather forecast while it is read, and the labels of its days. */
public class WeatherForecastHourlyJSONParser {
    public final ArrayList<String> dayLabels = new ArrayList<>();
    public int isDay;
    public String time;
    public int conditionCode;
    public int icon;
    public String temperature;
    public int windDegree;
    public String windSpeed;
    public String pressure;
    public String humidity;

    public native String getWEATHERAPIKey();

    static {
        System.loadLibrary("api-keys");
    }

    /** The label of a day tab, e.g. "Mon, Jan 05". */
    public static String formatDay(long millis) {
        return new SimpleDateFormat("EEE, MMM dd").format(new Date(millis));
    }
}
