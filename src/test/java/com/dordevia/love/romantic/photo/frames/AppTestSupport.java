package com.dordevia.love.romantic.photo.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user does: from the launcher, by taps, into the screen each test needs.
 */
public class AppTestSupport {

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity the given one started last, started in its turn. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launcher, a tap on the kind's row, then a tap on the frame at that index. */
    public static <T extends Activity> T openEditor(int kind, int frame) {
        MainActivity main = start(MainActivity.class, new Intent());
        tapRow(main.findViewById(R.id.home_list), kind);
        Activity list = next(main);
        tapRow(list.findViewById(R.id.frames_list), frame);
        return next(list);
    }

    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Runs what is queued on the main thread, giving background work (Glide, AsyncTask) time. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A plain picture file of one colour, as a gallery would hand it over. */
    public static Uri photo(File folder, String name, int color, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The taps on the view open the image pick; the gallery hands back the picture. */
    public static void pick(Activity editor, View tapped, Uri picture) {
        tapped.performClick();
        idle();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
    }

    /** The placeholders and photo slots an editor's back layer holds: those a tap acts on. */
    public static List<View> tappable(ViewGroup layer) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < layer.getChildCount(); i++) {
            if (layer.getChildAt(i).hasOnClickListeners()) {
                views.add(layer.getChildAt(i));
            }
        }
        return views;
    }

    /** How many pixels of the bitmap have exactly this colour. */
    public static int count(Bitmap bitmap, int color) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }
}
