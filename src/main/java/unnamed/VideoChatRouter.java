/*
 * Callback side of a call. VideoChatPresenter reports to whichever view is attached: profile
 * loading, balance and timer ticks, stream and connection states, peer actions, chat and gift
 * messages, translations and follow results. Every method except getRemoteView is a one-way
 * notification with no return value.
 */
package unnamed;

import android.view.View;

import com.vallavan.hktk.videochat.imlib.msg.impl.RecvTextChatMessage;
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;

/**
 * What VideoChatPresenter drives: the call screen, or the floating window while the call is
 * zoomed out (FloatVideoView, through CallEventListener).
 */
public interface VideoChatRouter {
    /** The presenter is bound to this view. */
    void onPresenterAttached(VideoChatController controller);

    /** The view the zoom animation moves. */
    View getRemoteView();

    void onUserInfoLoaded(UserInfoResponse userInfo);

    void onFetchUserInfoFailed();

    /** The shown balance and the price of a minute. */
    void onDiamondsChanged(int balance, int speed);

    /** The call time, or the time left on a call card, with whether it moved on. */
    void onCallTimeUpdated(int hours, int minutes, int seconds, boolean changed);

    /** A call card ran out. */
    void onCardNotEnough();

    /** The peer's server said this user's gold is not enough (command 6). */
    void showGoldNotEnough(boolean show);

    /** Both streams are up: the call counts from now. */
    void onCallStarted();

    /** The peer ended the call (command 7). */
    void onCallEnded();

    /** The call closed with this reason, not from an engine or server callback. */
    void onErrorCode(int reason);

    /** The call is over for this view. */
    void onViewDestroyed();

    /** A stream stayed down: the reason (8 play, 4 publish) and the last states. */
    void onStreamStatus(int reason, int publishState, int playState);

    void onConnectStateChanged(int state, String reason);

    void onUserJoined(int uid);

    void onNetworkOffline(boolean byPeer);

    void onPeerOffline(boolean offline);

    /** The peer turned its camera on or off. */
    void onCameraStateChanged(boolean enabled);

    void addTextMsg(boolean isSelf, String msg);

    void addGiftMsg(boolean isSelf, ReceiveGiftPushModel gift);

    void onTextMessageReceived(RecvTextChatMessage msg);

    void onTextTranslated(TranslateTextResponse response);

    void onTranslateFailed(String msgId);

    void onFollowConfirmed();

    void onUnfollowConfirmed();
}
