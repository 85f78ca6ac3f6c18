/*
 * Signs the user in and hands off to the main screen. The buttons ask the view model to
 * switchAccount for a login kind. When the view model's error LiveData carries a LoginStatus back,
 * signIn either starts the Facebook flow or sends a quick LoginInfo to login2; the Facebook
 * callback builds its own LoginInfo with the access token. The login LiveData then drives onLogin,
 * which copies the response into the UserInfo singleton before connectIm and openHome read from
 * it. The global config is applied separately, and if it has not arrived by then, connectIm only
 * logs and the IM client stays unconnected.
 */
package com.vallavan.hktk.videochat.mvvm.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.AppInfo;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.LoginInfo;
import com.vallavan.hktk.videochat.model.LoginResponse;
import com.vallavan.hktk.videochat.model.response.GlobalConfigResponse;

import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import unnamed.ApiConstants;
import unnamed.ApiRepository;
import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.BaseViewModelHost;
import unnamed.ChannelUtils;
import unnamed.ImClientManager;
import unnamed.LocaleUtils;
import unnamed.LoginStatus;
import unnamed.LoginViewModel;
import unnamed.ToastUtil;

/**
 * The login screen: a quick login with the device id, or a login with a Facebook account. A
 * button resends the last login of its kind (LoginViewModel.switchAccount); with none cached the
 * screen signs in afresh. After login the user is stored (UserInfo), the IM client is connected
 * with the hosts of the global config, and the main screen opens (a new account chooses its
 * language first).
 */
public class LoginActivity extends BaseViewModelHost<LoginViewModel> {
    /** Login kinds, sent as login_type: the device id alone, or a Facebook token. */
    public static final int TYPE_QUICK = 1;
    public static final int TYPE_FACEBOOK = 3;

    /**
     * Both targets are given as class names, so openHome builds its intents with setClassName
     * rather than a class literal.
     */
    private static final String MAIN_ACTIVITY = "com.vallavan.hktk.videochat.mvvm.main.MainActivity";
    private static final String LANGUAGE_CHOOSE_ACTIVITY =
            "com.vallavan.hktk.videochat.mvvm.settings.language.LanguageChooseActivity";

    /** Facebook sign-in results come back through it. */
    public final Lazy callbackManager = LazyKt.lazy(LoginActivity$CallbackManagerFactory.INSTANCE);

    /**
     * The Lazy is raw, hence the cast; the first call creates the manager, and initViews registers
     * the Facebook callback on that same instance.
     */
    public final CallbackManager getCallbackManager() {
        return (CallbackManager) this.callbackManager.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public void initViews() {
        View quick = findViewById(R.id.btn_login_quick);
        // The quick button is looked up with a null check because not every layout that reuses
        // initViews has it; the Facebook button is used without one.
        if (quick != null) {
            quick.setOnClickListener(v -> getViewModel().switchAccount(TYPE_QUICK));
        }
        findViewById(R.id.btn_login_facebook).setOnClickListener(v -> getViewModel().switchAccount(TYPE_FACEBOOK));
        LoginManager.getInstance().registerCallback(getCallbackManager(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // A Facebook login joins the quick path at login2, differing only in its type and
                // the access token it carries.
                LoginInfo info = newLoginInfo(TYPE_FACEBOOK);
                info.token = result.getAccessToken().getToken();
                getViewModel().login2(info);
            }

            @Override
            public void onCancel() {
                // Cancel and error both clear the loading state before the toast so the buttons
                // can be used again.
                hideLoading(null);
                ToastUtil.show(R.string.login_cancelled);
            }

            @Override
            public void onError(FacebookException error) {
                hideLoading(null);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /** The config brings the IM hosts; it is fetched again here, as the login screen can open without the splash. */
    @Override
    public void initData(Bundle bundle) {
        getViewModel().fetGlobalConfig();
    }

    @Override
    public void bindEvents() {
        observeLiveData(getViewModel().getGlobalConfigLiveData(), config -> {
            applyGlobalConfig(config);
            return Unit.INSTANCE;
        }, LoginActivity$GlobalConfigCallback.INSTANCE, false);
        // Only a successful login reaches onLogin; the loading and error handling are left to the
        // defaults.
        fetchData$default(this, getViewModel().getLoginLiveData(), response -> {
            onLogin((LoginResponse) response);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        // The value here is a LoginStatus whose type picks the fresh sign-in path, so it is
        // observed directly rather than through fetchData.
        getViewModel().getErrorLiveData().observe(this, status -> signIn(status));
    }

    /** No login of this kind is cached: sign in afresh. */
    private void signIn(LoginStatus status) {
        if (status.type == TYPE_FACEBOOK) {
            // Only public_profile is asked for; the SDK's answer comes back to the callback
            // registered in initViews.
            LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
        } else {
            // Any other kind, such as TYPE_QUICK, logs in directly with a LoginInfo holding only
            // its type and channel.
            getViewModel().login2(newLoginInfo(status.type));
        }
    }

    private LoginInfo newLoginInfo(int type) {
        LoginInfo info = new LoginInfo();
        info.type = type;
        // Every login, quick or Facebook, carries the install channel.
        info.channel = ChannelUtils.getChannel(this);
        return info;
    }

    private void onLogin(LoginResponse response) {
        UserInfo user = UserInfo.INSTANCE;
        // UserInfo must be filled before connectIm and openHome, which read the uid, session and
        // first flag from it.
        user.setUid(response.uid);
        user.setSession(response.session);
        user.setName(response.name);
        user.setHeadUrl(response.head);
        user.setGender(response.gender);
        user.setGold(response.gold);
        user.setVipLevel(response.vipLevel);
        // Only an accept_talk of exactly 1 turns calls on; any other value turns them off.
        user.setAcceptCall(response.accept_talk == 1);
        // The raw is_first value is kept; openHome treats only 1 as a new account.
        user.setFirstFlag(response.is_first);
        connectIm(this);
        sendPushToken();
        openHome(this);
        finish();
    }

    /**
     * Keeps the global config (AppConfig) and applies its settings: the server time offset, the
     * Agora proxy switch and the backup image CDN.
     */
    public static void applyGlobalConfig(GlobalConfigResponse config) {
        AppConfig.setGlobalConfig(config);
        // The timestamp is in seconds and the offset in milliseconds: with a local clock of
        // 10,000,000 ms and a timestamp of 9,000 s, the offset is 10,000,000 − 9,000,000 =
        // 1,000,000 ms. A zero or negative timestamp leaves the previous offset untouched, and the
        // 1000L keeps the product in long arithmetic.
        if (config.timestamp > 0) {
            AppInfo.INSTANCE.setTimeDiff(System.currentTimeMillis() - config.timestamp * 1000L);
        }
        ApiConstants.agoraProxySwitch = config.agora_proxy;
        // Only the value 1 turns on the backup CDN.
        ApiConstants.useBackupCdn = config.use_cdn3 == 1;
    }

    /** The push token that FcmService got before this login goes to the server for the new session. */
    public static void sendPushToken() {
        String token = UserInfo.INSTANCE.getPushToken();
        // A null or empty token means nothing to upload yet.
        if (!TextUtils.isEmpty(token)) {
            // The upload is not waited on; its outcome is only logged and never stops the login.
            ApiRepository.INSTANCE.uploadToken(token).subscribe(ok -> AppLogger.logInfo("push token sent"),
                    e -> AppLogger.log("push", e));
        }
    }

    /** Connects the IM client as the signed-in user, to the hosts of the global config. */
    public static void connectIm(Context context) {
        GlobalConfigResponse config = AppConfig.getGlobalConfig();
        // With no config or no hosts, the connection is skipped rather than attempted with nothing
        // to connect to.
        if (config == null || config.imHosts == null || config.imHosts.isEmpty()) {
            AppLogger.log("IM", "no IM hosts in the global config");
            return;
        }
        ImClientManager.getInstance().connect(context, UserInfo.INSTANCE.getUid(), UserInfo.INSTANCE.getSession(),
                config.imHosts);
    }

    /**
     * Opens the main screen in a new task. A new account that has no language yet chooses it first
     * (LanguageChooseActivity in grid mode, which then opens the main screen).
     */
    public static void openHome(Activity activity) {
        Intent intent = new Intent();
        // The language chooser opens only when both hold: the first flag equals 1 and no language
        // code is stored yet. In every other case the main screen opens.
        if (UserInfo.INSTANCE.getFirstFlag() == 1 && TextUtils.isEmpty(UserInfo.INSTANCE.getLanguageCode())) {
            intent.setClassName(activity, LANGUAGE_CHOOSE_ACTIVITY);
            intent.putExtra("language_view_type", 1);
            intent.putExtra("current_language_code", LocaleUtils.getCurrentLanguage());
        } else {
            intent.setClassName(activity, MAIN_ACTIVITY);
        }
        // NEW_TASK with CLEAR_TASK makes the opened screen the only one in a fresh task, so back
        // from it does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
