package f1;

import android.animation.ValueAnimator;

import in.obrirex.solarcalc.Solar.SunPositionView;

/** Animator updates (view, id, animator): 2 moves the sun along the sun-path arc. */
public final class b_2 implements ValueAnimator.AnimatorUpdateListener {
    public final Object k;
    public final int l;
    public final ValueAnimator m;

    public b_2(Object view, int id, ValueAnimator animator) {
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
