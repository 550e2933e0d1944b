package in.obrirex.solarcalc.Solar;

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
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import in.obrirex.solarcalc.R;

/*
 * This class is an extension to View, the purpose of this class
 * is to represent the Sun position throughout the day in relation
 * to the sunrise and sunset time having full day length represented
 * as a gradient arc shape.
 *
 * Input for this class are starttime and endtime of the sun visibility
 * through out the day for any particular location on earth
 *
 * */
public class SunPositionView extends View {

    public ValueAnimator animator;

    // Time values predefined for start and end of the day, composed of hour and minute
    public final int[] startTime = new int[]{0,0};
    public final int[] endTime = new int[]{0,0};
    public final int[] middleTime = new int[]{0,0};

    // Color of the grading gradient circle
    public int gradientColor;
    public int sunColor;
    public int circleColor;
    public int textColor;

    // text properties
    public float textSize;
    public float textPaddingX;
    public float textPaddingY;

    // Paint objects for drawing canvas members
    public Paint gradientPaint;
    public Paint backgroundPaint;
    public Paint strokePaint;
    public Paint textPaint;


    public Bitmap sunIcon;
    public float sunRadius;
    public DashPathEffect m_dfCircle;

    // layout property variables
    public float startX, startY, endX, endY;
    public float m_fCircleStrokeWidth;
    public int viewHeight, viewWidth;
    public float margin;
    public int controlY, halfWidth;
    public double sunX, sunY;
    public float m_fPercentTime;
    // the day's share passed at the last update (progress) and the share the arc was drawn to (pathGap)
    public float progress, pathGap;
    // paths for the gradient fill and the sun path arc
    public Path gradientPath;
    public Path infoArc;


    // initialization and measurement flags
    public boolean initialized = false;

    public SunPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.SunPositionView
        );

        gradientColor = a.getColor(0,0xff67b2fd);
        circleColor = a.getColor(9,0xff67b2fd);
        // draw sun color
        sunColor = a.getColor(2,0xff00d3fe);
        a.getDimension(3,10);

        textColor = a.getColor(4,0xff000000);

        // text size
        textSize = a.getDimension(7,18);
        textPaddingX = a.getDimension(6,10);
        textPaddingY = a.getDimension(5,4);


        margin = a.getDimension(1,10);
        m_fCircleStrokeWidth = a.getDimension(10,3);

        a.getDimension(8,4);
        a.recycle();

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setColor(gradientColor);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPath = new Path();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getContext().getResources().getColor(R.color.sunpath_rectangle_bg_color));
        backgroundPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(circleColor);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(m_fCircleStrokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        infoArc = new Path();

        Paint sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunPaint.setColor(sunColor);
        sunPaint.setStyle(Paint.Style.FILL);

        Paint sunFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunFillPaint.setColor(getResources().getColor(R.color.completeYellow));
        sunFillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);

        m_dfCircle = new DashPathEffect(new float[]{6,12},0);


    }

    /**
     * Static entry point, because setProgress is private.
     */
    public static void applyProgress(SunPositionView view, float percent) {
        view.setProgress(percent);
    }

    private void setProgress(float percent){
        // value = (1-percent)^2 * start + 2 * halfWidth * percent * (1-percent) + percent^2 * end
        m_fPercentTime = percent;
        // Quadratic Bezier through the same points as the quadTo arcs, so the sun stays on the
        // drawn curve. Percent runs 0 at sunrise to 1 at sunset. With width 400, height 200,
        // margin 10 and percent 0.5: x = 2.5 + 100 + 97.5 = 200, y = 47.5 - 50 + 47.5 = 45.
        sunX = Math.pow(1-percent,2) * startX + 2 * halfWidth * percent * (1-percent) + Math.pow(percent,2) * endX;
        sunY = Math.pow(1-percent,2) * startY + 2 * controlY * percent * (1-percent) + Math.pow(percent,2) * endY;
        // Repaints only from the sun's x rightward, the part the cover rectangle changes.
        invalidate( (int) sunX,0,  (int) (viewWidth-margin),  (int) (viewHeight-margin));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initialized = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // Layout is computed on the first draw after each size change, when getWidth and getHeight
        // are known.
        if (!initialized) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            halfWidth = viewWidth / 2;
            // Negative control y lies above the view, so the apex at half progress sits halfway
            // between baseline and control y: (190 + -100) / 2 = 45.
            controlY = (-viewHeight) / 2;

            startX = margin;
            startY = viewHeight - margin;
            endX = viewWidth - margin;
            endY = startY;
            // The sun is placed at the progress last set (sunrise when none).
            sunX = Math.pow(1-m_fPercentTime,2) * startX + 2 * halfWidth * m_fPercentTime * (1-m_fPercentTime) + Math.pow(m_fPercentTime,2) * endX;
            sunY = Math.pow(1-m_fPercentTime,2) * startY + 2 * controlY * m_fPercentTime * (1-m_fPercentTime) + Math.pow(m_fPercentTime,2) * endY;

            // Create linear gradient and assign gradient paint brush
            Shader gradient;
            // Vertical fade from the top margin to the baseline, from gradientColor to
            // transparent; CLAMP holds the end colours beyond that span.
            gradient = new LinearGradient(
                    viewWidth/2,
                    margin,
                    viewWidth / 2,
                    endY,
                    gradientColor,
                    getContext().getResources().getColor(R.color.transparent),
                    Shader.TileMode.CLAMP
            );
            gradientPaint.setShader(gradient);

            gradientPath.reset();
            gradientPath.moveTo(startX, startY);
            gradientPath.quadTo(halfWidth, controlY, endX, endY);
            infoArc.reset();
            infoArc.moveTo(startX, startY);
            infoArc.quadTo(halfWidth, controlY, endX, endY);

            initialized = true;
        }

        canvas.drawPath(gradientPath, gradientPaint);

        // draw the solid sun path arc
        strokePaint.setStyle(Paint.Style.STROKE);
        // The dash effect set below stays on this shared paint, so it is cleared every frame
        // before the solid arc is drawn.
        strokePaint.setPathEffect(null);
        canvas.drawPath(infoArc, strokePaint);

        // cover the part of the arc that lies ahead of the sun
        backgroundPaint.setShader(null);
        // Order matters: solid arc, then this cover over the part ahead of the sun, then the
        // dashed arc on top. The remaining path shows dashed and the travelled part solid.
        canvas.drawRect((float)sunX, 30, viewWidth, viewHeight, backgroundPaint);

        strokePaint.setPathEffect(m_dfCircle);
        canvas.drawPath(infoArc,strokePaint);

        // Both arrays have fixed length 2, so this block always runs.
        if(startTime.length != 0 || endTime.length != 0)
        {
            viewWidth = getWidth();
            viewHeight = getHeight();

            halfWidth = viewWidth / 2;
            controlY = (-viewHeight) / 2;

            textPaint.setTypeface(Typeface.DEFAULT_BOLD);

            textPaint.setShadowLayer(2, 1, 1, getResources().getColor(R.color.darkestGrey));
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Two-digit fields: {6,5} gives "06:05". Sunrise is left-aligned, middle centred,
            // sunset right-aligned.
            canvas.drawText(   ""+(startTime[0]<10?"0" + startTime[0] : startTime[0] )+":"+(startTime[1]<10?"0" + startTime[1] : startTime[1] ), (startX+textPaddingX-textPaddingY)-0, startY+textPaddingY, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(   ""+(middleTime[0]<10?"0" + middleTime[0] : middleTime[0] )+":"+(middleTime[1]<10?"0" + middleTime[1] : middleTime[1] ), (endX +textPaddingY-halfWidth), endY+textPaddingY, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(   ""+(endTime[0]<10?"0" + endTime[0] : endTime[0] )+":"+(endTime[1]<10?"0" + endTime[1] : endTime[1] ), (endX -textPaddingX+textPaddingY)+0, endY+textPaddingY, textPaint);
        }

        // The paint is switched back to STROKE at the start of the next draw.
        strokePaint.setStyle(Paint.Style.FILL);

        // mark the sunrise and sunset points on the arc
        canvas.drawCircle(startX,startY,m_fCircleStrokeWidth*2.0f,strokePaint);
        canvas.drawCircle(endX,endY,m_fCircleStrokeWidth*2.0f,strokePaint);

        // load the sun bitmap and rotate it at the current sun position
        sunIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.solarcalc_sunpath_icon);
        Matrix matrix = new Matrix();
        // One full turn every 10 seconds of wall-clock time: 2500 ms into a cycle gives 90
        // degrees.
        float angle = ((float)(System.currentTimeMillis()%10000)/10000)*360;
        matrix.reset();
        // Centre the bitmap on the origin so scale and rotation pivot on its centre, then move it
        // to the sun.
        matrix.postTranslate(-(sunIcon.getWidth()/2), -(sunIcon.getHeight()/2));
        matrix.postScale(1.5f,1.5f);
        matrix.postRotate(angle);
        matrix.postTranslate((float)sunX, (float)sunY);
        canvas.drawBitmap(sunIcon,matrix,null);


        // Schedules the next frame, which keeps the icon spinning.
        invalidate();
        canvas.restore();
    }
}
