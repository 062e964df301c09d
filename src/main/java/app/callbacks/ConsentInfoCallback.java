package app.callbacks;

import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.dortelor.eidtor.ui.activities.SplashActivity;

import java.util.Arrays;

public final class ConsentInfoCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentInfoCallback(SplashActivity activity, int capacity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentFormCallback callback = new ConsentFormCallback(activity);
        ConsentForm.OnConsentFormDismissedListener listener = callback;
        // Ads already allowed: continue at once; otherwise load and show the consent form
        if (zza.zza(activity).zzb().canRequestAds()) {
            // Passing null reuses the dismiss path, so the decision to initialize ads stays in one
            // place.
            callback.onConsentFormDismissed(null);
        } else {
            zzbn formLoader = zza.zza(activity).zzc();
            zzcr.zza();
            // Either way, the flow ends in ConsentFormCallback.onConsentFormDismissed.
            formLoader.zzb(new zzbl(activity, callback), listener::onConsentFormDismissed);
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError it) {
        String message = String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(it.getErrorCode()), it.getMessage()}, 2));
        Log.w(activity.TAG, message);
    }
}
