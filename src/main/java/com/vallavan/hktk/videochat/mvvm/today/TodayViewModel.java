/*
 * Drives a paged list of TodayResponse entries and lets the user publish a status, block(aid) or
 * report(aid). Each action runs an ApiRepository Observable, posts loading when the subscription
 * starts, then success or an error into its own lazily created LiveData, and registers the
 * subscription through addDisposable. Publishing takes two steps: uploadFile sends a local file
 * through S3Uploader, and the UploadListener calls publishStatus with the stored object's path
 * only after that transfer completes. Reporting passes through LoginCheckAspect, which decides
 * whether the report body runs.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.BlockResultResponse;
import com.vallavan.hktk.videochat.model.response.TodayResponse;

import java.io.File;
import java.util.Collection;
import java.util.Map;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.ListResponse;
import unnamed.LoginRequired;
import unnamed.ReportClosure;
import unnamed.Resource2;
import unnamed.ResponseErrorObserver;
import unnamed.S3Uploader;
import kotlin.Unit;

public final class TodayViewModel extends BaseViewModel {
    /**
     * Join point metadata for report, shared by all instances and filled once by the static
     * initializer before any call to report.
     */
    public static JoinPoint.StaticPart reportStaticPart;
    /**
     * Each delegate builds its MutableLiveData on first read through the matching getter and
     * returns that same object afterwards, so posters and observers share one holder.
     */
    public final Lazy todayLiveData$delegate = LazyKt.lazy(TodayViewModel$TodayLiveDataFactory.INSTANCE);
    public final Lazy publishLiveData$delegate = LazyKt.lazy(TodayViewModel$PublishLiveDataFactory.INSTANCE);
    public final Lazy statusLiveData$delegate = LazyKt.lazy(TodayViewModel$StatusLiveDataFactory.INSTANCE);
    public final Lazy blockResultLiveData$delegate = LazyKt.lazy(TodayViewModel$BlockResultLiveDataFactory.INSTANCE);
    public final Lazy reportLiveData$delegate = LazyKt.lazy(TodayViewModel$ReportLiveDataFactory.INSTANCE);
    /**
     * Last page number requested; it starts at 0, so a first non-refresh fetch asks for page 1. It
     * is set before the request is sent, so a failed load still advances it.
     */
    public int currentPage;
    /**
     * Most recent upload; a second uploadFile replaces it, and onCleared only detaches the
     * listener of the one stored here.
     */
    public TransferObserver transferObserver;

    static {
        // Runs once at class load, so reportStaticPart is set before any instance exists.
        initJoinPoints();
    }

    /**
     * Default-argument entry point: bit 0 of the mask marks an omitted argument, so a mask of 1
     * becomes fetchList(true) and a mask of 0 keeps the given z; obj is ignored.
     */
    public static void fetchList$default(TodayViewModel todayViewModel, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        todayViewModel.fetchList(z);
    }

    public final MutableLiveData<Resource2<NoneResponse>> getPublishLiveData() {
        return (MutableLiveData) this.publishLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getStatusLiveData() {
        return (MutableLiveData) this.statusLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getReportLiveData() {
        return (MutableLiveData) this.reportLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<ListResponse<TodayResponse>>> getTodayLiveData() {
        return (MutableLiveData) this.todayLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<BlockResultResponse>> getBlockResultLiveData() {
        return (MutableLiveData) this.blockResultLiveData$delegate.getValue();
    }

    public final void fetchList(boolean refresh) {
        int page;
        // With currentPage 3, refresh true requests page 1 and false requests page 4; either way
        // currentPage takes the new value before the request goes out.
        if (refresh) {
            page = 1;
        } else {
            page = this.currentPage + 1;
        }
        this.currentPage = page;
        Observable<ListResponse<TodayResponse>> todayList = ApiRepository.INSTANCE.getTodayList(page, UserInfo.INSTANCE.getUid());
        // Posts loading to todayLiveData; as a doOnSubscribe action it runs when the subscription
        // starts, before any item arrives.
        final class ShowListLoading extends Lambda implements Function1 {
            public ShowListLoading() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // Casts the argument to Disposable, runs the typed invoke and returns Unit, as
                // Function1 requires.
                invoke((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Disposable disposable) {
                TodayViewModel model = TodayViewModel.this;
                TodayViewModel.access$postLoading(model, model.getTodayLiveData());
            }
        }
        Function1 function = new ShowListLoading();
        TodayViewModel todayViewModel = this;
        // Success goes to fetchList$initListResponse with the refresh flag captured; errors go to
        // a ResponseErrorObserver bound to todayLiveData.
        Disposable subscribe = todayList.doOnSubscribe(o -> fetchList$lambda$0(function, o))
                .subscribe(it -> fetchList$initListResponse(refresh, todayViewModel, it), new ResponseErrorObserver(getTodayLiveData()));
        // Throws NullPointerException if subscribe returned null; the message text is used only in
        // that exception.
        Intrinsics.checkNotNullExpressionValue(subscribe, "fun fetchList(isRefresh:\u2026        )\n        )\n    }");
        addDisposable(subscribe);
    }

    /**
     * Adapts the Function1 to the Consumer that doOnSubscribe expects, after checking the captured
     * function is not null.
     */
    public static final void fetchList$lambda$0(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Second step of publishing, called from the UploadListener once the upload completes; content
     * carries the "bucket/key" of the uploaded file. Loading is posted again here even though
     * uploadFile already posted it.
     */
    public final void publishStatus(int status, String text, String content) {
        Observable<NoneResponse> publishUserStatus = ApiRepository.INSTANCE.publishUserStatus(status, text, content);
        final class ShowPublishLoading extends Lambda implements Function1 {
            public ShowPublishLoading() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Disposable disposable) {
                TodayViewModel model = TodayViewModel.this;
                TodayViewModel.access$postLoading(model, model.getPublishLiveData());
            }
        }
        Function1 function = new ShowPublishLoading();
        Observable<NoneResponse> doOnSubscribe = publishUserStatus.doOnSubscribe(o -> publishStatus$lambda$0(function, o));
        // Turns the server's NoneResponse into a success post on publishLiveData.
        final class PostPublishResult extends Lambda implements Function1 {
            public PostPublishResult() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((NoneResponse) o);
                return Unit.INSTANCE;
            }

            public final void invoke(NoneResponse noneResponse) {
                TodayViewModel todayViewModel2 = TodayViewModel.this;
                MutableLiveData<Resource2<NoneResponse>> publishLiveData = todayViewModel2.getPublishLiveData();
                Intrinsics.checkNotNullExpressionValue(noneResponse, "it");
                TodayViewModel.access$postSuccess(todayViewModel2, publishLiveData, noneResponse);
            }
        }
        Function1 function2 = new PostPublishResult();
        // publishStatus$lambda$1 feeds each response to PostPublishResult; errors go to a
        // ResponseErrorObserver bound to the same publishLiveData.
        Disposable subscribe = doOnSubscribe.subscribe(o -> publishStatus$lambda$1(function2, o), new ResponseErrorObserver(getPublishLiveData()));
        Intrinsics.checkNotNullExpressionValue(subscribe, "private fun publishStatu\u2026        )\n        )\n    }");
        addDisposable(subscribe);
    }

    public static final void publishStatus$lambda$0(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    public static final void publishStatus$lambda$1(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Sends aid and blockType to the block API and reports the outcome on blockResultLiveData.
     */
    public final void block(String aid, int blockType) {
        Intrinsics.checkNotNullParameter(aid, "aid");
        Observable<NoneResponse> followUser = ApiRepository.INSTANCE.block(aid, blockType);
        final class ShowBlockLoading extends Lambda implements Function1 {
            public ShowBlockLoading() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Disposable disposable) {
                TodayViewModel model = TodayViewModel.this;
                TodayViewModel.access$postLoading(model, model.getBlockResultLiveData());
            }
        }
        Function1 function = new ShowBlockLoading();
        TodayViewModel todayViewModel = this;
        // The server body is dropped: onBlockResult$lambda$1 posts a new BlockResultResponse built
        // from the blockType given here, so the success value says which block type was applied.
        Disposable subscribe = followUser.doOnSubscribe(o -> block$lambda$0(function, o))
                .subscribe(it -> onBlockResult$lambda$1(todayViewModel, blockType, it), new ResponseErrorObserver(getBlockResultLiveData()));
        Intrinsics.checkNotNullExpressionValue(subscribe, "fun block(aid: String, a\u2026iveData))\n        )\n    }");
        addDisposable(subscribe);
    }

    public static final void block$lambda$0(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * First step of publishing: posts loading, then starts an S3 upload of the local file at path
     * url. Nothing is sent to the status API here; that waits for the listener's COMPLETED
     * callback. If S3Uploader returns null, no listener is attached and nothing further is posted
     * for this upload.
     */
    public final void uploadFile(int status, String text, String url) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(url, "url");
        postLoading(getPublishLiveData());
        TransferObserver transferObserver = S3Uploader.uploadStatus(new File(url));
        // Stored before the null check so onCleared can find it; a null result also drops the
        // reference to any earlier upload.
        this.transferObserver = transferObserver;
        if (transferObserver != null) {
            // Inlined emptiness checks; a TransferObserver is never a String, Collection or Map.
            TodayViewModel$UploadListener listener;
            if ((Object) transferObserver instanceof String) {
                if (((CharSequence) transferObserver).length() == 0) {
                    return;
                }
                listener = new TodayViewModel$UploadListener(transferObserver, this, status, text);
            } else if (transferObserver instanceof Collection) {
                if (((Collection) transferObserver).isEmpty()) {
                    return;
                }
                listener = new TodayViewModel$UploadListener(transferObserver, this, status, text);
            } else if (transferObserver instanceof Map) {
                if (((Map) transferObserver).isEmpty()) {
                    return;
                }
                listener = new TodayViewModel$UploadListener(transferObserver, this, status, text);
            } else {
                listener = new TodayViewModel$UploadListener(transferObserver, this, status, text);
            }
            transferObserver.setTransferListener(listener);
        }
    }

    /**
     * Detaches the upload listener so a transfer that finishes after the model is cleared cannot
     * call publishStatus or post to its LiveData.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        TransferObserver transferObserver = this.transferObserver;
        if (transferObserver != null) {
            transferObserver.cleanTransferListener();
        }
    }

    // The body in report_aroundBody0 runs through LoginCheckAspect's around advice.
    @LoginRequired(userDefine = 1)
    public final void report(String aid) throws Throwable {
        // Builds the join point for this call from reportStaticPart, with this as both this and
        // target and aid as the single argument.
        JoinPoint joinPoint = Factory.makeJP(reportStaticPart, this, this, aid);
        LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
        // Packs the same three values, in the same order, that report_aroundBody0 takes.
        Object[] args = {this, aid, joinPoint};
        aspect.checkLogin(new ReportClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static final void onBlockResult$lambda$1(TodayViewModel this$0, int $blockType, NoneResponse it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.postSuccess(this$0.getBlockResultLiveData(), new BlockResultResponse($blockType));
    }

    /**
     * Sets the refresh flag on the page before posting, so the value in todayLiveData records
     * whether it came from a refresh.
     */
    public static final void fetchList$initListResponse(boolean isRefresh, TodayViewModel this$0, ListResponse it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        it.setRefresh(isRefresh);
        TodayViewModel todayViewModel = this$0;
        MutableLiveData $this$postSuccess$iv = this$0.getTodayLiveData();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        todayViewModel.postSuccess($this$postSuccess$iv, it);
    }

    /**
     * Report body, reached only through the aspect's around advice. Unlike the other actions it
     * posts no loading state; success and errors both go to reportLiveData.
     */
    public static final void report_aroundBody0(TodayViewModel this$0, String aid, JoinPoint joinPoint) {
        Intrinsics.checkNotNullParameter(aid, "aid");
        Disposable subscribe = ApiRepository.INSTANCE.report(aid)
                .subscribe(it -> onReportResponse(this$0, it), new ResponseErrorObserver(this$0.getReportLiveData()));
        Intrinsics.checkNotNullExpressionValue(subscribe, "ApiRepository.report(aid\u2026rtLiveData)\n            )");
        this$0.addDisposable(subscribe);
    }

    /**
     * Posts the server's NoneResponse unchanged as a success on reportLiveData.
     */
    public static final void onReportResponse(TodayViewModel this$0, NoneResponse it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TodayViewModel todayViewModel = this$0;
        MutableLiveData $this$postSuccess$iv = this$0.getReportLiveData();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        todayViewModel.postSuccess($this$postSuccess$iv, it);
    }

    /**
     * Static bridges that let UploadListener and the local lambda classes call this model's
     * publishStatus and the posting helpers it inherits from BaseViewModel.
     */
    public static final void access$publishStatus(TodayViewModel model, int status, String text, String content) {
        model.publishStatus(status, text, content);
    }

    public static final void access$postLoading(TodayViewModel model, MutableLiveData liveData) {
        model.postLoading(liveData);
    }

    public static final void access$postSuccess(TodayViewModel model, MutableLiveData liveData, Object value) {
        model.postSuccess(liveData, value);
    }

    public static final void access$postError(TodayViewModel model, MutableLiveData liveData, ResponseThrowable throwable) {
        model.postError(liveData, throwable);
    }

    // Static join point describing the execution of report(String).
    public static void initJoinPoints() {
        Factory factory = new Factory("TodayViewModel.kt", TodayViewModel.class);
        // The signature describes report: one String parameter named aid, no declared exceptions
        // and a void return.
        reportStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "report", "com.vallavan.hktk.videochat.mvvm.today.TodayViewModel", "java.lang.String",
                        "aid", "", "void"), 0);
    }
}
