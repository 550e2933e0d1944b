/*
 * An empty ValueFormatter subclass; every formatting call uses the inherited defaults.
 */
package app.solar.listeners;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class SolarBaseDialog extends ValueFormatter {
}
