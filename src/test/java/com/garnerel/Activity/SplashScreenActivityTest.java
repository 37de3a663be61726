/*
 * Robolectric tests checking that the launcher routes to login or home depending on login state,
 * and that every listed screen can be created while logged in without throwing.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garnerel.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private static String opened() {
        // Builds the splash screen through setup and returns the class name of the first activity
        // it starts.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWhenLoggedOutAndHomeWhenLoggedIn() {
        // App started logged out, so the splash screen should open LoginActivity.
        AppTest.start();
        assertEquals(LoginActivity.class.getName(), opened());
        AppTest.startLoggedIn();
        assertEquals(MainActivity.class.getName(), opened());
    }

    @Test
    public void everyScreenOpens() {
        AppTest.startLoggedIn();
        // Gives the historystatuscolorcodeKey preference a parseable colour value before the
        // screens are opened.
        SplashScreenActivity.historyPreferences.edit().putString("historystatuscolorcodeKey", "#4CAF50").commit();
        Class<?>[] screens = {LoginActivity.class, ForgetPasswordActivity.class, MainActivity.class, DrawerActivity.class,
                MyProfileActivity.class, ChangePassword.class, AnnouncementActivity.class, SettingsActivity.class,
                NewTaskActivity.class, TaskViewActivity.class, TaskViewMapActivity.class, MainMapActivity.class,
                CalendarViewActivity.class, HistoryActivity.class, HistoryViewActivity.class, HistoryMapActivity.class,
                CalendarViewHistoryActivity.class, NotificationUpdatedListActivity.class};
        // Each screen gets the same FromTask "Main" extra and goes through create, start and
        // resume. The test passes only if none of them throws.
        for (Class<?> screen : screens) {
            Robolectric.buildActivity(screen.asSubclass(Activity.class),
                    new Intent().putExtra("FromTask", "Main")).setup();
        }
    }
}
