package com.dordevia.love.romantic.photo.frames.manager;

import android.widget.TextView;

import com.dordevia.love.romantic.photo.frames.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.HashMap;
import java.util.Map;

/**
 * One place for the app's ads. Callers check the network and the IS_ADS_DISABLED setting first.
 */
public class AdsManager {
    private static AdsManager instance;
    private final Map<String, InterstitialAd> interstitials = new HashMap<>();

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Shows the interstitial of this ad unit when one has loaded; otherwise asks for one, so that a
     * later call can show it.
     */
    public void showInterstitialAd(String adUnitId) {
        InterstitialAd interstitialAd = interstitials.get(adUnitId);
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(adUnitId);
            interstitials.put(adUnitId, interstitialAd);
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }

    /** Fills a native ad row: the headline goes into its text, and the ad into its view. */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
    }
}
