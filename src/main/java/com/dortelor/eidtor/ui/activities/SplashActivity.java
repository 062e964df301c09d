package com.dortelor.eidtor.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.callbacks.ConsentInfoCallback;
import app.callbacks.SplashAdTask;
import splashui.SplashBinding;

/**
 * The launcher: consent, then the ads and the app-open ad, then the main screen.
 */
public class SplashActivity extends AppCompatActivity {
    public final String TAG = "SplashActivity";
    public SplashBinding binding;
    private ConsentInformation consentInformation;
    private boolean navigated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        ConsentInfoCallback callback = new ConsentInfoCallback(this, 0);
        consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(), callback,
                callback);
    }

    public ConsentInformation getConsentInformation() {
        return consentInformation;
    }

    /** The splash shows for a moment, then the app-open ad. */
    public void initializeMobileAds() {
        new Handler(Looper.getMainLooper()).postDelayed(new SplashAdTask(this, 0), 1500);
    }

    /** An app-open ad is ready: it shows, and the splash waits for it. */
    public static void showAd(SplashActivity activity) {
        new Handler(Looper.getMainLooper()).post(new SplashAdTask(activity, 1));
    }

    public void navigateNext() {
        if (!navigated) {
            navigated = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
