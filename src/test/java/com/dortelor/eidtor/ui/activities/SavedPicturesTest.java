/*
 * Tests the result, creations and picture-view screens against real PNG files in the app's save
 * folder. Before each test, savePicture() clears FileProvider's cached roots, creates the folder
 * and writes IMG_1.png. launch() builds a screen with a data URI plus that picture's path and a
 * name as extras, and click() taps only buttons that are actually laid out on screen, then returns
 * whatever the tap started. MainTest reuses png() and freshFileProvider().
 */
package com.dortelor.eidtor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.smarty.jacket.photo.eidtor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import app.utils.AppHelper;

/** The result, creations and picture-view screens. */
@RunWith(RobolectricTestRunner.class)
public class SavedPicturesTest {
    /**
     * The picture written before each test; every launch() passes its path as IMAGE_URL_EXTRA.
     */
    File picture;

    @Before
    public void savePicture() throws Exception {
        freshFileProvider();
        // The folder must exist before png() opens a stream into it.
        AppHelper.getSaveFolder().mkdirs();
        picture = png(new File(AppHelper.getSaveFolder(), "IMG_1.png"));
    }

    /** FileProvider keeps its roots in a static cache, and each test has its own storage folders. */
    static void freshFileProvider() throws Exception {
        // Clearing the map makes the provider build its roots again from the current folders;
        // without this, a root from an earlier test's folder would be used.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Writes an 8x8 ARGB picture as PNG, where the quality value has no effect, and returns the
     * same file so callers can chain the call.
     */
    public static File png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    <T extends Activity> T launch(Class<T> type, Uri data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).setData(data)
                .putExtra("IMAGE_URL_EXTRA", picture.getPath()).putExtra("name", "My Creation");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a button that shows its word. */
    static Intent click(Activity activity, int id) {
        View button = activity.findViewById(id);
        // Requiring visibility and a non-zero size catches a button that exists in the layout but
        // is hidden or collapsed.
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        button.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void resultScreenViewsSharesOpensCreationsAndGoesBack() {
        Uri content = Uri.parse("content://media/external/images/media/7");
        Activity result = launch(ResultActivity.class, content);
        // View opens the picture screen with the same content URI and path, then closes the result
        // screen.
        Intent view = click(result, R.id.viewButton);
        assertEquals(PictureViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(content, view.getData());
        assertEquals(picture.getPath(), view.getStringExtra("IMAGE_URL_EXTRA"));
        assertTrue(result.isFinishing());

        // Share wraps a send intent in a chooser, and the picture's URI travels as its stream
        // extra.
        Intent share = click(launch(ResultActivity.class, content), R.id.shareButton);
        assertEquals(content, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));

        result = launch(ResultActivity.class, content);
        assertEquals(CreationActivity.class.getName(), click(result, R.id.creationsButton).getComponent().getClassName());
        assertTrue(result.isFinishing());
        result = launch(ResultActivity.class, content);
        // Back starts nothing and only finishes the screen.
        assertEquals(null, click(result, R.id.backButton));
        assertTrue(result.isFinishing());
    }

    @Test
    public void creationsListTheSavedPicturesAndOpenOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A second picture makes two list items, so position 1 can be opened.
        png(new File(AppHelper.getSaveFolder(), "IMG_2.png"));
        CreationActivity creations = launch(CreationActivity.class, null);
        assertEquals(2, creations.adapter.getItemCount());
        // Tapping the list item at position 1 must open the picture screen with the adapter's path
        // for that same position.
        EditorTest.item(creations.findViewById(R.id.creationsList), 1).performClick();
        Intent open = shadowOf(creations).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(creations.adapter.pictures.get(1), open.getStringExtra("IMAGE_URL_EXTRA"));
        click(creations, R.id.backButton);
        assertTrue(creations.isFinishing());

        // With the folder emptied, a new creations screen lists zero items.
        for (File file : AppHelper.getSaveFolder().listFiles()) {
            file.delete();
        }
        assertEquals(0, launch(CreationActivity.class, null).adapter.getItemCount());
    }

    @Test
    public void creationsPermissionDialogAsksAgainOrOpensSettings() {
        // Without a grant, opening creations requests the image-reading permission at once.
        CreationActivity creations = launch(CreationActivity.class, null);
        String permission = Manifest.permission.READ_MEDIA_IMAGES;
        assertEquals(permission, shadowOf(creations).getLastRequestedPermission().requestedPermissions[0]);
        for (boolean canAskAgain : new boolean[]{true, false}) {
            Object asked = shadowOf(creations).getLastRequestedPermission();
            shadowOf(creations.getPackageManager()).setShouldShowRequestPermissionRationale(permission, canAskAgain);
            // -1 is a denial. The dialog's positive button then asks again when a rationale may be
            // shown, and otherwise opens settings; comparing request objects by identity shows
            // whether a new request was made.
            creations.onRequestPermissionsResult(creations.permissionRequestCode, new String[]{permission}, new int[]{-1});
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(canAskAgain, asked != shadowOf(creations).getLastRequestedPermission());
        }
        // The settings screen is started for a result under the same request code as the
        // permission.
        assertEquals(creations.permissionRequestCode, shadowOf(creations).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void pictureViewSharesDeletesAndGoesBackWithTheAdSlotCollapsed() {
        Uri content = Uri.parse("content://com.smarty.jacket.photo.eidtor.fileprovider/external/IMG_1.png");
        PictureViewActivity view = launch(PictureViewActivity.class, content);
        // With no ad loaded, the shimmer, ad layout and banner frame are all expected to be
        // collapsed.
        assertEquals(View.GONE, view.binding.shimmerLayout.getVisibility());
        assertEquals(View.GONE, view.binding.adLayout.getVisibility());
        assertEquals(View.GONE, view.binding.bannerFrameLayout.getVisibility());
        Intent share = click(view, R.id.shareButton);
        assertEquals(content, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));

        // No keeps the file and the screen open, while Yes deletes the file and closes the screen.
        click(view, R.id.deleteButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(picture.exists());
        assertFalse(view.isFinishing());
        click(view, R.id.deleteButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(picture.exists());
        assertTrue(view.isFinishing());

        view = launch(PictureViewActivity.class, content);
        click(view, R.id.backButton);
        assertTrue(view.isFinishing());
    }
}
