/*
 * Shows one call and turns taps and the presenter's callbacks into calls on VideoChatPresenter.
 * onCreate reads the call from the intent, then either takes back the presenter parked in
 * zoomedOutCall or builds a new one and logs into the room; either way onPresenterAttached binds
 * the views and the message list. Every path that ends the call goes through finishVideoChat only
 * while callOver is false, and onViewDestroyed sets callOver once, so later callbacks end nothing
 * twice. The stream check starts in onCallStarted; its request id comes back through the view
 * model's LiveData and is what stopStreamCheck cancels.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvTextChatMessage;
import com.vallavan.hktk.videochat.model.GiftSystemBean;
import com.vallavan.hktk.videochat.model.IMMsgModel;
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;
import com.vallavan.hktk.videochat.model.RoomMsgItem;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.GiftSystemResponse;
import com.vallavan.hktk.videochat.model.response.GlobalConfigResponse;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.model.response.VideoSMBean;
import com.vallavan.hktk.videochat.model.response.VideoSMCancelBean;
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraVideoChatViewModel;
import com.vallavan.hktk.videochat.mvvm.report.PolicyVideoDialogActivity;
import com.vallavan.hktk.videochat.mvvm.report.PolicyVideoDialogActivity2;
import com.vallavan.hktk.videochat.ui.adapter.VideoChatMsgAdapter;
import com.vallavan.hktk.videochat.widgets.VideoLiveView;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the call screens. VideoChatPresenter runs the call (AgoraEngine, the IM commands, the
 * time and the balance) and drives this screen as its VideoChatRouter; the screen shows the two
 * streams, the peer's name, the call time and this user's gold, the texts and gifts of the call,
 * and offers hang-up, camera switch, follow, gifts (GiftPresenter) and zoom-out to the floating
 * window (FloatVideoView), from which the call comes back to a new screen. While the call runs and
 * the global config asks for it, its stream is under the anti-fraud check, whose verdicts
 * (CallEvent) mask the peer's video or end the call.
 */
public abstract class BaseVideoChatActivity extends BaseActivity2 implements VideoChatRouter, GiftView {
    /** Extra holding the call (VideoChatMsg). */
    public static final String EXTRA_INFO = "info";
    /** Extra set when the call comes back from its small window. */
    public static final String EXTRA_IS_ZOOM_IN = "isZoomIn";
    /** Reason of command 2 when this user hangs up. */
    public static final int REASON_HANG_UP = 1;
    /** Reason of a call closed for want of gold. */
    public static final int REASON_NO_GOLD = 5;

    /** The call that goes on in the floating window, for the screen that takes it back. */
    public static VideoChatPresenter zoomedOutCall;

    /**
     * The call from the intent. Type 0 is the only value for which the video views are bound and
     * shown; cid names the call, the room and the checked channel; aid is the peer that texts and
     * gifts go to.
     */
    public VideoChatMsg chatMsg;
    /**
     * Set only by onPresenterAttached; it stays null when onCreate finished early, which is why
     * onDestroy checks it.
     */
    public VideoChatPresenter presenter;
    public GiftPresenter giftPresenter;
    /**
     * Carries the stream-check requests; its LiveData brings back the request id kept in
     * streamCheckId.
     */
    public AgoraVideoChatViewModel viewModel;
    public VideoLiveView remoteView;
    public VideoLiveView localView;
    public TextView nameText;
    public TextView timeText;
    public TextView balanceText;
    public TextView followButton;
    public EditText msgInput;
    public VideoChatMsgAdapter msgAdapter;
    /** The call ended for this screen, or went on in the floating window. */
    public boolean callOver;
    /**
     * Set by zoomOut so that onViewDestroyed leaves the stream check running while the call goes
     * on in the floating window.
     */
    public boolean zooming;
    /** The recharge prompt shows; it closes the screen when it closes. */
    public boolean rechargeShown;
    /**
     * Request id of the running stream check, or null when none is confirmed; stopStreamCheck
     * clears it before sending the cancel, so one check is cancelled at most once.
     */
    public String streamCheckId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole call even though the user may not touch the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_agora_video_chat);
        this.chatMsg = (VideoChatMsg) getIntent().getSerializableExtra(EXTRA_INFO);
        // Without a call there is nothing to show; returning here leaves presenter null, and
        // onDestroy is written to cope with that.
        if (this.chatMsg == null) {
            finish();
            return;
        }
        this.remoteView = findViewById(R.id.remote_live_view);
        this.localView = findViewById(R.id.local_live_view);
        this.nameText = findViewById(R.id.txt_name);
        this.timeText = findViewById(R.id.txt_call_time);
        this.balanceText = findViewById(R.id.txt_balance);
        this.followButton = findViewById(R.id.btn_follow);
        this.msgInput = findViewById(R.id.et_room_msg);
        this.nameText.setText(this.chatMsg.name);
        // Any type other than 0 hides both live views for the life of the screen, since nothing
        // below binds them for such a call.
        if (this.chatMsg.type != 0) {
            this.remoteView.setVisibility(View.INVISIBLE);
            this.localView.setVisibility(View.GONE);
        }
        RecyclerView messages = findViewById(R.id.rv_room_msg);
        messages.setLayoutManager(new LinearLayoutManager(this));
        // The listeners read presenter only when tapped, so they work whether it is built below or
        // taken back from the floating window.
        findViewById(R.id.btn_hangup).setOnClickListener(v -> this.presenter.finishVideoChat(true, false, REASON_HANG_UP, "self_hang"));
        findViewById(R.id.btn_switch_camera).setOnClickListener(v -> this.presenter.toggleSpeaker());
        findViewById(R.id.btn_zoom_out).setOnClickListener(v -> zoomOut());
        findViewById(R.id.btn_gift).setOnClickListener(v -> this.giftPresenter.fetchGiftList());
        this.followButton.setOnClickListener(v -> this.presenter.follow());
        findViewById(R.id.btn_send_msg).setOnClickListener(v -> sendText());

        this.viewModel = new ViewModelProvider(this).get(AgoraVideoChatViewModel.class);
        // Only a successful reply with data records the id, so a failed start leaves
        // stopStreamCheck nothing to cancel.
        this.viewModel.getSmResponseLiveData().observe(this, resource -> {
            if (resource != null && resource.isSuccess() && resource.getData() != null) {
                this.streamCheckId = resource.getData().requestId;
            }
        });
        this.giftPresenter = new GiftPresenter(this, new GiftModel());
        // Read once into a local so the check and the attach below see the same presenter.
        VideoChatPresenter floating = zoomedOutCall;
        // A presenter is taken back only when the intent marks a return from the window and the
        // parked call has this call's cid; otherwise zoomedOutCall is left as it is and a new
        // presenter starts.
        if (getIntent().getBooleanExtra(EXTRA_IS_ZOOM_IN, false) && floating != null
                && TextUtils.equals(floating.getCid(), this.chatMsg.cid)) {
            // Cleared before the attach so no other screen can take the same presenter.
            zoomedOutCall = null;
            // attachView turns the presenter's callbacks to this screen; onPresenterAttached is
            // then called by hand because no constructor runs on this path.
            floating.attachView(this);
            onPresenterAttached(floating);
            floating.refreshView();
        } else {
            // Not assigned: the next line reads presenter, so this path depends on the constructor
            // reporting itself through onPresenterAttached.
            new VideoChatPresenter(this, null, UserInfo.INSTANCE.getUid(), this.chatMsg.name, this.chatMsg.aid,
                    UserInfo.INSTANCE.getName(), this.chatMsg, true);
            this.presenter.refreshView();
            // Only a new presenter logs into the room; a taken-back one gets refreshView alone.
            this.presenter.loginRoom();
        }
    }

    @Override
    public void onPresenterAttached(VideoChatController controller) {
        // The cast holds only while every controller handed here is a VideoChatPresenter.
        this.presenter = (VideoChatPresenter) controller;
        if (this.chatMsg.type == 0) {
            // Only the local preview is bound here; the peer's view is bound later, in
            // onUserInfoLoaded or onUserJoined, whichever comes.
            this.presenter.bindPublishView(this.localView);
        }
        // The adapter shares the presenter's own list, so the messages survive a round trip
        // through the floating window and addRoomMsg appends to that same list.
        this.msgAdapter = new VideoChatMsgAdapter(this.presenter.getRoomMsgList());
        ((RecyclerView) findViewById(R.id.rv_room_msg)).setAdapter(this.msgAdapter);
    }

    /** The call goes on in the floating window; this screen closes. */
    public void zoomOut() {
        // Once the call has ended here there is nothing to move to the window.
        if (this.callOver) {
            return;
        }
        // Set before the presenter zooms out so that onViewDestroyed, when it follows, keeps the
        // stream check alive.
        this.zooming = true;
        // Parked for the screen that takes the call back; onCreate matches it by cid.
        zoomedOutCall = this.presenter;
        ActiveActivityHolder.put(this.presenter);
        this.presenter.zoomOut();
    }

    public void sendText() {
        // Input that is only whitespace trims to empty and is not sent; the field is cleared only
        // after a send.
        String text = this.msgInput.getText().toString().trim();
        if (text.isEmpty() || this.callOver) {
            return;
        }
        IMMsgModel model = new IMMsgModel();
        // Type 1 is the same message type the room list gives text items in addTextMsg.
        model.msgType = 1;
        model.msgBody = text;
        model.toUid = this.chatMsg.aid;
        model.timestamp = System.currentTimeMillis();
        this.presenter.sendTextMessage(model);
        this.msgInput.setText("");
    }

    @Override
    public View getRemoteView() {
        return this.remoteView;
    }

    @Override
    public void onUserInfoLoaded(UserInfoResponse userInfo) {
        if (!TextUtils.isEmpty(userInfo.name)) {
            this.nameText.setText(userInfo.name);
        }
        // Only isFollowed == 1 hides the follow button; any other value shows it.
        this.followButton.setVisibility(userInfo.isFollowed == 1 ? View.GONE : View.VISIBLE);
        if (this.chatMsg.type == 0) {
            // Binding the peer's stream is repeated in onUserJoined, so it happens whichever of
            // the two callbacks comes first.
            this.presenter.bindPlayView(this.remoteView);
        }
    }

    @Override
    public void onFetchUserInfoFailed() {
    }

    @Override
    public void onDiamondsChanged(int balance, int speed) {
        this.balanceText.setText(getString(R.string.call_balance, balance));
        // A balance that cannot pay the running minute ends the call, as the floating window does.
        if (balance < 0 && !this.callOver) {
            this.presenter.finishVideoChat(true, false, REASON_NO_GOLD, "self_not_enough");
        }
    }

    @Override
    public void onCallTimeUpdated(int hours, int minutes, int seconds, boolean changed) {
        this.timeText.setText(TimeFormatter.formatDuration(hours * 3600 + minutes * 60 + seconds));
    }

    @Override
    public void onCardNotEnough() {
        if (!this.callOver) {
            this.presenter.finishVideoChat(true, false, REASON_NO_GOLD, "card_not_enough");
        }
    }

    @Override
    public void showGoldNotEnough(boolean show) {
        // The prompt shows at most once per screen, and never on a screen that is already
        // finishing.
        if (show && !this.rechargeShown && !isFinishing()) {
            this.rechargeShown = true;
            DialogFactory.showGoldRechargeDialog(this, this.chatMsg.type, true, this.chatMsg.is_new);
        }
    }

    @Override
    public void onCallStarted() {
        // The check starts only when the call does, so a call that never connects registers none.
        startStreamCheck();
    }

    @Override
    public void onCallEnded() {
        // The peer ended the call; once callOver is set, this callback does nothing.
        if (!this.callOver) {
            this.presenter.finishVideoChat(false, true, 0, "peer_end");
        }
    }

    @Override
    public void onErrorCode(int reason) {
        // Reason 0 is a plain stop; reasons 4, 6 and 8 share one error message, and any other
        // reason shows nothing.
        if (reason == 0) {
            ToastUtil.showToast(getString(R.string.stop_video));
        } else if (reason == REASON_NO_GOLD) {
            // A recharge prompt is offered only when this user placed the call; on the other side
            // only a toast shows.
            if (this.presenter.isOutgoingCall()) {
                showGoldNotEnough(true);
            } else {
                ToastUtil.showToast(getString(R.string.videochat_gold_is_empty_other));
            }
        } else if (reason == 4 || reason == 6 || reason == 8) {
            ToastUtil.showToast(getString(R.string.playing_error));
        }
    }

    /** The call is over here (or went to the floating window): it is torn down and the screen closes. */
    @Override
    public void onViewDestroyed() {
        // Runs at most once; callOver is the latch every other end-of-call path checks.
        if (this.callOver) {
            return;
        }
        this.callOver = true;
        // A zoom-out keeps the check running, since the call goes on in the window.
        if (!this.zooming) {
            stopStreamCheck();
        }
        // Runs before finish, so no subscription of the presenter outlives this screen.
        this.presenter.checkCallAndStart();
        // Under a recharge prompt the screen stays open; otherwise it closes here.
        if (!this.rechargeShown) {
            finish();
        }
    }

    /** The presenter's stream watchdog reports from its timer's thread; the call ends on the main thread. */
    @Override
    public void onStreamStatus(int reason, int publishState, int playState) {
        runOnUiThread(() -> {
            // callOver is read on the main thread, after any end already queued there.
            if (!this.callOver) {
                this.presenter.finishVideoChat(false, false, reason, "stream_status");
            }
        });
    }

    @Override
    public void onConnectStateChanged(int state, String reason) {
        // Only state 5 ends the call, with reason 6; every other state is ignored.
        if (state == 5 && !this.callOver) {
            this.presenter.finishVideoChat(true, false, 6, "disconnect");
        }
    }

    @Override
    public void onUserJoined(int uid) {
        if (this.chatMsg.type == 0) {
            this.presenter.bindPlayView(this.remoteView);
        }
    }

    @Override
    public void onNetworkOffline(boolean byPeer) {
        // Handled as the peer going offline whatever byPeer says, so a lost network ends the call
        // the same way on either side.
        onPeerOffline(true);
    }

    @Override
    public void onPeerOffline(boolean offline) {
        if (offline && !this.callOver) {
            this.presenter.finishVideoChat(false, true, 6, "peer_offline");
        }
    }

    @Override
    public void onCameraStateChanged(boolean enabled) {
        if (this.chatMsg.type == 0) {
            // For a video call the peer's view is masked while their camera is off; the toast
            // below shows for every type.
            this.remoteView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
        if (!enabled) {
            ToastUtil.showToast(getString(R.string.close_camera));
        }
    }

    @Override
    public void addTextMsg(boolean isSelf, String msg) {
        RoomMsgItem item = new RoomMsgItem();
        // Item type 1 is this user's side of the list and 2 the peer's; the head picture follows
        // the same split.
        item.setItemType(isSelf ? 1 : 2);
        item.setHead(isSelf ? UserInfo.INSTANCE.getHeadUrl() : this.presenter.getHeadUrl());
        item.setMsgType(1);
        item.setContent(msg);
        addRoomMsg(item);
    }

    @Override
    public void addGiftMsg(boolean isSelf, ReceiveGiftPushModel gift) {
        RoomMsgItem item = new RoomMsgItem();
        item.setItemType(isSelf ? 1 : 2);
        item.setHead(isSelf ? UserInfo.INSTANCE.getHeadUrl() : this.presenter.getHeadUrl());
        // The gift's display name is preferred and gname used when it is empty; number is the
        // count sent.
        item.setContent(getString(isSelf ? R.string.room_send_gift : R.string.room_recv_gift,
                TextUtils.isEmpty(gift.giftShowName) ? gift.gname : gift.giftShowName, gift.number));
        addRoomMsg(item);
    }

    @Override
    public void onTextMessageReceived(RecvTextChatMessage msg) {
        RoomMsgItem item = new RoomMsgItem();
        item.setItemType(2);
        item.setHead(this.presenter.getHeadUrl());
        item.setMsgType(1);
        // A received text keeps the timestamp it arrived with; items built on this side set none.
        item.setTimestamp(msg.timestamp);
        item.setContent(msg.msg);
        addRoomMsg(item);
    }

    private void addRoomMsg(RoomMsgItem item) {
        this.presenter.getRoomMsgList().add(item);
        // The whole list is redrawn after each append, because the adapter holds the presenter's
        // list itself.
        this.msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTextTranslated(TranslateTextResponse response) {
    }

    @Override
    public void onTranslateFailed(String msgId) {
    }

    @Override
    public void onFollowConfirmed() {
        this.followButton.setVisibility(View.GONE);
    }

    @Override
    public void onUnfollowConfirmed() {
        this.followButton.setVisibility(View.VISIBLE);
    }

    // ---- gifts (GiftView) ----

    @Override
    public void setPresenter(GiftCallback presenter) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /** The gifts to choose from, with their prices; a choice sends one to the peer. */
    @Override
    public void showGifts(GiftSystemResponse response) {
        // Nothing shows for a missing or empty list, or once the screen is finishing.
        if (response == null || response.list == null || response.list.isEmpty() || isFinishing()) {
            return;
        }
        String[] names = new String[response.list.size()];
        for (int i = 0; i < names.length; i++) {
            GiftSystemBean bean = response.list.get(i);
            // One row per gift in list order, so the index chosen maps straight back to
            // response.list.
            names[i] = getString(R.string.call_gift_item, bean.name, bean.price);
        }
        // A choice sends one of that gift to aid; the other arguments are passed as GiftPresenter
        // defines them.
        new AlertDialog.Builder(this).setItems(names, (dialog, which) ->
                this.giftPresenter.sendGift(response.list.get(which), 1, this.chatMsg.aid, 1, this)).show();
    }

    @Override
    public void showFetchError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void updateGiftDownloadState(boolean finished, int rid, int position) {
    }

    @Override
    public void showSendLoading() {
    }

    @Override
    public void showSendGiftError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void addReceivedGift(ReceiveGiftPushModel gift) {
        // The presenter fills in the gift's details before it shows in the list as sent by this
        // user.
        this.presenter.fillGiftModel(gift);
        addGiftMsg(true, gift);
    }

    @Override
    public void refreshGifts() {
    }

    // ---- anti-fraud stream check ----

    /** Puts this side's stream under the check when the global config's enable_detect asks. */
    public void startStreamCheck() {
        GlobalConfigResponse config = AppConfig.getGlobalConfig();
        // The check is off when the config is not loaded or enable_detect is anything but 1.
        if (config == null || config.enable_detect != 1) {
            return;
        }
        VideoSMBean bean = new VideoSMBean();
        bean.imgCallback = config.detect_chat_start_url;
        VideoSMBean.VideoSMData data = new VideoSMBean.VideoSMData();
        // The room and the channel are both the call's cid, which onDetectEvent later matches
        // against channel_id.
        data.room = this.chatMsg.cid;
        data.tokenId = UserInfo.INSTANCE.getUid();
        data.streamName = String.valueOf(UserInfo.INSTANCE.getRid());
        // How often the stream is checked comes straight from the global config.
        data.detectFrequency = config.detect_freq;
        data.agoraParam = new VideoSMBean.VideoSMData.AgoraParam();
        data.agoraParam.channel = this.chatMsg.cid;
        bean.data = data;
        sendStreamCheck(bean);
    }

    /** Hands the check to the server; a match screen does it through its own view model. */
    protected void sendStreamCheck(VideoSMBean bean) {
        this.viewModel.startVideoSm(bean);
    }

    protected void endStreamCheck(VideoSMCancelBean bean) {
        this.viewModel.endVideoSm(bean);
    }

    public void stopStreamCheck() {
        // No id means no check was confirmed or it was already stopped, so nothing is sent.
        if (this.streamCheckId != null) {
            VideoSMCancelBean bean = new VideoSMCancelBean();
            bean.requestId = this.streamCheckId;
            this.streamCheckId = null;
            endStreamCheck(bean);
        }
    }

    /**
     * A verdict of the stream check on this call: 10 masks the peer's video and 11 shows it again
     * (when the peer's stream was judged), 12 ends the call and tells why.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetectEvent(CallEvent event) {
        String channelId;
        String blockUserId;
        try {
            // A missing body throws NullPointerException and a missing field JSONException; either
            // way the verdict is dropped.
            JSONObject json = new JSONObject(event.json);
            channelId = json.getString("channel_id");
            blockUserId = json.getString("block_user_id");
        } catch (JSONException | NullPointerException e) {
            return;
        }
        // Verdicts for other channels, or arriving after the call ended, are ignored.
        if (this.callOver || !TextUtils.equals(channelId, this.chatMsg.cid)) {
            return;
        }
        // Whether this user's stream was judged picks the policy screen and keeps masking to the
        // peer's stream.
        boolean self = TextUtils.equals(blockUserId, UserInfo.INSTANCE.getUid());
        if (event.code == 12) {
            if (self) {
                PolicyVideoDialogActivity.companion.start(this);
            } else {
                PolicyVideoDialogActivity2.companion.start(this);
            }
            // Reason 16 when the call had started, 12 when it had not.
            this.presenter.finishVideoChat(true, true, this.presenter.isStarted() ? 16 : 12, "detect_hang");
        } else if (!self && this.chatMsg.type == 0 && (event.code == 10 || event.code == 11)) {
            // Code 10 hides the peer's view and 11 shows it again; only type 0 calls have a remote
            // view to toggle.
            this.remoteView.setVisibility(event.code == 10 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Back is ignored; the call ends through the hang-up button. */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A screen closed some other way still ends the call as a hang-up, unless it already ended
        // here; presenter is null when onCreate returned without a call.
        if (this.presenter != null && !this.callOver) {
            this.presenter.finishVideoChat(true, false, REASON_HANG_UP, "screen_closed");
        }
    }
}
