/*
 * Connects a drawer layout to a toolbar toggle, using the app's open and close strings. For every
 * mode value both drawer callbacks defer to the base class, so in the shown code the stored mode
 * does not change behaviour.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

import in.obrirex.solarcalc.R;

public final class DrawerToggleListener
extends ActionBarDrawerToggle
{
    public final int mode;

    public final void onDrawerClosed(View view)
    {
        // Both branches call the base method, which keeps the toggle indicator in step with the
        // drawer state.
        switch (mode){
            case 0:
                super.onDrawerClosed(view);
                return;
            default:
                super.onDrawerClosed(view);
                return;
        }
    }

    public final void onDrawerOpened(View view)
    {
        switch (mode){
            case 0:
                super.onDrawerOpened(view);
                return;
            default:
                super.onDrawerOpened(view);
                return;
        }
    }

    /**
     * mode is stored only; the callbacks above treat all values alike.
     */
    public DrawerToggleListener(Activity activity, DrawerLayout drawerlayout, Toolbar toolbar, int mode)
    {
        // The two string resources are the base toggle's accessibility descriptions for opening
        // and closing the drawer.
        super(activity, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.mode = mode;
    }
}
