/*
 * Backs a user home page screen. Most request methods take an Observable from ApiRepository, mark
 * their own LiveData as loading when subscribed, and post the response with postSuccess. Failures
 * go to a ResponseErrorObserver bound to the same LiveData, and each Disposable is kept through
 * addDisposable. The twelve LiveData holders are built lazily by the factory singletons on the
 * first getter call. follow, unFollow and report first pass through LoginCheckAspect with join
 * points prepared in the static initializer. Video upload copies a local file, starts an S3
 * transfer, follows it through UploadProgressListener and finally reports the key to the API;
 * onCleared deletes the stored transfers.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.BlockResultResponse;
import com.vallavan.hktk.videochat.model.PrivateBannerResponse;
import com.vallavan.hktk.videochat.model.UploadVideoResponse;
import com.vallavan.hktk.videochat.model.response.HomePageGiftResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.model.response.UserVideoResponse;
import com.vallavan.hktk.videochat.model.response.VideoStroviesResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import unnamed.ApiErrors;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import io.reactivex.disposables.Disposable;
import org.aspectj.runtime.reflect.Factory;
import unnamed.FileNameUtils;
import kotlin.jvm.functions.Function1;
import unnamed.HomeViewModelTask;
import unnamed.ImClientManager;
import org.aspectj.lang.JoinPoint;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ListResponse;
import unnamed.LoginRequired;
import unnamed.Resource2;
import unnamed.ResponseErrorObserver;
import unnamed.S3Uploader;
import kotlin.Unit;
import unnamed.UserHomeInvokeAction;
import unnamed.UserHomePageTask;
import unnamed.Transformers;

public final class UserHomePageViewModel extends BaseViewModel {

    /**
     * AspectJ static join point parts, set once by initJoinPoints in the static block; follow,
     * unFollow and report read them in Factory.makeJP, so they must be set before any of those
     * calls.
     */
    public static JoinPoint.StaticPart reportStaticPart;
    public static JoinPoint.StaticPart followStaticPart;
    public static JoinPoint.StaticPart unFollowStaticPart;
    /**
     * 1-based page of the user video list; fetchUserVideos resets it to 1 or advances it before
     * each request.
     */
    public int pageIndex = 1;
    /**
     * Each non-null S3 transfer observer started by uploadLocalVideo is kept here so onCleared can
     * delete the transfer and detach its listener.
     */
    public final List<TransferObserver> transferObservers = new ArrayList<>();
    /**
     * Each holder is created by its factory's invoke on the first getValue call through the
     * matching getter, so holders that are never read are never allocated.
     */
    public final Lazy userInfoLiveData = LazyKt.lazy(UserInfoLiveDataFactory.INSTANCE);
    public final Lazy deleteLiveData = LazyKt.lazy(DeleteLiveDataFactory.INSTANCE);
    public final Lazy unFollowLiveData = LazyKt.lazy(UnFollowLiveDataFactory.INSTANCE);
    public final Lazy privateBannerLiveData = LazyKt.lazy(PrivateBannerLiveDataFactory.INSTANCE);
    public final Lazy followLiveData = LazyKt.lazy(FollowLiveDataFactory.INSTANCE);
    public final Lazy uploadVideoLiveData = LazyKt.lazy(UploadVideoLiveDataFactory.INSTANCE);
    public final Lazy userVideoLiveData = LazyKt.lazy(UserVideoLiveDataFactory.INSTANCE);
    public final Lazy homePageGiftLiveData = LazyKt.lazy(HomePageGiftLiveDataFactory.INSTANCE);
    public final Lazy blockResultLiveData = LazyKt.lazy(BlockResultLiveDataFactory.INSTANCE);
    public final Lazy reportLiveData = LazyKt.lazy(ReportLiveDataFactory.INSTANCE);
    public final Lazy blockLiveData = LazyKt.lazy(BlockLiveDataFactory.INSTANCE);
    public final Lazy videoStroviesLiveData = LazyKt.lazy(VideoStroviesLiveDataFactory.INSTANCE);

    static {
        initJoinPoints();
    }

    /**
     * Subscribe-time hook for block: passes the block result LiveData to postUploadLiveData.
     */
    final class BlockAction extends Lambda implements Function1 {
        BlockAction() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            handleResponse((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void handleResponse(Disposable it) {
            UserHomePageViewModel.postUploadLiveData(UserHomePageViewModel.this, UserHomePageViewModel.this.getBlockResultLiveData());
        }
    }

    /**
     * Subscribe-time hook for deleteVideo: passes the delete LiveData to postUploadLiveData.
     */
    final class DeleteVideoAction extends Lambda implements Function1 {
        DeleteVideoAction() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            handleResponse((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void handleResponse(Disposable it) {
            UserHomePageViewModel.postUploadLiveData(UserHomePageViewModel.this, UserHomePageViewModel.this.getDeleteLiveData());
        }
    }

    /**
     * Subscribe-time hook for fetchGiftList: passes the gift LiveData to postUploadLiveData.
     */
    final class FetchGiftListAction extends Lambda implements Function1 {
        FetchGiftListAction() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            handleResponse((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void handleResponse(Disposable it) {
            UserHomePageViewModel.postUploadLiveData(UserHomePageViewModel.this, UserHomePageViewModel.this.getHomePageGiftLiveData());
        }
    }

    /**
     * Subscribe-time hook for fetchUserInfo: passes the user info LiveData to postUploadLiveData.
     */
    final class FetchUserInfoAction extends Lambda implements Function1 {
        FetchUserInfoAction() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            handleResponse((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void handleResponse(Disposable it) {
            UserHomePageViewModel.postUploadLiveData(UserHomePageViewModel.this, UserHomePageViewModel.this.getUserInfoLiveData());
        }
    }

    /**
     * Subscribe-time hook for fetchUserVideos: passes the user video LiveData to
     * postUploadLiveData, for refresh and load-more alike.
     */
    final class FetchUserVideosAction extends Lambda implements Function1 {
        FetchUserVideosAction() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            handleResponse((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void handleResponse(Disposable it) {
            UserHomePageViewModel.postUploadLiveData(UserHomePageViewModel.this, UserHomePageViewModel.this.getUserVideoLiveData());
        }
    }

    /**
     * Subscribe-time hook for fetchVideoStrovies: passes the video stories LiveData to
     * postUploadLiveData.
     */
    final class FetchVideoStroviesAction extends Lambda implements Function1 {
        FetchVideoStroviesAction() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            handleResponse((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void handleResponse(Disposable it) {
            UserHomePageViewModel.postUploadLiveData(UserHomePageViewModel.this, UserHomePageViewModel.this.getVideoStroviesLiveData());
        }
    }

    /**
     * Takes the model, aid and join point that follow packs for the login aspect; the join point
     * is not read here. FollowCallback marks the follow LiveData as loading, and success posts the
     * NoneResponse into it.
     */
    public static final void followBody(UserHomePageViewModel model, String aid, JoinPoint joinPoint) {
        Observable<NoneResponse> call = ApiRepository.INSTANCE.followAccount(aid);
        Function1 onSubscribe = new FollowCallback(model);
        Disposable disposable = call.doOnSubscribe(o -> followOnSubscribe(onSubscribe, o))
                .subscribe(response -> onFollowSuccess(model, response), new ResponseErrorObserver(model.getFollowLiveData()));
        model.addDisposable(disposable);
    }

    /**
     * Calls sendFuncScene with 1 and the aid before the unfollow request is subscribed, so that
     * call happens whatever the API result. ReportCallback then marks the unfollow LiveData as
     * loading.
     */
    public static final void unFollowBody(UserHomePageViewModel model, String aid, JoinPoint joinPoint) {
        ImClientManager.getInstance().sendFuncScene(1, aid);
        Observable<NoneResponse> call = ApiRepository.INSTANCE.unFollowAccount(aid);
        Function1 onSubscribe = new ReportCallback(model);
        Disposable disposable = call.doOnSubscribe(o -> unFollowOnSubscribe(onSubscribe, o))
                .subscribe(response -> onUnFollowSuccess(model, response), new ResponseErrorObserver(model.getUnFollowLiveData()));
        model.addDisposable(disposable);
    }

    /**
     * There is no doOnSubscribe step, unlike follow and unfollow, so this method gives the report
     * LiveData only success or error, never a loading state.
     */
    public static final void reportBody(UserHomePageViewModel model, String aid, JoinPoint joinPoint) {
        Disposable disposable = ApiRepository.INSTANCE.report(aid)
                .subscribe(response -> onReportSuccess(model, response), new ResponseErrorObserver(model.getReportLiveData()));
        model.addDisposable(disposable);
    }

    /**
     * FetchUserInfoAction marks the user info LiveData as loading at subscribe time, then
     * onUserInfoSuccess posts the response; errors land in the same holder.
     */
    public final void fetchUserInfo(String aid) {
        Observable<UserInfoResponse> call = ApiRepository.INSTANCE.getUserInfo(aid);
        Function1 onSubscribe = new FetchUserInfoAction();
        Disposable disposable = call.doOnSubscribe(o -> fetchUserInfoOnSubscribe(onSubscribe, o))
                .subscribe(response -> onUserInfoSuccess(this, response), new ResponseErrorObserver(this.getUserInfoLiveData()));
        this.addDisposable(disposable);
    }

    /**
     * FetchGiftListAction marks the gift LiveData as loading, then onGiftListSuccess posts the
     * gift response; errors land in the same holder.
     */
    public final void fetchGiftList(String aid) {
        Observable<HomePageGiftResponse> call = ApiRepository.INSTANCE.getHomePageGifts(aid);
        Function1 onSubscribe = new FetchGiftListAction();
        Disposable disposable = call.doOnSubscribe(o -> fetchGiftListOnSubscribe(onSubscribe, o))
                .subscribe(response -> onGiftListSuccess(this, response), new ResponseErrorObserver(this.getHomePageGiftLiveData()));
        this.addDisposable(disposable);
    }

    /**
     * Loads the user's pictures, the free and the private ones, into the private banner LiveData.
     */
    public final void fetchPrivateBanner(String aid) {
        // Posts loading and success inline with lambdas, not through an action class and a static
        // helper; errors go to the same banner holder.
        Disposable disposable = ApiRepository.INSTANCE.getPrivateBanners(aid)
                .doOnSubscribe(o -> postUploadLiveData(this, this.getPrivateBannerLiveData()))
                .subscribe(response -> this.postSuccess(this.getPrivateBannerLiveData(), response),
                        new ResponseErrorObserver(this.getPrivateBannerLiveData()));
        this.addDisposable(disposable);
    }

    /**
     * page and limit pass straight to the API; this method keeps no paging state, unlike
     * fetchUserVideos.
     */
    public final void fetchVideoStrovies(String aid, int page, int limit) {
        Observable<VideoStroviesResponse> call = ApiRepository.INSTANCE.getVideoStoriesPage(aid, page, limit);
        Function1 onSubscribe = new FetchVideoStroviesAction();
        Disposable disposable = call.doOnSubscribe(o -> fetchVideoStroviesOnSubscribe(onSubscribe, o))
                .subscribe(response -> onVideoStroviesSuccess(this, response), new ResponseErrorObserver(this.getVideoStroviesLiveData()));
        this.addDisposable(disposable);
    }

    public final void fetchUserVideos(boolean reRequest, String aid) {
        // For example, a refresh sets pageIndex to 1, and the next two load-more calls ask for
        // pages 2 and 3. The index moves before the request and is not rolled back if the request
        // fails.
        this.pageIndex = reRequest ? 1 : this.pageIndex + 1;
        Observable<ListResponse<UserVideoResponse>> call = ApiRepository.INSTANCE.getUserVideos(this.pageIndex, aid);
        Function1 onSubscribe = new FetchUserVideosAction();
        // The reRequest flag is also handed to Transformers.refresh; refresh and load-more both
        // post into the same user video LiveData.
        Disposable disposable = call.doOnSubscribe(o -> fetchUserVideosOnSubscribe(onSubscribe, o))
                .compose(Transformers.INSTANCE.refresh(reRequest))
                .subscribe(videos -> onUserVideosSuccess(this, videos), new ResponseErrorObserver(this.getUserVideoLiveData()));
        this.addDisposable(disposable);
    }

    /**
     * Last step of an upload, reached through onUploadFileReady once S3 reports COMPLETED. It
     * sends the bucket/key path to the API and, on success, posts UploadVideoResponse with
     * uploadId and stage 3; no loading state is posted here.
     */
    public final void uploadVideo(int uploadId, String key) {
        Disposable disposable = ApiRepository.INSTANCE.uploadVideo(key)
                .subscribe(response -> onUploadVideoReported(this, uploadId, response), new ResponseErrorObserver(this.getUploadVideoLiveData()));
        this.addDisposable(disposable);
    }

    /**
     * Success posts a BlockResultResponse built from the same action value sent to the API, so
     * observers can tell which action completed; loading and errors use the block result LiveData.
     */
    public final void block(String aid, int action) {
        Observable<NoneResponse> call = ApiRepository.INSTANCE.block(aid, action);
        Function1 onSubscribe = new BlockAction();
        Disposable disposable = call.doOnSubscribe(o -> blockOnSubscribe(onSubscribe, o))
                .subscribe(response -> onBlockSuccess(this, action, response), new ResponseErrorObserver(this.getBlockResultLiveData()));
        this.addDisposable(disposable);
    }

    /**
     * Each failure is posted as an error into the upload LiveData: 1302 for an oversized file, and
     * 1303 when the target folder or the copied file is missing. On success the method returns
     * after attaching the listener, and later results arrive through UploadProgressListener.
     */
    public final void uploadLocalVideo(Context context, String filePath) {
        // Files above 20 MB are rejected before any copy or upload.
        if (FileNameUtils.getFileSize(filePath) > 20971520L) {
            this.postError(this.getUploadVideoLiveData(), ApiErrors.createApiException(1302));
            return;
        }
        // The copy goes into the app's external files video folder under the source file's name,
        // and that copy, not the original, is uploaded; a null or missing folder falls through to
        // error 1303.
        File dir = context.getExternalFilesDir("video");
        if (dir != null && dir.exists()) {
            String targetPath = dir.getAbsolutePath() + File.separatorChar + FileNameUtils.getFileName(filePath);
            FileNameUtils.copyFile(filePath, targetPath);
            File targetFile = new File(targetPath);
            // Only a regular file that exists after the copy is uploaded; otherwise error 1303 is
            // posted, the same code as for a missing folder.
            if (!targetFile.isDirectory() && targetFile.exists()) {
                TransferObserver observer = S3Uploader.uploadVideo(new File(targetPath));
                // The observer is recorded before the listener is attached, so onCleared can
                // delete the transfer even if a branch below returns early.
                if (observer != null) {
                    this.transferObservers.add(observer);
                }
                if (observer != null) {
                    UploadProgressListener listener;
                    // All four branches build the same listener with the observer as both
                    // idObserver and keyObserver; the String, Collection and Map branches return
                    // without attaching it when empty.
                    if ((Object) observer instanceof String) {
                        if (((CharSequence) observer).length() == 0) {
                            return;
                        }
                        listener = new UploadProgressListener(observer, observer, this);
                    } else if (observer instanceof Collection) {
                        if (((Collection) observer).isEmpty()) {
                            return;
                        }
                        listener = new UploadProgressListener(observer, observer, this);
                    } else if (observer instanceof Map) {
                        if (((Map) observer).isEmpty()) {
                            return;
                        }
                        listener = new UploadProgressListener(observer, observer, this);
                    } else {
                        listener = new UploadProgressListener(observer, observer, this);
                    }
                    observer.setTransferListener(listener);
                }
                return;
            }
            this.postError(this.getUploadVideoLiveData(), ApiErrors.createApiException(1303));
            return;
        }
        this.postError(this.getUploadVideoLiveData(), ApiErrors.createApiException(1303));
    }

    public final void deleteVideo(String vid) {
        Observable<NoneResponse> call = ApiRepository.INSTANCE.deleteVideo(vid);
        Function1 onSubscribe = new DeleteVideoAction();
        Disposable disposable = call.doOnSubscribe(o -> deleteVideoOnSubscribe(onSubscribe, o))
                .subscribe(response -> onDeleteVideoSuccess(this, response), new ResponseErrorObserver(this.getDeleteLiveData()));
        this.addDisposable(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Each stored transfer is deleted by its id and its listener removed, so S3 callbacks stop
        // reaching this cleared model.
        if (!this.transferObservers.isEmpty()) {
            for (TransferObserver observer : this.transferObservers) {
                S3Uploader.deleteTransfer(observer.getId());
                observer.cleanTransferListener();
            }
        }
    }

    /**
     * All six inner action classes, FollowCallback, ReportCallback and fetchPrivateBanner pass
     * their LiveData here, and it forwards to postLoading.
     */
    public static final void postUploadLiveData(UserHomePageViewModel model, MutableLiveData liveData) {
        model.postLoading(liveData);
    }

    /**
     * Refresh and load-more pages both arrive here as one ListResponse and replace the value in
     * the user video LiveData through postSuccess.
     */
    public static final void onUserVideosSuccess(UserHomePageViewModel model, ListResponse videos) {
        MutableLiveData data = model.getUserVideoLiveData();
        model.postSuccess(data, videos);
    }

    /**
     * Trampoline for doOnSubscribe that runs the given action with the Disposable; the fetch,
     * block, delete, follow and unfollow paths each have an identical helper.
     */
    public static final void fetchGiftListOnSubscribe(Function1 function, Object o) {
        function.invoke(o);
    }

    public static final void fetchUserInfoOnSubscribe(Function1 function, Object o) {
        function.invoke(o);
    }

    public static final void onUserInfoSuccess(UserHomePageViewModel model, UserInfoResponse response) {
        MutableLiveData data = model.getUserInfoLiveData();
        model.postSuccess(data, response);
    }

    public static final void fetchUserVideosOnSubscribe(Function1 function, Object o) {
        function.invoke(o);
    }

    /**
     * Stage 3 comes after stages 1 and 2, which UploadProgressListener posts for the same
     * uploadId; the NoneResponse body is not forwarded.
     */
    public static final void onUploadVideoReported(UserHomePageViewModel model, int uploadId, NoneResponse response) {
        model.postSuccess(model.getUploadVideoLiveData(), new UploadVideoResponse(uploadId, 3));
    }

    /**
     * Lets UploadProgressListener post error codes through the model it holds.
     */
    public static final void postUploadError(UserHomePageViewModel model, MutableLiveData liveData,
            ResponseThrowable throwable) {
        model.postError(liveData, throwable);
    }

    public static final void onUnFollowSuccess(UserHomePageViewModel model, NoneResponse response) {
        MutableLiveData data = model.getUnFollowLiveData();
        model.postSuccess(data, response);
    }

    public static final void onReportSuccess(UserHomePageViewModel model, NoneResponse response) {
        MutableLiveData data = model.getReportLiveData();
        model.postSuccess(data, response);
    }

    /**
     * The API response is dropped, and only the action value reaches observers.
     */
    public static final void onBlockSuccess(UserHomePageViewModel model, int action, NoneResponse response) {
        model.postSuccess(model.getBlockResultLiveData(), new BlockResultResponse(action));
    }

    /**
     * Called by UploadProgressListener on COMPLETED with the transfer id and the bucket/key path.
     */
    public static final void onUploadFileReady(UserHomePageViewModel model, int uploadId, String key) {
        model.uploadVideo(uploadId, key);
    }

    public static final void fetchVideoStroviesOnSubscribe(Function1 function, Object o) {
        function.invoke(o);
    }

    public static final void onFollowSuccess(UserHomePageViewModel model, NoneResponse response) {
        MutableLiveData data = model.getFollowLiveData();
        model.postSuccess(data, response);
    }

    /**
     * Each static part describes the method execution of follow, unFollow or report, each taking
     * one String aid and returning void.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("UserHomePageViewModel.kt", UserHomePageViewModel.class);
        followStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "follow", "com.vallavan.hktk.videochat.mvvm.home.UserHomePageViewModel", "java.lang.String", "aid", "", "void"), 0);
        unFollowStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "unFollow", "com.vallavan.hktk.videochat.mvvm.home.UserHomePageViewModel", "java.lang.String", "aid", "", "void"), 0);
        reportStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "report", "com.vallavan.hktk.videochat.mvvm.home.UserHomePageViewModel", "java.lang.String", "aid", "", "void"), 0);
    }

    public static final void blockOnSubscribe(Function1 function, Object o) {
        function.invoke(o);
    }

    /**
     * Used by UploadProgressListener for stage 1 and 2 values; it forwards to postSuccess, so
     * progress arrives as successful values, not as loading.
     */
    public static final void postUploadResult(UserHomePageViewModel model, MutableLiveData liveData, Object value) {
        model.postSuccess(liveData, value);
    }

    public static final void deleteVideoOnSubscribe(Function1 function, Object o) {
        function.invoke(o);
    }

    public static final void onVideoStroviesSuccess(UserHomePageViewModel model, VideoStroviesResponse response) {
        MutableLiveData data = model.getVideoStroviesLiveData();
        model.postSuccess(data, response);
    }

    public static final void unFollowOnSubscribe(Function1 function, Object o) {
        function.invoke(o);
    }

    public static final void onGiftListSuccess(UserHomePageViewModel model, HomePageGiftResponse response) {
        MutableLiveData data = model.getHomePageGiftLiveData();
        model.postSuccess(data, response);
    }

    public static final void followOnSubscribe(Function1 function, Object o) {
        function.invoke(o);
    }

    public static final void onDeleteVideoSuccess(UserHomePageViewModel model, NoneResponse response) {
        MutableLiveData data = model.getDeleteLiveData();
        model.postSuccess(data, response);
    }

    /**
     * Kotlin lazy returns the same instance on every call after the first, so observers and
     * posters of a holder always share it.
     */
    public final MutableLiveData<Resource2<UploadVideoResponse>> getUploadVideoLiveData() {
        return (MutableLiveData) this.uploadVideoLiveData.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getUnFollowLiveData() {
        return (MutableLiveData) this.unFollowLiveData.getValue();
    }

    public final MutableLiveData<Resource2<UserInfoResponse>> getUserInfoLiveData() {
        return (MutableLiveData) this.userInfoLiveData.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getFollowLiveData() {
        return (MutableLiveData) this.followLiveData.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getDeleteLiveData() {
        return (MutableLiveData) this.deleteLiveData.getValue();
    }

    public final MutableLiveData<Resource2<ListResponse<UserVideoResponse>>> getUserVideoLiveData() {
        return (MutableLiveData) this.userVideoLiveData.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getReportLiveData() {
        return (MutableLiveData) this.reportLiveData.getValue();
    }

    public final MutableLiveData<Resource2<HomePageGiftResponse>> getHomePageGiftLiveData() {
        return (MutableLiveData) this.homePageGiftLiveData.getValue();
    }

    /**
     * Login-gated entry: builds a join point for this call and passes this, aid and the join
     * point, the same three values followBody takes, to LoginCheckAspect.checkLogin inside a
     * UserHomeInvokeAction.
     */
    @LoginRequired(userDefine = 1)
    public final void follow(String aid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(followStaticPart, this, this, aid);
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] args = {this, aid, joinPoint};
            aspect.checkLogin(new UserHomeInvokeAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final MutableLiveData<Resource2<BlockResultResponse>> getBlockResultLiveData() {
        return (MutableLiveData) this.blockResultLiveData.getValue();
    }

    public final MutableLiveData<Resource2<VideoStroviesResponse>> getVideoStroviesLiveData() {
        return (MutableLiveData) this.videoStroviesLiveData.getValue();
    }

    public final MutableLiveData<Resource2<PrivateBannerResponse>> getPrivateBannerLiveData() {
        return (MutableLiveData) this.privateBannerLiveData.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getBlockLiveData() {
        return (MutableLiveData) this.blockLiveData.getValue();
    }

    /**
     * Same login-gated pattern as follow, using reportStaticPart and a UserHomePageTask;
     * reportBody takes the same model, aid and join point.
     */
    @LoginRequired(userDefine = 1)
    public final void report(String aid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(reportStaticPart, this, this, aid);
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] args = {this, aid, joinPoint};
            aspect.checkLogin(new UserHomePageTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same login-gated pattern as follow, using unFollowStaticPart and a HomeViewModelTask;
     * unFollowBody takes the same model, aid and join point.
     */
    @LoginRequired(userDefine = 1)
    public final void unFollow(String aid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(unFollowStaticPart, this, this, aid);
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] args = {this, aid, joinPoint};
            aspect.checkLogin(new HomeViewModelTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the login aspect unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
