package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public final class PrefsManager {

    public static PrefsManager instance = new PrefsManager();

    public static PrefsManager getInstance() {
        return instance;
    }

    /**
     * Looked up on each call, so Utils must already be initialised (AppBaseActivity.onCreate does
     * this).
     */
    public SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** The stored time, or 0 when it was never set. */
    public long get(String key, Class<Long> type) {
        return prefs().getLong(key, 0L);
    }

    public void put(String key, long value) {
        // apply writes to disk in the background. The new value is readable at once.
        prefs().edit().putLong(key, value).apply();
    }
}
