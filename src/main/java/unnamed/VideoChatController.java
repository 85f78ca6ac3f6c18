/*
 * Defines the contract between a running video call and the views that show it. A view binds
 * itself with attachView and reads call state through the getters and flags. It sends messages,
 * gifts and commands, and ends or shrinks the call through finishVideoChat, stopVideoChat, zoomIn
 * and zoomOut. The default methods add no behaviour of their own. Each one forwards to a single
 * abstract method, so an implementation only has to provide the abstract set.
 */
package unnamed;

import android.content.Context;

import com.vallavan.hktk.videochat.model.IMMsgModel;
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;
import com.vallavan.hktk.videochat.model.RoomMsgItem;
import com.vallavan.hktk.videochat.model.response.TranslateTextBean;
import com.vallavan.hktk.videochat.widgets.VideoLiveView;

import java.util.List;

/**
 * The running call as its views see it (VideoChatPresenter). The floating window (FloatVideoView)
 * calls some members under other names, which the default methods at the end lead to them.
 */
public interface VideoChatController {
    void attachView(VideoChatRouter view);

    void refreshView();

    void refreshBalance(int value);

    void updateBalance(int balance);

    void fillGiftModel(ReceiveGiftPushModel receiveGift);

    void sendTextMessage(IMMsgModel model);

    void sendChatCommand(int action);

    int getChannel();

    String getHeadUrl();

    String getCid();

    String getOtherUid();

    boolean isRemoteVideoEnabled();

    boolean isSpeakerEnabled();

    boolean isVideoEnabled();

    boolean isMicEnabled();

    boolean isSpeakerOn();

    boolean isStarted();

    int getElapsedSeconds();

    /** Back from the floating window to the call screen. */
    void zoomIn(Context context, boolean needFinishCurrent);

    /** From the call screen to the floating window; the call goes on. */
    void zoomOut();

    void leaveRoom();

    /** Joins the call's channel. */
    void loginRoom();

    void fetchUserInfo();

    void translateText(TranslateTextBean bean);

    /** Ends the call: isSelf when this side hung up, isFromCallback when an engine or server said so. */
    void finishVideoChat(boolean isSelf, boolean isFromCallback, int closeReason, String reasonDesc);

    void stopVideoChat(int closeReason);

    void follow();

    void unFollow();

    void setSpeakerOn(boolean enable);

    void toggleSpeaker();

    void toggleCamera();

    void toggleMic();

    List<RoomMsgItem> getRoomMsgList();

    /** Shows the peer's stream in playView. */
    void bindPlayView(VideoLiveView playView);

    /** Shows this user's own stream in playView. */
    void bindPublishView(VideoLiveView playView);

    /** Tears the call down once it is over and not zoomed out. */
    void checkCallAndStart();

    default void showCallScreen(Context context, boolean needFinishCurrent) {
        zoomIn(context, needFinishCurrent);
    }

    /**
     * Returns the same value as isRemoteVideoEnabled; nothing else is consulted.
     */
    default boolean isInitiator() {
        return isRemoteVideoEnabled();
    }

    /**
     * Overloads attachView(VideoChatRouter) by parameter type. Java picks the overload at compile
     * time, so a bare null argument does not compile without a cast.
     */
    default void attachView(VideoLiveView liveView) {
        bindPlayView(liveView);
    }

    default List<RoomMsgItem> getMessages() {
        return getRoomMsgList();
    }

    default void hangUp(boolean isSelf, boolean isFromCallback, int closeReason, String reasonDesc) {
        finishVideoChat(isSelf, isFromCallback, closeReason, reasonDesc);
    }

    /**
     * state is passed on unchanged as the close reason of stopVideoChat.
     */
    default void setCallState(int state) {
        stopVideoChat(state);
    }

    default void releaseStream() {
        leaveRoom();
    }

    /**
     * Runs checkCallAndStart, so the teardown happens only when the call is over and not zoomed
     * out.
     */
    default void destroy() {
        checkCallAndStart();
    }

    /**
     * Same answer as isStarted.
     */
    default boolean isMatched() {
        return isStarted();
    }
}
