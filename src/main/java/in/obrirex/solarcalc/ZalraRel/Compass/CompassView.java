package in.obrirex.solarcalc.ZalraRel.Compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A compass rose whose needle points north: the rose turns against the device's heading. */
public class CompassView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the rose so that its needle points north while the device heads azimuth degrees from north. */
    public void setAzimuth(float azimuth) {
        setRotation(-azimuth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float c = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(c / 20f);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(c, c, c * 0.9f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        canvas.drawRect(c - c / 12f, c * 0.2f, c + c / 12f, c, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(c - c / 12f, c, c + c / 12f, c * 1.8f, paint);
        paint.setTextSize(c / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.RED);
        canvas.drawText("N", c, c * 0.18f, paint);
    }
}
