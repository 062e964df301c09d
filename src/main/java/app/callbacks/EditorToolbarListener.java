/*
 * Handles the editor toolbar buttons, with mode fixed at construction: 0 redoes, 1 undoes, 2 saves
 * the image and any other value sends a back press. Undo and redo move views between the canvas's
 * addedViews and redoViews lists. Each list is treated as a stack whose last element is the
 * newest, and the parent layout and the editor listener are kept in step. The brush layer is
 * handled differently: one drawn path moves between the brush view's drawnPaths and redoPaths
 * stacks, and the brush view's change listener, a PhotoEditorCanvas, records the change.
 */
package app.callbacks;

import android.view.View;

import com.dortelor.eidtor.ui.activities.EditorActivity;

import java.util.List;

import editorcore.BrushChangeListener;
import editorcore.BrushView;
import editorcore.EditorListener;
import editorcore.PhotoEditorCanvas;
import ja.burhanrashid52.photoeditor.ViewType;

public final class EditorToolbarListener implements View.OnClickListener {
    public final int mode;
    public final EditorActivity editor;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // Redo
                PhotoEditorCanvas photoEditor = this.editor.photoEditor;
                if (photoEditor != null) {
                    // Redo with an empty redo list does nothing.
                    if (photoEditor.redoViews.size() > 0) {
                        List<View> redoViews = photoEditor.redoViews;
                        View lastView = redoViews.get(redoViews.size() - 1);
                        // When the newest redo entry is the brush layer, the latest undone path
                        // goes back onto the drawn stack and the view is redrawn. The canvas is
                        // then notified through onViewAdd, and this branch returns before the
                        // generic list handling below.
                        if (lastView instanceof BrushView) {
                            BrushView brushView = photoEditor.brushView;
                            if (brushView != null) {
                                if (!brushView.redoPaths.empty()) {
                                    brushView.drawnPaths.push(brushView.redoPaths.pop());
                                    brushView.invalidate();
                                }
                                BrushChangeListener changeListener = brushView.changeListener;
                                // The change listener is cast to PhotoEditorCanvas, so whenever it
                                // is set it must be one.
                                if (changeListener != null) {
                                    ((PhotoEditorCanvas) changeListener).onViewAdd(brushView);
                                }
                            }
                            return;
                        }
                        // A non-brush view is popped from the end of redoViews, put back into the
                        // parent layout and pushed onto addedViews.
                        List<View> remainingRedoViews = photoEditor.redoViews;
                        remainingRedoViews.remove(remainingRedoViews.size() - 1);
                        photoEditor.parentView.addView(lastView);
                        photoEditor.addedViews.add(lastView);
                        Object tag = lastView.getTag();
                        EditorListener listener = photoEditor.listener;
                        if (listener != null && tag instanceof ViewType) {
                            // The listener gets the view's type from its tag and the new count. A
                            // view whose tag is not a ViewType is restored without notification.
                            // For example, with two added views, redoing a text view reports TEXT
                            // and 3.
                            listener.onAddViewListener((ViewType) tag, photoEditor.addedViews.size());
                        }
                    }
                }
                break;
            }
            case 1: {
                // Undo
                PhotoEditorCanvas photoEditor = this.editor.photoEditor;
                if (photoEditor != null) {
                    // Undo with nothing added does nothing.
                    if (photoEditor.addedViews.size() > 0) {
                        List<View> addedViews = photoEditor.addedViews;
                        View lastView = addedViews.get(addedViews.size() - 1);
                        // When the newest added view is the brush layer, one drawn path moves onto
                        // redoPaths. The canvas then pops the newest entry of its addedViews and
                        // pushes it onto redoViews.
                        if (lastView instanceof BrushView) {
                            BrushView brushView = photoEditor.brushView;
                            if (brushView != null) {
                                if (!brushView.drawnPaths.empty()) {
                                    brushView.redoPaths.push(brushView.drawnPaths.pop());
                                    brushView.invalidate();
                                }
                                BrushChangeListener changeListener = brushView.changeListener;
                                if (changeListener != null) {
                                    PhotoEditorCanvas canvas = (PhotoEditorCanvas) changeListener;
                                    if (canvas.addedViews.size() > 0) {
                                        List<View> canvasViews = canvas.addedViews;
                                        View removedView = canvasViews.remove(canvasViews.size() - 1);
                                        // The brush view stays in the parent layout because it
                                        // still holds the remaining drawn paths; only other views
                                        // are detached.
                                        if (!(removedView instanceof BrushView)) {
                                            canvas.parentView.removeView(removedView);
                                        }
                                        canvas.redoViews.add(removedView);
                                    }
                                    EditorListener listener = canvas.listener;
                                    if (listener != null) {
                                        // This is reported as BRUSH_DRAWING with the count after
                                        // removal, even when no path was actually popped.
                                        listener.onRemoveViewListener(ViewType.BRUSH_DRAWING, canvas.addedViews.size());
                                    }
                                }
                            }
                            return;
                        }
                        // A non-brush view is popped from addedViews, detached from the layout and
                        // pushed onto redoViews, so a later redo re-adds the same instance.
                        List<View> remainingViews = photoEditor.addedViews;
                        remainingViews.remove(remainingViews.size() - 1);
                        photoEditor.parentView.removeView(lastView);
                        photoEditor.redoViews.add(lastView);
                        if (photoEditor.listener != null) {
                            Object tag = lastView.getTag();
                            if (tag instanceof ViewType) {
                                // For example, undoing the third of three added views reports its
                                // tag type and 2.
                                photoEditor.listener.onRemoveViewListener((ViewType) tag, photoEditor.addedViews.size());
                            }
                        }
                    }
                }
                break;
            }
            case 2:
                this.editor.saveImage();
                break;
            default:
                this.editor.onBackPressed();
                break;
        }
    }

    public EditorToolbarListener(EditorActivity editorActivity, int i) {
        super();
        this.mode = i;
        this.editor = editorActivity;
    }
}
