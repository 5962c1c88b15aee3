package com.dordevia.love.romantic.photo.frames.model;

/**
 * A frame with left, centre and right photo slots, read by Gson from tripleframe.json. Slot 1 is
 * the left one, slot 2 the centre one and slot 3 the right one; units as in SingleFrame. It does
 * not extend DoubleFrame: the editors tell the kinds apart with instanceof.
 */
public class TripleFrame {
    private String name;
    private int leftPositionX;
    private int leftPositionY;
    private int rightPositionX;
    private int rightPositionY;
    private int width1;
    private int height1;
    private int width2;
    private int height2;
    private int centerPositionX;
    private int centerPositionY;
    private int width3;
    private int height3;

    public String getName() {
        return name;
    }

    public int getLeftPositionX() {
        return leftPositionX;
    }

    public int getLeftPositionY() {
        return leftPositionY;
    }

    public int getRightPositionX() {
        return rightPositionX;
    }

    public int getRightPositionY() {
        return rightPositionY;
    }

    public int getWidth1() {
        return width1;
    }

    public int getHeight1() {
        return height1;
    }

    public int getWidth2() {
        return width2;
    }

    public int getHeight2() {
        return height2;
    }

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
