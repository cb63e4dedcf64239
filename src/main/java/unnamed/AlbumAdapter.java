/*
 * Binds the album list, which is held as plain objects. Album rows get a cover, name and photo
 * count, and report a click to the listener; any other row uses the ad layout as a single text
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.collagephotomaker.R;

import java.util.List;

/**
 * Album rows (cover, name, photo count), with the ad slot that stands among them.
 */
public class AlbumAdapter extends BaseRecyclerAdapter<Object> {

    public interface AlbumSelectListener {
        void onAlbumSelected(Album album);
    }

    public AlbumSelectListener listener;

    public AlbumAdapter(Context context, List<Object> items, AlbumSelectListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_album;
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-Album item, whether the loading placeholder or a loaded NativeAd, maps to
        // item_ad, whose root view bind casts to TextView.
        return getItem(position) instanceof Album ? R.layout.item_album : R.layout.item_ad;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new BaseViewHolder(v) {
            @Override
            public void bind(Object item) {
                if (!(item instanceof Album)) {
                    ((TextView) itemView).setText(item instanceof NativeAd ? R.string.ad : R.string.ad_loading);
                    return;
                }
                Album album = (Album) item;
                // Picasso loads the cover Uri asynchronously; the count is the number of image
                // ids, not of PhotoItem objects.
                ImageLoader.with(context).load(album.coverUri).into((ImageView) itemView.findViewById(R.id.ivAlbumCover));
                ((TextView) itemView.findViewById(R.id.tvAlbumName)).setText(album.name);
                ((TextView) itemView.findViewById(R.id.tvAlbumCount)).setText(String.valueOf(album.imageIds.size()));
                // The listener is set on every bind, so a recycled row reports the album it now
                // shows.
                itemView.setOnClickListener(view -> listener.onAlbumSelected(album));
            }
        };
    }
}
