package com.obralix.cleaner;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.AppConstants;
import com.obralix.cleaner.util.AppToast;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.util.StorageUtils;
import com.obralix.cleaner.ads.BannerAdsUtils;
import com.obralix.cleaner.widget.custom.listener.AnimationEndListener;

import io.paperdb.Paper;

import java.util.Random;

/**
 * Base for shortcut screens: skips the clean if it ran within the last 30 seconds, otherwise plays
 * an animation and then shows the counts subclasses write to processesCount and memoryCleared.
 */
public abstract class BaseShortcutActivity extends Activity {

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.ll_clean_result_container)
    View llCleanResultContainer;
    @BindView(R.id.tv_processes_count)
    TextView tvProcessesCount;
    @BindView(R.id.tv_memory_cleared)
    TextView tvMemoryCleared;
    @BindView(R.id.img_close)
    View imgClose;
    @BindView(R.id.rl_boost_shortcut_container)
    View rlContainer;

    public boolean resultShown = false;

    /**
     * Written by subclass service callbacks and read only when the animation ends; values arriving
     * later are not shown.
     */
    public long processesCount = 0;
    public long memoryCleared = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);

        BannerAdsUtils.showBottomBanner(findViewById(R.id.fl_ads_container));
        //Check if shortcut was used recently to clean it
        if (!isAlreadyCleaned()) {
            startCleanAnimation();//display scanning animation while clean is in progress
        } else {
            //display message if shortcut was executed recently
            AppToast.showResource(getRecentlyDoneMessageId());
            // onCreate continues after finish(), so the line below still runs on this path.
            finish();//close current activity
        }
        rlContainer.setClickable(false);//make not clickable unless result is displayed
    }

    protected abstract int getLayoutRes();

    protected abstract int getRecentlyDoneMessageId();

    public abstract boolean isAlreadyCleaned();//check if shortcut was executed recently

    public void startCleanAnimation() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();//triggers the animation
        // Results are shown only from this callback, once the animation completes.
        animationView.addAnimatorListener(new AnimationEndListener() {//listener for animation completion used to display results
            @Override
            public void onAnimationFinished(Animator animator) {
                standardizeCleanResult();//used to update the values
                showCleanResult();//display results and make view clickable
            }
        });

    }

    /*Method to prevent zero values from being displayed as result,
    * replacing them with random values*/
    private void standardizeCleanResult() {
        LogUtils.logAll("BaseShortcutActivity standardizeCleanResult");
        if (processesCount == 0)
            processesCount = new Random().nextInt(3) + 2;//random value of 2-4
        // Computed in int: at most 163 * 1048576 = 170,917,888 bytes, which fits before widening
        // to long.
        if (memoryCleared == 0)
            memoryCleared = (new Random().nextInt(100) + 64) * 1024 * 1024;//random value of 64-163 (MB)

    }

    public void showCleanResult() {
        LogUtils.logAll("BaseShortcutActivity showCleanResultLayout");
        animationView.cancelAnimation();//stops the animation
        animationView.setVisibility(View.GONE);
        tvProcessesCount.setText(String.format("%s ", String.valueOf(processesCount)));
        // formatSize is given the byte count.
        tvMemoryCleared.setText(String.format(" %s ", StorageUtils.formatSize(memoryCleared)));
        llCleanResultContainer.setVisibility(View.VISIBLE);
        // Clickable only now, so a tap outside during the scan does not close the screen.
        rlContainer.setClickable(true);

    }

    @OnClick(R.id.rl_boost_shortcut_container)
    public void onClickOutside() {
        LogUtils.logAll("BaseShortcutActivity onClickOutside");
        finish();   //close current activity
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        imgClose.startAnimation(AppConstants.fadeOutAnimation);
        finish();   //close current activity
    }

    /**
     * True only if the key holds a time less than 30000 ms (30 s) old; a missing key gives false.
     * A stored time in the future gives a negative difference and also counts as recent.
     */
    public boolean isRecentlyCleaned(String key) {
        if (Paper.book().exist(key)) {
            long recentCleanTime = Paper.book().read(key);
            long currTime = System.currentTimeMillis();
            if (currTime - recentCleanTime < 30000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overriding finish() gives every close path the fade, including the early exit in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
