/*
 * Posts the rating through ApiRepository and mirrors the request in commentsResult. Loading is
 * posted when the request is subscribed, then either the response or, through ErrorConsumer, the
 * error.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.CommentsData;

import io.reactivex.disposables.Disposable;

/**
 * Sends the rating of a finished call and reports the result.
 */
public final class CommentsViewModel extends BaseViewModel {
    private final MutableLiveData<Resource2<NoneResponse>> commentsResult = new MutableLiveData<>();

    public final MutableLiveData<Resource2<NoneResponse>> getCommentsResult() {
        return this.commentsResult;
    }

    public final void submitComments(CommentsData commentsData) {
        Disposable disposable = ApiRepository.INSTANCE.postComment(commentsData)
                .doOnSubscribe(d -> postLoading(this.commentsResult))
                .subscribe(result -> postSuccess(this.commentsResult, result),
                        new ErrorConsumer(this.commentsResult));
        // Each call starts an independent request and hands its subscription to the view model
        // through addDisposable.
        addDisposable(disposable);
    }
}
