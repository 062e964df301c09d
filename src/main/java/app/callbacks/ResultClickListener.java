/*
 * Closes ResultActivity on click. Code 0 first opens CreationActivity; every other code just
 * finishes the activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.dortelor.eidtor.ui.activities.CreationActivity;
import com.dortelor.eidtor.ui.activities.ResultActivity;

public final class ResultClickListener implements View.OnClickListener {
    public final int action;
    public final ResultActivity activity;

    public ResultClickListener(ResultActivity resultActivity, int i) {
        this.action = i;
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ResultActivity resultActivity = activity;

                Intent intent = new Intent(resultActivity, CreationActivity.class);
                resultActivity.startActivity(intent);
                // Finishing after startActivity takes the result screen off the back stack, so
                // going back from CreationActivity skips it.
                resultActivity.finish();
                break;

            case 1:
                activity.finish();
                break;

            default:
                activity.finish();
                break;
        }
    }
}
