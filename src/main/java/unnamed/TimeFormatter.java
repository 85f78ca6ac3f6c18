/*
 * Turns server times and call lengths into text. formatTimestamp and formatSeconds take Unix
 * seconds, scale them to milliseconds and pass them to format, which prints in the device's
 * default time zone. formatDuration works on a length alone, with no time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times and durations as text. Server times are Unix seconds; {@link #format(long)} takes
 * milliseconds.
 */
public final class TimeFormatter {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    private TimeFormatter() {
    }

    /** A time in Unix seconds as "yyyy-MM-dd HH:mm" in the device time zone. */
    public static String formatTimestamp(long seconds) {
        // The 1000L makes the product a long, so large second counts do not wrap as int arithmetic
        // would.
        return format(seconds * 1000L);
    }

    /** A time in Unix seconds as "yyyy-MM-dd HH:mm" in the device time zone. */
    public static String formatSeconds(int seconds) {
        return formatTimestamp(seconds);
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm" in the device time zone. */
    public static String format(long millis) {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).format(new Date(millis));
    }

    /** A length in seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(int seconds) {
        // Example: 3725 gives h=1, m=2, s=5 and "1:02:05"; 125 gives h=0 and "02:05".
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.ENGLISH, "%02d:%02d", m, s);
    }
}
