/*
 * Holds an interstitial ad and loads it on demand with a default request.
 */
package com.daltevia.mirrorphotoeditorcamera.utilities;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AddRequest {
	private Context context;
	private InterstitialAd mInterstitialAd;

	public String id;

	public AddRequest(Context context) {
		this.context = context;
	}

	public AddRequest(InterstitialAd mInterstitialAd, Context context,
			String deviceid) {

		this.mInterstitialAd = mInterstitialAd;

		this.context = context;

		this.id = deviceid;

	}

	/**
	 * Needs the three-argument constructor, because the one-argument form leaves the interstitial
	 * null and this call would then throw.
	 */
	public void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

}
