/*
 * Chooses the permission that reads photos on the running device and checks whether it is granted.
 */
package unnamed;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

public final class PermissionHelper {

    /**
     * API 33 and up use READ_MEDIA_IMAGES; older levels use READ_EXTERNAL_STORAGE.
     */
    public static final String READ_PHOTOS = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    /** Whether the photo library may be read. */
    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(READ_PHOTOS);
    }
}
