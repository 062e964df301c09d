/*
 * Handles update-info results and boolean results for MainActivity, with behaviour set by an
 * action code fixed at construction. In onSuccess, code 1 resumes an update flow, code 2 shows a
 * snackbar once the download is done, and other codes start a flow when a newer version is
 * offered. In onResult, code 3 shows or collapses the banner ad area based on the ad-load result.
 * Other codes hide the loading overlay, store tool_style as the selected tool and open the photo
 * selection dialog.
 */
package app.callbacks;

import android.content.IntentSender;
import android.content.SharedPreferences;
import android.view.View;

import com.dortelor.eidtor.ui.activities.MainActivity;

import app.helpers.AppPreferences;
import app.helpers.BooleanCallback;
import app.tasks.UpdateStateListener;
import app.update.UpdateInfo;
import app.update.UpdateManager;
import app.update.UpdateOptions;

import java.util.Objects;

/**
 * One object serves the update-state and boolean callbacks. The same action code means
 * different things in onSuccess and onResult, so a new code must be checked against both switches.
 */
public final class MainCallbackHandler implements UpdateStateListener, BooleanCallback {
    public final int action;
    public final MainActivity activity;

    public MainCallbackHandler(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        MainActivity mainActivity = this.activity;

        switch (this.action) {
            case 1:
                // Every onSuccess branch casts the argument to UpdateInfo; any other object throws
                // ClassCastException.
                UpdateInfo appUpdateInfo = (UpdateInfo) obj;

                // 3: an update flow is already in progress, resume it (request code 999)
                if (appUpdateInfo.availability == 3) {
                    try {
                        UpdateManager appUpdateManager = mainActivity.getMAppUpdateManager();
                        // A missing update manager throws NullPointerException here, and only
                        // SendIntentException is caught, so that exception leaves onSuccess.
                        Objects.requireNonNull(appUpdateManager);
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, mainActivity, 999);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 2:
                UpdateInfo appUpdateInfo2 = (UpdateInfo) obj;
                // 11: the update has been downloaded
                if (appUpdateInfo2.installStatus == 11) {
                    mainActivity.showUpdateSnackbar();
                    return;
                }
                return;
            default:
                UpdateInfo appUpdateInfo3 = (UpdateInfo) obj;

                // The flow starts only if versionCode is above 30 and type 1 options yield an
                // intent: 31 with an intent starts it, 30 never does.
                if (30 < appUpdateInfo3.versionCode && appUpdateInfo3.getUpdateIntent(UpdateOptions.of(1)) != null) {
                    try {
                        UpdateManager appUpdateManager2 = mainActivity.getMAppUpdateManager();
                        Objects.requireNonNull(appUpdateManager2);
                        appUpdateManager2.startUpdateFlowForResult(appUpdateInfo3, 1, mainActivity, 999);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch is only logged; no retry or user message follows.
                        e.printStackTrace();
                    }
                }
        }
    }

    @Override
    public void onResult(Boolean adLoaded) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 3:
                // A null result counts as a failed load and collapses the ad area.
                if (Boolean.TRUE.equals(adLoaded)) {
                    mainActivity.binding.shimmerLayout.stopShimmer();

                    mainActivity.binding.shimmerLayout.setVisibility(View.INVISIBLE);
                } else {
                    mainActivity.binding.shimmerLayout.stopShimmer();

                    mainActivity.binding.shimmerLayout.setVisibility(View.GONE);
                    mainActivity.binding.adLayout.setVisibility(View.GONE);
                    mainActivity.binding.bannerFrameLayout.setVisibility(View.GONE);
                }
                return;
            default:
                // MainClickListener's code 2 shows this overlay and then passes code 5 to
                // showInterstitial; this branch hides the overlay again.
                mainActivity.binding.loadingLayout.setVisibility(View.GONE);

                AppPreferences instance = AppPreferences.getInstance();
                SharedPreferences.Editor edit = instance.preferences.edit();
                edit.putString("SELECTED_TOOL", "tool_style");
                // apply writes to disk asynchronously, so the dialog opens without waiting for the
                // write.
                edit.apply();
                String selectedTool = "tool_style";
                mainActivity.showSelectPhotoDialog(selectedTool);
                return;
        }
    }
}
