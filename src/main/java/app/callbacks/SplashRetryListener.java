/*
 * Ad callback for the splash screen that moves on to the next screen both when the ad is shown and
 * when it is dismissed.
 */
package app.callbacks;

import com.dortelor.eidtor.ui.activities.SplashActivity;

import core.AdDismissCallback;

public final class SplashRetryListener implements AdDismissCallback {
    public final SplashActivity activity;

    @Override
    public void onAdShown() {
        this.activity.navigateNext();
    }

    @Override
    public void onDismiss() {
        this.activity.navigateNext();
    }

    public SplashRetryListener(SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }
}
