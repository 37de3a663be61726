/*
 * Receives Firebase Cloud Messaging data messages for a delivery agent app and turns them into
 * local database changes, system notifications, sounds and screen refreshes. onMessageReceived
 * first loads the shared preferences and the Room database into static fields of the activity
 * classes. Only when the stored login flag is "true" does it go on: it shows a notification and
 * plays a sound, chosen by notification_type and by whether the process is in the foreground. It
 * then parses the message's data JSON: type 1 inserts tasks, type 2 stores notification records,
 * type 3 deletes tasks and stores records, and type 5 records the online or offline duty state.
 * Database work runs in AsyncTasks whose onPostExecute refreshes the screens that static flags
 * mark as open, and onNewToken stores each new token in preferences.
 */
package com.garnerel.FirebaseList;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garnerel.Activity.BaseActivity;
import com.garnerel.Activity.DrawerActivity;
import com.garnerel.Activity.LoginActivity;
import com.garnerel.Activity.MainActivity;
import com.garnerel.Activity.NewTaskActivity;
import com.garnerel.Activity.NotificationUpdatedListActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.Activity.TaskViewActivity;
import com.garnerel.DB.MyDatabase;
import com.garnerel.Model.NotificationList;
import com.garnerel.Model.Task;
import com.garnerel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

/**
 * MyFirebaseInstanceService handles incoming FCM messages and Firebase token updates.
 */
public class MyFirebaseInstanceService extends FirebaseMessagingService {

    // ===================== Static Variables =====================
    public static NotificationManager backgroundNotificationManager;
    /**
     * These managers and the player are static, so they outlive a single service instance and
     * other classes can see them; each show method reassigns its manager before use, and playSound
     * stops any previous player held here.
     */
    public static NotificationManager orderNotificationManager;
    public static MediaPlayer mediaPlayer;
    public static AudioManager audioManager;

    // ===================== Instance Variables =====================
    String isLoggedIn;
    /**
     * Instance state kept between messages handled by the same service instance: onlineStatus is
     * set only by a type 5 message, and taskId is overwritten by types 1, 2 and 3, ending as the
     * task_id of the last array item parsed.
     */
    String onlineStatus;
    /**
     * Read from the alwaysKey preference; an empty value (key never set) counts the same as
     * "true", so sounds play by default.
     */
    String alwaysPlaySound = "";
    String notificationType, taskId = "";

    // ===================== Broadcasting =====================

    /**
     * Sends a local broadcast with a message and status to update UI amid activities.
     *
     * @param status  Online/Offline status.
     * @param message Custom message to be broadcasted.
     */
    private void broadcastMessage(String status, String message) {
        Log.e("sender", "Broadcasting message");
        // The broadcast goes through LocalBroadcastManager, so only receivers in this process
        // registered for custom-event-name get OnlineStatus and message_notify; onMessageReceived
        // calls this for both online and offline type 5 messages.
        Intent intent = new Intent("custom-event-name");
        intent.putExtra("OnlineStatus", status);
        intent.putExtra("message_notify", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // ===================== Notification Display =====================

    /**
     * Displays the ongoing notification for online status.
     *
     * @param status  Text shown as notification content on devices below API 26.
     * @param status2 Online status value (not shown).
     */
    private void showOnlineNotification(String status, String status2) {
        try {
            // Channel 120 is also created by showOrderConfirmedNotification; creating a channel
            // whose ID already exists does not add a second channel, so both notification kinds
            // share its settings.
            String NOTIFICATION_CHANNEL_ID = "120";
            if (Build.VERSION.SDK_INT >= 26) {
                // The manager is stored on BaseActivity so the offline branch of onMessageReceived
                // can later cancel ID 35 through the same field.
                BaseActivity.notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel Name", NotificationManager.IMPORTANCE_DEFAULT);
                BaseActivity.notificationManager.createNotificationChannel(mChannel);

                // On API 26 and above the content text is the you_are_online string, not the
                // status argument; setOngoing keeps the notification from being swiped away.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                        .setOngoing(true).setContentText(getApplicationContext().getResources().getString(R.string.you_are_online)).setAutoCancel(false)
                        .setColor(getApplicationContext().getResources().getColor(R.color.notify_color)).setSmallIcon(R.drawable.ic_notify);
                Intent intent = new Intent(getApplicationContext(), DrawerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 0 with a DrawerActivity intent also matches the order-confirmed
                // intent; PendingIntent identity ignores extras, so under FLAG_UPDATE_CURRENT both
                // notifications share one PendingIntent carrying the extras of whichever was built
                // last.
                PendingIntent Apendingintent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                notificationBuilder.setContentIntent(Apendingintent);
                // ID 35 identifies the single online notification: showing it again replaces the
                // existing one, and cancel(35) in onMessageReceived removes it.
                BaseActivity.notificationManager.notify(35, notificationBuilder.build());
            } else {
                // Below API 26 there are no channels, so the builder without a channel ID is used
                // and the passed status text becomes the content.
                Intent intent = new Intent(getApplicationContext(), DrawerActivity.class);
                PendingIntent Apendingintent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                        .setContentText(status).setAutoCancel(false).setOngoing(true).setSmallIcon(R.drawable.ic_notify);
                notificationBuilder.setContentIntent(Apendingintent);
                BaseActivity.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                BaseActivity.notificationManager.notify(35, notificationBuilder.build());
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so a notification error does not abort the rest
            // of onMessageReceived.
            e.printStackTrace();
        }
    }

    /**
     * Displays task-specific notifications.
     *
     * @param title   Notification title.
     * @param message Notification message.
     */
    private void showTaskNotification(String title, String message) {
        try {
            Log.e("order", "Background notify");
            // Channel 1 uses IMPORTANCE_HIGH, unlike channel 120, so on API 26 and above task
            // notifications can appear as heads-up alerts.
            String NOTIFICATION_CHANNEL_ID = "1";
            Intent intent;
            if (Build.VERSION.SDK_INT >= 26) {
                backgroundNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel, but only on API 26+ because
                    // the NotificationChannel class is new and not in the support library
                    CharSequence name = getString(R.string.channel_name);
                    String description = getString(R.string.channel_description);
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
                    channel.setDescription(description);
                    // Register the channel with the system. You can't change the importance
                    // or other notification behaviors after this.
                    NotificationManager notificationManager = getSystemService(NotificationManager.class);
                    backgroundNotificationManager.createNotificationChannel(channel);
                }
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.delivery_logo);
                // BigTextStyle lets the expanded notification show the whole message;
                // setAutoCancel(false) leaves it in the shade after the user taps it.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setSubText(taskId).setContentTitle(title).setOngoing(false).setAutoCancel(false)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setColor(getApplicationContext().getResources().getColor(R.color.notify_color))
                        .setLargeIcon(icon).setSmallIcon(R.drawable.ic_notify);
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notificationBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                // Because the ID is fixed at 250, a new task or update notification replaces the
                // previous one instead of stacking.
                backgroundNotificationManager.notify(250, notificationBuilder.build()); //ID is 250
            } else {
                // Below API 26 only the content text and big text are set; there is no title,
                // subtext, colour or large icon.
                intent = new Intent(getApplicationContext(), MainActivity.class);
                PendingIntent Apendingintent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                        .setContentText(message).setAutoCancel(false).setOngoing(false)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setSmallIcon(R.drawable.ic_notify);
                notificationBuilder.setContentIntent(Apendingintent);
                backgroundNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                backgroundNotificationManager.notify(250, notificationBuilder.build()); //ID is 250
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays order confirmation notifications.
     *
     * @param title   Notification title.
     * @param message Notification message.
     * @param status  Status of the notification.
     */
    private void showOrderConfirmedNotification(String title, String message, String status) {
        try {
            Log.e("order", "Background notify");
            String NOTIFICATION_CHANNEL_ID = "120";
            Intent intent;
            if (Build.VERSION.SDK_INT >= 26) {
                orderNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel Name", NotificationManager.IMPORTANCE_DEFAULT);
                orderNotificationManager.createNotificationChannel(mChannel);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.delivery_logo);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                        .setContentTitle(title).setOngoing(false).setContentText(message)
                        .setColor(getApplicationContext().getResources().getColor(R.color.notify_color))
                        .setLargeIcon(icon).setSmallIcon(R.drawable.ic_notify);
                intent = new Intent(getApplicationContext(), DrawerActivity.class);
                // The FromActivity extra with value Order Confirmed reaches DrawerActivity when
                // the notification is tapped; it is set in both API branches.
                intent.putExtra("FromActivity", "Order Confirmed");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notificationBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                // ID 25 is distinct from 35 and 250, so an order notification does not replace the
                // online or task notification.
                orderNotificationManager.notify(25, notificationBuilder.build());
            } else {
                intent = new Intent(getApplicationContext(), DrawerActivity.class);
                intent.putExtra("FromActivity", "Order Confirmed");
                PendingIntent Apendingintent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Below API 26 the platform ignores the channel ID passed to the builder.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                        .setContentTitle(title).setContentText(message).setAutoCancel(false).setOngoing(false).setSmallIcon(R.drawable.ic_notify);
                notificationBuilder.setContentIntent(Apendingintent);
                orderNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                orderNotificationManager.notify(25, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ===================== Task Management =====================

    /**
     * Inserts a task into the local database.
     *
     * @param task The Task object to be inserted.
     */
    @SuppressLint("StaticFieldLeak")
    private void insertTask(final Task task) {
        // Room refuses queries on the main thread unless the builder allows them, and the builder
        // in onMessageReceived does not, so the insert runs in doInBackground while onPostExecute
        // handles the screen side.
        class GetTasks extends AsyncTask<Task, Void, Long> {
            @Override
            protected Long doInBackground(Task... params) {
                Log.e("taskkk", "db insert before");
                // The row ID returned by the DAO insert is passed to onPostExecute but is not read
                // there.
                Long id = LoginActivity.database.getTaskDao().insertTask(params[0]);
                return id;
            }

            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);

                // NewTaskActivity.isStarted picks the path: if the screen is not open it is
                // started with FromTask=Firebase; if it is open, the instance is reached through
                // the context of its static taskList view and told to reload and recount, which
                // relies on that view's context being the activity itself.
                if (!NewTaskActivity.isStarted) {
                    // Open the new task screen
                    Intent intent = new Intent(getApplicationContext(), NewTaskActivity.class);
                    intent.putExtra("FromTask", "Firebase");
                    // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a
                    // service context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } else {
                    ((NewTaskActivity) NewTaskActivity.taskList.getContext()).loadNewTasks(getApplicationContext());
                    ((NewTaskActivity) NewTaskActivity.taskList.getContext()).updateTaskCount();
                }


                Log.e("taskkk", "db insert complete");
            }
        }

        GetTasks ut = new GetTasks();
        // Each call creates and executes its own task, so a type 1 message with N array items
        // starts N inserts; on the default AsyncTask executor these run one after another in call
        // order.
        ut.execute(task);
    }

    /**
     * Deletes a task from the local database.
     *
     * @param task The Task object to be deleted.
     * @param id   ID of the task.
     */
    @SuppressLint("StaticFieldLeak")
    private void deleteTask(final Task task, final String id) {
        // Deletion is keyed only by the id string; the task argument is passed to execute, but
        // doInBackground does not read it.
        class GetTasks extends AsyncTask<Task, Void, Integer> {
            @Override
            protected Integer doInBackground(Task... params) {
                Log.e("taskkk", "db insert before");
                // onPostExecute runs all of its steps whatever Integer the DAO returns, including
                // when nothing matched.
                return LoginActivity.database.getTaskDao().deleteTaskByTaskId(id);
            }

            @Override
            protected void onPostExecute(Integer aInteger) {
                super.onPostExecute(aInteger);
                Log.e("task", "Task deleted");


                // DeleteNotify is sent with sendBroadcast, which goes system-wide rather than
                // through LocalBroadcastManager as broadcastMessage does, and only while
                // MainActivity.networkRegistered is set.
                if (MainActivity.networkRegistered) {
                    Intent deletenotify_boradcastReceiver = new Intent("DeleteNotify");
                    sendBroadcast(deletenotify_boradcastReceiver);
                }

                if (NewTaskActivity.isStarted) {
                    ((NewTaskActivity) NewTaskActivity.taskList.getContext()).loadNewTasks(getApplicationContext());
                    ((NewTaskActivity) NewTaskActivity.taskList.getContext()).updateTaskCount();
                }

                // If the deleted task is the currently selected task, close its screens.

                if (TaskViewActivity.isForeground) {

                    // Current Running Task

                    try {
                        String cur_task_id = "";
                        // The selected task id comes from the static myPref, which
                        // onMessageReceived assigns before any delete is started, so it is set
                        // even when no screen has run in this process.
                        cur_task_id = SplashScreenActivity.myPref.getString("isselectedtaskKey", "");

                        // The comparison ignores case; any exception here, such as a null
                        // preference object, is caught below and only skips the finish broadcast.
                        if (id.equalsIgnoreCase(cur_task_id)) {
                            Intent finish_activity_receiver = new Intent("finish_activity");
                            // finish_activity is sent system-wide, and only when the task view is
                            // in front and shows the task just deleted.
                            sendBroadcast(finish_activity_receiver);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                Log.e("taskkk", "db insert complete");
            }
        }

        GetTasks ut = new GetTasks();
        ut.execute(task);
    }

    // ===================== Notification Insertion =====================

    /**
     * Inserts a notification into the local database.
     *
     * @param notificationList The NotificationList object to be inserted.
     */
    @SuppressLint("StaticFieldLeak")
    private void insertNotification(final NotificationList notificationList) {
        // The DAO insert runs off the main thread; onPostExecute then refreshes up to three
        // places, each guarded by its static flag: the notification list screen, the drawer's
        // count badge and MainActivity's task list.
        class GetNotification extends AsyncTask<NotificationList, Void, Long> {
            @Override
            protected Long doInBackground(NotificationList... params) {
                Log.e("insertNotifyTask", String.valueOf(params[0]));
                return LoginActivity.database.getTaskDao().insertNotification(params[0]);
            }

            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);
                if (NotificationUpdatedListActivity.isStarted) {
                    // Refresh the notification list screen when it is open
                    ((NotificationUpdatedListActivity) NotificationUpdatedListActivity.notificationList.getContext()).loadNotifications(getApplicationContext());

                }
                if (DrawerActivity.isActivityVisible) {
                    // updateNotificationCount queries in its own AsyncTask, which on the serial
                    // executor runs after this insert has finished, so the count includes the new
                    // row.
                    updateNotificationCount();
                }
                if (MainActivity.networkRegistered) {
                    ((MainActivity) MainActivity.taskRecyclerView.getContext()).fetchTaskList(getApplicationContext());
                }
                Log.e("taskkk", "db insert complete");
            }
        }

        GetNotification ut = new GetNotification();
        ut.execute(notificationList);
    }

    // ===================== Helper Methods =====================

    /**
     * Checks if the app is in the background.
     *
     * @return True unless this app's process is in the foreground.
     */
    private boolean isAppInBackground() {
        // This process's own importance, which holds on every Android version: anything less than
        // foreground (no screen of this app in front, or only this service running) is background.
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * Calls getNotifications with "1", the same value onMessageReceived stores in isReadNotify,
     * and writes the size of the result into the drawer's static badge text.
     */
    @SuppressLint("StaticFieldLeak")
    public void updateNotificationCount() {
        AsyncTask<String, Void, List<NotificationList>> asyncTask = new AsyncTask<String, Void, List<NotificationList>>() {
            @Override
            protected List<NotificationList> doInBackground(String... strings) {
                return LoginActivity.database.getTaskDao().getNotifications("1");
            }

            @Override
            protected void onPostExecute(List<NotificationList> notificationList) {
                Log.e("loadnotifyCount", new Gson().toJson(notificationList));

                try {
                    // Both branches write the list size, so an empty result shows 0; a null list
                    // or a null badge view throws, and the catch below only logs it.
                    if (notificationList.size() != 0) {
                        DrawerActivity.notificationCountText.setText(String.valueOf(notificationList.size()));
                    } else {
                        DrawerActivity.notificationCountText.setText(String.valueOf(notificationList.size()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Executed with no arguments; doInBackground does not read its strings parameter.
        asyncTask.execute();
    }

    // ===================== FCM Message Handling =====================

    @Override
    public void onMessageReceived(RemoteMessage fcmMessage) {
        super.onMessageReceived(fcmMessage);
        Log.e("order", "notification received");

        Log.e("OrderData", new Gson().toJson(fcmMessage.getData()));

        try {
            // Play a different notification sound depending on whether the app is in foreground or background
            SplashScreenActivity.loginPreferences = getSharedPreferences("loginpref", MODE_PRIVATE);
            // Both preference files are loaded into SplashScreenActivity's static fields here
            // because this service can run in a process where no screen has set them; the code
            // below and deleteTask read them.
            SplashScreenActivity.myPref = getSharedPreferences("mypref", MODE_PRIVATE);
            // The database is built only if nothing has created it yet;
            // fallbackToDestructiveMigration drops and recreates the tables when no migration path
            // exists for the stored schema version, which discards local tasks and notifications.
            if (LoginActivity.database == null) {
                LoginActivity.database = Room.databaseBuilder(getApplicationContext(), MyDatabase.class, "app_db").fallbackToDestructiveMigration().build();
            }

            // All handling below depends on loggedKey being "true" (ignoring case); any other
            // value, including an empty one from a missing key, makes the message a no-op apart
            // from logging.
            isLoggedIn = SplashScreenActivity.loginPreferences.getString("loggedKey", "");

            try {
                audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // First pass, user-facing alerts: STREAM_MUSIC is set to absolute index 10 with flags
            // 0, so no volume panel appears; notification_type is required, and if it is missing,
            // toString on null throws into the outer catch.
            if (isLoggedIn.equalsIgnoreCase("true")) {
                // Set the music stream volume used for notification sounds
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
                //   To check Notification Type
                notificationType = ((String) fcmMessage.getData().get("notification_type")).toString();
                // In the background, types 1, 2 and 3 show the task notification with a fixed
                // title and message from resources (2 and 3 share task_updated), and type 5 shows
                // the order notification with the message's body; other types show nothing but
                // still reach the sound check.
                if (isAppInBackground()) {
                    if (notificationType.equalsIgnoreCase("1")) {
                        String title = getApplicationContext().getResources().getString(R.string.delivery_agent);
                        String message = getApplicationContext().getResources().getString(R.string.new_task_assigned);
                        showTaskNotification(title, message);

                    } else if (notificationType.equalsIgnoreCase("2")) {

                        String title = getApplicationContext().getResources().getString(R.string.delivery_agent);
                        String message = getApplicationContext().getResources().getString(R.string.task_updated);
                        showTaskNotification(title, message);

                    } else if (notificationType.equalsIgnoreCase("3")) {

                        String title = getApplicationContext().getResources().getString(R.string.delivery_agent);
                        String message = getApplicationContext().getResources().getString(R.string.task_updated);
                        showTaskNotification(title, message);

                    } else if (notificationType.equalsIgnoreCase("5")) {

                        // A missing body throws here, which also skips the sound and the whole
                        // second pass.
                        String message = ((String) fcmMessage.getData().get("body")).toString();

                        showOrderConfirmedNotification(getApplicationContext().getResources().getString(R.string.delivery_agent), message, onlineStatus);

                    }

                    alwaysPlaySound = SplashScreenActivity.myPref.getString("alwaysKey", "");
                    Log.e("order", "Background");
                    // In the background the incoming-message sound loops, and playSound stops it
                    // when the next sound is started.
                    if (alwaysPlaySound.equalsIgnoreCase("true") || alwaysPlaySound.equalsIgnoreCase("")) {
                        Log.e("order", "play sound");
                        playSound(R.raw.message_incoming, true);
                    }

                } else {

                    alwaysPlaySound = SplashScreenActivity.myPref.getString("alwaysKey", "");
                    Log.e("order", "Foreground");
                    if (alwaysPlaySound.equalsIgnoreCase("true") || alwaysPlaySound.equalsIgnoreCase("")) {
                        Log.e("order", "play sound_FG");
                        // In the foreground a single non-looping sound plays for every type except
                        // 1, which plays nothing here.
                        if (!notificationType.equalsIgnoreCase("1")) {
                            playSound(R.raw.notification, false);
                        }
                    }
                }


            }

            Log.e("order_login", isLoggedIn);

            // Second pass, the data payload: the login check and the type read are repeated, so
            // both passes act on the same value for the same message.
            if (isLoggedIn.equalsIgnoreCase("true")) {


                //   To check Notification Type
                notificationType = ((String) fcmMessage.getData().get("notification_type")).toString();

                if (notificationType.equalsIgnoreCase("1")) {

                    try {
                        // data is a JSON array encoded as a string inside the FCM data map; each
                        // element becomes one Task row through insertTask.
                        JSONArray dataArray = new JSONArray((String) fcmMessage.getData().get("data"));
                        for (int i = 0; i < dataArray.length(); i++) {
                            Task task = new Task();

                            task.setTask_id(dataArray.getJSONObject(i).getString("task_id"));
                            taskId = dataArray.getJSONObject(i).getString("task_id");
                            // job_id must parse as an int and the coordinates as doubles; a
                            // NumberFormatException is not a JSONException, so it reaches the
                            // outer catch and the remaining items are skipped, while inserts
                            // already started for earlier items still run.
                            task.setJob_id(Integer.parseInt(dataArray.getJSONObject(i).getString("job_id")));
                            task.setTask_status_name(dataArray.getJSONObject(i).getString("task_status_name"));
                            task.setTask_status(dataArray.getJSONObject(i).getString("task_status"));
                            task.setTask_type(dataArray.getJSONObject(i).getString("task_type"));
                            task.setFormatted_address(dataArray.getJSONObject(i).getString("formatted_address"));
                            task.setCustomer_phone(dataArray.getJSONObject(i).getString("customer_phone"));
                            task.setAcknowledgement_type(dataArray.getJSONObject(i).getString("acknowledgement_type"));
                            String scheduled_date_time = dataArray.getJSONObject(i).getString("scheduled_date_time");
                            task.setOrder_id(dataArray.getJSONObject(i).getString("task_order_id"));
                            task.setScheduled_date_time(scheduled_date_time);
                            task.setTask_description(dataArray.getJSONObject(i).getString("task_description"));

                            try {
                                // The pattern reads only the leading year-month-day of
                                // scheduled_date_time; SimpleDateFormat.parse ignores trailing
                                // text, so a value with a time part becomes midnight of that day
                                // in the default time zone, and a ParseException only leaves the
                                // date unset.
                                String myParseDateFormat = "yyyy-MM-dd";
                                SimpleDateFormat parseSdf = new SimpleDateFormat(myParseDateFormat, Locale.getDefault());
                                Date date = parseSdf.parse(scheduled_date_time);
                                long time = date.getTime();
                                Log.e("date_input", date.toString());

                                task.setDate(date);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            task.setAddress_lat(Double.valueOf(dataArray.getJSONObject(i).getString("address_lat")));
                            task.setAddress_long(Double.valueOf(dataArray.getJSONObject(i).getString("address_long")));
                            task.setTask_status_color_code(dataArray.getJSONObject(i).getString("task_status_color_code"));
                            task.setCustomer_name(dataArray.getJSONObject(i).getString("customer_name"));
                            task.setKilometer(dataArray.getJSONObject(i).getString("kilometer"));
                            // Only the first 19 characters are kept, the length of
                            // yyyy-MM-ddTHH:mm:ss; a 24-character value ending in .000Z loses its
                            // last five characters and is then read in the default time zone,
                            // while a value shorter than 19 throws StringIndexOutOfBoundsException
                            // into the outer catch.
                            String task_created_time = dataArray.getJSONObject(i).getString("task_created_time").substring(0, 19);

                            // A ParseException from this parse is not caught by the JSONException
                            // handler and also ends in the outer catch.
                            task.setTaskCreatedTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(task_created_time).getTime());
                            // The current time is stored as text with a colon between every field,
                            // yyyy:MM:dd:HH:mm:ss, in the default locale.
                            task.setCurrent_time(new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss", Locale.getDefault()).format(new Date()));
                            insertTask(task);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (notificationType.equalsIgnoreCase("2")) {

                    try {
                        // Type 2 stores one NotificationList per array item; any exception in this
                        // block is caught here rather than in the outer handler.
                        JSONArray dataArray = new JSONArray((String) fcmMessage.getData().get("data"));
                        for (int i = 0; i < dataArray.length(); i++) {
                            NotificationList notificationList = new NotificationList();
                            notificationList.setJob_id(dataArray.getJSONObject(i).getString("job_id"));
                            notificationList.setTask_id(dataArray.getJSONObject(i).getString("task_id"));
                            taskId = dataArray.getJSONObject(i).getString("task_id");
                            notificationList.setFormatted_address(dataArray.getJSONObject(i).getString("formatted_address"));
                            notificationList.setTask_type(dataArray.getJSONObject(i).getString("task_type"));
                            notificationList.setScheduled_date_time(dataArray.getJSONObject(i).getString("scheduled_date_time"));
                            notificationList.setCustomer_name(dataArray.getJSONObject(i).getString("customer_name"));
                            // isReadNotify "1" is the value updateNotificationCount queries with,
                            // so each stored record adds to the drawer count.
                            notificationList.setIsReadNotify("1");
                            notificationList.setNotify_type("2");
                            Log.e("order_notifyList", String.valueOf(notificationList));
                            insertNotification(notificationList);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (notificationType.equalsIgnoreCase("3")) {

                    try {
                        try {
                            // Type 3 walks the same data twice: first it deletes each task_id
                            // locally, then it stores a notify_type 3 record per item; a
                            // JSONException in the first loop is caught by the inner handler, so
                            // the second parse still runs, and if it fails too the outer handler
                            // of this branch catches it.
                            JSONArray dataArray = new JSONArray((String) fcmMessage.getData().get("data"));
                            for (int i = 0; i < dataArray.length(); i++) {
                                Task task = new Task();
                                task.setTask_id(dataArray.getJSONObject(i).getString("task_id"));
                                taskId = dataArray.getJSONObject(i).getString("task_id");
                                // The deletes are queued before the record inserts, so on the
                                // serial AsyncTask executor they also finish first.
                                deleteTask(task, dataArray.getJSONObject(i).getString("task_id"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONArray dataArray = new JSONArray((String) fcmMessage.getData().get("data"));
                        for (int i = 0; i < dataArray.length(); i++) {
                            NotificationList notificationList = new NotificationList();
                            notificationList.setJob_id(dataArray.getJSONObject(i).getString("job_id"));
                            notificationList.setTask_id(dataArray.getJSONObject(i).getString("task_id"));
                            notificationList.setFormatted_address(dataArray.getJSONObject(i).getString("formatted_address"));
                            notificationList.setTask_type(dataArray.getJSONObject(i).getString("task_type"));
                            notificationList.setScheduled_date_time(dataArray.getJSONObject(i).getString("scheduled_date_time"));
                            notificationList.setCustomer_name(dataArray.getJSONObject(i).getString("customer_name"));
                            notificationList.setIsReadNotify("1");
                            notificationList.setNotify_type("3");
                            Log.e("order_notifyList", String.valueOf(notificationList));
                            insertNotification(notificationList);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //   CHECKING FOR ONLINE STATUS NOTIFICATION (notification_type 5)

                else if (notificationType.equalsIgnoreCase("5")) {
                    String title = ((String) fcmMessage.getData().get("title")).toString();
                    // A missing online_status throws into the outer catch before anything is
                    // written; body is read only after the preference commit.
                    onlineStatus = ((String) fcmMessage.getData().get("online_status")).toString();

                    // Only the value 1 means online; any other value, including one that is not a
                    // number, is handled as offline.
                    if (onlineStatus.equalsIgnoreCase("1")) {

                        // commit writes ondutyKey synchronously before the broadcast, so a
                        // receiver reading the preference sees the new value.
                        SharedPreferences.Editor editor = SplashScreenActivity.loginPreferences.edit();
                        editor.putString("ondutyKey", "online");
                        editor.commit();

                        String message = ((String) fcmMessage.getData().get("body")).toString();
                        broadcastMessage(onlineStatus, message);
                        // The persistent notification is shown after the broadcast and stays until
                        // an offline message cancels ID 35.
                        showOnlineNotification(getApplicationContext().getResources().getString(R.string.you_are_online), onlineStatus);

                    } else {

                        // The cancel uses the static manager field; while it is still null,
                        // nothing is cancelled.
                        if (BaseActivity.notificationManager != null) {
                            BaseActivity.notificationManager.cancel(35);
                        }
                        SharedPreferences.Editor editor = SplashScreenActivity.loginPreferences.edit();
                        editor.putString("ondutyKey", "offline");
                        editor.commit();

                        String message = ((String) fcmMessage.getData().get("body")).toString();
                        broadcastMessage(onlineStatus, message);
                    }
                }


            }


        } catch (Exception e) {
            // An exception from any step above ends handling of this message at that point; work
            // already started, such as queued inserts or a shown notification, is not undone.
            e.printStackTrace();
            Log.e("notify1", e.getMessage());
        }
    }

    // ===================== Token Management =====================

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("deviceToken", "New device token received");
        // The token is kept both in the static LoginActivity.lastMessage for code in this process
        // and in mypref under devicetokenKey, which survives restarts; commit writes it
        // synchronously.
        LoginActivity.lastMessage = token;
        SharedPreferences.Editor editor = getSharedPreferences("mypref", MODE_PRIVATE).edit();
        editor.putString("devicetokenKey", LoginActivity.lastMessage);
        editor.commit();
    }

    /**
     * Plays a raw resource on STREAM_MUSIC, whose volume onMessageReceived has just set; loop true
     * makes it repeat. MediaPlayer.create returns null if the player cannot be created, and the
     * resulting exception is only logged.
     */
    public void playSound(int sound, boolean loop) {
        try {
            // The previous player is stopped and released, playing or finished. The player is
            // static, so a newer sound replaces an older one across service instances.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), sound);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.start();
            mediaPlayer.setLooping(loop);

            Log.e("order", "play over");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
