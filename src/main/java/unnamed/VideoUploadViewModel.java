/*
 * Backs a video upload screen with three LiveData streams, for upload, delete and quick reply
 * results, each made on first access. uploadFile posts loading, starts an S3 upload and tracks its
 * observer. On completion UploadListener calls addItem, so the upload and the follow-up submit
 * both report on the upload LiveData. loadQuickReplies, deleteItem and addItem share one pattern:
 * an ApiRepository Observable whose subscription posts loading, whose value posts success and
 * whose errors go to a ResponseErrorObserver for the same LiveData. onCleared deletes tracked
 * transfers and detaches their listeners.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.QuickReplyResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class VideoUploadViewModel extends BaseViewModel {
    /**
     * Each delegate calls its factory's invoke on the first getValue and returns that same
     * LiveData afterward, so every getter call sees one instance.
     */
    public final Lazy uploadLiveData$delegate;
    public final Lazy deleteLiveData$delegate;
    public final Lazy quickReplyLiveData$delegate;
    /**
     * Holds every observer that uploadFile keeps, so onCleared can delete its transfer and clear
     * its listener; nothing here removes entries.
     */
    public final List<TransferObserver> uploadObservers;

    public VideoUploadViewModel() {
        this.uploadLiveData$delegate = LazyKt.lazy(UploadLiveDataFactory.INSTANCE);
        this.deleteLiveData$delegate = LazyKt.lazy(DeleteLiveDataFactory.INSTANCE);
        this.quickReplyLiveData$delegate = LazyKt.lazy(QuickReplyLiveDataFactory.INSTANCE);
        this.uploadObservers = new ArrayList();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getUploadLiveData() {
        return (MutableLiveData)this.uploadLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getDeleteLiveData() {
        return (MutableLiveData)this.deleteLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<ListResponse<QuickReplyResponse>>> getQuickReplyLiveData() {
        return (MutableLiveData)this.quickReplyLiveData$delegate.getValue();
    }

    public final void uploadFile(String file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // Loading is posted before the upload starts. If S3Uploader returns null, nothing else is
        // posted here and no listener is attached.
        this.postLoading(getUploadLiveData());
        TransferObserver observer = S3Uploader.uploadFile(new File(file));
        if (observer != null) {
            // Keeps the observer and attaches a listener unless it is empty
            UploadListener listener;
            if ((Object)observer instanceof String) {
                if (((CharSequence)observer).length() == 0) {
                    return;
                }

                this.uploadObservers.add(observer);
                // The same observer serves the listener as both the id source and the path source.
                listener = new UploadListener(observer, observer, this);
            } else if ((Object)observer instanceof Collection) {
                if (((Collection)observer).isEmpty()) {
                    return;
                }

                this.uploadObservers.add(observer);
                listener = new UploadListener(observer, observer, this);
            } else if ((Object)observer instanceof Map) {
                if (((Map)observer).isEmpty()) {
                    return;
                }

                this.uploadObservers.add(observer);
                listener = new UploadListener(observer, observer, this);
            } else {
                this.uploadObservers.add(observer);
                listener = new UploadListener(observer, observer, this);
            }

            // From here the listener drives the rest: completion calls addItem, and failure posts
            // an error.
            observer.setTransferListener(listener);
        }
    }

    public final void loadQuickReplies() {
        final class QuickRepliesLoadingAction extends Lambda implements Function1 {
            public QuickRepliesLoadingAction() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                this.onSubscribe((Disposable)p1);
                return Unit.INSTANCE;
            }

            public final void onSubscribe(Disposable it) {
                VideoUploadViewModel.this.postLoading(VideoUploadViewModel.this.getQuickReplyLiveData());
            }
        }
        // doOnSubscribe runs when subscribe is called below, so loading is posted before any value
        // or error can arrive.
        Observable observable = ApiRepository.instance.getQuickReplies();
        Function1 onSubscribeAction = new QuickRepliesLoadingAction();
        VideoUploadViewModel viewModel = this;
        // Success goes through onQuickRepliesLoaded to postSuccess, and errors go to a
        // ResponseErrorObserver built on the same quick reply LiveData.
        Disposable subscription = observable.doOnSubscribe(it -> onQuickRepliesSubscribe(onSubscribeAction, it))
                .subscribe(it -> onQuickRepliesLoaded(viewModel, (ListResponse) it), new ResponseErrorObserver(this.getQuickReplyLiveData()));
        // Throws if subscribe returned null; the string is only the message for that case.
        Intrinsics.checkNotNullExpressionValue(subscription, "fun get() {\n        add(\u2026iveData))\n        )\n    }");
        this.addDisposable(subscription);
    }

    public final void deleteItem(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        final class DeleteSubscribeAction extends Lambda implements Function1 {
            public DeleteSubscribeAction() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                this.onSubscribe((Disposable)p1);
                return Unit.INSTANCE;
            }

            public final void onSubscribe(Disposable it) {
                VideoUploadViewModel.this.postLoading(VideoUploadViewModel.this.getDeleteLiveData());
            }
        }
        // The id goes unchanged to deleteCallRecord, and loading, success and error all land on
        // the delete LiveData.
        Observable observable = ApiRepository.instance.deleteCallRecord(id);
        Function1 onSubscribeAction = new DeleteSubscribeAction();
        VideoUploadViewModel viewModel = this;
        Disposable subscription = observable.doOnSubscribe(it -> onDeleteSubscribe(onSubscribeAction, it))
                .subscribe(it -> onDeleteResponse(viewModel, (NoneResponse) it), new ResponseErrorObserver(this.getDeleteLiveData()));
        Intrinsics.checkNotNullExpressionValue(subscription, "fun delete(id: String) {\u2026iveData))\n        )\n    }");
        this.addDisposable(subscription);
    }

    public final void addItem(int type, String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        final class AddSubscribeAction extends Lambda implements Function1 {
            public AddSubscribeAction() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                this.onSubscribe((Disposable)p1);
                return Unit.INSTANCE;
            }

            public final void onSubscribe(Disposable it) {
                VideoUploadViewModel.this.postLoading(VideoUploadViewModel.this.getUploadLiveData());
            }
        }
        // Results share the upload LiveData with uploadFile. After a finished upload, the screen
        // therefore sees loading again, then this call's success or error.
        Observable observable = ApiRepository.instance.submitAppeal(type, body);
        Function1 onSubscribeAction = new AddSubscribeAction();
        VideoUploadViewModel viewModel = this;
        Disposable subscription = observable.doOnSubscribe(it -> onAddSubscribe(onSubscribeAction, it))
                .subscribe(it -> onAddResponse(viewModel, (NoneResponse) it), new ResponseErrorObserver(this.getUploadLiveData()));
        Intrinsics.checkNotNullExpressionValue(subscription, "fun add(type: Int, body:\u2026iveData))\n        )\n    }");
        this.addDisposable(subscription);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Each tracked transfer is deleted by its id and its listener cleared, so UploadListener
        // stops receiving that transfer's callbacks.
        for (TransferObserver t : this.uploadObservers) {
            S3Uploader.deleteTransfer(t.getId());
            t.cleanTransferListener();
        }

    }

    /**
     * Static helper that posts loading on the given LiveData for this model.
     */
    public static final void postData(VideoUploadViewModel this$0, MutableLiveData $that$postLoading) {
        this$0.postLoading($that$postLoading);
    }

    /**
     * Posts a submit response as success on the upload LiveData; the null check throws if the
     * value is null.
     */
    public static final void onAddResponse(VideoUploadViewModel this$0, final NoneResponse it) {
        MutableLiveData $this$postSuccess$iv = this$0.getUploadLiveData();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.postSuccess($this$postSuccess$iv, it);
    }

    /**
     * Posts the loaded quick reply list as success on the quick reply LiveData.
     */
    public static final void onQuickRepliesLoaded(VideoUploadViewModel this$0, final ListResponse it) {
        MutableLiveData $this$postSuccess$iv = this$0.getQuickReplyLiveData();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.postSuccess($this$postSuccess$iv, it);
    }

    /**
     * Gives UploadListener a way to post an error on a given LiveData through this model's
     * postError.
     */
    public static final void access$postError(VideoUploadViewModel this$0, MutableLiveData $that$postError, ResponseThrowable err) {
        this$0.postError($that$postError, err);
    }

    /**
     * Posts a delete response as success on the delete LiveData.
     */
    public static final void onDeleteResponse(VideoUploadViewModel this$0, final NoneResponse it) {
        MutableLiveData $this$postSuccess$iv = this$0.getDeleteLiveData();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.postSuccess($this$postSuccess$iv, it);
    }

    /**
     * Forwards the Disposable from doOnSubscribe to the local action, whose onSubscribe posts
     * loading on the delete LiveData.
     */
    public static final void onDeleteSubscribe(Function1 action, Object value) {
        action.invoke(value);
    }

    /**
     * Same forwarding for loadQuickReplies, posting loading on the quick reply LiveData.
     */
    public static final void onQuickRepliesSubscribe(Function1 action, Object value) {
        action.invoke(value);
    }

    /**
     * Same forwarding for addItem, posting loading on the upload LiveData.
     */
    public static final void onAddSubscribe(Function1 action, Object value) {
        action.invoke(value);
    }
}
