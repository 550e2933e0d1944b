/*
 * Puts a 4 dp gap on every side of each row, converted to pixels once at construction, so
 * neighbouring rows end up 8 dp apart; at density 2.75 the gap is round(11.0) = 11 px.
 */
package decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps a small gap between the rows of a forecast list. */
public final class ListDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public ListDecoration(Context context) {
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(gap, gap, gap, gap);
    }
}
