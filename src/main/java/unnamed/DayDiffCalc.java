/*
 * Turns each date into a day count since the epoch in UTC and subtracts the two counts. UTC means
 * daylight saving never shifts the result.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/** Whole days between two calendar dates, as DateRecord.daysUntil counts them. */
public final class DayDiffCalc {

    private DayDiffCalc() {
    }

    /** Days from {@code to} to {@code from}: positive when {@code from} is the later date. */
    public static int daysBetween(DateRecord from, DateRecord to) {
        return (int) (epochDay(from) - epochDay(to));
    }

    private static long epochDay(DateRecord date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        // Calendar months are 0-based, hence the -1. clear() first drops the current time of day,
        // so the millis are an exact multiple of a day.
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        return calendar.getTimeInMillis() / 86400000L;
    }
}
