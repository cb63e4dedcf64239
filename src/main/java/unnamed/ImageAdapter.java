/*
 * Binds an album's photo grid, which is held as plain objects. A NativeAd becomes a text cell,
 * which SpanSizeLookup widens to three columns. Every other item is a PhotoItem cell that shows
 * its pick count and reports a click on the photo to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.collagephotomaker.R;
import com.image.collagephotomaker.choosephoto.ChoosePhotoActivity;

import java.util.List;

/**
 * Square cells of an album's photos, each with the count of its picks, and the ad cell.
 */
public class ImageAdapter extends BaseRecyclerAdapter<Object> {

    public interface ImageSelectListener {
        void onImageSelected(PhotoItem item);
    }

    public ImageSelectListener listener;

    public ImageAdapter(Context context, List<Object> items, ImageSelectListener listener) {
        super(context, items);
        this.listener = listener;
    }

    /** The photo is picked once more: its count goes up and the grid shows it. */
    public void addItem(PhotoItem item) {
        ((ChoosePhotoActivity) context).incrementImageCount(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a NativeAd maps to item_ad; anything else is inflated as item_image and cast to
        // PhotoItem in bind, so the list may hold only photos and a loaded ad.
        return getItem(position) instanceof NativeAd ? R.layout.item_ad : R.layout.item_image;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new BaseViewHolder(v) {
            @Override
            public void bind(Object item) {
                if (item instanceof NativeAd) {
                    ((TextView) itemView).setText(R.string.ad);
                    return;
                }
                PhotoItem photo = (PhotoItem) item;
                ImageLoader.with(context).load(photo.getPath()).into((ImageView) itemView.findViewById(R.id.ivImage));
                TextView count = itemView.findViewById(R.id.tvCount);
                count.setText(String.valueOf(photo.getCount()));
                // The badge shows the pick count and hides at zero: a photo picked twice shows 2.
                count.setVisibility(photo.getCount() > 0 ? View.VISIBLE : View.GONE);
                itemView.setOnClickListener(view -> listener.onImageSelected(photo));
            }
        };
    }
}
