/*
 * Adapts VideoChatRouter onto a second set of method names. Every router method except
 * onUserInfoLoaded gets a default body that passes its arguments unchanged, and in the same order,
 * to one abstract method declared here. An implementer therefore writes only these methods plus
 * onUserInfoLoaded. No default adds logic of its own; each is a single forwarding call, so the
 * behaviour lives entirely in the implementing class.
 */
package unnamed;

import android.view.View;

import com.vallavan.hktk.videochat.imlib.msg.impl.RecvTextChatMessage;
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;

/**
 * VideoChatRouter under the names the floating window (FloatVideoView) uses. Each router call that
 * the window acts on reaches its method of the same role (camera, balance, call state, time, text,
 * gifts, end); the calls it ignores go to its empty methods of the same signature.
 */
public interface CallEventListener extends VideoChatRouter {
    View getRootView();

    void bindCallSession(VideoChatController callController);

    void onNetworkQuality(int quality);

    void addTextMessage(RecvTextChatMessage msg);

    void onCallConnected();

    void addGiftMessage(boolean isSend, ReceiveGiftPushModel gift);

    void addChatMessage(boolean local, String msg);

    void onSessionTimeout();

    void onBalanceChanged(int balance, int speed);

    void onMicToggled(boolean closed);

    void onCameraToggled(boolean opened);

    void onSpeakerToggled(boolean closed);

    void onLocalVideoToggled(boolean close);

    void onCallNotice(String msg);

    void onVideoReady();

    void onRemoteAudioStarted();

    void onRemoteVideoStarted();

    void handleCallState(int state);

    void onStreamStats(int reason, int publishState, int playState);

    void onSessionIdle();

    void onRemoteJoined();

    void onVideoFrameInfo(int hours, int minutes, int seconds, boolean changed);

    void onTranslateResult(TranslateTextResponse res);

    /**
     * The controller handed over on attach reaches the implementer only through bindCallSession.
     */
    @Override
    default void onPresenterAttached(VideoChatController controller) {
        bindCallSession(controller);
    }

    /**
     * The remote view handed to the router is the implementer's root view.
     */
    @Override
    default View getRemoteView() {
        return getRootView();
    }

    @Override
    default void onUserJoined(int uid) {
        onNetworkQuality(uid);
    }

    @Override
    default void onTextMessageReceived(RecvTextChatMessage msg) {
        addTextMessage(msg);
    }

    @Override
    default void onCallStarted() {
        onCallConnected();
    }

    @Override
    default void addGiftMsg(boolean isSelf, ReceiveGiftPushModel gift) {
        addGiftMessage(isSelf, gift);
    }

    @Override
    default void addTextMsg(boolean isSelf, String msg) {
        addChatMessage(isSelf, msg);
    }

    @Override
    default void onCardNotEnough() {
        onSessionTimeout();
    }

    @Override
    default void onDiamondsChanged(int balance, int speed) {
        onBalanceChanged(balance, speed);
    }

    /**
     * Boolean router calls pass their flag straight through with no inversion, e.g. show true
     * arrives as true.
     */
    @Override
    default void showGoldNotEnough(boolean show) {
        onMicToggled(show);
    }

    @Override
    default void onCameraStateChanged(boolean enabled) {
        onCameraToggled(enabled);
    }

    @Override
    default void onNetworkOffline(boolean byPeer) {
        onSpeakerToggled(byPeer);
    }

    @Override
    default void onPeerOffline(boolean offline) {
        onLocalVideoToggled(offline);
    }

    @Override
    default void onTranslateFailed(String msgId) {
        onCallNotice(msgId);
    }

    @Override
    default void onFetchUserInfoFailed() {
        onVideoReady();
    }

    @Override
    default void onFollowConfirmed() {
        onRemoteAudioStarted();
    }

    @Override
    default void onUnfollowConfirmed() {
        onRemoteVideoStarted();
    }

    @Override
    default void onErrorCode(int reason) {
        handleCallState(reason);
    }

    /**
     * The three stream values keep their order: reason, then publish state, then play state.
     */
    @Override
    default void onStreamStatus(int reason, int publishState, int playState) {
        onStreamStats(reason, publishState, playState);
    }

    @Override
    default void onCallEnded() {
        onSessionIdle();
    }

    @Override
    default void onViewDestroyed() {
        onRemoteJoined();
    }

    /**
     * The time parts arrive as hours, minutes and seconds in that order, with the changed flag
     * last.
     */
    @Override
    default void onCallTimeUpdated(int hours, int minutes, int seconds, boolean changed) {
        onVideoFrameInfo(hours, minutes, seconds, changed);
    }

    @Override
    default void onTextTranslated(TranslateTextResponse response) {
        onTranslateResult(response);
    }

    /**
     * Left abstract, with no forwarding default, so every implementer must handle the loaded
     * profile itself.
     */
    @Override
    void onUserInfoLoaded(UserInfoResponse otherUser);
}
