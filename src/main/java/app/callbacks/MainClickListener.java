/*
 * Routes clicks from MainActivity's controls to actions picked by the code given at construction.
 * The actions are camera or gallery permission requests, storing a tool in preferences and opening
 * the photo dialog, showing an interstitial, opening CreationActivity, starting a purchase,
 * completing a downloaded update, or opening the drawer. Several branches write the static
 * ApplicationClass.launchCount and the SELECTED_TOOL preference, which MainCallbackHandler and
 * ToolResetPermissionCallback also write. The purchase branch creates the shared BillingManager on
 * first use and reconnects it when its client is not ready.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dortelor.eidtor.ApplicationClass;
import com.dortelor.eidtor.managers.AdsManager;
import com.dortelor.eidtor.ui.activities.CreationActivity;
import com.dortelor.eidtor.ui.activities.MainActivity;
import com.nabinbhandari.android.permissions.Permissions;

import app.billing.BillingConnection;
import app.common.ClientOptions;
import app.helpers.AppPreferences;
import app.helpers.BillingListener;
import app.helpers.BillingManager;
import app.update.UpdateManager;

import java.util.Objects;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;

        switch (this.action) {
            case 0:
                String[] permissionArray = {"android.permission.CAMERA"};

                // Once granted, ToolResetPermissionCallback stores TOOL_NONE before opening the
                // camera, while AlertDialogClickListener's camera path leaves the stored tool
                // unchanged.
                Permissions.check(mainActivity, permissionArray[0], null, new ToolResetPermissionCallback(mainActivity));
                return;
            case 1:
                mainActivity.requestImagePermission();
                return;
            case 2:
                // This branch resets launchCount to 0, while the tool branches below set it to 1.
                ApplicationClass.launchCount = 0;

                View loadingLayout = mainActivity.binding.loadingLayout;
                loadingLayout.setVisibility(View.VISIBLE);
                AdsManager instance = AdsManager.getInstance();
                // Code 5 sends the ad result to MainCallbackHandler's default onResult branch,
                // which hides this overlay, saves tool_style and opens the photo dialog.
                instance.showInterstitial(mainActivity, new MainCallbackHandler(mainActivity, 5));
                return;
            case 3:
                ApplicationClass.launchCount = 1;
                AppPreferences instance2 = AppPreferences.getInstance();
                SharedPreferences.Editor edit = instance2.preferences.edit();
                // Same preference write as case 4 and MainCallbackHandler; only the tool name,
                // which is also passed to showSelectPhotoDialog, differs.
                edit.putString("SELECTED_TOOL", "tool_make_over");
                edit.apply();
                String selectedTool = "tool_make_over";
                mainActivity.showSelectPhotoDialog(selectedTool);
                return;
            case 4:
                ApplicationClass.launchCount = 1;
                AppPreferences instance3 = AppPreferences.getInstance();
                SharedPreferences.Editor edit2 = instance3.preferences.edit();
                edit2.putString("SELECTED_TOOL", "tool_adds_on");
                edit2.apply();
                String selectedTool2 = "tool_adds_on";
                mainActivity.showSelectPhotoDialog(selectedTool2);
                return;
            case 5:
                Intent intent = new Intent(mainActivity, CreationActivity.class);
                mainActivity.startActivity(intent);
                return;
            case 6:
                Toast.makeText(mainActivity, "Please Wait!", Toast.LENGTH_SHORT).show();
                // The static singleton is created on the first purchase click, with this activity
                // as both arguments; later clicks reuse it, even from another MainActivity
                // instance.
                if (BillingManager.instance == null) {
                    BillingManager.instance = new BillingManager(mainActivity, mainActivity);
                }
                BillingManager instance4 = BillingManager.instance;
                Objects.requireNonNull(instance4);
                BillingManager.productId = "item_4.99";
                // When the client is ready, the purchase launches at once. Otherwise a new
                // BillingConnection replaces the client and starts connecting with a
                // BillingListener for this manager, and this click does not call launchPurchase
                // itself.
                if (instance4.billingClient.isReady()) {
                    instance4.launchPurchase();
                    return;
                } else {
                    Context context = instance4.context;
                    ClientOptions options = new ClientOptions(2);
                    if (context != null) {
                        BillingConnection billingConnection = new BillingConnection(options, context, instance4, null);
                        instance4.billingClient = billingConnection;
                        billingConnection.startConnection(new BillingListener(instance4));
                        return;
                    }
                    // A manager holding no context makes this branch throw, and onClick does not
                    // catch it.
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
            case 7:
                UpdateManager appUpdateManager = mainActivity.getMAppUpdateManager();
                // With no update manager the click does nothing.
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                    return;
                }
                return;
            default:
                // Opens the START drawer unless it is already open. Without a START drawer,
                // openDrawer throws IllegalArgumentException instead of opening anything.
                DrawerLayout binding = mainActivity.binding.drawerLayout;
                if (!binding.isDrawerOpen(GravityCompat.START)) {
                    binding.openDrawer(GravityCompat.START);
                }
        }
    }
}
