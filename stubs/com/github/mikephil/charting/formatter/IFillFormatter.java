package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

/** Chart stand-in: the value down to which the area under a line is filled. */
public interface IFillFormatter {
    float f(LineDataSet dataSet, LineChart chart);
}
