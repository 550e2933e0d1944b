package servers;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the sunrise-sunset web service (api.sunrise-sunset.org, not reachable here), answered
 * by the one stand-in server of {@link WeatherServers}: /json?lat=..&lng=..&date=dd.MM.yyyy (or yyyy-MM-dd)
 * with sunrise, sunset and solar noon in UTC ("h:mm:ss a") and the day length ("HH:mm:ss"),
 * computed from the place and date with the usual solar position formulas. The host name maps to
 * this machine through target/net/hosts; its certificate comes from tools/net.sh.
 */
public final class SunTimesServer {
    public static final String HOST = "api.sunrise-sunset.org";

    static String answer(Map<String, String> query) {
        double lat = Double.parseDouble(query.get("lat"));
        double lng = Double.parseDouble(query.get("lng"));
        String d = query.getOrDefault("date", "");
        LocalDate date = d.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{4}")
                ? LocalDate.parse(d, DateTimeFormatter.ofPattern("d.M.yyyy"))
                : d.matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(d) : LocalDate.now();
        // Fractional year, equation of time (minutes) and declination (radians) at noon.
        double g = 2 * Math.PI / 365 * (date.getDayOfYear() - 1);
        double eqTime = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
        double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g)
                + 0.000907 * Math.sin(2 * g) - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
        double phi = Math.toRadians(lat);
        // Hour angle of sunrise, the sun's centre 0.833° below the horizon (refraction, disc).
        double cosHa = Math.cos(Math.toRadians(90.833)) / (Math.cos(phi) * Math.cos(decl)) - Math.tan(phi) * Math.tan(decl);
        double ha = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHa))));
        double noon = 720 - 4 * lng - eqTime;
        double rise = noon - 4 * ha, set = noon + 4 * ha;
        return "{\"results\":{\"sunrise\":\"" + clock(rise) + "\",\"sunset\":\"" + clock(set)
                + "\",\"solar_noon\":\"" + clock(noon) + "\",\"day_length\":\"" + length(set - rise)
                + "\"},\"status\":\"OK\"}";
    }

    static String clock(double minutes) {
        long seconds = Math.floorMod(Math.round(minutes * 60), 86400L);
        return LocalTime.ofSecondOfDay(seconds).format(DateTimeFormatter.ofPattern("h:mm:ss a", Locale.ENGLISH));
    }

    static String length(double minutes) {
        long s = Math.round(minutes * 60);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
