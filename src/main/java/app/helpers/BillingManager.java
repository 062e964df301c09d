/*
 * Starts the purchase of the static productId through a BillingConnection and stores
 * IS_APP_ADS_FREE as true when told that a purchase went through. productId must be set before
 * launchPurchase runs; BillingListener calls launchPurchase once the connection reports it is
 * ready.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;

import app.billing.BillingConnection;
import app.common.ClientOptions;

/**
 * Buys productId; a paid purchase makes the app ad-free.
 */
public final class BillingManager implements BillingConnection.PurchaseListener {
    public static BillingManager instance;
    public static String productId;
    public final Context context;
    public final Activity activity;
    public BillingConnection billingClient;

    public BillingManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.billingClient = new BillingConnection(new ClientOptions(2), context, this, null);
    }

    public void launchPurchase() {
        billingClient.launchBillingFlow(activity, productId);
    }

    @Override
    public void onPurchasesUpdated(boolean purchased) {
        // A false result leaves the stored flag as it is; nothing here sets it back to false.
        if (purchased) {
            AppPreferences.getInstance().preferences.edit().putBoolean("IS_APP_ADS_FREE", true).apply();
        }
    }
}
