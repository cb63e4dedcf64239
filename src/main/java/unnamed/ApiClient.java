package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.image.collagephotomaker.R;

import retrofit2.Retrofit;

/**
 * The app's server; its address is the feedback_server_url setting. Replies come on the UI thread.
 */
public final class ApiClient {

    public static Retrofit retrofit;

    /**
     * Synchronized so that concurrent first calls build one instance.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            // Retrofit rejects a base URL that does not end in "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(Utils.getApp().getString(R.string.feedback_server_url))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
