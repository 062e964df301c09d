/*
 * Click listener that closes an AlertDialog, using a mode chosen by the caller. Modes 1 and 2
 * dismiss only while the dialog is still showing, while mode 0 and any other value dismiss without
 * checking.
 */
package app.callbacks;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                // Checking isShowing first means a click after the dialog has already closed does
                // nothing.
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            case 2:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }

    public DialogDismissListener(androidx.appcompat.app.AlertDialog dialog, int listenerMode) {
        super();
        this.mode = listenerMode;
        this.dialog = dialog;
    }
}
