/*
 * Robolectric tests for the drawer screen: its menu links, unread notification badge, location
 * capture, duty switch and local broadcast handling, all against the stub driver API. State lives
 * in static SplashScreenActivity preferences and LoginActivity.database, so tests seed those
 * before building the activity. opened clicks a view and describes the intent it started.
 * requestsInFlight counts calls running on the shared Retrofit client, so tests can wait until the
 * network is quiet before checking what was sent.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnerel.AppTest;
import com.garnerel.Model.NotificationList;
import com.garnerel.R;
import com.garnerel.Utils.ServiceClass;

import app.driver.RetrofitClient;

import driverapi.DriverApiServer;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    /**
     * The next started intent is consumed. Implicit intents have no component, so they are
     * described as their action, a space, then their data URI; the support mail check relies on
     * this.
     */
    private static String opened(Activity from, int id) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent() == null ? next.getAction() + " " + next.getData() : next.getComponent().getShortClassName();
    }

    /** Requests still on their way to the stub or back. */
    private static int requestsInFlight() {
        // The cast assumes the Retrofit call factory is an OkHttpClient. runningCallsCount counts
        // executing calls only, not queued ones.
        return ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher().runningCallsCount();
    }

    @Test
    public void drawerOpensEachScreenWithCountAndLocation() {
        AppTest.startLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // The support address is read from preferences when support is tapped, and the mailto
        // assertion expects this value.
        SplashScreenActivity.supportPreferences.edit().putString("supportemailKey", "support@example.com").commit();
        AppTest.offMain(() -> {
            // Three notification rows are seeded, two with isRead "1" and one with "0". The badge
            // is later expected to read 2, matching the rows marked "1".
            for (String isRead : new String[] {"1", "1", "0"}) {
                NotificationList unread = new NotificationList();
                unread.setIsReadNotify(isRead);
                LoginActivity.database.getTaskDao().insertNotification(unread);
            }
            return null;
        });
        // Permissions are granted and a GPS fix is simulated before the activity is built, so the
        // drawer can read the location while starting and store it as strings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.4794);
        here.setLongitude(-2.2453);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // The badge is filled asynchronously, so the test waits for the text instead of asserting
        // straight away.
        AppTest.waitUntil(() -> DrawerActivity.notificationCountText.getText().toString().equals("2"));
        assertEquals("53.4794", SplashScreenActivity.loginPref.getString("latitudeKey", ""));
        assertEquals("-2.2453", SplashScreenActivity.loginPref.getString("longitudeKey", ""));

        assertEquals(".Activity.MyProfileActivity", opened(drawer, R.id.ll_profile));
        assertEquals(".Activity.ChangePassword", opened(drawer, R.id.tv_changepwd));
        assertEquals(".Activity.NotificationUpdatedListActivity", opened(drawer, R.id.ll_notification));
        assertEquals(".Activity.HistoryActivity", opened(drawer, R.id.tv_History));
        assertEquals(Intent.ACTION_SENDTO + " mailto:support@example.com", opened(drawer, R.id.tv_support));
        // Close-drawer starts MainActivity and also finishes the drawer.
        assertEquals(".Activity.MainActivity", opened(drawer, R.id.closeDrawerActivity));
        assertTrue(drawer.isFinishing());

        // settings and announcements open from the drawer and return home; keep-screen-on reaches the screens
        assertEquals(".Activity.SettingsActivity", opened(drawer, R.id.tv_settings));
        // Settings is built separately because opened only inspects the intent. Turning
        // keep-screen-on off must reach MainActivity and DrawerActivity screens created
        // afterwards, leaving them without FLAG_KEEP_SCREEN_ON. Going back from settings starts
        // MainActivity.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        try {
            settings.keepScreenOnSwitch.setChecked(false);
            settings.onBackPressed();
            assertEquals(MainActivity.class.getName(), MainActivityTest.next(settings));
            for (Class<? extends Activity> screen : new Class[] {MainActivity.class, DrawerActivity.class}) {
                Activity shown = Robolectric.buildActivity(screen).setup().get();
                assertEquals(0, shown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } finally {
            // keepScreenOnSetting is static and outlives this test, so it is reset in finally even
            // if an assertion fails.
            BaseActivity.keepScreenOnSetting = "On";
        }
        assertEquals(".Activity.AnnouncementActivity", opened(drawer, R.id.tv_announcements));
        AnnouncementActivity announcements = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        assertEquals(".Activity.MainActivity", opened(announcements, R.id.announcement_back_arrow));
    }

    @Test
    public void readingTheLocationLeavesNoLocationUpdatesRunning() {
        AppTest.startLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only fine location is granted. After setup no update listener may remain registered, so
        // the location is read once and not subscribed to.
        Robolectric.buildActivity(DrawerActivity.class).setup();
        assertTrue(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void drawerSwitchTakesTheDriverOffAndOnDuty() {
        DriverApiServer server = AppTest.startLoggedIn();
        // The stored token is swapped for one from a fresh stub login with another account, so the
        // duty calls run as that account.
        SplashScreenActivity.loginPref.edit().putString("apitokenKey", server.login("sam@example.com", "sam12345")).commit();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // The test toggles the switch only after it has become enabled.
        AppTest.waitUntil(() -> drawer.onlineSwitch.isEnabled());

        // Going off duty must store "offline", cancel notification 35 and stop ServiceClass. Going
        // back on duty must store "online" and post that notification again.
        drawer.onlineSwitch.setChecked(false);
        AppTest.waitUntil(() -> SplashScreenActivity.loginPref.getString("ondutyKey", "").equals("offline"));
        assertNull(shadowOf(notifications).getNotification(35));
        assertEquals(ServiceClass.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        drawer.onlineSwitch.setChecked(true);
        AppTest.waitUntil(() -> SplashScreenActivity.loginPref.getString("ondutyKey", "").equals("online"));
        assertNotNull(shadowOf(notifications).getNotification(35));

        // a GPS on/off broadcast is no duty change
        LocalBroadcastManager.getInstance(drawer).sendBroadcast(new Intent("custom-event-name")
                .putExtra("OnlineStatus", "GPS").putExtra("message_notify", "GPS on"));
        // A broadcast whose OnlineStatus is "GPS" must leave the switch checked and the stored
        // duty online.
        AppTest.waitUntil(() -> drawer.onlineSwitch.isEnabled());
        assertTrue(drawer.onlineSwitch.isChecked());
        assertEquals("online", SplashScreenActivity.loginPref.getString("ondutyKey", ""));
    }

    @Test
    public void startedTaskKeepsTheDriverOnDuty() {
        AppTest.startWithTasks();
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // startWithTasks seeds a started task. Once the drawer has recorded istaskstarted as
        // "true", turning the switch off is refused locally with the Cannot_offduty message and
        // everything stays online.
        AppTest.waitUntil(() -> SplashScreenActivity.loginPref.getString("istaskstartedKey", "").equals("true")
                && drawer.onlineSwitch.isEnabled());
        drawer.onlineSwitch.setChecked(false);
        AppTest.waitUntil(() -> drawer.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(drawer.getString(R.string.Cannot_offduty), MainActivityTest.text(drawer, com.google.android.material.R.id.snackbar_text));
        assertTrue(drawer.onlineSwitch.isChecked());
        assertEquals("online", SplashScreenActivity.loginPref.getString("ondutyKey", ""));
    }

    @Test
    public void reopenedDrawerSendsNothingByItselfAndStillHearsDutyChanges() {
        DriverApiServer server = AppTest.startLoggedIn();
        SplashScreenActivity.loginPref.edit().putString("apitokenKey", server.login("sam@example.com", "sam12345")).commit();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) ;
        ActivityController<DrawerActivity> controller = Robolectric.buildActivity(DrawerActivity.class).setup();
        DrawerActivity drawer = controller.get();
        // With no call running, the switch is still checked and no service has started, so opening
        // the drawer changes duty on its own by neither request nor service.
        AppTest.waitUntil(() -> requestsInFlight() == 0);
        assertTrue(drawer.onlineSwitch.isChecked());
        assertNull(shadowOf(app).getNextStartedService());

        // a pushed off-duty status still reaches the drawer after a pause
        controller.pause().resume();
        SplashScreenActivity.loginPref.edit().putString("ondutyKey", "offline").commit();
        LocalBroadcastManager.getInstance(drawer).sendBroadcast(new Intent("custom-event-name").putExtra("OnlineStatus", "0"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(drawer.getString(R.string.offduty), drawer.dutyStatusView.getText().toString());
        // Waiting here lets any request triggered by the broadcast finish before the test ends.
        AppTest.waitUntil(() -> requestsInFlight() == 0);
    }

    @Test
    public void refusedOffDutyShowsTheReasonAndKeepsTheDriverOnDuty() {
        AppTest.startLoggedIn();
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // the server holds a started task the device has not fetched yet
        drawer.onlineSwitch.setChecked(false);
        AppTest.waitUntil(() -> drawer.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Finish your started task before going offline.", MainActivityTest.text(drawer, com.google.android.material.R.id.snackbar_text));
        assertTrue(drawer.onlineSwitch.isChecked());
        assertEquals(drawer.getString(R.string.on_duty), drawer.dutyStatusView.getText().toString());
    }

    @Test
    public void failedOnDutyRequestLeavesTheDriverOffDutyAndTheSwitchUsable() {
        AppTest.startLoggedIn();
        SplashScreenActivity.loginPref.edit().putString("ondutyKey", "offline").commit();
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // The stub answers 500 with an empty JSON object. The switch is disabled as soon as it is
        // toggled, and after the failure it is enabled again, unchecked, with off duty shown.
        AppTest.failWith(500, "{}");
        drawer.onlineSwitch.setChecked(true);
        assertFalse(drawer.onlineSwitch.isEnabled());
        AppTest.waitUntil(() -> drawer.onlineSwitch.isEnabled());
        assertFalse(drawer.onlineSwitch.isChecked());
        assertEquals(drawer.getString(R.string.offduty), drawer.dutyStatusView.getText().toString());
    }
}
