/*
 * Robolectric tests for the MainActivity home screen, run on the session and server set up by
 * AppTest.startLoggedIn or AppTest.startWithTasks. They check the day's task list grouped by job,
 * the swipe refresh of the stored day, the duty switch and its notification, the forced logout on
 * a rejected token, and the balance of receivers, the GPS receiver included, across lifecycle
 * changes. The last test checks that a failed refresh leaves the stored rows in place. The static
 * helpers read view text, the next started screen, formatted dates and a laid-out list, and
 * MainMapActivityTest reuses day.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnerel.AppTest;
import com.garnerel.DB.MyDatabase;
import com.garnerel.R;
import com.garnerel.Utils.ServiceClass;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The id must name a TextView under parent; any other view fails the cast, and a missing one
     * gives null.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The search starts at the window's decor view, so views outside the content area, such as the
     * snackbar, are found too.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The class of the screen the activity started last. */
    static String next(Activity from) {
        // Each call removes the intent from Robolectric's queue, so the next call sees the screen
        // started after it.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The default locale is used so the expected text matches the dates the screen shows.
     */
    static String day(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The list with its rows as the screen lays them out. */
    static RecyclerView laidOut(Activity screen, int list) {
        // Robolectric does no layout of its own here; an exact 480 × 4000 pass gives the
        // RecyclerView room to bind all of the day's rows as children.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return screen.findViewById(list);
    }

    @Test
    public void homeListsTheDaysTasksByJob() {
        AppTest.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any fetch the screen shows the no-task view; the expected header is today as "MMM
        // dd".
        AppTest.waitUntil(() -> main.findViewById(R.id.ll_noTask).getVisibility() == View.VISIBLE);
        assertEquals(day("MMM dd", new Date()), text(main, R.id.tv_DateView));

        // Once the fetch is answered the adapter is set, the empty view is hidden, and the
        // new-tasks button counts two tasks.
        main.fetchTaskList(main);
        AppTest.waitUntil(() -> main.taskAdapter != null);
        assertEquals(View.GONE, main.findViewById(R.id.ll_noTask).getVisibility());
        AppTest.waitUntil(() -> main.newTasksButton.getText().toString().equals("2 " + main.getString(R.string.new_tasks)));
        RecyclerView list = laidOut(main, R.id.recyclerView_taskList);
        // The seven rows are today's tasks 1001 to 1007.
        assertEquals(7, list.getChildCount());
        View first = null;
        // Only the first six rows are scanned, so getChildAt(i + 1) stays within the seven
        // children.
        for (int i = 0; i < 6; i++) {
            if (text(list.getChildAt(i), R.id.TaskID).equals(" | 1001 - ")) {
                first = list.getChildAt(i);
                // 1002 follows 1001 in job 101: the job's line joins them, no divider between
                assertEquals(" | 1002 - ", text(list.getChildAt(i + 1), R.id.TaskID));
            }
        }
        // Task 1001 shows 9:00 AM and an Accepted status in #4A90E2; the rule between rows is
        // hidden and the job line is shown.
        assertEquals("9:00 AM", text(first, R.id.tv_TaskTime));
        assertEquals("Accepted", text(first, R.id.TaskStatus));
        assertEquals(Color.parseColor("#4A90E2"), ((TextView) first.findViewById(R.id.TaskStatus)).getCurrentTextColor());
        assertEquals("Northside Bakery, 45 Oldham Street, Manchester M1 1JG", text(first, R.id.newTaskAddress));
        assertEquals(View.GONE, first.findViewById(R.id.viewID).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.imv_lineView).getVisibility());

        // Opening a task stores its id as the selected task.
        first.findViewById(R.id.ll_taskView).performClick();
        assertEquals(TaskViewActivity.class.getName(), next(main));
        assertEquals("1001", SplashScreenActivity.myPref.getString("isselectedtaskKey", ""));
        main.findViewById(R.id.imv_bell).performClick();
        assertEquals(NotificationUpdatedListActivity.class.getName(), next(main));

        // pull to refresh reloads the stored selected day (tomorrow: job 107)
        Date tomorrow = new Date(System.currentTimeMillis() + 86_400_000L);
        // The refresh reads its day from these two keys, not from what is on screen.
        SplashScreenActivity.loginPref.edit()
                .putString("selecteddateKey", day("yyyy-MM-dd", tomorrow))
                .putString("chooseddateKey", day("dd", tomorrow)).commit();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swifeTask);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private field and
        // called directly, as a pull gesture would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        AppTest.waitUntil(() -> MainActivity.taskList.size() == 1);
        assertEquals(day("MMM dd", tomorrow), text(main, R.id.tv_DateView));
        assertEquals(" | 1012 - ", text(laidOut(main, R.id.recyclerView_taskList).getChildAt(0), R.id.TaskID));

        main.onBackPressed();
        // The snackbar is shown after the press is handled, so the test waits for its text view to
        // appear.
        AppTest.waitUntil(() -> main.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(main.getString(R.string.again_exit), text(main, com.google.android.material.R.id.snackbar_text));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachHomeUnregistersItsOwnGpsReceiverAndTheOpenOneStillReacts() {
        AppTest.startLoggedIn();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Both orders are run, so each survivor, the newer and then the older, must still react
        // once the other is destroyed.
        for (boolean olderFirst : new boolean[] {true, false}) {
            ActivityController<MainActivity> older = Robolectric.buildActivity(MainActivity.class).setup();
            ActivityController<MainActivity> newer = Robolectric.buildActivity(MainActivity.class).setup();
            (olderFirst ? older : newer).pause().stop().destroy();
            // Earlier notifications are cancelled so that notification 12 below can only come from
            // this broadcast.
            notifications.cancelAll();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            // If destroying one home had unregistered the other's receiver, no notification 12
            // would be posted.
            assertNotNull(shadowOf(notifications).getNotification(12));
            (olderFirst ? newer : older).pause().stop().destroy();
        }
    }

    @Test
    public void homeSwitchTakesTheDriverOnDutyAndMenuOpensTheDrawer() {
        AppTest.startLoggedIn();
        // Starting offline makes the off-duty banner visible, so the switch has a change to make.
        SplashScreenActivity.loginPref.edit().putString("ondutyKey", "offline").commit();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwitchCompat onDuty = main.findViewById(R.id.switch_onoff_duty);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_On_offDuty).getVisibility());

        // Checking the switch is answered by the server, sets ondutyKey to "online", hides the
        // banner, posts notification 35 and starts ServiceClass.
        onDuty.setChecked(true);
        AppTest.waitUntil(() -> SplashScreenActivity.loginPref.getString("ondutyKey", "").equals("online"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_On_offDuty).getVisibility());
        assertEquals(main.getString(R.string.you_are_online),
                shadowOf(shadowOf(notifications).getNotification(35)).getContentText().toString());
        assertEquals(ServiceClass.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // a GPS on/off broadcast is no duty change
        while (shadowOf(app).getNextStoppedService() != null) ;
        // A "custom-event-name" broadcast whose OnlineStatus is GPS must leave the duty state
        // alone: the banner stays hidden and no service is stopped.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("custom-event-name")
                .putExtra("OnlineStatus", "GPS").putExtra("message_notify", "GPS on"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_On_offDuty).getVisibility());
        assertNull(shadowOf(app).getNextStoppedService());

        // The menu opens DrawerActivity and finishes home.
        main.findViewById(R.id.mNavigationView).performClick();
        assertEquals(DrawerActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void rejectedTokenOpensTheForcedLogout() {
        AppTest.startLoggedIn();
        // The server rejects the "expired" token, so the duty request opens the forced-logout
        // dialog.
        SplashScreenActivity.loginPref.edit().putString("apitokenKey", "expired").putString("ondutyKey", "offline").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SwitchCompat) main.findViewById(R.id.switch_onoff_duty)).setChecked(true);
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog clears the token and the logged flag and opens LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Ok).performClick();
        assertEquals("", SplashScreenActivity.loginPref.getString("apitokenKey", ""));
        assertEquals("", SplashScreenActivity.loginPref.getString("loggedKey", ""));
        assertEquals(LoginActivity.class.getName(), next(main));
    }

    /**
     * Counts the receivers on the application whose filter has the given action.
     */
    private static long registered(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction(action)).count();
    }

    @Test
    public void homeComingBackKeepsOneDatabaseAndOneOfEachReceiver() {
        AppTest.startLoggedIn();
        MyDatabase database = LoginActivity.database;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // A full stop, restart and resume round, then a pause and resume, must leave one
        // connectivity receiver and one DeleteNotify receiver, not one for each resume.
        home.pause().stop().restart().resume().pause().resume();
        assertEquals(1, registered(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, registered("DeleteNotify"));
        // Destroying home unregisters both receivers.
        home.pause().stop().destroy();
        assertEquals(0, registered(ConnectivityManager.CONNECTIVITY_ACTION) + registered("DeleteNotify"));
        Robolectric.buildActivity(MainActivity.class).setup();
        // A new home must reuse the existing database instance, not open a second one.
        assertSame(database, LoginActivity.database);
    }

    @Test
    public void failedRefreshKeepsTheStoredTasks() throws Exception {
        // startWithTasks returns a home whose table holds the eight stored rows.
        MainActivity main = AppTest.startWithTasks();
        // The refresh gets HTTP 500 with an empty JSON body.
        AppTest.failWith(500, "{}");
        main.fetchTaskList(main);
        // queued behind any delete the refresh has queued on the same serial executor
        FutureTask<Integer> rows = new FutureTask<>(() -> LoginActivity.database.getTaskDao()
                .getTasksBetweenDates(new Date(0), new Date(Long.MAX_VALUE)).size());
        AsyncTask.SERIAL_EXECUTOR.execute(rows);
        // All eight rows must remain.
        assertEquals(8, (int) rows.get());
    }
}
