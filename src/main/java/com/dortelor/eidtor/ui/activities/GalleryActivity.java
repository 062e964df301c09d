/*
 * Lists the device's pictures from MediaStore grouped by folder, hands a tapped picture to the
 * cropper, and opens the crop result in EditorActivity. Folders load at once when the read
 * permission is held; otherwise they load after a grant, or on returning under the same request
 * code with the permission now held. GalleryPhotosCallback and CropStartCallback handle folder and
 * picture clicks.
 */
package com.dortelor.eidtor.ui.activities;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.callbacks.ClickActionListener;
import app.callbacks.CropStartCallback;
import app.callbacks.GalleryPhotosCallback;
import app.callbacks.PermissionDialogClickListener;
import app.editor.adapter.FolderAdapter;
import app.editor.adapter.ImageAdapter;
import app.utils.AppHelper;
import gallery.Folder;
import gallery.FolderContent;
import galleryui.GalleryBinding;

/**
 * The device's pictures by folder; a picture goes to the cropper and then to the editor.
 */
public class GalleryActivity extends AppCompatActivity {
    public final int permissionRequestCode = 102;
    public final ImageAdapter galleryImagesAdapter = new ImageAdapter();
    public final FolderAdapter folderAdapter = new FolderAdapter();
    /**
     * Same rule as in CreationActivity: READ_MEDIA_IMAGES from API 33 on, READ_EXTERNAL_STORAGE
     * before.
     */
    public final String permission = Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    public GalleryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.foldersList.setLayoutManager(new LinearLayoutManager(this));
        binding.foldersList.setAdapter(folderAdapter);
        binding.photosList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.photosList.setAdapter(galleryImagesAdapter);
        folderAdapter.onItemClick = new GalleryPhotosCallback(this);
        galleryImagesAdapter.onItemClick = new CropStartCallback(this);
        binding.backButton.setOnClickListener(new ClickActionListener(this));
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, permissionRequestCode);
        }
    }

    /** The device's pictures through MediaStore, grouped by folder. */
    public void loadFolders() {
        // LinkedHashMap keeps folders in first-seen order. With rows sorted by DATE_ADDED
        // descending, the folder holding the newest picture comes first, and inside each folder
        // the pictures stay newest first.
        Map<String, Folder> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor skips the loop and leaves an empty folder list.
            while (cursor != null && cursor.moveToNext()) {
                // The content URI is built from the row's _ID, so each entry carries both this URI
                // and the raw DATA path.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                String name = cursor.getString(2);
                // Folders are keyed by display name alone, so two directories with the same bucket
                // name merge into one entry.
                Folder folder = folders.get(name);
                if (folder == null) {
                    folder = new Folder(name);
                    folders.put(name, folder);
                }
                folder.images.add(new FolderContent(uri.toString(), cursor.getString(1)));
            }
        }
        // The adapter gets a fresh list copied from the map, followed by a full refresh.
        folderAdapter.folders = new ArrayList<>(folders.values());
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            // A rationale means the app may ask again; otherwise the dialog points to the
            // settings.
            boolean canAskAgain = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            AppHelper.showPermissionDialog(this, canAskAgain, new PermissionDialogClickListener(canAskAgain, this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 203 and RESULT_OK is read as a crop, and the uri of its
        // CropImage result is opened in the editor.
        if (requestCode == 203 && resultCode == RESULT_OK) {
            CropImage.ActivityResult result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            AppHelper.openEditor(this, result.uri, EditorActivity.class);
        } else if (requestCode == permissionRequestCode
                && ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            // Returning under the permission request code reloads only if the permission is now
            // held; otherwise the list stays as it was.
            loadFolders();
        }
    }
}
