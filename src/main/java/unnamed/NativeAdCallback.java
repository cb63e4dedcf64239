/*
 * On load the ad is stored in adItem and placed among the albums; on failure the placeholder is
 * removed from the album list.
 */
package unnamed;

import com.image.collagephotomaker.choosephoto.ChoosePhotoActivity;

public class NativeAdCallback {

    public ChoosePhotoActivity activity;

    public NativeAdCallback(ChoosePhotoActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded(NativeAd ad) {
        activity.adItem = ad;
        activity.addAdToAlbums(ad);
    }

    public void onAdFailedToLoad() {
        activity.removeAdPlaceholder();
    }
}
