/*
 * Forwards each frame's value to SunPositionView.applyProgress only when id is 2; any other id
 * does nothing. The value is read from the stored animator, not from the one passed in, and cast
 * to float, so that animator must produce Float values.
 */
package solar;

import android.animation.ValueAnimator;

import in.obrirex.solarcalc.Solar.SunPositionView;

/** Animator updates (view, id, animator): 2 moves the sun along the sun-path arc. */
public final class SunArcAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object view;
    public final int id;
    public final ValueAnimator animator;

    public SunArcAnimatorListener(Object view, int id, ValueAnimator animator) {
        this.view = view;
        this.id = id;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (id) {
            case 2:
                SunPositionView.applyProgress((SunPositionView) view, (float) animator.getAnimatedValue());
                break;
            default:
                break;
        }
    }
}
