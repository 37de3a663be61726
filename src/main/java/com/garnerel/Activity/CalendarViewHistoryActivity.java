/*
 * Month calendar for choosing a history date. Its choice is kept under "selecteddatehistoryKey"
 * and "chooseddatehistoryKey", separate from the task calendar's saved date. It restores and
 * highlights the saved day or today, shows the month header, and records day taps in the static
 * selectedDate and selectedDay. The view tasks button saves both and returns to HistoryActivity;
 * close and back return there without saving. No tasks are loaded, so no event markers are drawn.
 */
package com.garnerel.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.driver.DateUtils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.garnerel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarViewHistoryActivity extends BaseActivity {

Button viewTasksButton;
TextView todayDateText, monthYearText;
LinearLayout closeButtonLayout, prevMonthLayout, nextMonthLayout;
CompactCalendarView calendarView;
/**
 * Chosen day of month as two digits, saved under chooseddatehistoryKey when view tasks is pressed.
 */
public static String selectedDay;
/**
 * Chosen date in yyyy-MM-dd form, saved under selecteddatehistoryKey; being static, it outlives
 * this activity instance.
 */
public static String selectedDate;
String currentMonthText;
Date currentDate;
SimpleDateFormat monthFormat;


@Override
public void onBackPressed() {
        // After super finishes the activity, HistoryActivity is started explicitly, so back leads
        // there and not to whichever screen opened the calendar.
        super.onBackPressed();
        Intent i = new Intent(CalendarViewHistoryActivity.this, HistoryActivity.class);
        startActivity(i);
        finish();
        }

@SuppressLint("ResourceAsColor")
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_view_history);

        calendarView = findViewById(R.id.calendarView_history);
        closeButtonLayout = findViewById(R.id.closeCalendarActivity);
        viewTasksButton = findViewById(R.id.btn_viewTasks);
        todayDateText = findViewById(R.id.tv_todayDate);
        prevMonthLayout = findViewById(R.id.layout_left);
        nextMonthLayout = findViewById(R.id.layout_right);
        monthYearText = findViewById(R.id.currentMonthYear); //textview month year

        // With a saved history date, the calendar moves to it and that day gets the blue
        // background while today keeps only blue text. With none saved, today is shown in white on
        // blue. A parse failure is logged and leaves the default look.
        try {
            String selecteddate = SplashScreenActivity.sharedPreferences.getString("selecteddatehistoryKey", "");
            if (selecteddate.equalsIgnoreCase("")) {
                calendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.blue));
                calendarView.setCurrentDayTextColor(getResources().getColor(R.color.white));
            } else {
                Date dddddd = null;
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


        // Sets the header to the month of the saved history date, or of the current date when
        // nothing is saved; it runs in its own try, so a failure leaves the highlighting above in
        // place.
        try {
            String selecteddate = SplashScreenActivity.sharedPreferences.getString("selecteddatehistoryKey", "");
            if (selecteddate.equalsIgnoreCase("")) {
                //get first and last date of current month
                Calendar calendarFirst = currentCalendar();
                Calendar calendarLast = currentCalendar();
                int minDate = calendarFirst.getActualMinimum(Calendar.DAY_OF_MONTH);
                int maxDate = calendarFirst.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendarFirst.set(Calendar.DAY_OF_MONTH, minDate);
                calendarLast.set(Calendar.DAY_OF_MONTH, maxDate);
                Date startDate = calendarFirst.getTime();
                Date endDate = calendarLast.getTime();
                currentDate = Calendar.getInstance().getTime();    //current date
                monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
                currentMonthText = monthFormat.format(currentDate);
                monthYearText.setText("" + currentMonthText);

            } else {
                Date dddddd = null;
                dddddd = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(selecteddate);

                // The "M" pattern gives a month from 1 to 12 without a leading zero, and that
                // value is passed to MonthRange together with the four-digit year.
                int month =  Integer.parseInt((String) DateFormat.format("M",dddddd));
                int year = Integer.parseInt((String) DateFormat.format("yyyy",dddddd));

                String lastdt =  new DateUtils.MonthRange(year, month).atFirstOfMonth().getLastDate();
                String fisdt = new DateUtils.MonthRange(year, month).atFirstOfMonth().getFirstDate();

                Date fist_round = null;
                Date last_round = null;
                fist_round = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(fisdt);
                last_round = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(lastdt);

                monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
                // The header follows the saved date's month, not the current one.
                currentMonthText = monthFormat.format(dddddd);
                monthYearText.setText("" + currentMonthText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each visit starts from the saved choice, so view tasks without a tap keeps it.
        selectedDate = SplashScreenActivity.sharedPreferences.getString("selecteddatehistoryKey", "");
        selectedDay = SplashScreenActivity.sharedPreferences.getString("chooseddatehistoryKey", "");
        // The listener handles every later tap and scroll; until a tap happens, the static fields
        // keep the values read just above.
        setupCalendarListener();    //setup calendar listener

        nextMonthLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        // Scrolling the view fires onMonthScroll, which updates the month header.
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
        Intent i = new Intent(CalendarViewHistoryActivity.this, HistoryActivity.class);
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
        // commit writes both history keys before HistoryActivity starts. The intent below carries
        // no extras, so the choice stays in these keys and in the static fields.
        editor.putString("selecteddatehistoryKey", selectedDate);
        editor.putString("chooseddatehistoryKey", selectedDay);
        editor.commit();

        Intent i = new Intent(CalendarViewHistoryActivity.this,HistoryActivity.class);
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
 * Registers the day-tap and month-scroll callbacks on the history calendar view, replacing any
 * listener set earlier.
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
        // that case today's own highlight is restored; otherwise the selected-day colours apply
        // and today keeps only blue text.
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
 * Returns a new Calendar set to now in the default time zone; each call gives a separate instance,
 * so the first and last day can be set independently.
 */
private static Calendar currentCalendar() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        return calendar;
        }


        }
