// Stand-in for the ad service's interstitials, which are not rebuilt: none is shown, the callback runs at once.
package unnamed;

import android.app.Activity;

public final class AdManager {

    public static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }

    public void onPause(Activity activity) {
    }

    public void release(Activity activity) {
    }
}
