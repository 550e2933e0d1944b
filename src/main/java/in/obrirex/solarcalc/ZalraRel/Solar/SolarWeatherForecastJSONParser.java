package in.obrirex.solarcalc.ZalraRel.Solar;

import java.util.ArrayList;

import in.obrirex.solarcalc.R;

/**
 * The values of one day or hour of the solar forecast while it is read, the labels of its days and
 * today's minimum and maximum.
 */
public class SolarWeatherForecastJSONParser {
    public final ArrayList<String> dayLabels = new ArrayList<>();
    public String dateLabel;
    public String iconName;
    public String conditions;
    public String cloudCover;
    public String temperature;
    public String tempMax;
    public String tempMin;
    public String todayMaxC;
    public String todayMinC;
    public String todayMaxF;
    public String todayMinF;
    public String solarRadiation;

    public native String getVCWAPIKey();

    static {
        System.loadLibrary("api-keys");
    }

    /** The picture of the service's icon name; an unknown name shows cloud. */
    public final int getIconResource() {
        switch (iconName) {
            case "clear-day":
                return R.drawable.sunny_1000_icon;
            case "clear-night":
                return R.drawable.moon_full;
            case "partly-cloudy-day":
                return R.drawable.partly_cloudy_1003_icon;
            case "partly-cloudy-night":
                return R.drawable.night_partly_cloudy_1003_icon;
            case "rain":
                return R.drawable.moderate_rain_1189_icon_;
            case "snow":
                return R.drawable.moderate_snow_1219_icon;
            case "fog":
                return R.drawable.fog_1135_icon;
            default:
                return R.drawable.cloudy_1006_icon;
        }
    }
}
