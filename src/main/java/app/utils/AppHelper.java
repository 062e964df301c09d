package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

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
}
