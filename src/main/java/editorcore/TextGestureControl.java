package editorcore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A tap on an added text selects it or lets it go: the close button and the border show while selected.
 */
public class TextGestureControl {
    public final PhotoEditorCanvas photoEditor;
    public final FrameLayout borderLayout;
    public final ImageView closeView;
    public final TextView textView;
    public final View view;

    public TextGestureControl(PhotoEditorCanvas photoEditor, FrameLayout borderLayout, ImageView closeView,
                              TextView textView, View view) {
        this.photoEditor = photoEditor;
        this.borderLayout = borderLayout;
        this.closeView = closeView;
        this.textView = textView;
        this.view = view;
    }

    public void onClick() {
        boolean select = closeView.getVisibility() != View.VISIBLE;
        closeView.setVisibility(select ? View.VISIBLE : View.GONE);
        borderLayout.setSelected(select);
    }
}
