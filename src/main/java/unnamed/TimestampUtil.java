/*
 * Appends the current local time as 17 digits, from year through milliseconds (yyyyMMddHHmmssSSS),
 * to the given string.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class TimestampUtil {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    public static String appendTimestamp(String str) {
        long midnightMillis = System.currentTimeMillis();
        return str + dateFormat.format(midnightMillis);
    }

}
