package com.dordevia.love.romantic.photo.frames.model;

import android.view.View;

/**
 * One photo slot of the frame being edited: its centre as percentages of the drawn frame, and the
 * view that currently stands in it (the placeholder or the picked photo).
 */
public class CurrentSelectedFramePoints {
    private int positionX;
    private int positionY;
    public View view;

    public CurrentSelectedFramePoints(int positionX, int positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
