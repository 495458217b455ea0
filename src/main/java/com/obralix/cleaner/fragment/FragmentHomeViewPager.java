/*
 * Home page panel showing RAM and storage use as two arcs, each labelled with used and total
 * sizes. Its two click targets open the phone boost screen and the cleaner screen. Each onResume
 * recomputes the figures and starts two Timers that raise each arc by one step every 20 ms on the
 * UI thread. Each Timer cancels itself once its arc reaches the whole-number used percentage, and
 * onPause cancels both.
 */
package com.obralix.cleaner.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.CleanerActivity;
import com.obralix.cleaner.PhoneBoostActivity;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.util.MemoryUtils;
import com.obralix.cleaner.util.StorageUtils;
import com.obralix.cleaner.model.SDCardInfo;
import com.obralix.cleaner.widget.circleprogress.ArcProgress;

import java.util.Timer;
import java.util.TimerTask;

public class FragmentHomeViewPager extends Fragment {

    @BindView(R.id.arc_ram)
    ArcProgress arcRAM;
    @BindView(R.id.arc_storage)
    ArcProgress arcStorage;
    @BindView(R.id.txt_ram_memory)
    TextView txtRamMemory;
    @BindView(R.id.txt_storage_memory)
    TextView txtStorageMemory;

    /**
     * Set from getActivity in onCreateView and used for the memory and storage queries.
     */
    private Context context;
    /**
     * Replaced on every resume and cancelled in onPause. Each one also cancels itself when its arc
     * is done.
     */
    private Timer ramTimer;
    private Timer storageTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_viewpager, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        return view;
    }

    private void updateMemoryStats() {
        ramTimer = null;
        storageTimer = null;
        // New Timers are created on each call because a cancelled java.util.Timer cannot schedule
        // again.
        ramTimer = new Timer();
        storageTimer = new Timer();

        long available = DeviceUtils.getSavedAvailableMemory();
        long total = MemoryUtils.getTotalMemory(context);
        // For example, a total of 4 GB with 1 GB available gives 75.0, so the RAM arc stops at 75.
        final double ramPercent = (double) (total - available) / total * 100;
        txtRamMemory.setText(StorageUtils.formatSize(total - available) + "/" + StorageUtils.formatSize(total));
        arcRAM.setProgress(0);

        // Starts after 50 ms and repeats every 20 ms on the Timer's own thread. The view change is
        // posted to the UI thread, and ticks do nothing while no activity is attached. Reaching 75
        // takes 75 steps, with the last at about 1550 ms.
        ramTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The percentage is cut to a whole number, so 75.9 stops the arc
                                // at 75.
                                if (arcRAM.getProgress() >= (int) ramPercent) {
                                    ramTimer.cancel();
                                } else {
                                    arcRAM.setProgress(arcRAM.getProgress() + 1);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
        }, 50, 20);

        SDCardInfo sdCardInfo = StorageUtils.getSdCardInfo();
        SDCardInfo internalInfo = StorageUtils.getInternalStorageInfo(context);
        long mAvailable;
        long mTotal;
        // When SD card info exists, its free and total space are added to internal storage;
        // otherwise only internal storage counts.
        if (sdCardInfo != null) {
            mAvailable = sdCardInfo.free + internalInfo.free;
            mTotal = sdCardInfo.total + internalInfo.total;
        } else {
            mAvailable = internalInfo.free;
            mTotal = internalInfo.total;
        }
        final double storagePercent = (double) (mTotal - mAvailable) / mTotal * 100;
        txtStorageMemory.setText(StorageUtils.formatSize(mTotal - mAvailable) + "/" + StorageUtils.formatSize(mTotal));
        arcStorage.setProgress(0);
        arcStorage.setClockwiseDirection(-1);

        storageTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (arcStorage.getProgress() >= (int) storagePercent) {
                                    storageTimer.cancel();
                                } else {
                                    arcStorage.setProgress(arcStorage.getProgress() + 1);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });
                }
            }
        }, 50, 20);

    }

    /**
     * Both click handlers are wired in the view binding through a debouncing listener.
     */
    @OnClick(R.id.arc_left)
    void onClickBoost() {
        Intent intent = new Intent(getContext(), PhoneBoostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.arc_right)
    void onClickClean() {
        Intent intent = new Intent(getContext(), CleanerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputing on every resume resets both arcs to zero and animates them again with
        // current figures.
        updateMemoryStats();
    }

    @Override
    public void onPause() {
        // Stops both arcs from advancing while the fragment is paused. The null checks cover a
        // pause that comes before any updateMemoryStats call.
        if (ramTimer != null) {
            ramTimer.cancel();
        }
        if (storageTimer != null) {
            storageTimer.cancel();
        }
        super.onPause();
    }

}
