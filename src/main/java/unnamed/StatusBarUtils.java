/*
 * One static call per screen sets the window's status bar colour from a resource.
 */
package unnamed;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.vallavan.hktk.videochat.R;

/**
 * Status bar set-up for a screen.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Colours the status bar with the app's colorPrimaryDark. */
    public static void setup(Activity activity) {
        // The colour is looked up from resources on every call; Window.setStatusBarColor needs API
        // 21 or later.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
