/*
 * Junk-clean screen: initViews binds CleanerService, and the connection callback registers this
 * fragment as its listener and starts a scan unless one is running or results are already loaded.
 * onScanFinished fills the shared items list as an "App Junk" header row, then the scanned
 * entries, then a trailing "System Junk" row, with sizes taken from the service. Row clicks arrive
 * over EventBus in onItemClick and the select-all container toggles every row; both rewrite
 * checked flags in items and end in refreshSelection, which recomputes selectedSize and the
 * counters. Clicking clean stores selectedSize under "ram_cleaner", starts the animation and the
 * service clean, and onBoostEnd writes "key_fragment" and posts a FragmentCleanSusscess event.
 */
package com.obralix.cleaner.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.adapter.CleanAdapter;
import com.obralix.cleaner.util.AppToast;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.util.StorageUtils;
import com.obralix.cleaner.model.CacheListItem;
import com.obralix.cleaner.model.StorageSize;
import com.obralix.cleaner.model.mvpmodel.BaseBoostFragmentMvpModel;
import com.obralix.cleaner.service.CleanerService;
import com.obralix.cleaner.service.junk.JunkHelper;
import com.obralix.cleaner.widget.custom.CustomRecyclerView;
import com.obralix.cleaner.widget.custom.NotificationHelper;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentClean extends BaseBoostFragment implements CleanerService.CleanerListener {

    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.rcv_phone_boost)
    CustomRecyclerView rcvClean;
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
    @BindView(R.id.layout_container)
    View viewContainer;
    @BindView(R.id.tv_name_activity)
    TextView tvNameActivity;
    @BindView(R.id.tv_description)
    TextView tvDes;
    @BindView(R.id.tv_app_clean)
    TextView tvAppClean;
    @BindView(R.id.tv_xx_app_found)
    TextView tvXxAppFound;
    @BindView(R.id.rb_phone_boost_select_all)
    RadioButton rbPhoneBoostSelectAll;
    @BindView(R.id.ll_select_all_container)
    LinearLayout llSelectAllContainer;

    /**
     * Set by the first finished scan, so a later reconnect to the service does not start another
     * scan.
     */
    private boolean dataLoaded = false;
    /**
     * Sum of checked row sizes below the header row; after a scan it starts equal to the full
     * total, and zero blocks the clean button.
     */
    public long selectedSize;
    private boolean ramCleanPending = false;

    /**
     * Order is relied on everywhere: index 0 is the App Junk header, the last index is System
     * Junk, and scanned entries sit between them.
     */
    List<CacheListItem> items = new ArrayList<>();
    /**
     * Copied from the service when a scan finishes; the App Junk row shows total minus system.
     */
    private long totalJunkSize;
    private long systemJunkSize;
    private CleanerService cleanerService;
    CleanAdapter adapter;
    public LinearLayoutManager layoutManager;
    private boolean allChecked = false;

    /**
     * Holds the name-cycling interval, cleared once the names run out or when the view is
     * destroyed.
     */
    private CompositeDisposable cleaningNameDisposables = new CompositeDisposable();
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanerService = ((CleanerService.LocalBinder) service).getService();
            cleanerService.setListener(FragmentClean.this);
            // Skipping the scan when one is running or data is loaded lets a rebind reuse the
            // current results instead of rescanning.
            if (!cleanerService.isScanning() && !dataLoaded) {
                cleanerService.startScan();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The listener is detached before the reference is dropped so the service stops
            // calling back into this fragment.
            cleanerService.setListener(null);
            cleanerService = null;
        }
    };

    @Override
    protected void onViewCreated(View view) {
        // Registration is required for the @Subscribe onItemClick handler; it is paired with
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        setupEmptyText();
        initViews();
        setupListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clean_layout;
    }

    @Override
    public String getScanJsonName() {
        return "junk_scanning.json";
    }

    private void setupEmptyText() {
        rcvClean.setEmptyText(getContext().getString(R.string.junk_cleaned_moments_ago));
        rcvClean.setEmptyText(getString(R.string.no_junk));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void unbindScanService() {
        // unbindService throws when the connection is not bound, so the catch keeps teardown going
        // in that case.
        try {
            getActivity().unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViews() {
        tvNameActivity.setText(R.string.junk_clean);
        clearButton.setText(getString(R.string.clean));
        tvDes.setText(R.string.clean_description);
        clearButton.setText(R.string.clean);

        // The adapter must exist before binding, since a scan result can be delivered once the
        // connection is up.
        adapter = new CleanAdapter(getContext(), items);
        layoutManager = new LinearLayoutManager(getContext());
        rcvClean.setLayoutManager(layoutManager);
        rcvClean.setAdapter(adapter);
        getActivity().bindService(new Intent(getContext(), CleanerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setupListeners() {
        rcvClean.setOnStateChangeListener(state -> {
            // Each list state change resyncs the select-all button, and the container is shown
            // only in the NORMAL state.
            rbPhoneBoostSelectAll.setChecked(BaseBoostFragmentMvpModel.isAllItemSelected(items));
            llSelectAllContainer.setVisibility(state == CustomRecyclerView.State.NORMAL ? View.VISIBLE : View.GONE);
        });

        llSelectAllContainer.setOnClickListener(v -> {
            boolean isAllItemSelected = BaseBoostFragmentMvpModel.isAllItemSelected(items);
            // Acts as a toggle: when every row is already selected they are all cleared, otherwise
            // they are all selected.
            items = BaseBoostFragmentMvpModel.setSelectedForAllItems(items, !isAllItemSelected);
            refreshSelection();
        });
    }

    @Override
    public void onScanStarted(Context context) {

    }

    @Override
    public void onScanProgress(Context context, int progress, int max) {

    }

    @Override
    public void onScanFinished(Context context, List<CacheListItem> apps) {
        // The scan callback can arrive after the fragment is detached, when getString and view
        // access are unavailable.
        if (!isAdded()) {
            return;
        }

        // When the base class shows a recent result instead, the list and counters are left
        // untouched.
        if (super.showRecentBoostResultIfAny()) {
            return;
        }

        hideScanAnimation();
        items.clear();
        layoutHeader.setVisibility(View.GONE);
        layoutHeader.setVisibility(View.VISIBLE);
        if (CollectionUtils.isNotEmpty(apps)) {
            bottom_lin.setVisibility(View.VISIBLE);
        }

        // The service may already have disconnected; both sizes then fall back to 0.
        totalJunkSize = cleanerService != null ? cleanerService.getTotalJunkSize() : 0;
        systemJunkSize = cleanerService != null ? cleanerService.getSystemJunkSize() : 0;
        selectedSize = totalJunkSize;
        updateCounterViews();

        // This local shadows the items field and holds only the label text.
        String items = getString(R.string.junk_found);
        // Exactly one entry takes the singular label; for example 3 entries show "3 " followed by
        // the junk_found text.
        if (apps.size() == 1) {
            items = getString(R.string.junk_found_one);
        }
        tvXxAppFound.setText(String.format("%s %s", String.valueOf(apps.size()), items));
        addJunkItems(apps);
        if (!dataLoaded) {
            dataLoaded = true;
        }
    }

    private void addJunkItems(List<CacheListItem> apps) {
        // Rows are added only for a non-empty scan, but the adapter is notified either way so a
        // cleared list is redrawn.
        if (CollectionUtils.isNotEmpty(apps)) {
            // Worked example: a total of 500 MB with 120 MB of system junk gives this row 380 MB.
            CacheListItem appJunkItem = new CacheListItem("com.example.aloha", "App Junk", getActivity().getResources().getDrawable(R.drawable.ic_app_junk), totalJunkSize - systemJunkSize);
            CacheListItem systemJunkItem = new CacheListItem("junk/system/apps", "System Junk", getActivity().getResources().getDrawable(R.drawable.ic_system), systemJunkSize);
            this.items.add(appJunkItem);
            this.items.addAll(apps);
            this.items.add(systemJunkItem);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onItemClick(CacheListItem item) {
        // Starts true and is turned off by any unchecked middle row below.
        allChecked = true;
        List<CacheListItem> list = new ArrayList<>(items);

        // The first item toggles every item except the last one
        if (item.getPosition() == 0 && item.checked) {
            // Stops before the last index, so the System Junk row keeps its own checked state when
            // the header is toggled.
            for (int i = 0; i < list.size() - 1; i++) {
                list.get(i).checked = true;
            }
        } else if (item.getPosition() == 0 && !item.checked) {
            for (int i = 0; i < list.size() - 1; i++) {
                list.get(i).checked = false;
            }
        }

        // Only rows 1 through size−2 decide the header state; with four rows, indices 1 and 2 are
        // checked.
        for (int i = 1; i <= list.size() - 2; i++) {
            if (list.get(i).checked) {
                LogUtils.logAll("FragmentClean onItemClick", "checked", i);
            } else {
                LogUtils.logAll("FragmentClean onItemClick", "unchecked", i);
                allChecked = false;
            }
        }
        items.clear();
        // The header row mirrors whether every middle row is checked, which also reflects a header
        // click just applied.
        if (allChecked) {
            Log.i("TAG", "onItemClick: ");
            list.get(0).checked = true;
        } else {
            Log.i("TAG", "onItemClick1: ");
            list.get(0).checked = false;
        }
        // The list copy holds the same item objects, so the flags changed above are what items now
        // contains.
        items.addAll(list);
        refreshSelection();
    }

    public void refreshSelection() {
        selectedSize = calculateSelectedSize();
        boolean isAllItemSelected = BaseBoostFragmentMvpModel.isAllItemSelected(items);
        LogUtils.logAll("FragmentPhoneBoost onClickItemApp", isAllItemSelected);
        rbPhoneBoostSelectAll.setChecked(isAllItemSelected);

        updateCounterViews();

        adapter.notifyDataSetChanged();
    }

    private List<CacheListItem> getCheckedItems() {
        List<CacheListItem> tempFilterItems = new ArrayList<>();

        // Starts at index 1, so the header row is left out while the System Junk row is included.
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).checked) {
                tempFilterItems.add(items.get(i));
            }
        }

        return tempFilterItems;
    }

    private long calculateSelectedSize() {
        long totalSize = 0;

        // Starting at 1 keeps the header row's derived size out of the sum; for example checked
        // rows 1 and 3 of 200 and 120 bytes give 320.
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).checked) {
                totalSize += items.get(i).getCacheSize();
            }
        }

        return totalSize;
    }

    private void updateCounterViews() {
        // The header counter always shows the total found, while the line below shows only the
        // selected amount.
        StorageSize storageSize = StorageUtils.toStorageSize(totalJunkSize);
        textCounter.setText(AppUtils.oneDecimalFormat.format(storageSize.value));
        tvSuffix.setText(storageSize.suffix);

        StorageSize storageSizeSelected = StorageUtils.toStorageSize(selectedSize);
        tvMemory.setText(String.format("%s %s%s", getString(R.string.selected), AppUtils.oneDecimalFormat.format(storageSizeSelected.value), storageSizeSelected.suffix));
    }

    public void onScanCancelled(Context context) {

    }

    private void saveCleanResult() {
        // FragmentCleanSusscess.bindViews reads this key to pick its titles, and the posted event
        // signals the end of the clean.
        Paper.book().write("key_fragment", "");
        EventBus.getDefault().post(new FragmentCleanSusscess());
    }

    public void onSizeUpdated(Context context, long selectedSize) {

    }


    private void animateCleanedApps() {
        tvAppClean.setVisibility(View.VISIBLE);
        List<CacheListItem> tempFilterItems = getCheckedItems();

        // The period spreads the names over about 2700 ms using integer division: 3 checked rows
        // give a 900 ms tick, and the first name shows at once.
        Disposable disposable = Observable.interval(0L, 2700 / tempFilterItems.size(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    LogUtils.logAll("FragmentClean accept", l);
                    int index = l.intValue();
                    if (index < tempFilterItems.size()) {
                        tvAppClean.setText(String.format("%s %s", getString(R.string.cleaning), tempFilterItems.get(index).getApplicationName()));
                    } else {
                        // The first tick past the last name clears the composite, which disposes
                        // this interval.
                        cleaningNameDisposables.clear();
                    }
                });
        cleaningNameDisposables.add(disposable);

    }

    @OnClick(R.id.clear_button)
    public void onClickClear() {
        // With nothing selected no animation or clean is started.
        if (selectedSize <= 0) {
            AppToast.showResource(R.string.nothing_selected);
            return;
        }

        playBoostAnimation();
        // Blocks repeated taps while the animation runs.
        clearButton.setClickable(false);
        // FragmentCleanSusscess.showRamCleanedCount reads this value to animate the freed amount.
        Paper.book().write("ram_cleaner", selectedSize);
        // The clean runs only when the service is connected and idle and has junk; otherwise the
        // animation still plays without one.
        if (cleanerService != null && !cleanerService.isScanning() && !cleanerService.isCleaning()) {
            if (cleanerService.getTotalJunkSize() > 0) {
                ramCleanPending = false;
                cleanerService.startClean();
            }
        }
        NotificationHelper.cancelNotification(getContext(), 102);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the name ticker, whose callback writes to tvAppClean.
        cleaningNameDisposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getBoostJsonName() {
        return "cleaner.json";
    }

    @Override
    public long getBoostDelay() {
        return 1600L;
    }

    @Override
    public long getLastBoostTime() {
        return JunkHelper.getLastCleanTime();
    }

    @Override
    protected void onBoostAnimationStart() {
        animateCleanedApps();
    }

    @Override
    protected void onBoostEnd() {
        saveCleanResult();
    }

    @Override
    protected void onReturnFromIgnoreList() {

    }

    @Override
    protected void setEmptyListText(String text) {
        rcvClean.setEmptyText(text);
    }

    @Override
    protected String getJustBoostedText() {
        return getString(R.string.junk_just_cleaned);
    }

    @Override
    public void onDestroy() {
        if (cleanerService != null) {
            // Stops any clean still in progress when the fragment goes away.
            cleanerService.stopClean();
        }
        super.onDestroy();
    }

    @OnClick(R.id.layout_back)
    public void onViewClicked() {
        getActivity().onBackPressed();

    }
}
