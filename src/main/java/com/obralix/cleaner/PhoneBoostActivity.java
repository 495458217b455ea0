/*
 * Hosts the phone-boost screens in one fragment container, starting with FragmentPhoneBoost. It
 * listens on the default EventBus from onCreate to onDestroy: a posted Fragment replaces the
 * current content, and the string "back_screen" acts as a back press. A replace that throws is
 * stored in pendingFragment and tried again on the next onResume.
 */
package com.obralix.cleaner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.fragment.FragmentPhoneBoost;
import com.obralix.cleaner.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhoneBoostActivity extends BaseBoostActivity {

    private Unbinder unbinder;
    /**
     * Holds a fragment whose replace threw; it is set back to null once a commit succeeds.
     */
    private Fragment pendingFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logAll("PhoneBoostActivity onCreate");
        setContentView(R.layout.activity_frame_container);
        unbinder = ButterKnife.bind(this);
        // Registered before the first content change so events posted while the screen is in use
        // reach this activity until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        changeContent(new FragmentPhoneBoost());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingFragment != null) {
            changeContent(pendingFragment);
        }
    }

    public void changeContent(Fragment fragment) {
        try {
            LogUtils.logAll("PhoneBoostActivity onChangeContent", fragment);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
            // Reached only when commit did not throw, so any earlier failed fragment is dropped as
            // well.
            pendingFragment = null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logAll("PhoneBoostActivity onChangeContent", "exceotuib");
            // retried from onResume
            pendingFragment = fragment;
        }
    }

    @Subscribe
    public void onBackScreen(String event) {
        LogUtils.logAll("PhoneBoostActivity onBackScreen");
        // Every String posted on the bus is delivered here; any other value is ignored.
        if (event.equals("back_screen")) {
            onBackPressed();
        }
    }

    @Subscribe
    public void onChangeView(Fragment fragment) {
        changeContent(fragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Unregisters so that events posted after this point no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
