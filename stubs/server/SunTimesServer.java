package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the sunrise-sunset web service (api.sunrise-sunset.org, not reachable here): an
 * HTTPS server on 127.0.0.1:443 that answers /json?lat=..&lng=..&date=dd.MM.yyyy (or yyyy-MM-dd)
 * with sunrise, sunset and solar noon in UTC ("h:mm:ss a") and the day length ("HH:mm:ss"),
 * computed from the place and date with the usual solar position formulas. The host name maps to
 * this machine through target/net/hosts; its certificate comes from tools/net.sh.
 */
public final class SunTimesServer {
    public static final String HOST = "api.sunrise-sunset.org";

    public static HttpsServer start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/net/" + HOST + ".p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(managers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/json", exchange -> {
            byte[] body = answer(exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String answer(URI uri) {
        Map<String, String> query = new HashMap<>();
        for (String pair : uri.getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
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
