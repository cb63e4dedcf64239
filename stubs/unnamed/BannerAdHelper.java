// Stand-in for the ad service's banner loader, which is not rebuilt: puts the plain banner into its
// container and reports it loaded on the next turn of the UI thread.
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class BannerAdHelper {

    public static BannerAdView loadBanner(Activity activity, View container, BannerLoadListener listener) {
        BannerAdView banner = new BannerAdView(activity);
        ((ViewGroup) container).addView(banner);
        container.post(listener::onAdLoaded);
        return banner;
    }

    public static void pause(BannerAdView banner) {
    }

    public static void resume(BannerAdView banner) {
    }

    public static void destroy(BannerAdView banner) {
    }
}
