/*
 * Holds the views of the gallery layout, each found once by id under its root, with the two lists
 * and the title typed so callers need no casts. inflate builds the layout unattached, and bind
 * runs the lookups.
 */
package galleryui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarty.jacket.photo.eidtor.R;

/**
 * View binding of gallery.
 */
public final class GalleryBinding {
    public final View root;
    public final RecyclerView foldersList;
    public final RecyclerView photosList;
    public final TextView titleText;
    public final View backButton;

    /**
     * An id absent from the layout leaves its field null. A view of another class under a typed id
     * throws ClassCastException here.
     */
    private GalleryBinding(View root) {
        this.root = root;
        foldersList = root.findViewById(R.id.foldersList);
        photosList = root.findViewById(R.id.photosList);
        titleText = root.findViewById(R.id.titleText);
        backButton = root.findViewById(R.id.backButton);
    }

    public static GalleryBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.gallery, null, false));
    }

    public static GalleryBinding bind(View root) {
        return new GalleryBinding(root);
    }
}
