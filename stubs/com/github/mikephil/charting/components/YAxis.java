package com.github.mikephil.charting.components;

/** Chart stand-in: a y axis; D is kept as set. */
public class YAxis extends AxisBase {
    public int D;
}
