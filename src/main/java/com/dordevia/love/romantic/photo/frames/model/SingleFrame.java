package com.dordevia.love.romantic.photo.frames.model;

/**
 * A frame with one photo slot, read by Gson from singleframe.json. Positions are the slot's centre
 * as percentages of the drawn frame; width1 and height1 are its size as percentages of the frame's
 * width.
 */
public class SingleFrame {
    private String name;
    private int positionX;
    private int positionY;
    private int width1;
    private int height1;

    public String getName() {
        return name;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public int getWidth1() {
        return width1;
    }

    public int getHeight1() {
        return height1;
    }
}
