/*
 * Manages the ignore list as two screens in one container: the list of ignored apps, which is the
 * main screen, and a picker of all apps reached from the plus button. isMainScreen records which
 * one is showing and decides where search queries go and what back does. Every switch goes through
 * showFragment, which also resets the search view. Leaving the picker saves the choices through
 * AllAppsFragment.saveIgnoredApps and returns to a new list fragment.
 */
package com.obralix.cleaner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.fragment.AllAppsFragment;
import com.obralix.cleaner.fragment.IgnoreListFragment;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.ads.AdsUtils;
import com.obralix.cleaner.widget.SearchView;

public class IgnoreListActivity extends AppCompatActivity implements SearchView.OnSearchListener {

    @BindView(R.id.activity_ignore_apps) View viewRoot;
    @BindView(R.id.tv_name_activity) TextView tvNameActivity;
    @BindView(R.id.toolbar_ads) ImageView imgLogo;
    @BindView(R.id.toolbar) View toolBar;
    @BindView(R.id.img_dimmis) View imgClear;
    /**
     * True while the ignore list shows, false while the app picker shows.
     */
    private boolean isMainScreen = false;
    private SearchView searchView;
    private IgnoreListFragment listFragment;
    private AllAppsFragment appFragment;
    /**
     * Taken from the intent extra "KEY_ACTIVITY"; null when the extra is absent, which handleBack
     * allows for.
     */
    private String launchSource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore);
        ButterKnife.bind(this);
        launchSource = getIntent().getStringExtra("KEY_ACTIVITY");

        imgClear.setVisibility(View.GONE);
        tvNameActivity.setText(R.string.ignore_list);

        imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus));
        // Created before hideClearAndToggleKeyboard below, which reads its input view.
        searchView = new SearchView(this, viewRoot);
        searchView.setOnSearchListener(this);

        isMainScreen = true;
        hideClearAndToggleKeyboard(false);
        // Both fragments exist from the start, so onSearch can call isAdded on either without a
        // null check.
        appFragment = new AllAppsFragment();
        listFragment = new IgnoreListFragment();
        showFragment(listFragment);


        if (toolBar != null) {
            toolBar.setBackgroundColor(getResources().getColor(R.color.toolbar));
        }
        AdsUtils.loadNewBannerInto(this, findViewById(R.id.fl_banner_ads_container), View.GONE);
    }

    @OnClick({R.id.toolbar_ads})
    void onEventClick() {
        // Switches to the picker and hides the plus button, so it cannot be pressed again there.
        tvNameActivity.setText(R.string.add_apps);
        isMainScreen = false;
        imgLogo.setVisibility(View.INVISIBLE);
        appFragment = new AllAppsFragment();
        showFragment(appFragment);
    }

    @OnClick({R.id.layout_back})
    void onEventBack() {
        handleBack();
    }


    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        // Each swap empties any query and closes the search view, so a filter from one screen
        // never carries over to the next.
        if (searchView != null) {
            String query = searchView.getQuery();
            if (!TextUtils.isEmpty(query)) searchView.clearQuery();
            searchView.close();
        }
    }

    private void hideClearAndToggleKeyboard(boolean showKeyboard) {
        // Any failure while hiding the keyboard is swallowed, so onCreate and onClear continue.
        try {
            imgClear.setVisibility(View.GONE);
            AppUtils.toggleKeyboard(this, searchView.getInputView(), showKeyboard);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSearch(String query) {
        // The clear button is visible only while the query has text.
        if (TextUtils.isEmpty(query)) {
            imgClear.setVisibility(View.GONE);
        } else {
            imgClear.setVisibility(View.VISIBLE);
        }

        // On the main screen the query goes only to the list fragment, otherwise to the apps
        // fragment. Each call is guarded by that fragment's isAdded().
        if (isMainScreen && listFragment.isAdded()) {
            listFragment.onSearchQuery(query);
        } else if (appFragment.isAdded()) {
            appFragment.onSearchQuery(query);
        }
    }

    @Override
    public void onClear() {
        hideClearAndToggleKeyboard(false);
    }

    private void handleBack() {
        if (isMainScreen) {
            // On the main screen back leaves the activity; unless the launch source is "MENU", the
            // search view is closed first.
            if (launchSource != null && launchSource.equals("MENU")) {
                super.onBackPressed();
            } else {
                searchView.close();
                super.onBackPressed();
            }

        } else {
            // Saved before leaving the picker; a new IgnoreListFragment is then built rather than
            // reusing the old one.
            appFragment.saveIgnoredApps();
            tvNameActivity.setText(R.string.ignore_list);
            isMainScreen = true;
            imgLogo.setVisibility(View.VISIBLE);
            imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus));
            listFragment = new IgnoreListFragment();
            showFragment(listFragment);
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same two-screen rule as the toolbar back area.
        handleBack();
    }

    public void setSearchVisible(boolean visible) {
        searchView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public SearchView getSearchView() {
        return searchView;
    }
}
