package app.callbacks;

import com.dortelor.eidtor.ui.activities.MainActivity;

import app.helpers.AppPreferences;
import app.permissions.CreationCallbackBase;

/**
 * Unlike CameraPermissionCallback, it overwrites SELECTED_TOOL with "TOOL_NONE" before opening the
 * camera.
 */
public final class ToolResetPermissionCallback extends CreationCallbackBase {
    public final MainActivity activity;

    public ToolResetPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onGranted() {
        AppPreferences R = AppPreferences.getInstance();
        R.preferences.edit().putString("SELECTED_TOOL", "TOOL_NONE").apply();

        MainActivity.openCamera(this.activity);
    }
}
