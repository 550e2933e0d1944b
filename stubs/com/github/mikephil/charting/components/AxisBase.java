package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Chart stand-in: an axis. x and w are its minimum and maximum, used when u (minimum set) and v
 * (maximum set) are true; y is the range; f formats the labels; g is the grid colour.
 */
public class AxisBase extends ComponentBase {
    public ValueFormatter f = new ValueFormatter();
    public int g = 0xFFCCCCCC, n;
    public float h, w, x, y;
    public boolean q, u, v;
    public DashPathEffect r;
}
