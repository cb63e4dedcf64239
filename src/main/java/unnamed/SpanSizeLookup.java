package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.image.collagephotomaker.choosephoto.ChoosePhotoActivity;

/**
 * The ad cell spans the three columns of the photo grid.
 */
public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public ChoosePhotoActivity activity;

    public SpanSizeLookup(ChoosePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // 3 must match the grid's span count. Photos take one column each.
        return activity.imageAdapter.getItem(position) instanceof NativeAd ? 3 : 1;
    }
}
