package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraVideoChatViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.TimeUnit;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Base of the call screens. It joins the RTC channel named by the call's cid with this user's rid,
 * shows the local preview and, once the peer joins, the peer's video. The call counts as started
 * when this side has joined: video-chat command 1 goes to the peer, the chat state becomes 4 and
 * the call time runs, with an IM heartbeat every 10 seconds. Hanging up sends command 2; the
 * peer's command 2 (any reason but 2) or the peer leaving the channel ends the call too.
 */
public abstract class BaseVideoChatActivity extends BaseActivity2 {
    /** Extra holding the call (VideoChatMsg). */
    public static final String EXTRA_INFO = "info";
    /** Extra set when the call comes back from its small window. */
    public static final String EXTRA_IS_ZOOM_IN = "isZoomIn";
    /** The RTC app id the engine is created with. */
    public static final String RTC_APP_ID = "YOUR_AGORA_APP_ID";
    /** Reason of command 2 when this user hangs up. */
    public static final int REASON_HANG_UP = 1;
    /** Reason of command 2 that the peer sends for a refused call, which does not end a call. */
    public static final int REASON_REFUSED = 2;

    public VideoChatMsg chatMsg;
    public RtcEngine rtcEngine;
    public AgoraVideoChatViewModel viewModel;
    public FrameLayout remoteContainer;
    public FrameLayout localContainer;
    public TextView nameText;
    public TextView timeText;
    public Disposable callTimer;
    public int elapsedSeconds;
    public boolean callStarted;
    public boolean callEnded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_agora_video_chat);
        this.chatMsg = (VideoChatMsg) getIntent().getSerializableExtra(EXTRA_INFO);
        if (this.chatMsg == null) {
            finish();
            return;
        }
        AppConfig.setCurrentCid(this.chatMsg.cid);
        this.remoteContainer = findViewById(R.id.remote_video_view_container);
        this.localContainer = findViewById(R.id.local_video_view_container);
        this.nameText = findViewById(R.id.txt_name);
        this.timeText = findViewById(R.id.txt_call_time);
        this.nameText.setText(this.chatMsg.name);
        this.timeText.setText(TimeFormatter.formatDuration(0));
        findViewById(R.id.btn_hangup).setOnClickListener(v -> hangUp());
        findViewById(R.id.btn_switch_camera).setOnClickListener(v -> this.rtcEngine.switchCamera());

        this.viewModel = new ViewModelProvider(this).get(AgoraVideoChatViewModel.class);
        this.viewModel.getUserInfoLiveData().observe(this, resource -> {
            if (resource != null && resource.isSuccess() && resource.getData() != null) {
                showUserInfo(resource.getData());
            }
        });
        this.viewModel.fetchUserInfo(this.chatMsg.aid);
        joinChannel();
    }

    /** Creates the engine, starts the local preview and joins the call's channel. */
    public void joinChannel() {
        this.rtcEngine = RtcEngine.create(this, RTC_APP_ID, new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                runOnUiThread(() -> startCall());
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                runOnUiThread(() -> showRemoteVideo(uid));
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                runOnUiThread(() -> endCall());
            }
        });
        this.rtcEngine.setChannelProfile(1);
        this.rtcEngine.setClientRole(1);
        if (this.chatMsg.type == 0) {
            this.rtcEngine.enableVideo();
            SurfaceView localView = RtcEngine.CreateRendererView(this);
            this.localContainer.addView(localView);
            this.rtcEngine.setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            this.rtcEngine.startPreview();
        } else {
            this.localContainer.setVisibility(View.GONE);
        }
        this.rtcEngine.joinChannel(null, this.chatMsg.cid, "OpenLive", UserInfo.INSTANCE.getRid());
    }

    public void showUserInfo(UserInfoResponse userInfo) {
        if (!TextUtils.isEmpty(userInfo.name)) {
            this.nameText.setText(userInfo.name);
        }
    }

    /** Only video calls show the peer's video. */
    public void showRemoteVideo(int uid) {
        if (this.chatMsg.type != 0 || isFinishing()) {
            return;
        }
        SurfaceView remoteView = RtcEngine.CreateRendererView(this);
        this.remoteContainer.removeAllViews();
        this.remoteContainer.addView(remoteView);
        this.rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    /** Runs once, when this side has joined the channel. */
    public void startCall() {
        if (this.callStarted || this.callEnded) {
            return;
        }
        this.callStarted = true;
        ImClientManager.getInstance().sendVideoChatCommand(1, this.chatMsg.cid, this.chatMsg.aid, -1);
        AppConfig.setChatState(4);
        this.callTimer = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    this.elapsedSeconds++;
                    this.timeText.setText(TimeFormatter.formatDuration(this.elapsedSeconds));
                    if (this.elapsedSeconds % 10 == 0) {
                        ImClientManager.getInstance().sendHeartBeat();
                    }
                });
    }

    /** This user hangs up: the peer gets command 2, then the call ends. */
    public void hangUp() {
        if (this.callEnded) {
            return;
        }
        ImClientManager.getInstance().sendVideoChatCommand(2, this.chatMsg.cid, this.chatMsg.aid, REASON_HANG_UP);
        endCall();
    }

    /** Leaves the channel, resets the call state and closes the screen. Runs once. */
    public void endCall() {
        if (this.callEnded) {
            return;
        }
        this.callEnded = true;
        if (this.callTimer != null) {
            this.callTimer.dispose();
            this.callTimer = null;
        }
        if (this.rtcEngine != null) {
            this.rtcEngine.stopPreview();
            this.rtcEngine.leaveChannel();
        }
        AppConfig.resetSession();
        AppConfig.setChatState(1);
        EventBus.getDefault().post(new StopMatchEvent());
        EventBus.getDefault().post(new ChatStateEvent(0));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatStop(VideoChatStopEvent event) {
        if (TextUtils.equals(event.cid, this.chatMsg.cid) && event.reason != REASON_REFUSED) {
            endCall();
        }
    }

    /** Back is ignored; the call ends through the hang-up button. */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.chatMsg != null && !this.callEnded) {
            hangUp();
        }
    }
}
