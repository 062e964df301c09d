/*
 * Wraps a picture_view layout and looks up its views once, so callers reach them through fields
 * instead of repeated lookups. inflate builds a new view tree and bind wraps one that already
 * exists; both end in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.smarty.jacket.photo.eidtor.R;

/**
 * View binding of picture_view.
 */
public final class PictureViewBinding {
    public final View root;
    public final ImageView imageView;
    public final TextView titleText;
    public final View shareButton;
    public final View deleteButton;
    public final View backButton;
    public final View loadingLayout;
    public final View adLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout bannerFrameLayout;

    /**
     * Each findViewById runs once here; a view whose id is missing from the layout leaves its
     * field null rather than failing.
     */
    private PictureViewBinding(View root) {
        this.root = root;
        imageView = root.findViewById(R.id.imageView);
        titleText = root.findViewById(R.id.titleText);
        shareButton = root.findViewById(R.id.shareButton);
        deleteButton = root.findViewById(R.id.deleteButton);
        backButton = root.findViewById(R.id.backButton);
        loadingLayout = root.findViewById(R.id.loadingLayout);
        adLayout = root.findViewById(R.id.adLayout);
        shimmerLayout = root.findViewById(R.id.shimmerLayout);
        bannerFrameLayout = root.findViewById(R.id.bannerFrameLayout);
    }

    public static PictureViewBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root stands alone and the caller
        // must attach it, for example through setContentView.
        return bind(inflater.inflate(R.layout.picture_view, null, false));
    }

    public static PictureViewBinding bind(View root) {
        return new PictureViewBinding(root);
    }
}
