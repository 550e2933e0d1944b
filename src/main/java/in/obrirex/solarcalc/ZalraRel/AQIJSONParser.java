package in.obrirex.solarcalc.ZalraRel;

public class AQIJSONParser {

    public int counterA, counterB, counterC, counterD, counterE, counterF;

    public native String getOpenWeatherMapAPIKey();

    static {
        // Supplies getOpenWeatherMapAPIKey; it must load before that call.
        System.loadLibrary("api-keys");
    }


}
