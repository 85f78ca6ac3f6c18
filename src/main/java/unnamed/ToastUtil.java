/*
 * Routes every toast call through makeToast, which drops empty text and then shows a Toast on the
 * application from the main thread. show, showToast and showLong differ only in where the text
 * comes from and how long it stays. debugLog writes to AppLogger instead of showing anything.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.vallavan.hktk.videochat.core.App;

/**
 * Toasts on the application context. A call from another thread is posted to the main thread;
 * an empty text shows nothing.
 */
public final class ToastUtil {

    /**
     * Bound to the main looper once at class load, so posts from any thread run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /** Short toast of a string resource. */
    public static void show(int resId) {
        makeToast(App.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    /** Short toast of a text. */
    public static void show(CharSequence text) {
        makeToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        makeToast(text, Toast.LENGTH_SHORT);
    }

    /** Long toast of a text. */
    public static void showLong(CharSequence text) {
        makeToast(text, Toast.LENGTH_LONG);
    }

    /** Diagnostic text: written to the log, not shown. */
    public static void debugLog(String text) {
        AppLogger.debug("ToastUtil", text);
    }

    private static void makeToast(final CharSequence text, final int duration) {
        // Checked before any thread hop, so null or empty text never queues a post.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Already on the main thread, so the toast is shown at once rather than waiting behind
        // queued work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(App.getInstance(), text, duration).show());
        }
    }
}
