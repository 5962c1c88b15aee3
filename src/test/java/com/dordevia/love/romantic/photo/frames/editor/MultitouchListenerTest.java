/*
 * Drives MultitouchListener through a view inside a PhotoEditorView under Robolectric, by building
 * MotionEvents by hand and dispatching them to the view. The tests check that one finger moves the
 * view, two fingers scale and rotate it, and that taps and held presses reach the gesture
 * callbacks. Each event is made by touch(), which shares one down time across a test.
 */
package com.dordevia.love.romantic.photo.frames.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultitouchListenerTest {
    private final List<String> gestures = new ArrayList<>();
    private final PhotoEditorView editor = new PhotoEditorView(RuntimeEnvironment.getApplication());
    private final View view = new View(RuntimeEnvironment.getApplication());
    /**
     * One down time for every event a test sends, as if all its touches belonged to one gesture.
     */
    private final long down = SystemClock.uptimeMillis();

    @Test
    public void oneFingerDragsTheViewAndTwoScaleAndTurnIt() {
        listen();
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 40, 30);
        // The finger went from 10,10 to 40,30, a move of 30,20, so the view moves 30 across.
        assertEquals(30, view.getTranslationX(), 0.01);
        // The finger moves on to 50, 50 in the parent; the view has moved 30, 20 under it.
        touch(MotionEvent.ACTION_MOVE, 20, 30);
        touch(MotionEvent.ACTION_UP, 20, 30);
        // In parent terms the finger went from 10,10 to 50,50, so the view ends 40 off in both
        // axes.
        assertEquals(40, view.getTranslationX(), 0.01);
        assertEquals(40, view.getTranslationY(), 0.01);

        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // The pointer index 1, shifted into the action, marks the second finger as the one going
        // down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
        // The first finger stays at 0,0 while the second goes from 100,0 to 0,200. The gap doubles
        // from 100 to 200, and the line between the fingers turns from along x to along y, a
        // quarter turn.
        touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 200);
        assertEquals(2, view.getScaleX(), 0.01);
        assertEquals(2, view.getScaleY(), 0.01);
        assertEquals(90, view.getRotation(), 0.01);
        // The pinch is expected to leave the translation from the drag as it was.
        assertEquals(40, view.getTranslationX(), 0.01);
        // Neither the drag nor the pinch may count as a click or long click.
        assertEquals("[]", gestures.toString());
    }

    @Test
    public void aTapIsAClickAndAHeldFingerALongClick() {
        listen();
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        assertEquals("[click]", gestures.toString());
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // Idling the main looper for a second keeps the finger down long enough for a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(MotionEvent.ACTION_UP, 10, 10);
        // The held press gives a long click and no second click.
        assertEquals("[click, long click]", gestures.toString());
    }

    private void listen() {
        editor.addView(view, new RelativeLayout.LayoutParams(100, 100));
        MultitouchListener listener = new MultitouchListener(null, editor, editor.getSource(), true, null);
        listener.setOnGestureControl(new MultitouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                gestures.add("click");
            }

            @Override
            public void onLongClick() {
                gestures.add("long click");
            }
        });
        view.setOnTouchListener(listener);
    }

    /** An event of one or two fingers, at x, y pairs in the view's own coordinates. */
    private void touch(int action, float... xy) {
        // Values come in x, y pairs, and a trailing odd value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their indexes, 0 and 1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
