// Stand-in for the app-update service's update info (Play Core isn't served here). availability: 1 none, 2
// available, 3 in progress; installStatus: 11 downloaded, 4 installed.
package app.update;

import android.content.Intent;

public final class UpdateInfo {
    public final int availability;
    public final int installStatus;
    public final int versionCode;
    private final Intent updateIntent;

    public UpdateInfo(int availability, int installStatus, int versionCode, Intent updateIntent) {
        this.availability = availability;
        this.installStatus = installStatus;
        this.versionCode = versionCode;
        this.updateIntent = updateIntent;
    }

    /** The intent that starts the update flow; null when there is no update. */
    public Intent getUpdateIntent(UpdateOptions options) {
        return updateIntent;
    }
}
