/*
 * Looks up the required list view for a BaseIgnoredListFragment and sets it back to null on
 * unbind(). A second unbind() throws IllegalStateException.
 */
package com.obralix.cleaner.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.CustomRecyclerView;

public class BaseIgnoredListFragment_ViewBinding implements Unbinder {
    private BaseIgnoredListFragment target;

    public BaseIgnoredListFragment_ViewBinding(BaseIgnoredListFragment target, View source) {
        this.target = target;

        // Fails at once if rcv_list_apps is missing or is not a CustomRecyclerView.
        target.recyclerListApps = Utils.findRequiredViewAsType(source, R.id.rcv_list_apps, "field 'recyclerListApps'", CustomRecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseIgnoredListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerListApps = null;
    }
}
