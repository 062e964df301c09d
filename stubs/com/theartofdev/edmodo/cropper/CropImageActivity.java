// Stand-in for the image cropper library (not served here): shows the picture and crops it on "Crop".
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private Bitmap picture; // null when the source can't be read or decoded

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        if (bundle != null) {
            // the bundle also carries the CropImageOptions, which this loader can unparcel
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            try (InputStream in = getContentResolver().openInputStream(
                    bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE"))) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                // crop() reports 204
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(picture);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(view -> crop());
        root.addView(crop);
        setContentView(root);
    }

    /** Writes the whole picture as JPEG to the cache dir and finishes with it; 204 on failure. */
    public void crop() {
        Uri out = null;
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            if (Bitmap.createBitmap(picture).compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                out = Uri.fromFile(file);
            }
        } catch (IOException | RuntimeException e) {
            out = null; // no picture or disk error
        }
        if (out == null) {
            file.delete();
        }
        setResult(out != null ? RESULT_OK : 204,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(out)));
        finish();
    }
}
