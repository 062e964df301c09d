package app.callbacks;

import com.dortelor.eidtor.ui.activities.CreationActivity;

/**
 * Back press ends the creation flow through the activity instead of the default back handling.
 */
public final class CreationBackCallback extends base.CreationCallbackBase {
    public final CreationActivity activity;

    @Override
    public void onBackPressed() {
        this.activity.finishCreation();
    }

    public CreationBackCallback(CreationActivity creationActivity) {
        super();
        this.activity = creationActivity;
    }
}
