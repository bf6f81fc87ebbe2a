/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here:
 * keeps its unit id and the request it was asked to load; it shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String mAdUnitId;
    private AdRequest mRequest;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        mRequest = adRequest;
    }

    public boolean isLoading() {
        return mRequest != null;
    }
}
