/*
 * Stand-in for the ads SDK's native ad (the SDK is not served and ads are not rebuilt). The SDK
 * stand-in loads none; an ad is whatever a caller makes.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract void destroy();
}
