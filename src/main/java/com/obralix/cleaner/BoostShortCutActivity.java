/*
 * Shortcut screen that frees memory through CoreService. After the base class checks whether a
 * boost ran in the last 30 s, this class binds the service. Once connected, it registers itself as
 * listener and asks the service to clean. The callbacks store the process count and freed bytes in
 * the base fields the result view shows, and save the finish time under the key the next launch
 * checks.
 */
package com.obralix.cleaner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.model.AppProcessInfo;
import com.obralix.cleaner.service.CoreService;

import io.paperdb.Paper;

import java.util.List;

public class BoostShortCutActivity extends BaseShortcutActivity implements CoreService.CleanListener {

    private Context context;
    private CoreService coreService;

    /**
     * Redeclares the base class's animation_view field. Both refer to the same view: the base
     * binding sets the base field and the subclass binding sets this one, while the base methods
     * use their own field.
     */
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.tv_process_cleaned_suffix)
    TextView tvProcessCleanedSuffix;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_boost_shortcut;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Whether or not the base onCreate finished the activity, the service below is still bound;
        // it is asked to clean only when the activity is not finishing.
        super.onCreate(savedInstanceState);
        context = this;
        bindService(new Intent(context, CoreService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        // Sets the text shown after the process count in the result.
        tvProcessCleanedSuffix.setText(R.string.processes_stopped);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CoreService.LocalBinder binder = (CoreService.LocalBinder) service;
            coreService = binder.getService();
            coreService.setListener(BoostShortCutActivity.this);
            // Cleaning is requested only after the listener is set, so the callbacks below reach
            // this activity. Within 30 s the base onCreate has finished it: no clean then.
            if (!isFinishing()) {
                coreService.requestCleanAndExit();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The listener is cleared so the service no longer refers to this activity.
            coreService.setListener(null);
            coreService = null;
        }
    };

    @Override
    protected int getRecentlyDoneMessageId() {
        return R.string.boosted_moments_ago;
    }

    @Override
    public boolean isAlreadyCleaned() {
        // Compares with the time saved in onCleanFinished; less than 30000 ms ago counts as
        // already cleaned.
        return super.isRecentlyCleaned("KEY_LAST_TIME_BOOST_FROM_SHORTCUT");
    }

    @Override
    public void onScanStarted(Context context) {

    }

    @Override
    public void onScanProgress(Context context, int progress, int max) {

    }

    @Override
    public void onProcessesListed(Context context, List<AppProcessInfo> list) {
        // The list size becomes the displayed count; a zero count is replaced by the base class
        // before display.
        processesCount = list.size();
    }

    @Override
    public void onCleanStarted(Context context) {

    }

    @Override
    public void onCleanFinished(Context context, long memoryFreed) {
        memoryCleared = memoryFreed;
        // The time is saved only when a clean finishes, so the 30 s window starts from a finished
        // clean, not from the launch.
        Paper.book().write("KEY_LAST_TIME_BOOST_FROM_SHORTCUT", System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        // The service was bound unconditionally in onCreate, so it is unbound here even when the
        // base class finished the activity early.
        unbindService(serviceConnection);
        super.onDestroy();
    }
}
