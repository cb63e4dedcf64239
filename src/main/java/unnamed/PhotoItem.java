package unnamed;

import android.net.Uri;

import java.io.Serializable;

/**
 * A photo of the library and how many times it is picked; travels in Intent extras, so the Uri is
 * kept as text.
 */
public class PhotoItem implements Serializable {

    public int imageId;
    /**
     * Stored as a String because Uri is not Serializable.
     */
    public String uri;
    public int orientation;
    public int albumId;
    /**
     * Times picked; 0 means unpicked.
     */
    public int count;

    /**
     * This constructor leaves uri null, so getPath returns null.
     */
    public PhotoItem(int imageId) {
        this.imageId = imageId;
    }

    public PhotoItem(int imageId, Uri uri, int orientation, int albumId) {
        this(imageId);
        setUri(uri);
        this.orientation = orientation;
        this.albumId = albumId;
    }

    /**
     * Returns the content Uri, not a file path, or null when none is set.
     */
    public Uri getPath() {
        return uri == null ? null : Uri.parse(uri);
    }

    public void setUri(Uri uri) {
        this.uri = uri == null ? null : uri.toString();
    }

    public int getImageId() {
        return imageId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
