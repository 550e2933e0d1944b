package com.github.mikephil.charting.components;

/** Chart stand-in: the legend, which shows the label of each data set at the top left. */
public class Legend extends ComponentBase {
    public int k;
}
