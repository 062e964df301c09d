/*
 * Permission handler used by MainClickListener's camera control: on grant it saves TOOL_NONE as
 * the selected tool and then opens the camera, so the camera path starts with no tool chosen.
 */
package app.callbacks;

import com.dortelor.eidtor.ui.activities.MainActivity;

import app.helpers.AppPreferences;
import com.nabinbhandari.android.permissions.PermissionHandler;

public final class ToolResetPermissionCallback extends PermissionHandler {
    public final MainActivity activity;

    public ToolResetPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onGranted() {
        AppPreferences.getInstance().preferences.edit().putString("SELECTED_TOOL", "TOOL_NONE").apply();

        MainActivity.openCamera(this.activity);
    }
}
