/*
 * Handles the welcome screen buttons by action code. Code 0 goes straight to the main activity.
 * Any other code moves the pager one slide forward, or launches the main activity from the last
 * slide.
 */
package app.ui;

import android.view.View;

import in.obrirex.solarcalc.Initialize.WelcomeActivity;

public final class WelcomeClickListener
implements View.OnClickListener {
    public final WelcomeActivity activity;
    public final int action;

    @Override
    public final void onClick(View view){
        int action = this.action;
        WelcomeActivity welcomeActivity = this.activity;
        switch (action) {
            case 0:
                int startPosition = WelcomeActivity.START_POSITION;
                welcomeActivity.launchMainActivity();
                break;
            default:
                // With 4 slide layouts and current item 1, the target is 2 and the pager moves.
                // From item 3 the target is 4, which is not below 4, so the main activity
                // launches.
                int current = welcomeActivity.viewPager.getCurrentItem() + 1;
                if (current < welcomeActivity.slideLayouts.length) {
                    welcomeActivity.viewPager.setCurrentItem(current);
                    break;
                }
                welcomeActivity.launchMainActivity();
                break;
        }
    }

    public WelcomeClickListener(WelcomeActivity welcomeActivity, int action) {
        this.action = action;
        this.activity = welcomeActivity;
    }
}
