/*
 * Pairs a parsed push with the Context it arrived in and derives what a notification needs from
 * it: a numeric id, a tag, texts, an avatar URL and a launch Intent. getKey returns the same
 * string as getTag, so suppression and replacement use one value. LaunchTarget is an inner class
 * that reads the outer context and info each time getIntent runs, so its Intent always reflects
 * this push.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vallavan.hktk.videochat.model.NotificationInfo;

/**
 * One push to show: its parsed NotificationInfo with the context it arrived in. The push type "t"
 * is the notification id (1003 an incoming call, 1001 a missed call); the sender's id, when the
 * push has one, is the notification tag, so a later push of the same type and sender replaces the
 * earlier one.
 */
public class PushParams {
    private final Context context;
    private final NotificationInfo info;

    public PushParams(Context context, NotificationInfo info) {
        this.context = context;
        this.info = info;
    }

    public Context getContext() {
        return this.context;
    }

    public NotificationInfo getInfo() {
        return this.info;
    }

    /** The push type as a number, or -1 when "t" is missing or not a number. */
    public int getId() {
        try {
            // Example: a t of "1003" gives 1003, while a null or "abc" makes parseInt throw
            // NumberFormatException and gives -1.
            return Integer.parseInt(this.info.t);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The sender's id (custom.aid), or "" when the push names none. */
    public String getTag() {
        // A missing custom block and an empty aid both give the same empty tag.
        if (this.info.custom == null || TextUtils.isEmpty(this.info.custom.aid)) {
            return "";
        }
        return this.info.custom.aid;
    }

    /** The key PushNotifier.markActive takes to keep this push from being shown: its tag. */
    public String getKey() {
        return getTag();
    }

    public String getTitle() {
        return this.info.title;
    }

    public String getContent() {
        return this.info.body;
    }

    public String getAvatarUrl() {
        return this.info.icon;
    }

    /** What a tap on the notification opens. */
    public LaunchTarget getActivity() {
        return new LaunchTarget();
    }

    /**
     * The app's launcher screen, given the push type, its "data" field and the sender's id.
     */
    public class LaunchTarget {
        public Intent getIntent() {
            // Uses the app's launcher activity; when the package has none, a bare Intent without a
            // component is used and carries only the extras.
            Intent intent = PushParams.this.context.getPackageManager()
                    .getLaunchIntentForPackage(PushParams.this.context.getPackageName());
            if (intent == null) {
                intent = new Intent();
            }
            // Lets the activity start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extras carry the raw type string, the "data" field and the tag, so the opened
            // screen can route the push itself; aid is "" when the push names no sender.
            intent.putExtra("t", PushParams.this.info.t);
            intent.putExtra("data", PushParams.this.info.data);
            intent.putExtra("aid", getTag());
            return intent;
        }
    }
}
