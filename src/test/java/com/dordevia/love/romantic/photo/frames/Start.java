/*
 * Captures the launcher as a picture and a text dump. It builds MainActivity, then polls until
 * every shown ImageView holds a drawable or 100 rounds of 50 ms, about five seconds, have passed.
 * It then draws the decor view into a bitmap saved as a PNG, and walks the view tree depth-first
 * printing each shown TextView.
 */
package com.dordevia.love.romantic.photo.frames;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevia.love.romantic.photo.frames.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start command runs it alone. It starts the app at its launcher under
 * Robolectric, writes the window to target/start/launcher.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // setup takes the activity through create, start, resume and visible, so the decor view is
        // attached and has a size to draw at.
        View window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // Glide decodes the pictures on its own threads: wait until they are set.
        for (int i = 0; i < 100 && hasEmptyImage(window); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The bitmap is ARGB_8888 at the window's own size, and a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File png = new File("target/start/launcher.png");
        // mkdirs lets the first run create the folder, and its result is ignored because it also
        // returns false when the folder already exists.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + png.getAbsolutePath() + "\nTexts on screen:");
        printTexts(window);
    }

    private static boolean hasEmptyImage(View view) {
        // Only shown images count, so hidden images without a drawable don't hold up the wait. A
        // shown ImageView answers at once.
        if (view instanceof ImageView && view.isShown()) {
            return ((ImageView) view).getDrawable() == null;
        }
        // The search is depth-first, and the first empty image found anywhere stops it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasEmptyImage(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        // Subclasses of TextView, such as Button, also match, and their text is printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
