/*
 * Handles two picture-view actions chosen by the code given at construction. Code 0 shares the
 * activity's photoURI through a system chooser using a SEND intent; any other code runs the
 * activity's back handling. Errors while building or launching the share are shown as a toast and
 * logged under the activity's tag.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.dortelor.eidtor.ui.activities.PictureViewActivity;
import com.smarty.jacket.photo.eidtor.R;

import app.utils.AppHelper;

public final class PictureShareClickListener implements View.OnClickListener {
    public final int action;
    public final PictureViewActivity activity;

    public PictureShareClickListener(PictureViewActivity pictureViewActivity, int i) {
        this.action = i;
        this.activity = pictureViewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PictureViewActivity pictureViewActivity = activity;

                String shareImage = pictureViewActivity.getString(R.string.please_wait);
                AppHelper.showToast(pictureViewActivity, shareImage);

                String shareString = pictureViewActivity.getString(R.string.please_wait);
                AppHelper.showToast(pictureViewActivity, shareString);
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The read permission lets the receiving app read photoURI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/*");
                    // photoURI is read at click time, so the activity must have set it before the
                    // share button is used.
                    Uri shareImageURI = pictureViewActivity.photoURI;

                    intent.putExtra("android.intent.extra.STREAM", shareImageURI);
                    pictureViewActivity.startActivity(Intent.createChooser(intent, "Share Image Using"));
                } catch (Exception error) {
                    String exceptionMessage = error.toString();
                    AppHelper.showToast(pictureViewActivity, exceptionMessage);
                    String TAG = pictureViewActivity.tag;
                    String errorMessage = error.getMessage();
                    Log.d(TAG, "onCreate: " + errorMessage);
                }
                return;

            default:
                // Calls onBackPressed directly, while the other callbacks here go through
                // getOnBackPressedDispatcher.
                activity.onBackPressed();
                return;
        }
    }
}
