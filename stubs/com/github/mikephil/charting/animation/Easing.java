package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

/** Chart stand-in: p eases in and out. */
public final class Easing {
    public static final TimeInterpolator p = new AccelerateDecelerateInterpolator();
}
