/*
 * Ad callback for the splash screen. When the ad is dismissed it moves on to the next screen, and
 * when the ad is shown it calls SplashActivity's static showAd with this activity.
 */
package app.callbacks;

import com.dortelor.eidtor.ui.activities.SplashActivity;

import core.AdDismissCallback;

public final class SplashDismissListener implements AdDismissCallback {
    public final SplashActivity activity;

    @Override
    public void onDismiss() {
        this.activity.navigateNext();
    }

    @Override
    public void onAdShown() {
        SplashActivity.showAd(this.activity);
    }

    public SplashDismissListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }
}
