/*
 * Draws a square dashboard with the day's sun path as a dashed half circle over a horizon line,
 * plus the sun, the moon phase, a shooting star at night, three spinning wind turbines, a wind
 * arrow and wind text. Nothing is passed in: each onDraw reads sunrise, sunset, wind direction,
 * wind speed and label strings from static fields of ZalraRelActivity. It converts the times to
 * minutes of the local day and picks a before-sunrise, daytime or after-sunset layout. All
 * geometry scales from viewSize, which onMeasure sets, and the drawing helpers reconfigure the
 * shared arcPaint and matrix in turn.
 */
package in.obrirex.solarcalc.ZalraRel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import in.obrirex.solarcalc.R;

public class SunPathView extends View {
    public final Context context;
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    /**
     * Epoch seconds copied from ZalraRelActivity at the start of each draw and turned into Date
     * values with TimeUnit.SECONDS.toMillis.
     */
    public long sunriseTime, sunsetTime;
    public String sunriseText, sunsetText;
    /**
     * Degrees along the arc since sunrise, 0 at the left end and 180 at the right end in daylight;
     * before sunrise it is negative and after sunset above 180.
     */
    public int sunAngle;
    /**
     * Screen position of the sun on the arc, derived from sunAngle in onDraw.
     */
    public double sunX, sunY;

    public SunPathView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SunPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Minutes since local midnight, 0 to 1439, as produced by toMinutesOfDay.
     */
    public int sunriseMinutes, sunsetMinutes, currentMinutes;
    /**
     * Sunset minus sunrise in minutes; the sunAngle division needs it to be non-zero.
     */
    public int daylightMinutes;
    /**
     * Layout values recomputed from viewSize on every draw: halfSize is the centre, padding is one
     * eighth of the side and unit is one thirty-second, so an 800 px view gives 400, 100 and 25.
     */
    public float halfSize;
    public float unit;
    public float padding;
    public float arcLeft, arcTop, arcRight, arcBottom;
    /**
     * Side of the square set by onMeasure; while it is still 0 every drawn coordinate collapses to
     * the origin.
     */
    public int viewSize;
    public float radius;
    /**
     * Shared transform used for the star, the sun, the poles, the wheels and the icons; each user
     * resets it before adding its own steps.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Phase bucket 0 to 7 chosen in onDraw from moonAge and read later in the same frame by
     * getMoonDrawable.
     */
    public int moonPhaseIndex;
    public String moonPhase;
    /**
     * Whole days into the current lunation, 0 to 29.
     */
    public int moonAge;

    /**
     * Formats the value as HH:mm in the default time zone and rebuilds minutes since midnight, so
     * 14:35 gives 14 * 60 + 35 = 875. The argument may be a Date or a millisecond Number such as
     * the Long from System.currentTimeMillis, since SimpleDateFormat.format accepts both and
     * rejects other types with IllegalArgumentException.
     */
    public static int toMinutesOfDay(Object o) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String time = timeFormat.format(o);
        String[] parts = time.split(":");
        String hours = parts[0];
        String mins = parts[1];
        int hours1 = Integer.parseInt(hours) * 60;
        int mins1 = Integer.parseInt(mins);
        int minsOfDay = hours1 + mins1;

        return minsOfDay;
    }

    /**
     * Rasterises the vector at its intrinsic pixel size into a new ARGB_8888 bitmap whose full
     * area the drawable fills; a drawable without an intrinsic size would hand createBitmap a
     * non-positive dimension, which it rejects.
     */
    public static Bitmap vectorToBitmap(VectorDrawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A resource that resolves to a BitmapDrawable is decoded again straight from resources, and a
     * VectorDrawable is rasterised; any other type, and a null drawable, fails both instanceof
     * checks and throws IllegalArgumentException.
     */
    public static Bitmap loadBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        } else {
            if (!(drawable instanceof VectorDrawable)) {
                throw new IllegalArgumentException("unsupported drawable type");
            }
            bitmap = vectorToBitmap((VectorDrawable) drawable);
        }
        return bitmap;
    }

    /**
     * Same resolution and failure rules as loadBitmap; used for the before-sunrise sun and by
     * drawRotatedIcon.
     */
    public static Bitmap loadIconBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        } else {
            if (!(drawable instanceof VectorDrawable)) {
                throw new IllegalArgumentException("unsupported drawable type");
            }
            bitmap = vectorToBitmap((VectorDrawable) drawable);
        }
        return bitmap;
    }

    /**
     * Maps moonPhaseIndex to a phase icon by its position in the array, so index 4 yields the
     * full-moon icon; an index outside 0 to 7 matches no entry and 0 is returned.
     */
    private int getMoonDrawable() {
        int mDrawable = 0;

        // Get drawable resources
        final int MOON_DRAWABLES[] = {
                R.drawable.moon_new_icon,
                R.drawable.moon_waxing_crescent_icon,
                R.drawable.moon_first_quarter_icon,
                R.drawable.moon_waxing_gibbous_icon,
                R.drawable.moon_full_icon,
                R.drawable.moon_waning_gibbous_icon,
                R.drawable.moon_last_quarter_icon,
                R.drawable.moon_waning_crescent_icon
        };

        // Get the current index of moon
        for (int i = 0; i < MOON_DRAWABLES.length; i++) {
            if (moonPhaseIndex == i) {
                mDrawable = MOON_DRAWABLES[i];
            }
        }

        return mDrawable;
    }

    /**
     * Runs from both constructors and reads the default display's metrics through the window
     * service to convert millimetre sizes to pixels.
     */
    public final void init() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1F, displayMetrics);


        float mAppIconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 3.175F, displayMetrics);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Keeps the measured size but cuts the longer side down to the shorter, so a 1080 by 1500
     * measurement becomes 1080 by 1080, and stores that side in viewSize for onDraw.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        viewSize = size;
        setMeasuredDimension(size, size);
    }

    public String conditionLine;
    public String detailLine;

    Path path = new Path();

    /**
     * Drawing order matters: the horizon masks erase pixels already drawn at the arc ends, so they
     * follow the icon they clip, and the outer save and restore bracket the whole frame.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        super.onDraw(canvas);

        // With radius equal to halfSize the arc box runs from padding to viewSize minus padding;
        // for 800 px that is 100 to 700, an arc of radius 300 centred at 400.
        halfSize = viewSize / 2f;
        padding = viewSize / 8f;
        unit = padding / 4f;
        radius = halfSize;
        arcLeft = halfSize - radius + padding;
        arcTop = halfSize - radius + padding;
        arcRight = halfSize + radius - padding;
        arcBottom = halfSize + radius - padding;

        // Get sunriseTime, sunsetTime, and windDirection
        sunriseTime = ZalraRelActivity.sunriseTime;
        sunsetTime = ZalraRelActivity.sunsetTime;
        windDirection = ZalraRelActivity.windDegree;
        curr = ZalraRelActivity.windDirectionLabel;

        conditionLine = ZalraRelActivity.windSpeedMps;
        detailLine = ZalraRelActivity.windSpeedMph;
        rain = ZalraRelActivity.windSpeed;

        long totalDayDuration = TimeUnit.SECONDS.convert(Math.abs(sunsetTime - sunriseTime), TimeUnit.SECONDS);
        long currentTime = (System.currentTimeMillis() / 1000);

        SimpleDateFormat timeFormat;
        java.util.Date datetimeObj = new java.util.Date(TimeUnit.SECONDS.toMillis(sunriseTime));
        java.util.Date datetimeObj2 = new java.util.Date(TimeUnit.SECONDS.toMillis(sunsetTime));
        // Labels follow the device's 12- or 24-hour setting, while the minute arithmetic always
        // uses the 24-hour form inside toMinutesOfDay.
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            timeFormat = new SimpleDateFormat("HH:mm");
        } else {
            timeFormat = new SimpleDateFormat("hh:mm a");
        }

        // Only the time of day is kept, so the comparisons below treat sunrise, sunset and now as
        // if they fell on the same local day.
        sunriseMinutes = toMinutesOfDay(datetimeObj);
        sunsetMinutes = toMinutesOfDay(datetimeObj2);
        currentMinutes = toMinutesOfDay(System.currentTimeMillis());

        daylightMinutes = sunsetMinutes - sunriseMinutes;

        sunriseText = timeFormat.format(datetimeObj);
        sunsetText = timeFormat.format(datetimeObj2);

        // Integer progress through daylight scaled to 180 degrees: sunrise 360, sunset 1080 and
        // now 720 give 360 * 180 / 720 = 90. Equal sunrise and sunset minutes make this integer
        // division throw ArithmeticException.
        sunAngle = ((currentMinutes - sunriseMinutes) * 180) / daylightMinutes;

        // Angles start at 180, so sunAngle 0 lands on arcLeft and 90 lands on the top of the arc
        // (cos 270 = 0, sin 270 = -1, with screen y growing downward); in the 800 px view the sun
        // is then at (400, 100).
        sunX = halfSize + (radius - padding) * Math.cos(Math.toRadians(180 + sunAngle));
        sunY = halfSize + (radius - padding) * Math.sin(Math.toRadians(180 + sunAngle));

        matrix.reset();

        // Outside daylight: shooting star animation
        if (currentMinutes < sunriseMinutes || currentMinutes > sunsetMinutes) {
            // This block runs only strictly outside sunrise to sunset, so at the exact sunset
            // minute no star appears although the after-sunset layout below is used. The star
            // starts at the view's top-right corner, (viewSize, 0).
            float shootingStarStartX = halfSize + radius;
            float shootingStarStartY = halfSize - radius;
            matrix.reset();
            Bitmap bitmap = loadBitmap(context, R.drawable.asteroid_fall_small);

            // orbitRadius is the hypotenuse of halfSize - padding / 2 and halfSize / 2; for 800 px
            // that is sqrt(350^2 + 200^2), about 403.1, so one cycle covers about 806 px of x.
            double acos = Math.pow(halfSize / 2f, 2);
            orbitRadius = Math.sqrt(Math.pow(halfSize - padding / 2f, 2)
                    + acos);

            // The star is drawn only while lastUpdateTime is not in the past. Each 1200 ms cycle
            // moves it from 0 to 2 * orbitRadius along a diagonal from the top right.
            if (ZalraRelActivity.lastUpdateTime >= System.currentTimeMillis()) {
                double timeInOneCycle = (System.currentTimeMillis() % (3 * 400));
                double traverseDistance = orbitRadius * 2 * (timeInOneCycle / (3 * 400));
                shootingStarDistance = traverseDistance;
                matrix.postTranslate(-(float) bitmap.getWidth() / 2, -(float) bitmap.getHeight() / 2);
                // x falls by the full distance while y is half of startY plus the distance, so the
                // star moves two px left for each px down; 600 ms into a cycle in the 800 px view
                // its centre is near (396.9, 201.6).
                matrix.postTranslate((float) (shootingStarStartX - traverseDistance), (float) (shootingStarStartY + traverseDistance) / 2);

                canvas.drawBitmap(bitmap, matrix, null);
            }

            // Requests another frame so the star keeps moving while the night layout lasts.
            invalidate();
        }

        // --- Inputs: year, month (1-12), day ---
        Date now = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        int month = cal.get(Calendar.MONTH) + 1;         // 1-12
        int day = cal.get(Calendar.DAY_OF_MONTH);      // 1-31

        int year = cal.get(Calendar.YEAR);

        // --- Julian day number ---
        long y = year - (12 - month) / 10;
        // January and February count as months 10 and 11 of the previous year and March as month
        // 0; (12 - month) / 10 is 1 only for months 1 and 2 under integer division.
        long m = month + 9;
        if (m >= 12) {
            m -= 12;
        }
        double julianDay = m * 30.6 + 0.5 + (4712L + y) * 365.25 + day + 59.0;
        if (julianDay > 2299160.0) {
            // y / 100 uses integer division, so this correction steps once per hundred years of
            // the shifted year.
            julianDay -= (y / 100L + 49L) * 0.75 - 38.0;   // Gregorian calendar correction
        }

        // --- Synodic month length ---
        double synodicMonth = 29.530588853;

        // --- Lunations since the reference new moon ---
        double lunations = (julianDay - 2451550.1) / synodicMonth;

        // --- Fraction of the current lunation ---
        double phaseFraction = lunations - (int) lunations;
        // The int cast truncates toward zero, so before the reference new moon the remainder is
        // negative and is moved back into 0 to 1.
        if (phaseFraction < 0) phaseFraction += 1;

        // --- Age as integer day ---
        moonAge = (int) Math.floor(phaseFraction * 29.53);

        double iconOrbit = moonAge * 12.190749056850848;
        if (iconOrbit > 360) iconOrbit -= 360;

        double illuminatedFraction = (1 + Math.cos(Math.toRadians(Math.abs(iconOrbit)))) / 2;
        double electronOrbit = moonAge * 12.190749056850848;
        if (electronOrbit > 360) {
            electronOrbit -= 360;
        }
        double electronAngle = Math.abs(electronOrbit);

        // Phases order: 0 = New, 1 = Waxing Crescent, 2 = First Quarter, 3 = Waxing Gibbous,
        //               4 = Full, 5 = Waning Gibbous, 6 = Last Quarter, 7 = Waning Crescent
        int idx2 = moonAge;

        // Age buckets: 0 and 29 are New, 1 to 7 Waxing Crescent, 8 First Quarter, 9 to 14 Waxing
        // Gibbous, 15 Full, 16 to 22 Waning Gibbous, 23 Last Quarter and 24 to 28 Waning Crescent.
        // moonAge stays within 0 to 29 because the fraction is below 1, so one branch always sets
        // moonBitmap, moonPhase and moonPhaseIndex.
        if (idx2 == 0 || idx2 >= 29) {
            // New Moon
            moonBitmap = loadBitmap(context, R.drawable.moon_zero);
            moonPhase = "New Moon";
            moonPhaseIndex = 0;
        } else if (idx2 > 0 && idx2 <= 7) {
            // Waxing Crescent
            moonBitmap = loadBitmap(context, R.drawable.moon_waxing_crescent);
            moonPhase = "Waxing Crescent";
            moonPhaseIndex = 1;
        } else if (idx2 == 8) {
            // First Quarter
            moonBitmap = loadBitmap(context, R.drawable.moon_first_quarter);
            moonPhase = "First Quarter";
            moonPhaseIndex = 2;
        } else if (idx2 > 8 && idx2 <= 14) {
            // Waxing Gibbous
            moonBitmap = loadBitmap(context, R.drawable.moon_waxing_gibbous);
            moonPhase = "Waxing Gibbous";
            moonPhaseIndex = 3;
        } else if (idx2 == 15) {
            // Full Moon
            moonBitmap = loadBitmap(context, R.drawable.moon_full);
            moonPhase = "Full Moon";
            moonPhaseIndex = 4;
        } else if (idx2 > 15 && idx2 <= 22) {
            // Waning Gibbous
            moonBitmap = loadBitmap(context, R.drawable.moon_waning_gibbous);
            moonPhase = "Waning Gibbous";
            moonPhaseIndex = 5;
        } else if (idx2 == 23) {
            // Last Quarter
            moonBitmap = loadBitmap(context, R.drawable.moon_third_quarter);
            moonPhase = "Last Quarter";
            moonPhaseIndex = 6;
        } else if (idx2 > 23) {
            // Waning Crescent
            moonBitmap = loadBitmap(context, R.drawable.moon_waning_crescent);
            moonPhase = "Waning Crescent";
            moonPhaseIndex = 7;
        }

        // draw moon
        float moonX = (float) arcRight * 4;
        float moonY = (float) arcTop + padding;
        Bitmap b = moonBitmap;
        Matrix matrix2 = new Matrix();
        matrix2.reset();
        matrix2.postTranslate(-b.getWidth() / 2, -b.getHeight() / 2);
        // The inner save and restore keep the quarter scale from reaching any later drawing.
        canvas.save();
        canvas.scale(0.25f, 0.25f);
        matrix2.postTranslate(moonX + padding * 2, moonY);
        canvas.drawBitmap(b, matrix2, null);
        canvas.restore();

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(unit);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The right-aligned label ends at arcRight + padding - 4 * unit, which equals arcRight
        // because padding is 4 * unit; its baseline is 2.25 units from the top, 56.25 in the 800
        // px view.
        canvas.drawText(moonPhase, (float) arcRight + padding - unit * 4, (float) arcTop - padding + unit * 2.25F, textPaint);

        invalidate();

        // A 12 px on, 12 px off pattern for the full path; the solid yellow arcs drawn later lie
        // over it.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{12, 12}, 0);

        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(4f);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setPathEffect(dashPathEffect);
        arcPaint.setStyle(Paint.Style.STROKE);


        arcRect.left = arcLeft;
        arcRect.top = arcTop;
        arcRect.right = arcRight;
        arcRect.bottom = arcBottom;

        // A start of 180 with a sweep of 180 runs clockwise on screen from the left end over the
        // top to the right end.
        canvas.drawArc(arcRect, 180, 180, false, arcPaint);


        dashPathEffect = new DashPathEffect(new float[]{0, 0}, 0);
        arcPaint.setPathEffect(dashPathEffect);

        // The horizon reaches three units past each arc end at the vertical centre.
        canvas.drawLine(arcLeft - unit * 3, halfSize, arcRight + unit * 3, halfSize, arcPaint);

        arcPaint.setColor(Color.YELLOW);
        arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(arcLeft, halfSize, (float) unit / 4, arcPaint);
        canvas.drawCircle(arcRight, halfSize, (float) unit / 4, arcPaint);

        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.YELLOW);
        arcPaint.setStrokeWidth(3f);
        arcPaint.setStyle(Paint.Style.STROKE);

        // Three layouts keyed on the current minute: before sunrise the sun waits at the left end,
        // from the sunset minute on the whole arc is solid with the moon at the right end, and
        // otherwise a solid arc and a spinning sun show progress.
        if (currentMinutes < sunriseMinutes) {
            float x = arcLeft;
            float y1 = halfSize;
            Bitmap b2 = loadIconBitmap(context, R.drawable.sun_icon_path);
            matrix.reset();
            matrix.postTranslate(-b2.getWidth() / 2, -b2.getHeight() / 2);
            matrix.postTranslate(x, y1);
            canvas.drawBitmap(b2, matrix, new Paint(Paint.ANTI_ALIAS_FLAG));

            // Must follow the sun bitmap, because it erases the half-disc below the horizon around
            // the left end and leaves the icon cut off there.
            drawHorizonMask(canvas);
        } else if (currentMinutes >= sunsetMinutes) {
            // A solid yellow 180-degree arc marks the day as complete.
            canvas.drawArc(arcRect, 180, 180, false, arcPaint);

            // SRC with a transparent colour replaces pixels instead of blending, clearing a disc
            // of radius 0.6 unit at the right end; the mode is removed right after because later
            // strokes reuse arcPaint.
            arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            arcPaint.setColor(Color.TRANSPARENT);
            arcPaint.setStrokeWidth((float) 4);
            arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle((float) arcRight, halfSize, unit - unit / 2.5f, arcPaint);
            arcPaint.setXfermode(null);
            setLayerType(LAYER_TYPE_SOFTWARE, null);

            float x = (float) arcRight;
            float y1 = halfSize;
            float angle = 0;
            // Angle 0 leaves the phase icon upright; getMoonDrawable uses the moonPhaseIndex set
            // earlier in this frame.
            drawRotatedIcon(canvas, angle, getMoonDrawable(), x, y1);
        } else {
            // The sweep equals sunAngle, so the solid arc ends under the sun icon.
            canvas.drawArc(arcRect, (float) 180f, (float) sunAngle, false, arcPaint);

            float x = (float) sunX;
            float y1 = (float) sunY;
            Bitmap b2 = loadBitmap(context, R.drawable.sun_icon_path);
            long timer = 3;
            long timePer = 1000;
            // Fraction of a 3000 ms cycle times 360: 1500 ms into the cycle gives 180 degrees.
            float rotAngle = (float) (System.currentTimeMillis() % (timer * timePer)) / (timer * timePer) * 360;
            matrix.reset();
            // Centring before rotating makes the sun spin about its own middle; the last translate
            // then places it on the arc.
            matrix.postTranslate(-(float) b2.getWidth() / 2, -(float) b2.getHeight() / 2);
            matrix.postRotate(rotAngle);
            matrix.postTranslate(x, y1);
            canvas.drawBitmap(b2, matrix, null);

            drawHorizonMask(canvas);


            arcPaint.setStrokeWidth((float) 8);
            arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            arcPaint.setColor(Color.TRANSPARENT);


            RectF rectF = new RectF();

            // Clears the half-disc below the horizon around the right end, arcRight, as
            // drawHorizonMask does at the left end.
            float arcStartX = (float) halfSize + radius - padding;
            float arcStartY = halfSize;

            rectF.left = arcStartX - unit;
            rectF.top = arcStartY - unit + 4;

            rectF.right = arcStartX + unit;
            rectF.bottom = arcStartY + unit;

            // A start of 180 with a sweep of -180 turns counter-clockwise through 90, the bottom,
            // so the filled chord is the half below the horizon.
            canvas.drawArc(rectF, 180, -180, false, arcPaint);

            arcPaint.setXfermode(null);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        invalidate();

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(unit);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sunrise and sunset labels are centred under the arc ends, two units below the horizon.
        canvas.drawText(sunriseText, arcLeft, halfSize + unit * 2, textPaint);
        canvas.drawText(sunsetText, arcRight, halfSize + unit * 2, textPaint);

        // The large turbine stands a third of the radius left of centre; in the 800 px view the
        // pole centre is (266.7, 331.25) and the wheel centre (266.7, 262.5).
        drawPole(canvas, R.drawable.turbine_pole, halfSize - radius / 3f, halfSize - padding + unit + unit / 4);
        drawWheel(canvas, R.drawable.turbine_wheel, halfSize - radius / 3f, halfSize - unit * 6 + unit / 2);

        // The two small turbines share one pole height and one wheel height, at x = 200 and about
        // 333.3 in the 800 px view.
        drawPole(canvas, R.drawable.turbine_pole_small, halfSize - radius / 2f, halfSize - unit * 1.5f);
        drawWheel(canvas, R.drawable.turbine_wheel_small, halfSize - radius / 2f, halfSize - unit * 3f);

        drawPole(canvas, R.drawable.turbine_pole_small, halfSize - padding / 1.5f, halfSize - unit * 1.5f);
        drawWheel(canvas, R.drawable.turbine_wheel_small, halfSize - padding / 1.5f, halfSize - unit * 3f);

        // The arrow is rotated by the activity's wind degree and placed just above and right of
        // centre.
        drawRotatedIcon(canvas, windDirection, R.drawable.wind_arrow_icon, halfSize + unit, halfSize - unit * 4.5f);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The direction label sits beside the arrow, with the activity's windSpeedMps and
        // windSpeedMph strings stacked below it toward the horizon.
        canvas.drawText(curr, halfSize + unit * 2, halfSize - unit * 4, textPaint);
        canvas.drawText(conditionLine, halfSize, halfSize - unit * 2.5f, textPaint);
        canvas.drawText(detailLine, halfSize, halfSize - unit, textPaint);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        arcPaint.setStrokeWidth((float) 8);
        arcPaint.setColor(Color.TRANSPARENT);
        arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        canvas.drawPoint(halfSize, halfSize, arcPaint);

        arcPaint.setColor(Color.WHITE);
        arcPaint.setStrokeWidth((float) 4);
        arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Nine ticks 1.5 units apart up the left edge; in the 800 px view the first is at y =
        // 362.5 and the last at 62.5.
        float length = unit;
        drawTick(canvas, length / 2);
        drawTick(canvas, length * 2);
        drawTick(canvas, length * 3.5f);
        drawTick(canvas, length * 5);
        drawTick(canvas, length * 6.5f);
        drawTick(canvas, length * 8);
        drawTick(canvas, length * 9.5f);
        drawTick(canvas, length * 11);
        drawTick(canvas, length * 12.5f);


        canvas.restore();
        // With the earlier invalidate calls this keeps the view redrawing, which advances the
        // time-based rotations of the sun and the wheels.
        invalidate();
    }

    /**
     * Draws a one-unit horizontal tick at the left edge, x from unit to 2 * unit, lifted y above a
     * point one unit over the horizon; it sets arcPaint itself, so it does not depend on earlier
     * paint state.
     */
    public final void drawTick(Canvas canvas, float y) {
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStrokeWidth((float) 4);
        arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        canvas.drawLine(halfSize - radius + unit, halfSize - unit - y, halfSize - radius + unit * 2, halfSize - unit - y, arcPaint);
    }

    /**
     * Spins the wheel once per 2000 ms about its own centre at (x2, y2), so 500 ms into the cycle
     * gives 90 degrees. A wind speed of exactly 0 holds it still, and a wind direction above 180
     * turns it the other way.
     */
    public final void drawWheel(Canvas canvas, int drawable, float x2, float y2) {
        Bitmap b = loadBitmap(context, drawable);

        long timer = 2;
        long timePer = 1000;
        float rotAngle = (float) (System.currentTimeMillis() % (timer * timePer)) / (timer * timePer) * 360;
        matrix.reset();
        matrix.postTranslate(-b.getWidth() / 2, -b.getHeight() / 2);
        if (rain == 0) {
            rotAngle = 0;
        } else if (windDirection > 180) {
            rotAngle = -rotAngle;
        }

        matrix.postRotate(rotAngle);
        matrix.postTranslate(x2, y2);
        canvas.drawBitmap(b, matrix, null);
    }

    /**
     * Centres the bitmap on (x1, y1) without rotation, resetting the shared matrix first.
     */
    public final void drawPole(Canvas canvas, int drawable, float x1, float y1) {
        Bitmap b = loadBitmap(context, drawable);
        matrix.reset();
        matrix.postTranslate(-b.getWidth() / 2, -b.getHeight() / 2);
        matrix.postTranslate(x1, y1);
        canvas.drawBitmap(b, matrix, null);
    }

    /**
     * The scale grows with the bitmap's own size, so a 48 by 48 px icon is multiplied by 48 *
     * 0.0175 = 0.84 to about 40 px, with width and height handled separately. After scaling about
     * its centre the icon rotates by userDirection degrees, clockwise on screen, and moves to (x,
     * y).
     */
    public final void drawRotatedIcon(Canvas canvas, float userDirection, int drawable, float x, float y) {
        Bitmap b = loadIconBitmap(context, drawable);

        int iconWidth = b.getWidth();
        int iconHeight = b.getHeight();

        // Resize with Matrix
        matrix.reset();
        matrix.postTranslate(-b.getWidth() / 2, -b.getHeight() / 2);
        matrix.postScale((float) iconWidth * 0.0175f, (float) iconHeight * 0.0175f);
        matrix.postRotate(userDirection);
        matrix.postTranslate(x, y);

        canvas.drawBitmap(b, matrix, new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    /**
     * Phase image chosen in onDraw and drawn at quarter scale near the top-right corner.
     */
    public Bitmap moonBitmap;
    /**
     * Wind direction label copied from the activity on each frame and drawn beside the arrow.
     */
    public String curr = "";
    /**
     * Holds ZalraRelActivity.windSpeed; exactly zero stops the turbine wheels.
     */
    public double rain;
    /**
     * Wind degrees from the activity, used as the arrow rotation and, when above 180, to reverse
     * the wheels.
     */
    public int windDirection;
    /**
     * Half the length of the star's path per cycle, recomputed in the night layout.
     */
    public double orbitRadius;
    /**
     * Distance the shooting star has travelled in its current cycle, updated on each frame that
     * draws it.
     */
    public double shootingStarDistance;

    /**
     * Erases, rather than paints, the lower half of a disc of radius unit around the left arc end
     * by using SRC with a transparent colour. The oval's top is moved down 4 px, which shifts its
     * centre 2 px below the horizon. The Xfermode is then cleared so the shared arcPaint blends
     * normally again, and the view is switched to a software layer.
     */
    public final void drawHorizonMask(Canvas canvas) {
        arcPaint.setStrokeWidth((float) 8);
        arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        arcPaint.setColor(Color.TRANSPARENT);

        RectF rectF = new RectF();

        float arcStartX = (float) halfSize - radius + padding;
        float arcStartY = halfSize;

        rectF.left = arcStartX - unit;
        rectF.top = arcStartY - unit + 4;

        rectF.right = arcStartX + unit;
        rectF.bottom = arcStartY + unit;

        canvas.drawArc(rectF, 180, -180, false, arcPaint);

        arcPaint.setXfermode(null);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

}
