/*
 * Thin pass-throughs to utilcode's FileUtils that list a folder's files, read a file's extension
 * and give a path's size as text.
 */
package unnamed;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.List;

public final class FileHelper {

    public static List<File> listFilesInDir(File dir) {
        return FileUtils.listFilesInDir(dir);
    }

    public static String getFileExtension(File file) {
        return FileUtils.getFileExtension(file);
    }

    public static String getFileSize(String path) {
        return FileUtils.getSize(path);
    }
}
