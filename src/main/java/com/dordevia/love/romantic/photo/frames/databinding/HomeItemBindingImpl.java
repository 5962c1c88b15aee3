/*
 * Binds a home menu row. The id table puts four views in slots 1 to 4, and mapBindings fills those
 * slots from the tree. The constructor then casts the views and passes them up in that order.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordevia.love.romantic.photo.frames.R;

/**
 * Concrete binding for home_item. Slot 0 is left for the root, which is not bound.
 */
public class HomeItemBindingImpl extends HomeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot order must match the parent constructor's parameter order.
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.iv_frame, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    public HomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags the root so the same view returns this binding.
        setRootTag(root);
        invalidateAll();
    }
}
