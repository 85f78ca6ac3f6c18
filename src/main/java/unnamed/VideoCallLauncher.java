/*
 * Starts an outgoing video call through the shared INSTANCE from the data of several screens. Each
 * method runs the same emptiness check on its input and tracks a common start event plus a
 * screen-specific one. It then fills a new VideoChatMsg marked as self-caller with type 0 and a
 * time-adjusted timestamp, and hands it with a source tag to CallingWaitActivity.startActivity.
 * The methods differ only in where aid, name, gender, is_new and the boolean flag come from.
 */
package unnamed;

import android.content.Context;

import com.vallavan.hktk.videochat.core.AppInfo;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.CallHistoryResponse;
import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;
import com.vallavan.hktk.videochat.model.response.TodayResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.model.response.UserListResponse;
import com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity;

import java.util.Collection;
import java.util.Map;

public final class VideoCallLauncher {
    public static final VideoCallLauncher INSTANCE = new VideoCallLauncher();

    /**
     * The caller supplies aid and name; only gender is read from infoData, and is_new is always
     * false.
     */
    public final void startUserInfoCall(UserInfoResponse infoData, String uid, String name, Context context) {
        // empty strings, collections and maps start no call
        Object src = infoData;
        // Only String, Collection and Map are tested for emptiness; any other object, including
        // null because instanceof is false for null, leaves isOk true.
        boolean isOk = src instanceof String ? ((CharSequence) src).length() != 0
                : src instanceof Collection ? !((Collection<?>) src).isEmpty()
                : !(src instanceof Map) || !((Map<?, ?>) src).isEmpty();
        if (isOk) {
            // Two events are tracked before the message is built: the shared start event first,
            // then one naming this entry point.
            Analytics.getInstance().trackEvent("chat_request_chat_start");
            Analytics.getInstance().trackEvent("vcall_msg_start");
            VideoChatMsg msg = new VideoChatMsg();
            msg.isSelfCaller = true;
            msg.aid = uid;
            msg.type = 0;
            msg.name = name;
            msg.gender = infoData.gender;
            msg.is_new = false;
            // Local clock minus AppInfo's time difference: with 1,000,000 ms now and a difference
            // of 2,000, the stored timestamp is 998,000.
            msg.timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff();
            // The flag is false here, and the source tag vcall_msg equals the second event name
            // without its _start suffix.
            CallingWaitActivity.startActivity(context, msg, false, "vcall_msg");
        }
    }

    /**
     * Aid and name come from infoData, while gender is fixed at 2.
     */
    public final void startTodayCall(TodayResponse infoData, Context context) {
        // empty strings, collections and maps start no call
        Object src = infoData;
        boolean isOk = src instanceof String ? ((CharSequence) src).length() != 0
                : src instanceof Collection ? !((Collection<?>) src).isEmpty()
                : !(src instanceof Map) || !((Map<?, ?>) src).isEmpty();
        if (isOk) {
            Analytics.getInstance().trackEvent("chat_request_chat_start");
            Analytics.getInstance().trackEvent("vcall_today_start");
            VideoChatMsg msg = new VideoChatMsg();
            msg.isSelfCaller = true;
            msg.aid = infoData.getUid();
            msg.type = 0;
            msg.name = infoData.getName();
            msg.gender = 2;
            msg.is_new = false;
            msg.timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff();
            // The source tag vcall_today matches the event vcall_today_start tracked above.
            CallingWaitActivity.startActivity(context, msg, false, "vcall_today");
        }
    }

    /**
     * pageType names both the second analytics event, pageType plus _start, and the source tag
     * passed to the waiting screen.
     */
    public final void startMatchHistoryCall(MatchHistoryResponse infoData, Context context, String pageType) {
        // empty strings, collections and maps start no call
        Object src = infoData;
        boolean isOk = src instanceof String ? ((CharSequence) src).length() != 0
                : src instanceof Collection ? !((Collection<?>) src).isEmpty()
                : !(src instanceof Map) || !((Map<?, ?>) src).isEmpty();
        if (isOk) {
            Analytics.getInstance().trackEvent("chat_request_chat_start");
            Analytics.getInstance().trackEvent(pageType + "_start");
            VideoChatMsg msg = new VideoChatMsg();
            msg.isSelfCaller = true;
            msg.aid = infoData.getAid();
            msg.type = 0;
            msg.name = infoData.getName();
            msg.gender = 2;
            msg.is_new = false;
            msg.timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff();
            CallingWaitActivity.startActivity(context, msg, false, pageType);
        }
    }

    /**
     * Unlike the other entry points, gender and is_new come from infoData, and the flag passed to
     * startActivity is derived from it.
     */
    public final void startSingleChatCall(UserListResponse.SingleChatBean infoData, String aid, Context context, String pageType) {
        // empty strings, collections and maps start no call
        Object src = infoData;
        boolean isOk = src instanceof String ? ((CharSequence) src).length() != 0
                : src instanceof Collection ? !((Collection<?>) src).isEmpty()
                : !(src instanceof Map) || !((Map<?, ?>) src).isEmpty();
        if (isOk) {
            Analytics.getInstance().trackEvent("chat_request_chat_start");
            Analytics.getInstance().trackEvent(pageType + "_start");
            VideoChatMsg msg = new VideoChatMsg();
            msg.isSelfCaller = true;
            msg.aid = aid;
            msg.type = 0;
            msg.name = infoData.name;
            msg.gender = infoData.gender;
            msg.is_new = infoData.is_new;
            msg.timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff();
            // The flag is true only when virtual_online equals 1; any other value passes false.
            CallingWaitActivity.startActivity(context, msg, infoData.virtual_online == 1, pageType);
        }
    }

    /**
     * Same flow as startMatchHistoryCall: aid and name come from infoData, with gender fixed at 2
     * and is_new false.
     */
    public final void startCallHistoryCall(CallHistoryResponse infoData, Context context, String pageType) {
        // empty strings, collections and maps start no call
        Object src = infoData;
        boolean isOk = src instanceof String ? ((CharSequence) src).length() != 0
                : src instanceof Collection ? !((Collection<?>) src).isEmpty()
                : !(src instanceof Map) || !((Map<?, ?>) src).isEmpty();
        if (isOk) {
            Analytics.getInstance().trackEvent("chat_request_chat_start");
            Analytics.getInstance().trackEvent(pageType + "_start");
            VideoChatMsg msg = new VideoChatMsg();
            msg.isSelfCaller = true;
            msg.aid = infoData.getAid();
            msg.type = 0;
            msg.name = infoData.getName();
            msg.gender = 2;
            msg.is_new = false;
            msg.timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff();
            CallingWaitActivity.startActivity(context, msg, false, pageType);
        }
    }
}
