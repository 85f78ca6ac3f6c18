/*
 * Runs the login and global-config requests and publishes their progress through three LiveData
 * holders, each built lazily by a factory singleton. login2 completes a LoginInfo with defaults,
 * caches it per account type and subscribes to the login call: doOnSubscribe posts loading,
 * success posts the response tagged with the request's type, and ErrorConsumer reports failures
 * into the same holder. switchAccount replays a cached LoginInfo or reports a LoginStatus on the
 * error holder.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.LoginInfo;
import com.vallavan.hktk.videochat.model.LoginResponse;
import com.vallavan.hktk.videochat.model.response.GlobalConfigResponse;

import java.util.List;

public final class LoginViewModel extends BaseViewModel {
    /**
     * The getters below cast getValue() of these Lazy fields, so each holder is built once per
     * view model on first access and the same instance is returned afterwards.
     */
    public final Lazy loginLiveData = LazyKt.lazy(LoginLiveDataFactory.INSTANCE);
    public final Lazy errorLiveData = LazyKt.lazy(ErrorLiveDataFactory.INSTANCE);
    /**
     * Last LoginInfo sent for each account type, keyed by LoginInfo.type; login2 writes it and
     * switchAccount reads it, so a type never passed to login2 has no entry.
     */
    public SparseArray<LoginInfo> loginInfoCache = new SparseArray<>();
    public final Lazy globalConfigLiveData = LazyKt.lazy(GlobalConfigLiveDataFactory.INSTANCE);

    /**
     * Success callback for fetGlobalConfig: posts the response as a success on the global-config
     * holder.
     */
    public static final void onGlobalConfigResponse(LoginViewModel loginViewModel, GlobalConfigResponse globalConfigResponse) {
        Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
        MutableLiveData<Resource2<GlobalConfigResponse>> liveData = loginViewModel.getGlobalConfigLiveData();
        Intrinsics.checkNotNullExpressionValue(globalConfigResponse, "it");
        loginViewModel.postSuccess(liveData, globalConfigResponse);
    }

    public final MutableLiveData<Resource2<LoginResponse>> getLoginLiveData() {
        return (MutableLiveData) this.loginLiveData.getValue();
    }

    public final MutableLiveData<LoginStatus> getErrorLiveData() {
        return (MutableLiveData) this.errorLiveData.getValue();
    }

    /**
     * Success callback for login2: the response's type is overwritten with the type of the request
     * that produced it, so observers of the login holder can tell which account type answered.
     */
    public static final void onLoginResponse(LoginInfo loginInfo, LoginViewModel loginViewModel, LoginResponse loginResponse) {
        Intrinsics.checkNotNullParameter(loginInfo, "$info");
        Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
        loginResponse.type = loginInfo.type;
        MutableLiveData<Resource2<LoginResponse>> liveData = loginViewModel.getLoginLiveData();
        Intrinsics.checkNotNullExpressionValue(loginResponse, "it");
        loginViewModel.postSuccess(liveData, loginResponse);
    }

    public final MutableLiveData<Resource2<GlobalConfigResponse>> getGlobalConfigLiveData() {
        return (MutableLiveData) this.globalConfigLiveData.getValue();
    }

    /**
     * Adapter from doOnSubscribe's Disposable callback to a Kotlin Function1; the Unit it returns
     * is dropped. invokeLoginSubscribe below does the same for login2.
     */
    public static final void invokeGlobalConfigSubscribe(Function1 function, Object disposable) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(disposable);
    }

    public static final void markLoading(LoginViewModel loginViewModel, MutableLiveData liveData) {
        loginViewModel.postLoading(liveData);
    }

    public static final void invokeLoginSubscribe(Function1 function, Object disposable) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(disposable);
    }

    /**
     * Requests the global config; loading is posted on subscription, then the success consumer
     * posts each response, or ErrorConsumer posts the failure, to the same holder.
     */
    public final void fetGlobalConfig() {
        Observable<GlobalConfigResponse> globalConfig = ApiRepository.Companion.getGlobalConfig();
        // Marks the global config as loading once the request is subscribed.
        final class GlobalConfigSubscribeAction extends Lambda implements Function1 {
            public GlobalConfigSubscribeAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onSubscribe((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void onSubscribe(Disposable disposable) {
                LoginViewModel loginViewModel = LoginViewModel.this;
                LoginViewModel.markLoading(loginViewModel, loginViewModel.getGlobalConfigLiveData());
            }
        }
        Function1 subscribeAction = new GlobalConfigSubscribeAction();
        Consumer<? super GlobalConfigResponse> consumer = response -> onGlobalConfigResponse(this, response);
        // doOnSubscribe runs at subscription time, before any emission, so the loading state
        // always reaches the holder ahead of a result or error.
        Disposable subscribe = globalConfig.doOnSubscribe(disposable -> invokeGlobalConfigSubscribe(subscribeAction, disposable))
                .subscribe(consumer, new ErrorConsumer(getGlobalConfigLiveData()));
        Intrinsics.checkNotNullExpressionValue(subscribe, "fun fetGlobalConfig() {\n\u2026iveData))\n        )\n    }");
        // The subscription is handed to BaseViewModel through addDisposable rather than kept here.
        addDisposable(subscribe);
    }

    /**
     * Posts loading, then resends the cached info through login2, which posts loading again on
     * subscribe. With no entry for, say, type 2, LoginStatus(2) goes to the error holder and the
     * login holder stays in loading.
     */
    public final void switchAccount(int type) {
        postLoading(getLoginLiveData());
        if (this.loginInfoCache.get(type) != null) {
            LoginInfo loginInfo = this.loginInfoCache.get(type);
            if (loginInfo != null) {
                login2(loginInfo);
                return;
            }
        }
        getErrorLiveData().postValue(new LoginStatus(type));
    }

    /**
     * Mutates loginInfo in place before sending. upi gets the encrypted device id, or the raw id
     * when it is null or empty. From a stored birthday "1990-05-12-x" the first three parts give
     * "1990-05-12"; "1990-05" has two parts and leaves it empty.
     */
    public final void fillInfoDefaults(LoginInfo loginInfo) {
        // Names are cut to 15 characters.
        String name = loginInfo.name;
        // A 20-character name keeps its first 15 characters; a name of 15 or fewer is left as is.
        if (name != null && name.length() > 15) {
            String fullName = loginInfo.name;
            Intrinsics.checkNotNullExpressionValue(fullName, "info.name");
            String shortName = fullName.substring(0, 15);
            Intrinsics.checkNotNullExpressionValue(shortName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            loginInfo.name = shortName;
        }
        String deviceId = DeviceIdHelper.getDeviceId();
        loginInfo.upi = !TextUtils.isEmpty(deviceId) ? CryptoUtils.encrypt(deviceId, "YOUR_ENCRYPT_KEY") : deviceId;
        // Without a birthday, the stored one is used if it has at least three dash-separated parts.
        if (TextUtils.isEmpty(loginInfo.birthday)) {
            List parts = StringsKt.split(UserInfo.INSTANCE.getBirthday(), new String[]{"-"}, false, 0);
            if (parts.size() > 2) {
                loginInfo.birthday = parts.get(0) + "-" + parts.get(1) + "-" + parts.get(2);
            }
        }
    }

    /**
     * Defaults are filled and the info cached before the request starts, so switchAccount can
     * resend it even after a failure; a later call with the same type replaces the entry with that
     * object itself.
     */
    public final void login2(LoginInfo loginInfo) {
        Intrinsics.checkNotNullParameter(loginInfo, "info");
        fillInfoDefaults(loginInfo);
        this.loginInfoCache.put(loginInfo.type, loginInfo);
        Observable<LoginResponse> login = ApiRepository.Companion.login(loginInfo);
        // Marks the login as loading once the request is subscribed.
        final class LoginSubscribeAction extends Lambda implements Function1 {
            public LoginSubscribeAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onSubscribe((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void onSubscribe(Disposable disposable) {
                LoginViewModel loginViewModel = LoginViewModel.this;
                LoginViewModel.markLoading(loginViewModel, loginViewModel.getLoginLiveData());
            }
        }
        Function1 subscribeAction = new LoginSubscribeAction();
        // The lambda captures loginInfo so onLoginResponse can copy its type onto the response.
        Consumer<? super LoginResponse> consumer = response -> onLoginResponse(loginInfo, this, response);
        Disposable subscribe = login.doOnSubscribe(disposable -> invokeLoginSubscribe(subscribeAction, disposable))
                .subscribe(consumer, new ErrorConsumer(getLoginLiveData()));
        Intrinsics.checkNotNullExpressionValue(subscribe, "fun login(info: LoginInf\u2026        )\n        )\n    }");
        addDisposable(subscribe);
    }
}
