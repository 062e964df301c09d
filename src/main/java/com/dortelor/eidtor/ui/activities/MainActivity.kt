/*
 * Runs the home screen: it turns a camera shot or gallery pick into a cropped image for editing,
 * and also handles the drawer links, premium and rating prompts, ads and in-app update checks.
 * Both picture sources store a file path in imagePath. When the IS_APP_ADS_FREE preference is set,
 * onActivityResult calls startCrop at once; otherwise the crop waits for a CONTINUE_CROP local
 * broadcast, which continueCropReceiver turns into the same startCrop call. The crop comes back
 * under request code 203, and its Uri goes either straight to the editor or, after a loading view
 * and a one second delay, to CropResultRunnable. The ads-free preference is read anew in
 * onActivityResult, onCreateOptionsMenu and onResume, while adsFree caches it once in onCreate for
 * showPremiumDialog.
 */
package com.dortelor.eidtor.ui.activities

import ads.NativeAdLoadCallback
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks.MainCallbackHandler
import app.callbacks.MainClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortelor.eidtor.ApplicationClass
import com.dortelor.eidtor.managers.AdsManager
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.smarty.jacket.photo.eidtor.BuildConfig
import com.smarty.jacket.photo.eidtor.R
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import databinding.ActivityMainBinding
import databinding.PremiumDilaogBinding
import app.helpers.AppPreferences
import app.helpers.BillingManager
import app.update.UpdateManager
import tasks.CropResultRunnable
import app.utils.AppHelper
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import ratingdialog.RatingDialog

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    /**
     * Request codes matched in onActivityResult; openCamera reads cameraRequestCode through the
     * activity instance it is given.
     */
    val cameraRequestCode = 1
    val galleryRequestCode = 123
    lateinit var removeAds: MenuItem
    /**
     * Set only in onCreate from IS_APP_ADS_FREE and read only by showPremiumDialog, so a later
     * change to that preference does not reach this field until the activity is created again.
     */
    var adsFree: Boolean = false
    /**
     * Absolute path of the picture to crop, shared by createImageFile and openCamera, the gallery
     * result, continueCropReceiver and startCrop; null means there is nothing to crop.
     */
    var imagePath: String? = null
    /**
     * elapsedRealtime of the last photo dialog shown, used as a two second guard in
     * showSelectPhotoDialog; the starting zero lets the first call through.
     */
    var lastDialogTime: Long = 0

    /**
     * Replaced on every onResume and used by installStateListener to unregister itself.
     */
    var mAppUpdateManager: UpdateManager? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ApplicationClass.currentScreen = "MainActivity"
        // The billing helper lives in a static field and is created only when none exists, so
        // later instances of this activity reuse the first one.
        if (BillingManager.instance == null) {
            BillingManager.instance = BillingManager(this, this)
        }
        // Users who are not ads-free get an interstitial preloaded and the premium dialog shown
        // each time this activity is created.
        if (!AppPreferences.getInstance().preferences.getBoolean("IS_APP_ADS_FREE", false)) {
            AdsManager.getInstance().loadInterstitial(this)
            showPremiumDialog()
        } else {
            adsFree = true
        }

        // A null tint list keeps the drawer icons in their own colors.
        binding.navView.setItemIconTintList(null)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitle(title)
        binding.toolbar.setTitleTextAppearance(this, R.style.ToolBarStyle)
        binding.toolbar.setNavigationOnClickListener { view ->
            binding.drawerLayout.openDrawer(
                GravityCompat.START
            )
        }
        binding.cameraView.setOnClickListener { requestCameraPermission() }
        binding.galleryView.setOnClickListener { requestImagePermission() }
        // These tiles share MainClickListener and are told apart only by the integer passed along
        // with the activity.
        binding.mainViewAddsOn.setOnClickListener(MainClickListener(this, 4))
        binding.mainViewStyle.setOnClickListener(MainClickListener(this, 2))
        binding.mainViewCreation.setOnClickListener { startActivity(Intent(this, CreationActivity::class.java)) }
        binding.mainViewMakeover.setOnClickListener(MainClickListener(this, 3))

        val mNavigationView = binding.navView
        // Every recognized item returns true straight away, so closeDrawers below runs only for
        // ids that no branch matches, and those report false.
        mNavigationView.setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
            val id = item.getItemId()
            if (id == R.id.nav_share) {
                // Any failure to build or launch the share chooser is swallowed without feedback.
                try {
                    val shareAppIntent = Intent(Intent.ACTION_SEND)
                    shareAppIntent.type = "text/plain"
                    // The shared text links to this app's store page through packageName.
                    val shareBody =
                        "Share the App" + "\nhttps://play.google.com/store/apps/details?id=" + packageName
                    val shareSub = resources.getString(R.string.HeaderTitle)
                    shareAppIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                    shareAppIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    startActivity(
                        Intent.createChooser(
                            shareAppIntent, resources.getString(R.string.action_share)
                        )
                    )
                } catch (_: java.lang.Exception) {
                }
                return@OnNavigationItemSelectedListener true
            } else if (id == R.id.nav_privacy) {
                val browse = Intent(
                    Intent.ACTION_VIEW, "https://privacy.example/privacy-policy".toUri()
                )
                startActivity(browse)
                return@OnNavigationItemSelectedListener true
            } else if (id == R.id.nav_contact) {
                val chooseEmailClient = Intent.createChooser(
                    AppHelper.sendIndividualEmail(
                        "Suggestions for Profile Pic Maker", "support@developer.example", ""
                    ), resources.getString(R.string.send_mail)
                )
                if (chooseEmailClient != null) {
                    startActivity(chooseEmailClient)
                }
                return@OnNavigationItemSelectedListener true
            } else if (id == R.id.nav_date) {
                // Shows the device's current date and time in the default locale format.
                Toast.makeText(this@MainActivity, "Your Phone Date Time : \n" + DateFormat.getDateTimeInstance().format(Date()), Toast.LENGTH_LONG).show()
                return@OnNavigationItemSelectedListener true
            } else if (id == R.id.nav_more_linear) {
                // Opens a store search for the publisher; if no app handles market links, a toast
                // is shown instead.
                try {
                    val uri = "market://search?q=pub:Example Developer".toUri()
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(goToMarket)
                } catch (e: java.lang.Exception) {
                    Toast.makeText(this@MainActivity, "No Application can handle this Request", Toast.LENGTH_SHORT).show()
                }
                return@OnNavigationItemSelectedListener true
            } else if (id == R.id.nav_feedback) {
                val intent = Intent(
                    Intent.ACTION_SENDTO, "mailto:support@developer.example".toUri()
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, "App Feedback")
                intent.putExtra(Intent.EXTRA_TEXT, "I need some help with")
                // An ACTION_SENDTO intent with a mailto Uri is matched only by mail apps; when
                // none is installed, the toast explains why nothing opened.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@MainActivity, "No Application can handle this Request", Toast.LENGTH_SHORT).show()
                }
                return@OnNavigationItemSelectedListener true
            } else if (id == R.id.nav_about) {
                startActivity(Intent(this@MainActivity, AboutUsActivity::class.java))
                return@OnNavigationItemSelectedListener true
            } else if (id == R.id.nav_more_full) {
                val intent = Intent(
                    Intent.ACTION_VIEW, "https://play.google.com/store/apps/developer?id=Example+Developer".toUri()
                )
                startActivity(intent)

                return@OnNavigationItemSelectedListener true
            } else if (id == R.id.nav_rate) {
                val uri =
                     "market://details?id=$packageName".toUri()
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // The flags keep the store page out of this app's history.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                // If no app handles market links, the same details page is opened over http
                // instead.
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                             "http://play.google.com/store/apps/details?id=$packageName".toUri()
                        )
                    )
                }
                return@OnNavigationItemSelectedListener true
            }
            binding.drawerLayout.closeDrawers()
            false
        })
        // The shimmer placeholder runs while the medium native ad loads into adFrame, and
        // MainCallbackHandler is given the load result.
        binding.shimmerLayout.startShimmer()
        val adsMang = AdsManager.getInstance()
        adsMang.loadNativeAd(this, binding.adFrame, AdsManager.NativeAdStyle.MEDIUM_TYPE, MainCallbackHandler(this, 3))
        // Must be registered before any camera or gallery result arrives, or the deferred crop is
        // never triggered. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(continueCropReceiver,  IntentFilter( "CONTINUE_CROP"))
    }

    /**
     * Shown only while adsFree is false. The dialog fills the screen and ignores back presses and
     * outside touches, so only the free-trial text or the cross closes it; the upgrade button is
     * routed to MainClickListener.
     */
    fun showPremiumDialog() {
        if (!adsFree) {
            val binding =
                PremiumDilaogBinding.inflate(this.layoutInflater)
            val builder =
                AlertDialog.Builder(
                    this,
                    android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
                )
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.setView(binding.root)
            binding.freeTrialTv.setOnClickListener {
                dialog.dismiss()
            }
            binding.ivCross.setOnClickListener {
                dialog.dismiss()
            }
            binding.upgradeBtn.setOnClickListener(MainClickListener(this, 6))
            if (dialog.window != null) {
                // The slide animation is set on the window before the dialog is shown.
                dialog.window?.attributes?.windowAnimations =
                    R.style.SlidingDialogAnimation
            }
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Returns early if the last dialog appeared less than 2000 ms ago. For example, with the last
     * one at 10000 ms, a call at 11500 ms does nothing and a call at 12100 ms shows a new dialog.
     * The parameter is used as both the analytics event name and its screen-name value.
     */
    fun showSelectPhotoDialog(s: String) {
        if (SystemClock.elapsedRealtime() - lastDialogTime < 2000) {
            return
        }
        lastDialogTime = SystemClock.elapsedRealtime()
        val inflater = LayoutInflater.from(this)
        val builder = AlertDialog.Builder(this)
        val dialogView = inflater.inflate(R.layout.dialog_custom_select_photo, null)
        builder.setView(dialogView)

        val cameraItem = dialogView.findViewById<LinearLayout>(R.id.camera_item)
        val galleryItem = dialogView.findViewById<LinearLayout>(R.id.gallery_item)
        val imageClose = dialogView.findViewById<ImageView>(R.id.image_close)
        // Create and show the dialog
        val dialog = builder.create()
        dialog.setCancelable(true)
        // A transparent window background lets the layout's own shape show, with the dialog
        // anchored to the bottom of the screen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.BOTTOM)

        dialog.show()

        // Handle camera option click
        cameraItem.setOnClickListener {
            requestCameraPermission()
            dialog.dismiss()
        }

        imageClose.setOnClickListener { dialog.dismiss() }

        // Handle gallery option click
        galleryItem.setOnClickListener {
            requestImagePermission()
            dialog.dismiss()
        }

        val seperator: View = dialogView.findViewById(R.id.seperator)
        val nativeAd: FrameLayout = dialogView.findViewById(R.id.adFrame)
        val shimmerFrameLayout: ShimmerFrameLayout = dialogView.findViewById(R.id.shimmerFrameLayout)

        // A small native ad loads into the dialog's adFrame, and NativeAdLoadCallback is given the
        // shimmer, frame and separator views.
        shimmerFrameLayout.startShimmer()
        val adsManager = AdsManager.getInstance()
        adsManager.loadNativeAd(
            this@MainActivity, nativeAd,
            AdsManager.NativeAdStyle.SMALL_NATIVE,
            NativeAdLoadCallback(shimmerFrameLayout, nativeAd, seperator)
        )
        // Analytics errors are caught so that logging cannot break the dialog.
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, s)
            FirebaseAnalytics.getInstance(this).logEvent(
                s,
                bundle
            )
        } catch (e: Exception) {
            e.localizedMessage
        }

    }

    /**
     * Goes straight to openCamera; no runtime permission is requested on this path.
     */
    private fun requestCameraPermission() {
        openCamera(this)
    }

    /**
     * Dispatches on request code: the gallery and camera codes prepare imagePath, and 203 is the
     * crop result that startCrop asked for.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == galleryRequestCode) {
            // Cleared first, so a cancelled pick leaves no earlier picture for the deferred crop.
            imagePath = null
            try {
                // On a cancelled pick, data or its Uri is null, so the !! throws and the empty
                // catch leaves imagePath null.
                val uri = data!!.data

                imagePath = AppHelper.getPathFromUri(this, uri!!).toString()
                // Ads-free users crop immediately; for others the path is kept until
                // continueCropReceiver fires.
                if (AppPreferences.getInstance().preferences.getBoolean(
                        "IS_APP_ADS_FREE",
                        false
                    )
                ) {
                    imagePath?.let {
                        startCrop(it)
                    }
                }
            } catch (e: Exception) {
            }
        } else if (requestCode == cameraRequestCode) {
            // A cancelled capture leaves only an empty file, so nothing is cropped, now or later.
            // Otherwise the crop runs on imagePath as set by openCamera before the capture started.
            if (resultCode != RESULT_OK) imagePath = null
            // Same split as the gallery branch: the immediate crop happens only for ads-free
            // users.
            if (AppPreferences.getInstance().preferences.getBoolean(
                    "IS_APP_ADS_FREE",
                    false
                )
            ) {
                imagePath?.let {
                    startCrop(it)
                }
            }
        } else if (requestCode == 203) {
            // The crop activity returns its result parcelable under this extra key.
            val activityResult = data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
            if (resultCode == RESULT_OK) {
                val imageUri = activityResult!!.uri

                // Ads-free users go straight to the editor with the cropped Uri; otherwise a
                // loading view appears and CropResultRunnable receives the Uri after 1000 ms on
                // the main thread.
                if (AppPreferences.getInstance().preferences.getBoolean(
                        "IS_APP_ADS_FREE",
                        false
                    )
                ) {
                    AppHelper.openEditor(this, imageUri, EditorActivity::class.java)
                } else {
                    binding.adLoadingWaitLv.setVisibility(View.VISIBLE)
                    Handler(Looper.getMainLooper()).postDelayed(
                        CropResultRunnable(
                            this,
                            imageUri
                        ), 1000
                    )
                }
            } else if (resultCode == 204) {
                Objects.requireNonNull(activityResult)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back never closes the screen directly; it shows an exit confirmation in which only the yes
     * option calls finish.
     */
    public override fun onBackPressed() {
        val inflater = LayoutInflater.from(this@MainActivity)
        val builder = AlertDialog.Builder(this)
        val dialogView = inflater.inflate(R.layout.exit_dialouge, null)
        builder.setView(dialogView)

        val yes = dialogView.findViewById<TextView>(R.id.yes)
        val no = dialogView.findViewById<TextView>(R.id.no)

        // Create and show the dialog
        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
        yes.setOnClickListener { finish() }
        no.setOnClickListener { dialog.dismiss() }
    }

    /**
     * removeAds is a lateinit assigned here, so reading it before the menu exists throws. It is
     * made visible only for users who are not ads-free; otherwise its visibility is whatever the
     * menu resource sets.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        removeAds = menu.findItem(R.id.removeAds)
        if (!AppPreferences.getInstance().preferences.getBoolean("IS_APP_ADS_FREE", false)) {
            removeAds.setVisible(true)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The flag is set before the call because showRatingDialog does nothing while
        // SHOW_RATING_COUNT is false.
        if (id == R.id.menu_item_rate_us) {
            AppPreferences.getInstance().preferences.edit().putBoolean(
                "SHOW_RATING_COUNT", true
            ).apply()
            showRatingDialog()
        } else if (id == R.id.removeAds) {
            showPremiumDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The ads-free preference is read fresh on each resume, so the select-option section follows
     * the latest value even though adsFree was set only in onCreate.
     */
    override fun onResume() {
        super.onResume()
        val isAdsFree = AppPreferences.getInstance().preferences.getBoolean("IS_APP_ADS_FREE", false)
        if (!isAdsFree) {
            binding.selectOptionViewLv.setVisibility(View.GONE)
            binding.selectOptionViewTitle.setVisibility(View.GONE)
        } else {
            binding.selectOptionViewLv.setVisibility(View.VISIBLE)
            binding.selectOptionViewTitle.setVisibility(View.VISIBLE)
        }

        // Each resume fetches a manager and registers the install listener, then sends three
        // update-info requests, each handing its success result to MainCallbackHandler with a
        // different integer.
        mAppUpdateManager = AppHelper.getAppUpdateManager(this)
        mAppUpdateManager!!.registerListener(installStateListener)

        try {
            val appUpdateInfoTask = mAppUpdateManager!!.getAppUpdateInfo()
            appUpdateInfoTask.addOnSuccessListener(MainCallbackHandler(this, 1))
            mAppUpdateManager!!.getAppUpdateInfo().addOnSuccessListener(MainCallbackHandler(this, 2))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        mAppUpdateManager = AppHelper.getAppUpdateManager(this)
        val appUpdateInfoTask = mAppUpdateManager!!.getAppUpdateInfo()
        try {
            appUpdateInfoTask.addOnSuccessListener(MainCallbackHandler(this, 4))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // The rating dialog comes back on resume until a review is recorded or either rating
        // callback clears the pending flag.
        val isReviewTaken: Boolean =AppPreferences.getInstance().preferences.getBoolean("IS_REVIEW_TAKEN", false)
        val showRatingCount: Boolean =AppPreferences.getInstance().preferences.getBoolean("SHOW_RATING_COUNT", false)
        if (!isReviewTaken && showRatingCount) {
            showRatingDialog()
        }
    }

    /**
     * Pairs with the registration made in onCreate.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(continueCropReceiver)
        super.onDestroy()
    }

    /**
     * Starts the deferred crop on whatever imagePath holds when CONTINUE_CROP arrives; if it is
     * null, nothing happens.
     */
    val continueCropReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            imagePath?.let { startCrop(it) }
        }
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external pictures directory and, as a
     * side effect, records its path in imagePath. The name is JPEG_, the timestamp digits, an
     * underscore, then digits added by createTempFile. If getExternalFilesDir returns null,
     * createTempFile uses the system temporary directory, and any IOException reaches the caller.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        imagePath = image.absolutePath
        return image
    }

    /**
     * Does nothing unless SHOW_RATING_COUNT is true; otherwise it fills the builder's fields and
     * callbacks and shows a RatingDialog built from them.
     */
    fun showRatingDialog() {
        if (AppPreferences.getInstance().preferences.getBoolean("SHOW_RATING_COUNT", false)) {
            val builder = RatingDialog.Builder(this)
            builder.u = 1
            builder.threshold = 4
            builder.title = builder.context.getString(R.string.rate_us)
            builder.titleTextColor = ContextCompat.getColor(builder.context, R.color.dark)
            builder.maybeLaterText = builder.context.getString(R.string.rating_dialog_maybe_later)
            builder.maybeLaterTextColor = ContextCompat.getColor(builder.context, R.color.white)
            builder.icon = R.drawable.orange_without_curd
            builder.s = null
            builder.neverText = builder.context.getString(R.string.rating_dialog_never)
            builder.neverTextColor = ContextCompat.getColor(builder.context, R.color.colorTextExtraLight)
            builder.n = 0
            builder.t = null
            builder.suggestionsText = builder.context.getString(R.string.rating_dialog_suggestions)
            builder.k = 0
            builder.ratingBarColor = ContextCompat.getColor(builder.context, R.color.ratingBarColor)
            builder.l = 0
            // Clearing the threshold sends the user to this app's store page, falling back to the
            // http page, then records the review as taken so that onResume stops prompting.
            builder.onThresholdCleared = { dialog: RatingDialog, rating: Float, thresholdCleared: Boolean ->
                Log.i("ratingbar", "onThresholdCleared: $rating $thresholdCleared")
                val uri = Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}")
                        )
                    )
                }
                dialog.dismiss()
                AppPreferences.getInstance().preferences.edit().putBoolean("SHOW_RATING_COUNT", false).apply()
                AppPreferences.getInstance().preferences.edit().putBoolean("IS_REVIEW_TAKEN", true).apply()
            }
            // A failed threshold only clears the pending flag, so IS_REVIEW_TAKEN stays false and
            // the prompt returns only after the user chooses rate us again.
            builder.onThresholdFailed = { dialog: RatingDialog, rating: Float, thresholdCleared: Boolean ->
                Log.i("ratingbar", "onThresholdFailed: $rating $thresholdCleared")
                AppPreferences.getInstance().preferences.edit().putBoolean("SHOW_RATING_COUNT", false).apply()
                dialog.dismiss()
            }
            builder.onRatingChanged = { rating: Float, thresholdCleared: Boolean -> Log.i("ratingbar", "onRatingChanged: $rating $thresholdCleared") }
            builder.onFormSubmit = { feedback: String -> Log.i("ratingbar", "onRatingBarFormSubmit: $feedback") }
            val ratingDialog = RatingDialog(builder.context, builder)

            ratingDialog.show()
        }
    }

    /**
     * Sets the logger screen, picks the media permission by platform level, and opens the picker
     * only after that permission is granted.
     */
    fun requestImagePermission() {
        //  Request Runtime Storage Permission
        ApplicationClass.AppLogger.setCurrentScreen( "waitForCrop")
        // S_V2 is API 32, so API 33 and later ask for READ_MEDIA_IMAGES, while older releases ask
        // for WRITE_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        val permissionHandler: PermissionHandler =
            object : PermissionHandler() {
                override fun onGranted() {
                    val galleryIntent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    // The type limits the picker to images, and the chooser result returns under
                    // galleryRequestCode.
                    galleryIntent.type = "image/*"
                    galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivityForResult(
                        Intent.createChooser(galleryIntent, "Select Picture"),
                        galleryRequestCode
                    )
                }

            }

        // No rationale text is passed, and only onGranted is overridden, so the picker starts only
        // after a grant.
        Permissions.check(
            this,
            permission,
            null,
            permissionHandler
        )
    }

    /**
     * Registered again on every onResume with the freshly fetched manager.
     */
    var installStateListener: InstallStateUpdatedListener = object : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            // 11: the update has been downloaded
            if (state.installStatus() == 11) {
                showUpdateSnackbar()
            } else if (state.installStatus() == 4) {
                // 4: the update has been installed, so stop listening
                mAppUpdateManager?.unregisterListener(this)
            }
        }
    }

    /**
     * Anchored to the drawer layout; the INSTALL action is handled by MainClickListener.
     */
    fun showUpdateSnackbar() {
        try {
            // The restart prompt stays until the user acts on it.
            val snackbar: Snackbar = Snackbar
                .make(
                    findViewById(R.id.drawerLayout), "An update has just been downloaded.\nRestart to update",
                    Snackbar.LENGTH_INDEFINITE
                )
            val listener = MainClickListener(this, 7)
            snackbar.setAction("INSTALL", listener)
            // The action view is reached by casting the snackbar's first child, then tinted with
            // the accent color.
            val snackbarActionTextColor: Int = resources.getColor(R.color.colorAccent)
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).getActionView()
                .setTextColor(snackbarActionTextColor)
            snackbar.show()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Takes a file path, not a Uri string. The path is wrapped as a file Uri and passed, together
     * with validated default options, in the bundle that CropImageActivity reads; the result
     * returns under code 203.
     */
    fun startCrop(uri: String) {
        ApplicationClass.currentScreen = "MainActivity"
        val imageFile = File(uri)
        val imageUriNew = Uri.fromFile(imageFile)
        val options = CropImageOptions()
        options.validate()
        val intent = Intent()
        intent.setClass(this, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUriNew)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        startActivityForResult(intent, 203)
    }

    companion object {
        // Starts the camera app with a temporary file as the output target
        @JvmStatic
        fun openCamera(activity: MainActivity) {
            ApplicationClass.AppLogger.setCurrentScreen("waitForCrop")
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Nothing is launched if no camera app resolves the intent or if the file cannot be
            // created.
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                var photoFile: File? = null
                try {
                    photoFile = activity.createImageFile()
                } catch (_: IOException) {
                }
                // Reassigns the imagePath that createImageFile already set, so a failed file
                // creation leaves it null rather than holding an older path.
                activity.imagePath = photoFile?.absolutePath
                if (photoFile != null) {
                    // The camera writes into the file through a FileProvider content Uri under
                    // this authority.
                    takePictureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            activity,
                            "com.smarty.jacket.photo.eidtor.fileprovider",
                            photoFile
                        )
                    )
                    activity.startActivityForResult(takePictureIntent, activity.cameraRequestCode)
                }
            }
        }
    }
}
