/*
 * Adds window insets onto a shared four-slot padding holder, applies the result to the view as
 * relative padding, then hands the same view, insets and holder to an optional next listener.
 * Construction-time flags pick which sides get insets; layout direction decides whether the left
 * and right insets land in slot a or c. The next listener sees the already-increased holder
 * values.
 */
package app.insets;

import android.view.View;

import androidx.recyclerview.widget.k0_2;

import app.handlers.TaggedHandler;
import app.viewcompat.InsetsCompat;
import app.viewcompat.PaddingCompat;
import app.viewcompat.ViewCompatRegistry;

import java.util.WeakHashMap;

public final class InsetsPaddingListener
implements InsetsListener
{
    /**
     * When true, the bottom inset is added to slot d on each call.
     */
    public final boolean applyBottom;
    public final boolean applyStart;
    public final boolean applyEnd;
    public final InsetsListener next;

    @Override
    public final InsetsCompat onApplyInsets(View view, InsetsCompat insets, k0_2 padding)
    {
        if (applyBottom) {
            padding.d = (padding.d + insets.getBottomInset());
        }
        // Direction is read once per call and swaps the targets. In right-to-left layouts the left
        // inset goes to c and the right inset to a. For example, with applyStart set in RTL, a
        // left inset of 24 adds 24 to c and leaves a unchanged.
        boolean isRtl = app.util.ViewUtils.isLayoutRtl(view);
        if (applyStart) {
            if (isRtl) {
                padding.c = (padding.c + insets.getLeftInset());
            } else {
                padding.a = (padding.a + insets.getLeftInset());
            }
        }
        if (applyEnd) {
            if (isRtl) {
                padding.a = padding.a + insets.getRightInset();
            } else {
                padding.c = padding.c + insets.getRightInset();
            }
        }

        WeakHashMap views = ViewCompatRegistry.views;
        // The sums were written into the holder itself before this call, so repeated calls with
        // the same holder keep accumulating insets.
        PaddingCompat.setPaddingRelative(view, padding.a, padding.b, padding.c, padding.d);
        // With no next listener the insets come back unchanged; otherwise the chain's returned
        // insets are passed back.
        if (this.next != null) {
            return this.next.onApplyInsets(view, insets, padding);
        }

        return insets;
    }

    /**
     * handler becomes the next link; passing null ends the chain here.
     */
    public InsetsPaddingListener(boolean applyBottom, boolean applyStart, boolean applyEnd, TaggedHandler handler) {
        this.applyBottom = applyBottom;
        this.applyStart = applyStart;
        this.applyEnd = applyEnd;
        this.next = handler;
    }
}
