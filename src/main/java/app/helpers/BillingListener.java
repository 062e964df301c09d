package app.helpers;

import app.billing.BillingConnection;

/**
 * Once the billing connection is ready, the purchase starts.
 */
public final class BillingListener implements BillingConnection.StateListener {
    public final BillingManager manager;

    public BillingListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(boolean ready) {
        if (ready) {
            manager.launchPurchase();
        }
    }
}
