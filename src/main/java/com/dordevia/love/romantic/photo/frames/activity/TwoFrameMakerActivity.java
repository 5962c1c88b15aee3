/*
 * Builds a photo collage from a frame template chosen on an earlier screen. The set's JSON asset
 * gives each frame's slot centers and sizes, and each slot gets a colored container plus a
 * tap-to-add button, positioned against the frame image once layout has measured it. Gallery picks
 * go into the slot held in addImageIndex. The preview strip swaps frames, borders or stickers, and
 * a separate screen supplies text overlays. Saving captures the frame layer with its stickers and
 * text, then merges each slot's capture onto it from the last slot down to the first, leaving the
 * result in Constants.FinalImage before writing it to DCIM and opening SaveFrameActivity. Shared
 * fields (addImageIndex, isChange and the per-slot lists) tie the later layout, picker and save
 * callbacks together, so their list indices must stay aligned with slot numbers.
 */
package com.dordevia.love.romantic.photo.frames.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.dordevia.love.romantic.photo.frames.Constants;
import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.Utils.BitmapUtils;
import com.dordevia.love.romantic.photo.frames.Utils.JsonUtils;
import com.dordevia.love.romantic.photo.frames.Utils.Utils;
import com.dordevia.love.romantic.photo.frames.adapter.FramesPreviewAdapter;
import com.dordevia.love.romantic.photo.frames.adapter.TipsPagerAdapter;
import com.dordevia.love.romantic.photo.frames.databinding.ActivityTwoFrameMakerBinding;
import com.dordevia.love.romantic.photo.frames.editor.BitmapUtil;
import com.dordevia.love.romantic.photo.frames.editor.MultitouchListener;
import com.dordevia.love.romantic.photo.frames.editor.PhotoEditorView;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as its own FrameClickListener, so taps in the preview strip come back through onClick with
 * a type code that tells frames apart from borders and stickers.
 */
public class TwoFrameMakerActivity extends AppCompatActivity implements FrameClickListener {
    ActivityTwoFrameMakerBinding binding;
    /**
     * Asset folder of the frame set and, with ".json" appended, the name of its template file; it
     * keeps this default only when the starting intent carries no path extra.
     */
    String mBasePath = "singleframe";
    /**
     * Names of every frame in the loaded set, rebuilt on each frame change; the preview adapter is
     * created with this same list after initPath has filled it.
     */
    List<String> mPathList = new ArrayList<>();
    /**
     * Parsed templates of the set, all of one type (SingleFrame, DoubleFrame or TripleFrame),
     * chosen by the folder name in mBasePath.
     */
    List<Object> objectList = new ArrayList<>();
    /**
     * Sticker and text views added on top of the frame; viewUndo removes a view only if it is
     * listed here.
     */
    private List<View> addedViewList;
    private Typeface mDefaultTextTypeface;
    private LayoutInflater mLayoutInflater;
    /**
     * Slot containers in slot order: entry i holds the photo for slot i, because
     * addPlusSignToParent appends them while slots are built from 0 upward after a clear.
     */
    List<PhotoEditorView> editorViews = new ArrayList<>();
    /**
     * Per-slot offsets filled by the slot layout callbacks and read by getBitmapFromBack when
     * merging; the left value is measured from the displayed image's left edge, while the top
     * value is kept as placed.
     */
    List<Integer> marginLeftList = new ArrayList<>();
    List<Integer> marginTopList = new ArrayList<>();
    /**
     * Index of the selected frame in objectList; it is read from the intent, updated on frame taps
     * and reset to 0 whenever a tool tab is chosen.
     */
    int clickPosition;
    FramesPreviewAdapter adapter;
    ImagePicker imagePicker;
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION = 332;
    private static final int READ_EXTERNAL_STORAGE_PERMISSION = 342;

    // Source Bitmap path as well as border bitmap path which is complete image
    String sourcePath;
    String borderPath;

    /**
     * Type codes shared with the preview adapter: they select which list is shown and come back as
     * subClickPosition in onClick.
     */
    private static final int SOURCE_IMAGE = 0;
    private static final int STICKER_IMAGE = 1;
    private static final int BORDER_IMAGE = 2;
    /**
     * Chosen gallery image per slot index. updateSelectedFramesList only appends an empty Uri per
     * slot and never clears the list, so entries survive a frame change. A pick replaces the entry
     * at its slot with a remove then an add, which keeps the length.
     */
    List<Uri> addImagesUri = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(TwoFrameMakerActivity.this, R.layout.activity_two_frame_maker);
        // Order matters: initObject sets up the inflater and picker used while building slots,
        // initPath loads the template and sets mPathList and clickPosition, and initRecyclerView
        // then builds the adapter from those values.
        initObject();
        initPath();
        initRecyclerView();
        initListeners();

        // An interstitial is requested only when a network is available and the stored
        // IS_ADS_DISABLED flag is false, which is also the default when it is unset.
        if (Utils.isNetworkAvailable(this)) {
            if (!SharedPrefHelper.readBoolean(this, "IS_ADS_DISABLED", false)) {
                AdsManager.getInstance().showInterstitialAd(getString(R.string.admobe_interstitial_id));
            }
        }
    }

    private void initObject() {
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Default face applied to every new text view in getLayout before addText sets the chosen
        // font.
        mDefaultTextTypeface = Typeface.createFromAsset(getAssets(), "fonts/VeganStyle.ttf");
        addedViewList = new ArrayList<>();
        editorViews = new ArrayList<>();
        // The picker callback runs after a pick and stores the result in slot addImageIndex, which
        // the tap on a plus sign or the change dialog has set beforehand.
        imagePicker = new ImagePicker(TwoFrameMakerActivity.this, null, uri -> {
            try {

                // Read permission is checked when the result arrives; without it the pick is
                // dropped and addImagesUri is left unchanged.
                if (ContextCompat.checkSelfPermission(TwoFrameMakerActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // set select image to frame/border
                    if (isChange) {
                        // A replacement first empties the slot container so the new photo does not
                        // stack on the old one; both branches then swap the Uri at that slot.
                        addImagesUri.remove(addImageIndex);
                        addImagesUri.add(addImageIndex, uri);
                        editorViews.get(addImageIndex).removeAllViews();
                        addUserSelectedImage(BitmapUtils.handleSamplingGalleryBitmap(TwoFrameMakerActivity.this, uri));
                    } else {
                        addImagesUri.remove(addImageIndex);
                        addImagesUri.add(addImageIndex, uri);
                        addUserSelectedImage(BitmapUtils.handleSamplingGalleryBitmap(TwoFrameMakerActivity.this, uri));
                    }
                } else {
                    Toast.makeText(TwoFrameMakerActivity.this, "Permission not granted", Toast.LENGTH_SHORT).show();
                }

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(TwoFrameMakerActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }


        });

    }

    /**
     * Replaces the slot's current view (the plus sign on first fill) with a new image view holding
     * the bitmap, records it as the slot's view and tags it with the slot index.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addUserSelectedImage(Bitmap bitmap) {
        // Removes the current view from frameEditorBg; a photo view lives inside its slot
        // container instead, so for it this call has no effect.
        binding.frameEditorBg.removeView(userImagesList.get(addImageIndex).view);
        final View rootView = getLayout(ViewType.BRUSH_DRAWING);
        ImageView imageView = rootView.findViewById(R.id.imgPhotoEditor);
        imageView.setImageBitmap(bitmap);
        userImagesList.get(addImageIndex).setView(rootView);
        // The index tag replaces the ViewType tag set by getLayout, and the long-click handler
        // casts it back to Integer.
        rootView.setTag(addImageIndex);

        AddUserSelectedImageToView(rootView);
    }

    /**
     * Makes the photo draggable inside its slot container, opens the change dialog on long press,
     * and centers the photo once layout has measured it.
     */
    private void AddUserSelectedImageToView(View rootView) {
        final MultitouchListener multitouchListener = getMultitouchListener();

        multitouchListener.setOnGestureControl(new MultitouchListener.OnGestureControl() {
            @Override
            public void onClick() {
            }

            @Override
            public void onLongClick() {
                showChangeImageDialog((Integer) rootView.getTag());
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Photos go into the slot container rather than frameEditorBg, so getBitmapFromBack
        // captures them together with that slot.
        editorViews.get(addImageIndex).addView(rootView, params);
        rootView.setOnTouchListener(multitouchListener);
        // Layout runs later, when addImageIndex may point at another slot.
        final int slot = addImageIndex;

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the centering runs once; the requestLayout
                // below would otherwise trigger it again.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Centers the photo in its slot. For a 240 by 300 container whose source view is
                // also 300 high, aspectRatio is 0.8, imageWidth is 240 and the center is (120,
                // 150), so a photo measured at 400 by 500 gets margins of -80 and -100.
                float aspectRatio = (float) editorViews.get(slot).getWidth() / editorViews.get(slot).getHeight();

                float imageWidth = editorViews.get(slot).getSource().getHeight() * aspectRatio;
                int left = (int) (imageWidth * 50) / 100;
                int top = (editorViews.get(slot).getSource().getHeight() * 50) / 100;


                int marginLeft = left - rootView.getMeasuredWidth() / 2;
                int marginTop = top - rootView.getMeasuredHeight() / 2;
                Log.d("<<margin>>", rootView.getMeasuredWidth() + " : " + rootView.getMeasuredHeight() + "::" + marginLeft + ":" + marginTop);
                params.setMargins(marginLeft, marginTop, 0, 0);
                rootView.setLayoutParams(params);
                rootView.requestLayout();

            }
        });
    }

    /**
     * True while a long-press replacement is pending; the plus-sign tap resets it to false, and
     * the picker callback reads it to decide whether to empty the slot first.
     */
    boolean isChange = false;

    /**
     * Offers replacing the photo in slot position; the new pick then arrives through the picker
     * callback.
     */
    private void showChangeImageDialog(int position) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_image_dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.findViewById(R.id.cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.change_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                isChange = true;
                imagePicker.choosePicture(true);
                // The pick is delivered through onActivityResult after this handler returns, so
                // the index is already set when the callback reads it.
                addImageIndex = position;
            }
        });
        dialog.show();


    }

    /**
     * Wires the tool tabs. Images, stickers and borders each highlight their own tab, reset the
     * position and reload the preview strip with a list and a type code; text and save start other
     * flows.
     */
    private void initListeners() {
        binding.llImages.setOnClickListener(v -> {
            refreshLayoutBg();
            binding.llBorders.setBackground(getResources().getDrawable(R.drawable.editor_buttons_background_selector));
            binding.llImages.setBackground(getResources().getDrawable(R.drawable.editor_btn_selected));
            binding.llStickers.setBackground(getResources().getDrawable(R.drawable.editor_buttons_background_selector));
            // The frame tab reuses mBasePath and mPathList, so it shows the frames of the loaded
            // set again.
            adapter.refreshList(mBasePath, mPathList, SOURCE_IMAGE);
        });
        binding.llStickers.setOnClickListener(v -> {
            refreshLayoutBg();
            binding.llBorders.setBackground(getResources().getDrawable(R.drawable.editor_buttons_background_selector));
            binding.llImages.setBackground(getResources().getDrawable(R.drawable.editor_buttons_background_selector));
            binding.llStickers.setBackground(getResources().getDrawable(R.drawable.editor_btn_selected));
            // Sticker and border names are read from asset folders of those names each time the
            // tab is chosen.
            adapter.refreshList("sticker", Utils.readListFromAssets(this, "sticker"), STICKER_IMAGE);
        });
        binding.llBorders.setOnClickListener(v -> {
            refreshLayoutBg();
            binding.llBorders.setBackground(getResources().getDrawable(R.drawable.editor_btn_selected));
            binding.llImages.setBackground(getResources().getDrawable(R.drawable.editor_buttons_background_selector));
            binding.llStickers.setBackground(getResources().getDrawable(R.drawable.editor_buttons_background_selector));
            adapter.refreshList("border", Utils.readListFromAssets(this, "border"), BORDER_IMAGE);

        });
        binding.llText.setOnClickListener(v -> {
            refreshLayoutBg();
            Intent intent = new Intent(this, AddTextActivity.class);
            // 787 is the request code that onActivityResult checks before accepting a text model.
            startActivityForResult(intent, 787);
        });
        binding.llSave.setOnClickListener(v -> {
            // The progress layout stays up until the merge chain reports back; on success, the
            // image is written only after the storage permission check.
            binding.progressLayout.setVisibility(View.VISIBLE);
            combineBitmapFrontWithBack(new PhotoEditor.OnSaveListener() {
                @Override
                public void onSuccess(@NonNull String imagePath) {
                    binding.progressLayout.setVisibility(View.GONE);
                    checkPermissionandSave();

                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    exception.printStackTrace();
                    binding.progressLayout.setVisibility(View.GONE);
                    Toast.makeText(TwoFrameMakerActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });
        });
        binding.tipsButton.setOnClickListener(view -> {
            showTipsDialog();
        });

    }

    /**
     * Shows a three-page tips pager whose indicator dots follow the selected page; positions past
     * 2 leave the dots as they are.
     */
    private void showTipsDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tips_dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        TipsPagerAdapter tipsPagerAdapter = new TipsPagerAdapter(this);
        ViewPager viewPager = dialog.findViewById(R.id.tips_view_pager);
        View point_1 = dialog.findViewById(R.id.point_1);
        View point_2 = dialog.findViewById(R.id.point_2);
        View point_3 = dialog.findViewById(R.id.point_3);
        viewPager.setAdapter(tipsPagerAdapter);
        dialog.show();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("onPageSelected", "" + position);
                if (position == 0) {
                    point_1.setBackgroundResource(R.drawable.tips_points_selected);
                    point_2.setBackgroundResource(R.drawable.tips_points_normal);
                    point_3.setBackgroundResource(R.drawable.tips_points_normal);
                } else if (position == 1) {
                    point_1.setBackgroundResource(R.drawable.tips_points_normal);
                    point_2.setBackgroundResource(R.drawable.tips_points_selected);
                    point_3.setBackgroundResource(R.drawable.tips_points_normal);
                } else if (position == 2) {
                    point_1.setBackgroundResource(R.drawable.tips_points_normal);
                    point_2.setBackgroundResource(R.drawable.tips_points_normal);
                    point_3.setBackgroundResource(R.drawable.tips_points_selected);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());


    }

    /**
     * Captures frameEditorBg from its drawing cache, strips transparency and combines it with the
     * frame's source bitmap into Constants.FinalImage.
     */
    private void saveBitmap() {
        binding.frameEditorBg.saveFilter(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap savedBitmap) {
                Bitmap ivBitmap = BitmapUtil.removeTransparency(binding.frameEditorBg.getDrawingCache());
                Bitmap sourceBitmap = ((BitmapDrawable) binding.frameEditor.getSource().getDrawable()).getBitmap();
                Constants.FinalImage = Utils.combineBitmaps(ivBitmap, sourceBitmap);

            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(TwoFrameMakerActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Reset the click position and show the preview list when user move to another option
     */
    private void refreshLayoutBg() {
        clickPosition = 0;
        binding.previewRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Horizontal strip over mPathList; scrolling to clickPosition opens it at the frame chosen on
     * the previous screen, which initPath has already read.
     */
    private void initRecyclerView() {
        binding.previewRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FramesPreviewAdapter(this, this, mPathList, mBasePath);
        binding.previewRecyclerView.setHasFixedSize(true);
        binding.previewRecyclerView.setAdapter(adapter);
        binding.previewRecyclerView.scrollToPosition(clickPosition);
    }

    /**
     * Init Base Path Which is folder name
     */
    int frameNumber = 0;

    /**
     * Without the path extra nothing is loaded, objectList stays empty and no slots are built.
     * Otherwise the set's JSON asset is parsed into the list type matching the folder name and the
     * frame at clickPosition is built; an unrecognized name parses nothing.
     */
    private void initPath() {
        // First of all init base_PATH according to base_PATH, frame will be show
        if (getIntent().hasExtra(getResources().getString(R.string.click_position_path))) {
            mBasePath = getIntent().getStringExtra(getResources().getString(R.string.click_position_path));
            clickPosition = getIntent().getIntExtra(getResources().getString(R.string.click_position), 0);
            String data = JsonUtils.readJsonFromAssets(this, mBasePath + ".json");
            switch (mBasePath) {
                case "singleframe":
                    frameNumber = 1;
                    // The TypeToken keeps the element type, so Gson builds frame objects that
                    // updateSelectedFramesList can tell apart with instanceof.
                    objectList = gson.fromJson(data, new TypeToken<List<SingleFrame>>() {
                    }.getType());
                    updateSelectedFramesList(clickPosition, SOURCE_IMAGE);
                    break;
                case "doubleframe":
                    frameNumber = 2;
                    objectList = gson.fromJson(data, new TypeToken<List<DoubleFrame>>() {
                    }.getType());
                    updateSelectedFramesList(clickPosition, SOURCE_IMAGE);
                    break;
                case "tripleframe":
                    frameNumber = 3;
                    objectList = gson.fromJson(data, new TypeToken<List<TripleFrame>>() {
                    }.getType());
                    updateSelectedFramesList(clickPosition, SOURCE_IMAGE);
                    break;
            }
        }


    }

    /**
     * Although declared below initPath, this is a field initializer, so it is set before onCreate
     * runs.
     */
    Gson gson = new Gson();

    /**
     * Per slot, the center point in percent of the displayed frame image and the view currently
     * shown there, plus sign or photo; the list index is the slot number.
     */
    ArrayList<CurrentSelectedFramePoints> userImagesList = new ArrayList<>();
    /**
     * Slot that the next picked or reloaded image goes to. The picker callback,
     * addUserSelectedImage and the slot layout callbacks all share it, so code that runs later
     * must copy it first.
     */
    int addImageIndex = 0;

    /**
     * Init Selected Frame Which contains Position and Points data
     *
     * @param position :Which frame is selected
     */

    private void updateSelectedFramesList(int position, int loadingType) {
        // Rebuilds every slot for the frame at position; containers, margins, slot points and
        // names are cleared first, so indices restart at slot 0.
        binding.frameEditorBg.removeAllViews();
        editorViews.clear();
        marginLeftList.clear();
        marginTopList.clear();

        userImagesList.clear();
        mPathList.clear();
        HashMap<String, Integer> sizes = new HashMap<>();
        // Each frame type supplies one point and one size pair per slot (left only; left and
        // right; or left, center and right), with size keys numbered from 1.
        if (objectList.get(position) instanceof SingleFrame) {
            userImagesList.add(new CurrentSelectedFramePoints(((SingleFrame) objectList.get(position)).getPositionX(), ((SingleFrame) objectList.get(position)).getPositionY()));
            // mPathList gets the names of all frames in the set, not just the selected one; the
            // double cast is needed because objectList is typed as List<Object>.
            for (SingleFrame singleFrame : ((List<SingleFrame>) (List) objectList)) {
                mPathList.add(singleFrame.getName());
            }
            sizes.put(WIDTH_1, ((SingleFrame) objectList.get(position)).getWidth1());
            sizes.put(HEIGHT_1, ((SingleFrame) objectList.get(position)).getHeight1());
            addImagesUri.add(Uri.parse(""));
        } else if (objectList.get(position) instanceof DoubleFrame) {
            userImagesList.add(new CurrentSelectedFramePoints(((DoubleFrame) objectList.get(position)).getLeftPositionX(), ((DoubleFrame) objectList.get(position)).getLeftPositionY()));
            userImagesList.add(new CurrentSelectedFramePoints(((DoubleFrame) objectList.get(position)).getRightPositionX(), ((DoubleFrame) objectList.get(position)).getRightPositionY()));
            for (DoubleFrame doubleFrame : ((List<DoubleFrame>) (List) objectList)) {
                mPathList.add(doubleFrame.getName());
            }
            sizes.put(WIDTH_1, ((DoubleFrame) objectList.get(position)).getWidth1());
            sizes.put(HEIGHT_1, ((DoubleFrame) objectList.get(position)).getHeight1());
            sizes.put(WIDTH_2, ((DoubleFrame) objectList.get(position)).getWidth2());
            sizes.put(HEIGHT_2, ((DoubleFrame) objectList.get(position)).getHeight2());
            addImagesUri.add(Uri.parse(""));
            addImagesUri.add(Uri.parse(""));
        } else if (objectList.get(position) instanceof TripleFrame) {
            userImagesList.add(new CurrentSelectedFramePoints(((TripleFrame) objectList.get(position)).getLeftPositionX(), ((TripleFrame) objectList.get(position)).getLeftPositionY()));
            userImagesList.add(new CurrentSelectedFramePoints(((TripleFrame) objectList.get(position)).getCenterPositionX(), ((TripleFrame) objectList.get(position)).getCenterPositionY()));
            userImagesList.add(new CurrentSelectedFramePoints(((TripleFrame) objectList.get(position)).getRightPositionX(), ((TripleFrame) objectList.get(position)).getRightPositionY()));
            for (TripleFrame tripleFrame : ((List<TripleFrame>) (List) objectList)) {
                mPathList.add(tripleFrame.getName());
            }
            sizes.put(WIDTH_1, ((TripleFrame) objectList.get(position)).getWidth1());
            sizes.put(HEIGHT_1, ((TripleFrame) objectList.get(position)).getHeight1());
            sizes.put(WIDTH_2, ((TripleFrame) objectList.get(position)).getWidth2());
            sizes.put(HEIGHT_2, ((TripleFrame) objectList.get(position)).getHeight2());
            sizes.put(WIDTH_3, ((TripleFrame) objectList.get(position)).getWidth3());
            sizes.put(HEIGHT_3, ((TripleFrame) objectList.get(position)).getHeight3());
            addImagesUri.add(Uri.parse(""));
            addImagesUri.add(Uri.parse(""));
            addImagesUri.add(Uri.parse(""));

        }

        // The selected frame's image path is the set folder plus its name, for example
        // doubleframe/ followed by the name at position.
        sourcePath = mBasePath + "/" + mPathList.get(position);
        // Slots are added before the frame image is set; this works because their positioning runs
        // in layout callbacks, after updateSourceImage has given the source view a drawable.
        for (int i = 0; i < userImagesList.size(); i++) {
            addPlusImage(userImagesList.get(i), i, sizes);
        }

        updateSourceImage(sourcePath, loadingType);
    }


    /**
     * Frame and border changes both redraw the source view from sourcePath and borderPath,
     * combining them when a border is set, so changing one keeps the other; stickers instead
     * become new movable views.
     */
    private void updateSourceImage(String path, int type) {
        switch (type) {
            case SOURCE_IMAGE:
                // Set the source image, combined with the border image when one is selected
                sourcePath = path;
                if (borderPath != null && !borderPath.equals("")) {
                    binding.frameEditor.getSource().setImageBitmap(Utils.combineBitmaps(Utils.getBitmapFromAsset(this, sourcePath), Utils.getBitmapFromAsset(this, borderPath)));
                } else {
                    binding.frameEditor.getSource().setImageBitmap(Utils.getBitmapFromAsset(this, sourcePath));
                }
                break;
            case BORDER_IMAGE:
                borderPath = path;
                if (borderPath != null && !borderPath.equals("")) {
                    binding.frameEditor.getSource().setImageBitmap(Utils.combineBitmaps(Utils.getBitmapFromAsset(this, sourcePath), Utils.getBitmapFromAsset(this, borderPath)));
                } else {
                    binding.frameEditor.getSource().setImageBitmap(Utils.getBitmapFromAsset(this, sourcePath));
                }
                break;

            // Stickers are added as movable images on top of the frame
            case STICKER_IMAGE:
                addImage(Utils.getBitmapFromAsset(this, path));
                break;
        }


    }

    /**
     * Every result is passed to the picker, which delivers gallery picks to its callback; after
     * that a text result is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.handleActivityResult(resultCode, requestCode, data);
        // Only request 787 with result code 200 and a text model extra adds text.
        if (requestCode == 787 && resultCode == 200 && data.hasExtra(getResources().getString(R.string.text_view_model))) {
            TextModel textModel = (TextModel) data.getSerializableExtra(getResources().getString(R.string.text_view_model));
            addText(textModel);
        }

    }

    /**
     * Adds a styled, draggable text view centered over the frame; a tap toggles its close button,
     * which removes the view through viewUndo.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addText(TextModel textModel) {
        final View rootView = getLayout(ViewType.TEXT);
        TextView txtTextView = rootView.findViewById(R.id.tvPhotoEditorText);
        final ImageView imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        txtTextView.setText(textModel.getText());
        txtTextView.setTextColor(textModel.getTextColor());
        txtTextView.setTextSize(textModel.getTextSize());
        // The font file is looked up in the fonts asset folder by the model's font name.
        txtTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + textModel.getFont() + ".ttf"));
        // The shadow blur radius is fixed at 1.75, and the model's shadow size offsets it equally
        // to the right and down.
        txtTextView.setShadowLayer(1.75f, textModel.getShadowSize(), textModel.getShadowSize(), textModel.getShadowColor());
        final MultitouchListener multitouchListener = getMultitouchListener();
        multitouchListener.setOnGestureControl(new MultitouchListener.OnGestureControl() {
            @Override
            public void onClick() {

                if (imgClose.getVisibility() == View.VISIBLE) {
                    imgClose.setVisibility(View.GONE);
                } else {
                    imgClose.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onLongClick() {

            }
        });
        rootView.setOnTouchListener(multitouchListener);
        addViewToParent(rootView);
    }

    /**
     * Adds a sticker bitmap as a centered, draggable view over the frame, with the same
     * tap-to-toggle close button as text.
     */
    public void addImage(Bitmap desiredImage) {
        final View rootView = getLayout(ViewType.IMAGE);
        ImageView imageView = rootView.findViewById(R.id.imgPhotoEditorImage);
        final ImageView imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        imageView.setImageBitmap(desiredImage);
        final MultitouchListener multitouchListener = getMultitouchListener();
        multitouchListener.setOnGestureControl(new MultitouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                if (imgClose.getVisibility() == View.VISIBLE) {
                    imgClose.setVisibility(View.GONE);
                } else {
                    imgClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLongClick() {

            }
        });
        rootView.setOnTouchListener(multitouchListener);
        addViewToParent(rootView);
    }

    /**
     * Inflates the view for a type (IMAGE for stickers, TEXT, BRUSH_DRAWING for slot plus signs
     * and photos), tags it with that type and wires any close button to viewUndo; an unhandled
     * type returns null.
     */
    private View getLayout(ViewType viewType) {
        View rootView = null;

        switch (viewType) {
            case IMAGE:
                // Inflated with no parent, so callers choose the parent and layout params when
                // adding it.
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_image, null);

                break;
            case TEXT:
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_text, null);
                TextView txtText = rootView.findViewById(R.id.tvPhotoEditorText);
                if (txtText != null && mDefaultTextTypeface != null) {
                    txtText.setGravity(Gravity.CENTER);
                    txtText.setTypeface(mDefaultTextTypeface);
                }
                break;

            case BRUSH_DRAWING:
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_image_border, null);
                break;
        }
        if (rootView != null) {
            rootView.setTag(viewType);
            ImageView imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
            if (imgClose != null) {
                final View finalRootView = rootView;
                imgClose.setOnClickListener(v -> viewUndo(finalRootView));
            }
        }
        return rootView;
    }

    /**
     * Removes only views tracked in addedViewList; slot views are never listed, so for them it
     * does nothing.
     */
    private void viewUndo(View removedView) {
        if (addedViewList.size() > 0) {
            if (addedViewList.contains(removedView)) {
                binding.frameEditor.removeView(removedView);
                addedViewList.remove(removedView);
            }
        }
    }

    /**
     * Each call returns a fresh listener bound to frameEditor and its source view, so every
     * overlay gets its own gesture callbacks.
     */
    @NonNull
    private MultitouchListener getMultitouchListener() {
        return new MultitouchListener(null, binding.frameEditor, binding.frameEditor.getSource(), true, null);
    }


    /**
     * Centers the view over frameEditor and records it, so that viewUndo can remove it and
     * clearHelperBox reaches it as a child.
     */
    private void addViewToParent(View rootView) {
        final RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.frameEditor.addView(rootView, params);
        addedViewList.add(rootView);
    }

    /**
     * A frame tap rebuilds all slots for the new frame; border and sticker taps pass the item's
     * path straight to updateSourceImage.
     */
    @Override
    public void onClick(int clickPosition, String path, int subClickPosition) {

        if (subClickPosition == SOURCE_IMAGE) {
            Log.d("Clickposition", "" + clickPosition);
            this.clickPosition = clickPosition;
            updateSelectedFramesList(clickPosition, subClickPosition);
        } else {
            updateSourceImage(path, subClickPosition);
        }

    }

    /**
     * Size keys; addPlusSignToParent rebuilds them as "width" or "height" plus the slot number, so
     * the strings must keep that form.
     */
    private static final String WIDTH_1 = "width1";
    private static final String HEIGHT_1 = "height1";
    private static final String WIDTH_2 = "width2";
    private static final String HEIGHT_2 = "height2";
    private static final String WIDTH_3 = "width3";
    private static final String HEIGHT_3 = "height3";

    /**
     * Creates slot idx's plus sign and stores it as the slot's view. A tap on it opens the gallery
     * for that slot as a new pick. The slot is then placed.
     */
    public void addPlusImage(CurrentSelectedFramePoints userImage, int idx, HashMap<String, Integer> sizes) {
        final View rootView = getLayout(ViewType.BRUSH_DRAWING);
        ImageView imageView = rootView.findViewById(R.id.imgPhotoEditor);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.add_image_white));
        userImage.setView(rootView);

        userImage.view.setOnClickListener(view -> {
            addImageIndex = idx;
            isChange = false;
            imagePicker.choosePicture(true);
        });

        addPlusSignToParent(userImage, idx, sizes);
    }

    /**
     * Adds slot idx's colored container and its plus sign to frameEditorBg, then sizes and
     * positions both in layout callbacks, once the frame image has its measured size.
     */
    private void addPlusSignToParent(CurrentSelectedFramePoints userImage, int idx, HashMap<String, Integer> sizes) {
        RelativeLayout.LayoutParams bgParams;
        // This size is only provisional; the layout callback replaces it with one scaled to the
        // displayed image. An empty map falls back to 500 by 500 pixels.
        if (!sizes.isEmpty()) {
            int key = idx + 1;
            bgParams =
                    new RelativeLayout.LayoutParams(sizes.get("width" + key), sizes.get("height" + key));
        } else {
            bgParams =
                    new RelativeLayout.LayoutParams(500, 500);
        }
        PhotoEditorView editorView = new PhotoEditorView(this);
        // The first two slots get their own background colors, and every later slot shares a
        // third.
        if (idx == 0)
            editorView.setBackgroundColor(Color.parseColor("#c17cff"));
        else if (idx == 1)
            editorView.setBackgroundColor(Color.parseColor("#46dcf6"));
        else
            editorView.setBackgroundColor(Color.parseColor("#fc629e"));
        editorViews.add(editorView);

        userImage.view.setTag(idx);
        editorView.setLayoutParams(bgParams);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);


        binding.frameEditorBg.addView(editorView);
        editorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                editorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Slot centers and sizes are percentages of the displayed image, taken as fitted
                // to the source view's height. Example: a 600 by 800 drawable in a 1000 by 800
                // view gives aspectRatio 0.75 and imageWidth 600. A point at 50, 25 then gives
                // left 300 and top 200, and the 200-pixel side gap makes marginLeft 500.
                float aspectRatio = (float) binding.frameEditor.getSource().getDrawable().getIntrinsicWidth() / binding.frameEditor.getSource().getDrawable().getIntrinsicHeight();

                float imageWidth = binding.frameEditor.getSource().getHeight() * aspectRatio;
                int left = (int) (userImage.getPositionX() * imageWidth) / 100;
                int top = (binding.frameEditor.getSource().getHeight() * userImage.getPositionY()) / 100;

                int marginLeft = (int) (left + (binding.frameEditor.getSource().getWidth() - imageWidth) / 2.0f);
                // Both sides scale by imageWidth: in the example, sizes 40 and 50 give a 240 by
                // 300 container, and centering it yields margins of 380 and 50.
                bgParams.width = (int) (imageWidth * sizes.get("width" + (idx + 1))) / 100;
                bgParams.height = (int) (imageWidth * sizes.get("height" + (idx + 1))) / 100;


                marginLeft = marginLeft - bgParams.width / 2;
                int marginTop = top - bgParams.height / 2;

                int frameHeight = binding.frameEditor.getSource().getMeasuredHeight();
                int frameWidth = binding.frameEditor.getSource().getMeasuredWidth();

                int actualHeight = binding.frameEditor.getSource().getDrawable().getIntrinsicHeight();
                int actualWidth = binding.frameEditor.getSource().getDrawable().getIntrinsicWidth();

                int finalHeight, finalWidth;
                // The smaller of the two scale factors decides the fit, as the view scales the
                // drawable; equal factors take the height-fit branch.
                if ((float) frameHeight / actualHeight <= (float) frameWidth / actualWidth) {
                    finalHeight = frameHeight;
                    finalWidth = (actualWidth * finalHeight / actualHeight);
                } else {
                    finalWidth = frameWidth;
                    finalHeight = (actualHeight * finalWidth / actualWidth);
                }

                // The stored left margin is moved from the view's edge to the fitted image's edge.
                // With a 1000-wide editor and finalWidth 600, as in the example, 380 minus 200
                // gives 180. The top margin is stored unchanged.
                marginLeftList.add(marginLeft - (binding.frameEditor.getWidth() - finalWidth) / 2);
                marginTopList.add(marginTop);
                Log.d("<<margin>>", marginLeft + ":" + marginTop);
                bgParams.setMargins(marginLeft, marginTop, 0, 0);
                editorView.setLayoutParams(bgParams);
                editorView.requestLayout();
                // Reloads any image recorded at this slot index into the new container, so picks
                // carry over a frame change; addImageIndex is set first because
                // addUserSelectedImage reads it.
                if (addImagesUri.size() > idx) {
                    try {
                        addImageIndex = idx;
                        addUserSelectedImage(BitmapUtils.handleSamplingGalleryBitmap(TwoFrameMakerActivity.this, addImagesUri.get(idx)));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        /*
            This method is used to add imageView to frame in relativeLayout or ImageView as parent
         */
        userImage.view.setLayoutParams(params);

        binding.frameEditorBg.addView(userImage.getView(), params);


        // The plus sign is centered on the same slot point using its own measured size, and the
        // listener removes itself at the end of its first run.
        userImage.view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Position the view once its size is known after layout
                float aspectRatio = (float) binding.frameEditor.getSource().getDrawable().getIntrinsicWidth() / binding.frameEditor.getSource().getDrawable().getIntrinsicHeight();

                float imageWidth = binding.frameEditor.getSource().getHeight() * aspectRatio;
                int left = (int) (userImage.getPositionX() * imageWidth) / 100;
                int top = (binding.frameEditor.getSource().getHeight() * userImage.getPositionY()) / 100;

                int marginLeft = (int) (left + (binding.frameEditor.getSource().getWidth() - imageWidth) / 2.0f);

                marginLeft = marginLeft - userImage.view.getMeasuredWidth() / 2;
                int marginTop = top - userImage.view.getMeasuredHeight() / 2;

                params.setMargins(marginLeft, marginTop, 0, 0);
                userImage.view.setLayoutParams(params);
                userImage.view.requestLayout();
                userImage.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Merges slot captures one at a time, with index counting from the end, so each step handles
     * slot size minus index. With two slots, index 1 merges slot 1 onto the front capture, then
     * index 2 merges slot 0 onto that result and stores it in Constants.FinalImage. With no slots
     * the guard fails at once and the listener is not called.
     */
    public void getBitmapFromBack(int index, Bitmap mBitmap, @NonNull final
    PhotoEditor.OnSaveListener onSaveListener) {
        if (editorViews.size() - index >= 0) {
            Log.d("<<CombineMulti>>", "index " + index);

            // The slot's drawing cache is read in onPreExecute, on the main thread, after
            // saveFilter reports ready; the merge itself runs in the background.
            editorViews.get(editorViews.size() - index).saveFilter(new OnSaveBitmap() {
                @SuppressLint("StaticFieldLeak")
                @Override
                public void onBitmapReady(Bitmap savedBitmap) {
                    new AsyncTask<String, String, Exception>() {
                        Bitmap bitmap, imageBitmap;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            editorViews.get(editorViews.size() - index).setDrawingCacheEnabled(true);
                            bitmap = editorViews.get(editorViews.size() - index).getDrawingCache();

                        }

                        @Override
                        protected Exception doInBackground(String... strings) {
                            try {
                                if (editorViews.get(editorViews.size() - index) != null) {
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                                    Bitmap ivBitmap = BitmapUtil.removeTransparency(bitmap);
                                    ivBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                                    // Margins come from this slot's entries in marginLeftList and
                                    // marginTopList, so the slot layout callbacks must have filled
                                    // them before a save.
                                    imageBitmap = Utils.combineBitmapswithMargin(ivBitmap, marginLeftList.get(editorViews.size() - index), marginTopList.get(editorViews.size() - index), mBitmap);

                                    // The step that handles slot 0 (index == size) stores the
                                    // merged bitmap in Constants.FinalImage; the others go on in
                                    // onPostExecute.
                                    if (editorViews.size() - index == 0) {
                                        Constants.FinalImage = imageBitmap;
                                    }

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

                            Log.d("<<onPost>>", "index " + index);
                            // The chain goes on to the next lower slot from here, on the main
                            // thread. Success is reported once, by the step for slot 0; a failure
                            // at any step ends the chain and is reported.
                            if (editorViews.size() - index == 0) {
                                if (e == null) {
                                    onSaveListener.onSuccess("");
                                } else {
                                    onSaveListener.onFailure(e);
                                }
                            } else if (e == null) {
                                getBitmapFromBack(index + 1, imageBitmap, onSaveListener);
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
    }

    /**
     * Starts a save. It captures frameEditor, with its stickers and text, from the drawing cache
     * after hiding their helper borders and close buttons, strips transparency from the capture,
     * and hands it to getBitmapFromBack as the base for the slot merges.
     */
    public void combineBitmapFrontWithBack(@NonNull final
    PhotoEditor.OnSaveListener onSaveListener) {
        binding.frameEditor.saveFilter(new OnSaveBitmap() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onBitmapReady(Bitmap savedBitmap) {
                new AsyncTask<String, String, Exception>() {
                    Bitmap bitmap, ivBitmap;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Helpers are hidden on the main thread before the capture, so the saved
                        // image shows no borders or close buttons.
                        clearHelperBox();
                        binding.frameEditor.setDrawingCacheEnabled(true);

                        bitmap = binding.frameEditor.getDrawingCache();

                    }

                    @Override
                    protected Exception doInBackground(String... strings) {
                        try {
                            if (binding.frameEditor != null) {
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                ivBitmap = BitmapUtil.removeTransparency(bitmap);
                                ivBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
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
                        // Starts the slot chain at index 1, on the main thread, with the front
                        // capture as the base bitmap. Success is reported from inside that chain.
                        if (e == null) {
                            getBitmapFromBack(1, ivBitmap, onSaveListener);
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
     * Visits only the direct children of frameEditor, which are the stickers and text; children
     * without a given helper view are skipped.
     */
    @UiThread
    public void clearHelperBox() {
        for (int i = 0; i < binding.frameEditor.getChildCount(); i++) {
            View childAt = binding.frameEditor.getChildAt(i);


            FrameLayout rlBorder = childAt.findViewById(R.id.frmBorder);
            if (rlBorder != null) {
                rlBorder.setBackgroundResource(0);
            }

            ImageView imgClose = childAt.findViewById(R.id.imgPhotoEditorClose);
            if (imgClose != null) {
                imgClose.setVisibility(View.GONE);
            }

        }
    }

    /**
     * From API level M on, a missing write permission triggers a request, and the save continues
     * only through onRequestPermissionsResult; on older levels the file is written at once.
     */
    final void checkPermissionandSave() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_PERMISSION);
                return;
            } else {
                saveImageToGallery();
            }
        } else {
            saveImageToGallery();
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted write request calls checkPermissionandSave again, which now saves; a denial
        // saves nothing. Results are also passed to the picker for its own permission requests.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case WRITE_EXTERNAL_STORAGE_PERMISSION:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        checkPermissionandSave();
                    }
                    break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imagePicker.handlePermission(requestCode, grantResults);
    }

    /**
     * Writes Constants.FinalImage as a PNG into DCIM/RomanticFrames, creating the folder when it
     * is missing, then always opens SaveFrameActivity and finishes, even when writing failed.
     */
    private void saveImageToGallery() {
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + "/RomanticFrames/";
        String fileName;
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yy-MM-dd  HH-mm-ss", Locale.US);
        // The file name comes from the current time down to the second, with no colon, which
        // shared storage rejects.
        fileName = dateFormat.format(date) + ".png";

        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }


        // A second save within the same second reuses the name and overwrites that file.
        File newImageFile = new File(file, fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(newImageFile);
            // With no final image, the file is still created, empty.
            if (Constants.FinalImage != null) {
                Constants.FinalImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
            outputStream.flush();
            outputStream.close();
            // SavedImagePath is set only after the stream closes without error.
            Constants.SavedImagePath = newImageFile.getAbsolutePath();
            Toast.makeText(TwoFrameMakerActivity.this, "Image saved", Toast.LENGTH_SHORT).show();
            Log.d("<saving>", "Image Saved Successfully");
        } catch (Exception e) {

            Toast.makeText(TwoFrameMakerActivity.this, "Filed Saving Image", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.d("<saving>", "Failed to save File");
            e.printStackTrace();
        }
        Intent intent = new Intent(TwoFrameMakerActivity.this, SaveFrameActivity.class);
        startActivity(intent);
        finish();

    }


}
