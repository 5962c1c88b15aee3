/*
 * Stand-in for the PhotoEditor library's 1.x ViewType: the kinds of view the app's editors add.
 */
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE
}
