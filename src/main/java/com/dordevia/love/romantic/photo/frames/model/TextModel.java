package com.dordevia.love.romantic.photo.frames.model;

import java.io.Serializable;

/**
 * The styled text made on the add-text screen, handed back to the editor as an intent extra. The
 * font is a file name under assets/fonts/ without ".ttf".
 */
public class TextModel implements Serializable {
    private final String text;
    private final int textColor;
    private final int textSize;
    private final String font;
    private final int shadowSize;
    private final int shadowColor;

    public TextModel(String text, int textColor, int textSize, String font, int shadowSize, int shadowColor) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.font = font;
        this.shadowSize = shadowSize;
        this.shadowColor = shadowColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getFont() {
        return font;
    }

    public int getShadowSize() {
        return shadowSize;
    }

    public int getShadowColor() {
        return shadowColor;
    }
}
