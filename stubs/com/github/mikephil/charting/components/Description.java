package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.MPPointF;

/** Chart stand-in: the description text (f), drawn at g, or at the bottom right when g is null. */
public class Description extends ComponentBase {
    public String f = "";
    public MPPointF g;
}
