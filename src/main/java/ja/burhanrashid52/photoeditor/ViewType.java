package ja.burhanrashid52.photoeditor;

/**
 * The kinds of view the editor adds to its canvas.
 */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
