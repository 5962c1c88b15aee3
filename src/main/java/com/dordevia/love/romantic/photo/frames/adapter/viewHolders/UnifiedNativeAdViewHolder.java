/*
 * Wraps an ad layout binding as a RecyclerView item, using the binding's root as the item view.
 * Each bindView call hands the given native ad and the binding's ad layout to the single
 * AdsManager instance to fill in, so the adapter can call it again when the holder is reused.
 */
package com.dordevia.love.romantic.photo.frames.adapter.viewHolders;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.databinding.AdUnifiedBinding;
import com.dordevia.love.romantic.photo.frames.manager.AdsManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
    public UnifiedNativeAdView adView;
    AdUnifiedBinding binding;

    public UnifiedNativeAdView getAdView() {
        return adView;
    }

    public UnifiedNativeAdViewHolder(AdUnifiedBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindView(UnifiedNativeAd nativeAd) {
        AdsManager.getInstance().populateUnifiedNativeAdView(nativeAd, binding.adUnifiedLayout);
    }
}
