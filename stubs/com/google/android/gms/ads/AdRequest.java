/*
 * An empty request that only feeds loadAd.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request, for the AdView stand-in: it carries nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
