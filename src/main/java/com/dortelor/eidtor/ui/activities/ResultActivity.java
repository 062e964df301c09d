/*
 * Previews the picture file whose path arrives in the IMAGE_URL_EXTRA extra and wires four buttons
 * to two listener classes, each told apart by its last argument. The view and share listeners get
 * the intent's data Uri instead of the file path.
 */
package com.dortelor.eidtor.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.smarty.jacket.photo.eidtor.R;

import java.io.File;

import app.callbacks.ResultClickListener;
import app.callbacks.ResultPictureClickListener;

/**
 * Shows the saved picture: view it, share it, go to the creations, or go back.
 */
public class ResultActivity extends AppCompatActivity {
    public final String TAG = "ResultActivity";
    public String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // path must be non-null: new File with a null path throws on the line below.
        path = getIntent().getStringExtra("IMAGE_URL_EXTRA");
        Uri imageUri = getIntent().getData();
        ((ImageView) findViewById(R.id.resultImage)).setImageURI(Uri.fromFile(new File(path)));
        findViewById(R.id.viewButton).setOnClickListener(new ResultPictureClickListener(this, imageUri, 0));
        findViewById(R.id.shareButton).setOnClickListener(new ResultPictureClickListener(this, imageUri, 1));
        findViewById(R.id.creationsButton).setOnClickListener(new ResultClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new ResultClickListener(this, 1));
    }
}
