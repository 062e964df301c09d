package core;

/**
 * Hears a full-screen ad being shown and dismissed.
 */
public interface AdDismissCallback {
    void onAdShown();

    void onDismiss();
}
