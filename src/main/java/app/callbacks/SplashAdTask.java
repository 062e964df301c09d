/*
 * Runnable that asks the shared AppOpenManager, obtained with the application instance, to show an
 * app-open ad. It hands the manager a listener that holds the splash activity. Because it is a
 * Runnable, the ad request can be scheduled or posted instead of being run inline.
 */
package app.callbacks;

import com.dortelor.eidtor.ApplicationClass;
import com.dortelor.eidtor.managers.AppOpenManager;
import com.dortelor.eidtor.ui.activities.SplashActivity;

/**
 * Shows the app-open ad. Variant 0 resumes through SplashDismissListener, 1 through
 * SplashTimeoutListener, and any other value through SplashRetryListener, which always moves on.
 */
public final class SplashAdTask implements Runnable {
    public final SplashActivity activity;
    public final int variant;
    public SplashAdTask(SplashActivity activity,int variant) {
        this.variant = variant;
        this.activity = activity;
    }
    @Override
    public final void run() {
        // The branches differ only in the listener class, and each listener is built around the
        // same activity.
        switch(variant){
            case 0:
                AppOpenManager.getInstance(ApplicationClass.getInstance()).showAd(new SplashDismissListener(activity));
                break;
            case 1:
                AppOpenManager.getInstance(ApplicationClass.getInstance()).showAd(new SplashTimeoutListener(activity));
                break;
            default:
                AppOpenManager.getInstance(ApplicationClass.getInstance()).showAd(new SplashRetryListener(activity));
                break;
        }
    }
}
