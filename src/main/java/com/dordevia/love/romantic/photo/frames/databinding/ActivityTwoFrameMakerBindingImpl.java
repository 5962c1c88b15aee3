/*
 * Builds the two-frame editor binding from an inflated view tree. A static table maps each view id
 * to a slot, and mapBindings fills an array of slots by walking the tree. The private constructor
 * then casts each slot to its field's type and passes them up in slot order.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordevia.love.romantic.photo.frames.R;

/**
 * Concrete binding for activity_two_frame_maker. Slot 0 is left for the root, which is not bound.
 */
public class ActivityTwoFrameMakerBindingImpl extends ActivityTwoFrameMakerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's slot number is its index in the array built below, so slots must be unique and
        // run from 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_editor, 1);
        sViewsWithIds.put(R.id.frame_editor_bg, 2);
        sViewsWithIds.put(R.id.ll_borders, 3);
        sViewsWithIds.put(R.id.ll_images, 4);
        sViewsWithIds.put(R.id.ll_save, 5);
        sViewsWithIds.put(R.id.ll_stickers, 6);
        sViewsWithIds.put(R.id.ll_text, 7);
        sViewsWithIds.put(R.id.preview_recycler_view, 8);
        sViewsWithIds.put(R.id.progress_layout, 9);
        sViewsWithIds.put(R.id.tips_button, 10);
    }

    public ActivityTwoFrameMakerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTwoFrameMakerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields because the layout has no variables. A slot holding a view of
        // another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.dordevia.love.romantic.photo.frames.editor.PhotoEditorView) bindings[1]
            , (com.dordevia.love.romantic.photo.frames.editor.PhotoEditorView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Stores this binding on the root view, so later lookups for that view return it instead
        // of making another.
        setRootTag(root);
        invalidateAll();
    }
}
