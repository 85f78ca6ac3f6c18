/*
 * Handles pushed match-result messages and ignores every other message type. For matchCaller 1 or
 * 2 it tracks an analytics event, then posts a reset event followed by a request event carrying
 * the message fields on the default EventBus. For any other caller it measures the delivery delay
 * against server time. It drops messages that arrived late and messages that arrive during an
 * active video chat. A message that passes both checks gets a reset event and launches the
 * received-match screen with its match id, head, name and aid.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.imlib.handler.IMessageHandler;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvMatchResult;
import com.vallavan.hktk.videochat.mvvm.match.ReceivedMatchActivity;

/**
 * 处理服务的 推荐 的推送
 */
public final class MatchResultHandler implements IMessageHandler {
    @Override
    public void handle(Message message) {
        // Fails fast with an exception when message is null.
        Intrinsics.checkParameterIsNotNull(message, "message");

        if (message instanceof RecvMatchResult) {
            RecvMatchResult recvMatchResult = (RecvMatchResult) message;
            int matchCaller = recvMatchResult.matchCaller;
            if (matchCaller == 1) {
                Analytics.getInstance().trackEvent("au_socket_receive_recommend");
                org.greenrobot.eventbus.EventBus.getDefault().post(new MatchResetEvent());
                org.greenrobot.eventbus.EventBus.getDefault().post(new MatchRequestEvent(recvMatchResult.head,
                        recvMatchResult.name, recvMatchResult.aid, recvMatchResult.rid,
                        recvMatchResult.timestamp, recvMatchResult.matchId,
                        recvMatchResult.matchCaller));
            } else if (matchCaller == 2) {
                Analytics.getInstance().trackEvent("au_socket_receive_recommend");
                org.greenrobot.eventbus.EventBus.getDefault().post(new MatchResetEvent());
                org.greenrobot.eventbus.EventBus.getDefault().post(new MatchRequestEvent(recvMatchResult.head,
                        recvMatchResult.name, recvMatchResult.aid, recvMatchResult.rid,
                        recvMatchResult.timestamp, recvMatchResult.matchId,
                        recvMatchResult.matchCaller));
            } else {
                // The delay is server time minus the message timestamp; for example, 1000 minus
                // 985 gives 15.
                long t = AppConfig.profileConfig.getServerTime() - recvMatchResult.timestamp;

                AppLogger.info("I/IM: MatchChatRequest",
                        "match request received delay=" + t + " ms,user=" + JsonUtils.toJson(message));

                // Tracked before the delay check, so dropped messages are counted too.
                Analytics.getInstance().trackEvent("au_socket_receive_recommend");

                // drop requests that arrived too late
                if (t > 10) {
                    // Any delay above 10 counts as a timeout; a delay of 15 tracks this event and
                    // returns without launching.
                    Analytics.getInstance().trackEvent("au_socket_receive_recommend_timeout");
                    return;
                }

                App.Companion companion = App.Companion;

                if (companion.getInstance().isInAgoraVideoChat()) {
                    AppLogger.debug("MatchChatRequest", "Use is chatting, ignore match video invite");
                    Analytics.getInstance().trackEvent("get_match_video_when_chatting");
                    return;
                }

                // The reset is posted only after both drop checks have passed, and before the
                // screen launches.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MatchResetEvent());


                ReceivedMatchActivity.Companion launcher = ReceivedMatchActivity.Companion;
                App instance = companion.getInstance();
                String matchId = recvMatchResult.matchId;
                // Each of these checks throws if its field is null, so launch never receives a
                // null argument.
                Intrinsics.checkExpressionValueIsNotNull(matchId, "message.matchId");
                String head = recvMatchResult.head;
                Intrinsics.checkExpressionValueIsNotNull(head, "message.head");
                String name = recvMatchResult.name;
                Intrinsics.checkExpressionValueIsNotNull(name, "message.name");
                String s = nameOrEmpty(name);
                String aid = recvMatchResult.aid;
                Intrinsics.checkExpressionValueIsNotNull(aid, "message.aid");
                launcher.launch(instance, matchId, head, s, aid);
            }
        }
    }

    /**
     * Returns the name unchanged, or "" when TextUtils.isEmpty reports it empty; a null argument
     * is rejected by the check first.
     */
    public final String nameOrEmpty(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
