package com.github.mikephil.charting.utils;

/** Chart stand-in: a point (b, c). */
public class MPPointF {
    public float b, c;

    public MPPointF(float x, float y) {
        b = x;
        c = y;
    }

    public static MPPointF b(float x, float y) {
        return new MPPointF(x, y);
    }
}
