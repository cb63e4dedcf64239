/*
 * Forwards a click to the activity's onViewClick with the clicked view; the binding passed in is
 * not kept.
 */
package unnamed;

import android.view.View;

import com.image.collagephotomaker.myalbum.MyAlbumActivity;
import com.image.collagephotomaker.myalbum.MyAlbumActivity_ViewBinding;

public class BackClickListener implements View.OnClickListener {

    public MyAlbumActivity target;

    public BackClickListener(MyAlbumActivity_ViewBinding binding, MyAlbumActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onViewClick(v);
    }
}
