/*
 * Builds and posts status-bar notifications that open the app's screens. showBoostNotification and
 * showCleanNotification share buildNotification, which returns a notification with an empty custom
 * layout; each caller then fills that layout's text views and posts it under its own fixed id (101
 * or 102). showMainNotification builds a separate notification (id 100) with one click target per
 * feature. cancelNotification removes any of them by id.
 */
package com.obralix.cleaner.widget.custom;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.BatterySaverActivity;
import com.obralix.cleaner.CleanerActivity;
import com.obralix.cleaner.CpuCoolerActivity;
import com.obralix.cleaner.MainActivity;
import com.obralix.cleaner.PhoneBoostActivity;
import com.obralix.cleaner.service.NotificationService;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.util.StorageUtils;

public class NotificationHelper {
  /**
   * Does nothing when the context is null or the system returns no NotificationManager.
   */
  public static void cancelNotification(Context context, int notifyId) {
    if (context != null) {
      NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (manager != null)
        manager.cancel(notifyId);
    }
  }

  public static void showBoostNotification(Context context) {
    // 101 is passed to buildNotification here and to notify below, and it is also the id to give
    // cancelNotification to remove this notification.
    Notification notification = buildNotification(context, PhoneBoostActivity.class, R.layout.notification_boost_request, 101);

    // The ratio is scaled to a percentage, and the int cast truncates: 0.736 becomes 73, shown as
    // "73% " followed by the memory-used string.
    int memRatioPercent = (int) (DeviceUtils.getMemoryUsedRatio(context) * 100);
    notification.contentView.setTextViewText(R.id.tv_noti_data_used, memRatioPercent + "% " + context.getString(R.string.memory_used));
    notification.contentView.setTextViewText(R.id.tv_your_device_should_be, context.getString(R.string.boost_notice));

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.notify(101, notification);
  }

  public static void showCleanNotification(Context context, long junk) {
    // The byte count is formatted by StorageUtils before it is placed in front of the junk-found
    // text.
    String junkString = StorageUtils.formatSize(junk);
    // Uses id 102, which is separate from the boost (101) and main (100) notifications, so this
    // one does not replace them.
    Notification notification = buildNotification(context, CleanerActivity.class, R.layout.notification_clean_cache_request, 102);

    notification.contentView.setTextViewText(R.id.tv_noti_data_used, junkString + " " + context.getString(R.string.junk_found));
    notification.contentView.setTextViewText(R.id.tv_your_device_should_be, context.getString(R.string.junk_notice));

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.notify(102, notification);
  }

  /**
   * Tapping opens activityClass, and SINGLE_TOP reuses that activity if it is already on top. notifyId is
   * only logged here, so the caller must post with the same id. The new RemoteViews replaces the
   * content view, and the caller fills its text views.
   */
  public static Notification buildNotification(Context context, Class activityClass, int layoutId, int notifyId) {
    LogUtils.logAll("AlarmReceiver getNotification", activityClass, notifyId);
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
    Intent intent = new Intent(context, activityClass);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Request code 0 with FLAG_UPDATE_CURRENT: a PendingIntent matching an existing one (same
    // target class, no action) is reused, and only its extras are updated.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    mBuilder.setContentIntent(pendingIntent);
    mBuilder.setSmallIcon(R.drawable.ic_boost_shortcut);
    mBuilder.setAutoCancel(true);

    Notification notification = mBuilder.build();
    // The layout replaces whatever content view the builder produced, so title and text set on the
    // builder would not show. The caller must fill this layout's views before it posts the
    // notification.
    notification.contentView = new RemoteViews(context.getPackageName(), layoutId);
    return notification;
  }

  /**
   * Posts the persistent notification under id 100. It has a row of buttons for home, boost,
   * clean, cooler, battery and flashlight, and tapping the body of the notification opens
   * MainActivity.
   */
  public static void showMainNotification(Activity activity) {
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(activity);
    Intent intent = new Intent(activity, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

    TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity);
    // The back stack is built from the calling activity's declared parents, so pressing back from
    // MainActivity follows that hierarchy and does not leave the app.
    stackBuilder.addParentStack(activity);
    stackBuilder.addNextIntent(intent);
    PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

    RemoteViews systemViewSmall = new RemoteViews(activity.getPackageName(), R.layout.notification_items_view);

    //Intent Home Item Button
    Intent homeIntent = new Intent(activity, MainActivity.class);
    // Every button intent uses request code 0, so each needs its own action string or target.
    // Otherwise PendingIntent matching would merge them, and the buttons would all fire the same
    // intent.
    homeIntent.setAction("com.toh.boost.home");
    PendingIntent homePendingIntent = PendingIntent.getActivity(activity, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    //Intent Acceleration Item Button
    Intent boostIntent = new Intent(activity, PhoneBoostActivity.class);
    boostIntent.setAction("com.toh.boost.action");
    PendingIntent boostPendingIntent = PendingIntent.getActivity(activity, 0, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    //Intent clean Item Button
    Intent cleanIntent = new Intent(activity, CleanerActivity.class);
    cleanIntent.setAction("com.toh.clean.action");
    PendingIntent cleanPendingIntent = PendingIntent.getActivity(activity, 0, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    //Intent cleanerCooler Item Button
    Intent cleanerCoolerIntent = new Intent(activity, CpuCoolerActivity.class);
    cleanerCoolerIntent.setAction("com.toh.cooler.action");
    PendingIntent coolerPendingIntent = PendingIntent.getActivity(activity, 0, cleanerCoolerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    Intent batteryIntent = new Intent(activity, BatterySaverActivity.class);
    batteryIntent.setAction("com.toh.battery.action");
    PendingIntent batteryPendingIntent = PendingIntent.getActivity(activity, 0, batteryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    Intent flashlightIntent = new Intent(activity, NotificationService.class);
    flashlightIntent.setAction("com.toh.flash.action");
    // The flashlight button starts NotificationService instead of an activity, and passes flags 0,
    // so an existing matching PendingIntent is reused unchanged.
    PendingIntent flashlightPendingIntent = PendingIntent.getService(activity, 0, flashlightIntent, 0);

    systemViewSmall.setOnClickPendingIntent(R.id.item_home, homePendingIntent);
    systemViewSmall.setOnClickPendingIntent(R.id.item_boost, boostPendingIntent);
    systemViewSmall.setOnClickPendingIntent(R.id.item_clean, cleanPendingIntent);
    systemViewSmall.setOnClickPendingIntent(R.id.item_cooler, coolerPendingIntent);
    systemViewSmall.setOnClickPendingIntent(R.id.item_battery, batteryPendingIntent);
    systemViewSmall.setOnClickPendingIntent(R.id.item_flashlight, flashlightPendingIntent);

    mBuilder.setContentIntent(pendingIntent);
    mBuilder.setSmallIcon(R.drawable.rocket_2);
    mBuilder.setAutoCancel(true);
    Notification notification = mBuilder.build();
    // FLAG_NO_CLEAR keeps the notification through a clear-all. FLAG_AUTO_CANCEL repeats what
    // setAutoCancel above already set.
    notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
    // The custom button row replaces the builder's content view. The button PendingIntents are
    // attached to it above, so this assignment must stay after those calls.
    notification.contentView = systemViewSmall;
    NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      notificationManager.notify(100, notification);
    }
  }
}
