/*
 * Supplies welcome slides to a ViewPager by inflating one layout resource per page from the
 * activity's slideLayouts array. Each page's key object is the inflated view itself. That is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import in.obrirex.solarcalc.Initialize.WelcomeActivity;

public final class WelcomePagerAdapter
        extends PagerAdapter {
    public final WelcomeActivity activity;

    @Override
    public final int getCount() {
        // The page count follows the array length, so each added layout id adds a page.
        return this.activity.slideLayouts.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object object = this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false returns the page view itself, which the next line
        // adds. Passing true would return the container, breaking the identity check below.
        object = ((LayoutInflater)object).inflate(this.activity.slideLayouts[position], container, false);
        container.addView((View)object);
        return object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view created for this page, because instantiateItem returned that
        // view as the key.
        container.removeView((View)object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public WelcomePagerAdapter(WelcomeActivity welcomeActivity) {
        super();
        this.activity = welcomeActivity;
    }
}
