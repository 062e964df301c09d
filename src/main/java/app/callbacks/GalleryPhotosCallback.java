/*
 * Kotlin one-argument lambda run when a gallery folder is chosen; it returns Unit. It hides the
 * folder list, shows the photo grid and sets the title. It then loads the folder's images into the
 * gallery's image adapter and asks the adapter to redraw.
 */
package app.callbacks;

import android.view.View;

import com.dortelor.eidtor.ui.activities.GalleryActivity;

import app.editor.adapter.ImageAdapter;
import galleryui.GalleryBinding;

import java.util.ArrayList;

public final class GalleryPhotosCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final GalleryActivity gallery;

    @Override
    public Object invoke(Object p1) {
        gallery.Folder folder = (gallery.Folder) p1;
        GalleryBinding galleryBinding = this.gallery.binding;
        galleryBinding.foldersList.setVisibility(View.GONE);
        galleryBinding.photosList.setVisibility(View.VISIBLE);
        galleryBinding.titleText.setText("Select Picture");
        ImageAdapter imageAdapter = this.gallery.galleryImagesAdapter;
        ArrayList<gallery.FolderContent> photos = folder.images;
        imageAdapter.images.clear();
        // The adapter gets a copy of folder.images, so clearing it for the next folder leaves this
        // folder's list whole.
        imageAdapter.images = new ArrayList<>(photos);
        imageAdapter.notifyDataSetChanged();
        return kotlin.Unit.INSTANCE;
    }

    public GalleryPhotosCallback(GalleryActivity galleryActivity) {
        // The 1 passed to Lambda is its arity, matching Function1.
        super(1);
        this.gallery = galleryActivity;
    }
}
