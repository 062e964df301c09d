// Stand-in for the runtime-permissions library (not served here): transparent activity that asks for one permission.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.util.ArrayList;

/**
 * This stub sends every denial to onDenied; the library can instead report blocked permissions and
 * offer the settings screen.
 */
public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSION = "permission";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(new String[] {getIntent().getStringExtra(EXTRA_PERMISSION)}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHandler handler = Permissions.pending;
        Permissions.pending = null;
        if (handler != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handler.onGranted();
            } else {
                ArrayList<String> denied = new ArrayList<>();
                denied.add(getIntent().getStringExtra(EXTRA_PERMISSION));
                handler.onDenied(this, denied);
            }
        }
        finish();
    }
}
