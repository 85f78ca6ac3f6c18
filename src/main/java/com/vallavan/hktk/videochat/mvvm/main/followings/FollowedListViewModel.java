/*
 * Loads the user's followed list one page at a time and publishes loading, success and error
 * states through one lazily created MutableLiveData. The public fetchFollowedList only builds a
 * join point and passes it to LoginCheckAspect.checkLogin, while fetchFollowedList_aroundBody0
 * holds the request itself. The request updates the shared page counter and subscribes to
 * ApiRepository.getFollowerList. RefreshCallback posts loading on subscribe, onResult posts
 * success and ResponseErrorObserver reports errors into the same LiveData.
 */
package com.vallavan.hktk.videochat.mvvm.main.followings;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import org.aspectj.runtime.reflect.Factory;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JoinPointClosure;
import unnamed.ListResponse;
import unnamed.LoginRequired;
import unnamed.Resource2;
import unnamed.ResponseErrorObserver;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import io.reactivex.disposables.Disposable;

/**
 * 关注列表
 */
public final class FollowedListViewModel extends BaseViewModel {
    /**
     * Describes the execution of fetchFollowedList; the static initializer sets it before any
     * instance can call that method.
     */
    public static JoinPoint.StaticPart fetchJoinPoint;
    /**
     * LiveDataFactory creates the LiveData on the first getLiveData call, and every later call
     * returns that same instance, so loading, data and errors reach one set of observers.
     */
    public final Lazy liveData$delegate = LazyKt.lazy(LiveDataFactory.INSTANCE);
    /**
     * Holds the last requested page; it starts at 0, so a first fetch without refresh asks for
     * page 1.
     */
    public int page;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory joinPointFactory = new Factory("FollowedListViewModel.kt", FollowedListViewModel.class);
        fetchJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("11", "fetchFollowedList", "com.vallavan.hktk.videochat.mvvm.main.followings.FollowedListViewModel", "boolean", "isRefresh", "", "void"), 27);
    }

    public final MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>> getLiveData() {
        return (MutableLiveData) this.liveData$delegate.getValue();
    }

    @LoginRequired
    public final void fetchFollowedList(boolean z) {
        // the login check may throw any Throwable; it is passed on unchanged
        try {
            // The flag is boxed into the join point's arguments so the aspect can see the call's
            // argument.
            JoinPoint makeJoinPoint = Factory.makeJP(fetchJoinPoint, this, this, Conversions.booleanObject(z));
            LoginCheckAspect aspectOf = LoginCheckAspect.aspectOf();
            // The closure carries this view model, the boxed flag and the join point for the
            // aspect to use.
            aspectOf.checkLogin(new JoinPointClosure(new Object[]{this, Conversions.booleanObject(z), makeJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void fetchFollowedList_aroundBody0(FollowedListViewModel followedListViewModel, boolean z, JoinPoint joinPoint) {
        // A refresh always restarts at page 1; otherwise the next page is requested, e.g. page 3
        // with z false becomes 4, with z true becomes 1.
        int i = 1;
        if (!z) {
            i = 1 + followedListViewModel.page;
        }
        followedListViewModel.page = i;
        Function1 refreshCallback = new RefreshCallback(followedListViewModel);
        // doOnSubscribe fires before the request goes out, so loading is posted first; the result
        // and errors both end up in getLiveData().
        Disposable subscribe = ApiRepository.INSTANCE.getFollowerList(followedListViewModel.page)
                .doOnSubscribe(obj -> invokeCallback(refreshCallback, obj))
                .subscribe(obj -> onResult(z, followedListViewModel, obj), new ResponseErrorObserver(followedListViewModel.getLiveData()));
        Intrinsics.checkNotNullExpressionValue(subscribe, "@CheckLogin\n    fun fetc\u2026iveData))\n        )\n    }");
        // Registers the subscription with BaseViewModel instead of dropping it.
        followedListViewModel.addDisposable(subscribe);
    }

    public static final void invokeCallback(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    // posts the loading state before the request is sent
    public static final void access$postRefresh(FollowedListViewModel followedListViewModel, MutableLiveData liveData) {
        followedListViewModel.postLoading(liveData);
    }

    public static final void onResult(boolean z, FollowedListViewModel followedListViewModel, ListResponse listResponse) {
        Intrinsics.checkNotNullParameter(followedListViewModel, "this$0");
        // Stamps the response with the refresh flag, so observers get the flag together with the
        // users.
        listResponse.setRefresh(z);
        MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>> liveData = followedListViewModel.getLiveData();
        Intrinsics.checkNotNullExpressionValue(listResponse, "it");
        followedListViewModel.postSuccess(liveData, listResponse);
    }

    /**
     * Throws any Throwable unchecked through the generic cast, so checked exceptions pass without
     * wrapping; the return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
