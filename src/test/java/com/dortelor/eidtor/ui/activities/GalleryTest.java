/*
 * Robolectric tests of GalleryActivity. The first test grants the media permission and registers a
 * provider under the media authority. The activity groups its three rows into two folders. Opening
 * a folder lists its pictures, a picture starts the cropper for a result, and an OK crop result
 * opens the editor on the cropped Uri. The second test denies the permission while a rationale is
 * due, and checks that the dialog's positive button asks for the permission again.
 */
package com.dortelor.eidtor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.smarty.jacket.photo.eidtor.R;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /** The device's pictures: two in Camera, one in Screenshots. */
    public static class Pictures extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever projection the activity asks for. Values are
            // placed by position, so the rows assume id, path and folder name in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/a.png", "Camera"});
            cursor.addRow(new Object[]{2, "/sdcard/Pictures/b.png", "Screenshots"});
            cursor.addRow(new Object[]{3, "/sdcard/DCIM/c.png", "Camera"});
            return cursor;
        }

        /**
         * Only query is used, so the other operations just return neutral values.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void foldersThenPhotosThenCropperThenEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // MediaStore Uris use the authority media, so the activity's image query reaches this
        // provider.
        Robolectric.setupContentProvider(Pictures.class, "media");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The three rows fall into two folders, grouped by the third column.
        assertEquals(2, gallery.folderAdapter.getItemCount());
        View camera = EditorTest.item(gallery.binding.foldersList, 0);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.folder_name_tv)).getText().toString());
        assertEquals("2 Pictures", ((TextView) camera.findViewById(R.id.number_of_images_tv)).getText().toString());
        // Screenshots holds one picture, and the label still reads "Pictures".
        assertEquals("1 Pictures", ((TextView) EditorTest.item(gallery.binding.foldersList, 1)
                .findViewById(R.id.number_of_images_tv)).getText().toString());

        camera.performClick();
        assertEquals(View.GONE, gallery.binding.foldersList.getVisibility());
        assertEquals("Select Picture", gallery.binding.titleText.getText().toString());
        assertEquals(2, gallery.galleryImagesAdapter.getItemCount());
        // Opening the same folder again still gives 2 pictures, so the list is replaced rather
        // than extended.
        camera.performClick();
        assertEquals("opened again", 2, gallery.galleryImagesAdapter.getItemCount());
        // Position 1 in Camera is c.png, so pictures keep the provider's row order.
        EditorTest.item(gallery.binding.photosList, 1).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // The cropper's source is the file Uri of the chosen path, carried in a bundle extra.
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/c.png")),
                crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));

        Uri cropped = Uri.fromFile(new File(gallery.getCacheDir(), "cropped.jpg"));
        // An OK result carrying the cropped Uri, delivered under the crop request, leads the
        // activity to start the editor with that Uri as its data.
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(cropped)));
        Intent editor = shadowOf(gallery).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(cropped, editor.getData());

        SavedPicturesTest.click(gallery, R.id.backButton);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void withoutThePermissionTheDialogShows() {
        // No permission is granted, so setup requests it; asked keeps that first request.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        String permission = Manifest.permission.READ_MEDIA_IMAGES;
        Object asked = shadowOf(gallery).getLastRequestedPermission();
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        // -1 is PackageManager.PERMISSION_DENIED, and a rationale is due, so the activity shows
        // its dialog.
        gallery.onRequestPermissionsResult(gallery.permissionRequestCode, new String[]{permission}, new int[]{-1});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A new request object, for the same permission, shows the positive button asked again.
        assertTrue(asked != shadowOf(gallery).getLastRequestedPermission());
        assertEquals(permission, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
    }
}
