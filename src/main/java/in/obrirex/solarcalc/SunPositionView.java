/*
 * Draws a sun moving along a quadratic Bézier arc between two points near the bottom corners, with
 * sunrise, noon and sunset labels and a spinning sun icon. Callers set the position through
 * applyProgress, which stores the progress and turns it into sunX and sunY. On the first frame
 * after creation or a resize, onDraw builds the paths from the view size and applies the stored
 * progress again. Each frame paints the gradient-filled arc and a solid stroke, then a background
 * rectangle from the sun rightward, then a dashed stroke on top, so past the sun the arc shows
 * mostly as dashes. onDraw calls invalidate itself, so frames keep coming.
 */
package in.obrirex.solarcalc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import styles.SunPositionStyleable;

public class SunPositionView extends View {

    public ValueAnimator animator;

    public Bitmap sunBitmap;
    public Path arcPath;
    public Path strokePath;
    public Paint arcFillPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public Paint backgroundPaint;
    /**
     * Two-element arrays drawn as [0]:[1], each part zero-padded below 10, so {6, 5} shows as
     * 06:05; the next frame picks up whatever callers store here.
     */
    public int[] sunriseTime = new int[2];
    public int[] sunsetTime = new int[2];
    public int[] noonTime = new int[2];

    public int gradientStartColor;
    public int sunColor;
    public float textSize;
    public float textPadding;
    public int textColor;
    public float textOffset;
    /**
     * Inset of both arc endpoints from the left, right and bottom edges; it is also where the fill
     * gradient starts at the top.
     */
    public float pathPadding;
    public float dotSize;
    public float startX, startY, endX, endY;
    public int controlY;
    public LinearGradient gradient;

    public int viewWidth;
    public int viewHeight;
    /**
     * Position along the arc, 0 at the left endpoint and 1 at the right; it is kept so the first
     * draw can place the sun again once the geometry exists.
     */
    public float progress;
    public float rotationAngle;
    public DashPathEffect dashEffect;
    public int centerX;
    /**
     * Sun centre in view pixels, written only by setProgress; sunX also sets the left edge of the
     * background rectangle drawn over the arc.
     */
    public double sunX;
    public double sunY;
    /**
     * False until onDraw has built the paths and gradient for the current size.
     */
    public boolean initialized = false;
    public int strokeColor;

    public SunPositionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Each index reads one entry of SunPositionStyleable.ATTRS, so the order of that array
        // decides which attribute lands in which field; an unset attribute falls back to the
        // second argument.
        TypedArray a = getContext().obtainStyledAttributes(attrs, SunPositionStyleable.ATTRS);
        gradientStartColor = a.getColor(0, 0xFF67B2FD);
        strokeColor = a.getColor(9, 0xFF67B2FD);
        sunColor = a.getColor(2, 0x00D3FE);
        a.getDimension(3, 10);
        textColor = a.getColor(4, 0x00000000);
        textSize = a.getDimension(7, 18);
        textPadding = a.getDimension(6, 10);
        textOffset = a.getDimension(5, 4);
        pathPadding = a.getDimension(1, 10);
        dotSize = a.getDimension(10, 3);
        float arcStrokeWidth = a.getDimension(8, 4);
        a.recycle();

        // Set up the Paint objects
        arcFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcFillPaint.setColor(gradientStartColor);
        arcFillPaint.setStyle(Paint.Style.FILL);
        arcPath = new Path();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedValue rectBgValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.sunpath_rectangle_bg, rectBgValue, true);
        // resourceId is used rather than the resolved data, so the sunpath_rectangle_bg theme
        // attribute has to point at a color resource.
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), rectBgValue.resourceId));
        backgroundPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // The dot size also serves as the arc's stroke width; the endpoint dots are drawn with a
        // radius of twice this value.
        strokePaint.setStrokeWidth(dotSize);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePath = new Path();

        Paint sunPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunPaintFill.setColor(sunColor);
        sunPaintFill.setStyle(Paint.Style.FILL);
        Paint sunPaintMaxLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunPaintMaxLine.setColor(getResources().getColor(R.color.completeYellow));
        sunPaintMaxLine.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);

        // Dashes 6 px long with 12 px gaps, used for the second pass of the arc stroke.
        dashEffect = new DashPathEffect(new float[]{6, 12}, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initialized = false;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // The geometry needs getWidth and getHeight, which are only known once layout has run, so
        // it is built on the first draw. onSizeChanged clears the flag, so a later size change
        // rebuilds the paths.
        if (!initialized) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            centerX = viewWidth / 2;
            int centerY = viewHeight / 2;

            // The control point sits as far above the top edge as the centre is below it. A
            // quadratic curve peaks halfway between its endpoints' y and the control y, so for
            // height 200 and padding 10 the peak is (190 + -100) / 2 = 45 px from the top.
            controlY = -centerY;

            startX = pathPadding;
            startY = viewHeight - pathPadding;

            endX = viewWidth - pathPadding;
            endY = viewHeight - pathPadding;

            // This places the sun at the stored progress, so a position set by setProgress
            // before the first draw is kept.
            setProgress(progress);

            // Use TypedValue to resolve colors based on the current theme
            TypedValue bgValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.sunpath_gradient_bg, bgValue, true);
            int gradientEndColor = ContextCompat.getColor(getContext(), bgValue.resourceId);

            // Create a new LinearGradient with the resolved colors
            gradient = new LinearGradient(viewWidth / 2, pathPadding, viewWidth / 2, endY, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            arcFillPaint.setShader(gradient);

            // Both paths hold the same curve; filling arcPath closes it with the straight line
            // between the endpoints, while strokePath is only ever stroked.
            arcPath.reset();
            arcPath.moveTo(startX, startY);
            arcPath.quadTo(centerX, controlY, endX, endY);

            strokePath.reset();
            strokePath.moveTo(startX, startY);
            strokePath.quadTo(centerX, controlY, endX, endY);

            initialized = true;
        }

        canvas.drawPath(arcPath, arcFillPaint);

        // The previous frame left this paint in FILL with the dash effect set, so both are reset
        // before the solid stroke.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(null);
        canvas.drawPath(strokePath, strokePaint);

        backgroundPaint.setShader(null);
        // Covers from the sun's x to near the right edge, hiding most of the fill and solid stroke
        // there; the dashed stroke drawn next then shows over it.
        canvas.drawRect((float) sunX, 30, viewWidth - 40, viewHeight - 40, backgroundPaint);
        strokePaint.setPathEffect(dashEffect);
        canvas.drawPath(strokePath, strokePaint);

        if (sunriseTime.length != 0 || sunsetTime.length != 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            centerX = viewWidth / 2;
            int centerY = viewHeight / 2;
            controlY = -centerY;

            textPaint.setTextAlign(Paint.Align.LEFT);

            // The sunrise label is left-aligned near the left endpoint; for example {6, 5} gives
            // 06:05 and {18, 30} gives 18:30.
            canvas.drawText((sunriseTime[0] < 10 ? "0" + sunriseTime[0] : sunriseTime[0]) + ":" + (sunriseTime[1] < 10 ? "0" + sunriseTime[1] : sunriseTime[1]),
                    startX + textPadding - textOffset,
                    startY + textOffset,
                    textPaint);

            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Right alignment makes the sunset label end just inside the right endpoint.
            canvas.drawText((sunsetTime[0] < 10 ? "0" + sunsetTime[0] : sunsetTime[0]) + ":" + (sunsetTime[1] < 10 ? "0" + sunsetTime[1] : sunsetTime[1]),
                    endX - textPadding + textOffset,
                    endY + textOffset,
                    textPaint);

            textPaint.setTextAlign(Paint.Align.CENTER);
            // The noon label is centred at endX + textOffset - centerX, e.g. 390 + 4 - 200 = 194
            // for a 400 px wide view with padding 10 and offset 4, close to the middle.
            canvas.drawText((noonTime[0] < 10 ? "0" + noonTime[0] : noonTime[0]) + ":" + (noonTime[1] < 10 ? "0" + noonTime[1] : noonTime[1]),
                    endX + textOffset - centerX,
                    endY + textOffset,
                    textPaint);
        }

        // Switching to FILL turns the same paint into solid dots for the two endpoints.
        strokePaint.setStyle(Paint.Style.FILL);
        //Draw Circle at the end of start
        canvas.drawCircle(startX, startY, dotSize * 2, strokePaint);
        //Draw Circle at the end of end
        canvas.drawCircle(endX, endY, dotSize * 2, strokePaint);

        sunBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.solarcalc_sunpath_icon);

        Matrix matrix = new Matrix();

        // Calculate the rotation angle based on the current system time
        float rotationAngle = ((float) (System.currentTimeMillis() % 10000) / 10000) * 360;

        // Combine translate and rotate operations
        matrix.reset(); // Reset the matrix
        // The order matters: centring the bitmap on the origin before rotating makes it spin about
        // its own centre, and the last translate moves that centre onto the sun position.
        matrix.postTranslate(-sunBitmap.getWidth() / 2, -sunBitmap.getHeight() / 2);
        matrix.postRotate(rotationAngle);
        matrix.postTranslate((float) sunX, (float) sunY);

        canvas.drawBitmap(sunBitmap, matrix, null);

        // Asking for another frame from inside onDraw keeps the icon turning continuously.
        invalidate();
        canvas.restore();
    }

    /**
     * Moves the sun along the quadratic path to the given progress
     */
    public static void applyProgress(SunPositionView view, float progress) {
        // Static entry point because setProgress is private; it passes the value on unchanged, so
        // the same range rules apply.
        view.setProgress(progress);
    }

    /**
     * Evaluates the quadratic Bézier B(t) = (1-t)²·start + 2t(1-t)·control + t²·end. With width
     * 400, height 200, padding 10 and t = 0.5: x = 0.25*10 + 0.5*200 + 0.25*390 = 200 and y =
     * 0.25*190 + 0.5*(-100) + 0.25*190 = 45. Values outside 0..1 are not clamped and put the sun
     * on the curve's extension. Before the first draw the points are all 0, so only the stored
     * progress matters.
     */
    private void setProgress(float progress) {
        this.progress = progress;

        double originX = startX;
        double cornerX = centerX;
        double DestinationX = endX;

        sunX = (Math.pow(1 - progress, 2) * originX) + (2 * progress * (1 - progress) * cornerX) + (Math.pow(progress, 2) * DestinationX);

        double originY = startY;
        double cornerY = controlY;
        double DestinationY = endY;

        sunY = (Math.pow(1 - progress, 2) * originY) + (2 * progress * (1 - progress) * cornerY) + (Math.pow(progress, 2) * DestinationY);

        // Only the strip from the sun's x to the right padding is marked for redraw.
        invalidate((int) sunX, 0, (int) (viewWidth - pathPadding), (int) (viewHeight - pathPadding));
    }
}
