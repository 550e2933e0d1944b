/*
 * Static helpers shared by the solar calculator screens. They cover degree-based trigonometric
 * formulas, string joining, writers that append a resource string and render the accumulated text
 * into a TextView, colour setters, and switches that turn integer codes into fixed names. The
 * class is abstract, has no fields and only static methods, so it is used without instances.
 * Several methods append to a StringBuilder passed in, so callers carry text across calls through
 * that builder.
 */
package app.solar.listeners;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import in.obrirex.solarcalc.Solar.SPVOffGridSystemSizingCalc;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public abstract class SolarHelpers {
    /**
     * Converts the angle to radians before scaling by limit1/limit2. Example: angle 90, limit1 1,
     * limit2 3, scale 2 gives 2 × sin(π/6) = 1.
     */
    public static double sineRatio(double angle, double limit1, double limit2, double scale) {
        return (double) Math.sin((Math.toRadians(angle)*limit1)/limit2)*scale;
    }

    /**
     * Sets the layout's hint from a string resource, then returns the activity's view with viewId,
     * or null if it has none.
     */
    public static View setHintAndFindView(SolarRooftopCalc activity, int hintResId, TextInputLayout textInputLayout, int viewId) {
        textInputLayout.setHint(activity.getString(hintResId));
        return activity.findViewById(viewId);
    }
    public static String concatTwoStrings(String s1, String s2) {
        StringBuilder resultStringBuilder = new StringBuilder(s1);
        resultStringBuilder.append(s2);
        return String.valueOf(resultStringBuilder);
    }
    public static String concatThreeStrings(String s1, String s2, String s3) {
        StringBuilder resultStringBuilder = new StringBuilder(s1);
        resultStringBuilder.append(s2);
        resultStringBuilder.append(s3);
        return String.valueOf(resultStringBuilder);
    }

    /** Sun declination in degrees: tilt x sin(degreesPerDay x days after the March equinox). */
    public static double declination(double days, double degreesPerDay, double tilt) {
        // Example: degreesPerDay 1, days 90 and tilt 23.45 give 23.45; days 0 gives 0.
        return tilt * Math.sin(Math.toRadians(degreesPerDay * days));
    }

    public static void setLabel(Activity activity, int resId, StringBuilder builder, String separator, TextView view) {
        LabelFormatter.setLabel(activity, resId, builder, separator, view);
    }

    public static void setRadioTextColor(SolarRooftopCalc activity, int colorOfText, RadioButton rb) {
        rb.setTextColor(activity.getResources().getColor(colorOfText));
    }
    public static void setLayoutBackgroundColor(Activity activity, int colorResId, LinearLayout layout) {
        layout.setBackgroundColor(activity.getResources().getColor(colorResId));
    }

    /**
     * The builder keeps what earlier calls appended, so each call re-renders the whole accumulated
     * text as HTML, not just the new part.
     */
    public static void appendRooftopHtml(SolarRooftopCalc activity, int resId, StringBuilder resultStringBuilder, String dot, TextView deviceResult) {
        resultStringBuilder.append(activity.getString(resId));
        resultStringBuilder.append(dot);
        deviceResult.setText(Html.fromHtml(resultStringBuilder.toString()));
    }
    public static void appendOffGridHtml(SPVOffGridSystemSizingCalc activity, int resId, StringBuilder resultStringBuilder, String dot, TextView deviceResult) {
        resultStringBuilder.append(activity.getString(resId));
        resultStringBuilder.append(dot);
        deviceResult.setText(Html.fromHtml(resultStringBuilder.toString()));
    }
    /**
     * Unlike sineRatio, the multiplier applies in degrees before conversion: tiltAngle 15,
     * multiplier 2, limit2 4 gives 4 × sin 30° = 2.
     */
    public static double sineOfProduct(double tiltAngle, double multiplier, double limit2){
        return (double) Math.sin(Math.toRadians(tiltAngle*multiplier))*limit2;
    }
    /**
     * The view shows the full builder contents, including text appended before this value.
     */
    public static void appendFormattedValue(DecimalFormat twoDigits, double value, StringBuilder resultStringBuilder, TextView outputView) {
        resultStringBuilder.append(twoDigits.format(value));
        outputView.setText(resultStringBuilder.toString());
    }
    /**
     * Treats multiplier × scale + shift as radians: 1, π and 0 give 180 degrees.
     */
    public static double angleFromLinear(double multiplier, double scale, double shift) {
        return (double) Math.toDegrees(multiplier * scale + shift);
    }
    /**
     * Example: (10 + 5 − 3) × 2 = 24.
     */
    public static double scaleNetDifference(double value1, double value2, double value3, double scale) {
        return (value1+value2-value3)*scale;
    }

    /**
     * Unknown codes return the four-letter string "null", not a null reference.
     */
    public static String statusName(final int status) {
        switch (status) {
            case 1:
                return "IDLE";
            case 2:
                return "QUEUING";
            case 3:
                return "QUEUED";
            case 4:
                return "RUNNING";
            default:
                return "null";
        }
    }

    /**
     * Codes other than 1 and 2 throw NullPointerException instead of returning a placeholder.
     */
    public static String toModeName(final int mode) {
        switch (mode) {
            case 1:
                return "BASE";
            case 2:
                return "REALTIME";
            default:
                throw new NullPointerException();
        }
    }

    public static String sourceName(final int source) {
        switch (source) {
            case 1:
                return "User";
            case 2:
                return "Server";
            default:
                return "null";
        }
    }

    public static String resetReasonName(final int resetReason) {
        switch (resetReason) {
            case 1:
                return "SERVER_RESET";
            case 2:
                return "OTHER";
            default:
                throw new NullPointerException();
        }
    }
    /**
     * Returns normally only for null; any other value throws ClassCastException.
     */
    public static void rejectNonNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
    // Fixed list of main dispatcher factories used in place of a service loader lookup.
    public static Iterator dispatcherFactoryIterator() {
        // Any Throwable raised while building the one-element list is rethrown as
        // ServiceConfigurationError, keeping its message and cause.
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
    /**
     * Codes 1 to 8 map to constraint names; anything else returns the string "null".
     */
    public static String constraintName(final int constraint) {
        switch (constraint) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                return "null";
        }
    }

}
