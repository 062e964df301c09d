/*
 * Shows one picture file, whose path comes from the IMAGE_URL_EXTRA string extra, under a title
 * from the name extra. Its share, back and delete buttons are wired to listener objects built with
 * this activity. A native ad is requested into bannerFrameLayout while the shimmer placeholder
 * runs, and a BannerVisibilityCallback hears the result. The back key shows the loading layout and
 * hands control to the interstitial.
 */
package com.dortelor.eidtor.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dortelor.eidtor.managers.AdsManager;

import java.io.File;

import app.callbacks.BannerVisibilityCallback;
import app.callbacks.MultiTaskClickListener;
import app.callbacks.PictureShareClickListener;
import app.databinding.PictureViewBinding;

/**
 * One saved picture: share it, delete its file, or go back.
 */
public class PictureViewActivity extends AppCompatActivity {
    public final String tag = "PictureViewActivity";
    public PictureViewBinding binding;
    public Uri photoURI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView, because binding.root is the content
        // view and every later field read goes through it.
        binding = PictureViewBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        photoURI = getIntent().getData();
        // The same file Uri feeds the image view and the delete listener, so that listener gets
        // the file that is shown. The extra must be present, because the File constructor throws
        // on a null path.
        Uri file = Uri.fromFile(new File(getIntent().getStringExtra("IMAGE_URL_EXTRA")));
        binding.imageView.setImageURI(file);
        binding.titleText.setText(getIntent().getStringExtra("name"));
        // Share and back use one listener class, told apart by the second argument (0 or 1).
        binding.shareButton.setOnClickListener(new PictureShareClickListener(this, 0));
        binding.backButton.setOnClickListener(new PictureShareClickListener(this, 1));
        binding.deleteButton.setOnClickListener(new MultiTaskClickListener(file, this));
        // The shimmer starts before the ad request, so a placeholder animates while the native ad
        // loads.
        binding.shimmerLayout.startShimmer();
        AdsManager.getInstance().loadNativeAd(this, binding.bannerFrameLayout, AdsManager.NativeAdStyle.SMALL_NATIVE,
                new BannerVisibilityCallback(this, 1));
    }

    /** Back waits for the interstitial, then leaves. */
    @Override
    public void onBackPressed() {
        // The loading layout covers the screen first. The default back behaviour is not called
        // here, so this method alone does not finish the activity.
        binding.loadingLayout.setVisibility(View.VISIBLE);
        AdsManager.getInstance().showInterstitial(this, new BannerVisibilityCallback(this, 0));
    }
}
