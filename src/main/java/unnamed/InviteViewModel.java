package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.InviteHistoryResponse;

/**
 * Exposes two LiveData streams, one for binding an invite code and one for the paged invite
 * history. Each request posts loading, then success or error, to its own stream.
 */
public final class InviteViewModel extends BaseViewModel2 {
    /**
     * This is the invite history page last requested. It starts at 0, so a first call without
     * refresh asks for page 1.
     */
    public int page;
    public final LazyValue bindResultData;
    public final LazyValue inviteHistoryData;

    public InviteViewModel() {
        // Neither LiveData exists until its getter is first called. The factory then builds it
        // once and the same instance is returned afterwards.
        LazyValue lazy = IIllIlIIlIIIIII.lllIlllIIIIlllI(NoneLiveDataFactory.INSTANCE);
        bindResultData = lazy;
        LazyValue lazy2 = IIllIlIIlIIIIII.lllIlllIIIIlllI(InviteHistoryLiveDataFactory.INSTANCE);
        inviteHistoryData = lazy2;
    }

    public final void bindInviteCode2(String code) {
        IlIIlIIIlllIllI.lIIIllIIIlIlIl(code, "code");
        llllIllIII<NoneResponse> bindInviteCode = ApiRepository.Companion.bindInviteCode(code);
        // Posts the loading state for the bind result when the request is subscribed.
        final class BindLoadingAction extends LambdaBase implements IIlIIlIllllIIlI {
            public BindLoadingAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                markLoading((llllIllIlIllIII) o);
                return IlIllIlIlIIIl.lllIlllIIIIlllI;
            }

            public final void markLoading(llllIllIlIllIII rxDisposable) {
                InviteViewModel viewModel = InviteViewModel.this;
                InviteViewModel.forwardData(viewModel, viewModel.getBindResultData());
            }
        }
        IIlIIlIllllIIlI function1 = new BindLoadingAction();
        final InviteViewModel inviteViewModel = this;
        // Loading is posted when the request is subscribed, before any response.
        // ResponseErrorObserver sends failures to the same LiveData, so observers see every state
        // in one place.
        llllIllIlIllIII subscribe = bindInviteCode.doOnSubscribe(rxDisposable -> invokeOnBind(function1, rxDisposable))
                .subscribe(serverResponse -> onBindSuccess(inviteViewModel, serverResponse), new ResponseErrorObserver(getBindResultData()));
        IlIIlIIIlllIllI.IlIIIIIIIIIIIlI(subscribe, "fun bindInviteCode(code:\u2026iveData))\n        )\n    }");
        // The request is registered with addDisposable rather than kept in a field, so overlapping
        // bind calls each keep their own subscription.
        addDisposable(subscribe);
    }

    /**
     * The page changes before the request is built, and it stays changed however the request ends.
     */
    public final void loadInviteDetail(boolean refresh) {
        if (refresh) {
            this.page = 1;
        } else {
            this.page++;
        }
        llllIllIII<InviteHistoryResponse> detail = ApiRepository.Companion.getInviteHistory(this.page);
        // Posts the loading state for the invite history when the request is subscribed.
        final class DetailLoadingAction extends LambdaBase implements IIlIIlIllllIIlI {
            public DetailLoadingAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                markLoading((llllIllIlIllIII) o);
                return IlIllIlIlIIIl.lllIlllIIIIlllI;
            }

            public final void markLoading(llllIllIlIllIII rxDisposable) {
                InviteViewModel viewModel = InviteViewModel.this;
                InviteViewModel.forwardData(viewModel, viewModel.getInviteHistoryData());
            }
        }
        IIlIIlIllllIIlI function1 = new DetailLoadingAction();
        final InviteViewModel inviteViewModel = this;
        llllIllIlIllIII subscribe = detail.doOnSubscribe(rxDisposable -> invokeOnDetail(function1, rxDisposable))
                .compose(PageTransformers.INSTANCE.pageTransformer(refresh))
                .subscribe(serverResponse -> onInviteDetailLoaded(inviteViewModel, serverResponse), new ResponseErrorObserver(getInviteHistoryData()));
        IlIIlIIIlllIllI.IlIIIIIIIIIIIlI(subscribe, "fun getInviteDetail(isRe\u2026iveData))\n        )\n    }");
        addDisposable(subscribe);
    }

    public static final void invokeOnBind(IIlIIlIllllIIlI function1, Object obj) {
        IlIIlIIIlllIllI.lIIIllIIIlIlIl(function1, "$tmp0");
        function1.invoke(obj);
    }

    public static final void forwardData(InviteViewModel viewModel, MutableLiveData data) {
        viewModel.postLoading(data);
    }

    public static final void onBindSuccess(InviteViewModel inviteViewModel, NoneResponse noneResponse) {
        IlIIlIIIlllIllI.lIIIllIIIlIlIl(inviteViewModel, "this$0");
        MutableLiveData<Resource2<NoneResponse>> bindResultData = inviteViewModel.getBindResultData();
        // The lambda argument is checked for null before it is posted as a success value.
        IlIIlIIIlllIllI.IlIIIIIIIIIIIlI(noneResponse, "it");
        inviteViewModel.postSuccess(bindResultData, noneResponse);
    }

    public static final void onInviteDetailLoaded(InviteViewModel inviteViewModel, InviteHistoryResponse inviteHistoryResponse) {
        IlIIlIIIlllIllI.lIIIllIIIlIlIl(inviteViewModel, "this$0");
        MutableLiveData<Resource2<InviteHistoryResponse>> inviteHistoryData = inviteViewModel.getInviteHistoryData();
        IlIIlIIIlllIllI.IlIIIIIIIIIIIlI(inviteHistoryResponse, "it");
        inviteViewModel.postSuccess(inviteHistoryData, inviteHistoryResponse);
    }

    public final MutableLiveData<Resource2<InviteHistoryResponse>> getInviteHistoryData() {
        return (MutableLiveData) inviteHistoryData.getValue();
    }

    public static final void invokeOnDetail(IIlIIlIllllIIlI function1, Object obj) {
        IlIIlIIIlllIllI.lIIIllIIIlIlIl(function1, "$tmp0");
        function1.invoke(obj);
    }

    public final MutableLiveData<Resource2<NoneResponse>> getBindResultData() {
        return (MutableLiveData) bindResultData.getValue();
    }
}
