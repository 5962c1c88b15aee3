/*
 * Reads boolean settings from one private preferences file, and returns the caller's default when
 * the key was never stored.
 */
package com.dordevia.love.romantic.photo.frames.manager;

import android.content.Context;

/**
 * The app's settings, kept in one shared-preferences file.
 */
public class SharedPrefHelper {
    private static final String PREFS_NAME = "romantic_frames_prefs";

    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
