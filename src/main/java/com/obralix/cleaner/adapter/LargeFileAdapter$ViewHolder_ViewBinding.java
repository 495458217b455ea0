/*
 * Finds the six views of a large-file row, stores them in the holder, and clears them again in
 * unbind. When a view is missing or has another type, each lookup names its field in the failure
 * message.
 */
package com.obralix.cleaner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class LargeFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LargeFileAdapter.ViewHolder target;

  public LargeFileAdapter$ViewHolder_ViewBinding(LargeFileAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvDateModified = Utils.findRequiredViewAsType(source, R.id.tv_date_modified, "field 'tvDateModified'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    // The selection control is looked up and type-checked as a RadioButton, matching the holder's
    // field.
    target.cbLargeFile = Utils.findRequiredViewAsType(source, R.id.cb_large_file, "field 'cbLargeFile'", RadioButton.class);
    target.imgFileIcon = Utils.findRequiredViewAsType(source, R.id.img_file_icon, "field 'imgFileIcon'", ImageView.class);
    // An untyped lookup: any view with this id is accepted.
    target.llContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
  }

  @Override
  public void unbind() {
    LargeFileAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.tvDateModified = null;
    target.tvFileSize = null;
    target.cbLargeFile = null;
    target.imgFileIcon = null;
    target.llContainer = null;
  }
}
