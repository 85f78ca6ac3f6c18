/*
 * Holds the search key and page number for SearchActivity and posts each page's loading, success
 * or error to resultLiveData. The activity calls search with refresh=true for a new key, and with
 * false for the next page of the stored key.
 */
package com.vallavan.hktk.videochat.mvvm.search;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserListResponse;

import io.reactivex.disposables.Disposable;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.ErrorConsumer;
import unnamed.ListResponse;
import unnamed.Resource2;
import unnamed.Transformers;

/**
 * Searches users by name or id, page by page (GET /user/search).
 */
public final class SearchViewModel extends BaseViewModel {
    private final MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>> resultLiveData = new MutableLiveData<>();
    /**
     * Stored so load-more can repeat the last search without the activity passing the text again.
     */
    public String key = "";
    public int page;

    public final MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>> getResultLiveData() {
        return this.resultLiveData;
    }

    /** A new search (another key) starts at page 1; otherwise the next page of the same key. */
    public final void search(String key, boolean refresh) {
        this.key = key;
        // For example, a refresh sets page to 1, and two following load-mores request pages 2 and
        // then 3.
        this.page = refresh ? 1 : this.page + 1;
        // Loading is posted when the request is subscribed. The refresh flag is passed through
        // Transformers.refresh, and errors are posted to the same LiveData by ErrorConsumer.
        Disposable disposable = ApiRepository.INSTANCE.getSingleChats(key, this.page)
                .doOnSubscribe(d -> postLoading(this.resultLiveData))
                .compose(Transformers.INSTANCE.refresh(refresh))
                .subscribe(response -> postSuccess(this.resultLiveData, response),
                        new ErrorConsumer(this.resultLiveData));
        // Registered with the base view model so the request is tied to its disposables.
        addDisposable(disposable);
    }
}
