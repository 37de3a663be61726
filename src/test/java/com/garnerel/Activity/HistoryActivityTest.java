/*
 * Robolectric tests for task history against the stub API seeded by AppTest: the day list, the
 * detail screen, the history map, and the empty-day, offline and refused-token cases. open builds
 * HistoryActivity, waits until the list has an adapter or the no-history notice is visible, then
 * clears intents started during creation so each test sees only its own. row forces a layout so
 * holders exist, and text reads a TextView inside a given view.
 */
package com.garnerel.Activity;

import static com.garnerel.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerel.AppTest;
import com.garnerel.Model.Task;
import com.garnerel.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import driverapi.DriverApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /** Opens the history screen and waits for its rows (or its empty-day notice). */
    static HistoryActivity open() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView_taskHistoryList);
        // Either condition ends the wait, so open works both for days with rows and for empty
        // days.
        waitUntil(() -> list.getAdapter() != null || history.findViewById(R.id.ll_noHistory).getVisibility() == View.VISIBLE);
        shadowOf(history).clearNextStartedActivities();
        return history;
    }

    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_taskHistoryList);
        // An explicit measure and layout at 480 by 2000 make the list create and bind holders for
        // the visible positions, so findViewHolderForAdapterPosition has one to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Builds a local task with status "2", today's date, and the given job and acknowledgement
     * type.
     */
    private static Task newTask(String id, int job, String ackType) {
        Task task = new Task();
        task.setTask_id(id);
        task.setJob_id(job);
        task.setAcknowledgement_type(ackType);
        task.setTask_status("2");
        task.setDate(new Date());
        return task;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void historyListsTodaysFinishedTasksByJobWithNewTaskCountAndButtons() {
        AppTest.startLoggedIn();
        // Three tasks over two jobs (102 twice, 103 once) are inserted into the local database,
        // each through AppTest.offMain.
        for (Task task : new Task[] {newTask("1003", 102, "2"), newTask("1004", 102, "2"), newTask("1005", 103, "1")}) {
            AppTest.offMain(() -> LoginActivity.database.getTaskDao().insertTask(task));
        }
        HistoryActivity history = open();

        // With no stored date, the header shows today formatted as "MMM dd".
        assertEquals(new SimpleDateFormat("MMM dd").format(new Date()), history.dateView.getText().toString());
        assertEquals(2, history.taskHistoryList.getAdapter().getItemCount());
        View first = row(history, 0);
        assertEquals("8:00 AM - Delivery", text(first, R.id.tv_TaskTime));
        assertEquals("Completed", text(first, R.id.TaskStatus));
        // Completed rows are coloured #27AE60.
        assertEquals(Color.parseColor("#27AE60"), ((TextView) first.findViewById(R.id.TaskStatus)).getCurrentTextColor());
        assertEquals("Morgan & Co, 1 Spinningfields, Manchester M3 3AP", text(first, R.id.newTaskAddress));
        // The second row's task ID field wraps the id in separators, giving " | 1009 - ".
        assertEquals(" | 1009 - ", text(row(history, 1), R.id.TaskID));
        assertEquals(View.GONE, history.findViewById(R.id.ll_noHistory).getVisibility());
        // Once rows have loaded, the shimmer list no longer has an adapter.
        assertNull(((RecyclerView) history.findViewById(R.id.historylist_shimmer)).getAdapter());

        waitUntil(() -> history.newTasksButton.getVisibility() == View.VISIBLE);
        assertEquals("2 new tasks", history.newTasksButton.getText().toString());
        history.newTasksButton.performClick();
        Intent newTasks = shadowOf(history).getNextStartedActivity();
        assertEquals(NewTaskActivity.class.getName(), newTasks.getComponent().getClassName());
        assertEquals("History", newTasks.getStringExtra("FromTask"));

        // The map button disables itself when clicked, then starts HistoryMapActivity. The
        // calendar starts CalendarViewHistoryActivity and also finishes the history screen.
        history.mapNavigateButton.performClick();
        assertFalse(history.mapNavigateButton.isEnabled());
        assertEquals(HistoryMapActivity.class.getName(), next(history));
        history.calendarLayout.performClick();
        assertEquals(CalendarViewHistoryActivity.class.getName(), next(history));
        assertTrue(history.isFinishing());
    }

    @Test
    public void tappingARowOpensItsDetailAndARowWithoutSignatureShowsNone() {
        DriverApiServer server = AppTest.startLoggedIn();
        HistoryActivity history = open();

        row(history, 0).findViewById(R.id.ll_taskView).performClick();
        // peek checks the intent without consuming it, so the same intent is then taken to build
        // the detail screen.
        assertEquals(HistoryViewActivity.class.getName(), shadowOf(history).peekNextStartedActivity().getComponent().getClassName());
        HistoryViewActivity detail = Robolectric.buildActivity(HistoryViewActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("1008", text(screen, R.id.tv_taskIdHeader));
        assertEquals("8:00 AM - Delivery", text(screen, R.id.tv_timeTaskType));
        assertEquals("Order ID: ORD-5005", text(screen, R.id.tv_orderId));
        assertEquals("Completed", text(screen, R.id.tv_taskStatus));
        assertEquals(Color.parseColor("#27AE60"), detail.taskStatus.getCurrentTextColor());
        assertEquals("Morgan & Co", text(screen, R.id.tv_taskHolderName));
        assertEquals("1 Spinningfields, Manchester M3 3AP", text(screen, R.id.tv_address));
        assertEquals("Landmark : Documents", text(screen, R.id.tv_description));
        assertEquals("Left at reception", text(screen, R.id.tv_notesData));
        assertEquals(2, detail.uploadImageList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.signatureView.getVisibility());
        // The signature URL is the stub's upload base plus a path keyed by task id, stored in
        // history preferences. The image itself loads asynchronously, hence the wait for a
        // drawable.
        assertEquals(server.uploadsUrl() + "/public/upload/tasks/1008/signature.png",
                SplashScreenActivity.historyPreferences.getString("historysignatureKey", ""));
        ImageView signature = detail.findViewById(R.id.signature_image);
        waitUntil(() -> signature.getDrawable() != null);

        // Row 1 has no signature and no images. The stored signature is reset to "" and both views
        // are hidden.
        row(history, 1).findViewById(R.id.ll_taskView).performClick();
        detail = Robolectric.buildActivity(HistoryViewActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals("1009", detail.taskIdHeader.getText().toString());
        assertEquals("Failed", detail.taskStatus.getText().toString());
        assertEquals(View.GONE, detail.signatureView.getVisibility());
        assertEquals("", SplashScreenActivity.historyPreferences.getString("historysignatureKey", ""));
        assertEquals(View.GONE, detail.uploadImageView.getVisibility());
        detail.backButton.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void historyMapMarksEveryRowAndAsksForGps() throws Exception {
        AppTest.startLoggedIn();
        open();
        Context app = RuntimeEnvironment.getApplication();
        // Fine location is granted but GPS is disabled, so the map asks to enable it through an
        // intent sender recorded with request code 1001.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        HistoryMapActivity map = Robolectric.buildActivity(HistoryMapActivity.class).setup().get();
        waitUntil(() -> map.googleMap != null);
        // Markers are read through reflection from the private markers field, and two are
        // expected, one per history row. The camera is centred on 53.4790, -2.2535 at zoom 10.
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        assertEquals(2, ((List<?>) markers.get(map.googleMap)).size());
        LatLng target = map.googleMap.getCameraPosition().target;
        assertEquals(53.4790, target.latitude, 1e-9);
        assertEquals(-2.2535, target.longitude, 1e-9);
        assertEquals(10f, map.googleMap.getCameraPosition().zoom, 0f);
        assertEquals(1001, shadowOf(map).getLastIntentSenderRequest().requestCode);
        map.closeButton.performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void locationButtonWithoutLocationPermissionLeavesTheMapUnloaded() {
        AppTest.startLoggedIn();
        open();
        HistoryMapActivity map = Robolectric.buildActivity(HistoryMapActivity.class).setup().get();
        // Without location permission, tapping current location neither loads the map nor finishes
        // the screen.
        map.currentLocationButton.performClick();
        assertNull(map.googleMap);
        assertFalse(map.isFinishing());
    }

    @Test
    public void emptyDayOfflineAndRefusedToken() {
        AppTest.startLoggedIn();
        // The stored date "2000-01-02" with chosen day "02" makes the header read "Jan 02". The
        // stub has no tasks for that day, so the notice shows and the map button is hidden.
        SplashScreenActivity.sharedPreferences.edit().putString("selecteddatehistoryKey", "2000-01-02")
                .putString("chooseddatehistoryKey", "02").commit();
        HistoryActivity history = open();
        assertEquals("Jan 02", history.dateView.getText().toString());
        assertEquals(View.VISIBLE, history.noHistoryLayout.getVisibility());
        assertEquals(View.GONE, history.mapNavigateButton.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // While offline, the calendar opens nothing. The network snackbar only appears after the
        // main looper is idled.
        history.calendarLayout.performClick();
        assertNull(shadowOf(history).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(history.getString(R.string.check_network_connect),
                text(history.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        history.historyBackArrow.performClick();
        assertTrue(history.isFinishing());

        // The token "refused" makes the screen log out on start: loggedKey becomes "false",
        // LoginActivity starts and ServiceClass is stopped.
        SplashScreenActivity.sharedPreferences.edit().putString("apitokenKey", "refused").commit();
        HistoryActivity refused = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        waitUntil(refused::isFinishing);
        assertEquals("false", SplashScreenActivity.sharedPreferences.getString("loggedKey", ""));
        assertEquals(LoginActivity.class.getName(), next(refused));
        assertEquals("com.garnerel.Utils.ServiceClass",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
