package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.MPPointF;

/** Chart stand-in: a view from a layout that the chart draws over the touched point. */
public class MarkerView extends RelativeLayout {
    public LineChart chart;

    public MarkerView(Context context, int layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this);
    }

    public void setChartView(LineChart chart) {
        this.chart = chart;
    }

    /** Where the marker's top left lies from the point. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }
}
