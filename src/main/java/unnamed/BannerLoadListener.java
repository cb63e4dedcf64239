/*
 * Banner load results for MyAlbumActivity: the shimmer stops either way, and on failure the ad
 * layout goes GONE so it takes no space.
 */
package unnamed;

import android.view.View;

import com.image.collagephotomaker.R;
import com.image.collagephotomaker.myalbum.MyAlbumActivity;

public class BannerLoadListener {

    public MyAlbumActivity activity;

    public BannerLoadListener(MyAlbumActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded() {
        activity.hideShimmer();
    }

    public void onAdFailedToLoad() {
        activity.hideShimmer();
        activity.findViewById(R.id.layoutAd).setVisibility(View.GONE);
    }
}
