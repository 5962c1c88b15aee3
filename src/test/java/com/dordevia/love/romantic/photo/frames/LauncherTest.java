/*
 * Walks the launcher the way a user does. It checks the three kinds and their titles, opens each
 * kind's frame list, taps the third frame, and checks which editor is asked for, with the kind
 * name and the index as extras. Last, it checks that the creations button asks for the creations
 * screen.
 */
package com.dordevia.love.romantic.photo.frames;

import static com.dordevia.love.romantic.photo.frames.AppTestSupport.next;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.start;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.activity.FrameMakerActivity;
import com.dordevia.love.romantic.photo.frames.activity.FramesListActivity;
import com.dordevia.love.romantic.photo.frames.activity.MainActivity;
import com.dordevia.love.romantic.photo.frames.activity.TwoFrameMakerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherListsTheKindsAndEachOpensItsFramesThenTheRightEditorAtTheFrameTapped() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView home = main.findViewById(R.id.home_list);
        assertEquals(3, home.getAdapter().getItemCount());
        String[] titles = {"Single Frame", "Double Frame", "Triple Frame"};
        String[] kinds = {"singleframe", "doubleframe", "tripleframe"};
        // Double and triple frames go to the same editor, so for those two the path extra is what
        // tells the kinds apart.
        Class<?>[] editors = {FrameMakerActivity.class, TwoFrameMakerActivity.class, TwoFrameMakerActivity.class};
        for (int kind = 0; kind < 3; kind++) {
            TextView name = home.findViewHolderForAdapterPosition(kind).itemView.findViewById(R.id.tv_name);
            assertEquals(titles[kind], name.getText().toString());
            tapRow(home, kind);
            // next starts the list the tap asked for, so each pass of the loop reads a freshly
            // built list.
            Activity list = next(main);
            assertEquals(FramesListActivity.class, list.getClass());
            RecyclerView frames = list.findViewById(R.id.frames_list);
            assertEquals(3, frames.getAdapter().getItemCount());
            tapRow(frames, 2);
            // Only the intent is read here and the editor is not started, so no editor screen is
            // built in this test.
            Intent editor = shadowOf(list).getNextStartedActivity();
            assertEquals(editors[kind].getName(), editor.getComponent().getClassName());
            assertEquals(kinds[kind], editor.getStringExtra(main.getString(R.string.click_position_path)));
            // The -1 default makes a missing extra fail instead of passing as 0.
            assertEquals(2, editor.getIntExtra(main.getString(R.string.click_position), -1));
        }
        // The target is compared by its class name as a string, so the test needs no import of
        // that activity.
        main.findViewById(R.id.my_creations).performClick();
        assertEquals("com.dordevia.love.romantic.photo.frames.activity.MyCreationsActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
