/*
 * Runs three server calls for one user's follow data (follow an account, unfollow it, and load
 * followers page by page) and publishes each call's state on its own LiveData: loading when the
 * call is subscribed, then success with the response or an error through ResponseErrorObserver.
 * Each subscription is handed to addDisposable. follow goes through the AspectJ login-check aspect
 * before followBody does the work. unFollow and getFollowersList carry the same annotation but run
 * their bodies directly. The page field carries paging state from one getFollowersList call to the
 * next.
 */
package com.vallavan.hktk.videochat.mvvm.followers;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.FollowersFetchTask;
import unnamed.LoginRequired;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.ListResponse;
import unnamed.Transformers;
import unnamed.ResponseErrorObserver;
import unnamed.Resource2;
import kotlin.Unit;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class FollowersListViewModel extends BaseViewModel {
    /** Join point of follow, set at class load before any call builds its join point from it. */
    public static JoinPoint.StaticPart followJoinPoint;

    static {
        Factory factory = new Factory("FollowersListViewModel.kt", FollowersListViewModel.class);
        // Describes execution of follow(String aid) returning void in this class; each join point
        // built in follow reuses this static part.
        followJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "follow",
                "com.vallavan.hktk.videochat.mvvm.followers.FollowersListViewModel", "java.lang.String", "aid", "", "void"), 0);
    }

    /**
     * Each LiveData is created on the first call to its getter and reused afterwards; the getters
     * cast the untyped Lazy value to the typed LiveData.
     */
    public final Lazy followersLiveData$delegate = LazyKt.lazy(() -> {
        return new MutableLiveData();
    });
    public final Lazy unFollowLiveData$delegate = LazyKt.lazy(() -> {
        return new MutableLiveData();
    });
    public final Lazy followLiveData$delegate = LazyKt.lazy(() -> {
        return new MutableLiveData();
    });
    /**
     * Last page requested; it starts at 0, so a first non-refresh load asks for page 1. After a
     * refresh (page 1), two more loads ask for pages 2 and 3.
     */
    public int page;

    public final MutableLiveData<Resource2<NoneResponse>> getUnFollowLiveData() {
        return (MutableLiveData)this.unFollowLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>> getFollowersLiveData() {
        return (MutableLiveData)this.followersLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getFollowLiveData() {
        return (MutableLiveData)this.followLiveData$delegate.getValue();
    }

    @LoginRequired(
            userDefine = 1
    )
    public final void follow(String aid) {
        // Woven by the login-check aspect; the work runs in doFollow.
        try {
            // The view model serves as both the executing object and the target, and aid is the
            // single argument.
            JoinPoint joinPoint = Factory.makeJP(followJoinPoint, this, this, aid);
            // The view model, aid and join point go into an Object array in that order; that is
            // the same order as doFollow's parameters.
            LoginCheckAspect.aspectOf().checkLogin(
                    new FollowersFetchTask(new Object[]{this, aid, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow itself throws, so this throw is never reached; it only lets the method
            // compile without a return.
            throw sneakyThrow(throwable);
        }
    }

    /** Body of follow, reached through the login check with the join point it was given. */
    public static final void doFollow(FollowersListViewModel model, String aid, JoinPoint joinPoint) {
        // The join point is not used here; only aid reaches the request.
        model.followBody(aid);
    }

    private void followBody(String aid) {
        // A null aid throws here, before any request is built.
        Intrinsics.checkNotNullParameter(aid, "aid");
        Observable call = ApiRepository.INSTANCE.followAccount(aid);
        Function1 callback = (o) -> {
            postLoading(getFollowLiveData());
            return Unit.INSTANCE;
        };
        // Loading is posted on subscribe, so observers of the same LiveData see loading before
        // success or error.
        Disposable disposable = call.doOnSubscribe((o) -> {
            callFollowOnSubscribe(callback, o);
        }).subscribe((t) -> {
            MutableLiveData liveData = getFollowLiveData();
            Intrinsics.checkNotNullExpressionValue(t, "t");
            postSuccess(liveData, t);
        }, new ResponseErrorObserver(this.getFollowLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposable, "@CheckLogin(userDefine =…        )\n        )\n    }");
        this.addDisposable(disposable);
    }

    @LoginRequired(
            userDefine = 1
    )
    public final void unFollow(String aid) {
        // There is no aspect path here: a null aid fails at once and the request starts directly.
        Intrinsics.checkNotNullParameter(aid, "aid");
        Observable call = ApiRepository.INSTANCE.unFollowAccount(aid);
        Function1 callback = (o) -> {
            postLoading(getUnFollowLiveData());
            return Unit.INSTANCE;
        };
        Disposable disposable = call.doOnSubscribe((o) -> {
            callUnFollowOnSubscribe(callback, o);
        }).subscribe((t) -> {
            MutableLiveData liveData = getUnFollowLiveData();
            Intrinsics.checkNotNullExpressionValue(t, "t");
            postSuccess(liveData, t);
        }, new ResponseErrorObserver(this.getUnFollowLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposable, "@CheckLogin(userDefine =…iveData))\n        )\n    }");
        this.addDisposable(disposable);
    }

    @LoginRequired
    public final void getFollowersList(boolean isRefresh) {
        // A refresh starts again at page 1, otherwise the next page is loaded
        this.page = isRefresh ? 1 : this.page + 1;
        // The page is updated before the request is built, so a failed load still moves page
        // forward.
        Observable call = ApiRepository.INSTANCE.getFollowers(this.page);
        Function1 onSubscribe = (o) -> {
            postLoading(getFollowersLiveData());
            return Unit.INSTANCE;
        };
        Disposable disposable = call.doOnSubscribe((o) -> {
            callGetFollowersOnSubscribe(onSubscribe, o);
        }).compose(Transformers.INSTANCE.refresh(isRefresh)).subscribe((t)
        -> {
            MutableLiveData liveData = getFollowersLiveData();
            Intrinsics.checkNotNullExpressionValue(t, "t");
            postSuccess(liveData, t);
        }
        , new ResponseErrorObserver(this.getFollowersLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposable, "@CheckLogin\n    fun getF…iveData))\n        )\n    }");
        this.addDisposable(disposable);
    }

    /**
     * Invokes the callback with the subscription argument and discards its Unit result; the two
     * helpers below do the same.
     */
    public static final void callFollowOnSubscribe(Function1 callback, Object o) {
        callback.invoke(o);
    }

    public static final void callUnFollowOnSubscribe(Function1 callback, Object o) {
        callback.invoke(o);
    }

    public static final void callGetFollowersOnSubscribe(Function1 callback, Object o) {
        callback.invoke(o);
    }

    // Rethrows any throwable from the login aspect unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never raises a ClassCastException.
        throw (T) thrown;
    }
}
