package solar;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The sun times web service: sunrise, sunset, solar noon and day length of a place on a date. */
public final class SunTimesClient {

    /**
     * Fetches the service's answer for the given latitude, longitude and date ("dd.MM.yyyy"); its
     * "results" hold the times in UTC as "h:mm:ss a" and the day length as "HH:mm:ss".
     */
    public static JSONObject fetch(String latitude, String longitude, String date) throws IOException, JSONException {
        URL url = new URL("https://api.sunrise-sunset.org/json?lat=" + latitude + "&lng=" + longitude + "&date=" + date);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream(); Scanner body = new Scanner(in, "UTF-8")) {
            return new JSONObject(body.useDelimiter("\\A").next());
        } finally {
            connection.disconnect();
        }
    }
}
