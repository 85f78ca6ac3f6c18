/*
 * Drives two network requests for an invite screen: binding an invite code and fetching paged
 * invite history. Each outcome is exposed as a LiveData of Resource2. Each method builds an
 * Observable from ApiRepository and posts a loading state through postLoading when the request is
 * subscribed. It then posts the response with postSuccess, or hands failures to a
 * ResponseErrorObserver bound to the same LiveData. Both LiveData objects are created on first
 * access through Lazy properties, and each subscription goes to addDisposable. The page counter
 * persists between history calls, so each call without refresh asks for the page after the last
 * one requested.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.InviteHistoryResponse;

public final class InviteViewModel extends BaseViewModel {
    /**
     * This is the last history page requested. It starts at 0, so a first call without refresh
     * asks for page 1, and a refresh resets it to 1.
     */
    public int page;
    /**
     * Holds the bind-result LiveData, built by NoneLiveDataFactory the first time
     * getBindResultData reads it.
     */
    public final Lazy bindResultData;
    /**
     * Holds the history LiveData, built by InviteHistoryLiveDataFactory the first time
     * getInviteHistoryData reads it.
     */
    public final Lazy inviteHistoryData;

    public InviteViewModel() {
        Lazy lazy = LazyKt.lazy(NoneLiveDataFactory.INSTANCE);
        bindResultData = lazy;
        Lazy lazy2 = LazyKt.lazy(InviteHistoryLiveDataFactory.INSTANCE);
        inviteHistoryData = lazy2;
    }

    /**
     * Sends the code to the server. The bind-result LiveData gets a loading state on subscription,
     * then either the NoneResponse as success or the failure through ResponseErrorObserver.
     */
    public final void bindInviteCode2(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        Observable<NoneResponse> bindInviteCode = ApiRepository.Companion.bindInviteCode(code);
        // Posts the loading state for the bind result when the request is subscribed.
        final class BindLoadingAction extends Lambda implements Function1 {
            public BindLoadingAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                markLoading((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void markLoading(Disposable rxDisposable) {
                InviteViewModel viewModel = InviteViewModel.this;
                // Goes through the static forwardData helper, which calls postLoading on this view
                // model with the bind LiveData.
                InviteViewModel.forwardData(viewModel, viewModel.getBindResultData());
            }
        }
        Function1 function1 = new BindLoadingAction();
        final InviteViewModel inviteViewModel = this;
        // doOnSubscribe runs before the request can produce a result, so the loading state is
        // posted ahead of the success or error state.
        Disposable subscribe = bindInviteCode.doOnSubscribe(rxDisposable -> invokeOnBind(function1, rxDisposable))
                .subscribe(serverResponse -> onBindSuccess(inviteViewModel, serverResponse), new ResponseErrorObserver(getBindResultData()));
        Intrinsics.checkNotNullExpressionValue(subscribe, "fun bindInviteCode(code:\u2026iveData))\n        )\n    }");
        // The subscription is handed to the base class through addDisposable rather than kept in
        // this class.
        addDisposable(subscribe);
    }

    /**
     * With refresh true, loading restarts at page 1; with false, it advances one page. Example:
     * after a refresh (page 1), two further calls ask for pages 2 and 3.
     */
    public final void loadInviteDetail(boolean refresh) {
        if (refresh) {
            this.page = 1;
        } else {
            this.page++;
        }
        Observable<InviteHistoryResponse> detail = ApiRepository.Companion.getInviteHistory(this.page);
        // Posts the loading state for the invite history when the request is subscribed.
        final class DetailLoadingAction extends Lambda implements Function1 {
            public DetailLoadingAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                markLoading((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void markLoading(Disposable rxDisposable) {
                InviteViewModel viewModel = InviteViewModel.this;
                InviteViewModel.forwardData(viewModel, viewModel.getInviteHistoryData());
            }
        }
        Function1 function1 = new DetailLoadingAction();
        final InviteViewModel inviteViewModel = this;
        Disposable subscribe = detail.doOnSubscribe(rxDisposable -> invokeOnDetail(function1, rxDisposable))
                .compose(Transformers.INSTANCE.refresh(refresh))
                .subscribe(serverResponse -> onInviteDetailLoaded(inviteViewModel, serverResponse), new ResponseErrorObserver(getInviteHistoryData()));
        Intrinsics.checkNotNullExpressionValue(subscribe, "fun getInviteDetail(isRe\u2026iveData))\n        )\n    }");
        addDisposable(subscribe);
    }

    public static final void invokeOnBind(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Shared by both loading actions; its only job is to choose which LiveData receives
     * postLoading.
     */
    public static final void forwardData(InviteViewModel viewModel, MutableLiveData data) {
        viewModel.postLoading(data);
    }

    /**
     * Posts the bind response as success; the null check throws before posting if the callback is
     * given null.
     */
    public static final void onBindSuccess(InviteViewModel inviteViewModel, NoneResponse noneResponse) {
        Intrinsics.checkNotNullParameter(inviteViewModel, "this$0");
        MutableLiveData<Resource2<NoneResponse>> bindResultData = inviteViewModel.getBindResultData();
        Intrinsics.checkNotNullExpressionValue(noneResponse, "it");
        inviteViewModel.postSuccess(bindResultData, noneResponse);
    }

    /**
     * Posts one loaded history page as success on the history LiveData, after the same null check.
     */
    public static final void onInviteDetailLoaded(InviteViewModel inviteViewModel, InviteHistoryResponse inviteHistoryResponse) {
        Intrinsics.checkNotNullParameter(inviteViewModel, "this$0");
        MutableLiveData<Resource2<InviteHistoryResponse>> inviteHistoryData = inviteViewModel.getInviteHistoryData();
        Intrinsics.checkNotNullExpressionValue(inviteHistoryResponse, "it");
        inviteViewModel.postSuccess(inviteHistoryData, inviteHistoryResponse);
    }

    public final MutableLiveData<Resource2<InviteHistoryResponse>> getInviteHistoryData() {
        // Reading the Lazy creates the LiveData on the first call and returns that same instance
        // on later calls.
        return (MutableLiveData) inviteHistoryData.getValue();
    }

    public static final void invokeOnDetail(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    public final MutableLiveData<Resource2<NoneResponse>> getBindResultData() {
        return (MutableLiveData) bindResultData.getValue();
    }
}
