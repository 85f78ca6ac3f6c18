/*
 * Drives a profile screen's network work and one video upload flow, giving each request type its
 * own lazily created MutableLiveData of Resource2 that receives loading, success and error states.
 * Requests come from ApiRepository as RxJava Observables; most post loading in doOnSubscribe, post
 * success through postSuccess and route errors through a ResponseErrorObserver bound to the same
 * live data, and each subscription goes to addDisposable. fetchUserInfo, fetchMyVip, getCustomId
 * and fetchUnget pass through LoginCheckAspect using join points that the static initializer must
 * build first, and their work sits in the matching static *Body methods. A video upload runs
 * uploadVideoFile, then S3Uploader, then UploadProgressListener, then uploadVideo, with
 * transferObservers shared between uploadVideoFile and onCleared.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.UploadVideoResponse;
import com.vallavan.hktk.videochat.model.response.CustomIdResponse;
import com.vallavan.hktk.videochat.model.response.NewVipInfoResponse;
import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;
import com.vallavan.hktk.videochat.model.response.ReceiveGoldResponse;
import com.vallavan.hktk.videochat.model.response.TaskUngetResponse;
import com.vallavan.hktk.videochat.model.response.UidBean;
import com.vallavan.hktk.videochat.model.response.UploadPrivateVideoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import unnamed.ApiErrors;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.LoginRequired;
import org.aspectj.runtime.internal.Conversions;
import io.reactivex.disposables.Disposable;
import unnamed.FetchMyVipClosure;
import unnamed.FetchUngetClosure;
import unnamed.FetchUserInfoClosure;
import unnamed.FileNameUtils;
import kotlin.jvm.functions.Function1;
import unnamed.GetCustomIdClosure;
import kotlin.jvm.internal.Intrinsics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.ResponseErrorObserver;
import unnamed.Resource2;
import unnamed.S3Uploader;
import kotlin.Unit;

public final class MeViewModel extends BaseViewModel {

    /**
     * uploadVideoFile adds one entry per started S3 transfer; onCleared reads it to delete each
     * transfer and detach its listener.
     */
    public final List<TransferObserver> transferObservers = new ArrayList<>();

    /**
     * Each getter forces its Lazy delegate, so the first call creates the MutableLiveData and
     * later calls return that same instance; the cast is needed because the delegates are raw
     * Lazy, whose getValue returns Object.
     */
    public final MutableLiveData<Resource2<PersonalInfoResponse>> getPersonalInfoLiveData() {
        return (MutableLiveData) this.personalInfoLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<ReceiveGoldResponse>> getReceiveGoldLiveData() {
        return (MutableLiveData) this.receiveGoldLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<CustomIdResponse>> getCustomIdLiveData() {
        return (MutableLiveData) this.customIdLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getNoneResponseLiveData() {
        return (MutableLiveData) this.noneResponseLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<NewVipInfoResponse>> getNewVipInfoLiveData() {
        return (MutableLiveData) this.newVipInfoLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<UploadPrivateVideoResponse>> getUploadPrivateVideoLiveData() {
        return (MutableLiveData) this.uploadPrivateVideoLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<UploadVideoResponse>> getUploadVideoLiveData() {
        return (MutableLiveData) this.uploadVideoLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<TaskUngetResponse>> getTaskUngetLiveData() {
        return (MutableLiveData) this.taskUngetLiveData$delegate.getValue();
    }

    /**
     * LazyKt.lazy with only an initializer uses synchronized initialization, so even concurrent
     * first calls share a single live data instance.
     */
    public final Lazy personalInfoLiveData$delegate = LazyKt.lazy(PersonalInfoLiveDataFactory.INSTANCE);

    /**
     * Target of fetchMyVip's loading, response and error posts, through ReceiveGoldTrigger,
     * ReceiveGoldResponseHandler and ResponseErrorObserver.
     */
    public final Lazy receiveGoldLiveData$delegate = LazyKt.lazy(ReceiveGoldLiveDataFactory.INSTANCE);

    /**
     * Receives only success or error: getCustomIdBody posts no loading state before its request.
     */
    public final Lazy customIdLiveData$delegate = LazyKt.lazy(CustomIdLiveDataFactory.INSTANCE);

    /**
     * Like customIdLiveData, gets no loading state, since fetchUngetBody subscribes without a
     * doOnSubscribe hook.
     */
    public final Lazy taskUngetLiveData$delegate = LazyKt.lazy(TaskUngetLiveDataFactory.INSTANCE);

    /**
     * Used only by fetchReceiveGold for its loading, success and error states.
     */
    public final Lazy noneResponseLiveData$delegate = LazyKt.lazy(NoneResponseLiveDataFactory.INSTANCE);

    /**
     * Used only by getVipInfo.
     */
    public final Lazy newVipInfoLiveData$delegate = LazyKt.lazy(NewVipInfoLiveDataFactory.INSTANCE);

    /**
     * Shared by the size and directory checks in uploadVideoFile, every UploadProgressListener
     * callback and uploadVideo, so one observer sees a whole upload, from rejection or progress to
     * the final result.
     */
    public final Lazy uploadVideoLiveData$delegate = LazyKt.lazy(UploadVideoLiveDataFactory.INSTANCE);

    /**
     * Used only by setStoriesVideoShow, whose response type matches this live data.
     */
    public final Lazy uploadPrivateVideoLiveData$delegate = LazyKt.lazy(UploadPrivateVideoLiveDataFactory.INSTANCE);

    // Runs through the login-check aspect; the actual work is in fetchUserInfoBody.
    @LoginRequired
    public final void fetchUserInfo(final int uid) {
        try {
            // Boxes uid because the join point and the closure's argument array hold Objects;
            // fetchUserInfoJoinPoint must already be set by the static initializer.
            JoinPoint jp = Factory.makeJP(MeViewModel.fetchUserInfoJoinPoint, this, this, Conversions.intObject(uid));
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            // The closure gets the receiver, then the method arguments, then the join point, in
            // that order.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.intObject(uid);
            args[2] = jp;
            aspect.checkLogin(new FetchUserInfoClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever checkLogin throws leaves unchanged through rethrow; the throw keyword is
            // only there for the compiler, since rethrow never returns.
            throw rethrow(throwable);
        }
    }

    // Runs through the login-check aspect; the actual work is in fetchMyVipBody.
    @LoginRequired
    public final void fetchMyVip(final String uid) {
        try {
            // Same pattern as fetchUserInfo, but the String uid needs no boxing.
            JoinPoint jp = Factory.makeJP(MeViewModel.fetchMyVipJoinPoint, this, this, uid);
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = uid;
            args[2] = jp;
            aspect.checkLogin(new FetchMyVipClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Not login-checked: it requests VIP info directly and posts loading, then success or error,
     * into newVipInfoLiveData.
     */
    public final void getVipInfo() {
        Observable<NewVipInfoResponse> call = ApiRepository.INSTANCE.getNewVipInfo();
        // A local class so it can reach MeViewModel.this; it casts the Disposable it receives but
        // only posts the loading state.
        final class VipInfoLoadingTrigger extends Lambda implements Function1 {
            public VipInfoLoadingTrigger() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.handleSubscribe((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void handleSubscribe(Disposable disposable) {
                MeViewModel model = MeViewModel.this;
                MeViewModel.postLiveData(model, model.getNewVipInfoLiveData());
            }
        }
        Function1 onSubscribe = new VipInfoLoadingTrigger();
        // doOnSubscribe runs when subscribe is called, before any response, so observers always
        // get loading before success or error on this live data.
        Disposable disposable = call
                .doOnSubscribe(o -> getVipInfoOnSubscribe(onSubscribe, o))
                .subscribe(
                        response -> onVipInfoLoaded(MeViewModel.this, response),
                        new ResponseErrorObserver(MeViewModel.this.getNewVipInfoLiveData()));
        // Throws NullPointerException if subscribe gives null, so null never reaches
        // addDisposable.
        Intrinsics.checkNotNullExpressionValue(disposable, "fun getVipInfo() {\n     \u2026        )\n        )\n    }");
        // Hands the subscription to BaseViewModel's addDisposable, as each request method here
        // does.
        addDisposable(disposable);
    }


    // Runs through the login-check aspect; the actual work is in getCustomIdBody.
    @LoginRequired
    public final void getCustomId() {
        try {
            JoinPoint jp = Factory.makeJP(MeViewModel.getCustomIdJoinPoint, this, this);
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = jp;
            aspect.checkLogin(new GetCustomIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * A null uidBean throws before any request is built; loading, success and error all go to
     * noneResponseLiveData.
     */
    public final void fetchReceiveGold(UidBean uidBean) {
        Intrinsics.checkNotNullParameter(uidBean, "uidBean");
        Observable<NoneResponse> call = ApiRepository.INSTANCE.receiveGold(uidBean);
        // Same shape as VipInfoLoadingTrigger, aimed at noneResponseLiveData.
        final class ReceiveGoldLoadingTrigger extends Lambda implements Function1 {
            public ReceiveGoldLoadingTrigger() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.handleSubscribe((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void handleSubscribe(Disposable disposable) {
                MeViewModel model = MeViewModel.this;
                MeViewModel.postLiveData(model, model.getNoneResponseLiveData());
            }
        }
        Function1 onSubscribe = new ReceiveGoldLoadingTrigger();
        Disposable disposable = call
                .doOnSubscribe(o -> fetchReceiveGoldOnSubscribe(onSubscribe, o))
                .subscribe(
                        response -> onGoldReceived(MeViewModel.this, response),
                        new ResponseErrorObserver(MeViewModel.this.getNoneResponseLiveData())
                );
        // Same not-null guard as in getVipInfo before the subscription is stored.
        Intrinsics.checkNotNullExpressionValue(disposable, "fun fetchReceiveGold(uid\u2026oldData))\n        )\n    }");
        addDisposable(disposable);
    }

    // Runs through the login-check aspect; the actual work is in fetchUngetBody.
    @LoginRequired
    public final void fetchUnget() {
        try {
            JoinPoint jp = Factory.makeJP(MeViewModel.fetchUngetJoinPoint, this, this);
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = jp;
            aspect.checkLogin(new FetchUngetClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * Sends i to the server unchanged; loading, the response and errors all land in
     * uploadPrivateVideoLiveData.
     */
    public final void setStoriesVideoShow(int i) {
        Observable<UploadPrivateVideoResponse> call = ApiRepository.INSTANCE.setStoriesVideoShow(i);
        final class StoriesVideoLoadingTrigger extends Lambda implements Function1 {
            public StoriesVideoLoadingTrigger() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.handleSubscribe((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void handleSubscribe(Disposable disposable) {
                MeViewModel model = MeViewModel.this;
                MeViewModel.postLiveData(model, model.getUploadPrivateVideoLiveData());
            }
        }
        Function1 onSubscribe = new StoriesVideoLoadingTrigger();
        Disposable disposable = call
                .doOnSubscribe(o -> setStoriesVideoShowOnSubscribe(onSubscribe, o))
                .subscribe(
                        response -> onStoriesVideoShowSet(MeViewModel.this, response),
                        new ResponseErrorObserver(MeViewModel.this.getUploadPrivateVideoLiveData())
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "fun setStoriesVideoShow(\u2026        )\n        )\n    }");
        addDisposable(disposable);

    }

    /**
     * Checks and stages a local video, then starts an S3 transfer; this method posts only errors,
     * and later states come from UploadProgressListener and uploadVideo.
     */
    public final void uploadVideoFile(Context context, String file) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        // Files larger than 20 MB are rejected before uploading
        if (FileNameUtils.getFileSize(file) > 20971520L) {
            // For example, a 25 MB file is 26214400 bytes, above 20971520 (20 × 1024 × 1024), so
            // error 1302 is posted and nothing is copied; a file of exactly 20971520 bytes passes.
            MutableLiveData<Resource2<UploadVideoResponse>> liveData = getUploadVideoLiveData();
            ResponseThrowable throwable = ApiErrors.createApiException(1302);
            Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error…LE_FAILED_SIZE_TOO_LARGE)");
            postError(liveData, throwable);
        } else {
            // getExternalFilesDir can return null when external storage is unavailable; a null or
            // missing directory goes to the outer else and posts error 1303.
            File videoFileDir = context.getExternalFilesDir("video");
            if (videoFileDir != null && videoFileDir.exists()) {
                // The copy keeps the source file name inside that directory, so two uploads of
                // files with the same name use the same target path.
                String targetName = videoFileDir.getAbsolutePath() + File.separatorChar + FileNameUtils.getFileName(file);
                FileNameUtils.copyFile(file, targetName);
                File targetFile = new File(targetName);
                // Uploads only when the copy exists as a regular file; otherwise the same 1303
                // error as a missing directory is posted.
                if (!targetFile.isDirectory() && targetFile.exists()) {
                    // The staged copy is uploaded, not the caller's original path.
                    TransferObserver transferObserver = S3Uploader.uploadVideo(new File(targetName));
                    // Tracking the observer lets onCleared later delete the transfer by id and
                    // detach its listener.
                    if (transferObserver != null) {
                        transferObservers.add(transferObserver);
                    }

                    // The listener gets the same observer twice: one copy supplies the id to match
                    // in onStateChanged, the other the bucket and key for the uploaded link.
                    if (transferObserver != null) {
                        if (((Object) transferObserver) instanceof String) {
                            if (((CharSequence) transferObserver).length() == 0) {
                            } else {
                                transferObserver.setTransferListener(new UploadProgressListener(transferObserver, transferObserver, this));
                            }
                        } else if (transferObserver instanceof Collection) {
                            if (((Collection) transferObserver).isEmpty()) {
                            } else {
                                transferObserver.setTransferListener(new UploadProgressListener(transferObserver, transferObserver, this));
                            }
                        } else if (transferObserver instanceof Map) {
                            if (((Map) transferObserver).isEmpty()) {
                            } else {
                                transferObserver.setTransferListener(new UploadProgressListener(transferObserver, transferObserver, this));
                            }
                        } else {
                            transferObserver.setTransferListener(new UploadProgressListener(transferObserver, transferObserver, this));
                        }
                    }
                } else {
                    MutableLiveData<Resource2<UploadVideoResponse>> liveData = getUploadVideoLiveData();
                    ResponseThrowable throwable = ApiErrors.createApiException(1303);
                    Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error…LOAD_FILE_FAILED_INVALID)");
                    this.postError(liveData, throwable);
                }
            } else {
                MutableLiveData<Resource2<UploadVideoResponse>> uploadVideoLiveData1 = getUploadVideoLiveData();
                ResponseThrowable throwable = ApiErrors.createApiException(1303);
                Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error…LOAD_FILE_FAILED_INVALID)");
                postError(uploadVideoLiveData1, throwable);
            }
        }
    }


    /**
     * Second step of an upload, called from UploadProgressListener on COMPLETED: it reports the S3
     * link to the API and, on success, posts UploadVideoResponse(id, 3) with the transfer id; no
     * loading state is posted here.
     */
    public final void uploadVideo(int id, String link) {
        Disposable disposable = ApiRepository.INSTANCE.uploadVideo(link).subscribe(
                response -> onVideoUploaded(MeViewModel.this, id, response),
                new ResponseErrorObserver(getUploadVideoLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposable, "ApiRepository.uploadVide…veData)\n                )");
        this.addDisposable(disposable);
    }


    @Override
    public void onCleared() {
        super.onCleared();

        // Each tracked transfer is deleted by id, then cleanTransferListener is called on its
        // observer. The list itself is not emptied.
        if (!transferObservers.isEmpty()) {
            for (TransferObserver transferObserver : transferObservers) {
                // This id is the one UploadProgressListener compares against in onStateChanged.
                S3Uploader.deleteTransfer(transferObserver.getId());

                transferObserver.cleanTransferListener();

            }
        }
    }

    /**
     * Requests VIP data for uid. Loading, the response and errors all go to receiveGoldLiveData,
     * through ReceiveGoldTrigger, ReceiveGoldResponseHandler and a ResponseErrorObserver; a null
     * uid throws before the request is built.
     */
    public static final void fetchMyVipBody(MeViewModel model, String uid, JoinPoint joinPoint) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Observable<ReceiveGoldResponse> call = ApiRepository.INSTANCE.getMyVip(uid);
        Function1 onSubscribe = new ReceiveGoldTrigger(model);
        Observable<ReceiveGoldResponse> subscribedCall = call.doOnSubscribe(o -> fetchMyVipOnSubscribe(onSubscribe, o));
        Function1 onSuccess = new ReceiveGoldResponseHandler(model);
        Disposable disposable = subscribedCall.subscribe(
                o -> fetchMyVipOnSuccess(onSuccess, o),
                new ResponseErrorObserver(model.getReceiveGoldLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposable, "@CheckLogin\n    fun fetc\u2026VipData))\n        )\n    }");
        model.addDisposable(disposable);
    }

    /**
     * Posts no loading state: only TaskUngetResponseHandler's success or the
     * ResponseErrorObserver's error reaches taskUngetLiveData.
     */
    public static final void fetchUngetBody(MeViewModel model, JoinPoint joinPoint) {
        Observable<TaskUngetResponse> call = ApiRepository.INSTANCE.getTaskUnget();
        Function1 onSuccess = new TaskUngetResponseHandler(model);
        Disposable disposable = call.subscribe(
                o -> fetchUngetOnSuccess(onSuccess, o),
                new ResponseErrorObserver(model.getTaskUngetLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposable, "@CheckLogin\n    fun fetc\u2026        )\n        )\n    }");
        model.addDisposable(disposable);
    }

    /**
     * Same shape as getVipInfo, with PersonalInfoHandler as the subscribe hook and
     * personalInfoLiveData as the target of every state.
     */
    public static final void fetchUserInfoBody(MeViewModel model, int uid, JoinPoint joinPoint) {
        Observable<PersonalInfoResponse> call = ApiRepository.INSTANCE.getPersonalInfo(uid);
        Function1 onSubscribe = new PersonalInfoHandler(model);
        Disposable disposable = call
                .doOnSubscribe(o -> fetchUserInfoOnSubscribe(onSubscribe, o))
                .subscribe(
                        response -> onUserInfoLoaded(model, response),
                        new ResponseErrorObserver(model.getPersonalInfoLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposable, "@CheckLogin\n    fun fetc\u2026iveData))\n        )\n    }");
        model.addDisposable(disposable);
    }

    /**
     * Subscribes without a loading hook, so customIdLiveData moves straight to success or error.
     */
    public static final void getCustomIdBody(MeViewModel model, JoinPoint joinPoint) {
        Disposable disposable = ApiRepository.INSTANCE.getCustomId()
                .subscribe(
                        response -> onCustomIdLoaded(model, response),
                        new ResponseErrorObserver(model.getCustomIdLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposable, "ApiRepository.getCustomI\u2026nsumer(customIdLiveData))");
        model.addDisposable(disposable);
    }

    /**
     * The success handlers below share one shape: check for a non-null response, then postSuccess
     * into the matching live data. A null response throws NullPointerException at the check
     * instead of being posted.
     */
    public static final void onCustomIdLoaded(MeViewModel this$0, CustomIdResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData data = this$0.getCustomIdLiveData();
        Intrinsics.checkNotNullExpressionValue(response, "it");
        this$0.postSuccess(data, response);
    }

    /**
     * Success path of getVipInfo.
     */
    public static final void onVipInfoLoaded(MeViewModel this$0, NewVipInfoResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData data = this$0.getNewVipInfoLiveData();
        Intrinsics.checkNotNullExpressionValue(response, "it");
        this$0.postSuccess(data, response);
    }

    /**
     * Success path of setStoriesVideoShow.
     */
    public static final void onStoriesVideoShowSet(MeViewModel this$0, UploadPrivateVideoResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData data = this$0.getUploadPrivateVideoLiveData();
        Intrinsics.checkNotNullExpressionValue(response, "it");
        this$0.postSuccess(data, response);
    }

    /**
     * The server's NoneResponse is not read; id is the S3 transfer id that uploadVideo carried
     * through from the listener.
     */
    public static final void onVideoUploaded(MeViewModel this$0, int id, NoneResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.postSuccess(this$0.getUploadVideoLiveData(), new UploadVideoResponse(id, 3));
    }

    /**
     * Success path of fetchReceiveGold; the NoneResponse itself is posted.
     */
    public static final void onGoldReceived(MeViewModel this$0, NoneResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData data = this$0.getNoneResponseLiveData();
        Intrinsics.checkNotNullExpressionValue(response, "it");
        this$0.postSuccess(data, response);
    }

    /**
     * Success path of fetchUserInfoBody.
     */
    public static final void onUserInfoLoaded(MeViewModel this$0, PersonalInfoResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData data = this$0.getPersonalInfoLiveData();
        Intrinsics.checkNotNullExpressionValue(response, "it");
        this$0.postSuccess(data, response);
    }

    /**
     * These forwarders each check that the Kotlin function is non-null, then pass RxJava's value
     * to it and discard the Unit result; this one serves setStoriesVideoShow's subscribe hook.
     */
    public static final void setStoriesVideoShowOnSubscribe(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    /**
     * Subscribe hook forwarder for getVipInfo.
     */
    public static final void getVipInfoOnSubscribe(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    /**
     * Success forwarder for fetchMyVipBody, feeding ReceiveGoldResponseHandler.
     */
    public static final void fetchMyVipOnSuccess(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    /**
     * Subscribe hook forwarder for fetchReceiveGold.
     */
    public static final void fetchReceiveGoldOnSubscribe(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    /**
     * Success forwarder for fetchUngetBody, feeding TaskUngetResponseHandler.
     */
    public static final void fetchUngetOnSuccess(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    /**
     * Subscribe hook forwarder for fetchMyVipBody, feeding ReceiveGoldTrigger.
     */
    public static final void fetchMyVipOnSubscribe(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    /**
     * Subscribe hook forwarder for fetchUserInfoBody, feeding PersonalInfoHandler.
     */
    public static final void fetchUserInfoOnSubscribe(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    /**
     * Static entry points through which UploadProgressListener and the handler classes reach
     * postError, postLoading, postSuccess and uploadVideo on a given view model; this one is used
     * by the listener for upload failures.
     */
    public static final void dispatchError(MeViewModel model, MutableLiveData data, ResponseThrowable throwable) {
        model.postError(data, throwable);
    }

    /**
     * Used by every subscribe hook to post the loading state.
     */
    public static final void postLiveData(MeViewModel model, MutableLiveData data) {
        model.postLoading(data);
    }

    /**
     * Called by UploadProgressListener when a transfer completes.
     */
    public static final void delegateUpload(MeViewModel model, int id, String link) {
        model.uploadVideo(id, link);
    }

    /**
     * Used by the response handlers and UploadProgressListener for success and progress values.
     */
    public static final void postResult(MeViewModel model, MutableLiveData data, Object value) {
        model.postSuccess(data, value);
    }

    static {
        // Must run before any @LoginRequired method builds its join point. The four fields below have
        // no initializer, so the values set here are not overwritten when those declarations are
        // reached. Adding "= null" to them would erase the values.
        initJoinPoints();
    }

    /**
     * Set once by initJoinPoints and read each time fetchMyVip builds its join point.
     */
    public static JoinPoint.StaticPart fetchMyVipJoinPoint;

    /**
     * Read by fetchUnget.
     */
    public static JoinPoint.StaticPart fetchUngetJoinPoint;

    /**
     * Read by getCustomId.
     */
    public static JoinPoint.StaticPart getCustomIdJoinPoint;

    /**
     * Read by fetchUserInfo.
     */
    public static JoinPoint.StaticPart fetchUserInfoJoinPoint;


    /**
     * Builds one method-execution static part per login-checked method, each recording the method
     * name, declaring class, parameter type and name, and return type. All four come from one
     * Factory bound to MeViewModel.class.
     */
    public static void initJoinPoints() {
        Factory jp = new Factory("MeViewModel.kt", MeViewModel.class);
        fetchUserInfoJoinPoint = jp.makeSJP(
                "method-execution",
                jp.makeMethodSig(
                        "11",
                        "fetchUserInfo",
                        "com.vallavan.hktk.videochat.mvvm.me.MeViewModel",
                        "int",
                        "edit",
                        "",
                        "void"),
                68);
        fetchMyVipJoinPoint = jp.makeSJP(
                "method-execution",
                jp.makeMethodSig(
                        "11",
                        "fetchMyVip",
                        "com.vallavan.hktk.videochat.mvvm.me.MeViewModel",
                        "java.lang.String",
                        "uid",
                        "",
                        "void"),
                0
        );

        getCustomIdJoinPoint = jp.makeSJP(
                "method-execution",
                jp.makeMethodSig(
                        "11",
                        "getCustomId",
                        "com.vallavan.hktk.videochat.mvvm.me.MeViewModel",
                        "",
                        "",
                        "",
                        "void"),
                87
        );

        fetchUngetJoinPoint = jp.makeSJP(
                "method-execution",
                jp.makeMethodSig(
                        "11",
                        "fetchUnget",
                        "com.vallavan.hktk.videochat.mvvm.me.MeViewModel",
                        "",
                        "",
                        "",
                        "void"),
                92
        );

    }

    // Rethrows any throwable from the aspect without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked, so checked throwables pass through as they
        // are; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
