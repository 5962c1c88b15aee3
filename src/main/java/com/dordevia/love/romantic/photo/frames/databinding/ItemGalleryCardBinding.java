/*
 * Gives a gallery card's code typed access to its file-name text and its saved picture. These are
 * the two views the concrete subclass finds in the inflated layout and passes in.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Typed references to the views in R.layout.item_gallery_card that the code reads.
 */
public abstract class ItemGalleryCardBinding extends StaticLayoutBinding {
  @NonNull
  public final TextView cardFileName;

  @NonNull
  public final ImageView savedCardImage;

  /**
   * The base keeps the root and the local field count, and the two views are stored once in final
   * fields.
   */
  protected ItemGalleryCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cardFileName, ImageView savedCardImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFileName = cardFileName;
    this.savedCardImage = savedCardImage;
  }
}
