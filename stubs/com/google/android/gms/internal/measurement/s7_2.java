package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase Analytics rollout flag holder (play-services-measurement is not served). */
public final class s7_2 {
    public static final s7_2 l = new s7_2();

    public final Check k = new Check();

    public static final class Check {
        public void a() {
        }
    }
}
