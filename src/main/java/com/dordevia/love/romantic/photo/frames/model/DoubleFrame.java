package com.dordevia.love.romantic.photo.frames.model;

/**
 * A frame with a left and a right photo slot, read by Gson from doubleframe.json. Slot 1 is the
 * left one, slot 2 the right one.
 */
public class DoubleFrame extends SideSlotsFrame {
}
