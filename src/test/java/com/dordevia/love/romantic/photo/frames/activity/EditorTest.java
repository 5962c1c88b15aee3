/*
 * Exercises both frame editors under Robolectric with native graphics, so decoded photos and frame
 * assets carry real pixels that can be read back. Photos are written to a temporary folder by
 * photo and put into a slot through pick, which targets the placeholders that tappable finds in
 * the back layer. Switching frames goes through tapRow on the preview list. The tests check that
 * placeholders disappear as slots fill, and that photos survive frame switches and stay centred.
 * They also cover the long-press change dialog, stickers, borders and the tips pager, with shown
 * and sourceTopEdge reading pixels back from views.
 */
package com.dordevia.love.romantic.photo.frames.activity;

import static com.dordevia.love.romantic.photo.frames.AppTestSupport.idle;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.openEditor;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.photo;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.pick;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.start;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.tapRow;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dordevia.love.romantic.photo.frames.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Holds the photo files each test creates; JUnit deletes it after every test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void grantRead() {
        // Read storage permission is granted before every test, so each one starts from the same
        // permission state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void singleFrameShowsOnePlaceholderAndAPickedPhotoIsCentredOnTheSlotAndKeptAcrossFrames() throws Exception {
        FrameMakerActivity editor = openEditor(0, 1);
        // One placeholder shows before any pick and none after it, so a filled slot no longer
        // offers itself as tappable.
        assertEquals(1, tappable(editor.binding.frameEditorBg).size());
        pick(editor, tappable(editor.binding.frameEditorBg).get(0), photo(folder.getRoot(), "p.png", Color.GREEN, 60, 40));
        assertTrue(tappable(editor.binding.frameEditorBg).isEmpty());
        View photo = editor.userImagesList.get(0).view;
        assertEquals(Color.GREEN, shown(photo).getPixel(0, 0));
        // singleframe_2 puts its slot at 50% / 50% of the frame, drawn fitted to the height.
        ImageView source = editor.binding.frameEditor.getSource();
        // The frame asset is taken as 400 x 500. For a source view 1200 x 1000, the drawn width is
        // 800 and the frame starts 200 in. The slot centre is then at x = 200 + 400 = 600 and y =
        // 500.
        float drawnWidth = source.getHeight() * 400f / 500f;
        float slotX = (source.getWidth() - drawnWidth) / 2 + drawnWidth * 50 / 100;
        // The photo centre is compared within 2 px, allowing for rounding in layout.
        assertEquals(slotX, photo.getLeft() + photo.getWidth() / 2f, 2);
        assertEquals(source.getHeight() * 50 / 100f, photo.getTop() + photo.getHeight() / 2f, 2);

        // Row 2 of the preview list switches to singleframe_3, and the photo must be put back into
        // the new frame's slot.
        tapRow(editor.binding.previewRecyclerView, 2);
        assertEquals("singleframe/singleframe_3.png", editor.sourcePath);
        assertEquals(Color.GREEN, shown(editor.userImagesList.get(0).view).getPixel(0, 0));
    }

    @Test
    public void eachSlotTakesThePhotoPickedForItKeepsItAcrossFramesAndALongPressChangesIt() throws Exception {
        TwoFrameMakerActivity editor = openEditor(2, 0);
        assertEquals(3, editor.editorViews.size());
        // There are three slot views and three placeholders. The index in tappable follows slot
        // order, so index 1 is the middle slot.
        assertEquals(3, tappable(editor.binding.frameEditorBg).size());
        pick(editor, tappable(editor.binding.frameEditorBg).get(1), photo(folder.getRoot(), "b.png", Color.BLUE, 60, 40));
        assertEquals(2, tappable(editor.binding.frameEditorBg).size());
        assertEquals(Color.BLUE, shown(editor.editorViews.get(1)).getPixel(0, 0));
        // Slot 0 has no photo view with a bitmap, so shown returns null.
        assertNull(shown(editor.editorViews.get(0)));

        // After the switch to tripleframe_2, slot 1 keeps the blue photo and slot 2 stays empty
        // rather than taking it.
        tapRow(editor.binding.previewRecyclerView, 1);
        assertEquals("tripleframe/tripleframe_2.png", editor.sourcePath);
        assertEquals(Color.BLUE, shown(editor.editorViews.get(1)).getPixel(0, 0));
        assertNull(shown(editor.editorViews.get(2)));

        View photo = editor.userImagesList.get(1).view;
        // Simulates a long press. After ACTION_DOWN, the main looper is idled one second, past the
        // platform's long-press timeout. ACTION_UP then follows with the same down time.
        long down = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Changing the image closes the dialog and replaces the slot's photo rather than stacking
        // a second one: the slot still holds one child, now red.
        pick(editor, dialog.findViewById(R.id.change_image), photo(folder.getRoot(), "r.png", Color.RED, 60, 40));
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.editorViews.get(1).getChildCount());
        assertEquals(Color.RED, shown(editor.editorViews.get(1)).getPixel(0, 0));
    }

    @Test
    public void aDoubleFrameInTheSingleFrameEditorKeepsItsOtherSlotsPlaceholderAcrossFrames() throws Exception {
        // FrameMakerActivity is opened with the doubleframe path extra, so the single-frame editor
        // shows a two-slot frame.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameMakerActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.click_position_path), "doubleframe");
        FrameMakerActivity editor = start(FrameMakerActivity.class, intent);
        // Only the second placeholder is filled. After a frame switch, the first slot must still
        // offer its placeholder, and userImagesList index 1 keeps the green photo.
        pick(editor, tappable(editor.binding.frameEditorBg).get(1), photo(folder.getRoot(), "p.png", Color.GREEN, 20, 20));
        tapRow(editor.binding.previewRecyclerView, 1);
        assertEquals(1, tappable(editor.binding.frameEditorBg).size());
        assertEquals(Color.GREEN, shown(editor.userImagesList.get(1).view).getPixel(0, 0));
    }

    @Test
    public void afterAFrameSwitchEachPhotoIsCentredInItsOwnSlot() throws Exception {
        TwoFrameMakerActivity editor = openEditor(1, 0);
        // Both picks use index 0. The first fills slot 0 and drops its placeholder, so the second
        // index 0 is slot 1's placeholder.
        pick(editor, tappable(editor.binding.frameEditorBg).get(0), photo(folder.getRoot(), "g.png", Color.GREEN, 20, 20));
        pick(editor, tappable(editor.binding.frameEditorBg).get(0), photo(folder.getRoot(), "b.png", Color.BLUE, 20, 20));
        // doubleframe_3's slots differ in size: 44 x 70 and 36 x 50 percent.
        tapRow(editor.binding.previewRecyclerView, 2);
        // Each photo is a child of its slot view, so its centre is compared with the slot's own
        // half width and half height. The tolerance is 1 px across and 3 px down.
        for (int slot = 0; slot < 2; slot++) {
            View photo = editor.userImagesList.get(slot).view;
            View slotView = editor.editorViews.get(slot);
            assertEquals(slotView.getWidth() / 2f, photo.getLeft() + photo.getWidth() / 2f, 1);
            assertEquals(slotView.getHeight() / 2f, photo.getTop() + photo.getHeight() / 2f, 3);
        }
    }

    @Test
    public void aStickerIsAddedCentredATapShowsItsCloseButtonAndCloseRemovesIt() {
        TwoFrameMakerActivity editor = openEditor(1, 0);
        editor.binding.llStickers.performClick();
        // idle lets the sticker list load; it is expected to hold 4 items.
        idle();
        assertEquals(4, editor.binding.previewRecyclerView.getAdapter().getItemCount());
        tapRow(editor.binding.previewRecyclerView, 1);
        // Tapping row 1 adds the sticker as the frame editor's second child, centred across it
        // within 1 px.
        assertEquals(2, editor.binding.frameEditor.getChildCount());
        View sticker = editor.binding.frameEditor.getChildAt(1);
        assertEquals(editor.binding.frameEditor.getWidth() / 2f, sticker.getLeft() + sticker.getWidth() / 2f, 1);
        View close = sticker.findViewById(R.id.imgPhotoEditorClose);
        assertEquals(View.GONE, close.getVisibility());
        // A 50 ms tap at (20, 20) inside the sticker makes its close button visible, and the close
        // button removes the sticker.
        long down = SystemClock.uptimeMillis();
        sticker.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(1, editor.binding.frameEditor.getChildCount());
    }

    @Test
    public void aBorderLiesOverTheFrameAndTheFirstBorderItemTakesItOff() {
        FrameMakerActivity editor = openEditor(0, 0);
        // sourceTopEdge reads the frame bitmap near its top edge. Border row 1 must paint
        // 0xFFFFC107 there, and row 0 must bring back the colour read before any border.
        int frameColor = sourceTopEdge(editor);
        editor.binding.llBorders.performClick();
        idle();
        tapRow(editor.binding.previewRecyclerView, 1);
        assertEquals(0xFFFFC107, sourceTopEdge(editor));
        tapRow(editor.binding.previewRecyclerView, 0);
        assertEquals(frameColor, sourceTopEdge(editor));
    }

    @Test
    public void tipsPageWithDotsThatFollowThePageAndCancelCloses() {
        TwoFrameMakerActivity editor = openEditor(1, 0);
        editor.binding.tipsButton.performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        ViewPager pager = tips.findViewById(R.id.tips_view_pager);
        // The tips pager holds three pages, one per dot.
        assertEquals(3, pager.getAdapter().getCount());
        int[] dots = {R.id.point_1, R.id.point_2, R.id.point_3};
        // Pages are visited last to first, so each dot is seen turning selected and then going
        // back to normal.
        for (int page : new int[]{2, 1, 0}) {
            pager.setCurrentItem(page);
            for (int dot = 0; dot < 3; dot++) {
                int expected = dot == page ? R.drawable.tips_points_selected : R.drawable.tips_points_normal;
                // Dots are told apart by the drawable resource their background was created from.
                assertEquals(expected, shadowOf(tips.findViewById(dots[dot]).getBackground()).getCreatedFromResId());
            }
        }
        tips.findViewById(R.id.cancel).performClick();
        assertFalse(tips.isShowing());
    }

    /** The picture a slot's photo view shows, or null when it holds none. */
    static Bitmap shown(View slot) {
        ImageView image = slot.findViewById(R.id.imgPhotoEditor);
        // A placeholder has no imgPhotoEditor view or no bitmap drawable, and either case gives
        // null.
        return image == null || !(image.getDrawable() instanceof BitmapDrawable) ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static int sourceTopEdge(FrameMakerActivity editor) {
        // Reads the source view's drawable bitmap itself, so a border only shows here if it became
        // part of that bitmap. The bitmap must be over 200 px wide and over 4 px tall.
        return ((BitmapDrawable) editor.binding.frameEditor.getSource().getDrawable()).getBitmap().getPixel(200, 4);
    }
}
