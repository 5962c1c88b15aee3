package com.dordevia.love.romantic.photo.frames.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {

    /**
     * File names in an asset folder, in the order the asset manager lists them; empty when the
     * folder can't be read.
     */
    public static List<String> readListFromAssets(Context context, String folder) {
        try {
            return new ArrayList<>(Arrays.asList(context.getAssets().list(folder)));
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The picture at an asset path, or null when there is none (as for the empty path of a
     * preview list's first item).
     */
    public static Bitmap getBitmapFromAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A copy of first, the size of first, with second drawn over it, scaled to fit and centred.
     * Layers of one editor share their height, so they line up; a border the size of its frame
     * covers it exactly.
     */
    public static Bitmap combineBitmaps(Bitmap first, Bitmap second) {
        Bitmap result = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        float scale = Math.min((float) first.getWidth() / second.getWidth(), (float) first.getHeight() / second.getHeight());
        float width = second.getWidth() * scale;
        float height = second.getHeight() * scale;
        float left = (first.getWidth() - width) / 2;
        float top = (first.getHeight() - height) / 2;
        canvas.drawBitmap(second, null, new RectF(left, top, left + width, top + height), null);
        return result;
    }

    /**
     * The picture built so far (front), with a slot's picture put under it at the slot's margins,
     * so that it shows through the frame's transparent opening. The result has front's size.
     */
    public static Bitmap combineBitmapswithMargin(Bitmap slot, int marginLeft, int marginTop, Bitmap front) {
        Bitmap result = Bitmap.createBitmap(front.getWidth(), front.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(slot, marginLeft, marginTop, null);
        canvas.drawBitmap(front, 0, 0, null);
        return result;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
