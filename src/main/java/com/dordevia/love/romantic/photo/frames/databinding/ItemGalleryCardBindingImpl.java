/*
 * Builds the gallery card binding from an inflated card. A static table maps the two view ids to
 * binding slots, and mapBindings fills a three-slot array from the view tree. The private
 * constructor then casts slots 1 and 2 into the typed fields, tags the root and marks the binding
 * dirty.
 */
package com.dordevia.love.romantic.photo.frames.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordevia.love.romantic.photo.frames.R;

/**
 * Concrete binding for item_gallery_card. Slot 0 is left for the root, which is not bound.
 */
public class ItemGalleryCardBindingImpl extends ItemGalleryCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_file_name, 1);
        sViewsWithIds.put(R.id.saved_card_image, 2);
    }

    public ItemGalleryCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 3 because slot 0 is the root and slots 1 and 2 are the views with ids. It
        // must exceed the largest slot number in sViewsWithIds, or the array is too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGalleryCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        setRootTag(root);
        invalidateAll();
    }
}
