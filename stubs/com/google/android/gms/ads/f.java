/*
 * Stand-in for the ad SDK's interstitial ad (obfuscated names). No ad server exists here, so every
 * load reports "no fill" to the listener and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class f {

    /** The error code an ad request gets when no ad is served. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private a listener;

    public f(Context context) {
    }

    /** Sets the ad unit id: no server reads it. */
    public void a(String unitId) {
    }

    public void a(a listener) {
        this.listener = listener;
    }

    /** Loads an ad: none is served. */
    public void a(d_2.c request) {
        if (listener != null) {
            listener.a(ERROR_CODE_NO_FILL);
        }
    }

    /** True once an ad has loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows a loaded ad: there is none. */
    public void b() {
    }
}
