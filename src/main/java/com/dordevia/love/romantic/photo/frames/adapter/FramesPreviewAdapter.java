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
import com.dordevia.love.romantic.photo.frames.databinding.FramesPreviewItemBinding;
import com.dordevia.love.romantic.photo.frames.interfaces.FrameClickListener;

import java.util.List;

public class FramesPreviewAdapter extends RecyclerView.Adapter<FramesPreviewAdapter.MyHolder> {

    private FrameClickListener clickListener;
    private LayoutInflater layoutInflater;
    private List<String> mPathList;
    private String mBasePath;
    private Context context;
    /**
     * Passed through unchanged to every click. It stays 0 until refreshList sets it.
     */
    private int clickType = 0;


    public FramesPreviewAdapter(Context context, FrameClickListener clickListener, List<String> mPathList, String mBasePath) {
        this.context = context;
        this.clickListener = clickListener;
        this.mPathList = mPathList;
        this.mBasePath = mBasePath;
    }


    @NonNull
    @Override
    public FramesPreviewAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        FramesPreviewItemBinding framesPreviewItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.frames_preview_item, parent, false);
        return new FramesPreviewAdapter.MyHolder(framesPreviewItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull FramesPreviewAdapter.MyHolder holder, int position) {
        holder.bindView();
    }

    /**
     * Replaces the whole data set and redraws every row. clickType is only passed on to the
     * listener and does not choose a layout.
     */
    public void refreshList(String mBasePath, List<String> mPathList, int clickType) {
        this.mBasePath = mBasePath;
        this.mPathList = mPathList;
        this.clickType = clickType;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list, as after refreshList with a null list, shows no rows.
        if (mPathList != null) {
            return mPathList.size();
        } else {
            return 0;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        FramesPreviewItemBinding binding;

        MyHolder(FramesPreviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        void bindView() {
            // Captured once per bind, and the lambdas below keep this value. They read mBasePath,
            // mPathList and clickType when the click happens, so a click after refreshList but
            // before rebinding uses the new list at this old index.
            int adapterPosition = getAdapterPosition();
            String path = "file:///android_asset/" + mBasePath + "/" + mPathList.get(adapterPosition);
            Glide.with(context)
                    .load(Uri.parse(path)).into(binding.iv);

            // The first item passes an empty path
            if (adapterPosition > 0) {
                itemView.setOnClickListener(v -> clickListener.onClick(adapterPosition, mBasePath + "/" + mPathList.get(adapterPosition), clickType));
            } else {
                itemView.setOnClickListener(v -> clickListener.onClick(adapterPosition, "", clickType));
            }
        }

    }
}
