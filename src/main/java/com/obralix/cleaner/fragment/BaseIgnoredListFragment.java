/*
 * Base for ignore-list pages. It hides the host's search field at first and shows it again only
 * while the app list is in its NORMAL state and the query is empty. It also picks the list's
 * empty-state text from the search keyword.
 */
package com.obralix.cleaner.fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.IgnoreListActivity;
import com.obralix.cleaner.widget.custom.CustomRecyclerView;

public abstract class BaseIgnoredListFragment extends BindingFragment {

    @BindView(R.id.rcv_list_apps)
    CustomRecyclerView recyclerListApps;

    @Override
    public void onViewCreated(View root) {
        ((IgnoreListActivity) getActivity()).setSearchVisible(false);

        recyclerListApps.setOnStateChangeListener(new CustomRecyclerView.OnStateChangeListener() {
            @Override
            public void onStateChanged(CustomRecyclerView.State state) {
                // With a non-empty query the search field is left as it is, so a filter that
                // empties the list does not hide the box being typed in.
                if (TextUtils.isEmpty(((IgnoreListActivity) getActivity()).getSearchView().getQuery())) {
                    ((IgnoreListActivity) getActivity()).setSearchVisible(state == CustomRecyclerView.State.NORMAL);
                }
            }
        });
    }

    protected abstract String getEmptyText();

    public void updateEmptyText(String keyword) {

        // A null or empty keyword uses the subclass text, and any other keyword shows the no-match
        // message.
        if (TextUtils.isEmpty(keyword)) {
            recyclerListApps.setEmptyText(getEmptyText());
        } else {
            recyclerListApps.setEmptyText(getString(R.string.no_app_matches));
        }
    }
}
