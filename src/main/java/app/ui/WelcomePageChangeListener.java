/*
 * Updates the welcome screen whenever a slide is selected: it redraws the dot indicator, sets the
 * next-button text and skip visibility, and animates that slide's image. Positions are matched
 * counting back from the end of slideLayouts, so the four image ids belong to the last four
 * slides. The final slide shows the start text and hides skip.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import in.obrirex.solarcalc.Initialize.WelcomeActivity;
import in.obrirex.solarcalc.R;

public final class WelcomePageChangeListener
implements ViewPager.OnPageChangeListener {
    public final WelcomeActivity activity;

    @Override
    public final void onPageScrollStateChanged(int state){
        // Do nothing.
    }

    @Override
    public final void onPageSelected(int position) {
        int startPosition = WelcomeActivity.START_POSITION;
        WelcomeActivity welcomeActivity = this.activity;
        // Dots are redrawn first, for every position.
        welcomeActivity.addDots(position);
        // Next text and a visible skip button are set for every slide. Only the last-slide branch
        // overrides them, so moving back from it restores both.
        welcomeActivity.nextButton.setText(welcomeActivity.getString(R.string.next));
        welcomeActivity.skipButton.setVisibility(View.VISIBLE);
        // With 4 layouts, positions 0 to 3 match slide1 to slide4 in order. With 6 layouts,
        // positions 0 and 1 match none and fall to the last else.
        if (position == welcomeActivity.slideLayouts.length - 4) {
            ((ImageView)welcomeActivity.findViewById(R.id.slide1_image)).startAnimation(AnimationUtils.loadAnimation(welcomeActivity.getApplicationContext(), R.anim.fade_in));
        } else if (position == welcomeActivity.slideLayouts.length - 3) {
            ((ImageView)welcomeActivity.findViewById(R.id.slide2_image)).startAnimation(AnimationUtils.loadAnimation(welcomeActivity.getApplicationContext(), R.anim.fade_in));
        } else if (position == welcomeActivity.slideLayouts.length - 2) {
            ((ImageView)welcomeActivity.findViewById(R.id.slide3_image)).startAnimation(AnimationUtils.loadAnimation(welcomeActivity.getApplicationContext(), R.anim.fade_in));
        } else if (position == welcomeActivity.slideLayouts.length - 1) {
            welcomeActivity.nextButton.setText(welcomeActivity.getString(R.string.start));
            // INVISIBLE hides the button but, unlike GONE, keeps its space in the layout.
            welcomeActivity.skipButton.setVisibility(View.INVISIBLE);
            ((ImageView)welcomeActivity.findViewById(R.id.slide4_image)).startAnimation(AnimationUtils.loadAnimation(welcomeActivity.getApplicationContext(), R.anim.bounce));
        } else {
            welcomeActivity.nextButton.setText(welcomeActivity.getString(R.string.next));
            welcomeActivity.skipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels){
        // Do nothing.
    }

    public WelcomePageChangeListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }
}
