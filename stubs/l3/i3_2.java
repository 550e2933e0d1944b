/*
 * Writes each message to Logcat, verbose.
 */
package l3;

import android.util.Log;

/** Stand-in for the measurement service's log. */
public final class i3_2 {
    public final Line x = new Line();

    public static final class Line {
        public void a(String message) {
            Log.v("FA", message);
        }

        public void b(Object value, String message) {
            Log.v("FA", message + ": " + value);
        }
    }
}
