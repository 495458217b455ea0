/*
 * Binds FilePropertiesDialogFragment's views. The constructor assigns the five detail TextViews
 * and the OK view to the fragment's fields and gives the OK view a DebouncingOnClickListener that
 * calls onViewClicked. unbind reverses this by nulling the fragment's fields and detaching the
 * listener, and it may run only once.
 */
package com.obralix.cleaner.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class FilePropertiesDialogFragment_ViewBinding implements Unbinder {
    private FilePropertiesDialogFragment target;

    private View okButton;

    public FilePropertiesDialogFragment_ViewBinding(FilePropertiesDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or its view is not a TextView.
        target.tvNameProperties = Utils.findRequiredViewAsType(source, R.id.tv_name_properties, "field 'tvNameProperties'", TextView.class);
        target.tvLocationProperties = Utils.findRequiredViewAsType(source, R.id.tv_location_properties, "field 'tvLocationProperties'", TextView.class);
        target.tvTypeProperties = Utils.findRequiredViewAsType(source, R.id.tv_type_properties, "field 'tvTypeProperties'", TextView.class);
        target.tvFilesizeProperties = Utils.findRequiredViewAsType(source, R.id.tv_filesize_properties, "field 'tvFilesizeProperties'", TextView.class);
        target.tvDateProperties = Utils.findRequiredViewAsType(source, R.id.tv_date_properties, "field 'tvDateProperties'", TextView.class);
        // The OK view is looked up once and used both as the tvOkProperties field and as the click
        // source, so the field and the listener refer to the same view.
        View view = Utils.findRequiredView(source, R.id.tv_ok_properties, "field 'tvOkProperties' and method 'onViewClicked'");
        target.tvOkProperties = Utils.castView(view, R.id.tv_ok_properties, "field 'tvOkProperties'", TextView.class);
        okButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable, so its fields can still be cleared after
        // this.target is nulled.
        FilePropertiesDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameProperties = null;
        target.tvLocationProperties = null;
        target.tvTypeProperties = null;
        target.tvFilesizeProperties = null;
        target.tvDateProperties = null;
        target.tvOkProperties = null;

        okButton.setOnClickListener(null);
        okButton = null;
    }
}
