package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.smarty.jacket.photo.eidtor.R;

import java.io.File;

import app.update.UpdateManager;

public final class AppHelper {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Where the editor saves pictures and where the creations list reads them.
     */
    public static File getSaveFolder() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/Photo Editor");
    }

    /** Opens the editor class on the picture at uri. */
    public static void openEditor(Activity activity, Uri uri, Class<?> editor) {
        Intent intent = new Intent(activity, editor);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /** The file path behind a picked picture's uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** An e-mail to one address, for the user's mail app. */
    public static Intent sendIndividualEmail(String subject, String email, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

    public static UpdateManager getAppUpdateManager(Activity activity) {
        return new UpdateManager();
    }

    /** Asks for the storage permission again (Allow) or, when it can't be asked for, sends to Settings. */
    public static void showPermissionDialog(Activity activity, boolean canAskAgain, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.storage_permission_needed)
                .setPositiveButton(canAskAgain ? R.string.allow : R.string.settings, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
