package unnamed;

import com.image.collagephotomaker.choosephoto.ChoosePhotoActivity;

/**
 * Reads the photo library off the UI thread, then shows the albums and asks for the ad slot on it.
 */
public class AlbumLoaderTask implements Runnable {

    public ChoosePhotoActivity activity;

    public AlbumLoaderTask(ChoosePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the worker thread. The lists and adapter are touched only inside runOnUiThread.
        activity.loadAlbums();
        activity.runOnUiThread(() -> {
            activity.albumItems.addAll(activity.albums);
            activity.albumAdapter.updateData(activity.albumItems);
            // The ad is requested after the albums are in the list, so its slot has rows to sit
            // among.
            activity.loadNativeAd();
        });
    }
}
