/*
 * Drives MyFirebaseInstanceService as push delivery does. Each test sets up app state through
 * AppTest, creates the service through Robolectric and hands it a RemoteMessage whose data map
 * holds a notification_type plus either a JSON "data" array of tasks or duty fields. It then
 * checks the effects on the Room tables, preferences, open screens, broadcasts and posted
 * notifications. Retrofit answers on OkHttp's threads here, so most checks poll through waitUntil,
 * and every table read goes through offMain. The notification types exercised are "1", "2", "3"
 * and "5".
 */
package com.garnerel.FirebaseList;

import static com.garnerel.AppTest.offMain;
import static com.garnerel.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerel.Activity.DrawerActivity;
import com.garnerel.Activity.LoginActivity;
import com.garnerel.Activity.MainActivity;
import com.garnerel.Activity.NewTaskActivity;
import com.garnerel.Activity.NotificationUpdatedListActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.Activity.TaskViewActivity;
import com.garnerel.AppTest;
import com.garnerel.Model.NotificationList;
import com.garnerel.R;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceServiceTest {

    /** One element of a push's "data" array, with every field the service reads. */
    private static String task(int taskId, int jobId) {
        // Written with single quotes for readability and turned into double quotes at the end.
        // Only the two ids vary, e.g. task(3001, 301) yields "task_id":"3001" and "job_id":"301".
        return ("{'task_id':'" + taskId + "','job_id':'" + jobId + "','task_status_name':'Assigned','task_status':'2',"
                + "'task_type':'1','formatted_address':'70 Market Street','customer_phone':'+44 161 496 0105',"
                + "'acknowledgement_type':'1','scheduled_date_time':'2024-03-05 14:30:00','task_order_id':'ORD-1',"
                + "'task_description':'Box','address_lat':'53.48','address_long':'-2.23','task_status_color_code':'#F5A623',"
                + "'customer_name':'City Pharmacy','kilometer':'2','task_created_time':'2024-03-04T18:00:00.000000Z'}").replace('\'', '"');
    }

    /** The push host's part: the service made as the system makes it, handed a message of these data. */
    private static MyFirebaseInstanceService push(String... keysAndValues) {
        // Pairs alternate arguments as key and value, e.g. ("notification_type", "2", "data",
        // "[...]") gives two entries; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // create() runs the service's onCreate before the message arrives, in the order the system
        // uses.
        MyFirebaseInstanceService service = Robolectric.buildService(MyFirebaseInstanceService.class).create().get();
        // The builder requires a recipient string; the push's contents travel in the data map.
        service.onMessageReceived(new RemoteMessage.Builder("to").setData(data).build());
        return service;
    }

    /**
     * Reads through LoginActivity.database, the instance AppTest.start opened, on a worker thread.
     */
    private static List<NotificationList> notifications() {
        return offMain(() -> LoginActivity.database.getTaskDao().getAllNotifications());
    }

    /**
     * A list with no adapter yet counts as empty, so waitUntil can poll it before the screen has
     * loaded.
     */
    private static int itemCount(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void newTasksPushInsertsTheTasksAndOpensOrRefreshesNewTasks() {
        AppTest.startLoggedIn();
        NewTaskActivity.isStarted = false; // no new-tasks screen is running (earlier tests leave the flag set)
        Application app = RuntimeEnvironment.getApplication();
        // Drops the activities started during set-up, so the next one seen is the one the push
        // opens.
        shadowOf(app).clearNextStartedActivities();
        push("notification_type", "1", "data", "[" + task(3001, 301) + "]");
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewTaskActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Firebase", opened.getStringExtra("FromTask"));

        // Built from the very intent the service sent, so the screen receives its "FromTask"
        // extra.
        NewTaskActivity screen = Robolectric.buildActivity(NewTaskActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.tasklist_recyclerView);
        waitUntil(() -> itemCount(list) == 1);
        // A second push while the screen is up: the test expects the same list to grow from 1 to 3
        // rows, and the count label to begin with "2 ".
        push("notification_type", "1", "data", "[" + task(3002, 302) + "," + task(3003, 302) + "]");
        waitUntil(() -> itemCount(list) == 3);
        waitUntil(() -> ((TextView) screen.findViewById(R.id.tv_newTaskCount)).getText().toString().startsWith("2 "));
        // Task 3003 is stored exactly once.
        assertEquals(1, offMain(() -> LoginActivity.database.getTaskDao().findTasksByTaskId("3003")).size());
    }

    @Test
    public void updatedPushStoresAnUnreadNotificationAndRefreshesListAndDrawerCount() {
        AppTest.startLoggedIn();
        // The drawer and the notification list are both live before the push, so their refreshes
        // can be observed; the drawer's count first settles at "0".
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        NotificationUpdatedListActivity listScreen = Robolectric.buildActivity(NotificationUpdatedListActivity.class).setup().get();
        TextView count = drawer.findViewById(R.id.tv_totalCartItemCount);
        waitUntil(() -> count.getText().toString().equals("0"));

        push("notification_type", "2", "data", "[" + task(1003, 102) + "]");
        waitUntil(() -> count.getText().toString().equals("1") && itemCount(listScreen.findViewById(R.id.recyclerView_Notification)) == 1);
        // The stored row keeps the pushed task id and the push's type "2".
        NotificationList stored = notifications().get(0);
        assertEquals("1003", stored.getTask_id());
        assertEquals("2", stored.getNotify_type());
    }

    @Test
    public void aTwoEntryPushLeavesEachTaskOnceInTheTableAndOnHome() {
        // Home's task table is filled from the stub API first, so the update push lands on tasks
        // the app already holds.
        AppTest.startWithTasks();
        push("notification_type", "2", "data", "[" + task(1003, 102) + "," + task(1004, 102) + "]");
        waitUntil(() -> notifications().size() == 2);
        // Nothing marks the second refresh as done, so the test waits a fixed two seconds.
        long settled = System.currentTimeMillis() + 2000; // both refreshes answered and stored
        waitUntil(() -> System.currentTimeMillis() > settled);
        List<String> table = new ArrayList<>();
        // The range from the epoch to Long.MAX_VALUE takes every dated task in the table.
        offMain(() -> LoginActivity.database.getTaskDao().getTasksBetweenDates(new Date(0), new Date(Long.MAX_VALUE)))
                .forEach(t -> table.add(t.getTask_id()));
        List<String> home = new ArrayList<>();
        MainActivity.taskList.forEach(t -> home.add(t.getTask_id()));
        // Sorting removes any dependence on insertion or display order, while a duplicate would
        // still show as a repeated id.
        Collections.sort(table);
        Collections.sort(home);
        // Each id appears once even though the push named two tasks. Home must show the first
        // seven sorted ids, 1001 to 1007, leaving out 1012.
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1012"), table);
        assertEquals(table.subList(0, 7), home);
    }

    @Test
    public void deletedPushRemovesTheTaskClosesItsScreenAndTellsHome() {
        // Logs in through the real login screen, then waits until the login flow has stored task
        // 1005.
        AppTest.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_emailId)).setText(AppTest.EMAIL);
        ((EditText) login.findViewById(R.id.et_password)).setText(AppTest.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> !offMain(() -> LoginActivity.database.getTaskDao().findTasksByTaskId("1005")).isEmpty());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop(); // the task screen opens over home
        // Sets the selected-task preference to 1005 before the task screen is built.
        SplashScreenActivity.myPref.edit().putString("isselectedtaskKey", "1005").commit();
        TaskViewActivity taskScreen = Robolectric.buildActivity(TaskViewActivity.class).setup().get();

        // Deleting the task on the open screen must finish that screen, remove the row and store
        // one type "3" notification. With home stopped, no "DeleteNotify" broadcast is expected.
        push("notification_type", "3", "data", "[" + task(1005, 103) + "]");
        waitUntil(() -> taskScreen.isFinishing() && notifications().size() == 1);
        assertTrue(offMain(() -> LoginActivity.database.getTaskDao().findTasksByTaskId("1005")).isEmpty());
        assertEquals("3", notifications().get(0).getNotify_type());
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "DeleteNotify".equals(i.getAction())));

        // Once home is resumed, a delete push for another task, 1003, must send "DeleteNotify".
        home.restart().resume();
        push("notification_type", "3", "data", "[" + task(1003, 102) + "]");
        waitUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "DeleteNotify".equals(i.getAction())));
    }

    @Test
    public void dutyPushSetsTheDutyStateAndNotifiesTheScreens() {
        AppTest.startLoggedIn();
        NotificationUpdatedListActivity screen = Robolectric.buildActivity(NotificationUpdatedListActivity.class).setup().get();
        // An online_status of "0" is expected to show the body as the snackbar on the screen in
        // front and to store "offline" under ondutyKey.
        push("notification_type", "5", "title", "Duty", "online_status", "0", "body", "An admin set you off duty");
        waitUntil(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("An admin set you off duty",
                ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals("offline", SplashScreenActivity.loginPreferences.getString("ondutyKey", ""));

        // Status "1" then stores "online" and posts notification 35; the asserts read at once,
        // with no polling.
        push("notification_type", "5", "title", "Duty", "online_status", "1", "body", "An admin set you on duty");
        assertEquals("online", SplashScreenActivity.loginPreferences.getString("ondutyKey", ""));
        assertNotNull(shadowOf(notificationManager()).getNotification(35));
    }

    @Test
    public void inTheBackgroundPushesPostNotificationsAndPlayTheAlertWhenAllowed() {
        AppTest.startLoggedIn();
        // Gives every media source default info, so the shadow MediaPlayer can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(); // no screen of the app in front
        self.pid = Process.myPid();
        // This process is listed alone, at service importance rather than foreground.
        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(List.of(self));

        push("notification_type", "2", "data", "[" + task(1003, 102) + "]");
        // The update push posts notification 250 and leaves a player looping message_incoming.
        assertNotNull(shadowOf(notificationManager()).getNotification(250));
        assertTrue(MyFirebaseInstanceService.mediaPlayer.isPlaying());
        assertEquals(R.raw.message_incoming, shadowOf(MyFirebaseInstanceService.mediaPlayer).getSourceResId());
        assertTrue(MyFirebaseInstanceService.mediaPlayer.isLooping());

        // With alwaysKey at "false", a duty push still posts notification 25, but the static
        // player is the same object as before.
        SplashScreenActivity.myPref.edit().putString("alwaysKey", "false").commit();
        Object playing = MyFirebaseInstanceService.mediaPlayer;
        push("notification_type", "5", "title", "Duty", "online_status", "1", "body", "An admin set you on duty");
        assertNotNull(shadowOf(notificationManager()).getNotification(25));
        assertSame(playing, MyFirebaseInstanceService.mediaPlayer);
    }

    @Test
    public void newTokenIsStoredForLoginAndPushesWhileLoggedOutAreIgnored() {
        // Only start() runs, so no login preferences are set. The push is expected to store no
        // notification row and post no notification 250.
        AppTest.start();
        push("notification_type", "2", "data", "[" + task(1003, 102) + "]").onNewToken("device-token-1");
        assertEquals("device-token-1", SplashScreenActivity.userPreferences.getString("devicetokenKey", ""));
        // Runs queued main-thread work first, so the empty checks are not passing only because
        // that work is still pending.
        ShadowLooper.idleMainLooper();
        assertTrue(notifications().isEmpty());
        assertNull(shadowOf(notificationManager()).getNotification(250));
    }
}
