package solar;

import android.animation.ValueAnimator;

import in.obrirex.solarcalc.Solar.SunPositionView;

/** Animator updates (view, id, animator): 2 moves the sun along the sun-path arc. */
public final class SunArcAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object k;
    public final int l;
    public final ValueAnimator m;

    public SunArcAnimatorListener(Object view, int id, ValueAnimator animator) {
        this.k = view;
        this.l = id;
        this.m = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (l) {
            case 2:
                SunPositionView.applyProgress((SunPositionView) k, (float) m.getAnimatedValue());
                break;
            default:
                break;
        }
    }
}
