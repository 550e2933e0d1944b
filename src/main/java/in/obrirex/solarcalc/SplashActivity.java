/*
 * Chooses the app's light or dark theme from the local sunrise and sunset, then hands off to
 * MainActivity. onCreate applies the stored theme and fixes the orientation. It then reads the
 * device's last known location and passes the date, time and coordinates in radians to
 * SolarPositionCalculator to get rise and set times. Those times are shifted by the time zone
 * offset into minutes after local midnight and, when automatic theme change is on, compared with
 * the current minute. Each path ends in startMainActivity, whose guard keeps MainActivity from
 * being started twice.
 */
package in.obrirex.solarcalc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import f.BaseActivity;
import theme.ThemeManager;

import utils.DeviceUtils;

import j6.LabelFormatter;
import j6.SunEventTimes;
import j6.SolarPositionCalculator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import z.ColorUtils;

public class SplashActivity extends BaseActivity {
    public LocationManager locationManager;
    public double longitude;
    public double latitude;
    /**
     * Minutes after local midnight, from 0 to 1439, all three set in onCreate and compared only
     * for the theme choice.
     */
    public int sunriseMinutes,sunsetMinutes,currentMinutes;

    public ThemeManager themePrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        themePrefs = new ThemeManager( this );
        // The theme is set before super.onCreate so that views created from then on use it.
        setTheme( themePrefs.isDarkMode() ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode );
        super.onCreate(savedInstanceState);


        //#Restrict screen orientation
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
//Restrict the orientation to portrait for non-tablet devices unless portrait_only is false.
        if (!DeviceUtils.isTablet(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if(!getResources().getBoolean(R.bool.portrait_only)){
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
//Restrict the orientation to sensor based for tablets.
        else if (DeviceUtils.isTablet(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }




        Calendar now = Calendar.getInstance();
        // Hour and minute come from this Calendar, while the date fields below come from a second
        // instance taken a moment later.
        final int hour = now.get(Calendar.HOUR_OF_DAY); // Get hour in 24 hour format
        final int minute = now.get(Calendar.MINUTE);
        Calendar date = Calendar.getInstance();

        final int year = date.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; January gives 1.
        final int month = 1 + date.get(Calendar.MONTH);
        final int day = date.get(Calendar.DAY_OF_MONTH);
        final int hr = date.get(Calendar.HOUR_OF_DAY) ; // Get hour in 24 hour format
        final int min = date.get(Calendar.MINUTE);
        final int sec = date.get(Calendar.SECOND);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (ColorUtils.checkPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ColorUtils.checkPermission(SplashActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission, MainActivity is started here, but onCreate keeps
            // running until the location read below fails, and later calls to startMainActivity
            // return at once.
            startMainActivity();
        }

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        fetchLocation:
        {
            if (locationManager != null) {
                // GPS is used when enabled, otherwise the network provider when a connection is
                // up, otherwise the passive provider, which only reports fixes that other apps
                // requested.
                String provider =LocationManager.GPS_PROVIDER;
                boolean gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                try{
                    if (!gpsIsEnabled){
                        provider = LocationManager.NETWORK_PROVIDER;
                        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                        if (netInfo == null || !netInfo.isConnected()) {
                            provider = LocationManager.PASSIVE_PROVIDER;
                        }

                    }

                    // getLastKnownLocation can return null, so the next line then throws; that
                    // exception, or any other such as a missing permission, is caught, and the
                    // block falls through to startMainActivity and returns.
                    Location location = locationManager.getLastKnownLocation(provider);

                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                    // Leaving the labelled block skips the fallback below and goes on to the solar
                    // calculation.
                    break fetchLocation;
                } catch (Exception e) {
                    // No usable location; continue with the main activity below
                }
            }
            startMainActivity();
            return;
        }

        // Multiplying by 2π/360 converts degrees to radians; a latitude of 90 becomes π/2.
        double longi = longitude* (2 * Math.PI/360);
        double lati = latitude * (2 * Math.PI/360);

        SolarPositionCalculator SPC = new SolarPositionCalculator(year, month, day, hr, min, sec, longi, lati);

        SPC.iterations = 2;
        LabelFormatter.correction = 0.0;


        // duqur keeps the starting julianDay so the calculator's date can be restored after
        // refining at a transit.
        double duqur = SPC.julianDay;

        // Rise pass: events come from approxRiseTime, then rise, set and transit are each refined
        // with true; the set pass further down repeats this with false.
        SPC.riseTimes = SPC.computeEvents(SPC.approxRiseTime());

        SPC.riseTimes.riseTime = SPC.refineTime(SPC.riseTimes.riseTime, 1, true);

        SPC.riseTimes.setTime = SPC.refineTime(SPC.riseTimes.setTime, 2, true);

        SPC.riseTimes.transitTime = SPC.refineTime(SPC.riseTimes.transitTime, 3, true);

        // A transit of -1.0 skips the recomputation at the transit date.
        if (SPC.riseTimes.transitTime != -1.0) {

            SPC.refineDate(SPC.riseTimes.transitTime);

            // recomputed at the noon date; the result itself is not kept
            SunEventTimes noonRiseTimes = SPC.riseTimes;
            SPC.computeEvents(SPC.approxRiseTime());
            Objects.requireNonNull(noonRiseTimes);
        }

        // Restores the starting date before the set pass, since refineDate above moved it.
        SPC.refineDate(duqur); //current date


        SPC.setTimes = SPC.computeEvents(SPC.approxSetTime());


        SPC.setTimes.riseTime = SPC.refineTime(SPC.setTimes.riseTime, 1, false);

        SPC.setTimes.setTime = SPC.refineTime(SPC.setTimes.setTime, 2, false);

        SPC.setTimes.transitTime = SPC.refineTime(SPC.setTimes.transitTime, 3, false);

        if (SPC.setTimes.transitTime != -1.0) {

            SPC.refineDate(SPC.setTimes.transitTime);

            // recomputed at the noon date; the result itself is not kept
            SunEventTimes noonSetTimes = SPC.setTimes;
            SPC.computeEvents(SPC.approxSetTime());
            Objects.requireNonNull(noonSetTimes);
        }


        // Restored again, so the calculator ends on the starting date.
        SPC.refineDate(duqur); //current date

        double hourAngle = SPC.setTimes.rightAscension - SPC.riseTimes.rightAscension;
        double arcDist = Math.sin(SPC.riseTimes.declination) * Math.sin(SPC.setTimes.declination)
                + Math.cos(SPC.riseTimes.declination) * Math.cos(SPC.setTimes.declination)
                * Math.cos(hourAngle);
        Math.sqrt(SPC.riseTimes.distance * SPC.riseTimes.distance + SPC.setTimes.distance * SPC.setTimes.distance
                - 2.0 * SPC.riseTimes.distance * SPC.setTimes.distance * arcDist);


        // Get the offset by multiplying hours by 60 and adding the minutes
        DateFormat dfTmzn = new SimpleDateFormat("ZZZZZ");
        String tmznGMToffset = dfTmzn.format(new Date());

        // The split and regex expect a form like +05:30: the colon gives +05 and 30, the regex
        // drops the zero after a sign to leave +5, and parseInt accepts the leading plus.
        String[] split = dfTmzn.format(new Date()).split(":");
        String hourZone = split[0].replaceAll("^(\\+|-)0", "$1");
        String minZone = split[1].replaceAll("^(\\+|-)0", "$1");
        int hour_offset = Integer.parseInt(hourZone);
        int minOffset = Integer.parseInt(minZone);
        // The minutes carry the sign of the hours for zones west of UTC
        if (hourZone.startsWith("-")) {
            minOffset = -minOffset;
        }
        // +05:30 gives 5 × 60 + 30 = 330; -03:30 gives -180 - 30 = -210.
        int offset = ((hour_offset * 60) + (minOffset));

        int riseHour = SolarPositionCalculator.hoursOf(SPC.riseTimes.riseTime);
        int riseMinute= SolarPositionCalculator.minutesOf(SPC.riseTimes.riseTime);

        // A rise of 0 h 45 min with an offset of 330 gives 375, which is 06:15. The sum is
        // reduced modulo 1440, so it stays within one day.
        sunriseMinutes = (((riseHour * 60) + riseMinute + offset) % 1440 + 1440) % 1440;

        // The sunset minute is read from setTime in the rise pass's results, shifted the same way
        // as sunrise.
        int setHour = SolarPositionCalculator.hoursOf(SPC.riseTimes.setTime);
        int setMinute = SolarPositionCalculator.minutesOf(SPC.riseTimes.setTime);
        sunsetMinutes = (((setHour * 60) + setMinute + offset) % 1440 + 1440) % 1440;



        currentMinutes = (hour * 60) + minute;

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Automatic change counts as on when the key is unset. Light mode needs the current minute
        // strictly between sunrise and sunset: with 375 and 1110, 720 gives light and 375 itself
        // gives dark. If sunsetMinutes is not above sunriseMinutes, no minute passes, so dark mode
        // is set.
        if(mPrefs.getBoolean(getString(R.string.auto_theme_change_key),true)) {
            if (currentMinutes > sunriseMinutes && currentMinutes < sunsetMinutes) {
                themePrefs.setDarkMode( false);
            } else {
                themePrefs.setDarkMode( true);
            }
        }else {
            // With automatic change off, the stored choice is written back unchanged.
            if (themePrefs.isDarkMode()) {
                themePrefs.setDarkMode( true);

            }
            else {
                themePrefs.setDarkMode( false);

            }
        }
        //end of OnCreate
        startMainActivity();

    }



    public final void startMainActivity() {
        // Several paths lead here; launch the main activity only once
        if (isFinishing()) {
            return;
        }

        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);
        // finish makes isFinishing return true, which is what stops later calls at the guard
        // above.
        finish();
    }
}
