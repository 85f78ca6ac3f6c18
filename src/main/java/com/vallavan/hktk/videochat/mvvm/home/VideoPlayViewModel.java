/*
 * Drives the video play screen's network actions: fetching video details, following, liking and
 * unlocking. Each calls an ApiRepository Observable and posts loading to its matching LiveData at
 * subscription. It then posts the response on success, or passes the error to an ErrorConsumer
 * bound to that same LiveData. The LiveData holders are created lazily, so observers and posters
 * share one instance. Every subscription is handed to addDisposable.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.response.VideoResponse;

import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.LoginRequired;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorConsumer;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.Resource2;
import io.reactivex.Observable;

/**
 * 视频播放 VM
 */
public final class VideoPlayViewModel extends BaseViewModel {

    /**
     * Each Lazy runs its initializer on the first getter call and returns that same
     * MutableLiveData afterwards. LazyKt.lazy without a mode is synchronized, so concurrent first
     * calls still get one instance.
     */
    public final Lazy likeResult$delegate = LazyKt.lazy(VideoPlayViewModel$LikeLiveDataInit.INSTANCE);

    public final Lazy reportResult$delegate = LazyKt.lazy(VideoPlayViewModel$ReportLiveDataInit.INSTANCE);

    public final Lazy followResult$delegate = LazyKt.lazy(VideoPlayViewModel$FollowLiveDataInit.INSTANCE);

    public final Lazy unlockResult$delegate = LazyKt.lazy(VideoPlayViewModel$UnlockLiveDataInit.INSTANCE);

    public final Lazy videoInfo$delegate = LazyKt.lazy(VideoPlayViewModel$VideoInfoLiveDataInit.INSTANCE);

    public final MutableLiveData<Resource2<VideoResponse>> getVideoInfo() {
        // The cast is unchecked because the Lazy is untyped, but its initializer only yields
        // MutableLiveData of Resource2<VideoResponse>.
        return (MutableLiveData) videoInfo$delegate.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getLikeResult() {
        return (MutableLiveData) likeResult$delegate.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getFollowResult() {
        return (MutableLiveData) followResult$delegate.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getReportResult() {
        return (MutableLiveData) reportResult$delegate.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getUnlockResult() {
        return (MutableLiveData) unlockResult$delegate.getValue();
    }

    /**
     * 视频详情
     */
    public final void fetchVideoInfo(String vid) {
        // Loading is posted at subscription, before the success or error handler can run.
        Observable<VideoResponse> doOnSubscribe = ApiRepository.INSTANCE.getVideo(vid).doOnSubscribe(disposable -> postLoading(getVideoInfo()));
        // Success and failure both go to getVideoInfo(). A later fetch reuses that holder and
        // replaces earlier results.
        Disposable subscribe = doOnSubscribe.subscribe(response -> postSuccess(getVideoInfo(), response), new ErrorConsumer(getVideoInfo()));
        addDisposable(subscribe);
    }

    /**
     * 关注
     */
    @LoginRequired(userDefine = 1)
    public final void follow(String aid) {
        // FollowSubscriber ends in the same postLoading call on getFollowResult(), through
        // postLiveData.
        Observable<NoneResponse> doOnSubscribe = ApiRepository.INSTANCE.follow(aid).doOnSubscribe(new VideoPlayViewModel$FollowSubscriber(this)::invoke);
        Disposable subscribe = doOnSubscribe.subscribe(response -> postSuccess(getFollowResult(), response), new ErrorConsumer(getFollowResult()));
        addDisposable(subscribe);
    }

    /**
     * @param uid 发起点赞的用户id
     * @param vid 视频id
     */
    public final void likeVideo(String uid, String vid, int type) {
        // type is passed to likeVideo unchanged; no range is checked here.
        Observable<NoneResponse> doOnSubscribe = ApiRepository.INSTANCE.likeVideo(uid, vid, type).doOnSubscribe(disposable -> postLoading(getLikeResult()));
        Disposable subscribe = doOnSubscribe.subscribe(response -> postSuccess(getLikeResult(), response), new ErrorConsumer(getLikeResult()));
        addDisposable(subscribe);
    }

    /**
     * @param aid 观看用户id
     */
    public final void unlockVideo(String aid, String vid) {
        Observable<NoneResponse> doOnSubscribe = ApiRepository.INSTANCE.unlockVideo(aid, vid).doOnSubscribe(disposable -> postLoading(getUnlockResult()));
        Disposable subscribe = doOnSubscribe.subscribe(response -> postSuccess(getUnlockResult(), response), new ErrorConsumer(getUnlockResult()));
        addDisposable(subscribe);
    }

    /**
     * Lets classes outside the view model post the loading state.
     */
    public static final void postLiveData(VideoPlayViewModel model, MutableLiveData data) {
        model.postLoading(data);
    }
}
