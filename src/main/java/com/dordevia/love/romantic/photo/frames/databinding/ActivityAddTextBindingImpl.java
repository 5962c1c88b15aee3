/*
 * Fills the add-text binding's fields from an inflated activity_add_text tree and tracks whether a
 * rebind is pending. A static table gives each view id an index, and mapBindings walks the tree
 * once into an array of that size. The private constructor then casts each index into the matching
 * field of the parent class. The layout has no variables or observable fields, so the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears a flag.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordevia.love.romantic.photo.frames.R;

public class ActivityAddTextBindingImpl extends ActivityAddTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put assigns a view id its index in the array mapBindings fills; index 0 stays free
        // for the root, so the 26 ids take 1 to 26.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_text_cc, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_done, 3);
        sViewsWithIds.put(R.id.tv_preview, 4);
        sViewsWithIds.put(R.id.et_enter_text, 5);
        sViewsWithIds.put(R.id.add_text_style_cc, 6);
        sViewsWithIds.put(R.id.btn_group, 7);
        sViewsWithIds.put(R.id.color, 8);
        sViewsWithIds.put(R.id.fonts, 9);
        sViewsWithIds.put(R.id.color_cc_inner, 10);
        sViewsWithIds.put(R.id.tv_text_color_title, 11);
        sViewsWithIds.put(R.id.picker_text_color, 12);
        sViewsWithIds.put(R.id.tv_text_size_title, 13);
        sViewsWithIds.put(R.id.tv_font_shadow_title, 14);
        sViewsWithIds.put(R.id.picker_shadow_color, 15);
        sViewsWithIds.put(R.id.text_size_seekbar, 16);
        sViewsWithIds.put(R.id.shadow_seekbar, 17);
        sViewsWithIds.put(R.id.fonts_cc_inner, 18);
        sViewsWithIds.put(R.id.btn_group_font, 19);
        sViewsWithIds.put(R.id.font1, 20);
        sViewsWithIds.put(R.id.font2, 21);
        sViewsWithIds.put(R.id.font3, 22);
        sViewsWithIds.put(R.id.font5, 23);
        sViewsWithIds.put(R.id.font6, 24);
        sViewsWithIds.put(R.id.font7, 25);
        sViewsWithIds.put(R.id.font8, 26);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size: the root at 0 plus the 26 ids above. It must stay greater than
        // every index in sViewsWithIds, or a cast below reads past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityAddTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the index the table gave that id: R.id.btn_group maps to 7, so
        // bindings[7] becomes btnGroup. The 0 says there are no observable local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RadioButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.rtugeek.android.colorseekbar.ColorSeekBar) bindings[15]
            , (com.rtugeek.android.colorseekbar.ColorSeekBar) bindings[12]
            , (android.widget.SeekBar) bindings[17]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // The root at index 0 has no field in the parent class, so it is kept here. After its tag
        // is cleared, setRootTag ties the root view to this binding so the binding can be found
        // from the view later.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used here and means rebind everything; it replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writes in invalidateAll and executeBindings, so a flag set on
        // another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every variableId reports
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. With no binding expressions there is nothing
        // to apply, so a pass only makes hasPendingBindings return false again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
