// Stand-in for the app's ad manager over an ad network, which isn't served here: no ad ever loads, and a show
// calls back at once.
package com.dortelor.eidtor.managers;

import android.app.Activity;
import android.widget.FrameLayout;

import app.helpers.BooleanCallback;

public final class AdsManager {
    public enum NativeAdStyle { MEDIUM_TYPE, SMALL_NATIVE }

    private static final AdsManager instance = new AdsManager();

    public static AdsManager getInstance() {
        return instance;
    }

    public void loadInterstitial(Activity activity) {
    }

    /** No ad: the frame stays empty and the callback hears false. */
    public void loadNativeAd(Activity activity, FrameLayout frame, NativeAdStyle style, BooleanCallback callback) {
        callback.onResult(false);
    }

    /** No ad to show: the callback hears false at once. */
    public void showInterstitial(Activity activity, BooleanCallback callback) {
        callback.onResult(false);
    }
}
