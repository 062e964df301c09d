/*
 * Click handler that closes its dialog if it is still showing; whatever action code it was built
 * with, every branch does the same thing.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The isShowing check avoids dismissing a dialog that is already closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;

            case 1:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;

            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
