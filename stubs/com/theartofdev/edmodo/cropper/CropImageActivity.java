// Stand-in for the image cropper library (not served here): shows the picture and crops it on "Crop".
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Bundle;
import android.widget.*;
import java.io.*;

public class CropImageActivity extends Activity {
    private CropImageOptions options;
    private Bitmap picture; // null when the source can't be read or decoded

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        Bundle b = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        if (b != null) {
            b.setClassLoader(CropImageOptions.class.getClassLoader());
            options = b.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
            try (InputStream in = getContentResolver().openInputStream(b.getParcelable("CROP_IMAGE_EXTRA_SOURCE"))) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) { /* crop() reports 204 */ }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(picture);
        root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1f));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        root.addView(crop);
        setContentView(root);
    }

    /** Writes the cropped picture as JPEG to the cache dir and finishes with it; 204 on failure. */
    public void crop() {
        Uri out = null;
        File f = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(f)) {
            Rect r = options != null && options.cropRect != null ? options.cropRect
                    : new Rect(0, 0, picture.getWidth(), picture.getHeight());
            if (Bitmap.createBitmap(picture, r.left, r.top, r.width(), r.height())
                    .compress(Bitmap.CompressFormat.JPEG, 90, os)) out = Uri.fromFile(f);
        } catch (IOException | RuntimeException e) { out = null; } // no picture, rect outside it, disk error
        if (out == null) f.delete();
        setResult(out != null ? RESULT_OK : 204,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(out)));
        finish();
    }
}
