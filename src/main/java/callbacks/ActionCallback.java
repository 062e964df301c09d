package callbacks;

/**
 * Interface definition for a callback to be invoked when an action is triggered.
 */
public interface ActionCallback {
    /**
     * Callback when an action is triggered.
     */
    void onActionTriggered();
}
