package com.dordevia.love.romantic.photo.frames.model;

/**
 * What double and triple frames share, read by Gson: the centres of the left and right photo
 * slots and the sizes of slots 1 and 2; units as in SingleFrame.
 */
public abstract class SideSlotsFrame {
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
