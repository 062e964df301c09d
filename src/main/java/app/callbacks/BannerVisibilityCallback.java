/*
 * Reacts to a boolean result on PictureViewActivity, with behaviour set by the action code fixed
 * at construction. Code 0 ignores the boolean, as its existing comment notes. Every other code
 * treats the boolean as whether a banner ad loaded, and shows or collapses the shimmer placeholder
 * and the ad containers to match.
 */
package app.callbacks;

import android.view.View;

import com.dortelor.eidtor.ui.activities.PictureViewActivity;

import app.databinding.PictureViewBinding;
import app.helpers.BooleanCallback;

public final class BannerVisibilityCallback implements BooleanCallback {
    public final int action;
    public final PictureViewActivity activity;

    public BannerVisibilityCallback(PictureViewActivity pictureViewActivity, int i) {
        this.action = i;
        this.activity = pictureViewActivity;
    }

    @Override
    public final void onResult(Boolean adLoaded) {
        PictureViewActivity pictureViewActivity = this.activity;
        switch (this.action) {
            // Action 0 ignores the boolean. It hides the loading layout and then goes back.
            case 0:
                PictureViewBinding pictureViewBinding = pictureViewActivity.binding;
                pictureViewBinding.loadingLayout.setVisibility(View.GONE);

                pictureViewActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                // Boolean.TRUE.equals treats a null result like false, so a null collapses the ad
                // area.
                if (Boolean.TRUE.equals(adLoaded)) {
                    PictureViewBinding pictureViewBinding2 = pictureViewActivity.binding;
                    pictureViewBinding2.shimmerLayout.stopShimmer();
                    // INVISIBLE keeps the shimmer's space in the layout, so the loaded banner area
                    // does not shift.
                    pictureViewBinding2.shimmerLayout.setVisibility(View.INVISIBLE);
                } else {
                    PictureViewBinding pictureViewBinding3 = pictureViewActivity.binding;
                    pictureViewBinding3.shimmerLayout.stopShimmer();
                    // On failure all three containers become GONE, so no empty ad space is left on
                    // the screen.
                    pictureViewBinding3.shimmerLayout.setVisibility(View.GONE);
                    pictureViewBinding3.adLayout.setVisibility(View.GONE);
                    pictureViewBinding3.bannerFrameLayout.setVisibility(View.GONE);
                }
        }
    }
}
