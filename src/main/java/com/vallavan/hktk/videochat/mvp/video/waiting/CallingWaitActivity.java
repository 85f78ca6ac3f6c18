/*
 * Runs the screen shown while a one-to-one video or voice call rings, for both caller and callee.
 * startActivity passes a login-check aspect and then startActivityBody, which uses the global
 * AppConfig state and message timestamps to drop busy or stale launches. Once the presenter is
 * bound, dispatchCallFlow requests the call, checks gold or fetches a recommended host, and starts
 * rotating warning tips while the ringtone plays. The screen closes through its button listeners,
 * presenter callbacks or EventBus agree and stop events, and accepted paths set agreeSent so
 * onDestroy leaves the state alone.
 */
package com.vallavan.hktk.videochat.mvp.video.waiting;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.vallavan.hktk.videochat.mvvm.home.recommend.AnRecommendDialog;
import com.vallavan.hktk.videochat.mvvm.match.MatchActivity;
import com.vallavan.hktk.videochat.mvvm.store.StoreActivity;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActiveActivityHolder;
import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.Analytics;
import unnamed.BaseToolbarActivity;
import unnamed.BaseVideoChatActivity;
import unnamed.CallPresenter;
import unnamed.CallWaitPresenter;
import unnamed.CallWaitView;
import io.reactivex.functions.Consumer;
import org.aspectj.runtime.internal.Conversions;
import unnamed.DensityUtils;
import io.reactivex.disposables.Disposable;
import unnamed.Ellipsizer;
import unnamed.EmptyHolder2;
import org.greenrobot.eventbus.EventBus;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ImClientManager;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import org.aspectj.lang.JoinPoint;
import unnamed.JsonUtils;
import unnamed.LoginRequired;
import org.aspectj.lang.reflect.MethodSignature;
import unnamed.MissedCallNotifier;
import unnamed.NameHolder;
import io.reactivex.Observable;
import unnamed.PermissionCallback;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.RxTimer;
import unnamed.SchedulerProvider2;
import unnamed.StopMatchEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.VideoChatAgreeEvent;
import unnamed.VideoChatStopEvent;
import unnamed.ViewExtKt;

public class CallingWaitActivity extends BaseToolbarActivity implements CallWaitView, AudioManager.OnAudioFocusChangeListener {
    /**
     * These are request codes handed to the retry dialogs. onActivityResult uses them to re-run
     * either the call flow (1000) or the accept step (1001).
     */
    private static final int RECHECK_AGREE_PERMISSION = 1001;
    private static final int RECHECK_CHAT_PERMISSION = 1000;
    public static JoinPoint.StaticPart startActivityStaticPart;
    public CallPresenter callPresenter;
    public ImageView refuseButton;
    public ImageView agreeButton;
    public TextView nameText;
    public TextView tipText;
    public ImageView headerImage;
    public LinearLayout buttonLayout;
    public TextView waitingText;
    public VideoChatMsg chatMsg;
    public DialogFragment cancelDialog;
    public ImageView otherUserBg;


    public Ellipsizer callTimer;
    public MediaPlayer ringtonePlayer;
    public UserInfoResponse remoteUserInfo;
    public AudioManager audioManager;
    /**
     * Set once the call is accepted by either side. It lets acceptCall run at most once and stops
     * onDestroy from resetting the state and posting StopMatchEvent.
     */
    public boolean agreeSent = false;
    /**
     * Read from the intent in bindPresenter; it selects dealVirtualCall over the flow chosen by
     * fromType.
     */
    public boolean isVirtualCall;
    public Disposable tipDisposable;
    /**
     * Grows on every tick and is taken modulo the tip count, so with six tips the shown index runs
     * 0 to 5 and back to 0.
     */
    public int tipIndex = 0;
    /**
     * These warning strings are cycled into tipText every 3 seconds by startTipRotation.
     */
    public static final int[] warningTextIds;
    public String pageType;
    public View acceptCallView;

    static {
        initJoinPoints();
        warningTextIds = new int[]{R.string.videochat_warning0, R.string.videochat_warning2, R.string.videochat_warning3,
                R.string.videochat_warning4, R.string.videochat_warning5, R.string.videochat_warning6};
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        AppLogger.info("audio focus change");
    }

    @Override
    public void onBackPressed() {

    }

    @LoginRequired(userDefine = 1)
    public static void startActivity(Context context, VideoChatMsg chatMsg, boolean isVirtualCall, String pageType) {
        // The boolean is boxed for the join-point argument array, which holds the four parameters
        // in declaration order.
        JoinPoint joinPoint = Factory.makeJP(startActivityStaticPart, null, null, new Object[]{context, chatMsg, Conversions.booleanObject(isVirtualCall), pageType});
        startActivityAdvice(context, chatMsg, isVirtualCall, pageType, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Launches only for a logged-in user when the method carries @LoginRequired, otherwise opens login.
    public static final void startActivityAdvice(Context context, VideoChatMsg chatMsg, boolean isVirtualCall, String pageType,
            JoinPoint joinPoint, LoginCheckAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired loginRequired = signature.getMethod().getAnnotation(LoginRequired.class);
            if (loginRequired == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                startActivityBody(context, chatMsg, isVirtualCall, pageType, proceedingJoinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(loginRequired.userDefine());
            }
        } else {
            // Without a resolvable method, the launch goes ahead with no login check.
            startActivityBody(context, chatMsg, isVirtualCall, pageType, proceedingJoinPoint);
        }
    }

    public static final void startActivityBody(Context context, VideoChatMsg chatMsg, boolean isVirtualCall, String pageType, JoinPoint joinPoint) {
        AppLogger.debug("CallingWait", new Object[]{"current " + App.getInstance().getCurrentActivity() + ",state=" + AppConfig.INSTANCE.getState()});
        // State 3 or above means a call screen was already set up, because onRestoreState writes
        // 3. The launch is dropped while a video-chat, calling-wait, match, store or billing proxy
        // screen is current, or while ActiveActivityHolder holds an activity. Otherwise the state
        // is taken as stale, reset to 1, and the launch proceeds.
        if (AppConfig.INSTANCE.getState() >= 3) {
            Analytics.getInstance().track("call_wait_start_fail_calling");
            if (App.getInstance().getCurrentActivity() instanceof BaseVideoChatActivity) {
                return;
            }
            if (ActiveActivityHolder.getActivity() != null) {
                return;
            }
            if (App.getInstance().getCurrentActivity() instanceof CallingWaitActivity) {
                return;
            }
            if (App.getInstance().getCurrentActivity() instanceof MatchActivity) {
                return;
            }
            if (App.getInstance().getCurrentActivity() instanceof StoreActivity || App.getInstance().getCurrentActivity() != null && TextUtils.equals("com.android.billingclient.api.ProxyBillingActivity", App.getInstance().getCurrentActivity().getComponentName().getClassName())) {

                return;
            }

            AppConfig.INSTANCE.setState(1);

        }
        long lastChatTimestamp = UserInfo.INSTANCE.getLastChatTimestamp();
        // An incoming call whose timestamp is not newer than the last one handled is ignored. For
        // example, with a stored value of 1000, a message stamped 1000 or 990 returns here, while
        // 1005 continues and becomes the new stored value. Outgoing calls always pass this check.
        if (!chatMsg.isSelfCaller && chatMsg.timestamp <= lastChatTimestamp) {
            return;
        }
        UserInfo.INSTANCE.setLastChatTimestamp(chatMsg.timestamp);
        Intent intent = new Intent(context, CallingWaitActivity.class);
        intent.putExtra("data", chatMsg);
        intent.putExtra("isVirtualCall", isVirtualCall);
        intent.putExtra("pageType", pageType);
        // NEW_TASK is required when the context is not an activity, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable throwable) {
            AppLogger.error("VideoChat", "CallingWaitActivity start failed " + throwable);
            Analytics.getInstance().track("call_wait_start_fail");
            HashMap<String, String> map = new HashMap<>();
            map.put("reason", throwable.getMessage());
            Analytics.getInstance().trackWithParams("call_wait_start_fail", map);
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Marks a call screen as active first, so the busy check in startActivityBody sees it.
        AppConfig.INSTANCE.setState(3);
        chatMsg = (VideoChatMsg) getIntent().getSerializableExtra("data");
        pageType = getIntent().getStringExtra("pageType");
        // callPresenter is used right after this line, so bindPresenter, which stores it, must
        // have run by the end of this constructor. bindPresenter reads chatMsg, which is why
        // chatMsg is loaded before it.
        new CallWaitPresenter(this);
        // The caller never sees the agree button. For the callee, the buttons slide up by 120dp
        // and the presenter's wait-for-response timer starts.
        if (chatMsg.isSelfCaller) {
            agreeButton.setVisibility(View.GONE);
        } else {
            agreeButton.setVisibility(View.VISIBLE);
            slideTranslationY(buttonLayout, 0, -DensityUtils.dp2px(120.0f));
            callPresenter.registerWaitForResponseDisposable();

        }

        // The accept-call row shows only for paid calls whose fromType is 2 and that are not fake
        // calls.
        acceptCallView.setVisibility(AppConfig.INSTANCE.isFreeCall() || chatMsg.fromType != 2 || chatMsg.fakeCall ? View.GONE : View.VISIBLE);
        playRingtone();
        if (chatMsg != null) {
            boolean isSelfCaller = chatMsg.isSelfCaller;
        }
    }

    /**
     * For the callee, a recharge dialog appears after 3 seconds when gold is short, except on fake
     * calls. For the caller, the chat is requested with 2 as the last argument. When calls are not
     * free, the price line then shows the video price for type 0 or the audio price for type 1.
     */
    public final void setupHostCallPrompt() {
        if (!chatMsg.isSelfCaller) {
            if (!chatMsg.fakeCall && needRecharge(chatMsg.type, chatMsg.is_new)) {
                callPresenter.trackDisposable(RxTimer.delay(3000L).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        DialogFactory.showGoldRechargeDialog(CallingWaitActivity.this, chatMsg.type, true, chatMsg.is_new);
                    }
                }));

            }
        } else {
            callPresenter.requestVideoChat(chatMsg.aid, chatMsg.type, 2);
        }
        if (!AppConfig.INSTANCE.isFreeCall()) {
            View view = findViewById(R.id.tv_desc_1);
            view.setVisibility(View.VISIBLE);
            TextView desc = (TextView) findViewById(R.id.tv_desc_2);
            desc.setVisibility(View.VISIBLE);
            if (chatMsg.type == 0) {
                desc.setText(getString(R.string.video_call_price, String.valueOf(AppConfig.INSTANCE.getVideoPrice(chatMsg.is_new))));
            } else if (chatMsg.type == 1) {
                desc.setText(getString(R.string.video_call_price, String.valueOf(AppConfig.INSTANCE.getAudioPrice())));
            }
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_calling_wait;
    }

    @Override
    public void bindPresenter(CallPresenter presenter) {
        callPresenter = presenter;
        presenter.fetchUserInfo(chatMsg.aid);
        isVirtualCall = getIntent().getBooleanExtra("isVirtualCall", false);
        Log.v("CallWait", "mChatMsg=" + JsonUtils.toJson(chatMsg) + ",isVirtualCall=" + isVirtualCall);
        // The callee goes straight to the call flow without a permission check; permissions are
        // requested later, when agree is tapped.
        if (!chatMsg.isSelfCaller) {

            Analytics.getInstance().track("video_chat_start_call_wait_show_agora");
            dispatchCallFlow();

        } else {
            // Only the caller is asked for call permissions here. A denial shows a retry dialog
            // whose code 1000 is handled in onActivityResult, and cancelling that dialog closes
            // the screen.
            PermissionUtils.requestPermissions(CallingWaitActivity.this, new PermissionCallback() {
                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    Analytics.getInstance().track("chat_start_send_agree_failed_no_permission");
                    PermissionUtils.createRetryDialog(CallingWaitActivity.this, RECHECK_CHAT_PERMISSION, (dialog, which) -> onCancelDialog(dialog, which)).show();
                }

                private void onCancelDialog(DialogInterface dialog, int which) {
                    CallingWaitActivity.this.finish();
                }

                @Override
                public void onPermissionGranted(List<String> permissions) {
                    dispatchCallFlow();
                }
            }, new String[][]{PermissionConstants.CALL_PERMISSIONS});
        }

    }

    @Override
    public void initData() {
        ImmersionBar.with(this).navigationBarEnable(true)
                .statusBarColorTransformEnable(true)
                .init();
        otherUserBg = (ImageView) findViewById(R.id.other_user_bg);
        headerImage = (ImageView) findViewById(R.id.iv_header);
        nameText = (TextView) findViewById(R.id.txt_name);
        tipText = (TextView) findViewById(R.id.txt_tip);
        waitingText = (TextView) findViewById(R.id.tv_waiting);
        buttonLayout = (LinearLayout) findViewById(R.id.rl_video_btn_layout);
        agreeButton = (ImageView) findViewById(R.id.btn_agree);
        refuseButton = (ImageView) findViewById(R.id.btn_refuse);

        startRotateAnimation((ImageView) findViewById(R.id.iv_header_bg));

        // callTimer animates an ellipsis on waitingText, and onDestroy clears it.
        callTimer = Ellipsizer.builderFor(waitingText).prepare().apply();
        agreeButton.setOnClickListener(new CallingWaitActivity$AgreeClickListener(this));
        refuseButton.setOnClickListener(new CallingWaitActivity$AnswerOrCancelClickListener(this));

        acceptCallView = findViewById(R.id.rl_accept_call);
        ImageView settings = (ImageView) findViewById(R.id.sb);
        // The icon inside the row is disabled and not focusable, so the row handles the taps.
        settings.setEnabled(false);
        settings.setFocusable(false);
        acceptCallView.setOnClickListener(new CallingWaitActivity$SettingsClickListener(this));

    }

    @Override
    public void showUserInfo(UserInfoResponse userInfo) {
        remoteUserInfo = userInfo;
        // The same avatar is loaded twice: center-cropped into the header and blurred into the
        // full-screen background.
        ImageLoader2.getInstance().load(this, new ImageRequest2.Builder()
                .setSource(userInfo.head)
                .setDiskCacheMode(3)
                .setCenterCrop()
                .setQualityLevel(2000)
                .setTarget(headerImage)
                .build());
        ImageLoader2.getInstance()
                .load(this, new ImageRequest2.Builder()
                        .setSource(userInfo.head)
                        .setDiskCacheMode(3)
                        .setBlur()
                        .setQualityLevel(2000)
                        .setTarget(otherUserBg)
                        .build());
        nameText.setText(userInfo.name);
        // Only the callee sees invite text. The other user's callContent is used when present;
        // otherwise a voice invite is shown for type 1 or a video invite for type 0.
        if (chatMsg != null && !chatMsg.isSelfCaller) {
            if (TextUtils.isEmpty(userInfo.callContent)) {
                if (chatMsg.type == 1) {
                    ViewExtKt.setText(waitingText, getString(R.string.invites_voice_call));
                } else if (chatMsg.type == 0) {
                    ViewExtKt.setText(waitingText, getString(R.string.invites_video_call));
                }
            } else {
                ViewExtKt.setText(waitingText, userInfo.callContent);
            }
        }
    }

    private void onTipRotationTick(Long aLong) throws Exception {
        tipText.setText(warningTextIds[tipIndex++ % warningTextIds.length]);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    public final void acceptCall() {
        // agreeSent guards against a second accept from a repeated tap or a retried permission
        // grant. The refuse button is disabled, command 3 is sent with cid and aid, the response
        // timer stops, and the video chat opens before this screen finishes.
        if (agreeSent) {
            return;
        }
        refuseButton.setEnabled(false);
        agreeSent = true;
        agreeButton.setImageResource(R.drawable.ic_agree_enable);
        ImClientManager.getInstance().sendVideoChatCommand(3, chatMsg.cid, chatMsg.aid, -1);
        callPresenter.unregisterWaitForResponseDisposable();
        LoginManager.getInstance().videoChat(this, chatMsg);
        finish();
    }

    public final void dispatchCallFlow() {
        if (!isVirtualCall) {
            dispatchCallByType();
        } else {
            dealVirtualCall();
        }

        // Both branches then start the tip rotation, which ignores repeat calls once it is
        // running.
        startTipRotation();
    }

    public final void dispatchCallByType() {
        // fromType 1 runs the caller-side gold check and request, and fromType 2 runs
        // setupHostCallPrompt. Any other value only starts the tips.
        if (chatMsg.fromType == 1) {
            dealUserCallToHost();
        } else if (chatMsg.fromType == 2) {
            setupHostCallPrompt();
        }
    }

    public final void dealUserCallToHost() {
        if (chatMsg.isSelfCaller) {
            // If gold is short, the presenter reports it, and 3 seconds later function scene 6 is
            // sent and the recharge dialog opens. Otherwise the chat is requested with 1 as the
            // last argument. A callee does nothing here.
            if (needRecharge(chatMsg.type, chatMsg.is_new)) {
                callPresenter.reportMoneyNotEnough();
                Analytics.getInstance().track("call_wait_report_money_not_enough");
                callPresenter.trackDisposable(RxTimer.delay(3000L).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ImClientManager.getInstance().sendFuncScene(6, chatMsg.aid);
                        DialogFactory.showGoldRechargeDialog(CallingWaitActivity.this, chatMsg.type, true, chatMsg.is_new);
                    }
                }));

            } else {
                callPresenter.requestVideoChat(chatMsg.aid, chatMsg.type, 1);
            }
        }

    }

    public final void dealVirtualCall() {
        // For a virtual call the buttons slide up at once. A caller with enough gold asks the
        // presenter for a recommended host after 1 second, while a caller short of gold gets the
        // recharge dialog after 3 seconds.
        slideTranslationY(buttonLayout, 0, -DensityUtils.dp2px(120.0f));
        if (chatMsg.isSelfCaller) {
            if (needRecharge(chatMsg.type, chatMsg.is_new)) {
                callPresenter.reportMoneyNotEnough();
                Analytics.getInstance().track("call_wait_report_money_not_enough");
                callPresenter.trackDisposable(RxTimer.delay(3000L).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        DialogFactory.showGoldRechargeDialog(CallingWaitActivity.this, chatMsg.type, true, chatMsg.is_new);
                    }
                }));

            } else {
                callPresenter.trackDisposable(RxTimer.delay(1000L).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Analytics.getInstance().track("call_wait_get_match_host");
                        callPresenter.getRecommendHost(chatMsg.aid);
                    }
                }));
            }
        }
    }

    public final boolean needRecharge(int type, boolean isOne2OneVideo) {
        int threshold = AppConfig.INSTANCE.getRechargeThreshold(type, isOne2OneVideo);
        Log.d("金币", "needToShowDRechargeDialog: " + UserInfo.INSTANCE.getGold());
        // Returns true when gold is strictly below the threshold for the call type. For example,
        // with a threshold of 60, gold of 59 gives true and gold of 60 gives false.
        return UserInfo.INSTANCE.getGold() < threshold;
    }

    @Override
    public void onChatStartFailed(int error, String msg, int type) {
        Analytics.getInstance().track("chat_request_chat_start_failed_error_" + error);
        // Error 1 keeps the screen open with a recharge dialog, sending scene 6 first when the
        // caller came from recommendations. Any other error shows the message and closes the
        // screen.
        if (error == 1) { //No Money
            if (chatMsg.isSelfCaller && chatMsg.fromRecommend) {
                ImClientManager.getInstance().sendFuncScene(6, chatMsg.aid);
            }
            DialogFactory.showGoldRechargeDialog(this, type, true, chatMsg.is_new);
        } else {
            ToastUtil.show(msg);
            this.finish();
        }
    }

    @Override
    public void onChatStartSuccess(VideoChatMsg chatMsg) {
        Analytics.getInstance().track("chat_request_chat_start_success");

        // The new message replaces the local one, but for the caller, gender and fromRecommend are
        // carried over from the local copy. onCallNoResponse and onChatStartFailed read those
        // fields later.
        int gender = this.chatMsg.gender;
        boolean fromRecommend = this.chatMsg.fromRecommend;
        this.chatMsg = chatMsg;
        if (this.chatMsg.isSelfCaller) {
            this.chatMsg.gender = gender;
            this.chatMsg.fromRecommend = fromRecommend;
        }


        Analytics.getInstance().track("video_chat_start_call_wait_show_agora");
        slideTranslationY(buttonLayout, 0, -DensityUtils.dp2px(120.0f));
        callPresenter.registerWaitForResponseDisposable();
    }

    @Override
    public void onChatCancelled() {
        AppConfig.INSTANCE.setState(1);
        finish();
    }

    @Override
    public void onCallNoResponse() {
        // The callee gets a missed-call notice with the remote user's name and avatar, if that
        // info arrived; the caller gets a no-response toast.
        if (!chatMsg.isSelfCaller) {
            if (remoteUserInfo != null) {
                MissedCallNotifier.show(this, remoteUserInfo.name, remoteUserInfo.head, remoteUserInfo.aid);
            }
        } else {
            ToastUtil.show(R.string.no_response);
        }

        AppConfig.INSTANCE.setState(1);
        // On an outgoing call where the local gender is 1 and the other user's gender is 2,
        // NameHolder is posted with their aid before closing. The other user's gender is taken
        // from the message first and from the fetched info otherwise.
        if (chatMsg != null && chatMsg.isSelfCaller && UserInfo.INSTANCE.getGender() == 1) {
            if (chatMsg.gender == 2) {
                EventBus.getDefault().post(new NameHolder(chatMsg.aid));
            } else if (remoteUserInfo != null && remoteUserInfo.gender == 2) {
                EventBus.getDefault().post(new NameHolder(chatMsg.aid));
            }
        }
        finish();
    }

    @Override
    public void onCallTimeout() {
        Analytics.getInstance().track("chat_request_chat_start_timeout");
        callPresenter.onCallCanceled(chatMsg.aid, chatMsg.cid);
        if (chatMsg.gender != 2 && remoteUserInfo != null && remoteUserInfo.gender != 2) {
            return;
        }


    }

    @Override
    public void onNoAnswer() {
        ToastUtil.show(getString(R.string.no_answser));
        finish();
    }

    @Override
    public void showRecommendHostDialog(final UserListResponse response) {
        ToastUtil.showLong(getString(R.string.no_answser));
        Analytics.getInstance().track("call_wait_show_recommend_dialog_" + (response.list == null ? 0 : response.list.size()));

        // After a 2.5-second pause, the recommended list opens in AnRecommendDialog if it is
        // non-empty. The screen finishes in every case, including an empty or null list and an
        // already destroyed activity.
        callPresenter.trackDisposable(RxTimer.delay(2500L).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (isDestroyed()) {
                    finish();
                    return;
                }
                if (response.list != null && !response.list.isEmpty()) {
                    Intent intent = new Intent(CallingWaitActivity.this, AnRecommendDialog.class);
                    intent.putParcelableArrayListExtra("data", (ArrayList) response.list);
                    startActivity(intent);
                }
                finish();
            }
        }));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the retry dialog re-requests permissions, and this time a denial closes
        // the screen instead of offering another retry.
        if (requestCode == RECHECK_CHAT_PERMISSION) {
            PermissionUtils.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    Analytics.getInstance().track("chat_start_send_agree_failed_no_permission");
                    CallingWaitActivity.this.finish();
                }

                @Override
                public void onPermissionGranted(List<String> permissions) {
                    dispatchCallFlow();
                }
            }, new String[][]{PermissionConstants.CALL_PERMISSIONS});
        } else if (requestCode == RECHECK_AGREE_PERMISSION) {
            PermissionUtils.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onPermissionGranted(List<String> permissions) {
                    Analytics.getInstance().track("chat_start_send_agree");
                    acceptCall();
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    Analytics.getInstance().track("chat_start_send_agree_failed_no_permission");
                    CallingWaitActivity.this.finish();
                }
            }, new String[][]{PermissionConstants.CALL_PERMISSIONS});
        }
    }

    public final void requestAgreePermission() {
        if (chatMsg != null && chatMsg.fakeCall) {
            if (needRecharge(chatMsg.type, chatMsg.is_new)) {
                DialogFactory.showGoldRechargeDialog(CallingWaitActivity.this, chatMsg.type, true, chatMsg.is_new);
                ImClientManager.getInstance().sendFuncScene(1, chatMsg.aid);

                return;
            } else {
                finish();
            }

        }
        // The ringtone stops before the permission prompt, so it stays silent even if the user
        // then denies.
        stopRingtone();
        PermissionUtils.requestPermissions(CallingWaitActivity.this, new PermissionCallback() {
            @Override
            public void onPermissionGranted(List<String> permissions) {
                AppLogger.info("check permission success");
                Analytics.getInstance().track("chat_start_send_agree");

                acceptCall();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Analytics.getInstance().track("chat_start_send_agree_failed_no_permission");
                // The retry dialog carries code 1001, so onActivityResult re-runs the accept step;
                // cancelling the dialog leaves the screen open.
                PermissionUtils.createRetryDialog(CallingWaitActivity.this, RECHECK_AGREE_PERMISSION, (dialog, which) ->

                        onCancelDialog(dialog, which)).show();
            }

            private void onCancelDialog(DialogInterface dialog, int which) {
            }
        }, new String[][]{PermissionConstants.CALL_PERMISSIONS});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatAgree(VideoChatAgreeEvent event) {
        // Only an agree for this call's cid counts, and only if the call was not already
        // cancelled. It then follows the accept path without sending a command of its own.
        if (TextUtils.equals(event.cid, chatMsg.cid) && !callCancelled) {
            dismissCancelDialog();
            Analytics.getInstance().track("chat_start_recv_agree");
            if (!TextUtils.isEmpty(pageType)) {
                Analytics.getInstance().track(pageType + "_succ");
            }
            callPresenter.unregisterWaitForResponseDisposable();
            agreeSent = true;
            LoginManager.getInstance().videoChat(this, chatMsg);
            finish();

        }
    }

    /**
     * Set by a stop event or by a caller cancel; once it is true, a later agree event for the same
     * cid is ignored.
     */
    public volatile boolean callCancelled = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatStop(VideoChatStopEvent event) {
        if (TextUtils.equals(event.cid, chatMsg.cid)) {
            callCancelled = true;
            dismissCancelDialog();
            if (!TextUtils.isEmpty(pageType)) {
                Analytics.getInstance().track(pageType + "_fail");
            }
            // Reason 2 and reason 1 each stop the timer, show their own toast, reset the state and
            // close. Any other reason only marks the call cancelled and leaves the screen open.
            if (event.reason == 2) {
                callPresenter.unregisterWaitForResponseDisposable();
                Analytics.getInstance().track("chat_start_recv_refuse");
                ToastUtil.show(getString(R.string.refuse_notice));
                AppConfig.INSTANCE.setState(1);
                finish();

            } else if (event.reason == 1) {
                callPresenter.unregisterWaitForResponseDisposable();
                Analytics.getInstance().track("chat_start_recv_cancel");
                ToastUtil.show(getString(R.string.cancel_call));
                AppConfig.INSTANCE.setState(1);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A paid incoming host call (fromType 2, not fake) is cancelled on each resume while
        // isAcceptCall is false.
        if (chatMsg.fromType == 2 && !AppConfig.INSTANCE.isFreeCall() && !UserInfo.INSTANCE.isAcceptCall() && !chatMsg.fakeCall) {
            cancelOrRefuseCall();
        }
        EventBus.getDefault().post(new EmptyHolder2());
    }

    public final void dismissCancelDialog() {
        // The dialog is looked up by its fragment tag rather than taken from the field, so a
        // dialog restored by the fragment manager is dismissed too.
        cancelDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("cancel_wait");
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
    }

    public final void cancelOrRefuseCall() {
        stopRingtone();
        refuseButton.setEnabled(false);
        refuseButton.setImageResource(R.drawable.ic_agree_enable);
        callPresenter.unregisterWaitForResponseDisposable();
        // The caller cancels and the callee refuses through the presenter, and only the caller
        // path sets callCancelled.
        if (chatMsg.isSelfCaller) {
            Analytics.getInstance().track("chat_start_send_cancel");
            callPresenter.cancelCall(chatMsg.aid, chatMsg.cid);
            callCancelled = true;
        } else {
            Analytics.getInstance().track("chat_start_send_refuse");
            callPresenter.refuseCall(chatMsg.aid, chatMsg.cid);
        }
        // A callee also sends function scene 3 when the call came from a host or was fake.
        if (!chatMsg.isSelfCaller && (chatMsg.fromType == 2 || chatMsg.fakeCall)) {
            ImClientManager.getInstance().sendFuncScene(3, chatMsg.aid);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRingtone();
        if (callTimer != null) {
            callTimer.clearEllipsis();
            callTimer = null;
        }
        // An accepted call skips this and leaves the call state as is; every other exit resets it
        // to 1 and posts StopMatchEvent.
        if (!agreeSent) {
            AppConfig.INSTANCE.setState(1);
            EventBus.getDefault().post(new StopMatchEvent());
        }
        // callPresenter can be null if the screen is destroyed before bindPresenter runs.
        if (callPresenter != null) {
            callPresenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here silences the ringtone as soon as the screen starts closing, rather than
        // waiting for onDestroy.
        if (isFinishing()) {
            stopRingtone();
        }
    }

    public void playRingtone() {
        try {
            // The player and the audio manager are created together and cleared together in
            // stopRingtone, so audioManager is non-null whenever ringtonePlayer is.
            if (ringtonePlayer == null) {
                ringtonePlayer = MediaPlayer.create(this, R.raw.ring);
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            if (ringtonePlayer == null) {
                return;
            }
            ringtonePlayer.setLooping(true);
            // The ring loops and starts only if focus on the music stream is granted. Any
            // exception is swallowed, so a ringtone failure never blocks the call screen.
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                ringtonePlayer.start();
            }
        } catch (Throwable throwable) {

        }

    }

    public void stopRingtone() {
        if (ringtonePlayer != null) {
            // After stop, reset and release the player is unusable, so the field is cleared and
            // the next playRingtone builds a new one.
            ringtonePlayer.stop();
            ringtonePlayer.reset();
            ringtonePlayer.release();
            ringtonePlayer = null;
            audioManager.abandonAudioFocus(this);
            audioManager = null;
        }
    }

    public void startTipRotation() {
        // This check makes repeated calls from dispatchCallFlow start only one interval.
        if (tipDisposable != null) {
            return;
        }
        tipDisposable = Observable.interval(3L, TimeUnit.SECONDS).compose(SchedulerProvider2.applySchedulers()).subscribe(this::onTipRotationTick);
        callPresenter.trackDisposable(tipDisposable);
    }

    public final void showHangUpDialog() {
        Analytics.getInstance().track("chat_start_cancel_confirm_dialog_show");
        // The returned dialog is kept so that stop and agree events can dismiss it;
        // HangUpClickListener handles its confirm button.
        cancelDialog = DialogFactory.showHangUpTipDialog(this, getString(R.string.hand_up_tip, chatMsg.name), new CallingWaitActivity$HangUpClickListener(this));
    }

    public final void startRotateAnimation(View view) {
        // Spins the header background one full turn every 2 seconds, indefinitely.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).setDuration(2000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void slideTranslationY(View view, int y1, int y2) {
        // Animates translationY from y1 to y2 in pixels over 500 ms; callers pass 0 and minus
        // 120dp converted to pixels.
        ObjectAnimator.ofFloat(view, "translationY", y1, y2).setDuration(500L).start();
    }

    /**
     * These static accessors let the listener classes reach this activity's fields and methods.
     */
    public static CallPresenter getCallPresenter(CallingWaitActivity activity) {
        return activity.callPresenter;
    }

    public static void invokeAcceptCall(CallingWaitActivity activity) {
        activity.acceptCall();
    }

    public static void invokeShowHangUpDialog(CallingWaitActivity activity) {
        activity.showHangUpDialog();
    }

    public static void invokeDispatchCallFlow(CallingWaitActivity activity) {
        activity.dispatchCallFlow();
    }

    public static void initJoinPoints() {
        // Builds the static join-point part for startActivity once, from the static initializer,
        // before any call can use it.
        Factory factory = new Factory("CallingWaitActivity.java", CallingWaitActivity.class);
        startActivityStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "startActivity", "com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity",
                        "android.content.Context:com.vallavan.hktk.videochat.model.VideoChatMsg:boolean:java.lang.String",
                        "context:chatMsg:isVirtualCall:pageType", "", "void"), 117);
    }

    public static void invokeCancelOrRefuse(CallingWaitActivity activity) {
        activity.cancelOrRefuseCall();
    }

    public static ImageView getRefuseButton(CallingWaitActivity activity) {
        return activity.refuseButton;
    }

    public static void invokeRequestAgreePermission(CallingWaitActivity activity) {
        activity.requestAgreePermission();
    }

    public static VideoChatMsg getChatMsg(CallingWaitActivity activity) {
        return activity.chatMsg;
    }
}
