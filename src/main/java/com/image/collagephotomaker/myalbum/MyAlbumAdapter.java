/*
 * Adapter for the album list. Each row shows a thumbnail, the file name, last-modified time and
 * size, and opens SaveImageActivity with the file's path when tapped. Deleting asks for
 * confirmation first and then goes through DeleteClickListener. The layout inflated for each row
 * is item_my_studio, and the holder's views come from ButterKnife binding. items keeps the list
 * passed to the constructor, which is the activity's filtered list.
 */
package com.image.collagephotomaker.myalbum;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.image.collagephotomaker.R;
import com.image.collagephotomaker.activities.SaveImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.DeleteClickListener;
import unnamed.FileHelper;
import unnamed.ImageLoader;

public class MyAlbumAdapter extends BaseRecyclerAdapter<File> {

    public List<File> items;

    public MyAlbumAdapter(Context c, List<File> items) {
        super(c, items);
        this.items = items;
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseRecyclerAdapter<File>.BaseViewHolder {

        public ImageView ivMyGallery;
        public TextView txtName;
        public TextView txtTime;
        public TextView txtSize;
        public ImageView ivDelete;

        public ViewHolder(View v) {
            super(v);

            // Binding must come before ivDelete is used below, because until then the field is
            // null.
            ButterKnife.bind(this, v);
            v.setOnClickListener(v1 -> {
                // The row is disabled so repeated taps cannot start SaveImageActivity several
                // times; bind enables it again.
                v.setEnabled(false);
                Intent intent = new Intent(context, SaveImageActivity.class);
                intent.putExtra("imagePath", getItem(getAdapterPosition()).getAbsolutePath());
                context.startActivity(intent);
            });
            // The position is read when the click happens, so it stays correct after items move.
            ivDelete.setOnClickListener(v2 -> confirmDelete(getAdapterPosition()));
        }

        @Override
        public void bind(File item) {
            itemView.setEnabled(true);
            ImageLoader.with(context).load(item).into(ivMyGallery);
            txtName.setText(item.getName());
            // Two-digit month and day, a four-digit year and a 24-hour clock; the leading space in
            // the text is kept on purpose.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            txtTime.setText(" " + sdf.format(item.lastModified()));
            txtSize.setText(" " + FileHelper.getFileSize(item.getAbsolutePath()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_studio;
    }

    /**
     * Shows a confirm dialog for position i. The positive button hands this adapter and i to
     * DeleteClickListener, and Cancel only closes the dialog.
     */
    public final void confirmDelete(int i) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_message_delete);
        builder.setMessage(R.string.message_delete);
        builder.setPositiveButton(R.string.title_message_delete, new DeleteClickListener(this, i));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
        });
        builder.create().show();
    }
}
