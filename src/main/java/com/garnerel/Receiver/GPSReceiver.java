/*
 * Reacts to a broadcast by checking whether the GPS location provider is on, but only while the
 * stored login flag reads true. Each time, it clears all notifications, posts the matching status
 * notification and sends an in-process broadcast whose message_notify extra carries the enabled or
 * disabled text. Both notification helpers store the system NotificationManager in the static
 * BaseActivity.alertNotificationManager, and onReceive uses that same field to clear and cancel.
 */
package com.garnerel.Receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnerel.Activity.BaseActivity;
import com.garnerel.Activity.DrawerActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.R;

public class GPSReceiver extends BroadcastReceiver {

    /**
     * Sends action custom-event-name through LocalBroadcastManager, so only receivers registered
     * with that manager in this process for exactly that action string get it. Both callers pass
     * GPS as OnlineStatus, so listeners must read message_notify to tell on from off.
     */
    private void broadcastGpsStatus(String message, String message_notify, Context context) {
        Log.d("sender", "Broadcasting message");
        Intent intent = new Intent("custom-event-name");
        intent.putExtra("OnlineStatus", message);
        intent.putExtra("message_notify", message_notify);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Posts an ongoing notification with auto-cancel off, so it stays until it is cancelled by id
     * 13. Before API 26, the channel id passed to the builder is ignored.
     */
    public void showLocationNotification(Context context, String Title) {

        BaseActivity.alertNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only on API 26+
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel whose id already exists does not change its importance, so a
            // different importance later needs a new channel id.
            NotificationChannel mChannel = new NotificationChannel("channel-01", "Channel Name", importance);
            BaseActivity.alertNotificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-01")
                .setSmallIcon(R.drawable.ic_notify)
                .setTicker(Title)
                .setColor(context.getResources().getColor(R.color.notify_color))
                .setOngoing(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(Title))
                .setAutoCancel(false);

        // Tapping the notification opens the app's drawer screen
        Intent resultIntent = new Intent(context, DrawerActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses and refreshes one PendingIntent for this
        // intent. FLAG_IMMUTABLE supplies the mutability flag that API 31+ requires.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
        builder.setContentIntent(resultPendingIntent);

        // Notification id 13 is cancelled again once GPS is enabled
        BaseActivity.alertNotificationManager.
                notify(13, builder.build());

    }

    /**
     * Below API 28 this still stores the manager but posts nothing. The notification is not
     * ongoing, so the user can dismiss it.
     */
    public void showSettingsNotification(Context context, String Title) {
        BaseActivity.alertNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // This notification is only shown on API 28+
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("channel-02", "Channel Name gps", importance);
            BaseActivity.alertNotificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-02")
                    .setSmallIcon(R.drawable.ic_notify)
                    .setColor(context.getResources().getColor(R.color.notify_color))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(Title))
                    .setSound(null);

            // Tapping the notification opens the app's system settings page
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI is fixed text, and it must match the installed application id for
            // the settings page to open.
            i.setData(Uri.parse("package:com.garnerel"));

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(i);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
            builder.setContentIntent(resultPendingIntent);

            // Notification id 12 is cancelled again once GPS is disabled
            BaseActivity.alertNotificationManager.
                    notify(12, builder.build());
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the static preferences from SplashScreenActivity, which must already be set up. A
        // missing key yields the empty default, so nothing happens until the flag is stored as
        // true.
        String logged = SplashScreenActivity.loginPreferences.getString("loggedKey", "");
        if (logged.equalsIgnoreCase("true")) {
            Log.e("gps", "onreceive");

            LocationManager gpstatus = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Log.e("gps", !gpstatus.isProviderEnabled(LocationManager.GPS_PROVIDER) ? "no" : "yes");
            boolean gps;
            // Only the GPS provider is checked, so network-based location being on does not count
            // as enabled.
            gps = gpstatus.isProviderEnabled(LocationManager.GPS_PROVIDER);

            try {

                // Runs before either helper assigns the shared manager, so the field may still be
                // null here. The catch keeps that from stopping the receiver.
                BaseActivity.alertNotificationManager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For example, turning GPS on clears everything, posts notification 12 on API 28+,
            // broadcasts the enabled text and then removes 13 if it is still present.
            if (gps == true) {
                Log.e("gps", "Enabled");
                showSettingsNotification(context, "Location set by GPS");
                broadcastGpsStatus("GPS", context.getResources().getString(R.string.location_change_gps_enabled), context);
                if (BaseActivity.alertNotificationManager != null) {

                    BaseActivity.alertNotificationManager.cancel(13);
                }
            } else {
                Log.e("gps", "disabled");
                showLocationNotification(context, context.getResources().getString(R.string.turned_off));
                broadcastGpsStatus("GPS", context.getResources().getString(R.string.location_change_gps_disabled), context);
                if (BaseActivity.alertNotificationManager != null) {
                    BaseActivity.alertNotificationManager.cancel(12);
                }
            }
        }
    }
}
