package unnamed;

import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Shares its simple name with utilcode's FileUtils. A class in this package that imports the
 * utilcode one gets that one instead.
 */
public final class FileUtils {

    /** The file behind a content or file Uri, or null when there is none. */
    public static File getFile(Uri uri) {
        return UriUtils.uri2File(uri);
    }
}
