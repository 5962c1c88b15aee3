/*
 * Stand-in for the PhotoEditor library's 1.x PhotoEditor: only the save callback the app's editors
 * implement.
 */
package ja.burhanrashid52.photoeditor;

import androidx.annotation.NonNull;

public class PhotoEditor {

    public interface OnSaveListener {
        void onSuccess(@NonNull String imagePath);

        void onFailure(@NonNull Exception exception);
    }
}
