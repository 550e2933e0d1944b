package app.solar.listeners;

import q1.d_2;

/**
 * Declares no members of its own, so it behaves exactly like its superclass.
 */
public final class SolarBaseDialog extends d_2 {
}
