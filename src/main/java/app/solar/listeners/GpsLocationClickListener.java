/*
 * Fills the latitude and longitude inputs of the rooftop calculator from the device's last known
 * passive location when the view is clicked. If GPS was reported off when the listener was built,
 * it shows a centred toast and opens the location settings instead. On success it moves focus to
 * the subsidy input, restores the coordinate text colour, hides the keyboard and confirms with a
 * toast.
 */
package app.solar.listeners;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;

import utils.AppUtils;

import java.text.NumberFormat;

public final class GpsLocationClickListener implements View.OnClickListener {

    public final SolarRooftopCalc calc;
    /**
     * Captured once at construction and not re-checked on click, so it reflects the GPS state at
     * the time the listener was created.
     */
    public final boolean gpsEnabled;
    public final LocationManager locationManager;
    public final NumberFormat numberFormat;

    public GpsLocationClickListener(SolarRooftopCalc calc,
                                    boolean gpsEnabled,
                                    LocationManager locationManager,
                                    NumberFormat numberFormat) {
        this.calc = calc;
        this.gpsEnabled = gpsEnabled;
        this.locationManager = locationManager;
        this.numberFormat = numberFormat;
    }

    @Override
    public final void onClick(View view) {
        SolarRooftopCalc rooftopCalc = this.calc;
        boolean gpsEnabled = this.gpsEnabled;
        LocationManager locationManager = this.locationManager;
        NumberFormat numberFormat = this.numberFormat;

        if (!gpsEnabled) {
            Toast please_enable_gps = Toast.makeText(rooftopCalc, R.string.please_enable_gps, Toast.LENGTH_SHORT);
            please_enable_gps.setGravity(Gravity.CENTER, 0, 0);
            please_enable_gps.show();
            AppUtils.openLocationSettings(rooftopCalc);
        } else {
            try {
                // The passive provider returns a fix that other requests already obtained, without
                // starting GPS itself; when no fix exists the result is null and getLatitude below
                // throws, which the catch absorbs, leaving the inputs unchanged.
                Location lastKnownLocation = locationManager.getLastKnownLocation("passive");
                Criteria criteria = new Criteria();
                // Accuracy 1 is Criteria.ACCURACY_FINE; with enabledOnly set to true,
                // getBestProvider returns null when no matching provider is enabled, and the click
                // then does nothing.
                criteria.setAccuracy(1);
                criteria.setCostAllowed(false);
                if (locationManager.getBestProvider(criteria, true) != null) {
                    // The best provider only gates this branch: the coordinates still come from
                    // the passive fix read above.
                    double latitude = lastKnownLocation.getLatitude();
                    double longitude = lastKnownLocation.getLongitude();
                    rooftopCalc.latitudeInput.setText(Html.fromHtml("" + latitude));
                    rooftopCalc.longitudeInput.setText(Html.fromHtml("" + longitude));
                    String str = "" + latitude;
                    String str2 = "" + longitude;
                    if (str.contains(",") && str2.contains(",")) {
                        str = str.replace(",", ".");
                        str2 = str2.replace(",", ".");
                    }
                    double parseDouble = Double.parseDouble(str);
                    double parseDouble2 = Double.parseDouble(str2);
                    rooftopCalc.latitudeInput.setText(str);
                    rooftopCalc.longitudeInput.setText(str2);
                    // Only this last pair of setText calls stays visible, so the fields show the
                    // values rendered by numberFormat, at whatever precision the caller configured
                    // it with.
                    rooftopCalc.latitudeInput.setText(numberFormat.format(parseDouble));
                    rooftopCalc.longitudeInput.setText(numberFormat.format(parseDouble2));
                    rooftopCalc.subsidyInput.requestFocus();
                    // Placing the selection at length() puts the caret after any existing subsidy
                    // text.
                    rooftopCalc.subsidyInput.setSelection(rooftopCalc.subsidyInput.length());
                    rooftopCalc.latitudeInput.setTextColor(rooftopCalc.getResources().getColor(R.color.et_input_color));
                    rooftopCalc.longitudeInput.setTextColor(rooftopCalc.getResources().getColor(R.color.et_input_color));
                    ((InputMethodManager) rooftopCalc.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rooftopCalc.rootLayout.getWindowToken(), 0);
                    Toast auto_detect_location = Toast.makeText(rooftopCalc, R.string.auto_detected_current_location, Toast.LENGTH_SHORT);
                    auto_detect_location.setGravity(Gravity.CENTER, 0, 0);
                    auto_detect_location.show();
                }
            } catch (Exception exception) {
                // Any exception, including a missing location, is only logged, and the user gets
                // no toast.
                exception.printStackTrace();
            }
        }
    }
}
