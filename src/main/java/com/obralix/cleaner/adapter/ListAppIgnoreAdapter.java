/*
 * Lists apps on the ignore list, each row showing the app icon, its name and a cancel icon.
 * Binding flags each item as ignored and attaches a click handler. That handler makes the row
 * unclickable and, after 300 ms, posts the AppInfo on the default EventBus. This adapter inflates
 * the same row layout as ListAllAppAdapter; the true ignore flag and the cancel icon set the two
 * apart.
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

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.model.AppInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListAppIgnoreAdapter extends RecyclerView.Adapter {

    /**
     * Read on every getItemCount and bind, so a swapped or edited list shows only after a notify
     * call.
     */
    public List<AppInfo> apps;
    public Context context;

    public ListAppIgnoreAdapter(Context context, List<AppInfo> appInfos) {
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
                // A missing package raises NameNotFoundException, which is caught and leaves ai
                // null.
                ai = context.getPackageManager().getApplicationInfo(appInfo.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // An app uninstalled since the list was made gets the default icon.
            Drawable appIcon = ai != null ? context.getPackageManager().getApplicationIcon(ai) : context.getPackageManager().getDefaultActivityIcon();
            imgIcon.setImageDrawable(appIcon);
            // Marks the item ignored before any tap, so the event posted on click carries true.
            appInfo.setIgnore(true);
            tvName.setText(appInfo.getAppName());
            // Set from resources synchronously, unlike the plus icon, which the all-apps list
            // loads through Glide.
            imgPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cancel));
            // A recycled holder may still be disabled by an earlier tap, so each bind makes it
            // clickable again.
            rlContainer.setClickable(true);
            rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.logAll("ViewHolder onClick");
                    // Turning off clicks first stops further taps from queueing duplicate posts
                    // during the wait.
                    rlContainer.setClickable(false);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(appInfo);
                        }
                    };
                    // The Handler uses the current thread's looper, so the AppInfo is posted on
                    // the click thread after 300 ms.
                    new Handler().postDelayed(runnable, 300);
                }
            });
        }
    }
}
