// Stand-in for the ad service's native ad loader, which is not rebuilt: delivers a plain ad on the
// next turn of the UI thread.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class NativeAdLoader {

    public static void load(Activity activity, String adUnitId, NativeAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new NativeAd()));
    }
}
