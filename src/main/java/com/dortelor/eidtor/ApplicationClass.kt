/*
 * Keeps the application object for static access, counts started activities to notice when the app
 * returns to the foreground, and tracks the screen name set through AppLogger. On such a return,
 * if that name is "waitForCrop", it shows the app-open ad and sends CONTINUE_CROP as a local
 * broadcast once the ad is dismissed.
 */
package com.dortelor.eidtor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dortelor.eidtor.managers.AppOpenManager
import core.AdDismissCallback

class ApplicationClass : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * Counts the activities between onStart and onStop; it is zero only while none of them is
     * started.
     */
    private var startedActivities = 0
    private var cameToFront = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the step from 0 to 1 sets the flag. Opening a second activity over the first takes
        // the count from 1 to 2 and does not set it. The first launch also counts as coming to the
        // front.
        if (startedActivities++ == 0) {
            cameToFront = true
        }
    }

    /**
     * Back in front after the camera or the picker, with a crop waiting: the app-open ad shows first, and its
     * dismissal sends CONTINUE_CROP, which MainActivity waits for. Resumed comes after the activity result, so
     * the picked path is known by then.
     */
    override fun onActivityResumed(activity: Activity) {
        if (!cameToFront) return
        // Cleared first, so later resumes during the same stay in the foreground do nothing.
        cameToFront = false
        if (currentScreen == "waitForCrop") {
            AppOpenManager.getInstance(this).showAd(object : AdDismissCallback {
                override fun onAdShown() {}

                override fun onDismiss() {
                    LocalBroadcastManager.getInstance(this@ApplicationClass).sendBroadcast(Intent("CONTINUE_CROP"))
                }
            })
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    object AppLogger {
        @JvmStatic
        fun setCurrentScreen(screen: String) {
            Log.d("AppLogger", "screen: $screen")
            currentScreen = screen
        }
    }

    companion object {
        private lateinit var instance: ApplicationClass

        @JvmStatic
        fun getInstance(): ApplicationClass = instance

        @JvmField
        var launchCount = 0

        var currentScreen = ""
    }
}
