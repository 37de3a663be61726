/*
 * Maps a Date to its epoch-millisecond Long and back, with null mapping to null either way.
 */
package app.driver;

import java.util.Date;

public class DateConverter {

    public static Long toLong(Date value) {
        return value == null ? null : value.getTime();
    }

    public static Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }
}
