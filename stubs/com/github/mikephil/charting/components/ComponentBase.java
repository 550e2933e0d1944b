package com.github.mikephil.charting.components;

/** Chart stand-in: a part of the chart that can be shown (a), with its text size (d) and colour (e). */
public class ComponentBase {
    public boolean a = true;
    public float d = 30f;
    public int e = 0xFF000000;
}
