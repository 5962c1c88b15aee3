/*
 * Checks the bitmap and asset helpers against small hand-built inputs. It covers asset listing and
 * loading, drawing one bitmap over another, placing a slot picture under a frame that has a hole,
 * cropping transparent edges, and sampling a picked gallery picture down to the screen width,
 * including three ways a pick can be unreadable.
 */
package com.dordevia.love.romantic.photo.frames.Utils;

import static com.dordevia.love.romantic.photo.frames.AppTestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.dordevia.love.romantic.photo.frames.editor.BitmapUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * NATIVE graphics mode makes the pixels real, so getPixel reads what was actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
    /**
     * TemporaryFolder gives each test a fresh folder that is deleted afterwards, so picture files
     * don't carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Robolectric's application gives the helpers the app's assets and resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void assetsAreListedInOrderAndAMissingFolderOrPathGivesNothing() {
        // assertEquals on lists also checks order, so the names must come back in this sequence.
        assertEquals(Arrays.asList("0_none.png", "1_heart.png", "2_star.png", "3_diamond.png"), Utils.readListFromAssets(context, "sticker"));
        assertTrue(Utils.readListFromAssets(context, "no-such-folder").isEmpty());
        // A known asset decodes at its stored width of 400.
        assertEquals(400, Utils.getBitmapFromAsset(context, "doubleframe/doubleframe_1.png").getWidth());
        // An empty path gives null instead of throwing.
        assertNull(Utils.getBitmapFromAsset(context, ""));
    }

    @Test
    public void combineDrawsTheSecondOverTheFirstFittedAndCentred() {
        // The 20×10 picture fitted into 10×10 scales by half to 10×5. Centred, it covers rows 2.5
        // to 7.5, so rows 1 and 8 stay red and row 5 is blue.
        Bitmap combined = Utils.combineBitmaps(filled(10, 10, Color.RED), filled(20, 10, Color.BLUE));
        // The result takes the first bitmap's width.
        assertEquals(10, combined.getWidth());
        assertEquals(Color.RED, combined.getPixel(5, 1));
        assertEquals(Color.BLUE, combined.getPixel(5, 5));
        assertEquals(Color.RED, combined.getPixel(5, 8));
    }

    @Test
    public void aSlotPictureGoesUnderTheFrontAtItsMarginsAndShowsThroughItsOpening() {
        Bitmap front = filled(10, 10, Color.RED);
        // Clearing to transparent and then painting a red border 3 pixels wide leaves an open 4×4
        // square at columns and rows 3 to 6.
        front.eraseColor(Color.TRANSPARENT);
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                if (x < 3 || x > 6 || y < 3 || y > 6) {
                    front.setPixel(x, y, Color.RED);
                }
            }
        }
        // The 4×4 green picture at offset (3,3) exactly fills the opening.
        Bitmap combined = Utils.combineBitmapswithMargin(filled(4, 4, Color.GREEN), 3, 3, front);
        assertEquals(10, combined.getWidth());
        // (4,5) lies in the opening, so green shows through, while (2,5) is on the red border.
        assertEquals(Color.GREEN, combined.getPixel(4, 5));
        assertEquals(Color.RED, combined.getPixel(2, 5));
    }

    @Test
    public void removeTransparencyCropsToTheVisiblePartOrKeepsABlankBitmap() {
        Bitmap bitmap = filled(10, 10, Color.TRANSPARENT);
        // A wholly transparent bitmap comes back as the very same object.
        assertSame(bitmap, BitmapUtil.removeTransparency(bitmap));
        bitmap.setPixel(4, 5, Color.RED);
        bitmap.setPixel(6, 6, Color.BLUE);
        Bitmap cropped = BitmapUtil.removeTransparency(bitmap);
        // Visible pixels at x 4 and 6 and at y 5 and 6 give a box 3 wide and 2 high.
        assertEquals(3, cropped.getWidth());
        assertEquals(2, cropped.getHeight());
        // The blue pixel at (6,6) moves to (6-4, 6-5), which is (2,1).
        assertEquals(Color.BLUE, cropped.getPixel(2, 1));
    }

    @Test
    public void aPickedPictureIsSampledToFitTheScreenAndAnUnreadableOneThrows() throws Exception {
        Bitmap sampled = BitmapUtils.handleSamplingGalleryBitmap(context, photo(folder.getRoot(), "big.png", Color.GREEN, 2000, 1000));
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The 2000-pixel-wide picture must come out no wider than the screen but wider than half
        // of it.
        assertTrue(sampled.getWidth() <= screenWidth && sampled.getWidth() * 2 > screenWidth);
        // The 2:1 shape must survive, so width/2 and height must agree within one pixel after
        // integer rounding.
        assertEquals(sampled.getWidth() * 2 / 4, sampled.getHeight() * 2 / 2, 1);
        File notAPicture = folder.newFile("notes.png");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes());
        }
        // These are three unreadable picks: an empty Uri, a file that doesn't exist, and a file
        // whose bytes are not an image. Each must raise IOException.
        for (Uri unreadable : new Uri[]{Uri.parse(""), Uri.fromFile(new File(folder.getRoot(), "gone.png")), Uri.fromFile(notAPicture)}) {
            try {
                BitmapUtils.handleSamplingGalleryBitmap(context, unreadable);
                // Reaching fail means the call returned a result, which the test counts as a
                // failure.
                fail("read " + unreadable);
            } catch (IOException expected) {
                // the editors catch this and leave the slot as it was
            }
        }
    }

    /**
     * Makes a one-colour ARGB_8888 bitmap of the given size for the checks.
     */
    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
