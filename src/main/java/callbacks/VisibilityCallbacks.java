/*
 * Declares callbacks for a visibility change and for a new integer mode.
 */
package callbacks;

public interface VisibilityCallbacks {
    void onVisibilityChanged(boolean visible);

    void onModeChanged(int mode);
}
