/*
 * Binds the strip of picked photos. The remove button edits the adapter's own list, redraws, and
 * only then tells the listener, so the listener sees the list without that photo.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.image.collagephotomaker.R;

import java.util.List;

/**
 * The strip of picked photos; each has a button that takes it out again.
 */
public class SelectedImageAdapter extends BaseRecyclerAdapter<PhotoItem> {

    public interface SelectedImageListener {
        void onSelectedImageRemoved(PhotoItem item);
    }

    public SelectedImageListener listener;

    public SelectedImageAdapter(Context context, List<PhotoItem> items, SelectedImageListener listener) {
        super(context, items);
        this.listener = listener;
    }

    /**
     * Returns the live list rather than a copy, so edits made through it change the strip.
     */
    public List<PhotoItem> getItems() {
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selected_image;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new BaseViewHolder(v) {
            @Override
            public void bind(PhotoItem item) {
                ImageLoader.with(context).load(item.getPath()).into((ImageView) itemView.findViewById(R.id.ivSelectedImage));
                itemView.findViewById(R.id.ivRemoveImage).setOnClickListener(view -> {
                    // remove(Object) drops the first element equal to item, and PhotoItem keeps
                    // Object equality, so this removes that very object; a photo picked twice
                    // loses only one pick.
                    data.remove(item);
                    notifyDataSetChanged();
                    listener.onSelectedImageRemoved(item);
                });
            }
        };
    }
}
