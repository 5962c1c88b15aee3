/*
 * Gives a home menu row's two images and two texts as typed fields, filled once from the concrete
 * binding.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Typed references to the views in R.layout.home_item that the code reads.
 */
public abstract class HomeItemBinding extends StaticLayoutBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * The parameters follow slots 1 to 4 of the concrete binding: bg, ivFrame, tvDesc, tvName.
   */
  protected HomeItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView bg, ImageView ivFrame, TextView tvDesc, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.ivFrame = ivFrame;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }
}
