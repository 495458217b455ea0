/*
 * Turns the phone-boost screen into a CPU cooler by keeping the parent's scan and boost flow and
 * swapping in its own layout, animation files, texts, adapter and last-cooled timestamp key in
 * Paper. It reads the CPU temperature once during initViews and shows it whenever the parent asks
 * to refresh the selected figure. When the boost animation starts, a timer shows the checked apps'
 * icons and names one after another. When the boost ends, a new FragmentCoolerSuccess is posted on
 * EventBus. The icon timer is held in iconDisposables and cleared when the view is destroyed.
 */
package com.obralix.cleaner.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.adapter.HiddenMemoryAdapter;
import com.obralix.cleaner.adapter.PhoneBoostAdapter;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.model.AppProcessInfo;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragmentCpuCooler extends FragmentPhoneBoost {

    @BindView(R.id.tv_header_heating_app)
    TextView tvHeaderHeatingApp;
    @BindView(R.id.img_killing_app_icon)
    ImageView imgKillingAppIcon;
    @BindView(R.id.rl_layout_animation_container)
    RelativeLayout rlLayoutAnimationContainer;
    @BindView(R.id.tv_temp_c_f)
    TextView tvTempCF;
    @BindView(R.id.tv_killing_app)
    TextView tvKillingApp;
    /**
     * This value is shown until loadTemperature replaces it with a real reading.
     */
    private float temperature = 40;
    private final CompositeDisposable iconDisposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cpu_cooler;
    }

    @Override
    public void initViews() {
        // The 5500 ms delay is set before the parent's initViews runs.
        setBoostDelay(5500L);
        super.initViews();
        setupViews();
        loadTemperature();
    }

    public void setupViews() {
        tvNameActivity.setText(R.string.cpu_cooler);
        clearButton.setText(getString(R.string.cool_down));
        rcvPhoneBoost.setEmptyText(getString(R.string.no_heating_apps));
        // tvTempCF is bound as optional, so it is null when the layout lacks that view.
        if (FragmentCpuCooler.this.tvTempCF != null) {
            if (Paper.book().exist("temp")) {
                FragmentCpuCooler.this.tvTempCF.setText("F");
            } else {
                FragmentCpuCooler.this.tvTempCF.setText("C");
            }
        }
        viewAnimation.setSpeed(0.5f);
    }

    @Override
    public String getScanJsonName() {
        return "cpu_scanning.json";
    }

    @Override
    public String getBoostJsonName() {
        return "cool.json";
    }

    @Override
    public long getLastBoostTime() {
        // Returns 0 when no cool-down has been stored. This is the same key that
        // saveLastBoostingTime writes.
        return Paper.book().read("KEY_LAST_TIME_BOOSTING_FROM_CPU_COOLER", 0L);
    }

    @Override
    public long getBoostDelay() {
        return delay;
    }

    @Override
    protected String getJustBoostedText() {
        return getString(R.string.cpu_just_cooled);
    }

    @Override
    public PhoneBoostAdapter createAdapter() {
        return new HiddenMemoryAdapter(getContext(), appList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void updateSelectedMemory() {
        if (textCounter != null) {
            // Shows the cached temperature rather than a memory size. For example, 40 is printed
            // through AppUtils.integerFormat.
            textCounter.setText(String.format("%s", AppUtils.integerFormat.format(temperature)));
        }
    }

    @Override
    public void updateUiOnScanComplete(List<AppProcessInfo> appList) {
        LogUtils.logAll("FragmentCpuCooler updateUIOnScanComplete");
        super.updateUiOnScanComplete(appList);
    }

    @Override
    public void playBoostAnimation() {
        rlLayoutAnimationContainer.setVisibility(View.VISIBLE);
        super.playBoostAnimation();
    }

    @Override
    public void saveLastBoostingTime(long lastTime) {
        // The lastTime argument is not used; the current clock time is stored instead.
        Paper.book().write("KEY_LAST_TIME_BOOSTING_FROM_CPU_COOLER", System.currentTimeMillis());
    }

    @Override
    protected void onBoostAnimationStart() {
        showKillingAppIcons();
    }

    @Override
    protected void onBoostEnd() {
        showSuccessScreen();
    }

    public void showSuccessScreen() {
        // Hands a new success fragment to EventBus subscribers; this class does not display it
        // itself.
        EventBus.getDefault().post(new FragmentCoolerSuccess());
    }

    private void showKillingAppIcons() {
        tvKillingApp.setVisibility(View.VISIBLE);
        final List<AppProcessInfo> checkedApps = getCheckedApps();
        // Spreads 4000 ms over the checked apps. Four apps give a tick every 1000 ms, and three
        // give 1333 ms because of integer division. An empty list makes this division throw
        // ArithmeticException.
        long delay = 4000 / checkedApps.size();
        LogUtils.logAll("FragmentCpuCooler showKillingAppIcons", delay, 4000L);
        // interval fires its first tick at once and then every delay milliseconds. Results are
        // observed on the main thread so the image and text views can be changed.
        Disposable disposable = Observable.interval(0L, delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moveToIndex -> {
                    LogUtils.logAll("FragmentCpuCooler accept", moveToIndex);
                    // Ticks whose index runs past the last app do not touch the views. They go to
                    // iconDisposables instead.
                    if (moveToIndex < checkedApps.size()) {
                        Drawable icon = checkedApps.get(moveToIndex.intValue()).icon;
                        imgKillingAppIcon.setImageDrawable(icon);
                        tvKillingApp.setText(String.format("%s%s", getKillingAppPrefix(), checkedApps
                                .get(moveToIndex.intValue()).appName));
                    } else {
                        // With four apps, ticks 0 to 3 show apps and tick 4 clears the set. That
                        // disposes this interval, so the sequence stops.
                        iconDisposables.clear();
                    }
                });
        // Kept in iconDisposables so onDestroyView handles it together with any other subscriptions.
        iconDisposables.add(disposable);
    }

    public String getKillingAppPrefix() {
        // The trailing newline puts the app name on the line below the "cooling" text.
        return getResources().getString(R.string.cooling) + "\n";
    }

    private void loadTemperature() {
        // The temperature is read only here, so the figure stays fixed for the life of this view.
        temperature = DeviceUtils.getCpuTemp(getActivity());
        LogUtils.logAll("FragmentCpuCooler onReceive", temperature);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the set stops any icon timer that is still running, so it no longer updates
        // views after they are destroyed.
        iconDisposables.clear();
    }
}
