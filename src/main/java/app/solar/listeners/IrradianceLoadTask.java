/*
 * Runnable for the irradiance activity with two jobs picked by type. Type 0 copies the last
 * passive location fix into the activity's latitude, longitude and locationStore, then attaches a
 * ChartMarkerView to its line chart. Any other type uses the stored latitude to rebuild the month
 * spinner and monthly chart and to show or hide the daily card and spinner row.
 */
package app.solar.listeners;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;

public final class IrradianceLoadTask implements Runnable {
    /**
     * 0 selects the location-and-marker job; every other value selects the chart refresh.
     */
    public final int type;
    public final SolarIrradianceCalc calc;

    public IrradianceLoadTask(SolarIrradianceCalc solarIrradianceCalc, int type) {
        this.type = type;
        this.calc = solarIrradianceCalc;
    }

    @java.lang.Override
    public final void run() {
        int type = this.type;
        // 0 is View.VISIBLE; it stays so unless the polar branch switches it to GONE (8).
        int visibility = 0;
        SolarIrradianceCalc calc = this.calc;
        switch (type) {
            case 0:
                try {
                    LocationManager locationManager = (LocationManager) calc.getSystemService(Context.LOCATION_SERVICE);
                    // May be null when no fix is cached; the dereference below then throws and is
                    // caught, nothing is stored, and the marker is still attached.
                    Location lastKnownLocation = locationManager.getLastKnownLocation("passive");
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(1);
                    criteria.setCostAllowed(false);
                    // Accuracy 1 is fine accuracy; the fix is used only when some enabled provider
                    // meets these criteria, although the fix itself comes from the passive
                    // provider.
                    if (locationManager.getBestProvider(criteria, true) != null) {
                        calc.latitude = lastKnownLocation.getLatitude();
                        calc.longitude = lastKnownLocation.getLongitude();
                        String latitudeText = String.valueOf(calc.latitude);
                        String longitudeText = String.valueOf(calc.longitude);
                        if (latitudeText.contains(",") && longitudeText.contains(",")) {
                            latitudeText = latitudeText.replace(",", ".");
                            longitudeText = longitudeText.replace(",", ".");
                        }
                        calc.locationStore.setLatitude(latitudeText);
                        calc.locationStore.setLongitude(longitudeText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            default:
                try {
                    double latitude = calc.latitude;
                    // Example: latitude 40.0 or -30.0 lands here and shows the daily card with the
                    // spinner row visible.
                    if ((latitude >= 0.0d && latitude <= 66.55d) || (latitude < 0.0d && latitude >= -66.55d)) {
                        SolarIrradianceCalc.setupMonthSpinner(calc);
                        SolarIrradianceCalc.updateMonthlyChart(calc);
                        calc.dailyInsoCard.setVisibility(View.VISIBLE);
                    } else {
                        // Outside both polar circles' range checks: nothing to show
                        if ((!(latitude > 66.55d) || !(latitude <= 90.0d)) && (!(latitude < -66.55d) || !(latitude >= -90.0d))) {
                            // Reached for values beyond ±90 or NaN; the views are left unchanged.
                            return;
                        }
                        SolarIrradianceCalc.setupMonthSpinner(calc);
                        SolarIrradianceCalc.updateMonthlyChart(calc);
                        View view = calc.dailyInsoCard;
                        // Example: latitude 75.0 or -80.0 still gets the chart, but the daily card
                        // and spinner row are set GONE.
                        visibility = 8;
                        view.setVisibility(View.GONE);
                    }
                    calc.spinnerLayout.setVisibility(visibility);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
        // Only type 0 reaches here, since the default branch returns on every path.
        ChartMarkerView chartMarkerView = new ChartMarkerView(calc);
        chartMarkerView.setChartView(calc.lineChart);
        calc.lineChart.setMarker(chartMarkerView);
    }
}
