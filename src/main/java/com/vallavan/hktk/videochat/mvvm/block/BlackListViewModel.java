/*
 * Drives the block-list screen. Each request posts loading, then success or error, into its own
 * LiveData, and each subscription is handed to addDisposable. page holds the last page asked for.
 */
package com.vallavan.hktk.videochat.mvvm.block;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.response.BlockUserResponse;

import io.reactivex.disposables.Disposable;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.ErrorConsumer;
import unnamed.ListResponse;
import unnamed.Resource2;
import unnamed.Transformers;

/**
 * The users the user has blocked, page by page, and unblocking one of them.
 */
public final class BlackListViewModel extends BaseViewModel {
    private final MutableLiveData<Resource2<ListResponse<BlockUserResponse>>> blockListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource2<NoneResponse>> unblockLiveData = new MutableLiveData<>();
    public int page;

    public final MutableLiveData<Resource2<ListResponse<BlockUserResponse>>> getBlockListLiveData() {
        return this.blockListLiveData;
    }

    public final MutableLiveData<Resource2<NoneResponse>> getUnblockLiveData() {
        return this.unblockLiveData;
    }

    /** A refresh starts again at page 1; otherwise the next page is loaded. */
    public final void fetchBlockList(boolean refresh) {
        // Example: the first call with refresh true asks for page 1, and two load-mores then ask
        // for pages 2 and 3. A refresh sets it back to 1.
        this.page = refresh ? 1 : this.page + 1;
        Disposable disposable = ApiRepository.INSTANCE.getBlockList(this.page)
                .doOnSubscribe(d -> postLoading(this.blockListLiveData))
                .compose(Transformers.INSTANCE.refresh(refresh))
                .subscribe(response -> postSuccess(this.blockListLiveData, response),
                        new ErrorConsumer(this.blockListLiveData));
        addDisposable(disposable);
    }

    /** Unblocks a user (block action 0). */
    public final void unblock(String aid) {
        // Action 0 here is the counterpart of action 1 in the home page's block call. Errors reach
        // unblockLiveData through ErrorConsumer, and a success makes the screen reload its list.
        Disposable disposable = ApiRepository.INSTANCE.block(aid, 0)
                .doOnSubscribe(d -> postLoading(this.unblockLiveData))
                .subscribe(response -> postSuccess(this.unblockLiveData, response),
                        new ErrorConsumer(this.unblockLiveData));
        addDisposable(disposable);
    }
}
