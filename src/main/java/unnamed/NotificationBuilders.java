/*
 * Creates preconfigured NotificationCompat builders for push messages. Each call first makes sure
 * the high-importance "push" channel exists, then fills in icon, title, text, auto-cancel and
 * priority from PushParams; the caller adds anything else and posts the notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.vallavan.hktk.videochat.R;

/**
 * Builders of the app's push notifications, all on one "push" channel.
 */
public final class NotificationBuilders {
    public static final String CHANNEL_ID = "push";

    private NotificationBuilders() {
    }

    /**
     * A notification with the push's title and text that closes when tapped. With alert it also
     * sounds and vibrates; without, it arrives silently.
     */
    public static NotificationCompat.Builder createBuilder(PushParams info, boolean alert) {
        Context context = info.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, importance comes from the channel, so IMPORTANCE_HIGH is set here,
        // and setPriority below plays that role on older versions; a missing NotificationManager
        // only skips channel creation, and the builder is still returned.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_small_icon)
                .setContentTitle(info.getTitle())
                .setContentText(info.getContent())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        if (alert) {
            // Only sound and vibration are turned on, not default lights; setSilent keeps this
            // notification quiet even though its channel is high importance.
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        } else {
            builder.setSilent(true);
        }
        return builder;
    }

    /** Whether the device shows the dark theme, whose notifications have a dark background. */
    public static boolean isNightMode(Context context) {
        // uiMode packs several fields; masking with UI_MODE_NIGHT_MASK keeps only the night bits,
        // so an undefined night mode counts as not night.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
