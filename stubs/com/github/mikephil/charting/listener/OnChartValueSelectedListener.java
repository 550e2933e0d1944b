package com.github.mikephil.charting.listener;

/** Chart stand-in: the type under which a screen listens to the chart; the chart keeps it. */
public interface OnChartValueSelectedListener {
}
