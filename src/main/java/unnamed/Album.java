package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo folder (MediaStore bucket): its photo ids and orientations index for index.
 */
public class Album {

    public int bucketId;
    public String name;
    public int coverId;
    public Uri coverUri;
    /**
     * AlbumAdapter shows imageIds.size() as the photo count, not photos.size().
     */
    public List<Integer> imageIds = new ArrayList<>();
    public List<Integer> orientations = new ArrayList<>();
    public List<PhotoItem> photos = new ArrayList<>();
}
