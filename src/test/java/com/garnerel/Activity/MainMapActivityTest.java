/*
 * Robolectric tests for MainMapActivity, opened from home with the tasks stored by
 * AppTest.startWithTasks. The first test grants the fine-location permission, then checks that one
 * marker is drawn for the day stored in selecteddateKey and that the camera comes back to it after
 * the location icon and after a GPS resolution result. With no stored day, the screen shows
 * today's seven tasks. The second test taps the location icon before the map exists and checks
 * that the screen stays open.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;

import com.garnerel.AppTest;
import com.garnerel.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMapActivityTest {

    /**
     * The position the server gives for task 1012, tomorrow's only task.
     */
    private static final LatLng TASK_1012 = new LatLng(53.4800, -2.2300);

    /**
     * Reads the map's private markers list by reflection.
     */
    private static List<Marker> markers(MainMapActivity screen) {
        return ReflectionHelpers.getField(screen.map, "markers");
    }

    private static boolean cameraOn(MainMapActivity screen, LatLng place) {
        CameraPosition camera = screen.map.getCameraPosition();
        // Exact equality with zoom 10 holds only once the camera has been moved onto the place at
        // that zoom.
        return camera.target.latitude == place.latitude && camera.target.longitude == place.longitude && camera.zoom == 10;
    }

    @Test
    public void mapMarksTheSelectedDaysTasks() {
        MainActivity main = AppTest.startWithTasks();
        Date tomorrow = new Date(System.currentTimeMillis() + 86_400_000L);
        SplashScreenActivity.loginPref.edit()
                .putString("selecteddateKey", MainActivityTest.day("yyyy-MM-dd", tomorrow)).commit();
        main.mapNavigateImage.performClick();
        // The map icon is disabled after a tap, so a second tap cannot open another map.
        assertFalse(main.mapNavigateImage.isEnabled());
        Intent opened = shadowOf(main).getNextStartedActivity();
        MainMapActivity screen = Robolectric.buildActivity(MainMapActivity.class, opened).setup().get();
        // The screen asks for location permission with request code 200; the grant is set on the
        // application and then passed to the callback.
        assertEquals(200, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(200, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        AppTest.waitUntil(() -> screen.map != null && markers(screen).size() == 1);
        // The map's base colour must be #f5f5f5.
        assertEquals(Color.parseColor("#f5f5f5"), (int) ReflectionHelpers.getField(screen.map, "baseColor"));
        assertEquals(TASK_1012, markers(screen).get(0).getPosition());
        AppTest.waitUntil(() -> cameraOn(screen, TASK_1012));

        // the current-location icon reloads the day's markers and brings the camera back to them
        screen.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        // The icon reloads the markers and moves the camera back onto task 1012.
        screen.findViewById(R.id.icon_currentLocation).performClick();
        AppTest.waitUntil(() -> cameraOn(screen, TASK_1012));

        // GPS turned on through the resolution dialog: the markers are put back
        screen.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        // A cancelled resolution leaves the camera where it was; an OK result puts the markers
        // back and moves the camera at once, with no wait.
        screen.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertFalse(cameraOn(screen, TASK_1012));
        screen.onActivityResult(1001, Activity.RESULT_OK, null);
        assertTrue(cameraOn(screen, TASK_1012));

        // no stored day: today's tasks
        SplashScreenActivity.loginPref.edit().remove("selecteddateKey").commit();
        // Without a stored day, the screen shows today's seven tasks.
        MainMapActivity today = Robolectric.buildActivity(MainMapActivity.class).setup().get();
        AppTest.waitUntil(() -> today.map != null && markers(today).size() == 7);
    }

    @Test
    public void locationButtonBeforeTheMapIsThereLeavesTheScreenUp() throws Exception {
        AppTest.startWithTasks();
        MainMapActivity screen = Robolectric.buildActivity(MainMapActivity.class).setup().get();
        // The tap comes before the map is ready, so screen.map is still null when the marker
        // query's answer arrives.
        screen.findViewById(R.id.icon_currentLocation).performClick();
        FutureTask<Void> queued = new FutureTask<>(() -> null); // runs after the marker query
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        // Waiting on the queued task means the marker query has run.
        queued.get();
        // Idling runs whatever the query posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.map);
        assertFalse(screen.isFinishing());
    }
}
