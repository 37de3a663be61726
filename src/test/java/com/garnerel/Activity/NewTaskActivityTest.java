/*
 * Robolectric tests that run the new-task screen against the shared stub driver server. They cover
 * acknowledging and declining jobs, a refused acknowledge racing a decline, a failed list fetch,
 * and where the screen goes when no tasks are left. Each test starts the app through AppTest
 * helpers and polls with AppTest.waitUntil while network and database work finishes. It then
 * checks the rows, the server's task statuses and the local task table. NewTaskActivity.tasks is
 * static and is read directly, so every check depends on the screen's fetch having filled it
 * first.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerel.AppTest;
import com.garnerel.DB.MyDatabase;
import com.garnerel.R;

import app.adapter.NewTaskAdapter;
import app.driver.DriverApi;
import app.driver.RetrofitClient;

import driverapi.DriverApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NewTaskActivityTest {

    /** The laid-out row of the i-th new task (jobs come grouped: 102, 102, 103 or 103, 102, 102). */
    private static View row(NewTaskActivity screen, int i) {
        // Lays the list out first so getChildAt returns real row views; i counts child views from
        // the top of the list.
        return MainActivityTest.laidOut(screen, R.id.tasklist_recyclerView).getChildAt(i);
    }

    private static String count(NewTaskActivity screen) {
        // Reads the header count, which reads like "2 " followed by the new_tasks string.
        return MainActivityTest.text(screen, R.id.tv_newTaskCount);
    }

    @Test
    public void newJobsAreAcknowledgedAndDeclinedFromHome() {
        MainActivity main = AppTest.startWithTasks();
        DriverApiServer server = DriverApiServer.shared();
        AppTest.waitUntil(() -> main.newTasksButton.getVisibility() == View.VISIBLE);
        main.newTasksButton.performClick();
        // The home button starts the screen itself, so the test captures that intent and builds
        // the screen from it, keeping the FromTask extra home set.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("Main", opened.getStringExtra("FromTask"));
        NewTaskActivity screen = Robolectric.buildActivity(NewTaskActivity.class, opened).setup().get();
        // There are three task rows but the count is 2, so the count follows jobs: two tasks of
        // job 102 and one of job 103.
        AppTest.waitUntil(() -> NewTaskActivity.tasks.size() == 3 && count(screen).equals("2 " + screen.getString(R.string.new_tasks)));
        // Job 103 has one row and jobs are grouped, so that row is 0 when it comes first, or 2
        // when job 102 fills rows 0 and 1.
        int job103 = NewTaskActivity.tasks.get(0).getJob_id() == 103 ? 0 : 2;
        View pharmacy = row(screen, job103);
        assertEquals(View.VISIBLE, pharmacy.findViewById(R.id.tv_acknowledge).getVisibility());
        // Inside job 102, the first row hides the accept/decline bar and the second row shows it,
        // whichever side job 103 is on.
        assertEquals(View.GONE, row(screen, job103 == 0 ? 1 : 0).findViewById(R.id.ll_accept_denied).getVisibility());
        assertEquals(View.VISIBLE, row(screen, job103 == 0 ? 2 : 1).findViewById(R.id.ll_accept_denied).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Keeps the live network info so it can be put back, then clears it so the screen sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        pharmacy.findViewById(R.id.tv_acknowledge).performClick();
        // An offline acknowledge only shows a snackbar, and the server keeps task 1005 at status
        // 2.
        AppTest.waitUntil(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(2, server.taskStatus(1005));
        // Putting the network back lets the second tap reach the stub.
        shadowOf(cm).setActiveNetworkInfo(network);

        pharmacy.findViewById(R.id.tv_acknowledge).performClick();
        // Once acknowledged, job 103 leaves the list: two task rows remain and the count drops to
        // 1.
        AppTest.waitUntil(() -> NewTaskActivity.tasks.size() == 2 && count(screen).equals("1 " + screen.getString(R.string.new_tasks)));
        assertEquals(3, server.taskStatus(1005));
        // The local row gets the same status 3; the DAO is read through offMain, off the main
        // thread.
        assertEquals("3", AppTest.offMain(() -> LoginActivity.database.getTaskDao().getTasksByTaskId("1005").get(0).getTask_status()));

        // Only job 102 is left, so row 1 is its second row, which carries the decline button.
        View decline = row(screen, 1).findViewById(R.id.tv_decline);
        assertEquals(View.VISIBLE, decline.getVisibility());
        // Declining sets both of the job's tasks to 8 and deletes job 102 locally. With no tasks
        // left the screen finishes and opens MainActivity, because it was opened with FromTask
        // "Main".
        decline.performClick();
        AppTest.waitUntil(screen::isFinishing);
        assertEquals(8, server.taskStatus(1003));
        assertEquals(8, server.taskStatus(1004));
        assertEquals(0, (int) AppTest.offMain(() -> LoginActivity.database.getTaskDao().getTasksByJobId("102").size()));
        assertEquals(MainActivity.class.getName(), MainActivityTest.next(screen));
    }

    /** Home's three new tasks on the new-task screen, as home opens it. */
    private static NewTaskActivity openWithTasks() {
        AppTest.startWithTasks();
        // Builds the screen directly with the same FromTask extra that home sets, without clicking
        // the home button.
        NewTaskActivity screen = Robolectric.buildActivity(NewTaskActivity.class, new Intent().putExtra("FromTask", "Main")).setup().get();
        AppTest.waitUntil(() -> NewTaskActivity.tasks.size() == 3);
        return screen;
    }

    @Test
    public void aDeclineAnsweredAfterARefusedAcknowledgeRemovesItsOwnJobAndBothWaitsEnd() {
        NewTaskActivity screen = openWithTasks();
        DriverApiServer server = DriverApiServer.shared();
        // job 103 was acknowledged elsewhere, so this screen's acknowledge is refused (body status 422)
        String token = SplashScreenActivity.loginPref.getString("apitokenKey", "");
        // Acknowledges task 1005 of job 103 through the API before the screen does, so the
        // screen's own acknowledge is refused.
        AppTest.offMain(() -> RetrofitClient.getRetrofit().create(DriverApi.class)
                .acknowledgeTaskAcceptDecline(token, "en", new ArrayList<>(List.of("1005")), "103", "1", "3").execute());
        int job103 = NewTaskActivity.tasks.get(0).getJob_id() == 103 ? 0 : 2;
        View pharmacy = row(screen, job103);
        // Each outgoing request logs under this tag, so the log count shows when the decline and
        // the acknowledge have each been sent.
        int sent = ShadowLog.getLogsForTag("get group task Id").size();
        synchronized (server) { // the stub answers under this lock: the decline's answer waits for the second tap
            row(screen, job103 == 0 ? 2 : 1).findViewById(R.id.tv_decline).performClick();
            // Both requests go out while the server is still locked, so neither is answered until
            // the block ends.
            AppTest.waitUntil(() -> ShadowLog.getLogsForTag("get group task Id").size() == sent + 1);
            pharmacy.findViewById(R.id.tv_acknowledge).performClick();
            AppTest.waitUntil(() -> ShadowLog.getLogsForTag("get group task Id").size() == sent + 2);
        }
        // The refused acknowledge still has to hide its row's progress spinner.
        AppTest.waitUntil(() -> pharmacy.findViewById(R.id.progress_newTask).getVisibility() == View.GONE);
        // Only the declined job's tasks leave the list; task 1005 stays, and task 1004 of the
        // declined job is at status 8.
        AppTest.waitUntil(() -> NewTaskActivity.tasks.size() == 1);
        assertEquals("1005", NewTaskActivity.tasks.get(0).getTask_id());
        assertEquals(8, server.taskStatus(1004));
    }

    @Test
    public void aListFetchThatFailsKeepsTheTasksAndEndsTheWait() {
        NewTaskActivity screen = openWithTasks();
        View first = row(screen, 0);
        RecyclerView list = screen.findViewById(R.id.tasklist_recyclerView);
        first.findViewById(R.id.progress_newTask).setVisibility(View.VISIBLE); // as an acknowledge leaves it
        // Stopping the stub host makes the next list fetch fail.
        AppTest.host().stop();
        // Calls the fetch directly with the first row's holder, the same way an acknowledge would.
        screen.taskAdapter.fetchTaskList(screen, (NewTaskAdapter.NewTaskViewHolder) list.getChildViewHolder(first));
        AppTest.waitUntil(() -> first.findViewById(R.id.progress_newTask).getVisibility() == View.GONE);
        // After the failure all three tasks are still in the local table under the same query
        // arguments.
        assertEquals(3, (int) AppTest.offMain(() -> LoginActivity.database.getTaskDao().getTasksByAcknowledgementTypesAndStatus("1", "2", "2").size()));
    }

    @Test
    public void noNewTasksReturnsToHistoryWhenOpenedFromIt() {
        // Logged in but with no tasks stored, so the screen has nothing to list.
        AppTest.startLoggedIn();
        NewTaskActivity screen = Robolectric.buildActivity(NewTaskActivity.class,
                new Intent().putExtra("FromTask", "History")).setup().get();
        // With FromTask "History" and an empty list, the screen finishes and starts
        // HistoryActivity instead of MainActivity.
        AppTest.waitUntil(screen::isFinishing);
        assertEquals(HistoryActivity.class.getName(), MainActivityTest.next(screen));
    }

    @Test
    public void resumingKeepsTheOpenDatabase() {
        AppTest.startLoggedIn();
        MyDatabase database = LoginActivity.database;
        // Runs create, pause and resume; assertSame then checks that resuming did not replace the
        // static LoginActivity.database instance.
        Robolectric.buildActivity(NewTaskActivity.class, new Intent().putExtra("FromTask", "Main")).setup().pause().resume();
        assertSame(database, LoginActivity.database);
    }
}
