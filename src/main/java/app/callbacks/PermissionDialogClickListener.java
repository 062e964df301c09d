/*
 * Dialog button handler for a permission prompt on either the creation or the gallery screen; the
 * constructor used sets mode and the type that target is cast back to. When canAskAgain is false,
 * it opens this app's system settings page for a result under the screen's permissionRequestCode.
 * Otherwise it asks again, through the creation screen's requestStoragePermission or directly
 * through ActivityCompat for the gallery's permission field. The index of the clicked button is
 * never read.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dortelor.eidtor.ui.activities.CreationActivity;
import com.dortelor.eidtor.ui.activities.GalleryActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final boolean canAskAgain;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                CreationActivity activity = (CreationActivity) this.target;
                if (!this.canAskAgain) {
                    // The permission can no longer be requested, so open the app's settings page
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package-scheme Uri built from this app's package name makes the settings
                    // intent open this app's own details page.
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    // The return from settings arrives in onActivityResult under
                    // permissionRequestCode.
                    activity.startActivityForResult(intent, activity.permissionRequestCode);
                } else {
                    activity.requestStoragePermission();
                }
                break;
            }
            // Mode 1, and any other value, means the gallery screen.
            default: {
                GalleryActivity activity = (GalleryActivity) this.target;
                if (!this.canAskAgain) {
                    // The permission can no longer be requested, so open the app's settings page
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivityForResult(intent, activity.permissionRequestCode);
                } else {
                    // Asks for the permission the screen checks. The answer comes back under the
                    // same request code as the settings return.
                    androidx.core.app.ActivityCompat.requestPermissions(activity,
                            new String[]{activity.permission},
                            activity.permissionRequestCode);
                }
                break;
            }
        }
    }

    public PermissionDialogClickListener(boolean canAskAgain, CreationActivity creationActivity) {
        super();
        this.mode = 0;
        this.canAskAgain = canAskAgain;
        this.target = creationActivity;
    }

    public PermissionDialogClickListener(boolean canAskAgain, GalleryActivity galleryActivity) {
        super();
        this.mode = 1;
        this.canAskAgain = canAskAgain;
        this.target = galleryActivity;
    }
}
