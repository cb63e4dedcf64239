/*
 * Home screen wiring. On creation it asks for the photo-read permission if that permission is
 * missing. It then binds three buttons, each of which starts one screen; the collage button does
 * so only through the callback handed to showInterstitial.
 */
package com.image.collagephotomaker.activities;

import android.content.Intent;
import android.os.Bundle;

import com.image.collagephotomaker.R;
import com.image.collagephotomaker.choosephoto.ChoosePhotoActivity;
import com.image.collagephotomaker.information.InforActivity;
import com.image.collagephotomaker.myalbum.MyAlbumActivity;

import unnamed.AdManager;
import unnamed.AppBaseActivity;
import unnamed.PermissionHelper;

/**
 * Home screen: makes a collage, opens My Album or the Info screen.
 */
public class MainActivity extends AppBaseActivity {

    /**
     * Intent extra keys shared with other screens. The chooser test passes EXTRA_COLLAGE as true
     * so that the first pick opens the collage directly.
     */
    public static final String EXTRA_COLLAGE = "collage";
    public static final String EXTRA_COLLAGE_DRAW = "collage_draw";
    public static final String EXTRA_COLLAGE_DECORATE = "collage_decorate";

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        if (!PermissionHelper.hasStoragePermission()) {
            // Request code 1. The permission string depends on the API level, as chosen in
            // PermissionHelper.
            requestPermissions(new String[]{PermissionHelper.READ_PHOTOS}, 1);
        }
        findViewById(R.id.btnCollage).setOnClickListener(v -> AdManager.getInstance().showInterstitial(this,
                () -> startActivity(new Intent(this, ChoosePhotoActivity.class))));
        findViewById(R.id.btnMyAlbum).setOnClickListener(v -> startActivity(new Intent(this, MyAlbumActivity.class)));
        findViewById(R.id.btnInfo).setOnClickListener(v -> startActivity(new Intent(this, InforActivity.class)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
