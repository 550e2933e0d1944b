package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.handlers.DrawerToggle;

public final class DrawerToggleListener
extends DrawerToggle
{
    public final int mode;

    /**
     * Both branches do the same thing: progress 0 and the close description. The description
     * changes only while the indicator is enabled.
     */
    public final void onDrawerClosed(View view)
    {
        switch (mode){
            case 0:
                setProgress(0.0F);
                if (indicatorEnabled)
                    delegate.setDescription(closeDescriptionRes);
                return;
            default:
                setProgress(0.0F);
                if (indicatorEnabled)
                    delegate.setDescription(closeDescriptionRes);
                return;
        }
    }

    /**
     * Mirror of onDrawerClosed: progress 1 and the open description, set only while the indicator
     * is enabled.
     */
    public final void onDrawerOpened(View view)
    {
        switch (mode){
            case 0:
                setProgress(1.0F);
                if (indicatorEnabled)
                    delegate.setDescription(openDescriptionRes);
                return;
            default:
                setProgress(1.0F);
                if (indicatorEnabled)
                    delegate.setDescription(openDescriptionRes);
                return;
        }
    }

    public DrawerToggleListener(Activity activity, DrawerLayout drawerlayout, Toolbar toolbar, int mode)
    {
        super(activity, drawerlayout, toolbar);
        this.mode = mode;
    }
}
