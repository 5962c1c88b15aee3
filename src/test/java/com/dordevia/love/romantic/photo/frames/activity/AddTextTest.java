/*
 * Drives the text-adding screen end to end under Robolectric. The editor's text button starts
 * AddTextActivity for a result, and the test fills in the text, colours, size, shadow and font. It
 * then hands the returned intent back to the editor through receiveResult and inspects the text
 * view the editor places. The second test covers the two ways out that hand back nothing. The
 * touch helper turns a fraction of a colour bar's width into a real touch, so the picked colour
 * comes from the bar itself.
 */
package com.dordevia.love.romantic.photo.frames.activity;

import static com.dordevia.love.romantic.photo.frames.AppTestSupport.openEditor;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.model.TextModel;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddTextTest {

    @Test
    public void doneHandsTheStyledTextToTheEditorWhichPlacesItAndItsCloseButtonRemovesIt() {
        // The single-frame editor's frame editor already holds one child. The placed text is
        // therefore expected at index 1, and closing it brings the count back to 1.
        FrameMakerActivity editor = openEditor(0, 0);
        editor.binding.llText.performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        AddTextActivity addText = start(AddTextActivity.class, request);
        addText.binding.etEnterText.setText("Love");
        assertEquals("Love", addText.binding.tvPreview.getText().toString());
        // The bar is expected to give pure red at one seventh of its width and pure blue at five
        // sevenths. The preview takes the text colour at once.
        int textColor = touch(addText.binding.pickerTextColor, 1 / 7f);
        assertEquals(Color.RED, textColor);
        assertEquals(Color.RED, addText.binding.tvPreview.getCurrentTextColor());
        int shadowColor = touch(addText.binding.pickerShadowColor, 5 / 7f);
        assertEquals(Color.BLUE, shadowColor);
        // Progress 30 on the size bar must come out as a 40 px preview text size. Shadow progress
        // 4 must give a shadow offset of 4 px in the shadow colour picked above.
        addText.binding.textSizeSeekbar.setProgress(30);
        addText.binding.shadowSeekbar.setProgress(4);
        assertEquals(40, addText.binding.tvPreview.getTextSize(), 0.01);
        assertEquals(Color.BLUE, addText.binding.tvPreview.getShadowColor());
        assertEquals(4, addText.binding.tvPreview.getShadowDx(), 0.01);
        // Opening the fonts tab swaps the colour panel out for the font panel. The third font must
        // reach the model as DejaVuSansMono.
        addText.binding.fonts.performClick();
        assertEquals(View.GONE, addText.binding.colorCcInner.getVisibility());
        assertEquals(View.VISIBLE, addText.binding.fontsCcInner.getVisibility());
        addText.binding.font3.performClick();
        addText.binding.ivDone.performClick();

        assertTrue(addText.isFinishing());
        // The screen answers with code 200 rather than RESULT_OK, and the same code is fed to the
        // editor, which must accept it.
        assertEquals(200, shadowOf(addText).getResultCode());
        Intent result = shadowOf(addText).getResultIntent();
        TextModel model = (TextModel) result.getSerializableExtra(addText.getString(R.string.text_view_model));
        assertEquals("DejaVuSansMono", model.getFont());
        shadowOf(editor).receiveResult(request, 200, result);
        // The editor's own text view must carry every style from the model, checked value by value
        // against what the preview showed.
        View text = editor.binding.frameEditor.getChildAt(1);
        TextView textView = text.findViewById(R.id.tvPhotoEditorText);
        assertEquals("Love", textView.getText().toString());
        assertEquals(Color.RED, textView.getCurrentTextColor());
        assertEquals(40, textView.getTextSize(), 0.01);
        assertEquals(Color.BLUE, textView.getShadowColor());
        assertEquals(4, textView.getShadowDx(), 0.01);
        text.findViewById(R.id.imgPhotoEditorClose).performClick();
        assertEquals(1, editor.binding.frameEditor.getChildCount());
    }

    @Test
    public void backOrDoneWithNothingTypedHandsBackNothingAndTheEditorAddsNothing() {
        TwoFrameMakerActivity editor = openEditor(1, 0);
        // Both exits run in turn on one editor: back with text typed, and done with only spaces,
        // which counts as nothing typed.
        for (int button : new int[]{R.id.iv_back, R.id.iv_done}) {
            editor.binding.llText.performClick();
            Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
            AddTextActivity addText = start(AddTextActivity.class, request);
            addText.binding.etEnterText.setText(button == R.id.iv_back ? "Unsent" : "   ");
            addText.findViewById(button).performClick();
            assertTrue(addText.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(addText).getResultCode());
            assertNull(shadowOf(addText).getResultIntent());
            // A cancel with a null intent must leave the frame editor at its single child.
            shadowOf(editor).receiveResult(request, Activity.RESULT_CANCELED, null);
            assertEquals(1, editor.binding.frameEditor.getChildCount());
        }
    }

    /** A finger put on the colour bar at this fraction of its width; the colour it picked. */
    private static int touch(ColorSeekBar bar, float at) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * at, 5, 0));
        // A bar that was never laid out has width 0. Every fraction would then land at x = 0 and
        // pick the same colour.
        assertNotEquals(0, bar.getWidth());
        return bar.getColor();
    }
}
