package tasks;

import android.media.MediaScannerConnection;
import android.view.View;

import com.dortelor.eidtor.managers.AdsManager;
import com.dortelor.eidtor.ui.activities.EditorActivity;

import app.callbacks.MediaScanListener;

/**
 * An ad user's step after the save: the interstitial, then the media scan that leads to the result screen.
 */
public final class SavedImageRunnable implements Runnable {
    public final EditorActivity editor;
    public final String path;

    public SavedImageRunnable(EditorActivity editor, String path) {
        this.editor = editor;
        this.path = path;
    }

    @Override
    public void run() {
        AdsManager.getInstance().showInterstitial(editor, shown -> {
            editor.binding.adOverlay.setVisibility(View.GONE);
            MediaScannerConnection.scanFile(editor, new String[]{path}, null, new MediaScanListener(editor));
        });
    }
}
