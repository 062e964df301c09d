// Stand-in for the app-update service's install-state listener (Play Core isn't served here).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
