/*
 * Holds the splash layout's root and its splash view, which the constructor looks up once; inflate
 * builds the layout and hands it to bind, which wraps any root it is given.
 */
package splashui;

import android.view.LayoutInflater;
import android.view.View;

import com.smarty.jacket.photo.eidtor.R;

/**
 * View binding of splash.
 */
public final class SplashBinding {
    public final View root;
    public final View splashLayout;

    private SplashBinding(View root) {
        this.root = root;
        splashLayout = root.findViewById(R.id.splashLayout);
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the new root stays unattached.
        return bind(inflater.inflate(R.layout.splash, null, false));
    }

    public static SplashBinding bind(View root) {
        return new SplashBinding(root);
    }
}
