package l3;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the measurement event logger: it keeps the events and user properties it is given. */
public final class z4_2 {
    public final List<String> logged = new ArrayList<>();

    public void q(long timestamp, Bundle params, String origin, String name) {
        logged.add(origin + " " + name + " " + params + " @" + timestamp);
    }

    public void y(long timestamp, Object value, String origin, String name) {
        logged.add(origin + " " + name + "=" + value + " @" + timestamp);
    }
}
