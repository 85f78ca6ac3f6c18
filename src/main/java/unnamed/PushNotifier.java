/*
 * Turns push payloads into app notifications or call screens. handleMessage parses the payload for
 * handleJsonPayload, which builds one NotificationInfo per "custom" entry. fillAndShow fills empty
 * title, body and icon from that entry and hands it to handlePush, which either opens or reports a
 * call or posts a custom-layout system notification. That notification is posted first with the
 * launcher icon and then posted again under the same tag and id once the avatar loads. activeTags
 * is a static set shared by all callers, changed through markActive and removeActive, that
 * suppresses pushes whose key it holds.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.model.NotificationInfo;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PushNotifier {

    //如果标签通知已显示，则不重复处理
    public static Set<String> activeTags = new HashSet<>();

    /**
     * Cancels each code under the same tag; an empty array cancels nothing.
     */
    public static void cancelAll(String tag, int[] codes) {
        for (int code : codes) {
            cancelNotification(tag, code);
        }
    }

    @NonNull
    public static NotificationInfo parseInfo(JSONObject obj, String t) {
        NotificationInfo info = new NotificationInfo();
        info.t = t;
        // Missing fields become empty strings so fillAndShow can replace them from the custom
        // entry.
        info.title = obj.optString("title", "");
        info.body = obj.optString("body", "");
        info.icon = obj.optString("gicon", "");
        info.data = obj.optString("data", "");
        return info;
    }

    public static void cancelNotification(String tag, int code) {
        NotificationManager nm = (NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // An empty or null tag cancels by id alone, matching how postNotification posts without a
        // tag; otherwise both tag and id must match the posted notification.
        if (TextUtils.isEmpty(tag)) {
            nm.cancel(code);
        } else {
            nm.cancel(tag, code);
        }
    }

    public static void handleMessage(final Context context, PushMessage pushMessage) {
        // Any failure, such as a payload that is not JSON or lacks "custom", is logged and sent to
        // Crashlytics instead of reaching the caller.
        try {
            JSONObject obj = new JSONObject(pushMessage.getPayload());
            handleJsonPayload(context, obj);
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void handlePush(PushParams info, boolean isForeground) {
        if (info == null) {
            return;
        }
        // Checked before analytics, so a suppressed push is not tracked either.
        if (activeTags.contains(info.getKey())) {
            return;
        }
        Analytics.getInstance().track("notify_push_" + info.getId());
        // incoming video call
        if (info.getId() == 1003) {
            NotificationInfo msg = info.getInfo();
            // Without parsed info nothing happens for a call push.
            if (msg != null) {
                VideoChatMsg m = new VideoChatMsg();
                m.cid = msg.custom.cid;
                m.type = msg.custom.callType;
                m.aid = msg.custom.vid;
                m.name = msg.custom.name;
                m.isSelfCaller = false;
                m.fromType = 1;
                Analytics.getInstance().track("video_chat_fcm_receive_video_status_" + AppConfig.INSTANCE.getVideoStatus());
                // Status below 3 opens the call screen; anything else shows the call as missed.
                if (AppConfig.INSTANCE.getVideoStatus() < 3) {
                    Analytics.getInstance().track("video_chat_fcm_receive_video");
                    CallingWaitActivity.startActivity(App.getInstance(), m, false, "");
                } else {
                    MissedCallNotifier.show(info.getContext(), m.name, null, m.aid);
                }
            }
        } else {
            showSystemNotification(info, isForeground);
        }
    }

    public static void markActive(String tag) {
        activeTags.add(tag);
    }

    public static void removeActive(String tag) {
        activeTags.remove(tag);
    }

    public static void loadAvatarAndNotify(final PushParams info, final NotificationCompat.Builder builder) {

        // Without an avatar URL the launcher-icon notification stays as posted.
        String url = info.getAvatarUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequest2 request = new ImageRequest2.Builder().setSource(info.getAvatarUrl())
                .setAsBitmap()
                .setBitmapTarget(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // Runs after an async load; the shared builder gets fresh views with the
                        // round avatar and is posted again, replacing the earlier notification
                        // since tag and id are unchanged.
                        Bitmap icon = BitmapUtils.toCircle(App.getInstance(), bitmap);
                        RemoteViews views = createCustomView(info, icon);
                        builder.setContent(views);
                        builder.setDefaults(Notification.DEFAULT_LIGHTS);
                        postNotice(info, builder.build());
                    }
                }).build();
        ImageLoader2.getInstance().load(App.getInstance(), request);
    }


    public static void postNotice(PushParams info, Notification notification) {
        postNotification(info, notification);
    }

    public static void postNotification(PushParams info, Notification notification) {
        NotificationManager nm = (NotificationManager) info.getContext().
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // The tag and id pair identify the notification, so posting again with the same pair
        // replaces it.
        if (TextUtils.isEmpty(info.getTag())) {
            nm.notify(info.getId(), notification);
        } else {
            nm.notify(info.getTag(), info.getId(), notification);
        }
    }

    // "custom" holds either one entry or an array of entries; array entries are shown one second apart
    public static void handleJsonPayload(final Context context, JSONObject obj) throws JSONException {
        // The payload's "t" value, "-1" when absent, is copied into every NotificationInfo built
        // from it.
        final String t = obj.optString("t", "-1");
        // Reads "custom" as raw JSON only to see whether it is an array or an object; JsonUtils
        // then maps the same text into typed objects. A "custom" value of any other kind shows
        // nothing.
        Object object = new JSONTokener(obj.getString("custom")).nextValue();
        if (object instanceof JSONArray) {
            int count = 0;
            NotificationInfo.Custom[] customs = JsonUtils.fromJson(obj.optString("custom"), NotificationInfo.Custom[].class);
            for (NotificationInfo.Custom custom : customs) {
                // Each entry gets its own NotificationInfo parsed from the shared top-level
                // fields, so filling one does not change another.
                final NotificationInfo info = parseInfo(obj, t);
                info.custom = custom;
                // count is the delay in seconds, so three entries appear at 0, 1 and 2 seconds.
                RxTimer.timer(count++, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showInfo(context, info);
                    }
                });
            }
        } else if (object instanceof JSONObject) {
            NotificationInfo info = parseInfo(obj, t);
            info.custom = JsonUtils.fromJson(obj.optString("custom"), NotificationInfo.Custom.class);
            fillAndShow(context, info);
        }
    }

    public static void showInfo(Context context, NotificationInfo info) {
        fillAndShow(context, info);
    }

    public static void fillAndShow(Context context, NotificationInfo info) {
        // Only empty fields are filled, so the top-level title, body and icon win over the custom
        // entry's; with no custom entry they stay as parsed.
        if (info.custom != null) {
            if (TextUtils.isEmpty(info.icon)) {
                info.icon = info.custom.head;
            }
            if (TextUtils.isEmpty(info.title)) {
                info.title = info.custom.title;
            }
            if (TextUtils.isEmpty(info.body)) {
                info.body = info.custom.body;
            }
        }
        // Always passes false, so these notifications take the not-foreground branch that adds the
        // lights flag.
        handlePush(new PushParams(context, info), false);
    }

    public static void showSystemNotification(PushParams info, boolean isForeground) {
        // The launcher icon is shown until loadAvatarAndNotify swaps in the avatar.
        Bitmap largBitmap = BitmapFactory.decodeResource(info.getContext().getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = NotificationBuilders.createBuilder(info, !isForeground);
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setGroupSummary(false).setGroup("group");
        }
        RemoteViews views = createCustomView(info, largBitmap);
        builder.setContent(views);
        // The request code is the notification id, so with FLAG_UPDATE_CURRENT notifications
        // sharing an id share one PendingIntent, updated with the latest intent's extras.
        builder.setContentIntent(
                PendingIntent.getActivity(info.getContext(), info.getId(),
                        info.getActivity().getIntent(),
                        PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setSmallIcon(R.drawable.notification_small_icon);
        Notification notification = builder.build();
        if (!isForeground) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        // Posted before the avatar load starts so something shows at once; the load callback
        // reuses the same builder.
        postNotification(info, notification);
        loadAvatarAndNotify(info, builder);
    }

    public static RemoteViews createCustomView(PushParams info, Bitmap largeIcon) {
        RemoteViews views = new RemoteViews(info.getContext().getPackageName(),
                R.layout.notification_custom_remote);
        views.setTextViewText(R.id.txt_notification_title, info.getTitle());
        views.setTextViewText(R.id.txt_notification_content, info.getContent());
        // The time text is taken when the views are built, so the avatar repost carries its own
        // build time.
        views.setTextViewText(R.id.txt_notification_time, TimeFormatter.format(System.currentTimeMillis()));
        views.setImageViewBitmap(R.id.img_notification_largeicon, largeIcon);
        // A failure here leaves the layout's own text colors, and the views are still returned.
        try {
            // light text on a dark notification background, dark text otherwise
            boolean nightMode = NotificationBuilders.isNightMode(info.getContext());
            views.setInt(R.id.txt_notification_title, "setTextColor", nightMode ? Color.WHITE : Color.BLACK);
            views.setInt(R.id.txt_notification_time, "setTextColor", nightMode ? Color.WHITE : Color.BLACK);
            views.setInt(R.id.txt_notification_content, "setTextColor", nightMode ? Color.GRAY : Color.BLACK);
        } catch (Throwable e) {
            AppLogger.logError(e);
        }
        // missed-call notifications show the badge
        if (info.getId() == 1001) {
            views.setViewVisibility(R.id.img_notification_missedcall, View.VISIBLE);
        }
        return views;
    }
}
