/*
 * Binds a preview list item: mapBindings locates the view with id iv, and the constructor hands it
 * up as the iv field.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordevia.love.romantic.photo.frames.R;

/**
 * Concrete binding for frames_preview_item. Slot 0 is left for the root, which is not bound.
 */
public class FramesPreviewItemBindingImpl extends FramesPreviewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv, 1);
    }

    public FramesPreviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 2 holds slot 0 and slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FramesPreviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id iv must be an ImageView or this cast throws; there are 0 observed
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Storing the binding on the root means the same view returns this binding instead of a
        // new one.
        setRootTag(root);
        invalidateAll();
    }
}
