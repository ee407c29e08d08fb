/*
 * Stand-in for the ad SDK's ad listener (obfuscated names). No ad server exists here.
 */
package com.google.android.gms.ads;

public abstract class a {

    /** An ad has loaded and can be shown. */
    public void a() {
    }

    /** No ad could be loaded. */
    public void a(int errorCode) {
    }
}
