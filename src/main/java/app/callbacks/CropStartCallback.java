/*
 * Kotlin one-argument lambda that takes a gallery folder entry, starts the image cropper screen on
 * that file and returns Unit. It builds a file Uri from the entry's path and a set of validated
 * default crop options. Both go into a bundle that is nested under a single intent extra. The
 * cropper is launched for a result with request code 203, so the gallery gets the outcome in
 * onActivityResult under that code.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.dortelor.eidtor.ui.activities.GalleryActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.File;

public final class CropStartCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final GalleryActivity gallery;

    @Override
    public Object invoke(Object p1) {
        gallery.FolderContent folderContent = (gallery.FolderContent) p1;
        ComponentActivity activity = this.gallery;
        Uri uri = Uri.fromFile(new File(folderContent.filePath));
        CropImageOptions options = new CropImageOptions();
        options.validate();
        Intent intent = new Intent();
        intent.setClass(activity, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        activity.startActivityForResult(intent, 203);
        return kotlin.Unit.INSTANCE;
    }

    public CropStartCallback(GalleryActivity galleryActivity) {
        // The 1 passed to Lambda is its arity, matching Function1.
        super(1);
        this.gallery = galleryActivity;
    }
}
