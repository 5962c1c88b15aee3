/*
 * Checks what Save writes. Each test builds up an editor with a photo, sticker, border and text,
 * taps Save and waits for the editor to finish. It then takes the saved-frame screen and compares
 * the newest file in DCIM/RomanticFrames, decoded, with the bitmap that screen shows. Pixel probes
 * check each layer in place, and counts of the sticker and text colours check those overlays. The
 * third test covers the write-permission request: a denial writes nothing, and a later grant
 * completes the save. waitFor idles the main looper until a condition holds.
 */
package com.dordevia.love.romantic.photo.frames.activity;

import static com.dordevia.love.romantic.photo.frames.AppTestSupport.count;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.idle;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.next;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.openEditor;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.photo;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.pick;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.tapRow;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.tappable;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.model.TextModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    /**
     * Colour counted to find the sticker in the saved picture, while the border colour below is
     * probed at a single point.
     */
    private static final int STICKER = 0xFFE53935;
    private static final int GOLD_BORDER = 0xFFFFC107;
    private static final int TEXT = Color.CYAN;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void grantRead() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void singleFrameSaveWritesThePictureWithEveryLayerAndShowsItAndTwoSavesMakeTwoFiles() throws Exception {
        // Write permission is granted before Save, so the save goes ahead without a permission
        // request.
        grantWrite();
        FrameMakerActivity editor = openEditor(0, 0);
        decorate(editor, editor.binding.frameEditorBg, Color.GREEN);
        Bitmap saved = save(editor);
        // The layers keep the editor's size, so the slot (15% to 85% across the drawn frame, centred
        // 45% down) sits where it showed; the sticker and text lie over its middle.
        ImageView source = editor.binding.frameEditor.getSource();
        // For a source view 1200 x 1000, the drawn width is 800 and the frame left is 200. The
        // probe then falls at x = 200 + 120 + 5 = 325 and y = 450.
        float drawnWidth = source.getHeight() * 400f / 500f;
        float frameLeft = (source.getWidth() - drawnWidth) / 2;
        assertEquals(Color.GREEN, saved.getPixel((int) (frameLeft + drawnWidth * 15 / 100 + 5), source.getHeight() * 45 / 100));
        // Probed 6 px inside the drawn frame's left edge, at mid-height.
        assertEquals(GOLD_BORDER, saved.getPixel((int) frameLeft + 6, source.getHeight() / 2));
        // Thresholds are used rather than exact counts, since overlay edges blend with what lies
        // beneath them.
        assertTrue(count(saved, STICKER) > 100);
        assertTrue(count(saved, TEXT) > 20);

        // Waits over a second, so the second save falls in a later clock second than the first,
        // then saves an undecorated editor; two files must exist.
        Thread.sleep(1100);
        save(openEditor(0, 2));
        assertEquals(2, savedCount());
    }

    @Test
    public void multiSlotSaveWritesThePictureWithEachPhotoInItsSlot() throws Exception {
        grantWrite();
        TwoFrameMakerActivity editor = openEditor(1, 0);
        pick(editor, tappable(editor.binding.frameEditorBg).get(1), photo(folder.getRoot(), "b.png", Color.BLUE, 40, 40));
        decorate(editor, editor.binding.frameEditorBg, Color.GREEN);
        Bitmap saved = save(editor);
        // The picture is the drawn frame; doubleframe_1's slots are at 27% and 73% across, 50% down.
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() * 27 / 100, saved.getHeight() / 2));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() * 73 / 100, saved.getHeight() / 2));
        assertEquals(GOLD_BORDER, saved.getPixel(4, saved.getHeight() / 2));
        assertTrue(count(saved, STICKER) > 100);
        assertTrue(count(saved, TEXT) > 20);

    }

    @Test
    public void withoutStoragePermissionNothingIsWrittenUntilItIsGranted() {
        // Kind 0 opens the single-frame editor and kind 1 the multi-slot one. The second pass
        // starts with the one file saved by the first.
        for (int kind : new int[]{0, 1}) {
            Activity editor = openEditor(kind, 0);
            editor.findViewById(R.id.ll_save).performClick();
            // The looper is idled until a permission request is recorded.
            waitFor(() -> shadowOf(editor).getLastRequestedPermission() != null);
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(editor).getLastRequestedPermission().requestedPermissions);
            // The result is delivered by hand with request code 332. A denial must leave the file
            // count unchanged.
            editor.onRequestPermissionsResult(332, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(kind, savedCount());
            grantWrite();
            editor.onRequestPermissionsResult(332, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            // Granting continues the save: the saved-frame screen starts and one more file exists.
            assertEquals(SaveFrameActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
            assertEquals(kind + 1, savedCount());
            // Write permission is revoked again, so the next pass starts without it.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /** A photo in the first empty slot, the heart sticker, the gold border and a cyan text. */
    private static void decorate(Activity editor, android.view.ViewGroup backLayer, int photoColor) throws Exception {
        // The 200 x 200 photo is written to the editor's cache directory and fills the first
        // placeholder.
        pick(editor, tappable(backLayer).get(0), photo(new File(editor.getCacheDir().getPath()), "g.png", photoColor, 200, 200));
        editor.findViewById(R.id.ll_stickers).performClick();
        // Row 1 of the preview list is chosen, first for the sticker and then for the border.
        tapRow(editor.findViewById(R.id.preview_recycler_view), 1);
        editor.findViewById(R.id.ll_borders).performClick();
        tapRow(editor.findViewById(R.id.preview_recycler_view), 1);
        editor.findViewById(R.id.ll_text).performClick();
        // The text screen is never shown: its request is answered directly with code 200 and a
        // model built here.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(request, 200, new Intent().putExtra(editor.getString(R.string.text_view_model),
                new TextModel("Us", TEXT, 40, "VeganStyle", 0, TEXT)));
        idle();
    }

    /** Taps Save, waits for the saved-frame screen and checks it shows the written file. */
    private static Bitmap save(Activity editor) {
        editor.findViewById(R.id.ll_save).performClick();
        // The editor must finish within waitFor's rounds once Save is tapped.
        waitFor(editor::isFinishing);
        SaveFrameActivity shown = next(editor);
        File[] files = savedFolder().listFiles();
        // Earlier saves may still be in the folder, so the file with the latest modification time
        // is taken as this save's.
        File newest = files[0];
        for (File file : files) {
            newest = file.lastModified() > newest.lastModified() ? file : newest;
        }
        // Shared storage rejects a colon in a file name.
        assertFalse(newest.getName().contains(":"));
        Bitmap saved = BitmapFactory.decodeFile(newest.getPath());
        Bitmap onScreen = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.saved_image)).getDrawable()).getBitmap();
        // The screen must show exactly the bitmap that was written.
        assertTrue(saved.sameAs(onScreen));
        return saved;
    }

    private static File savedFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "RomanticFrames");
    }

    private static int savedCount() {
        String[] names = savedFolder().list();
        // list returns null while the folder does not exist yet, which counts as 0.
        return names == null ? 0 : names.length;
    }

    private static void grantWrite() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Runs at most 100 idle rounds and stops as soon as the condition holds. The final assert
        // fails the test if it never does.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
