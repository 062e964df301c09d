/*
 * Handles the result of a consent information update for the splash screen. On success it goes
 * into ConsentFormCallback, either at once or after the consent form is shown. On failure it only
 * logs the error code and message, so ads are not initialized from this path.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.dortelor.eidtor.ui.activities.SplashActivity;

public final class ConsentInfoCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentInfoCallback(SplashActivity activity, int capacity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentFormCallback callback = new ConsentFormCallback(activity);
        // Ads already allowed: continue at once; otherwise load and show the consent form
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            // Passing null reuses the dismissal path, which logs the null error and initializes
            // ads.
            callback.onConsentFormDismissed(null);
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, callback);
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError it) {
        String message = String.format("%s: %s", it.getErrorCode(), it.getMessage());
        Log.w(activity.TAG, message);
    }
}
