/*
 * Runnable that sets the visibility of the editor's progress view when run: mode 0 hides it and
 * any other mode shows it. As a Runnable, it can be posted to a Handler so the change happens on
 * that handler's thread.
 */
package app.callbacks;

import android.view.View;

import com.dortelor.eidtor.ui.activities.EditorActivity;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final EditorActivity editor;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.editor.binding.progressView.setVisibility(View.GONE);
                break;
            default:
                this.editor.binding.progressView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public VisibilityRunnable(EditorActivity activity, int mode) {
        super();
        this.mode = mode;
        this.editor = activity;
    }
}
