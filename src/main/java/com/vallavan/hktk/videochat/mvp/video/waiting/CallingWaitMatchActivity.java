/*
 * Shows a waiting screen while a one-to-one video call is set up, for an outgoing call
 * (chatMsg.isSelfCaller) or an incoming one. doStartActivity decides whether to launch at all,
 * using AppConfig state, the current activity and the last chat timestamp, and passes the
 * VideoChatMsg in the "data" extra. onRestoreState reads that extra, sets state 3, builds a
 * CallWaitPresenter with this view and starts the looping ring. bindPresenter receives the
 * CallPresenter and enters startCallFlow, after a permission check for outgoing calls. Presenter
 * callbacks, EventBus agree/stop events and a 15-second progress animation decide when the screen
 * finishes.
 */
package com.vallavan.hktk.videochat.mvp.video.waiting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.model.response.UserListResponse;
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraMatchActivity;
import com.vallavan.hktk.videochat.mvvm.home.recommend.AnRecommendDialog;
import com.vallavan.hktk.videochat.mvvm.match.MatchActivity;
import com.vallavan.hktk.videochat.mvvm.store.StoreActivity;
import com.vallavan.hktk.videochat.widgets.CircleProgressView;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.ActiveActivityHolder;
import org.aspectj.runtime.reflect.Factory;
import unnamed.CallPresenter;
import unnamed.VideoChatAgreeEvent;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.PermissionConstants;
import unnamed.AppLogger;
import unnamed.ContinueMatchEvent;
import unnamed.Analytics;
import unnamed.CallWaitPresenter;
import unnamed.RxTimer;
import unnamed.CallWaitView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.JsonUtils;
import unnamed.NameHolder;
import unnamed.Ellipsizer;
import unnamed.MissedCallNotifier;
import unnamed.BaseToolbarActivity;
import unnamed.VideoChatStopEvent;
import org.aspectj.runtime.internal.Conversions;
import io.reactivex.functions.Consumer;
import com.gyf.immersionbar.ImmersionBar;
import org.aspectj.lang.JoinPoint;
import unnamed.LoginRequired;
import unnamed.PermissionCallback;
import org.aspectj.lang.reflect.MethodSignature;
import unnamed.BaseVideoChatActivity;
import unnamed.EmptyHolder2;
import unnamed.PermissionUtils;
import unnamed.StopMatchEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImClientManager;

public class CallingWaitMatchActivity extends BaseToolbarActivity
        implements CallWaitView, AudioManager.OnAudioFocusChangeListener {

    /**
     * Entries are matched by position, not by name suffix: index 0 is videochat_warning0 but index
     * 1 is videochat_warning2.
     */
    public static final int[] warningResIds = new int[] {
            R.string.videochat_warning0,
            R.string.videochat_warning2,
            R.string.videochat_warning3,
            R.string.videochat_warning4,
            R.string.videochat_warning5,
            R.string.videochat_warning6,
    };
    public Ellipsizer avatarLoader;
    public ImageView ripper1Image;
    public ImageView ripper2View;
    /**
     * Null until showUserInfo delivers the fetch started in bindPresenter, so onCallTimeout and
     * onCallNoResponse check it before reading gender or name.
     */
    @Nullable public UserInfoResponse hostInfo;
    public int callCounter = 0;
    public CallPresenter callPresenter;
    public VideoChatMsg chatMsg;
    /**
     * Set once the call is handed to LoginManager.videoChat. It keeps acceptCall from sending the
     * accept command twice, and it stops onDestroy from resetting state and posting
     * StopMatchEvent.
     */
    public boolean matchRequested;
    public TextView connectStatusText;
    /**
     * Only dismissCancelWaitDialog assigns this field, and it looks the dialog up again by the
     * "cancel_wait" tag each time.
     */
    public DialogFragment cancelWaitDialog;
    public TextView nameText;
    public ImageView headImage;
    /**
     * audioManager and ringPlayer are created together in playRingtone and cleared together in
     * releaseRingtone.
     */
    public AudioManager audioManager;
    public MediaPlayer ringPlayer;

    public CircleProgressView progressBar;
    /**
     * Set when this side cancels an outgoing call or a stop event arrives, so onVideoChatAgree
     * ignores a late agree for the same cid.
     */
    public volatile boolean isCancelled = false;
    /**
     * Read from the intent in bindPresenter; startCallFlow uses it to choose dealVirtualCall over
     * dealCallByType.
     */
    public boolean isVirtualCall;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_dialog_match_success;
    }

    @Override
    public void onCallTimeout() {
        Analytics.getInstance().trackEvent("chat_request_chat_start_timeout");

        // The presenter is told the call was cancelled, keyed by the aid and cid pair carried in
        // chatMsg.
        callPresenter.onCallCanceled(chatMsg.aid, chatMsg.cid);
        if (chatMsg.gender == 2
                || (hostInfo != null && hostInfo.gender == 2)) {
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // doStartActivity refuses or resets any new launch while state is 3 or above. This screen
        // keeps state 3 until onChatCancelled, onCallNoResponse, a stop event or onDestroy sets it
        // back to 1.
        AppConfig.INSTANCE.setState(3);
        // The extra is put by doStartActivity under the same "data" key.
        chatMsg = (VideoChatMsg) getIntent().getSerializableExtra("data");
        new CallWaitPresenter(this);
        // The ring starts before any call flow, so incoming and outgoing waits both play it.
        this.playRingtone();
        if (chatMsg != null) {
            if (chatMsg.isSelfCaller) {
            } else {
            }
        }
    }

    /**
     * Compares the current gold with the amount AppConfig requires for this chat type and new-user
     * flag. The check is strictly lower-than, so gold 60 against a price of 60 returns false and
     * no recharge is needed.
     */
    public final boolean needRechargeDialog(int chatType, boolean fromRecommend) {
        int price = AppConfig.INSTANCE.getRequiredGold(chatType, fromRecommend);
        Log.d("金币", "needToShowDRechargeDialog: " + UserInfo.INSTANCE.getGold());

        return UserInfo.INSTANCE.getGold() < price;
    }

    @Override
    public void bindPresenter(CallPresenter presenter) {
        callPresenter = presenter;
        // Started before the call flow, so hostInfo may arrive through showUserInfo while the flow
        // runs.
        callPresenter.fetchUserInfo(chatMsg.aid);
        isVirtualCall = getIntent().getBooleanExtra("isVirtualCall", false);
        Log.v("CallWait", "mChatMsg=" + JsonUtils.toJson(chatMsg) + ",isVirtualCall=" + isVirtualCall);
        // Incoming calls start at once; only outgoing calls are gated on
        // PermissionConstants.CALL_PERMISSIONS here.
        if (!chatMsg.isSelfCaller) {
            Analytics.getInstance().trackEvent("video_chat_start_call_wait_show_agora");
            startCallFlow();
        } else {
            // 检测权限
            PermissionUtils.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onPermissionDenied(List<String> denied) {
                    Analytics.getInstance().trackEvent("chat_start_send_agree_failed_no_permission");
                    // The retry dialog uses request code 1000, which onActivityResult answers by
                    // asking for permissions again and restarting the flow. The listener passed
                    // here finishes the screen.
                    PermissionUtils.createRetryDialog(CallingWaitMatchActivity.this,
                            1000,
                            (dialog, which) -> finishActivity(dialog, which))
                            .show();
                }

                private void finishActivity(DialogInterface dialog, int which) {
                    finish();
                }

                @Override
                public void onPermissionGranted(List<String> granted) {
                    startCallFlow();
                }
            }, PermissionConstants.CALL_PERMISSIONS);
        }
    }

    public final void dismissCancelWaitDialog() {
        // The tag lookup finds the dialog even when the field was never assigned, for example when
        // the fragment manager recreated it.
        cancelWaitDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("cancel_wait");
        if (cancelWaitDialog != null) {
            cancelWaitDialog.dismiss();
            cancelWaitDialog = null;
        }
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        ripper1Image = findViewById(R.id.ripper1);
        ripper2View = findViewById(R.id.ripper2);
        connectStatusText = findViewById(R.id.connect_status);
        nameText = findViewById(R.id.name);
        headImage = findViewById(R.id.head);
        avatarLoader = Ellipsizer.builderFor(connectStatusText).prepare().apply();
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setNormalColor(Color.TRANSPARENT);
        int[] colors = {
                Color.parseColor("#9d58ad"),
                Color.parseColor("#536DFE"),
                Color.parseColor("#7165dd"),
                Color.parseColor("#9d58ad"),
                Color.parseColor("#cd4b7b"),
                Color.parseColor("#536dfe")
        };
        progressBar.setProgressColor(colors);
        // Animates from 100 down to 0 over 15000 ms. This caps the wait at 15 seconds unless a
        // call event finishes the screen first.
        progressBar.animateProgress(100, 0, 15 * 1000);

        progressBar.setOnChangeListener(new CircleProgressView.ProgressListener() {
            @Override
            public void onProgressChanged(float oldPercent, float percent) {

            }

            @Override
            public void onComplete() {
                AppLogger.debug("onEvent", "send ContinueMatchEvent=false");
                // matchRequested is still false on this path, so onDestroy will also set state 1
                // and post StopMatchEvent after this event.
                EventBus.getDefault().post(new ContinueMatchEvent());
                finish();
            }
        });

        ImageView sb = findViewById(R.id.sb);
        // The sb image stays visible but takes no clicks or focus.
        sb.setEnabled(false);
        sb.setFocusable(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    public final void acceptCall() {
        // Makes acceptance happen once: a second call, for example from a repeated permission
        // result, does nothing.
        if (!matchRequested) {
            matchRequested = true;
            ImClientManager.getInstance().sendVideoChatCommand(3, chatMsg.cid, chatMsg.aid, -1);
            // The presenter's response wait is dropped before the hand-off, so its no-response
            // path cannot run for an accepted call.
            callPresenter.unregisterWaitForResponseDisposable();
            LoginManager.getInstance().videoChat(this, chatMsg);
            finish();
        }
    }

    @Override
    public void onNoAnswer() {
        ToastUtil.show(getString(R.string.no_answser));
        finish();
    }

    /**
     * Reached from bindPresenter for incoming calls, or after permissions are granted for outgoing
     * ones, either in the callback or after request code 1000. onCallStartHook runs after
     * whichever branch is taken.
     */
    public final void startCallFlow() {
        if (!isVirtualCall) {
            dealCallByType();
        } else {
            dealVirtualCall();
        }
        onCallStartHook();
    }

    /**
     * Does nothing here; being public and non-final, it can be overridden.
     */
    public void onCallStartHook() {
    }

    /**
     * Handles fromType 2. For an incoming call that is not a fakeCall and cannot be paid for, the
     * recharge dialog shows after 3 s. The presenter tracks that timer's disposable, so releasing
     * the presenter can cancel it. An outgoing call requests the chat with API type 2.
     */
    public final void dealHostCallToUser() {
        if (!chatMsg.isSelfCaller) {
            if (!chatMsg.fakeCall && needRechargeDialog(chatMsg.type, chatMsg.is_new)) { //若金币不足提示充值
                callPresenter.trackDisposable(RxTimer.delay(3000L)
                        .subscribe(timer -> {
                            DialogFactory.showGoldRechargeDialog(this, chatMsg.type, true, chatMsg.is_new);
                        }));
            }
        } else {
            callPresenter.requestVideoChat(chatMsg.aid, chatMsg.type, /* Call API type*/2);
        }
        // Type 0 shows getCallPrice(is_new) and type 1 shows getRandomCallPrice(). Any other type
        // leaves tv_desc_2 visible with whatever text the layout gives it.
        if (!AppConfig.INSTANCE.isPriceHidden()) {
            findViewById(R.id.tv_desc_1).setVisibility(View.VISIBLE);
            TextView tvDesc2 = findViewById(R.id.tv_desc_2);
            tvDesc2.setVisibility(View.VISIBLE);
            switch (chatMsg.type) {
                case 0:
                    tvDesc2.setText(
                            getString(R.string.video_call_price, String.valueOf(AppConfig.INSTANCE.getCallPrice(chatMsg.is_new))));
                    break;
                case 1:
                    tvDesc2.setText(
                            getString(R.string.video_call_price, String.valueOf(AppConfig.INSTANCE.getRandomCallPrice())));
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Acts only for outgoing virtual calls; an incoming virtual call reaches only onCallStartHook.
     * With enough gold, it asks the presenter for a recommended host after 1 s. Otherwise it
     * reports the shortfall and shows the recharge dialog after 3 s.
     */
    public final void dealVirtualCall() {
        if (chatMsg.isSelfCaller) {
            if (!needRechargeDialog(chatMsg.type, chatMsg.is_new)) {
                callPresenter.trackDisposable(RxTimer.delay(1000L)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long timer) throws Exception {
                                Analytics.getInstance().trackEvent("call_wait_get_match_host");
                                callPresenter.getRecommendHost(chatMsg.aid);
                            }
                        }));
            } else { // 金币不足，取消会话，弹出充值窗口
                callPresenter.reportMoneyNotEnough();
                Analytics.getInstance().trackEvent("call_wait_report_money_not_enough");
                callPresenter.trackDisposable(RxTimer.delay(3000L)
                        .subscribe((timer) -> DialogFactory.showGoldRechargeDialog(this, chatMsg.type, true, chatMsg.is_new)));
            }
        }
    }

    @Override
    public void onChatStartFailed(int retCode, String retMsg, int type) {
        Analytics.getInstance().trackEvent("chat_request_chat_start_failed_error_" + retCode);

        // retCode 1 keeps the screen open under the recharge dialog, and an outgoing call from a
        // recommendation first sends func scene 6 for the aid. Any other code shows retMsg and
        // finishes.
        if (retCode == 1) {
            if (chatMsg.isSelfCaller && chatMsg.fromRecommend) {
                ImClientManager.getInstance().sendFuncScene(6, chatMsg.aid);
            }
            DialogFactory.showGoldRechargeDialog(this, type, true, chatMsg.is_new);
        } else {
            ToastUtil.show(retMsg);
            finish();
        }
    }

    @Override
    public void onChatCancelled() {
        // State goes back to 1 before finishing; onDestroy repeats this because matchRequested is
        // false.
        AppConfig.INSTANCE.setState(1);
        finish();
    }

    /**
     * Handles fromType 1 and acts only for outgoing calls, requesting the chat with API type 1.
     * When gold is short, it reports and then, after 3 s, sends func scene 6 and shows the
     * recharge dialog. dealVirtualCall does not send that scene.
     */
    public final void dealUserCallToHost() {
        if (chatMsg.isSelfCaller) {
            if (!needRechargeDialog(chatMsg.type, chatMsg.is_new)) {
                callPresenter.requestVideoChat(chatMsg.aid, chatMsg.type, /* Call API type*/1);
            } else { //金币不足，取消会话，弹出充值弹框
                callPresenter.reportMoneyNotEnough();
                Analytics.getInstance().trackEvent("call_wait_report_money_not_enough");
                callPresenter.trackDisposable(RxTimer.delay(3000L)
                        .subscribe(timer -> {
                            ImClientManager.getInstance().sendFuncScene(6, chatMsg.aid);
                            DialogFactory.showGoldRechargeDialog(CallingWaitMatchActivity.this,
                                    chatMsg.type,
                                    true,
                                    chatMsg.is_new);
                        }));
            }
        }
    }

    @Override
    public void showUserInfo(UserInfoResponse info) {
        hostInfo = info;
    }

    @Override
    public void onChatStartSuccess(VideoChatMsg msg) {
        Analytics.getInstance().trackEvent("chat_request_chat_start_success");
        // The server message replaces chatMsg. For outgoing calls, gender and fromRecommend are
        // copied back from the old message, because onCallTimeout, onCallNoResponse and
        // onChatStartFailed read them later.
        int gend = chatMsg.gender;
        boolean fromRec = chatMsg.fromRecommend;
        this.chatMsg = msg;
        if (this.chatMsg.isSelfCaller) {
            this.chatMsg.gender = gend;
            this.chatMsg.fromRecommend = fromRec;
        }
        Analytics.getInstance().trackEvent("video_chat_start_call_wait_show_agora");

        // This wait is unregistered again on accept, agree, stop events and sendCancelOrRefuse.
        callPresenter.registerWaitForResponseDisposable();
    }

    public final void dealCallByType() {
        // A fromType other than 1 or 2 starts no flow at all.
        if (chatMsg.fromType == 1) {
            dealUserCallToHost();
        } else if (chatMsg.fromType == 2) {
            dealHostCallToUser();
        }
    }

    /**
     * Stops, resets and releases the player in that order, then nulls it. Later calls from
     * onPause, onDestroy or sendCancelOrRefuse therefore do nothing.
     */
    public void releaseRingtone() {
        if (this.ringPlayer != null) {
            this.ringPlayer.stop();
            this.ringPlayer.reset();
            this.ringPlayer.release();
            this.ringPlayer = null;
            // Focus is abandoned with the same listener that requestAudioFocus registered.
            audioManager.abandonAudioFocus(this);
            audioManager = null;
        }
    }

    @Override
    public void onCallNoResponse() {
        // An incoming call left unanswered shows a missed-call notice built from hostInfo's name,
        // head and aid, but only once hostInfo has arrived. An outgoing call shows a toast
        // instead.
        if (!chatMsg.isSelfCaller) {
            if (this.hostInfo != null) {
                MissedCallNotifier.show(this, hostInfo.name, hostInfo.head, hostInfo.aid);
            }
        } else {
            ToastUtil.show(R.string.no_response);
        }
        AppConfig.INSTANCE.setState(1);
        // For an outgoing call when this user's gender is 1, NameHolder(aid) is posted only if
        // chatMsg or hostInfo has gender 2. For example, chatMsg.gender 1 with hostInfo null just
        // finishes and returns.
        if (chatMsg != null
                && chatMsg.isSelfCaller
                && UserInfo.INSTANCE.getGender() == 1) {
            if (chatMsg.gender != 2
                    && (hostInfo == null || hostInfo.gender != 2)) {
                finish();
                return;
            }
            EventBus.getDefault().post(new NameHolder(chatMsg.aid));
        }
        finish();
    }

    /**
     * The player and AudioManager are created once and reused on later calls. If
     * MediaPlayer.create returns null, it returns without sound. The loop starts only when focus
     * is granted. Any throwable during setup leaves the screen without a ring.
     */
    public void playRingtone() {
        try {
            if (ringPlayer == null) {
                ringPlayer = MediaPlayer.create(this, R.raw.ring);
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            if (ringPlayer == null) {
                return;
            }
            ringPlayer.setLooping(true);
            // Request audio focus for playback
            int result = audioManager.requestAudioFocus(this,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // Start playback
                ringPlayer.start();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Silences the ring and drops the response wait before notifying the other side; it does not
     * finish the screen. An outgoing call is cancelled and marked isCancelled so a late agree is
     * ignored. An incoming call is refused, and func scene 3 is also sent when it came from
     * fromType 2 or is a fakeCall.
     */
    public final void sendCancelOrRefuse() {
        releaseRingtone();
        callPresenter.unregisterWaitForResponseDisposable();
        if (chatMsg.isSelfCaller) {
            Analytics.getInstance().trackEvent("chat_start_send_cancel");
            callPresenter.cancelCall(chatMsg.aid, chatMsg.cid);
            this.isCancelled = true;
        } else {
            Analytics.getInstance().trackEvent("chat_start_send_refuse");
            callPresenter.refuseCall(chatMsg.aid, chatMsg.cid);
        }
        if (!chatMsg.isSelfCaller && (chatMsg.fromType == 2 || chatMsg.fakeCall)) {
            ImClientManager.getInstance().sendFuncScene(3, chatMsg.aid);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 comes from the retry dialog in bindPresenter and restarts the call flow on
        // grant. Code 1001 asks again and, on grant, accepts through acceptCall. In both cases
        // denial finishes the screen.
        if (requestCode == 1000) {
            PermissionUtils.requestPermissions(CallingWaitMatchActivity.this, new PermissionCallback() {
                @Override
                public void onPermissionGranted(List<String> granted) {
                    startCallFlow();
                }

                @Override
                public void onPermissionDenied(List<String> denied) {
                    Analytics.getInstance().trackEvent("chat_start_send_agree_failed_no_permission");
                    finish();
                }
            }, PermissionConstants.CALL_PERMISSIONS);
        } else if (requestCode == 1001) {
            PermissionUtils.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onPermissionGranted(List<String> granted) {
                    Analytics.getInstance().trackEvent("chat_start_send_agree");
                    acceptCall();
                }

                @Override
                public void onPermissionDenied(List<String> denied) {
                    Analytics.getInstance().trackEvent("chat_start_send_agree_failed_no_permission");
                    finish();
                }
            }, PermissionConstants.CALL_PERMISSIONS);
        }
    }

    /**
     * Unless a call was accepted or agreed, leaving this screen resets the state to 1 and stops
     * matching. callPresenter can still be null if the screen is destroyed before bindPresenter
     * ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseRingtone();
        if (!matchRequested) {
            AppConfig.INSTANCE.setState(1);
            EventBus.getDefault().post(new StopMatchEvent());
        }
        if (callPresenter != null) callPresenter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ring is released only when finishing, so a pause that does not end the screen keeps
        // it ringing until onDestroy.
        if (isFinishing()) {
            releaseRingtone();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. For a fromType 2 call with prices shown, it
        // cancels or refuses at once when UserInfo.isAcceptCall() is false and the call is not a
        // fakeCall.
        if (chatMsg.fromType == 2) {
            if (!AppConfig.INSTANCE.isPriceHidden()) {
                if (!UserInfo.INSTANCE.isAcceptCall() && !chatMsg.fakeCall) {
                    sendCancelOrRefuse();
                }
            }
        }
        EventBus.getDefault().post(new EmptyHolder2());
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus changes are only logged; the ring keeps playing after a loss.
        AppLogger.log("audio focus change");
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while waiting for the call.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatAgree(VideoChatAgreeEvent event) {
        // Events for another cid are ignored, and so is an agree for a cid already marked
        // isCancelled.
        if (TextUtils.equals(event.cid, chatMsg.cid)) {
            if (!isCancelled) {
                dismissCancelWaitDialog();
                Analytics.getInstance().trackEvent("chat_start_recv_agree");

                callPresenter.unregisterWaitForResponseDisposable();

                // Set before the hand-off and finish, so onDestroy keeps the current state and
                // posts no StopMatchEvent.
                matchRequested = true;
                LoginManager.getInstance().videoChat(this, chatMsg);

                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatStop(VideoChatStopEvent event) {
        if (TextUtils.equals(event.cid, chatMsg.cid)) {
            isCancelled = true;
            dismissCancelWaitDialog();
            // Reason 2 shows the refuse notice and reason 1 the cancel notice, and both finish the
            // screen. Any other reason only marks the call cancelled and dismisses the dialog, so
            // the screen stays open.
            if (event.reason == 2) {
                callPresenter.unregisterWaitForResponseDisposable();
                Analytics.getInstance().trackEvent("chat_start_recv_refuse");
                ToastUtil.show(getString(R.string.refuse_notice));
                AppConfig.INSTANCE.setState(1);
                finish();
            } else if (event.reason == 1) {
                callPresenter.unregisterWaitForResponseDisposable();
                Analytics.getInstance().trackEvent("chat_start_recv_cancel");
                ToastUtil.show(getString(R.string.cancel_call));
                AppConfig.INSTANCE.setState(1);
                finish();
            }
        }
    }

    public static final void doStartActivity(
            Context context, VideoChatMsg chatMsg, boolean isVirtualCall, JoinPoint joinPoint) {
        AppLogger.info("CallingWait", "current " + App.getInstance().getCurrentActivity() +
        ",state=" + AppConfig.INSTANCE.getState());
        // With state at 3 or above, the launch is dropped silently in these cases: the current
        // activity is a video chat screen, this screen, a match screen, the store or the billing
        // library's ProxyBillingActivity, or ActiveActivityHolder holds an activity. Otherwise the
        // state is reset to 1 and the launch goes on.
        if (AppConfig.INSTANCE.getState() >= 3) {
            Analytics.getInstance().trackEvent("call_wait_start_fail_calling");
            if (App.getInstance().getCurrentActivity() instanceof BaseVideoChatActivity ||
                    ActiveActivityHolder.getActivity() != null) {
                return;
            } else if (App.getInstance().getCurrentActivity() instanceof CallingWaitMatchActivity) {
                return;
            } else if (App.getInstance().getCurrentActivity() instanceof MatchActivity) {
                return;
            } else if (App.getInstance().getCurrentActivity() instanceof AgoraMatchActivity) {
                return;
            } else if (App.getInstance().getCurrentActivity() instanceof StoreActivity ||
                    App.getInstance().getCurrentActivity() != null && TextUtils.equals(
                    "com.android.billingclient.api.ProxyBillingActivity",
                    App.getInstance().getCurrentActivity().getComponentName().getClassName())) {
                return;
            }
            AppConfig.INSTANCE.setState(1);
        }
        long timestamp2 = UserInfo.INSTANCE.getLastChatTimestamp();
        // Incoming messages must be newer than the stored timestamp. If the last stored value is
        // 1000, an incoming timestamp of 1000 is dropped and 1001 proceeds. Outgoing calls skip
        // this check but still overwrite the stored value.
        if (!chatMsg.isSelfCaller && chatMsg.timestamp <= timestamp2) {
            return;
        }
        // Stored before startActivity, so the timestamp is recorded even when the launch throws.
        UserInfo.INSTANCE.setLastChatTimestamp(chatMsg.timestamp);
        Intent intent = new Intent(context, CallingWaitMatchActivity.class);
        intent.putExtra("data", chatMsg);
        intent.putExtra("isVirtualCall", isVirtualCall);
        // NEW_TASK lets a Context that is not an Activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable t) {
            AppLogger.error("VideoChat", "CallingWaitActivity start failed " + t);
            Analytics.getInstance().trackEvent("call_wait_start_fail");
            HashMap<String, String> params = new HashMap<>();
            params.put("reason", t.getMessage());
            Analytics.getInstance().trackEventWithParams("call_wait_start_fail", params);
        }
    }

    @LoginRequired(userDefine = 1)
    public static void startActivity(Context context, VideoChatMsg chatMsg, boolean isVirtualCall) {
        // Builds a join point that carries the three arguments and joinPointStaticPart, then runs
        // the login check in checkLoginAndStart directly, with no separate proceed step.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPointStaticPart, (Object) null, (Object) null, new Object[]{context, chatMsg, Conversions.booleanObject(isVirtualCall)});
        LoginCheckAspect loginCheckAspect = LoginCheckAspect.aspectOf();
        checkLoginAndStart(context, chatMsg, isVirtualCall, linkClosureAndJoinPoint, loginCheckAspect, (ProceedingJoinPoint) linkClosureAndJoinPoint);
    }

    static {
        // Runs at class load, so joinPointStaticPart is set before any startActivity call reads
        // it.
        initJoinPoints();
    }

    public static JoinPoint.StaticPart joinPointStaticPart;

    // Builds the join point used by the login check around startActivity.
    public static void initJoinPoints() {
        Factory Factory = new Factory("CallingWaitMatchActivity.java", CallingWaitMatchActivity.class);
        // The name, declaring type, parameter types and parameter names must match startActivity
        // exactly. The LoginRequired lookup in checkLoginAndStart resolves the method through this
        // signature.
        joinPointStaticPart = Factory.makeSJP("method-execution", Factory.makeMethodSig("9",
                "startActivity", "com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitMatchActivity", "android.content.Context:com.vallavan.hktk.videochat.model.VideoChatMsg:boolean", "context:chatMsg:isVirtualCall", "", "void"), 127);
    }

    public static final void checkLoginAndStart(Context context, VideoChatMsg chatMsg, boolean isVirtualCall, JoinPoint joinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
        if (methodSignature != null && methodSignature.getMethod() != null) {
            LoginRequired loginRequiredAnnotation = methodSignature.getMethod().getAnnotation(LoginRequired.class);
            if (loginRequiredAnnotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                doStartActivity(context, chatMsg, isVirtualCall, proceedingJoinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(loginRequiredAnnotation.userDefine());
            }
        } else {
            doStartActivity(context, chatMsg, isVirtualCall, proceedingJoinPoint);
        }
    }

    @Override
    public void showRecommendHostDialog(UserListResponse info) {
        ToastUtil.show(getString(R.string.no_answser));
        // The event name ends in the list size, and in 0 when the list is null.
        Analytics.getInstance().trackEvent("call_wait_show_recommend_dialog_"
                + (info.list == null ? 0 : info.list.size()));
        callPresenter.trackDisposable(RxTimer.delay(2500L)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // After 2.5 s, the list is opened in AnRecommendDialog under the "data"
                        // key only if the screen is alive and the list is non-empty. The
                        // one-argument startActivity here is Activity.startActivity(Intent), not
                        // the static three-argument method. The screen finishes whenever the timer
                        // fires.
                        if (!isDestroyed()) {
                            if (info.list != null && !info.list.isEmpty()) {
                                Intent recommend = new Intent(CallingWaitMatchActivity.this, AnRecommendDialog.class);
                                // send intent recommend list
                                recommend.putParcelableArrayListExtra("data", (ArrayList) info.list);
                                startActivity(recommend);
                            }
                        }
                        finish();
                    }
                }));
    }
}
