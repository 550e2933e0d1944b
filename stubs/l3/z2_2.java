package l3;

/** Stand-in for the measurement feature flags used by the session code, off by default. */
public final class z2_2 {
    public static final z2_2 b0 = new z2_2(false);
    public static final z2_2 e0 = new z2_2(false);
    public static final z2_2 k0 = new z2_2(false);

    final boolean enabled;

    z2_2(boolean enabled) {
        this.enabled = enabled;
    }
}
