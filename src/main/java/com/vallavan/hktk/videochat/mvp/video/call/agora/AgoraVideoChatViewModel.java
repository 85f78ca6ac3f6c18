/*
 * Runs the video-chat screen's network calls through ApiRepository and publishes each call's
 * states into its own MutableLiveData of Resource2. Every request posts loading when it is
 * subscribed, then posts a success value into the same holder, or an error through
 * ResponseErrorObserver, and registers its subscription with addDisposable. Only host matching
 * goes through an AspectJ join point and LoginCheckAspect.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.http.model.SMResponse;
import com.vallavan.hktk.videochat.model.response.MatchHostResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.model.response.VideoSMBean;
import com.vallavan.hktk.videochat.model.response.VideoSMCancelBean;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.LoginRequired;
import unnamed.Resource2;
import unnamed.ResponseErrorObserver;
import unnamed.VideoChatJoinTask;

public final class AgoraVideoChatViewModel extends BaseViewModel {
    /**
     * Static descriptor of the getMatchHost execution, built once at class load and combined with
     * each call's arguments by Factory.makeJP.
     */
    public static JoinPoint.StaticPart joinPoint;
    /**
     * Each holder is built by its factory's INSTANCE on the first getValue call and then cached,
     * so every caller of a getter gets the same MutableLiveData for this view model.
     */
    public final Lazy smResponseLiveData = LazyKt.lazy(SmResponseLiveDataFactory.INSTANCE);
    public final Lazy smResponseEndLiveData = LazyKt.lazy(SmResponseEndLiveDataFactory.INSTANCE);
    public final Lazy noneResponseLiveData = LazyKt.lazy(NoneResponseLiveDataFactory.INSTANCE);
    public final Lazy matchHostLiveData = LazyKt.lazy(MatchHostLiveDataFactory.INSTANCE);
    public final Lazy matchHistoryLiveData = LazyKt.lazy(MatchHistoryLiveDataFactory.INSTANCE);
    public final Lazy userInfoLiveData = LazyKt.lazy(UserInfoLiveDataFactory.INSTANCE);
    public final Lazy matchCountLiveData = LazyKt.lazy(MatchCountLiveDataFactory.INSTANCE);

    /**
     * Describes getMatchHost(String filterType) with a void return; these signature strings must
     * keep matching the real method.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("AgoraVideoChatViewModel.kt", AgoraVideoChatViewModel.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "getMatchHost", "com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraVideoChatViewModel", "java.lang.String", "filterType", "", "void"), 0);
    }

    /**
     * The cast is unchecked because the Lazy is untyped; the element type is correct only because
     * SmResponseLiveDataFactory built the holder.
     */
    public final MutableLiveData<Resource2<SMResponse>> getSmResponseLiveData() {
        return (MutableLiveData) smResponseLiveData.getValue();
    }

    public final MutableLiveData<Resource2<UserInfoResponse>> getUserInfoLiveData() {
        return (MutableLiveData) userInfoLiveData.getValue();
    }

    public final MutableLiveData<Resource2<SMResponse>> getSmResponseEndLiveData() {
        return (MutableLiveData) smResponseEndLiveData.getValue();
    }

    public final MutableLiveData<Resource2<MatchHostResponse>> getMatchHostLiveData() {
        return (MutableLiveData) matchHostLiveData.getValue();
    }

    /**
     * Makes no request itself: it packs this view model, filterType and a join point for this call
     * into a VideoChatJoinTask for LoginCheckAspect.checkLogin, and the request is made in
     * getMatchHostBody.
     */
    @LoginRequired
    public final void getMatchHost(String filterType) throws Throwable {
        LoginCheckAspect.aspectOf().checkLogin(new VideoChatJoinTask(new Object[]{this, filterType, Factory.makeJP(joinPoint, this, this, filterType)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of {@link #getMatchHost(String)}, run by the login check aspect.
     */
    public static final void getMatchHostBody(AgoraVideoChatViewModel model, String filterType, JoinPoint thisJoinPoint) {
        // A null filterType throws here, before any request is built.
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Observable call = ApiRepository.INSTANCE.getMatchHosts(filterType);
        Function1 onSubscribe = new MatchHostRefreshAction(model);
        // MatchHostRefreshAction posts loading at subscription time, so loading reaches
        // matchHostLiveData before the result or the error.
        Observable subscribing = call.doOnSubscribe(subscription -> onSubscribe.invoke(subscription));
        Function1 onSuccess = new MatchHostResponseConsumer(model);
        // Success goes through MatchHostResponseConsumer and failure through
        // ResponseErrorObserver, and both write into matchHostLiveData.
        Disposable disposable = subscribing.subscribe(it -> onSuccess.invoke(it), new ResponseErrorObserver(model.getMatchHostLiveData()));
        model.addDisposable(disposable);
    }

    /**
     * Follows the same pattern as getMatchHostBody, but uses inline lambdas, has no login check,
     * and writes only to smResponseLiveData.
     */
    public final void startVideoSm(VideoSMBean videoSMBean) {
        Intrinsics.checkNotNullParameter(videoSMBean, "videoSMBean");
        Observable call = ApiRepository.INSTANCE.sendVideoMessage(videoSMBean);
        Disposable disposable = call.doOnSubscribe(subscription -> refreshLiveData(this, getSmResponseLiveData()))
                .subscribe(
                        it -> postToLiveData(this, getSmResponseLiveData(), it),
                        new ResponseErrorObserver(getSmResponseLiveData())
                );
        addDisposable(disposable);
    }

    public final void fetchUserInfo(String aid) {
        Intrinsics.checkNotNullParameter(aid, "aid");
        Observable call = ApiRepository.INSTANCE.getUserInfo(aid);
        Disposable disposable = call.doOnSubscribe(subscription -> refreshLiveData(this, getUserInfoLiveData()))
                .subscribe(
                        it -> postToLiveData(this, getUserInfoLiveData(), it),
                        new ResponseErrorObserver(getUserInfoLiveData())
                );
        addDisposable(disposable);
    }

    /**
     * Writes to smResponseEndLiveData rather than smResponseLiveData, so a start and a cancel that
     * are in flight together do not overwrite each other's states.
     */
    public final void endVideoSm(VideoSMCancelBean videoSMCancelBean) {
        Intrinsics.checkNotNullParameter(videoSMCancelBean, "videoSMCancelBean");
        Observable call = ApiRepository.INSTANCE.cancelVideoMatch(videoSMCancelBean);
        Disposable disposable = call.doOnSubscribe(subscription -> refreshLiveData(this, getSmResponseEndLiveData()))
                .subscribe(
                        it -> postToLiveData(this, getSmResponseEndLiveData(), it),
                        new ResponseErrorObserver(getSmResponseEndLiveData())
                );
        addDisposable(disposable);
    }

    /**
     * Public and static so that MatchHostResponseConsumer can post through the view model; the
     * holder is raw, so nothing checks obj against its type.
     */
    public static final void postToLiveData(AgoraVideoChatViewModel agoraVideoChatViewModel, MutableLiveData mutableLiveData, Object obj) {
        agoraVideoChatViewModel.postSuccess(mutableLiveData, obj);
    }

    /**
     * Loading counterpart, used by each doOnSubscribe callback and by MatchHostRefreshAction.
     */
    public static final void refreshLiveData(AgoraVideoChatViewModel agoraVideoChatViewModel, MutableLiveData mutableLiveData) {
        agoraVideoChatViewModel.postLoading(mutableLiveData);
    }

    static {
        // Runs at class load, so joinPoint is set before any getMatchHost call.
        initJoinPoints();
    }
}
