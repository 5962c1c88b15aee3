/*
 * Covers the saved-pictures screen as opened from the launcher. Files placed in
 * DCIM/RomanticFrames are listed newest first, and each card's dialog shares, opens or deletes its
 * file. Share must go out as a chooser around ACTION_SEND with a content URI, and open as
 * ACTION_VIEW. Deleting removes the file and its row until the empty state appears. tap drives one
 * dialog button and checks the dialog closes.
 */
package com.dordevia.love.romantic.photo.frames.activity;

import static com.dordevia.love.romantic.photo.frames.AppTestSupport.next;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.photo;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.start;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationsTest {

    @Before
    public void publicFoldersUnderExternalStorageAsOnADevice() {
        // Public folders such as DCIM resolve under the external storage directory, as on a
        // device, so the screen and the test look in the same RomanticFrames folder.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @Test
    public void savedPicturesAreListedAndEachCanBeSharedOpenedAndDeletedUntilTheEmptyStateShows() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "RomanticFrames");
        folder.mkdirs();
        // The older file's modification time is set a minute back. The list should then put
        // 10:01:00 at row 0 and 10:00:00 at row 1.
        File older = new File(photo(folder, "26-12-17  10:00:00.png", Color.RED, 80, 100).getPath());
        older.setLastModified(older.lastModified() - 60_000);
        photo(folder, "26-12-17  10:01:00.png", Color.BLUE, 80, 100);
        MyCreationsActivity screen = openFromLauncher();
        RecyclerView list = screen.findViewById(R.id.saved_list);
        View emptyState = screen.findViewById(R.id.empty_state);
        // With two files present, the list has two rows and the empty state stays hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, emptyState.getVisibility());
        assertEquals("26-12-17  10:01:00.png", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_file_name)).getText().toString());

        // The share intent comes wrapped in a chooser. Its stream is a content URI from the app's
        // file provider authority, and its path ends in the newest file's name.
        tap(list, 0, R.id.share_gallery_image);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("com.dordevia.love.romantic.photo.frames.frame.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("10:01:00.png"));

        tap(list, 1, R.id.open_gallery_image);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("10:00:00.png"));
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves the intent. The second open must therefore fall back to the "Gallery not found"
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(list, 1, R.id.open_gallery_image);
        assertEquals("Gallery not found", ShadowToast.getTextOfLatestToast());

        // Once the newest file is deleted, row 0 becomes the older file. The empty state stays
        // hidden while one row remains and shows once the last file is deleted.
        tap(list, 0, R.id.delete_gallery_image);
        assertFalse(new File(folder, "26-12-17  10:01:00.png").exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, emptyState.getVisibility());
        tap(list, 0, R.id.delete_gallery_image);
        assertFalse(older.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyState.getVisibility());
    }

    @Test
    public void withNothingSavedTheEmptyStateShows() {
        // With no folder created at all, the list is empty and the empty state shows.
        MyCreationsActivity screen = openFromLauncher();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.saved_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_state).getVisibility());
    }

    private static MyCreationsActivity openFromLauncher() {
        // MainActivity's my_creations button starts the screen, and next returns the activity it
        // started.
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.my_creations).performClick();
        return next(main);
    }

    /** A tap on the card at that row, then on one of its dialog's buttons. */
    private static void tap(RecyclerView list, int row, int button) {
        tapRow(list, row);
        // Each card tap opens a new dialog, so the latest one belongs to this row.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }
}
