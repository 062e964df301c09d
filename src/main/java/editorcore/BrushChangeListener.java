package editorcore;

/**
 * Hears each finished stroke of a BrushView.
 */
public interface BrushChangeListener {
    void onViewAdd(BrushView brushView);
}
