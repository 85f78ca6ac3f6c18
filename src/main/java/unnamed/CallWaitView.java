package unnamed;

import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

/**
 * The waiting screen of a call (caller or callee side), as driven by its {@link CallPresenter}.
 */
public interface CallWaitView {

    /** Called once by the presenter's constructor, with the presenter itself. */
    void bindPresenter(CallPresenter presenter);

    /** The peer's profile has loaded. */
    void showUserInfo(UserInfoResponse userInfo);

    /** A request failed with this message. */
    void showMessage(String msg);

    /** The chat request was refused by the server; error 1 means too little gold. */
    void onChatStartFailed(int error, String msg, int type);

    /** The chat request was accepted; chatMsg is the call as the server made it. */
    void onChatStartSuccess(VideoChatMsg chatMsg);

    /** This side cancelled or refused the call. */
    void onChatCancelled();

    /** The wait ended without an answer and the peer has been told. */
    void onCallNoResponse();

    /** The wait for an answer has timed out. */
    void onCallTimeout();

    /** No host could be found to call instead. */
    void onNoAnswer();

    /** Hosts to call instead of the one who did not answer. */
    void showRecommendHostDialog(UserListResponse response);
}
