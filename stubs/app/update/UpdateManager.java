// Stand-in for the app-update service (Play Core isn't served here): there is no update unless a test sets one.
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import app.tasks.Task;

public final class UpdateManager {
    private static UpdateInfo updateInfo = new UpdateInfo(1, 0, 0, null);
    private static final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    /** For tests: the update the store offers. */
    public static void setUpdateInfo(UpdateInfo info) {
        updateInfo = info;
    }

    public Task getAppUpdateInfo() {
        return new Task(updateInfo);
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean startUpdateFlowForResult(UpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        Intent intent = info.getUpdateIntent(UpdateOptions.of(updateType));
        if (intent == null) {
            throw new IntentSender.SendIntentException("No update to start");
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    /** Installs the downloaded update: its listeners hear state 4, installed. */
    public void completeUpdate() {
        updateInfo = new UpdateInfo(1, 4, updateInfo.versionCode, null);
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(4));
        }
    }
}
