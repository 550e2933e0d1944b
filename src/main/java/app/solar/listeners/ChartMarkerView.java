/*
 * Marker popup for a chart: it inflates chart_marker_view for the irradiance activity and keeps
 * its tvContent label for callers to fill.
 */
package app.solar.listeners;

import android.widget.TextView;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

public final class ChartMarkerView extends MarkerView {
    public MPPointF offset;
    public final TextView textView;

    public ChartMarkerView(SolarIrradianceCalc solarIrradianceCalc) {
        super(solarIrradianceCalc, R.layout.chart_marker_view);
        this.textView = findViewById(R.id.tvContent);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally above the selected point
        if (this.offset == null) {
            // Integer halving means a 121×40 marker gives (-60, -40); the result is cached, so
            // later size changes are not picked up.
            this.offset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return this.offset;
    }
}
