/*
 * Shared base for boost screens. After each resume it fades in a scanning animation.
 * hideScanAnimation() removes it no sooner than three seconds after it began, and
 * playBoostAnimation() then plays the boost asset and reports the end through onBoostEnd().
 * Subclasses supply the asset names, the stored last-boost time, the empty-list text and the
 * end-of-boost work. For 30 seconds after a boost, incoming data is emptied and the stored result
 * can be shown instead. Delayed work lives in one CompositeDisposable that is cleared with the
 * view.
 */
package com.obralix.cleaner.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.BaseBoostActivity;
import com.obralix.cleaner.IgnoreListActivity;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.ads.GiftAdsUtils;
import com.obralix.cleaner.widget.custom.listener.AnimationEndListener;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseBoostFragment extends BindingFragment {
    @BindView(R.id.lottie_scanning_anim)
    LottieAnimationView lottieScanningAnim;
    @BindView(R.id.fl_scan_anim_container)
    View flScanAnimContainer;
    @BindView(R.id.tv_scanning)
    View tvScanning;
    @BindView(R.id.toolbar_ads)
    ImageView imgGiftAds;
    @BindView(R.id.img_toolbar_ignore)
    ImageView imgIgnoreList;
    @BindView(R.id.view_animation)
    LottieAnimationView viewAnimation;

    /**
     * Set by startScanAnimation(), and hideScanAnimation() measures its three-second minimum from
     * it. While it is still 0 the elapsed time is huge, so no wait is added.
     */
    private long scanStartTime = 0;
    /**
     * onDestroyView() calls clear(), which cancels pending delays but, unlike dispose(), leaves
     * the container usable for the next view.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set when the ignore list is opened. onResume() checks it to call onReturnFromIgnoreList.
     */
    private boolean returnedFromIgnoreList = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgIgnoreList.setOnClickListener(v -> {
            returnedFromIgnoreList = true;
            startActivity(new Intent(getContext(), IgnoreListActivity.class));
        });
        imgIgnoreList.setVisibility(View.VISIBLE);
        imgGiftAds.setOnClickListener(v -> GiftAdsUtils.showGiftAd());

        // Within 30 seconds of the last boost, the just-boosted text is shown right away.
        if (isBoostedRecently()){
            setEmptyListText(getJustBoostedText());
        }

    }

    protected abstract String getJustBoostedText();

    protected abstract void setEmptyListText(String title);

    @Override
    public void onResume() {
        super.onResume();
        // The scan animation starts 500 ms later, on the thread that called onResume(), because the
        // Handler is created here.
        Runnable runnable = this::startScanAnimation;
        Handler handler = new Handler();
        handler.postDelayed(runnable, 500);
        if (returnedFromIgnoreList) {
            returnedFromIgnoreList = false;
            onReturnFromIgnoreList();
        }

        updateGiftAdsVisibility();

        // The gift icon is re-evaluated whenever this listener's onAdLoaded() fires.
        // onDestroyView() clears the listener.
        GiftAdsUtils.setGiftListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                updateGiftAdsVisibility();
            }
        });
    }

    protected abstract void onReturnFromIgnoreList();

    /**
     * INVISIBLE rather than GONE, so the icon keeps its toolbar space while hidden.
     */
    private void updateGiftAdsVisibility() {
        imgGiftAds.setVisibility(GiftAdsUtils.isGiftAdReady() ? View.VISIBLE : View.INVISIBLE);
    }

    public void startScanAnimation() {
        // Posted from onResume; the views may be unbound by then, e.g. when a recent boost has
        // already swapped in the result.
        if (flScanAnimContainer == null) {
            return;
        }
        scanStartTime = System.currentTimeMillis();
        // Fades the container in over 500 ms. Only after that does it load and play the
        // getScanJsonName() asset and show the scanning text. The views are rechecked in the
        // callback because they may be unbound by then.
        flScanAnimContainer.animate()
                .alphaBy(0f)
                .alpha(1f)
                .setDuration(500)
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationFinished(Animator animation) {
                        if (lottieScanningAnim != null) {
                            lottieScanningAnim.setAnimation(getScanJsonName());
                            lottieScanningAnim.playAnimation();
                            if (tvScanning != null) {
                                tvScanning.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Does nothing when the fragment is not attached. Otherwise it waits out what is left of three
     * seconds since scanStartTime, then fades out over 500 ms. It then removes the container and
     * the Lottie view from layout and sets the banner to white.
     */
    public void hideScanAnimation() {
        if (isAdded()) {
            // keep the scanning animation on screen for at least 3 seconds
            long time = 0;
            if ((System.currentTimeMillis() - scanStartTime) < 3000) {
                // Example: a scan that started 1200 ms ago gives time = 3000 - 1200 = 1800 ms.
                // After 3500 ms, time stays 0 and the fade starts at once.
                time = 3000 - (System.currentTimeMillis() - scanStartTime);
                LogUtils.logAll("BaseBoostFragment hideScanAnim", time);
            }
            // Wrapping the fade in Observable.create lets delaySubscription postpone it on the
            // main thread. It also lets disposables cancel the fade if the view goes first.
            disposables.add(Observable.create(emitter -> flScanAnimContainer.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new AnimationEndListener() {
                        @Override
                        public void onAnimationFinished(Animator animation) {
                            if (flScanAnimContainer != null) {
                                flScanAnimContainer.setVisibility(View.GONE);
                            }
                            if (lottieScanningAnim != null) {
                                lottieScanningAnim.cancelAnimation();
                                lottieScanningAnim.setVisibility(View.GONE);
                            }

                            try {
                                // The host must be a BaseBoostActivity, and only NotFoundException
                                // from the color lookup is caught.
                                BaseBoostActivity activity = (BaseBoostActivity) getActivity();
                                if (activity != null && activity.getResources() != null) {
                                    activity.setBannerBackgroundColor(activity.getResources().getColor(R.color.white));
                                }
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .start())
                    .delaySubscription(time, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindScanService();
    }

    protected abstract void unbindScanService();

    @Override
    public void onDestroyView() {
        // Cleared before super, so a delayed hide fade or onBoostEnd() cannot fire after the view
        // is torn down.
        disposables.clear();
        GiftAdsUtils.setGiftListener(null);
        super.onDestroyView();
    }

    /**
     * Plays the getBoostJsonName() asset without Lottie's cache and tints the banner with the
     * boosting color. When the animation starts, onBoostAnimationStart() runs. onBoostEnd()
     * follows either getBoostDelay() ms later or when the animation finishes.
     */
    public void playBoostAnimation() {
        LogUtils.logAll("BaseBoostFragment playBoostAnimation");
        viewAnimation.setVisibility(View.VISIBLE);
        viewAnimation.setAnimation(getBoostJsonName(), LottieAnimationView.CacheStrategy.None);
        viewAnimation.playAnimation();

        viewAnimation.addAnimatorListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtils.logAll("BaseBoostFragment onAnimationStart");
                // Exceptions from the subclass callback or from scheduling are printed and
                // swallowed.
                try {
                    onBoostAnimationStart();
                    // a delay of -1 means the boost ends together with the animation
                    if (getBoostDelay() != -1 && disposables != null) {
                        disposables.add(Observable.just(0)
                                .delay(getBoostDelay(), TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(integer -> onBoostEnd()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationFinished(Animator animation) {
                LogUtils.logAll("BaseBoostFragment onAnimateEnd");
                // For any delay other than -1, the timer set at animation start ends the boost
                // instead, so it is not ended here as well.
                if (getBoostDelay() == -1) {
                    onBoostEnd();
                }
            }
        });
        ((BaseBoostActivity) getActivity()).setBannerBackgroundColor(getContext().getResources().getColor(R.color.banner_boosting));
    }

    public abstract String getBoostJsonName();

    public abstract String getScanJsonName();

    public abstract long getLastBoostTime();

    protected abstract void onBoostEnd();

    protected abstract void onBoostAnimationStart();

    /**
     * The default -1 ties onBoostEnd() to the animation's end. A subclass returning 2000 gets
     * onBoostEnd() on the main thread 2000 ms after the animation starts, whether or not it has
     * finished.
     */
    public long getBoostDelay() {
        return -1;
    }

    /**
     * Returns a new empty list while a boost is recent, so nothing is offered again. Otherwise it
     * returns the given list itself. Example: 10 s after a boost, five apps in gives an empty list
     * out.
     */
    public <T> List<T> filterDataToPreventRepeatedBoost(List<T> standard) {
        if (isBoostedRecently()) {
            standard = new ArrayList<>();
            LogUtils.logAll("BaseBoostFragment standardizedDataToPreventBoostingContinuously yes");
        } else {
            LogUtils.logAll("BaseBoostFragment standardizedDataToPreventBoostingContinuously no");
        }
        return standard;
    }

    // true when the last boost happened within the last 30 seconds
    public final boolean isBoostedRecently() {
        // The bound is inclusive, so exactly 30000 ms after the last boost still counts as recent.
        // A stored time of 0 makes the difference the whole epoch time, so the result is false.
        return (System.currentTimeMillis() - getLastBoostTime()) <= 30000;
    }

    /**
     * Returns false with no side effects unless a boost is recent. Then it writes 0L under
     * "ram_cleaner", shows the banner, runs onBoostEnd(), hides the scan animation and returns
     * true.
     */
    public boolean showRecentBoostResultIfAny() {
        boolean result = true;
        if (!isBoostedRecently()) {
            result = false;
        } else {
            Paper.book().write("ram_cleaner", 0L);
            ((BaseBoostActivity) getActivity()).setBannerVisible(true);
            onBoostEnd();
            hideScanAnimation();
        }
        return result;
    }
}
