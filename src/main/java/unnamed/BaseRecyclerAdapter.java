/*
 * RecyclerView plumbing for the app's lists. onCreateViewHolder inflates the view type as a layout
 * and wraps it with the subclass's createViewHolder, and onBindViewHolder hands getItem(position)
 * to the holder's bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list whose rows are inflated from getLayoutId(); the view type is the layout id,
 * so an adapter with several row kinds returns their layouts from getItemViewType.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter<T>.BaseViewHolder> {

    public Context context;
    /**
     * The list is held by reference, so a caller that changes it in place must then call a notify
     * method.
     */
    public List<T> data;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract int getLayoutId();

    public abstract BaseViewHolder createViewHolder(View v);

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Swaps the list and redraws every row; updateData and notifyDataChanged do no more than this.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void updateData(List<T> data) {
        setData(data);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutId();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be a layout resource id. attachToRoot is false so that RecyclerView adds
        // the row itself.
        return createViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        // Null data shows as an empty list.
        return data == null ? 0 : data.size();
    }

    /**
     * This class is inner rather than static, so holders read the adapter's context, data and
     * listener directly.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View v) {
            super(v);
        }

        public abstract void bind(T item);
    }
}
