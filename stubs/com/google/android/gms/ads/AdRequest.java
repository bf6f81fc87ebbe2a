/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here:
 * an ad request, made by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
