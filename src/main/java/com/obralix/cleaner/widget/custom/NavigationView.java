/*
 * The side drawer menu for the main screen. Every menu click reaches onViewClicked, which closes
 * the drawer at once and, 300 ms later, opens the chosen screen, dialog, share sheet or external
 * page through the hosting MainActivity. initViews fills the version label and hides the upgrade
 * entry when AdsUtils reports the pro version. Both constructors cast the context to MainActivity,
 * so the view must be inflated with that activity as its context, or a ClassCastException is
 * thrown.
 */
package com.obralix.cleaner.widget.custom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.DeviceInfoActivity;
import com.obralix.cleaner.IgnoreListActivity;
import com.obralix.cleaner.LargeFilesActivity;
import com.obralix.cleaner.MainActivity;
import com.obralix.cleaner.SettingActivity;
import com.obralix.cleaner.fragment.dialog.ConfirmRatingDialogFragment;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.ads.AdsUtils;

import io.paperdb.Paper;

public class NavigationView extends BaseCustomView {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.promotion)
    NavigationItem promotion;
    @BindView(R.id.request_pro_version)
    NavigationItem requestProVersion;

    /**
     * Used to start activities, set transitions, close the drawer and reach the support fragment
     * manager.
     */
    private final MainActivity activity;

    public NavigationView(Context context) {
        super(context);
        activity = (MainActivity) context;
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (MainActivity) context;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_navigation_view;
    }

    @Override
    protected void initViews() {
        // Joins the localized version label and a fixed version text with one space.
        String version = String.format("%s %s",
                getContext().getString(R.string.version), "1.0");
        tvVersion.setText(version);
        if (AdsUtils.isProVersion()) {
            requestProVersion.setVisibility(GONE);
        }
    }

    /**
     * R.id.imageView is listed here but matches no branch below, so tapping it only closes the
     * drawer.
     */
    @OnClick({R.id.imageView, R.id.device_info, R.id.large_files, R.id.ignore_list, R.id.setting, R.id.feedback,
            R.id.rate_us, R.id.more_app, R.id.share, R.id.request_pro_version, R.id.promotion})
    public void onViewClicked(View view) {
        // Captured as a final local so the delayed Runnable can still read it after the click has
        // returned.
        final int viewId = view.getId();
        // A Handler made here posts to the looper of the calling thread, which for clicks is the
        // UI thread.
        Handler handler = new Handler();
        // Act after the drawer has started closing
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewId == R.id.device_info) {
                    Intent intent = new Intent(activity, DeviceInfoActivity.class);
                    activity.startActivity(intent);
                    // Only the device info and large files screens get a fade; the other screens
                    // keep the default animation.
                    overrideTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (viewId == R.id.large_files) {
                    Intent intent = new Intent(activity, LargeFilesActivity.class);
                    startIntent(intent);
                    overrideTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (viewId == R.id.ignore_list) {
                    Intent intent = new Intent(activity, IgnoreListActivity.class);
                    intent.putExtra("KEY_ACTIVITY", "MENU");
                    startIntent(intent);
                } else if (viewId == R.id.request_pro_version) {
                    openProVersion();
                } else if (viewId == R.id.setting) {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    startIntent(intent);
                } else if (viewId == R.id.feedback) {
                    sendFeedback();
                } else if (viewId == R.id.rate_us) {
                    showRatingDialog();
                } else if (viewId == R.id.more_app) {
                    openMoreApps();
                } else if (viewId == R.id.share) {
                    shareApp();
                } else if (viewId == R.id.promotion) {
                    activity.showAds();
                }
            }
        }, 300);
        // Runs right after the post, so the drawer starts closing 300 ms before the chosen action.
        activity.closeDrawer();
    }

    private void openProVersion() {
        AppUtils.openMarketPage(getContext());
    }

    private void startIntent(Intent i) {
        activity.startActivity(i);
    }

    private void overrideTransition(int inAnim, int outAnim) {
        activity.overridePendingTransition(inAnim, outAnim);
    }

    private void sendFeedback() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
        try {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for app Mobile Cleaner & Booster");
            startIntent(Intent.createChooser(emailIntent, "Send email..."));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showRatingDialog() {
        ConfirmRatingDialogFragment ratingDialogFragment = new ConfirmRatingDialogFragment();
        // Accepting the rating opens the store page; dismissing sends the user to the feedback
        // mail instead.
        ratingDialogFragment.setListener(new ConfirmRatingDialogFragment.RatingListener() {
            @Override
            public void onRate() {
                startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.cleanerbooster")));
            }

            @Override
            public void onDismiss() {
                sendFeedback();
            }
        });
        ratingDialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    public void shareApp() {
        // Any failure while building or starting the share chooser is swallowed, so the tap does
        // nothing.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                    activity.getString(R.string.app_name));
            // The text is a newline, the localized share message, a blank line, the store link and
            // then two newlines.
            String shareMessage = "\n" + activity.getString(R.string.share_message) + "\n\n";
            shareMessage += "https://play.google.com/store/apps/details?id=com.example.cleanerbooster\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startIntent(Intent.createChooser(sendIntent, activity.getString(R.string.share_via)));
        } catch (Exception e) {
        }
    }

    public void openMoreApps() {
        // Uses the link stored in Paper under KEY_LINK_TO_MORE_APPS if there is one, and otherwise
        // the default developer page.
        String moreAppsLink = Paper.book().read("KEY_LINK_TO_MORE_APPS",
                "https://play.google.com/store/apps/developer?id=Example-Developer");
        // If no app can open the link, ActivityNotFoundException is swallowed and nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink));
            startIntent(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    public void setPromotionVisibility(boolean isVisible) {
        // promotion is null before the views are bound and after unbind, and the call is ignored
        // then.
        if (promotion != null) {
            promotion.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

}
