/*
 * Turns a layout id into the binding class written for that layout, so DataBindingUtil can hand
 * activities and adapters typed view references. The androidx mapper adds this one, and each
 * lookup by layout id reaches the switch here. The switch builds a fresh binding over a view that
 * is already inflated. Every other question the framework can ask gets an empty answer.
 */
package com.dordevia.love.romantic.photo.frames;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordevia.love.romantic.photo.frames.databinding.ActivityAddTextBindingImpl;
import com.dordevia.love.romantic.photo.frames.databinding.ActivityFrameMakerBindingImpl;
import com.dordevia.love.romantic.photo.frames.databinding.ActivityTwoFrameMakerBindingImpl;
import com.dordevia.love.romantic.photo.frames.databinding.AdUnifiedBindingImpl;
import com.dordevia.love.romantic.photo.frames.databinding.FramesItemBindingImpl;
import com.dordevia.love.romantic.photo.frames.databinding.FramesPreviewItemBindingImpl;
import com.dordevia.love.romantic.photo.frames.databinding.HomeItemBindingImpl;
import com.dordevia.love.romantic.photo.frames.databinding.ItemGalleryCardBindingImpl;

/**
 * The app's mapper from a bound layout's id to its binding, as the data-binding compiler would
 * generate it. No layout is a merge, and no binding has variables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each case pairs one layout with its binding. A layout missing from the switch gets null,
     * meaning this mapper has no binding for it, so a new bound layout needs its own case here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_add_text:
                return new ActivityAddTextBindingImpl(component, view);
            case R.layout.activity_frame_maker:
                return new ActivityFrameMakerBindingImpl(component, view);
            case R.layout.activity_two_frame_maker:
                return new ActivityTwoFrameMakerBindingImpl(component, view);
            case R.layout.ad_unified:
                return new AdUnifiedBindingImpl(component, view);
            case R.layout.frames_item:
                return new FramesItemBindingImpl(component, view);
            case R.layout.frames_preview_item:
                return new FramesPreviewItemBindingImpl(component, view);
            case R.layout.home_item:
                return new HomeItemBindingImpl(component, view);
            case R.layout.item_gallery_card:
                return new ItemGalleryCardBindingImpl(component, view);
            default:
                return null;
        }
    }

    /**
     * Never builds a binding from several root views, and answers null for every layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Answers 0 for every tag, so a binding is only ever reached through its layout id.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * No binding variables exist, so no id has a name to give.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
