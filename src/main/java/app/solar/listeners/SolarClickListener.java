/*
 * Click handler for the PV array shadow activity, with the action chosen by an integer code. Code
 * 0 shows a zoomable reference image in a dialog. Codes 1 and 2 switch the input form between the
 * sun-elevation and latitude/longitude modes and restyle the two mode buttons. Any other code
 * fills the date and time fields from the device clock and time zone. The latitude/longitude mode
 * also warns when GPS or a network is unavailable and no coordinates were typed.
 */
package app.solar.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.PVArrayShadowCalc;
import util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public final class SolarClickListener implements View.OnClickListener {
    /**
     * 0 gives the image dialog, 1 sun-elevation mode, 2 latitude/longitude mode, and anything else
     * the current date and time.
     */
    public final int action;
    public final PVArrayShadowCalc activity;

    public SolarClickListener(PVArrayShadowCalc pVArrayShadowCalc, int action) {
        this.action = action;
        this.activity = pVArrayShadowCalc;
    }

    @java.lang.Override
    public final void onClick(View view) {
        int action = this.action;
        PVArrayShadowCalc pVArrayShadowCalc = this.activity;
        switch (action) {
            case 0:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(pVArrayShadowCalc);
                // Inflated with a null parent because the dialog supplies the container; the
                // PhotoView inside lets the user pinch-zoom and pan the shadow calculation image.
                View inflate = pVArrayShadowCalc.getLayoutInflater().inflate(R.layout.custom_imageview_dialog, null);
                ((PhotoView) inflate.findViewById(R.id.dialog_imageView)).setImageResource(R.drawable.shadowcalc_image);
                alertDialogBuilder.setView(inflate);
                // A fresh dialog is built on every click, and nothing keeps a reference to it.
                alertDialogBuilder.create().show();
                break;
            case 1:
                // Hides the other mode's inputs before the sun-elevation panel is shown.
                pVArrayShadowCalc.latLongLayout.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(pVArrayShadowCalc, R.anim.slide_up);
                // 8 is View.GONE; with the latitude/longitude panel gone, the sun-elevation panel
                // is shown and animated in with slide_up.
                if (pVArrayShadowCalc.latLongLayout.getVisibility() == 8) {
                    pVArrayShadowCalc.sunElevationLayout.setVisibility(View.VISIBLE);
                    pVArrayShadowCalc.sunElevationLayout.startAnimation(animation);
                }
                // The shared input and result areas become visible in either mode.
                pVArrayShadowCalc.inputLayout.setVisibility(View.VISIBLE);
                pVArrayShadowCalc.resultLayout.setVisibility(View.VISIBLE);
                // The selected mode's button gets layout_calc_btn2 and bg_light_dark text, and the
                // other gets layout_calc_btn1 and the primary text colour; case 2 applies the same
                // pairing the other way round.
                pVArrayShadowCalc.sunElevationButton.setBackgroundResource(R.drawable.layout_calc_btn2);
                PrefsHelper.setUnitText(pVArrayShadowCalc, R.string.shadow_calc_from_sun_elevation_angle, pVArrayShadowCalc.sunElevationButton);
                pVArrayShadowCalc.sunElevationButton.setTextColor(pVArrayShadowCalc.getResources().getColor(R.color.bg_light_dark));
                pVArrayShadowCalc.latLongButton.setBackgroundResource(R.drawable.layout_calc_btn1);
                PrefsHelper.setUnitText(pVArrayShadowCalc, R.string.shadow_calc_from_lat_long, pVArrayShadowCalc.latLongButton);
                pVArrayShadowCalc.latLongButton.setTextColor(pVArrayShadowCalc.getResources().getColor(R.color.primary_text_color));
                break;
            case 2:
                // Mirror of case 1: the sun-elevation panel is hidden and the latitude/longitude
                // panel slides in.
                pVArrayShadowCalc.sunElevationLayout.setVisibility(View.GONE);
                Animation animation2 = AnimationUtils.loadAnimation(pVArrayShadowCalc, R.anim.slide_up);
                if (pVArrayShadowCalc.sunElevationLayout.getVisibility() == 8) {
                    pVArrayShadowCalc.latLongLayout.setVisibility(View.VISIBLE);
                    pVArrayShadowCalc.latLongLayout.startAnimation(animation2);
                }
                pVArrayShadowCalc.inputLayout.setVisibility(View.VISIBLE);
                pVArrayShadowCalc.resultLayout.setVisibility(View.VISIBLE);
                pVArrayShadowCalc.latLongButton.setBackground(pVArrayShadowCalc.getResources().getDrawable(R.drawable.layout_calc_btn2));
                PrefsHelper.setUnitText(pVArrayShadowCalc, R.string.shadow_calc_from_lat_long, pVArrayShadowCalc.latLongButton);
                pVArrayShadowCalc.latLongButton.setTextColor(pVArrayShadowCalc.getResources().getColor(R.color.bg_light_dark));
                pVArrayShadowCalc.sunElevationButton.setBackground(pVArrayShadowCalc.getResources().getDrawable(R.drawable.layout_calc_btn1));
                PrefsHelper.setUnitText(pVArrayShadowCalc, R.string.shadow_calc_from_sun_elevation_angle, pVArrayShadowCalc.sunElevationButton);
                pVArrayShadowCalc.sunElevationButton.setTextColor(pVArrayShadowCalc.getResources().getColor(R.color.primary_text_color));
                LocationManager locationManager = (LocationManager) pVArrayShadowCalc.getSystemService(Context.LOCATION_SERVICE);
                // A device with no GPS provider gets only a toast; the mode still switches and the
                // checks below still run.
                if (!PVArrayShadowCalc.hasGpsProvider(pVArrayShadowCalc, pVArrayShadowCalc)) {
                    Toast.makeText(pVArrayShadowCalc, pVArrayShadowCalc.getString(R.string.gps_no_support), Toast.LENGTH_SHORT).show();
                }
                // Trimmed, so fields holding only spaces count as empty in the two checks below.
                String string = pVArrayShadowCalc.latitudeInput.getText().toString().trim();
                String string2 = pVArrayShadowCalc.longitudeInput.getText().toString().trim();
                // Ask for GPS only when the coordinates were not entered by hand
                if (!locationManager.isProviderEnabled("gps") && PVArrayShadowCalc.hasGpsProvider(pVArrayShadowCalc, pVArrayShadowCalc) && TextUtils.isEmpty(string) && TextUtils.isEmpty(string2)) {
                    // LENGTH_INDEFINITE keeps the bar on screen until its action is used or it is
                    // dismissed.
                    Snackbar snackbar = Snackbar.make(pVArrayShadowCalc.findViewById(android.R.id.content), R.string.please_enable_gps_for_location_services, Snackbar.LENGTH_INDEFINITE);
                    int color = pVArrayShadowCalc.getResources().getColor(R.color.veryDarkGrey);
                    View view2 = snackbar.getView();
                    view2.setBackgroundColor(color);
                    // The text view is looked up by the snackbar_text id so its colour, shadow,
                    // size and typeface can be restyled.
                    TextView textView = (TextView) view2.findViewById(com.karumi.dexter.R.id.snackbar_text);
                    textView.setTextColor(pVArrayShadowCalc.getResources().getColor(R.color.lightorange));
                    // Shadow radius and both offsets are 8 pixels, drawn in white behind the light
                    // orange text.
                    textView.setShadowLayer(8.0f, 8.0f, 8.0f, pVArrayShadowCalc.getResources().getColor(R.color.white));
                    textView.setTextSize(14.0f);
                    textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                    view2.setPadding(0, 0, 0, 0);
                    // The settings listener gets this snackbar and code 0 here, and code 1 for the
                    // network bar.
                    snackbar.setAction(pVArrayShadowCalc.getString(R.string.enable), new SettingsClickListener(pVArrayShadowCalc, snackbar, 0));
                    snackbar.setActionTextColor(pVArrayShadowCalc.getResources().getColor(R.color.magenta));
                    snackbar.show();
                }
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) pVArrayShadowCalc.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // A null active network means no connection; like the GPS bar, this one appears
                // only when both coordinate fields are empty, so one click can request both bars.
                if (!(activeNetworkInfo != null) && TextUtils.isEmpty(string) && TextUtils.isEmpty(string2)) {
                    Snackbar snackbar2 = Snackbar.make(pVArrayShadowCalc.findViewById(android.R.id.content), R.string.please_enable_wifi_data, Snackbar.LENGTH_INDEFINITE);
                    int color2 = pVArrayShadowCalc.getResources().getColor(R.color.veryDarkGrey);
                    View view3 = snackbar2.getView();
                    view3.setBackgroundColor(color2);
                    TextView textView2 = (TextView) view3.findViewById(com.karumi.dexter.R.id.snackbar_text);
                    textView2.setTextColor(pVArrayShadowCalc.getResources().getColor(R.color.lightorange));
                    textView2.setShadowLayer(8.0f, 8.0f, 8.0f, pVArrayShadowCalc.getResources().getColor(R.color.white));
                    textView2.setTextSize(14.0f);
                    textView2.setTypeface(textView2.getTypeface(), Typeface.NORMAL);
                    view3.setPadding(0, 0, 0, 0);
                    snackbar2.setAction(pVArrayShadowCalc.getString(R.string.enable), new SettingsClickListener(pVArrayShadowCalc, snackbar2, 1));
                    snackbar2.setActionTextColor(pVArrayShadowCalc.getResources().getColor(R.color.colorAccent));
                    snackbar2.show();
                }
                break;
            default:
                // Standard-time name in short form (style 0 is TimeZone.SHORT), such as IST or
                // GMT+05:30 depending on locale.
                TimeZone timeZone = TimeZone.getDefault();
                pVArrayShadowCalc.timeZoneText.setText(timeZone.getDisplayName(false, 0));
                Calendar calendar = Calendar.getInstance();
                // dd, MM and HH are zero-padded, so day 7 becomes 07 and month 3 becomes 03; year
                // uses four digits.
                String day = new SimpleDateFormat("dd").format(calendar.getTime());
                pVArrayShadowCalc.dayInput.setText(day);
                String month = new SimpleDateFormat("MM").format(calendar.getTime());
                pVArrayShadowCalc.monthInput.setText(month);
                String year = new SimpleDateFormat("yyyy").format(calendar.getTime());
                pVArrayShadowCalc.yearInput.setText(year);
                // The time fields read a second Calendar instance rather than the one used for the
                // date.
                Calendar calendar2 = Calendar.getInstance();
                String hour = new SimpleDateFormat("HH").format(calendar2.getTime());
                pVArrayShadowCalc.hourInput.setText(hour);
                // The minute pattern comes from the mm string resource, not a literal.
                String minute = new SimpleDateFormat(pVArrayShadowCalc.getString(R.string.mm)).format(calendar2.getTime());
                pVArrayShadowCalc.minuteInput.setText(minute);
                String second = new SimpleDateFormat("ss").format(calendar2.getTime());
                pVArrayShadowCalc.secondInput.setText(second);
                Toast toast = Toast.makeText(pVArrayShadowCalc, R.string.updated_to_present_date_and_time, Toast.LENGTH_SHORT);
                // Centred so the confirmation appears over the form rather than at the bottom.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
        }
    }
}
