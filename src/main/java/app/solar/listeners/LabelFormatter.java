package app.solar.listeners;

import android.app.Activity;
import android.widget.TextView;

import java.text.DecimalFormat;

import util.PrefsHelper;

/** Label and number texts of the result screens. */
public final class LabelFormatter {

    private LabelFormatter() {
    }

    /** Shows the string resource followed by the separator, e.g. "Total load :: ". */
    public static void setLabel(Activity activity, int label, StringBuilder builder, String separator, TextView view) {
        PrefsHelper.appendLabel(activity, label, builder, separator, view);
    }

    public static void setLabelWithSuffix(Activity activity, int label, StringBuilder builder, String separator, TextView view) {
        setLabel(activity, label, builder, separator, view);
    }

    /** Shows the builder's text followed by the formatted number. */
    public static void setDecimalText(DecimalFormat format, double value, StringBuilder builder, TextView view) {
        builder.append(format.format(value));
        view.setText(builder.toString());
    }

    public static void calculateDecimal(DecimalFormat format, double value, StringBuilder builder, TextView view) {
        setDecimalText(format, value, builder, view);
    }

    public static void setRadioTextColor(Activity activity, int color, TextView view) {
        view.setTextColor(activity.getResources().getColor(color));
    }
}
