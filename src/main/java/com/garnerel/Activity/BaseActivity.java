/*
 * Base for the app's activities. When each subclass is created, it applies the static
 * keep-screen-on setting, registers a local receiver for "custom-event-name" broadcasts, and reads
 * the saved "ondutyKey" value from the "loginpref" preferences to either post an ongoing online
 * notification or stop ServiceClass and its timer. On resume it stops and releases a playing
 * MyFirebaseInstanceService media player and cancels that service's notifications with ids 25 and
 * 250. The receiver sends status messages to Snackbars on the activity's content view, and
 * onDestroy unregisters it. State is shared through static fields: the preferences held in
 * SplashScreenActivity and the notification managers here and in MyFirebaseInstanceService.
 */
package com.garnerel.Activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.garnerel.FirebaseList.MyFirebaseInstanceService;
import com.garnerel.R;
import com.garnerel.Utils.ServiceClass;

public class BaseActivity extends AppCompatActivity {

    /**
     * Read only in onCreate, so a change affects only activities created afterwards; any value
     * other than "On", compared case-insensitively, clears the keep-screen-on flag instead.
     */
    public static String keepScreenOnSetting = "On";
    /**
     * Assigned by showOnlineNotification; onCreate uses it to cancel notification 35 when the
     * saved status is offline, and skips that step while it is still null.
     */
    public static NotificationManager notificationManager;
    public static NotificationManager alertNotificationManager;

    /**
     * Each activity instance creates its own receiver in onCreate and unregisters it in onDestroy.
     */
    private BroadcastReceiver statusReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed activity stops receiving status
        // broadcasts and is not held by the broadcast manager.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the shared preferences reference each time the activity returns to the
        // foreground, so later reads through SplashScreenActivity.sharedPreferences use a current
        // context.
        SplashScreenActivity.sharedPreferences = getSharedPreferences("loginpref", 0);
        // Stops a sound started by MyFirebaseInstanceService once the user is back in the app; the
        // player is released and then nulled so nothing uses it after release. A player that
        // exists but is not playing is left untouched.
        if (MyFirebaseInstanceService.mediaPlayer != null)
        {
            if (MyFirebaseInstanceService.mediaPlayer.isPlaying())
            {
                MyFirebaseInstanceService.mediaPlayer.stop();
                MyFirebaseInstanceService.mediaPlayer.release();
                MyFirebaseInstanceService.mediaPlayer = null;
            }
        }
        // Clears the order notification (id 25) and the background notification (id 250) that the
        // service may have posted, each only if its manager exists.
        if(MyFirebaseInstanceService.orderNotificationManager != null){
            MyFirebaseInstanceService.orderNotificationManager.cancel(25);
        }

        if(MyFirebaseInstanceService.backgroundNotificationManager != null){
            MyFirebaseInstanceService.backgroundNotificationManager.cancel(250);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows network, GPS and other status messages; "Notification" messages are ignored
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both extras come from the "custom-event-name" broadcast; OnlineStatus is
                // compared case-insensitively, so "GPS", "gps" and "Gps" all go to
                // handleGpsStatus, and "Notification" shows nothing.
                String onlinestatus = intent.getStringExtra("OnlineStatus");
                String message  = intent.getStringExtra("message_notify");
                if(onlinestatus.equalsIgnoreCase("network")) {
                    handleNetworkStatus(BaseActivity.this, message);
                } else if(onlinestatus.equalsIgnoreCase("GPS")) {
                    handleGpsStatus(BaseActivity.this, message);
                } else if(onlinestatus.equalsIgnoreCase("Notification")){
                } else {
                    showStatusSnackbar(context, onlinestatus, message);
                }
            }
        };

        if(keepScreenOnSetting.equalsIgnoreCase("On")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        SplashScreenActivity.sharedPreferences = getSharedPreferences("loginpref", 0);
        // Only local broadcasts whose action is exactly "custom-event-name" reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("custom-event-name"));

        try {
            // A missing or empty ondutyKey counts as online, so the online notification also
            // appears before any status was saved; values other than online, offline or empty
            // change nothing.
            String onorofflinestatus = SplashScreenActivity.sharedPreferences.getString("ondutyKey","");
            if (onorofflinestatus.equalsIgnoreCase("online") || onorofflinestatus.equalsIgnoreCase("")) {
                showOnlineNotification(getApplicationContext(), "You are online");
            } else if (onorofflinestatus.equalsIgnoreCase("offline")) {
                // Going offline stops ServiceClass, cancels its shared timer if one exists, and
                // removes the ongoing online notification (id 35) posted by
                // showOnlineNotification.
                stopService(new Intent(getApplicationContext(), ServiceClass.class));
                if (ServiceClass.timer != null) {
                    ServiceClass.timer.cancel();
                }
                if (BaseActivity.notificationManager != null) {
                    BaseActivity.notificationManager.cancel(35);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helpers take the activity explicitly so the anonymous receiver can reach the private
     * Snackbar methods; network messages use the plain alert style.
     */
    static void handleNetworkStatus(BaseActivity obj, String message) {
        obj.showAlertSnackbar(message);
    }

    /**
     * GPS messages use the same alert style as network messages but with centered text.
     */
    static void handleGpsStatus(BaseActivity obj, String message) {
        obj.showAlignedSnackbar(message);
    }

    /**
     * Long-duration Snackbar attached to the content root, with white text on the snackbar_alert
     * background colour.
     */
    private void showAlertSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
        View view = snackbar.getView();
        view.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
        snackbar.show();
    }

    private void showAlignedSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
        View view = snackbar.getView();
        view.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
        // Centering the text on the Snackbar's root view is the only difference from
        // showAlertSnackbar.
        view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * Posts an ongoing, low-priority, silent notification with id 35 on channel "220"; the mesaage
     * argument is only logged, and the visible text always comes from R.string.you_are_online.
     * Tapping the notification opens DrawerActivity through a TaskStackBuilder back stack. Because
     * the id is reused, creating another activity while online replaces the notification instead
     * of adding a second one.
     */
    public void showOnlineNotification(Context context, String mesaage){
        Log.e("notify_check", mesaage);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "220";
        String channelName = "Channel online";
        // Notification channels exist only from Android O; creating a channel whose id already
        // exists does not add a duplicate, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify)
                .setOngoing(true)
                .setContentText(getString(R.string.you_are_online))
                .setColor(ContextCompat.getColor(this, R.color.notify_color))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSound(null);
        Intent i = new Intent(context, DrawerActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(i);
        // FLAG_UPDATE_CURRENT refreshes an existing pending intent with request code 0, and
        // FLAG_IMMUTABLE meets the mutability flag that newer Android versions require.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSound(null);
        notificationManager.notify(35, mBuilder.build());
        Log.e("notify_checkk", mesaage);
    }

    /**
     * Handles any status other than network, GPS or Notification; neither the status nor the
     * context changes the look, which matches showAlertSnackbar.
     */
    public void showStatusSnackbar(Context context, String status, String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
        View view = snackbar.getView();
        view.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
        snackbar.show();
    }

}
