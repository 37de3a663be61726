/*
 * Robolectric tests that drive LoginActivity against the local DriverApiServer started by AppTest,
 * checking what a successful login leaves behind: session and user preferences, a refilled task
 * table, a started ServiceClass, notification 12 and an opened MainActivity. Other tests cover the
 * order of the input checks, server refusals and transport failures, the GPS settings resolution,
 * the password eye and back-press exit. State is shared through the static SplashScreenActivity
 * preferences and LoginActivity.database. Network answers arrive off the main thread, so results
 * are awaited with AppTest.waitUntil rather than read straight after the tap.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnerel.AppTest;
import com.garnerel.Model.Task;
import com.garnerel.R;
import com.garnerel.Utils.ServiceClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import driverapi.DriverApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and click
     * listeners are ready before a test touches them.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the credentials and taps the login button. */
    private static void login(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_emailId)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The click runs the activity's checks at once; any request it sends is answered later, so
        // callers must wait for its effects.
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginStoresTheSessionRefillsTasksStartsServiceAndOpensHome() throws Exception {
        DriverApiServer server = AppTest.start();
        // A row that the server never returns, inserted before login, so the test can show that
        // the login replaces the task table rather than adding to it.
        Task stale = new Task();
        stale.setTask_id("999");
        stale.setDate(new Date());
        AppTest.offMain(() -> LoginActivity.database.getTaskDao().insertTask(stale));
        LoginActivity login = open();

        login(login, AppTest.EMAIL, AppTest.PASSWORD);
        // A successful login ends by finishing the screen, so isFinishing marks the point after
        // which the session and the started screens can be read.
        AppTest.waitUntil(login::isFinishing);

        // The session flag and the ids are kept as strings; driver 1 is the account behind
        // AppTest.EMAIL on this server.
        assertEquals("true", SplashScreenActivity.loginPreferences.getString("loggedKey", ""));
        assertEquals("1", SplashScreenActivity.loginPreferences.getString("driveridKey", ""));
        assertFalse(SplashScreenActivity.loginPreferences.getString("apitokenKey", "").isEmpty());
        assertEquals("Alex Morgan", SplashScreenActivity.userPreferences.getString("nameKey", ""));
        assertEquals("12 Canal Street, Manchester M1 3HE", SplashScreenActivity.userPreferences.getString("addressKey", ""));
        assertEquals("support@example.com", SplashScreenActivity.userPreferences.getString("supportemailKey", ""));
        // The tracking service must have been started as part of the login.
        assertEquals(ServiceClass.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The home intent carries FromVia "Login", so MainActivity can tell where it was opened
        // from.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Login", home.getStringExtra("FromVia"));
        NotificationManager notifications = (NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(12));

        // driver 1's assigned tasks (status 2-5) in the server's order: 1001..1007 today and 1012
        // tomorrow; the stale row is gone
        AppTest.waitUntil(() -> AppTest.offMain(() -> LoginActivity.database.getTaskDao()
                .getTasksBetweenDates(new Date(0), new Date(Long.MAX_VALUE))).size() == 8);
        // The ids are collected in the DAO's row order, so the assertion checks the order as well
        // as the set; the range from epoch 0 to Long.MAX_VALUE takes in every stored date.
        List<String> ids = new ArrayList<>();
        for (Task row : AppTest.offMain(() -> LoginActivity.database.getTaskDao()
                .getTasksBetweenDates(new Date(0), new Date(Long.MAX_VALUE)))) {
            ids.add(row.getTask_id());
        }
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1012"), ids);
        // The server records that driver 1 is now online, status 1.
        assertEquals(1, server.onlineStatus(1));
        List<Task> task = AppTest.offMain(() -> LoginActivity.database.getTaskDao().findTasksByTaskId("1001"));
        // Formatting and then parsing with a day-only pattern drops the time: 14:30 today becomes
        // today at 00:00, which must be the stored task date.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        assertEquals(day.parse(day.format(new Date())), task.get(0).getDate());
        SimpleDateFormat created = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        // 86,400,000 ms is one day, so this is yesterday at 18:00 local time, in epoch
        // milliseconds, and it must equal the stored created time of task 1001.
        assertEquals(created.parse(day.format(new Date(System.currentTimeMillis() - 86_400_000L)) + "T18:00:00").getTime(),
                (long) task.get(0).getTaskCreatedTime());
        // The stale row 999 must be gone.
        assertTrue(AppTest.offMain(() -> LoginActivity.database.getTaskDao().findTasksByTaskId("999")).isEmpty());
    }

    @Test
    public void checksRunInOrderAndARefusalOrTransportFailureShowsItsMessage() {
        DriverApiServer server = AppTest.start();
        LoginActivity login = open();
        // With both fields empty, the email check comes first.
        login(login, "", "");
        assertEquals(login.getString(R.string.enter_email), AppTest.snackbar(login));
        // An email that fails the format check is reported even though a password is given.
        login(login, "driver@", "x");
        assertEquals(login.getString(R.string.valid_email), AppTest.snackbar(login));
        // A password of only spaces counts as empty.
        login(login, AppTest.EMAIL, "  ");
        assertEquals(login.getString(R.string.enter_pwd), AppTest.snackbar(login));
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after the offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the tap is stopped before any request is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        login(login, AppTest.EMAIL, "wrong");
        assertEquals(login.getString(R.string.check_network_connect), AppTest.snackbar(login));
        shadowOf(cm).setActiveNetworkInfo(online);

        // A wrong password reaches the server; the button is disabled while the request runs and
        // enabled again when the answer comes, so its being enabled means the answer was handled.
        login(login, AppTest.EMAIL, "wrong");
        TextView button = login.findViewById(R.id.btn_login);
        AppTest.waitUntil(button::isEnabled);
        // The server's refusal text is shown as it is, the button label is restored, and no token
        // is stored.
        assertEquals("These credentials do not match our records.", AppTest.snackbar(login));
        assertEquals(login.getString(R.string.login), button.getText().toString());
        assertEquals("", SplashScreenActivity.loginPreferences.getString("apitokenKey", ""));

        // With the server stopped the request fails in transport, and a generic connection error
        // is shown instead.
        server.stop();
        login(login, AppTest.EMAIL, AppTest.PASSWORD);
        AppTest.waitUntil(button::isEnabled);
        assertEquals(login.getString(R.string.connection_error), AppTest.snackbar(login));
    }

    @Test
    public void withGpsOffTheSettingsResolutionRunsAndItsResultRunsTheChecks() {
        AppTest.start();
        // GPS is turned off before the screen opens.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LoginActivity login = open();

        // With GPS off, even empty fields give the GPS message first, and a settings resolution is
        // started with request code 1001.
        login(login, "", "");
        assertEquals(login.getString(R.string.gps_disabled), AppTest.snackbar(login));
        assertEquals(1001, shadowOf(login).getLastIntentSenderRequest().requestCode);

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // An OK result for request 1001 runs the checks again, so the empty fields now give the
        // email message.
        shadowOf(login).callOnActivityResult(1001, Activity.RESULT_OK, null);
        assertEquals(login.getString(R.string.enter_email), AppTest.snackbar(login));
        ((EditText) login.findViewById(R.id.et_emailId)).setText(AppTest.EMAIL);
        ((EditText) login.findViewById(R.id.et_password)).setText(AppTest.PASSWORD);
        // With valid credentials typed in, the resolution result alone carries the login through
        // to home.
        shadowOf(login).callOnActivityResult(1001, Activity.RESULT_OK, null);
        AppTest.waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eyeTogglesThePasswordAndBackTwiceWithinTwoSecondsLeaves() {
        AppTest.start();
        LoginActivity login = open();
        EditText password = login.findViewById(R.id.et_password);
        ImageView eye = login.findViewById(R.id.imv_showHide);
        // The first tap shows the password as plain text with the ic_eye icon; the second hides it
        // again with ic_eye_blue.
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.ic_eye, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_eye_blue, shadowOf(eye.getDrawable()).getCreatedFromResId());

        // The first back press only warns with the again_exit message.
        login.onBackPressed();
        assertEquals(login.getString(R.string.again_exit), AppTest.snackbar(login));
        // The second press leaves the screen open; the third finishes it.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void aFailedLoginOrTaskListAnswerGivesTheButtonBack() throws Exception {
        AppTest.start();
        LoginActivity login = open();
        TextView button = login.findViewById(R.id.btn_login);
        // The login request answers with HTTP 500: the error message is shown and the button is
        // enabled again.
        AppTest.failWith(500, "Server Error");
        login(login, AppTest.EMAIL, AppTest.PASSWORD);
        AppTest.waitUntil(button::isEnabled);
        assertEquals(login.getString(R.string.connection_error), AppTest.snackbar(login));

        // the login is answered; then the task list request is dropped, or refused in its body
        for (Runnable fault : new Runnable[] {() -> AppTest.host().stop(), () -> AppTest.failWith(200, "{\"status_code\":500}")}) {
            // Clearing the preferences each round means the loggedKey checked below was written in
            // this round.
            SplashScreenActivity.loginPreferences.edit().clear().commit();
            DriverApiServer server = AppTest.host();
            synchronized (server) { // holds the server's answer until the tap's own work is done
                login(login, AppTest.EMAIL, AppTest.PASSWORD);
                // Idling the main looper while the lock is held lets all the tap's main-thread
                // work run before the server can answer.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The loop polls for at most 500 × 20 ms = 10 s.
            for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(20); // until the login answer waits on the main looper
            }
            // The fault comes after the login answer and before the task list request: the server
            // is stopped, or it answers 200 with status_code 500 in the body.
            fault.run();
            AppTest.waitUntil(button::isEnabled);
            // The session is already saved by the login answer, yet the failed task list shows a
            // connection error and keeps the screen open.
            assertEquals("true", SplashScreenActivity.loginPreferences.getString("loggedKey", ""));
            assertEquals(login.getString(R.string.connection_error), AppTest.snackbar(login));
            assertFalse(login.isFinishing());
        }
    }
}
