package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.garnerel.AppTest;
import com.garnerel.R;

import driverapi.DriverApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewTaskActivityTest {

    /** The laid-out row of the i-th new task (jobs come grouped: 102, 102, 103 or 103, 102, 102). */
    private static View row(NewTaskActivity screen, int i) {
        return MainActivityTest.laidOut(screen, R.id.tasklist_recyclerView).getChildAt(i);
    }

    private static String count(NewTaskActivity screen) {
        return MainActivityTest.text(screen, R.id.tv_newTaskCount);
    }

    @Test
    public void newJobsAreAcknowledgedAndDeclinedFromHome() {
        MainActivity main = AppTest.startWithTasks();
        DriverApiServer server = DriverApiServer.shared();
        AppTest.waitUntil(() -> main.newTasksButton.getVisibility() == View.VISIBLE);
        main.newTasksButton.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("Main", opened.getStringExtra("FromTask"));
        NewTaskActivity screen = Robolectric.buildActivity(NewTaskActivity.class, opened).setup().get();
        AppTest.waitUntil(() -> NewTaskActivity.tasks.size() == 3 && count(screen).equals("2 " + screen.getString(R.string.new_tasks)));
        int job103 = NewTaskActivity.tasks.get(0).getJob_id() == 103 ? 0 : 2;
        View pharmacy = row(screen, job103);
        assertEquals(View.VISIBLE, pharmacy.findViewById(R.id.tv_acknowledge).getVisibility());
        assertEquals(View.GONE, row(screen, job103 == 0 ? 1 : 0).findViewById(R.id.ll_accept_denied).getVisibility());
        assertEquals(View.VISIBLE, row(screen, job103 == 0 ? 2 : 1).findViewById(R.id.ll_accept_denied).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pharmacy.findViewById(R.id.tv_acknowledge).performClick();
        AppTest.waitUntil(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(2, server.taskStatus(1005));
        shadowOf(cm).setActiveNetworkInfo(network);

        pharmacy.findViewById(R.id.tv_acknowledge).performClick();
        AppTest.waitUntil(() -> NewTaskActivity.tasks.size() == 2 && count(screen).equals("1 " + screen.getString(R.string.new_tasks)));
        assertEquals(3, server.taskStatus(1005));
        assertEquals("3", AppTest.offMain(() -> LoginActivity.database.getTaskDao().getTasksByTaskId("1005").get(0).getTask_status()));

        View decline = row(screen, 1).findViewById(R.id.tv_decline);
        assertEquals(View.VISIBLE, decline.getVisibility());
        decline.performClick();
        AppTest.waitUntil(screen::isFinishing);
        assertEquals(8, server.taskStatus(1003));
        assertEquals(8, server.taskStatus(1004));
        assertEquals(0, (int) AppTest.offMain(() -> LoginActivity.database.getTaskDao().getTasksByJobId("102").size()));
        assertEquals(MainActivity.class.getName(), MainActivityTest.next(screen));
    }

    @Test
    public void noNewTasksReturnsToHistoryWhenOpenedFromIt() {
        AppTest.startLoggedIn();
        NewTaskActivity screen = Robolectric.buildActivity(NewTaskActivity.class,
                new Intent().putExtra("FromTask", "History")).setup().get();
        AppTest.waitUntil(screen::isFinishing);
        assertEquals(HistoryActivity.class.getName(), MainActivityTest.next(screen));
    }
}
