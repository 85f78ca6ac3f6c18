/*
 * Sends each message straight to android.util.Log at the level its method names, with no filtering
 * or buffering. All aliases end in the core methods log, debug, warn and error, so a change to how
 * one level is written is made there.
 */
package unnamed;

import android.util.Log;

/**
 * The app's logger: every method writes to {@link android.util.Log}. The methods without a tag
 * use {@link #TAG}. The several names for one level (log/info/i/logInfo, debug/d/logDebug,
 * error/e/logError) are kept because the callers use all of them.
 */
public final class AppLogger {

    /** Tag of the methods that take no tag. */
    public static final String TAG = "AppLogger";

    private AppLogger() {
    }

    /** Info message under the default tag. */
    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    /** Info message under a tag. */
    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** Error with its stack trace under a tag. */
    public static void log(String tag, Throwable tr) {
        // The message is tr.toString(), the exception's class name followed by its message when it
        // has one.
        Log.e(tag, String.valueOf(tr), tr);
    }

    public static void info(String msg) {
        log(msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void i(String tag, String msg) {
        log(tag, msg);
    }

    public static void logInfo(String msg) {
        log(msg);
    }

    public static void logInfo(String tag, String msg) {
        log(tag, msg);
    }

    /** Debug message under the default tag. */
    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Debug message under a tag. */
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Debug message made of the given parts, separated by spaces. */
    public static void debug(String tag, Object[] parts) {
        // Example: parts {"a", 1, null} give "a 1 null". A part whose text is empty while the
        // builder is still empty leaves it empty, so the next part gets no leading space.
        StringBuilder sb = new StringBuilder();
        // parts must not be null; the loop would throw a NullPointerException.
        for (Object part : parts) {
            sb.append(sb.length() == 0 ? "" : " ").append(part);
        }
        Log.d(tag, sb.toString());
    }

    /** Debug message with a stack trace. */
    public static void debug(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void logMessage(String tag, String msg) {
        log(tag, msg);
    }

    public static void logMessage(String tag, Throwable tr) {
        log(tag, tr);
    }

    /** Warning under a tag. */
    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** Error with its stack trace under the default tag. */
    public static void error(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }

    /** Error message under the default tag. */
    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Error message under a tag. */
    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Error message with a stack trace under a tag. */
    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        // Goes through log(tag, tr), which writes at error level with the stack trace.
        log(tag, tr);
    }

    public static void logError(Throwable tr) {
        error(tr);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}
