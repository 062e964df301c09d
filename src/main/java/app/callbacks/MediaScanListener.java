/*
 * Media-scanner completion listener for a saved image. Once the scan yields a Uri, it hides the
 * editor's progress and opens the result screen with the file path as an extra and the Uri as
 * data. It then finishes the editor so back does not return to it.
 */
package app.callbacks;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.dortelor.eidtor.ui.activities.EditorActivity;
import com.dortelor.eidtor.ui.activities.ResultActivity;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final EditorActivity editor;

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        EditorActivity editorActivity = this.editor;
        Log.i(editorActivity.TAG, "Uri from media scanner " + uri);
        // A null Uri means the scan produced no media entry. In that case the editor stays open
        // and its progress is not hidden here.
        if (uri != null) {
            editorActivity.hideProgress();
            Intent intent = new Intent(editorActivity, ResultActivity.class);
            intent.putExtra("IMAGE_URL_EXTRA", str);
            intent.setData(uri);
            editorActivity.startActivity(intent);
            editorActivity.finish();
        }
    }

    public MediaScanListener(EditorActivity editorActivity) {
        super();
        this.editor = editorActivity;
    }
}
