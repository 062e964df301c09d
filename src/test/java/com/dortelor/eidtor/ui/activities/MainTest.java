/*
 * Drives SplashActivity and MainActivity under Robolectric through launch, the premium dialog and
 * purchase, the drawer and options menus, the tool buttons, the exit dialog, in-app updates and
 * the camera or gallery path through the cropper into the editor. Each test checks the started
 * intents, dialogs, toasts and preference keys that result. main() builds a fresh main screen and
 * runs three seconds of looper time, so delayed work such as the premium dialog has already
 * happened when a test starts. The ad-free flag lives in preferences, so a purchase made by
 * buyAdFree() carries over to later main() calls in the same test. The paid flag and the offered
 * update are static, which is why the @After hook puts both back.
 */
package com.dortelor.eidtor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smarty.jacket.photo.eidtor.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.billing.BillingConnection;
import app.helpers.AppPreferences;
import app.helpers.BillingManager;
import app.update.UpdateInfo;
import app.update.UpdateManager;
import app.utils.AppHelper;
import ratingdialog.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The tests read the keys that the activity's actions are expected to write (IS_APP_ADS_FREE,
     * SELECTED_TOOL, SHOW_RATING_COUNT, IS_REVIEW_TAKEN) from this instance.
     */
    final SharedPreferences preferences = AppPreferences.getInstance().preferences;
    /**
     * Every main() call replaces this, so answer() and the camera test always drive the lifecycle
     * of the latest main screen.
     */
    ActivityController<MainActivity> controller;

    /** An ad-free user is one who bought it: the premium dialog's Upgrade, with the store answering paid. */
    static void buyAdFree() {
        // Reset before each build, as main() also does, so the purchase screen starts without a
        // billing manager left over from an earlier activity.
        BillingManager.instance = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        // The premium dialog is only expected after this wait, because the Upgrade click below
        // looks for it as the latest dialog.
        idle(Duration.ofSeconds(3));
        // The connection hands this flag to the purchase listener at once when the billing flow
        // launches, so the click below completes a paid purchase synchronously.
        BillingConnection.setPaidForTest(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.upgradeBtn).performClick();
        // Put back right away, so a later Upgrade click in the same test is unpaid unless that
        // test sets the flag itself.
        BillingConnection.setPaidForTest(false);
    }

    /**
     * The purchase runs on its own throwaway activity before the returned one is built, so the
     * returned screen starts ad-free. Once the preference is set, later main(true) calls skip the
     * purchase; main(true) on a fresh test builds two activities, and main(false) builds one.
     */
    MainActivity main(boolean adsFree) {
        if (adsFree && !preferences.getBoolean("IS_APP_ADS_FREE", false)) {
            buyAdFree();
        }
        BillingManager.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(Duration.ofSeconds(3));
        return controller.get();
    }

    /**
     * Advances the paused main looper's clock by the duration and runs every task that falls due
     * in that time.
     */
    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Pops the started-activity queue: each call returns the following intent, or null once
     * nothing more was started.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Both values are held in static fields that outlive a test, so leaving them set would change
     * the next test's main screen.
     */
    @After
    public void noUpdateNorPurchase() {
        UpdateManager.setUpdateInfo(new UpdateInfo(1, 0, 0, null));
        BillingConnection.setPaidForTest(false);
    }

    @Test
    public void launchReachesTheMainScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds is the wait after which the splash is expected to have moved on.
        idle(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void premiumDialogClosesAndAPaidPurchaseMakesTheAppAdFree() {
        // The latest dialog after main(false) is taken to be the premium dialog that opens on its
        // own for a user with ads.
        MainActivity main = main(false);
        Dialog premium = ShadowDialog.getLatestDialog();
        premium.findViewById(R.id.ivCross).performClick();
        assertFalse(premium.isShowing());
        main.showPremiumDialog();
        premium = ShadowDialog.getLatestDialog();
        premium.findViewById(R.id.freeTrialTv).performClick();
        assertFalse(premium.isShowing());

        // Upgrade while the store answers unpaid: the test expects a wait toast, a connected
        // billing client and no ad-free flag.
        main.showPremiumDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.upgradeBtn).performClick();
        assertEquals("Please Wait!", ShadowToast.getTextOfLatestToast());
        assertTrue(BillingManager.instance.billingClient.isReady());
        assertFalse(preferences.getBoolean("IS_APP_ADS_FREE", false));
        BillingConnection.setPaidForTest(true);
        // The same button with paid set is what writes the ad-free flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.upgradeBtn).performClick();
        assertTrue(preferences.getBoolean("IS_APP_ADS_FREE", false));

        // The dialog count stays the same across main(true), so an ad-free user's main screen
        // opens no premium dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        main = main(true);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, main.binding.selectOptionViewLv.getVisibility());
    }

    @Test
    public void drawerItemsSendTheirIntents() {
        MainActivity main = main(false);
        // Each row pairs a drawer item id, stored as a string so one array holds both values, with
        // the data URI its intent must carry.
        String[][] expected = {
                {"" + R.id.nav_privacy, "https://privacy.example/privacy-policy"},
                {"" + R.id.nav_more_linear, "market://search?q=pub:Example Developer"},
                {"" + R.id.nav_feedback, "mailto:support@developer.example"},
                {"" + R.id.nav_more_full, "https://play.google.com/store/apps/developer?id=Example+Developer"},
                {"" + R.id.nav_rate, "market://details?id=com.smarty.jacket.photo.eidtor"}};
        for (String[] item : expected) {
            main.binding.navView.getMenu().performIdentifierAction(Integer.parseInt(item[0]), 0);
            assertEquals(item[1], next(main).getDataString());
        }
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Share and contact go through a chooser, so the intent to check is the one wrapped in
        // EXTRA_INTENT.
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.smarty.jacket.photo.eidtor"));
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_contact, 0);
        assertEquals("mailto:support@developer.example", next(main).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_date, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your Phone Date Time"));
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        // Building the about screen from the started intent checks that this intent can open it.
        Robolectric.buildActivity(AboutUsActivity.class, next(main)).setup();

        // With activity checking on, starting an intent that nothing resolves throws, and the
        // feedback item is expected to catch this and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        assertEquals("No Application can handle this Request", ShadowToast.getTextOfLatestToast());
        // Once only the web store address resolves, the rate item is expected to fall back to it.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.smarty.jacket.photo.eidtor"));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(web.getData(), next(main).getData());
    }

    @Test
    public void toolButtonsSetTheToolAndOpenTheSelectPhotoDialogOnceIn2Seconds() {
        MainActivity main = main(false);
        // The first tool click records the tool, hides the loading view and opens the select-photo
        // dialog, which is recognised by its camera item.
        main.binding.mainViewStyle.performClick();
        assertEquals("tool_style", preferences.getString("SELECTED_TOOL", ""));
        assertEquals(View.GONE, main.binding.loadingLayout.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.camera_item) != null);
        int shown = ShadowDialog.getShownDialogs().size();
        // A second click within two seconds still changes the tool but shows no further dialog.
        main.binding.mainViewMakeover.performClick();
        assertEquals("tool_make_over", preferences.getString("SELECTED_TOOL", ""));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // After the two seconds have passed, the next click shows exactly one more dialog.
        idle(Duration.ofSeconds(2));
        main.binding.mainViewAddsOn.performClick();
        assertEquals("tool_adds_on", preferences.getString("SELECTED_TOOL", ""));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        main.binding.mainViewCreation.performClick();
        assertEquals(CreationActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void optionsMenuRatesAndRemovesAds() {
        MainActivity main = main(false);
        shadowOf(main).clickMenuItem(R.id.menu_item_rate_us);
        ((RatingDialog) ShadowDialog.getLatestDialog()).ratingBar.setRating(2);
        assertFalse(preferences.getBoolean("SHOW_RATING_COUNT", true));
        assertNull(next(main));
        shadowOf(main).clickMenuItem(R.id.menu_item_rate_us);
        ((RatingDialog) ShadowDialog.getLatestDialog()).ratingBar.setRating(5);
        assertEquals("market://details?id=com.smarty.jacket.photo.eidtor", next(main).getDataString());
        assertFalse(preferences.getBoolean("SHOW_RATING_COUNT", true));
        assertTrue(preferences.getBoolean("IS_REVIEW_TAKEN", false));
        // Remove Ads is expected to bring back the premium dialog, which is recognised by its
        // Upgrade button.
        shadowOf(main).clickMenuItem(R.id.removeAds);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.upgradeBtn) != null);
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity main = main(true);
        // No dismisses the exit dialog and the screen stays, while Yes finishes it.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updatesStartTheFlowOrOfferToInstall() {
        // Buying first means each main(true) call below builds only its own screen.
        buyAdFree();
        // The action is arbitrary: this intent is only what the update flow starts.
        Intent flow = new Intent("update");
        // Availability 3 (in progress) starts the flow with request code 999.
        UpdateManager.setUpdateInfo(new UpdateInfo(3, 0, 0, flow));
        assertEquals(999, shadowOf(main(true)).getNextStartedActivityForResult().requestCode);
        // With availability 2, version code 31 starts the flow and 30 does not.
        UpdateManager.setUpdateInfo(new UpdateInfo(2, 0, 31, flow));
        assertEquals(999, shadowOf(main(true)).getNextStartedActivityForResult().requestCode);
        UpdateManager.setUpdateInfo(new UpdateInfo(2, 0, 30, flow));
        assertNull(shadowOf(main(true)).getNextStartedActivityForResult());

        // Install status 11 (downloaded) is expected to show a snackbar whose action installs the
        // update.
        UpdateManager.setUpdateInfo(new UpdateInfo(1, 11, 0, null));
        MainActivity main = main(true);
        List<Integer> heard = new ArrayList<>();
        // The update manager's listener list is static, so a listener registered through this
        // helper hears the install that the main screen completes.
        AppHelper.getAppUpdateManager(main).registerListener(state -> heard.add(state.installStatus()));
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The click completes the update: afterwards the info reports installed (4) and the
        // listener heard that single state.
        assertEquals(4, ((UpdateInfo) main.getMAppUpdateManager().getAppUpdateInfo().result).installStatus);
        assertEquals(List.of(4), heard);
    }

    /** The camera's or the picker's answer; an ad user's app comes back to the front with it. */
    void answer(MainActivity main, int requestCode, int resultCode, Intent data, boolean adsFree) {
        // For an ad user the screen is paused and stopped around the result, as when it leaves for
        // the camera or picker, then restarted and resumed; idle(ZERO) runs the tasks posted on
        // return. An ad-free answer skips the lifecycle steps.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        if (!adsFree) {
            controller.pause().stop();
        }
        shadowOf(main).receiveResult(picker.intent, resultCode, data);
        if (!adsFree) {
            controller.restart().resume();
            idle(Duration.ZERO);
        }
    }

    /** The camera's or the picker's picture, then the cropper, then the editor on the cropped picture. */
    void cropsIntoTheEditor(MainActivity main, int requestCode, Intent data, boolean adsFree) throws Exception {
        answer(main, requestCode, Activity.RESULT_OK, data, adsFree);
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        // The crop is expected with request code 203 right after the picture arrives.
        assertEquals(203, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The real cropper crops the picture in its intent, and its result intent is handed back
        // to the main screen as the crop result.
        cropper.crop();
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        if (!adsFree) {
            // An ad user sees the ad wait view for one second before the editor opens.
            assertEquals(View.VISIBLE, main.binding.adLoadingWaitLv.getVisibility());
            idle(Duration.ofSeconds(1));
            assertEquals(View.GONE, main.binding.adLoadingWaitLv.getVisibility());
        }
        Intent editor = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor's data must point to a non-empty file, the cropped picture.
        assertTrue(new File(editor.getData().getPath()).length() > 0);
    }

    @Test
    public void cameraPictureIsCroppedIntoTheEditorAndACancelledOneIsNot() throws Exception {
        // The camera output path sits under this test's storage, so the provider's cached roots
        // are cleared first.
        SavedPicturesTest.freshFileProvider();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        for (boolean adsFree : new boolean[]{false, true}) {
            MainActivity main = main(adsFree);
            // A named camera activity is registered so the capture intent resolves and the click
            // can start it.
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.applicationInfo = new ApplicationInfo();
            camera.activityInfo.packageName = camera.activityInfo.applicationInfo.packageName = "camera";
            camera.activityInfo.name = "camera.Capture";
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(capture, camera);
            main.binding.cameraView.performClick();
            // A cancelled capture must start no crop.
            answer(main, 1, Activity.RESULT_CANCELED, null, adsFree);
            assertNull(shadowOf(main).getNextStartedActivityForResult());
            main.binding.cameraView.performClick();
            // Writing a PNG at the screen's image path plays the camera's part, which is why the
            // answer carries no data.
            SavedPicturesTest.png(new File(main.getImagePath()));
            cropsIntoTheEditor(main, 1, null, adsFree);
            // A closed main screen no longer crops when the app comes back.
            controller.pause().stop().destroy();
            // Sent after destroy, the broadcast must start nothing.
            continueCrop(main);
            assertNull(shadowOf(main).getNextStartedActivityForResult());
        }
    }

    /** What the app sends when it comes back to the front while a crop waits. */
    static void continueCrop(Activity activity) {
        // Delivered to the registered receivers before this returns, so the assertions straight
        // after see its effect.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("CONTINUE_CROP"));
    }

    @Test
    public void pickedPictureIsCroppedIntoTheEditorAndACancelledPickCropsNothing() throws Exception {
        // Granting the permission first means the gallery click leads to the picker, which answers
        // under request code 123.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = main(true);
        main.binding.galleryView.performClick();
        File picked = SavedPicturesTest.png(new File(main.getCacheDir(), "picked.png"));
        cropsIntoTheEditor(main, 123, new Intent().setData(Uri.fromFile(picked)), true);

        main.binding.galleryView.performClick();
        // A cancelled pick followed by the return broadcast must start no crop.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        continueCrop(main);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
