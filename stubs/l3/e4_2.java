package l3;

/**
 * Stand-in for the Firebase Analytics measurement service: its flags ({@link #q}), stored session
 * state ({@link #r}), log ({@link #s}) and event logger ({@link #z}).
 */
public final class e4_2 {
    public final Flags q = new Flags();
    public final t3_2 r = new t3_2();
    public final i3_2 s = new i3_2();
    public final z4_2 z = new z4_2();

    public static void i(t3_2 state) {
    }

    public static void j(z4_2 events) {
    }

    public static void k(i3_2 log) {
    }

    /** Measurement is on. */
    public boolean g() {
        return true;
    }

    public Flags p() {
        return q;
    }

    /** The feature flags: each answers its default. */
    public static final class Flags {
        public boolean q(Object scope, z2_2 flag) {
            return flag.enabled;
        }

        public void p() {
        }
    }
}
