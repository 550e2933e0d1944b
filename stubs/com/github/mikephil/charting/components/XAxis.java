package com.github.mikephil.charting.components;

/** Chart stand-in: the x axis; A is its position, kept as set. */
public class XAxis extends AxisBase {
    public int A;
}
