/*
 * Exercises CalendarViewHistoryActivity, the day picker for HistoryActivity. The first test moves
 * between months, taps yesterday's cell with synthetic touch events, presses View Tasks, and
 * checks both the saved keys and the history screen that follows. It then checks that the close
 * button and back also start history and finish the calendar. The second test fakes a restart to
 * show that View Tasks with no tap keeps the saved keys.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garnerel.AppTest;
import com.garnerel.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewHistoryActivityTest {

    private static CalendarViewHistoryActivity open() {
        CalendarViewHistoryActivity calendar = Robolectric.buildActivity(CalendarViewHistoryActivity.class).setup().get();
        // Clears the intents started during setup, so getNextStartedActivity returns only what the
        // test's own action starts.
        shadowOf(calendar).clearNextStartedActivities();
        return calendar;
    }

    private static String header(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("MMMM - yyyy"));
    }

    /** Taps the day's cell in the month shown: weeks start on Monday, day rows below the two header rows. */
    private static void tap(CalendarViewHistoryActivity calendar, LocalDate day) {
        View view = calendar.calendarView;
        // The cell index counts from Monday of the month's first week. getDayOfWeek gives 1 for
        // Monday, so in a month that starts on a Wednesday (3), day 10 lands in cell 3-1+10-1 =
        // 11.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() - 1 + day.getDayOfMonth() - 1;
        // The column is cell % 7, and x is the middle of that column within the width between the
        // paddings; cell 11 is column 4.
        float x = view.getPaddingLeft() + (cell % 7 + 0.5f) * (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 7f;
        // The row is cell / 7, shifted 2.5 rows down to pass the two header rows and hit the
        // middle of the day row; cell 11 gives row 1, so y is 3.5 times the height per day.
        float y = (cell / 7 + 2.5f) * calendar.calendarView.getHeightPerDay();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart register as a tap on that day.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void assertOpensHistoryAndFinishes(CalendarViewHistoryActivity calendar) {
        Intent next = shadowOf(calendar).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that the calendar closed itself after starting history.
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void monthsScrollAndViewTasksReopensHistoryOnTheTappedDay() {
        AppTest.startLoggedIn();
        CalendarViewHistoryActivity calendar = open();
        LocalDate today = LocalDate.now();
        LocalDate yesterday = today.minusDays(1);
        assertEquals(header(today), calendar.monthYearText.getText().toString());
        calendar.nextMonthLayout.performClick();
        assertEquals(header(today.plusMonths(1)), calendar.monthYearText.getText().toString());
        calendar.prevMonthLayout.performClick();
        // When yesterday lies in the previous month, as on the first day of a month, the left
        // arrow is pressed a second time.
        if (yesterday.getMonthValue() != today.getMonthValue()) {
            calendar.prevMonthLayout.performClick();
        }
        assertEquals(header(yesterday), calendar.monthYearText.getText().toString());

        tap(calendar, yesterday);
        calendar.viewTasksButton.performClick();
        // View Tasks stores the tapped day as yyyy-MM-dd and its two-digit day of month as a
        // separate key.
        assertEquals(yesterday.toString(), SplashScreenActivity.sharedPreferences.getString("selecteddatehistoryKey", ""));
        assertEquals(yesterday.format(DateTimeFormatter.ofPattern("dd")),
                SplashScreenActivity.sharedPreferences.getString("chooseddatehistoryKey", ""));
        assertOpensHistoryAndFinishes(calendar);

        HistoryActivity history = HistoryActivityTest.open();
        assertEquals(yesterday.format(DateTimeFormatter.ofPattern("MMM dd")), history.dateView.getText().toString());
        // Yesterday's history holds two rows, with task 1010 first, the same tasks the API test
        // finds in yesterday's history.
        assertEquals(2, history.taskHistoryList.getAdapter().getItemCount());
        assertEquals(" | 1010 - ", HistoryActivityTest.text(HistoryActivityTest.row(history, 0), R.id.TaskID));

        // The close button and back each leave the way View Tasks does: they start HistoryActivity
        // and finish the calendar.
        CalendarViewHistoryActivity again = open();
        again.closeButtonLayout.performClick();
        assertOpensHistoryAndFinishes(again);
        CalendarViewHistoryActivity back = open();
        back.onBackPressed();
        assertOpensHistoryAndFinishes(back);
    }

    @Test
    public void viewTasksWithoutATapKeepsTheSavedDayAfterARestart() {
        AppTest.startLoggedIn();
        // Seeds saved keys for a past day; once the statics are cleared the calendar has no tapped
        // day, so View Tasks has to leave these keys unchanged and still move on to history.
        SplashScreenActivity.sharedPreferences.edit().putString("selecteddatehistoryKey", "2000-01-02")
                .putString("chooseddatehistoryKey", "02").commit();
        CalendarViewHistoryActivity.selectedDate = null; // a new process: statics start empty, preferences stay
        CalendarViewHistoryActivity.selectedDay = null;
        CalendarViewHistoryActivity calendar = open();
        calendar.viewTasksButton.performClick();
        assertEquals("2000-01-02", SplashScreenActivity.sharedPreferences.getString("selecteddatehistoryKey", ""));
        assertEquals("02", SplashScreenActivity.sharedPreferences.getString("chooseddatehistoryKey", ""));
        assertOpensHistoryAndFinishes(calendar);
    }
}
