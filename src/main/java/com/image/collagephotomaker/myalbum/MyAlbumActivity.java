/*
 * Album screen that lists saved images from the album directory in a one-column grid, with a
 * create-now prompt when there are none. onCreateContent keeps only png, jpg and jpeg files, sorts
 * them in reverse path order, toggles the empty-state layout, gives the list to MyAlbumAdapter and
 * loads a banner ad. The create-now prompt shows an interstitial and then opens
 * ChoosePhotoActivity. Lifecycle callbacks pause, resume and destroy the banner. rvMyGallery is
 * not assigned here; MyAlbumActivity_ViewBinding sets it, and it must be set before
 * onCreateContent runs.
 */
package com.image.collagephotomaker.myalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.image.collagephotomaker.R;
import com.image.collagephotomaker.activities.MainActivity;
import com.image.collagephotomaker.choosephoto.ChoosePhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdManager;
import unnamed.AppBaseActivity;
import unnamed.BannerAdHelper;
import unnamed.BannerAdView;
import unnamed.BannerLoadListener;
import unnamed.FileHelper;
import unnamed.LogUtils;
import unnamed.PermissionHelper;
import unnamed.StoragePaths;

public class MyAlbumActivity extends AppBaseActivity {

    public List<File> imageFiles;
    public MyAlbumAdapter adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView rvMyGallery;

    /**
     * The same list object is handed to the adapter, so this is the list shown on screen.
     */
    public List<File> filteredFiles;

    public ShimmerFrameLayout shimmerLayout;
    public BannerAdView adBanner;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        filteredFiles = new ArrayList<>();

        imageFiles = FileHelper.listFilesInDir(StoragePaths.albumDir);

        LogUtils.log(imageFiles);

        // A null listing leaves filteredFiles empty, so the create-now layout is shown.
        if (imageFiles != null) {
            for (int i = 0; i < imageFiles.size(); i++) {
                String extension = FileHelper.getFileExtension(imageFiles.get(i));
                // The match ignores case, so an extension of JPG or Png also passes.
                if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
                    filteredFiles.add(imageFiles.get(i));
                }
            }
        }

        if (filteredFiles.size() > 0) {
            findViewById(R.id.layoutCreateNow).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutCreateNow).setVisibility(View.VISIBLE);
        }
        // All three flags are false; openChoosePhoto passes them to ChoosePhotoActivity as intent
        // extras.
        findViewById(R.id.layoutCreateNow).setOnClickListener(v -> showAdThenOpen(false, false, false));

        // Sorting happens after filtering and before the adapter gets the list. File ordering
        // compares path strings, so b.png comes before a.png.
        Collections.sort(filteredFiles, Collections.reverseOrder());

        // A span count of 1 gives one row per file.
        layoutManager = new GridLayoutManager(this, 1);
        adapter = new MyAlbumAdapter(this, filteredFiles);
        rvMyGallery.setLayoutManager(layoutManager);
        rvMyGallery.setAdapter(adapter);

        loadAds();
    }

    public final void showAdThenOpen(boolean isCollage, boolean isCollageDraw, boolean isCollageDecorate) {
        // ChoosePhotoActivity is started from the callback given to showInterstitial, not
        // directly; the lambda captures the three flags.
        AdManager.getInstance().showInterstitial(this, () -> openChoosePhoto(isCollage, isCollageDraw, isCollageDecorate));
    }

    public void openChoosePhoto(boolean isCollage, boolean isCollageDraw, boolean isCollageDecorate) {
        Intent intent = new Intent(this, ChoosePhotoActivity.class);
        intent.putExtra(MainActivity.EXTRA_COLLAGE, isCollage);
        intent.putExtra(MainActivity.EXTRA_COLLAGE_DRAW, isCollageDraw);
        intent.putExtra(MainActivity.EXTRA_COLLAGE_DECORATE, isCollageDecorate);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity itself is torn down.
        BannerAdHelper.destroy(adBanner);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAdHelper.pause(adBanner);
        AdManager.getInstance().onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdHelper.resume(adBanner);
        if (adapter != null) {
            // Rebinding re-enables any row that its click handler disabled before it opened
            // SaveImageActivity. The directory is not scanned again.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This is the handler the binding names for ivBackMyGallery.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.ivBackMyGallery) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_album;

    }


    /**
     * A banner is requested only with storage permission; without it the ad area is hidden and the
     * shimmer stopped. shimmerLayout is assigned here, so hideShimmer must not run before loadAds.
     */
    public final void loadAds() {
        shimmerLayout = findViewById(R.id.shimmerLayout);
        if (PermissionHelper.hasStoragePermission()) {
            findViewById(R.id.layoutAd).setVisibility(View.VISIBLE);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            // The shimmer runs until the banner loads; the listener gets this activity and can
            // hide the shimmer through hideShimmer.
            adBanner = BannerAdHelper.loadBanner(this, findViewById(R.id.layoutBannerAds), new BannerLoadListener(this));
        } else {
            findViewById(R.id.layoutAd).setVisibility(View.GONE);
            hideShimmer();
        }
    }

    public final void hideShimmer() {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }
}
