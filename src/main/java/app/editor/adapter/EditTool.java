/*
 * Names the editing tools that SubFilterAdapter.populateFilters switches on.
 */
package app.editor.adapter;

public enum EditTool {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STYLES,
    MAKEOVER,
    ADD_ON,
    MASKS,
    ADJUST,
    FRAMES,
    SUITS
}
