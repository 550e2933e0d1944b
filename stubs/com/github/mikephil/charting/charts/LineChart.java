/*
 * Draws polylines with dots, x labels and a text legend but, unlike MPAndroidChart, no y labels,
 * axis lines or grid.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart's LineChart (not served by the registries here), with only the
 * members the app calls, under the names it calls them. It draws each data set as a line with
 * its points and x labels, scaled to the axes, animated by D; a touch picks the nearest point and
 * shows the marker there.
 */
public class LineChart extends View {
    public final ChartAnimator D = new ChartAnimator();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;
    private Entry highlighted;
    private boolean touchEnabled;
    public OnChartValueSelectedListener selectionListener;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        D.a = animation -> invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** The data changed: works out its range again and redraws. */
    public void e() {
        if (data != null) {
            data.a();
        }
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public float getYMax() {
        return data == null ? 0f : data.yMax;
    }

    public float getXChartMax() {
        return data == null ? 0f : data.xMax;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * These setters ignore their argument, so zoom, drag, scale and the grid background never
     * happen, whereas MPAndroidChart applies them.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    private float minY() {
        return axisLeft.u ? axisLeft.x : data.yMin;
    }

    private float maxY() {
        return axisLeft.v ? axisLeft.w : data.yMax;
    }

    private float maxX() {
        return xAxis.v ? xAxis.w : data.xMax;
    }

    private float px(float x) {
        float pad = getWidth() * 0.08f, span = maxX() - data.xMin;
        return pad + (span == 0 ? 0 : (x - data.xMin) / span) * (getWidth() - 2 * pad);
    }

    private float py(float y) {
        float pad = getHeight() * 0.12f, span = maxY() - minY();
        float scaled = minY() + (y - minY()) * D.phaseY;
        return getHeight() - pad - (span == 0 ? 0 : (scaled - minY()) / span) * (getHeight() - 2 * pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.i.isEmpty()) {
            paint.setColor(0xFF888888);
            paint.setTextSize(description.d);
            canvas.drawText("No chart data available.", getWidth() * 0.1f, getHeight() / 2f, paint);
            return;
        }
        paint.setTextSize(xAxis.d);
        paint.setColor(xAxis.e);
        for (Entry e : data.i.get(0).p) {
            canvas.drawText(xAxis.f.getFormattedValue(e.x), px(e.x), getHeight() - 4, paint);
        }
        float legendY = legend.d;
        for (LineDataSet set : data.i) {
            int shown = Math.round(set.p.size() * D.phaseX);
            Path line = new Path();
            for (int k = 0; k < shown; k++) {
                Entry e = set.p.get(k);
                if (k == 0) line.moveTo(px(e.x), py(e.y)); else line.lineTo(px(e.x), py(e.y));
            }
            // The fill drawable covers a rectangle down to the fill line instead of being clipped
            // to the area under the line as in MPAndroidChart.
            if (set.D && set.A != null && shown > 1) {
                float base = py(set.L == null ? minY() : set.L.f(set, this));
                set.A.setBounds((int) px(set.p.get(0).x), (int) py(maxY()), (int) px(set.p.get(shown - 1).x), (int) base);
                set.A.draw(canvas);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, set.x));
            // Only the first colour of each list is used, whereas MPAndroidChart takes the colours
            // in turn for each segment and each circle.
            paint.setColor(set.a.isEmpty() ? set.u : set.a.get(0));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.F.isEmpty() ? paint.getColor() : set.F.get(0));
            for (int k = 0; k < shown; k++) {
                canvas.drawCircle(px(set.p.get(k).x), py(set.p.get(k).y), Math.max(2f, set.C), paint);
            }
            if (legend.a) {
                paint.setColor(legend.e);
                paint.setTextSize(legend.d);
                canvas.drawText(set.label, 4, legendY, paint);
                legendY += legend.d;
            }
        }
        if (description.a) {
            paint.setColor(description.e);
            paint.setTextSize(description.d);
            MPPointF at = description.g;
            canvas.drawText(description.f, at == null ? getWidth() / 2f : at.b, at == null ? getHeight() - 4 : at.c, paint);
        }
        if (marker != null && highlighted != null) {
            marker.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(px(highlighted.x) + offset.b, py(highlighted.y) + offset.c);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Any touch picks the first data set's point nearest in x, and the listener is never called,
     * whereas MPAndroidChart calls onValueSelected on each selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.i.isEmpty()) {
            return false;
        }
        Entry nearest = null;
        for (Entry e : data.i.get(0).p) {
            if (nearest == null || Math.abs(px(e.x) - event.getX()) < Math.abs(px(nearest.x) - event.getX())) {
                nearest = e;
            }
        }
        highlighted = nearest;
        invalidate();
        return true;
    }
}
