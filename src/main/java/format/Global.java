package format;

import android.widget.TextView;

import java.text.DecimalFormat;

/** Shows a number in a result view: the builder's text followed by the formatted number. */
public final class Global {

    private Global() {
    }

    public static void calculateDecimal(DecimalFormat format, double value, StringBuilder builder, TextView view) {
        builder.append(format.format(value));
        view.setText(builder.toString());
    }
}
