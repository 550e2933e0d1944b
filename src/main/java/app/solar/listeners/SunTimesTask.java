package app.solar.listeners;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import solar.SunTimesClient;

import app.handlers.TaggedHandler;

import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw AsyncTask whose behaviour is set by mode. In mode 0 the target is a TaggedHandler, the
 * background step calls SunTimesClient.fetch with three strings, and the result goes to updateSunTimes. In mode
 * 1 the target is a SolarIrradianceCalc and only its progressLocation is shown and hidden. The target
 * is cast according to mode, so the two must match.
 */
public final class SunTimesTask extends AsyncTask {
    public Object target;
    public int mode;

    public SunTimesTask(SolarIrradianceCalc tag) {
        super();
        // Default values, overwritten just below.
        mode = 0;
        target = null;

        this.target = tag;

        this.mode = 1;
    }

    // The int argument is ignored.
    public SunTimesTask(SolarIrradianceCalc tag, int flag) {
        this(tag);
    }

    public SunTimesTask(TaggedHandler tag) {
        super();
        mode = 0;
        target = null;

        this.target = tag;

        this.mode = 0;
    }

    /**
     * Runs off the UI thread. In mode 0, args must hold at least three strings. A missing one, or
     * any exception from SunTimesClient.fetch, is logged and null is returned.
     */
    public final Object doInBackground(Object[] args) {
        int mode = this.mode;
        String[] strARR;

        switch (mode) {

            case 0:
                strARR = (String[]) args;
                JSONObject json = null;
                try {
                    json = SunTimesClient.fetch(strARR[0], strARR[1], strARR[2]);
                } catch (Exception e) {
                    Log.d("Error", "Cannot process JSON results", e);
                }
                return json;
            default:
                // Mode 1 does no background work.
                strARR = (String[]) args;
                return null;
        }
    }

    /**
     * Runs on the UI thread. A null result, from any failure in the background step, is ignored.
     */
    public final void onPostExecute(Object arg) {
        int mode = this.mode;
        JSONObject json;

        switch (mode) {
            case 0:


                json = (JSONObject) arg;
                if (json != null) {
                    try {
                        // results must contain string values sunrise, sunset, solar_noon and
                        // day_length. If any is missing, the JSONException is logged and
                        // updateSunTimes is not called.
                        final JSONObject results = json.getJSONObject("results");

                        String sunrise = results.getString("sunrise");
                        String sunset = results.getString("sunset");
                        String solarNoon = results.getString("solar_noon");
                        String dayLength = results.getString("day_length");
                        TaggedHandler tag = (TaggedHandler) target;
                        tag.updateSunTimes(sunrise, sunset, solarNoon, dayLength);
                    } catch (final JSONException e) {
                        Log.e("MPAndroidChart", "Cannot process JSON results", e);
                    }
                }
                break;
            default:
                // Mode 1 hides the progress view shown in onPreExecute, whatever the result.
                SolarIrradianceCalc solar = (SolarIrradianceCalc) target;
                solar.progressLocation.setVisibility(View.GONE);

        }
    }

    public final void onPreExecute() {
        switch (mode) {
            // Returns without calling super.onPreExecute(), which is empty in AsyncTask, so
            // nothing is skipped.
            case 1:
                SolarIrradianceCalc solar = (SolarIrradianceCalc) target;
                solar.progressLocation.setVisibility(View.VISIBLE);

                return;
            default:
                break;
        }

        super.onPreExecute();
    }
}
