/*
 * Exposes the frame picture's ImageView in a frame grid cell as a typed field set at construction.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Typed references to the views in R.layout.frames_item that the code reads.
 */
public abstract class FramesItemBinding extends StaticLayoutBinding {
  @NonNull
  public final ImageView ivFrame;

  /**
   * The view comes from the concrete binding's slot 1.
   */
  protected FramesItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFrame = ivFrame;
  }
}
