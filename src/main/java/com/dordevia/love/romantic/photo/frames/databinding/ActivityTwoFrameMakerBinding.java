/*
 * Holds the two-frame editor screen's views as typed final fields. The concrete binding fills them
 * once, and the activity code reads them directly. The two editor views, the five LinearLayouts,
 * the preview list, the progress layout and the tips button are all found together at
 * construction, so no findViewById is needed afterwards.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.editor.PhotoEditorView;

/**
 * Typed references to the views in R.layout.activity_two_frame_maker that the code reads.
 */
public abstract class ActivityTwoFrameMakerBinding extends StaticLayoutBinding {
  @NonNull
  public final PhotoEditorView frameEditor;

  @NonNull
  public final PhotoEditorView frameEditorBg;

  @NonNull
  public final LinearLayout llBorders;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llStickers;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RecyclerView previewRecyclerView;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView tipsButton;

  /**
   * Takes the views in the same order as the concrete binding's slots 1 to 10, so adding a view
   * means changing both this parameter list and that order.
   */
  protected ActivityTwoFrameMakerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PhotoEditorView frameEditor, PhotoEditorView frameEditorBg, LinearLayout llBorders, LinearLayout llImages, LinearLayout llSave, LinearLayout llStickers, LinearLayout llText, RecyclerView previewRecyclerView, RelativeLayout progressLayout, TextView tipsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameEditor = frameEditor;
    this.frameEditorBg = frameEditorBg;
    this.llBorders = llBorders;
    this.llImages = llImages;
    this.llSave = llSave;
    this.llStickers = llStickers;
    this.llText = llText;
    this.previewRecyclerView = previewRecyclerView;
    this.progressLayout = progressLayout;
    this.tipsButton = tipsButton;
  }
}
