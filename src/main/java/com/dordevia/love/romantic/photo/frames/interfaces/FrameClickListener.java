package com.dordevia.love.romantic.photo.frames.interfaces;

/**
 * Tap on a preview thumbnail: its position, its asset path ("" for the first item) and the list
 * type it came from (0 frames, 1 stickers, 2 borders).
 */
public interface FrameClickListener {
    void onClick(int position, String path, int clickType);
}
