/*
 * Keeps the app in the foreground with a persistent notification that opens MainActivity when
 * tapped. onCreate builds the notification with createNotification and promotes the service at
 * once. onStartCommand sets the static isRunning flag, and onDestroy clears it and removes the
 * notification. The service can only be started, not bound.
 */
package com.vallavan.hktk.videochat.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;

/**
 * 前台保活Service
 */
public class ForegroundService extends Service {

    public static final String TAG = ForegroundService.class.getSimpleName();

    public static boolean isRunning; // 标记Service是否处于运行状态
    @SuppressLint("UnspecifiedImmutableFlag")
    public final Notification createNotification() {
        // The builder below must use this same id, or on Android 8.0 and later the notification
        // has no channel to post to.
        String CHANNEL_ONE_ID = "notification_channel_id_01";
        String CHANNEL_ONE_NAME = "Foreground Service Notification";

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // >= android O (8.0)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Android 8.0 and later requires a channel before posting. IMPORTANCE_HIGH lets the
            // channel alert with sound and show as a heads-up.
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ONE_ID,
                            CHANNEL_ONE_NAME,
                            NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);

            // The channel is created only when the service manager is available. The builder still
            // uses the id either way.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
        builder.setSmallIcon(R.drawable.ic_timo_log);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.always_waiting_for_video_call));
        builder.setWhen(System.currentTimeMillis());
        // Sound and vibration happen only the first time this notification is posted, not when it
        // is updated.
        builder.setOnlyAlertOnce(true);

        Intent notifyIntent = new Intent(this, MainActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // From Android 12, creating a PendingIntent without an explicit mutability flag throws an
        // exception, so older versions keep FLAG_UPDATE_CURRENT.
        final int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT; // Android 12 及以上使用FLAG_IMMUTABLE，否则使用FLAG_UPDATE_CURRENT
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                1, notifyIntent, flag);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        return notification;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // requests.
        Log.e(TAG, "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");

        Notification notification = createNotification();
        // startForeground requires a non-zero id. Reusing the same id replaces the notification
        // instead of adding a second one.
        int id = 0x7D1;
        // Promotion happens in onCreate, so it runs once per service instance and before the first
        // onStartCommand.
        startForeground(id, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        // The flag is set on every start request, not in onCreate. A created service that has not
        // yet received a start command still reads as not running.
        isRunning = true;
        // The base implementation returns START_STICKY, so the system may recreate the service
        // after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        isRunning = false;
        boolean needRemove = true;
        // Passing true also removes the notification posted by startForeground.
        stopForeground(needRemove);
        super.onDestroy();
    }

}
