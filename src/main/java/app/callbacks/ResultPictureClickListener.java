/*
 * Handles taps on the result screen's picture controls, and the action code chosen at construction
 * decides the response. Code 0 opens the saved picture in PictureViewActivity, passing both the
 * activity's path and the image URI, and then closes the result screen. Any other code shows a
 * wait toast and offers the image through a system share chooser.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.dortelor.eidtor.ui.activities.PictureViewActivity;
import com.dortelor.eidtor.ui.activities.ResultActivity;
import com.smarty.jacket.photo.eidtor.R;

import app.utils.AppHelper;

public final class ResultPictureClickListener implements View.OnClickListener {
    public final ResultActivity activity;
    public final Uri imageUri;
    /**
     * 0 opens the viewer, and every other value shares the image.
     */
    public final int action;

    public ResultPictureClickListener(ResultActivity activity, Uri imageUri,int action) {
        this.action = action;
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public final void onClick(View view) {
        switch(action){
            case 0: {
                // Opens the saved picture in the viewer and closes the result screen
                Intent intent = new Intent(activity, PictureViewActivity.class);
                intent.putExtra("IMAGE_URL_EXTRA", activity.path);
                intent.setData(imageUri);
                intent.putExtra("name", "My Creation");
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default: {
                String string = activity.getString(R.string.please_wait);
                AppHelper.showToast(activity, string);
                // With a null URI only the wait toast appears and nothing is shared.
                if (imageUri != null) {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        // The read permission lets the receiving app read the stream URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", imageUri);
                        activity.startActivity(Intent.createChooser(intent, "Share Image Using"));
                    } catch (Exception e) {
                        AppHelper.showToast(activity, e.toString());
                        Log.d(activity.TAG, "onCreate: " + e.getMessage());
                    }
                }
                break;
            }
        }
    }
}
