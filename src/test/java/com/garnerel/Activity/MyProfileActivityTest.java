/*
 * Robolectric tests for MyProfileActivity on a session set up by AppTest.startLoggedIn. They check
 * that the stored user details and the photo served by DriverApiServer are shown, and that the
 * address row hides when the address is empty. Logout is driven through the row and its dialog and
 * must clear the login preferences, both DAO tables, ServiceClass.timer and notifications 12 and
 * 35, stop the service and open LoginActivity. A logout the server refuses, or one made with an
 * expired token, must still return to login.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnerel.AppTest;
import com.garnerel.Model.NotificationList;
import com.garnerel.Model.Task;
import com.garnerel.R;
import com.garnerel.Utils.ServiceClass;

import app.driver.TaskDao;

import java.util.Date;
import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import driverapi.DriverApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    private static MyProfileActivity open() {
        return Robolectric.buildActivity(MyProfileActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the logout row, then the dialog's logout. */
    private static void logout(MyProfileActivity profile) {
        // The row and the dialog's confirm button share the id tv_logout, so the second lookup is
        // made on the dialog.
        profile.findViewById(R.id.tv_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_logout).performClick();
    }

    /**
     * The class name of the next started screen; Robolectric removes it from the queue.
     */
    private static String opened(MyProfileActivity profile) {
        return shadowOf(profile).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileShowsTheStoredDriver() {
        DriverApiServer server = AppTest.startLoggedIn();
        // The photo URL points at the server's uploads path, so the image is loaded over the
        // network.
        SplashScreenActivity.userPreferences.edit().putString("nameKey", "Alex Morgan").putString("emailKey", AppTest.EMAIL)
                .putString("phoneKey", "+44 161 496 0018").putString("addressKey", "12 Canal Street")
                .putString("userimageKey", server.uploadsUrl() + "/public/upload/drivers/1.png").commit();
        MyProfileActivity profile = open();
        View root = profile.findViewById(R.id.ll_profile);
        assertEquals("Alex Morgan", text(root, R.id.et_Name));
        assertEquals(AppTest.EMAIL, text(root, R.id.et_email));
        assertEquals("+44 161 496 0018", text(root, R.id.et_phone));
        assertEquals("12 Canal Street", text(root, R.id.et_address));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_address).getVisibility());
        ImageView photo = profile.findViewById(R.id.myProfileImage);
        // the server draws driver 1's photo in #4A90E2
        AppTest.waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(10, 10) == 0xFF4A90E2);

        SplashScreenActivity.userPreferences.edit().putString("addressKey", "").commit();
        // The check opens a new screen, since the address is read when the screen is created.
        assertEquals(View.GONE, open().findViewById(R.id.ll_address).getVisibility());
    }

    @Test
    public void logoutClearsTheSessionAndBothTablesStopsTrackingAndOpensLogin() {
        AppTest.startLoggedIn();
        TaskDao dao = LoginActivity.database.getTaskDao();
        Task task = new Task();
        task.setTask_id("1001");
        task.setDate(new Date());
        NotificationList notice = new NotificationList();
        notice.setDate(new Date());
        // The two insert results are added only so the lambda returns a value; the sum is not
        // used.
        AppTest.offMain(() -> dao.insertTask(task) + dao.insertNotification(notice));
        // A live timer is set so the logout can be seen clearing it to null.
        ServiceClass.timer = new Timer();
        MyProfileActivity profile = open();
        NotificationManager notifications = (NotificationManager) profile.getSystemService(Context.NOTIFICATION_SERVICE);
        // The screen's notification manager is pointed at the one the test can inspect, and
        // notification 12 is posted so its cancellation can be checked.
        BaseActivity.alertNotificationManager = notifications;
        notifications.notify(12, new Notification());

        logout(profile);
        AppTest.waitUntil(profile::isFinishing);

        assertEquals(LoginActivity.class.getName(), opened(profile));
        // The login preferences must be emptied entirely, not just the token.
        assertTrue(SplashScreenActivity.loginPreferences.getAll().isEmpty());
        assertNull(ServiceClass.timer);
        assertEquals(ServiceClass.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(notifications).getNotification(35));
        assertNull(shadowOf(notifications).getNotification(12));
        // Clearing the tables is awaited, as it is not done by the time the screen finishes.
        AppTest.waitUntil(() -> AppTest.offMain(() -> dao.getTasksBetweenDates(new Date(0), new Date(Long.MAX_VALUE)).isEmpty()
                && dao.getAllNotifications().isEmpty()));
    }

    @Test
    public void aRefusedOrExpiredLogoutStillReturnsToLogin() {
        AppTest.startLoggedIn();
        String token = SplashScreenActivity.loginPreferences.getString("apitokenKey", "");
        // With driver id 2 the server refuses the logout, but the screen still returns to login
        // and the token is kept.
        SplashScreenActivity.loginPreferences.edit().putString("driveridKey", "2").commit();
        MyProfileActivity profile = open();
        logout(profile);
        AppTest.waitUntil(profile::isFinishing);
        assertEquals(LoginActivity.class.getName(), opened(profile));
        assertEquals(token, SplashScreenActivity.loginPreferences.getString("apitokenKey", ""));

        // With an "expired" token, the logout still returns to login, sets loggedKey to "false"
        // and stops the service.
        SplashScreenActivity.loginPreferences.edit().putString("apitokenKey", "expired").commit();
        profile = open();
        logout(profile);
        AppTest.waitUntil(profile::isFinishing);
        assertEquals(LoginActivity.class.getName(), opened(profile));
        assertEquals("false", SplashScreenActivity.loginPreferences.getString("loggedKey", ""));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
    }
}
