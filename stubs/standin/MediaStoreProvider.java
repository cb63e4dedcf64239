// Stand-in for Android's MediaStore (authority "media"), which the Robolectric host lacks: answers the
// image queries that the app makes from the image files really present under the external Pictures
// and DCIM folders, oldest first, and opens them. Registered by the start and the tests.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public class MediaStoreProvider extends ContentProvider {

    public static final String[] COLUMNS = {"_id", "bucket_display_name", "bucket_id", "orientation", "_data"};

    /** The images of the library, or the one whose id ends the Uri. */
    public static List<File> images(Uri uri) {
        List<File> files = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            try (Stream<Path> paths = Files.walk(Environment.getExternalStoragePublicDirectory(dir).toPath())) {
                paths.map(Path::toFile).filter(f -> f.getName().toLowerCase().matches(".*\\.(jpe?g|png)")).forEach(files::add);
            } catch (IOException e) {
                // no such folder: no images in it
            }
        }
        if (uri.getPathSegments().size() > 3) {
            files.removeIf(f -> !uri.getLastPathSegment().equals(String.valueOf(id(f))));
        }
        files.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getPath));
        return files;
    }

    public static int id(File file) {
        // Ids here are a hash of the path, not the row numbers MediaStore assigns.
        return file.getPath().hashCode() & 0x7fffffff;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        for (File file : images(uri)) {
            cursor.newRow().add("_id", id(file)).add("bucket_display_name", file.getParentFile().getName())
                    .add("bucket_id", file.getParent().toLowerCase().hashCode()).add("orientation", 0).add("_data", file.getPath());
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<File> files = images(uri);
        if (files.isEmpty()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(files.get(0), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are dropped and give null in this stub, unlike MediaStore, which adds a row and
        // returns its Uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
