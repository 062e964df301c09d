// Stand-in for the runtime-permissions library (not served here): callback for one permission check.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import java.util.ArrayList;

public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
