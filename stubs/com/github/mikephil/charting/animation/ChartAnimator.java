package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * Chart stand-in: the share of the points drawn (phaseX) and of their height (phaseY), which
 * ObjectAnimators move by name; a redraws the chart on each step.
 */
public class ChartAnimator {
    public ValueAnimator.AnimatorUpdateListener a;
    public float phaseX = 1f, phaseY = 1f;

    public void setPhaseX(float phase) {
        phaseX = phase;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }
}
