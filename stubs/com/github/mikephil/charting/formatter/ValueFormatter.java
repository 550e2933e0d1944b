package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Chart stand-in: the text of an axis label. */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        return new DecimalFormat("#.#").format(value);
    }
}
