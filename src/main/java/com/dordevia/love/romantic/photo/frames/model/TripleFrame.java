package com.dordevia.love.romantic.photo.frames.model;

/**
 * A frame with left, centre and right photo slots, read by Gson from tripleframe.json. Slot 1 is
 * the left one, slot 2 the centre one and slot 3 the right one. It is no DoubleFrame: the editors
 * tell the kinds apart with instanceof.
 */
public class TripleFrame extends SideSlotsFrame {
    private int centerPositionX;
    private int centerPositionY;
    private int width3;
    private int height3;

    public int getCenterPositionX() {
        return centerPositionX;
    }

    public int getCenterPositionY() {
        return centerPositionY;
    }

    public int getWidth3() {
        return width3;
    }

    public int getHeight3() {
        return height3;
    }
}
