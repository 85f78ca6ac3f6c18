/*
 * Hosts a small floating view of an ongoing video call and reacts to call events sent to it as a
 * CallEventListener. The constructor builds the views and registers on the default EventBus.
 * bindCallSession then stores the VideoChatController that the message, balance and hang-up
 * handlers use. handleCallState tears down the controller, posts a STopVideoCommand chosen from
 * the shared ApiConstants fields and unregisters from the bus. onDetectEvent receives CallEvent
 * posts for this channel and either ends the call or shows or hides the blurred cover over the
 * video.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvTextChatMessage;
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;
import com.vallavan.hktk.videochat.model.RoomMsgItem;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.widgets.VideoLiveView;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FloatVideoView implements CallEventListener {

    public final Context context;
    public final View rootView;
    public VideoLiveView liveView;
    public ImageView closeCameraImage;
    public RealtimeBlurView blurView;
    public ImageView backgroundImage;
    public VideoChatController callController;
    /**
     * Compared with the channel_id field of each CallEvent so that events for other calls are
     * ignored.
     */
    public String channelId;

    public int channel;

    public FloatVideoView(Context context, String channelId) {
        this.channelId = channelId;
        this.context = context;
        // Inflated without a parent; the caller gets it through getRootView and places it.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_float_window, null);
        liveView = (VideoLiveView) rootView.findViewById(R.id.viewlive);
        closeCameraImage = (ImageView) rootView.findViewById(R.id.close_camera_image);
        blurView = (RealtimeBlurView) rootView.findViewById(R.id.realtime_blur_view);
        backgroundImage = (ImageView) rootView.findViewById(R.id.iv_bk);
        // The blurred copy of the bundled drawable is the cover that showBackground and
        // hideBackground toggle together with blurView.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_maoboli,null);
        Bitmap blurbp = BitmapBlurUtil.blurBitmap(bmp,97);
        backgroundImage.setImageBitmap(blurbp);

        ImageView zoomIn = (ImageView) rootView.findViewById(R.id.iv_zoom_in);
        zoomIn.setOnClickListener(new ClickListener(context));

        // Paired with the unregister at the end of handleCallState, so this object keeps receiving
        // CallEvent posts until the call is torn down.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    // Repeated clicks are throttled by SingleClickAspect.
    public class ClickListener implements View.OnClickListener {
        public final Context context;
        public ClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The controller is null before bindCallSession and after handleCallState, so a click
            // then does nothing.
            if (callController != null) {
                callController.showCallScreen(context, true);
                // Setting callStatus to 1 makes a later handleCallState post a STopVideoCommand.
                ApiConstants.callStatus = 1;
            }
        }
    }

    public final void hideBackground() {
        backgroundImage.setVisibility(View.GONE);
        blurView.setVisibility(View.GONE);
    }

    public final void showBackground() {
        backgroundImage.setVisibility(View.VISIBLE);
        blurView.setVisibility(View.VISIBLE);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void bindCallSession(final VideoChatController callController) {
        // Must run before the message, balance, stream and detection handlers, which use
        // callController without a null check.
        this.callController = callController;
        channel = this.callController.getChannel();
        // Only the initiator attaches the live view here; otherwise the close-camera image covers
        // the empty view until onCameraToggled attaches it.
        if (this.callController.isInitiator()) {
            this.callController.attachView(liveView);
            this.closeCameraImage.setVisibility(View.GONE);
        } else {
            this.closeCameraImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetworkQuality(int quality) {
    }

    @Override
    public void addTextMessage(RecvTextChatMessage msg) {
        final RoomMsgItem item = new RoomMsgItem();
        // Item type 2 with the controller's head URL marks the message as coming from the other
        // party, matching the received branch of the gift and chat methods.
        item.setItemType(2);
        item.setHead(this.callController.getHeadUrl());
        item.setMsgType(1);
        item.setTimestamp(msg.timestamp);
        item.setContent(msg.msg);
        this.callController.getMessages().add(item);
    }

    @Override
    public void onCallConnected() {
    }

    @Override
    public void addGiftMessage(boolean isSend, ReceiveGiftPushModel gift) {
        RoomMsgItem messageItem = new RoomMsgItem();
        messageItem.setItemType(isSend ? 1 : 2);
        messageItem.setHead(isSend ? UserInfo.INSTANCE.getHeadUrl() : this.callController.getHeadUrl());
        // The gift name falls back to gname when giftShowName is empty, and the count fills the
        // second format argument of the sent or received string.
        messageItem.setContent(String.format(isSend ? App.getInstance().getString(R.string.room_send_gift) : App.getInstance().getString(R.string.room_recv_gift),
                TextUtils.isEmpty(gift.giftShowName) ? gift.gname : (gift.giftShowName), gift.number));
        this.callController.getMessages().add(messageItem);
    }

    @Override
    public void addChatMessage(boolean local, String msg) {
        final RoomMsgItem item = new RoomMsgItem();
        item.setItemType(local ? 1 : 2);
        item.setHead(local ? UserInfo.INSTANCE.getHeadUrl() : this.callController.getHeadUrl());
        item.setContent(msg);
        this.callController.getMessages().add(item);
    }

    @Override
    public void onSessionTimeout() {
    }

    @Override
    public void onBalanceChanged(int duration, int gift) {
        // Only a negative duration ends the call; zero or positive values are ignored.
        if (duration < 0) {
            this.callController.hangUp(true, false, 5, "self_not_enough");
        }
    }

    @Override
    public void onMicToggled(boolean closed) {
    }

    @Override
    public void onCameraToggled(boolean closed) {
        // When closed is true the live view is attached and the placeholder hidden; otherwise a
        // toast is shown and the placeholder covers the view.
        if (closed) {
            this.callController.attachView(this.liveView);
            this.closeCameraImage.setVisibility(View.GONE);
        } else {
            ToastUtil.showToast(App.getInstance().getString(R.string.close_camera));
            this.closeCameraImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSpeakerToggled(boolean closed) {
    }

    @Override
    public void onLocalVideoToggled(boolean close) {
    }

    @Override
    public void onCallNotice(String msg) {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onRemoteAudioStarted() {
    }

    @Override
    public void onRemoteVideoStarted() {
    }

    @Override
    public void handleCallState(int state) {
        // Only states 0, 4, 5, 6 and 8 show a toast; any other state goes straight to teardown.
        if (state == 0) {
            ToastUtil.showToast(App.getInstance().getString(R.string.stop_video));
        } else if (state == 5) {
            ToastUtil.showToast(App.getInstance().getString(R.string.videochat_gold_is_empty_other));
        } else if (state == 8 || state == 4) {
            ToastUtil.showToast(App.getInstance().getString(R.string.playing_error));
        } else if (state == 6) {
            ToastUtil.showToast(App.getInstance().getString(R.string.playing_error));
        }
        // The state is recorded before the stream is released and the controller destroyed; after
        // the field is nulled, any handler that uses callController without a check must not run
        // again.
        callController.setCallState(state);
        liveView = null;
        callController.releaseStream();
        callController.destroy();
        this.callController = null;

        // The command value follows from callRole and ownership: an owner with role 1 or a
        // non-owner with role 2 posts 1, and the opposite pairings post 2, so onDetectEvent's
        // settings yield 1 when this user is the blocked one.
        if (ApiConstants.callStatus == 1) {
            if (AppConfig.profileConfig.isCallOwner()) {
                if (ApiConstants.callRole == 1) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new STopVideoCommand(1));
                } else if (ApiConstants.callRole == 2) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new STopVideoCommand(2));
                }
            } else {
                if (ApiConstants.callRole == 1) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new STopVideoCommand(2));
                } else if (ApiConstants.callRole == 2) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new STopVideoCommand(1));
                }
            }
        }

        // Once unregistered, no further CallEvent reaches onDetectEvent, so the handleCallState
        // calls inside it cannot repeat for the same view.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStreamStats(int videoBitrate, int audioBitrate, int videoFps) {
        // Any stats callback ends the call with code 6, and the reason string embeds the audio
        // bitrate and the fps.
        this.callController.hangUp(true, false, 6, "stream_push_" + audioBitrate + "+pull_" + videoFps);
    }

    @Override
    public void onSessionIdle() {
    }

    @Override
    public void onRemoteJoined() {
    }

    @Override
    public void onVideoFrameInfo(int srcWidth, int srcHeight, int srcBitrate, boolean conversionNeeded) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetectEvent(CallEvent callEvent) {
        String block_user_id = "";
        String request_id = "";
        String channel_id = "";
        // All three keys are read in order, so a missing key stops the later reads and leaves
        // those fields at their initial values; the exception is only printed.
        try {
            JSONObject jsonObject = new JSONObject(callEvent.json);
            channel_id = jsonObject.getString("channel_id");
            block_user_id = jsonObject.getString("block_user_id");
            request_id = jsonObject.getString("request_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("数美" + callEvent.code, "onStopVideoChat: " + channel_id + " -- " + block_user_id + " -- " + request_id + " -- " + UserInfo.INSTANCE.getUid());
        // Events for another channel are dropped entirely, including the cover toggles below.
        if (channel_id.equals(channelId)) {
            if (callEvent.code == 12) {
                // The owner hangs up in both branches and tears down at once through
                // handleCallState(16); the non-owner only records callStatus and callRole for a
                // later teardown.
                if (block_user_id.equals(UserInfo.INSTANCE.getUid())) {
                    if (AppConfig.profileConfig.isCallOwner()) {
                        Analytics.getInstance().trackEvent("video_chat_click_hang");
                        // Code 12 is passed when the controller reports no match, otherwise 16.
                        this.callController.hangUp(true, true, !this.callController.isMatched() ? 12 : 16, "self_hang");
                        Log.d("数美", "onDetectEvent: 挂断1");
                        // callStatus and callRole must be set before handleCallState(16), which
                        // reads them to pick the STopVideoCommand value.
                        ApiConstants.callStatus = 1;
                        ApiConstants.callRole = 1;
                        handleCallState(16);
                    } else {
                        ApiConstants.callStatus = 1;
                        ApiConstants.callRole = 2;
                    }
                } else {
                    if (AppConfig.profileConfig.isCallOwner()) {
                        Analytics.getInstance().trackEvent("video_chat_click_hang");
                        this.callController.hangUp(true, true, !this.callController.isMatched() ? 12 : 16, "self_hang");
                        Log.d("数美", "onDetectEvent: 挂断2");
                        ApiConstants.callStatus = 1;
                        ApiConstants.callRole = 2;
                        handleCallState(16);
                    } else {
                        ApiConstants.callStatus = 1;
                        ApiConstants.callRole = 1;
                    }
                }
            }

            //隐藏画面判断
            if (!block_user_id.equals(UserInfo.INSTANCE.getUid()) && callEvent.code == 10) {
                showBackground();
                Log.d("数美", "onDetectEvent: 遮罩");
            }
            //显示画面判断
            if (!block_user_id.equals(UserInfo.INSTANCE.getUid()) && callEvent.code == 11) {
                hideBackground();
                Log.d("数美", "onDetectEvent: 去遮罩");
            }

        }

    }

    @Override
    public void onUserInfoLoaded(UserInfoResponse otherUser) {
    }

    @Override
    public void onConnectStateChanged(int state, String reason) {
        // The null check lets connection changes that arrive after teardown pass silently.
        if (callController != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("otherUid", callController.getOtherUid());
            params.put("cid", callController.getCid());
            params.put("state", state + "");
            params.put("reason", reason);
            params.put("channel", "agora");
            Analytics.getInstance().trackEvent("video_chat_connect_change", params);
            // Only state 5 ends the call, with code 6 and reason "disconnect"; other states are
            // only tracked.
            if (state == 5) {
                this.callController.hangUp(true, false, 6, "disconnect");
            }
        }
    }

    @Override
    public void onTranslateResult(TranslateTextResponse res) {

    }
}
