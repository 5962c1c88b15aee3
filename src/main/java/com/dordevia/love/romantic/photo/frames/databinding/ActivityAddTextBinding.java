/*
 * Exposes each view with an id in the activity_add_text layout as a typed final field, so a screen
 * reaches the text entry field, preview, radio groups, color pickers and seek bars without
 * lookups. A subclass maps the inflated view tree and passes each view into the protected
 * constructor. The static inflate and bind factories go through DataBindingUtil with this layout
 * id and cast the result back to this type. The overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordevia.love.romantic.photo.frames.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public abstract class ActivityAddTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addTextCc;

  @NonNull
  public final ConstraintLayout addTextStyleCc;

  @NonNull
  public final RadioGroup btnGroup;

  @NonNull
  public final RadioGroup btnGroupFont;

  @NonNull
  public final RadioButton color;

  @NonNull
  public final ConstraintLayout colorCcInner;

  @NonNull
  public final EditText etEnterText;

  @NonNull
  public final RadioButton font1;

  @NonNull
  public final RadioButton font2;

  @NonNull
  public final RadioButton font3;

  @NonNull
  public final RadioButton font5;

  @NonNull
  public final RadioButton font6;

  @NonNull
  public final RadioButton font7;

  @NonNull
  public final RadioButton font8;

  @NonNull
  public final RadioButton fonts;

  @NonNull
  public final ConstraintLayout fontsCcInner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ColorSeekBar pickerShadowColor;

  @NonNull
  public final ColorSeekBar pickerTextColor;

  @NonNull
  public final SeekBar shadowSeekbar;

  @NonNull
  public final SeekBar textSizeSeekbar;

  @NonNull
  public final TextView tvFontShadowTitle;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTextColorTitle;

  @NonNull
  public final TextView tvTextSizeTitle;

  /**
   * A subclass supplies the views after finding them in the inflated tree, and each argument goes
   * unchanged into the field of the same name. Arguments are matched by position, so this order
   * must agree with the subclass's casts. _localFieldCount tells ViewDataBinding how many
   * observable fields to watch.
   */
  protected ActivityAddTextBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addTextCc, ConstraintLayout addTextStyleCc,
      RadioGroup btnGroup, RadioGroup btnGroupFont, RadioButton color,
      ConstraintLayout colorCcInner, EditText etEnterText, RadioButton font1, RadioButton font2,
      RadioButton font3, RadioButton font5, RadioButton font6, RadioButton font7,
      RadioButton font8, RadioButton fonts, ConstraintLayout fontsCcInner, ImageView ivBack,
      ImageView ivDone, ColorSeekBar pickerShadowColor, ColorSeekBar pickerTextColor,
      SeekBar shadowSeekbar, SeekBar textSizeSeekbar, TextView tvFontShadowTitle,
      TextView tvPreview, TextView tvTextColorTitle, TextView tvTextSizeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTextCc = addTextCc;
    this.addTextStyleCc = addTextStyleCc;
    this.btnGroup = btnGroup;
    this.btnGroupFont = btnGroupFont;
    this.color = color;
    this.colorCcInner = colorCcInner;
    this.etEnterText = etEnterText;
    this.font1 = font1;
    this.font2 = font2;
    this.font3 = font3;
    this.font5 = font5;
    this.font6 = font6;
    this.font7 = font7;
    this.font8 = font8;
    this.fonts = fonts;
    this.fontsCcInner = fontsCcInner;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.pickerShadowColor = pickerShadowColor;
    this.pickerTextColor = pickerTextColor;
    this.shadowSeekbar = shadowSeekbar;
    this.textSizeSeekbar = textSizeSeekbar;
    this.tvFontShadowTitle = tvFontShadowTitle;
    this.tvPreview = tvPreview;
    this.tvTextColorTitle = tvTextColorTitle;
    this.tvTextSizeTitle = tvTextSizeTitle;
  }

  /**
   * Inflates against a parent so the root's layout parameters can be resolved from it, filling in
   * the default component; attachToRoot chooses, as with LayoutInflater, whether the new root is
   * also added to that parent.
   */
  @NonNull
  public static ActivityAddTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil picks the binding class registered for R.layout.activity_add_text, which is
   * why the cast to this type holds; the component is where binding adapters are taken from.
   */
  @NonNull
  public static ActivityAddTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityAddTextBinding)DataBindingUtil.inflate(inflater, R.layout.activity_add_text, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller attaches the returned root itself, for example with
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the root's own layout parameters are not applied
    // and the view comes back unattached.
    return (ActivityAddTextBinding)DataBindingUtil.inflate(inflater, R.layout.activity_add_text, null, false, component);
  }

  /**
   * For a view already inflated from activity_add_text; wraps it instead of inflating a new tree.
   */
  public static ActivityAddTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddTextBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Goes through the inherited bind with this layout id and then casts, so the view must come
    // from this layout.
    return (ActivityAddTextBinding)bind(component, view, R.layout.activity_add_text);
  }
}
