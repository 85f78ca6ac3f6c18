/*
 * Keeps a paged list of customer-care messages in one lazily created LiveData that the UI
 * observes. fetchList hands its call to the login-check aspect, together with a closure that holds
 * the view model, the flag and the join point. loadPage does the paging and asks for ten messages
 * per page. It posts a loading state on subscribe, then posts either a success carrying the
 * refresh flag or an error through ResponseErrorObserver. pageIndex is the only mutable paging
 * state, and it moves before each request is sent.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.model.response.MessageResponse;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import org.aspectj.runtime.internal.Conversions;
import io.reactivex.disposables.Disposable;
import unnamed.FetchListClosure;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.LoginRequired;
import unnamed.Resource2;
import unnamed.ResponseErrorObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CustomerCareMessageViewModel extends BaseViewModel {
    /**
     * Set once in the static initializer below, so it is ready before any fetchList call builds a
     * join point from it.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Starts at 0 and holds the last page requested: a refresh sets it to 1, and each later load
     * raises it by one.
     */
    public int pageIndex;
    /**
     * Created on the first getMessages call; loading, success and error states all go to this same
     * instance.
     */
    public final Lazy messages$delegate = LazyKt.lazy(new Function0<MutableLiveData<Resource2<MessageResponse>>>() {
        @Override
        public final MutableLiveData<Resource2<MessageResponse>> invoke() {
            return new MutableLiveData<>();
        }
    });

    // Hands the call to the login-check aspect.
    @LoginRequired
    public final void fetchList(boolean isRefresh) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, Conversions.booleanObject(isRefresh));
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            FetchListClosure closure = new FetchListClosure(new Object[]{this, Conversions.booleanObject(isRefresh), makeJP});
            // The number passed here is handed on unchanged; how the aspect runs the closure is
            // decided by LoginCheckAspect.
            aspect.checkLogin(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Rethrows checked throwables unchanged, without wrapping them.
            throw rethrow$(undeclared$);
        }
    }


    public static void fetchList$default(CustomerCareMessageViewModel customerCareMessageViewModel, boolean z, int i, Object obj) {
        // Bit 1 of the mask means the caller left out isRefresh, so the default is a refresh.
        if ((i & 1) != 0) {
            z = true;
        }
        customerCareMessageViewModel.fetchList(z);
    }

    public final MutableLiveData<Resource2<MessageResponse>> getMessages() {
        return (MutableLiveData) this.messages$delegate.getValue();
    }

    public static final void publishMessages(CustomerCareMessageViewModel this$0, MutableLiveData<Resource2<MessageResponse>> data) {
        this$0.postLoading(data);
    }

    public static final void handleResponse(boolean isRefresh, CustomerCareMessageViewModel this$0, MessageResponse response) {
        // Sets the refresh flag on the response so observers can tell a new first page from an
        // appended one.
        response.setRefresh(isRefresh);
        MutableLiveData<Resource2<MessageResponse>> messages = this$0.getMessages();
        this$0.postSuccess(messages, response);
    }

    // Loads one page of messages: page 1 on refresh, otherwise the next page.
    public static final void loadPage(final CustomerCareMessageViewModel model, final boolean isRefresh, JoinPoint joinPoint) {
        int i;
        if (isRefresh) {
            i = 1;
        } else {
            i = model.pageIndex + 1;
        }
        // Stored before the request is made, e.g. refresh, then load, then load asks for pages 1,
        // 2 and 3.
        model.pageIndex = i;
        Observable call = ApiRepository.instance.getMessages(i, 10);
        final Function1 function1 = new Function1() {
            @Override
            public Object invoke(Object p1) {
                publishMessages(model, model.getMessages());
                return Unit.INSTANCE;
            }
        };
        // The loading state is posted on subscription, before any response arrives; errors go to
        // the same LiveData.
        Disposable it = call.doOnSubscribe(obj -> callFunction(function1, obj))
                .subscribe(obj -> handleResponse(isRefresh, model, (MessageResponse) obj),
                        new ResponseErrorObserver(model.getMessages()));
        Intrinsics.checkNotNullExpressionValue(it, "@CheckLogin\n    fun fetc…        )\n        )\n    }");
        // Tracked by the view model so the request does not outlive it.
        model.addDisposable(it);
    }

    public static final void callFunction(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p1);
    }


    static {
        initJoinPoints();
    }

    // Builds the static join point for fetchList.
    public static void initJoinPoints() {
        Factory il = new Factory("CustomerCareMessageViewModel.kt", CustomerCareMessageViewModel.class);
        ajc$tjp_0 = il.makeSJP("method-execution", il.makeMethodSig("11", "fetchList", "com.vallavan.hktk.videochat.mvvm.msg.customer.CustomerCareMessageViewModel", "boolean", "isRefresh", "", "void"), 30);
    }

    /**
     * Generic erasure lets any Throwable escape without a throws clause; the return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
