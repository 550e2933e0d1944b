package l3;

/** Stand-in for the measurement service's stored session state. */
public final class t3_2 {
    /** A session starts after 30 minutes without activity. */
    static final long SESSION_TIMEOUT = 30 * 60 * 1000L;

    public final Flag u = new Flag();
    public final Stamp x = new Stamp();
    public final Stamp y = new Stamp();
    public final Text D = new Text();

    /** Whether the last activity lies more than the session timeout before {@code now}. */
    public boolean s(long now) {
        return now - x.value > SESSION_TIMEOUT;
    }

    public static final class Flag {
        boolean value;

        public void a(boolean value) {
            this.value = value;
        }

        public boolean b() {
            return value;
        }
    }

    public static final class Stamp {
        long value;

        public void b(long value) {
            this.value = value;
        }
    }

    public static final class Text {
        String value = "";

        public String d() {
            return value;
        }
    }
}
