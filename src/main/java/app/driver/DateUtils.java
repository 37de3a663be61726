/*
 * MonthRange turns a year and a one-based month into that month's first and last day, as text in
 * datePattern. Callers construct it, call atFirstOfMonth, then read getFirstDate or getLastDate.
 * The calendar stays null until atFirstOfMonth runs, so both getters need that call first.
 */
package app.driver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    public static String datePattern = "yyyy-MM-dd";

    public static class MonthRange {

        private int year;

        private int month;

        private Calendar calendar;

        public MonthRange(int year, int month) {
            setYear(year);
            setMonth(month);
        }

        private java.util.Date toDate(GregorianCalendar calendar) {
            return new Date(calendar.getTime().getTime());
        }

        private String formatDay(int day) {
            return new SimpleDateFormat(datePattern).format(toDate(getCalendarForDay(day)));
        }

        private GregorianCalendar getCalendarForDay(int day) {
            return new GregorianCalendar(year, month, day);
        }

        public MonthRange atFirstOfMonth() {
            calendar = Calendar.getInstance();
            calendar.set(year, month, 1);
            return this;
        }

        public String getLastDate() {
            // getActualMaximum gives the month's day count, such as 30 for April, which is its
            // last day.
            return formatDay(calendar.getActualMaximum(Calendar.DATE));
        }

        public String getFirstDate() {
            return formatDay(calendar.getActualMinimum(Calendar.DATE));
        }

        public void setMonth(int month) {
            // Calendar months count from zero, so month 2 is stored as 1, which Calendar reads as
            // February.
            this.month = month - 1;
        }

        public void setYear(int year) {
            this.year = year;
        }

    }
}
