/*
 * Binds MyAlbumActivity's gallery list and back button from a root view and clears both in unbind.
 * Back-button clicks go through a BackClickListener that holds this binding and the activity.
 */
package com.image.collagephotomaker.myalbum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.image.collagephotomaker.R;

import unnamed.BackClickListener;
import unnamed.BindingUtils;

public class MyAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    public MyAlbumActivity target;

    public View backButton;

    public MyAlbumActivity_ViewBinding(final MyAlbumActivity target, View source) {
        this.target = target;

        View view;
        target.rvMyGallery = BindingUtils.findRequiredViewAsType(source, R.id.rvMyGallery, "field 'rvMyGallery'", RecyclerView.class);
        view = BindingUtils.findRequiredView(source, R.id.ivBackMyGallery, "method 'onViewClick'");
        backButton = view;
        // A listener object holding both the binding and the activity handles the click.
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    public void unbind() {
        MyAlbumActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyGallery = null;

        // Removing the listener drops the button's link to this binding and the activity.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
