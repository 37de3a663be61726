/*
 * Exercises the app's Room database through its task DAO, opened on the same "app_db" file name
 * and builder options that AppTest.start uses. Each test runs its DAO calls inside
 * AppTest.offMain, because Room rejects queries on the main thread. Helpers build Task rows with
 * chosen ids, job, status, acknowledgement type and date. They also flatten query results into
 * comma-joined ids, so one string comparison checks both which rows matched and their order. The
 * tests cover task storage, lookups, update and deletion, notification read-state changes, and
 * reopening the file.
 */
package com.garnerel.DB;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import app.driver.TaskDao;

import com.garnerel.AppTest;
import com.garnerel.Model.NotificationList;
import com.garnerel.Model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    /**
     * Milliseconds in one day; the three tasks sit one DAY apart, so date-range queries take or
     * leave them by whole days.
     */
    private static final long DAY = 86_400_000L;
    /**
     * A fixed starting instant, so the dates written and read back compare exactly.
     */
    private static final Date DAY1 = new Date(1_700_000_000_000L);

    /**
     * Each call builds a new Room instance on the file, so two calls in one test reopen what the
     * first one wrote.
     */
    private static TaskDao openAppDb() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyDatabase.class, "app_db")
                .fallbackToDestructiveMigration().build().getTaskDao();
    }

    /**
     * Sets only the fields the DAO queries filter on; every other Task field keeps its default.
     */
    private static Task task(String taskId, int jobId, String status, String ackType, Date date) {
        Task task = new Task();
        task.setTask_id(taskId);
        task.setJob_id(jobId);
        task.setTask_status(status);
        task.setAcknowledgement_type(ackType);
        task.setDate(date);
        return task;
    }

    /**
     * Keeps the order the query returned, e.g. tasks 11 then 12 give "11,12"; an empty list gives
     * "", which the assertions use to show that nothing matched.
     */
    private static String taskIds(List<Task> tasks) {
        StringBuilder ids = new StringBuilder();
        for (Task task : tasks) {
            // The separator goes only before the second and later ids, so there is no leading
            // comma.
            ids.append(ids.length() == 0 ? "" : ",").append(task.getTask_id());
        }
        return ids.toString();
    }

    @Test
    public void tasksAreStoredFoundUpdatedAndDeleted() {
        // A failed assertion on the worker thread surfaces as an ExecutionException, which offMain
        // rethrows as AssertionError, so the test still fails.
        AppTest.offMain(() -> {
            TaskDao dao = openAppDb();
            // Tasks 11 and 12 share job 7 and task 13 is job 8. Statuses "4", "2", "5" and
            // acknowledgement types "1", "2", "1" let each filter pick a different subset.
            dao.insertTask(task("11", 7, "4", "1", DAY1));
            dao.insertTask(task("12", 7, "2", "2", new Date(DAY1.getTime() + DAY)));
            dao.insertTask(task("13", 8, "5", "1", new Date(DAY1.getTime() + 2 * DAY)));

            Task found = dao.findTasksByTaskId("12").get(0);
            assertEquals(7, found.getJob_id());
            assertEquals(new Date(DAY1.getTime() + DAY), found.getDate());
            assertEquals("12", taskIds(dao.getTasksByTaskId("12")));
            assertEquals("11,12", taskIds(dao.getTasksByJobId("7")));
            assertEquals("11,12", taskIds(dao.findTasksByJobId("7")));
            assertEquals("13", taskIds(dao.getTasksForJob(8)));
            // Task 11 has "4" and task 13 has "5"; task 12, with "2", is left out.
            assertEquals("11,13", taskIds(dao.getTasksByStatuses("4", "5")));
            // Only task 12 matches: tasks 11 and 13 have type "1" but statuses "4" and "5".
            assertEquals("12", taskIds(dao.getTasksByAcknowledgementTypesAndStatus("1", "2", "2")));
            assertEquals("11", taskIds(dao.getTasksByDate(DAY1)));
            // The range takes both ends: task 11 at DAY1 and task 12 exactly one day later are in,
            // and task 13 at two days is out.
            assertEquals("11,12", taskIds(dao.getTasksBetweenDates(DAY1, new Date(DAY1.getTime() + DAY))));

            // Moving task 12 to status "3" takes it out of the type-and-status query checked two
            // lines down.
            found.setTask_status("3");
            assertEquals(1, dao.updateTask(found));
            assertEquals("3", dao.getTasksByTaskId("12").get(0).getTask_status());
            assertEquals("", taskIds(dao.getTasksByAcknowledgementTypesAndStatus("1", "2", "2")));

            // After task 11 is gone, job 7 holds only task 12.
            assertEquals(1, dao.deleteTaskByTaskId("11"));
            assertEquals("12", taskIds(dao.getTasksByJobId("7")));
            dao.deleteAllTasks();
            // Even a range spanning all three dates now returns nothing.
            assertEquals("", taskIds(dao.getTasksBetweenDates(DAY1, new Date(DAY1.getTime() + 2 * DAY))));
            return null;
        });
    }

    @Test
    public void notificationsAreStoredMarkedReadAndCleared() {
        AppTest.offMain(() -> {
            TaskDao dao = openAppDb();
            for (String taskId : new String[] {"21", "22"}) {
                NotificationList notification = new NotificationList();
                notification.setTask_id(taskId);
                notification.setIsReadNotify("1");
                dao.insertNotification(notification);
            }
            assertEquals(2, dao.getNotifications("1").size());

            // The update object carries only an existing row's s_id and the new flag. The counts
            // that follow show one row moved from "1" to "0", while the table still holds two
            // rows.
            NotificationList read = new NotificationList();
            read.setS_id(dao.getNotifications("1").get(0).getS_id());
            read.setIsReadNotify("0");
            assertEquals(1, dao.updateNotification(read));
            assertEquals(1, dao.getNotifications("1").size());
            assertEquals(1, dao.getNotifications("0").size());
            assertEquals(2, dao.getAllNotifications().size());

            dao.deleteAllNotifications();
            assertEquals(0, dao.getAllNotifications().size());
            return null;
        });
    }

    @Test
    public void reopeningTheFilePassesTheSchemaCheck() {
        // The second openAppDb builds a fresh instance that must accept the file the first one
        // wrote and still find task 31 under job 9.
        AppTest.offMain(() -> {
            openAppDb().insertTask(task("31", 9, "2", "1", DAY1));
            assertEquals("31", taskIds(openAppDb().getTasksForJob(9)));
            return null;
        });
    }
}
