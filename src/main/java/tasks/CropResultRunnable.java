package tasks;

import android.net.Uri;
import android.view.View;

import com.dortelor.eidtor.managers.AdsManager;
import com.dortelor.eidtor.ui.activities.EditorActivity;
import com.dortelor.eidtor.ui.activities.MainActivity;

import app.utils.AppHelper;

/**
 * An ad user's step after the crop: the interstitial, then the editor on the cropped picture.
 */
public final class CropResultRunnable implements Runnable {
    public final MainActivity activity;
    public final Uri uri;

    public CropResultRunnable(MainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        AdsManager.getInstance().showInterstitial(activity, shown -> {
            activity.binding.adLoadingWaitLv.setVisibility(View.GONE);
            AppHelper.openEditor(activity, uri, EditorActivity.class);
        });
    }
}
