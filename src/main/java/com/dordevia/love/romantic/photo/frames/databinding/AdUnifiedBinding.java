/*
 * Gives code typed access to the native ad view in the ad item layout, set once by the concrete
 * binding.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Typed references to the views in R.layout.ad_unified that the code reads.
 */
public abstract class AdUnifiedBinding extends StaticLayoutBinding {
  @NonNull
  public final UnifiedNativeAdView adUnifiedLayout;

  /**
   * The single view arrives from slot 1 of the concrete binding.
   */
  protected AdUnifiedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, UnifiedNativeAdView adUnifiedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adUnifiedLayout = adUnifiedLayout;
  }
}
