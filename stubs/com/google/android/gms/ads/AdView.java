/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here:
 * an empty view group, so it takes no room, that keeps its unit id, its size and the request it was
 * asked to load; it shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdRequest mRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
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

    /**
     * Stays true once loadAd runs, unlike the real flag, which clears.
     */
    public boolean isLoading() {
        return mRequest != null;
    }
}
