package com.github.mikephil.charting.data;

import java.util.List;

/** Chart stand-in: the data sets of a line chart (i) and their joint range. */
public class LineData {
    public List<LineDataSet> i;
    public float xMin, xMax, yMin, yMax;

    public LineData(List<LineDataSet> dataSets) {
        i = dataSets;
        a();
    }

    public LineDataSet b(int index) {
        return i.get(index);
    }

    /** Works out the joint range of the data sets again. */
    public void a() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (LineDataSet set : i) {
            xMin = Math.min(xMin, set.xMin);
            xMax = Math.max(xMax, set.xMax);
            yMin = Math.min(yMin, set.yMin);
            yMax = Math.max(yMax, set.yMax);
        }
    }
}
