/*
 * Drives CalendarViewActivity from MainActivity's calendar button and back again. The first test
 * adds a local task on the month's first day and checks that days with tasks carry events. It then
 * moves a month forward and back, picks tomorrow and follows View Tasks into a new MainActivity.
 * The second test fakes a restart to show that View Tasks with no day picked reuses the day stored
 * under the preference keys. Each screen is built from the intent the previous one started,
 * because Robolectric only records started activities.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garnerel.AppTest;
import com.garnerel.Model.Task;
import com.garnerel.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewActivityTest {

    private static String header(CalendarViewActivity calendar) {
        return MainActivityTest.text(calendar, R.id.currentMonthYear);
    }

    @Test
    public void calendarMarksTaskDaysAndOpensHomeOnTheTappedDay() {
        MainActivity main = AppTest.startWithTasks();
        Date today = new Date();
        Calendar now = Calendar.getInstance();
        // Day 1 of the current month, so the inserted task falls in the month the calendar opens
        // on.
        Calendar day = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        Date first = day.getTime();
        Task onFirst = new Task();
        onFirst.setTask_id("9001");
        onFirst.setDate(first);
        AppTest.offMain(() -> LoginActivity.database.getTaskDao().insertTask(onFirst));

        main.calendarLayout.performClick();
        // The calendar is built from the intent the click recorded, so it receives whatever extras
        // MainActivity put on it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        CalendarViewActivity calendar = Robolectric.buildActivity(CalendarViewActivity.class, opened).setup().get();
        CompactCalendarView view = calendar.calendarView;
        // Events load asynchronously, so the test first waits for the inserted day's event; today
        // must also carry one.
        AppTest.waitUntil(() -> !view.getEvents(first).isEmpty());
        assertFalse(view.getEvents(today).isEmpty());
        // The header shows the month as 'MMMM - yyyy' and tv_todayDate shows the two-digit day of
        // month.
        assertEquals(MainActivityTest.day("MMMM - yyyy", today), header(calendar));
        assertEquals(MainActivityTest.day("dd", today), MainActivityTest.text(calendar, R.id.tv_todayDate));

        // day moves to the first of next month, the header expected after the right arrow; after
        // the left arrow the header has to show today's month again, and the test waits because
        // the header changes asynchronously.
        day.add(Calendar.MONTH, 1);
        calendar.findViewById(R.id.layout_right).performClick();
        AppTest.waitUntil(() -> header(calendar).equals(MainActivityTest.day("MMMM - yyyy", day.getTime())));
        calendar.findViewById(R.id.layout_left).performClick();
        AppTest.waitUntil(() -> header(calendar).equals(MainActivityTest.day("MMMM - yyyy", today)));

        // 86,400,000 ms is one day, so this is the same time tomorrow.
        Date tomorrow = new Date(today.getTime() + 86_400_000L);
        // The view keeps its listener inside a private controller, so reflection fetches it and
        // the test calls onDayClick directly instead of touching a cell.
        CompactCalendarView.CompactCalendarViewListener listener =
                ReflectionHelpers.getField(ReflectionHelpers.getField(view, "compactCalendarController"), "listener");
        listener.onDayClick(tomorrow);
        calendar.findViewById(R.id.btn_viewTasks).performClick();
        // View Tasks stores the picked day under selecteddateKey as yyyy-MM-dd.
        assertEquals(MainActivityTest.day("yyyy-MM-dd", tomorrow), SplashScreenActivity.loginPref.getString("selecteddateKey", ""));
        Intent home = shadowOf(calendar).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // MainActivity loads the chosen day's list asynchronously; for tomorrow it holds exactly
        // one task, 1012.
        AppTest.waitUntil(() -> shown.taskAdapter != null && MainActivity.taskList.size() == 1);
        assertEquals("1012", MainActivity.taskList.get(0).getTask_id());
        assertEquals(MainActivityTest.day("MMM dd", tomorrow), MainActivityTest.text(shown, R.id.tv_DateView));
    }

    @Test
    public void viewTasksWithoutATapKeepsTheSavedDayAfterARestart() {
        AppTest.startLoggedIn();
        String saved = MainActivityTest.day("yyyy-MM-dd", new Date(System.currentTimeMillis() + 86_400_000L));
        // Both keys are saved for tomorrow: the full yyyy-MM-dd date and, from index 8 on, its
        // two-digit day of month.
        SplashScreenActivity.loginPref.edit().putString("selecteddateKey", saved).putString("chooseddateKey", saved.substring(8)).commit();
        CalendarViewActivity.selectedDate = null; // a new process: statics start empty, preferences stay
        CalendarViewActivity.selectedDay = null;
        // The calendar opens with no day tapped, so View Tasks has only the saved keys to go on.
        CalendarViewActivity calendar = Robolectric.buildActivity(CalendarViewActivity.class).setup().get();
        calendar.findViewById(R.id.btn_viewTasks).performClick();
        assertEquals(saved, SplashScreenActivity.loginPref.getString("selecteddateKey", ""));
        assertEquals(saved.substring(8), SplashScreenActivity.loginPref.getString("chooseddateKey", ""));
        // The same day also travels on as the SelectedDateFully extra of the intent that View
        // Tasks starts.
        assertEquals(saved, shadowOf(calendar).getNextStartedActivity().getStringExtra("SelectedDateFully"));
    }
}
