/*
 * Stand-in for the ads SDK's interstitial (the SDK is not served and ads are not rebuilt): a load
 * never fills, so nothing is ever shown.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
    private final String adUnitId;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
