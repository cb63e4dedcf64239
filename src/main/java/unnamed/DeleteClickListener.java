package unnamed;

import android.content.DialogInterface;

import com.blankj.utilcode.util.FileUtils;
import com.image.collagephotomaker.myalbum.MyAlbumAdapter;

/**
 * Positive button of the delete dialog: deletes the row's file and removes the row.
 */
public class DeleteClickListener implements DialogInterface.OnClickListener {

    public MyAlbumAdapter adapter;
    public int position;

    public DeleteClickListener(MyAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row leaves the list before its file is deleted. The position is the one captured
        // when the dialog was made.
        FileUtils.delete(adapter.items.remove(position));
        adapter.notifyItemRemoved(position);
    }
}
