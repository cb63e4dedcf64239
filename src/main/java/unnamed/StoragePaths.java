package unnamed;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {

    /** The folder that collages are saved into and that My Album lists. */
    public static File albumDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Collage Maker");
}
