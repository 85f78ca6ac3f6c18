/*
 * Drives one video or voice call between this user and one peer, from engine setup to hang-up and
 * the rating prompt. The constructor registers on the event bus, configures the shared engine,
 * notifies the view and starts a periodic stream check. Engine publish and play callbacks each set
 * a ready flag; once both are set, the call starts, a per-tick counter updates the timer and the
 * coin balance, and heartbeats go out. Bus events feed gifts, text, hang-ups, balance pushes and
 * peer commands into the same state. Ending goes through finishVideoChat, stopVideoChat and
 * checkCallAndStart, which may defer unregistering until the rating config loads.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;

import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvUpdateMoney;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvVideoChatCommand;
import com.vallavan.hktk.videochat.model.IMMsgModel;
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;
import com.vallavan.hktk.videochat.model.RoomMsgItem;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.EvaluateConfigResponse;
import com.vallavan.hktk.videochat.model.response.TranslateTextBean;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraVideoChatActivity;
import com.vallavan.hktk.videochat.widgets.VideoLiveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the controller for a VideoChatRouter view. The view can be swapped for a floating window
 * while the call state here stays alive.
 */
public class VideoChatPresenter extends BasePresenter<VideoChatRouter> implements VideoChatController {
   private String sendId;
   private String sendName;
   private String headUrl;
   private int channel;
   private String receiveName;
   private UserInfoResponse userInfo;
   /**
    * Coin balance shown in the call, seeded from UserInfo and then changed by the timer, server
    * pushes and gifts.
    */
   private int balance;
   /**
    * Prepaid minutes for a call with speed 0. In that case the timer counts down from this value
    * instead of charging coins.
    */
   private final int leftMinutes;
   private final VideoChatMsg chatMsg;
   private final UserInfoService userService;
   private Disposable countDisposable;
   /**
    * Coins charged per minute. Zero switches the timer into countdown mode based on leftMinutes.
    */
   private int speed;
   private boolean videoEnabled;
   private boolean remoteVideoEnabled;
   private boolean micEnabled;
   /**
    * Call seconds counted by the timer. Balance adjustments use it to detect the first six seconds
    * of each minute.
    */
   private int elapsedSeconds;
   /**
    * True while the call runs in the floating window. zoomIn and zoomOut each act only from the
    * opposite state.
    */
   private boolean zoomedOut;
   private final NoneResponseApi followService;
   /**
    * Newest gift and text timestamps accepted so far. Events at or before these values are dropped
    * as repeats.
    */
   private long lastGiftTimestamp;
   private long lastChatTimestamp;
   private Disposable streamStatusDisposable;
   /**
    * Set by the engine's publish and play callbacks. Both must be true for the call to start, and
    * the periodic checker reports whichever is false.
    */
   private boolean publishStreamStatus;
   private boolean playStreamStatus;
   /**
    * Command timestamps already handled, used to drop duplicate commands. It is set to null in
    * checkCallAndStart, so after that every command is ignored.
    */
   private Set<Long> receivedTimestamps;
   /**
    * Guards startVideoChat so the start command, chat state and timer run at most once per
    * presenter.
    */
   private boolean started;
   /**
    * Last raw state codes from the engine, passed to the view with stream errors. -1 means no
    * callback has arrived yet.
    */
   private int lastPublishState;
   private int playState;
   private PlayerListener videoEngine;
   /**
    * loudSpeakerOn follows toggleSpeaker and is reported by isSpeakerOn. initialSpeaker follows
    * setSpeakerOn and is reported by isSpeakerEnabled. They are separate flags sent to the engine
    * through separate calls.
    */
   private boolean loudSpeakerOn;
   private boolean initialSpeaker;
   private List<RoomMsgItem> roomMsgList;
   private String cid;
   private String otherUid;
   private VideoChatService callSource;
   private int chatType;
   /**
    * Any true value makes onPublishStateUpdate treat state 0 as not ready.
    */
   private boolean publishing;
   /**
    * When true, balance comes from reason-1 server pushes and the per-minute change in the timer
    * tick is skipped.
    */
   private boolean balanceDeductEnabled;

   public VideoChatPresenter(VideoChatRouter router, VideoChatService callSource, String sendId, String receiveName, String otherUid, String sendName, VideoChatMsg chatMsg, boolean speakerEnabled) {
      super(router);
      // Defaults are set first so that chatType and the values from chatMsg below can override
      // them.
      this.chatType = 0;
      this.userService = new UserInfoServiceImpl();
      this.followService = new FollowServiceImpl();
      this.videoEnabled = true;
      this.remoteVideoEnabled = true;
      this.micEnabled = true;
      this.loudSpeakerOn = true;
      this.elapsedSeconds = 0;
      this.zoomedOut = false;
      this.publishStreamStatus = false;
      this.playStreamStatus = false;
      this.receivedTimestamps = new HashSet();
      this.started = false;
      this.lastPublishState = -1;
      this.playState = -1;
      this.publishing = false;
      this.balanceDeductEnabled = true;
      this.initialSpeaker = speakerEnabled;
      this.callSource = callSource;
      this.sendId = sendId;
      this.sendName = sendName;
      this.otherUid = otherUid;
      this.receiveName = receiveName;
      this.chatMsg = chatMsg;
      // cid, leftMinutes, speed and type come from the call message. cid is also the key for
      // filtering bus events and sending commands.
      this.cid = this.chatMsg.cid;
      this.balance = UserInfo.INSTANCE.getGold();
      this.leftMinutes = chatMsg.leftMinutes;
      this.speed = chatMsg.speed;
      this.chatType = chatMsg.type;
      // Type 0 is logged as "video" elsewhere. Any other type starts with camera and loud speaker
      // off.
      if (this.chatType == 0) {
         this.videoEnabled = true;
         this.loudSpeakerOn = true;
      } else {
         this.videoEnabled = false;
         this.loudSpeakerOn = false;
      }

      // Order matters: the cid is published and bus registration happens before the engine is
      // configured. The view is told about this presenter only once the engine flags are pushed,
      // and the stream checker starts last.
      AppConfig.INSTANCE.setCurrentCid(this.cid);
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
      this.initVideoEngine();
      this.getView().onPresenterAttached(this);
      this.registerStreamStatusCheckerDisposable();
   }

   @Override
   public void fillGiftModel(ReceiveGiftPushModel receiveGift) {
      // Fills the outgoing gift with both parties' names and ids plus the peer's avatar. headUrl
      // stays null until fetchUserInfo succeeds.
      this.reportEvent("send_text_room_msg");
      receiveGift.head = this.headUrl;
      receiveGift.sendName = this.sendName;
      receiveGift.receiveName = this.receiveName;
      receiveGift.receiveId = this.otherUid;
      receiveGift.sendId = this.sendId;
   }

   @Override
   public void sendTextMessage(IMMsgModel model) {
      this.reportEvent("send_text_room_msg");
      // Sends through the IM client with the argument 1, then echoes the text in the view as the
      // local user's own message (true).
      ImClientManager.getInstance().sendTextChatMessage(model, 1);
      this.getView().addTextMsg(true, model.msgBody);
   }

   @Override
   public int getChannel() {
      return this.channel;
   }

   @Override
   public String getHeadUrl() {
      return this.headUrl;
   }

   @Override
   public String getCid() {
      return this.cid;
   }

   @Override
   public String getOtherUid() {
      return this.otherUid;
   }

   @Override
   public boolean isRemoteVideoEnabled() {
      return this.remoteVideoEnabled;
   }

   @Override
   public boolean isSpeakerEnabled() {
      return this.initialSpeaker;
   }

   @Override
   public boolean isVideoEnabled() {
      return this.videoEnabled;
   }

   @Override
   public boolean isMicEnabled() {
      return this.micEnabled;
   }

   @Override
   public boolean isSpeakerOn() {
      return this.loudSpeakerOn;
   }

   @Override
   public boolean isStarted() {
      return this.started;
   }

   /**
    * Decides whether the local user pays. For fromType 1 the answer is isSelfCaller, for fromType
    * 2 it is the negation, and any other fromType counts as outgoing.
    */
   public boolean isOutgoingCall() {
      if (this.chatMsg.fromType == 1) {
         return this.chatMsg.isSelfCaller;
      } else if (this.chatMsg.fromType == 2) {
         return !this.chatMsg.isSelfCaller;
      } else {
         return true;
      }
   }

   @Override
   public int getElapsedSeconds() {
      return this.elapsedSeconds;
   }

   @Override
   public void attachView(@NonNull VideoChatRouter view) {
      super.bindView(view);
   }

   @Override
   public void refreshView() {
      // Reuses cached peer info if present; otherwise it starts a fetch that calls
      // onUserInfoLoaded later.
      if (this.userInfo != null) {
         this.getView().onUserInfoLoaded(this.userInfo);
      } else {
         this.fetchUserInfo();
      }

      this.getView().onDiamondsChanged(this.balance, this.speed);
      this.getView().onCameraStateChanged(this.remoteVideoEnabled);
   }

   /**
    * Redraws the current balance and speed without using value.
    */
   @Override
   public void refreshBalance(int value) {
      this.getView().onDiamondsChanged(this.balance, this.speed);
   }

   @Override
   public void updateBalance(int balance) {
      this.balance = balance;
      // Inside the first six seconds of a minute, the incoming balance is adjusted once more.
      // Example: elapsed 125 gives 125 % 60 = 5, which is under 6. With balance 100 and speed 20,
      // an outgoing call shows 80. An incoming call with the bonus enabled shows 100 + floor(20 *
      // 0.3) = 106. At elapsed 0 nothing changes.
      if (this.elapsedSeconds > 0 && this.elapsedSeconds % 60 < 6) {
         if (this.isOutgoingCall()) {
            this.balance -= this.speed;
         } else if (AppConfig.INSTANCE.isBonusEnabled()) {
            this.balance = (int)(this.balance + Math.floor(this.speed * 0.3D));
         }
      }

      this.getView().onDiamondsChanged(this.balance, this.speed);
   }

   @Override
   public void sendChatCommand(int action) {
      // -1 is passed as the reason for plain commands. finishVideoChat passes the close reason in
      // this slot instead.
      ImClientManager.getInstance().sendVideoChatCommand(action, this.cid, this.otherUid, -1);
   }

   @Override
   public void zoomIn(Context context, boolean needFinishCurrent) {
      AppLogger.debug("VideoCall", "zoom in activity");
      // Reopens the full-screen call from the floating window, passing the same chat message with
      // isZoomIn. Nothing happens if the call is not zoomed out.
      if (this.zoomedOut) {
         if (needFinishCurrent) {
            this.leaveRoom();
         }

         Intent intent = new Intent(context, AgoraVideoChatActivity.class);
         intent.addFlags(268435456);
         intent.putExtra("info", this.chatMsg);
         intent.putExtra("isZoomIn", true);
         context.startActivity(intent);
         ActiveActivityHolder.remove(this);
      }
   }

   @Override
   public void zoomOut() {
      AppLogger.debug("VideoCall", "zoom out activity");
      // Uses close reason 7, which finishVideoChat and stopVideoChat treat as non-final. The
      // timer, stream checker, chat state and peer connection stay up. Only the current view is
      // destroyed before the floating view is attached.
      if (!this.zoomedOut) {
         this.zoomedOut = true;
         ApiConstants.mode = 1;
         this.finishVideoChat(true, false, 7, "zoom");
         FloatVideoView floatView = new FloatVideoView(App.getInstance(), this.chatMsg.cid);
         this.attachView(floatView);
         this.getView().onPresenterAttached(this);
         // Any running animator is cancelled first. A Throwable here is swallowed so the new
         // animation still starts.
         try {
            if (ZoomAnimator.getAnimator() != null) {
               ZoomAnimator.cancel();
            }
         } catch (Throwable ignored) {
         }

         // Animates the remote video view from scale 0 to 0.4 wide and 0.6 high, and alpha 0 to
         // 0.6. It uses 16dp corners over 300 ms with acceleration.
         ZoomAnimator.with(App.getInstance()).setTarget(this.getView().getRemoteView()).scaleX(0, 0.4F).scaleY(0, 0.6F).alpha(0, 0.6F).setCornerRadius(DensityUtils.dp(16.0F)).setCornerRadii(3, DensityUtils.dp(16.0F), DensityUtils.dp(16.0F), DensityUtils.dp(16.0F), DensityUtils.dp(16.0F)).setDuration(300L, new AccelerateInterpolator()).autoStart(true).start();
      }
   }

   @Override
   public void leaveRoom() {
      // Clears the floating state so zoomOut can run again. Animator errors are ignored.
      this.zoomedOut = false;

      try {
         ZoomAnimator.cancel();
      } catch (Throwable ignored) {
      }

   }

   @Override
   public void loginRoom() {
      Analytics.getInstance().trackEvent("video_chat_login_room_agora_" + (this.chatType == 0 ? "video" : "voice"));
      AppLogger.debug("VideoChat", "login room");
      // Joins with the call id and the local user's rid. Readiness is then reported back through
      // the listener set in initVideoEngine.
      this.videoEngine.onTrackSelected(this.cid, UserInfo.INSTANCE.getRid());
   }

   @Override
   public void fetchUserInfo() {
      AppLogger.info("VideoChat", "fetch user info");
      // On success it caches the profile and the avatar URL and copies the peer rid into chatMsg.
      // bindPlayView and the offline check both depend on that rid. Errors go to
      // onFetchUserInfoFailed.
      this.addDisposable(this.userService.loadUserInfo(this.otherUid).subscribe((UserInfoResponse userInfoResponse) -> {
            VideoChatPresenter.this.userInfo = userInfoResponse;
            if (userInfoResponse != null) {
               VideoChatPresenter.this.headUrl = userInfoResponse.head;
            }

            AppLogger.info("VideoChat", "fetch user success");
            VideoChatPresenter.this.chatMsg.rid = userInfoResponse.rid;
            VideoChatPresenter.this.getView().onUserInfoLoaded(userInfoResponse);
      }, new ErrorHandler() {
         @Override
         public void showError(int errorCode, String message) {
            AppLogger.debug("VideoChat", String.format(Locale.ENGLISH, "fetch user failed code=%d,msg=%s", errorCode, message));
            VideoChatPresenter.this.getView().onFetchUserInfoFailed();
         }
      }));
   }

   @Override
   public void translateText(TranslateTextBean bean) {
      // On error, the view gets the msgId from the request, so it can mark that message as
      // untranslated.
      this.addDisposable(this.userService.translateText(bean).subscribe((TranslateTextResponse response) -> {
            VideoChatPresenter.this.getView().onTextTranslated(response);
      }, new ErrorHandler() {
         @Override
         public void showError(int errorCode, String message) {
            VideoChatPresenter.this.getView().onTranslateFailed(bean.msgId);
         }
      }));
   }

   @Override
   public void finishVideoChat(boolean isSelf, boolean isFromCallback, int closeReason, String reasonDesc) {
      // Every hang-up is logged with cid, peer, numeric reason and description under a video or
      // voice event name.
      HashMap maps = new HashMap();
      maps.put("cid", this.getCid());
      maps.put("otherUid", this.getOtherUid());
      maps.put("reason", closeReason + "");
      maps.put("reasonDesc", reasonDesc);
      Analytics.getInstance().trackEvent(this.chatType == 0 ? "video_chat_finish" : "voice_chat_finish", maps);
      AppLogger.debug("VideoChat", "onUserHangup isSelfStop=" + isSelf + ", isAutoStop=" + isFromCallback + ", reason=" + closeReason + ",reasonDesc=" + reasonDesc);
      Log.d("挂断MatchVideoChat", "onUserHangup isSelfStop=" + isSelf + ", isAutoStop=" + isFromCallback + ", reason=" + closeReason + ",reasonDesc=" + reasonDesc);
      // Reason 7 (zoom) skips the end-of-call work. Otherwise the chat state becomes 1. A self
      // hang-up sends command 2 with the reason, but only when ApiConstants.state is 0. The error
      // code goes to the view unless the call came from a callback.
      if (closeReason != 7) {
         AppConfig.INSTANCE.setChatState(1);
         Log.d("挂断Match", "onUserHangup: 2" + isSelf);
         if (isSelf) {
            Log.d("挂断Match", "onUserHangup: 3" + ApiConstants.state);
            if (ApiConstants.state == 0) {
               Log.d("挂断Match", "onUserHangup: 4" + ApiConstants.state + "--" + this.cid + "--" + this.otherUid + "--" + closeReason);
               ImClientManager.getInstance().sendVideoChatCommand(2, this.cid, this.otherUid, closeReason);
            }
         }

         if (!isFromCallback) {
            this.getView().onErrorCode(closeReason);
         }
      }

      // Runs for every reason, including 7, so the current view is always destroyed.
      this.stopVideoChat(closeReason);
   }

   @Override
   public void stopVideoChat(int closeReason) {
      AppLogger.debug("VideoChat", "stopVideoChat reason=" + closeReason);
      Log.d("挂断Match", "onUserHangup: 5" + closeReason);
      // The timer and stream checker keep running for reason 7, so the floating window keeps
      // counting and billing.
      if (closeReason != 7) {
         this.cancelCountTimer();
         this.unregisterStreamStatusChecker();
         AppConfig.INSTANCE.setChatState(1);
      }

      this.getView().onViewDestroyed();
   }

   @Override
   public void follow() {
      // follow calls unblock and unFollow calls block on followService. Failures are silently
      // ignored and the view gets no callback.
      this.addDisposable(this.followService.unblock(this.otherUid).subscribe((NoneResponse response) -> {
            VideoChatPresenter.this.getView().onFollowConfirmed();
      }, new ErrorHandler() {
         @Override
         public void showError(int errorCode, String message) {
         }
      }));
   }

   @Override
   public void unFollow() {
      this.addDisposable(this.followService.block(this.otherUid).subscribe((NoneResponse response) -> {
            VideoChatPresenter.this.getView().onUnfollowConfirmed();
      }, new ErrorHandler() {
         @Override
         public void showError(int errorCode, String message) {
         }
      }));
   }

   private void startVideoChat() {
      AppLogger.debug("VideoChat", "startVideoChat");
      // Runs once both streams are ready. It sends command 1 to the peer, sets chat state 4, tells
      // the view, and starts the timer. started is set last.
      ImClientManager.getInstance().sendVideoChatCommand(1, this.cid, this.otherUid, -1);
      AppConfig.INSTANCE.setChatState(4);
      this.getView().onCallStarted();
      this.startCountVideoCallTime();
      this.started = true;
   }

   @Override
   public void setSpeakerOn(boolean enable) {
      // Stores the new value and pushes it through setLooping, the same call initVideoEngine uses
      // for this flag.
      this.initialSpeaker = enable;
      this.reportEvent("enable_speaker_" + this.initialSpeaker);
      this.videoEngine.setLooping(this.initialSpeaker);
   }

   @Override
   public void toggleSpeaker() {
      // Only type 0 calls can toggle speaker or camera. For other types these calls do nothing and
      // the flags keep their constructor values.
      if (this.chatType == 0) {
         this.loudSpeakerOn = !this.loudSpeakerOn;
         this.videoEngine.setMuted(this.loudSpeakerOn);
      }
   }

   @Override
   public void toggleCamera() {
      if (this.chatType == 0) {
         this.videoEnabled = !this.videoEnabled;
         this.videoEngine.setPlaying(this.videoEnabled);
      }
   }

   @Override
   public void toggleMic() {
      // Works for every call type, and the new value is pushed through setShuffle.
      this.micEnabled = !this.micEnabled;
      this.videoEngine.setShuffle(this.micEnabled);
   }

   @Override
   public List<RoomMsgItem> getRoomMsgList() {
      // Created lazily, so callers always get the same non-null list.
      if (this.roomMsgList == null) {
         this.roomMsgList = new ArrayList();
      }

      return this.roomMsgList;
   }

   private void initVideoEngine() {
      // Uses the shared engine instance. The listener below turns its callbacks into the publish
      // and play readiness flags and into view updates.
      this.videoEngine = AgoraEngine.getInstance();
      this.videoEngine.setState(new VideoEngineListener() {
         @Override
         public void onDisconnect(int error, String message) {
            // Only disconnect code 5 gets its own analytics event, but every disconnect is logged
            // and forwarded to the view.
            if (error == 5) {
               Analytics.getInstance().trackEvent("video_chat_onDisconnect_" + message);
            }

            AppLogger.debug("VideoChat", "video sdk onDisconnect=" + error + ",reason=" + message);
            VideoChatPresenter.this.getView().onConnectStateChanged(error, message);
         }

         @Override
         public void onError(int error) {
            Analytics.getInstance().trackEvent("video_chat_onError_" + error);
            AppLogger.error("VideoChat", "video sdk error=" + error);
         }

         @Override
         public void onPublishStateUpdate(int state, String message) {
            VideoChatPresenter.this.lastPublishState = state;
            Analytics.getInstance().trackEvent("video_chat_onPublishStateUpdate_" + state);
            AppLogger.debug("VideoChat", "onPublishStateUpdate reason=" + state);
            // Publishing is ready only for state 0 while publishing is false. Any other state
            // clears the flag, and a later checker tick then reports reason 4.
            if (state != 0 || VideoChatPresenter.this.publishing) {
               VideoChatPresenter.this.publishStreamStatus = false;
            } else {
               VideoChatPresenter.this.publishStreamStatus = true;
               VideoChatPresenter.this.startChatIfReady();
            }

         }

         @Override
         public void onUserJoined(int uid) {
            Analytics.getInstance().trackEvent("video_chat_onUserJoined");
            AppLogger.debug("VideoChat", "onUserJoined uid=" + uid);
            VideoChatPresenter.this.getView().onUserJoined(uid);
         }

         @Override
         public void onUserOffline(int uid, int reason) {
            Analytics.getInstance().trackEvent("video_chat_onUserOffline_" + reason);
            // If the offline uid is the peer's rid, the view gets onNetworkOffline, with true when
            // the reason is 1. Before user info loads, or for another uid, only reason 1 reaches
            // the view, as onPeerOffline(true).
            if (VideoChatPresenter.this.userInfo != null && uid == VideoChatPresenter.this.userInfo.rid) {
               AppLogger.debug("VideoChat", "onUserOffline uid=" + uid);
               VideoChatPresenter.this.getView().onNetworkOffline(reason == 1);
            } else if (reason == 1) {
               AppLogger.debug("VideoChat", "onUserOffline uid=" + uid);
               VideoChatPresenter.this.getView().onPeerOffline(true);
            }

         }

         @Override
         public void onWarning(int warning) {
         }

         @Override
         public void onPlayStateUpdate(int state, String message, int classState) {
            AppLogger.debug("VideoChat", "onPlayStateUpdate stateCode=" + state);
            Analytics.getInstance().trackEvent("video_chat_onPlayStateUpdate_" + state);
            VideoChatPresenter.this.playState = state;
            // State 0 marks playback ready and may start the call. Any other state clears the
            // flag, which the checker reports as reason 8 if publishing is fine.
            if (state == 0) {
               VideoChatPresenter.this.playStreamStatus = true;
               VideoChatPresenter.this.startChatIfReady();
            } else {
               VideoChatPresenter.this.playStreamStatus = false;
            }

         }
      });
      // The initial mic, speaker and camera flags are pushed before joining. release() is called
      // only for type 0, and setPlaying comes after it.
      this.videoEngine.setShuffle(this.micEnabled);
      this.videoEngine.setMuted(this.loudSpeakerOn);
      this.videoEngine.setLooping(this.initialSpeaker);
      if (this.chatType == 0) {
         this.videoEngine.release();
      }

      this.videoEngine.setPlaying(this.videoEnabled);
   }

   private void reportEvent(String event) {
      Analytics.getInstance().trackEvent(event);
   }

   private void trackEvent(String format, Object... args) {
      Analytics.getInstance().trackFormattedEvent(format, args);
   }

   private void cancelCountTimer() {
      // Removes the timer subscription but keeps the field. startCountVideoCallTime therefore will
      // not build a new timer afterwards.
      if (this.countDisposable != null) {
         this.removeDisposable(this.countDisposable);
      }

   }

   private void loadEvaluateConfig() {
      // Loads the rating config for this call. Success or failure both end in
      // unregisterAndDestroy, and checkCallAndStart waits for that before releasing the presenter.
      this.addDisposable(this.userService.getEvaluateConfig(this.chatMsg.cid).subscribe(new ResultConsumer<EvaluateConfigResponse>() {
         @Override
         public void accept(EvaluateConfigResponse response) throws Exception {
            // Only role 0 posts the rating event, which carries the chat, config, peer profile and
            // call length.
            if (ApiConstants.role == 0) {
               org.greenrobot.eventbus.EventBus.getDefault().post(new VideoChatEvaluateEvent(VideoChatPresenter.this.chatMsg, response, VideoChatPresenter.this.userInfo, VideoChatPresenter.this.getElapsedSeconds()));
            }

            VideoChatPresenter.this.unregisterAndDestroy();
         }
      }, new ErrorHandler() {
         @Override
         public void showError(int errorCode, String message) {
            AppLogger.log("code = " + errorCode + ", msg = " + message);
            VideoChatPresenter.this.unregisterAndDestroy();
         }
      }));
   }

   @Override
   public void bindPlayView(VideoLiveView playView) {
      // The play view is bound only once the peer's rid is known from fetchUserInfo. Otherwise
      // this call does nothing.
      if (this.userInfo != null) {
         playView.setPlayingStream(this.userInfo.rid);
      }

   }

   @Override
   public void bindPublishView(VideoLiveView playView) {
      playView.setPublishStream(UserInfo.INSTANCE.getRid());
   }

   public void startCountVideoCallTime() {
      // Ticks are observed on the main thread, and each tick reads elapsedSeconds before
      // incrementing it.
      this.getView().onDiamondsChanged(this.balance, this.speed);
      if (this.countDisposable == null) {
         this.countDisposable = RxTimer.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((Long aLong) -> {
               int cost = VideoChatPresenter.this.elapsedSeconds;
               int h;
               int m;
               int s;
               // With a per-minute rate, the display counts up. Example: cost 3725 gives 62
               // minutes and s 5, so h 1, m 2, shown as 1:02:05. The per-minute change at s == 0
               // runs only when balanceDeductEnabled is false.
               if (VideoChatPresenter.this.speed != 0) {
                  int totalMinutes = cost / 60;
                  s = cost % 60;
                  h = totalMinutes / 60;
                  m = totalMinutes - h * 60;
                  if (s == 0 && !VideoChatPresenter.this.balanceDeductEnabled) {
                     if (VideoChatPresenter.this.isOutgoingCall()) {
                        VideoChatPresenter.this.balance = VideoChatPresenter.this.balance - VideoChatPresenter.this.speed;
                        VideoChatPresenter.this.getView().onDiamondsChanged(VideoChatPresenter.this.balance, VideoChatPresenter.this.speed);
                     } else if (AppConfig.INSTANCE.isBonusEnabled()) {
                        VideoChatPresenter.this.balance = (int)(VideoChatPresenter.this.balance + Math.floor(VideoChatPresenter.this.speed * 0.3D));
                        VideoChatPresenter.this.getView().onDiamondsChanged(VideoChatPresenter.this.balance, VideoChatPresenter.this.speed);
                     }
                  }
               } else if (VideoChatPresenter.this.isOutgoingCall()) {
                  // With speed 0, an outgoing call counts down prepaid time. Example: leftMinutes
                  // 5 and cost 61 leave 239 seconds, shown as 0:03:59. At zero the method returns
                  // before incrementing elapsedSeconds, so every later tick repeats
                  // onCardNotEnough.
                  int remainingSeconds = VideoChatPresenter.this.leftMinutes * 60 - cost;
                  if (remainingSeconds <= 0) {
                     VideoChatPresenter.this.getView().onCardNotEnough();
                     AppConfig.INSTANCE.setChatState(1);
                     return;
                  }

                  int totalMinutes = remainingSeconds / 60;
                  s = remainingSeconds % 60;
                  h = totalMinutes / 60;
                  m = totalMinutes - h * 60;
               } else {
                  h = 0;
                  m = 0;
                  s = 0;
               }

               VideoChatPresenter.this.getView().onCallTimeUpdated(h, m, s, VideoChatPresenter.this.elapsedSeconds != cost);
               ++VideoChatPresenter.this.elapsedSeconds;
               // After the increment, a heartbeat goes out at 10, 20, 30 and so on elapsed
               // seconds.
               if (VideoChatPresenter.this.elapsedSeconds % 10 == 0) {
                  ImClientManager.getInstance().sendHeartBeat();
               }

         });
      }

      // addDisposable runs even when the timer already exists, so the same subscription may be
      // added more than once.
      this.addDisposable(this.countDisposable);
   }

   private void unregisterAndDestroy() {
      // Leaves the event bus first so no more events reach this presenter, then hands over to the
      // base class's checkCallAndStart.
      org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
      super.checkCallAndStart();
   }

   @Override
   public void checkCallAndStart() {
      // Ignored while zoomed out, so the floating window keeps the session. A rating is considered
      // only after a call of at least one second where the peer's gender is 2.
      if (!this.zoomedOut) {
         boolean shouldEvaluate = false;
         if (this.getElapsedSeconds() > 0 && this.userInfo.gender == 2) {
            // Prime users always rate. Others get a ChatPopupEvent instead, on the first call or
            // when 24 or more hours have passed since the stored time. Example: stored 30 hours
            // ago, 30 >= 24, so the popup shows and the time resets. Stored 10 hours ago, they
            // rate.
            int type = UserInfo.INSTANCE.getTimoPrimeLevel();
            if (type > 0) {
               shouldEvaluate = true;
               this.loadEvaluateConfig();
            } else if (PreferenceStore.getLongPref(App.getInstance().getAppContext(), PreferenceStore.lastVideoTime, 0L) <= 0L) {
               org.greenrobot.eventbus.EventBus.getDefault().post(new ChatPopupEvent(1));
               PreferenceStore.setLongPref(App.getInstance().getAppContext(), PreferenceStore.lastVideoTime, System.currentTimeMillis());
            } else if (TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - PreferenceStore.getLongPref(App.getInstance().getAppContext(), PreferenceStore.lastVideoTime, 0L)) >= 24L) {
               org.greenrobot.eventbus.EventBus.getDefault().post(new ChatPopupEvent(1));
               PreferenceStore.setLongPref(App.getInstance().getAppContext(), PreferenceStore.lastVideoTime, System.currentTimeMillis());
            } else {
               shouldEvaluate = true;
               this.loadEvaluateConfig();
            }
         }

         // Setting the set to null makes onReceiveCommand drop all later commands for this call.
         if (this.receivedTimestamps != null) {
            this.receivedTimestamps.clear();
            this.receivedTimestamps = null;
         }

         // Session cleanup runs whether or not a rating is pending: engine onPlay, session reset,
         // chat state 1, stop-match and chat-state events, and the voice player is stopped.
         this.videoEngine.onPlay();
         AppConfig.INSTANCE.resetSession();
         AppConfig.INSTANCE.setChatState(1);
         org.greenrobot.eventbus.EventBus.getDefault().post(new StopMatchEvent());
         VoicePlayer.getInstance().stop();
         org.greenrobot.eventbus.EventBus.getDefault().post(new ChatStateEvent(0));
         // When rating, unregistering is left to the loadEvaluateConfig callbacks, so the rating
         // event is posted while still registered.
         if (!shouldEvaluate) {
            this.unregisterAndDestroy();
         }
      }

   }

   public void registerStreamStatusCheckerDisposable() {
      if (this.streamStatusDisposable == null) {
         AppLogger.debug("VideoChat", "registerStreamStatusCheckerDisposable");
         // A tick with either stream not ready reports a failure. Publishing down gives reason 4,
         // and publishing up with playback down gives reason 8. The hang-up command goes to the
         // peer only when ApiConstants.state is 0, but the view is told in every case.
         this.streamStatusDisposable = RxTimer.interval(30L, 30L).subscribe((Long aLong) -> {
               AppLogger.debug("VideoChat", "streamStatusChecker publishStreamStatus=" + VideoChatPresenter.this.publishStreamStatus + ",playStreamStatus=" + VideoChatPresenter.this.playStreamStatus);
               if (!VideoChatPresenter.this.publishStreamStatus || !VideoChatPresenter.this.playStreamStatus) {
                  VideoChatPresenter.this.trackEvent("stream_status_error_%s_%s", VideoChatPresenter.this.publishStreamStatus, VideoChatPresenter.this.playStreamStatus);
                  if (ApiConstants.state == 0) {
                     ImClientManager.getInstance().sendVideoChatCommand(2, VideoChatPresenter.this.cid, VideoChatPresenter.this.otherUid, VideoChatPresenter.this.publishStreamStatus ? 8 : 4);
                  }

                  VideoChatPresenter.this.getView().onStreamStatus(VideoChatPresenter.this.publishStreamStatus ? 8 : 4, VideoChatPresenter.this.lastPublishState, VideoChatPresenter.this.playState);
               }

         });
      }

      // This mirrors startCountVideoCallTime: the subscription is added even if it already
      // existed.
      this.addDisposable(this.streamStatusDisposable);
   }

   public void unregisterStreamStatusChecker() {
      if (this.streamStatusDisposable != null) {
         // The field is cleared so a later register call creates a fresh checker.
         this.removeDisposable(this.streamStatusDisposable);
         this.streamStatusDisposable = null;
      }

   }

   private void startChatIfReady() {
      // Called from both engine callbacks. Whichever stream becomes ready second starts the call,
      // and started blocks any repeat.
      if (this.publishStreamStatus && this.playStreamStatus && !this.started) {
         this.startVideoChat();
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void receiveGiftMessage(ReceiveGiftEvent event) {
      // Accepts only type 1 gifts sent by the peer to the local user, with a newer timestamp than
      // the last gift shown.
      if (event.type == 1 && TextUtils.equals(this.otherUid, event.model.sendId) && TextUtils.equals(event.model.receiveId, UserInfo.INSTANCE.getUid()) && event.model.timestamp > this.lastGiftTimestamp) {
         this.getView().addGiftMsg(false, event.model);
         this.lastGiftTimestamp = event.model.timestamp;
         if (AppConfig.INSTANCE.isBonusEnabled()) {
            this.balance = (int)(this.balance + Math.floor(-event.model.beans * 0.3D));
            this.getView().onDiamondsChanged(this.balance, this.speed);
         }
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void receiveChatMessage(MessageEvent event) {
      // lastChatTimestamp moves only for messages from the peer. A newer message from anyone else
      // does not raise the threshold.
      if (event.message.type == 1 && event.message.timestamp > this.lastChatTimestamp) {
         if (TextUtils.equals(event.message.aid, this.otherUid)) {
            this.getView().onTextMessageReceived(event.message);
            this.lastChatTimestamp = event.message.timestamp;
         }
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onStopVideoChat(VideoChatStopEvent event) {
      // Only hang-ups for this cid are handled. Reason 2 is ignored, and other reasons end the
      // call as a remote, non-callback finish labelled receive_<reason>.
      if (TextUtils.equals(event.cid, this.cid)) {
         Log.d("挂断Match", "onUserHangup: 6" + event.reason);
         if (event.reason != 2) {
            this.finishVideoChat(false, false, event.reason, "receive_" + event.reason);
         }
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onReceiveUpdateMoney(RecvUpdateMoney event) {
      ToastUtil.show("gold=" + event.gold + ",changeGold=" + event.changeGold + ",reason=" + event.reason);
      // Only reason 1 updates the balance. Reposting it as GoldChangedEvent type 2 makes onEvent
      // below run the same minute-window adjustment as updateBalance.
      if (this.balanceDeductEnabled && event.reason == 1) {
         AppConfig.INSTANCE.setGoldBalance(event.gold);
         this.balance = event.gold;
         this.getView().onDiamondsChanged(this.balance, this.speed);
         org.greenrobot.eventbus.EventBus.getDefault().post(new GoldChangedEvent(2, event.gold));
      }

   }

   @Subscribe
   public void onEvent(GoldChangedEvent event) {
      if (event.type == 2) {
         this.balance = event.gold;
         if (this.elapsedSeconds > 0 && this.elapsedSeconds % 60 < 6) {
            if (this.isOutgoingCall()) {
               this.balance -= this.speed;
            } else if (AppConfig.INSTANCE.isBonusEnabled()) {
               this.balance = (int)(this.balance + Math.floor(this.speed * 0.3D));
            }
         }

         this.getView().onDiamondsChanged(this.balance, this.speed);
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onReceiveCommand(ReceiveCommandEvent event) {
      // Only non-duplicate commands from the peer for this cid are handled, and only while the
      // dedup set exists. Each timestamp is recorded before it is handled.
      if (event.command != null && this.receivedTimestamps != null && !this.receivedTimestamps.contains(event.command.timestamp) && TextUtils.equals(event.cid, this.cid) && TextUtils.equals(event.command.aid, this.otherUid)) {
         this.receivedTimestamps.add(event.command.timestamp);
         this.handleCommand(event.command);
      }

   }

   private void handleCommand(RecvVideoChatCommand command) {
      this.reportEvent("receive_command_" + command);
      // Action 7 ends the call in the view, 5 and 4 turn the peer's camera off and on, and 6 shows
      // the out-of-gold prompt. Other actions only produce the analytics event.
      if (command.action == 7) {
         this.getView().onCallEnded();
      } else if (command.action == 5) {
         this.getView().onCameraStateChanged(false);
         this.remoteVideoEnabled = false;
      } else if (command.action == 4) {
         this.getView().onCameraStateChanged(true);
         this.remoteVideoEnabled = true;
      } else if (6 == command.action) {
         this.getView().showGoldNotEnough(true);
      }

   }

   /**
    * Callback contract for the engine. initVideoEngine implements every method except
    * onJoinSuccess, and leaves onWarning empty.
    */
   public interface VideoEngineListener {
      void onWarning(int warning);

      /** The local user joined the channel with uid; nothing to do by default. */
      default void onJoinSuccess(int uid) {
      }

      void onUserJoined(int uid);

      void onUserOffline(int uid, int reason);

      void onDisconnect(int error, String message);

      void onError(int error);

      void onPublishStateUpdate(int state, String message);

      void onPlayStateUpdate(int state, String message, int extra);
   }
}
