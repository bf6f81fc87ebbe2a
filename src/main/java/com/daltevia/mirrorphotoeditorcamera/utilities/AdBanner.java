/*
 * Wraps an AdView so callers can set its size and unit id once in the five-argument constructor
 * and later trigger a load.
 */
package com.daltevia.mirrorphotoeditorcamera.utilities;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBanner {
	private Context context;
	private AdView adView;

	public String id;

	public AdBanner(AdView adView) {
		this.adView = adView;
	}

	public AdBanner(AdView adView, Context context, String ad_unit_id,
			AdSize adSize, String deviceid) {

		this.adView = adView;
		this.context = context;

		adView.setAdSize(adSize);
		adView.setAdUnitId(ad_unit_id);

		this.id = deviceid;
	}

	/**
	 * Sends a default AdRequest with no extra targeting.
	 */
	public void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
