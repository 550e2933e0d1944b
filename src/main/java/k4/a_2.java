package k4;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class a_2 {

    public static final float[] j = {0.0F, 0.5F, 1.0F};
    public static final int[] i = new int[3];
    public static final float[] l = {0.0F, 0.0F, 0.5F, 1.0F};
    public static final int[] k = new int[4];
    public final Paint b;
    public final Paint c;
    public final Paint h;
    public final Paint a = new Paint();
    public final Path g = new Path();
    public int d;
    public int e;
    public int f;

    {
        h = new Paint();
    }

    public a_2() {
        // Field initializers have already created paint a, so a(int) can set its color here; b and
        // c are not yet assigned, and a(int) does not touch them.
        a(Color.BLACK);

        h.setColor(Color.TRANSPARENT);

        // Two fill paints with the same settings.
        b = new Paint(Paint.DITHER_FLAG);
        b.setStyle(Paint.Style.FILL);
        // The copy takes b's flags and fill style as they are now; later changes to b do not reach
        // c.
        c = new Paint(b);
    }

    // Stores three variants of the base color and applies the first one to paint a.
    public final void a(int color) {
        d = ColorUtils.setAlphaComponent(color, 68);
        e = ColorUtils.setAlphaComponent(color, 20);
        f = ColorUtils.setAlphaComponent(color, 0);
        a.setColor(d);
    }
}
