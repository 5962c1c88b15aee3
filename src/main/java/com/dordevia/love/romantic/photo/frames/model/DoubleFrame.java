package com.dordevia.love.romantic.photo.frames.model;

/**
 * A frame with a left and a right photo slot, read by Gson from doubleframe.json. Slot 1 is the
 * left one, slot 2 the right one; units as in SingleFrame.
 */
public class DoubleFrame {
    private String name;
    private int leftPositionX;
    private int leftPositionY;
    private int rightPositionX;
    private int rightPositionY;
    private int width1;
    private int height1;
    private int width2;
    private int height2;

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
}
