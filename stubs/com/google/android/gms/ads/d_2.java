/*
 * Stand-in for the ad SDK's ad request builder (obfuscated names).
 */
package com.google.android.gms.ads;

public class d_2 {

    /** A built ad request. */
    public static final class c {
    }

    public c a() {
        return new c();
    }
}
