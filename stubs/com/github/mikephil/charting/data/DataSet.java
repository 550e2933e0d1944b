package com.github.mikephil.charting.data;

import java.util.List;

/** Chart stand-in: the points of a data set (p) and their range, worked out again by a(). */
public class DataSet {
    public List<Entry> p;
    public float xMin, xMax, yMin, yMax;

    public DataSet(List<Entry> entries) {
        p = entries;
        a();
    }

    /** Works out the range of the points again. */
    public void a() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry e : p) {
            xMin = Math.min(xMin, e.x);
            xMax = Math.max(xMax, e.x);
            yMin = Math.min(yMin, e.y);
            yMax = Math.max(yMax, e.y);
        }
    }
}
