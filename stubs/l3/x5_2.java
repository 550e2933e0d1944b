package l3;

/**
 * Stand-in for the Firebase Analytics session component (play-services-measurement is not served):
 * it holds the measurement service {@link #k}; its thread checks pass.
 */
public final class x5_2 {
    public final Object k;

    public x5_2(e4_2 service) {
        this.k = service;
    }

    public void i() {
    }

    public void m() {
    }
}
