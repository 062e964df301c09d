/*
 * Ad callback for the splash screen. Dismissal moves on to the next screen. Showing the ad reveals
 * the splash layout and schedules a SplashAdTask, built with this activity and 2, on the main
 * thread.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dortelor.eidtor.ui.activities.SplashActivity;

import core.AdDismissCallback;
import splashui.SplashBinding;

public final class SplashTimeoutListener implements AdDismissCallback {
    public final SplashActivity activity;

    @Override
    public void onAdShown() {
        SplashBinding splashBinding = this.activity.binding;
        splashBinding.splashLayout.setVisibility(View.VISIBLE);
        // The task runs 3500 ms, that is 3.5 seconds, after the ad is shown.
        new Handler(Looper.getMainLooper()).postDelayed(
                new SplashAdTask(this.activity, 2),
                3500L);
    }

    @Override
    public void onDismiss() {
        this.activity.navigateNext();
    }

    public SplashTimeoutListener(SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }
}
