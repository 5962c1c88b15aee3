/*
 * Exposes the single ImageView of a preview list item as a typed field filled at construction.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Typed references to the views in R.layout.frames_preview_item that the code reads.
 */
public abstract class FramesPreviewItemBinding extends StaticLayoutBinding {
  @NonNull
  public final ImageView iv;

  /**
   * iv is the view found at slot 1 of the concrete binding.
   */
  protected FramesPreviewItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }
}
