/*
 * Feeds a RecyclerView grid of frame images loaded from the app's assets, with native ads in every
 * fourth row when at least two ads are loaded, the network is up and the IS_ADS_DISABLED
 * preference is false. getItemCount and getItemViewType both recompute that ad condition on each
 * call, and MyHolder.bindView undoes the row shift to find the frame index. The path and ad lists
 * are held by reference, so the caller changes them and then calls setList to redraw. Clicks
 * report the frame's index in the path list, not the row position.
 */
package com.dordevia.love.romantic.photo.frames.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.Utils.Utils;
import com.dordevia.love.romantic.photo.frames.adapter.viewHolders.UnifiedNativeAdPopulateViewHolder;
import com.dordevia.love.romantic.photo.frames.databinding.AdUnifiedBinding;
import com.dordevia.love.romantic.photo.frames.databinding.FramesItemBinding;
import com.dordevia.love.romantic.photo.frames.interfaces.ClickListener;
import com.dordevia.love.romantic.photo.frames.manager.SharedPrefHelper;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class FramesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int THEME_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private ClickListener clickListener;
    private LayoutInflater layoutInflater;
    private List<String> mPathList;
    private List<UnifiedNativeAd> adsList;
    private String mBasePath;
    private Context context;
    /**
     * Every adInterval-th row is an ad slot: with 4, rows 3, 7, 11 and so on.
     */
    private int adInterval = 4;

    public FramesListAdapter(Context context, ClickListener clickListener, List<String> mPathList, List<UnifiedNativeAd> adsList, String mBasePath) {
        this.context = context;
        this.clickListener = clickListener;
        this.mPathList = mPathList;
        this.adsList = adsList;
        this.mBasePath = mBasePath;
    }

    /**
     * Only redraws every row. The lists were passed in by reference, so the caller edits them
     * before calling this.
     */
    public void setList() {
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Position p is an ad slot when p+1 is a multiple of adInterval. Network state and the
        // ads-disabled preference are read on every call, so a position's type can change between
        // calls. Like the row count, ad slots need at least two loaded ads.
        if ((position + 1) % adInterval == 0 && adsList.size() >= 2) {
            return (Utils.isNetworkAvailable(context) && !SharedPrefHelper.readBoolean(context, "IS_ADS_DISABLED", false)) ? UNIFIED_NATIVE_AD_VIEW_TYPE : THEME_ITEM_VIEW_TYPE;
        } else
            return THEME_ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Built once from the first parent's context and reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            FramesItemBinding framesItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.frames_item, parent, false);
            return new MyHolder(framesItemBinding);
        } else {
            AdUnifiedBinding adUnifiedBinding = DataBindingUtil.inflate(layoutInflater, R.layout.ad_unified, parent, false);
            return new UnifiedNativeAdPopulateViewHolder(adUnifiedBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's type decides: network and settings may have changed since it was made.
        if (holder.getItemViewType() == THEME_ITEM_VIEW_TYPE) {
            ((MyHolder) holder).bindView();
        } else {
            UnifiedNativeAdPopulateViewHolder viewHolder = (UnifiedNativeAdPopulateViewHolder) holder;
            Log.d("Possition", position + "");
            // An ad view is bound only once; the tag marks it as filled
            if (holder.itemView.getTag() == null) {
                int adNo;
                // Picks one of the first two ads from the distance between the row and the path
                // count. With 10 paths, rows 3, 7 and 11 give 7, 3 and 1, so ad 1 each time. With
                // 9 paths they give 6, 2 and 2, so ad 0.
                if (position < mPathList.size()) {
                    adNo = Math.abs(mPathList.size() - position) % 2;
                } else {
                    adNo = Math.abs(position - mPathList.size()) % 2;
                }
                // Ad slots exist only with two or more ads, so adNo, which is 0 or 1, is left
                // unchanged there.
                if (adNo >= adsList.size()) {
                    adNo = adNo - adsList.size();
                }
                holder.itemView.setTag("ad");
                viewHolder.bindView(adsList.get(adNo));
            }

        }
    }

    /**
     * Calls destroy on each loaded ad. The entries stay in the list, so the row count and ad slots
     * still count them.
     */
    public void clearAds() {
        if (adsList.size() > 0) {
            for (int i = 0; i < adsList.size(); i++) {
                adsList.get(i).destroy();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty path list gives no rows, even when ads are loaded.
        if (mPathList != null && mPathList.size() > 0) {
            if (adsList.size() < 2 || !Utils.isNetworkAvailable(context) || SharedPrefHelper.readBoolean(context, "IS_ADS_DISABLED", false)) {
                return mPathList.size();
            } else {
                // One ad per three frames, rounded down. 9 paths give 3 ads and 12 rows, with ads
                // at 3, 7 and 11. 8 paths give 2 ads and 10 rows.
                int adItemSize = mPathList.size() / (adInterval - 1);
                return mPathList.size() + adItemSize;
            }
        } else {
            return 0;
        }

    }

    class MyHolder extends RecyclerView.ViewHolder {
        FramesItemBinding binding;

        MyHolder(FramesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        void bindView() {
            int pos = getAdapterPosition();
            // Skip the ad slots placed before this position, when the row count has them
            if (getItemCount() > mPathList.size()) {
                // Example: row 9 becomes 9 - 10/4 = 7, since ads fill rows 3 and 7.
                pos = pos - ((pos + 1) / adInterval);
            }
            String path = "file:///android_asset/" + mBasePath + "/" + mPathList.get(pos);
            Glide.with(context)
                    .load(Uri.parse(path)).into(binding.ivFrame);
            final int finalPos = pos;
            itemView.setOnClickListener(v -> clickListener.onClick(finalPos));
        }

    }
}
