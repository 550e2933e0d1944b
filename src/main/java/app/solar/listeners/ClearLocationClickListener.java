/*
 * Empties the latitude and longitude fields on SolarRooftopCalc, focuses latitude and resets both
 * text colours. It then forces the keyboard open and shows a centred prompt toast.
 */
package app.solar.listeners;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;

public final class ClearLocationClickListener
		implements View.OnClickListener {
	public final SolarRooftopCalc activity;

	public ClearLocationClickListener(SolarRooftopCalc activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SolarRooftopCalc activity = this.activity;
		activity.latitudeInput.setText("");
		activity.longitudeInput.setText("");
		activity.latitudeInput.requestFocus();
		activity.latitudeInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
		activity.longitudeInput.setTextColor(activity.getResources().getColor(R.color.et_input_color));
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput with SHOW_FORCED opens the keyboard for the freshly focused latitude
		// field.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		Toast toast = Toast.makeText(activity, activity.getString(R.string.enter_lat_long), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
