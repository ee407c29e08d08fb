/*
 * Keeps the activity so the override of a() can reach activity.interstitialAd, calling b() on it
 * when its a() returns true.
 */
package com.garrilor.batterysaver.activity;

import android.content.Context;

/**
 * Shows BatteryInfoActivity's interstitial once it has loaded.
 */
class InterstitialAdListener extends com.google.android.gms.ads.a {

	private final BatteryInfoActivity activity;

	InterstitialAdListener(Context context, BatteryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		if (activity.interstitialAd.a())
			activity.interstitialAd.b();
	}
}
