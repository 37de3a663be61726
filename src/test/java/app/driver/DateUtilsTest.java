/*
 * Checks that a MonthRange set to the first of its month reports that day and the month's last day
 * as yyyy-MM-dd text.
 */
package app.driver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void monthRangeGivesFirstAndLastDay() {
        DateUtils.MonthRange april = new DateUtils.MonthRange(2023, 4).atFirstOfMonth();
        assertEquals("2023-04-01", april.getFirstDate());
        assertEquals("2023-04-30", april.getLastDate());
        // February ends on the 29th in 2024, a leap year, and on the 28th in 2023.
        assertEquals("2024-02-29", new DateUtils.MonthRange(2024, 2).atFirstOfMonth().getLastDate());
        assertEquals("2023-02-28", new DateUtils.MonthRange(2023, 2).atFirstOfMonth().getLastDate());
    }
}
