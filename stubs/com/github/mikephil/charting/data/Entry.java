package com.github.mikephil.charting.data;

/** Chart stand-in (MPAndroidChart is not served): one point of a data set. */
public class Entry {
    public final float x;
    public final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
