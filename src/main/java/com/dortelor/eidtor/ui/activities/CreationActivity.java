/*
 * Lists the pictures in the editor's save folder in a two-column grid, newest first, and opens a
 * tapped one in PictureViewActivity through a FileProvider URI. The storage permission is
 * requested in onCreate, while pictures load in onResume and after a grant, so the list refreshes
 * each time the screen returns. A refusal shows a dialog that offers either asking again or
 * opening the settings.
 */
package com.dortelor.eidtor.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smarty.jacket.photo.eidtor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.ClickActionListener;
import app.callbacks.CreationBackCallback;
import app.callbacks.PermissionDialogClickListener;
import app.editor.adapter.DetailImageAdapter;
import app.utils.AppHelper;
import kotlin.Unit;

/**
 * The pictures the editor saved, newest first; a click opens one.
 */
public class CreationActivity extends AppCompatActivity {
    public final int permissionRequestCode = 101;
    public final DetailImageAdapter adapter = new DetailImageAdapter();
    /**
     * READ_MEDIA_IMAGES applies above S_V2, that is from API 33 on; older versions read through
     * READ_EXTERNAL_STORAGE.
     */
    public final String permission = Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        RecyclerView list = findViewById(R.id.creationsList);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        // onItemClick is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        adapter.onItemClick = picture -> {
            Intent intent = new Intent(this, PictureViewActivity.class);
            // The file path is wrapped in a content URI so the viewer can open it; the raw path
            // also goes along as IMAGE_URL_EXTRA.
            intent.setData(FileProvider.getUriForFile(this, "com.smarty.jacket.photo.eidtor.fileprovider", new File(picture)));
            intent.putExtra("IMAGE_URL_EXTRA", picture);
            intent.putExtra("name", "My Creation");
            startActivity(intent);
            return Unit.INSTANCE;
        };
        findViewById(R.id.backButton).setOnClickListener(new ClickActionListener(this));
        getOnBackPressedDispatcher().addCallback(this, new CreationBackCallback(this));
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        }
    }

    public void loadPictures() {
        // Only plain files are kept. listFiles returns null when the folder is missing or can't be
        // read, and that leaves an empty list.
        File[] files = AppHelper.getSaveFolder().listFiles(File::isFile);
        ArrayList<String> pictures = new ArrayList<>();
        if (files != null) {
            // Sorts by lastModified, newest first: with times 100 and 200, compare(200, 100) is
            // positive, so the file at 200 comes first.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                pictures.add(file.getPath());
            }
        }
        // The whole list is replaced, so the adapter is told to refresh everything.
        adapter.pictures = pictures;
        adapter.notifyDataSetChanged();
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{permission}, permissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The arrays are empty when the request is cancelled, and that case is handled as a
        // refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        } else {
            // With a rationale the app may ask again; otherwise only the settings can grant it.
            boolean canAskAgain = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            AppHelper.showPermissionDialog(this, canAskAgain, new PermissionDialogClickListener(canAskAgain, this));
        }
    }

    public void finishCreation() {
        finish();
    }
}
