/*
 * Lists saved image files as cards, with native ads in every fourth row. The ad rule is the same
 * as in the frames list: at least two loaded ads, a network connection and the IS_ADS_DISABLED
 * preference false. Tapping a card opens a dialog to share, open or delete that file. Each action
 * closes the dialog and may then show an interstitial through AdsManager under the same network
 * and preference check. Deleting removes the file from disk and from the list the caller passed
 * in, and reveals emptyStates when none remain.
 */
package com.dordevia.love.romantic.photo.frames.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.Utils.Utils;
import com.dordevia.love.romantic.photo.frames.adapter.viewHolders.UnifiedNativeAdPopulateViewHolder;
import com.dordevia.love.romantic.photo.frames.databinding.AdUnifiedBinding;
import com.dordevia.love.romantic.photo.frames.databinding.ItemGalleryCardBinding;
import com.dordevia.love.romantic.photo.frames.manager.AdsManager;
import com.dordevia.love.romantic.photo.frames.manager.SharedPrefHelper;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class MySavedCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int THEME_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private List<File> fileList;
    private List<UnifiedNativeAd> adsList;
    /**
     * Shown by the delete action once the list is empty. The adapter never hides it again.
     */
    private View emptyStates;

    public MySavedCardsAdapter(Activity activity, List<File> fileList, List<UnifiedNativeAd> adsList, View emptyStates) {
        this.activity = activity;
        this.fileList = fileList;
        this.adsList = adsList;
        this.emptyStates = emptyStates;
    }

    /**
     * Only redraws. The file list is shared by reference with the caller.
     */
    public void setList() {
        notifyDataSetChanged();
    }

    /**
     * With 4, rows 3, 7, 11 and so on are ad slots when ads are shown.
     */
    private int adInterval = 4;


    @Override
    public int getItemViewType(int position) {
        // Like the row count below, ad slots need at least two loaded ads.
        if ((position + 1) % adInterval == 0 && adsList.size() >= 2) {
            return (Utils.isNetworkAvailable(activity) && !SharedPrefHelper.readBoolean(activity, "IS_ADS_DISABLED", false)) ? UNIFIED_NATIVE_AD_VIEW_TYPE : THEME_ITEM_VIEW_TYPE;
        } else
            return THEME_ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            ItemGalleryCardBinding itemGalleryCardBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_gallery_card, parent, false);
            return new MyHolder(itemGalleryCardBinding);
        } else {
            AdUnifiedBinding adUnifiedBinding = DataBindingUtil.inflate(layoutInflater, R.layout.ad_unified, parent, false);
            return new UnifiedNativeAdPopulateViewHolder(adUnifiedBinding);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The holder's type decides: network and settings may have changed since it was made.
        if (holder.getItemViewType() == THEME_ITEM_VIEW_TYPE) {
            ((MyHolder) holder).bindView();
        } else {
            UnifiedNativeAdPopulateViewHolder viewHolder = (UnifiedNativeAdPopulateViewHolder) holder;
            Log.d("Possition", position + "");
            int adNo;
            // There is no tag check here, so an ad view is refilled on every bind. With 6 files,
            // rows 3 and 7 give distances 3 and 1, and both pick ad 1.
            if (position < fileList.size()) {
                adNo = Math.abs(fileList.size() - position) % 2;
            } else {
                adNo = Math.abs(position - fileList.size()) % 2;
            }
            // Ad rows are created only with two or more ads, so adNo, which is 0 or 1, is left
            // unchanged.
            if (adNo >= adsList.size()) {
                adNo = adNo - adsList.size();
            }
            viewHolder.bindView(adsList.get(adNo));
        }
    }


    @Override
    public int getItemCount() {
        if (fileList != null && fileList.size() > 0) {
            if (adsList.size() < 2 || !Utils.isNetworkAvailable(activity) || SharedPrefHelper.readBoolean(activity, "IS_ADS_DISABLED", false)) {
                return fileList.size();
            } else {
                // One ad per three files, rounded down. 6 files give 2 ads and 8 rows, and 5 files
                // give 1 ad and 6 rows.
                int adItemSize = fileList.size() / (adInterval - 1);
                return fileList.size() + adItemSize;
            }
        } else {
            return 0;
        }
    }

    /**
     * position is an index into fileList, not a row. Every action reads fileList.get(position)
     * when tapped, after dismissing the dialog.
     */
    private void showShareDeleteDialog(int position) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gallery_share_dialog_layout);
        // Clears the default window background so only the layout is drawn. requireNonNull throws
        // if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        AppCompatImageView galleryImage = dialog.findViewById(R.id.gallery_image);
        galleryImage.setImageBitmap(BitmapFactory.decodeFile(fileList.get(position).getAbsolutePath()));
        View shareButton = dialog.findViewById(R.id.share_gallery_image);
        View openField = dialog.findViewById(R.id.open_gallery_image);

        shareButton.setOnClickListener(view -> {
            dialog.dismiss();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Image.");
            shareIntent.setType("image/*");
            File file = fileList.get(position);
            // FileProvider needs an authority declared in the manifest. Here it is the package
            // name plus .frame.provider, the same string the open action uses.
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(activity, activity.getApplicationContext()
                            .getPackageName() + ".frame.provider", file));
            // The chooser lets the user pick the target app. The interstitial request follows
            // right after starting it.
            activity.startActivity(Intent.createChooser(shareIntent, "Share Image on.."));
            if (Utils.isNetworkAvailable(activity) && !SharedPrefHelper.readBoolean(activity, "IS_ADS_DISABLED", false))
                AdsManager.getInstance().showInterstitialAd(activity.getString(R.string.admobe_interstitial_id));
        });
        dialog.findViewById(R.id.delete_gallery_image).setOnClickListener(view -> {
            dialog.dismiss();
            File file = fileList.get(position);
            // The list entry below is removed even when the file was already gone.
            if (file.exists()) {
                file.delete();
            }
            fileList.remove(position);
            // A full redraw, since removing one file can also move ad slots and shrink the row
            // count.
            notifyDataSetChanged();
            if (fileList.size() < 1) {
                emptyStates.setVisibility(View.VISIBLE);
            }
            if (Utils.isNetworkAvailable(activity) && !SharedPrefHelper.readBoolean(activity, "IS_ADS_DISABLED", false))
                AdsManager.getInstance().showInterstitialAd(activity.getString(R.string.admobe_interstitial_id));
        });

        openField.setOnClickListener(view -> {
            dialog.dismiss();
            try {
                File file = fileList.get(position);
                Uri path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".frame.provider", file) : Uri.fromFile(file);
                Intent openIntent = new Intent();
                openIntent.setAction(Intent.ACTION_VIEW);
                openIntent.setDataAndType(path, "image/*");
                // Grants the viewer app read access to the content URI.
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(openIntent);
                if (Utils.isNetworkAvailable(activity) && !SharedPrefHelper.readBoolean(activity, "IS_ADS_DISABLED", false))
                    AdsManager.getInstance().showInterstitialAd(activity.getString(R.string.admobe_interstitial_id));
            } catch (ActivityNotFoundException e) {
                // Raised by startActivity when no app can view images.
                Toast.makeText(activity, "Gallery not found", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
        dialog.show();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ItemGalleryCardBinding binding;

        MyHolder(ItemGalleryCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindView() {
            int pos = getAdapterPosition();
            // Skip the ad slots placed before this position, when the row count has them
            if (getItemCount() > fileList.size()) {
                pos = pos - ((pos + 1) / adInterval);
            }
            // When the file is gone, the card shows its name and no picture, and the click below
            // still targets this index.
            if (fileList.get(pos).exists()) {
                // decodeFile returns null when the file can't be decoded. The null is logged and
                // then clears the image.
                Bitmap bmp = BitmapFactory.decodeFile(fileList.get(pos).getAbsolutePath());
                if (bmp == null) {
                    Log.d("Bitmap", "null");
                } else {
                    Log.d("Bitmap", "not null");
                }
                binding.savedCardImage.setImageBitmap(bmp);
                binding.cardFileName.setText(fileList.get(pos).getName());
            } else {
                Log.d("File", "not exist");
                binding.savedCardImage.setImageBitmap(null);
                binding.cardFileName.setText(fileList.get(pos).getName());
            }
            final int finalPos = pos;
            // The dialog receives the file index, so share, open and delete act on the file shown
            // in this card.
            itemView.setOnClickListener(v -> showShareDeleteDialog(finalPos));
        }

    }

}
