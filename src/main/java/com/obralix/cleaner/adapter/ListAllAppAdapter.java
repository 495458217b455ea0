/*
 * Lists installed apps as rows with the app's icon, its name and a green plus icon; tapping a row
 * hands its AppInfo to EventBus subscribers. Each bind marks the item as not ignored and resolves
 * its icon through PackageManager. It also installs a click handler that disables the row and
 * posts the AppInfo 300 ms later. This adapter shares its row layout with ListAppIgnoreAdapter and
 * differs from it in the ignore flag and the icon.
 */
package com.obralix.cleaner.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.model.AppInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListAllAppAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount and bind read this list directly, so changes to it show only after a notify
     * call.
     */
    public List<AppInfo> apps;
    public Context context;

    public ListAllAppAdapter(Context context, List<AppInfo> appInfos) {
        this.context = context;
        this.apps = appInfos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_ignore, viewGroup, false));
    }

    public void bindItem(ViewHolder holder, int i) {
        holder.bind(i);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_name_app)
        TextView tvName;
        @BindView(R.id.img_plus)
        ImageView imgPlus;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int i) {
            final AppInfo appInfo = apps.get(i);
            ApplicationInfo ai = null;
            try {
                // Throws NameNotFoundException for a package that is no longer installed; the
                // catch leaves ai null.
                ai = context.getPackageManager().getApplicationInfo(appInfo.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // An app uninstalled since the list was made gets the default icon.
            Drawable appIcon = ai != null ? context.getPackageManager().getApplicationIcon(ai) : context.getPackageManager().getDefaultActivityIcon();
            imgIcon.setImageDrawable(appIcon);
            // Every item bound here is flagged as not ignored, so the posted AppInfo carries
            // false.
            appInfo.setIgnore(false);
            tvName.setText(appInfo.getAppName());
            Glide.with(context).load(R.drawable.ic_plus_green).into(imgPlus);
            // Re-enabled on each bind because an earlier tap on this recycled holder left it
            // unclickable.
            rlContainer.setClickable(true);
            rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.logAll("ViewHolder onClick");
                    // Disabled at once so repeated taps during the delay post nothing more.
                    rlContainer.setClickable(false);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(appInfo);
                        }
                    };
                    // The Handler binds to the looper of the thread handling the click, so the
                    // post runs on that thread after 300 ms.
                    new Handler().postDelayed(runnable, 300);
                }
            });
        }
    }
}
