package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase Analytics rollout check (play-services-measurement is not served). */
public final class s9 {
    public static void b() {
    }
}
