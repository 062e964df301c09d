/*
 * Serves an editor screen in two roles. As a color-selection callback it adds a new text view,
 * styled with the chosen color, to the photo editor canvas, and it ignores mode there. As a
 * boolean callback it reacts to an ad result according to mode. For text, it turns off brush
 * drawing, gets the text layout, fills in and styles its text view, attaches a gesture control and
 * adds the view to the canvas.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortelor.eidtor.ui.activities.EditorActivity;
import com.smarty.jacket.photo.eidtor.R;

import editorcore.PhotoEditorCanvas;
import editorcore.TextGestureControl;
import editorcore.TouchListener;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;

public final class EditorTextListener
        implements app.helpers.BooleanCallback, ja.EditorColorModel.ColorSelectionCallback {
    public final int mode;
    public final EditorActivity editor;

    @Override
    public void onColorSelected(String text, int color) {
        EditorActivity editorActivity = this.editor;
        TextStyleBuilder styleBuilder = new TextStyleBuilder();
        // The style holds only the color, so applyStyle below changes nothing else on the text
        // view.
        styleBuilder.values.put(TextStyleBuilder.TextStyle.COLOR, color);
        PhotoEditorCanvas photoEditor = editorActivity.photoEditor;
        // Without a photo editor, nothing is added and the style is discarded.
        if (photoEditor != null) {
            photoEditor.brushView.setBrushDrawingMode(false);
            ViewType viewType = ViewType.TEXT;
            View view = photoEditor.getLayout(viewType);
            TextView textView = view.findViewById(R.id.tvPhotoEditorText);
            ImageView closeView = view.findViewById(R.id.imgPhotoEditorClose);
            FrameLayout borderLayout = view.findViewById(R.id.frmBorder);
            textView.setText(text);
            styleBuilder.applyStyle(textView);
            TouchListener touchListener = photoEditor.getTouchListener();
            // The touch listener gets a gesture control bound to this layout's border, close icon
            // and text before it is attached to the view.
            touchListener.gestureControl = new TextGestureControl(photoEditor, borderLayout, closeView, textView, view);
            view.setOnTouchListener(touchListener);
            photoEditor.addViewToParent(view, viewType);
        }
    }

    @Override
    public void onResult(Boolean bool) {
        switch (this.mode) {
            // Mode 0 hides the shimmer placeholder in both cases. On false or null
            // (Boolean.TRUE.equals(null) is false), it also hides the ad container and frame, so
            // no empty ad space stays on screen.
            case 0: {
                EditorActivity editorActivity = this.editor;
                if (Boolean.TRUE.equals(bool)) {
                    editorActivity.binding.adLoadingView.stopShimmer();
                    editorActivity.binding.adLoadingView.setVisibility(View.GONE);
                } else {
                    editorActivity.binding.adLoadingView.stopShimmer();
                    editorActivity.binding.adLoadingView.setVisibility(View.GONE);
                    editorActivity.binding.adContainer.setVisibility(View.GONE);
                    editorActivity.binding.adFrame.setVisibility(View.GONE);
                }
                break;
            }
            // Any other mode hides the ad overlay and then sends a back press through the
            // dispatcher, whatever the boolean is.
            default: {
                EditorActivity editorActivity = this.editor;
                editorActivity.binding.adOverlay.setVisibility(View.GONE);
                editorActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }

    public EditorTextListener(EditorActivity activity, int listenerMode) {
        super();
        this.mode = listenerMode;
        this.editor = activity;
    }
}
