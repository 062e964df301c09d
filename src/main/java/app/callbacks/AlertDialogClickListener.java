/*
 * Handles a click on an alert dialog button by running one of three MainActivity actions, chosen
 * by the code passed at construction, and then dismissing the dialog in every branch. Code 0
 * triggers back navigation. Code 1 asks for camera permission and opens the camera once it is
 * granted. Any other code requests image permission.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dortelor.eidtor.ui.activities.MainActivity;
import com.nabinbhandari.android.permissions.Permissions;

public final class AlertDialogClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final AlertDialog alertDialog;

    public AlertDialogClickListener(MainActivity mainActivity, AlertDialog dialog, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.alertDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity act = this.activity;

        switch (action) {
            case 0:
                act.getOnBackPressedDispatcher().onBackPressed();

                alertDialog.dismiss();
                break;

            case 1:
                CameraPermissionCallback callback = new CameraPermissionCallback(act);
                Permissions.check(act, "android.permission.CAMERA", null, callback);

                alertDialog.dismiss();
                break;

            // Any code other than 0 or 1, including negative ones, ends up here.
            default:
                act.requestImagePermission();

                alertDialog.dismiss();
                break;
        }
    }
}
