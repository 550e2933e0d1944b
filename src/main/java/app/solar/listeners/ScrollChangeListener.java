/*
 * Reacts to scrolling on one of three screens, chosen by kind. Kind 0 enables
 * SolarIrradianceCalc's swipe refresh only while scrollY is at most 100. Kind 1 does the same for
 * SolarTiltAngle with a limit of 10. Any other kind belongs to ZalraRelActivity: it pushes
 * ZalraRelActivity.lastUpdateTime 500 ms ahead when scrolling down across the sun path view, and
 * shows viewsLayout only past 100.
 */
package app.solar.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

// Scroll handling for several activities, selected by kind
public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final AppCompatActivity target;
    public final int kind;

    public ScrollChangeListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (kind) {
            case 0: {
                ((SolarIrradianceCalc) target).swipeRefresh.setEnabled(scrollY <= 100);
            }
            break;

            case 1: {
                SwipeRefreshLayout layout = ((SolarTiltAngle) target).swipeRefresh;
                if (scrollY > 10) {
                    layout.setEnabled(false);
                    return;
                }
                layout.setEnabled(true);
            }
            break;

            default: {
                // This is filled with the view's x and y in window coordinates. Only y is used.
                final int[] location2d = new int[2];
                ((ZalraRelActivity) target).sunPathLayout.getLocationInWindow(location2d);

                final int height = ((ZalraRelActivity) target).sunPathLayout.getHeight();
                // The divisor is the digit count of the height. A height of 600 gives 3, and a
                // height of 0 gives "0", so 1, never zero.
                final int div = (String.valueOf(height).length());

                // Get balance of screen position vs sun view height
                final int sctop = Math.abs(location2d[1] - height / div);
                // For example, a height of 600 and a y of 400 give height/div = 200, so sctop =
                // 200 and sbottom = 600.
                final int sbottom = Math.abs(location2d[1] + height / div);
                // This reads the scroll view's own position, not the scrollY passed in.
                final int scrollPos = ((ZalraRelActivity) target).scrollView.getScrollY();

                // Time control
                if (scrollPos >= sctop && scrollPos <= sbottom && oldScrollY < scrollY) {
                    // This sets the static field 500 ms in the future, and only when scrolling
                    // down inside the sctop..sbottom band.
                    ZalraRelActivity.lastUpdateTime = System.currentTimeMillis() + 500;
                }

                try {
                    if (scrollY > 100) {
                        ((ZalraRelActivity) target).viewsLayout.setVisibility(View.VISIBLE);
                        // The return skips the INVISIBLE call below. Any exception from either
                        // call is printed and ignored.
                        return;
                    }
                    ((ZalraRelActivity) target).viewsLayout.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
