/*
 * Gives the frame-maker screen typed access to every view with an id in activity_frame_maker: two
 * PhotoEditorView fields, the image, sticker, border, text and save buttons with their icons and
 * labels, a preview list and a progress overlay. A subclass sets the fields once through the
 * protected constructor after mapping the view tree. The static inflate and bind factories route
 * through DataBindingUtil with this layout id and cast the result back to this type. Overloads
 * without a component use the default one.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.editor.PhotoEditorView;

public abstract class ActivityFrameMakerBinding extends ViewDataBinding {
  /**
   * Filled from index 0 of the mapped array, so cc is the layout's root view itself rather than a
   * child of it.
   */
  @NonNull
  public final ConstraintLayout cc;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final PhotoEditorView frameEditor;

  @NonNull
  public final PhotoEditorView frameEditorBg;

  @NonNull
  public final ImageView ivBorders;

  @NonNull
  public final ImageView ivImages;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivStickers;

  @NonNull
  public final ImageView ivText;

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
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView tvBorders;

  @NonNull
  public final TextView tvImages;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStickers;

  @NonNull
  public final TextView tvText;

  /**
   * Arguments are matched by position, so this parameter order must agree with the order of casts
   * in the subclass constructor; each one is stored unchanged in its field.
   */
  protected ActivityFrameMakerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cc, ConstraintLayout constraintLayout,
      PhotoEditorView frameEditor, PhotoEditorView frameEditorBg, ImageView ivBorders,
      ImageView ivImages, ImageView ivSave, ImageView ivStickers, ImageView ivText,
      LinearLayout llBorders, LinearLayout llImages, LinearLayout llSave, LinearLayout llStickers,
      LinearLayout llText, RecyclerView previewRecyclerView, ProgressBar progressBar,
      RelativeLayout progressLayout, TextView tvBorders, TextView tvImages, TextView tvSave,
      TextView tvStickers, TextView tvText) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observer tracking by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.cc = cc;
    this.constraintLayout = constraintLayout;
    this.frameEditor = frameEditor;
    this.frameEditorBg = frameEditorBg;
    this.ivBorders = ivBorders;
    this.ivImages = ivImages;
    this.ivSave = ivSave;
    this.ivStickers = ivStickers;
    this.ivText = ivText;
    this.llBorders = llBorders;
    this.llImages = llImages;
    this.llSave = llSave;
    this.llStickers = llStickers;
    this.llText = llText;
    this.previewRecyclerView = previewRecyclerView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.tvBorders = tvBorders;
    this.tvImages = tvImages;
    this.tvSave = tvSave;
    this.tvStickers = tvStickers;
    this.tvText = tvText;
  }

  @NonNull
  public static ActivityFrameMakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component with an explicit parent; attachToRoot has its LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFrameMakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast is valid because DataBindingUtil creates the binding registered for
    // R.layout.activity_frame_maker.
    return (ActivityFrameMakerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_frame_maker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFrameMakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate with the default component; the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFrameMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and attachToRoot false, so the root is returned unattached and its own layout
    // parameters are not applied.
    return (ActivityFrameMakerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_frame_maker, null, false, component);
  }

  public static ActivityFrameMakerBinding bind(@NonNull View view) {
    // Wraps an existing activity_frame_maker view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFrameMakerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Uses the inherited bind with this layout id, so the view must come from this layout.
    return (ActivityFrameMakerBinding)bind(component, view, R.layout.activity_frame_maker);
  }
}
