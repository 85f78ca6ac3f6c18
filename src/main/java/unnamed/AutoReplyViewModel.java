/*
 * Loads, edits and saves auto-reply settings, and reports every step through two lazily created
 * LiveData holders: one carries the fetched AutoReplyResponse and one carries an integer status.
 * loadAutoReplyData and updateAutoReply2 each subscribe to an ApiRepository Observable. Each posts
 * a loading state when the subscription starts, posts success when a response arrives and hands
 * failures to ResponseErrorObserver, then registers the returned Disposable with the base class.
 * uploadImage sends the response's local image file through S3Uploader. When that transfer
 * completes, it swaps the image path for the uploaded bucket/key and calls updateAutoReply2, so
 * the status holder sees loading and then either an error or the save result. Started transfers
 * are kept so onCleared can delete them and detach their listeners.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.AutoReplyResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class AutoReplyViewModel extends BaseViewModel {

    /**
     * Created on the first call to getAutoReplyLiveData by the AutoReplyLiveDataFactory singleton;
     * every later call returns that same holder, so observers and posts always share one instance.
     */
    public final Lazy autoReplyLiveData$delegate = LazyKt.lazy(AutoReplyLiveDataFactory.INSTANCE);
    /**
     * Each transfer that uploadImage attaches a listener to is appended here. Entries stay after
     * the transfer finishes, and onCleared walks the whole list.
     */
    public final List<TransferObserver> uploadObservers = new ArrayList<>();
    /**
     * Status holder shared by the upload and update paths: loading while either runs, an error on
     * a failed transfer or request, and the saved replyType on a successful update.
     */
    public final Lazy statusLiveData$delegate = LazyKt.lazy(IntLiveDataFactory.INSTANCE);

    /**
     * The holder gets loading as soon as the subscription starts, then either success carrying the
     * response (through handleReplyResponse) or an error that ResponseErrorObserver writes to the
     * same holder.
     */
    public final void loadAutoReplyData() {
        Observable apiCall = ApiRepository.INSTANCE.getAutoReplies();
        // The Disposable passed in is ignored; the hook exists only to mark the auto-reply holder
        // as loading before the request emits.
        final Function1 onSubscribe = new Function1() {
            @Override
            public Object invoke(Object value) {
                this.handle((Disposable) value);
                return Unit.INSTANCE;
            }

            public final void handle(Disposable disposable) {
                postLiveData(AutoReplyViewModel.this, getAutoReplyLiveData());
            }
        };
        // doOnSubscribe runs the hook at subscription time, before the upstream can emit, so the
        // loading state is posted ahead of any success or error on the same holder.
        Disposable disposable = apiCall.doOnSubscribe(subscription -> invokeOnSubscribe(onSubscribe, subscription))
                .subscribe(response -> handleReplyResponse(this, (AutoReplyResponse) response),
                        new ResponseErrorObserver(getAutoReplyLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposable, "fun getAutoReplyData() {\u2026iveData))\n        )\n    }");
        addDisposable(disposable);
    }

    /**
     * Precondition: privateImage is non-null and getImgUrl holds a local file path, which is
     * wrapped in a File for S3Uploader.uploadFile. If uploadFile returns null, nothing is posted,
     * nothing is recorded and no listener is attached, so the status holder keeps its previous
     * value.
     */
    public final void uploadImage(final AutoReplyResponse autoReplyResponse) {
        Intrinsics.checkNotNullParameter(autoReplyResponse, "autoReplyResponse");
        final TransferObserver observer = S3Uploader.uploadFile(new File(autoReplyResponse.privateImage.getImgUrl()));
        if (observer != null) {
            TransferObserver transfer;
            if ((Object) observer instanceof String) {
                if (((CharSequence) observer).length() == 0) {
                    return;
                }

                postLoading(getStatusLiveData());
                this.uploadObservers.add(observer);
                transfer = observer;
                TransferListener listener = new TransferListener() {
                    @Override
                    public void onError(int id, Exception ex) {
                        Intrinsics.checkNotNullParameter(ex, "ex");
                        MutableLiveData<Resource2<Integer>> liveData = getStatusLiveData();
                        ResponseThrowable throwable = ApiErrors.createApiException(1304);
                        Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
                        postLiveDataError(AutoReplyViewModel.this, liveData, throwable);
                        AppLogger.info("upload video error ex=" + ex);
                    }

                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        Intrinsics.checkNotNullParameter(state, "state");
                        if (id == observer.getId()) {
                            switch (state) {
                                case FAILED:
                                    MutableLiveData<Resource2<Integer>> liveData = getStatusLiveData();
                                    ResponseThrowable throwable = ApiErrors.createApiException(1304);
                                    Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
                                    postLiveDataError(AutoReplyViewModel.this, liveData, throwable);
                                    break;
                                case COMPLETED:
                                    String imageUrl = observer.getBucket() + "/" + observer.getKey();
                                    AppLogger.info("  = " + imageUrl);
                                    autoReplyResponse.privateImage.setImgUrl(imageUrl);
                                    updateAutoReply2(autoReplyResponse);
                                    break;
                                default:
                                    AppLogger.log("upload", String.valueOf(state));
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        AppLogger.debug("id=" + id + " " + (double) bytesCurrent * 100.0D / (double) bytesTotal + "%");
                    }
                };
                transfer.setTransferListener(listener);
            } else if (observer instanceof Collection) {
                if (((Collection) observer).isEmpty()) {
                    return;
                }

                postLoading(getStatusLiveData());
                this.uploadObservers.add(observer);
                transfer = observer;
                TransferListener listener = new TransferListener() {
                    @Override
                    public void onError(int id, Exception ex) {
                        Intrinsics.checkNotNullParameter(ex, "ex");
                        MutableLiveData<Resource2<Integer>> liveData = getStatusLiveData();
                        ResponseThrowable throwable = ApiErrors.createApiException(1304);
                        Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
                        postLiveDataError(AutoReplyViewModel.this, liveData, throwable);
                        AppLogger.info("upload video error ex=" + ex);
                    }

                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        Intrinsics.checkNotNullParameter(state, "state");
                        if (id == observer.getId()) {
                            switch (state) {
                                case FAILED:
                                    MutableLiveData<Resource2<Integer>> liveData = getStatusLiveData();
                                    ResponseThrowable throwable = ApiErrors.createApiException(1304);
                                    Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
                                    postLiveDataError(AutoReplyViewModel.this, liveData, throwable);
                                    break;
                                case COMPLETED:
                                    String imageUrl = observer.getBucket() + "/" + observer.getKey();
                                    AppLogger.info("  = " + imageUrl);
                                    autoReplyResponse.privateImage.setImgUrl(imageUrl);
                                    updateAutoReply2(autoReplyResponse);
                                    break;
                                default:
                                    AppLogger.log("upload", String.valueOf(state));
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        AppLogger.debug("id=" + id + " " + (double) bytesCurrent * 100.0D / (double) bytesTotal + "%");
                    }
                };
                transfer.setTransferListener(listener);
            } else if (observer instanceof Map) {
                if (((Map) observer).isEmpty()) {
                    return;
                }

                postLoading(getStatusLiveData());
                this.uploadObservers.add(observer);
                transfer = observer;
                TransferListener listener = new TransferListener() {
                    @Override
                    public void onError(int id, Exception ex) {
                        Intrinsics.checkNotNullParameter(ex, "ex");
                        MutableLiveData<Resource2<Integer>> liveData = getStatusLiveData();
                        ResponseThrowable throwable = ApiErrors.createApiException(1304);
                        Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
                        postLiveDataError(AutoReplyViewModel.this, liveData, throwable);
                        AppLogger.info("upload video error ex=" + ex);
                    }

                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        Intrinsics.checkNotNullParameter(state, "state");
                        if (id == observer.getId()) {
                            switch (state) {
                                case FAILED:
                                    MutableLiveData<Resource2<Integer>> liveData = getStatusLiveData();
                                    ResponseThrowable throwable = ApiErrors.createApiException(1304);
                                    Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
                                    postLiveDataError(AutoReplyViewModel.this, liveData, throwable);
                                    break;
                                case COMPLETED:
                                    String imageUrl = observer.getBucket() + "/" + observer.getKey();
                                    AppLogger.info("  = " + imageUrl);
                                    autoReplyResponse.privateImage.setImgUrl(imageUrl);
                                    updateAutoReply2(autoReplyResponse);
                                    break;
                                default:
                                    AppLogger.log("upload", String.valueOf(state));
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        AppLogger.debug("id=" + id + " " + (double) bytesCurrent * 100.0D / (double) bytesTotal + "%");
                    }
                };
                transfer.setTransferListener(listener);
            } else {
                // Order matters: loading is posted and the transfer is recorded for onCleared
                // before the listener is attached, so any callback that follows lands after the
                // loading state.
                postLoading(getStatusLiveData());
                this.uploadObservers.add(observer);
                transfer = observer;
                TransferListener listener = new TransferListener() {
                    @Override
                    public void onError(int id, Exception ex) {
                        Intrinsics.checkNotNullParameter(ex, "ex");
                        MutableLiveData<Resource2<Integer>> liveData = getStatusLiveData();
                        ResponseThrowable throwable = ApiErrors.createApiException(1304);
                        Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
                        postLiveDataError(AutoReplyViewModel.this, liveData, throwable);
                        AppLogger.info("upload video error ex=" + ex);
                    }

                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        Intrinsics.checkNotNullParameter(state, "state");
                        // Callbacks for a different transfer id are ignored, so this listener only
                        // reacts to the upload it was attached to.
                        if (id == observer.getId()) {
                            switch (state) {
                                // A FAILED state posts the same code-1304 error as onError, so the
                                // view sees one kind of upload failure whichever callback reports
                                // it.
                                case FAILED:
                                    MutableLiveData<Resource2<Integer>> liveData = getStatusLiveData();
                                    ResponseThrowable throwable = ApiErrors.createApiException(1304);
                                    Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
                                    postLiveDataError(AutoReplyViewModel.this, liveData, throwable);
                                    break;
                                // The uploaded location is bucket + "/" + key; for example, bucket
                                // "media" and key "u1/a.jpg" give "media/u1/a.jpg". That string
                                // replaces the local path on the response, which updateAutoReply2
                                // then saves, posting loading again and then the replyType or an
                                // error.
                                case COMPLETED:
                                    String imageUrl = observer.getBucket() + "/" + observer.getKey();
                                    AppLogger.info("  = " + imageUrl);
                                    autoReplyResponse.privateImage.setImgUrl(imageUrl);
                                    updateAutoReply2(autoReplyResponse);
                                    break;
                                // Any other state is only logged and leaves the status holder
                                // unchanged.
                                default:
                                    AppLogger.log("upload", String.valueOf(state));
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        // Percentage is bytesCurrent * 100 / bytesTotal in double arithmetic; for
                        // example, 512 of 2048 bytes logs 25.0. A bytesTotal of 0 yields NaN or
                        // Infinity rather than an exception, because the division is floating
                        // point.
                        AppLogger.debug("id=" + id + " " + (double) bytesCurrent * 100.0D / (double) bytesTotal + "%");
                    }
                };
                transfer.setTransferListener(listener);
            }

        }
    }

    /**
     * Sends the whole response to ApiRepository.updateAutoReply. The status holder gets loading at
     * subscription, then either this response's replyType through handleUpdateResponse or an error
     * through ResponseErrorObserver. It is called directly or from a completed upload, with the
     * image path already rewritten in that case.
     */
    public final void updateAutoReply2(final AutoReplyResponse autoReplyResponse) {
        Intrinsics.checkNotNullParameter(autoReplyResponse, "autoReplyResponse");
        Observable apiCall = ApiRepository.INSTANCE.updateAutoReply(autoReplyResponse);
        // As with the load path, the received Disposable is ignored; the hook only posts loading,
        // here to the status holder.
        final Function1 onSubscribe = new Function1() {
            @Override
            public Object invoke(Object value) {
                this.handle((Disposable) value);
                return Unit.INSTANCE;
            }

            public final void handle(Disposable disposable) {
                postLiveData(AutoReplyViewModel.this, getStatusLiveData());
            }
        };
        Disposable disposable = apiCall.doOnSubscribe(subscription -> invokeOnSubscribeUpdate(onSubscribe, subscription))
                .subscribe(response -> handleUpdateResponse(this, autoReplyResponse, (NoneResponse) response),
                        new ResponseErrorObserver(getStatusLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposable, "fun updateAutoReply(auto\u2026iveData))\n        )\n    }");
        addDisposable(disposable);
    }

    /**
     * The base cleanup runs first; then each recorded transfer is deleted by id through S3Uploader
     * and its listener is cleared, so upload callbacks stop reaching this view model once it is
     * cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        for (TransferObserver observer : this.uploadObservers) {
            S3Uploader.deleteTransfer(observer.getId());
            observer.cleanTransferListener();
        }

    }

    /**
     * Despite the helper's name, it posts a loading state, not data; the anonymous subscribe hooks
     * use it to reach the instance method.
     */
    public static final void postLiveData(AutoReplyViewModel $this, MutableLiveData liveData) {
        $this.postLoading(liveData);
    }

    /**
     * Forwards to postError, so a listener callback can write an error to the given holder.
     */
    public static final void postLiveDataError(AutoReplyViewModel $this, MutableLiveData liveData, ResponseThrowable throwable) {
        $this.postError(liveData, throwable);
    }

    /**
     * Adapter used by the update path's doOnSubscribe: it calls the hook with the subscription
     * Disposable after a non-null check on the hook. It matches invokeOnSubscribe exactly.
     */
    public static final void invokeOnSubscribeUpdate(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p1);
    }

    public static final void invokeOnSubscribe(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p1);
    }

    /**
     * Posts the fetched response as success on the auto-reply holder; the expression check throws
     * if the stream hands over a null response.
     */
    public static final void handleReplyResponse(AutoReplyViewModel this$0, AutoReplyResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData liveData = this$0.getAutoReplyLiveData();
        Intrinsics.checkNotNullExpressionValue(response, "it");
        this$0.postSuccess(liveData, response);
    }

    /**
     * The NoneResponse body is not read; the success value is the replyType of the response that
     * was sent, which tells observers which type was saved.
     */
    public static final void handleUpdateResponse(AutoReplyViewModel this$0, AutoReplyResponse autoReplyResponse, NoneResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(autoReplyResponse, "$autoReplyResponse");
        this$0.postSuccess(this$0.getStatusLiveData(), autoReplyResponse.replyType);
    }

    /**
     * Casts the lazily created holder; the first call creates it through IntLiveDataFactory.
     */
    public final MutableLiveData<Resource2<Integer>> getStatusLiveData() {
        return (MutableLiveData) this.statusLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<AutoReplyResponse>> getAutoReplyLiveData() {
        return (MutableLiveData) this.autoReplyLiveData$delegate.getValue();
    }

    /**
     * Each invoke returns a new empty holder, and the lazy delegate calls it once per view model,
     * so each view model ends up with one auto-reply holder.
     */
    public static final class AutoReplyLiveDataFactory extends Lambda<MutableLiveData<Resource2<AutoReplyResponse>>>
            implements Function0<MutableLiveData<Resource2<AutoReplyResponse>>> {
        public static final AutoReplyLiveDataFactory INSTANCE = new AutoReplyLiveDataFactory();

        public AutoReplyLiveDataFactory() {
            super(0);
        }

        @Override
        public final MutableLiveData<Resource2<AutoReplyResponse>> invoke() {
            return new MutableLiveData<>();
        }
    }

    /**
     * Same pattern as AutoReplyLiveDataFactory, but for the Integer status holder behind
     * statusLiveData$delegate.
     */
    public static final class IntLiveDataFactory extends Lambda<MutableLiveData<Resource2<Integer>>>
            implements Function0<MutableLiveData<Resource2<Integer>>> {
        public static final IntLiveDataFactory INSTANCE = new IntLiveDataFactory();

        public IntLiveDataFactory() {
            super(0);
        }

        @Override
        public final MutableLiveData<Resource2<Integer>> invoke() {
            return new MutableLiveData<>();
        }
    }
}
