/*
 * Holds typed references to the views of the editor layout, each found once by id under the given
 * root. inflate builds the layout unattached and passes it to bind. photoView is typed as
 * PhotoEditorView, so the layout must place that class at the photoView id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.smarty.jacket.photo.eidtor.R;

import editorcore.PhotoEditorView;

/**
 * View binding of editor.
 */
public final class EditorBinding {
    public final View root;
    /**
     * Typed fields are cast when assigned, so a view of another class under one of these ids fails
     * in the constructor, not at first use.
     */
    public final PhotoEditorView photoView;
    public final View progressView;
    public final View adOverlay;
    public final ShimmerFrameLayout adLoadingView;
    public final View adContainer;
    public final FrameLayout adFrame;
    public final RecyclerView toolsList;
    public final RecyclerView subFiltersList;
    public final View undoButton;
    public final View redoButton;
    public final View saveButton;
    public final View backButton;

    private EditorBinding(View root) {
        this.root = root;
        photoView = root.findViewById(R.id.photoView);
        progressView = root.findViewById(R.id.progressView);
        adOverlay = root.findViewById(R.id.adOverlay);
        adLoadingView = root.findViewById(R.id.adLoadingView);
        adContainer = root.findViewById(R.id.adContainer);
        adFrame = root.findViewById(R.id.adFrame);
        toolsList = root.findViewById(R.id.toolsList);
        subFiltersList = root.findViewById(R.id.subFiltersList);
        undoButton = root.findViewById(R.id.undoButton);
        redoButton = root.findViewById(R.id.redoButton);
        saveButton = root.findViewById(R.id.saveButton);
        backButton = root.findViewById(R.id.backButton);
    }

    public static EditorBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes from the XML are not applied by the
        // inflater; whoever attaches the root sets them.
        return bind(inflater.inflate(R.layout.editor, null, false));
    }

    public static EditorBinding bind(View root) {
        // bind does no checks: any view can be passed, and ids not found under it leave their
        // fields null.
        return new EditorBinding(root);
    }
}
