/*
 * Tests ServiceClass's periodic location ticks against the stub driver API. Each test logs a
 * driver in with AppTest and creates the service through Robolectric. It then calls
 * PeriodicLocationTask.run directly to stand in for later timer ticks. Checks read the coordinates
 * stored in loginPreferences, the positions the stub recorded for driver id 1, and whether the
 * static ServiceClass.timer was cancelled.
 */
package com.garnerel.Utils;

import static com.garnerel.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garnerel.Activity.LoginActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.AppTest;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import driverapi.DriverApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceClassTest {

    /** The service's timer outlives the test: stop its ticks. */
    @After
    public void stopTicks() {
        // The timer is null when no service was created.
        if (ServiceClass.timer != null) {
            ServiceClass.timer.cancel();
        }
    }

    /**
     * Timer offers no cancelled flag, but a cancelled Timer rejects new tasks with
     * IllegalStateException. On a live timer the no-op task is queued 60 s ahead and is cancelled
     * by stopTicks.
     */
    private static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void eachTickWhileOnlineAndLoggedInStoresTheLastLocationAndSendsIt() {
        DriverApiServer server = AppTest.startLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location, enables GPS and sets a last known fix, so the service has a
        // position to read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(53.4794);
        fix.setLongitude(-2.2453);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ServiceClass service = Robolectric.buildService(ServiceClass.class).create().get(); // first tick at once
        // Polled, because the coordinates reach the preferences as the strings "53.4794" and
        // "-2.2453" only after the first tick's work.
        waitUntil(() -> "53.4794".equals(SplashScreenActivity.loginPreferences.getString("latitudeKey", ""))
                && "-2.2453".equals(SplashScreenActivity.loginPreferences.getString("longitudeKey", "")));
        service.new PeriodicLocationTask().run(); // the timer's next tick, 30 s on
        // Id 1 is the driveridKey that startLoggedIn stores; exactly one "lat,long" entry is
        // expected.
        waitUntil(() -> server.locations(1).equals(List.of("53.4794,-2.2453")));
        // A successful send leaves the timer running.
        assertFalse(cancelled(ServiceClass.timer));
    }

    @Test
    public void a401LogsOutAndOfflineTicksWaitForTheNetwork() {
        DriverApiServer server = AppTest.startLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // An "expired" token with stored coordinates is expected to end in full logout:
        // preferences emptied, LoginActivity started, ServiceClass stopped and its timer
        // cancelled.
        SplashScreenActivity.loginPreferences.edit().putString("apitokenKey", "expired")
                .putString("latitudeKey", "53.4794").putString("longitudeKey", "-2.2453").commit();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildService(ServiceClass.class).create();
        waitUntil(() -> SplashScreenActivity.loginPreferences.getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ServiceClass.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(cancelled(ServiceClass.timer));

        // Logs in afresh and saves the active network, so it can be restored after the offline
        // tick.
        AppTest.startLoggedIn();
        SplashScreenActivity.loginPreferences.edit().putString("latitudeKey", "53.4794").putString("longitudeKey", "-2.2453").commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ServiceClass service = Robolectric.buildService(ServiceClass.class).create().get();
        service.new PeriodicLocationTask().run(); // a tick while offline
        shadowOf(Looper.getMainLooper()).idle();
        // A tick with no active network sends nothing and still leaves the timer running.
        assertTrue(server.locations(1).isEmpty());
        assertFalse(cancelled(ServiceClass.timer));
        // With the saved network back, the next tick must deliver the stored coordinates.
        shadowOf(cm).setActiveNetworkInfo(network);
        service.new PeriodicLocationTask().run(); // the next tick, back online
        waitUntil(() -> !server.locations(1).isEmpty());
        assertEquals("53.4794,-2.2453", server.locations(1).get(0));
    }
}
