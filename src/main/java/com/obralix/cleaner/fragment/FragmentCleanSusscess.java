/*
 * Result screen shown after a junk clean or phone boost. bindViews reads "key_fragment" from Paper
 * to choose junk-clean or phone-boost texts, configures the counter, and then either hides the
 * result block when the host activity reports its banner visible or animates the counter from 0 up
 * to the size stored under "ram_cleaner". onCreateView also loads a top banner into the first ad
 * container, and onResume ties the gift-ad logo's visibility to GiftAdsUtils readiness through a
 * listener that onDestroyView clears.
 */
package com.obralix.cleaner.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.BaseBoostActivity;
import com.obralix.cleaner.ads.BannerAdsUtils;
import com.obralix.cleaner.ads.GiftAdsUtils;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.util.StorageUtils;
import com.obralix.cleaner.model.StorageSize;
import com.obralix.cleaner.widget.textcounter.CounterView;
import com.obralix.cleaner.widget.textcounter.formatters.CounterFormatter;

import io.paperdb.Paper;
import io.reactivex.disposables.CompositeDisposable;

public class FragmentCleanSusscess extends Fragment {

    @BindView(R.id.textCounter)
    CounterView txtDataSize;
    @BindView(R.id.sufix)
    TextView tvSuffix;
    @BindView(R.id.tv_name_activity)
    TextView tvNameActivity;
    @BindView(R.id.toolbar_ads)
    ImageView imgLogo;
    @BindView(R.id.tv_description_success)
    TextView tvDesSuccess;
    @BindView(R.id.view_large_ads_native)
    FrameLayout viewAdsLargeNative;
    @BindView(R.id.view_large_ads_native_two)
    FrameLayout viewAdsLargeNativeTwo;
    @BindView(R.id.view_large_ads_native_three)
    FrameLayout viewAdsLargeNativeThree;
    @BindView(R.id.rl_clean_result_container)
    View rlCleanResultContainer;
    @BindView(R.id.tv_device_has_just_clean)
    TextView tvDeviceHasJustClean;

    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The logo follows whether the gift ad is ready and is re-evaluated when the listener fires.
     * The listener refers to imgLogo and is set to null in onDestroyView().
     */
    public void updateLogoVisibility() {
        imgLogo.setVisibility(GiftAdsUtils.isGiftAdReady() ? View.VISIBLE : View.GONE);

        GiftAdsUtils.setGiftListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Readiness is checked again inside the callback rather than assumed from the load
                // event.
                imgLogo.setVisibility(GiftAdsUtils.isGiftAdReady() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Views must be bound first, because loadNativeAds uses viewAdsLargeNative.
        bindViews(view);

        loadNativeAds();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLogoVisibility();
    }

    private void loadNativeAds() {
        LogUtils.logAll("FragmentCleanSusscess loadAds");
        BannerAdsUtils.showTopBanner(viewAdsLargeNative);
        viewAdsLargeNative.requestFocus();

    }


    public int getLayoutResId() {
        return R.layout.fragment_clean_success;
    }

    public void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // The read falls back to an empty string when nothing has been stored under the key.
        String key = Paper.book().read("key_fragment", "");
        if (key.equals("")) {
            tvNameActivity.setText(R.string.junk_clean);
            // tvDesSuccess and tvDeviceHasJustClean are optional bindings and can be null for
            // layouts that lack them.
            if (tvDesSuccess != null)
                tvDesSuccess.setText(R.string.junk_cleaned);
        } else {
            if (tvDesSuccess != null)
                tvDesSuccess.setText(R.string.memory_freed);
            tvNameActivity.setText(R.string.phone_boost);
            if (tvDeviceHasJustClean != null)
                tvDeviceHasJustClean.setText(getString(R.string.phone_just_boosted));
        }

        imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.ads));
        imgLogo.setOnClickListener(v -> GiftAdsUtils.showGiftAd());
        // Auto-start is off so the counter runs only when showRamCleanedCount calls start after
        // setting its range.
        if (txtDataSize != null) {
            txtDataSize.setAutoFormat(false);
            txtDataSize.setFormatter(new CounterFormatter());
            txtDataSize.setAutoStart(false);
            txtDataSize.setIncrement(5f);
            txtDataSize.setTimeInterval(50L);

        }

        // Show result only when banner is not visible
        if (((BaseBoostActivity) getActivity()).getBannerVisible()) {
            hideResultContainer();
        } else {
            showRamCleanedCount();
        }

    }

    private void hideResultContainer() {
        if (rlCleanResultContainer != null) {
            // INVISIBLE keeps the block's layout space while hiding it.
            rlCleanResultContainer.setVisibility(View.INVISIBLE);
        }

        if (tvDeviceHasJustClean != null) {
            tvDeviceHasJustClean.setVisibility(View.VISIBLE);
        }
    }

    public void showRamCleanedCount() {
        // Reads the size FragmentClean.onClickClear wrote before starting its clean.
        StorageSize storageSize = StorageUtils.toStorageSize((Long) Paper.book().read("ram_cleaner"));
        txtDataSize.setStartValue(0);
        txtDataSize.setEndValue(storageSize.value);
        if (tvSuffix != null)
            tvSuffix.setText(storageSize.suffix);

        txtDataSize.start();
    }

    @OnClick(R.id.layout_back)
    void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        // Clearing the shared listener drops its reference to this fragment's imgLogo.
        GiftAdsUtils.setGiftListener(null);

    }
}
