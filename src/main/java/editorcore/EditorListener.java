package editorcore;

import ja.burhanrashid52.photoeditor.ViewType;

/**
 * Hears views being added to and removed from the canvas, with the count of added views after the change.
 */
public interface EditorListener {
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);
}
