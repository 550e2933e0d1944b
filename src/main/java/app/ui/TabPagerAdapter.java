package app.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Fragment pages are paired by index with titles through addFragment. Adds and detaches are
 * collected in one pending transaction that finishUpdate runs.
 */
public final class TabPagerAdapter extends PagerAdapter  {

    public final FragmentManager fragmentManager;
    public FragmentTransaction currentTransaction = null;
    public Fragment currentPrimary = null;
    public boolean isProcessing;

    public final ArrayList fragments;
    public final ArrayList titles;

    /**
     * Create a new pager adapter.
     * @param fm the {@link FragmentManager} that will manage the states
     *          of the fragments in the pager adapter.
     */
    public TabPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    /**
     * Add fragment to pager adapter with its title.
     * @param fragment is a Fragment to add to list.
     * @param title is title of Fragment.
     */
    public final void addFragment(Fragment fragment, String title){
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        // Do nothing.
    }

    @Override
    public final Parcelable saveState() {
        // Do nothing.
        return null;
    }

    /**
     * Executes the pending transaction, if any, on the fragment manager.
     */
    @Override
    public final void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // A nested call made while a commit is running skips the commit and only clears the
            // pending transaction.
            if (!isProcessing) {
                try {
                    isProcessing = true;
                    currentTransaction.commitNowAllowingStateLoss();
                } finally {
                    // Cleared in finally so a throwing commit does not block later updates.
                    isProcessing = false;
                }
            }

            // Cleared in every case, so the next update starts a new transaction.
            currentTransaction = null;
        }
    }

    /**
     * Create the page for the given position, reattaching the fragment
     * already registered under this container's tag or adding the one
     * from the fragment list.
     * @param container The containing View of the pages.
     * @param position The position of the page to be created.
     * @return the Fragment for the page.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        // Look up a fragment already added under this container's tag for the position.
        long itemPosition = (long)position;
        // The tag has the form "android:switcher:<containerId>:<position>", e.g. container 2131 at
        // position 3 gives "android:switcher:2131:3". A fragment the manager already holds under
        // that tag is reused instead of the list entry.
        Fragment fragment = (Fragment)this.fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + itemPosition);
        if (fragment != null) {
            FragmentTransaction transaction = this.currentTransaction;
            transaction.attach(fragment);
        } else {
            // Only reached when no tagged fragment exists, so position must be a valid index into
            // fragments here.
            fragment = (Fragment)fragments.get(position);
            this.currentTransaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + itemPosition);
        }

        // Pages other than the current primary get the same state that setPrimaryItem gives a
        // demoted page.
        if (fragment != this.currentPrimary) {
            fragment.setMenuVisibility(false);

            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    /**
     * Check whether the given view is the view of the fragment returned by
     * {@link #instantiateItem(ViewGroup, int)}.
     * @param view the view to check
     * @param object the Fragment to compare with.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    /**
     * Select the Selected fragment.
     * @param o An object representing the selected fragment.
     */
    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object o) {
        Fragment fragment = (Fragment)o;
        // Setting the same fragment again does nothing. The old primary is demoted before the new
        // one is promoted.
        if (fragment != this.currentPrimary) {
            if (this.currentPrimary != null) {
                this.currentPrimary.setMenuVisibility(false);

                this.currentPrimary.setUserVisibleHint(false);
            }

            fragment.setMenuVisibility(true);

            fragment.setUserVisibleHint(true);
            this.currentPrimary = fragment;
        }
    }

    /**
     * Detach a particular fragment from the ViewPager.
     * @param container The containing View of the pages.
     * @param object The fragment to detach.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        FragmentTransaction transaction = this.currentTransaction;
        // detach throws for a fragment attached to a different FragmentManager.
        {
            transaction.detach(fragment);
            // Forgets the primary so a later setPrimaryItem does not touch a detached fragment.
            if (fragment.equals(currentPrimary)) {
                currentPrimary = null;
            }

        }
    }

    /**
     * Return the number of views available.
     */
    @Override
    public final int getCount() {
        return fragments.size();
    }

    /**
     * Return the title added with the fragment at the given position.
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence)titles.get(position);
    }

    /**
     * Check whether {@link ViewGroup#getId()} not equals {@code -1}.
     * @param container The Collection which is checked for ViewGroup id
     */
    @Override
    public final void startUpdate(ViewGroup container) {
        // The tags built in instantiateItem embed the container id, so a container without an id
        // (-1) is rejected.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

}
