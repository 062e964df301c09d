/*
 * Receives the result of saving the edited photo. On success it stores the saved path as the
 * editor's imageUri and shows it in the photo view. If the ads-free preference is set, it scans
 * the file into the media store and lets MediaScanListener open the result screen. Otherwise it
 * shows the ad overlay, hides progress and posts a SavedImageRunnable on the main thread. On
 * failure it hides progress and shows a toast.
 */
package app.callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.dortelor.eidtor.ui.activities.EditorActivity;

import java.io.File;

import app.helpers.AppPreferences;
import databinding.EditorBinding;

public final class SaveImageCallback implements editorcore.PhotoEditorCanvas.OnSaveListener {
    public final EditorActivity editor;
    public final File file;

    @Override
    public void onSuccess(String imagePath) {
        Log.d("IndexOutOf", "onSuccess: onSuccess");
        this.editor.imageUri = Uri.fromFile(new File(imagePath));
        EditorBinding binding = this.editor.binding;
        binding.photoView.getSource().setImageURI(this.editor.imageUri);
        EditorActivity editorActivity = this.editor;
        if (editorActivity.imageUri != null) {
            String absolutePath = this.file.getAbsolutePath();
            // The preference defaults to false, so the ad path is taken unless the flag was stored
            // as true.
            if (AppPreferences.getInstance().preferences.getBoolean("IS_APP_ADS_FREE", false)) {
                MediaScannerConnection.scanFile(editorActivity, new String[]{absolutePath}, null,
                        new MediaScanListener(editorActivity));
            } else {
                editorActivity.binding.adOverlay.setVisibility(View.VISIBLE);
                editorActivity.binding.progressView.setVisibility(View.GONE);
                // The runnable runs on the main thread after a one-second delay, while the ad
                // overlay is showing.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new tasks.SavedImageRunnable(editorActivity, absolutePath), 1000L);
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("IndexOutOf", "onFailure: onFailure");
        EditorActivity editorActivity = this.editor;
        editorActivity.hideProgress();
        app.utils.AppHelper.showToast(this.editor, "Failed to save Image");
    }

    public SaveImageCallback(EditorActivity editorActivity, File file) {
        super();
        this.editor = editorActivity;
        this.file = file;
    }
}
