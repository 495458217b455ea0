/*
 * Connects LargeFilesActivity's annotated fields to views found by ID in the given source view,
 * and sends delete-button clicks to its onViewClicked method. It keeps the delete button as
 * clickView so that unbind can remove that listener later. unbind clears every bound field,
 * detaches the listener, and throws if it is called a second time.
 */
package com.obralix.cleaner;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.CustomRecyclerView;

public class LargeFilesActivity_ViewBinding implements Unbinder {
    private LargeFilesActivity target;

    /**
     * Kept only so unbind can remove the click listener from the delete button.
     */
    private View clickView;

    public LargeFilesActivity_ViewBinding(LargeFilesActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_large_files, "field 'mRecyclerView'", CustomRecyclerView.class);
        target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvItemCount'", TextView.class);
        target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'tvTotalSize'", TextView.class);
        View view;
        // The delete button is looked up once as a plain View because it serves two roles: it
        // fills the btnDelete field and it carries the onViewClicked listener.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        clickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so only one delete prompt is opened per quick burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", RadioButton.class);
        target.cbSelectAllContainer = Utils.findRequiredView(source, R.id.fl_cb_container, "field 'cbSelectAllContainer'");
    }

    @Override
    public void unbind() {
        LargeFilesActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvItemCount = null;
        target.tvTotalSize = null;
        target.btnDelete = null;
        target.cbSelectAll = null;
        target.cbSelectAllContainer = null;

        // The listener refers to target, so removing it stops the view from keeping the activity
        // alive.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
