/*
 * Lets the user browse device images grouped by MediaStore bucket, pick up to a fixed number of
 * them (or take a new photo with the camera), and then opens CollageActivity with the choice.
 * onCreateContent binds the views, wires three RecyclerViews (albums, the open album's images, and
 * the current selection) and starts AlbumLoaderTask on a background thread, while loadAlbums
 * builds the album list from MediaStore rows. Picking an album swaps the album list for its image
 * grid, and picking images appends to selectedImages. Per-photo counters held in albums are raised
 * or lowered by bucket and image id. A native ad is slotted into the album and image lists at
 * fixed positions, after a placeholder goes in first.
 */
package com.image.collagephotomaker.choosephoto;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.image.collagephotomaker.R;
import com.image.collagephotomaker.activities.MainActivity;
import com.image.collagephotomaker.collagelib.CollageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AdManager;
import unnamed.AdPlaceholder;
import unnamed.Album;
import unnamed.AlbumAdapter;
import unnamed.AlbumLoaderTask;
import unnamed.AppBaseActivity;
import unnamed.FileUtils;
import unnamed.ImageAdapter;
import unnamed.LogUtils;
import unnamed.NativeAd;
import unnamed.NativeAdCallback;
import unnamed.NativeAdLoader;
import unnamed.PermissionHelper;
import unnamed.PhotoItem;
import unnamed.SelectedImageAdapter;
import unnamed.SpanSizeLookup;

/**
 * The activity itself is the listener for all three adapters and for every clickable view, so each
 * callback works directly on the shared lists held here.
 */
public class ChoosePhotoActivity extends AppBaseActivity
        implements AlbumAdapter.AlbumSelectListener,
        ImageAdapter.ImageSelectListener,
        SelectedImageAdapter.SelectedImageListener,
        View.OnClickListener {

    public TextView titleText;
    public RecyclerView albumList;
    public RecyclerView imageList;

    public TextView selectCountText;
    public RecyclerView selectedList;

    public AlbumAdapter albumAdapter;


    public ImageAdapter imageAdapter;

    public SelectedImageAdapter selectedAdapter;

    /**
     * Built by loadAlbums, one entry per bucket in first-seen order. buildAlbumImages addresses it
     * by index, and the count methods search it by bucketId.
     */
    public ArrayList<Album> albums;
    public Album selectedAlbum;

    /**
     * Selection in pick order. It is handed to SelectedImageAdapter in onCreateContent and sent
     * again with setData after each addition.
     */
    public List<PhotoItem> selectedImages = new ArrayList<>();
    /**
     * Mixed rows for albumAdapter. It is typed Object so that an AdPlaceholder or NativeAd can sit
     * among the album entries.
     */
    public ArrayList<Object> albumItems = new ArrayList<>();
    /**
     * Photos of the open album, possibly with a NativeAd at index 3. It is rebuilt from scratch on
     * every album selection.
     */
    public ArrayList<Object> imageItems = new ArrayList<>();

    /**
     * When non-null, onAlbumSelected injects this ad into the image grid of each album that has
     * three or more photos.
     */
    public NativeAd adItem;

    public boolean isLoading = false;
    public boolean isFromCollage;
    public boolean isScrapBook;
    public boolean isShape;
    public LinearLayout selectLayout;
    /**
     * With 9 already selected, onImageSelected rejects the next pick with a toast.
     */
    public int maxSelectCount = 9;
    /**
     * createImageFile returns null unless it is given this value. onClick always passes imageType
     * itself, so the check passes there.
     */
    public int imageType = 1;



    /**
     * Compared against requestCode in onActivityResult to recognise the camera result.
     */
    public static int CAMERA_REQUEST_CODE = 100;
    /**
     * Kept in the saved state bundle so the capture target survives recreation of the activity
     * while the camera app is in front.
     */
    public Uri cameraImageUri;
    /**
     * Subfolder of the public Pictures directory for captured photos, also used as the log tag.
     */
    public String folderName = "Photo Collage";


    /**
     * Does nothing without storage permission. The placeholder is shown first so the slot is
     * reserved while the ad loads.
     */
    public final void loadNativeAd() {
        if (PermissionHelper.hasStoragePermission()) {
            addAdPlaceholder();
            NativeAdLoader.load(this, null, new NativeAdCallback(this));
        }
    }

    /**
     * Uses the same slot rule as addAdPlaceholder: index 2 when there are more than two rows,
     * otherwise the last row. An empty list returns without touching the adapter. With more than
     * two rows the adapter is refreshed even if index 2 held no placeholder.
     */
    public final void removeAdPlaceholder() {
        if (albumItems.size()>2) {
            if (albumItems.get(2) instanceof AdPlaceholder) {
                albumItems.remove(2);
            }
        }else if (albumItems.size()>0){
            if (albumItems.get(albumItems.size()-1) instanceof AdPlaceholder) {
                albumItems.remove(albumItems.size()-1);
            }
        } else {
            return;
        }
        albumAdapter.updateData(albumItems);
    }

    /**
     * Skips the change when the slot already holds an ad or a placeholder, so at most one is ever
     * added there. Example: with 4 rows the placeholder goes to index 2 and the third album moves
     * to index 3. With 2 rows it is appended at index 2.
     */
    public final void addAdPlaceholder() {
        if (albumItems.size()>2) {
            if (albumItems.get(2) instanceof NativeAd) {
                return;
            }
            if (albumItems.get(2) instanceof AdPlaceholder) {
                return;
            }

            albumItems.add(2, new AdPlaceholder());
        }else if (albumItems.size()>0){
            if(albumItems.get(albumItems.size()-1) instanceof NativeAd){
                return;
            }
            if(albumItems.get(albumItems.size()-1) instanceof AdPlaceholder){
                return;
            }
            albumItems.add(new AdPlaceholder());
        } else {
            return;
        }
        albumAdapter.updateData(albumItems);
    }

    /**
     * Swaps a placeholder in the slot for the real ad at the same position. An ad already in the
     * slot is kept, and an empty list is left alone.
     */
    public final void addAdToAlbums(NativeAd nativeAd) {
        if (albumItems.size()>2) {
            if (albumItems.get(2) instanceof NativeAd) {
                return;
            }
            if (albumItems.get(2) instanceof AdPlaceholder) {
                albumItems.remove(2);
            }

            albumItems.add(2, nativeAd);
        }else if (albumItems.size()>0){
            if(albumItems.get(albumItems.size()-1) instanceof NativeAd){
                return;
            }
            if(albumItems.get(albumItems.size()-1) instanceof AdPlaceholder){
                albumItems.remove(albumItems.size()-1);
            }
            albumItems.add(nativeAd);
        } else {
            return;
        }
        albumAdapter.updateData(albumItems);
    }

    /**
     * Index 3 puts the ad right after the first full row of the three-column grid. Example: with
     * 10 photos the ad lands at index 3 and photos 3 to 9 shift to 4 to 10. With exactly 3 photos
     * it is appended, and with fewer nothing changes.
     */
    public final void addAdToImages(NativeAd nativeAd) {
        if (imageItems.size()>3) {
            if (imageItems.get(3) instanceof NativeAd) {
                return;
            }
            imageItems.add(3, nativeAd);
        } else if (imageItems.size()==3) {
            if(imageItems.get(imageItems.size()-1) instanceof NativeAd){
                return;
            }
            imageItems.add(nativeAd);
        } else {
            return;
        }
        imageAdapter.updateData(imageItems);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // Must run first, because the RecyclerViews and the title used below are only assigned
        // here.
        bindViews();
        findViewById(R.id.btnTakePhoto).setOnClickListener(this);
        // Restores the camera target so onActivityResult can still read its path after recreation.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
        }
        // These three flags come from the launching intent and are only passed on to
        // CollageActivity.
        isFromCollage = getIntent().getBooleanExtra(MainActivity.EXTRA_COLLAGE, false);
        isScrapBook = getIntent().getBooleanExtra(MainActivity.EXTRA_COLLAGE_DRAW, false);
        isShape = getIntent().getBooleanExtra(MainActivity.EXTRA_COLLAGE_DECORATE, false);
        albumAdapter = new AlbumAdapter(this, albumItems, this);
        albumList.setLayoutManager(new GridLayoutManager(this, 1));
        albumList.setAdapter(albumAdapter);
        // Starts without data. onAlbumSelected fills it through setData.
        imageAdapter = new ImageAdapter(this, null, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup(this));
        imageList.setLayoutManager(gridLayoutManager);
        imageList.setAdapter(imageAdapter);
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        selectedAdapter = new SelectedImageAdapter(this, selectedImages, this);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedList.setAdapter(selectedAdapter);
        // Album loading runs on a separate thread, off the UI thread.
        startAlbumLoader();
        selectCountText.setText(" " + selectedImages.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_photo;
    }


    /**
     * Starts a fresh thread on every call. Nothing here cancels or joins it.
     */
    public final void startAlbumLoader() {
        new Thread(new AlbumLoaderTask(this)).start();
    }


    public final void bindViews() {
        titleText = findViewById(R.id.tvTitle);
        albumList = findViewById(R.id.rvAlbum);
        imageList = findViewById(R.id.rvImage);
        selectCountText = findViewById(R.id.tvCountAllImageSelect);
        selectedList = findViewById(R.id.rvImageSelected);
        selectLayout = findViewById(R.id.layoutSelectImage);
        findViewById(R.id.ivBackGallery).setOnClickListener(this);
        findViewById(R.id.ivDeleteAllImageSelect).setOnClickListener(this);
        findViewById(R.id.btnStart).setOnClickListener(this);
    }


    /**
     * Copies the album's photos into a new list, so adding the ad does not change album.photos
     * itself. The back handling undoes the visibility swap and restores the album title.
     */
    @Override
    public void onAlbumSelected(Album album) {
        albumList.setVisibility(View.GONE);
        imageList.setVisibility(View.VISIBLE);
        imageItems = new ArrayList<>();
        for (int i = 0; i < album.photos.size(); i++) {
            imageItems.add(album.photos.get(i));
        }
        if (imageItems.size() >= 3) {
            if (adItem != null) {
                addAdToImages(adItem);
            }
        }
        imageAdapter.setData(imageItems);
        selectedAlbum = album;
        titleText.setText(getString(R.string.select_photo));
    }

    /**
     * Passes true so the image grid is refreshed when the removed photo belongs to the album that
     * is open.
     */
    @Override
    public void onSelectedImageRemoved(PhotoItem item) {
        decrementImageCount(item, true);
        selectCountText.setText(" " + selectedImages.size());
    }

    /**
     * A photo whose file cannot be resolved, including one that throws, is ignored silently. The
     * limit check comes only after the file check.
     */
    @Override
    public void onImageSelected(PhotoItem item) {
        File file = null;
        try {
            file = FileUtils.getFile(item.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(e.getMessage());
        }
        if (file == null) {
            return;
        }
        // The toast message is formatted with maxSelectCount, so it stays correct if the limit
        // changes.
        if (selectedImages.size() >= maxSelectCount) {
            Toast.makeText(this, String.format(getString(R.string.gallery_no_more), maxSelectCount), Toast.LENGTH_SHORT).show();
            return;
        }
        selectedImages.add(item);
        selectedAdapter.setData(selectedImages);
        imageAdapter.addItem(item);
        selectCountText.setText(" " + selectedImages.size());
        // A copy is taken before the interstitial, so later changes to the adapter's list do not
        // alter what the collage screen receives.
        ArrayList<PhotoItem> photoItems = new ArrayList<>(selectedAdapter.getItems());
        // In collage mode the first pick (size 1) opens CollageActivity right away, after the
        // interstitial, with that single photo.
        if (isFromCollage && photoItems.size() < 2) {
            AdManager.getInstance().showInterstitial(this, () -> {
                Intent intent = new Intent(this, CollageActivity.class);
                intent.putExtra("photo_id_list", photoItems);
                intent.putExtra("is_scrap_book", isScrapBook);
                intent.putExtra("is_shape", isShape);
                startActivity(intent);
            });
        }
    }

    /**
     * imageIds and orientations are parallel lists, so index i describes one photo. Example: id 42
     * becomes EXTERNAL_CONTENT_URI with "/42" appended.
     */
    public final List<PhotoItem> buildAlbumImages(int albumIndex) {
        List<PhotoItem> list = new ArrayList<>();
        Album album = albums.get(albumIndex);
        List<Integer> imageIds = album.imageIds;
        List<Integer> orientations = album.orientations;
        // On Android 10 and later, loadAlbums queries with no sort order. The album's own lists
        // are reversed in place here, so a second call for the same album would flip them back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Collections.reverse(imageIds);
            Collections.reverse(orientations);
        }
        for (int i = 0; i < imageIds.size(); i++) {
            Uri path = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(imageIds.get(i)));
            list.add(new PhotoItem(imageIds.get(i), path, orientations.get(i), album.bucketId));
        }
        return list;
    }

    /**
     * Finds the album by bucketId and then the photo by imageId, and lowers that photo's counter
     * by one. It stops at the first matching bucket even when the photo is not in it. The bulk
     * clear passes false and refreshes once afterwards, instead of once per photo.
     */
    public void decrementImageCount(PhotoItem photoItem, boolean isShowBadge) {

        for (int i = 0; i < albums.size(); i++) {

            List<PhotoItem> albumImages = albums.get(i).photos;
            if (photoItem.getAlbumId() == albums.get(i).bucketId) {
                for (int j = 0; j < albumImages.size(); j++) {
                    if (photoItem.getImageId() == albumImages.get(j).getImageId()) {
                        albumImages.get(j).setCount(albumImages.get(j).getCount() - 1);
                        if (selectedAlbum != null && isShowBadge && photoItem.getAlbumId() == selectedAlbum.bucketId) {
                            imageAdapter.notifyDataChanged();
                        }
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Uses the same search as decrementImageCount, but always refreshes the image grid once a
     * match is found.
     */
    public void incrementImageCount(PhotoItem photoItem) {
        for (int i = 0; i < albums.size(); i++) {
            List<PhotoItem> photos = albums.get(i).photos;
            if (photoItem.getAlbumId() == albums.get(i).bucketId) {
                for (int j = 0; j < photos.size(); j++) {
                    if (photoItem.getImageId() == photos.get(j).getImageId()) {
                        photos.get(j).setCount(photos.get(j).getCount() + 1);
                        imageAdapter.notifyDataChanged();
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Returns null if the folder cannot be created or the type does not match. Two captures within
     * the same second get the same IMG_ file name, because the stamp has one-second resolution.
     */
    public File createImageFile(int type) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.d(folderName, "Oops! Failed create " + folderName + " directory");
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        if (type != imageType) {
            return null;
        }
        return new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    /**
     * Returns a file-scheme Uri, or null when createImageFile fails.
     */
    public Uri createImageUri(int type) {
        File file = createImageFile(type);
        return file == null ? null : Uri.fromFile(file);

    }

    /**
     * Stores the pending camera Uri, which is restored in onCreateContent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_image_uri", cameraImageUri);
    }

    /**
     * The catch covers a null cameraImageUri, for example when no state was restored. In that case
     * the result is dropped with only a stack trace.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (requestCode == CAMERA_REQUEST_CODE) {
                // Codes other than OK and cancelled are reported as a capture failure.
                if (resultCode == RESULT_OK) {
                    Intent collageIntent = new Intent(this, CollageActivity.class);

                    System.out.println("CAMERA IMAGE PATH" + cameraImageUri.getPath());
                    // CollageActivity receives a filesystem path here, not the photo list used by
                    // the gallery flows.
                    collageIntent.putExtra("selected_image_path", cameraImageUri.getPath());
                    startActivity(collageIntent);
                } else if (resultCode == RESULT_CANCELED) {

                    Toast.makeText(getApplicationContext(), getString(R.string.user_cancelled_image_capture), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.sorry_failed_to_capture_image), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back works on two levels: from an image grid it returns to the album list, and from the
     * album list it leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (imageList.getVisibility() == View.VISIBLE) {
            albumList.setVisibility(View.VISIBLE);
            imageList.setVisibility(View.GONE);
            titleText.setText(getString(R.string.gallery_select_an_album));
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBackGallery) {
            onBackPressed();
        } else if (view.getId() == R.id.btnTakePhoto) {
            // The target file is created before launch. If it cannot be created the camera is
            // never opened.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraImageUri = createImageUri(imageType);
            if (cameraImageUri == null) {
                Toast.makeText(this, getString(R.string.sorry_failed_to_capture_image), Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else if (view.getId() == R.id.ivDeleteAllImageSelect) {
            // Counters are lowered one photo at a time without refreshing, and a single refresh
            // follows once the list is cleared.
            for (int i = 0; i < selectedImages.size(); i++) {
                decrementImageCount(selectedImages.get(i), false);
            }
            if (selectedImages.size() > 0) {
                selectedImages.clear();
                imageAdapter.notifyDataChanged();
                selectedAdapter.notifyDataChanged();
                selectCountText.setText(" " + selectedImages.size());
            }
        } else if (view.getId() == R.id.btnStart) {


            // A snapshot is taken before the interstitial for the same reason as in
            // onImageSelected.
            ArrayList<PhotoItem> photoItems = new ArrayList<>(selectedAdapter.getItems());

            if (selectedImages.size() == 0) {
                Toast.makeText(this, String.format(getString(R.string.gallery_select_one), 1), Toast.LENGTH_SHORT).show();
                return;
            }
            AdManager.getInstance().showInterstitial(this, () -> {
                Intent collageIntent = new Intent(this, CollageActivity.class);
                collageIntent.putExtra("photo_id_list", photoItems);
                collageIntent.putExtra("is_scrap_book", isScrapBook);
                collageIntent.putExtra("is_shape", isShape);
                startActivity(collageIntent);
            });
        }
    }

    /**
     * Rows are grouped into albums by bucket_id through the parallel albumIds list. Example: rows
     * in buckets 7, 7 and 9 give albums [7, 9], where album 7 holds two image ids and album 9
     * holds one. The first row of a bucket sets its name, cover id and cover Uri, and later rows
     * only add ids.
     */
    public final void loadAlbums() {
        albums = new ArrayList<>();
        albumItems = new ArrayList<>();
        List<Integer> albumIds = new ArrayList<>();
        Cursor cursor = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The selection closes the WHERE clause early so that rows are grouped per bucket
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_display_name", "bucket_id", "_id", "orientation"}, "1) GROUP BY 1,(2", null, "date_modified DESC");
        } else {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_display_name", "bucket_id", "_id", "orientation"}, null, null, null);
        }

        if (cursor != null) {
            int nameIndex = cursor.getColumnIndex("bucket_display_name");
            int idIndex = cursor.getColumnIndex("bucket_id");
            int coverIndex = cursor.getColumnIndex("_id");
            int orientationIndex = cursor.getColumnIndex("orientation");
            while (cursor.moveToNext()) {
                Album entity = new Album();
                int bucketId = cursor.getInt(idIndex);
                entity.bucketId = bucketId;
                entity.coverUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(cursor.getInt(coverIndex)));
                if (albumIds.contains(entity.bucketId)) {
                    entity = albums.get(albumIds.indexOf(entity.bucketId));
                    entity.imageIds.add(cursor.getInt(coverIndex));

                } else {
                    albumIds.add(bucketId);
                    entity.name = cursor.getString(nameIndex);
                    entity.coverId = cursor.getInt(coverIndex);
                    entity.imageIds.add(entity.coverId);
                    albums.add(entity);
                }
                // Runs for every row, new bucket or not, so orientations stays aligned index for
                // index with imageIds.
                entity.orientations.add(cursor.getInt(orientationIndex));
            }
            List<PhotoItem> albumCovers = new ArrayList<>();

            // A cover counts only if FileUtils can resolve it to a file. Resolution errors are
            // logged and that album is skipped.
            for (int j = 0; j < albums.size(); j++) {
                PhotoItem entity = new PhotoItem(albums.get(j).coverId);
                try {
                    File file = FileUtils.getFile(albums.get(j).coverUri);
                    if (file != null) {
                        entity.setUri(albums.get(j).coverUri);
                        albumCovers.add(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error(e.getMessage());
                }

            }
            // The covers list only decides whether photos get built. The loop below then replaces
            // every album's photos, the last one's included.
            if (albumCovers.size() > 0) {
                albums.get(albums.size() - 1).photos = albumCovers;
                for (int i = 0; i < albums.size(); i++) {
                    albums.get(i).photos = buildAlbumImages(i);
                }
            }
            cursor.close();
        }
    }

    /**
     * Releases this activity's ads from AdManager on every pause, not only when the activity is
     * finishing.
     */
    @Override
    public void onPause() {
        super.onPause();
        AdManager.getInstance().release(this);
    }

}
