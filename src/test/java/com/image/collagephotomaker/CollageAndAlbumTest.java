/*
 * Robolectric tests that build a collage from two library photos, save it and find it in My Album,
 * then check how the album lists, opens, deletes and reports files. Before each test Host.start
 * registers MediaStoreProvider under the "media" authority and grants photo permission, and the
 * album folder is emptied, so every test starts with no saved files. The red helper samples
 * pixels, save writes album files, and album launches the album screen and waits for its list to
 * fill.
 */
package com.image.collagephotomaker;

import static com.image.collagephotomaker.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.image.collagephotomaker.activities.SaveImageActivity;
import com.image.collagephotomaker.choosephoto.ChoosePhotoActivity;
import com.image.collagephotomaker.collagelib.CollageActivity;
import com.image.collagephotomaker.myalbum.MyAlbumActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.MediaStoreProvider;
import unnamed.BannerAdView;
import unnamed.PermissionHelper;
import unnamed.PhotoItem;
import unnamed.StoragePaths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageAndAlbumTest {

    @Before
    public void emptyAlbum() {
        Host.start(true);
        FileUtils.deleteAllInDir(StoragePaths.albumDir);
    }

    /**
     * Samples row 540 and accepts strong red with little green. Host.photos colours photo0 with
     * hue 0, pure red, so it passes. Photo1 has hue 40, green about 170, so it fails.
     */
    public boolean red(Bitmap image, int x) {
        int pixel = image.getPixel(x, 540);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }

    public File save(String name) {
        File file = new File(StoragePaths.albumDir, name);
        // The content is always an 8x8 PNG whatever the name says, so "notes.txt" holds image data
        // too. Its exclusion in the tests can only come from its name.
        ImageUtils.save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), file, Bitmap.CompressFormat.PNG);
        return file;
    }

    public MyAlbumActivity album() throws InterruptedException {
        MyAlbumActivity album = Robolectric.setupActivity(MyAlbumActivity.class);
        // Waits until the list shows one row per filtered file. With no files, 0 equals 0 at once,
        // and until still idles 100 ms.
        Host.until(() -> album.rvMyGallery.getChildCount() == album.filteredFiles.size());
        return album;
    }

    @Test
    public void savedCollageShowsAndIsListedInMyAlbum() throws InterruptedException {
        ArrayList<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Uses the same path hash that MediaStoreProvider reports as _id, so the Uri built
            // below resolves to this file.
            int id = MediaStoreProvider.id(new File(Host.photos("Trip", 2), "photo" + i + ".jpg"));
            // The Uri has the path external/images/media/<id>. That is four segments, more than
            // three, so the provider narrows its answer to the one file with this id.
            photos.add(new PhotoItem(id, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id), 0, 0));
        }
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, new Intent().putExtra("photo_id_list", photos)).setup().get();
        // x 270 shows photo0 (red) and x 810 shows photo1 (not red), so the two photos sit side by
        // side in order.
        assertTrue(red(collage.collage, 270));
        assertFalse(red(collage.collage, 810));

        collage.findViewById(R.id.btnSave).performClick();
        // Robolectric only records the started intent, so the test launches SaveImageActivity
        // itself with that intent.
        Intent saved = shadowOf(collage).getNextStartedActivity();
        SaveImageActivity shown = Robolectric.buildActivity(SaveImageActivity.class, saved).setup().get();
        Bitmap image = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.ivSavedImage)).getDrawable()).getBitmap();
        assertEquals(CollageActivity.SIZE, image.getWidth());
        assertTrue(red(image, 270));
        // The album was emptied before the test, so the saved collage must be its first and only
        // entry.
        assertEquals(new File(saved.getStringExtra("imagePath")), album().filteredFiles.get(0));

        String camera = new File(Host.photos("Camera", 1), "photo0.jpg").getPath();
        Intent intent = new Intent().putExtra("selected_image_path", camera);
        // Given one photo by path instead of an id list, red also shows at x 810.
        assertTrue(red(Robolectric.buildActivity(CollageActivity.class, intent).setup().get().collage, 810));
    }

    @Test
    public void myAlbumListsImagesByNameDescendingAndOpensOrDeletesThem() throws InterruptedException {
        // The list is sorted by name, descending: c.jpeg, b.jpg, a.PNG. That puts a.PNG at index
        // 2, and its upper-case extension still counts. notes.txt is dropped, leaving 3 files.
        File a = save("a.PNG");
        save("b.jpg");
        save("c.jpeg");
        save("notes.txt");
        MyAlbumActivity album = album();
        assertEquals(a, album.filteredFiles.get(2));
        assertEquals(3, album.filteredFiles.size());
        assertEquals(View.GONE, album.findViewById(R.id.layoutCreateNow).getVisibility());
        View row = album.rvMyGallery.getChildAt(2);
        assertEquals("a.PNG", text(row, R.id.txtName));
        // Date and time text starts with a space, for example " 05/03/2024 14:07:09".
        assertTrue(text(row, R.id.txtTime).matches(" \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(" " + FileUtils.getSize(a), text(row, R.id.txtSize));

        row.performClick();
        assertEquals(a.getAbsolutePath(), shadowOf(album).getNextStartedActivity().getStringExtra("imagePath"));
        // Opening a file disables the row. The row is enabled again only once onResume runs, which
        // the next lines wait for.
        assertFalse(row.isEnabled());
        album.onResume();
        Host.until(() -> album.rvMyGallery.getChildAt(2).isEnabled());

        // Negative runs first, so a.PNG must still exist when Positive is tried in the second
        // round. Only Positive deletes it.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertTrue(a.exists());
            // Host.click idles first, so the row holder exists before the delete icon is tapped
            // and the latest dialog is read.
            Host.click(album.rvMyGallery, 2, R.id.ivDelete);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            Host.settle();
        }
        assertFalse(a.exists());
        assertEquals(2, album.adapter.getItemCount());
    }

    @Test
    public void emptyAlbumOffersTheChooserAndShowsTheBannerOnlyWithPermission() throws InterruptedException {
        // The folder holds only a non-image name, so the album counts as empty and offers Create
        // now.
        save("notes.txt");
        MyAlbumActivity album = album();
        View createNow = album.findViewById(R.id.layoutCreateNow);
        assertEquals(View.VISIBLE, createNow.getVisibility());
        createNow.performClick();
        assertEquals(ChoosePhotoActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        // The shimmer is gone because BannerAdHelper posts onAdLoaded on the next UI turn, which
        // album() idles through.
        assertEquals(View.GONE, album.shimmerLayout.getVisibility());
        assertTrue(((ViewGroup) album.findViewById(R.id.layoutBannerAds)).getChildAt(0) instanceof BannerAdView);
        album.findViewById(R.id.ivBackMyGallery).performClick();
        assertTrue(album.isFinishing());

        // Permission is denied for a fresh album screen, whose ad area must then stay hidden.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionHelper.READ_PHOTOS);
        assertEquals(View.GONE, album().findViewById(R.id.layoutAd).getVisibility());
    }
}
