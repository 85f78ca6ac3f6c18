/*
 * Posts a missed-call notification in two steps. It posts at once with title and text; then, when
 * an avatar URL is given, it loads the avatar with Glide as a circle-cropped bitmap and posts the
 * same builder again under the same tag and id, so the avatar version replaces the first. On
 * Android O and later the channel is created on each call, and tapping opens the app's launcher
 * activity with the caller's aid as an extra.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vallavan.hktk.videochat.R;

/**
 * Tells the user about a call they did not take: a notification with the caller's name and,
 * once loaded, the caller's avatar. Tapping it opens the app.
 */
public final class MissedCallNotifier {
    /** Notification id of missed calls. */
    public static final int NOTIFICATION_ID = 1001;
    public static final String CHANNEL_ID = "missed_call";

    private MissedCallNotifier() {
    }

    /**
     * One notification per caller: a later missed call from aid replaces the earlier one. head may
     * be null, then the notification keeps no avatar.
     */
    public static void show(Context context, String name, @Nullable String head, String aid) {
        // The application context is used so the Glide load and the builder held by its callback
        // keep no activity alive.
        final Context appContext = context.getApplicationContext();
        final NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android O on; creating a channel whose id already exists does
        // not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.no_answser), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Falls back to an empty Intent so putExtra and the PendingIntent still get a non-null
        // intent.
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        launch.putExtra("aid", aid);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from Android M on; FLAG_UPDATE_CURRENT makes an existing pending
        // intent with the same request code take the new extras, so the latest aid is the one
        // delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_small_icon)
                .setContentTitle(name)
                .setContentText(appContext.getString(R.string.video_status4, name, TimeFormatter.format(System.currentTimeMillis())))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(appContext, NOTIFICATION_ID, launch, flags));
        // notify(tag, id) keys a notification by both values, so every call with a null aid maps
        // to the empty tag and shares one notification.
        final String tag = aid == null ? "" : aid;
        manager.notify(tag, NOTIFICATION_ID, builder.build());
        if (TextUtils.isEmpty(head)) {
            return;
        }
        // The first notify already shows the text, so a slow or failed avatar load leaves that
        // version in place; onLoadCleared has nothing to release because the bitmap is only handed
        // to the builder.
        Glide.with(appContext).asBitmap().load(head).circleCrop().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                builder.setLargeIcon(resource);
                manager.notify(tag, NOTIFICATION_ID, builder.build());
            }

            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
            }
        });
    }
}
