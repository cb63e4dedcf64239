/*
 * Robolectric tests of the photo chooser. Each test opens ChoosePhotoActivity over two albums,
 * Beach with 2 photos and City with 4. The tests check the album list and grid layout, picking and
 * its limit, the camera flow across recreation, and where the native ad and its placeholder go in
 * both lists.
 */
package com.image.collagephotomaker;

import static com.image.collagephotomaker.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.image.collagephotomaker.activities.MainActivity;
import com.image.collagephotomaker.choosephoto.ChoosePhotoActivity;
import com.image.collagephotomaker.collagelib.CollageActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdPlaceholder;
import unnamed.NativeAd;
import unnamed.NativeAdCallback;
import unnamed.PermissionHelper;
import unnamed.PhotoItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChoosePhotoActivityTest {

    public ChoosePhotoActivity open(boolean permission, Intent intent) throws InterruptedException {
        Host.start(permission);
        Host.photos("Beach", 2);
        Host.photos("City", 4);
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class, intent).setup().get();
        // The awaited condition is that the album list holds the two albums plus the ad with
        // permission, or only the two albums without it. The comparison groups as (adItem != null)
        // == permission, so an ad must exist exactly when permission is given.
        Host.until(() -> activity.albumItems.size() == (permission ? 3 : 2) && activity.adItem != null == permission);
        return activity;
    }

    @Test
    public void albumsOpenAsASquareGridAndBackReturns() throws InterruptedException {
        ChoosePhotoActivity activity = open(false, null);
        View city = activity.albumList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("City", text(city, R.id.tvAlbumName));
        assertEquals("4", text(city, R.id.tvAlbumCount));

        city.performClick();
        // Clicking City, at position 1, fills the grid with its four photos.
        Host.until(() -> activity.imageList.getChildCount() == 4);
        assertEquals(View.GONE, activity.albumList.getVisibility());
        assertEquals("Select photos", text(activity, R.id.tvTitle));
        View cell = activity.imageList.getChildAt(0);
        assertEquals(cell.getWidth(), cell.getHeight());
        // Cells 0 and 2 share a top edge, so a row holds at least three square cells.
        assertEquals(cell.getTop(), activity.imageList.getChildAt(2).getTop());

        activity.findViewById(R.id.ivBackGallery).performClick();
        assertEquals(View.VISIBLE, activity.albumList.getVisibility());
        assertEquals("Select an album", text(activity, R.id.tvTitle));
    }

    @Test
    public void picksCountOnTheGridAndStartTheCollage() throws InterruptedException {
        ChoosePhotoActivity activity = open(false, null);
        // Start with nothing picked is refused with a toast.
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals("Pick at least 1 photo", ShadowToast.getTextOfLatestToast());

        activity.onAlbumSelected(activity.albums.get(1));
        // Picks City's third photo, then its first photo twice. Removing strip position 1, the
        // first pick of photo 0, leaves two picks and brings that photo's badge down from 2 to 1;
        // the total label keeps a leading space.
        Host.click(activity.imageList, 2, 0);
        Host.click(activity.imageList, 0, 0);
        Host.click(activity.imageList, 0, 0);
        Host.click(activity.selectedList, 1, R.id.ivRemoveImage);
        Host.until(() -> activity.selectedList.getChildCount() == 2);
        assertEquals(" 2", text(activity, R.id.tvCountAllImageSelect));
        assertEquals("1", text(activity.imageList.getChildAt(0), R.id.tvCount));

        List<PhotoItem> picked = activity.selectedImages;
        activity.findViewById(R.id.btnStart).performClick();
        Intent collage = shadowOf(activity).getNextStartedActivity();
        List<PhotoItem> sent = (List<PhotoItem>) collage.getSerializableExtra("photo_id_list");
        // The collage intent carries the remaining picks in order, compared by their Uri text.
        assertEquals(Arrays.asList(picked.get(0).uri, picked.get(1).uri), Arrays.asList(sent.get(0).uri, sent.get(1).uri));

        // Delete all empties the strip, resets the total to 0 and hides the badge on the grid.
        activity.findViewById(R.id.ivDeleteAllImageSelect).performClick();
        Host.until(() -> activity.selectedList.getChildCount() == 0);
        assertEquals(" 0", text(activity, R.id.tvCountAllImageSelect));
        assertEquals(View.GONE, activity.imageList.getChildAt(0).findViewById(R.id.tvCount).getVisibility());

        // Ten picks of one photo stop at nine, and the tenth pick shows the limit toast.
        for (int i = 0; i < 10; i++) {
            activity.onImageSelected(activity.albums.get(1).photos.get(0));
        }
        assertEquals(9, activity.selectedImages.size());
        assertEquals("You can pick up to 9 photos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoOrFirstPickFromTheCollageEntryOpensTheCollage() throws Exception {
        ChoosePhotoActivity activity = open(false, new Intent().putExtra(MainActivity.EXTRA_COLLAGE, true));
        File blocked = Host.photos("Photo Collage", 0);
        // With the Photo Collage path made a link to a missing sibling, take-photo is expected to
        // show the failure toast; once the link is deleted, the next try starts the capture.
        Files.createSymbolicLink(blocked.toPath(), blocked.toPath().resolveSibling("missing"));
        activity.findViewById(R.id.btnTakePhoto).performClick();
        assertEquals("Sorry, the photo could not be taken", ShadowToast.getTextOfLatestToast());
        blocked.delete();
        activity.findViewById(R.id.btnTakePhoto).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        String path = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The capture target is IMG_ followed by eight digits, an underscore, six digits and .jpg,
        // inside Pictures/Photo Collage.
        assertTrue(path, path.matches(".*/Pictures/Photo Collage/IMG_\\d{8}_\\d{6}\\.jpg"));

        Bundle state = new Bundle();
        activity.onSaveInstanceState(state);
        // A new activity built from the saved state still knows the capture path: RESULT_OK with
        // null data starts the collage with that path under selected_image_path.
        ChoosePhotoActivity recreated = Robolectric.buildActivity(ChoosePhotoActivity.class).setup(state).get();
        recreated.onActivityResult(ChoosePhotoActivity.CAMERA_REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals(path, shadowOf(recreated).getNextStartedActivity().getStringExtra("selected_image_path"));
        // Cancel gives its own toast, while any other result code, such as 5, counts as a failure.
        activity.onActivityResult(ChoosePhotoActivity.CAMERA_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("Photo cancelled", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(ChoosePhotoActivity.CAMERA_REQUEST_CODE, 5, null);
        assertEquals("Sorry, the photo could not be taken", ShadowToast.getTextOfLatestToast());

        // In collage mode the first grid pick opens CollageActivity at once.
        activity.onImageSelected(activity.albums.get(0).photos.get(0));
        assertEquals(CollageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoadedAdTakesOneSlotInAlbumsAndSpansTheGrid() throws InterruptedException {
        ChoosePhotoActivity activity = open(true, null);
        assertTrue(activity.albumItems.get(2) instanceof NativeAd);
        activity.onAlbumSelected(activity.albums.get(1));
        // The ad sits at album index 2, after both albums. In City's grid it follows the first
        // three photos at index 3, making five items, and spans all three columns while a photo
        // spans one.
        assertTrue(activity.imageItems.get(3) instanceof NativeAd);
        assertEquals(5, activity.imageItems.size());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) activity.imageList.getLayoutManager()).getSpanSizeLookup();
        assertEquals(3, spans.getSpanSize(3));
        assertEquals(1, spans.getSpanSize(2));
    }

    @Test
    public void adSlotRules() throws InterruptedException {
        ChoosePhotoActivity activity = open(true, null);
        NativeAd ad = activity.adItem;
        // With three plain items the placeholder goes in at index 2, and a second call adds no
        // other.
        activity.albumItems = new ArrayList<>(Arrays.asList("a", "b", "c"));
        activity.addAdPlaceholder();
        activity.addAdPlaceholder();
        assertTrue(activity.albumItems.get(2) instanceof AdPlaceholder);
        // The ad replaces the placeholder in place, a second add makes no duplicate, and no
        // placeholder is added once the ad is present, which leaves a, b, ad, c.
        activity.addAdToAlbums(ad);
        activity.addAdToAlbums(ad);
        activity.addAdPlaceholder();
        assertEquals(Arrays.asList("a", "b", ad, "c"), activity.albumItems);

        // With one item the placeholder is appended at index 1, and a failed load removes it
        // again.
        activity.albumItems = new ArrayList<>(Arrays.asList("a"));
        activity.addAdPlaceholder();
        assertTrue(activity.albumItems.get(1) instanceof AdPlaceholder);
        new NativeAdCallback(activity).onAdFailedToLoad();
        assertEquals(Arrays.asList("a"), activity.albumItems);

        // With the permission denied, loadNativeAd leaves the album list unchanged.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionHelper.READ_PHOTOS);
        activity.loadNativeAd();
        Host.settle();
        assertEquals(Arrays.asList("a"), activity.albumItems);

        // In the grid the ad is appended after three items, at index 3; with only two items no ad
        // is added.
        activity.imageItems = new ArrayList<>(Arrays.asList("a", "b", "c"));
        activity.addAdToImages(ad);
        assertEquals(Arrays.asList("a", "b", "c", ad), activity.imageItems);
        activity.imageItems = new ArrayList<>(Arrays.asList("a", "b"));
        activity.addAdToImages(ad);
        assertEquals(2, activity.imageItems.size());
    }
}
