/*
 * Shows the activity_about_us layout as the whole screen and sets up no views, listeners or state
 * of its own.
 */
package com.dortelor.eidtor.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.smarty.jacket.photo.eidtor.R;

public class AboutUsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
