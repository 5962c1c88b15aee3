package com.dordevia.love.romantic.photo.frames;

import android.graphics.Bitmap;

/**
 * Hands the picture being saved from an editor to the save step and the saved-frame screen.
 */
public class Constants {
    /** The editor's layers combined into one picture, written out on save. */
    public static Bitmap FinalImage;
    /** Absolute path of the PNG written by the last save. */
    public static String SavedImagePath;
}
