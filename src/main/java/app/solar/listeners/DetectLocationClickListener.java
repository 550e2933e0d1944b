/*
 * Fills the latitude and longitude fields of SolarRooftopCalc from coordinates fixed when the
 * listener was built. Each click therefore writes the same values rather than reading a new
 * location. When GPS is reported off, a warning toast appears, but the fields are still filled.
 * Focus then moves to the next input, and the success toast follows either way.
 */
package app.solar.listeners;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;

import java.text.DecimalFormat;

public final class DetectLocationClickListener
		implements View.OnClickListener {
	public final SolarRooftopCalc activity;
	public final boolean gpsEnabled;
	public final double latitude;
	public final double longitude;

	/**
	 * latitude and longitude are captured once here; a new fix needs a new listener.
	 */
	public DetectLocationClickListener(SolarRooftopCalc activity, boolean gpsEnabled, double latitude, double longitude) {
		this.activity = activity;
		this.gpsEnabled = gpsEnabled;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final void onClick(View view) {
		SolarRooftopCalc activity = this.activity;
		// No return follows the warning, so a disabled GPS still leads to the captured values
		// being written.
		if (!this.gpsEnabled) {
			Toast toastStart = Toast.makeText(activity, activity.getString(R.string.please_enable_gps), Toast.LENGTH_SHORT);
			toastStart.setGravity(Gravity.CENTER, 0, 0);
			toastStart.show();
		}
		activity.latitudeInput.setText(Html.fromHtml(latitude + ""));
		activity.longitudeInput.setText(Html.fromHtml(longitude + ""));

		// These calls replace the Html text set above with at most seven decimals, e.g.
		// 12.97159876 becomes 12.9715988; the integer part widens as needed.
		activity.latitudeInput.setText(new DecimalFormat("##.#######").format(latitude));
		activity.longitudeInput.setText(new DecimalFormat("##.#######").format(longitude));
		activity.nextInput.requestFocus();
		// Placing the cursor at the end of nextInput's existing text lets typing continue there.
		activity.nextInput.setSelection(activity.nextInput.length());
		activity.latitudeInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
		activity.longitudeInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.windowTokenView.getWindowToken(), 0);
		Toast toast = Toast.makeText(activity, activity.getString(R.string.auto_detected_current_location), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
