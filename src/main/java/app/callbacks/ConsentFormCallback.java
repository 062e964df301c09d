/*
 * Reacts to the consent form closing: it logs the form error, if there is one, and then starts the
 * splash screen's mobile ads setup once the consent state allows ad requests.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.dortelor.eidtor.ui.activities.SplashActivity;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final SplashActivity activity;
    public ConsentFormCallback(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConsentFormDismissed(FormError it) {
        String tag = activity.TAG;
        // With a null error both parts format as null, so the log line reads "null: null".
        String message = String.format("%s: %s",
                it != null ? Integer.valueOf(it.getErrorCode()) : null, it != null ? it.getMessage() : null);
        Log.w(tag, message);
        if (activity.getConsentInformation().canRequestAds()) {
            activity.initializeMobileAds();
        }
    }
}
