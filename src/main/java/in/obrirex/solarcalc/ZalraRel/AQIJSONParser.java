/*
 * Holds air-quality readings and gets an API key string from native code.
 */
package in.obrirex.solarcalc.ZalraRel;

public class AQIJSONParser {

    public int co, no2, o3, so2, pm25, pm10;

    public native String getOpenWeatherMapAPIKey();

    static {
        // Runs once at class load, so the native method can be bound.
        System.loadLibrary("api-keys");
    }


}
