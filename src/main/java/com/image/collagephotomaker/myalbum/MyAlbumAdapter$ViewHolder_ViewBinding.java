/*
 * Assigns the five views of one album row to a MyAlbumAdapter.ViewHolder from its item view and
 * sets them to null again in unbind. Each lookup passes the field name as its description.
 */
package com.image.collagephotomaker.myalbum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.image.collagephotomaker.R;

import unnamed.BindingUtils;

public class MyAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyAlbumAdapter.ViewHolder target;

  public MyAlbumAdapter$ViewHolder_ViewBinding(MyAlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    // The layout id ivItemMyStudio fills the ivMyGallery field; the other ids match their field
    // names.
    target.ivMyGallery = BindingUtils.findRequiredViewAsType(source, R.id.ivItemMyStudio, "field 'ivMyGallery'", ImageView.class);
    target.txtName = BindingUtils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtTime = BindingUtils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtSize = BindingUtils.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TextView.class);
    target.ivDelete = BindingUtils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAlbumAdapter.ViewHolder target = this.target;
    // unbind works only once per binding, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyGallery = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtSize = null;
    target.ivDelete = null;
  }
}
