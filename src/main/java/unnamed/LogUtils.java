/*
 * Logcat output under one tag; String.valueOf writes a null message as the text null.
 */
package unnamed;

import android.util.Log;

public final class LogUtils {

    public static final String TAG = "CollagePhotoMaker";

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
