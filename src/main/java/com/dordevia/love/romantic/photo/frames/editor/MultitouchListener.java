package com.dordevia.love.romantic.photo.frames.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * Moves the view it is set on with one finger, and scales and rotates it with two. A tap is told
 * to OnGestureControl.onClick and a long press to onLongClick. Finger positions are taken in the
 * parent's coordinates, so the view's own moves don't disturb the gesture.
 */
public class MultitouchListener implements View.OnTouchListener {

    public interface OnGestureControl {
        void onClick();

        void onLongClick();
    }

    private final View deleteView;
    private final boolean isPinchScalable;
    private final GestureDetector gestureDetector;
    private OnGestureControl onGestureControl;
    private float lastX, lastY;
    private float startSpan, startAngle, startScale, startRotation;

    /**
     * deleteView, when given, shows while a view is dragged. The editors pass their top layer and
     * its source picture; the views are moved where they lie, so neither is needed here.
     */
    public MultitouchListener(@Nullable View deleteView, RelativeLayout parentView, ImageView photoEditImageView,
                              boolean isPinchScalable, @Nullable OnGestureControl onGestureControl) {
        this.deleteView = deleteView;
        this.isPinchScalable = isPinchScalable;
        this.onGestureControl = onGestureControl;
        gestureDetector = new GestureDetector(parentView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (MultitouchListener.this.onGestureControl != null) {
                    MultitouchListener.this.onGestureControl.onClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (MultitouchListener.this.onGestureControl != null) {
                    MultitouchListener.this.onGestureControl.onLongClick();
                }
            }
        });
    }

    public void setOnGestureControl(OnGestureControl onGestureControl) {
        this.onGestureControl = onGestureControl;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        MotionEvent inParent = MotionEvent.obtain(event);
        inParent.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = inParent.getX();
                lastY = inParent.getY();
                if (deleteView != null) {
                    deleteView.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (inParent.getPointerCount() == 2) {
                    startSpan = span(inParent);
                    startAngle = angle(inParent);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view carries on the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = inParent.getX(remaining);
                lastY = inParent.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (inParent.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + inParent.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + inParent.getY() - lastY);
                    // The move shifts the view under the finger, so the finger's place in the
                    // parent is where the next move starts from.
                    lastX = inParent.getX();
                    lastY = inParent.getY();
                } else if (isPinchScalable && startSpan > 0) {
                    float scale = startScale * span(inParent) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(inParent) - startAngle);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (deleteView != null) {
                    deleteView.setVisibility(View.GONE);
                }
                break;
        }
        inParent.recycle();
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
