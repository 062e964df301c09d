// Stand-in for the store's billing client (not served here): it connects at once and answers unpaid; only a
// test's own call may set paid.
package app.billing;

import android.app.Activity;
import android.content.Context;

import app.common.ClientOptions;

public final class BillingConnection {
    private static boolean paidForTest;
    public final ClientOptions options;
    public final Context context;
    public final PurchaseListener purchaseListener;
    private boolean ready;

    public BillingConnection(ClientOptions options, Context context, PurchaseListener purchaseListener,
                             Object alternativeBillingListener) {
        this.options = options;
        this.context = context;
        this.purchaseListener = purchaseListener;
    }

    /** For tests only: whether the next purchase is paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(StateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(true);
    }

    public void launchBillingFlow(Activity activity, String productId) {
        purchaseListener.onPurchasesUpdated(paidForTest);
    }

    public interface PurchaseListener {
        void onPurchasesUpdated(boolean purchased);
    }

    public interface StateListener {
        void onBillingSetupFinished(boolean ready);
    }
}
