/*
 * Answers are routed by host and path to builders that sample Hour for each hour. Unlike the real
 * services, a time zone is the longitude over 15, rounded, with no borders or daylight saving, and
 * each answer holds only part of the real fields.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the weather services the weather screen calls, which can't be reached here: the
 * WeatherAPI forecast (api.weatherapi.com), the Visual Crossing timeline (weather.visualcrossing.com)
 * and OpenWeatherMap's current weather and air pollution (api.openweathermap.org). One HTTPS server on
 * 127.0.0.1:443 answers the three host names, and the sun times of {@link SunTimesServer} too
 * (tools/net.sh maps them to this machine and makes their certificates). Every answer is computed from the request's place and the time: the sun's height
 * from latitude, longitude and date, and a weather that follows it, the season and a drifting cloud
 * field. Keys are not checked.
 */
public final class WeatherServers {
    static final String[] HOSTS = {"api.weatherapi.com", "weather.visualcrossing.com", "api.openweathermap.org"};
    static HttpsServer server;

    private WeatherServers() {
    }

    /** Starts the server once; a server already bound to the port (from another class loader) is kept. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        // The certificate of one host holds the names of all (tools/net.sh)
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/net/" + HOSTS[0] + ".p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", WeatherServers::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        byte[] body;
        int status = 200;
        try {
            body = answer(host, exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(),
                    System.currentTimeMillis() / 1000).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException | JSONException e) {
            status = 400;
            // Every failure, an unknown host or path included, answers 400 with a body of the form
            // {"error": message}, while each real service uses its own error body.
            body = ("{\"error\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The body of the answer to a GET of host, path and query at the time now (epoch seconds). */
    public static String answer(String host, String rawPath, String rawQuery, long now) throws JSONException {
        Map<String, String> query = new HashMap<>();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                query.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
        if (host.equals(SunTimesServer.HOST) && path.equals("/json")) {
            return SunTimesServer.answer(query);
        }
        if (host.equals("api.openweathermap.org") && path.equals("/data/2.5/weather")) {
            return current(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")), now).toString();
        }
        if (host.equals("api.openweathermap.org") && path.equals("/data/2.5/air_pollution")) {
            return airPollution(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")), now).toString();
        }
        if (host.equals("api.weatherapi.com") && path.equals("/v1/forecast.json")) {
            return forecast(query.get("q"), Integer.parseInt(query.getOrDefault("days", "1")), now).toString();
        }
        String timeline = "/VisualCrossingWebServices/rest/services/timeline/";
        if (host.equals("weather.visualcrossing.com") && path.startsWith(timeline)) {
            String[] place = path.substring(timeline.length()).split(",");
            // Only a "lat,lon" location is read, so an address that Visual Crossing would geocode,
            // or a date segment after the place, fails to parse and answers 400.
            return timeline(Double.parseDouble(place[0].trim()), Double.parseDouble(place[1].trim()), now).toString();
        }
        throw new IllegalArgumentException("no such service: " + host + path);
    }

    /** The weather of one hour at a place. */
    static final class Hour {
        final long time;
        final double elevation;
        final double cloud;
        final double rainChance;
        final double temperature;
        final double windSpeed;
        final int windDegree;
        final double pressure;
        final double humidity;
        final double visibility;
        final double radiation;
        final double pm25;

        Hour(double lat, double lon, long time) {
            this.time = time;
            double declination = declination(time);
            double hourAngle = Math.toRadians(15 * ((time % 86400) / 3600.0 + lon / 15 - 12));
            double sinElevation = Math.sin(Math.toRadians(lat)) * Math.sin(declination)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(declination) * Math.cos(hourAngle);
            elevation = Math.toDegrees(Math.asin(sinElevation));
            double days = time / 86400.0;
            cloud = clamp(50 + 50 * Math.sin(lat * 0.9 + lon * 0.5 + days * 1.3) * Math.cos(lon * 0.3 + days * 2.8));
            rainChance = clamp((cloud - 55) * 2.2);
            double season = Math.cos(2 * Math.PI * (dayOfYear(time) - 15) / 365.0) * Math.signum(lat);
            temperature = 32 - 0.45 * Math.abs(lat) - 7 * season + 7 * Math.max(sinElevation, -0.3) - cloud * 0.03;
            windSpeed = 1.5 + 5 * Math.abs(Math.sin(lat * 1.7 + lon * 0.9 + days * 2));
            windDegree = Math.floorMod((int) (lat * 7 + lon * 3 + days * 96), 360);
            pressure = 1013 + 9 * Math.sin(lon * 0.05 + days / 2) - cloud * 0.05;
            humidity = 30 + cloud * 0.6;
            visibility = Math.max(3000, 10000 - cloud * 70);
            radiation = elevation > 0 ? 1000 * sinElevation * (1 - 0.75 * Math.pow(cloud / 100, 3.4)) : 0;
            double haze = Math.sin(lat * 0.13 + lon * 0.07);
            pm25 = 5 + 70 * haze * haze + 10 * (1 - windSpeed / 7);
        }

        boolean isDay() {
            return elevation > 0;
        }

        /** 0 clear, 1 few clouds, 2 cloudy, 3 overcast, 4 rain, 5 thunderstorm */
        int sky() {
            return WeatherServers.sky(rainChance, cloud);
        }
    }

    /** The sky number of {@link Hour#sky()} for a chance of rain and a cloud cover (%). */
    static int sky(double rainChance, double cloud) {
        return rainChance > 90 ? 5 : rainChance > 60 ? 4 : cloud > 85 ? 3 : cloud > 60 ? 2 : cloud > 25 ? 1 : 0;
    }

    static final String[] OWM_ICONS = {"01", "02", "03", "04", "10", "11"};
    static final String[] OWM_TEXTS = {"clear sky", "few clouds", "scattered clouds", "overcast clouds", "moderate rain", "thunderstorm"};
    static final int[] WEATHERAPI_CODES = {1000, 1003, 1006, 1009, 1189, 1276};
    static final String[] WEATHERAPI_TEXTS = {"Sunny", "Partly cloudy", "Cloudy", "Overcast", "Moderate rain", "Moderate or heavy rain with thunder"};
    static final String[] VC_ICONS = {"clear-day", "partly-cloudy-day", "cloudy", "cloudy", "rain", "rain"};
    static final String[] VC_TEXTS = {"Clear", "Partially cloudy", "Partially cloudy", "Overcast", "Rain, Overcast", "Rain, Overcast"};

    /** OpenWeatherMap current weather (units=metric): the observation of the current hour. */
    public static JSONObject current(double lat, double lon, long now) throws JSONException {
        // The units parameter is not read, so temperatures are always °C, while OpenWeatherMap
        // gives kelvin when units is left out.
        Hour hour = new Hour(lat, lon, now - now % 3600);
        long midnight = localMidnight(lon, now);
        // Sunrise and sunset are centred on mean solar noon, ignoring the equation of time, so
        // they can sit up to about a quarter hour off the real times.
        double noon = midnight + (12 - lon / 15 + offsetHours(lon)) * 3600;
        double halfDay = dayLength(lat, now) / 2 * 3600;
        // Here weather.main repeats the description, whereas OpenWeatherMap gives a group such as
        // Clouds or Rain, and name is the coordinates rather than a place name.
        return new JSONObject()
                .put("coord", new JSONObject().put("lat", lat).put("lon", lon))
                .put("weather", new JSONArray().put(new JSONObject().put("main", OWM_TEXTS[hour.sky()])
                        .put("description", OWM_TEXTS[hour.sky()]).put("icon", OWM_ICONS[hour.sky()] + (hour.isDay() ? "d" : "n"))))
                .put("main", new JSONObject().put("temp", round1(hour.temperature)).put("pressure", Math.round(hour.pressure))
                        .put("humidity", Math.round(hour.humidity)))
                .put("visibility", Math.round(hour.visibility))
                .put("wind", new JSONObject().put("speed", round1(hour.windSpeed)).put("deg", hour.windDegree))
                .put("clouds", new JSONObject().put("all", Math.round(hour.cloud)))
                .put("dt", now)
                .put("sys", new JSONObject().put("sunrise", Math.round(noon - halfDay)).put("sunset", Math.round(noon + halfDay)))
                .put("timezone", offsetHours(lon) * 3600)
                .put("name", String.format(Locale.US, "%.2f°%s %.2f°%s", Math.abs(lat), lat >= 0 ? "N" : "S",
                        Math.abs(lon), lon >= 0 ? "E" : "W"));
    }

    /** OpenWeatherMap air pollution of the current hour, components in μg/m³. */
    public static JSONObject airPollution(double lat, double lon, long now) throws JSONException {
        Hour hour = new Hour(lat, lon, now - now % 3600);
        double pm25 = hour.pm25;
        // The index comes from PM2.5 alone, whereas OpenWeatherMap takes the worst index over all
        // pollutants.
        int index = pm25 < 10 ? 1 : pm25 < 25 ? 2 : pm25 < 50 ? 3 : pm25 < 75 ? 4 : 5;
        return new JSONObject().put("coord", new JSONObject().put("lat", lat).put("lon", lon))
                .put("list", new JSONArray().put(new JSONObject().put("dt", now)
                        .put("main", new JSONObject().put("aqi", index))
                        .put("components", new JSONObject().put("co", round1(180 + pm25 * 9)).put("no2", round1(pm25 * 0.7))
                                .put("o3", round1(40 + 0.6 * Math.max(hour.elevation, 0))).put("so2", round1(pm25 * 0.25))
                                .put("pm2_5", round1(pm25)).put("pm10", round1(pm25 * 1.7)))));
    }

    /** WeatherAPI forecast of days days for q, "lat,lon" or a place name (placed by its name). */
    public static JSONObject forecast(String q, int days, long now) throws JSONException {
        double lat;
        double lon;
        String[] parts = q.split(",");
        if (parts.length == 2 && parts[0].trim().matches("-?[0-9.]+") && parts[1].trim().matches("-?[0-9.]+")) {
            lat = Double.parseDouble(parts[0].trim());
            lon = Double.parseDouble(parts[1].trim());
        } else if (!q.trim().isEmpty()) {
            // A place name is not geocoded: its lower-cased hash picks a latitude from -60 to
            // 59.99 and a longitude from -180 to 179.99, so the same name always lands at the same
            // place.
            int h = q.trim().toLowerCase(Locale.ROOT).hashCode();
            lat = Math.floorMod(h, 12000) / 100.0 - 60;
            lon = Math.floorMod(h / 12000, 36000) / 100.0 - 180;
        } else {
            throw new IllegalArgumentException("Parameter q is missing.");
        }
        long midnight = localMidnight(lon, now);
        JSONArray forecastDays = new JSONArray();
        for (int d = 0; d < Math.min(days, 14); d++) {
            long dayStart = midnight + d * 86400L;
            JSONArray hours = new JSONArray();
            double max = -999;
            double min = 999;
            double rain = 0;
            double cloud = 0;
            for (int h = 0; h < 24; h++) {
                Hour hour = new Hour(lat, lon, dayStart + h * 3600L);
                max = Math.max(max, hour.temperature);
                min = Math.min(min, hour.temperature);
                rain = Math.max(rain, hour.rainChance);
                cloud += hour.cloud / 24;
                hours.put(new JSONObject().put("time_epoch", hour.time).put("is_day", hour.isDay() ? 1 : 0)
                        .put("temp_c", round1(hour.temperature)).put("temp_f", round1(hour.temperature * 9 / 5 + 32))
                        .put("condition", new JSONObject().put("text", WEATHERAPI_TEXTS[hour.sky()]).put("code", WEATHERAPI_CODES[hour.sky()]))
                        .put("wind_degree", hour.windDegree).put("wind_kph", round1(hour.windSpeed * 3.6))
                        .put("pressure_in", Math.round(hour.pressure * 0.02953 * 100) / 100.0).put("humidity", Math.round(hour.humidity))
                        .put("chance_of_rain", Math.round(hour.rainChance))
                        .put("air_quality", new JSONObject().put("us-epa-index", epaIndex(hour.pm25))));
            }
            // A day shows rain at most, not thunder
            int sky = Math.min(4, sky(rain, cloud));
            forecastDays.put(new JSONObject().put("date", date(dayStart, lon)).put("date_epoch", dayStart + offsetHours(lon) * 3600L)
                    .put("day", new JSONObject().put("maxtemp_c", round1(max)).put("mintemp_c", round1(min))
                            .put("daily_chance_of_rain", Math.round(rain))
                            .put("condition", new JSONObject().put("text", WEATHERAPI_TEXTS[sky]).put("code", WEATHERAPI_CODES[sky])))
                    .put("hour", hours));
        }
        Hour current = new Hour(lat, lon, now);
        // location.name echoes q as given, not a resolved place name.
        return new JSONObject()
                .put("location", new JSONObject().put("name", q).put("lat", lat).put("lon", lon))
                .put("current", new JSONObject().put("is_day", current.isDay() ? 1 : 0).put("temp_c", round1(current.temperature)))
                .put("forecast", new JSONObject().put("forecastday", forecastDays));
    }

    /** Visual Crossing timeline of 15 days (unitGroup=metric: °C, km/h, hPa, W/m²). */
    public static JSONObject timeline(double lat, double lon, long now) throws JSONException {
        // Query options such as unitGroup are ignored, so the answer is metric even when the
        // request leaves unitGroup out, where Visual Crossing defaults to us units.
        long midnight = localMidnight(lon, now);
        JSONArray days = new JSONArray();
        for (int d = 0; d < 15; d++) {
            long dayStart = midnight + d * 86400L;
            JSONArray hours = new JSONArray();
            double max = -999;
            double min = 999;
            double cloud = 0;
            double radiation = 0;
            double rain = 0;
            for (int h = 0; h < 24; h++) {
                Hour hour = new Hour(lat, lon, dayStart + h * 3600L);
                max = Math.max(max, hour.temperature);
                min = Math.min(min, hour.temperature);
                cloud += hour.cloud / 24;
                radiation += hour.radiation / 24;
                rain = Math.max(rain, hour.rainChance);
                hours.put(vcHour(hour));
            }
            // A day shows rain at most, not thunder
            int sky = Math.min(4, sky(rain, cloud));
            days.put(new JSONObject().put("datetime", date(dayStart, lon)).put("datetimeEpoch", dayStart)
                    .put("tempmax", round1(max)).put("tempmin", round1(min)).put("cloudcover", round1(cloud))
                    .put("solarradiation", round1(radiation)).put("precipprob", Math.round(rain))
                    .put("icon", VC_ICONS[sky]).put("conditions", VC_TEXTS[sky]).put("hours", hours));
        }
        return new JSONObject().put("latitude", lat).put("longitude", lon).put("resolvedAddress", lat + "," + lon)
                .put("tzoffset", offsetHours(lon)).put("days", days).put("currentConditions", vcHour(new Hour(lat, lon, now)));
    }

    static JSONObject vcHour(Hour hour) throws JSONException {
        String icon = VC_ICONS[hour.sky()];
        if (!hour.isDay() && icon.endsWith("-day")) {
            icon = icon.replace("-day", "-night");
        }
        return new JSONObject().put("datetimeEpoch", hour.time).put("temp", round1(hour.temperature))
                .put("cloudcover", round1(hour.cloud)).put("solarradiation", round1(hour.radiation))
                .put("winddir", hour.windDegree).put("windspeed", round1(hour.windSpeed * 3.6))
                .put("pressure", round1(hour.pressure)).put("humidity", round1(hour.humidity))
                .put("precipprob", Math.round(hour.rainChance)).put("icon", icon).put("conditions", VC_TEXTS[hour.sky()]);
    }

    /** The sun's declination in radians on the day of time. */
    static double declination(long time) {
        return Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + dayOfYear(time)) / 365.0));
    }

    static int dayOfYear(long time) {
        return LocalDate.ofEpochDay(Math.floorDiv(time, 86400)).getDayOfYear();
    }

    /** Hours of daylight, the sun's centre above the horizon (with refraction). */
    static double dayLength(double lat, long time) {
        double d = declination(time);
        double cosH = (Math.sin(Math.toRadians(-0.833)) - Math.sin(Math.toRadians(lat)) * Math.sin(d))
                / (Math.cos(Math.toRadians(lat)) * Math.cos(d));
        return 2 * Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15;
    }

    /** The place's time zone, by its longitude. */
    static int offsetHours(double lon) {
        return (int) Math.round(lon / 15);
    }

    /** Epoch seconds of the place's last midnight. */
    static long localMidnight(double lon, long now) {
        long offset = offsetHours(lon) * 3600L;
        return Math.floorDiv(now + offset, 86400) * 86400 - offset;
    }

    static String date(long time, double lon) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date((time + offsetHours(lon) * 3600L) * 1000));
    }

    static int epaIndex(double pm25) {
        return pm25 <= 12 ? 1 : pm25 <= 35.4 ? 2 : pm25 <= 55.4 ? 3 : pm25 <= 150.4 ? 4 : pm25 <= 250.4 ? 5 : 6;
    }

    static double clamp(double percent) {
        return Math.max(0, Math.min(100, percent));
    }

    static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
