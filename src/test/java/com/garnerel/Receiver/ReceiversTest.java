/*
 * Checks the connectivity and GPS receivers that home registers for a logged-in driver.
 * Robolectric's connectivity shadow is switched offline and then online, with a
 * CONNECTIVITY_ACTION broadcast each time, while the test watches ServiceClass stop and start
 * again. The location shadow then toggles the GPS provider, and the test follows notifications 13
 * and 12 and home's snackbar. Finally loggedKey is set to "false", after which a GPS change must
 * leave the notifications as they were.
 */
package com.garnerel.Receiver;

import static com.garnerel.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.garnerel.Activity.MainActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.AppTest;
import com.garnerel.Utils.ServiceClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /** Home registers both receivers; the system's broadcasts come with each change (the location shadow sends its own). */
    @Test
    public void homesReceiversFollowConnectivityAndGpsForALoggedInDriver() {
        AppTest.startLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // With no active network, the broadcast must stop ServiceClass.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the queued broadcast on the main looper before the stopped service is read.
        ShadowLooper.idleMainLooper();
        assertEquals(ServiceClass.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // A connected Wi-Fi network. Started services are cleared next, so the service read
        // afterwards comes from this broadcast.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(ServiceClass.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // No broadcast is sent here; polling waits for notification 13 and the "Location (GPS)
        // turned off" snackbar on home.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        waitUntil(() -> shadowOf(notifications).getNotification(13) != null);
        assertEquals("Location (GPS) turned off",
                ((TextView) home.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // Turning GPS back on must post notification 12 and cancel 13.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        waitUntil(() -> shadowOf(notifications).getNotification(12) != null);
        assertNull(shadowOf(notifications).getNotification(13));

        // Once the driver is logged out, GPS going off must not post 13, and the earlier 12 stays.
        SplashScreenActivity.loginPreferences.edit().putString("loggedKey", "false").commit();
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(notifications).getNotification(13));
        assertNotNull(shadowOf(notifications).getNotification(12));
    }
}
