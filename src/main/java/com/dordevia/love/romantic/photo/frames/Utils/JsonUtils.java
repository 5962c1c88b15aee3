/*
 * Reads a whole asset into a string, copying it through a 4 KB buffer and decoding the bytes as
 * UTF-8.
 */
package com.dordevia.love.romantic.photo.frames.Utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JsonUtils {

    /**
     * The whole text of an asset file, or null when it can't be read.
     */
    public static String readJsonFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any open or read failure, such as a missing file, is logged and turned into null, so
            // callers must check the result before parsing it.
            e.printStackTrace();
            return null;
        }
    }
}
