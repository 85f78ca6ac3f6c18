/*
 * Holds the match screen's request state as one lazily created MutableLiveData per kind of call,
 * each carrying Resource2 values. Every request follows one pattern: doOnSubscribe reports the
 * start on its LiveData, the success consumer posts the response there, a ResponseErrorObserver
 * bound to the same LiveData takes errors, and the Disposable goes to addDisposable. Three
 * methods, getMatchHost, joinMatchPool and setSexOptions, do not request directly. They pass a
 * call object to LoginCheckAspect.checkLogin, whose arguments match the static subscribe methods.
 * The static join points these three methods need are built once when the class loads.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.http.model.SMResponse;
import com.vallavan.hktk.videochat.model.response.MatchCountResponse;
import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;
import com.vallavan.hktk.videochat.model.response.MatchHostResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.model.response.VideoSMBean;
import com.vallavan.hktk.videochat.model.response.VideoSMCancelBean;

import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import org.aspectj.runtime.internal.Conversions;
import io.reactivex.disposables.Disposable;
import unnamed.GetMatchHostCall;
import unnamed.JoinMatchPoolCall;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.ListResponse;
import unnamed.LoginRequired;
import unnamed.Transformers;
import unnamed.Resource2;
import unnamed.ResponseErrorObserver;
import unnamed.SetSexOptionsCall;

/**
 * <p>desc  : 匹配
 * </p>
 */
public final class MatchViewModel extends BaseViewModel {

    /**
     * Assigned only by initJoinPoints. Each login-checked method reads its own one when building a
     * runtime JoinPoint.
     */
    public static JoinPoint.StaticPart getMatchHostJoinPoint;
    public static JoinPoint.StaticPart setSexOptionsJoinPoint;
    public static JoinPoint.StaticPart joinMatchPoolJoinPoint;

    /**
     * Each holder is created on the first call of its getter and the same object is returned
     * afterwards, so observers and the request pipeline share one LiveData per view model.
     * LazyKt.lazy without a mode is synchronized, so concurrent first calls still create only one
     * holder.
     */
    public final Lazy matchHostData = LazyKt.lazy(MatchHostDataFactory.INSTANCE);
    public final Lazy joinPoolData = LazyKt.lazy(JoinPoolDataFactory.INSTANCE);
    public final Lazy leavePoolData = LazyKt.lazy(LeavePoolDataFactory.INSTANCE);

    public final Lazy sexOptionsData = LazyKt.lazy(SexOptionsDataFactory.INSTANCE);
    public final Lazy matchRecordData = LazyKt.lazy(MatchRecordDataFactory.INSTANCE);
    public final Lazy userInfoData = LazyKt.lazy(UserInfoDataFactory.INSTANCE);
    public final Lazy matchCountData = LazyKt.lazy(MatchCountDataFactory.INSTANCE);
    public final Lazy videoSMData = LazyKt.lazy(VideoSMDataFactory.INSTANCE);
    public final Lazy videoSMEndData = LazyKt.lazy(VideoSMEndDataFactory.INSTANCE);
    /**
     * Page of match history last requested. It starts at 0, so the first getMatchRecord2 call asks
     * for page 1 whether or not it is a refresh.
     */
    public  int pageIndex;

    /**
     * Request body matching setSexOptions' argument list. It calls markNotificationRead with the
     * option and routes start and success through the handler objects to sexOptionsData. The
     * JoinPoint argument is not used here.
     */
    public static void subscribeSetSexOptions(MatchViewModel model, int option, JoinPoint joinPoint) {
        Disposable mDisposable =
                ApiRepository.INSTANCE
                        .markNotificationRead(option)
                        .doOnSubscribe(new SexOptionsRefreshHandler(model)::invoke)
                        .subscribe(
                                new SexOptionsResultHandler(model)::invoke
                                , new ResponseErrorObserver(model.getSexOptionsData())
                        );
        model.addDisposable(mDisposable);
    }
    /**
     * Same shape for joinMatchPool: matchSex goes to getRewardStatus, and every outcome is
     * reported on joinPoolData.
     */
    public static void subscribeJoinPool(MatchViewModel model, int matchSex, JoinPoint joinPoint) {
        Disposable mDisposable = ApiRepository.INSTANCE.getRewardStatus(matchSex)
                .doOnSubscribe(new JoinPoolRefreshHandler(model)::invoke)
                .subscribe(new JoinPoolResultHandler(model)::invoke,
                        new ResponseErrorObserver(model.getJoinPoolData())
                );
        model.addDisposable(mDisposable);
    }
    /**
     * Same shape for getMatchHost: filterType goes to getMatchHosts, and every outcome is reported
     * on matchHostData.
     */
    public static void subscribeMatchHost(MatchViewModel model, String filterType, JoinPoint joinPoint) {

        Disposable mDisposable = ApiRepository.INSTANCE.getMatchHosts(filterType)
                .doOnSubscribe(new MatchHostRefreshHandler(model)::invoke)
                .subscribe(new MatchHostResultHandler(model)::invoke,
                        new ResponseErrorObserver(model.getMatchHostData())
                );
        model.addDisposable(mDisposable);
    }


    /**
     * onRequestStart runs on videoSMEndData at subscription, before any success or error reaches
     * that same LiveData.
     */
    public void endVideoSM(VideoSMCancelBean videoSMCancelBean) {
        Disposable mDisposable = ApiRepository.INSTANCE.cancelVideoMatch(videoSMCancelBean)
                .doOnSubscribe(disposable -> onRequestStart(getVideoSMEndData()))
                .subscribe(response -> onRequestSuccess(getVideoSMEndData(), response),
                        new ResponseErrorObserver(getVideoSMEndData())
                );

        addDisposable(mDisposable);
    }

    /**
     * Goes straight to the repository with getSubscribeStatus, without the login check that
     * joinMatchPool uses, and reports on leavePoolData.
     */
    public void leaveMatchPool2() {
        Disposable mDisposable = ApiRepository.INSTANCE.getSubscribeStatus()
                .doOnSubscribe(disposable -> onRequestStart(getLeavePoolData()))
                .subscribe(response -> onRequestSuccess(getLeavePoolData(), response),
                        new ResponseErrorObserver(getLeavePoolData())
                );
        addDisposable(mDisposable);
    }



    /**
     * 获取匹配个数
     */
    public void fetchMatchCount2(String uid) {
        Disposable mDisposable = ApiRepository.INSTANCE.getMatchCount(uid)
                .doOnSubscribe(disposable -> onRequestStart(getMatchCountData()))
                .subscribe(response -> onRequestSuccess(getMatchCountData(), response),
                        new ResponseErrorObserver(getMatchCountData())
                );
        addDisposable(mDisposable);
    }

    /**
     * 发送视频匹配消息
     */
    public void getVideoSM(VideoSMBean videoSMBean) {
        Disposable mDisposable = ApiRepository.INSTANCE.sendVideoMessage(videoSMBean)
                .doOnSubscribe(disposable -> onRequestStart(getVideoSMData()))
                .subscribe(response -> onRequestSuccess(getVideoSMData(), response),
                        new ResponseErrorObserver(getVideoSMData())
                );

        addDisposable(mDisposable);
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(String aid) {
        Disposable mDisposable = ApiRepository.INSTANCE.getUserInfo(aid)
                .doOnSubscribe(disposable -> onRequestStart(getUserInfoData()))
                .subscribe(response -> onRequestSuccess(getUserInfoData(), response),
                        new ResponseErrorObserver(getUserInfoData())
                );
        addDisposable(mDisposable);
    }


    public void getMatchRecord2(boolean isRefresh) {
        // Example: a refresh sets pageIndex to 1, two further calls make it 2 and then 3, and
        // another refresh resets it to 1. The counter moves before the request is made, whatever
        // the request's outcome.
        pageIndex = isRefresh ? 1  : pageIndex + 1;

        // Only this pipeline composes a transformer between the start hook and the subscription,
        // and it receives the same isRefresh that chose the page.
        Disposable mDisposable = ApiRepository.INSTANCE.getMatchHistory(pageIndex)
                .doOnSubscribe(disposable -> onRequestStart(getMatchRecordData()))
                .compose(Transformers.INSTANCE.refresh(isRefresh))
                .subscribe(response -> onRequestSuccess(getMatchRecordData(), response),
                        new ResponseErrorObserver(getMatchRecordData())
                );
        addDisposable(mDisposable);
    }

    // isRefresh falls back to true when bit 0 of the mask is set.
    public static void getMatchRecord2Default(MatchViewModel model, boolean isRefresh, int mask, Object marker) {
        // Example: mask 1 with isRefresh false gives a refresh from page 1, while mask 0 passes
        // isRefresh through unchanged. The marker argument is ignored.
        model.getMatchRecord2((mask & 1) != 0 ? true : isRefresh);
    }

    // Let the handler classes reach the protected base methods.
    public static void forwardLiveData(MatchViewModel model, MutableLiveData data) {
        model.onRequestStart(data);
    }

    /**
     * The response arrives as Object, so nothing here checks that it fits the LiveData's type;
     * each result handler pairs the right data with the right response type.
     */
    public static void postResponse(MatchViewModel model, MutableLiveData data, Object response) {
        model.onRequestSuccess(data, response);
    }




    public MutableLiveData<Resource2<SMResponse>> getVideoSMData() {
        // An unchecked cast, which holds only because videoSMData was built from the factory of
        // the matching type; the other getters follow the same rule.
        return (MutableLiveData<Resource2<SMResponse>>) videoSMData.getValue();
    }

    public MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>> getMatchRecordData() {
        return (MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>>) matchRecordData.getValue();
    }

    public MutableLiveData<Resource2<NoneResponse>> getSexOptionsData() {
        return (MutableLiveData<Resource2<NoneResponse>>) sexOptionsData.getValue();
    }

    public MutableLiveData<Resource2<SMResponse>> getVideoSMEndData() {
        return (MutableLiveData<Resource2<SMResponse>>) videoSMEndData.getValue();
    }

    public MutableLiveData<Resource2<UserInfoResponse>> getUserInfoData() {
        return (MutableLiveData<Resource2<UserInfoResponse>>) userInfoData.getValue();
    }
    @LoginRequired
    public void getMatchHost(String filterType) {

        try {
            // Builds the runtime join point from the static part, with this as both caller and
            // target and filterType as the argument.
            JoinPoint joinPoint = Factory.makeJP(getMatchHostJoinPoint, this, this, filterType);
            LoginCheckAspect aspectOf = LoginCheckAspect.aspectOf();
            Object[] args = {this, filterType, joinPoint};
            // The array lines up with subscribeMatchHost(model, filterType, joinPoint). checkLogin
            // receives the closure instead of the request running here, so the aspect decides
            // whether the request runs.
            aspectOf.checkLogin(new GetMatchHostCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the check, checked or not, propagates unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }
    @LoginRequired
    public void joinMatchPool(int matchSex) {

        try {
            // matchSex is boxed with Conversions.intObject because makeJP and the argument array
            // take Objects.
            JoinPoint joinPoint = Factory.makeJP(joinMatchPoolJoinPoint, this, this, Conversions.intObject(matchSex));
            LoginCheckAspect aspectOf = LoginCheckAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(matchSex), joinPoint};
            aspectOf.checkLogin(new JoinMatchPoolCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public MutableLiveData<Resource2<NoneResponse>> getJoinPoolData() {
        return (MutableLiveData<Resource2<NoneResponse>>) joinPoolData.getValue();
    }

    public MutableLiveData<Resource2<MatchCountResponse>> getMatchCountData() {
        return (MutableLiveData<Resource2<MatchCountResponse>>) matchCountData.getValue();
    }

    public MutableLiveData<Resource2<MatchHostResponse>> getMatchHostData() {
        return (MutableLiveData<Resource2<MatchHostResponse>>) matchHostData.getValue();
    }



    public MutableLiveData<Resource2<NoneResponse>> getLeavePoolData() {
        return (MutableLiveData<Resource2<NoneResponse>>) leavePoolData.getValue();
    }
    @LoginRequired
    public void setSexOptions(int option) {

        try {
            JoinPoint joinPoint = Factory.makeJP(setSexOptionsJoinPoint, this, this, Conversions.intObject(option));
            LoginCheckAspect aspectOf = LoginCheckAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(option), joinPoint};
            aspectOf.checkLogin(new SetSexOptionsCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no cast happens at runtime and a checked exception leaves
        // unchanged. The RuntimeException return type lets callers write throw rethrow(...), which
        // the compiler accepts as ending the path, though this method never returns normally.
        throw (T) thrown;
    }
    // Creates the static join points of the login-checked methods.
    public static void initJoinPoints() {
        // Each static part records one method's name, declaring class, parameter type and name,
        // and return type. These strings describe getMatchHost, joinMatchPool and setSexOptions
        // and have to stay in step with their signatures.
        Factory factory = new Factory("MatchViewModel.kt", MatchViewModel.class);
        getMatchHostJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "getMatchHost", "com.vallavan.hktk.videochat.mvvm.match.MatchViewModel", "java.lang.String", "filterType", "", "void"), 0);
        joinMatchPoolJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "joinMatchPool", "com.vallavan.hktk.videochat.mvvm.match.MatchViewModel", "int", "matchSex", "", "void"), 67);
        setSexOptionsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "setSexOptions", "com.vallavan.hktk.videochat.mvvm.match.MatchViewModel", "int", "option", "", "void"), 88);
    }

    static {
        // Static initializers run in textual order, so this runs after the join-point fields are
        // declared, which have no initializers that could overwrite them, and before any instance
        // method can use them.
        initJoinPoints();
    }
}
