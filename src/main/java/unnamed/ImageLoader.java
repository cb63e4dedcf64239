package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Loads images into views, off the UI thread.
 */
public final class ImageLoader {

    /**
     * Picasso.with returns a shared instance, and loads finish asynchronously.
     */
    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
