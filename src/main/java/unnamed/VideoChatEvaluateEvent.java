/*
 * Bundles four things for subscribers of the evaluation prompt: the chat message of the ended
 * call, its rating options, the peer's profile and the call's length.
 */
package unnamed;

import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.EvaluateConfigResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;

/**
 * EventBus event: a video chat ended and the user is asked to evaluate it.
 */
public final class VideoChatEvaluateEvent {
    public VideoChatMsg chatMsg;
    public EvaluateConfigResponse config;
    public UserInfoResponse userInfo;
    /**
     * In seconds, the unit that TimeFormatter.formatDuration takes.
     */
    public int elapsedSeconds;

    public VideoChatEvaluateEvent(VideoChatMsg chatMsg, EvaluateConfigResponse config,
                                  UserInfoResponse userInfo, int elapsedSeconds) {
        this.chatMsg = chatMsg;
        this.config = config;
        this.userInfo = userInfo;
        this.elapsedSeconds = elapsedSeconds;
    }
}
