package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/** Chart stand-in: c turns dp into pixels; d is the lowest axis value, 0. */
public final class Utils {
    public static final float d = 0f;

    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
