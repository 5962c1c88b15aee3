package com.dordevia.love.romantic.photo.frames.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;

/**
 * A layer of the editor: a source picture that fills it, scaled to fit and centred, with the
 * views the editors add on top of it.
 */
public class PhotoEditorView extends RelativeLayout {
    private final ImageView source;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    /**
     * Draws this layer as it shows now and hands the bitmap back on the main thread; a layer that
     * can't be drawn (not laid out yet) reports the failure instead.
     */
    public void saveFilter(OnSaveBitmap onSaveBitmap) {
        post(() -> {
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            } catch (IllegalArgumentException e) {
                onSaveBitmap.onFailure(e);
                return;
            }
            draw(new Canvas(bitmap));
            onSaveBitmap.onBitmapReady(bitmap);
        });
    }
}
