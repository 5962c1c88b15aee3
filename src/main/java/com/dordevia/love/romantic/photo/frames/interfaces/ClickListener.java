package com.dordevia.love.romantic.photo.frames.interfaces;

/**
 * Tap on a menu or frame row, given its index in the adapter's data (not the adapter position).
 */
public interface ClickListener {
    void onClick(int position);
}
