package ads;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.helpers.BooleanCallback;

/**
 * A native ad slot's load result: the shimmer stops; without an ad the frame and its separator collapse.
 */
public final class NativeAdLoadCallback implements BooleanCallback {
    public final ShimmerFrameLayout shimmer;
    public final FrameLayout frame;
    public final View separator;

    public NativeAdLoadCallback(ShimmerFrameLayout shimmer, FrameLayout frame, View separator) {
        this.shimmer = shimmer;
        this.frame = frame;
        this.separator = separator;
    }

    @Override
    public void onResult(Boolean loaded) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        if (!Boolean.TRUE.equals(loaded)) {
            frame.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }
    }
}
