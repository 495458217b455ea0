/*
 * Phone-boost screen that lists running app processes, lets the user select them, and asks a bound
 * CoreService to kill the selected ones. The fragment binds the service when its view is created,
 * registers itself as the service's CleanListener, and requests the process list.
 * onProcessesListed stores the result, strips ignored apps and fills the adapter. Selection lives
 * in each AppProcessInfo's checked flag in appList, and every change recomputes the select-all
 * radio and the selected-memory total, which is also written to Paper. Pressing boost records the
 * time, starts the animation and calls killProcesses; onBoostEnd then posts a
 * FragmentCleanSusscess event.
 */
package com.obralix.cleaner.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.adapter.PhoneBoostAdapter;
import com.obralix.cleaner.model.AppProcessInfo;
import com.obralix.cleaner.model.StorageSize;
import com.obralix.cleaner.model.mvpmodel.BaseBoostFragmentMvpModel;
import com.obralix.cleaner.model.mvpmodel.PhoneBoostMvpModel;
import com.obralix.cleaner.service.CoreService;
import com.obralix.cleaner.util.AppToast;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.util.MemoryUtils;
import com.obralix.cleaner.util.StorageUtils;
import com.obralix.cleaner.widget.custom.CustomRecyclerView;
import com.obralix.cleaner.widget.custom.NotificationHelper;
import com.obralix.cleaner.widget.custom.listener.ItemClickListener;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * As CoreService's CleanListener it receives scan and clean callbacks, but of these only
 * onProcessesListed changes the screen.
 */
public class FragmentPhoneBoost extends BaseBoostFragment implements CoreService.CleanListener {

    @BindView(R.id.rcv_phone_boost)
    CustomRecyclerView rcvPhoneBoost;

    @BindView(R.id.header)
    RelativeLayout layoutHeader;

    @BindView(R.id.textCounter)
    TextView textCounter;

    @BindView(R.id.sufix)
    TextView tvSuffix;

    @BindView(R.id.bottom_lin)
    LinearLayout bottom_lin;

    @BindView(R.id.clear_button)
    Button clearButton;

    @BindView(R.id.txt_memory)
    TextView tvMemory;

    @BindView(R.id.animation_view)
    LottieAnimationView viewAnimation;

    @BindView(R.id.layout_container)
    View viewContainer;

    @BindView(R.id.tv_name_activity)
    TextView tvNameActivity;

    @BindView(R.id.tv_xx_app_found)
    TextView tvXxAppFound;

    @BindView(R.id.rb_phone_boost_select_all)
    RadioButton rbPhoneBoostSelectAll;

    @BindView(R.id.ll_select_all_container)
    LinearLayout llSelectAllContainer;

    PhoneBoostAdapter adapter;
    /**
     * This is the list shown on screen and the one that selection, memory totals and
     * getCheckedApps work on. It is reassigned in several places, and updateUiOnScanComplete hands
     * the current one to the adapter with setItems.
     */
    List<AppProcessInfo> appList = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    public float progress;
    public long delay = 3000;

    /**
     * A copy of the last scan, taken before ignored apps are removed, kept so the list can be
     * rebuilt after the ignore list changes.
     */
    private List<AppProcessInfo> scannedApps = new ArrayList<>();

    public CoreService coreService;


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogUtils.logAll("FragmentPhoneBoost onServiceConnected");
            coreService = ((CoreService.LocalBinder) service).getService();
            coreService.setListener(FragmentPhoneBoost.this);
            // The listener is set first so that anything the service reports during
            // notifyProcessesLoaded reaches this fragment's CleanListener methods.
            coreService.notifyProcessesLoaded();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // coreService is cleared so the null check in onDestroyView() skips clearCallback after a
            // disconnect.
            coreService.setListener(null);
            coreService = null;
        }
    };

    @Override
    protected void onViewCreated(View view) {
        // This is paired with the unregister(this) call in onDestroyView().
        EventBus.getDefault().register(this);

        LogUtils.logAll("FragmentPhoneBoost onViewCreated");
        // coreService stays null until onServiceConnected runs. BIND_AUTO_CREATE starts the
        // service if it is not already running.
        getActivity().bindService(new Intent(getContext(), CoreService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        initViews();
        setListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_boost;
    }

    @Override
    public String getScanJsonName() {
        return "boost_scanning.json";
    }

    @Override
    public String getBoostJsonName() {
        return "data.json";
    }

    @Override
    public long getLastBoostTime() {
        // Defaults to 0 when no boost has ever been saved under the key that saveLastBoostingTime
        // writes.
        long lastTime = Paper.book().read("KEY_LAST_TIME_BOOSTING_FROM_PHONE_BOOST", (long) 0);
        LogUtils.logAll("FragmentPhoneBoost getLastBoostingTime", lastTime);
        return lastTime;
    }

    @Override
    protected void setEmptyListText(String boostTitle) {
        rcvPhoneBoost.setEmptyText(boostTitle);
    }

    @Override
    protected String getJustBoostedText() {
        return getString(R.string.phone_just_boosted);
    }

    @Override
    protected void onBoostAnimationStart() {

    }

    @Override
    protected void onBoostEnd() {
        handleAnimationEnd();
    }

    @Override
    protected void onReturnFromIgnoreList() {
        // A new list is made so that refreshAppList, which filters appList, leaves scannedApps
        // whole.
        appList = new ArrayList<>(scannedApps);
        refreshAppList();
    }

    public void initViews() {
        tvNameActivity.setText(R.string.phone_boost);
        clearButton.setText(getString(R.string.boost));

        // The adapter must exist before setListeners runs, because that method registers its
        // item-check listener.
        adapter = createAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        rcvPhoneBoost.setLayoutManager(layoutManager);
        rcvPhoneBoost.setAdapter(adapter);

        long availableMemory = MemoryUtils.getAvailableMemory(getContext());
        long totalMemory = MemoryUtils.getTotalMemory(getContext());
        // Shown as "used / total"
        if (tvMemory != null)
            tvMemory.setText(String.format("%s/%s", StorageUtils.formatSize(totalMemory - availableMemory), StorageUtils.formatSize(totalMemory)));
    }

    private void setListeners() {
        rcvPhoneBoost.setOnStateChangeListener(state -> {
            // Recomputed on every state change. The select-all row shows only in the NORMAL state
            // and is hidden in any other state.
            rbPhoneBoostSelectAll.setChecked(BaseBoostFragmentMvpModel.isAllItemSelected(appList));
            llSelectAllContainer.setVisibility(state == CustomRecyclerView.State.NORMAL ? View.VISIBLE : View.GONE);
        });

        llSelectAllContainer.setOnClickListener(v -> {
            // Toggles every item: if all items are checked, they are all cleared; otherwise all
            // are checked. With 3 of 5 checked, isAllSelected is false, so all 5 become checked
            // and the radio shows checked.
            boolean isAllSelected = BaseBoostFragmentMvpModel.isAllItemSelected(appList);
            rbPhoneBoostSelectAll.setChecked(!isAllSelected);
            appList = BaseBoostFragmentMvpModel.setSelectedForAllItems(appList, !isAllSelected);
            rbPhoneBoostSelectAll.invalidate();
            updateSelectedMemory();
            adapter.notifyDataSetChanged();
        });

        // Each check toggle goes to onClickItemApp, which resyncs the radio and the memory total.
        adapter.setOnItemCheckListener(new ItemClickListener<AppProcessInfo>() {
            @Override
            public void onItemClick(AppProcessInfo obj, int position) {
                onClickItemApp(obj);
            }
        });
    }

    public PhoneBoostAdapter createAdapter() {
        return new PhoneBoostAdapter(getContext(), appList);
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onScanStarted(Context c) {
        LogUtils.logAll("FragmentPhoneBoost onScanStarted");
    }

    @Override
    public void onScanProgress(Context c, int progress, int max) {

    }

    @Override
    public void onProcessesListed(Context context, List<AppProcessInfo> processes) {
        // When the base class shows a recent boost result instead, this scan is ignored and the
        // list is left as it was.
        if (super.showRecentBoostResultIfAny()) {
            return;
        }

        processes = filterDataToPreventRepeatedBoost(processes);

        // The service callback can arrive after the fragment is detached, and getString in
        // updateUiOnScanComplete would throw at that point.
        if (isAdded()) {
            LogUtils.logAll("FragmentPhoneBoost onScanCompleted", CollectionUtils.size(processes));
            appList.clear();
            progress = 0;
            scannedApps = new ArrayList<>(processes);
            appList.addAll(processes);

            refreshAppList();
        }
    }

    @Subscribe
    void onReloadList(String s) {
        LogUtils.logAll("FragmentPhoneBoost onReloadList", s);
    }

    private void refreshAppList() {
        // appList is replaced by the filtered result before it is counted and handed to the
        // adapter.
        appList = BaseBoostFragmentMvpModel.removeIgnoreApps(appList);
        updateUiOnScanComplete(appList);
    }

    public void updateUiOnScanComplete(List<AppProcessInfo> appList) {
        LogUtils.logAll("FragmentPhoneBoost updateUIOnScanComplete");
        updateSelectedMemory();
        String childItem = getString(R.string.running_apps);
        // Only a count of exactly one takes the singular string; zero uses the plural.
        if (appList.size() == 1) {
            childItem = getString(R.string.running_app);
        }

        // For example, two apps produce the count 2 followed by the running_apps string.
        tvXxAppFound.setText(String.format("%s %s", String.valueOf(appList.size()), childItem));
        adapter.setItems(appList);
        adapter.notifyDataSetChanged();
        hideScanAnimation();
        layoutHeader.setVisibility(View.VISIBLE);
        // When isNotEmpty(appList) is false the bar is INVISIBLE, not GONE, so it still takes up layout
        // space.
        if (CollectionUtils.isNotEmpty(appList)) {
            bottom_lin.setVisibility(View.VISIBLE);
        } else {
            bottom_lin.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCleanStarted(Context c) {

    }

    @Override
    public void onCleanFinished(Context c, long memFreed) {

    }

    /**
     * Called both from the adapter's item-check listener and for AppProcessInfo events on
     * EventBus. The event's app is not read; the radio and the memory total are recomputed from
     * the checked flags in appList.
     */
    @Subscribe
    public void onClickItemApp(AppProcessInfo eventApp) {
        boolean isAllSelected = BaseBoostFragmentMvpModel.isAllItemSelected(appList);
        LogUtils.logAll("FragmentPhoneBoost onClickItemApp", isAllSelected);
        rbPhoneBoostSelectAll.setChecked(isAllSelected);
        updateSelectedMemory();
    }

    @OnClick(R.id.clear_button)
    public void onClickClear() {
        LogUtils.logAll("FragmentPhoneBoost onClickClear");

        List<AppProcessInfo> selectedApps = getCheckedApps();
        if (selectedApps.isEmpty()) {
            AppToast.showResource(R.string.nothing_selected);
            return;
        }
        // Stored under the key that getLastBoostTime reads, before the kill starts.
        saveLastBoostingTime(System.currentTimeMillis());

        // The button is disabled and hidden so the same boost cannot be started twice.
        clearButton.setClickable(false);
        clearButton.setVisibility(View.GONE);

        playBoostAnimation();

        coreService.killProcesses(selectedApps);
        NotificationHelper.cancelNotification(getContext(), 101);
    }

    public void saveLastBoostingTime(long time) {
        Paper.book().write("KEY_LAST_TIME_BOOSTING_FROM_PHONE_BOOST", time);
    }

    public void handleAnimationEnd() {
        LogUtils.logAll("FragmentPhoneBoost handleOnAnimationEnd");
        // Written before the post, so the value is already stored when subscribers handle
        // FragmentCleanSusscess.
        Paper.book().write("key_fragment", "fragment_boost");
        EventBus.getDefault().post(new FragmentCleanSusscess());
    }

    public void updateSelectedMemory() {
        // Called after every selection change and list refresh, so the value stored under
        // "ram_cleaner" tracks the current selection.
        long sumMem = PhoneBoostMvpModel.getTotalMemorySelected(appList);

        Paper.book().write("ram_cleaner", sumMem);

        // Splits the byte count into a number and a unit suffix. The number is shown with one
        // decimal place.
        StorageSize size = StorageUtils.toStorageSize(sumMem);

        // textCounter and tvSuffix are null-checked here, as tvMemory is. The binding looks these
        // three up with findOptionalViewAsType, unlike most other fields.
        if (textCounter != null)
            textCounter.setText(String.format("%s", AppUtils.oneDecimalFormat.format(size.value)));
        if (tvSuffix != null)
            tvSuffix.setText(size.suffix);
    }

    @OnClick(R.id.layout_back)
    void onBackClick() {
        LogUtils.logAll("FragmentPhoneBoost onBackClick");
        getActivity().onBackPressed();
    }

    /**
     * Builds a new list of the checked items in display order. An empty result makes onClickClear
     * stop with a toast.
     */
    public List<AppProcessInfo> getCheckedApps() {
        List<AppProcessInfo> checkedList = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).checked) {
                checkedList.add(appList.get(i));
            }
        }
        return checkedList;
    }

    @Override
    protected void unbindScanService() {
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, for
            // example on a second call. The exception goes to printStackTrace instead of propagating.
            getActivity().unbindService(serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setBoostDelay(long delay) {
        this.delay = delay;
    }

    @Override
    public void onDestroyView() {
        // Done before super.onDestroyView, which releases the ButterKnife binding and nulls the
        // view fields.
        if (coreService != null) {
            coreService.clearCallback();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
