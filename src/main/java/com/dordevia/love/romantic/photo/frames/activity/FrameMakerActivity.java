/*
 * Builds a photo from a framed template: it loads one frame design from assets, places a tappable
 * placeholder on each photo slot, lets the user fill slots with gallery pictures, and layers
 * stickers, a border and styled text on top. Frame designs come from a JSON asset picked by an
 * intent extra; the preview strip and the slot list are rebuilt whenever another design is tapped.
 * Slot pictures live in frameEditorBg, while the frame bitmap, stickers and text live in
 * frameEditor. Saving captures both layers in turn on background tasks, merges them into
 * Constants.FinalImage, asks for storage permission if needed, writes a PNG and hands over to
 * SaveFrameActivity.
 */
package com.dordevia.love.romantic.photo.frames.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordevia.love.romantic.photo.frames.Constants;
import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.Utils.BitmapUtils;
import com.dordevia.love.romantic.photo.frames.Utils.JsonUtils;
import com.dordevia.love.romantic.photo.frames.Utils.Utils;
import com.dordevia.love.romantic.photo.frames.adapter.FramesPreviewAdapter;
import com.dordevia.love.romantic.photo.frames.databinding.ActivityFrameMakerBinding;
import com.dordevia.love.romantic.photo.frames.editor.BitmapUtil;
import com.dordevia.love.romantic.photo.frames.editor.MultitouchListener;
import com.dordevia.love.romantic.photo.frames.interfaces.FrameClickListener;
import com.dordevia.love.romantic.photo.frames.manager.AdsManager;
import com.dordevia.love.romantic.photo.frames.manager.SharedPrefHelper;
import com.dordevia.love.romantic.photo.frames.model.CurrentSelectedFramePoints;
import com.dordevia.love.romantic.photo.frames.model.DoubleFrame;
import com.dordevia.love.romantic.photo.frames.model.SingleFrame;
import com.dordevia.love.romantic.photo.frames.model.TextModel;
import com.dordevia.love.romantic.photo.frames.model.TripleFrame;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myhexaville.smartimagepicker.ImagePicker;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FrameMakerActivity extends AppCompatActivity implements FrameClickListener {

    /**
     * Request code for the storage prompt; onRequestPermissionsResult checks it before it saves
     * again.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION = 332;
    ActivityFrameMakerBinding binding;
    /**
     * Asset folder and JSON file prefix for the frame family; initPath may replace it, and it
     * stays "singleframe" when the intent has no path extra.
     */
    String mBasePath = "singleframe";
    /**
     * Frame names of the current family, in JSON order; the preview adapter gets this same list
     * object, and updateSelectedFramesList clears and refills it in place.
     */
    List<String> mPathList = new ArrayList<>();
    /**
     * Parsed frame definitions; it stays empty when the intent has no path extra or names an
     * unknown family, so no frame is loaded.
     */
    List<Object> objectList = new ArrayList<>();
    /**
     * Index of the frame to open first; refreshLayoutBg sets it back to 0.
     */
    int clickPosition;
    FramesPreviewAdapter adapter;
    /**
     * These three values are passed to the adapter as the list mode and come back as clickType in
     * onClick.
     */
    private final static int SOURCE_IMAGE = 0;
    private final static int STICKER_IMAGE = 1;
    private final static int BORDER_IMAGE = 2;
    /**
     * One entry per photo slot of the current frame; the list index is the slot index that
     * addImageIndex refers to.
     */
    ArrayList<CurrentSelectedFramePoints> userImagesList = new ArrayList<>();
    /**
     * Asset paths of the current frame and border; borderPath stays set across frame changes, so a
     * chosen border is drawn over each new frame.
     */
    String sourcePath, borderPath;
    Gson gson = new Gson();
    /**
     * Slot waiting for a picked picture; addPlusImage sets it when a placeholder is tapped, before
     * the picker opens.
     */
    int addImageIndex = 0;
    ImagePicker imagePicker;
    /**
     * Null until the first picture is picked, then holds the latest pick.
     */
    Uri addImageUri;
    private LayoutInflater mLayoutInflater;
    private Typeface mDefaultTextTypeface;
    /**
     * Text and sticker views added on top of frameEditor; only views in this list can be removed
     * through their close icon.
     */
    private List<View> addedViewList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_maker);
        // Order matters: initObject must set up the inflater and picker before initPath builds
        // slot views, and initPath fills mPathList before initRecyclerView hands it to the
        // adapter.
        initObject();
        initPath();
        initRecyclerView();
        initListeners();

        // The interstitial shows only with a network connection and when the IS_ADS_DISABLED
        // preference is not true, with false as the default.
        if (Utils.isNetworkAvailable(this) && !SharedPrefHelper.readBoolean(this, "IS_ADS_DISABLED", false)) {
            AdsManager.getInstance().showInterstitialAd(getString(R.string.admobe_interstitial_id));
        }
    }

    private void initObject() {
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Default font for text views built by getLayout; addText replaces it with the font the
        // user chose.
        mDefaultTextTypeface = Typeface.createFromAsset(getAssets(), "fonts/VeganStyle.ttf");
        addedViewList = new ArrayList<>();
        // The picked URI is kept for addPlusSignToParent. If decoding fails, the slot keeps its
        // current view and a toast says so.
        imagePicker = new ImagePicker(this, null, imageUri -> {
            try {
                addImageUri = imageUri;
                addUserSelectedImage(BitmapUtils.handleSamplingGalleryBitmap(this, imageUri));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces the view of slot addImageIndex with a new image view that holds the picked bitmap,
     * then positions it over the slot.
     */
    private void addUserSelectedImage(Bitmap bitmap) {
        // The slot's old view, whether placeholder or earlier picture, is taken out first so that
        // only one view shows per slot.
        binding.frameEditorBg.removeView(userImagesList.get(addImageIndex).view);
        View imageRootView = getLayout(ViewType.BRUSH_DRAWING);
        ImageView imageView = imageRootView.findViewById(R.id.imgPhotoEditor);
        imageView.setImageBitmap(bitmap);
        userImagesList.get(addImageIndex).setView(imageRootView);
        AddUserSelectedImageToView(imageRootView);
    }

    /**
     * Adds the view to frameEditorBg and makes it draggable, then centres it on its slot once it
     * has been measured; tap and long press do nothing here.
     */
    private void AddUserSelectedImageToView(View userSelectedView) {
        final MultitouchListener multitouchListener = getMultitouchListener();
        multitouchListener.setOnGestureControl(new MultitouchListener.OnGestureControl() {
            @Override
            public void onClick() {
            }

            @Override
            public void onLongClick() {
            }
        });
        // The listener below keeps this params object and writes the final margins into it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.frameEditorBg.addView(userSelectedView, params);
        userSelectedView.setOnTouchListener(multitouchListener);
        // The margins need the view's measured size, which is known only after a layout pass, so
        // the placement waits for a global layout callback.
        userSelectedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CurrentSelectedFramePoints selectedFramePoints = userImagesList.get(addImageIndex);
                // Here the picked picture is centred on the slot point: x is the percentage of
                // height*ratio minus half the view's measured width. y is the percentage of the
                // height minus half the measured height. Example: height 1000, ratio 0.8,
                // positionX 50 and a 300-wide view give x = 400 - 150 = 250. As for the
                // placeholder, the empty margin on each side of the drawn frame is added.
                float ratio = (float) binding.frameEditor.getSource().getDrawable().getIntrinsicWidth() / binding.frameEditor.getSource().getDrawable().getIntrinsicHeight();
                int x = (int) (binding.frameEditor.getSource().getHeight() * ratio * selectedFramePoints.getPositionX()) / 100;
                int y = binding.frameEditor.getSource().getHeight() * selectedFramePoints.getPositionY() / 100 - userSelectedView.getMeasuredHeight() / 2;
                x -= userSelectedView.getMeasuredWidth() / 2;
                x += (int) (binding.frameEditor.getSource().getWidth() - binding.frameEditor.getSource().getHeight() * ratio) / 2;
                params.setMargins(x, y, 0, 0);
                userSelectedView.setLayoutParams(params);
                userSelectedView.requestLayout();
                // The callback removes itself after its first run, so later layouts keep the
                // position the user has dragged the picture to.
                userSelectedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initListeners() {
        // Shows the frame list again. Tapping an item there switches the whole frame and resets
        // its slots.
        binding.llImages.setOnClickListener(view -> {
            refreshLayoutBg();
            adapter.refreshList(mBasePath, mPathList, SOURCE_IMAGE);
        });
        binding.llStickers.setOnClickListener(view -> {
            refreshLayoutBg();
            binding.llStickers.setBackground(getResources().getDrawable(R.drawable.button_bg_click));
            // Sticker names are read from the "sticker" asset folder; tapping one adds it as a
            // movable view on top.
            adapter.refreshList("sticker", Utils.readListFromAssets(this, "sticker"), STICKER_IMAGE);
        });
        binding.llBorders.setOnClickListener(view -> {
            refreshLayoutBg();
            binding.llBorders.setBackground(getResources().getDrawable(R.drawable.button_bg_click));
            adapter.refreshList("border", Utils.readListFromAssets(this, "border"), BORDER_IMAGE);
        });
        binding.llText.setOnClickListener(view -> {
            refreshLayoutBg();
            binding.llText.setBackground(getResources().getDrawable(R.drawable.button_bg_click));
            Intent intent = new Intent(this, AddTextActivity.class);
            // 787 is the request code that onActivityResult checks for the text result.
            startActivityForResult(intent, 787);
        });
        // Save runs in stages: capture the front layer, capture and merge the back layer, then ask
        // for permission and write the file. The progress overlay stays up until the merge
        // succeeds or any stage fails.
        binding.llSave.setOnClickListener(view -> {
            binding.progressLayout.setVisibility(View.VISIBLE);
            getBitmapFromBack(new PhotoEditor.OnSaveListener() {
                @Override
                public void onSuccess(@NonNull String imagePath) {
                    binding.progressLayout.setVisibility(View.GONE);
                    // At this point Constants.FinalImage holds the merged bitmap; writing it may
                    // wait for a permission answer.
                    checkPermissionandSave();
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    binding.progressLayout.setVisibility(View.GONE);
                    Toast.makeText(FrameMakerActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private void saveBitmap() {
        binding.frameEditorBg.saveFilter(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                Constants.FinalImage = Utils.combineBitmaps(BitmapUtil.removeTransparency(binding.frameEditorBg.getDrawingCache()), ((BitmapDrawable) binding.frameEditor.getSource().getDrawable()).getBitmap());
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(FrameMakerActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Resets the selection: clickPosition goes to 0, the preview strip is shown and all five
     * buttons get the plain background. Each caller then highlights its own button.
     */
    private void refreshLayoutBg() {
        clickPosition = 0;
        binding.previewRecyclerView.setVisibility(View.VISIBLE);
        binding.llImages.setBackground(getResources().getDrawable(R.drawable.button_bg));
        binding.llStickers.setBackground(getResources().getDrawable(R.drawable.button_bg));
        binding.llBorders.setBackground(getResources().getDrawable(R.drawable.button_bg));
        binding.llText.setBackground(getResources().getDrawable(R.drawable.button_bg));
        binding.llSave.setBackground(getResources().getDrawable(R.drawable.button_bg));
    }

    /**
     * The adapter calls back into this activity through FrameClickListener.onClick when an item is
     * tapped.
     */
    private void initRecyclerView() {
        binding.previewRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FramesPreviewAdapter(this, this, mPathList, mBasePath);
        binding.previewRecyclerView.setHasFixedSize(true);
        binding.previewRecyclerView.setAdapter(adapter);
        // Scrolls the strip to the frame the previous screen opened with.
        binding.previewRecyclerView.scrollToPosition(clickPosition);
    }

    /**
     * Reads the frame family and start index from the intent, parses the family's JSON and loads
     * the chosen frame.
     */
    private void initPath() {

        if (getIntent().hasExtra(getResources().getString(R.string.click_position_path))) {
            mBasePath = getIntent().getStringExtra(getResources().getString(R.string.click_position_path));
            clickPosition = getIntent().getIntExtra(getResources().getString(R.string.click_position), 0);
            // Each family has its own JSON asset, for example "doubleframe.json" when mBasePath is
            // "doubleframe".
            String json = JsonUtils.readJsonFromAssets(this, (mBasePath + ".json"));
            // Each case parses into its own model type so that updateSelectedFramesList can tell
            // the families apart by element type; an unknown family loads nothing.
            switch (mBasePath) {
                case "singleframe":
                    objectList = gson.fromJson(json, new TypeToken<List<SingleFrame>>() {
                    }.getType());
                    updateSelectedFramesList(clickPosition, SOURCE_IMAGE);
                    break;
                case "doubleframe":
                    objectList = gson.fromJson(json, new TypeToken<List<DoubleFrame>>() {
                    }.getType());
                    updateSelectedFramesList(clickPosition, SOURCE_IMAGE);
                    break;
                case "tripleframe":
                    objectList = gson.fromJson(json, new TypeToken<List<TripleFrame>>() {
                    }.getType());
                    updateSelectedFramesList(clickPosition, SOURCE_IMAGE);
                    break;
                default:
            }
        }
    }

    /**
     * Rebuilds the editor for the frame at position: it clears old slots, builds new slot points
     * and frame names, adds a placeholder per slot and draws the frame. Both current lists are
     * cleared before anything new is added.
     */
    private void updateSelectedFramesList(int position, int loadingType) {
        // Removes every slot view, placeholders and picked pictures alike, from the back layer.
        binding.frameEditorBg.removeAllViews();
        userImagesList.clear();
        mPathList.clear();
        // The family is chosen from the type of the element at position; the whole list is then
        // treated as that type, as all elements of one JSON share a type.
        if (objectList.get(position) instanceof SingleFrame) {
            List<SingleFrame> singleFrameList = (List<SingleFrame>) (List<?>) objectList;
            userImagesList.add(new CurrentSelectedFramePoints(singleFrameList.get(position).getPositionX(), singleFrameList.get(position).getPositionY()));
            for (SingleFrame singleFrame : singleFrameList) {
                mPathList.add(singleFrame.getName());
            }
        } else if (objectList.get(position) instanceof DoubleFrame) {
            List<DoubleFrame> doubleFrameList = (List<DoubleFrame>) (List<?>) objectList;
            // Double frames have two slots: index 0 is the left one and index 1 the right one.
            userImagesList.add(new CurrentSelectedFramePoints(doubleFrameList.get(position).getLeftPositionX(), doubleFrameList.get(position).getLeftPositionY()));
            userImagesList.add(new CurrentSelectedFramePoints(doubleFrameList.get(position).getRightPositionX(), doubleFrameList.get(position).getRightPositionY()));
            for (DoubleFrame doubleframe : doubleFrameList) {
                mPathList.add(doubleframe.getName());
            }

        } else if (objectList.get(position) instanceof TripleFrame) {
            List<TripleFrame> tripleFrameList = (List<TripleFrame>) (List<?>) objectList;
            // Triple frames have three slots, in the order left, right and then centre, so centre
            // is index 2.
            userImagesList.add(new CurrentSelectedFramePoints(tripleFrameList.get(position).getLeftPositionX(), tripleFrameList.get(position).getLeftPositionY()));
            userImagesList.add(new CurrentSelectedFramePoints(tripleFrameList.get(position).getRightPositionX(), tripleFrameList.get(position).getRightPositionY()));
            userImagesList.add(new CurrentSelectedFramePoints(tripleFrameList.get(position).getCenterPositionX(), tripleFrameList.get(position).getCenterPositionY()));
            for (TripleFrame tripleFrame : tripleFrameList) {
                mPathList.add(tripleFrame.getName());
            }
        }
        // For example, family "doubleframe" and a frame named "f3.png" give the asset path
        // "doubleframe/f3.png".
        sourcePath = mBasePath + "/" + mPathList.get(position);
        // Placeholders are added before the frame bitmap is set, but their layout callbacks run on
        // a later pass, after updateSourceImage below, so they measure the new frame.
        for (int i = 0; i < userImagesList.size(); i++) {
            addPlusImage(userImagesList.get(i), i);
        }
        updateSourceImage(sourcePath, SOURCE_IMAGE);
    }

    /**
     * Applies a tapped item by type: a source path redraws the frame, a sticker path adds a
     * movable bitmap, and a border path redraws the frame with that border.
     */
    private void updateSourceImage(String path, int imageType) {
        switch (imageType) {
            case SOURCE_IMAGE:
                sourcePath = path;
                // With a border chosen, the frame and border bitmaps are merged through
                // Utils.combineBitmaps; with a null or empty borderPath, the frame bitmap alone is
                // shown.
                if (borderPath != null && !borderPath.equals("")) {
                    binding.frameEditor.getSource().setImageBitmap(Utils.combineBitmaps(Utils.getBitmapFromAsset(this, sourcePath), Utils.getBitmapFromAsset(this, borderPath)));
                } else
                    binding.frameEditor.getSource().setImageBitmap(Utils.getBitmapFromAsset(this, sourcePath));

                break;
            case STICKER_IMAGE:
                // Stickers are not remembered in a field; each tap adds another view.
                addImage(Utils.getBitmapFromAsset(this, path));
                break;
            case BORDER_IMAGE:
                // The border is stored first, so later frame changes keep drawing it.
                borderPath = path;
                if (borderPath != null && !borderPath.equals("")) {
                    binding.frameEditor.getSource().setImageBitmap(Utils.combineBitmaps(Utils.getBitmapFromAsset(this, sourcePath), Utils.getBitmapFromAsset(this, borderPath)));
                } else
                    binding.frameEditor.getSource().setImageBitmap(Utils.getBitmapFromAsset(this, sourcePath));
                break;
            default:

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker first, so a gallery pick reaches the callback in
        // initObject.
        imagePicker.handleActivityResult(resultCode, requestCode, data);
        // A text result is used only for request 787 with result code 200 and only when it carries
        // the TextModel extra.
        if (requestCode == 787 && resultCode == 200 && data.hasExtra(getResources().getString(R.string.text_view_model))) {
            TextModel textModel = (TextModel) data.getSerializableExtra(getResources().getString(R.string.text_view_model));
            addText(textModel);
        }
    }

    /**
     * Builds a text view from the model, makes it draggable, and adds it to the centre of
     * frameEditor, where viewUndo can remove it.
     */
    public void addText(TextModel textModel) {
        final View textRootView = getLayout(ViewType.TEXT);
        final TextView textView = textRootView.findViewById(R.id.tvPhotoEditorText);
        final ImageView imgClose = textRootView.findViewById(R.id.imgPhotoEditorClose);

        textView.setText(textModel.getText());
        textView.setTextColor(textModel.getTextColor());
        textView.setTextSize(textModel.getTextSize());
        // The font name maps to an asset path, for example "Love" gives "fonts/Love.ttf"; this
        // replaces the default font set in getLayout.
        textView.setTypeface(Typeface.createFromAsset(getAssets(), ("fonts/" + textModel.getFont() + ".ttf")));
        // The shadow radius is fixed at 1.75, and shadowSize is used for both the x and y offsets.
        textView.setShadowLayer(1.75f, textModel.getShadowSize(), textModel.getShadowSize(), textModel.getShadowColor());
        final MultitouchListener multitouchListener = getMultitouchListener();
        multitouchListener.setOnGestureControl(new MultitouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                // A tap shows or hides the close icon; tapping that icon removes the view through
                // viewUndo.
                imgClose.setVisibility(imgClose.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onLongClick() {

            }
        });
        textRootView.setOnTouchListener(multitouchListener);
        addViewToParent(textRootView);
    }

    /**
     * Adds a sticker bitmap to the centre of frameEditor as a movable view that has the same
     * close-icon toggle as text.
     */
    public void addImage(Bitmap desiredImage) {

        View imageRootView = getLayout(ViewType.IMAGE);
        ImageView imageView = imageRootView.findViewById(R.id.imgPhotoEditorImage);
        ImageView imgClose = imageRootView.findViewById(R.id.imgPhotoEditorClose);
        imageView.setImageBitmap(desiredImage);
        final MultitouchListener multitouchListener = getMultitouchListener();
        multitouchListener.setOnGestureControl(new MultitouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                imgClose.setVisibility(imgClose.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onLongClick() {

            }
        });
        imageRootView.setOnTouchListener(multitouchListener);
        addViewToParent(imageRootView);
    }

    /**
     * Inflates the layout for the given kind of view, tags the view with its kind and wires its
     * close icon if the layout has one. A kind not covered by the switch gives null.
     */
    private View getLayout(ViewType viewType) {
        View rootView = null;
        switch (viewType) {
            case TEXT:
                // With a null parent no layout params are attached, so each caller supplies its
                // own when adding the view.
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_text, null);

                TextView txtText = rootView.findViewById(R.id.tvPhotoEditorText);
                if (txtText != null && mDefaultTextTypeface != null) {
                    txtText.setGravity(Gravity.CENTER);
                    txtText.setTypeface(mDefaultTextTypeface);
                }
                break;
            case IMAGE:
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_image, null);
                break;
            case BRUSH_DRAWING:
                // Slot views, both placeholders and picked pictures, use this layout.
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_image_border, null);
                break;
        }


        if (rootView != null) {
            rootView.setTag(viewType);
            ImageView imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
            final View finalRootView = rootView;
            if (imgClose != null) {
                // The close icon passes its own root view, so each icon removes only the view it
                // belongs to.
                imgClose.setOnClickListener(view -> viewUndo(finalRootView));
            }
        }
        return rootView;
    }

    /**
     * Removes the view from frameEditor and from the tracking list only if it is tracked; any
     * other view is left in place.
     */
    private void viewUndo(View removedView) {
        if (addedViewList.size() > 0) {
            if (addedViewList.contains(removedView)) {
                binding.frameEditor.removeView(removedView);
                addedViewList.remove(removedView);
            }
        }
    }

    @NonNull
    private MultitouchListener getMultitouchListener() {
        // Each call gives a new listener bound to frameEditor and its source image, so gesture
        // callbacks set on it affect that one view.
        return new MultitouchListener(null, binding.frameEditor, binding.frameEditor.getSource(), true, null);
    }

    /**
     * Centres the view in frameEditor and records it for viewUndo.
     */
    private void addViewToParent(View rootView) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.frameEditor.addView(rootView, params);
        addedViewList.add(rootView);
    }


    @Override
    public void onClick(int position, String path, int clickType) {
        // clickType matches the third refreshList argument: 0 switches the frame, 1 adds a sticker
        // and 2 applies a border.
        if (clickType == SOURCE_IMAGE) {
            updateSelectedFramesList(position, clickType);
        } else
            updateSourceImage(path, clickType);
    }

    /**
     * Builds the placeholder for one slot and places it; a tap stores the slot index so the picker
     * callback fills that slot.
     */
    public void addPlusImage(CurrentSelectedFramePoints userSelectedImage, int index) {
        View imageRootView = getLayout(ViewType.BRUSH_DRAWING);
        ImageView imageView = imageRootView.findViewById(R.id.imgPhotoEditor);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.add_image_white));
        userSelectedImage.setView(imageRootView);
        userSelectedImage.view.setOnClickListener(view -> {
            // The index is captured per placeholder, so a tap on slot 2 makes the next pick go
            // into userImagesList.get(2).
            addImageIndex = index;
            imagePicker.choosePicture(true);
        });
        addPlusSignToParent(userSelectedImage);
    }

    private void addPlusSignToParent(CurrentSelectedFramePoints userSelectedImage) {
        // Like the picked picture, the placeholder is placed by margins that its layout callback
        // fills in.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Once any picture has been picked, addImageUri stays set. The slot at addImageIndex then
        // gets that picture decoded again instead of this placeholder; every other slot, and
        // every slot of a frame with fewer slots, gets its placeholder.
        if (addImageUri != null && userImagesList.indexOf(userSelectedImage) == addImageIndex) {
            try {
                addUserSelectedImage(BitmapUtils.handleSamplingGalleryBitmap(this, addImageUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            binding.frameEditorBg.addView(userSelectedImage.getView(), params);
            // The back layer gets this solid colour whenever a placeholder is added.
            binding.frameEditorBg.setBackgroundColor(Color.parseColor("#c17cff"));
            userSelectedImage.view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The placeholder's top-left corner, not its centre, goes on the slot point.
                    // Example: source height 1000 and ratio 0.8 give scaledWidth 800; positionX 25
                    // gives x = 200; positionY 40 gives y = 400.
                    float ratio = (float) binding.frameEditor.getSource().getDrawable().getIntrinsicWidth() / binding.frameEditor.getSource().getDrawable().getIntrinsicHeight();
                    float scaledWidth = (binding.frameEditor.getSource().getHeight() * ratio);
                    int x = (int) (userSelectedImage.getPositionX() * scaledWidth) / 100;
                    int y = binding.frameEditor.getSource().getHeight() * userSelectedImage.getPositionY() / 100;
                    // The frame is drawn 800 wide inside a wider view, for example 1080, so (1080
                    // - 800) / 2 = 140 is added, which makes x = 340.
                    float offSet = (binding.frameEditor.getSource().getWidth() - scaledWidth) / 2;
                    x = (int) (x + offSet);
                    params.setMargins(x, y, 0, 0);
                    userSelectedImage.view.setLayoutParams(params);
                    userSelectedImage.view.requestLayout();
                    // Removing the callback makes the placement run once per placeholder.
                    userSelectedImage.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    // Function that convert two Bitmaps into a single bitmap
    public void getBitmapFromBack(@NonNull final PhotoEditor.OnSaveListener onSaveListener) {
        // Captures the front layer, which is the frame bitmap with stickers and text in
        // frameEditor, and then calls combineBitmapFrontWithBack with it. Any failure goes to
        // onSaveListener.onFailure.
        binding.frameEditor.saveFilter(new OnSaveBitmap() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void onBitmapReady(Bitmap bitmap) {
                new AsyncTask<String, String, Exception>() {
                    Bitmap bitmap, newBitmap;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // The drawing cache is read in onPreExecute, which runs on the main
                        // thread, where views must be accessed.
                        binding.frameEditor.setDrawingCacheEnabled(true);
                        bitmap = binding.frameEditor.getDrawingCache();
                    }

                    @Override
                    protected Exception doInBackground(String... strings) {
                        try {
                            if (binding.frameEditor != null) {
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                                // Only the bitmap work runs on the background thread; newBitmap is
                                // read by onPostExecute once the task has finished.
                                newBitmap = BitmapUtil.removeTransparency(bitmap);
                                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                            }

                            Log.d("Tag", "byteArray Saved Successfully");
                        } catch (Exception e) {
                            Log.d("Tag", "Failed to save byte Array");
                            return e;
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Exception e) {
                        super.onPostExecute(e);
                        // The second capture, of frameEditorBg, starts here on the main thread.
                        // Success is reported only from that second task.
                        if (e == null) {
                            combineBitmapFrontWithBack(newBitmap, onSaveListener);
                        } else {
                            onSaveListener.onFailure(e);
                        }
                    }
                }.execute();
            }

            @Override
            public void onFailure(Exception e) {
                onSaveListener.onFailure(e);
            }
        });
    }


    /**
     * Captures the back layer, which holds the slot pictures and background in frameEditorBg, and
     * merges it with the front bitmap into Constants.FinalImage. Success is reported only after
     * the merge has run without an exception.
     */
    public void combineBitmapFrontWithBack(Bitmap fBitmap, @NonNull final PhotoEditor.OnSaveListener onSaveListener) {

        binding.frameEditorBg.saveFilter(new OnSaveBitmap() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void onBitmapReady(Bitmap bitmap) {
                new AsyncTask<String, String, Exception>() {
                    Bitmap bitmap;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        binding.frameEditorBg.setDrawingCacheEnabled(true);
                        // As with the front layer, the cache is taken on the main thread before
                        // the background step.
                        bitmap = binding.frameEditorBg.getDrawingCache();
                    }

                    @Override
                    protected Exception doInBackground(String... strings) {
                        try {
                            if (binding.frameEditorBg != null) {
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                                Bitmap newBitmap = BitmapUtil.removeTransparency(bitmap);
                                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                                // The back layer is passed first and the front second. The result
                                // goes into a static field so that it outlives this activity,
                                // which finishes after saving.
                                Constants.FinalImage = Utils.combineBitmaps(newBitmap, fBitmap);
                            }

                            Log.d("Tag", "byteArray Saved Successfully");
                        } catch (Exception e) {
                            Log.d("Tag", "Failed to save byte Array");
                            return e;
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Exception e) {
                        super.onPostExecute(e);
                        if (e == null) {
                            // No file path exists yet at this stage; the caller in initListeners
                            // ignores the argument and moves on to the permission check.
                            onSaveListener.onSuccess("");
                        } else {
                            onSaveListener.onFailure(e);
                        }
                    }
                }.execute();
            }

            @Override
            public void onFailure(Exception e) {
                onSaveListener.onFailure(e);
            }
        });
    }

    /**
     * On Android 6.0 and later without storage permission, it asks for it and returns; otherwise
     * it writes the file at once.
     */
    final void checkPermissionandSave() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // Saving resumes in onRequestPermissionsResult if the user grants the permission;
            // after a denial nothing is written.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_PERMISSION);
            return;
        }
        saveImageToGallery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After a grant, the recheck passes and goes straight on to saveImageToGallery.
        if (grantResults.length > 0 && requestCode == WRITE_EXTERNAL_STORAGE_PERMISSION && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionandSave();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker also receives every permission result so that it can handle its own requests.
        imagePicker.handlePermission(requestCode, grantResults);
    }

    /**
     * Writes Constants.FinalImage as a PNG into a RomanticFrames folder under the public DCIM
     * directory. The folder is created if missing.
     */
    private void saveImageToGallery() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/RomanticFrames/";
        Date c = new Date();

        // Names go down to the second on a 24-hour clock, as in the multi-slot editor, so a later
        // save never reuses an earlier file's name. They hold no colon, which shared storage
        // rejects. Locale.US keeps the digits ASCII.
        String timeStamp = new SimpleDateFormat("yy-MM-dd  HH-mm-ss", Locale.US).format(c) + ".png";
        File wallpaperDirectory = new File(path);

        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        File file = new File(wallpaperDirectory, timeStamp);

        try {
            FileOutputStream out = new FileOutputStream(file);
            // The bitmap is written only when a merged image exists; either way the stream is
            // flushed and closed.
            if (Constants.FinalImage != null) {
                Constants.FinalImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
            out.close();
            // The absolute path is kept in a static field, so it is still there after this
            // activity finishes.
            Constants.SavedImagePath = file.getAbsolutePath();
            Toast.makeText(FrameMakerActivity.this, "Image saved", Toast.LENGTH_SHORT).show();
            Log.d("<saving>", "Image Saved Successfully");
        } catch (Exception e) {
            Toast.makeText(FrameMakerActivity.this, "Filed Saving Image", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.d("<saving>", "Failed to save File");
            e.printStackTrace();
        }
        // This runs after both the success and failure branches, so the save screen opens and this
        // editor closes in either case.
        startActivity(new Intent(FrameMakerActivity.this, SaveFrameActivity.class));
        finish();
    }
}
