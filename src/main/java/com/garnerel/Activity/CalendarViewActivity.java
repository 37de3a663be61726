/*
 * Month calendar screen for choosing a task date. It restores the last choice from the
 * "selecteddateKey" and "chooseddateKey" preferences, highlights either today or that date, and
 * marks the days of the shown month that have stored tasks. Month ranges come from
 * DateUtils.MonthRange, or from the current calendar when nothing is saved, and are passed to
 * loadMonthTasks. loadMonthTasks queries the task DAO of LoginActivity.database in the background
 * and adds one CompactCalendarView event per returned task. Day taps update the static
 * selectedDate and selectedDay; the view tasks button saves both and opens MainActivity with them
 * as extras, while close and back return to MainActivity without saving.
 */
package com.garnerel.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.driver.DateUtils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.garnerel.Model.Task;
import com.garnerel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarViewActivity extends BaseActivity {

Button viewTasksButton;
TextView todayDateText, monthYearText;
LinearLayout closeButtonLayout, prevMonthLayout, nextMonthLayout;
CompactCalendarView calendarView;
/**
 * Day of month as two digits (a tap on the 7th gives "07"); sent to MainActivity as the
 * SelectedDate extra and saved under chooseddateKey.
 */
public static String selectedDay;
/**
 * Full yyyy-MM-dd form of the chosen day, sent as SelectedDateFully and saved under
 * selecteddateKey; being static, it outlives this activity instance.
 */
public static String selectedDate;
/**
 * Bounds for the current-month case in onCreate; loadMonthTasks uses its own parameters of the
 * same names, not these fields.
 */
Date startDate, endDate;
String currentMonthText;
Date currentDate;
SimpleDateFormat monthFormat;

public CalendarViewActivity() {
        new SimpleDateFormat("MMMM-yyyy", Locale.getDefault());
        }


/**
 * After super finishes the activity, MainActivity is started explicitly, so back leads there and
 * not to whichever screen opened the calendar.
 */
@Override
public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(CalendarViewActivity.this,MainActivity.class);
        startActivity(i);
        finish();
        }

@SuppressLint("ResourceAsColor")
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_view);

        calendarView = findViewById(R.id.calendarView);
        closeButtonLayout = findViewById(R.id.closeCalendarActivity);
        viewTasksButton = findViewById(R.id.btn_viewTasks);
        todayDateText = findViewById(R.id.tv_todayDate);
        prevMonthLayout = findViewById(R.id.layout_left);
        nextMonthLayout = findViewById(R.id.layout_right);
        monthYearText = findViewById(R.id.currentMonthYear); //textview month year


        // A saved date moves the calendar to that date and gives the selected day the blue
        // background. Today keeps blue text on a transparent background so it can still be told
        // apart. A parse failure is logged and leaves today highlighted in the default way.
        try {
            String selecteddate = SplashScreenActivity.sharedPreferences.getString("selecteddateKey", "");
            if (selecteddate.equalsIgnoreCase("")) {
                calendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.blue));
                calendarView.setCurrentDayTextColor(getResources().getColor(R.color.white));
            } else {
                Date dddddd = null;
                // onDayClick stores dates in yyyy-MM-dd form, the same pattern used to parse them
                // here.
                dddddd = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(selecteddate);
                long millis = dddddd.getTime();
                calendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.blue));
                calendarView.setCurrentSelectedDayTextColor(getResources().getColor(R.color.white));
                calendarView.setCurrentDate(dddddd);
                calendarView.setCurrentDayTextColor(getResources().getColor(R.color.blue));
                calendarView.setCurrentDayBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


            // Reads the same key again to choose which month's tasks to load and which month the
            // header shows; it runs in its own try, so a failure here leaves the highlighting
            // above in place.
            try {
            String selecteddate = SplashScreenActivity.sharedPreferences.getString("selecteddateKey", "");
            if (selecteddate.equalsIgnoreCase("")) {
                //get first and last date of current month
                        Calendar calendarFirst = currentCalendar();
                        Calendar calendarLast = currentCalendar();
                        // In a 30-day month minDate is 1 and maxDate is 30. The start is cut to
                        // midnight so tasks on the 1st (stored at midnight) fall in the range.
                        int minDate = calendarFirst.getActualMinimum(Calendar.DAY_OF_MONTH);
                        int maxDate = calendarFirst.getActualMaximum(Calendar.DAY_OF_MONTH);
                        calendarFirst.set(Calendar.DAY_OF_MONTH, minDate);
                        calendarLast.set(Calendar.DAY_OF_MONTH, maxDate);
                        // Formatting to yyyy-MM-dd and parsing back drops the time of day, turning
                        // the 1st at the current clock time into the 1st at midnight; endDate
                        // keeps the current time of day on the last day.
                        startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendarFirst.getTime()));
                        endDate = calendarLast.getTime();
                        loadMonthTasks(startDate, endDate);
                        currentDate = Calendar.getInstance().getTime();    //current date
                        monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
                        currentMonthText = monthFormat.format(currentDate);
                        monthYearText.setText("" + currentMonthText);

            } else {
                Date dddddd = null;
                dddddd = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(selecteddate);

                // The "M" pattern gives a month from 1 to 12 without a leading zero, e.g. 3 for
                // March, and that value is what MonthRange receives.
                int month =  Integer.parseInt((String) DateFormat.format("M",dddddd));
                int year = Integer.parseInt((String) DateFormat.format("yyyy",dddddd));

                // MonthRange returns the first and last dates of that month as strings; parsing
                // them with yyyy-MM-dd puts both bounds at midnight.
                String lastdt =  new DateUtils.MonthRange(year, month).atFirstOfMonth().getLastDate();
                String fisdt = new DateUtils.MonthRange(year, month).atFirstOfMonth().getFirstDate();

                Date fist_round = null;
                Date last_round = null;
                fist_round = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(fisdt);
                last_round = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(lastdt);

                loadMonthTasks(fist_round,last_round);

                // The header follows the saved date's month, not the current one.
                monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
                currentMonthText = monthFormat.format(dddddd);
                monthYearText.setText("" + currentMonthText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each visit starts from the saved choice, so view tasks without a tap keeps it.
        selectedDate = SplashScreenActivity.sharedPreferences.getString("selecteddateKey", "");
        selectedDay = SplashScreenActivity.sharedPreferences.getString("chooseddateKey", "");
        // The listener handles every later tap and scroll; until a tap happens, the static fields
        // keep the values read just above.
        setupCalendarListener();    //setup calendar listener

        nextMonthLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        // Scrolling the view fires onMonthScroll, which loads the new month's tasks and updates
        // the header.
        calendarView.scrollRight();
        }
        });

        prevMonthLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        calendarView.scrollLeft();
        }
        });

        closeButtonLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        // Closing does not save the current selection; only the view tasks button writes it to
        // preferences.
        Intent i = new Intent(CalendarViewActivity.this,MainActivity.class);
        startActivity(i);
        finish();
        }
        });

        viewTasksButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        String curentTime = simpleDateFormat.format(new Date());
        // selectedDate and selectedDay are static. Without a tap during this visit they hold the
        // saved choice read in onCreate ("" when none).
        SharedPreferences.Editor editor = SplashScreenActivity.sharedPreferences.edit();
        // commit writes both keys before MainActivity is started; its boolean result is not
        // checked.
        editor.putString("selecteddateKey", selectedDate);
        editor.putString("chooseddateKey", selectedDay);
        editor.commit();

        Intent i = new Intent(CalendarViewActivity.this,MainActivity.class);
        i.putExtra("SelectedDate", selectedDay);
        i.putExtra("SelectedDateFully", selectedDate);
        startActivity(i);
        finish();
        }
        });

        // Shows today's day of month as two digits, e.g. "05", whichever month the calendar is
        // showing.
        String todayDayFormat = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
        todayDateText.setText(todayDayFormat);
        }


/**
 * Registers the day-tap and month-scroll callbacks on the calendar view, replacing any listener
 * set earlier.
 */
public void setupCalendarListener() {
        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
@Override
public void onDayClick(Date dateClicked) {
        // Records the tap in both formats, e.g. a tap on the 5th gives day "05"; nothing is saved
        // until view tasks is pressed.
        String sDate = (String) DateFormat.format("yyyy-MM-dd", dateClicked);
        String day = (String) DateFormat.format("dd", dateClicked);

        selectedDate = sDate;
        selectedDay = day;

        try {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String curreDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Both strings parse to midnight, so compareTo is 0 only when the tapped day is today. In
        // that case curreDateeee equals sDate and today's own highlight is restored; otherwise the
        // selected-day colours apply and today keeps only blue text.
        String curreDateeee = sdf.parse(curreDate).compareTo(sdf.parse(sDate)) == 0 ? sDate : curreDate;

        if (curreDateeee.equals(sDate)) { // if selected date is current date
        calendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.blue));
        calendarView.setCurrentDayTextColor(getResources().getColor(R.color.white));
        } else {
        calendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.blue));
        calendarView.setCurrentSelectedDayTextColor(getResources().getColor(R.color.white));
        calendarView.setCurrentDayTextColor(getResources().getColor(R.color.blue));
        calendarView.setCurrentDayBackgroundColor(Color.TRANSPARENT);
        }

        } catch (ParseException e) {
        e.printStackTrace();
        }

        }
    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        try {
            String Currentdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(firstDayOfNewMonth);
            Date dddddd = null;
            dddddd = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(Currentdate);

            int month =  Integer.parseInt((String) DateFormat.format("M",dddddd));
            int year = Integer.parseInt((String) DateFormat.format("yyyy",dddddd));

            String lastdt =  new DateUtils.MonthRange(year, month).atFirstOfMonth().getLastDate();
            String fisdt = new DateUtils.MonthRange(year, month).atFirstOfMonth().getFirstDate();

            Date fist_round = null;
            Date last_round = null;
            fist_round = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(fisdt);
            last_round = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(lastdt);

            loadMonthTasks(fist_round,last_round);

        } catch(Exception e) {
            e.printStackTrace();
        }

        monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
        currentMonthText = monthFormat.format(firstDayOfNewMonth);
        monthYearText.setText("" + currentMonthText);
        // Switches the weekday column labels to three-letter abbreviations once the user has
        // scrolled.
        calendarView.setUseThreeLetterAbbreviation(true);
    }

    });
}

/**
 * Runs the date-range query on a background thread and adds one blue event per returned task in
 * onPostExecute on the main thread. The query uses the method's parameters, which shadow the
 * fields with the same names.
 */
@SuppressLint("StaticFieldLeak")
private void loadMonthTasks(Date startDate, Date endDate) {
        new AsyncTask < String, Void, List < Task >> () {
@Override
protected List < Task > doInBackground(String...params) {
    return LoginActivity.database.getTaskDao().getTasksBetweenDates(startDate, endDate);
}

@Override
protected void onPostExecute(List < Task > datesClicked) {
        // Logs only the number of tasks returned, serialised by Gson.
        Log.e("CurrentMonthTaskDate", new Gson().toJson(datesClicked.size()));
        HashMap <String, String>
        map = new HashMap <String, String> ();
  try {
  for (int i = 0; i < datesClicked.size(); i++) {
  // Each task date is cut to yyyy-MM-dd and parsed back, so its event sits at midnight of that day
  // whatever time the task holds; one parse failure ends the loop, and the remaining tasks get no
  // marker.
  String dd = (String) DateFormat.format("yyyy-MM-dd", datesClicked.get(i).getDate());  //Date in yyyy-MM-dd format
  Long timeInMilliseconds = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dd).getTime();
  Event ev1 = new Event(Color.BLUE, timeInMilliseconds ,"test");
  calendarView.addEvent(ev1);
  }
  } catch (Exception e) {
  e.printStackTrace();
  }

}
        }.execute();

        }



/**
 * Returns a new Calendar set to now in the default time zone; each call gives a separate instance,
 * so the first and last day can be set independently.
 */
private static Calendar currentCalendar() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        return calendar;
        }


        }
