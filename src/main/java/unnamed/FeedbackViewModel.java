/*
 * Posts the feedback through ApiRepository and mirrors the request in feedbackResult. Loading is
 * posted when the request is subscribed, then either the response or, through ErrorConsumer, the
 * error.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import io.reactivex.disposables.Disposable;

/**
 * Sends the feedback screen's text and contact to the server and reports the result.
 */
public final class FeedbackViewModel extends BaseViewModel {
    private final MutableLiveData<Resource2<NoneResponse>> feedbackResult = new MutableLiveData<>();

    public final MutableLiveData<Resource2<NoneResponse>> getFeedbackResult() {
        return this.feedbackResult;
    }

    public final void submitFeedback(String content, String contact) {
        Disposable disposable = ApiRepository.INSTANCE.submitFeedback(content, contact)
                .doOnSubscribe(d -> postLoading(this.feedbackResult))
                .subscribe(result -> postSuccess(this.feedbackResult, result),
                        new ErrorConsumer(this.feedbackResult));
        // Each call starts an independent request, so repeated submissions post repeated loading
        // and result values.
        addDisposable(disposable);
    }
}
