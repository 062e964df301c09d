// Stand-in for the app-open ad manager over an ad network, which isn't served here: there is never an ad, so a
// show is dismissed at once.
package com.dortelor.eidtor.managers;

import android.app.Application;

import core.AdDismissCallback;

public final class AppOpenManager {
    private static AppOpenManager instance;

    public static AppOpenManager getInstance(Application application) {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void showAd(AdDismissCallback callback) {
        callback.onDismiss();
    }
}
