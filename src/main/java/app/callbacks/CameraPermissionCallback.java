/*
 * Permission handler that opens the camera from the stored MainActivity once the request it was
 * passed to is granted; other outcomes use the base handler's behaviour.
 */
package app.callbacks;

import com.dortelor.eidtor.ui.activities.MainActivity;

import com.nabinbhandari.android.permissions.PermissionHandler;

public final class CameraPermissionCallback extends PermissionHandler {
    public final MainActivity activity;

    public CameraPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onGranted() {
        MainActivity.openCamera(this.activity);
    }
}
