/*
 * Static, stateless helpers behind a private constructor; each alias forwards straight to a single
 * core method. Saves use apply(), so they return before anything reaches disk. The methods that
 * take a StringBuilder append to the caller's builder and never clear it, so a reused builder
 * keeps its earlier text.
 */
package util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * The calculators' shared helpers: read a number from an input, save an input in its preferences,
 * and write labels and formatted results. Several names mean the same thing, as the screens call them.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /**
     * Reads a number as typed ("3.195"), or else as the device's locale shows a formatted result
     * ("3,195" in a comma locale), so that a result can be read back from its view.
     */
    public static double readDouble(TextView input) {
        String text = input.getText().toString();
        try {
            // Tried first, independent of locale: "3.195" gives 3.195 on every device.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            try {
                // Falls back to the default locale's format. In a comma-decimal locale "3,195"
                // gives 3.195, while in an English locale the comma is grouping and gives 3195.
                // Parsing stops at the first character it cannot use.
                return NumberFormat.getNumberInstance().parse(text).doubleValue();
            } catch (ParseException notANumber) {
                // Rethrows the first NumberFormatException, so empty or unreadable text, such as
                // "" or "abc", always fails with that one type.
                throw e;
            }
        }
    }

    public static float readFloat(TextView input) {
        // No locale fallback: only Java float syntax is accepted, so "3,195" throws
        // NumberFormatException even in a comma locale.
        return Float.parseFloat(input.getText().toString());
    }

    public static double parseDouble(TextView input) {
        return readDouble(input);
    }

    public static double readValue(TextView input) {
        return readDouble(input);
    }

    public static double convert(TextView input) {
        return readDouble(input);
    }

    public static float parseFloat(TextView input) {
        return readFloat(input);
    }

    public static float readNumber(TextView input) {
        return readFloat(input);
    }

    public static void saveString(SharedPreferences prefs, String key, String value) {
        // apply() updates the in-memory values at once and writes in the background, with no
        // report of a failed write.
        prefs.edit().putString(key, value).apply();
    }

    public static void save(SharedPreferences prefs, String key, String value) {
        saveString(prefs, key, value);
    }

    public static void savePref(SharedPreferences prefs, String key, String value) {
        saveString(prefs, key, value);
    }

    public static void saveValue(SharedPreferences prefs, String key, String value) {
        saveString(prefs, key, value);
    }

    public static void savePreference(SharedPreferences prefs, String key, String value) {
        saveString(prefs, key, value);
    }

    /** Saves value under key and tells whether check is empty. */
    public static boolean saveAndCheckEmpty(SharedPreferences prefs, String key, String value, String check) {
        // The value is always saved first. The result then looks only at check, not at value: null
        // or "" returns true.
        saveString(prefs, key, value);
        return TextUtils.isEmpty(check);
    }

    public static boolean saveStringAndCheckEmpty(SharedPreferences prefs, String key, String value, String check) {
        return saveAndCheckEmpty(prefs, key, value, check);
    }

    public static boolean saveAndIsEmpty(SharedPreferences prefs, String key, String value, String check) {
        return saveAndCheckEmpty(prefs, key, value, check);
    }

    public static boolean saveStringAndIsEmpty(SharedPreferences prefs, String key, String value, String check) {
        return saveAndCheckEmpty(prefs, key, value, check);
    }

    /**
     * Saves every time and compares nothing; it returns the same emptiness check as
     * saveAndCheckEmpty.
     */
    public static boolean saveIfChanged(SharedPreferences prefs, String key, String value, String check) {
        return saveAndCheckEmpty(prefs, key, value, check);
    }

    public static void saveEditable(Editable text, SharedPreferences.Editor editor, String key) {
        // Applies through the caller's editor, so any other edits still pending on that editor are
        // written too.
        editor.putString(key, text.toString()).apply();
    }

    public static void saveText(Editable text, SharedPreferences.Editor editor, String key) {
        saveEditable(text, editor, key);
    }

    /** Shows the string resource followed by the separator, e.g. "Inverter output current :: ". */
    public static void appendLabel(Activity activity, int label, StringBuilder builder, String separator, TextView view) {
        // The label is appended after whatever the builder already holds, so the view shows that
        // earlier text too; pass an empty builder to get only the label and separator.
        builder.append(activity.getString(label));
        builder.append(separator);
        view.setText(builder.toString());
    }

    public static void setResultText(Activity activity, int label, StringBuilder builder, String separator, TextView view) {
        appendLabel(activity, label, builder, separator, view);
    }

    public static void setLabelText(Activity activity, int label, StringBuilder builder, String separator, TextView view) {
        appendLabel(activity, label, builder, separator, view);
    }

    public static void setUnitText(Activity activity, int unit, TextView view) {
        view.setText(activity.getString(unit));
    }

    /** The formatted number followed by its unit, e.g. "12.5 mΩ". */
    public static String formatWithUnit(NumberFormat format, double value, StringBuilder builder, String unit) {
        // The format's own digit and separator settings apply. No space is added, so a spaced
        // result needs the unit to begin with one.
        builder.append(format.format(value));
        builder.append(unit);
        return builder.toString();
    }

    public static String formatWithSuffix(NumberFormat format, double value, StringBuilder builder, String suffix) {
        return formatWithUnit(format, value, builder, suffix);
    }

    public static void setFormattedText(String format, Object[] args, StringBuilder builder, TextView view) {
        // String.format uses the default locale, so "%.1f" of 2.5 shows "2.5" in an English locale
        // and "2,5" in a comma locale, which readDouble can read back.
        builder.append(String.format(format, args));
        view.setText(builder.toString());
    }
}
