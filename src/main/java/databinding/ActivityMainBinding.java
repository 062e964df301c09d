/*
 * Holds typed references to the views of activity_main, each found once by id under a DrawerLayout
 * root, so callers read fields instead of calling findViewById. inflate builds the layout with no
 * parent and passes it to bind, which casts the root and runs the constructor's lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.smarty.jacket.photo.eidtor.R;

/**
 * View binding of activity_main.
 */
public final class ActivityMainBinding {
    /**
     * root and drawerLayout are the same object, because the layout's top view is itself the
     * drawer.
     */
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final NavigationView navView;
    public final View mainViewStyle;
    public final View mainViewMakeover;
    public final View mainViewAddsOn;
    public final View mainViewCreation;
    public final View selectOptionViewTitle;
    public final View selectOptionViewLv;
    public final View cameraView;
    public final View galleryView;
    public final View adLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout adFrame;
    public final View bannerFrameLayout;
    public final View loadingLayout;
    public final View adLoadingWaitLv;

    /**
     * Each lookup searches under root. An id missing from the layout leaves its field null instead
     * of failing here.
     */
    private ActivityMainBinding(DrawerLayout root) {
        this.root = root;
        drawerLayout = root;
        toolbar = root.findViewById(R.id.toolbar);
        navView = root.findViewById(R.id.navView);
        mainViewStyle = root.findViewById(R.id.mainViewStyle);
        mainViewMakeover = root.findViewById(R.id.mainViewMakeover);
        mainViewAddsOn = root.findViewById(R.id.mainViewAddsOn);
        mainViewCreation = root.findViewById(R.id.mainViewCreation);
        selectOptionViewTitle = root.findViewById(R.id.selectOptionViewTitle);
        selectOptionViewLv = root.findViewById(R.id.selectOptionViewLv);
        cameraView = root.findViewById(R.id.cameraView);
        galleryView = root.findViewById(R.id.galleryView);
        adLayout = root.findViewById(R.id.adLayout);
        // The field's declared type fixes the cast of the generic findViewById. If the view with
        // this id is not a ShimmerFrameLayout, this line throws ClassCastException.
        shimmerLayout = root.findViewById(R.id.shimmerLayout);
        adFrame = root.findViewById(R.id.adFrame);
        bannerFrameLayout = root.findViewById(R.id.bannerFrameLayout);
        loadingLayout = root.findViewById(R.id.loadingLayout);
        adLoadingWaitLv = root.findViewById(R.id.adLoadingWaitLv);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false returns the layout's own root, unattached, and
        // its XML layout params are not applied; the caller must attach it, for example with
        // setContentView.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View root) {
        // The cast requires the layout's top element to be a DrawerLayout; any other root throws
        // ClassCastException.
        return new ActivityMainBinding((DrawerLayout) root);
    }
}
