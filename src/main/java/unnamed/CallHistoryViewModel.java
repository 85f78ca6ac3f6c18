/*
 * Loads the call history one page at a time. It publishes the loading, data or error state on the
 * single LiveData that the page observes.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.CallHistoryResponse;

import io.reactivex.disposables.Disposable;

/**
 * Pages of the call history (GET /chat/history): loading, then each page marked as a refresh or
 * not, or the error.
 */
public final class CallHistoryViewModel extends BaseViewModel {
    public final MutableLiveData<Resource2<ListResponse<CallHistoryResponse>>> callHistoryData = new MutableLiveData<>();
    /** Last page asked for: 1 after a refresh, else one more than before. */
    public int page;

    public MutableLiveData<Resource2<ListResponse<CallHistoryResponse>>> getCallHistoryData() {
        return this.callHistoryData;
    }

    public void fetchCallHistory(boolean isRefresh) {
        // page changes before the request starts, e.g. two load-mores after a refresh ask for
        // pages 2 and 3.
        this.page = isRefresh ? 1 : this.page + 1;
        // Loading is posted on subscribe, and results and errors go to the same LiveData. The
        // subscription is kept so the view model can dispose of it.
        Disposable disposable = ApiRepository.INSTANCE.getCallHistory(this.page)
                .doOnSubscribe(d -> postLoading(getCallHistoryData()))
                .compose(Transformers.INSTANCE.refresh(isRefresh))
                .subscribe(response -> postSuccess(getCallHistoryData(), response),
                        new ResponseErrorObserver(getCallHistoryData()));
        addDisposable(disposable);
    }
}
