/*
 * Binds activity_frame_maker's views into the parent class's fields and keeps a pending-rebind
 * flag. A static table assigns 21 view ids to indexes 1 to 21. mapBindings fills an array of 22
 * from the inflated tree with the root at 0, and the private constructor casts each index into its
 * field. The layout has no variables or observable fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set, read and clear a flag.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordevia.love.romantic.photo.frames.R;

public class ActivityFrameMakerBindingImpl extends ActivityFrameMakerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is left for the root, so these ids take 1 to 21 in order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.ll_images, 2);
        sViewsWithIds.put(R.id.iv_images, 3);
        sViewsWithIds.put(R.id.tv_images, 4);
        sViewsWithIds.put(R.id.ll_stickers, 5);
        sViewsWithIds.put(R.id.iv_stickers, 6);
        sViewsWithIds.put(R.id.tv_stickers, 7);
        sViewsWithIds.put(R.id.ll_borders, 8);
        sViewsWithIds.put(R.id.iv_borders, 9);
        sViewsWithIds.put(R.id.tv_borders, 10);
        sViewsWithIds.put(R.id.ll_text, 11);
        sViewsWithIds.put(R.id.iv_text, 12);
        sViewsWithIds.put(R.id.tv_text, 13);
        sViewsWithIds.put(R.id.ll_save, 14);
        sViewsWithIds.put(R.id.iv_save, 15);
        sViewsWithIds.put(R.id.tv_save, 16);
        sViewsWithIds.put(R.id.frame_editor_bg, 17);
        sViewsWithIds.put(R.id.frame_editor, 18);
        sViewsWithIds.put(R.id.preview_recycler_view, 19);
        sViewsWithIds.put(R.id.progress_layout, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
    }

    public ActivityFrameMakerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size, one more than the highest index in the table; a smaller size would
        // make a cast below read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityFrameMakerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0, the root, goes straight into cc, so this class keeps no separate root field. As
        // an example, R.id.frame_editor maps to 18, so bindings[18] becomes frameEditor.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.dordevia.love.romantic.photo.frames.editor.PhotoEditorView) bindings[18]
            , (com.dordevia.love.romantic.photo.frames.editor.PhotoEditorView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Because cc is the root, its tag is cleared here before setRootTag links the root view to
        // this binding.
        this.cc.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; writing 1 replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules the rebind rather than doing it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Guarded by the same lock as the writers, so true means a rebind was requested and
            // has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no notification causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so nothing is kept and the result is true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // A pass just reads the flags under the lock and resets them to 0; there are no
        // expressions to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
