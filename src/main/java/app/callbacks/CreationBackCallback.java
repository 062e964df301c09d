/*
 * Back-press callback that, while enabled, replaces the default back handling of a creation screen
 * by calling its finishCreation.
 */
package app.callbacks;

import com.dortelor.eidtor.ui.activities.CreationActivity;

public final class CreationBackCallback extends androidx.activity.OnBackPressedCallback {
    public final CreationActivity activity;

    @Override
    public void handleOnBackPressed() {
        this.activity.finishCreation();
    }

    public CreationBackCallback(CreationActivity creationActivity) {
        // Passing true starts the callback enabled, so it takes back presses as soon as it is
        // registered.
        super(true);
        this.activity = creationActivity;
    }
}
