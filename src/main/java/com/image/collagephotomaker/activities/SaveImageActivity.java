/*
 * Viewer for a saved collage: CollageActivity.save passes the file's absolute path under
 * imagePath, and the file is decoded at full size on the UI thread when the screen is created.
 */
package com.image.collagephotomaker.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.image.collagephotomaker.R;

import unnamed.AppBaseActivity;

/**
 * Shows the image at the "imagePath" extra.
 */
public class SaveImageActivity extends AppBaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        ImageView image = findViewById(R.id.ivSavedImage);
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath")));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_image;
    }
}
