/*
 * Seeds two unread notifications and follows them through the app. The drawer's unread badge shows
 * the count, opening the list marks the rows read, and the clear-all dialog is tried with both
 * cancel and confirm. store writes rows through the task DAO off the main thread. unread counts
 * the rows returned by getNotifications("1"), the same flag that store writes.
 */
package com.garnerel.Activity;

import static com.garnerel.AppTest.offMain;
import static com.garnerel.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerel.AppTest;
import com.garnerel.Model.NotificationList;
import com.garnerel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationUpdatedListActivityTest {

    /** A notification as the push service stores it: unread. */
    private static void store(String taskId, String customer, String taskType, String notifyType) {
        // Job, date and address are fixed; each call varies only the task id, customer, task type
        // and notify type.
        NotificationList n = new NotificationList();
        n.setJob_id("102");
        n.setTask_id(taskId);
        n.setTask_type(taskType);
        n.setScheduled_date_time("2024-03-05 14:30:00");
        n.setCustomer_name(customer);
        n.setFormatted_address("21 Deansgate, Manchester");
        // "1" is the value unread() queries for, so every stored row starts as unread.
        n.setIsReadNotify("1");
        n.setNotify_type(notifyType);
        offMain(() -> LoginActivity.database.getTaskDao().insertNotification(n));
    }

    private static int unread() {
        return offMain(() -> LoginActivity.database.getTaskDao().getNotifications("1")).size();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsStoredNotificationsMarksThemReadAndClearsAllAfterTheDialog() {
        AppTest.startLoggedIn();
        store("1003", "Jordan Reed", "1", "2");
        store("1005", "", "0", "3");
        // The drawer's badge counts unread notifications, so it should show 2 for the two stored
        // rows.
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class).setup();
        TextView count = drawer.get().findViewById(R.id.tv_totalCartItemCount);
        waitUntil(() -> count.getText().toString().equals("2"));

        NotificationUpdatedListActivity screen = Robolectric.buildActivity(NotificationUpdatedListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_Notification);
        // Opening the list marks every shown row read, so unread() drops to 0.
        waitUntil(() -> list.getChildCount() == 2 && unread() == 0);
        View first = list.getChildAt(0);
        // The stored "2024-03-05 14:30:00" shows as "05 Mar, 2:30 PM". Task type "1" shows Pickup,
        // and notify type "2" shows Updated.
        assertEquals("05 Mar, 2:30 PM - Pickup", text(first, R.id.tv_notificationTaskTime));
        assertEquals("Updated", text(first, R.id.notificationStatus));
        assertEquals("Jordan Reed, 21 Deansgate, Manchester", text(first, R.id.notificationTaskAddress));
        View second = list.getChildAt(1);
        // Task type "0" shows Delivery, and notify type "3" shows Deleted.
        assertEquals("05 Mar, 2:30 PM - Delivery", text(second, R.id.tv_notificationTaskTime));
        assertEquals("Deleted", text(second, R.id.notificationStatus));
        // With an empty customer name, the row shows just the address, with no leading name or
        // comma.
        assertEquals("21 Deansgate, Manchester", text(second, R.id.notificationTaskAddress));
        // The badge only refreshes when the drawer is paused and resumed, so the test cycles it
        // before expecting 0.
        drawer.pause().resume();
        waitUntil(() -> count.getText().toString().equals("0"));

        screen.findViewById(R.id.tv_clearAllNotification).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancel must leave both rows; idling the main looper first runs any queued work before
        // the table is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, offMain(() -> LoginActivity.database.getTaskDao().getAllNotifications()).size());
        screen.findViewById(R.id.tv_clearAllNotification).performClick();
        // Confirming empties the table, shows the empty-state view and hides the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_clear).performClick();
        waitUntil(() -> screen.findViewById(R.id.ll_noNotification).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, offMain(() -> LoginActivity.database.getTaskDao().getAllNotifications()).size());
    }
}
