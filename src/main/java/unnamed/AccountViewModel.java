/*
 * Runs three account requests (logout, the coin-receiving switch and account deletion) and reports
 * each one's progress on its own MutableLiveData of Resource2<NoneResponse>. Each request method
 * takes an Observable from ApiRepository, posts a loading state on subscribe, posts the response
 * as success through a static handler, and routes errors to an ErrorConsumer bound to the same
 * LiveData. The Disposable is handed to addDisposable from BaseViewModel. Only logout checks
 * LoginManager first, and it skips the server call when no user is logged in.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.LazyKt;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.http.model.NoneResponse;

public final class AccountViewModel extends BaseViewModel {
    /**
     * Kotlin lazy holders set in the constructor; each LiveData is built by its factory on the
     * first getter call, and every later call returns that same instance, so observers and posts
     * meet.
     */
    public final Lazy logoutLiveData;
    public final Lazy switchAcceptLiveData;
    public final Lazy deleteAccountLiveData;

    public AccountViewModel() {
        this.logoutLiveData = LazyKt.lazy(LogoutLiveDataFactory.INSTANCE);
        this.switchAcceptLiveData = LazyKt.lazy(SwitchAcceptLiveDataFactory.INSTANCE);
        this.deleteAccountLiveData = LazyKt.lazy(DeleteAccountLiveDataFactory.INSTANCE);
    }

    public final void logout() {
        // Not logged in: report success without calling the server
        if (!LoginManager.getInstance().isLoggedIn()) {
            // The success is posted directly with an empty NoneResponse, so observers see no
            // loading state for this path.
            postSuccess(this.getLogoutLiveData(), new NoneResponse());
            return;
        }
        Observable<NoneResponse> observable = ApiRepository.INSTANCE.logout();
        // Posts loading as the subscription starts, before any response or error can arrive, so
        // observers see loading first and then success or error.
        Function1 onSubscribe = subscription -> {
            publishResult(this, this.getLogoutLiveData());
            return Unit.INSTANCE;
        };
        Disposable disposable = observable.doOnSubscribe(subscription -> onSubscribe.invoke(subscription))
                .subscribe(response -> onLogoutResponse(this, response), new ErrorConsumer(this.getLogoutLiveData()));
        this.addDisposable(disposable);
    }

    public final void switchAccept(boolean isCheck) {
        // The flag is sent as an int: switchAccept(true) sends 1 and switchAccept(false) sends 0.
        Observable<NoneResponse> observable = ApiRepository.INSTANCE.receiveCoins(isCheck ? 1 : 0);
        Function1 onSubscribe = subscription -> {
            publishResult(this, this.getSwitchAcceptLiveData());
            return Unit.INSTANCE;
        };
        Disposable disposable = observable.doOnSubscribe(subscription -> onSubscribe.invoke(subscription))
                .subscribe(response -> onSwitchResponse(this, response), new ErrorConsumer(this.getSwitchAcceptLiveData()));
        this.addDisposable(disposable);
    }

    public final void deleteAccount() {
        Observable<NoneResponse> observable = ApiRepository.INSTANCE.deleteAccount();
        Function1 onSubscribe = subscription -> {
            publishResult(this, this.getDeleteAccountLiveData());
            return Unit.INSTANCE;
        };
        Disposable disposable = observable.doOnSubscribe(subscription -> onSubscribe.invoke(subscription))
                .subscribe(response -> onDeleteResponse(this, response), new ErrorConsumer(this.getDeleteAccountLiveData()));
        this.addDisposable(disposable);
    }

    /**
     * Posts only the loading state, not a result; each request's doOnSubscribe calls it with that
     * request's LiveData.
     */
    public static final void publishResult(AccountViewModel viewModel, MutableLiveData data) {
        viewModel.postLoading(data);
    }

    /**
     * Called for each item the logout Observable emits, posting it as success on the logout
     * LiveData; the switch and delete handlers below do the same for their own LiveData.
     */
    public static final void onLogoutResponse(AccountViewModel viewModel, NoneResponse response) {
        MutableLiveData data = viewModel.getLogoutLiveData();
        viewModel.postSuccess(data, response);
    }

    public static final void onSwitchResponse(AccountViewModel viewModel, NoneResponse response) {
        MutableLiveData data = viewModel.getSwitchAcceptLiveData();
        viewModel.postSuccess(data, response);
    }

    public static final void onDeleteResponse(AccountViewModel viewModel, NoneResponse response) {
        MutableLiveData data = viewModel.getDeleteAccountLiveData();
        viewModel.postSuccess(data, response);
    }

    /**
     * The cast is needed because Lazy is untyped.
     */
    public final MutableLiveData<Resource2<NoneResponse>> getLogoutLiveData() {
        return (MutableLiveData) this.logoutLiveData.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getDeleteAccountLiveData() {
        return (MutableLiveData) this.deleteAccountLiveData.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getSwitchAcceptLiveData() {
        return (MutableLiveData) this.switchAcceptLiveData.getValue();
    }
}
