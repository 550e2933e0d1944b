/*
 * Applies a visibility change to views of a rooftop calculator screen once an animation finishes,
 * so a view being hidden stays visible while the animation plays. The action code given at
 * construction selects which views change and whether they are shown or hidden. The views are
 * reached by casting target to SolarRooftopToggleListener and following its calc field, so any
 * other listener type fails with ClassCastException at animation end.
 */
package app.solar.listeners;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final View.OnClickListener target;
    public final int actionType;
    /**
     * The action code is stored unchecked; values outside 0 to 8 fall to the default branch.
     */
    public VisibilityAnimationListener(int action, View.OnClickListener listener) {
        actionType = action; target = listener;
    }

    /**
     * Start and repeat need no work; only the end event changes visibility.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        // Not needed
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Not needed
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Codes 0 and 5 and any unlisted code show toggledView; 1, 4 and 6 hide it; 2 and 7 show
        // all three toggled groups; 3 and 8 hide them.
        switch(actionType){
            case 0:
                ((SolarRooftopToggleListener) target).calc.toggledView.setVisibility(View.VISIBLE); break;
            case 1:
                ((SolarRooftopToggleListener) target).calc.toggledView.setVisibility(View.GONE); break;
            case 2:
                ((SolarRooftopToggleListener) target).calc.toggledGroupFirst.setVisibility(View.VISIBLE);
                ((SolarRooftopToggleListener) target).calc.toggledGroupSecond.setVisibility(View.VISIBLE);
                ((SolarRooftopToggleListener) target).calc.toggledGroupThird.setVisibility(View.VISIBLE);
                break;
            case 3:
                ((SolarRooftopToggleListener) target).calc.toggledGroupFirst.setVisibility(View.GONE);
                ((SolarRooftopToggleListener) target).calc.toggledGroupSecond.setVisibility(View.GONE);
                ((SolarRooftopToggleListener) target).calc.toggledGroupThird.setVisibility(View.GONE); break;
            case 4:
                ((SolarRooftopToggleListener) target).calc.toggledView.setVisibility(View.GONE); break;
            case 5:
                ((SolarRooftopToggleListener) target).calc.toggledView.setVisibility(View.VISIBLE); break;
            case 6:
                ((SolarRooftopToggleListener) target).calc.toggledView.setVisibility(View.GONE); break;
            case 7:
                ((SolarRooftopToggleListener) target).calc.toggledGroupFirst.setVisibility(View.VISIBLE);
                ((SolarRooftopToggleListener) target).calc.toggledGroupSecond.setVisibility(View.VISIBLE);
                ((SolarRooftopToggleListener) target).calc.toggledGroupThird.setVisibility(View.VISIBLE);
                break;
            case 8:
                ((SolarRooftopToggleListener) target).calc.toggledGroupFirst.setVisibility(View.GONE);
                ((SolarRooftopToggleListener) target).calc.toggledGroupSecond.setVisibility(View.GONE);
                ((SolarRooftopToggleListener) target).calc.toggledGroupThird.setVisibility(View.GONE); break;
            default:
                ((SolarRooftopToggleListener) target).calc.toggledView.setVisibility(View.VISIBLE); break;
        }
    }
}
