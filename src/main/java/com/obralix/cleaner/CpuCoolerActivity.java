/*
 * Runs the CPU cooler screen in a single fragment container: onCreate shows FragmentCpuCooler,
 * posted Fragment events replace it, and a "back_screen" string event behaves like pressing back.
 * A replace that throws is remembered in pendingFragment and retried from onResume, and a later
 * success clears it. The EventBus registration spans onCreate to onDestroy.
 */
package com.obralix.cleaner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.fragment.FragmentCpuCooler;
import com.obralix.cleaner.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CpuCoolerActivity extends BaseBoostActivity {
    /**
     * Non-null only after a failed commit; cleared once a later showFragment succeeds.
     */
    private Fragment pendingFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_container);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        showCpuCoolerFragment();

    }


    public void showCpuCoolerFragment() {

        showFragment(new FragmentCpuCooler());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the parked fragment on resume; if it fails again it stays parked for the next
        // resume.
        if (pendingFragment != null) showFragment(pendingFragment);
    }

    public void showFragment(Fragment fragment) {
        try {
            LogUtils.logAll("CpuCoolerActivity onChangeContent", fragment);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
            pendingFragment = null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logAll("CpuCoolerActivity onChangeContent", "exceotuib");
            // Kept so that onResume can retry the transaction
            pendingFragment = fragment;
        }
    }

    @Subscribe
    public void onBackScreen(String event) {
        if (event.equals("back_screen")) {
            // Any other string posted on the bus is ignored here.
            onBackPressed();
        }
    }

    @Subscribe
    public void onChangeView(Fragment fragment) {
        showFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
