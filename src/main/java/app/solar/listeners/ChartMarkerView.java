package app.solar.listeners;

import android.widget.TextView;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import o1.g_2;
import w1.c_2;

public final class ChartMarkerView extends g_2 {
    public c_2 offset;
    public final TextView textView;

    public ChartMarkerView(SolarIrradianceCalc solarIrradianceCalc) {
        super(solarIrradianceCalc);
        this.textView = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public c_2 getOffset() {
        // Centers the marker horizontally above the selected point
        if (this.offset == null) {
            this.offset = new c_2(-(getWidth() / 2), -getHeight());
        }
        return this.offset;
    }
}
