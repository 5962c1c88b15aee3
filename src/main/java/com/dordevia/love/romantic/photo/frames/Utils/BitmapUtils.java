package com.dordevia.love.romantic.photo.frames.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Decodes a picked picture at the largest power-of-two sample size that still fits the screen.
     * A Uri that can't be opened or holds no picture throws IOException.
     */
    public static Bitmap handleSamplingGalleryBitmap(Context context, Uri selectedImage) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, selectedImage)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("No picture at " + selectedImage);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, metrics.widthPixels, metrics.heightPixels);
        options.inJustDecodeBounds = false;
        try (InputStream in = open(context, selectedImage)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("No picture at " + selectedImage);
            }
            return bitmap;
        }
    }

    private static int calculateInSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int inSampleSize = 1;
        while (width / inSampleSize > maxWidth || height / inSampleSize > maxHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** A Uri with no scheme (as the empty one) names nothing to open, as the content resolver says. */
    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = uri.getScheme() == null ? null : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Can't open " + uri);
        }
        return in;
    }
}
