/*
 * Builds the home menu: three fixed entries (single, double and triple frame) drawn from parallel
 * arrays. Once setNativeAd supplies a non-null ad, one native ad is added in row 1. getItemCount,
 * getItemViewType and MyHolder.bindView all key off nativeAd, so with an ad the rows are menu 0,
 * ad, menu 1, menu 2. Clicks report the menu index 0 to 2, not the row.
 */
package com.dordevia.love.romantic.photo.frames.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.adapter.viewHolders.UnifiedNativeAdViewHolder;
import com.dordevia.love.romantic.photo.frames.databinding.AdUnifiedBinding;
import com.dordevia.love.romantic.photo.frames.databinding.HomeItemBinding;
import com.dordevia.love.romantic.photo.frames.interfaces.ClickListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private ClickListener clickListener;
    private LayoutInflater layoutInflater;
    /**
     * title, description, frame and bg are parallel: index i describes the same menu entry in
     * each. frame and bg name images under assets/homescreen.
     */
    private String[] title = {"Single Frame", "Double Frame", "Triple Frame"};
    private String[] description = {"Make a single frame image", "Make a double frame image", "Make a triple frame image"};
    private String[] frame = {"single_image.png", "double_image.png", "triple_image.png"};
    private String[] bg = {"single.png", "double.png", "triple.png"};
    private Context context;
    private UnifiedNativeAd nativeAd;

    public HomeAdapter(Context context, ClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 1 is the ad only while an ad is set. Without one, every row is a menu entry.
        if (position == 1 && nativeAd != null) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            HomeItemBinding homeItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.home_item, parent, false);
            return new MyHolder(homeItemBinding);
        } else {
            AdUnifiedBinding adUnifiedBinding = DataBindingUtil.inflate(layoutInflater, R.layout.ad_unified, parent, false);
            return new UnifiedNativeAdViewHolder(adUnifiedBinding);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from position and nativeAd here rather than taken from the
        // holder.
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            ((MyHolder) holder).bindView();
        } else {
            // A tagged view is not bound again, so an ad view keeps the first ad it was given.
            if (holder.itemView.getTag() != "ad") {
                holder.itemView.setTag("ad");
                UnifiedNativeAdViewHolder adViewHolder = (UnifiedNativeAdViewHolder) holder;
                adViewHolder.bindView(nativeAd);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Three menu entries, plus the ad row when an ad is set.
        if (nativeAd != null) {
            return 4;
        }
        return 3;

    }

    /**
     * Passing null removes the ad row; any other ad gives four rows. All rows are redrawn.
     */
    public void setNativeAd(UnifiedNativeAd unifiedNativeAd) {
        nativeAd = unifiedNativeAd;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        HomeItemBinding binding;

        MyHolder(HomeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        public void bindView() {
            int pos = getAdapterPosition();
            // Items after the ad slot are shifted by one
            if (pos > 1 && getItemCount() == 4)
                pos -= 1;
            // Rows 0, 2 and 3 map to indexes 0, 1 and 2 when the ad is shown. Without the ad, the
            // row is the index.
            String drawablePath = "file:///android_asset/homescreen/" + frame[pos];
            String bgPath = "file:///android_asset/homescreen/" + bg[pos];
            Glide.with(context).load(Uri.parse(drawablePath)).into(binding.ivFrame);
            Glide.with(context).load(Uri.parse(bgPath)).into(binding.bg);
            binding.tvName.setText(title[pos]);
            binding.tvDesc.setText(description[pos]);
            final int finalPos = pos;
            // The listener gets the menu index, so the value is the same with or without the ad
            // row.
            itemView.setOnClickListener(v -> clickListener.onClick(finalPos));
        }

    }
}
