/*
 * Stand-in for the PhotoEditor library's 1.x callback (the one served version, 3.0.2, has no
 * onFailure here): called with the bitmap of a view being saved, or with what went wrong.
 */
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public interface OnSaveBitmap {
    void onBitmapReady(Bitmap saveBitmap);

    void onFailure(Exception e);
}
