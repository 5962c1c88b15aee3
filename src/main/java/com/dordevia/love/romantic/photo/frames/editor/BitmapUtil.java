/*
 * Crops a bitmap to the bounding box of its non-transparent pixels, found by one pass over a copy
 * of all its pixels.
 */
package com.dordevia.love.romantic.photo.frames.editor;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapUtil {

    /**
     * The smallest part of the bitmap that holds all its non-transparent pixels; the bitmap itself
     * when it is wholly transparent.
     */
    public static Bitmap removeTransparency(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The box starts empty, with left and top past the far edges and right and bottom at -1,
        // so the first visible pixel sets every side.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // If right is still -1, no pixel had any alpha, and the crop size right - left + 1 would
        // be negative.
        if (right < 0) {
            return source;
        }
        // For example, visible pixels at (4,5) and (6,6) give left 4 and top 5, so the crop is 3
        // wide and 2 high.
        return Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
    }
}
