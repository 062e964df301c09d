/*
 * Click handler with two modes, chosen by the constructor used. The dialog, activity and Uri
 * constructor sets code 0: it closes the confirmation dialog and deletes the file behind the Uri.
 * The canvas, view and ViewType constructor sets code 1: it removes an added view from the editor
 * canvas and moves it to the redo list. The three Object fields hold the constructor arguments in
 * order and are cast back in onClick, so each field must have the type its mode expects.
 */
package app.callbacks;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.dortelor.eidtor.ui.activities.PictureViewActivity;

import app.utils.AppHelper;
import editorcore.EditorListener;
import editorcore.PhotoEditorCanvas;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.util.Objects;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeleteConfirmClickListener(Dialog dialog, PictureViewActivity act, Uri uri) {
        this.action = 0;
        this.first = dialog;
        this.second = act;
        this.third = uri;
    }

    public DeleteConfirmClickListener(PhotoEditorCanvas canvas, View addedView, ViewType viewType) {
        this.action = 1;
        this.first = canvas;
        this.second = addedView;
        this.third = viewType;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.first;
        Object obj2 = this.second;
        Object obj3 = this.third;
        switch (action) {
            case 0:
                Dialog deleteDialog = (Dialog) obj;
                PictureViewActivity pictureViewActivity = (PictureViewActivity) obj2;
                Uri uri = (Uri) obj3;

                if (deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
                try {
                    String path = uri.getPath();
                    File file = path != null ? new File(path) : null;
                    // A Uri with no path gives a null file here; requireNonNull throws, and the
                    // catch shows the error toast.
                    Objects.requireNonNull(file);
                    // The activity closes only when the delete succeeds; a false return leaves it
                    // open and shows no message.
                    if (file.delete()) {
                        pictureViewActivity.finish();
                    }
                } catch (Exception exception) {
                    String msg = "Something went wrong please try again";
                    AppHelper.showToast(pictureViewActivity, msg);
                }
                break;

            default:
                PhotoEditorCanvas canvas = (PhotoEditorCanvas) obj;
                View addedView = (View) obj2;

                ViewType viewType = (ViewType) obj3;
                // Removal runs only while the view is still tracked, so a second click on the same
                // delete control does nothing.
                if (canvas.addedViews.size() > 0 && canvas.addedViews.contains(addedView)) {
                    canvas.parentView.removeView(addedView);

                    canvas.addedViews.remove(addedView);
                    // Putting the removed view on redoViews keeps it instead of dropping it.
                    canvas.redoViews.add(addedView);

                    EditorListener eventListener = canvas.listener;
                    if (eventListener != null) {
                        // The count is taken after removal; for example, 3 views before the click
                        // reports 2.
                        int viewCount = canvas.addedViews.size();
                        eventListener.onRemoveViewListener(viewType, viewCount);
                    }
                }
        }
    }
}
