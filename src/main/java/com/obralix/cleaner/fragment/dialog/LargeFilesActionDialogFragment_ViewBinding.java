/*
 * Binds LargeFilesActionDialogFragment's views. tv_open_file is stored in the fragment's
 * tvOpenFile field, and both it and tv_property_file get a DebouncingOnClickListener that passes
 * the clicked view to onViewClicked. That method's switch tells the two views apart by id. unbind
 * clears the field and both listeners, and a second call throws.
 */
package com.obralix.cleaner.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class LargeFilesActionDialogFragment_ViewBinding implements Unbinder {
    private LargeFilesActionDialogFragment target;

    private View openFileView;
    private View propertyFileView;

    public LargeFilesActionDialogFragment_ViewBinding(LargeFilesActionDialogFragment target, View source) {
        this.target = target;

        View view;
        // The assignment inside the call stores the found view in view, so the same instance
        // serves as the field, as openFileView and as the click source.
        target.tvOpenFile = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_open_file, "field 'tvOpenFile' and method 'onViewClicked'"), R.id.tv_open_file, "field 'tvOpenFile'", TextView.class);
        openFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a listener is attached here, since the fragment has no field for tv_property_file.
        view = Utils.findRequiredView(source, R.id.tv_property_file, "method 'onViewClicked'");
        propertyFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LargeFilesActionDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOpenFile = null;

        openFileView.setOnClickListener(null);
        openFileView = null;
        propertyFileView.setOnClickListener(null);
        propertyFileView = null;
    }
}
